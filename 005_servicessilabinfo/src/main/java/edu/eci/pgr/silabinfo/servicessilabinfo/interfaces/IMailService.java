/*
 * Declares outgoing mail operations: a generic send of a SilabinfoMessage plus event-specific
 * sends for new users, new advisors, rejected applications and advisor assignment and
 * deassignment, next to e-mail checks and user-name extraction.
 */
package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.SilabinfoMessage;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.util.Date;

import javax.mail.MessagingException;

/**
 * Service that manage the group of mails
 * 
 *
 */
public interface IMailService {

	/**
	 * Interface fields are implicitly public static final, so these two domain suffixes are
	 * constants shared by every implementation.
	 */
	public static final String STUDENT_MAIL = "@mail.school.example";
	public static final String NORMAL_MAIL = "@school.example";

	/**
	 * Returns a boolean for an e-mail and password pair; failures surface as ExceptionService.
	 */
	public boolean check(String email, String password) throws ExceptionService;

	public boolean validateECIMail(String mail) throws ExceptionService;

	public String getEmailUserName(String email) throws ExceptionService;

	public void sendEmail(SilabinfoMessage message) throws ExceptionService, MessagingException;

	public void sendNewUserMail(User user) throws ExceptionService, MessagingException;

	/**
	 * The call is passed here by name, whereas the assign and deassign mails take an
	 * Activity object.
	 */
	public void sendNewAdvisorMail(User user, String callName, Date startDate, Date endDate)
			throws ExceptionService, MessagingException;

	public void sendRejectApplyMail(User user, String callName) throws ExceptionService, MessagingException;

	/**
	 * Assign and deassign take the same Activity and Advisor pair, so a caller can send either one
	 * with identical arguments.
	 */
	public void sendAssignAdvisorMail(Activity activity, Advisor advisor) throws ExceptionService, MessagingException;

	public void sendDeassignAdvisorMail(Activity activity, Advisor advisor) throws ExceptionService, MessagingException;

}
