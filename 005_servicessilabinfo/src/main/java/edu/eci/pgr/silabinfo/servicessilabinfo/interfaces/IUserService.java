package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.MailEventTypeEnum;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import javax.mail.MessagingException;

/**
 * User service
 * 
 *
 */
public interface IUserService {

	/**
	 * Persist a user
	 * 
	 * @param user
	 * @return int id
	 * @throws ExceptionService
	 */
	public int save(User user) throws ExceptionService;

	/**
	 * Find a user
	 * 
	 * @param id
	 *            of User
	 * @return User
	 * @throws ExceptionService 
	 */
	public User find(int id) throws ExceptionService;

	/**
	 * update a user
	 *  
	 * @param user
	 * @exception ExceptionService
	 */
	public void update(User user) throws ExceptionService;

	/**
	 * only update user password
	 * 
	 * @param user
	 * @param newPassword
	 * @throws ExceptionService
	 */
	public void updatePassword(User user, String newPassword) throws ExceptionService;

	/**
	 * gets all users
	 * 
	 * @return List 
	 * @throws ExceptionService 
	 */
	public List<User> getAll() throws ExceptionService;

	/**
	 * Takes the User object, while delete and removeUser take only an int identifier.
	 */
	public void blockUser(User user) throws ExceptionService;

	public void delete(int userId) throws ExceptionService;

	public void removeUser(int id) throws ExceptionService;

	/**
	 * Looks up by username rather than by the int identifier used by find.
	 */
	public User getUser(String username) throws ExceptionService;
	
	/**
	 * Returns the new user's int identifier. MessagingException is declared separately, so a mail
	 * failure reaches the caller apart from ExceptionService.
	 */
	public int createUserByProfile(String mail, String password) throws ExceptionService, MessagingException;

	/**
	 * gets status taken from enum class
	 * 
	 * @return statuses list
	 */
	public List<GeneralEnumClass> getUserStatus();

	/**
	 * Photo content arrives as an InputStream, and failures reading it surface as IOException.
	 */
	public void updateUserPhoto(int id, InputStream file) throws ExceptionService, IOException, DomainException;

	/**
	 * The profile is given by int identifier, not as a Profile object.
	 */
	public void updateUserProfile(User user, int profileId) throws ExceptionService, DomainException;

	public void sendMailUser(User user, String callName, MailEventTypeEnum eventType, Date startDate, Date finishDate)
			throws ExceptionService, MessagingException;

	/**
	 * gets faculties taken from enum class
	 * 
	 * @return faculties list
	 */
	public List<GeneralEnumClass> getUserFaculty() throws ExceptionService;

}
