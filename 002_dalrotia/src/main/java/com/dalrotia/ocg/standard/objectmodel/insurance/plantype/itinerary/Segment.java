package com.dalrotia.ocg.standard.objectmodel.insurance.plantype.itinerary;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Describe a segment
 *
 * <ul>
 * <li> Name of the segment
 * <li> Date of departure
 * <li> Date of arrival
 * <li> Date variation segment
 * <li> Location of the departure
 * <li> Location of the arrival
 * <li> Flight number associated (or vehicule identificator)
 * <li> Booking class (or hotel grade classification)
 * <li> Code company
 * </ul>
 * Name information is set to null if no name present in the segment.
 * Other informations are set to a default value : null for pointer and 0 for primitive types.
 *
 */
public class Segment implements Serializable
{

	private static final long serialVersionUID = 1L;

	private SegmentName name = null;

	private Date departureDate = null;

	private Date arrivalDate = null;

	private int dateVariation;

	private String boardPointLocation;

	private String offPointLocation;

	private String associatedFlightNumber;

	private String bookingClass;

	private String companyCode;

	public Segment(SegmentName nameToInstantiate, Date departureDateToInstantiate, Date arrivalDateToInstantiate)
	{
		name = nameToInstantiate;
		departureDate = departureDateToInstantiate;
		arrivalDate = arrivalDateToInstantiate;
		// Whole days between the two instants, negative if arrival is before departure. Departure
		// at 10:00 on day 1 and arrival at 09:00 on day 3 is 47 hours, so the result is 1. The
		// value is computed only here.
		dateVariation = Days.daysBetween(new DateTime(departureDateToInstantiate),
				new DateTime(arrivalDateToInstantiate)).getDays();
	}

	public Segment(SegmentName nameToInstantiate, Date departureDateToInstantiate, Date arrivalDateToInstantiate,
			String boardPointLocationToInstantiate, String offPointLocationToInstantiate,
			String associatedFlightNumberToInstantiate, String bookingClassToInstantiate,
			String companyCodeToInstantiate)
	{
		// Delegates so dateVariation is computed once from the same dates.
		this(nameToInstantiate, departureDateToInstantiate, arrivalDateToInstantiate);
		boardPointLocation = boardPointLocationToInstantiate;
		offPointLocation = offPointLocationToInstantiate;
		associatedFlightNumber = associatedFlightNumberToInstantiate;
		bookingClass = bookingClassToInstantiate;
		companyCode = companyCodeToInstantiate;
	}

	public void setName(SegmentName nameToSet)
	{
		name = nameToSet;
	}

	public SegmentName getName()
	{
		return name;
	}

	public void setBoardPointLocation(String boardPointLocationToSet)
	{
		boardPointLocation = boardPointLocationToSet;
	}

	public String getBoardPointLocation()
	{
		return boardPointLocation;
	}

	public void setOffPointLocation(String offPointLocationToSet)
	{
		offPointLocation = offPointLocationToSet;
	}

	public String getOffPointLocation()
	{
		return offPointLocation;
	}

	public void setCompanyCode(String companyCodeToSet)
	{
		companyCode = companyCodeToSet;
	}

	public String getCompanyCode()
	{
		return companyCode;
	}

	public void setAssociatedFlightNumber(String associatedFlightNumberToSet)
	{
		associatedFlightNumber = associatedFlightNumberToSet;
	}

	public String getAssociatedFlightNumber()
	{
		return associatedFlightNumber;
	}

	public void setBookingClass(String bookingClassToSet)
	{
		bookingClass = bookingClassToSet;
	}

	public String getBookingClass()
	{
		return bookingClass;
	}

	/**
	 * Overrides the computed value with no check against the dates.
	 */
	public void setDateVariation(int dateVariationToSet)
	{
		dateVariation = dateVariationToSet;
	}

	public int getDateVariation()
	{
		return dateVariation;
	}

	/**
	 * Changing either date does not recompute dateVariation, so it can disagree with the dates
	 * afterwards.
	 */
	public void setDepartureDate(Date departureDateToSet)
	{
		departureDate = departureDateToSet;
	}

	public Date getDepartureDate()
	{
		return departureDate;
	}

	public void setArrivalDate(Date arrivalDateToSet)
	{
		arrivalDate = arrivalDateToSet;
	}

	public Date getArrivalDate()
	{
		return arrivalDate;
	}
}
