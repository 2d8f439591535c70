/*
 * Exposes a wrapped CommonFareDrivenResponse through the FareResponse interface, so callers can
 * read messages, reply status, flight groups, technical stops, recommendations, tickets, mini
 * rules, fees, service fees, baggage and fare family data through one type. Most getters pass
 * their indexes straight to m_response in declared order and return its result unchanged.
 * getFeeType is the one method that rewrites the delegated value. A block of fare family,
 * requested segment, ticket fare detail and flight segment getters returns fixed placeholders
 * without touching m_response. The three setResponse overloads do nothing, so a subclass must
 * assign m_response before any delegating getter runs.
 */
package com.dalrotia.ocg.standard.business.farecommon.wrapper;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerFunctionalResponse;

import java.util.Date;

/**
 * Declares no abstract methods of its own. It is abstract because nothing here fills m_response,
 * so a concrete subclass must assign the wrapped response before the instance is used.
 */
public abstract class AbstractFareAccessWrapperResponse implements
		FareResponse {

	/**
	 * Java serialization compares this value when reading an instance back. Changing it makes data
	 * written with the current value fail to deserialize into this class or its subclasses.
	 */
	private static final long serialVersionUID = -5367766746679992002L;
	/**
	 * The only state in the class, and every delegating getter shares it. None of them checks it
	 * for null, so any delegating call made before a subclass assigns it throws
	 * NullPointerException. The placeholder getters further down never read it.
	 */
	protected CommonFareDrivenResponse m_response;

	/**
	 * Returns the field itself rather than a copy, so changes made through the returned object
	 * show up in every later delegating call on this wrapper. Returns null, without throwing,
	 * while m_response is unassigned.
	 */
	public CommonFareDrivenResponse getResponse() {
		return m_response;
	}

	/**
	 * Overloaded by arity with the two-int form below. Both answer from m_response, so a type-only
	 * check and a category-plus-number check look at the same wrapped message data.
	 */
	@Override
	public boolean hasMessage(int messageType) {
		return m_response.hasMessage(messageType);
	}

	@Override
	public boolean hasMessage(int messageCategory, int messageNumber) {
		return m_response.hasMessage(messageCategory, messageNumber);
	}

	/**
	 * Returns a single Message, while the three getMessagesStatus overloads return arrays. All
	 * four read the same m_response at call time, so they describe one response only while the
	 * field is not reassigned between calls.
	 */
	@Override
	public Message getMessageStatus() {
		return m_response.getMessageStatus();
	}

	@Override
	public Message[] getMessagesStatus() {
		return m_response.getMessagesStatus();
	}

	/**
	 * Narrows by category, and the two-int overload below narrows further by number. Both values
	 * are forwarded unchanged, so their accepted ranges are whatever m_response accepts.
	 */
	@Override
	public Message[] getMessagesStatus(int messageCategory) {
		return m_response.getMessagesStatus(messageCategory);
	}

	@Override
	public Message[] getMessagesStatus(int messageCategory, int messageNumber) {
		return m_response.getMessagesStatus(messageCategory, messageNumber);
	}

	/**
	 * ind1 is passed through untouched, with no bounds check in the wrapper. An out-of-range value
	 * reaches m_response as is, and whatever it does with such input is what the caller sees.
	 */
	@Override
	public String getCompanyIdFreeText(int ind1) {
		return m_response.getCompanyIdFreeText(ind1);
	}

	@Override
	public String getCompanyIdTextRefNumber(int ind1) {
		return m_response.getCompanyIdTextRefNumber(ind1);
	}

	@Override
	public String getCurrency(int ind1) {
		return m_response.getCurrency(ind1);
	}

	/**
	 * Count and indexed getters both read m_response at call time. A count taken here lines up
	 * with later getCompanyIdFreeText or getCompanyIdTextRefNumber calls only while m_response
	 * stays the same object.
	 */
	@Override
	public int getNumberOfCompanyIdText() {
		return m_response.getNumberOfCompanyIdText();
	}

	/**
	 * Pairs with getCurrency the same way the company id count pairs with its two getters. Nothing
	 * is cached in the wrapper, so each call goes back to m_response.
	 */
	@Override
	public int getNumberOfCurrencies() {
		return m_response.getNumberOfCurrencies();
	}

	/**
	 * The three reply status getters below each take requestedReplyStatus as their only index.
	 * Like this count, each makes a fresh call on m_response rather than reading a value held
	 * here.
	 */
	@Override
	public int getNumberOfReplyStatus() {
		return m_response.getNumberOfReplyStatus();
	}

	@Override
	public String getReplyStatusAdvisoryTypeInfo(int requestedReplyStatus) {
		return m_response.getReplyStatusAdvisoryTypeInfo(requestedReplyStatus);
	}

	@Override
	public String getReplyStatusDescription(int requestedReplyStatus) {
		return m_response.getReplyStatusDescription(requestedReplyStatus);
	}

	@Override
	public String getReplyStatusNotification(int requestedReplyStatus) {
		return m_response.getReplyStatusNotification(requestedReplyStatus);
	}

	/**
	 * The requested segment index comes first and, in the two getters after this one,
	 * langForceIndex comes second. They reach m_response in that order, so swapping them at a call
	 * site reads a different element or fails.
	 */
	@Override
	public int getNumberOfRequestedSegmentLocationForcing(int requestedSegmentIndex) {
		return m_response.getNumberOfRequestedSegmentLocationForcing(requestedSegmentIndex);
	}

	@Override
	public String getRequestedSegmentLocationForcingAirportCityQualifier(int requestedSegmentIndex, int langForceIndex) {
		return m_response.getRequestedSegmentLocationForcingAirportCityQualifier(requestedSegmentIndex, langForceIndex);
	}

	@Override
	public String getRequestedSegmentLocationForcingSegmentNumber(
			int requestedSegmentIndex, int langForceIndex) {
		return m_response.getRequestedSegmentLocationForcingSegmentNumber(requestedSegmentIndex, langForceIndex);
	}

	@Override
	public String getRequestedSegmentReference(int requestedSegmentIndex) {
		return m_response.getRequestedSegmentReference(requestedSegmentIndex);
	}

	/**
	 * Takes no index, unlike the location forcing count above, which needs a
	 * requestedSegmentIndex. It is the only requested segment getter here without arguments.
	 */
	@Override
	public int getNumberOfRequestedSegment() {
		return m_response.getNumberOfRequestedSegment();
	}

	/**
	 * Forwards three indexes in declared order: propSegRefIndex, propSegRefElementIndex, then
	 * proposedSegmentIndex. getProposedSegmentUnitQualifier below takes the identical triple, so
	 * one loop can read both values for each position.
	 */
	@Override
	public String getProposedSegmentReference(int propSegRefIndex,
			int propSegRefElementIndex, int proposedSegmentIndex) {
		return m_response.getProposedSegmentReference(propSegRefIndex, propSegRefElementIndex, proposedSegmentIndex);
	}

	@Override
	public String getProposedSegmentUnitQualifier(int propSegRefIndex,
			int propSegRefElementIndex, int proposedSegmentIndex) {
		return m_response.getProposedSegmentUnitQualifier(propSegRefIndex, propSegRefElementIndex, proposedSegmentIndex);
	}

	/**
	 * Looks up by propFlightGrIndex and propFlightGrDetailIndex. The flight segment getters
	 * further down take the same leading pair and extend it with flighSegmentIndex.
	 */
	@Override
	public String getPropFlightGrDetailCharacteristic(int propFlightGrIndex,
			int propFlightGrDetailIndex) {
		return m_response.getPropFlightGrDetailCharacteristic(propFlightGrIndex, propFlightGrDetailIndex);
	}

	/**
	 * The technical stop getters share the leading ind1, ind2, ind3 triple with
	 * getNumberOfTechnicalStops. techStopIndex is a fourth level beneath it, forwarded last and
	 * unchanged.
	 */
	@Override
	public String getTechnicalStopLocation(int ind1, int ind2, int ind3,
			int techStopIndex) {
		return m_response.getTechnicalStopLocation(ind1, ind2, ind3, techStopIndex);
	}

	/**
	 * Returns a java.util.Date rather than the String given by getTechnicalStopDate. The wrapper
	 * does not copy the object, so the caller receives exactly the reference m_response returns.
	 */
	@Override
	public Date getTechnicalStopActualArrivalDate(int ind1, int ind2, int ind3,
			int techStopIndex) {
		return m_response.getTechnicalStopActualArrivalDate(ind1, ind2, ind3, techStopIndex);
	}

	@Override
	public Date getTechnicalStopActualDepartureDate(int ind1, int ind2,
			int ind3, int techStopIndex) {
		return m_response.getTechnicalStopActualDepartureDate(ind1, ind2, ind3, techStopIndex);
	}

	/**
	 * Four-int overload; a five-int getTechnicalStopEquipmentType follows later. Java picks
	 * between them purely by argument count, so dropping or adding one index silently switches
	 * which wrapped method runs.
	 */
	@Override
	public String getTechnicalStopEquipmentType(int ind1, int ind2, int ind3,
			int techStopIndex) {
		return m_response.getTechnicalStopEquipmentType(ind1, ind2, ind3, techStopIndex);
	}

	/**
	 * Takes a single index, while getNumberOfProposedSegmentDetails below takes that index plus a
	 * second. Both forward without adjustment.
	 */
	@Override
	public int getNumberOfProposedSegments(int proposedSegmentIndex) {
		return m_response.getNumberOfProposedSegments(proposedSegmentIndex);
	}

	@Override
	public int getNumberOfProposedSegmentDetails(int proposedSegmentIndex,
			int proposedSegmentDetailsIndex) {
		return m_response.getNumberOfProposedSegmentDetails(proposedSegmentIndex, proposedSegmentDetailsIndex);
	}

	/**
	 * First of the flight segment getters, all keyed by the triple propFlightGrIndex,
	 * propFlightGrDetailIndex, flighSegmentIndex. The count getter getNumberOfFlightSegments takes
	 * just the leading pair.
	 */
	@Override
	public String getFlightSegmentArrivalAirportCityQualifier(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex) {
		return m_response.getFlightSegmentArrivalAirportCityQualifier(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentArrivalLocationId(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentArrivalLocationId(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentArrivalTerminal(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentArrivalTerminal(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	/**
	 * The CodeShareDetail getters take three indexes. The OtherCodeShareDetail getters further
	 * down add otherCodeShareIndex as a fourth and are paired with
	 * getNumberOfFlightSegmentOtherCodeShareDetails, which takes the same first three.
	 */
	@Override
	public String getFlightSegmentCodeShareDetailAirlineDesignator(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex) {
		return m_response.getFlightSegmentCodeShareDetailAirlineDesignator(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentCodeShareDetailCodeShareType(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex) {
		return m_response.getFlightSegmentCodeShareDetailCodeShareType(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentCodeShareDetailFlightNumber(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex) {
		return m_response.getFlightSegmentCodeShareDetailFlightNumber(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	/**
	 * Flight segment dates and times come back as Strings, not Date objects, so any parsing or
	 * formatting is left to the caller. The wrapper passes the text through exactly as m_response
	 * returns it.
	 */
	@Override
	public String getFlightSegmentDateOfArrival(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentDateOfArrival(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentDateOfDeparture(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentDateOfDeparture(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	/**
	 * Also a String, returned without interpretation. Nothing here combines it with the departure
	 * or arrival date.
	 */
	@Override
	public String getFlightSegmentDateVariation(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentDateVariation(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentDepartureAirportCityQualifier(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex) {
		return m_response.getFlightSegmentDepartureAirportCityQualifier(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentDepartureLocationId(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentDepartureLocationId(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentDepartureTerminal(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentDepartureTerminal(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	/**
	 * Returns the raw String from m_response with no conversion to boolean, so callers must
	 * compare the text themselves.
	 */
	@Override
	public String getFlightSegmentElectronicTicketing(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentElectronicTicketing(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentEquipmentType(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentEquipmentType(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentFlightNumber(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentFlightNumber(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	/**
	 * Marketing and operating carrier are separate calls to m_response with identical arguments.
	 * The wrapper never falls back from one to the other when one comes back null.
	 */
	@Override
	public String getFlightSegmentMarketingCarrier(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentMarketingCarrier(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentOperatingCarrier(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentOperatingCarrier(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentOperatingDays(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentOperatingDays(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentOperationalSuffix(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentOperationalSuffix(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	/**
	 * Adds otherCodeShareIndex as the fourth argument. The sibling getters for code share type and
	 * flight number below take the same four indexes in the same order.
	 */
	@Override
	public String getFlightSegmentOtherCodeShareDetailAirlineDesignator(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex, int otherCodeShareIndex) {
		return m_response.getFlightSegmentOtherCodeShareDetailAirlineDesignator(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex, otherCodeShareIndex);
	}

	@Override
	public String getFlightSegmentOtherCodeShareDetailCodeShareType(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex, int otherCodeShareIndex) {
		return m_response.getFlightSegmentOtherCodeShareDetailCodeShareType(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex, otherCodeShareIndex);
	}

	@Override
	public String getFlightSegmentOtherCodeShareDetailFlightNumber(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex, int otherCodeShareIndex) {
		return m_response.getFlightSegmentOtherCodeShareDetailFlightNumber(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex, otherCodeShareIndex);
	}

	@Override
	public String getFlightSegmentProductDetailQualifier(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentProductDetailQualifier(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentTimeOfArrival(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentTimeOfArrival(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public String getFlightSegmentTimeOfDeparture(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
		return m_response.getFlightSegmentTimeOfDeparture(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	/**
	 * Takes the three segment indexes and no otherCodeShareIndex, because it counts the entries
	 * that fourth index walks through in the three getters above.
	 */
	@Override
	public int getNumberOfFlightSegmentOtherCodeShareDetails(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex) {
		return m_response.getNumberOfFlightSegmentOtherCodeShareDetails(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	@Override
	public int getNumberOfFlightSegments(int propFlightGrIndex,
			int propFlightGrDetailIndex) {
		return m_response.getNumberOfFlightSegments(propFlightGrIndex, propFlightGrDetailIndex);
	}

	/**
	 * Adds flightCharacteristicIndex as a fourth index. Its companion count,
	 * getNumberOfFlightSegmentFlightCharacteristics, takes only the first three.
	 */
	@Override
	public String getFlightSegmentFlightCharacteristic(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex,
			int flightCharacteristicIndex) {
		return m_response.getFlightSegmentFlightCharacteristic(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex, flightCharacteristicIndex);
	}

	@Override
	public int getNumberOfFlightSegmentFlightCharacteristics(
			int propFlightGrIndex, int propFlightGrDetailIndex,
			int flighSegmentIndex) {
		return m_response.getNumberOfFlightSegmentFlightCharacteristics(propFlightGrIndex, propFlightGrDetailIndex, flighSegmentIndex);
	}

	/**
	 * Two counts on the same ind1, ind2, ind3 triple: this one for location ids and the next for
	 * stops. They go to different methods of m_response, so the wrapper does not make them equal.
	 */
	@Override
	public int getNumberOfTechnicalStopLocationIds(int ind1, int ind2, int ind3) {
		return m_response.getNumberOfTechnicalStopLocationIds(ind1, ind2, ind3);
	}

	@Override
	public int getNumberOfTechnicalStops(int ind1, int ind2, int ind3) {
		return m_response.getNumberOfTechnicalStops(ind1, ind2, ind3);
	}

	/**
	 * Takes the stop as ind4. The date, qualifier, time and five-int location id getters below
	 * call that fourth index techStopIndex and add techStopDetailsIndex as the fifth.
	 */
	@Override
	public int getNumberOfTechnicalStopDetails(int ind1, int ind2, int ind3,
			int ind4) {
		return m_response.getNumberOfTechnicalStopDetails(ind1, ind2, ind3, ind4);
	}

	@Override
	public String getTechnicalStopDate(int ind1, int ind2, int ind3,
			int techStopIndex, int techStopDetailsIndex) {
		return m_response.getTechnicalStopDate(ind1, ind2, ind3, techStopIndex, techStopDetailsIndex);
	}

	@Override
	public String getTechnicalStopDateQualifier(int ind1, int ind2, int ind3,
			int techStopIndex, int techStopDetailsIndex) {
		return m_response.getTechnicalStopDateQualifier(ind1, ind2, ind3, techStopIndex, techStopDetailsIndex);
	}

	/**
	 * Five-int overload of getTechnicalStopEquipmentType. Its last two parameters are named ind4
	 * and ind5 rather than techStopIndex and techStopDetailsIndex, but they are forwarded in the
	 * same positions.
	 */
	@Override
	public String getTechnicalStopEquipmentType(int ind1, int ind2, int ind3,
			int ind4, int ind5) {
		return m_response.getTechnicalStopEquipmentType(ind1, ind2, ind3, ind4, ind5);
	}

	/**
	 * getTechnicalStopLocationId has a four-int and a five-int overload, chosen by argument count.
	 * This four-int form takes no details index.
	 */
	@Override
	public String getTechnicalStopLocationId(int ind1, int ind2, int ind3,
			int ind4) {
		return m_response.getTechnicalStopLocationId(ind1, ind2, ind3, ind4);
	}

	@Override
	public String getTechnicalStopLocationId(int ind1, int ind2, int ind3,
			int techStopIndex, int techStopDetailsIndex) {
		return m_response.getTechnicalStopLocationId(ind1, ind2, ind3, techStopIndex, techStopDetailsIndex);
	}

	/**
	 * Takes only the three leading indexes, one level above the techStopIndex used by most other
	 * stop getters.
	 */
	@Override
	public String getTechnicalStopNumber(int ind1, int ind2, int ind3) {
		return m_response.getTechnicalStopNumber(ind1, ind2, ind3);
	}

	@Override
	public String getTechnicalStopTime(int ind1, int ind2, int ind3,
			int techStopIndex, int techStopDetailsIndex) {
		return m_response.getTechnicalStopTime(ind1, ind2, ind3, techStopIndex, techStopDetailsIndex);
	}

	/**
	 * Counts entries for group ind1. The amount, amount type and currency getters below take ind1
	 * plus a second index ind2.
	 */
	@Override
	public int getNumberOfRecommendationGroupPriceInfos(int ind1) {
		return m_response.getNumberOfRecommendationGroupPriceInfos(ind1);
	}

	/**
	 * The amount comes back boxed as a Double. If m_response yields null, so does this method, and
	 * auto-unboxing the result without a check would throw NullPointerException.
	 */
	@Override
	public Double getRecommendationGroupPriceInfoAmount(int ind1, int ind2) {
		return m_response.getRecommendationGroupPriceInfoAmount(ind1, ind2);
	}

	@Override
	public String getRecommendationGroupPriceInfoAmountType(int ind1, int ind2) {
		return m_response.getRecommendationGroupPriceInfoAmountType(ind1, ind2);
	}

	@Override
	public String getRecommendationGroupPriceInfoCurrency(int ind1, int ind2) {
		return m_response.getRecommendationGroupPriceInfoCurrency(ind1, ind2);
	}

	/**
	 * Takes no index. The recommendation-scoped placeholders further down take a
	 * recommendationIndex yet return fixed values whatever this count is.
	 */
	@Override
	public int getNumberOfRecommendation() {
		return m_response.getNumberOfRecommendation();
	}

	/**
	 * Counts under groupOfFlightIdIndex. The ReferencingDetails count below adds
	 * segmentFlightRefIndex, and getRecommendationFlightSegmentRefNumber further down takes three
	 * indexes under other names.
	 */
	@Override
	public int getNumberOfRecommendationGroupSegmentFlightRef(
			int groupOfFlightIdIndex) {
		return m_response.getNumberOfRecommendationGroupSegmentFlightRef(groupOfFlightIdIndex);
	}

	@Override
	public int getNumberOfRecommendationGroupSegmentFlightReferencingDetails(
			int groupOfFlightIdIndex, int segmentFlightRefIndex) {
		return m_response.getNumberOfRecommendationGroupSegmentFlightReferencingDetails(groupOfFlightIdIndex, segmentFlightRefIndex);
	}

	@Override
	public int getNumberOfRecommendationGroupWarningMessageTexts(
			int groupWarnIndex, int groupWarnMsgIndex) {
		return m_response.getNumberOfRecommendationGroupWarningMessageTexts(groupWarnIndex, groupWarnMsgIndex);
	}

	@Override
	public int getNumberOfRecommendationGroupWarningMessages(int groupWarnIndex) {
		return m_response.getNumberOfRecommendationGroupWarningMessages(groupWarnIndex);
	}

	/**
	 * Warning message text takes three indexes. The code, language and subject getters below take
	 * only the first two, so the text getter is the only one with a per-text index.
	 */
	@Override
	public String getRecommendationGroupWarningMessage(int groupWarnIndex,
			int groupWarnMsgIndex, int groupWarnMsgTxtIndex) {
		return m_response.getRecommendationGroupWarningMessage(groupWarnIndex, groupWarnMsgIndex, groupWarnMsgTxtIndex);
	}

	@Override
	public String getRecommendationGroupWarningMessageCode(int groupWarnIndex,
			int groupWarnMsgIndex) {
		return m_response.getRecommendationGroupWarningMessageCode(groupWarnIndex, groupWarnMsgIndex);
	}

	@Override
	public String getRecommendationGroupWarningMessageLanguage(
			int groupWarnIndex, int groupWarnMsgIndex) {
		return m_response.getRecommendationGroupWarningMessageLanguage(groupWarnIndex, groupWarnMsgIndex);
	}

	@Override
	public String getRecommendationGroupWarningMessageSubject(
			int groupWarnIndex, int groupWarnMsgIndex) {
		return m_response.getRecommendationGroupWarningMessageSubject(groupWarnIndex, groupWarnMsgIndex);
	}

	/**
	 * Keyed by groupItemRefIndex alone. getRecommendationGroupItemNumberType reads the same
	 * position, so number and type for one index come from two separate calls on m_response.
	 */
	@Override
	public String getRecommendationGroupItemNumber(int groupItemRefIndex) {
		return m_response.getRecommendationGroupItemNumber(groupItemRefIndex);
	}

	@Override
	public String getRecommendationGroupItemNumberType(int groupItemRefIndex) {
		return m_response.getRecommendationGroupItemNumberType(groupItemRefIndex);
	}

	/**
	 * Two getNumberOfMiniRules overloads exist, with two ints and with one int. Java picks by
	 * argument count, and each forwards to the matching overload on m_response.
	 */
	@Override
	public int getNumberOfMiniRuleIndicators(int miniRuleIndex,
			int miniRuleMiniRuleIndex) {
		return m_response.getNumberOfMiniRuleIndicators(miniRuleIndex, miniRuleMiniRuleIndex);
	}

	@Override
	public int getNumberOfMiniRules(int miniRuleIndex,
			int miniRuleMiniRuleIndex) {
		return m_response.getNumberOfMiniRules(miniRuleIndex, miniRuleMiniRuleIndex);
	}

	@Override
	public int getNumberOfMiniRuleValues(int miniRuleIndex,
			int miniRuleMiniRuleIndex, int miniRuleRestrictionIdx) {
		return m_response.getNumberOfMiniRuleValues(miniRuleIndex, miniRuleMiniRuleIndex, miniRuleRestrictionIdx);
	}

	@Override
	public int getNumberOfMiniRules(int miniRuleIndex) {
		return m_response.getNumberOfMiniRules(miniRuleIndex);
	}

	/**
	 * The second parameter here is categoryIndex rather than the miniRuleMiniRuleIndex of the
	 * neighbouring mini rule getters. It is still forwarded unchanged in second position.
	 */
	@Override
	public String getMiniRuleCategory(int miniRuleIndex, int categoryIndex) {
		return m_response.getMiniRuleCategory(miniRuleIndex, categoryIndex);
	}

	@Override
	public String getMiniRuleIndicator(int miniRuleIndex,
			int miniRuleMiniRuleIndex, int miniRuleMiniRuleIndicatorIndex) {
		return m_response.getMiniRuleIndicator(miniRuleIndex, miniRuleMiniRuleIndex, miniRuleMiniRuleIndicatorIndex);
	}

	@Override
	public String getMiniRuleInterpretation(int miniRuleIndex,
			int miniRuleMiniRuleIndex, int miniRuleRestrictionIdx) {
		return m_response.getMiniRuleInterpretation(miniRuleIndex, miniRuleMiniRuleIndex, miniRuleRestrictionIdx);
	}

	/**
	 * The parameter names here (miniRuleInfoIdx, miniRuleMiniRuleIdx) differ from the
	 * Index-suffixed names in the other mini rule getters. All four values reach m_response in
	 * declared order.
	 */
	@Override
	public String getMiniRuleValue(int miniRuleIndex, int miniRuleInfoIdx,
			int miniRuleMiniRuleIdx, int valueIdx) {
		return m_response.getMiniRuleValue(miniRuleIndex, miniRuleInfoIdx, miniRuleMiniRuleIdx, valueIdx);
	}

	@Override
	public String getMiniRuleRestrictionType(int miniRuleIndex,
			int miniRuleMiniRuleIndex) {
		return m_response.getMiniRuleRestrictionType(miniRuleIndex, miniRuleMiniRuleIndex);
	}

	/**
	 * Takes a ticketIndex even though it returns a count. The argument is forwarded, and its
	 * meaning rests with m_response.
	 */
	@Override
	public int getNumberOfTickets(int ticketIndex) {
		return m_response.getNumberOfTickets(ticketIndex);
	}

	/**
	 * Takes ticketIndex, ticketMessageIdx and ticketlMessageLngIndex. getTicketWarningMessage
	 * below inserts messageParagraphIdx in third position, ahead of the language index.
	 */
	@Override
	public int getNumberOfTicketWarningMessageFreeTexts(int ticketIndex,
			int ticketMessageIdx, int ticketlMessageLngIndex) {
		return m_response.getNumberOfTicketWarningMessageFreeTexts(ticketIndex, ticketMessageIdx, ticketlMessageLngIndex);
	}

	@Override
	public int getNumberOfTicketWarningNumber(int ticketIndex,
			int ticketMessageIdx) {
		return m_response.getNumberOfTicketWarningNumber(ticketIndex, ticketMessageIdx);
	}

	/**
	 * Argument order here is ticketIndex, ticketInfoIdx, ticketAttIndex. getTicketInfantIndicator,
	 * getTicketPTC and getTicketPaxReference take ticketAttIndex before ticketInfoIdx. Each method
	 * forwards its own order, so call sites must follow each signature separately.
	 */
	@Override
	public int getNumberOfTicketPTCs(int ticketIndex, int ticketInfoIdx,
			int ticketAttIndex) {
		return m_response.getNumberOfTicketPTCs(ticketIndex, ticketInfoIdx, ticketAttIndex);
	}

	@Override
	public int getNumberOfTicketPaxReferences(int ticketIndex,
			int ticketInfoIdx) {
		return m_response.getNumberOfTicketPaxReferences(ticketIndex, ticketInfoIdx);
	}

	@Override
	public int getNumberOfTicketTravelers(int ticketIndex, int ticketInfoIdx,
			int ticketAttIndex) {
		return m_response.getNumberOfTicketTravelers(ticketIndex, ticketInfoIdx, ticketAttIndex);
	}

	@Override
	public String getTicketPaxFareNum(int ticketIndex, int ticketInfoIdx) {
		return m_response.getTicketPaxFareNum(ticketIndex, ticketInfoIdx);
	}

	/**
	 * getTicketTotalFareAmount and getTicketTotalTaxAmount return a primitive double, unlike the
	 * Double returned by the price info and ticket fare monetary getters, so they cannot signal
	 * absence with null.
	 */
	@Override
	public double getTicketTotalFareAmount(int ticketIndex, int ticketInfoIdx) {
		return m_response.getTicketTotalFareAmount(ticketIndex, ticketInfoIdx);
	}

	@Override
	public double getTicketTotalTaxAmount(int ticketIndex, int ticketInfoIdx) {
		return m_response.getTicketTotalTaxAmount(ticketIndex, ticketInfoIdx);
	}

	/**
	 * Counts price types for one ticket info. getTicketPriceType below takes the same two indexes
	 * plus priceTypeIndex as the third.
	 */
	@Override
	public int getTicketNumberOfPriceType(int ticketIndex, int ticketInfoIdx) {
		return m_response.getTicketNumberOfPriceType(ticketIndex, ticketInfoIdx);
	}

	@Override
	public String getTicketPriceType(int ticketIndex, int ticketInfoIdx,
			int priceTypeIndex) {
		return m_response.getTicketPriceType(ticketIndex, ticketInfoIdx, priceTypeIndex);
	}

	/**
	 * messageParagraphIdx sits third and the language index fourth. That differs from the subject,
	 * language and code getters below, which have no paragraph index and put the language index
	 * third.
	 */
	@Override
	public String getTicketWarningMessage(int ticketIndex, int ticketMessageIdx,
			int messageParagraphIdx, int ticketlMessageLngIndex) {
		return m_response.getTicketWarningMessage(ticketIndex, ticketMessageIdx, messageParagraphIdx, ticketlMessageLngIndex);
	}

	@Override
	public String getTicketWarningMessageSubject(int ticketIndex,
			int ticketMessageIdx, int ticketlMessageLngIndex) {
		return m_response.getTicketWarningMessageSubject(ticketIndex, ticketMessageIdx, ticketlMessageLngIndex);
	}

	@Override
	public String getTicketWarningMessageLanguage(int ticketIndex,
			int ticketMessageIdx, int ticketlMessageLngIndex) {
		return m_response.getTicketWarningMessageLanguage(ticketIndex, ticketMessageIdx, ticketlMessageLngIndex);
	}

	@Override
	public String getTicketWarningMessageCode(int ticketIndex,
			int ticketMessageIdx, int ticketlMessageLngIndex) {
		return m_response.getTicketWarningMessageCode(ticketIndex, ticketMessageIdx, ticketlMessageLngIndex);
	}

	/**
	 * Forwards ticketIndex, ticketAttIndex, ticketInfoIdx and ticketInfIndIndex in that order.
	 * Passing them in the order used by getNumberOfTicketPTCs would swap the middle two.
	 */
	@Override
	public String getTicketInfantIndicator(int ticketIndex, int ticketAttIndex,
			int ticketInfoIdx, int ticketInfIndIndex) {
		return m_response.getTicketInfantIndicator(ticketIndex, ticketAttIndex, ticketInfoIdx, ticketInfIndIndex);
	}

	@Override
	public String getTicketPTC(int ticketIndex, int ticketAttIndex,
			int ticketInfoIdx, int ticketPTCIndex) {
		return m_response.getTicketPTC(ticketIndex, ticketAttIndex, ticketInfoIdx, ticketPTCIndex);
	}

	@Override
	public String getTicketPaxReference(int ticketIndex, int ticketAttIndex,
			int ticketInfoIdx, int ticketPaxRefIndex) {
		return m_response.getTicketPaxReference(ticketIndex, ticketAttIndex, ticketInfoIdx, ticketPaxRefIndex);
	}

	@Override
	public int getNumberOfTicketRequestedSegment(int ticketIndex,
			int requestedSegmentIdx) {
		return m_response.getNumberOfTicketRequestedSegment(ticketIndex, requestedSegmentIdx);
	}

	/**
	 * Counts fee references for one feeInfoGroupIdx. getTicketFeeReference below adds feeRefIndex
	 * as a third index, and both forward ticketIndex first.
	 */
	@Override
	public int getNumberOfTicketFeeReferences(int ticketIndex,
			int feeInfoGroupIdx) {
		return m_response.getNumberOfTicketFeeReferences(ticketIndex, feeInfoGroupIdx);
	}

	@Override
	public String getTicketFeeReference(int ticketIndex, int feeInfoGroupIdx,
			int feeRefIndex) {
		return m_response.getTicketFeeReference(ticketIndex, feeInfoGroupIdx, feeRefIndex);
	}

	/**
	 * From here the ticket segment getters take recommendationIndex first, then
	 * ticketRequestedSegmentIdx and ticketSegmentInfoIndex, with further indexes after.
	 * getNumberOfTicketSegmentProductInfos uses the same positions but names the first one
	 * ticketIndex.
	 */
	@Override
	public int getNumberOfTicketSegmentCorporateId(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfoCoporateIdIdx) {
		return m_response.getNumberOfTicketSegmentCorporateId(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfoCoporateIdIdx);
	}

	@Override
	public int getNumberOfTicketSegmentFareTypes(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfoFarsTypesIdx) {
		return m_response.getNumberOfTicketSegmentFareTypes(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfoFarsTypesIdx);
	}

	@Override
	public int getNumberOfTicketSegmentProductInfos(int ticketIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIdx) {
		return m_response.getNumberOfTicketSegmentProductInfos(ticketIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIdx);
	}

	@Override
	public String getTicketSegmentBookingModifier(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfBookingModifierIdx) {
		return m_response.getTicketSegmentBookingModifier(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfBookingModifierIdx);
	}

	@Override
	public String getTicketSegmentCabin(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfoCabinIdx) {
		return m_response.getTicketSegmentCabin(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfoCabinIdx);
	}

	/**
	 * Five indexes: the corporate id group index ticketSegInfoCoporateIdIdx and then
	 * ticketSegInfoCorporateIdIdx1 for the entry within it. The count above takes only the first
	 * four.
	 */
	@Override
	public String getTicketSegmentCorporateId(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfoCoporateIdIdx, int ticketSegInfoCorporateIdIdx1) {
		return m_response.getTicketSegmentCorporateId(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfoCoporateIdIdx, ticketSegInfoCorporateIdIdx1);
	}

	@Override
	public int getNumberOfTicketSegmentDiscountCodes(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfDiscountInformationIdx) {
		return m_response.getNumberOfTicketSegmentDiscountCodes(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfDiscountInformationIdx);
	}

	@Override
	public String getTicketSegmentDiscountCode(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfDiscountInformationIdx, int discountCodeIdx) {
		return m_response.getTicketSegmentDiscountCode(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfDiscountInformationIdx, discountCodeIdx);
	}

	/**
	 * Takes exactly the same five indexes as getTicketSegmentDiscountCode, so both values for one
	 * position can be read with one set of arguments.
	 */
	@Override
	public String getTicketSegmentFareQualifier(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfDiscountInformationIdx, int discountCodeIdx) {
		return m_response.getTicketSegmentFareQualifier(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfDiscountInformationIdx, discountCodeIdx);
	}

	@Override
	public String getTicketSegmentFareBasis(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfoFareBasisIdx) {
		return m_response.getTicketSegmentFareBasis(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfoFareBasisIdx);
	}

	/**
	 * getTicketSegmentFareType is overloaded. This five-int form ends with
	 * ticketSegInfoFarsTypesIdx and paxFareIdx, and a four-int form below ends with
	 * productInformationIdx. Java picks by argument count, so passing four indexes reaches the
	 * other wrapped method.
	 */
	@Override
	public String getTicketSegmentFareType(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfoFarsTypesIdx, int paxFareIdx) {
		return m_response.getTicketSegmentFareType(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfoFarsTypesIdx, paxFareIdx);
	}

	@Override
	public String getTicketSegmentPassengerType(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfoPassengerTypeIdx) {
		return m_response.getTicketSegmentPassengerType(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfoPassengerTypeIdx);
	}

	/**
	 * The fourth index is named ticketSegInfoProductIndentificationIdx, and it is forwarded
	 * unchanged like the rest.
	 */
	@Override
	public String getTicketSegmentRBD(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int ticketSegInfoProductIndentificationIdx) {
		return m_response.getTicketSegmentRBD(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, ticketSegInfoProductIndentificationIdx);
	}

	/**
	 * Four-int overload of getTicketSegmentFareType, sharing its signature shape with
	 * getTicketSegmentRBD above. Only the method name decides which value m_response returns.
	 */
	@Override
	public String getTicketSegmentFareType(int recommendationIndex,
			int ticketRequestedSegmentIdx, int ticketSegmentInfoIndex,
			int productInformationIdx) {
		return m_response.getTicketSegmentFareType(recommendationIndex, ticketRequestedSegmentIdx, ticketSegmentInfoIndex, productInformationIdx);
	}

	@Override
	public int getNumberOfTicketSegmentRequestedSegmentLocationForcing(
			int recommendationIndex, int ticketRequestedSegmentIndex,
			int requestedSegmentIdx) {
		return m_response.getNumberOfTicketSegmentRequestedSegmentLocationForcing(recommendationIndex, ticketRequestedSegmentIndex, requestedSegmentIdx);
	}

	/**
	 * refGroupIndex, segmentRefIndex and fltRefIndex are forwarded as given. The qualifier getter
	 * below reads the same triple.
	 */
	@Override
	public String getRecommendationFlightSegmentRefNumber(int refGroupIndex,
			int segmentRefIndex, int fltRefIndex) {
		return m_response.getRecommendationFlightSegmentRefNumber(refGroupIndex, segmentRefIndex, fltRefIndex);
	}

	@Override
	public String getRecommendationFlightSegmentRefQualifier(int refGroupIndex,
			int segmentRefIndex, int fltRefIndex) {
		return m_response.getRecommendationFlightSegmentRefQualifier(refGroupIndex, segmentRefIndex, fltRefIndex);
	}

	@Override
	public String getTicketSegmentRequestedSegmentRef(int recommendationIndex,
			int ticketRequestedSegmentIndex, int requestedSegmentIdx) {
		return m_response.getTicketSegmentRequestedSegmentRef(recommendationIndex, ticketRequestedSegmentIndex, requestedSegmentIdx);
	}

	/**
	 * The airport city qualifier and segment number getters take locationForcingIdx fourth.
	 * getNumberOfTicketSegmentRequestedSegmentLocationForcing above takes only the first three.
	 */
	@Override
	public String getTicketSegmentRequestedSegmentRefAirportCityQualifier(
			int recommendationIndex, int ticketRequestedSegmentIndex,
			int ticketSegRequestedSegmentIdx, int locationForcingIdx) {
		return m_response.getTicketSegmentRequestedSegmentRefAirportCityQualifier(recommendationIndex, ticketRequestedSegmentIndex, ticketSegRequestedSegmentIdx, locationForcingIdx);
	}

	@Override
	public String getTicketSegmentRequestedSegmentRefSegmentNumber(
			int recommendationIndex, int ticketRequestedSegmentIndex,
			int ticketSegRequestedSegmentIdx, int locationForcingIdx) {
		return m_response.getTicketSegmentRequestedSegmentRefSegmentNumber(recommendationIndex, ticketRequestedSegmentIndex, ticketSegRequestedSegmentIdx, locationForcingIdx);
	}

	/**
	 * Ticket fare getters take recommendationIndex and ticketIndex first. Pricing message text
	 * adds ticketFareIdx and ticketFareMsgDescrIdx, while code, language and subject stop at
	 * ticketFareIdx.
	 */
	@Override
	public int getNumberOfTicketFarePricingMessageDescriptions(
			int recommendationIndex, int ticketIndex, int ticketFareIdx) {
		return m_response.getNumberOfTicketFarePricingMessageDescriptions(recommendationIndex, ticketIndex, ticketFareIdx);
	}

	@Override
	public int getNumberOfTicketFares(int recommendationIndex, int ticketIndex) {
		return m_response.getNumberOfTicketFares(recommendationIndex, ticketIndex);
	}

	/**
	 * Returns a Double, so a null from m_response reaches the caller as null. The amount type and
	 * currency getters below use the same four indexes.
	 */
	@Override
	public Double getTicketFareMonetaryInformationAmount(int recommendationIndex,
			int ticketIndex, int monetaryDetailsIdx, int ticketFareMonetarydetailsIdx) {
		return m_response.getTicketFareMonetaryInformationAmount(recommendationIndex, ticketIndex, monetaryDetailsIdx, ticketFareMonetarydetailsIdx);
	}

	@Override
	public String getTicketFareMonetaryInformationAmountType(
			int recommendationIndex, int ticketIndex, int monetaryDetailsIdx,
			int ticketFareMonetarydetailsIdx) {
		return m_response.getTicketFareMonetaryInformationAmountType(recommendationIndex, ticketIndex, monetaryDetailsIdx, ticketFareMonetarydetailsIdx);
	}

	@Override
	public String getTicketFareMonetaryInformationCurrency(
			int recommendationIndex, int ticketIndex, int monetaryDetailsIdx,
			int ticketFareMonetarydetailsIdx) {
		return m_response.getTicketFareMonetaryInformationCurrency(recommendationIndex, ticketIndex, monetaryDetailsIdx, ticketFareMonetarydetailsIdx);
	}

	@Override
	public String getTicketFarePricingMessage(int recommendationIndex,
			int ticketIndex, int ticketFareIdx, int ticketFareMsgDescrIdx) {
		return m_response.getTicketFarePricingMessage(recommendationIndex, ticketIndex, ticketFareIdx, ticketFareMsgDescrIdx);
	}

	@Override
	public String getTicketFarePricingMessageCode(int recommendationIndex,
			int ticketIndex, int ticketFareIdx) {
		return m_response.getTicketFarePricingMessageCode(recommendationIndex, ticketIndex, ticketFareIdx);
	}

	@Override
	public String getTicketFarePricingMessageLanguage(int recommendationIndex,
			int ticketIndex, int ticketFareIdx) {
		return m_response.getTicketFarePricingMessageLanguage(recommendationIndex, ticketIndex, ticketFareIdx);
	}

	@Override
	public String getTicketFarePricingMessageSubject(int recommendationIndex,
			int ticketIndex, int ticketFareIdx) {
		return m_response.getTicketFarePricingMessageSubject(recommendationIndex, ticketIndex, ticketFareIdx);
	}

	/**
	 * Takes a third index named ticketFareInfoIndex, unlike getNumberOfTicketFares above, which
	 * stops at ticketIndex.
	 */
	@Override
	public int getNumberOfTicketFareInformation(int recommendationIndex,
			int ticketIndex, int ticketFareInfoIndex) {
		return m_response.getNumberOfTicketFareInformation(recommendationIndex, ticketIndex, ticketFareInfoIndex);
	}

	/**
	 * Fee getters are keyed by feeGroupIndex alone, except the parameter getters, which add
	 * feeParameterIndex.
	 */
	@Override
	public int getNumberOfFees() {
		return m_response.getNumberOfFees();
	}

	@Override
	public int getNumberOfFeeParameters(int feeGroupIndex) {
		return m_response.getNumberOfFeeParameters(feeGroupIndex);
	}

	@Override
	public String getFeeReferenceNumber(int feeGroupIndex) {
		return m_response.getFeeReferenceNumber(feeGroupIndex);
	}

	@Override
	public String getFeeRequester(int feeGroupIndex) {
		return m_response.getFeeRequester(feeGroupIndex);
	}

	@Override
	public String getFeeType(int feeGroupIndex) {
	
		// Reads the raw fee type from m_response and then overwrites the local, so the raw value
		// itself is never returned. equalsIgnoreCase makes "t" and "T" both give "13", and a null
		// raw value gives null because the literal's equalsIgnoreCase returns false for a null
		// argument.
		String csFeeType = 	m_response.getFeeType(feeGroupIndex);
		// Only fee type "T" is mapped (to code "13"); any other type yields null
		if("T".equalsIgnoreCase(csFeeType)){
			csFeeType = "13";
		}else{
			// Every other raw value lands here, so for example "X" and null both come back as
			// null. Callers therefore cannot tell an unmapped type from a missing one.
			csFeeType = null;
		}
		return csFeeType;
	}

	@Override
	public String getFeeSign(int feeGroupIndex) {
		return m_response.getFeeSign(feeGroupIndex);
	}

	/**
	 * The amount is a String here, so any numeric use means parsing it at the call site.
	 * getFeeSign and getFeeCurrency are read separately from m_response.
	 */
	@Override
	public String getFeeAmount(int feeGroupIndex) {
		return m_response.getFeeAmount(feeGroupIndex);
	}

	@Override
	public String getFeeCurrency(int feeGroupIndex) {
		return m_response.getFeeCurrency(feeGroupIndex);
	}

	@Override
	public String getFeeParameterType(int feeGroupIndex, int feeParameterIndex) {
		return m_response.getFeeParameterType(feeGroupIndex, feeParameterIndex);
	}

	@Override
	public String getFeeParameterValue(int feeGroupIndex, int feeParameterIndex) {
		return m_response.getFeeParameterValue(feeGroupIndex, feeParameterIndex);
	}

	/**
	 * Returns null without reading m_response, whatever fareFamilyIndex is. The same holds for
	 * getCommercialFamily, getFareFamilyHierarchicalOrder, getFareFamilyName and
	 * getFareFamilyRefNumber below, so none of them throws even while m_response is unset.
	 */
	@Override
	public String getFareFamilyCabin(int fareFamilyIndex) {
 		return null;
	}

	@Override
	public String getCommercialFamily(int fareFamilyIndex) {
 		return null;
	}

	@Override
	public String getFareFamilyHierarchicalOrder(int fareFamilyIndex) {
 		return null;
	}

	@Override
	public String getFareFamilyName(int fareFamilyIndex) {
 		return null;
	}

	@Override
	public String getFareFamilyRefNumber(int fareFamilyIndex) {
 		return null;
	}

	/**
	 * A fixed -1 rather than 0. A loop written as i < getNumberOfFareFamilies() runs zero times,
	 * but a count == 0 test for emptiness does not match, so callers must test count <= 0.
	 */
	@Override
	public int getNumberOfFareFamilies() {
 		return -1;
	}

	/**
	 * Returns -1 for every recommendationIndex, and the two ref getters after it return null for
	 * any indexes. Reading fare family refs per recommendation therefore yields no entries.
	 */
	@Override
	public int getNumberOfRecommendationFareFamilyRefs(int recommendationIndex) {
 		return -1;
	}

	@Override
	public String getRecommendationFareFamilyRefNumber(int recommendationIndex,
			int recFareFamilRefIndex) {
 		return null;
	}

	@Override
	public String getRecommendationFareFamilyRefQualifier(int recommendationIndex,
			int recFareFamilRefIndex) {
 		return null;
	}

	/**
	 * Same -1 convention at ticket segment level. The paired number and qualifier getters below
	 * return null for all five indexes.
	 */
	@Override
	public int getNumberOfTicketSegmentFareFamilyRefDetails(int recommendationIndex,
			int ticketRequestedSegmentIndex, int ticketSegmentInfoIndex,
			int ticketSegInfoFareFamilRefIndex) {
 		return -1;
	}

	@Override
	public String getTicketSegmentFareFamilyRefNumber(int recommendationIndex,
			int ticketRequestedSegmentIndex, int ticketSegmentInfoIndex,
			int ticketSegInfoFareFamilRefIndex, int ticketSegInfoFareFamRefIndex) {
 		return null;
	}

	@Override
	public String getTicketSegmentFareFamilyRefQualifier(int recommendationIndex,
			int ticketRequestedSegmentIndex, int ticketSegmentInfoIndex,
			int ticketSegInfoFareFamilRefIndex, int ticketSegInfoFareFamRefIndex) {
 		return null;
	}

	/**
	 * Empty body: the FunctionalResponse argument is ignored and m_response keeps whatever value
	 * it had. This overload cannot load data into the wrapper.
	 */
	@Override
	public void setResponse(FunctionalResponse response) {
	}

	/**
	 * No-argument overload, also empty. Calling it before the getters changes nothing and does not
	 * make m_response usable.
	 */
	@Override
	public void setResponse() {
	}

	/**
	 * Returns -1 again. The requested segment ref, fare information and pax fare information
	 * getters below answer with fixed values for any index and never touch m_response.
	 */
	@Override
	public int getNumberOfRecommendationRequestedSegments(
			int recommendationIndex) {
		return -1;
	}

	@Override
	public String getRecommendationRequestedSegmentRef(int recommendationIndex,
			int recRequestedSegmentIndex) {
 		return null;
	}

	@Override
	public int getNumberOfRecommendationRequestedSegmentFareInformation(
			int recommendationIndex, int recRequestedSegmentIndex) {
		return -1;
	}

	@Override
	public String getRecommendationRequestedSegmentAmountType(
			int recommendationIndex, int recRequestedSegmentIndex,
			int recRequestedSegmentFareInformationIndex) {
 		return null;
	}

	/**
	 * Returns a newly boxed 0.0 on each call rather than null. Two results compare unequal with ==
	 * but equal with equals. The value also reads as a real zero amount, unlike the null amount
	 * type and currency from the neighbouring getters.
	 */
	@Override
	public Double getRecommendationRequestedSegmentAmount(
			int recommendationIndex, int recRequestedSegmentIndex,
			int recRequestedSegmentFareInformationIndex) {
		return new Double(0.0d);
	}

	@Override
	public String getRecommendationRequestedSegmentCurrency(
			int recommendationIndex, int recRequestedSegmentIndex,
			int recRequestedSegmentFareInformationIndex) {
 		return null;
	}

	@Override
	public int getNumberOfRecommendationRequestedSegmentPaxFareInformation(
			int recommendationIndex, int recRequestedSegmentIndex,
			int recRequestedSegmentPaxFareInformationIndex) {
		return -1;
	}

	@Override
	public String getRecommendationRequestedSegmentPaxAmountType(
			int recommendationIndex, int recRequestedSegmentIndex,
			int recRequestedSegmentPaxFareInformationIndex,
			int recRequestedSegmentPaxFareInformationFareDetailsIndex) {
 		return null;
	}

	/**
	 * Also returns a fresh Double of 0.0 on each call, ignoring all four indexes. Its count,
	 * getNumberOfRecommendationRequestedSegmentPaxFareInformation, returns -1, so none of these
	 * values comes from response data.
	 */
	@Override
	public Double getRecommendationRequestedSegmentPaxAmount(
			int recommendationIndex, int recRequestedSegmentIndex,
			int recRequestedSegmentPaxFareInformationIndex,
			int recRequestedSegmentPaxFareInformationFareDetailsIndex) {
		return new Double(0.0d);
	}

	@Override
	public String getRecommendationRequestedSegmentPaxCurrency(
			int recommendationIndex, int recRequestedSegmentIndex,
			int recRequestedSegmentPaxFareInformationIndex,
			int recRequestedSegmentPaxFareInformationFareDetailsIndex) {
 		return null;
	}

	/**
	 * Returns null for every index combination, though the other ticket segment getters around it
	 * delegate to m_response.
	 */
	@Override
	public String getTicketSegmentBreakPoint(int recommendationIndex,
			int ticketRequestedSegmentIndex, int ticketSegmentInfoIndex,
			int ticketSegInfoBreakPointIndex) {
 		return null;
	}

	/**
	 * Returns -1 for any recommendationIndex. getTicketFareDetailsAmountType then gives null and
	 * getTicketFareDetailsAmount a fresh 0.0 for any indexes.
	 */
	@Override
	public int getNumberOfTicketFareDetails(int recommendationIndex,
			int ticketInfoIdx) {
		return -1;
	}

	@Override
	public String getTicketFareDetailsAmountType(int recommendationIndex,
			int ticketInfoIdx, int ticketFareDetailsIndex) {
 		return null;
	}

	@Override
	public Double getTicketFareDetailsAmount(int recommendationIndex,
			int ticketInfoIdx, int ticketFareDetailsIndex) {
		return new Double(0.0d);
	}

	/**
	 * Empty like the other setResponse overloads. An argument whose static type is
	 * MasterPricerFunctionalResponse selects this overload, and the argument is still discarded.
	 */
	@Override
	public void setResponse(MasterPricerFunctionalResponse response) {
	}

	/**
	 * Returns null for every index triple without consulting m_response, as does
	 * getFlightSegmentlLevelOfAccess below. The earlier flight segment getters keyed by the same
	 * triple all delegate.
	 */
	@Override
	public String getFlightSegmentLastSeatAvailable(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
 		return null;
	}

	@Override
	public String getFlightSegmentlLevelOfAccess(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
 		return null;
	}

	/**
	 * Delegates again after the placeholder block. Availability status comes from m_response using
	 * recommendationIndex, ticketRequestedSegmentIndex, ticketSegmentInfoIndex and
	 * ticketSegInfoAvlStatusIndex in that order.
	 */
	@Override
	public String getTicketSegmentAvlStatus(int recommendationIndex,
			int ticketRequestedSegmentIndex, int ticketSegmentInfoIndex,
			int ticketSegInfoAvlStatusIndex) {
		return m_response.getTicketSegmentAvlStatus(recommendationIndex, ticketRequestedSegmentIndex, ticketSegmentInfoIndex, ticketSegInfoAvlStatusIndex);
	}

	@Override
	public int getNumberOfRecommendationSpecificRecDetails(int recommendationIndex) {
		return m_response.getNumberOfRecommendationSpecificRecDetails(recommendationIndex);
	}

	@Override
	public String getSpecficRecItemReferenceType(int recommendationIndex,
			int specificRecDetailsIndex) {
		return m_response.getSpecficRecItemReferenceType(recommendationIndex, specificRecDetailsIndex);
	}

	/**
	 * Returns an int, while the matching getSpecficRecItemReferenceType returns a String. Both
	 * take recommendationIndex and specificRecDetailsIndex.
	 */
	@Override
	public int getSpecificRecItemReferenceNr(int recommendationIndex,
			int specificRecDetailsIndex) {
		return m_response.getSpecificRecItemReferenceNr(recommendationIndex, specificRecDetailsIndex);
	}

	@Override
	public int getNumberOfRecommendationSpecificProductDetails(
			int recommendationIndex, int specificRecDetailsIndex) {
		return m_response.getNumberOfRecommendationSpecificProductDetails(recommendationIndex, specificRecDetailsIndex);
	}

	/**
	 * Each context level adds one index. This count takes three, getNumberOfRecoCnxContextDetails
	 * adds fareContextDetailsIndex, and the two five-int getters below add cnxContextDetailsIndex
	 * last.
	 */
	@Override
	public int getNumberOfRecoFareContextDetails(int recommendationIndex,
			int specificRecDetailsIndex,
			int specificProductDetailsIndex) {
		return m_response.getNumberOfRecoFareContextDetails(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex);
	}

	@Override
	public int getNumberOfRecoCnxContextDetails(int recommendationIndex,
			int specificRecDetailsIndex,int specificProductDetailsIndex,
			int fareContextDetailsIndex) {
		return m_response.getNumberOfRecoCnxContextDetails(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex, fareContextDetailsIndex);
	}

	@Override
	public String getRecoCnxCxnDetailsAvailStatus(int recommendationIndex,
			int specificRecDetailsIndex,
			int specificProductDetailsIndex,
			int fareContextDetailsIndex, int cnxContextDetailsIndex) {
		return m_response.getRecoCnxCxnDetailsAvailStatus(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex, fareContextDetailsIndex, cnxContextDetailsIndex);
	}

	@Override
	public String getRecommendationGroupAvailabilityCnxType(
			int recommendationIndex, int specificRecDetailsIndex,
			int specificProductDetailsIndex,
			int fareContextDetailsIndex, int cnxContextDetailsIndex) {
		return m_response.getRecommendationGroupAvailabilityCnxType(recommendationIndex, specificRecDetailsIndex, specificProductDetailsIndex, fareContextDetailsIndex, cnxContextDetailsIndex);
	}

	/**
	 * Takes no index and asks about the whole wrapped response. Nothing in this class consults it
	 * before the specific rec getters above, so gating those calls is left to callers.
	 */
	@Override
	public boolean hasAvailabilityContext() {
		return m_response.hasAvailabilityContext();
	}

	/**
	 * Returns an int link for convertedAmountIndex straight from m_response, without mapping it to
	 * any index used elsewhere in this class.
	 */
	@Override
	public int getConvertedAmountLink(int convertedAmountIndex) {
		return m_response.getConvertedAmountLink(convertedAmountIndex);
	}

	/**
	 * Returns null for any indexes without reading m_response, as do getFlightSegmentACV and
	 * getFlightSegmentSC below.
	 */
	@Override
	public String getTicketSegmentTicketDesignator(
			int recommandationIndex, int ticketIndex,
			int requestSegmentIndex, int ticketSegmentIndex) {
 		return null;
	}

	@Override
	public String getFlightSegmentACV(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
 		return null;
	}

	@Override
	public String getFlightSegmentSC(int propFlightGrIndex,
			int propFlightGrDetailIndex, int flighSegmentIndex) {
 		return null;
	}

	/**
	 * Service fee getters nest up to five indexes, starting with serviceFGIndex. Each count takes
	 * the indexes above its level; for example getNumberOfServiceCovForServiceCoverage takes
	 * serviceFGIndex and serviceCoverageIndex.
	 */
	@Override
	public int getNumberOfServiceFeesGroup() {
		return m_response.getNumberOfServiceFeesGroup();
	}

	@Override
	public String getServiceType(int serviceFGIndex) {
		return m_response.getServiceType(serviceFGIndex);
	}

	@Override
	public int getNumberOfServiceCoverage(int serviceFGIndex) {
		return m_response.getNumberOfServiceCoverage(serviceFGIndex);
	}

	@Override
	public int getNumberOfServiceCovForServiceCoverage(int serviceFGIndex,
			int serviceCoverageIndex) {
		return m_response.getNumberOfServiceCovForServiceCoverage(serviceFGIndex, serviceCoverageIndex);
	}

	@Override
	public String getRefOfServiceCoverage(int serviceFGIndex,
			int serviceCoverageIndex) {
		return  m_response.getRefOfServiceCoverage(serviceFGIndex, serviceCoverageIndex);
	}

	/**
	 * Counts travellers for one serviceCovIndex. getTravellerRefForServiceCov below adds
	 * travellerIndex fourth.
	 */
	@Override
	public int getNumberOfTravellersForServiceCov(int serviceFGIndex,
			int serviceCoverageIndex, int serviceCovIndex) {
		return m_response.getNumberOfTravellersForServiceCov(serviceFGIndex, serviceCoverageIndex, serviceCovIndex);
	}

	@Override
	public String getTravellerRefForServiceCov(
			int serviceFGIndex, int serviceCoverageIndex, 
			int serviceCovIndex, int travellerIndex) {
		return m_response.getTravellerRefForServiceCov(serviceFGIndex, serviceCoverageIndex, serviceCovIndex, travellerIndex);
	}

	@Override
	public int getNumberOfBoundsForServiceCov(int serviceFGIndex,
			int serviceCoverageIndex, 
			int serviceCovIndex) {
		return m_response.getNumberOfBoundsForServiceCov(serviceFGIndex, serviceCoverageIndex, serviceCovIndex);
	}

	/**
	 * The qualifier and bound reference getters take coveragePerFlightsIndex fourth. The leg count
	 * below keeps the same four, and getLegReferenceForBoundInCoveragePerFlight adds
	 * legsForBoundIndex as the fifth.
	 */
	@Override
	public String getQualifierReferenceForCoveragePerFlight(int serviceFGIndex,
			int serviceCoverageIndex, int serviceCovIndex,
			int coveragePerFlightsIndex) {
		return m_response.getQualifierReferenceForCoveragePerFlight(serviceFGIndex, serviceCoverageIndex, serviceCovIndex, coveragePerFlightsIndex);
	}

	@Override
	public String getBoundReferenceForCoveragePerFlight(int serviceFGIndex,
			int serviceCoverageIndex, int serviceCovIndex,
			int coveragePerFlightsIndex) {
		return m_response.getBoundReferenceForCoveragePerFlight(serviceFGIndex, serviceCoverageIndex, serviceCovIndex, coveragePerFlightsIndex);
	}

	@Override
	public int getNumberOfLegsForBoundInCoveragePerFlight(
			int serviceFGIndex,int serviceCoverageIndex, 
			int serviceCovIndex, int coveragePerFlightsIndex) {
		return m_response.getNumberOfLegsForBoundInCoveragePerFlight(serviceFGIndex, serviceCoverageIndex, serviceCovIndex, coveragePerFlightsIndex);
	}

	@Override
	public String getLegReferenceForBoundInCoveragePerFlight(
			int serviceFGIndex, int serviceCoverageIndex, int serviceCovIndex,
			int coveragePerFlightsIndex, int legsForBoundIndex) {
		return m_response.getLegReferenceForBoundInCoveragePerFlight(serviceFGIndex, serviceCoverageIndex, serviceCovIndex, coveragePerFlightsIndex, legsForBoundIndex);
	}

	/**
	 * Named serviceCovinfoIndex here, where the traveller and bound getters above say
	 * serviceCovIndex. It sits in the same third position and is forwarded as is.
	 */
	@Override
	public String getServiceQualiferForServiceCov(int serviceFGIndex,
			int serviceCoverageIndex, int serviceCovinfoIndex) {
		return m_response.getServiceQualiferForServiceCov(serviceFGIndex, serviceCoverageIndex, serviceCovinfoIndex);
	}

	@Override
	public String getServiceRefForServiceCov(int serviceFGIndex,
			int serviceCoverageIndex, int serviceCovinfoIndex) {
		return m_response.getServiceRefForServiceCov(serviceFGIndex, serviceCoverageIndex, serviceCovinfoIndex);
	}

	/**
	 * Takes serviceFGInfoIndex, a single index, unlike the nested service coverage getters above.
	 */
	@Override
	public String getGlobalMessageMarker(int serviceFGInfoIndex) {
		return m_response.getGlobalMessageMarker(serviceFGInfoIndex);
	}

	/**
	 * Takes baggageGroupIndex even though it returns a count. The ref, free allowance, quantity
	 * code and unit qualifier getters below each take baggageGroupIndex plus an index of their
	 * own.
	 */
	@Override
	public int getNumberOfBaggageGroups(int baggageGroupIndex) {
		return m_response.getNumberOfBaggageGroups(baggageGroupIndex);
	}

	@Override
	public String getBaggageRef(int baggageGroupIndex,
			int baggageRefIndex) {
		return m_response.getBaggageRef(baggageGroupIndex, baggageRefIndex);
	}

	@Override
	public String getFreeAllowanceValueForBaggageGroup(int baggageGroupIndex,
			int freeAllowanceValueIndex) {
		return m_response.getFreeAllowanceValueForBaggageGroup(baggageGroupIndex, freeAllowanceValueIndex);
	}

	@Override
	public String getQuantityCodeForBaggageGroup(int baggageGroupIndex,
			int quantityCodeIndex) {
		return m_response.getQuantityCodeForBaggageGroup(baggageGroupIndex, quantityCodeIndex);
	}

	@Override
	public String getUnitQualiferForBaggageGroup(int baggageGroupIndex,
			int unitQualifierIndex) {
		return m_response.getUnitQualiferForBaggageGroup(baggageGroupIndex, unitQualifierIndex);
	}

	/**
	 * Counts details under serviceGrpIndex. The option subtype, fee description, service
	 * description and commercial name getters below all take serviceGrpIndex and
	 * serviceDetailsGrpIndex.
	 */
	@Override
	public int getNumberOfServiceDetailsGrp(int serviceGrpIndex) {
		return m_response.getNumberOfServiceDetailsGrp(serviceGrpIndex);
	}

	@Override
	public String getServiceOptionInfoSubType(int serviceGrpIndex,
			int serviceDetailsGrpIndex) {
		return m_response.getServiceOptionInfoSubType(serviceGrpIndex, serviceDetailsGrpIndex);
	}

	@Override
	public String getFeeDescriptionGrpNumber(int serviceGrpIndex,
			int serviceDetailsGrpIndex) {
		return m_response.getFeeDescriptionGrpNumber(serviceGrpIndex, serviceDetailsGrpIndex);
	}

	@Override
	public String getFeeDescriptionGrpType(int serviceGrpIndex,
			int serviceDetailsGrpIndex) {
		return m_response.getFeeDescriptionGrpType(serviceGrpIndex, serviceDetailsGrpIndex);
	}

	@Override
	public String getServiceDescriptionInfoServiceClassification(
			int serviceGrpIndex, int serviceDetailsGrpIndex) {
		return m_response.getServiceDescriptionInfoServiceClassification(serviceGrpIndex, serviceDetailsGrpIndex);
	}

	@Override
	public String getServiceDescriptionInfoServiceGroup(
			int serviceGrpIndex, int serviceDetailsGrpIndex) {
		return m_response.getServiceDescriptionInfoServiceGroup(serviceGrpIndex, serviceDetailsGrpIndex);
	}

	@Override
	public String getCommercialNameTextSubjectQualifier(
			int serviceGrpIndex, int serviceDetailsGrpIndex) {
		return m_response.getCommercialNameTextSubjectQualifier(serviceGrpIndex, serviceDetailsGrpIndex);
	}

	@Override
	public String getCommercialNameFreeText(
			int serviceGrpIndex, int serviceDetailsGrpIndex) {
		return m_response.getCommercialNameFreeText(serviceGrpIndex, serviceDetailsGrpIndex);
	}

	/**
	 * Reads m_response, unlike getFareFamilyName, getFareFamilyCabin and the other fare family
	 * getters earlier in the class that return null. Description text can come back here while
	 * those return null for the same index.
	 */
	@Override
	public String getFareFamilyDescription(int familyInfoIndex) {
		return m_response.getFareFamilyDescription(familyInfoIndex);
	}

	@Override
	public String getFareFamilyCarrier(int familyInfoIndex) {
		return m_response.getFareFamilyCarrier(familyInfoIndex);
	}

	/**
	 * Fare family services take familyInfoIndex and serviceInfoIndex.
	 * getNumberOfFareFamilyServices at the end takes familyInfoIndex alone.
	 */
	@Override
	public String getFareFamilyServicesReference(int familyInfoIndex,
			int serviceInfoIndex) {
		return m_response.getFareFamilyServicesReference(familyInfoIndex, serviceInfoIndex);
	}

	@Override
	public String getFareFamilyServicesStatus(int familyInfoIndex,
			int serviceInfoIndex) {
		return m_response.getFareFamilyServicesStatus(familyInfoIndex, serviceInfoIndex);
	}

	/**
	 * Delegates, whereas getNumberOfFareFamilies returns a fixed -1. A loop bounded by that count
	 * never reaches familyInfoIndex values whose services this method would report.
	 */
	@Override
	public int getNumberOfFareFamilyServices(int familyInfoIndex) {
		return m_response.getNumberOfFareFamilyServices(familyInfoIndex);
	}
}
