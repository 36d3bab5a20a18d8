package edu.eci.pgr.silabinfo.entities;

/**
 * Clase TokenTransfer
 * 
 * Token de autenticaci&oacute;n que se entrega al usuario al iniciar sesi&oacute;n.
 */
public class TokenTransfer
{
	private final String token;

	public TokenTransfer(String token)
	{
		this.token = token;
	}

	public String getToken()
	{
		return this.token;
	}
}
