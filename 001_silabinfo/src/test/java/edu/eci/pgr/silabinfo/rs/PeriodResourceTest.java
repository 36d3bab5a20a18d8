/*
 * Tests periods, of which only one may be open. Helpers read the current period id, which is null
 * when none is open, create a period, and send raw requests; the call tests reuse pedir. Each test
 * first closes whatever period another class left active, because opening a second one is refused.
 * The second test checks that closing a period also closes its advisors, removes their schedules
 * and closes its activities.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Periodos. Cada prueba cierra antes el periodo activo que haya dejado otra clase; al terminar no
 * queda ninguno activo (queda un periodo PENDING).
 */
public class PeriodResourceTest
{
	private static final String PROFE = "periodo.profe@school.example";

	private static String token;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
		token = signIn(PROFE, "clave-periodo");
	}

	static Integer periodoActual(String token) throws Exception
	{
		JSONObject actual = new JSONObject(get("/period/current_period", token).body());
		// isNull covers both a JSON null and a missing idPeriod, so no active period yields null.
		return actual.isNull("idPeriod") ? null : actual.getInt("idPeriod");
	}

	static int crearPeriodo(String token, String nombre) throws Exception
	{
		assertEquals(201, json("POST", "/period", token, new JSONObject().put("name", nombre)).statusCode());
		// MAX picks the newest period when a name repeats.
		return Integer.parseInt(query("SELECT MAX(idPeriod) FROM period WHERE name = ?", nombre));
	}

	static int pedir(String token, String metodo, String path, String cuerpo) throws Exception
	{
		// The JSON content type is sent only with a body; a null body sends neither.
		return send(metodo, path, token, cuerpo == null ? null : "application/json", cuerpo).statusCode();
	}

	private static int cerrar(Integer id) throws Exception
	{
		// A null id counts as success, so callers can close whatever periodoActual returned. The
		// closing user's id is part of the path.
		return id == null ? 200 : pedir(token, "POST", "/period/close_period/" + id + "/" + userId(PROFE), null);
	}

	@Test
	public void abreUnoSoloYCierraSoloElActivo() throws Exception
	{
		assertEquals(200, cerrar(periodoActual(token)));
		int a = crearPeriodo(token, "Periodo prueba A");
		int b = crearPeriodo(token, "Periodo prueba B");
		// A new period is listed as PENDING with null start and finish dates.
		assertTrue(get("/period", token).body().contains("\"idPeriod\":" + b + ",\"name\":\"Periodo prueba B\",\"startDate\":null,\"finishDate\":null,\"state\":\"PENDING\""));

		assertEquals(200, pedir(token, "POST", "/period/open_period/" + a, null));
		// While a is open, opening b is refused.
		assertEquals(400, pedir(token, "POST", "/period/open_period/" + b, null));
		assertTrue(get("/period/current_period", token).body().startsWith("{\"idPeriod\":" + a + ",\"name\":\"Periodo prueba A\""));
		assertEquals("0", query("SELECT state FROM period WHERE idPeriod = ?", a));
		// Closing a period that is not the open one is refused.
		assertEquals(400, cerrar(b));
		assertEquals("2", query("SELECT state FROM period WHERE idPeriod = ?", b));
		assertEquals(200, cerrar(a));
	}

	@Test
	public void cerrarElPeriodoCierraSusMonitoresYActividades() throws Exception
	{
		assertEquals(200, cerrar(periodoActual(token)));
		int periodo = activePeriod(token);
		int profe = userId(PROFE);
		String alumno = "periodo.alumno@mail.school.example";
		String tokenAlumno = signIn(alumno, "clave-alumno");
		int call = CallResourceTest.crearConvocatoria(token, profe, periodo, "Convocatoria cierre");
		// An applicant accepted into a call becomes an advisor with a schedule, which the non-null
		// lookup confirms before the close.
		assertEquals(201, ApplyResourceTest.aplicar(tokenAlumno, userId(alumno), call, 10));
		assertEquals(200, ApplyResourceTest.aceptar(token, userId(alumno), call, "2026-01-01", "2099-06-30"));
		String monitor = query("SELECT idAdvisor FROM advisor WHERE idUser = ?", userId(alumno));
		String horario = query("SELECT idSchedule FROM laboratoryadvisor WHERE idAdvisor = ?", monitor);
		assertNotNull(horario);
		// The activity has dates in the future, so only the close can change its state.
		assertEquals(200, pedir(token, "POST", "/activity", "{\"user\":{\"idUser\":" + profe
				+ "},\"name\":\"Actividad cierre\",\"initialDate\":\"2099-01-01\",\"finalDate\":\"2099-02-01\"}"));

		// Closing the period sets its state to "1" and cascades to the advisor, its evaluation,
		// its schedule, the student's profile and the activity, as the lookups below show.
		assertEquals(200, cerrar(periodo));
		assertEquals("1", query("SELECT state FROM period WHERE idPeriod = ?", periodo));
		assertEquals("1", query("SELECT state FROM advisor WHERE idAdvisor = ?", monitor));
		// The match is exact, including the leading space of the stored justification.
		assertEquals(" El monitor fue cerrado al ejecutar la operación de cerrar periodo.",
				query("SELECT Justification FROM evaluation WHERE idObj = ? AND idClass = 1", monitor));
		assertNull(query("SELECT idSchedule FROM laboratoryadvisor WHERE idAdvisor = ?", monitor));
		assertNull(query("SELECT idSchedule FROM schedule WHERE idSchedule = ?", horario));
		// The student's profile id is reset to "1" by the close.
		assertEquals("1", query("SELECT profile_idProfile FROM user WHERE userName = ?", alumno));
		assertEquals("2", query("SELECT state FROM activity WHERE name = 'Actividad cierre'"));
		assertNull(periodoActual(token));
	}
}
