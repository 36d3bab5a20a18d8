/*
 * Looks users up by user name and replaces a user's photo with the full contents of a stream, on
 * top of the inherited CRUD operations. updateUserPhoto reads the stream into a byte array with
 * getBytes, then writes it with a bulk HQL update.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOUser;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOUserHibernate")
public class DAOUserHibernate extends DAOHibernateGeneric<User, Integer> 
                                             implements IDAOUser{
	
	//...................................ATRIBUTOS ...................................................................
	
	/** Actualizacion de la foto del aspirante en formato BLOB */
	private static final String UPDATE_USER_PHOTO = "UPDATE User set photo = :photo WHERE idUser = :idUser";
	
	@Autowired
	private SessionFactory sessionFactory;
	
	//.................................................. CONSTRUCTOR ..................................................
	
	/** Constructor por defecto de la clase */
	public DAOUserHibernate(){
		
		super(User.class);
		
	};
	
	//........................................ METODOS ............................................................

	
	@Override
	public User getUserByUserName(String userName) throws DomainException {
		
		StringBuilder jpql = new StringBuilder();
		jpql.append(" FROM User ").append(" WHERE userName = :userName ");
		
		Query query = getSessionFactory().getCurrentSession().createQuery(
				jpql.toString());

		query.setParameter("userName", userName);
		List<User> list = query.list();


		// An unknown user name raises DomainException with code -1; with duplicate names, the
		// first row returned is used.
		if (list.size() <= 0)
			throw new DomainException(-1,
					" No se encontraron registros asociados. ");

		return list.get(0);	
	
		
	};
	
	@Override
	public void updateUserPhoto(int userId, InputStream photo)
			throws DomainException, java.io.IOException {
		
		// The whole stream is read into memory before the query is built. The stream is not closed
		// here, so the caller keeps ownership.
		byte[] blobFile = getBytes(photo);
		
		Query query = getSessionFactory().getCurrentSession().createQuery(
				UPDATE_USER_PHOTO);

		query.setParameter("photo", blobFile);
		query.setParameter("idUser", userId);

		// As a bulk update, this changes the row directly and does not refresh a User already
		// loaded in the session.
		query.executeUpdate();
	};
	
	/** Lee todo el contenido del flujo y lo retorna como arreglo de bytes */
	public static byte[] getBytes(InputStream is) throws IOException{
		
		byte[] buf;
		int size=1024;
		
		// Generic streams are copied in 1024-byte chunks until read returns -1; a 2500-byte stream
		// takes reads of 1024, 1024 and 452 bytes.
		if(!( is instanceof ByteArrayInputStream )){
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			buf = new byte[size];
			int len;
			
			while((len=is.read(buf,0,size))!=-1){
				
				bos.write(buf,0,len);
				
			};
			
			buf=bos.toByteArray();
			
		}
		else{
			
		// For a ByteArrayInputStream, available reports exactly the unread bytes, so one read of
		// that size fills the array.
		size=is.available();
		buf= new byte[size];
		is.read(buf,0,size);
		
		};
		
		return buf;
		
	};

}
