package com.dalrotia.ocg.standard.access.interfaces.pnr;

import java.util.Date;

/**
 * A train segment line. The line number is a three-digit String, so a value such as "007" keeps
 * its leading zeros. getNumberOfPsgr returns a boxed Integer and may be null, which must be
 * checked before unboxing. TYPE_TRAIN holds the segment type string "TRN". Station getters give a
 * location code, and the matching Name getters give the location name.
 */
public interface TrainSegmentResponse {

	/**Segment type TRN*/
	public final static String TYPE_TRAIN = "TRN";
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the line number<br/>
	 * <strong>Detailed description</strong> : it is a 3 digits number <br/> 
	 */
	public String getLineNumber();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the company<br/>
	 * <strong>Detailed description</strong> : Company<br/> 
	 */
	public String getCompany();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the start date<br/>
	 * <strong>Detailed description</strong> : Departure date<br/> 
	 */
	public Date getDepartureDate();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the end date<br/>
	 * <strong>Detailed description</strong> : Arrival date<br/> 
	 */
	public Date getArrivalDate();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the status<br/>
	 * <strong>Detailed description</strong> : Status<br/> 
	 */
	public String getStatus();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the number of pax<br/>
	 * <strong>Detailed description</strong> : Number of pax<br/> 
	 */
	public Integer getNumberOfPsgr();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the Departure Station<br/>
	 * <strong>Detailed description</strong> : Departure location code<br/> 
	 */
	public String getDepartureStation();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : Get the departure station name<br/>
	 * <strong>Detailed description</strong> : Departure location name<br/> 
	 */
	public String getDepartureStationName();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the Arrival Station<br/>
	 * <strong>Detailed description</strong> : Arrival location code<br/> 
	 */
	public String getArrivalStation();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get the arrival station name<br/>
	 * <strong>Detailed description</strong> : Arrival location name<br/> 
	 */
	public String getArrivalStationName();
	
	/**
	 * Services class
	 * @return Services class
	 */
	public String getClassOfService();
	
	/**
	 * Train number
	 * @return Train number
	 */
	public String getTrainNumber();
	  
	/**
	 * Train type
	 * @return Train type
	 */
	public String getTrainType();
	
	/**
	 * Display the segment tatoo number
	 * @return Display the segment tatoo number
	 */
	public String getSegmentTattooNumber();
	
}
