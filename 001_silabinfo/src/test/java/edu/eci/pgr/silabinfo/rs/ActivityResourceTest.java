/*
 * Integration tests for the /activity endpoints against the server launched by
 * SilabinfoServer.start, using its HTTP, SQL and mail helpers plus newAdvisor from
 * AdvisorResourceTest. The first test runs a full lifecycle: create two activities, read, update,
 * assign an advisor, score, deassign and delete. It checks HTTP statuses, database rows and the
 * number of mails the advisor received. The second test covers rejected input: a start date before
 * the period, an empty name and id 0.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.AdvisorResourceTest.*;
import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class ActivityResourceTest
{
	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
	}

	/**
	 * The body always sets finalDate one day (86,400,000 ms) after now, takes initialDate from the
	 * caller, and references the owner only by idUser.
	 */
	private static JSONObject activity(String name, int idUser, long initial)
	{
		return new JSONObject().put("name", name).put("initialDate", initial).put("finalDate", System.currentTimeMillis() + 86400000L)
				.put("user", new JSONObject().put("idUser", idUser));
	}

	/**
	 * Reads the new id back by name, so each test needs activity names that no other test uses.
	 */
	private static String create(String t, String name, int idUser) throws Exception
	{
		assertEquals(200, json("POST", "/activity", t, activity(name, idUser, System.currentTimeMillis())).statusCode());
		return query("SELECT idActivity FROM activity WHERE name = ?", name);
	}

	@Test
	public void creaAsignaCalificaYDesasignaMonitor() throws Exception
	{
		String t = signIn("activity-profe@school.example", "clave");
		int profe = userId("activity-profe@school.example");
		String to = "activity-monitor@mail.school.example";
		activePeriod(t);
		String adv = newAdvisor(t, to);
		String uno = create(t, "activity-1", profe);
		String dos = create(t, "activity-2", profe);
		assertEquals("activity-1", new JSONObject(get("/activity/" + uno, t).body()).getString("name"));
		JSONObject update = activity("activity-1b", profe, System.currentTimeMillis()).put("idActivity", Integer.parseInt(uno))
				.put("state", "IN_PROGRESS").put("period", new JSONObject(get("/period/current_period", t).body()));
		assertEquals(200, json("PUT", "/activity", t, update).statusCode());
		// The update sent state IN_PROGRESS; the assertion shows it is stored as 1.
		assertEquals("1", query("SELECT state FROM activity WHERE name = 'activity-1b'"));

		String path = uno + "/" + adv;
		assertEquals(200, send("POST", "/activity/assignAdvisor/" + path, t, "application/json", null).statusCode());
		// Assigning the same advisor to the same activity a second time answers 400, and the next
		// line shows that only one link row exists.
		assertEquals(400, send("POST", "/activity/assignAdvisor/" + path, t, "application/json", null).statusCode());
		assertEquals("1", query("SELECT COUNT(*) FROM activity_has_advisor WHERE activity_idActivity = ?", uno));
		// Assignment also creates an evaluation row whose justification holds the placeholder "Sin
		// Calificacion".
		assertEquals("Sin Calificacion", query("SELECT Justification FROM evaluation WHERE activity_idActivity = ? AND idObj = ?", uno, adv));
		// newAdvisor already produced 2 mails (see AdvisorResourceTest), and the assignment adds
		// 1, giving 3.
		assertEquals(3, mail.getReceivedMessagesForDomain(to).length);

		String score = "/activity/scoreAdvisor/" + uno + "/" + profe + "/" + adv;
		assertEquals(200, json("POST", score, t, new JSONObject().put("calification", 4.5).put("justification", "Muy bien")).statusCode());
		// A calification of 9 is refused, while 4.5 was accepted; the stored value prints with two
		// decimals as "4.50".
		assertEquals(400, json("POST", score, t, new JSONObject().put("calification", 9).put("justification", "x")).statusCode());
		assertEquals("4.50 Muy bien", query("SELECT CONCAT(calification, ' ', Justification) FROM evaluation WHERE activity_idActivity = ?", uno));
		assertTrue(get("/activity/getbyuser/" + userId(to), t).body().contains("\"justification\":\"Muy bien\""));
		// Both activities of the teacher still exist at this point, hence 2 historical entries.
		assertEquals(2, new JSONArray(get("/activity/gethistorical/" + profe, t).body()).length());

		assertEquals(200, send("POST", "/activity/deassignAdvisor/" + path, t, "application/json", null).statusCode());
		assertEquals("0", query("SELECT COUNT(*) FROM evaluation WHERE activity_idActivity = ?", uno));
		assertEquals("0", query("SELECT COUNT(*) FROM activity_has_advisor WHERE activity_idActivity = ?", uno));
		// Deassigning removes the evaluation and the link and sends one more mail: 3 + 1 = 4.
		assertEquals(4, mail.getReceivedMessagesForDomain(to).length);

		assertEquals(200, send("DELETE", "/activity/" + dos, t, null, null).statusCode());
		assertNull(query("SELECT idActivity FROM activity WHERE idActivity = ?", dos));
		assertTrue(get("/activity/activitystatus", t).body().contains("CLOSED"));
	}

	@Test
	public void rechazaFechasAntesDelPeriodoEIdInvalido() throws Exception
	{
		String t = signIn("activity-rechazos@school.example", "clave");
		activePeriod(t);
		int profe = userId("activity-rechazos@school.example");
		// initialDate is a fixed instant long before the period opened by activePeriod, so
		// creation fails and no row is stored.
		assertEquals(400, json("POST", "/activity", t, activity("activity-antes", profe, 946684800000L)).statusCode());
		assertNull(query("SELECT idActivity FROM activity WHERE name = 'activity-antes'"));
		assertEquals(400, json("POST", "/activity", t, activity("", profe, System.currentTimeMillis())).statusCode());
		// The 0 placeholder is removed before sending; an activity with no initialDate is
		// accepted.
		JSONObject sinInicio = activity("activity-sin-inicio", profe, 0);
		sinInicio.remove("initialDate");
		assertEquals(200, json("POST", "/activity", t, sinInicio).statusCode());
		// An unknown id answers 400, not 404.
		assertEquals(400, get("/activity/0", t).statusCode());
	}
}
