/*
 * Maps the schedule table, which holds only a generated id; its entries and laboratory advisors
 * are inverse one-to-many sides owned by the schedule property of Entry and LaboratoryAdvisor,
 * both loaded lazily. mapperSchedule builds a new, detached copy with the entries passed through
 * Entry.mapper and the advisors dropped.
 */
package edu.eci.pgr.silabinfo.entitiessilabinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "schedule", catalog = "silabinfo_nuev")
public class Schedule implements Serializable 
{

	private int idSchedule;
	/**
	 * Capacity 0 only sizes the empty starting list; it still grows on add.
	 */
	private List<Entry> entries = new ArrayList<Entry>( 0);
	private List<LaboratoryAdvisor> advisors = new ArrayList<LaboratoryAdvisor>();

	public Schedule() 
	{

	}

	public Schedule( int idSchedule) 
	{
		this.idSchedule = idSchedule;
	}

	/**
	 * Takes an ArrayList but stores it in the List field as given.
	 */
	public Schedule( int idSchedule, ArrayList<Entry> entries) 
	{
		this.idSchedule = idSchedule;
		this.entries = entries;
	}

	// Property accessors

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "idSchedule", unique = true, nullable = false)
	public int getIdSchedule() 
	{
		return this.idSchedule;
	}

	public void setIdSchedule(int idSchedule) 
	{
		this.idSchedule = idSchedule;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "schedule")
	public List<Entry> getEntries() 
	{
		return this.entries;
	}

	public void setEntries(List<Entry> entries) 
	{
		this.entries = entries;
	}

	/**
	 * JPA derives the property name laboratoryadvisors from this getter, not from the advisors
	 * field.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "schedule")
	public List<LaboratoryAdvisor> getLaboratoryadvisors() 
	{
		return this.advisors;
	}

	public void setLaboratoryadvisors(List<LaboratoryAdvisor> advisors) 
	{
		this.advisors = advisors;
	}
	
	/**
	 * Iterating getEntries loads the lazy collection, so the source must still be able to load it;
	 * an empty list yields a copy with no entries, and the copy's advisors are always null.
	 */
	public static Schedule mapperSchedule(Schedule schedule) 
	{
		List<Entry> entries = new ArrayList<Entry>();
		Schedule mapperSchedule = new Schedule();
		mapperSchedule.setIdSchedule(schedule.getIdSchedule());
		mapperSchedule.setLaboratoryadvisors(null);
		for (Entry entry : schedule.getEntries())
		{
			entries.add(Entry.mapper(entry));
		}
		mapperSchedule.setEntries(entries);
		return mapperSchedule;
	}

}
