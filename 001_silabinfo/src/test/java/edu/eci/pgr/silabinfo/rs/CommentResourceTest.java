/*
 * Tests comments, which are posted under a user id and a target kind, ACTIVITY or ADVISOR, in the
 * path, with the target object's id as idObj in the body. The post helper always sends visible
 * comments and returns only the status code.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class CommentResourceTest
{
	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
	}

	private static int post(String t, String path, Object content, int idObj) throws Exception
	{
		return json("POST", path, t, new JSONObject().put("content", content).put("idObj", idObj).put("isVisible", true)).statusCode();
	}

	@Test
	public void comentaActividadYMonitorLeeActualizaYBorra() throws Exception
	{
		String t = signIn("comment-profe@school.example", "clave");
		int u = userId("comment-profe@school.example");
		// Offsetting by the user id gives this user its own object id, so user 12 comments on
		// object 50012 and counts per object stay apart from other users' comments.
		int obj = 50000 + u;
		assertEquals(200, post(t, "/comment/" + u + "/ACTIVITY", "comment-a1", obj));
		assertEquals(200, post(t, "/comment/" + u + "/ACTIVITY", "comment-a2", obj));
		assertEquals(200, post(t, "/comment/" + u + "/ADVISOR", "comment-m1", obj));
		// The two ACTIVITY comments are listed by activity, while the ADVISOR one is read through
		// getbyadvisor, although all three share the object id.
		assertEquals(2, new JSONArray(get("/comment/getbyactivity/" + obj, t).body()).length());
		assertEquals("comment-m1", new JSONArray(get("/comment/getbyadvisor/" + obj, t).body()).getJSONObject(0).getString("content"));

		String id = query("SELECT idcomment FROM comment WHERE content = 'comment-a1'");
		assertEquals("comment-a1", new JSONObject(get("/comment/" + id, t).body()).getString("content"));
		JSONObject update = new JSONObject().put("idcomment", Integer.parseInt(id)).put("content", "comment-a1b").put("idObj", obj).put("isVisible", true);
		// The update uses the same user-and-kind path as creation and names the comment by
		// idcomment in the body.
		assertEquals(200, json("PUT", "/comment/" + u + "/ACTIVITY", t, update).statusCode());
		assertEquals("comment-a1b", query("SELECT content FROM comment WHERE idcomment = ?", id));
		assertEquals(200, send("DELETE", "/comment/" + id, t, null, null).statusCode());
		assertNull(query("SELECT idcomment FROM comment WHERE idcomment = ?", id));
	}

	@Test
	public void rechazaComentarioSinContenidoOSinObjeto() throws Exception
	{
		String t = signIn("comment-rechazos@school.example", "clave");
		int u = userId("comment-rechazos@school.example");
		// Null content, blank content and an object id of 0 are all refused, and the count
		// afterwards shows this user stored no comment.
		assertEquals(400, post(t, "/comment/" + u + "/ACTIVITY", JSONObject.NULL, 7));
		assertEquals(400, post(t, "/comment/" + u + "/ACTIVITY", " ", 7));
		assertEquals(400, post(t, "/comment/" + u + "/ACTIVITY", "comment-sin-objeto", 0));
		assertEquals("0", query("SELECT COUNT(*) FROM comment WHERE user_idUser = ?", u));
		assertEquals(400, get("/comment/0", t).statusCode());
	}
}
