/*
 * Tests calls and the resources a call can list, using the active period or opening one. Calls are
 * written as raw JSON text by convocatoria. Its last argument is spliced in just before the
 * closing brace to add fields such as idCall, state or resources, so it must be empty or start
 * with a comma. crearConvocatoria posts a call with a wide date range and reads back the highest
 * id with that name; the period tests reuse it.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.PeriodResourceTest.*;
import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** Convocatorias y recursos. Usan el periodo activo o abren uno, que queda activo. */
public class CallResourceTest
{
	private static final String PROFE = "convocatoria.profe@school.example";

	private static String token;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
		token = signIn(PROFE, "clave-conv");
	}

	static String convocatoria(int idUser, int idPeriod, String nombre, String inicio, String fin, String mas)
	{
		// Values are inserted without escaping, so names must contain no quotes or backslashes.
		return String.format("{\"user\":{\"idUser\":%d,\"state\":\"ACTIVE\"},\"period\":{\"idPeriod\":%d},\"name\":\"%s\","
				+ "\"startDate\":\"%s\",\"finalDate\":\"%s\"%s}", idUser, idPeriod, nombre, inicio, fin, mas);
	}

	static int crearConvocatoria(String token, int idUser, int idPeriod, String nombre) throws Exception
	{
		assertEquals(201, pedir(token, "POST", "/call", convocatoria(idUser, idPeriod, nombre, "2026-01-01", "2099-12-31", "")));
		// MAX picks the newest call when a name repeats; call is backquoted because it is a
		// reserved word in SQL.
		return Integer.parseInt(query("SELECT MAX(idCall) FROM `call` WHERE name = ?", nombre));
	}

	@Test
	public void creaListaLeeActualizaYBorraConvocatorias() throws Exception
	{
		int periodo = activePeriod(token);
		int profe = userId(PROFE);
		int uno = crearConvocatoria(token, profe, periodo, "Convocatoria uno");
		int dos = crearConvocatoria(token, profe, periodo, "Convocatoria dos");
		String lista = get("/call", token).body();
		// The trailing comma makes the match exact, so id 1 does not also match id 12.
		assertTrue(lista.contains("\"idCall\":" + uno + ",") && lista.contains("\"idCall\":" + dos + ","));

		String leida = get("/call/" + uno, token).body();
		// A new call reports its creator's user name and ends with empty applies and resources.
		assertTrue(leida.contains("\"name\":\"Convocatoria uno\"") && leida.contains("\"userName\":\"" + PROFE + "\"") && leida.endsWith("\"applies\":[],\"resources\":[]}"));

		String cambio = convocatoria(profe, periodo, "Convocatoria dos editada", "2026-02-01", "2099-11-30",
				",\"idCall\":" + dos + ",\"state\":\"CLOSED\",\"createDate\":\"2026-01-01\"");
		assertEquals(200, pedir(token, "PUT", "/call", cambio));
		assertEquals("1", query("SELECT state FROM `call` WHERE idCall = ? AND name = 'Convocatoria dos editada'", dos));
		// The only "ACTIVE" in the text is the user's state, so replace swaps just that to LOCKED,
		// and the update is refused.
		assertEquals(400, pedir(token, "PUT", "/call", cambio.replace("\"ACTIVE\"", "\"LOCKED\"")));
		assertTrue(get("/call/callStatus", token).body().contains("\"name\":\"DELETED\""));

		// Delete is a soft delete: the row stays with state "2" and drops out of the list.
		assertEquals(200, pedir(token, "DELETE", "/call/" + uno, null));
		assertEquals("2", query("SELECT state FROM `call` WHERE idCall = ?", uno));
		assertFalse(get("/call", token).body().contains("\"idCall\":" + uno + ","));
		assertEquals(400, get("/call/0", token).statusCode());
		// A start date after the final date is refused, and no row is stored.
		assertEquals(400, pedir(token, "POST", "/call", convocatoria(profe, periodo, "Al reves", "2099-12-31", "2099-01-01", "")));
		assertNull(query("SELECT idCall FROM `call` WHERE name = 'Al reves'"));
	}

	@Test
	public void guardaListaYLeeRecursosQueLaConvocatoriaMuestra() throws Exception
	{
		for (String nombre : new String[] { "Guia", "Reglamento", "x".repeat(101) })
		{
			// A name of 101 characters is refused with 400, while the two short names are saved
			// with 201.
			assertEquals(nombre.length() > 100 ? 400 : 201, json("POST", "/resources/save/0", token, new JSONObject().put("name", nombre).put("url", "http://lab/" + nombre)).statusCode());
		}
		String guia = query("SELECT idResource FROM resource WHERE name = 'Guia'");
		assertTrue(get("/resources", token).body().contains("\"url\":\"http://lab/Reglamento\""));
		assertEquals("http://lab/Guia", new JSONObject(get("/resources/" + guia, token).body()).getString("url"));

		assertEquals(201, pedir(token, "POST", "/call", convocatoria(userId(PROFE), activePeriod(token), "Con recursos", "2026-01-01",
				"2099-12-31", ",\"resources\":[{\"idResource\":" + guia + "},{\"idResource\":" + (Integer.parseInt(guia) + 1) + "}]")));
		String id = query("SELECT idCall FROM `call` WHERE name = 'Con recursos'");
		// Both referenced resources come back attached to the call.
		assertEquals(2, new JSONObject(get("/call/" + id, token).body()).getJSONArray("resources").length());
	}
}
