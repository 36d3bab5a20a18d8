/*
 * Integration tests for /advisor. The class also serves as a helper library: ActivityResourceTest
 * imports newAdvisor and body from it. The tests cover creating advisors for the active period,
 * the schedule entries and profile change that creation brings, editing hours, closing an advisor
 * with a score, rejecting bad dates, users or scores, and the move to the historic record when the
 * period closes.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import java.net.http.HttpResponse;
import java.time.LocalDate;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdvisorResourceTest
{
	/**
	 * Today's date in ISO form (yyyy-MM-dd), computed once when the class loads.
	 */
	static final String HOY = LocalDate.now().toString();

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
	}

	static HttpResponse<String> create(String t, Object idUser, String from, String to) throws Exception
	{
		// All fields travel as query parameters with no body. Dates must be in yyyy-MM-dd form,
		// since the d/M/y form is refused.
		return send("POST", "/advisor?hoursPerWeek=10&idUser=" + idUser + "&initialDate=" + from + "&finishDate=" + to, t, "application/json", null);
	}

	/** Cuerpo de la respuesta, despues de comprobar su estado. */
	static String body(int status, HttpResponse<String> response)
	{
		// Uses the body as the assertion message, so a wrong status shows the server's error text.
		assertEquals(response.body(), status, response.statusCode());
		return response.body();
	}

	/** Hace monitor del periodo actual a un estudiante nuevo; devuelve idAdvisor. */
	static String newAdvisor(String t, String email) throws Exception
	{
		// Signs the student in before their id is looked up; the returned token is not used.
		signIn(email, "clave");
		// A valid creation answers 201, with a finish date three months after today.
		assertEquals(201, create(t, userId(email), HOY, LocalDate.now().plusMonths(3).toString()).statusCode());
		return query("SELECT idAdvisor FROM advisor WHERE idUser = ?", userId(email));
	}

	@Test
	public void creaMonitoresCambiaHorasYCierraUnoConCalificacion() throws Exception
	{
		String t = signIn("advisor-profe@school.example", "clave");
		activePeriod(t);
		String uno = newAdvisor(t, "advisor-uno@mail.school.example");
		String dos = newAdvisor(t, "advisor-dos@mail.school.example");
		int u = userId("advisor-dos@mail.school.example");
		// Becoming an advisor sets the user's profile to 3; closing the advisor later sets it back
		// to 1.
		assertEquals("3", query("SELECT profile_idProfile FROM user WHERE idUser = ?", u));
		// A new advisor's laboratory schedule receives as many entries as maxEntries in the active
		// hourconfig.
		assertEquals(query("SELECT maxEntries FROM hourconfig WHERE active = 1"), query("SELECT COUNT(*) FROM entry JOIN laboratoryadvisor "
				+ "ON idSchedule = Schedule_idSchedule WHERE idAdvisor = ?", dos));
		assertEquals(2, mail.getReceivedMessagesForDomain("advisor-dos@mail.school.example").length);
		String current = body(200, get("/advisor", t));
		// The trailing comma keeps an id such as 1 from also matching 12.
		assertTrue(current.contains("\"idAdvisor\":" + uno + ",") && current.contains("\"idAdvisor\":" + dos + ","));
		// A second advisor for the same student in the current period is refused with a message
		// mentioning "periodo actual".
		assertTrue(body(400, create(t, u, HOY, HOY)).contains("periodo actual"));

		assertEquals(200, send("PUT", "/advisor?idAdvisor=" + dos + "&hoursPerWeek=12", t, "application/json", null).statusCode());
		assertEquals("12", query("SELECT hoursPerWeek FROM advisor WHERE idAdvisor = ?", dos));

		JSONObject score = new JSONObject().put("calification", 4).put("justification", "Bien");
		// The path is /close/{idUser of the closing teacher}/{idAdvisor}, with the score as JSON.
		// The advisor's state becomes 1 and its schedule is removed.
		assertEquals(200, json("POST", "/advisor/close/" + userId("advisor-profe@school.example") + "/" + dos, t, score).statusCode());
		assertEquals("1", query("SELECT state FROM advisor WHERE idAdvisor = ?", dos));
		assertNull(query("SELECT idSchedule FROM laboratoryadvisor WHERE idAdvisor = ?", dos));
		assertEquals("1", query("SELECT profile_idProfile FROM user WHERE idUser = ?", u));
		// The stored score is returned with two decimals: a calification of 4 comes back as 4.00.
		assertEquals("{\"calification\":4.00,\"justification\":\"Bien\"}", body(200, get("/advisor/advisor_score/" + dos, t)));
		assertTrue(body(200, get("/advisor/advisorStatus", t)).contains("NO_ACTIVE"));
	}

	@Test
	public void rechazaDatosInvalidosYCierreSinJustificacion() throws Exception
	{
		String t = signIn("advisor-rechazos@school.example", "clave");
		activePeriod(t);
		assertTrue(body(400, create(t, 999999, HOY, HOY)).contains("no existe"));
		signIn("advisor-fechas@mail.school.example", "clave");
		int u = userId("advisor-fechas@mail.school.example");
		// Refusals for a finish date before the start, a start date in 2000 before the period, and
		// a non-ISO date. None of them leaves an advisor row.
		assertEquals(400, create(t, u, HOY, LocalDate.now().minusDays(1).toString()).statusCode());
		assertEquals(400, create(t, u, "2000-01-01", HOY).statusCode());
		assertEquals(400, create(t, u, "01/01/2000", HOY).statusCode());
		assertNull(query("SELECT idAdvisor FROM advisor WHERE idUser = ?", u));

		String id = newAdvisor(t, "advisor-tres@mail.school.example");
		JSONObject noJustification = new JSONObject().put("calification", 4);
		// Closing without a justification is refused; state stays 0 and no score can be read.
		assertEquals(400, json("POST", "/advisor/close/" + userId("advisor-rechazos@school.example") + "/" + id, t, noJustification).statusCode());
		assertEquals("0", query("SELECT state FROM advisor WHERE idAdvisor = ?", id));
		assertEquals(400, get("/advisor/advisor_score/" + id, t).statusCode());
	}

	@Test
	public void alCerrarElPeriodoSusMonitoresPasanAlHistorico() throws Exception
	{
		String t = signIn("advisor-cierre@school.example", "clave");
		int period = activePeriod(t);
		String id = newAdvisor(t, "advisor-cuatro@mail.school.example");
		assertFalse(body(200, get("/advisor/historic_record", t)).contains("\"idAdvisor\":" + id + ","));
		// Closing the period puts its advisors in the historic record with state 1.
		assertEquals(200, send("POST", "/period/close_period/" + period + "/" + userId("advisor-cierre@school.example"), t, null, null).statusCode());
		assertTrue(body(200, get("/advisor/historic_record", t)).contains("\"idAdvisor\":" + id + ","));
		assertEquals("1", query("SELECT state FROM advisor WHERE idAdvisor = ?", id));
	}
}
