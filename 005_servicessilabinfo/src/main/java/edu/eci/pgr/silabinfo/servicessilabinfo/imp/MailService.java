package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Activity;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Advisor;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.MailEventTypeEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.SilabinfoMessage;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IMailConfigService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IMailService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Servicio de correo de la escuela: valida cuentas contra el servidor IMAP y envia los correos
 * por SMTP (sin autenticacion). Los textos vienen de IMailConfigService, con sus marcadores
 * ({name}, {call}, ...) reemplazados, y el pie FOOTER al final.
 */
@Component
@Qualifier("mailService")
public class MailService implements IMailService {

	@Value("#{configuration['mail.host']}")
	private String MAIL_HOST;
	@Value("#{configuration['mail.smtp.port']}")
	private String SMTP_PORT;
	@Value("#{configuration['mail.imap.port']}")
	private String IMAP_PORT;
	@Value("#{configuration['mail.from']}")
	private String MAIL_FROM;

	@Autowired
	@Qualifier("mailConfigService")
	private IMailConfigService mailConfigService;

	/**
	 * Inicia sesion IMAP con el correo completo como usuario. Si el servidor rechaza las
	 * credenciales o no responde lanza ExceptionService; en otro caso devuelve true.
	 */
	@Override
	public boolean check(String email, String password) throws ExceptionService {
		Properties props = new Properties();
		Store store = null;
		try {
			store = Session.getInstance(props).getStore("imap");
			store.connect(MAIL_HOST, Integer.parseInt(IMAP_PORT), email, password);
			return true;
		} catch (AuthenticationFailedException e) {
			throw new ExceptionService(" Usuario o contraseña incorrectos. ", e);
		} catch (MessagingException e) {
			throw new ExceptionService(" No fue posible conectarse con el servidor de correo. ", e);
		} finally {
			if (store != null) {
				try {
					store.close();
				} catch (MessagingException e) {
					// La sesion ya no se usa.
				}
			}
		}
	}

	@Override
	public boolean validateECIMail(String mail) throws ExceptionService {
		return mail != null && (mail.endsWith(STUDENT_MAIL) || mail.endsWith(NORMAL_MAIL));
	}

	/**
	 * Parte del correo anterior a la arroba, por ejemplo "ana.perez" de "ana.perez@school.example".
	 */
	@Override
	public String getEmailUserName(String email) throws ExceptionService {
		if (email == null || email.indexOf('@') < 1) {
			throw new ExceptionService(" La dirección de correo no es válida. ");
		}
		return email.substring(0, email.indexOf('@'));
	}

	@Override
	public void sendEmail(SilabinfoMessage message) throws ExceptionService, MessagingException {
		send(message.getTo(), message.getSubject(), message.getContent());
	}

	/**
	 * El usuario ya esta guardado (su contrasena esta codificada), por lo que el correo no la
	 * incluye.
	 */
	@Override
	public void sendNewUserMail(User user) throws ExceptionService, MessagingException {
		Map<String, String> values = new HashMap<String, String>();
		values.put("name", user.getName());
		values.put("userName", user.getUserName());
		send(user.getMail(), "Bienvenido(a) al laboratorio", text(MailConfigService.NEW_USER, values));
	}

	@Override
	public void sendNewAdvisorMail(User user, String callName, Date startDate, Date endDate)
			throws ExceptionService, MessagingException {
		Map<String, String> values = new HashMap<String, String>();
		values.put("name", user.getName());
		// Sin convocatoria cuando el monitor se crea directamente desde un usuario.
		values.put("call", callName == null ? "ninguna (designación directa)" : callName);
		values.put("startDate", format(startDate));
		values.put("endDate", format(endDate));
		send(user.getMail(), "Designación como monitor(a)", text(MailEventTypeEnum.CREATE_ADVISOR.name(), values));
	}

	@Override
	public void sendRejectApplyMail(User user, String callName) throws ExceptionService, MessagingException {
		Map<String, String> values = new HashMap<String, String>();
		values.put("name", user.getName());
		values.put("call", callName);
		send(user.getMail(), "Resultado de su aplicación a la convocatoria", text(MailEventTypeEnum.REJECT_APPLY.name(), values));
	}

	@Override
	public void sendAssignAdvisorMail(Activity activity, Advisor advisor) throws ExceptionService, MessagingException {
		Map<String, String> values = activityValues(activity, advisor);
		send(advisor.getUser().getMail(), "Asignación a la actividad " + activity.getName(), text(MailConfigService.ASSIGN_ADVISOR, values));
	}

	@Override
	public void sendDeassignAdvisorMail(Activity activity, Advisor advisor) throws ExceptionService, MessagingException {
		Map<String, String> values = activityValues(activity, advisor);
		send(advisor.getUser().getMail(), "Retiro de la actividad " + activity.getName(), text(MailConfigService.DEASSIGN_ADVISOR, values));
	}

	private Map<String, String> activityValues(Activity activity, Advisor advisor) {
		Map<String, String> values = new HashMap<String, String>();
		values.put("name", advisor.getUser().getName());
		values.put("activity", activity.getName());
		values.put("startDate", format(activity.getInitialDate()));
		values.put("endDate", format(activity.getFinalDate()));
		return values;
	}

	/**
	 * Texto configurado para el tipo de correo, con los marcadores reemplazados y el pie al final.
	 */
	private String text(String attribute, Map<String, String> values) throws ExceptionService {
		try {
			String content = mailConfigService.getAttributeMessage(attribute).getContent();
			for (Map.Entry<String, String> value : values.entrySet()) {
				content = content.replace("{" + value.getKey() + "}", value.getValue() == null ? "" : value.getValue());
			}
			return content + "\n\n" + mailConfigService.getAttributeMessage(MailConfigService.FOOTER).getContent();
		} catch (IOException e) {
			throw new ExceptionService(" No fue posible leer los mensajes de correo. ", e);
		}
	}

	private String format(Date date) {
		return date == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(date);
	}

	/**
	 * Envia un correo de texto plano por SMTP, desde la direccion configurada en mail.from.
	 */
	private void send(String to, String subject, String content) throws MessagingException {
		Properties props = new Properties();
		props.put("mail.smtp.host", MAIL_HOST);
		props.put("mail.smtp.port", SMTP_PORT);
		MimeMessage message = new MimeMessage(Session.getInstance(props));
		message.setFrom(new InternetAddress(MAIL_FROM));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		message.setSubject(subject, "UTF-8");
		message.setText(content, "UTF-8");
		message.setSentDate(new Date());
		Transport.send(message);
	}

}
