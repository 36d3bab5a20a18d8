/*
 * Shared test harness: start loads the SQL schema into MariaDB, copies the settings files into
 * target/test-data, points the webapp at them through system properties, and starts GreenMail for
 * SMTP and IMAP and a Jetty server on a free port running the real web.xml. The other static
 * helpers send HTTP requests to baseUrl, create mail accounts, sign in and read single values
 * straight from the database. start must have run before any helper, since they use baseUrl and
 * mail.
 */
package edu.eci.pgr.silabinfo.rs;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.json.JSONObject;

import static org.junit.Assert.assertEquals;

/**
 * Arnes de las pruebas: carga el esquema en MariaDB, arranca un GreenMail en proceso (el servidor
 * de correo) y el web.xml real en un Jetty embebido, y habla HTTP con el.
 */
public final class SilabinfoServer
{
	/** Puertos de MariaDB y de GreenMail, cambiables con -Dtest.db.port, -Dtest.smtp.port y -Dtest.imap.port. */
	public static final String JDBC_URL = "jdbc:mariadb://127.0.0.1:" + System.getProperty("test.db.port", "3306") + "/";

	/**
	 * SMTP port, 3925 unless test.smtp.port is set; IMAP below works the same way with 3943.
	 */
	private static final int SMTP_PORT = Integer.getInteger("test.smtp.port", 3925);

	private static final int IMAP_PORT = Integer.getInteger("test.imap.port", 3943);

	/**
	 * Public so that tests can read the messages it received.
	 */
	public static GreenMail mail;

	/**
	 * Null until start has finished, which also marks the server as running.
	 */
	public static String baseUrl;

	/**
	 * One client reused for every request sent through send.
	 */
	private static final HttpClient CLIENT = HttpClient.newHttpClient();

	private SilabinfoServer()
	{
	}

	public static synchronized void start() throws Exception
	{
		if (baseUrl != null)
		{
			return;
		}
		// Connects to the server without choosing a schema; allowMultiQueries lets the whole
		// script run in one execute call.
		try (Connection c = DriverManager.getConnection(JDBC_URL + "?allowMultiQueries=true", "root", ""); Statement s = c.createStatement())
		{
			s.execute(new String(Files.readAllBytes(Paths.get("src/main/sql/silabinfo_nuev.sql")), StandardCharsets.UTF_8));
		}
		// resolveSibling places the settings files in target/test-data, next to the photos folder.
		Path data = Files.createDirectories(Paths.get("target/test-data/photos"));
		// REPLACE_EXISTING gives each run a fresh copy, so settings changed by earlier runs start
		// again from the data folder values.
		Files.copy(Paths.get("data/config.properties"), data.resolveSibling("config.properties"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		Files.copy(Paths.get("data/mail-messages.properties"), data.resolveSibling("mail-messages.properties"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// These properties are all set before the webapp is started.
		System.setProperty("pathConfigFile", "target/test-data/config.properties");
		System.setProperty("mailMessagesFile", "target/test-data/mail-messages.properties");
		System.setProperty("rootPhotoPath", "target/test-data/photos/");
		System.setProperty("jdbc.url", JDBC_URL + "silabinfo_nuev");
		System.setProperty("mail.smtp.port", String.valueOf(SMTP_PORT));
		System.setProperty("mail.imap.port", String.valueOf(IMAP_PORT));

		mail = new GreenMail(new ServerSetup[] { new ServerSetup(SMTP_PORT, "127.0.0.1", "smtp"), new ServerSetup(IMAP_PORT, "127.0.0.1", "imap") });
		mail.start();

		// Port 0 lets the system choose a free port, which is read back from the connector once
		// the server is started.
		Server server = new Server(0);
		WebAppContext context = new WebAppContext();
		context.setContextPath("/");
		context.setResourceBase("src/main/webapp");
		context.setDescriptor("src/main/webapp/WEB-INF/web.xml");
		// Classes are loaded from the test classpath before the webapp's own.
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		server.start();
		baseUrl = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/** Crea la cuenta en el servidor de correo con el correo completo como login. */
	public static void mailUser(String email, String password)
	{
		// Login and email are both the full address, which is the username sent at sign-in.
		mail.setUser(email, email, password);
	}

	public static HttpResponse<String> send(String method, String path, String token, String contentType, String body) throws Exception
	{
		// A null body is sent as an empty request body.
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(baseUrl + path)).method(method,
				body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
		if (token != null)
		{
			// The token is left out when null, which the tests use to get 401.
			request.header("X-Auth-Token", token);
		}
		if (contentType != null)
		{
			request.header("Content-Type", contentType);
		}
		return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	public static HttpResponse<String> get(String path, String token) throws Exception
	{
		return send("GET", path, token, null, null);
	}

	public static HttpResponse<String> json(String method, String path, String token, Object body) throws Exception
	{
		// body.toString() gives the JSON text when a JSONObject is passed.
		return send(method, path, token, "application/json", body.toString());
	}

	public static HttpResponse<String> signInResponse(String email, String password) throws Exception
	{
		// Form-encoded with both values URL-encoded, so '@' and '+' reach the server intact.
		return send("POST", "/sessions", null, "application/x-www-form-urlencoded",
				"username=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"));
	}

	/** Id del usuario con ese correo (userName). */
	public static int userId(String email) throws Exception
	{
		// If no row matches, query returns null and parseInt throws NumberFormatException.
		return Integer.parseInt(query("SELECT idUser FROM user WHERE userName = ?", email));
	}

	/** El periodo ACTIVE actual; si no hay ninguno, crea uno y lo abre. */
	public static int activePeriod(String token) throws Exception
	{
		JSONObject current = new JSONObject(get("/period/current_period", token).body());
		// isNull is true both when idPeriod is absent and when it is JSON null.
		if (!current.isNull("idPeriod"))
		{
			return current.getInt("idPeriod");
		}
		// The nanoTime suffix makes the name unique, so the lookup by name finds exactly the
		// period just created.
		String name = "periodo-" + System.nanoTime();
		assertEquals(201, json("POST", "/period", token, new JSONObject().put("name", name)).statusCode());
		int id = Integer.parseInt(query("SELECT idPeriod FROM period WHERE name = ?", name));
		assertEquals(200, send("POST", "/period/open_period/" + id, token, null, null).statusCode());
		return id;
	}

	/** Crea la cuenta de correo, inicia sesion y devuelve el token. */
	public static String signIn(String email, String password) throws Exception
	{
		mailUser(email, password);
		// On a refused sign-in the body has no token and getString throws JSONException.
		return new JSONObject(signInResponse(email, password).body()).getString("token");
	}

	/** Primera columna de la primera fila de una consulta sobre silabinfo_nuev, o null. */
	public static String query(String sql, Object... params) throws Exception
	{
		// A new connection for each call, on the silabinfo_nuev schema.
		try (Connection c = DriverManager.getConnection(JDBC_URL + "silabinfo_nuev", "root", ""); PreparedStatement p = c.prepareStatement(sql))
		{
			for (int i = 0; i < params.length; i++)
			{
				// JDBC parameters are numbered from 1.
				p.setObject(i + 1, params[i]);
			}
			try (ResultSet r = p.executeQuery())
			{
				// Also null when that column holds SQL NULL.
				return r.next() ? r.getString(1) : null;
			}
		}
	}
}
