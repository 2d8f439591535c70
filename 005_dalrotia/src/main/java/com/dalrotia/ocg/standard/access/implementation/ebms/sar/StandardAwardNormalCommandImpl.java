package com.dalrotia.ocg.standard.access.implementation.ebms.sar;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.implementation.ebms.AbstractEbmsCommand;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalRequest;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemTravellerTypeCount;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.GetStandardAwardNormal;
import com.dalrotia.ocg.standard.access.webservices.ebms.generated.GetStandardAwardNormalResponse;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Class representing an internal implementation of an access command to get the
 * total cost of a journey using miles. The class is a wrapper to the EBMS Web
 * Service, by calling the GetStandardAwardNormal method of the EBMS Shared
 * Service.
 *
 */
public class StandardAwardNormalCommandImpl extends AbstractEbmsCommand {

	/** Error code indicating success. */
	private static final String ERROR_00 = "00";

	/** Date format for date parameters for EBMS Web Service methods. */
	private static final String EBMS_DATE_FORMAT = "yyyyMMdd";

	/** EBMS flag signifying an empty/non-applicable value. */
	private static final String EMPTY = " ";

	/** EBMS flag signifying a zero count. */
	private static final String ZERO = "0";

	/** EBMS flag signifying a one count. */
	private static final String ONE = "1";

	/** EBMS flag signifying a "yes" value. */
	private static final String YES = "Y";

	/** EBMS flag signifying a "no" value. */
	private static final String NO = "N";

	/** The request instance to process. */
	private EbmsStandardAwardNormalRequest m_accessRequest;

	/** The response instance to process. */
	private EbmsStandardAwardNormalResponse m_accessResponse;

	/**
	 * @return the date format to use as a String output parameter for EBMS Web
	 * Service methods.
	 */
	public static DateFormat createEbmsDateFormat() {
		// A new instance is returned on each call because SimpleDateFormat holds mutable state and
		// is not safe to share between threads. The pattern gives eight digits: year, then month,
		// then day.
		return new SimpleDateFormat(EBMS_DATE_FORMAT);
	}

	/**
	 * Create an error message indicating an incompatible interface.
	 * @return functional exception
	 */
	private static FunctionalException createGenericFunctionalException() {
		// Used when the response cannot be turned into a result. The message carries codes 0 and
		// 0, unlike the EBMS error path, which uses 2 and the returned error code.
		return new FunctionalException(new Message(
				0,
				0, "IncompatibleInterface")
		);
	}

	/**
	 * {@inheritDoc}
	 */
	protected Object buildRequest(Request accessRequest) throws FunctionalException {

		// The cast throws ClassCastException for any other Request type. The request is kept in a
		// field for use by the later steps of this call.
		m_accessRequest = (EbmsStandardAwardNormalRequest) accessRequest;

		GetStandardAwardNormal ebmsRequest = new GetStandardAwardNormal();

		ebmsRequest.setSHeader(m_accessRequest.getAuthenticationHeader());

		// Process the outward fare search criteria (as it is the only one used
		// in EBMS).
		ExternalSystemBound bound = m_accessRequest.getBounds()[0];
		// Only the first bound supplies the search criteria, so at least one bound must be
		// present. A second bound only changes the one-way flag set below.
		ebmsRequest.setInOrigin(bound.getDepartureAirport());
		// Dates are sent as yyyyMMdd strings.
		ebmsRequest.setInDepartureDate(formatCalendarAsString(bound.getDepartureDate()));
		ebmsRequest.setInDestination(bound.getArrivalAirport());
		ebmsRequest.setInArrivalDate(formatCalendarAsString(bound.getDepartureDate()));

		ebmsRequest.setInMemberId(m_accessRequest.getFrequentFlyerID());
		ebmsRequest.setInPartnerId(m_accessRequest.getPartnerId());

		ExternalSystemTravellerTypeCount[] travellerTypeCounts = m_accessRequest.getTravellersPerTravellerType();

		String ffType = m_accessRequest.getFrequentFlyerTravellerType();

		// Counts are read once here. The frequent flyer adjustment below must come before any has
		// or get call, so that the member is not counted both as the member ticket and in the
		// passenger counts.
		TicketCounterHelper ticketCounter = new TicketCounterHelper(travellerTypeCounts);

		if (m_accessRequest.isFrequentFlyerTravelling()) {

			// Example: two ADT travellers with an ADT frequent flyer send member ticket 1 and PC
			// ticket 1. An INF or any other type leaves all counts unchanged.
			ticketCounter.updateFrequentFlyerTicketCount(ffType);
			ebmsRequest.setInMemberTicket(ONE);

		} else {

			ebmsRequest.setInMemberTicket(ZERO);

		}


		// A count that dropped to zero or below after the adjustment is sent as "0" rather than as
		// its value.
		if (ticketCounter.hasAdultTicket()) {

			ebmsRequest.setPCTicket(ticketCounter.getAdultTicket().toString());

		} else {

			ebmsRequest.setPCTicket(ZERO);

		}


		if (ticketCounter.hasChildTicket()) {

			ebmsRequest.setChildTicket(ticketCounter.getChildTicket().toString());

		} else {

			ebmsRequest.setChildTicket(ZERO);

		}


		if (ticketCounter.hasInfantTicket()) {

			ebmsRequest.setInfantTicket(ticketCounter.getInfantTicket().toString());

		} else {

			ebmsRequest.setInfantTicket(ZERO);

		}


		// Exactly one bound gives Y, and two or more bounds give N.
		if (isOneWayAward(m_accessRequest)) {

			ebmsRequest.setPriceAsOneWayAward(YES);

		} else {

			ebmsRequest.setPriceAsOneWayAward(NO);

		}

		// These two fields never vary: no PD tickets, and the blank EBMS flag for cabin class.
		ebmsRequest.setPDTicket(ZERO);

		ebmsRequest.setCabinClass(EMPTY);

		return ebmsRequest;

	}

	/**
	 * {@inheritDoc}
	 */
	protected Response buildResponse(Object accessResponse) throws FunctionalException {

		GetStandardAwardNormalResponse response = (GetStandardAwardNormalResponse) accessResponse;

		try {

			// Any code other than "00", including a null code, is treated as a failure.
			if (ERROR_00.equals(response.getOutErrorCode())) {

				m_accessResponse = new StandardAwardNormalResponseImpl(
						response.getOutTotalCostForJourneyInEconomyClass(),
						response.getOutTotalCostForJourneyInEconomyExtraClass(),
						response.getOutTotalCostForJourneyInBusinessClass(),
						response.getOutTotalCostForJourneyInFirstClass(),
						response.getOutTotalCostForJourneyInEconomyBusinessClass(),
						response.getOutTotalCostForJourneyInEconomyClassEconomyExtraClass(),
						response.getOutTotalCostForJourneyInEconomyExtraBusinessClass()
				);

			} else {

				// The returned code must be numeric. A null or non-numeric code makes parseInt
				// throw, and the catch below turns that into the generic exception.
				throw new FunctionalException(new Message(
						2,
						Integer.parseInt(response.getOutErrorCode()),
						"EBMS error code is not 00")
				);

			}

		} catch (IllegalAccessException exception) {

			// The two reflection exceptions are the ones declared by the response constructor. All
			// three causes end in the same generic exception.
			throw createGenericFunctionalException();

		} catch (InvocationTargetException exception) {

			throw createGenericFunctionalException();

		} catch (NumberFormatException exception) {

			throw createGenericFunctionalException();
		}

		return m_accessResponse;

	}

	/**
	 * {@inheritDoc}
	 */
	protected String getMethodName() {
		return "GetStandardAwardNormal";
	}

	/**
	 * {@inheritDoc}
	 */
	protected void validateRequest(Request request) throws FunctionalException {
	}

	/**
	 * {@inheritDoc}
	 */
	public EbmsStandardAwardNormalResponse execute(EbmsStandardAwardNormalRequest request, VerbHandler verbHandler) throws CommandException {
		// Narrows the superclass result. The cast relies on buildResponse returning an
		// EbmsStandardAwardNormalResponse.
		return (EbmsStandardAwardNormalResponse) super.execute(request, verbHandler);
	}

	/**
	 * @param request the request object
	 * @return <code>true</code> if the search request is one way, i.e. there is
	 * only an outward fare, <code>false</code> if it is for a return booking.
	 */
	private static boolean isOneWayAward(EbmsStandardAwardNormalRequest request) {
		return request.getBounds().length == 1;
	}

	/**
	 * Format the specified calendar to the equivalent string.
	 * @param calendar the date and time
	 * @return the date formatted as an EBMS date
	 */
	private static String formatCalendarAsString(Calendar calendar) {
		// Calendar.getTime gives the instant, and the formatter applies the JVM default time zone
		// rather than the calendar's own. The printed day can therefore differ from the calendar's
		// fields.
		return createEbmsDateFormat().format(calendar.getTime());
	}

	/**
	 * Count the number of infants, children, and adults that are named on a ticket.
	 */
	private static class TicketCounterHelper {

		/** Adult traveller type. */
		private static final String TRAVELER_TYPE_ADULT = "ADT";

		/** Child traveller type. */
		private static final String TRAVELER_TYPE_CHILD = "CHD";

		/** Infant traveller type. */
		private static final String TRAVELER_TYPE_INFANT = "INF";

		/** Adult ticket count. */
		private int adultTicket = 0;

		/** Child ticket count. */
		private int childTicket = 0;

		/** Infant ticket count. */
		private int infantTicket = 0;

		/**
		 * Constructor.
		 * @param travellerTypeCounts traveller type count
		 */
		protected TicketCounterHelper(ExternalSystemTravellerTypeCount[] travellerTypeCounts) {
			// Each type is counted independently, and types other than ADT, CHD and INF are
			// ignored.
			this.adultTicket = getAdultTickets(travellerTypeCounts);
			this.childTicket = getChildTickets(travellerTypeCounts);
			this.infantTicket = getInfantTickets(travellerTypeCounts);
		}

		/**
		 * Removes the frequent flyer's own ticket from the adult or child count,
		 * depending on the frequent flyer's traveller type. Other traveller types
		 * leave the counts unchanged.
		 * @param frenquentFlyerTravellerType traveller type of the frequent flyer
		 */
		protected void updateFrequentFlyerTicketCount(String frenquentFlyerTravellerType) {

			// Infants are never decremented. A null type throws NullPointerException here because
			// equals is called on it. Counts can go below zero: no ADT entry with an ADT flyer
			// gives -1.
			if (isAdult(frenquentFlyerTravellerType)) {

				adultTicket = adultTicket - 1;

			} else if (isChild(frenquentFlyerTravellerType)) {

				childTicket = childTicket - 1;

			}

		}

		/**
		 * @return <code>true</code> if there is at least one adult traveller
		 */
		protected boolean hasAdultTicket() {
			return adultTicket > 0;
		}

		/**
		 * @return the number of adult tickets, <code>0</code> if none
		 */
		protected Integer getAdultTicket() {
			return adultTicket;
		}

		/**
		 * @return <code>true</code> if there is at least one child traveller
		 */
		protected boolean hasChildTicket() {
			return childTicket > 0;
		}

		/**
		 * @return the number of child tickets, <code>0</code> if none
		 */
		protected Integer getChildTicket() {
			return childTicket;
		}

		/**
		 * @return <code>true</code> if there is at least one infant traveller
		 */
		protected boolean hasInfantTicket() {
			return infantTicket > 0;
		}

		/**
		 * @return the number of infant tickets, <code>0</code> if none
		 */
		protected Integer getInfantTicket() {
			return infantTicket;
		}

		/**
		 * @return the number of infant tickets in the specified traveller type counts
		 * @param travellerTypeCounts traveller type count to analyze
		 */
		private static int getInfantTickets(ExternalSystemTravellerTypeCount[] travellerTypeCounts) {
			return getTicketCount(TRAVELER_TYPE_INFANT, travellerTypeCounts);
		}

		/**
		 * @param travellerTypeCounts traveller type counts to analyze
		 * @return the number of child tickets in the specified traveller type counts
		 */
		private static int getChildTickets(ExternalSystemTravellerTypeCount[] travellerTypeCounts) {
			return getTicketCount(TRAVELER_TYPE_CHILD, travellerTypeCounts);
		}

		/**
		 * @param travellerTypeCounts traveller type counts to analyze
		 * @return the number of adult tickets in the specified traveller type counts
		 */
		private static int getAdultTickets(ExternalSystemTravellerTypeCount[] travellerTypeCounts) {
			return getTicketCount(TRAVELER_TYPE_ADULT, travellerTypeCounts);
		}

		/**
		 * @param travellerType traveller type to count
		 * @param travellerTypeCounts the counts
		 * @return the number of ticket of the specified type
		 */
		private static int getTicketCount(String travellerType, ExternalSystemTravellerTypeCount[] travellerTypeCounts) {

			int ticketCount = 0;

			// Only the first entry with a matching type is used, and later duplicates are ignored.
			// No match, or an empty array, gives 0. Every entry and its traveller type must be
			// non-null.
			for (int i = 0; i < travellerTypeCounts.length; i++) {

				ExternalSystemTravellerTypeCount ttCount = travellerTypeCounts[i];

				if (ttCount.getTravellerType().equals(travellerType)) {

					ticketCount = ttCount.getTravellerCount();
					break;

				}

			}

			return ticketCount;

		}

		/**
		 * @param frequentFlyerType the frequent flyer type
		 * @return <code>true</code> if the frequent flyer is travelling with a ticket
		 * as a child, <code>false</code> if not
		 */
		private static boolean isChild(String frequentFlyerType) {
			return frequentFlyerType.equals(TRAVELER_TYPE_CHILD);
		}

		/**
		 * @param frequentFlyerType the frequent flyer type
		 * @return <code>true</code> if the frequent flyer is travelling as an adult,
		 * <code>false</code> if they have some other traveller type
		 */
		private static boolean isAdult(String frequentFlyerType) {
			return frequentFlyerType.equals(TRAVELER_TYPE_ADULT);
		}

	}

}
