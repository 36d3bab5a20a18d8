/*
 * Loads a Profile by numeric id through an HQL query on idProfile, instead of the inherited find,
 * and touches its permissions before returning it. A missing profile is reported by a
 * DomainException with code -1. Hibernate failures are rewrapped with a message naming Profile.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOPermission;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.IDAOProfile;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;
import edu.eci.pgr.silabinfo.entitiessilabinfo.Profile;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Qualifier(value="DAOProfileHibernate")
public class DAOProfileHibernate extends DAOHibernateGeneric<Profile, Integer> 
                                         implements IDAOProfile{
	
	//....................................................ATRIBUTOS ...............................................
	
	/** Consulta para buscar un perfìl con sus permisos asociados */
	private static final String FIND_PROFILE = "from Profile as p where p.idProfile = :idProfile";
	
	/**Obejto que permite obtener la sesión actuañ */
	@Autowired
	private SessionFactory sessionFactory;
	
	@Autowired
	@Qualifier(value="DAOPermissionHibernate")
	private IDAOPermission daoPermission;
	
	//................................................. CONSTRUCTOR .............................................

	public DAOProfileHibernate(){
		
		super(Profile.class);
		
	}
	
	//................................................. MÈTODOS .................................................
	
	@Override
	public Profile find(int idProfile) {
		
		try {
			
			Profile profile=null;
			
			// Uses this class's own injected sessionFactory field, not the inherited one returned
			// by getSessionFactory.
			Query query = sessionFactory.getCurrentSession().createQuery(FIND_PROFILE);
			
			query.setParameter("idProfile", idProfile);
			
			List<Profile> list = query.list();
			
			// If several rows match, only the first is used.
			if(list.size() > 0) profile = list.get(0);
			else 
				throw new DomainException(-1);
				
			
			// The return value is discarded; the getter is called while the session is still open.
			profile.getPermissions();
			
			return profile;
			
			
			
		} catch (HibernateException e) {
			
			// The message carries no id, and the cause text follows "Profile" with no separator.
			// The original exception is not chained.
			throw new DomainException(new StringBuilder(" Error al cargar una instancia de : ")
            .append(" Profile").append(e.getCause()).toString());
			
		}
		
	}

}
