package edu.eci.pgr.silabinfo.servicessilabinfo.imp;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate.DAOUserHibernate;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Permission;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.FacultyEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.GeneralEnumClass;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.MailEventTypeEnum;
import edu.eci.pgr.silabinfo.entitiessilabinfo.util.UserStateEnum;
import edu.eci.pgr.silabinfo.servicesexceptionsilabinfo.ExceptionService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IMailService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IProfileService;
import edu.eci.pgr.silabinfo.servicessilabinfo.interfaces.IUserService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.mail.MessagingException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.password.StandardPasswordEncoder;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Encapsula la lógica del negocio pertinente a un usuario.
 */
@Component
@Qualifier(value = "userService")
public class UserService implements IUserService, UserDetailsService {

	/*
	 * Atributos obtenidos a partir de la configuración única del sistema
	 */
	@Value("#{configuration['studentProfileId']}")
	private int STUDENT_PROFILE_ID;
	@Value("#{configuration.teacherProfileId}")
	private int TEACHER_PROFILE_ID;
	@Value("#{configuration.userDefaultPhotoPath}")
	private String USER_DEFAULT_PHOTO_PATH;
	@Value("#{configuration.rootPhotoPathDataBase}")
	private String ROOT_PHOTO_PATH_DATA_BASE;
	@Value("#{configuration.rootPhotoPath}")
	private String ROOT_PHOTO_PATH;

	/**
	 * Inyecta el DAO que permite el acceso a ruta de datos de {@link User}.
	 */
	@Autowired
	@Qualifier("DAOUserHibernate")
	public DAOUserHibernate DAOUser;

	/**
	 * Inyecta el servicio de envío de correos.
	 */
	@Autowired
	@Qualifier("mailService")
	private IMailService mailSessionService;
	/**
	 * Inyección del modulo de encriptación.
	 */
	@Autowired
	@Qualifier("passwordEncoder")
	private StandardPasswordEncoder passwordEncoder;
	/**
	 * Inyecta el servicio que permite el acceso a los perfiles.
	 */
	@Autowired
	private IProfileService profileService;

	/**
	 * Overwrites the caller's password and photo. The record must carry the raw password, because
	 * it is replaced by its encoded form. Saving the same object twice would encode the hash
	 * again.
	 */
	@Override
	@Transactional
	public int save(User record) throws ExceptionService {

		/*
		 * Codifica la contraseña del usuario
		 */
		record.setPassword(passwordEncoder.encode(record.getPassword()));

		/*
		 * Asigna una foto por defecto al usuario al ser creado
		 */
		record.setPhoto(USER_DEFAULT_PHOTO_PATH);

		/*
		 * Guarda el usuario
		 */
		return DAOUser.save(record);
	}

	@Override
	@Transactional
	public User find(int idUser) throws ExceptionService {

		// The returned user stays attached to the open session. updateUserPhoto relies on this,
		// since it sets the photo without calling update.
		return DAOUser.find(idUser);
	}

	@Override
	@Transactional
	public void update(User user) throws ExceptionService {

		DAOUser.update(user);

	}

	 /**
	  * Writes the upload to ROOT_PHOTO_PATH plus the id plus ".png" (user 7 gives "...7.png"),
	  * replacing any earlier file. Then it stores the database-side path on the user.
	  */
	 @Override 
	 @Transactional
	public void updateUserPhoto(int userId, InputStream photo)
			throws ExceptionService, IOException, DomainException {

		/*
		 * Flujo de bytes para guardar la foto en la locación especificada
		 */
		OutputStream outputStream = new FileOutputStream(ROOT_PHOTO_PATH+ userId + ".png");
		byte[] b = new byte[2048];
		int length;
		// read may return fewer than 2048 bytes, so only the first length bytes of the buffer are
		// written each time.
		try {
			while ((length = photo.read(b)) != -1) {
				outputStream.write(b, 0, length);
			}
			outputStream.flush();
		} finally {
			/*
			 * Libera recursos, también si falla la lectura o la escritura
			 */
			photo.close();
			outputStream.close();
		}

		/*
		 * Actualiza en la base datos la ruta donde se encuentra la foto
		 * (Automáticamente lo actualiza ya que el usuario se encuentra cargado
		 * en la sesión de Hibernate, esto porque el objeto fue consultado con
		 * el método "find") por lo tanto si se ejecuta dos veces el método se
		 * ejecutarían dos sentencias UPDATE, en la primera se actualiza en BD
		 * la nueva ruta, en la segunda ya no se actualizaría ningún registro
		 * pues el objeto en sesión es idéntico al que está en BD.
		 */
		
		find(userId).setPhoto(ROOT_PHOTO_PATH_DATA_BASE + userId + ".png");

	}

	@Override
	@Transactional
	public void updatePassword(User user, String password)
			throws ExceptionService {

		user.setPassword(passwordEncoder.encode(password));
		DAOUser.update(user);

	}

	@Override
	@Transactional
	public List<User> getAll() throws ExceptionService {

		List<User> users = DAOUser.findAll();
		for (User user : users) {
			if(user.getProfile()!=null){
				// The result is discarded. The call exists only to touch each profile's
				// permissions while the transaction is still open.
				user.getProfile().getPermissions();
			}
		}
		return users;
	}

	@Override
	@Transactional
	public void blockUser(User user) throws ExceptionService {
		// This always throws the unchecked UnsupportedOperationException, not ExceptionService.
		throw new UnsupportedOperationException(" La operación no es soportada por Silabinfo. ");
	}

	@Override
	@Transactional
	public void delete(int userId) throws ExceptionService {
		
		// Ids of zero or below are rejected before any query is made.
		if (userId <= 0) {
			throw new ExceptionService("El registro no es válido. ");
		}
		User user = DAOUser.find(userId);
		DAOUser.delete(user);
	}

	@Override
	@Transactional
	public void removeUser(int userId) throws ExceptionService {

		/*
		 * Verifica que la información sea correcta
		 */
		if (userId <= 0) {
			throw new ExceptionService("El registro no es válido. ");
		}

		/*
		 * Consulta el usuario.
		 */
		User user = DAOUser.find(userId);

		/*
		 * Cambia el estado y guarda el cambio.
		 */
		user.setState(UserStateEnum.DELETED);
		// This is a soft delete: the row is kept and only the state changes. That makes every
		// status check in UserDetailsWrapper return false. delete, by contrast, removes the row.
		DAOUser.save(user);
	}

	@Override
	@Transactional
	public User getUser(String userName) throws ExceptionService {
		// Only null is rejected here; an empty name still goes to the DAO.
		if (userName == null) {
			throw new ExceptionService("El parámetro es inválido. ");
		}
		return DAOUser.getUserByUserName(userName);
	}

	@Transactional
	public UserDetails loadUserByUsername(String userName)
			throws UsernameNotFoundException {
		try {
			if (userName == null) {
				throw new UsernameNotFoundException(
						"El parámetro es inválido. ");
			}
			User user = getUser(userName);
			return new UserDetailsWrapper(user);
		} 
		catch (Exception e) {
			// Every failure, including the null-name case above, reaches Spring Security as
			// UsernameNotFoundException. The message holds the cause of the caught exception,
			// which may be null.
			throw new UsernameNotFoundException(" Error al cargar la información del usuario "
					+ e.getCause());
		}
	}

	
	/**
	 * Encapsula la información relacionada con la autenticación de
	 * {@link User} para la implementación de la interfaz sugerida por
	 * spring security {@link UserDetails}.
	 */
	public class UserDetailsWrapper implements UserDetails {
		/**
		 * This authority is granted only to users who have accepted the usage agreement.
		 */
		private String userAggrementPermission= "userAggrementPermission";
		private User user;

		public UserDetailsWrapper(User user) {
			this.user = user;
		}
		
		public Collection<? extends GrantedAuthority> getAuthorities() {
			LinkedList<GrantedAuthority> authorities = new LinkedList<GrantedAuthority>();

			if (user.getProfile() != null) {
				/*
				 * Añade lo permisos agregados al perfil.
				 */
				for (Permission permission : user.getProfile().getPermissions()) {
					authorities.add(new SimpleGrantedAuthority(permission
							.getPermissionName()));
				}
				
				/*
				 * Añade el nombre del perfil como un permiso.
				 */
				authorities.add(new SimpleGrantedAuthority(user.getProfile().getName()));
			}
			
			/*
			 * En caso de que el usuario halla aceptado el acuerdo del uso del sistema
			 * se le añade el permiso correspondiente.
			 */
			if(user.isUserAggrement()){
				
				authorities.add(new SimpleGrantedAuthority(userAggrementPermission));
			}
			
			/*
			 * Añade el nombre del usuario como un permiso.
			 */
			authorities.add(new SimpleGrantedAuthority(user.getUserName()));
			
			return authorities;
		}

		public String getPassword() {
			return user.getPassword();
		}

		public String getUsername() {
			return user.getUserName();
		}

		public boolean isAccountNonExpired() {
			// All four account checks share one rule: only ACTIVE users pass.
			return user.getState().equals(
					UserStateEnum.ACTIVE);
		}

		public boolean isAccountNonLocked() {
			return user.getState().equals(
					UserStateEnum.ACTIVE);
		}

		public boolean isCredentialsNonExpired() {
			return user.getState().equals(
					UserStateEnum.ACTIVE);
		}

		public boolean isEnabled() {
			return user.getState().equals(UserStateEnum.ACTIVE);
		}
		
	}

	@Override
	@Transactional
	public int createUserByProfile(String mail, String password) throws ExceptionService, MessagingException {
		
		String mailUserName = mailSessionService.getEmailUserName(mail);
		
		/*
		 * Crea el objeto user con algunos atributos por defecto.
		 */
		User user = new User(null, mailUserName, " ", mailUserName, mail,	password, " ", UserStateEnum.ACTIVE, mail, 
							 FacultyEnum.INGENIERIA_SISTEMAS, " ", "photo");
		
		/*
		 * Determina si el usuario es de tipo estudiantes o profesor/administrador y selecciona el
		 * perfil correspondiente.
		 */
		String emailTail = mail.substring(mail.indexOf("@"), mail.length());
		if(IMailService.STUDENT_MAIL.equals(emailTail)){
			
			user.setProfile(profileService.findProfile(STUDENT_PROFILE_ID));
		}
		else if(IMailService.NORMAL_MAIL.equals(emailTail)){
			
			user.setProfile(profileService.findProfile(TEACHER_PROFILE_ID));
		}
		else{
			// Any other domain stops here, before the user is saved or any mail is sent.
			throw new ExceptionService("Error al enviar correo electrónico. ");
		}
		
		/*
		 * Guarda el usuario.
		 */
		int idUser = save(user);
		
		/*
		 * Envía la notificación al correo registrado.
		 */
		mailSessionService.sendNewUserMail(user);
		
		// The notification is sent only after save succeeded, and save replaced the " photo"
		// placeholder with the default photo path.
		return idUser;	
	}

	@Override
	public List<GeneralEnumClass> getUserStatus() {

		List<GeneralEnumClass> states = new ArrayList<GeneralEnumClass>();
		// The enum ordinal serves as the id, so reordering UserStateEnum constants changes the ids
		// clients receive.
		for (UserStateEnum state : Arrays.asList(UserStateEnum.values())) {
			states.add(new GeneralEnumClass(state.ordinal(), state.name(),
					state.getNameToDisplay()));
		}

		return states;
	}

	@Override
	@Transactional
	public void updateUserProfile(User user, int profileId) throws ExceptionService, DomainException {
		
		/*
		 * Busca el nuevo perfil y lo asigna al usuario.
		 */
		user.setProfile(profileService.findProfile(profileId));
		
		/*
		 * Actualiza el usuario.
		 */
		this.update(user);
	}

	@Override
	@Transactional
	public void sendMailUser(User user, String callName, MailEventTypeEnum eventType, Date startDate, 
							 Date finishDate) throws ExceptionService, MessagingException {
		
		// Event types other than these two send nothing and raise no error.
		switch (eventType) {
		
			case CREATE_ADVISOR:
				mailSessionService.sendNewAdvisorMail(user, callName, startDate, finishDate);
				break;
			case REJECT_APPLY:
				mailSessionService.sendRejectApplyMail(user, callName);
				break;
			default:
				break;
		}
	}

	@Override
	@Transactional
	public List<GeneralEnumClass> getUserFaculty() throws ExceptionService {
		List<GeneralEnumClass> faculties = new ArrayList<GeneralEnumClass>();
		// Ids come from FacultyEnum ordinals, so reordering its constants changes them.
		for (FacultyEnum faculty : Arrays.asList(FacultyEnum.values())) {
			faculties.add(new GeneralEnumClass(faculty.ordinal(), faculty.name(),
					faculty.getNameToDisplay()));
		}
		return faculties;
	}
}
