/*
 * Servlet filter that authenticates each request from its X-Auth-Token header. During
 * initialisation it copies the configured secret and validity into the static TokenUtils, which
 * token creation and checking elsewhere rely on. For each request it extracts the user name from
 * the token, loads that user, validates the token against the loaded details and, only on success,
 * puts an authentication in the SecurityContextHolder. The chain always continues afterwards.
 */
package edu.eci.pgr.silabinfo.security;

import edu.eci.pgr.silabinfo.servicessilabinfo.imp.UserService;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.GenericFilterBean;

/**
 * Clase AuthenticationTokenProcessingFilter
 * 
 * Lee el token de la cabecera X-Auth-Token y, si es v&aacute;lido, deja al
 * usuario autenticado en el contexto de seguridad. Sin token o con un token
 * inv&aacute;lido la petici&oacute;n sigue como an&oacute;nima.
 */
@Component("authenticationTokenProcessingFilter")
public class AuthenticationTokenProcessingFilter extends GenericFilterBean
{
	private static final Logger LOG = Logger.getLogger(AuthenticationTokenProcessingFilter.class);

	public static final String TOKEN_HEADER = "X-Auth-Token";

	/**
	 * Both values come from the configuration map; per TokenUtils the validity is in milliseconds.
	 */
	@Value("#{configuration['token.secret']}")
	private String tokenSecret;

	@Value("#{configuration['token.validity']}")
	private long tokenValidity;

	@Autowired
	private UserDetailsService userDetailsService;

	/**
	 * Runs once when the filter bean is initialised. Until then TokenUtils.secret is null and
	 * computeSignature would fail on secret.getBytes.
	 */
	@Override
	protected void initFilterBean() throws ServletException
	{
		// TokenUtils es estático: recibe aquí la llave y la vigencia
		TokenUtils.configure(this.tokenSecret, this.tokenValidity);
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
		String authToken = ((HttpServletRequest) request).getHeader(TOKEN_HEADER);
		// Returns null for a missing header or one without two colons after position 0, which
		// skips authentication entirely.
		String userName = TokenUtils.getUserNameFromToken(authToken);

		if (userName != null)
		{
			try
			{
				// Loading by name only finds the account. validateToken then checks that the name
				// matches, that the expiry has not passed, and that the HMAC over the currently
				// stored password matches.
				UserDetails userDetails = this.userDetailsService.loadUserByUsername(userName);
				if (TokenUtils.validateToken(authToken, userDetails))
				{
					// The cast expects the UserDetailsService to return
					// UserService.UserDetailsWrapper. Credentials are null because the token has
					// already proved the identity.
					SecurityContextHolder.getContext().setAuthentication(new AuthenticationTokenProcessingFilterWrapper((UserService.UserDetailsWrapper) userDetails, null));
				}
			}
			catch (UsernameNotFoundException e)
			{
				// A token naming an unknown user is only logged at debug level; the request goes
				// on as anonymous.
				LOG.debug("Token de un usuario inexistente: " + userName);
			}
		}

		// Reached in every case. Whether an anonymous request is refused is decided further along
		// the chain, not in this filter.
		chain.doFilter(request, response);
	}
}
