package edu.eci.pgr.silabinfo.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.crypto.codec.Hex;

/**
 * Clase TokenUtils
 * 
 * Crea y valida los tokens de sesi&oacute;n con la forma
 * usuario:expiracion:firma, donde la firma es un HMAC-SHA256 en hexadecimal
 * sobre el usuario, la expiraci&oacute;n (milisegundos) y la contrase&ntilde;a
 * codificada del usuario, con la llave token.secret de la configuraci&oacute;n.
 * El token deja de servir al vencer o al cambiar la contrase&ntilde;a.
 */
public class TokenUtils
{
	private static final String ALGORITHM = "HmacSHA256";

	/**
	 * Llave y vigencia (ms) del token; las asigna el filtro de autenticaci&oacute;n
	 * al iniciar la aplicaci&oacute;n.
	 */
	private static String secret;

	private static long validity;

	private TokenUtils()
	{
	}

	public static void configure(String tokenSecret, long tokenValidity)
	{
		secret = tokenSecret;
		validity = tokenValidity;
	}

	public static String createToken(UserDetails userDetails)
	{
		long expires = System.currentTimeMillis() + validity;

		StringBuilder tokenBuilder = new StringBuilder();
		tokenBuilder.append(userDetails.getUsername());
		tokenBuilder.append(":");
		tokenBuilder.append(expires);
		tokenBuilder.append(":");
		tokenBuilder.append(computeSignature(userDetails.getUsername(), expires, userDetails.getPassword()));

		return tokenBuilder.toString();
	}

	/**
	 * Retorna el nombre de usuario del token o null si el token no tiene la
	 * forma esperada.
	 */
	public static String getUserNameFromToken(String authToken)
	{
		if (authToken == null)
		{
			return null;
		}
		int signatureIndex = authToken.lastIndexOf(':');
		if (signatureIndex <= 0)
		{
			return null;
		}
		int expiresIndex = authToken.lastIndexOf(':', signatureIndex - 1);
		if (expiresIndex <= 0)
		{
			return null;
		}

		return authToken.substring(0, expiresIndex);
	}

	/**
	 * Valida que el token pertenezca al usuario, no haya vencido y que su
	 * firma corresponda.
	 */
	public static boolean validateToken(String authToken, UserDetails userDetails)
	{
		String userName = getUserNameFromToken(authToken);
		if (userName == null || !userName.equals(userDetails.getUsername()))
		{
			return false;
		}

		int signatureIndex = authToken.lastIndexOf(':');
		long expires;
		try
		{
			expires = Long.parseLong(authToken.substring(userName.length() + 1, signatureIndex));
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		if (expires < System.currentTimeMillis())
		{
			return false;
		}

		String signature = authToken.substring(signatureIndex + 1);
		String expected = computeSignature(userName, expires, userDetails.getPassword());

		return MessageDigest.isEqual(signature.getBytes(StandardCharsets.UTF_8), expected.getBytes(StandardCharsets.UTF_8));
	}

	private static String computeSignature(String userName, long expires, String password)
	{
		StringBuilder signatureBuilder = new StringBuilder();
		signatureBuilder.append(userName);
		signatureBuilder.append(":");
		signatureBuilder.append(expires);
		signatureBuilder.append(":");
		signatureBuilder.append(password);

		try
		{
			Mac mac = Mac.getInstance(ALGORITHM);
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), ALGORITHM));
			return new String(Hex.encode(mac.doFinal(signatureBuilder.toString().getBytes(StandardCharsets.UTF_8))));
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException("No se pudo firmar el token", e);
		}
	}
}
