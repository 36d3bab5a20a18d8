/*
 * Tests sending mail and editing mail templates, reading delivered messages from the in-process
 * mail server that the server helper exposes as mail. The second test edits the new-user template
 * and triggers it by signing in a new user, then restores the original text in a finally block. It
 * also checks that an unknown template type gets 404 and is not written to the messages file.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.mail.internet.MimeMessage;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class MailResourceTest
{
	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
	}

	@Test
	public void enviaUnCorreo() throws Exception
	{
		String token = signIn("correo-profe@school.example", "c1");
		// Accented letters in the subject and body check that the encoding survives delivery.
		JSONObject message = new JSONObject().put("to", "correo-destino@school.example").put("subject", "Reunión").put("content", "Hola, ñandú");

		assertEquals(200, json("POST", "/mail", token, message).statusCode());

		MimeMessage[] received = mail.getReceivedMessagesForDomain("correo-destino@school.example");
		assertEquals(1, received.length);
		assertEquals("Reunión", received[0].getSubject());
		// trim drops any trailing line break the delivered body carries.
		assertEquals("Hola, ñandú", received[0].getContent().toString().trim());
	}

	@Test
	public void editaElTextoDeUnCorreo() throws Exception
	{
		String token = signIn("correo-admin@school.example", "c2");
		JSONObject text = new JSONObject(get("/mail_config?attribute=NEW_USER", token).body());
		String original = text.getString("content");
		// The template lists the placeholders it accepts, and {name} must be among them.
		assertTrue(text.getJSONArray("attributes").toList().contains("{name}"));
		// The finally block puts back the original text so later sign-ins still get the stock
		// welcome mail even if an assertion fails.
		try
		{
			assertEquals(200, json("PUT", "/mail_config", token, text.put("content", "Bienvenido {name} ({userName}), ¡éxito!")).statusCode());
			assertEquals("Bienvenido {name} ({userName}), ¡éxito!", new JSONObject(get("/mail_config?attribute=NEW_USER", token).body()).getString("content"));

			signIn("correo-nuevo@mail.school.example", "c3");
			String welcome = mail.getReceivedMessagesForDomain("correo-nuevo@mail.school.example")[0].getContent().toString();
			// {name} becomes the part of the address before the @ and {userName} the full address,
			// as the expected text shows.
			assertTrue(welcome, welcome.startsWith("Bienvenido correo-nuevo (correo-nuevo@mail.school.example), ¡éxito!"));
		}
		finally
		{
			json("PUT", "/mail_config", token, text.put("content", original));
		}

		// Un tipo de correo que no existe: 404 al leerlo y al cambiarlo, y el archivo no lo gana.
		assertEquals(404, get("/mail_config?attribute=NO_EXISTE", token).statusCode());
		assertEquals(404, json("PUT", "/mail_config", token, new JSONObject().put("attribute", "NO_EXISTE").put("content", "x")).statusCode());
		Properties file = new Properties();
		// A UTF-8 Reader is used because Properties.load from a raw stream would read the file as
		// ISO-8859-1.
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream("target/test-data/mail-messages.properties"), "UTF-8"))
		{
			file.load(reader);
		}
		assertNull(file.getProperty("NO_EXISTE"));
	}
}
