package com.dalrotia.ocg.standard.business.tripplan.helper.air;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ILocationHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Segment view with getters and setters. Most setters take boxed types, so null can be passed to
 * them.
 */
public interface IAirSegmentHelper {

	/**
	 * 
	 * @return the departure date
     */
	public Date getDepartureDate();

	/**
	 * 
	 * @return the arrival date
     */
	public Date getArrivalDate();

	/**
	 * 
	 * @return the departure location
     */
	public ILocationHelper getDepartureLocationHelper();

	/**
	 * 
	 * @return the arrival location
     */
	public ILocationHelper getArrivalLocationHelper();

	/**
	 * 
	 * @return the airline code
     */
	public String getAirlineCode();

	/**
	 * 
	 * @return the flight number
     * 
	 */
	public String getFlightNumber();
	public String getRBD();
	/**
	 * The e-ticket candidate flag comes in two forms, primitive here and boxed in
	 * getETicketCandidateBoolean; its setter takes a Boolean.
	 */
	public boolean getETicketCandidate();
	public boolean isOpenSegment();
	public Boolean isShuttle();
	public String getStatus();
	public Integer getSegmentID();
	public Integer getElementID();
	public String getSegmentTattoo();

	/**
	 * getLineNumber and getSegmentLineNumber are separate accessors, and only the first has a
	 * setter in this interface.
	 */
	public String getLineNumber();

	public String getSegmentLineNumber();

	public IAirSegmentFacilityHelper[] getListServicesHelper();

	public Date getCheckInTime();

	public Boolean getETicketCandidateBoolean();

	public Boolean getTicketLessAccessBoolean();

	public String getDepartureTerminal();

	public String getArrivalTerminal();

	public Integer getNbSeats();

	public ICodeNameHelper getEquipmentHelper();

	public Integer getNumberOfStops();

	/**
	 * Returns a primitive, while setOperatedByAnotherAirline takes a Boolean that may be null.
	 */
	boolean isOperatedByAnotherAirline();
	
	public ICodeNameHelper getOperatingAirlineHelper();

    public void setOperatedByAnotherAirline(Boolean isCodeshareOf);
    public void setOperatingAirlineHelper(ICodeNameHelper helper);
	public void setLineNumber(String lineNumber);

	/**
	 * Method Only for ghost itinerary to set the tattoo
	 * @param tattoo
	 */
	public void setSegmentTattoo(String tattoo);

	public void setETicketCandidate(Boolean ticketable);

	public void setDepartureDate(Date date);

	public void setArrivalDate(Date date);

	public void setTicketLessAccess(Boolean ticketLess);

	public void setCheckInTime(Date checkInTime);

	public void setDepartureTerminal(String departureTerminal);

	public void setArrivalTerminal(String arrivalTerminal);

	public void setNbSeats(Integer nbSeats);

	public void setNumberOfStops(Integer nbStops);

	public void setRBD(String rbd);

	public void setEquipmentHelper(ICodeNameHelper equipment);

	public void setStatus(String status);

	/**
	 * Takes a Long, while getFlightTime returns an Integer.
	 */
	public void setFlightDuration(Long fduration);

	/**
	 * 
	 * @return the departure location iata code
     */
	public String getDepartureLocationCode();

	/**
	 * Tells whether the segment is a flight withe one or more waiting list cabins
	 * 
	 * @return true if the current segment is over booked
	 */
	public boolean isAWaitListFromStatus();

	/**
	 * Tells whether the segment is a flight withe one or more waiting list cabins
	 * 
	 * @return true if the current segment is over booked
	 */
	public boolean isWaitListFromCabinList();

	/**
	 * 
	 * @return the equipment code
     */
	public String getEquipmentCode();

	public void setSeatMapIndicator(Boolean recommended);
	
	/**
	 * @return to get back the initial data map
	 */
	@Deprecated
	public DataMap getDataMap();

	/**
	 * Returned as an Integer, while setFlightDuration takes a Long.
	 */
	public Integer getFlightTime();
	
	ICabinHelper[] getListCabinHelper();

	public String getUpgradeStatusConfirm();

}
