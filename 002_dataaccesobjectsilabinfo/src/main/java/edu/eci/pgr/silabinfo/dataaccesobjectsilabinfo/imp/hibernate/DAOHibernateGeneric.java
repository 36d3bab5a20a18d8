/*
 * Generic Hibernate data access base that every entity DAO here extends. A subclass passes its
 * entity class to the constructor, and the inherited methods use that class with the
 * Spring-injected SessionFactory through getCurrentSession, so callers need a session bound to the
 * current context. Hibernate failures are rethrown as DomainException, and findByFilter builds an
 * HQL equality query from a list of filters.
 */
package edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.imp.hibernate;

import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.DAO;
import edu.eci.pgr.silabinfo.dataaccesobjectsilabinfo.interfaces.Filter;
import edu.eci.pgr.silabinfo.domainexceptionssilabinfo.DomainException;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class DAOHibernateGeneric<T extends Serializable, PK extends Serializable> 
        
                    implements DAO<T,PK>{
	
	//.................................. ATRIBUTOS .........................................
	
	/** Clase de dominio sobre la cual se realizará la operacion */
	private Class<T> baseClass;
	
	/** Funcionalidad de session de hibernate */
	@Autowired 
	private SessionFactory sessionFactory; 
	
	//............................................CONSTRUCTORES ..........................................
	
	public DAOHibernateGeneric(Class<T> baseClass){
		
		// The no-argument constructor leaves this null, so subclasses must use this constructor
		// for the inherited queries to know their target; each subclass shown does.
		this.baseClass = baseClass;
	}
	
	/**Constructor con acceso para instancias hijas*/
	public DAOHibernateGeneric(){
	};
	
	
	//.............................................METODOS ..................................................

	
	@Override
	public T find(PK id) {
		
		try{
			
			Session session = sessionFactory.getCurrentSession();
			// Hibernate's get returns null when no row has this id, so callers must handle a null
			// result rather than an exception.
			return session.get(this.baseClass,id);
			
		}catch(HibernateException e){
			
			throw new DomainException(new StringBuilder(" Error al cargar una instancia de : ")
			.append(baseClass.getName()).append(" , Id:").append(id.toString()).toString(),e);
			
		}
	}
	
	@Override
	public List<T> findAll(){
		
		try{

			Criteria criteria=sessionFactory.getCurrentSession()
					.createCriteria(this.baseClass);
			
			// Eagerly joined associations can repeat a root entity once per child row; this
			// transformer collapses those repeats so each entity appears once.
			criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
			
			return (List<T>) criteria.list();
			
		}catch(HibernateException e){
			
			throw new DomainException(new StringBuilder(" Error al cargar todas las instancias de : ")
                       .append(baseClass.getName()).toString(),e);
			
		}
		
	}
	
	
	/**{@inheritDoc DAO#save(Object)}**/
	@Override
	public PK save(T entity){
		try{
			
			// Hibernate returns the generated identifier as Serializable; the cast assumes it
			// matches PK.
			return (PK)sessionFactory.getCurrentSession().save(entity);
			
		}catch(HibernateException e){
			
			// Unlike the other methods, the HibernateException is not passed as the cause; only
			// the text of its cause is appended to the message.
			throw new DomainException(new StringBuilder(" Error al guardar un objeto ")
			                .append(entity.toString()).append(" , ").append(e.getCause()).toString());
			
		}
	}
	
	@Override
	public void update(T entity){
		
		try{

			sessionFactory.getCurrentSession().update(entity);
			
		}catch(HibernateException e){
			
			throw new DomainException(new StringBuilder(" Error al guardar un objeto ")
			          .append(entity.toString()).toString(), e);
			
		}
	}
	
	/**
	 * Por defecto no realiza eliminacion de un objeto de ninguna clase, para
	 * cambiar esta funcionalidad reimplementar el método en la clase que lo requiere.
	 **/
	@Override
	public void remove(Long id){
		
		throw new UnsupportedOperationException(" La operación todavía no es soportada por Silabinfo. ");
	}


	@Override
	public void delete(T entity) {
		
		try{

			// Any Exception is caught here, not only HibernateException, and is wrapped with the
			// class name and the entity's toString.
			sessionFactory.getCurrentSession().delete(entity);

		}catch(Exception e){
			
			throw new DomainException(new StringBuilder(" Error al eliminar un objeto ")
			              .append(baseClass.getName())
			              .append(" ,Id:").append(entity.toString()).toString(),e);
			
		}	
	}
	
	/** Construye una consulta con las condiciones de igualdad de los filtros unidas por AND */
	@Override
	public List<T> findByFilter(List<Filter> filters){
		
		// For filters (name, "a") and (active, true) on entity X, this builds "from X where name =
		// :param0 AND active = :param1", with X as the fully qualified class name. An empty list
		// yields "from X" and so returns every row.
		StringBuilder queryDefinition = new StringBuilder("from ")
		                              .append(this.baseClass.getName()).append(filters.isEmpty() ? "" : " where ");
		
		boolean afterFirst = false;
		int index = 0;
		
		for(Filter f:filters){
			
			queryDefinition.append(afterFirst?" AND ":"")
			       .append(f.paramName).append(" = :param").append(index++);
			
			afterFirst = true;
		}
		
		Query query = this.getSessionFactory().getCurrentSession()
				                      .createQuery(queryDefinition.toString());
		
		// The counter restarts so the second pass binds values in the same order and under the
		// same param names that the first pass wrote.
		index = 0;
		for(Filter f:filters){
			query.setParameter("param" + index++, f.value);
		}
		
		return query.list();
		
		
	}

	/**
	 * @param sessionFactory the sessionFactory to set
	 */
	public void setSessionFactory(SessionFactory sessionFactory) {
		// Allows wiring the factory without autowiring. A subclass that declares its own
		// sessionFactory field does not change this one, which is what getSessionFactory returns.
		this.sessionFactory = sessionFactory;
	}

	/**
	 * @return the sessionFactory
	 */
	protected SessionFactory getSessionFactory() {
		return sessionFactory;
	}


}
