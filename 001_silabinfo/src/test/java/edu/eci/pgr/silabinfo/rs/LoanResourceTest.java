/*
 * Tests loans end to end. Assets are created and lent with the asset-test helpers, then each
 * asset's status column and newest log entry are checked after lending, updating and returning.
 * arrancar signs in two users, a borrower whose token makes every call and a responsible user, and
 * makes one category that all assets of the class share.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.AssetResourceTest.*;
import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoanResourceTest
{
	private static String token;

	private static int usuario;

	private static int responsable;

	private static int categoria;

	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
		token = signIn("prestamos@mail.school.example", "clave-p");
		usuario = userId("prestamos@mail.school.example");
		// The responsible user is signed in only so userId can find it; its token is not kept.
		signIn("prestamos-resp@school.example", "clave-r");
		responsable = userId("prestamos-resp@school.example");
		categoria = categoria(token, "pre-equipos", null);
	}

	private static String ultimoLog(int activo) throws Exception
	{
		// Joins the status and description of the newest log entry into one string, so a single
		// startsWith checks both.
		return query("SELECT CONCAT(assetStatus, ' ', description) FROM assetlog WHERE asset_idAsset = ? ORDER BY idAssetLog DESC", activo);
	}

	@Test
	public void prestaDosActivosYDevuelveUno() throws Exception
	{
		int a = activo(token, usuario, "pre-1", categoria);
		int b = activo(token, usuario, "pre-2", categoria);
		int pa = presta(token, prestamo(a, usuario, responsable));
		int pb = presta(token, prestamo(b, usuario, responsable));
		for (int x : new int[] { a, b })
		{
			assertEquals("1", estado(x));
			// Lending sets the status column to "1" and adds a log entry with that status and the
			// loan-entry description.
			assertTrue(ultimoLog(x).startsWith("1 Entrada de Préstamo"));
		}
		String lista = get("/loan", token).body();
		// The trailing comma keeps the id match exact, so id 3 does not also match 31.
		assertTrue(lista.contains("\"idLoan\":" + pa + ",") && lista.contains("\"idLoan\":" + pb + ","));
		JSONObject leido = new JSONObject(get("/loan/getLoan/" + pa, token).body());
		assertEquals("BORROWED", leido.getJSONObject("asset").getString("status"));
		assertEquals(responsable, leido.getJSONObject("responsible").getInt("idUser"));

		// The update resends the full loan body with its id and only a later return date.
		JSONObject cambio = prestamo(a, usuario, responsable).put("idLoan", pa).put("returnDate", "2026-03-12").put("returnedAssetStatus", "ACTIVE");
		assertEquals(200, json("PUT", "/loan/updateLoan/", token, cambio).statusCode());
		assertEquals("2026-03-12", query("SELECT returnDate FROM loan WHERE idLoan = ?", pa));

		// Returning with a comment stores the real return date and the comment, and puts a back to
		// "0" while b stays lent.
		assertEquals(200, json("POST", "/loan/returnAsset/", token, new JSONObject().put("idLoan", pa).put("returnComment", "bien")).statusCode());
		assertNotNull(query("SELECT realReturnDate FROM loan WHERE idLoan = ? AND returnComment = 'bien'", pa));
		assertEquals("0", estado(a));
		assertTrue(ultimoLog(a).startsWith("0 Entrada de Devolución"));
		assertEquals("1", estado(b));

		// A loan without both dates is refused; the count of 1 shows b still has only its first
		// loan.
		JSONObject sinFechas = prestamo(b, usuario, responsable);
		sinFechas.remove("loanDate");
		sinFechas.remove("returnDate");
		assertEquals(400, json("POST", "/loan/createLoan/", token, sinFechas).statusCode());
		assertEquals("1", query("SELECT COUNT(*) FROM loan WHERE asset = ?", b));
	}

	@Test
	public void devuelveEnElEstadoIndicadoUnaSolaVez() throws Exception
	{
		int a = activo(token, usuario, "pre-3", categoria);
		int p = presta(token, prestamo(a, usuario, responsable));
		// While the asset is lent, BORROWED is the only status offered, with ordinal 1, the value
		// the status column holds.
		assertEquals("[{\"ordinal\":1,\"name\":\"BORROWED\",\"nameToDisplay\":\"PRESTADO\"}]", get("/assetlog/availableStatuses/" + a, token).body());
		// Returning an asset in the BORROWED state is refused, and the asset stays lent.
		assertEquals(400, json("POST", "/loan/returnAsset/", token, new JSONObject().put("idLoan", p).put("returnedAssetStatus", "BORROWED")).statusCode());
		assertEquals("1", estado(a));

		JSONObject devolucion = new JSONObject().put("idLoan", p).put("returnedAssetStatus", "DAMAGED");
		// Returning as DAMAGED writes "3" into both the asset status and the loan's
		// returnedAssetStatus.
		assertEquals(200, json("POST", "/loan/returnAsset/", token, devolucion).statusCode());
		assertEquals("3", estado(a));
		assertEquals("3", query("SELECT returnedAssetStatus FROM loan WHERE idLoan = ?", p));
		// A second return of the same loan is refused, as is a return for an id with no loan.
		assertEquals(400, json("POST", "/loan/returnAsset/", token, devolucion).statusCode());
		assertEquals(400, json("POST", "/loan/returnAsset/", token, new JSONObject().put("idLoan", 999999)).statusCode());
	}
}
