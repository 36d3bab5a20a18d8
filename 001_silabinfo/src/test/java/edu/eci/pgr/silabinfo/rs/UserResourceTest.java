/*
 * Tests the /user endpoints against the embedded server: listing, reading by id and by username, a
 * full PUT update, logical delete, the status and faculty listings, and multipart photo upload.
 * Each test signs in its own new user, uses that token, and checks the stored values directly with
 * query.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class UserResourceTest
{
	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
	}

	@Test
	public void listaLeeActualizaYBorraUsuarios() throws Exception
	{
		String email = "usuario-uno@mail.school.example";
		String token = signIn(email, "u1");
		String id = query("SELECT idUser FROM user WHERE userName = ?", email);

		JSONArray users = new JSONArray(get("/user", token).body());
		JSONObject listed = null;
		for (int i = 0; i < users.length(); i++)
		{
			// Keeps the last element whose userName matches; if none does, listed stays null and
			// the next assertion fails with a NullPointerException.
			listed = email.equals(users.getJSONObject(i).getString("userName")) ? users.getJSONObject(i) : listed;
		}
		assertEquals("ESTUDIANTE", listed.getJSONObject("profile").getString("name"));
		assertTrue(listed.getJSONObject("profile").getJSONArray("permissions").length() > 0);

		JSONObject user = new JSONObject(get("/user/" + id, token).body());
		assertEquals(email, user.getString("userName"));
		// The username is URL-encoded for the query parameter, so '@' travels as %40.
		assertEquals(id, String.valueOf(new JSONObject(get("/user/userName?userName=" + URLEncoder.encode(email, "UTF-8"), token).body()).getInt("idUser")));
		assertEquals(404, get("/user/userName?userName=nadie%40school.example", token).statusCode());

		// PUT del usuario tal como lo dio GET: cambia los campos y deja la clave codificada como estaba.
		String hash = query("SELECT password FROM user WHERE idUser = ?", id);
		// The JSON from GET is sent back unchanged except for phone and faculty.
		assertEquals(200, json("PUT", "/user", token, user.put("phone", "555-0101").put("faculty", "ECONOMIA")).statusCode());
		assertEquals("555-0101", query("SELECT phone FROM user WHERE idUser = ?", id));
		// Faculty is stored as an ordinal: ECONOMIA is 8, the same position it has in the
		// user_faculty list.
		assertEquals("8", query("SELECT faculty FROM user WHERE idUser = ?", id));
		// The stored password hash is the same after the PUT.
		assertEquals(hash, query("SELECT password FROM user WHERE idUser = ?", id));

		// Borrado logico: la fila queda en estado DELETED (0) y el usuario ya no inicia sesion.
		assertEquals(200, send("DELETE", "/user/" + id, token, null, null).statusCode());
		// State 0 matches DELETED, the first entry of the user_status list.
		assertEquals("0", query("SELECT state FROM user WHERE idUser = ?", id));
		assertEquals(401, signInResponse(email, "u1").statusCode());
		// Deleting id 0 returns 400.
		assertEquals(400, send("DELETE", "/user/0", token, null, null).statusCode());

		JSONArray states = new JSONArray(get("/user/user_status", token).body());
		assertEquals("DELETED", states.getJSONObject(0).getString("name"));
		assertEquals("ACTIVE", states.getJSONObject(1).getString("name"));
		assertEquals("ECONOMIA", new JSONArray(get("/user/user_faculty", token).body()).getJSONObject(8).getString("name"));
	}

	@Test
	public void subeLaFotoDelUsuario() throws Exception
	{
		String email = "usuario-foto@school.example";
		String token = signIn(email, "f1");
		String id = query("SELECT idUser FROM user WHERE userName = ?", email);

		// Una foto de mas de un bufer y luego otra corta, que reemplaza por completo a la primera.
		for (String photo : new String[] { "x".repeat(5000), "foto-" + id })
		{
			// Multipart body built by hand with boundary "limite" and a single part named "file".
			String body = "--limite\r\nContent-Disposition: form-data; name=\"file\"; filename=\"yo.png\"\r\nContent-Type: image/png\r\n\r\n" + photo + "\r\n--limite--\r\n";
			// The user-id header selects which user the photo is saved for.
			HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + "/user/update_user_photo")).header("X-Auth-Token", token).header("user-id", id)
					.header("Content-Type", "multipart/form-data; boundary=limite").POST(HttpRequest.BodyPublishers.ofString(body)).build();
			assertEquals(200, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode());
			// The file is named after the user id with the .png extension, inside the folder set
			// as rootPhotoPath.
			assertEquals(photo, new String(Files.readAllBytes(Paths.get("target/test-data/photos/" + id + ".png")), "UTF-8"));
		}
		// The database keeps a path relative to the data folder.
		assertEquals("photos/" + id + ".png", query("SELECT photo FROM user WHERE idUser = ?", id));
	}
}
