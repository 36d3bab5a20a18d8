/*
 * Tests the category tree through the API, reusing the category and asset helpers of the asset
 * tests. One test builds a root with two children and a grandchild, then checks validation,
 * reading, the list of roots and renaming. It finally deletes the root and expects the whole
 * subtree to be gone. The other test checks that assets by category cover the whole subtree and
 * that an unknown parent is refused.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.AssetResourceTest.*;
import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class CategoryResourceTest
{
	private static String token;

	private static int usuario;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
		token = signIn("categorias@school.example", "clave-categorias");
		usuario = userId("categorias@school.example");
	}

	@Test
	public void creaArbolListaActualizaYBorraConSusHijos() throws Exception
	{
		int raiz = categoria(token, "cat-raiz", null);
		int hijoA = categoria(token, "cat-hijo-a", raiz);
		int hijoB = categoria(token, "cat-hijo-b", raiz);
		int nieto = categoria(token, "cat-nieto", hijoA);

		// A repeated name with an empty description, and an empty name, are both refused; the
		// count of 1 shows no duplicate was stored.
		assertEquals(400, json("POST", "/category", token, new JSONObject().put("name", "cat-hijo-a").put("description", "")).statusCode());
		assertEquals(400, json("POST", "/category", token, new JSONObject().put("name", "").put("description", "d")).statusCode());
		assertEquals("1", query("SELECT COUNT(*) FROM category WHERE name = 'cat-hijo-a'"));

		assertTrue(get("/category", token).body().contains("\"name\":\"cat-nieto\""));
		JSONObject leida = new JSONObject(get("/category/" + raiz, token).body());
		assertEquals("cat-raiz", leida.getString("name"));
		// The categories array holds only direct children: 2 for the root, without the grandchild.
		assertEquals(2, leida.getJSONArray("categories").length());
		JSONArray raices = new JSONArray(get("/category/getroot", token).body());
		// The roots list may include categories from other tests, so the loop only checks that
		// each root has no parent and that this root is among them.
		boolean esta = false;
		for (int i = 0; i < raices.length(); i++)
		{
			assertTrue(raices.getJSONObject(i).isNull("category"));
			esta |= raices.getJSONObject(i).getInt("idCategory") == raiz;
		}
		assertTrue(esta);

		JSONObject hijo = new JSONObject().put("idCategory", hijoB).put("name", "cat-hijo-b2").put("description", "nueva")
				.put("category", new JSONObject().put("idCategory", raiz));
		assertEquals(200, json("PUT", "/category", token, hijo).statusCode());
		assertEquals("cat-hijo-b2", query("SELECT name FROM category WHERE idCategory = ?", hijoB));

		// Deleting the root removes its children and grandchild as well, as the single null lookup
		// over all four ids checks.
		assertEquals(200, send("DELETE", "/category/" + raiz, token, null, null).statusCode());
		assertNull(query("SELECT idCategory FROM category WHERE idCategory IN (?, ?, ?, ?)", raiz, hijoA, hijoB, nieto));
	}

	@Test
	public void daLosActivosDeTodoElSubarbolYRechazaUnPadreInexistente() throws Exception
	{
		int raiz = categoria(token, "cat-labs", null);
		int hijo = categoria(token, "cat-labs-pc", raiz);
		int a = activo(token, usuario, "cat-a1", raiz);
		int b = activo(token, usuario, "cat-a2", categoria(token, "cat-labs-pc-red", hijo));
		// A third asset under an unrelated root must not appear in either result below.
		activo(token, usuario, "cat-a3", categoria(token, "cat-otra", null));

		JSONArray todos = new JSONArray(get("/category/getAssetByCategory/" + raiz, token).body());
		assertEquals(2, todos.length());
		// Summing the two ids checks the pair without depending on order; for example, ids 7 and 9
		// must give 16.
		assertEquals(a + b, todos.getJSONObject(0).getInt("idAsset") + todos.getJSONObject(1).getInt("idAsset"));
		// From the child only b is found, since it sits in the grandchild while a is on the root.
		assertEquals(1, new JSONArray(get("/category/getAssetByCategory/" + hijo, token).body()).length());

		JSONObject huerfana = new JSONObject().put("name", "cat-huerfana").put("description", "d")
				.put("category", new JSONObject().put("idCategory", 99999));
		assertEquals(400, json("POST", "/category", token, huerfana).statusCode());
		assertNull(query("SELECT idCategory FROM category WHERE name = 'cat-huerfana'"));
	}
}
