/*
 * Spring Security PermissionEvaluator contract, widened so implementations also hand out a
 * ClassPathXmlApplicationContext to callers.
 */
package edu.eci.pgr.silabinfo.security;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.security.access.PermissionEvaluator;

public interface SilabinfoPermissionEvaluatorInterface extends
		PermissionEvaluator {
	
	public ClassPathXmlApplicationContext getPermissionEvaluatorContext();

}
