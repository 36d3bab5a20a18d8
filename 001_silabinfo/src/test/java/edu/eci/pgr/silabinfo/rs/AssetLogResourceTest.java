/*
 * Integration tests for /assetlog. They register status changes for an asset, read the entries
 * back by asset and by id, and check which statuses each status offers next. Categories, assets
 * and the stored-state lookup come from the AssetResourceTest helpers.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.AssetResourceTest.*;
import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class AssetLogResourceTest
{
	private static String token;

	private static int usuario;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
		token = signIn("bitacora@school.example", "clave-bitacora");
		usuario = userId("bitacora@school.example");
	}

	/**
	 * Posts one entry and parses the new log id from the text after "-> "; a body ending in "->
	 * 42" returns 42.
	 */
	private int registra(int activo, String estado) throws Exception
	{
		JSONObject log = new JSONObject().put("asset", new JSONObject().put("idAsset", activo)).put("assetStatus", estado)
				.put("description", "paso a " + estado).put("user", new JSONObject().put("idUser", usuario));
		String body = json("POST", "/assetlog/entry/", token, log).body();
		return Integer.parseInt(body.substring(body.indexOf("-> ") + 3).trim());
	}

	private String siguientes(int activo) throws Exception
	{
		// Joins the offered status names in response order with spaces; an empty list yields "".
		JSONArray estados = new JSONArray(get("/assetlog/availableStatuses/" + activo, token).body());
		StringBuilder nombres = new StringBuilder();
		for (int i = 0; i < estados.length(); i++)
		{
			nombres.append(estados.getJSONObject(i).getString("name")).append(' ');
		}
		return nombres.toString().trim();
	}

	@Test
	public void registraCambiosDeEstadoYLosLee() throws Exception
	{
		int a = activo(token, usuario, "log-1", categoria(token, "log-equipos", null));
		int log = registra(a, "MAINTANCE");
		// MAINTANCE is stored as 4; after the next change, ACTIVE is stored as 0.
		assertEquals("4", estado(a));
		registra(a, "ACTIVE");
		assertEquals("0", estado(a));

		JSONArray logs = new JSONArray(get("/assetlog/findByAsset/" + a, token).body());
		// Three entries after two registered changes, so one entry already existed before the
		// first registra call.
		assertEquals(3, logs.length());
		JSONObject uno = new JSONObject(get("/assetlog/findLog/" + log, token).body());
		assertEquals("MAINTANCE", uno.getString("assetStatus"));
		assertEquals("paso a MAINTANCE", uno.getString("description"));
		assertEquals(a, uno.getJSONObject("asset").getInt("idAsset"));
		// Log id 0 is refused with 400.
		assertEquals(400, get("/assetlog/findLog/0", token).statusCode());
	}

	@Test
	public void ofreceLosEstadosQueAdmiteCadaEstado() throws Exception
	{
		int a = activo(token, usuario, "log-2", categoria(token, "log-cables", null));
		// The list starts with the current status, followed by the statuses it may change to; LOST
		// only allows ACTIVE.
		assertEquals("ACTIVE MAINTANCE DAMAGED LOST", siguientes(a));
		registra(a, "MAINTANCE");
		assertEquals("MAINTANCE ACTIVE DAMAGED", siguientes(a));
		registra(a, "DAMAGED");
		assertEquals("DAMAGED ACTIVE MAINTANCE", siguientes(a));
		registra(a, "LOST");
		assertEquals("LOST ACTIVE", siguientes(a));
		send("POST", "/asset/dropAsset/" + a + "/" + usuario, token, "application/json", null);
		// After dropAsset no status is offered; the drop response itself is not checked.
		assertEquals("", siguientes(a));
	}
}
