/*
 * Converts a parsed multi-availability reply (a DataMap tree) into award calendar bounds, each
 * holding calendar dates with their flights or their unavailability flags for the requested cabin.
 * The constructor first scans the reply's error section and throws on fatal errors. It then pairs
 * the i-th city pair entry with the i-th requested bound and calls createOneBound. That method
 * walks the flight entries: an entry with a flight identification starts a travel solution that
 * absorbs the following connecting entries, and any other entry is read as a per-date warning.
 * Both paths fill one map keyed by day of year, which is then read back over the requested span.
 */
package com.dalrotia.ocg.standard.access.powered.air.awardcalendar;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarBoundResponseImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarDateImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.CabinInfoImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.ClassOfServiceImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.SegmentInfoImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.TravelSolutionInfoImpl;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarBoundResponse;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.standard.access.powered.PoweredResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AwardCalendarSingleCabinResponseImpl extends PoweredResponse implements AwardCalendarResponse
{
	/**
	 * One entry per singleCityPairInfo element, in reply order; an entry is null when its city
	 * pair has no flightInfo list.
	 */
	private AwardCalendarBoundResponse[] m_bounds;
	/**
	 * Parses date-only reply values such as "150324" (15 March, two-digit year); held per response
	 * object and shared by processFailSegment and toDate.
	 */
	private SimpleDateFormat m_sdfDate = new SimpleDateFormat("ddMMyy");
	/**
	 * Parses a date string concatenated with an HHmm time, e.g. "150324" + "1430" gives 15 March
	 * at 14:30.
	 */
	private SimpleDateFormat m_sdfDateTime = new SimpleDateFormat("ddMMyyHHmm");
	private static final int MILLISECONDS_IN_MINUTE = 60 * 1000;
	/**
	 * 60 * 60,000 = 3,600,000 ms; used with MILLISECONDS_IN_MINUTE to turn an HHMM leg duration
	 * into milliseconds.
	 */
	private static final int MILLISECONDS_IN_HOUR = 60 * MILLISECONDS_IN_MINUTE;

	public AwardCalendarSingleCabinResponseImpl(DataMap dmResponse, AwardCalendarRequest request) throws FunctionalException
	{
		super("PoweredAir_MultiAvailabilityReply", dmResponse); //$NON-NLS-1$
		// Errors are checked before any flight data is read, so a reply with a fatal error never
		// builds bounds.
		checkErrors(this.getDataMap());
		DataList dlCityPairInfo = getDataMap().getAsDataList("singleCityPairInfo"); //$NON-NLS-1$
		if (dlCityPairInfo != null)
		{			
	        m_bounds = new AwardCalendarBoundResponse[dlCityPairInfo.getElementCount()];
	        for (int i=0; i<dlCityPairInfo.getElementCount(); i++)
	        {
	        	DataMap dmCityPairInfo = dlCityPairInfo.getDataMapAt(i);
	    		// City pairs are matched to requested bounds by position, so the reply must list
	    		// them in the same order as the request.
	    		m_bounds[i] = createOneBound(dmCityPairInfo,
	    				request.getRequestedBounds()[i].getBeginDate(),  //departure date
	    				request.getRequestedBounds()[i].getCalendarSpan(),
	    				request.getCabin());
	        }
		}
		else
		{
			// Reached only when checkErrors found no fatal error and there is still no city pair
			// list.
			throw new FunctionalException (new Message(2, -2, 
					"There is no error nor flights in the response"));
		}
	}

	/**
	 * Throws on the first error entry whose type is "001" or "EC"; entries of any other type are
	 * passed over as warnings. BJV maps to code -3 and A08 to code -4, and any other code maps to
	 * -2 with the reply's free text appended.
	 */
	private void checkErrors(DataMap dmResponse) throws FunctionalException
	{
		DataList dlErrorWarning = dmResponse.getAsDataList("errorOrWarningSection"); //$NON-NLS-1$
		if (dlErrorWarning != null)
		{
			for (int i=0; i<dlErrorWarning.getElementCount(); i++)
			{
				DataMap dmErrorWarning = dlErrorWarning.getDataMapAt(i);
				// Assumes every error section carries errorOrWarningInfo with a nested error map.
				DataMap dmErrorWarningInfo = dmErrorWarning.getDataMap("errorOrWarningInfo").getDataMap("error"); //$NON-NLS-1$ //$NON-NLS-2$
				String strType = dmErrorWarningInfo.getString("type"); //$NON-NLS-1$
				if ("001".equals(strType) || "EC".equals(strType)) //$NON-NLS-1$ //$NON-NLS-2$
				{
					String strCode = dmErrorWarningInfo.getString("code"); //$NON-NLS-1$
					if ("BJV".equals(strCode)) //$NON-NLS-1$
					{
						throw new FunctionalException(new Message(2, -3, 
							"Entry not authorized"));
					}
					else if ("A08".equals(strCode)) //$NON-NLS-1$
					{
						throw new FunctionalException(new Message(2, -4, 
							"Invalid date"));
					}
					else 
					{				
						// Left empty when no textInformation is present, so the message then reads
						// just "Award error: ".
						String strMessage = "";  //$NON-NLS-1$
						if (dmErrorWarning.isThere("textInformation")) //$NON-NLS-1$
						{
							strMessage = dmErrorWarning.getDataMap("textInformation").getString("freeText");  //$NON-NLS-1$ //$NON-NLS-2$
						}
						throw new FunctionalException(new Message(2, -2, 
								"Award error: " + strMessage));  //$NON-NLS-1$
					}
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse#getBounds()
	 */
	public AwardCalendarBoundResponse[] getBounds()
	{
		return m_bounds;
	}
	
	/**
	 * Returns null when the city pair has no flightInfo list. Otherwise the returned bound's dates
	 * are ascending, because they are collected by walking forward from beginDate.
	 */
	private AwardCalendarBoundResponse createOneBound(DataMap dmCityPairInfo, Date beginDate, int iCalendarSpan, int iRequestedCabin) 
	{
		DataList dlSegments = dmCityPairInfo.getAsDataList("flightInfo"); //$NON-NLS-1$
		
		if (dlSegments != null)
		{
			// Maps an Integer day of year to its AwardCalendarDateImpl. The success path adds
			// flights to an existing day, while the fail path's put replaces whatever is stored
			// for that day.
			HashMap tmpDates = new HashMap();

			int nSegments = dlSegments.getElementCount();
			for (int i = 0; i < nSegments; i++)
			{
				DataMap dmSegment = dlSegments.getDataMapAt(i);
				SegmentInfoImpl newSegment = buildSegment(dmSegment);
				if (newSegment != null)
				{
					//process a successful segment
					i = processSuccessSegment(dlSegments, newSegment, i, nSegments, iRequestedCabin, tmpDates);
				}
				else
				{
					//process segments that hasn't been converted to success
					processFailSegment(dmSegment, iRequestedCabin, tmpDates);
				}
			} //for

			AwardCalendarBoundResponseImpl newBound = new AwardCalendarBoundResponseImpl();

			//collect the known dates from beginDate over the calendar span
			ArrayList tmpArrDates = new ArrayList();
			// Uses the default time zone, matching the zone in which the SimpleDateFormat fields
			// parsed the departure dates.
			Calendar c = Calendar.getInstance();
			c.setTime(beginDate);
			int iDay = c.get(Calendar.DAY_OF_YEAR);

			for (int i=0; i <= iCalendarSpan; i++)
			{
				// Dates are keyed only by day of year, so the year is dropped. Advancing the calendar lets a
				// span that runs past the year end continue with early-year keys. The span is
				// inclusive: a span of 3 checks 4 days. Days with no entry are skipped, so the
				// result can hold fewer than span+1 dates.
				if(tmpDates.containsKey(iDay))
					tmpArrDates.add(tmpDates.get(iDay));
				c.add(Calendar.DAY_OF_YEAR, 1);
				iDay = c.get(Calendar.DAY_OF_YEAR);
			}

			// toArray fills the typed array, so the cast on the next line yields
			// AwardCalendarDateImpl[] rather than Object[].
			AwardCalendarDateImpl [] dates = new AwardCalendarDateImpl[tmpArrDates.size()];
			dates = (AwardCalendarDateImpl[])tmpArrDates.toArray(dates);
			newBound.setDates(dates);

			return newBound;
		}
		
		return null;
	}

	/**
	 * Builds one travel solution from newSegment plus every following entry until a break
	 * condition or the list end. It files the solution under its first segment's departure day and
	 * returns the last consumed index.
	 */
	private int processSuccessSegment(DataList dlSegments, SegmentInfoImpl newSegment, 
										int iCurrentIndex, int nSegments, int iRequestedCabin, HashMap tmpDates)
	{
		TravelSolutionInfoImpl newFlight = new TravelSolutionInfoImpl();

		newFlight.addSegment(newSegment);
		//a segment duration is used as the flight duration
		if(newSegment.getSegmentDuration() != null)
		{
			newFlight.setFlightDuration(newSegment.getSegmentDuration());
			newSegment.setSegmentDuration(null);//not needed subsequently
		}
		// Stops at nSegments - 1 so that reading index iCurrentIndex + 1 stays inside the list.
		for(; iCurrentIndex < nSegments - 1; iCurrentIndex++)
		{
			DataMap dmNextSegment = dlSegments.getDataMapAt(iCurrentIndex + 1);
			//check if there is any information which later in code suggests that this segment is better not to look at.
			if(dmNextSegment.getDataMap("basicFlightInfo").isThere("lineItemNumber")) //$NON-NLS-1$ //$NON-NLS-2$
				break;
			if(!dmNextSegment.getDataMap("basicFlightInfo").isThere("flightIdentification")) //$NON-NLS-1$ //$NON-NLS-2$
				break;
			else
			{
				// Never null here, because the check just above guarantees a flightIdentification
				// and buildSegment returns null only without one.
				SegmentInfoImpl nextSegment = buildSegment(dmNextSegment); 
				newFlight.addSegment(nextSegment);
				//a segment duration is used as the flight duration
				if(nextSegment.getSegmentDuration() != null)
				{
					// Each segment that has a duration overwrites the flight duration, so the last
					// such segment's value wins.
					newFlight.setFlightDuration(nextSegment.getSegmentDuration());
					nextSegment.setSegmentDuration(null);//not needed subsequently
				}
			}
		}

		// The first segment decides the calendar day. When its departure date could not be parsed,
		// the solution is dropped, but the consumed index is still returned.
		Date departureDate = newFlight.getSegments()[0].getDepartureDate();
		if(departureDate != null)
		{
			Calendar c = Calendar.getInstance();
			c.setTime(departureDate);
			Integer iDay = c.get(Calendar.DAY_OF_YEAR);
			if (tmpDates.containsKey(iDay))
			{
				AwardCalendarDateImpl date = (AwardCalendarDateImpl)tmpDates.get(iDay);
				date.addFlight(newFlight);
			}
			else
			{
				AwardCalendarDateImpl newDate = new AwardCalendarDateImpl();
				newDate.addFlight(newFlight);
				// Resets to the departure time and clears hour and minute, e.g. 14:30 becomes
				// 00:00 on the same day. Seconds are already zero because the parse pattern has
				// none.
				c.setTime(departureDate);
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				newDate.setDate(c.getTime());
				newDate.setHasNoFlight(false);
				// A day created from a real flight is marked as having the requested cabin both
				// available and proposed.
				newDate.setCabinNotAvailable(iRequestedCabin, Boolean.FALSE);
				newDate.setCabinNotProposed(iRequestedCabin, Boolean.FALSE);
				tmpDates.put(iDay, newDate);
			}
		}
		return iCurrentIndex;
	}
	
	/**
	 * Handles an entry without a flight identification. It reads the entry's warning codes into
	 * one calendar day: RRL means no flight, RRM means the cabin is not proposed, RRN or HWK means
	 * the cabin is not available, and QXA means the date was not processed; any other code is
	 * ignored. Problems are logged and never thrown.
	 */
	private void processFailSegment(DataMap dmSegment, int iRequestedCabin, HashMap tmpDates)
	{
		// Assumes basicFlightInfo and its flightDetails exist even when flight identification is
		// absent.
		String strDate = dmSegment.getDataMap("basicFlightInfo").getDataMap("flightDetails").getString("departureDate");  //$NON-NLS-1$//$NON-NLS-2$
		if (strDate != null)
		{
			try
			{
				Date date = m_sdfDate.parse(strDate);
				if (dmSegment.isThere("flightErrorWarningSection"))  //$NON-NLS-1$
				{
					AwardCalendarDateImpl newDate = new AwardCalendarDateImpl();
					newDate.setDate(date);
					newDate.setCabinNotAvailable(iRequestedCabin, Boolean.FALSE);
					newDate.setCabinNotProposed(iRequestedCabin, Boolean.FALSE);

					DataList dlMessages = dmSegment.getAsDataList("flightErrorWarningSection");  //$NON-NLS-1$
					for (int i=0; i<dlMessages.getElementCount(); i++)
					{
						String strCode = dlMessages.getDataMapAt(i).getDataMap("flightErrorWarningInfo").getDataMap("error").getString("code");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if ("RRL".equals(strCode))//$NON-NLS-1$
						{
							newDate.setHasNoFlight(true);
						}
						else if ("RRM".equals(strCode))//$NON-NLS-1$
						{
							newDate.setCabinNotProposed(iRequestedCabin, Boolean.TRUE);
						}
						else if ("RRN".equals(strCode) || "HWK".equals(strCode))//$NON-NLS-1$ //$NON-NLS-2$
						{
							newDate.setCabinNotAvailable(iRequestedCabin, Boolean.TRUE);
						}
						else if ("QXA".equals(strCode)) //$NON-NLS-1$
						{
							//Date was not processed.
							newDate.setDateNotProcessed(true);
						}
					}
					//Only record a date for which there is useful information
					Calendar c = Calendar.getInstance();
					c.setTime(date);
					// A day with no flag set is discarded, so a warning carrying only unknown
					// codes leaves tmpDates untouched.
					if (newDate.hasNoFlight() || newDate.isDateNotProcessed() ||
							newDate.isCabinNotAvailable(iRequestedCabin) || newDate.isCabinNotProposed(iRequestedCabin))
					{
						// Overwrites any entry for that day, including one that already holds
						// flights.
						tmpDates.put(c.get(Calendar.DAY_OF_YEAR), newDate);
					}
				}
				else
				{
					FunctionalLogger.log(this, 21, "AwardAccessLayer", //$NON-NLS-1$
							-1,
							"Couldn't find any flights or warning message in a segment structure");  //$NON-NLS-1$
				}
			}
			catch (ParseException pe)
			{
				FunctionalLogger.log(this, 21, "AwardAccessLayer", //$NON-NLS-1$
						-1,
						"Couldn't parse APIv2 date: " + strDate); //$NON-NLS-1$
			}
		}
		else
		{
			FunctionalLogger.log(this, 21, "AwardAccessLayer", //$NON-NLS-1$
					-1,
					"Couldn't find any date in a segment structure"); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns null only when flightIdentification is missing; createOneBound relies on that null
	 * to send the entry to processFailSegment.
	 */
	private SegmentInfoImpl buildSegment(DataMap dmSegment)
	{
		DataMap dmBasicInfo = dmSegment.getDataMap("basicFlightInfo"); //$NON-NLS-1$
		if(!dmBasicInfo.isThere("flightIdentification")) //$NON-NLS-1$
			return null;
		
		SegmentInfoImpl newSegment = new SegmentInfoImpl();
		getBasicInfo(dmBasicInfo, newSegment);
		getClassesAndCabin(dmSegment.getAsDataList("cabinClassInfo"), newSegment); //$NON-NLS-1$
		getAdditionalInfo(dmSegment.getDataMap("additionalFlightInfo"), newSegment); //$NON-NLS-1$
		getTrafficRestrictions(dmSegment.getDataMap("trafficRestrictionList"), newSegment); //$NON-NLS-1$
		
		return newSegment;
	}

	/**
	 * Copies restriction codes into an array in reply order; an element is null where an entry has
	 * no code.
	 */
	private void getTrafficRestrictions(DataMap dmRestrictions, SegmentInfoImpl newSegment)
	{
		if( (dmRestrictions != null) && (dmRestrictions.isThere("trafficRestriction")))  //$NON-NLS-1$
		{

			DataList dlRestrictions = dmRestrictions.getAsDataList("trafficRestriction"); //$NON-NLS-1$
			String [] strRestrictions = new String[dlRestrictions.getElementCount()];
			for(int i = 0; i < dlRestrictions.getElementCount(); i++)
			{
				String strCode = dlRestrictions.getDataMapAt(i).getString("code");//$NON-NLS-1$
				strRestrictions[i] = strCode;
			}
			newSegment.setRestrictions(strRestrictions);
		}
	}
	
	/**
	 * Fills terminals, equipment, stops, on-time performance, duration and facility flags from the
	 * optional additionalFlightInfo block. Parse failures are logged and leave that value unset.
	 */
	private void getAdditionalInfo(DataMap dmAdditionalInfo, SegmentInfoImpl newSegment)
	{
		if (dmAdditionalInfo != null)
		{
			if (dmAdditionalInfo.isThere("departureStation")) //$NON-NLS-1$
			{
				newSegment.setDepartureTerminal(dmAdditionalInfo.getDataMap("departureStation").getString("terminal")); //$NON-NLS-1$ //$NON-NLS-2$
			}

			if(dmAdditionalInfo.isThere("arrivalStation")) //$NON-NLS-1$
			{
				newSegment.setArrivalTerminal(dmAdditionalInfo.getDataMap("arrivalStation").getString("terminal")); //$NON-NLS-1$ //$NON-NLS-2$
			}

			if(dmAdditionalInfo.isThere("flightDetails")) //$NON-NLS-1$
			{
				DataMap dmDetails = dmAdditionalInfo.getDataMap("flightDetails"); //$NON-NLS-1$
				newSegment.setEquipmentCode(dmDetails.getString("typeOfAircraft")); //$NON-NLS-1$
				String strNumStops = dmDetails.getString("numberOfStops"); //$NON-NLS-1$
				if (strNumStops != null)
				{
					try
					{
						// A non-numeric value such as "X" throws NumberFormatException, which is
						// caught below and logged.
						newSegment.setNumberOfStops(Integer.valueOf(strNumStops));
					}
					catch (Exception e)
					{
						FunctionalLogger.log(this, 21, "AwardAccessLayer", //$NON-NLS-1$
								-1,
								"Trouble while parsing num of stops: " + strNumStops); //$NON-NLS-1$
					}
				}
				newSegment.setOnTimePerformance(dmDetails.getString("onTimePercentage")); //$NON-NLS-1$

				String strDuration = dmDetails.getString("legDuration"); //$NON-NLS-1$
				if(strDuration != null)
				{
					try
					{
						// legDuration is read as HHMM, e.g. "0215" gives 2 * 3,600,000 + 15 *
						// 60,000 = 8,100,000 ms. A value shorter than four characters throws in
						// substring and is only logged.
						newSegment.setSegmentDuration(
								Integer.parseInt(strDuration.substring(0, 2))*MILLISECONDS_IN_HOUR + 
								Integer.parseInt(strDuration.substring(2, 4))*MILLISECONDS_IN_MINUTE);
					}
					catch (Exception e)
					{
						FunctionalLogger.log(this, 21, "AwardAccessLayer", //$NON-NLS-1$
								-1,
								"Trouble while parsing leg duration: " + strDuration); //$NON-NLS-1$
					}
				}
			}
			
			if(dmAdditionalInfo.isThere("productFacilities"))  //$NON-NLS-1$
			{
				DataList dlFacilities = dmAdditionalInfo.getAsDataList("productFacilities"); //$NON-NLS-1$
				for (int i=0; i<dlFacilities.getElementCount(); i++)
				{
					String strFacility = dlFacilities.getDataMapAt(i).getString("type"); //$NON-NLS-1$
					if (strFacility != null)
					{
						strFacility = strFacility.trim();
						// Access-level codes are trimmed and compared ignoring case, and the last
						// one found wins. The flag codes below must match exactly in upper case.
						if (strFacility.equalsIgnoreCase("1A")  //$NON-NLS-1$
							|| strFacility.equalsIgnoreCase("DA")  //$NON-NLS-1$
							|| strFacility.equalsIgnoreCase("AS")  //$NON-NLS-1$
							|| strFacility.equalsIgnoreCase("AU")  //$NON-NLS-1$
							|| strFacility.equalsIgnoreCase("LK")  //$NON-NLS-1$
							|| strFacility.equalsIgnoreCase("OA")  //$NON-NLS-1$
							)
						{
							newSegment.setAccessLevel(strFacility);
						}
						else if (strFacility.equals("EQT"))  //$NON-NLS-1$
						{
							newSegment.setEquipmentChangeStatus(Boolean.TRUE);
						}
						else if (strFacility.equals("IR"))  //$NON-NLS-1$
						{
							newSegment.setIrregularityStatus(Boolean.TRUE);
						}
						else if (strFacility.equals("LSA"))  //$NON-NLS-1$
						{
							newSegment.setLastSeatAvailabilityStatus(Boolean.TRUE);
						}
						else if (strFacility.equals("M"))  //$NON-NLS-1$
						{
							newSegment.setMealStatus(Boolean.TRUE);
						}
						else if (strFacility.equals("TIM"))  //$NON-NLS-1$
						{
							newSegment.setTimeChangeStatus(Boolean.TRUE);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds one CabinInfoImpl per cabinClassInfo entry and adds it even when it has no classes of
	 * service.
	 */
	private void getClassesAndCabin(DataList dlCabinClassInfo, SegmentInfoImpl newSegment)
	{
		if (dlCabinClassInfo != null && dlCabinClassInfo.getElementCount()!=0)
		{
			for (int i=0; i<dlCabinClassInfo.getElementCount(); i++)
			{
				DataMap dmCabin = dlCabinClassInfo.getDataMapAt(i);
				
				String strCabin = dmCabin.getDataMap("cabinInfo").getDataMap("cabinDesignation").getString("cabinClassOfService"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		        CabinInfoImpl newCabin = new CabinInfoImpl();

		        //Map cabin code to cabin type; other codes are not handled
		        if ("1".equals(strCabin)) //$NON-NLS-1$
		        {
		        	newCabin.setCabinType(-1);
		        }
		        else if ("2".equals(strCabin)) //$NON-NLS-1$
			    {
		        	newCabin.setCabinType(-2);
			    }
			    else if ("3".equals(strCabin) || "4".equals(strCabin)) //$NON-NLS-1$ //$NON-NLS-2$
				{
		        	newCabin.setCabinType(-3);
				}
			    
			    DataList dlClasses = dmCabin.getAsDataList("infoByCabinOnClasses"); //$NON-NLS-1$
			    
			    if (dlClasses != null)
			    {
			    	for (int j=0; j<dlClasses.getElementCount(); j++)
			    	{
			    		DataMap dmRBD = dlClasses.getDataMapAt(j).getDataMap("productClassDetail");	 //$NON-NLS-1$

			    		ClassOfServiceImpl newRBD = new ClassOfServiceImpl();
			    		newRBD.setDesignator(dmRBD.getString("serviceClass")); //$NON-NLS-1$
			    		newRBD.setAvailabilityStatus(dmRBD.getString("availabilityStatus")); //$NON-NLS-1$
			    		// Stays null when the class has no modifier list, so consumers see null
			    		// rather than an empty array.
			    		String [] strModifiers = null;
			    		if(dmRBD.isThere("modifier"))//$NON-NLS-1$
			    		{
			    			DataList dlModifiers = dmRBD.getAsDataList("modifier"); //$NON-NLS-1$
			    			strModifiers = new String[dlModifiers.getElementCount()];
			    			for(int k=0; k<strModifiers.length; k++)
			    			{
			    				strModifiers[k] = dlModifiers.getStringAt(k);
			    			}
			    		}
			    		newRBD.setModifiers(strModifiers);
						newCabin.addClassOfService(newRBD);
			    	}
			    }
			    
	    		newSegment.addCabin(newCabin);
			}
		}
	}
	
	/**
	 * Assumes flightDetails, flightIdentification and departureLocation are present. Arrival
	 * location and the two carrier codes are optional.
	 */
	private void getBasicInfo(DataMap dmBasicInfo, SegmentInfoImpl newSegment)
	{
		DataMap dmFlightDetails = dmBasicInfo.getDataMap("flightDetails"); //$NON-NLS-1$
		newSegment.setDepartureDate(toDate(dmFlightDetails.getString("departureDate"), dmFlightDetails.getString("departureTime"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		newSegment.setArrivalDate(toDate(dmFlightDetails.getString("arrivalDate"), dmFlightDetails.getString("arrivalTime"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		newSegment.setFlightNumber(dmBasicInfo.getDataMap("flightIdentification").getString("number")); //$NON-NLS-1$ //$NON-NLS-2$

		newSegment.setDepartureAirport(dmBasicInfo.getDataMap("departureLocation").getString("cityAirport")); //$NON-NLS-1$ //$NON-NLS-2$
		if(dmBasicInfo.isThere("arrivalLocation")) //$NON-NLS-1$
		{
			newSegment.setArrivalAirport(dmBasicInfo.getDataMap("arrivalLocation").getString("cityAirport")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if(dmBasicInfo.isThere("marketingCompany")) //$NON-NLS-1$
		{
			newSegment.setMarketingCompanyCode(dmBasicInfo.getDataMap("marketingCompany").getString("identifier"));  //$NON-NLS-1$//$NON-NLS-2$
		}
		if(dmBasicInfo.isThere("operatingCompany")) //$NON-NLS-1$
		{
			newSegment.setOperatingCompanyCode(dmBasicInfo.getDataMap("operatingCompany").getString("identifier"));  //$NON-NLS-1$//$NON-NLS-2$
		}
		
		if(dmBasicInfo.isThere("productTypeDetail")) //$NON-NLS-1$
		{
			DataList dlIndicators = dmBasicInfo.getDataMap("productTypeDetail").getAsDataList("productIndicators"); //$NON-NLS-1$ //$NON-NLS-2$
			for (int i=0; i<dlIndicators.getElementCount(); i++)
			{
				String strIndicator = dlIndicators.getStringAt(i);
				// Trimmed so that padded indicators such as "701 " still match.
				if (strIndicator != null)
					strIndicator = strIndicator.trim();
				// If both 701 and 702 appear, the later one overwrites the code-share indicator;
				// likewise a later EN or ET decides the e-ticket status.
				if ("701".equals(strIndicator)  //$NON-NLS-1$
					|| "702".equals(strIndicator) //$NON-NLS-1$
					)
				{
					newSegment.setCodeShareIndicator(strIndicator);
				}
				else if ("F".equals(strIndicator)) //$NON-NLS-1$
				{
					newSegment.setCharterStatus(Boolean.TRUE);
				}
				else if ("EN".equals(strIndicator)) //$NON-NLS-1$
				{
					newSegment.setETicketStatus(Boolean.FALSE);
				}
				else if ("ET".equals(strIndicator)) //$NON-NLS-1$
				{
					newSegment.setETicketStatus(Boolean.TRUE);
				}
			}
		}
	}
	
	/**
	 * Returns null for a null date or an unparseable value; callers treat null as an unknown date.
	 * A time, when given, is appended to the date and parsed with the ddMMyyHHmm pattern.
	 */
	private Date toDate(String strDate, String strTime)
	{
		try 
		{
			if (strDate == null)
			{
				return null;
			}
			if (strTime != null)
			{
				return m_sdfDateTime.parse(strDate+strTime);
			}
			else
			{
				return m_sdfDate.parse(strDate);
			}
		} 
		catch (Exception e)
		{
			FunctionalLogger.log(this, 21,
					"AwardAccessLayer", -1, //$NON-NLS-1$
					"Trouble while parsing date & time:" + strDate + strTime);
		}
		return null;
	}
	
}
