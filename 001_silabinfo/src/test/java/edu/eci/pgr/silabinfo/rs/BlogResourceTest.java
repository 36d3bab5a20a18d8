/*
 * Checks the blog endpoints, where entries belong to a user who has been made an advisor. Each
 * test makes sure a period is active and creates the advisor with helpers from the advisor tests.
 * It then posts entries through query-string parameters rather than a JSON body.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.AdvisorResourceTest.*;
import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class BlogResourceTest
{
	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
	}

	/**
	 * Sends idUser and description in the query string with no body and returns only the status
	 * code. The description is not URL-encoded, so test values avoid spaces and reserved
	 * characters.
	 */
	private static int write(String t, int idUser, String description) throws Exception
	{
		return send("POST", "/blog?idUser=" + idUser + "&description=" + description, t, "application/json", null).statusCode();
	}

	@Test
	public void unMonitorEscribeActualizaYBorraSuBitacora() throws Exception
	{
		String t = signIn("blog-profe@school.example", "clave");
		activePeriod(t);
		String adv = newAdvisor(t, "blog-monitor@mail.school.example");
		int u = userId("blog-monitor@mail.school.example");
		assertEquals(201, write(t, u, "blog-uno"));
		assertEquals(201, write(t, u, "blog-dos"));
		// Both entries are listed under the advisor's user id.
		assertEquals(2, new JSONArray(get("/blog/" + u, t).body()).length());

		String uno = query("SELECT idblog FROM blog WHERE description = 'blog-uno'");
		JSONObject blog = new JSONObject().put("idblog", Integer.parseInt(uno)).put("description", "blog-uno-b")
				.put("laboratoryadvisor", new JSONObject().put("idAdvisor", Integer.parseInt(adv)).put("state", "ACTIVE"));
		assertEquals(200, json("PUT", "/blog", t, blog).statusCode());
		// blog.put changes the same object, so each refused PUT also carries the earlier edits;
		// the stored description stays the last accepted one.
		assertEquals(400, json("PUT", "/blog", t, blog.put("description", "")).statusCode());
		assertEquals(400, json("PUT", "/blog", t, blog.put("description", "x").put("laboratoryadvisor", JSONObject.NULL)).statusCode());
		assertEquals("blog-uno-b", query("SELECT description FROM blog WHERE idblog = ?", uno));
		assertEquals(200, send("DELETE", "/blog/" + uno, t, null, null).statusCode());
		assertEquals(1, new JSONArray(get("/blog/" + u, t).body()).length());
	}

	@Test
	public void rechazaAQuienNoEsMonitorActualYLaDescripcionVacia() throws Exception
	{
		String t = signIn("blog-alumno@mail.school.example", "clave");
		int u = userId("blog-alumno@mail.school.example");
		activePeriod(t);
		newAdvisor(t, "blog-vacio@mail.school.example");
		int v = userId("blog-vacio@mail.school.example");
		// A user who was never made an advisor is refused, and so is an empty description from a
		// real advisor.
		assertEquals(400, write(t, u, "blog-intruso"));
		assertEquals(400, write(t, v, ""));
		// Joins blog rows to the advisor record of either user; a count of zero proves neither
		// refused post was stored.
		assertEquals("0", query("SELECT COUNT(*) FROM blog JOIN advisor ON idAdvisor = laboratoryadvisor_idAdvisor WHERE idUser IN (?, ?)", u, v));
		assertEquals(400, send("DELETE", "/blog/0", t, null, null).statusCode());
	}
}
