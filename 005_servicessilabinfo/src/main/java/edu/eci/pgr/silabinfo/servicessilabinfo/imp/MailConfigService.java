package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.MailMessage;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IFileService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IMailConfigService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Textos de los correos, guardados en el archivo de propiedades indicado por mailMessagesFile.
 * Cada clave es un tipo de correo: los nombres de MailEventTypeEnum (CREATE_ADVISOR,
 * REJECT_APPLY) y NEW_USER, ASSIGN_ADVISOR, DEASSIGN_ADVISOR y FOOTER (pie comun a todos los
 * correos). Los textos llevan marcadores como {name} o {call} que MailService reemplaza.
 */
@Component
@Qualifier("mailConfigService")
public class MailConfigService implements IMailConfigService {

	public static final String NEW_USER = "NEW_USER";
	public static final String ASSIGN_ADVISOR = "ASSIGN_ADVISOR";
	public static final String DEASSIGN_ADVISOR = "DEASSIGN_ADVISOR";
	public static final String FOOTER = "FOOTER";

	/**
	 * Marcador de la forma {nombre} dentro de un texto.
	 */
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)\\}");

	@Value("#{configuration['mailMessagesFile']}")
	private String MAIL_MESSAGES_FILE;

	@Autowired
	@Qualifier("fileService")
	private IFileService fileService;

	@Override
	public MailMessage getAttributeMessage(String mailEventTypeMessage) throws ExceptionService, IOException {
		String content = mailEventTypeMessage == null ? null : fileService.getProperty(MAIL_MESSAGES_FILE, mailEventTypeMessage);
		if (content == null) {
			throw new ExceptionService(" No existe un mensaje de correo para el tipo indicado. ");
		}
		MailMessage mailMessage = new MailMessage(content, getPlaceholders(content));
		mailMessage.setAttribute(mailEventTypeMessage);
		return mailMessage;
	}

	@Override
	public void setAttributeMessage(MailMessage mailMessage) throws ExceptionService, IOException {
		// Solo se cambian los tipos de correo que ya existen en el archivo.
		if (mailMessage == null || mailMessage.getContent() == null) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		getAttributeMessage(mailMessage.getAttribute());
		fileService.setProperty(MAIL_MESSAGES_FILE, mailMessage.getAttribute(), mailMessage.getContent());
	}

	/**
	 * Marcadores que usa el texto, en orden de aparicion y sin repetir, por ejemplo [{name}, {call}].
	 */
	private List<String> getPlaceholders(String content) {
		List<String> attributes = new ArrayList<String>();
		Matcher matcher = PLACEHOLDER.matcher(content);
		while (matcher.find()) {
			if (!attributes.contains(matcher.group())) {
				attributes.add(matcher.group());
			}
		}
		return attributes;
	}

}
