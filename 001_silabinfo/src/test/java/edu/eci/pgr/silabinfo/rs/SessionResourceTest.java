/*
 * Checks sign-in and the /sessions endpoints: a form POST authenticates against the GreenMail
 * account and returns a token, and GET /sessions reads the user back from that token. On first
 * sign-in a user row is created with a profile chosen by email domain and a single welcome mail is
 * sent; later sign-ins reuse the row. Wrong passwords and other domains get 401 and no row. The
 * encode and decode endpoints are checked as a round trip with URL-safe output.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import java.net.URLEncoder;
import java.net.http.HttpResponse;

import javax.mail.internet.MimeMessage;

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
		// signIn first creates the mail account with this password, so the server's check against
		// the mail server succeeds.
		String token = signIn("ana@mail.school.example", "clave-ana");

		HttpResponse<String> session = get("/sessions", token);
		assertEquals(200, session.statusCode());
		JSONObject user = new JSONObject(session.body());
		assertEquals("ana@mail.school.example", user.getString("username"));
		assertTrue(user.getJSONObject("roles").length() > 0);

		// Requests with no token, or with a token that has an extra character, are refused with
		// 401.
		assertEquals(401, get("/sessions", null).statusCode());
		assertEquals(401, get("/sessions", token + "x").statusCode());
	}

	@Test
	public void creaElUsuarioUnaSolaVezConElPerfilDeSuDominio() throws Exception
	{
		String alumno = "sesion-alumno@mail.school.example";
		String profe = "sesion-profe@school.example";
		String alumnoToken = signIn(alumno, "a1");
		String profeToken = signIn(profe, "p1");

		// mail.school.example gets profile 1 with APLICAR_CONVOCATORIA, and school.example gets
		// profile 2 with GESTIONAR_MONITORES.
		assertEquals("1", query("SELECT profile_idProfile FROM user WHERE userName = ?", alumno));
		assertEquals("2", query("SELECT profile_idProfile FROM user WHERE userName = ?", profe));
		assertTrue(new JSONObject(get("/sessions", alumnoToken).body()).getJSONObject("roles").has("APLICAR_CONVOCATORIA"));
		assertTrue(new JSONObject(get("/sessions", profeToken).body()).getJSONObject("roles").has("GESTIONAR_MONITORES"));
		// GreenMail holds exactly one message for the new user.
		MimeMessage[] welcome = mail.getReceivedMessagesForDomain(alumno);
		assertEquals(1, welcome.length);
		assertEquals("Bienvenido(a) al laboratorio", welcome[0].getSubject());

		// Otra vez, con una clave nueva en el correo: el mismo usuario, sin otro correo, y la clave guardada cambia.
		String hash = query("SELECT password FROM user WHERE userName = ?", alumno);
		// signIn resets the mail password to a2, so this sign-in succeeds with the new password.
		signIn(alumno, "a2");
		assertEquals("1", query("SELECT COUNT(*) FROM user WHERE userName = ?", alumno));
		assertEquals(1, mail.getReceivedMessagesForDomain(alumno).length);
		assertNotEquals(hash, query("SELECT password FROM user WHERE userName = ?", alumno));
	}

	@Test
	public void rechazaUnaClaveQueElCorreoNoAceptaYOtroDominio() throws Exception
	{
		mailUser("beto@school.example", "clave-beto");

		// The mail account exists but its password is not "otra", so sign-in fails and no user row
		// is created.
		HttpResponse<String> response = signInResponse("beto@school.example", "otra");

		assertEquals(401, response.statusCode());
		assertNull(query("SELECT idUser FROM user WHERE userName = ?", "beto@school.example"));

		mailUser("sesion-otro@other.example", "o1");
		// The password is valid at the mail server, yet a domain other than the two above is still
		// refused, with no row and no mail.
		assertEquals(401, signInResponse("sesion-otro@other.example", "o1").statusCode());
		assertNull(query("SELECT idUser FROM user WHERE userName = ?", "sesion-otro@other.example"));
		assertEquals(0, mail.getReceivedMessagesForDomain("sesion-otro@other.example").length);
	}

	@Test
	public void decodificaLoQueCodifica() throws Exception
	{
		// El texto lleva caracteres que no van tal cual en una URL y cuyo Base64 comun llevaria '+' y '/'.
		String message = "ñandú~>>>??? a+b=c&d #1";
		// URLEncoder writes spaces as '+', which a path keeps as a literal plus, so they are
		// turned into %20.
		HttpResponse<String> encoded = get("/sessions/encode/" + URLEncoder.encode(message, "UTF-8").replace("+", "%20"), null);
		String code = new JSONObject(encoded.body()).getString("credential");
		// Only letters, digits, '_' and '-' appear, so the code needs no escaping in a path and
		// carries no '=' padding.
		assertTrue(code, code.matches("[A-Za-z0-9_-]+"));
		assertEquals(message, new JSONObject(get("/sessions/decode/" + code, null).body()).getString("credential"));
		// A one-character code cannot be decoded and returns 400.
		assertEquals(400, get("/sessions/decode/a", null).statusCode());
	}
}
