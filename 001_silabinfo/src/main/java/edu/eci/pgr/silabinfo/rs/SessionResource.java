/*
 * Exposes REST endpoints under /sessions for signing in, reading the signed-in user, and running
 * text through the encode service. A POST first calls the mail service check. It then loads the
 * user from the user service, or creates it when the lookup fails with status -1. Next it updates
 * the stored password when it no longer matches, and finally authenticates through Spring Security
 * and returns a token. The resulting Authentication is stored in SecurityContextHolder, which the
 * GET of the current user reads back. An ExceptionService from the check, lookup or creation steps
 * surfaces as BadCredentialsException.
 */
package edu.eci.pgr.silabinfo.rs;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entities.TokenTransfer;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.SilabinfoMessage;
import edu.eci.pgr.silabinfo.security.AuthenticatedUserTransfer;
import edu.eci.pgr.silabinfo.security.TokenUtils;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IEncode;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IMailService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IUserService;

import java.util.HashMap;
import java.util.Map;

import javax.mail.MessagingException;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.password.StandardPasswordEncoder;
import org.springframework.stereotype.Component;

/**
 * Clase SessionResource
 * 
 */
@Component
@Path("/sessions")
public class SessionResource
{
	private static final Logger LOG = Logger.getLogger(SessionResource.class);

	/**
	 * Spring Security manager that checks the username and password in login; on rejection it
	 * throws instead of returning.
	 */
	@Autowired
	@Qualifier("authenticationManager")
	private AuthenticationManager authManager;

	@Autowired
	@Qualifier("encodeService")
	private IEncode encodeService;

	/**
	 * Compares the raw form password with the value stored on the user, to decide whether the
	 * stored password must be updated before authenticating.
	 */
	@Autowired
	@Qualifier("passwordEncoder")
	private StandardPasswordEncoder passwordEncoder;

	/**
	 * Supplies the UserDetails that TokenUtils turns into the returned token.
	 */
	@Autowired
	private UserDetailsService userDetailsService;

	@Autowired
	private IUserService userService;

	@Autowired
	private IMailService mailSessionService;

	/**
	 * Crea la sesi&oacute;n y el usuario con un token si no pudo generar el
	 * token lanza un exception
	 * 
	 * @param username
	 * @param password
	 * @return
	 * @throws edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService
	 */
	@POST
	@Produces({ MediaType.APPLICATION_JSON })
	public Response createSession(@FormParam("username") String username, @FormParam("password") String password) throws MessagingException, ExceptionService
	{
		User user = null;
		// An ExceptionService thrown by the mail check, the lookup or user creation is converted
		// into BadCredentialsException, so the caller sees an authentication failure rather than a
		// service error.
		try
		{
			// Valida si existe esa cuenta en el correo eci
			mailSessionService.check(username, password);

			// Valida si el usuario existe en la base de datos
			// Si no existe lo crea
			try
			{
				user = this.userService.getUser(username);
			}
			catch (DomainException e)
			{
				// Status -1 from the lookup is treated as no such user. The user is created with
				// the submitted credentials and read again, so the rest of the method works on a
				// stored record. Any other status is rethrown unchanged.
				if (e.getStatus() == -1)
				{
					this.userService.createUserByProfile(username, password);
					user = this.userService.getUser(username);
				}
				else
				{
					throw e;
				}
			}
		}
		catch (ExceptionService e)
		{
			// Si el usuario no existe se le lanza una excepcion.
			throw new BadCredentialsException(e.getMessage());
		}

		// Se actualiza el password
		if (!this.passwordEncoder.matches(password, user.getPassword()))
		{
			// Runs when the stored value does not match the submitted password, which has just
			// passed the mail check without an exception. The user is reloaded afterwards so later
			// steps see the updated record.
			this.userService.updatePassword(user, password);
			user = this.userService.getUser(username);
		}

		// Authentication runs only after the user record exists and carries the current password;
		// login throws BadCredentialsException if the manager rejects the pair.
		TokenTransfer token = this.login(username, password, user);

		LOG.info(String.format("%s inicia sesión", username));
		// The empty anonymous GenericEntity subclass keeps the generic type for the JAX-RS message
		// writer; the header lists X-extra-header as an allowed request header.
		return Response.status(Response.Status.OK).entity(new GenericEntity<TokenTransfer>(token)
		{
		}).header("Access-Control-Allow-Headers", "X-extra-header").build();
	}

	@GET
	@Produces({ MediaType.APPLICATION_JSON })
	public Response getUser()
	{
		// No authentication in the security context, or Spring Security's anonymous principal
		// string anonymousUser, yields 401 Unauthorized.
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();

		if (authentication == null)
		{
			throw new WebApplicationException(Response.Status.UNAUTHORIZED);
		}
		Object principal = authentication.getPrincipal();
		if ((principal instanceof String) && (((String) principal).equals("anonymousUser")))
		{
			throw new WebApplicationException(Response.Status.UNAUTHORIZED);
		}

		// Any other principal is cast to UserDetails; its username and role map form the response
		// body.
		UserDetails userDetails = (UserDetails) principal;
		AuthenticatedUserTransfer authUser = new AuthenticatedUserTransfer(userDetails.getUsername(), this.createRoleMap(userDetails));

		return Response.status(Response.Status.OK).entity(new GenericEntity<AuthenticatedUserTransfer>(authUser)
		{
		}).header("Access-Control-Allow-Headers", "X-extra-header").build();
	}

	@GET
	@Path("/encode/{message}")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response encodeMessage(@PathParam("message") String message)
	{
		// Delegates to the encode service and returns the result in the credential field of a
		// SilabinfoMessage; decodeMessage does the same with decode.
		String encode = this.encodeService.encode(message);
		SilabinfoMessage silabinfoMessage = new SilabinfoMessage();
		silabinfoMessage.setCredential(encode);
		return Response.status(Response.Status.OK).entity(new GenericEntity<SilabinfoMessage>(silabinfoMessage)
		{
		}).build();
	}

	@GET
	@Path("/decode/{message}")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
	public Response decodeMessage(@PathParam("message") String message)
	{
		String decode = this.encodeService.decode(message);
		SilabinfoMessage silabinfoMessage = new SilabinfoMessage();
		silabinfoMessage.setCredential(decode);

		return Response.status(Response.Status.OK).entity(new GenericEntity<SilabinfoMessage>(silabinfoMessage)
		{
		}).build();
	}

	/**
	 * Maps each granted authority name to TRUE. For example, ROLE_ADMIN and ROLE_USER give
	 * {ROLE_ADMIN=true, ROLE_USER=true}. Duplicate names collapse to one key, and a user with no
	 * authorities gives an empty map.
	 */
	private Map<String, Boolean> createRoleMap(UserDetails userDetails)
	{
		Map<String, Boolean> roles = new HashMap<String, Boolean>();
		for (GrantedAuthority authority : userDetails.getAuthorities())
		{
			roles.put(authority.getAuthority(), Boolean.TRUE);
		}

		return roles;
	}

	/**
	 * Builds a username/password token, authenticates it and stores the result in the security
	 * context. It then issues a token from the UserDetails loaded for the same name.
	 */
	private TokenTransfer login(String userName, String password, User user) throws BadCredentialsException
	{
		try
		{
			// Se crea el token para el usuario
			UsernamePasswordAuthenticationToken authenticationToken = new UsernamePasswordAuthenticationToken(userName, password);

			// Se autentica el usuario
			final Authentication authentication = this.authManager.authenticate(authenticationToken);

			// Se guarda en contexto de seguridad
			SecurityContextHolder.getContext().setAuthentication(authentication);

			// Reached only after authenticate returned, so a token is created only for credentials
			// the manager accepted.
			UserDetails userDetails = this.userDetailsService.loadUserByUsername(userName);
			return new TokenTransfer(TokenUtils.createToken(userDetails));
		}
		catch (BadCredentialsException e)
		{
			throw e;
		}
	}
}
