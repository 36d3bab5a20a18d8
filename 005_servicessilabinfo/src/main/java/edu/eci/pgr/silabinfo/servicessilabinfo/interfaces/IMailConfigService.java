package edu.eci.pgr.silabinfo.servicessilabinfo.interfaces;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.MailMessage;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;

import java.io.IOException;

/**
 * Messages are keyed by a mail event type given as a String. Reading and writing can also fail
 * with IOException.
 */
public interface IMailConfigService {

	/**
	 * Get mail message attribute
	 * 
	 * @param mailEventTypeMessage
	 * @return
	 * @throws IOException 
	 */
	public MailMessage getAttributeMessage(String mailEventTypeMessage) throws ExceptionService, IOException;

	/**
	 * Set mail message attribute
	 * 
	 * @param mailMessage
	 * @throws IOException 
	 */
	public void setAttributeMessage(MailMessage mailMessage) throws ExceptionService, IOException;

}
