/*
 * Integration tests for /apply. Students apply to a call, the teacher lists and edits
 * applications, accepts one (which creates an advisor with a schedule and sends a mail), rejects
 * another (with a mail), and deletes it. The second test checks the preconditions for acceptance.
 * Calls and periods come from the CallResourceTest and PeriodResourceTest helpers, and pedir
 * returns only the HTTP status code.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.PeriodResourceTest.*;
import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import javax.mail.internet.MimeMessage;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Aplicaciones. Usan el periodo activo o abren uno, que queda activo con un monitor activo (el
 * alumno aceptado); queda ademas un periodo PENDING.
 */
public class ApplyResourceTest
{
	private static final String PROFE = "aplicacion.profe@school.example";

	/**
	 * Teacher token shared by both tests and obtained once in arrancar.
	 */
	private static String token;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
		token = signIn(PROFE, "clave-apl");
	}

	static String aplicacion(int idUser, int idCall, int horas)
	{
		// %1$d reuses idUser inside the nested user object. For example, aplicacion(5, 7, 10)
		// gives id {userIdUser 5, callIdCall 7}, user idUser 5 and linkHours 10.
		return String.format("{\"id\":{\"userIdUser\":%d,\"callIdCall\":%d},\"user\":{\"idUser\":%1$d,\"state\":\"ACTIVE\"},\"credits\":80,\"actualSemester\":6,"
				+ "\"weightedAverage\":4.1,\"averagePreviousSemester\":3.9,\"linkHours\":%d,\"tools\":\"Java\",\"languages\":\"Ingles\","
				+ "\"justification\":\"Experiencia\",\"state\":\"PENDING\"}", idUser, idCall, horas);
	}

	static int aplicar(String token, int idUser, int idCall, int horas) throws Exception
	{
		return pedir(token, "POST", "/apply", aplicacion(idUser, idCall, horas));
	}

	static int aceptar(String token, int idUser, int idCall, String inicio, String fin) throws Exception
	{
		// The composite key goes in the body; the advisor dates go in the query string.
		return pedir(token, "PUT", "/apply/acceptApply?initialDate=" + inicio + "&finishDate=" + fin, llave(idUser, idCall));
	}

	private static String llave(int idUser, int idCall)
	{
		return "{\"userIdUser\":" + idUser + ",\"callIdCall\":" + idCall + "}";
	}

	private static String estado(int idUser, int idCall) throws Exception
	{
		return query("SELECT state FROM apply WHERE user_idUser = ? AND call_idCall = ?", idUser, idCall);
	}

	private static String ultimoCorreo(String email) throws Exception
	{
		MimeMessage[] correos = mail.getReceivedMessagesForDomain(email);
		// Takes the last mail received for that address. An empty array throws
		// ArrayIndexOutOfBoundsException.
		return String.valueOf(correos[correos.length - 1].getContent());
	}

	@Test
	public void aplicanSeAceptaUnaSeRechazaOtraYSeBorra() throws Exception
	{
		int periodo = activePeriod(token);
		int profe = userId(PROFE);
		int call = CallResourceTest.crearConvocatoria(token, profe, periodo, "Convocatoria aplicaciones");
		String a = "aplicacion.uno@mail.school.example", b = "aplicacion.dos@mail.school.example";
		String tokenA = signIn(a, "clave-uno"), tokenB = signIn(b, "clave-dos");
		int uno = userId(a), dos = userId(b);

		assertEquals(201, aplicar(tokenA, uno, call, 10));
		assertEquals(201, aplicar(tokenB, dos, call, 12));
		// A fresh application is stored with state 2. Accept gives 0, reject gives 1 and delete
		// gives 3, as the assertions below show.
		assertEquals("2", estado(uno, call));
		assertEquals(400, aplicar(tokenA, uno, call, 10));
		// A second application by the same student and an application by the teacher are both
		// refused; the teacher's attempt leaves no row.
		assertEquals(400, aplicar(token, profe, call, 10));
		assertNull(estado(profe, call));
		// The pattern also checks that student a is listed before student b.
		assertTrue(get("/apply", token).body().matches(".*\"userName\":\"" + a + "\".*\"userName\":\"" + b + "\".*"));
		assertTrue(get("/apply/applyStatus", token).body().contains("\"name\":\"DELETED\""));
		assertEquals(200, pedir(token, "PUT", "/apply", aplicacion(dos, call, 8)));
		assertEquals("8", query("SELECT linkHours FROM apply WHERE user_idUser = ?", dos));

		// Acceptance sets the state to 0, creates an advisor whose schedule has entries, sets the
		// profile to 3, and mails the call name.
		assertEquals(200, aceptar(token, uno, call, "2026-02-01", "2099-06-30"));
		assertEquals("0", estado(uno, call));
		String horario = query("SELECT idSchedule FROM laboratoryadvisor JOIN advisor USING (idAdvisor) WHERE idUser = ? AND idPeriod = ? AND state = 0", uno, periodo);
		assertNotEquals("0", query("SELECT COUNT(*) FROM entry WHERE Schedule_idSchedule = ?", horario));
		assertEquals("3", query("SELECT profile_idProfile FROM user WHERE idUser = ?", uno));
		assertTrue(ultimoCorreo(a).contains("Convocatoria: Convocatoria aplicaciones"));

		assertEquals(200, pedir(token, "PUT", "/apply/rejectApply", llave(dos, call)));
		assertEquals("1", estado(dos, call));
		assertTrue(ultimoCorreo(b).contains("convocatoria Convocatoria aplicaciones no fue aceptada"));
		// Deletion keeps the row and only changes its state to 3.
		assertEquals(200, pedir(token, "DELETE", "/apply", llave(dos, call)));
		assertEquals("3", estado(dos, call));
	}

	@Test
	public void aceptarPideFechasEnOrdenUnaAplicacionYElPeriodoActivo() throws Exception
	{
		int profe = userId(PROFE);
		String alumno = "aplicacion.tres@mail.school.example";
		String tokenAlumno = signIn(alumno, "clave-tres");
		int id = userId(alumno);
		int call = CallResourceTest.crearConvocatoria(token, profe, activePeriod(token), "Convocatoria reglas");
		int otra = CallResourceTest.crearConvocatoria(token, profe, crearPeriodo(token, "Periodo pendiente"), "Convocatoria pendiente");
		assertEquals(201, aplicar(tokenAlumno, id, call, 6));
		assertEquals(201, aplicar(tokenAlumno, id, otra, 6));

		// Refused in turn: dates in reverse order, a non-ISO date, a user with no application, and
		// a call of the pending rather than the active period.
		assertEquals(400, aceptar(token, id, call, "2099-06-30", "2026-02-01"));
		assertEquals(400, aceptar(token, id, call, "01/02/2026", "2099-06-30"));
		assertEquals(400, aceptar(token, profe, call, "2026-02-01", "2099-06-30"));
		assertEquals(400, aceptar(token, id, otra, "2026-02-01", "2099-06-30"));
		// After the refusals both applications are still 2 and no advisor row exists.
		assertEquals("2", estado(id, call));
		assertEquals("2", estado(id, otra));
		assertNull(query("SELECT idAdvisor FROM advisor WHERE idUser = ?", id));
		// A key with an unknown call is refused for both reject and delete.
		assertEquals(400, pedir(token, "PUT", "/apply/rejectApply", llave(id, 999999)));
		assertEquals(400, pedir(token, "DELETE", "/apply", llave(id, 999999)));
	}
}
