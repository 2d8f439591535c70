/*
 * Turns an award-pricing request into the generated PriceFlightAward web-service message, and
 * wraps the reply as an EbmsPriceFlightAwardResponse. buildRequest passes the bounds to
 * processBounds. That method walks every bound and, through processSegments, fills nine parallel
 * per-segment lists held as instance fields, then copies each list into an ArrayOfString on the
 * message. Only after that does buildRequest read m_segmentIndex as the segment count, so
 * processBounds must run first. Passenger counts come from the nested TicketCounterHelper, which
 * takes the frequent flyer out of his own traveller type; buildResponse copies the error code and
 * both price arrays into PriceFlightAwardResponseImpl.
 */
package com.dalrotia.ocg.standard.access.implementation.ebms.priceflightaward;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.implementation.ebms.AbstractEbmsCommand;
import com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward.EbmsPriceFlightAwardRequest;
import com.dalrotia.ocg.standard.access.interfaces.ebms.priceflightaward.EbmsPriceFlightAwardResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBoundWithSegments;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemSegment;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.ArrayOfString;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.PriceFlightAward;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.PriceFlightAwardResponse;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PriceFlightAwardCommandImpl extends AbstractEbmsCommand
{
	private static final String ebmsDefaultValue_Y = "Y";
	private static final String ebmsDefaultValue_N = "N";
	private static final String ebmsDefaultValue_0 = "0";
	private static final String ebmsDefaultValue_1 = "1";
	private static final String ebmsDefaultValue_F = "F";
	/**
	 * Stop-over flag set only on the last segment of the first bound; every other segment gets the
	 * empty string.
	 */
	private static final String ebmsStopOverForFirstBoundLastSegment = "T";
	private static final String ebmsEmptyStopOver = "";
	/**
	 * Prefix for a positive arrival day offset; negative offsets need none because
	 * Integer.toString already writes the minus sign.
	 */
	private static final String ebmsPositiveDayIndicator = "+";
	private static final String ebmsDateFormatString = "yyMMdd";
	private static final String ebmsTimeFormatString = "HHmm";

	private EbmsPriceFlightAwardRequest m_accessRequest;
	private EbmsPriceFlightAwardResponse m_accessResponse;
	/**
	 * The nine lists below are parallel: entry i of each describes the same segment, and
	 * processSegments adds to all of them at m_segmentIndex, so their common length always equals
	 * m_segmentIndex.
	 */
	private List m_flightSupplier = new ArrayList();
	private List m_flightDate = new ArrayList();
	private List m_flightDepartureAirportOrCity = new ArrayList();
	private List m_flightArrivalAirportOrCity = new ArrayList();
	private List m_flightDepartureTime = new ArrayList();
	private List m_flightArrivalTime = new ArrayList();
	private List m_flightClass = new ArrayList();
	private List m_flightStopOver = new ArrayList();
	private List m_segmentNumber = new ArrayList();
	/**
	 * Flight number of segment 0 of bound 0; processBounds does not set it when the bounds array
	 * is empty.
	 */
	private String m_firstBoundFirstSegmentFlightNumber;
	/**
	 * Read by processSegments to choose the stop-over flag; processBounds sets it for each bound
	 * before calling it.
	 */
	private boolean m_isFirstBound = false;
	/**
	 * Running segment count across all bounds; it is both the insertion index for the lists and
	 * the value sent as InNoOfSegments.
	 */
	private int m_segmentIndex = 0;

	protected Object buildRequest( Request accessRequest )
		throws FunctionalException
	{
		m_accessRequest = 
			(EbmsPriceFlightAwardRequest) accessRequest;

		PriceFlightAward ebmsRequest = new PriceFlightAward();
		ebmsRequest.setSHeader(m_accessRequest.getAuthenticationHeader());

		ExternalSystemBoundWithSegments[] ocBoundsWithSegments = 	
			m_accessRequest.getBounds();

		ExternalSystemTravellerTypeCount[] travellerTypeCounts =
			m_accessRequest.getTravellersPerTravellerType();

		// Counts are fixed here from the request before any bound is processed;
		// TicketCounterHelper applies the frequent-flyer adjustment.
		TicketCounterHelper ticketCounter = 
			new TicketCounterHelper( travellerTypeCounts,
		                             m_accessRequest.getFrequentFlyerTravelling(),	
		                             m_accessRequest.getFrequentFlyerTravellerType() );
			
		// Must come before setInNoOfSegments below, which reads m_segmentIndex as advanced by this
		// call.
		processBounds( ebmsRequest, ocBoundsWithSegments );

		if( m_accessRequest.getFrequentFlyerTravelling() )
		{
			ebmsRequest.setInMemberTicket(ebmsDefaultValue_1);
		}
		else
		{
			ebmsRequest.setInMemberTicket(ebmsDefaultValue_0);
		}
		
		ebmsRequest.setInMemberId(m_accessRequest.getFrequentFlyerID());
		ebmsRequest.setInFlightAwardType(ebmsDefaultValue_F);
		// Adult count after the frequent flyer has been taken out when he travels as an adult: two
		// ADT travellers with an adult frequent flyer travelling give "1".
		ebmsRequest.setInPCTicket(ticketCounter.getAdultTicket().toString());		
		ebmsRequest.setInPDTicket(ebmsDefaultValue_0);
		ebmsRequest.setInInfantTicket(ticketCounter.getInfantTicket().toString());
		ebmsRequest.setInChildTicket(ticketCounter.getChildTicket().toString());
		ebmsRequest.setInOfferOptions(ebmsDefaultValue_N);
		ebmsRequest.setInDaystoProcess(ebmsDefaultValue_0);	
		ebmsRequest.setInNoOfSegments(Integer.valueOf(m_segmentIndex).toString());

		// Only a request with two or more bounds is sent with N; a single bound, or an empty
		// bounds array, is sent with Y.
		if( ocBoundsWithSegments.length > 1 )
		{
			ebmsRequest.setInPriceAsOneWayAward(ebmsDefaultValue_N);
		}
		else
		{
			ebmsRequest.setInPriceAsOneWayAward(ebmsDefaultValue_Y);			
		}

		return ebmsRequest;
	}

	protected Response buildResponse( Object accessResponse )
		throws FunctionalException
	{
		// The reply must be the generated PriceFlightAwardResponse or this cast throws
		// ClassCastException; its three output fields are copied unchanged.
		PriceFlightAwardResponse response =
			(PriceFlightAwardResponse) accessResponse;

		m_accessResponse = 
			new PriceFlightAwardResponseImpl( response.getOutErrorCode(), 
				                              response.getOutTotalPrice(), 
				                              response.getOutPriceWithNoDiscount() );

		return m_accessResponse;
	}

	protected String getMethodName()
	{
		return "PriceFlightAward";
	}

	protected void validateRequest( Request request )
		throws FunctionalException
	{
	}

	/**
	 * Narrows the inherited execute to the typed request and response; the cast holds only when
	 * the inherited call returns an EbmsPriceFlightAwardResponse such as the one buildResponse
	 * builds, otherwise it throws ClassCastException.
	 */
	public EbmsPriceFlightAwardResponse execute( EbmsPriceFlightAwardRequest request, 
		                                         VerbHandler verbHandler )
		throws CommandException
	{
		return  (EbmsPriceFlightAwardResponse) super.execute(request, verbHandler);
	}


	/**
	 * Walks the bounds in order, marking only bound 0 as first, then sets every per-segment array
	 * on the message from the lists filled by processSegments. Bound 0 must have at least one
	 * segment, because segments[0] is read for the flight number sent as InFlightNumber.
	 */
	private void processBounds( PriceFlightAward ebmsRequest, 
		                        ExternalSystemBoundWithSegments[] boundsWithSegmentInformation )
	{
		for( int boundNumber = 0; 
		     boundNumber < boundsWithSegmentInformation.length; boundNumber++ )
		{
			ExternalSystemBoundWithSegments boundToCheck = boundsWithSegmentInformation[ boundNumber ];
			
			// Reset on every bound so that only bound 0 gets the stop-over flag.
			m_isFirstBound = false;
			
			if( boundNumber == 0)
			{
				m_isFirstBound = true;
				ExternalSystemSegment[] segments = boundsWithSegmentInformation[0].getSegments();
				ExternalSystemSegment segment = segments[0];
				m_firstBoundFirstSegmentFlightNumber = segment.getFlightNumber();
			}
			processSegments( boundToCheck.getSegments() );
		}
		
		// The arrays are built only after all bounds are processed, so each holds one entry per
		// segment across every bound, in bound order and then segment order.
		ebmsRequest.setInPandionPDTicketType("");
		ebmsRequest.setInFlightNumber(m_firstBoundFirstSegmentFlightNumber);
		ebmsRequest.setInFlightClass(returnAsArrayOfString(m_flightClass));
		ebmsRequest.setInFlightSupplier(returnAsArrayOfString(m_flightSupplier));
		ebmsRequest.setInFlightSegmentNo(returnAsArrayOfString(m_segmentNumber));
		ebmsRequest.setInFlightStopOverTurnAround(returnAsArrayOfString(m_flightStopOver));
		ebmsRequest.setInFlightDepartureTime(returnAsArrayOfString(m_flightDepartureTime));
		ebmsRequest.setInFlightArrivalTime(returnAsArrayOfString(m_flightArrivalTime));
		ebmsRequest.setInFlightDate(returnAsArrayOfString(m_flightDate));
		ebmsRequest.setInFlightArrival(returnAsArrayOfString(m_flightArrivalAirportOrCity));
		ebmsRequest.setInFlightDeparture(returnAsArrayOfString(m_flightDepartureAirportOrCity));
	}

	/**
	 * Appends one entry per segment to each parallel list, with dates and times turned into
	 * strings. For example, a first bound of two segments followed by a second bound of one
	 * segment yields stop-over values "", "T", "".
	 */
	private void processSegments( ExternalSystemSegment[] segment )
	{
		int numberOfSegments = 0;
		while ( numberOfSegments < segment.length )
		{

			// Computed before the counter is incremented, so it is true only for the final array
			// element.
			boolean lastSegment = numberOfSegments + 1 == segment.length;
			
			ExternalSystemSegment ocSegment = segment[numberOfSegments];
			numberOfSegments++;

			String departureDate = null;
			String departureTime = null;
			String arrivalTime = null;

			// The date is formatted in the departure Calendar's zone. The times below use each
			// Calendar's own zone.
			SimpleDateFormat dateFormat = 
				new SimpleDateFormat(ebmsDateFormatString);

			SimpleDateFormat timeFormat = 
				new SimpleDateFormat(ebmsTimeFormatString);

			dateFormat.setTimeZone(ocSegment.getDepartureTime().getTimeZone());
			departureDate = 
				dateFormat.format(ocSegment.getDepartureTime().getTime());

			timeFormat.setTimeZone(ocSegment.getDepartureTime().getTimeZone());
			departureTime = 
				timeFormat.format(ocSegment.getDepartureTime().getTime());

			timeFormat.setTimeZone(ocSegment.getArrivalTime().getTimeZone());
			
			arrivalTime = 
				timeFormat.format(ocSegment.getArrivalTime().getTime());

			// A non-zero day indicator is appended to the arrival time: an arrival at 01:15 with
			// indicator 1 becomes "0115+1", with indicator -1 becomes "0115-1", and with zero
			// stays "0115".
			if( ocSegment.getArrivalDayIndicator() != 0)
			{
				if(ocSegment.getArrivalDayIndicator() > 0)
				{
					arrivalTime = arrivalTime.concat(
					ebmsPositiveDayIndicator + (Integer.valueOf(ocSegment.getArrivalDayIndicator()).toString()));
				}
				else
				{
					arrivalTime = arrivalTime.concat(
				    Integer.valueOf(ocSegment.getArrivalDayIndicator()).toString());				
				}
			}

			// add at m_segmentIndex appends, because each list's size equals m_segmentIndex at
			// this point; an index beyond the size would throw IndexOutOfBoundsException.
			m_flightSupplier.add(m_segmentIndex, ocSegment.getAirlineCode());
			m_flightDate.add(m_segmentIndex, departureDate);
			m_flightDepartureTime.add(m_segmentIndex, departureTime);
			m_flightArrivalTime.add(m_segmentIndex, arrivalTime);
			m_flightDepartureAirportOrCity.add(m_segmentIndex, ocSegment.getDepartureAirport());	
			m_flightArrivalAirportOrCity.add(m_segmentIndex, ocSegment.getArrivalAirport());
			m_flightClass.add(m_segmentIndex, ocSegment.getRBD());

			if( m_isFirstBound && lastSegment )
			{
				m_flightStopOver.add(m_segmentIndex, ebmsStopOverForFirstBoundLastSegment);
			}
			else
			{
				m_flightStopOver.add(m_segmentIndex, ebmsEmptyStopOver);
			}

			m_segmentNumber.add(m_segmentIndex, ocSegment.getSegmentID());
			// Advancing only after all nine adds keeps the lists equal in length.
			m_segmentIndex++;
		}
	}

	/**
	 * Copies the list into a String array of the same size, so an empty list gives an empty array;
	 * an element that is not a String makes toArray throw ArrayStoreException.
	 */
	private static ArrayOfString returnAsArrayOfString( List arrayList )
	{
		ArrayOfString newArrayOfString = new ArrayOfString();

		String array[] = (String[]) arrayList.toArray(new String[arrayList.size()]);

		newArrayOfString.setString(array);

		return newArrayOfString;
	}

	/**
	 * Derives adult, child and infant ticket counts from the traveller-type counts. When the
	 * frequent flyer is travelling, it takes one ticket off the type that matches his traveller
	 * type.
	 */
	private static class TicketCounterHelper
	{
		private static final String TRAVELER_TYPE_ADULT = "ADT";
		private static final String TRAVELER_TYPE_CHILD = "CHD";
		private static final String TRAVELER_TYPE_INFANT = "INF";

		private int adultTicket = 0;	
		private int childTicket = 0;
		private int infantTicket = 0;

		protected TicketCounterHelper ( ExternalSystemTravellerTypeCount[] travellerTypeCounts,
		                                boolean isFrequentFlyerTravelling,
		                                String frequentFlyerPaxType )
		{
			adultTicket = getAdultTickets(travellerTypeCounts);
			childTicket = getChildTickets(travellerTypeCounts);
			infantTicket = getInfantTickets(travellerTypeCounts);

			// With a null frequent-flyer type no count is reduced, even when the flyer is
			// travelling.
			if( frequentFlyerPaxType != null ) 
			{
				updateFrequentFlyerTicketCount( isFrequentFlyerTravelling,
				                                frequentFlyerPaxType );
			}
		}

		/**
		 * Decrements at most one counter, and none when the flyer is not travelling or the type is
		 * not exactly ADT, CHD or INF. A type with no entry in the counts starts at 0, so its
		 * decrement gives -1.
		 */
		protected void updateFrequentFlyerTicketCount( boolean isFrequentFlyerTravelling,
		                                               String frequentFlyerType )
		{
			if( isAdult( frequentFlyerType ) && isFrequentFlyerTravelling ) 
			{
				adultTicket--;
			}
			else if( isChild( frequentFlyerType ) && isFrequentFlyerTravelling ) 
			{
				childTicket--;
			}
			else if( isInfant( frequentFlyerType ) && isFrequentFlyerTravelling ) 
			{
				infantTicket--;
			}
		}

		protected boolean hasAdultTicket()
		{
			return adultTicket > 0;
		}

		protected Integer getAdultTicket()
		{
			return adultTicket;
		}

		protected boolean hasChildTicket()
		{
			return childTicket > 0;
		}

		protected Integer getChildTicket()
		{
			return childTicket;
		}

		protected boolean hasInfantTicket()
		{
			return infantTicket > 0;
		}

		protected Integer getInfantTicket()
		{
			return infantTicket;
		}

		private static int getInfantTickets( ExternalSystemTravellerTypeCount[] travellerTypeCounts )
		{
			return getTicketCount( TRAVELER_TYPE_INFANT, travellerTypeCounts );
		}

		private static int getChildTickets( ExternalSystemTravellerTypeCount[] travellerTypeCounts )
		{
			return getTicketCount( TRAVELER_TYPE_CHILD, travellerTypeCounts );
		}

		private static int getAdultTickets( ExternalSystemTravellerTypeCount[] travellerTypeCounts )
		{
			return getTicketCount( TRAVELER_TYPE_ADULT, travellerTypeCounts );		
		}

		/**
		 * Returns the count of the first entry whose type equals travellerType exactly, so a later
		 * duplicate is ignored. It returns 0 when no entry matches or the array is empty. Every
		 * entry must have a non-null traveller type, or equals throws NullPointerException.
		 */
		private static int getTicketCount( String travellerType, 
		                                   ExternalSystemTravellerTypeCount[] travellerTypeCounts )
		{
			for (int i = 0; i < travellerTypeCounts.length; i++)
			{
				ExternalSystemTravellerTypeCount ttCount = travellerTypeCounts[i];

				if( ttCount.getTravellerType().equals(travellerType) ) 
				{
					return ttCount.getTravellerCount();
				}
			}		

			return 0;
		}

		/**
		 * Case-sensitive comparison; the constructor calls these checks only with a non-null type.
		 */
		private static boolean isInfant( String frequentFlyerType )
		{
		    return ( frequentFlyerType.equals(TRAVELER_TYPE_INFANT) );
		}

		private static boolean isChild( String frequentFlyerType )
		{
		    return ( frequentFlyerType.equals(TRAVELER_TYPE_CHILD) );
		}

		private static boolean isAdult( String frequentFlyerType )
		{
			return ( frequentFlyerType.equals(TRAVELER_TYPE_ADULT) );
		}

	}

}
