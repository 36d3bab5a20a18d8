/*
 * Exercises the asset endpoints over HTTP against a server started once per class, and checks both
 * the response codes and the database rows behind them. Static helpers create a category, an asset
 * and a loan through the API. The category and asset helpers then read the new id back with a SQL
 * lookup by the name or code they were given, so those values must be unique in the shared
 * database. The category and loan tests reuse these helpers. The token and user id stored in
 * arrancar go with every request in this class.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import java.net.http.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class AssetResourceTest
{
	/**
	 * Session token returned by signIn in arrancar; every request of the class sends it.
	 */
	private static String token;

	/**
	 * Id of the signed-in user; it is the asset owner in create and drop URLs and both borrower
	 * and responsible in the loans made here.
	 */
	private static int usuario;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
		token = signIn("activos@school.example", "clave-activos");
		usuario = userId("activos@school.example");
	}

	/**
	 * Parses the single value the query yields; a null result makes Integer.parseInt throw, so a
	 * missing row fails the test right here.
	 */
	static int id(String sql, Object... params) throws Exception
	{
		return Integer.parseInt(query(sql, params));
	}

	/** Crea una categoria (hija de padre si no es null) y devuelve su id. */
	static int categoria(String token, String nombre, Integer padre) throws Exception
	{
		JSONObject c = new JSONObject().put("name", nombre).put("description", "desc " + nombre);
		if (padre != null)
		{
			// The parent reference is sent only for a child; a root category leaves out the key
			// entirely.
			c.put("category", new JSONObject().put("idCategory", padre));
		}
		assertEquals(200, json("POST", "/category", token, c).statusCode());
		// The id is found by name, which is why every category name used in the tests is distinct.
		return id("SELECT idCategory FROM category WHERE name = ?", nombre);
	}

	/** Crea un activo con ese codigo en la categoria y devuelve su id. */
	static int activo(String token, int usuario, String codigo, int categoria) throws Exception
	{
		// Each asset is sent with provide set to true and its category nested by id only.
		JSONObject a = new JSONObject().put("code", codigo).put("name", "Activo " + codigo).put("serial", "S-" + codigo)
				.put("provide", true).put("category", new JSONObject().put("idCategory", categoria));
		assertEquals(200, json("POST", "/asset/" + usuario, token, a).statusCode());
		return id("SELECT idAsset FROM asset WHERE code = ?", codigo);
	}

	/** Cuerpo de un prestamo del activo al usuario, entregado por el responsable. */
	static JSONObject prestamo(int activo, int usuario, int responsable) throws Exception
	{
		return new JSONObject().put("asset", new JSONObject().put("idAsset", activo)).put("user", new JSONObject().put("idUser", usuario))
				.put("responsible", new JSONObject().put("idUser", responsable)).put("loanDate", "2026-03-02").put("returnDate", "2026-03-09");
	}

	/** Presta el activo y devuelve el id del prestamo. */
	static int presta(String token, JSONObject prestamo) throws Exception
	{
		HttpResponse<String> response = json("POST", "/loan/createLoan/", token, prestamo);
		assertEquals(200, response.statusCode());
		// Keeps only the digits of the body, so an id of 12 wrapped in any JSON or text parses to
		// 12; the body must carry no other digits.
		return Integer.parseInt(response.body().replaceAll("\\D", ""));
	}

	static String estado(int activo) throws Exception
	{
		return query("SELECT status FROM asset WHERE idAsset = ?", activo);
	}

	@Test
	public void creaListaActualizaDaDeBajaYBorraActivos() throws Exception
	{
		int cat = categoria(token, "act-equipos", null);
		int a = activo(token, usuario, "act-1", cat);
		int b = activo(token, usuario, "act-2", cat);
		for (int x : new int[] { a, b })
		{
			// A new asset has status column "0", the value that reads back as ACTIVE below, and a
			// first log entry with the same status recorded for the creating user.
			assertEquals("0", estado(x));
			assertEquals("0", query("SELECT assetStatus FROM assetlog WHERE asset_idAsset = ? AND user_idUser = ?", x, usuario));
		}

		String lista = get("/asset", token).body();
		assertTrue(lista.contains("\"code\":\"act-1\"") && lista.contains("\"code\":\"act-2\""));
		JSONObject uno = new JSONObject(get("/asset/" + a, token).body());
		assertEquals("ACTIVE", uno.getString("status"));
		assertEquals(cat, uno.getJSONObject("category").getInt("idCategory"));

		uno.put("name", "Portatil");
		assertEquals(200, json("PUT", "/asset", token, uno).statusCode());
		assertEquals("Portatil", query("SELECT name FROM asset WHERE idAsset = ?", a));

		// Dropping takes no body; it sets the status to "2", stamps DateOut and adds a log entry,
		// which the descending order puts first.
		assertEquals(200, send("POST", "/asset/dropAsset/" + b + "/" + usuario, token, "application/json", null).statusCode());
		assertEquals("2", estado(b));
		assertNotNull(query("SELECT DateOut FROM asset WHERE idAsset = ?", b));
		assertEquals("2", query("SELECT assetStatus FROM assetlog WHERE asset_idAsset = ? ORDER BY idAssetLog DESC", b));

		// Un activo que se presto y se devolvio, y otro que sigue prestado, se borran con sus prestamos.
		int p = presta(token, prestamo(a, usuario, usuario));
		// Asset a is returned before deletion while c, created next, stays on loan, so delete is
		// checked in both cases.
		assertEquals(200, json("POST", "/loan/returnAsset/", token, new JSONObject().put("idLoan", p)).statusCode());
		int c = activo(token, usuario, "act-4", cat);
		presta(token, prestamo(c, usuario, usuario));
		for (int x : new int[] { a, c })
		{
			// Each delete must also remove the asset's log entries and loans, as the three null
			// lookups check.
			assertEquals(200, send("DELETE", "/asset/" + x, token, null, null).statusCode());
			assertNull(query("SELECT idAsset FROM asset WHERE idAsset = ?", x));
			assertNull(query("SELECT idAssetLog FROM assetlog WHERE asset_idAsset = ?", x));
			assertNull(query("SELECT idLoan FROM loan WHERE asset = ?", x));
		}
		// All three assets are gone before the category that held them is deleted.
		assertEquals(200, send("DELETE", "/asset/" + b, token, null, null).statusCode());
		assertEquals(200, send("DELETE", "/category/" + cat, token, null, null).statusCode());
		assertNull(query("SELECT idCategory FROM category WHERE idCategory = ?", cat));

		JSONArray estados = new JSONArray(get("/asset/assetstatus", token).body());
		// The status catalogue has six entries with BORROWED at index 1, the value a loan writes
		// into the status column.
		assertEquals(6, estados.length());
		assertEquals("BORROWED", estados.getJSONObject(1).getString("name"));
	}

	@Test
	public void rechazaActivosSinCategoriaOPrestadosPorActualizacion() throws Exception
	{
		// One create has no category and the other has an empty serial; both must be refused with
		// 400.
		JSONObject sinCategoria = new JSONObject().put("code", "act-sin").put("name", "x").put("serial", "s").put("provide", false);
		assertEquals(400, json("POST", "/asset/" + usuario, token, sinCategoria).statusCode());
		JSONObject sinSerial = new JSONObject().put("code", "act-sin-serial").put("name", "x").put("serial", "").put("provide", false)
				.put("category", new JSONObject().put("idCategory", categoria(token, "cat-sin-serial", null)));
		assertEquals(400, json("POST", "/asset/" + usuario, token, sinSerial).statusCode());
		// The null lookup confirms that the create without a category stored no row.
		assertNull(query("SELECT idAsset FROM asset WHERE code = 'act-sin'"));

		int a = activo(token, usuario, "act-3", categoria(token, "act-muebles", null));
		// Setting the status to BORROWED through a plain update is refused, and the stored status
		// stays "0".
		JSONObject prestado = new JSONObject(get("/asset/" + a, token).body()).put("status", "BORROWED");
		assertEquals(400, json("PUT", "/asset", token, prestado).statusCode());
		assertEquals("0", estado(a));
		// Id 0 is answered with 400 on read.
		assertEquals(400, get("/asset/0", token).statusCode());
	}
}
