/*
 * Tests profiles and their permission links. The permission list must match the permission table.
 * A profile is created with the first two permissions, updated to a new name with only the second,
 * and deleted; a second delete of the same id gives 404.
 */
package edu.eci.pgr.silabinfo.rs;

import static edu.eci.pgr.silabinfo.rs.SilabinfoServer.*;
import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProfileResourceTest
{
	@BeforeClass
	public static void arrancar() throws Exception
	{
		start();
	}

	@Test
	public void creaActualizaYBorraPerfilesConSusPermisos() throws Exception
	{
		String token = signIn("perfil-profe@school.example", "p1");
		JSONArray permissions = new JSONArray(get("/permission", token).body());
		// The count is compared as text because query returns the column value as a string.
		assertEquals(query("SELECT COUNT(*) FROM permission"), String.valueOf(permissions.length()));
		int first = permissions.getJSONObject(0).getInt("idPermission");
		int second = permissions.getJSONObject(1).getInt("idPermission");

		JSONObject profile = new JSONObject().put("name", "PERFIL_PRUEBA").put("description", "De prueba")
				.put("permissions", new JSONArray().put(new JSONObject().put("idPermission", first)).put(new JSONObject().put("idPermission", second)));
		assertEquals(201, json("POST", "/profile", token, profile).statusCode());
		String id = query("SELECT idProfile FROM profile WHERE name = ?", "PERFIL_PRUEBA");
		JSONArray profiles = new JSONArray(get("/profile", token).body());
		JSONObject listed = null;
		for (int i = 0; i < profiles.length(); i++)
		{
			// The loop keeps the last matching profile; with no match listed stays null, and the
			// next line then fails with a NullPointerException.
			listed = id.equals(String.valueOf(profiles.getJSONObject(i).getInt("idProfile"))) ? profiles.getJSONObject(i) : listed;
		}
		assertEquals(2, listed.getJSONArray("permissions").length());

		// The same object is reused, and put replaces the permissions array, so the update sends
		// only the second permission.
		profile.put("idProfile", Integer.parseInt(id)).put("name", "PERFIL_PRUEBA_2").put("permissions", new JSONArray().put(new JSONObject().put("idPermission", second)));
		assertEquals(200, json("PUT", "/profile", token, profile).statusCode());
		assertEquals("PERFIL_PRUEBA_2", query("SELECT name FROM profile WHERE idProfile = ?", id));
		// The update replaces the profile's links rather than adding to them, leaving exactly one
		// row, which holds the second permission.
		assertEquals("1", query("SELECT COUNT(*) FROM profile_has_permission WHERE profile_idProfile = ?", id));
		assertEquals(String.valueOf(second), query("SELECT permission_idPermission FROM profile_has_permission WHERE profile_idProfile = ?", id));
		// An update with idProfile 0 is refused with 400.
		assertEquals(400, json("PUT", "/profile", token, profile.put("idProfile", 0)).statusCode());

		assertEquals(200, send("DELETE", "/profile/" + id, token, null, null).statusCode());
		assertNull(query("SELECT idProfile FROM profile WHERE idProfile = ?", id));
		// Deleting an id that no longer exists gives 404.
		assertEquals(404, send("DELETE", "/profile/" + id, token, null, null).statusCode());
	}
}
