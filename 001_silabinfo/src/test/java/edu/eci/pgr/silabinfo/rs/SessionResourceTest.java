package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import java.net.http.HttpResponse;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class SessionResourceTest
{
	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
	}

	@Test
	public void iniciaSesionYLeeElUsuarioConElToken() throws Exception
	{
		String token = signIn("ana@mail.school.example", "clave-ana");

		HttpResponse<String> session = get("/sessions", token);
		assertEquals(200, session.statusCode());
		JSONObject user = new JSONObject(session.body());
		assertEquals("ana@mail.school.example", user.getString("username"));
		assertTrue(user.getJSONObject("roles").length() > 0);

		assertEquals(401, get("/sessions", null).statusCode());
		assertEquals(401, get("/sessions", token + "x").statusCode());
	}

	@Test
	public void rechazaUnaClaveQueElCorreoNoAcepta() throws Exception
	{
		mailUser("beto@school.example", "clave-beto");

		HttpResponse<String> response = signInResponse("beto@school.example", "otra");

		assertNotEquals(200, response.statusCode());
		assertNull(query("SELECT idUser FROM user WHERE userName = ?", "beto@school.example"));
	}
}
