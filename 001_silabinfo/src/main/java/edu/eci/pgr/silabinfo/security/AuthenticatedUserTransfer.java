package edu.eci.pgr.silabinfo.security;

import java.util.Map;

/**
 * Clase AuthenticatedUserTransfer
 * 
 * Nombre del usuario autenticado y sus permisos (permiso -> true).
 */
public class AuthenticatedUserTransfer
{
	private String username;

	private Map<String, Boolean> roles;

	public AuthenticatedUserTransfer(String username, Map<String, Boolean> roles)
	{
		this.username = username;
		this.roles = roles;
	}

	public String getUsername()
	{
		return this.username;
	}

	public Map<String, Boolean> getRoles()
	{
		return this.roles;
	}
}
