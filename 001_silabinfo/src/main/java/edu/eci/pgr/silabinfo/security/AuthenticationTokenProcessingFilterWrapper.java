/*
 * Spring Security authentication token whose principal is a UserService.UserDetailsWrapper,
 * granted exactly the authorities that wrapper reports.
 */
package edu.eci.pgr.silabinfo.security;

import edu.eci.pgr.silabinfo.servicessilabinfo.imp.UserService;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

public class AuthenticationTokenProcessingFilterWrapper extends UsernamePasswordAuthenticationToken {

	private static final long serialVersionUID = 6445713199320808859L;

	private UserService.UserDetailsWrapper userDetails;

	public AuthenticationTokenProcessingFilterWrapper(
			UserService.UserDetailsWrapper principal, Object credentials) {
		// The three-argument superclass constructor marks the token authenticated; a null
		// principal fails here when its authorities are read.
		super(principal, credentials, principal.getAuthorities());
		this.userDetails = principal;
	}

}
