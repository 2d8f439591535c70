package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse;
import com.dalrotia.ocg.standard.access.mgds.util.FTimeTool;
import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.util.common.CollectionsUtils;
import com.dalrotia.ocg.standard.util.fare.DateAndTimeConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class adapts a ValuePricerResponse to the TripListResponse interface. Most data getters
 * delegate with the same indexes. Fields the response does not provide return a fixed value: null
 * for objects, -1 for most amounts and counts, and 0 or false for some. The class also keeps
 * cursor state (current recommendation, segment, traveller and infant flags) and a small list of
 * cryptic commands.
 */
public class ValuePricerTripResponse implements TripListResponse {
	private static final long serialVersionUID = -6707709593503161165L;

	/**
	 * The list holds the cryptic commands added through addCrypticCommand, in insertion order. It
	 * is created in the constructor and never replaced.
	 */
	private ArrayList<String> m_listCrypticCommand = null;

	/**
	 * The current-position fields are plain stored values that start at 0. They are never checked
	 * against the response's sizes, and only the OB fee getters read the current recommendation
	 * internally.
	 */
	private int m_currentRecommendationIndex = 0;

	private int m_currentRecommendedSegmentIndex = 0;

	private int m_currentFlightSegmentIndex = 0;

	private int m_currentTravellerIndex = 0;

	private int m_currentInfantParentIndex = 0;

	/**
	 * This is set by the caller. Nothing in this class derives it from passenger types.
	 */
	private boolean m_isCurrentTravellerAnInfant = false;

	/**
	 * Raw ValuePricer response.
	 **/
	private ValuePricerResponse m_valuePricerResponse = null;

	/**
	 * Constructor.
	 * @param valuePricerResponse
	 *            Response from ValuePricer
	 */
	public ValuePricerTripResponse(final ValuePricerResponse valuePricerResponse) {
		// Every delegating getter dereferences this field. It is assigned once here and never
		// changed afterwards.
		m_valuePricerResponse = valuePricerResponse;
		// The capacity of 2 matches the two commands that isBackupSent expects. The list still
		// grows if more are added.
		m_listCrypticCommand = new ArrayList<String>(2);
	}

	/**
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getPassengerType(int, int, int,int)
	 **/
	@Override
	public String getPassengerType(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex, final int flightSegmentIndex) {
		// The raw code from the wrapped response is read first so that it can be returned when the
		// decoder has no standard equivalent.
		String passengerType = m_valuePricerResponse.getPassengerType(ticketImageIndex, recommendationIndex,
				recommendedSegmentIndex, flightSegmentIndex);

		final String oldPassengerTypeCode;
		oldPassengerTypeCode = passengerType;
		// Raw codes are mapped to the standard passenger type code when the decoder knows them.
		passengerType = StandardPassengerTypeDecoder.getStandardPaxTypeCode(passengerType);

		// A null from the decoder means the code has no standard equivalent. The raw code is
		// returned instead, so a known raw code never turns into null here.
		if (passengerType == null) {
			passengerType = oldPassengerTypeCode;
		}
		return passengerType;
	}

	/**
	 * Returns the raw API passenger type without standard decoding.
	 * getPassengerFamilyFareIndicator tests this raw value, not the decoded one.
	 */
	public String getApiPassengerType(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex, final int flightSegmentIndex) {
		return m_valuePricerResponse.getApiPassengerType(ticketImageIndex,
				recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Retrieve the passenger Private fares office for the given passenger.
	 * @param ticketImageIndex
	 *            passenger index
	 * @param recommendationIndex
	 *            recommendation index
	 * @return passenger private fares office
	 */
	@Override
	public String getPassengerPrivateFaresOffice(final int ticketImageIndex, final int recommendationIndex) {
		return m_valuePricerResponse.getPassengerPrivateFaresOffice(ticketImageIndex, recommendationIndex);
	}

	/**
	 * Retrieve the passenger fare type for the given passenger (negociated
	 * indicator among other).
	 * @param ticketImageIndex
	 *            passenger index
	 * @param recommendationIndex
	 *            recommendation index
	 * @return passenger fare type
	 */
	@Override
	public String getPassengerFareType(final int ticketImageIndex, final int recommendationIndex) {
		return m_valuePricerResponse.getPassengerFareType(ticketImageIndex,
				recommendationIndex);
	}

	/**
	 * Return the passenger fare basis.
	 * @param ticketImageIndex
	 *            Passenger index
	 * @param recommendationIndex
	 *            Itinerary index
	 * @param recommendedSegmentIndex
	 *            Private fare index for the traveller
	 * @param flightSegmentIndex
	 *            Segment index
	 * @return Passenger fare basis
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getPassengerFareBasis(int,
	 *      int, int, int)
	 */
	@Override
	public String
		getPassengerFareBasis(final int ticketImageIndex, final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		return m_valuePricerResponse.getPassengerFareBasis(ticketImageIndex, recommendationIndex,
				recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Return the passenger ticket designator.
	 * 
	 * @param ticketImageIndex
	 * @param flightSegmentIndex
	 * @return ticket designator, always null here
	 */
	public String getPassengerTicketDesignator(final int ticketImageIndex, final int flightSegmentIndex) {
		// This overload has no @Override and always returns null, like the four-index overload
		// below.
		return null;
	}

	/**
	 * The connexion type is not supplied, so this always returns null.
	 */
	@Override
	public String getPassengerConnexionType(final int ticketImageIndex, final int flightSegmentIndex) {
		return null;
	}

	/**
	 * Return the passenger ticket designator.
	 * @param ticketImageIndex
	 *            Passenger index
	 * @param recommendationIndex
	 *            Itinerary index
	 * @param recommendedSegmentIndex
	 *            Private fare index for the traveller
	 * @param flightSegmentIndex
	 *            Segment index
	 * @return Passenger ticket designator
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getPassengerTicketDesignator(int,
	 *      int, int, int)
	 */
	@Override
	public String getPassengerTicketDesignator(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		// The ticket designator is never filled from the wrapped response, so this is null for
		// every index.
		return null;

	}

	/**
	 * Retrieve the passenger sold/ticketed indicator for the given passenger.
	 * @param ticketImageIndex
	 *            Passenger index
	 * @param recommendationIndex
	 *            recommendation index
	 * @return passenger sold/ticketed indicator
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getPassengerSoldTicketedIndicator(int,
	 *      int)
	 */

	@Override
	public String getPassengerSoldTicketedIndicator(final int ticketImageIndex, final int recommendationIndex) {
		return null;
	}

	@Override
	public String getPassengerServiceFeeCurrency(final int recommendationIndex, final int ticketImageIndex) {
		return null;
	}

	@Override
	public double getPassengerServiceFeeAmount(final int recommendationIndex, final int ticketImageIndex) {
		// -1 marks an amount that is not supplied. It is distinct from a real amount of 0.
		return -1;
	}

	@Override
	public String getPassengerCreditCardSurchargeCurrency(final int recommendationIndex, final int ticketImageIndex) {
		return null;
	}

	@Override
	public double getPassengerCreditCardSurchargeAmount(final int recommendationIndex, final int ticketImageIndex) {
		// This uses the same -1 marker as the service fee amount.
		return -1;
	}

	/*
	 * ticket validity period
	 */

	/**
	 * Get valid not before date (depends on GDS)
	 * @param ticketImageIndex
	 * @param recommendationIndex
	 * @param recommendedSegmentIndex
	 * @param flightSegmentIndex
	 * @return not before date
	 */

	@Override
	public String getNvbDate(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return null;
	}

	/**
	 * Get valid not after date (depends on GDS)
	 * @param ticketImageIndex
	 * @param recommendationIndex
	 * @param recommendedSegmentIndex
	 * @param flightSegmentIndex
	 * @return not after date
	 */

	@Override
	public String getNvaDate(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return null;
	}

	/**
	 * Retrieve the passenger baggage allowance for the given passenger.
	 * @param recommendationIndex
	 *            Itinerary index
	 * @param recommendedSegmentIndex
	 *            Private fare index for the traveller
	 * @param flightSegmentIndex
	 *            Segment index
	 * @param ticketImageIndex
	 *            passenger index
	 * @return passenger baggage allowance
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getPassengerBaggageAllowance(int,
	 *      int, int, int)
	 */
	@Override
	public String getPassengerBaggageAllowance(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex, final int flightSegmentIndex) {
		return m_valuePricerResponse.getPassengerBaggageAllowance(ticketImageIndex, recommendationIndex,
				recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Retrieve the passenger last ticket date for the given passenger
	 * @param recommendationIndex
	 *            Recommendation index
	 * @param ticketImageIndex
	 *            passenger index
	 * @return passenger last ticket date
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getPassengerLastTicketDate(int,
	 *      int)
	 */
	@Override
	public Date
		getPassengerLastTicketDate(final int recommendationIndex,
				final int ticketImageIndex) {
		// The last ticket date arrives as text, or as null when the wrapped response has none.
		final String lastTicketDate = m_valuePricerResponse.getLastTicketDate(recommendationIndex, ticketImageIndex);

		// A null string returns null without calling the converter, so a missing date is never
		// parsed.
		if (lastTicketDate != null) {
			// The pattern "ddMMMyy" means a two-digit day, a three-letter month abbreviation and a
			// two-digit year. Segment dates use a numeric month instead.
			return DateAndTimeConverter.convertStringToDate(lastTicketDate, "ddMMMyy"); // $NON-NLS-1$
		}
		return null;
	}

	/**
	 * Retrieve the e-ticket fare indicator for the given passenger
	 * @param ticketImageIndex
	 *            passenger index
	 * @return always false
	 */
	@Override
	public boolean getETicketFareIndicator(final int ticketImageIndex) {
		return false;
	}

	/**
	 * Tells whether the passenger is on a family fare (API passenger type PF).
	 * @param ticketImageIndex
	 *            Passenger index
	 * @return <code>true</code> for a family fare
	 */

	@Override
	public boolean
		getPassengerFamilyFareIndicator(final int ticketImageIndex, final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		// The raw API type is used because "PF" is tested before any decoding. The wrapped
		// response must return a non-null type here, since equalsIgnoreCase is called on it.
		final String apiPassengerType = m_valuePricerResponse.getApiPassengerType(ticketImageIndex,
				recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
		// The comparison ignores case, so "pf" and "Pf" also count as a family fare.
		return (apiPassengerType.equalsIgnoreCase("PF")); //$NON-NLS-1$
	}

	/**
	 * Get the infant tax amount.
	 * @param recommendationIndex
	 *            The itinerary index
	 * @param ticketImageIndex
	 *            passenger index
	 * @return the infant tax amount if applicable, else null
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getInfantTaxAmount(int, int)
	 */
	@Override
	public Double getInfantTaxAmount(final int recommendationIndex, final int ticketImageIndex) {
		return m_valuePricerResponse.getInfantTaxAmount(recommendationIndex, ticketImageIndex);
	}

	/**
	 * Get the infant total fare amount.
	 * @param recommendationIndex
	 *            The itinerary index
	 * @param ticketImageIndex
	 *            passenger index
	 * @return the infant total fare amount if applicable, else null
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getInfantTotalFareAmount(int, int)
	 */
	@Override
	public Double getInfantTotalFareAmount(final int recommendationIndex, final int ticketImageIndex) {
		return m_valuePricerResponse.getInfantTotalFareAmount(recommendationIndex, ticketImageIndex);
	}

	// Not supported
	@Override
	public double getPassengerBaseFareAmount(final int recommendationIndex, final int ticketImageIndex) {
		// The base fare amount is not supplied, so -1 is returned rather than 0.
		return -1;
	}

	/**
	 * Return the base fare currency (ISO format) of the given passenger, for
	 * the requested itinerary.
	 * @param recommendationIndex
	 *            Itinerary index
	 * @param ticketImageIndex
	 *            passenger index
	 * @return Passenger base fare currency
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getPassengerBaseFareCurrency(int,
	 *      int)
	 */
	@Override
	public String getPassengerBaseFareCurrency(final int recommendationIndex, final int ticketImageIndex) {
		return null;
	}

	/**
	 * getInfantClassOfService.
	 * @param ticketImageIndex
	 *            index of the Passenger
	 * @param recommendationIndex
	 *            index of the Itinerary
	 * @param recommendedSegmentIndex
	 *            index of the private fare
	 * @param flightSegmentIndex
	 *            index of the flight segment
	 */
	@Override
	public String
		getInfantClassOfService(final int ticketImageIndex, final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		return m_valuePricerResponse.getInfantClassOfService(ticketImageIndex, recommendationIndex,
				recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Get the infant cabin code
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getInfantCabin(int,
	 *      int, int, int)
	 */
	@Override
	public String getInfantCabin(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex, final int flightSegmentIndex) {
		return null;
	}

	/**
	 * Return the standard infant passenger type code
	 */
	@Override
	public String getInfantType(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		final String infantType = m_valuePricerResponse.getInfantType(ticketImageIndex, recommendationIndex,
				recommendedSegmentIndex,
				flightSegmentIndex);
		// Unlike getPassengerType, there is no fallback to the raw code. An infant type that the
		// decoder does not map is returned as null.
		return StandardPassengerTypeDecoder.getStandardPaxTypeCode(infantType);
	}

	/**
	 * Retrieve the infant fare type for the given infant passenger index
	 * @param ticketImageIndex
	 *            infant passenger index
	 * @param recommendationIndex
	 *            recommendation index
	 * @return infant fare type
	 */
	@Override
	public String getInfantFareType(final int ticketImageIndex, final int recommendationIndex) {
		// Infant fare type is read from the same passenger fare type source, using the infant's
		// ticket image index. It has no separate infant field.
		return m_valuePricerResponse.getPassengerFareType(ticketImageIndex, recommendationIndex);
	}

	/**
	 * Returns the departure date including the time (can be null).
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return departure date
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getDepartureDate(int,
	 *      int, int)
	 */
	@Override
	public Date
		getDepartureDate(final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		// Time and date come as separate strings and are joined into one Date by the converter.
		final String time = m_valuePricerResponse.getDepartureTime(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);
		final String date = m_valuePricerResponse.getDepartureDate(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);

		// Segment dates use "ddMMyy", a numeric month, unlike the "ddMMMyy" of the last ticket
		// date. The time uses "HHmm" on a 24-hour clock, so "0930" is 09:30 and "2145" is 21:45.
		return DateAndTimeConverter.convertStringsToDateAndTime(date, "ddMMyy", time, "HHmm");
	}

	/**
	 * Returns the arrival date including the time (can be null).
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return arrival date
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getArrivalDate(int,
	 *      int, int)
	 */
	@Override
	public Date
		getArrivalDate(final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		final String time = m_valuePricerResponse.getArrivalTime(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);
		final String date = m_valuePricerResponse.getArrivalDate(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);

		// This uses the same formats as getDepartureDate. Keep the two in step if the wrapped
		// response changes its date or time layout.
		return DateAndTimeConverter.convertStringsToDateAndTime(date, "ddMMyy", time, "HHmm");

	}

	/**
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return the number of intermediate stops
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getNumberOfIntermediateStops(int,
	 *      int, int)
	 */
	@Override
	public int
		getNumberOfIntermediateStops(final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		return m_valuePricerResponse.getNumberOfIntermediateStops(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);
	}

	@Override
	/**
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return the number of segment in change of gauge
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getNumberOfChangeOfGaugeSegments(int,
	 *      int, int)
	 */

	public int
		getNumberOfChangeOfGaugeSegments(final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		return m_valuePricerResponse.getNumberOfChangeOfGaugeSegments(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);
	}

	@Override
	/**
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @return Elapsed flying time
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getElapsedFlyingTime(int, int)
	 */
	public int getElapsedFlyingTime(final int recommendationIndex, final int recommendedSegmentIndex) {
		final String eft = m_valuePricerResponse.getElapsedFlyingTime(recommendationIndex, recommendedSegmentIndex);
		// The raw elapsed flying time string is converted to an int by FTimeTool. No parsing is
		// done in this class.
		return FTimeTool.formatDurationForAPI(eft);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getUniqueRecommendations()
	 */
	@Override
	public ArrayList<Integer> getUniqueRecommendations() {

		// Get the total number of recommendations and prepare the iteration
		// comparing one recommendation to the next one.
		//
		final int numberOfRecommendations = getNumberOfRecommendations();
		// Index 0 is added before the loop, so the result is never empty. With no recommendations
		// the result is still [0], and callers reading index 0 then ask the wrapped response for a
		// recommendation that does not exist.
		final ArrayList<Integer> recommendationList = new ArrayList<Integer>(4);

		// The first recommendation is always unique (defined itself as the
		// reference)
		//
		recommendationList.add(Integer.valueOf(0)); // NOSONAR PMD:
													// AvoidAutoboxing

		// Compare recommendations two by two then store only recommendation
		// index which
		// is different from the previous one.
		//
		for (int firstRecommendationIndex = 0; firstRecommendationIndex < numberOfRecommendations - 1; firstRecommendationIndex++) {
			final int secondRecommendationIndex = firstRecommendationIndex + 1;

			// isSameRecommendation always returns false, so every index is added. For three
			// recommendations the result is [0, 1, 2].
			if (!isSameRecommendation(firstRecommendationIndex, secondRecommendationIndex)) {
				recommendationList.add(Integer.valueOf(secondRecommendationIndex));
			}

		}

		return recommendationList;
	}

	/**
	 * Get the infant fare basis for the recommendation's segment for the
	 * infant.
	 * @param ticketImageIndex
	 *            the index of the Passenger
	 * @param recommendationIndex
	 *            the index of the itinerary
	 * @param recommendedSegmentIndex
	 *            the index of the private fare
	 * @param flightSegmentIndex
	 *            the index of the flight segment
	 * @return the infant fare basis
	 */
	@Override
	public String
		getInfantFareBasis(final int ticketImageIndex, final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		return m_valuePricerResponse.getInfantFareBasis(ticketImageIndex, recommendationIndex,
				recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Retrieve the infant sold/ticketed indicator for the given infant
	 * passenger index
	 * @param ticketImageIndex
	 *            infant passenger index
	 * @param recommendationIndex
	 *            recommendation index
	 * @return infant sold/ticketed indicator
	 */
	@Override
	public String getInfantSoldTicketedIndicator(final int ticketImageIndex, final int recommendationIndex) {
		return null;
	}

	/**
	 * Retrieve the infant passenger baggage allowance for the given infant
	 * index.
	 * @param recommendationIndex
	 *            Itinerary index
	 * @param recommendedSegmentIndex
	 *            Private fare index for the traveller
	 * @param flightSegmentIndex
	 *            Segment index
	 * @param ticketImageIndex
	 *            infant passenger index
	 * @return infant baggage allowance
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getInfantBaggageAllowance(int,
	 *      int, int, int)
	 */
	@Override
	public String getInfantBaggageAllowance(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex, final int flightSegmentIndex) {
		return null;
	}

	/**
	 * Retrieve infant last ticket date for the given infant passenger index
	 * @param recommendationIndex
	 *            Recommendation index
	 * @param ticketImageIndex
	 *            Infant index
	 * @return infant last ticket date
	 */
	@Override
	public Date getInfantLastTicketDate(final int recommendationIndex, final int ticketImageIndex) {
		return null;
	}

	/**
	 * Return the operating airline value.
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return operating airline value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getAirline(int,
	 *      int, int)
	 */
	@Override
	public String getAirline(
								final int recommendationIndex, final int recommendedSegmentIndex,
								final int flightSegmentIndex) {
		return m_valuePricerResponse.getAirline(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Return the flight aircraft type.
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return aircraft type
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getAircraftType(int,
	 *      int, int)
	 */
	@Override
	public String getAircraftType(
									final int recommendationIndex, final int recommendedSegmentIndex,
									final int flightSegmentIndex) {
		return m_valuePricerResponse.getAircraftType(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Return the marketed airline value.
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return marketed airline value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getJointAirline(int,
	 *      int, int)
	 */
	@Override
	public String getJointAirline(
									final int recommendationIndex, final int recommendedSegmentIndex,
									final int flightSegmentIndex) {
		return m_valuePricerResponse.getJointAirline(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Return the joint airline free text value.
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return joint airline free text value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getJointAirlineFreeText(int,
	 *      int, int)
	 */
	@Override
	public String getJointAirlineFreeText(
											final int recommendationIndex, final int recommendedSegmentIndex,
											final int flightSegmentIndex) {
		return m_valuePricerResponse.getJointAirlineFreeText(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);
	}

	/**
	 * Return the flight number value for the segment.
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return flight number value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getFlightNumber(int,
	 *      int, int)
	 */
	@Override
	public String getFlightNumber(final int recommendationIndex, final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return m_valuePricerResponse.getFlightNumber(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Return segment departure airport value.
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return departure airport value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getDepartureAirport(int,
	 *      int, int)
	 */
	@Override
	public String getDepartureAirport(final int recommendationIndex, final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return m_valuePricerResponse.getDepartureAirport(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);
	}

	/**
	 * Retrieve the segment departure terminal value
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return segment departure terminal value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getDepartureTerminal(int,
	 *      int, int)
	 */
	@Override
	public String getDepartureTerminal(final int recommendationIndex, final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return m_valuePricerResponse.getDepartureTerminal(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);
	}

	/**
	 * Retrieve the segment arrival airport value
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return segment arrival airport value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getArrivalAirport(int,
	 *      int, int)
	 */
	@Override
	public String getArrivalAirport(final int recommendationIndex, final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return m_valuePricerResponse.getArrivalAirport(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Retrieve the segment arrival terminal value
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return segment arrival terminal value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getArrivalTerminal(int,
	 *      int, int)
	 */
	@Override
	public String getArrivalTerminal(final int recommendationIndex, final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return m_valuePricerResponse.getArrivalTerminal(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return the last seat available (in this fare class)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getLastSeatAvailable(int,
	 *      int, int)
	 */
	@Override
	public String getLastSeatAvailable(final int recommendationIndex, final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return m_valuePricerResponse.getLastSeatAvailable(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Get the level of access for the Given Recommendation / Segment
	 * @param recommendationIndex
	 *            itinerary index
	 * @param recommendedSegmentIndex
	 *            private fare index
	 * @param flightSegmentIndex
	 *            segment index
	 * @return level of access value
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getLevelOfAccess(int,
	 *      int, int)
	 */
	@Override
	public String
		getLevelOfAccess(final int recommendationIndex, final int recommendedSegmentIndex,
				final int flightSegmentIndex) {
		return m_valuePricerResponse.getLevelOfAccess(recommendationIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	/**
	 * Returns the Code Share Indicator.
	 * @param flightSegmentIndex
	 *            segment index
	 * @param codeShareIndicatorIndex
	 * @return code share indicator
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getCodeShareAndElectronicTicket(int,
	 *      int, int, int)
	 */
	@Override
	public String
		getCodeShareAndElectronicTicket(final int recommendationIndex, final int recommendedSegmentIndex,
				final int flightSegmentIndex, final int codeShareIndicatorIndex) {
		return m_valuePricerResponse.getCodeShareAndElectronicTicket(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex, codeShareIndicatorIndex);
	}

	/**
	 * 
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getNumberOfCodeShareIndicators(int,
	 *      int, int)
	 */
	@Override
	public int getNumberOfCodeShareIndicators(final int recommendationIndex, final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		return m_valuePricerResponse.getNumberOfCodeShareIndicators(recommendationIndex, recommendedSegmentIndex,
				flightSegmentIndex);
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getCurrencyCode()
	 */
	@Override
	public String getCurrencyCode() {
		return m_valuePricerResponse.getCurrencyCode();
	}

	/**
	 * Get the Fare Calculation legal amount.
	 * @return always null
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getFareCalculationLegalAmount(int)
	 */
	@Override
	public String getFareCalculationLegalAmount(final int ticketImageIndex) {
		return null;
	}

	/**
	 * Get the Fare Calculation legal currency.
	 * @return always null
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getFareCalculationLegalCurrency(int)
	 */
	@Override
	public String getFareCalculationLegalCurrency(final int ticketImageIndex) {
		return null;
	}

	/**
	 * Get the ENDOS data
	 * @param ticketImageIndex
	 * @return Endorse Message
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getEndorseMessage(int)
	 */
	@Override
	public String getEndorseMessage(final int ticketImageIndex) {
		return null;
	}

	/**
	 * @param ticketImageIndex
	 * @return Fare Calculation
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getFareCalculationRawResponse(int)
	 */
	@Override
	public String getFareCalculationRawResponse(final int ticketImageIndex) {
		return null;
	}

	/**
	 * @param ticketImageIndex
	 * @return Waiver
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getWaiverRawResponse(int)
	 */
	@Override
	public String getWaiverRawResponse(final int ticketImageIndex) {
		return null;
	}

	/**
	 * @param ticketImageIndex
	 * @return RawTax
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getFareTaxRawResponse(int)
	 */
	@Override
	public String getFareTaxRawResponse(final int ticketImageIndex) {
		return null;
	}

	/**
	 * @param ticketImageIndex
	 * @param p_rawTaxIndex
	 * @return RawAmount
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getFareTaxRawAmount(int, int)
	 */
	@Override
	public String getFareTaxRawAmount(final int ticketImageIndex, final int p_rawTaxIndex) {
		return null;
	}

	/**
	 * @param ticketImageIndex
	 * @param p_rawTaxIndex
	 * @return RawCode
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getFareTaxRawCode(int, int)
	 */
	@Override
	public String getFareTaxRawCode(final int ticketImageIndex, final int p_rawTaxIndex) {
		return null;
	}

	/**
	 * @param ticketImageIndex
	 * @return number of RawTax
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getNumberOfRawFareTaxes(int)
	 */
	@Override
	public int getNumberOfRawFareTaxes(final int ticketImageIndex) {
		// -1 is the not-supported marker for this count. A loop such as i < count performs no
		// iterations with it.
		return -1;
	}

	/**
	 * Get the Boolean Indicator If this is a Split Pnr
	 * @param recommendationIndex
	 * @return Boolean indicator
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#isSplitPnr(int)
	 */
	@Override
	public boolean isSplitPnr(final int recommendationIndex) {
		return m_valuePricerResponse.isSplitPnr(recommendationIndex);
	}

	@Override
	public boolean isRepeatTransactionNeeded() {
		return false;
	}

	@Override
	public int getTicketImageIndex(final String name, final String firstName, final String type,
			final int displayNumber) { // NOSONAR

		// -1 means that no ticket image index can be resolved from passenger names here.
		return -1;
	}

	@Override
	public int getTicketImageIndex(final String name, final String firstName, final String title, final String type,
			final int displayNumber) { // NOSONAR
		// Not supported
		return -1;
	}

	/**
	 * Tells whether the two given recommendations are the same; they are
	 * never considered the same here.
	 * @param firstRecommendationIndex
	 *            First recommendation index
	 * @param secondRecommendationIndex
	 *            Second recommendation index
	 * @return always <code>false</code>
	 */
	private boolean isSameRecommendation(final int firstRecommendationIndex, final int secondRecommendationIndex) { // NOSONAR

		// No recommendation ever matches another, so getUniqueRecommendations returns every index
		// from 0 to n-1.
		return false;
	}

	/**
	 * Tells whether two cryptic commands have been populated.
	 * 
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#isBackupSent()
	 */

	@Override
	public boolean isBackupSent() {
		// This is true only when exactly two commands have been added. A third addCrypticCommand
		// makes it false again, because the check is for equality, not for at least two.
		return m_listCrypticCommand.size() == 2;
	}

	/**
	 * Add a cryptic command into Trip response
	 * @param crypticCommand
	 *            the Cryptic Command
	 */

	@Override
	public void addCrypticCommand(final String crypticCommand) {
		// Commands are appended in call order, with no de-duplication, and a null entry is stored
		// like any other. isBackupSent and getCrypticCommand depend on this order.
		m_listCrypticCommand.add(crypticCommand);
	}

	/**
	 * Retrieve cryptic command
	 * @param commandIndex
	 *            the index of the command
	 */

	@Override
	public String getCrypticCommand(final int commandIndex) {
		// The index follows the insertion order of addCrypticCommand. An index outside 0 to size-1
		// throws IndexOutOfBoundsException from ArrayList.
		return m_listCrypticCommand.get(commandIndex);
	}

	/**
	 * Retrieve the number of cryptic commands
	 * @return number of cryptic commands
	 */
	@Override
	public int getNumberOfCrypticCommands() {

		// The count comes from the helper applied to the command list, which is never null after
		// construction.
		return CollectionsUtils.getNumberOfElements(m_listCrypticCommand);
	}

	/**
	 * Check if a message of the given type is in the list
	 * 
	 * @param type
	 */
	@Override
	public boolean hasMessage(final int type) {
		return m_valuePricerResponse.hasMessage(type);
	}

	/**
	 * Check if a message of the given type and code is in the list
	 * 
	 * @param type
	 * @param code
	 */
	@Override
	public boolean hasMessage(final int type, final int code) {
		return m_valuePricerResponse.hasMessage(type, code);
	}

	/**
	 * @return message status
	 */
	@Override
	public Message getMessageStatus() {
		return m_valuePricerResponse.getMessageStatus();
	}

	/**
	 * @return association of message codes and messages
	 */
	@Override
	public Message[] getMessagesStatus() {
		return m_valuePricerResponse.getMessagesStatus();
	}

	/**
	 * @return association of message codes and messages
	 */
	@Override
	public Message[] getMessagesStatus(final int type) {
		return m_valuePricerResponse.getMessagesStatus(type);
	}

	/**
	 * @return association of message codes and messages
	 */
	@Override
	public Message[] getMessagesStatus(final int type, final int code) {
		return m_valuePricerResponse.getMessagesStatus(type, code);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getCurrentRecommendationIndex()
	 */
	@Override
	public int getCurrentRecommendationIndex() {
		return m_currentRecommendationIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getCurrentRecommendedSegmentIndex()
	 */
	@Override
	public int getCurrentRecommendedSegmentIndex() {
		return m_currentRecommendedSegmentIndex;
	}

	/**
	 * Returns the passenger corporate code if applicable
	 * @param recommendationIndex
	 * @param ticketImageIndex
	 * @return String
	 */
	@Override
	public String getPassengerCorporateCode(final int recommendationIndex, final int ticketImageIndex) {
		return m_valuePricerResponse.getPassengerCorporateCode(recommendationIndex, ticketImageIndex);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getCurrentFlightSegmentIndex()
	 */
	@Override
	public int getCurrentFlightSegmentIndex() {
		return m_currentFlightSegmentIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getCurrentTravellerIndex()
	 */
	@Override
	public int getCurrentTravellerIndex() {
		return m_currentTravellerIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getCurrentInfantParentIndex()
	 */
	@Override
	public int getCurrentInfantParentIndex() {
		return m_currentInfantParentIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#setCurrentRecommendationIndex(int)
	 */
	@Override
	public void setCurrentRecommendationIndex(final int currentRecommendationIndex) {
		// The value is not checked against getNumberOfRecommendations. An out-of-range index only
		// fails later, inside the wrapped response, when an OB fee getter uses it.
		m_currentRecommendationIndex = currentRecommendationIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#setCurrentRecommendedSegmentIndex(int)
	 */
	@Override
	public void setCurrentRecommendedSegmentIndex(final int currentRecommendedSegmentIndex) {
		m_currentRecommendedSegmentIndex = currentRecommendedSegmentIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#setCurrentFlightSegmentIndex(int)
	 */
	@Override
	public void setCurrentFlightSegmentIndex(final int currentFlightSegmentIndex) {
		m_currentFlightSegmentIndex = currentFlightSegmentIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#setCurrentTravellerIndex(int)
	 */
	@Override
	public void setCurrentTravellerIndex(final int currentTravellerIndex) {
		m_currentTravellerIndex = currentTravellerIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#setCurrentInfantParentIndex(int)
	 */
	@Override
	public void setCurrentInfantParentIndex(final int parentIndex) {
		m_currentInfantParentIndex = parentIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#isCurrentTravellerAnInfant()
	 */
	@Override
	public boolean isCurrentTravellerAnInfant() {
		return m_isCurrentTravellerAnInfant;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#setIsCurrentTravellerAnInfant(boolean)
	 */
	@Override
	public void setIsCurrentTravellerAnInfant(final boolean isInfant) {
		m_isCurrentTravellerAnInfant = isInfant;
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getNumberOfRecommendations()
	 */
	@Override
	public int getNumberOfRecommendations() {
		// getUniqueRecommendations relies on this count for its loop bound.
		return m_valuePricerResponse.getNumberOfRecommendations();
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getNumberOfRecommendedSegments(int)
	 */
	@Override
	public int getNumberOfRecommendedSegments(final int recommendationIndex) {
		return m_valuePricerResponse.getNumberOfRecommendedSegments(recommendationIndex);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getNumberOfFlightSegments(int,
	 * int)
	 */
	@Override
	public int getNumberOfFlightSegments(final int recommendationIndex, final int recommendedSegmentIndex) {
		return m_valuePricerResponse.getNumberOfFlightSegments(recommendationIndex, recommendedSegmentIndex);
	}

	/**
	 * Get the tax amount
	 * @param recommendationIndex
	 * @param ticketImageIndex
	 * @return the tax amount
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getPassengerTaxAmount(int, int)
	 */
	@Override
	public Double
		getPassengerTaxAmount(final int recommendationIndex, final int ticketImageIndex) {
		return m_valuePricerResponse.getPassengerTaxAmount(recommendationIndex, ticketImageIndex);
	}

	/**
	 * Get the GST amount; not supported
	 * @param recommendationIndex
	 * @param ticketImageIndex
	 * @return always -1
	 */
	@Override
	public double getPassengerGSTAmount(final int recommendationIndex, final int ticketImageIndex) {
		return -1;
	}

	/**
	 * Get the total sellFare amount
	 * @param recommendationIndex
	 * @param ticketImageIndex
	 * @return the total sell fare amount
	 */
	@Override
	public Double
		getPassengerTotalFareAmount(final int recommendationIndex, final int ticketImageIndex) {
		return m_valuePricerResponse.getPassengerTotalFareAmount(recommendationIndex, ticketImageIndex);
	}

	/**
	 * Get the passenger class of service
	 */
	@Override
	public String
		getPassengerClassOfService(final int ticketImageIndex, final int recommendationIndex,
				final int recommendedSegmentIndex,
				final int flightSegmentIndex) {

		return m_valuePricerResponse.getPassengerClassOfService(ticketImageIndex, recommendationIndex,
				recommendedSegmentIndex,
				flightSegmentIndex);
	}

	/**
	 * Get the passenger cabin code
	 */
	@Override
	public String getPassengerCabin(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex, final int flightSegmentIndex) {
		return null;
	}

	@Override
	public int getNumberOfTaxDetails(final int ticketImageIndex) {
		// This count returns 0, not -1, so callers that iterate over tax details simply do
		// nothing. The per-index tax getters below return null or 0 for any index.
		return 0;
	}

	@Override
	public String getTaxDetailCode(final int ticketImageIndex, final int taxDetailIndex) {
		// For VP, the info is always NULL
		return null;
	}

	/**
	 * @return String
	 */
	@Override
	public String getTaxDetailSubCode(final int ticketImageIndex, final int taxDetailIndex) {
		// For VP, the info is always NULL
		return null;
	}

	/**
	 * @return String
	 */
	@Override
	public String getTaxDetailStatus(final int ticketImageIndex, final int taxDetailIndex) {
		// For VP, the info is always NULL
		return null;
	}

	/**
	 * @return String
	 */
	@Override
	public String getPricingSource(final int ticketImageIndex) {
		// For VP, the info is always NULL
		return null;
	}

	/**
	 * @return String
	 */
	@Override
	public String getTaxDetailCurrency(final int ticketImageIndex, final int taxDetailIndex) {
		// For VP, the info is always NULL
		return null;
	}

	/**
	 * @return double
	 */
	@Override
	public double getTaxDetailValue(final int ticketImageIndex, final int taxDetailIndex) {
		// Not supported
		return 0;
	}

	/******************** Getters for Fare Calculation *******************/

	@Override
	public String getFareCalculationAmount(final int ticketImageIndex) {
		// For VP, the info is always NULL
		return null;
	}

	@Override
	public String getFareCalculationAmountInSellingCurrency(final int ticketImageIndex) {
		// For VP, the info is always NULL
		return null;
	}

	@Override
	public String getFareCalculationCurrency(final int ticketImageIndex) {
		// For VP, the info is always NULL
		return null;
	}

	@Override
	public String getFareCalculationRateOfExchange(final int ticketImageIndex) {
		// For VP, the info is always NULL
		return null;
	}

	@Override
	public String getFareCalculationBankSellingRate(final int ticketImageIndex) {
		// For VP, the info is always NULL
		return null;
	}

	/**
	 * -1 for this count keeps it apart from a real fare calculation with zero components.
	 */
	@Override
	public int getNumberOfFareComponents(final int ticketImageIndex) {
		// Not supported
		return -1;
	}

	@Override
	public String getFareComponentAmount(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentLocationFrom(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentLocationTo(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareComponentSegments(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return -1;
	}

	@Override
	public String getFareComponentSegmentLocationFrom(final int ticketImageIndex, final int fareComponentIndex,
			final int fareComponentSegmentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentSegmentLocationTo(final int ticketImageIndex, final int fareComponentIndex,
			final int fareComponentSegmentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentSegmentAirlineCode(final int ticketImageIndex, final int fareComponentIndex,
			final int fareComponentSegmentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentSegmentIndicator(final int ticketImageIndex, final int fareComponentIndex,
			final int fareComponentSegmentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentSegmentSideTripIndicator(final int ticketImageIndex, final int fareComponentIndex,
			final int fareComponentSegmentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentSegmentSurchargeAmount(final int ticketImageIndex, final int fareComponentIndex,
			final int fareComponentSegmentIndex, final int fareComponentSegmentSurfaceIndex) {
		// Not supported
		return null;
	}

	@Override
	public boolean isFareComponentFromMileageFare(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return false;
	}

	@Override
	public String getFareComponentTicketedPointMileage(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentMaximumPermittedMileage(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentExtraMileageAllowance(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentExtraMileageSurcharge(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareComponentMileageExceptions(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return 0;
	}

	@Override
	public char getFareComponentMileageExceptionCode(final int ticketImageIndex, final int fareComponentIndex,
			final int mileageExceptionIndex) {
		// Not supported
		return ' ';
	}

	@Override
	public String getFareComponentMileageExceptionLocation(final int ticketImageIndex, final int fareComponentIndex,
			final int mileageExceptionIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareComponentIataChecks(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return 0;
	}

	@Override
	public String getFareComponentIataCheckCode(final int ticketImageIndex, final int fareComponentIndex,
			final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentIataCheckAmount(final int ticketImageIndex, final int fareComponentIndex,
			final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentIataCheckLocationFrom(final int ticketImageIndex, final int fareComponentIndex,
			final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentIataCheckLocationTo(final int ticketImageIndex, final int fareComponentIndex,
			final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareComponentClassDifferentials(final int ticketImageIndex, final int fareComponentIndex) {
		// Not supported
		return 0;
	}

	@Override
	public String getFareComponentClassDifferentialAmount(final int ticketImageIndex, final int fareComponentIndex,
			final int classDifferentialIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentClassDifferentialFrom(final int ticketImageIndex, final int fareComponentIndex,
			final int classDifferentialIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentClassDifferentialTo(final int ticketImageIndex, final int fareComponentIndex,
			final int classDifferentialIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareComponentClassDifferentialIataChecks(final int ticketImageIndex,
			final int fareComponentIndex, final int classDifferentialIndex) {
		// Not supported
		return 0;
	}

	@Override
	public String getFareComponentClassDifferentialIataCheckCode(final int ticketImageIndex,
			final int fareComponentIndex, final int classDifferentialIndex, final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentClassDifferentialIataCheckAmount(final int ticketImageIndex,
			final int fareComponentIndex, final int classDifferentialIndex, final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentClassDifferentialIataCheckLocationFrom(final int ticketImageIndex,
			final int fareComponentIndex, final int classDifferentialIndex, final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareComponentClassDifferentialIataCheckLocationTo(final int ticketImageIndex,
			final int fareComponentIndex, final int classDifferentialIndex, final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareCalculationIataChecks(final int ticketImageIndex) {
		// Not supported
		return 0;
	}

	@Override
	public String getFareCalculationIataCheckCode(final int ticketImageIndex, final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareCalculationIataCheckAmount(final int ticketImageIndex, final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public boolean isFareCalculationIataCheckOnSingleLocation(final int ticketImageIndex, final int iataCheckIndex) {
		// Not supported
		return false;
	}

	@Override
	public String getFareCalculationIataCheckLocation(final int ticketImageIndex, final int cpmIataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareCalculationIataCheckLocationFrom(final int ticketImageIndex, final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareCalculationIataCheckLocationTo(final int ticketImageIndex, final int iataCheckIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareCalculationSurcharges(final int ticketImageIndex) {
		// Not supported
		return 0;
	}

	@Override
	public String getFareCalculationSurchargeCode(final int ticketImageIndex, final int surchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareCalculationSurchargeAmount(final int ticketImageIndex, final int surchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public boolean isStopoverSurchargeOnSpecificLocation(final int ticketImageIndex, final int stopoverSurchargeIndex) {
		// Not supported
		return false;
	}

	@Override
	public String getStopoverSurchargeLocation(final int ticketImageIndex, final int stopoverSurchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public Integer getStopoverSurchargeNumberOfStopovers(final int ticketImageIndex, final int stopoverSurchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getSurchargeLocationFrom(final int ticketImageIndex, final int surchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getSurchargeLocationTo(final int ticketImageIndex, final int surchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareCalculationAdditionalItems(final int ticketImageIndex) {
		// Not supported
		return -1;
	}

	@Override
	public String getFareCalculationAdditionalItemCode(final int ticketImageIndex, final int additionalItemIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareCalculationAdditionalItemAmount(final int ticketImageIndex, final int additionalItemIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareCalculationSpecialChargeAmount(final int ticketImageIndex, final int surchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareCalculationSpecialChargeCode(final int ticketImageIndex, final int surchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public String getFareCalculationSpecialChargeLocation(final int ticketImageIndex, final int surchargeIndex) {
		// Not supported
		return null;
	}

	@Override
	public int getNumberOfFareCalculationSpecialCharges(final int ticketImageIndex) {
		// Not supported
		return -1;
	}

	@Override
	public int
		getNumberOfFareComponentSegmentSurcharges(final int ticketImageIndex, final int fareComponentIndex,
				final int fareComponentSegmentIndex) {
		// Not supported
		return -1;
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#isNotFaredAtRequestedPassengerType(int)
	 **/
	@Override
	public Boolean isNotFaredAtRequestedPassengerType(final int ticketImageIndex) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Boolean isNotFaredAtRequestedPassengerType() {
		return null;

	}

	@Override
	public String getFareLineNumber(final int fareIndex) {
		return null;
	}

	@Override
	public String getFareBasis(final int fareIndex) {
		return null;
	}

	@Override
	public String getAssociatedPassengers(final int fareIndex) {
		return null;
	}

	@Override
	public String getDiscValue(final int fareIndex) {
		return null;
	}

	@Override
	public int getNumberOfFares() {

		return -1;
	}

	/**
	 * The given index is discarded. Fare-index based getters return null or -1 whatever it is set
	 * to.
	 */
	public void setCurrentFareIndex(final int currentFareIndex) {

		// Not supported
	}

	@Override
	public int getNumberOfDigitsInAmounts() {
		// This is passed through from the wrapped response, so callers formatting the amounts from
		// this class should use it.
		return m_valuePricerResponse.getNumberOfDigitsInAmounts();
	}

	@Override
	public int getNumberOfFareInfo(final int ticketImageIndex, final int recommendationIndex) {
		return m_valuePricerResponse.getNumberOfFareInfo(ticketImageIndex, recommendationIndex);
	}

	@Override
	public String
		getFareInfoFareBasis(final int ticketImageIndex, final int recommendationIndex,
				final int fareInfoIndex) {
		return m_valuePricerResponse.getFareInfoFareBasis(ticketImageIndex, recommendationIndex, fareInfoIndex);
	}

	@Override
	public int
		getNumberOfFareInfoRelatedSegment(final int ticketImageIndex, final int recommendationIndex,
				final int fareInfoIndex) {
		return m_valuePricerResponse.getNumberOfFareInfoRelatedSegment(ticketImageIndex, recommendationIndex,
				fareInfoIndex);
	}

	@Override
	public String
		getFareInfoSegmentIdRef(final int ticketImageIndex, final int recommendationIndex,
				final int fareInfoIndex, final int relatedSegmentIndex) {
		return m_valuePricerResponse.getFareInfoSegmentIdRef(ticketImageIndex, recommendationIndex, fareInfoIndex,
				relatedSegmentIndex);
	}

	@Override
	public String
		getFareInfoAirline(final int ticketImageIndex, final int recommendationIndex, final int fareInfoIndex) {
		return m_valuePricerResponse.getFareInfoAirline(ticketImageIndex, recommendationIndex, fareInfoIndex);
	}

	@Override
	public String
		getFareInfoDepartureDate(final int ticketImageIndex, final int recommendationIndex,
				final int fareInfoIndex) {
		return m_valuePricerResponse.getFareInfoDepartureDate(ticketImageIndex, recommendationIndex, fareInfoIndex);
	}

	@Override
	public String
		getFareInfoDepartureCode(final int ticketImageIndex, final int recommendationIndex,
				final int fareInfoIndex) {
		return m_valuePricerResponse.getFareInfoDepartureCode(ticketImageIndex, recommendationIndex, fareInfoIndex);
	}

	@Override
	public String
		getFareInfoArrivalCode(final int ticketImageIndex, final int recommendationIndex, final int fareInfoIndex) {
		return m_valuePricerResponse.getFareInfoArrivalCode(ticketImageIndex, recommendationIndex, fareInfoIndex);
	}

	/**
	 * This delegates with all four indexes unchanged. Unlike the OB fee getters, it does not use
	 * the current recommendation index.
	 */
	public Boolean isFareInfoFlightSegmentLastRelatedSegment(final int ticketImageIndex, final int recommendationIndex,
			final int recommendedSegmentIndex, final int flightSegmentIndex) {
		return m_valuePricerResponse.isFareInfoFlightSegmentLastRelatedSegment(ticketImageIndex, recommendationIndex,
				recommendedSegmentIndex, flightSegmentIndex);
	}

	@Override
	public Boolean isCancellable(final int ticketImageIndex, final int recommendationIndex) {
		return null;
	}

	@Override
	public Boolean isModifiable(final int ticketImageIndex, final int recommendationIndex) {
		return null;
	}

	/**
	 * @return String
	 */
	@Override
	public String getValidatingCarrier() {
		return null;

	}

	/**
	 * @param recommendationIndex
	 * @param passengerIndex
	 */
	@Override
	public String getAgentFee(final int recommendationIndex, final int passengerIndex) {

		return null;
	}

	/**
	 * @param ticketImageIndex
	 * @param fareComponentIndex
	 * @return String
	 */
	@Override
	public String getPricedPTC(final int ticketImageIndex, final int fareComponentIndex) {

		return null;
	}

	@Override
	public String getOBFeeValue(final int ticketImageIndex, final int obFeeIndex) {
		// The OB fee getters ignore any recommendation passed by the caller and use the current
		// recommendation index. setCurrentRecommendationIndex must be called before reading fees,
		// or the fees of recommendation 0, the default, are returned.
		return m_valuePricerResponse.getOBFeeValue(getCurrentRecommendationIndex(), ticketImageIndex, obFeeIndex);
	}

	@Override
	public String getTotalFareAmountWithTaxesAndFeesInFaringCurrency(final int ticketImageIndex) {

		return null;
	}

	/**
	 * Return the OB Fee Code
	 * @param ticketImageIndex
	 * @param obFeeIndex
	 * @return OB fee code
	 */
	@Override
	public String
		getOBFeeCode(final int ticketImageIndex, final int obFeeIndex) {
		return m_valuePricerResponse.getOBFeeCode(getCurrentRecommendationIndex(), ticketImageIndex, obFeeIndex);
	}

	/**
	 * Return the OB Fee Commercial Name
	 * @param ticketImageIndex
	 * @param obFeeIndex
	 * @return OB fee commercial name
	 */
	@Override
	public String
		getOBFeeCommercialName(final int ticketImageIndex, final int obFeeIndex) {
		return m_valuePricerResponse.getOBFeeCommercialName(getCurrentRecommendationIndex(), ticketImageIndex, obFeeIndex);
	}

	/**
	 * Return the OB Fee Currency Code
	 * @param ticketImageIndex
	 * @param obFeeIndex
	 * @return OB fee currency code
	 */
	@Override
	public String
		getOBFeeCurrency(final int ticketImageIndex, final int obFeeIndex) {
		return m_valuePricerResponse.getOBFeeCurrency(getCurrentRecommendationIndex(), ticketImageIndex, obFeeIndex);
	}

	/**
	 * Return the number of OB Fees
	 * @param ticketImageIndex
	 * @return number of OB fees
	 */
	@Override
	public int getNumberOBFees(final int ticketImageIndex) {
		// The fee count comes from the current recommendation as well, so it only matches
		// getOBFeeValue and the other fee getters while that index stays unchanged between the
		// calls.
		return m_valuePricerResponse.getNumberOBFees(getCurrentRecommendationIndex(), ticketImageIndex);
	}

	/**
	 * Return the OB Fee BIN Ranges
	 * @param ticketImageIndex
	 * @param obFeeIndex
	 * @return OB fee BIN range
	 */
	@Override
	public String getOBFeeBinRange(final int ticketImageIndex, final int obFeeIndex) {
		return m_valuePricerResponse.getOBFeeBinRange(getCurrentRecommendationIndex(), ticketImageIndex, obFeeIndex);
	}

	@Override
	public String getMaximumOBFee(final int ticketImageIndex) {
		// This also reads the current recommendation, not a parameter, like the other OB fee
		// getters.
		return m_valuePricerResponse.getMaximumOBFee(getCurrentRecommendationIndex(), ticketImageIndex);
	}

	@Override
	public boolean isFareCalculationAvailable() {
		// Callers that check this flag should skip every fare calculation getter, since they all
		// return null, 0, -1 or false here.
		return false;
	}

	@Override
	public boolean isTaxDetailAvailable() {
		// The same applies to the tax detail getters, which never return data here.
		return false;
	}

	/**
	 * -1 means not supported, even though hasTicketImagesInformation returns true.
	 */
	@Override
	public int getNumberOfTicketImages() {
		// Not supported
		return -1;
	}

	/**
	 * This is true regardless of getNumberOfTicketImages, which returns -1.
	 */
	@Override
	public boolean hasTicketImagesInformation() {
		// always true for Pricer
		return true;
	}

	@Override
	public double getPassengerUpgradeAmount(final int recommendationIndex, final int ticketImageIndex) {
		// The upgrade amount follows the -1 not-supplied convention of the other amounts.
		return -1;
	}

	@Override
	public int getFareId(final int ticketImageIndex) {
		// Not supported
		return -1;
	}

	@Override
	public Integer getPassengerId(final String firstName, final String lastName, final String passengerType) {
		// Not supported
		return null;
	}

	@Override
	public int getMilesAmount(final int ticketImageIndex) {
		// Not from Pricer
		return -1;
	}

	@Override
	public Date getPassengerLastTicketDate(final int recommendationIndex, final int ticketImageIndex,
			final boolean timePrecision) {
		// The timePrecision flag has no effect. Both overloads return the same date, parsed with a
		// day-only "ddMMMyy" pattern.
		return getPassengerLastTicketDate(recommendationIndex, ticketImageIndex); // the time precision flag is
																					// ignored
	}

	@Override
	public int getMilesBalance(final int ticketImageIndex) {
		// Not from Pricer
		return -1;
	}

	/**
	 * @param ticketImageIndex
	 * @return miles required in order to get fare upgraded
	 */
	@Override
	public int getMilesForUpgrade(final int ticketImageIndex) {
		// Not from Pricer
		return -1;
	}

	@Override
	public int getMilesPenalty(final int ticketImageIndex) {
		// Not from Pricer
		return -1;
	}

	@Override
	public int getOldMilesFare(final int ticketImageIndex) {
		// Not from Pricer
		return -1;
	}

	@Override
	public int getOldTotalMiles(final int ticketImageIndex) {
		// Not from Pricer
		return -1;
	}

	@Override
	public String getTattooNumber(final int recommendationIndex, final int recommendedSegmentIndex,
			final int flightSegmentIndex) {
		// Not from Pricer
		return null;
	}

	@Override
	public BigDecimal getPassengerNonDiscountedBaseFareAmount(final int recommendationIndex, final int ticketImageIndex) {

		return null;
	}

	@Override
	public Integer getPassengerMileageAccrualAmount(final int recommendationIndex, final int ticketImageIndex) {
		// This returns 0 instead of null, unlike the other unsupported boxed getters in this
		// class.
		return 0;
	}

	/**
	 * Return the no. of Additional Text messages in the response
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getNumberOfAdditionalTextMessages(int)
	 */
	@Override
	public int getNumberOfAdditionalTextMessages(final int ticketImageIndex) {
		// 0 means no additional messages, so the text, type, entity and qualifier getters, which
		// always return null, are not expected to be called.
		return 0;
	}

	/**
	 * Return the Text of Additional Messages
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getAdditionalTextMessageText(int, int)
	 */
	@Override
	public String getAdditionalTextMessageText(final int ticketImageIndex, final int messageIdx) {
		return null;
	}

	/**
	 * Return the type of Additional Messages
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getAdditionalTextMessageType(int, int)
	 */
	@Override
	public String getAdditionalTextMessageType(final int ticketImageIndex, final int messageIdx) {
		return null;
	}

	/**
	 * Return the responsible person/company for Additional Messages
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getAdditionalTextMessageResponsibleEntity(int, int)
	 */
	@Override
	public String
		getAdditionalTextMessageResponsibleEntity(final int ticketImageIndex, final int messageIdx) {
		return null;
	}

	/**
	 * Return the action code of Additional Text Messages
	 * @see com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse#getAdditionalTextMessageQualifier(int, int)
	 */
	@Override
	public String getAdditionalTextMessageQualifier(final int ticketImageIndex, final int messageIdx) {
		return null;
	}

	@Override
	public Integer getConvertedCashAmount(final int recommendationIndex, final int ticketImageIndex) {
		return null;
	}

	@Override
	public BigDecimal getNonConvertedTotalAmount(final int recommendationIndex, final int ticketImageIndex) {
		return null;
	}

	@Override
	public BigDecimal getNonConvertedTaxesAmount(final int recommendationIndex, final int ticketImageIndex) {
		return null;
	}

	/**
	 * Get Pax Non Discounted Amount
	 * @param recommendationIndex
	 * @param ticketImageIndex
	 * @return PaxNonDiscountedAmount
	 */
	@Override
	public BigDecimal
		getPassengerPTCNonDiscountedAmount(final int recommendationIndex, final int ticketImageIndex) {
		return null;
	}

	/**
	 * @param currentTravellerIndex
	 * @param fareComponentIndex
	 * @return ticketDesignator
	 */
	@Override
	public String getFareComponentTicketDesignator(final int currentTravellerIndex, final int fareComponentIndex) {
		return null;
	}

	/**
	 * @param currentTravellerIndex
	 * @param fareComponentIndex
	 * @return fare Basis
	 */
	@Override
	public String getFareComponentFareBasis(final int currentTravellerIndex, final int fareComponentIndex) {
		return null;
	}

	/**
	 * Not supported; the segment data passed as parameter is left unchanged
	 * @param ticketSegmentData
	 *            : ticket segment data
	 */
	@Override
	public void setListTravellerIdsIntoSegmentData(final TicketSegmentData ticketSegmentData) {
	}

	@Override
	public Integer getFareFamilyDescrFareComponentID(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}

	/**
	 * 0 groups means the fare family description getters below, which all return null or 0, are
	 * never reached by a loop over this count.
	 */
	@Override
	public int getNumberFareComponentDetailsGroup(final int ticketImageIndex) {
		// always 0 for Pricer
		return 0;
	}

	@Override
	public String getFareFamilyDescBoardCityCode(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}

	@Override
	public String getFareFamilyDescOffCityCode(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}

	@Override
	public String
		getFareFamilyDescFareBasisCode(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}

	@Override
	public String getFareFamilyDescFareQualifier(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}

	@Override
	public String getFareFamilyDescFamilyName(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}

	@Override
	public String getFareFamilyDescFamilyOwner(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}

	@Override
	public int getNumberFareFamilyDescCoupon(final int ticketImageIndex, final int fareComponentDetailsGroupIndex) {
		// always 0 for Pricer
		return 0;
	}

	@Override
	public String
		getFareFamilyDescCouponRefType(final int ticketImageIndex, final int fareComponentDetailsGroupIndex,
				final int couponDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}

	@Override
	public Integer
		getFareFamilyDescCouponRefValue(final int ticketImageIndex, final int fareComponentDetailsGroupIndex,
				final int couponDetailsGroupIndex) {
		// always null for Pricer
		return null;
	}
}
