/*
 * Read-only accessors for timetable search criteria: companies, trip type, ordering, begin and end
 * dates with anytime flags, and begin and end locations, each both single and listed.
 */
package com.dalrotia.ocg.standard.business.rules;

import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.Date;

public interface ITimeTable {
	DataList getCompanies();
	public String getTripType();
	public String getArrangeBy();
	public Date getBeginDate() ;
	/**
	 * Boxed Boolean, so an implementation may return null as well as true or false.
	 */
	public Boolean getBAnytime() ;
	public Date getEndDate() ;
	public Boolean getEAnytime() ;
	public String getBeginLocation() ;
	public DataList getListBeginLocation();
	public String getEndLocation() ;
	public DataList getListEndLocation() ;

}
