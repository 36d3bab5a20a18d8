/*
 * Extends Advisor with a schedule and a list of blogs, stored in the laboratoryadvisor table whose
 * idAdvisor key joins it to the parent's row. Both additions load lazily. The static mappers build
 * a new, detached LaboratoryAdvisor that copies the plain Advisor values, copies the user through
 * User.mapperUser and sets the activities, helps and blogs collections to null.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import edu.eci.pgr.silabinfo.entitiessilabinfo.util.AdvisorStateEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "laboratoryadvisor", catalog = "silabinfo_nuev")
@PrimaryKeyJoinColumn(name = "idAdvisor")
public class LaboratoryAdvisor extends Advisor implements Serializable 
{

	private Schedule schedule;	
	/**
	 * Starts as an empty list so a new advisor returns a non-null list; the two-argument
	 * constructor and setBlogs can replace it with null.
	 */
	private List<Blog> blogs = new ArrayList<Blog>(); 

	public LaboratoryAdvisor() {}
	
	public LaboratoryAdvisor( Schedule schedule) 
	{
		this.schedule = schedule;	
	}
	
	/**
	 * Only the Advisor fields are set; schedule stays null.
	 */
	public LaboratoryAdvisor( User user, AdvisorStateEnum state, Date startDate, Period period, int hoursPerWeek) 
	{
		super( user, state, startDate, period, hoursPerWeek);
	}	

	public LaboratoryAdvisor( Schedule schedule, List<Blog> blogs)
	{
		this.schedule = schedule;
		this.blogs = blogs;
	}	

	// Property accessors
 	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idSchedule")
	public Schedule getSchedule()
	{
		return this.schedule;
	}
	
	public void setSchedule(Schedule schedule)
	{
		this.schedule = schedule;
	}

	/**
	 * mappedBy makes the laboratoryadvisor property on Blog the owner, so adding to this list
	 * alone does not change the stored link.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "laboratoryadvisor")
	public List<Blog> getBlogs()
	{
		return this.blogs;
	}
	
	public void setBlogs(List<Blog> blogs)
	{
		this.blogs = blogs;
	}

	/**
	 * Reads every value from the argument, so a null advisor throws NullPointerException; the
	 * schedule is not copied and stays null, and activities, helps and blogs end up null.
	 */
	public static LaboratoryAdvisor mapperLaboratoryAdvisor(Advisor advisor) 
	{
		LaboratoryAdvisor mapperAdvisor = new LaboratoryAdvisor();
		mapperAdvisor.setActivities(null);
		mapperAdvisor.setFinishDate(advisor.getFinishDate());
		mapperAdvisor.setHelps(null);
		mapperAdvisor.setIdAdvisor(advisor.getIdAdvisor());		
		mapperAdvisor.setPeriod(advisor.getPeriod());
		mapperAdvisor.setStartDate(advisor.getStartDate());
		mapperAdvisor.setState(advisor.getState());
		mapperAdvisor.setHoursPerWeek(advisor.getHoursPerWeek());
		mapperAdvisor.setUser(User.mapperUser(advisor.getUser()));
		mapperAdvisor.setBlogs(null);
		return mapperAdvisor;
	}
	
	/**
	 * Accepts any Advisor, not only a LaboratoryAdvisor, and always returns a LaboratoryAdvisor
	 * typed as its parent.
	 */
	public static Advisor mapper(Advisor advisor) 
	{
		return mapperLaboratoryAdvisor(advisor);
	}	
}
