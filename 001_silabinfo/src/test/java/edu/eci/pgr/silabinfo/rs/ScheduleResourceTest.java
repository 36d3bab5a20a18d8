/*
 * Exercises the schedule, slot-configuration and settings-file endpoints over HTTP against the
 * embedded server, checking results through the API and through direct SQL reads of entryconfig
 * and hourconfig. The class setup signs in one account whose token drives every request, turns
 * users A and B into advisors, and signs in user C without making it an advisor. Helpers build the
 * PUT bodies for /entry and /entryconfig/updateEntry, and saved and restore snapshot a slot's
 * limit, applied count and status so each test can put shared rows back in a finally block. Tests
 * read current values, such as the active hour config, instead of assuming them.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import java.net.http.HttpResponse;
import java.time.LocalDate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Horarios semanales (/schedule, /entry), ajustes de horario (/schedule_config, /entryconfig) y
 * archivo de ajustes (/file). Deja el archivo de ajustes y la configuracion de horas como estaban.
 */
public class ScheduleResourceTest
{
	/**
	 * Token of the school.example account, sent as X-Auth-Token on every request in this class.
	 */
	private static String token;

	/**
	 * A and B get advisor records through monitor; C only signs in, so its schedule lookup returns
	 * 400.
	 */
	private static int userA, userB, userC;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
		// The first sign-in, because monitor needs this token for its /period and /advisor calls.
		token = signIn("horario.profe@school.example", "clave-hp");
		userA = monitor("horario.a@mail.school.example");
		userB = monitor("horario.b@mail.school.example");
		// C signs in so that a user row exists, but no /advisor call is made for it.
		signIn("horario.c@mail.school.example", "clave-hc");
		userC = userId("horario.c@mail.school.example");
	}

	/** Usa el periodo ACTIVE que haya, o crea y abre uno, y hace monitor al usuario. */
	private static int monitor(String email) throws Exception
	{
		// Runs before the advisor is posted so that an ACTIVE period exists at that moment.
		activePeriod(token);
		signIn(email, "clave");
		int id = userId(email);
		// Advisor from today until 2099-12-31 with 10 hours per week; anything but 201 fails the
		// setup.
		assertEquals(201, send("POST", "/advisor?idUser=" + id + "&hoursPerWeek=10&initialDate=" + LocalDate.now() + "&finishDate=2099-12-31", token,
				"application/json", null).statusCode());
		return id;
	}

	private static JSONObject schedule(int user) throws Exception
	{
		return new JSONObject(get("/schedule/" + user, token).body());
	}

	private static HttpResponse<String> entry(int user, int slot, String type, String description) throws Exception
	{
		// The user's current idSchedule is looked up on each call, so the composite id (slot
		// number, schedule id) always points at that user's schedule; the tests pass the same
		// number they later use as idEntryConfig.
		int idSchedule = schedule(user).getJSONObject("schedule").getInt("idSchedule");
		return json("PUT", "/entry", token, new JSONObject().put("id", new JSONObject().put("idEntry", slot).put("scheduleIdSchedule", idSchedule))
				.put("type", type).put("description", description));
	}

	private static HttpResponse<String> slot(int id, int max, int applied, String status) throws Exception
	{
		// Full update of one entryconfig row; the status is sent by name.
		return json("PUT", "/entryconfig/updateEntry", token, new JSONObject().put("idEntryConfig", id).put("maxAdvisors", max).put("appliedAdvisors", applied).put("status", status));
	}

	/** Limite, aplicados y estado de la franja, para dejarla como estaba. */
	private static String[] saved(int id) throws Exception
	{
		// CONCAT_WS packs three columns into one value because query returns only the first
		// column; the stored status is an ordinal turned back into a name by index, so "10,3,4"
		// becomes {"10", "3", "BLOCKED"}.
		String[] row = query("SELECT CONCAT_WS(',', maxAdvisors, appliedAdvisors, status) FROM entryconfig WHERE idEntryConfig = ?", id).split(",");
		return new String[] { row[0], row[1], new String[] { "FREE", "MANDATORY", "OPTIONAL", "SERVICE", "BLOCKED" }[Integer.parseInt(row[2])] };
	}

	private static void restore(int id, String[] row) throws Exception
	{
		// Writes the snapshot back through the same endpoint as any other update; the status code
		// is not checked.
		slot(id, Integer.parseInt(row[0]), Integer.parseInt(row[1]), row[2]);
	}

	private static String applied(int slot) throws Exception
	{
		return query("SELECT appliedAdvisors FROM entryconfig WHERE idEntryConfig = ?", slot);
	}

	private static String file(String key) throws Exception
	{
		return get("/file?key=" + key, token).body();
	}

	private static HttpResponse<String> setFile(String key, String value) throws Exception
	{
		return send("PUT", "/file", token, "application/x-www-form-urlencoded", "key=" + key + "&value=" + value);
	}

	@Test
	public void editaEntradasHastaElLimiteDeLaFranja() throws Exception
	{
		JSONObject details = schedule(userA);
		assertEquals(userA, details.getInt("idUser"));
		JSONArray entries = details.getJSONObject("schedule").getJSONArray("entries");
		// A schedule has one entry per slot of the current hour config, so its length equals that
		// config's maxEntries.
		assertEquals(new JSONObject(get("/schedule_config/currentHourConfig", token).body()).getInt("maxEntries"), entries.length());
		int work = details.getInt("workEntries");
		// Four entry types are offered, and BLOCKED is not one of them.
		assertEquals(4, new JSONArray(get("/entry/entry_types", token).body()).length());
		assertFalse(get("/entry/entry_types", token).body().contains("BLOCKED"));

		// Limite sobre 127 para que la comparacion sea de valores y no de objetos Integer
		String[] old = saved(7);
		// Slot 7 gets a limit of 200 with 199 already applied, so exactly one more SERVICE entry
		// fits: A's entry brings it to 200 and B's is then rejected.
		assertEquals(200, slot(7, 200, 199, "FREE").statusCode());
		try
		{
			assertEquals(200, entry(userA, 7, "SERVICE", "Sala B").statusCode());
			assertEquals("200", applied(7));
			assertEquals(work + 1, schedule(userA).getInt("workEntries"));
			HttpResponse<String> full = entry(userB, 7, "SERVICE", "Sala B");
			assertEquals(400, full.statusCode());
			assertTrue(full.body().contains("máximo"));
			// The rejected entry leaves the applied count at 200.
			assertEquals("200", applied(7));

			// Turning A's entry back to FREE releases the place: applied drops to 199 and
			// workEntries returns to its starting value.
			assertEquals(200, entry(userA, 7, "FREE", "libre").statusCode());
			assertEquals("199", applied(7));
			assertEquals(work, schedule(userA).getInt("workEntries"));
		}
		finally
		{
			restore(7, old);
		}

		// A SERVICE entry with an empty description is rejected with a message about the empty
		// field.
		HttpResponse<String> empty = entry(userA, 8, "SERVICE", "");
		assertEquals(400, empty.statusCode());
		assertTrue(empty.body().contains("vacía"));
		assertEquals(400, get("/schedule/" + userC, token).statusCode());
	}

	@Test
	public void cambiaLaConfiguracionDeHorasYRehaceHorariosYFranjas() throws Exception
	{
		JSONArray hours = new JSONArray(get("/schedule_config", token).body());
		assertTrue(hours.length() >= 2);
		int current = new JSONObject(get("/schedule_config/currentHourConfig", token).body()).getInt("idhourConfig");
		// Picks whichever of the first two hour configs is not the current one.
		JSONObject other = hours.getJSONObject(0).getInt("idhourConfig") == current ? hours.getJSONObject(1) : hours.getJSONObject(0);
		String maxAdvisors = file("config.maxAdvisors");
		try
		{
			// Set before the switch so that every slot built by the switch gets maxAdvisors 5 and
			// 0 applied, which is checked below.
			assertEquals(200, setFile("config.maxAdvisors", "5").statusCode());
			assertEquals(200, json("POST", "/schedule_config/currentHourConfig", token, other).statusCode());
			int n = other.getInt("maxEntries");
			assertEquals(other.getInt("idhourConfig"), new JSONObject(get("/schedule_config/currentHourConfig", token).body()).getInt("idhourConfig"));
			assertEquals(n, schedule(userA).getJSONObject("schedule").getJSONArray("entries").length());
			assertEquals(n, schedule(userB).getJSONObject("schedule").getJSONArray("entries").length());
			// Rebuilt schedules start with no work entries.
			assertEquals(0, schedule(userA).getInt("workEntries"));
			assertEquals(n, new JSONArray(get("/entryconfig/getAllEntries", token).body()).length());
			assertEquals(String.valueOf(n), query("SELECT COUNT(*) FROM entryconfig WHERE maxAdvisors = 5 AND appliedAdvisors = 0"));

			// An unknown config id returns 404 and leaves the chosen config current.
			assertEquals(404, json("POST", "/schedule_config/currentHourConfig", token, new JSONObject().put("idhourConfig", 999)).statusCode());
			assertEquals(other.getInt("idhourConfig"), new JSONObject(get("/schedule_config/currentHourConfig", token).body()).getInt("idhourConfig"));
		}
		finally
		{
			// The file value is restored before switching back, so the slots rebuilt by the second
			// switch get the original maxAdvisors; the last assertion relies on this by counting
			// those slots against maxEntries.
			setFile("config.maxAdvisors", maxAdvisors);
			json("POST", "/schedule_config/currentHourConfig", token, new JSONObject().put("idhourConfig", current));
		}
		assertEquals(current, new JSONObject(get("/schedule_config/currentHourConfig", token).body()).getInt("idhourConfig"));
		assertEquals(query("SELECT COUNT(*) FROM entryconfig WHERE maxAdvisors = ?", maxAdvisors), query("SELECT maxEntries FROM hourconfig WHERE idhourConfig = ?", current));
	}

	@Test
	public void leeYCambiaSiSePuedeEditarYLasFranjas() throws Exception
	{
		// The value read here, as text, is written back to the file in the finally block.
		String available = get("/schedule_config/is_available_edit_schedule", token).body();
		try
		{
			// false is read back as "0" from both the endpoint and the settings file, and true as
			// "1".
			assertEquals(200, send("POST", "/schedule_config/is_available_edit_schedule?isAvailable=false", token, null, null).statusCode());
			assertEquals("0", get("/schedule_config/is_available_edit_schedule", token).body());
			assertEquals("0", file("isAvailableEditSchedule"));
			send("POST", "/schedule_config/is_available_edit_schedule?isAvailable=true", token, null, null);
			assertEquals("1", file("isAvailableEditSchedule"));
		}
		finally
		{
			setFile("isAvailableEditSchedule", available);
		}

		JSONArray statuses = new JSONArray(get("/entryconfig/get_statuses", token).body());
		// The statuses endpoint lists BLOCKED first and FREE second.
		assertEquals("BLOCKED", statuses.getJSONObject(0).getString("name"));
		assertEquals("FREE", statuses.getJSONObject(1).getString("name"));

		String[] old = saved(9);
		try
		{
			// BLOCKED is stored as ordinal 4.
			assertEquals(200, slot(9, 3, 0, "BLOCKED").statusCode());
			assertEquals("4", query("SELECT status FROM entryconfig WHERE idEntryConfig = 9"));
			// More applied than allowed (2 over a limit of 1) is rejected, and so is SERVICE as a
			// slot status.
			assertEquals(400, slot(9, 1, 2, "FREE").statusCode());
			assertEquals(400, slot(9, 3, 0, "SERVICE").statusCode());
			// Still 3, so neither rejected update changed the row.
			assertEquals("3", query("SELECT maxAdvisors FROM entryconfig WHERE idEntryConfig = 9"));
		}
		finally
		{
			restore(9, old);
		}
	}

	@Test
	public void leeYCambiaUnaPropiedadDelArchivoDeAjustes() throws Exception
	{
		String maxAdvisors = file("config.maxAdvisors");
		try
		{
			// Round trip through the settings file: the value written is read back as is.
			assertEquals(200, setFile("config.maxAdvisors", "9").statusCode());
			assertEquals("9", file("config.maxAdvisors"));
		}
		finally
		{
			setFile("config.maxAdvisors", maxAdvisors);
		}
		assertEquals(maxAdvisors, file("config.maxAdvisors"));
		// An unknown key returns 404.
		assertEquals(404, get("/file?key=no.existe", token).statusCode());
	}
}
