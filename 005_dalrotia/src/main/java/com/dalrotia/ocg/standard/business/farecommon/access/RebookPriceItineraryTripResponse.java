/*
 * Adapts a RebookFarePriceResponse to the RebookTripListResponse interface by forwarding each
 * supported query to the wrapped response and answering the rest with fixed values. Fare, tax and
 * tax-detail reads pass m_fillingType as their first argument, so the constructor flag decides
 * once which fare block they read. The refunded and collected getters instead pass the fixed
 * values 3 and 2, whatever that flag is. Recommendation indexes are ignored throughout, which
 * matches the single recommendation reported by getNumberOfRecommendations and
 * getUniqueRecommendations. The current-index fields are plain state that callers set and read
 * back, and nothing else in this class uses them.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.RebookFarePriceResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepricingMilesAndCashTripResponse;

import java.util.ArrayList;
import java.util.Date;

/**
 * <p>
 *         Title: RebookPriceItineraryTripResponse
 *         </p>
 *         <p>
 *         Description: This class implements the RebookTripListResponse
 *         interface by wrapping the 1A Repricing response and returning the
 *         data from the reprice response.
 *         </p>
 */
public class RebookPriceItineraryTripResponse extends
		PriceItineraryTripResponse implements RebookTripListResponse {

	/**
	 * The same response is also handed to the superclass constructor, and every forwarding method
	 * here reads through this reference, so a null response makes those calls throw
	 * NullPointerException.
	 */
	private RebookFarePriceResponse m_response;
	/**
	 * Read back only by isCurrentTravellerAnInfant; the infant fare getters below return fixed
	 * values regardless of it.
	 */
	private boolean m_isCurrentTravellerAnInfant;
	
	/**
	 * Passed as the block selector to every fare and tax read that does not hardcode 2 or 3, and
	 * it cannot change after construction because there is no setter.
	 */
	private int m_fillingType;
	/**
	 * Shared by getCurrentRecommendationIndex and getCurrentRecommendedSegmentIndex, so setting
	 * the segment index also changes what the recommendation getter returns.
	 */
	private int m_currentRecommendedSegmentIndex;
	/**
	 * These cursors, like the one above, start at 0 and change only through their setters.
	 */
	private int m_currentFlightSegmentIndex;
	private int m_currentTravellerIndex;
	private int m_currentInfantParentIndex;

	public RebookPriceItineraryTripResponse(RebookFarePriceResponse fareResponse,
			boolean isNewFareFilling) {
		
		super( fareResponse);
		
		m_response = null;
		m_isCurrentTravellerAnInfant = false;
	
		// 1 reads the new (reissued) fare, 0 the original issue
		m_fillingType = 1;
		m_currentRecommendedSegmentIndex = 0;
		m_currentFlightSegmentIndex = 0;
		m_currentTravellerIndex = 0;
		m_currentInfantParentIndex = 0;
		
		m_response = fareResponse;
		
		// Example: passing false makes getPassengerTaxAmount call getRepriceTaxAmount(0, i)
		// instead of getRepriceTaxAmount(1, i), while the refunded and collected getters are
		// unaffected.
		if(!isNewFareFilling) {
			m_fillingType = 0;
		}
		
	}

	/**
	 * The message queries are forwarded unchanged, so filtering by severity and code follows the
	 * wrapped response's own rules.
	 */
	public final boolean hasMessage(int severity, int noMessage) {
		return m_response.hasMessage(severity,noMessage);
	}

	public final boolean hasMessage(int severity) {
		return m_response.hasMessage(severity);
	}

	public final Message getMessageStatus() {
		return m_response.getMessageStatus();
	}

	public final Message[] getMessagesStatus(int severity, int messageCode) {
		return m_response.getMessagesStatus(severity, messageCode);
	}

	public final Message[] getMessagesStatus(int severity) {
		return m_response.getMessagesStatus(severity);
	}

	public final Message[] getMessagesStatus() {
		return m_response.getMessagesStatus();
	}

	/**
	 * Always reads the block-1 currency, even when m_fillingType is 0; the tax-detail, issue and
	 * reissue currency getters all return this same value.
	 */
	public final String getCurrencyCode() {
		return m_response.getRepriceCurrency(1);
	}

	public final int getCurrentRecommendationIndex() {
		return m_currentRecommendedSegmentIndex;
	}

	public final int getCurrentRecommendedSegmentIndex() {
		return m_currentRecommendedSegmentIndex;
	}

	public final int getCurrentFlightSegmentIndex() {
		return m_currentFlightSegmentIndex;
	}

	public final int getCurrentTravellerIndex() {
		return m_currentTravellerIndex;
	}

	public final int getCurrentInfantParentIndex() {
		return m_currentInfantParentIndex;
	}

	public final void setCurrentRecommendedSegmentIndex(
			int currentRecommendedSegmentIndex) {
		m_currentRecommendedSegmentIndex = currentRecommendedSegmentIndex;
	}

	public final void setCurrentFlightSegmentIndex(int currentFlightSegmentIndex) {
		m_currentFlightSegmentIndex = currentFlightSegmentIndex;
	}

	public final void setCurrentTravellerIndex(int currentTravellerIndex) {
		m_currentTravellerIndex = currentTravellerIndex;
	}

	public final void setCurrentInfantParentIndex(
			int currentInfantParentIndex) {
		m_currentInfantParentIndex = currentInfantParentIndex;
	}

	public final void setIsCurrentTravellerAnInfant(
			boolean isCurrentTravellerAnInfant) {
		m_isCurrentTravellerAnInfant = isCurrentTravellerAnInfant;
	}

	public final boolean isCurrentTravellerAnInfant() {
		return m_isCurrentTravellerAnInfant;
	}

	/**
	 * Fixed at one, so every recommendationIndex parameter in this class is ignored, and
	 * getUniqueRecommendations lists that single index 0.
	 */
	public final int getNumberOfRecommendations() {
		return 1;
	}

    /**
     * Ignores recommendationIndex, in line with the single recommendation above; the segment count
     * comes directly from the wrapped response.
     */
    public int getNumberOfRecommendedSegments(int recommendationIndex){
        return m_response.getNumberOfRecommendedSegments();
    }

    public int getNumberOfFlightSegments(int recommendationIndex, int recommendedSegmentIndex){
        return m_response.getNumberOfFlightSegments(recommendedSegmentIndex);
    }

	/**
	 * Reads the passenger's tax total from the block chosen at construction, passing
	 * passengerIndex through unchanged and dropping recommendationIndex.
	 */
	public final Double getPassengerTaxAmount(int recommendationIndex, int passengerIndex) {
        return m_response.getRepriceTaxAmount(m_fillingType, passengerIndex);
	}

	/**
	 * Always 0 for every passenger, unlike the tax amount above, which is looked up.
	 */
	public final double getPassengerGSTAmount(int recommendationIndex, int passengerIndex) {
		return 0;
	}
	

	public final Double getPassengerTotalFareAmount(int recommendationIndex, int passengerIndex) {
        return m_response.getRepriceFareTotal(m_fillingType, passengerIndex);
	}

    /**
     * Returns -1.0 for every traveller, and the same fixed -1.0 is returned by the old-fare, fee,
     * fare-balance, additional-collected and non-refundable amount getters below.
     */
    public double getPassengerOldBaseFareAmount(int travellerCount){
		return -1.0;
	}

	public String getPassengerOldBaseFareCurrency(int travellerCount) {
		return null;
	}
	
	public String getPassengerCabin(int travelerNb, int recommendationNb, int segmentNb, int index){
		return null;
	}

	/**
	 * The first argument is a ticket image index, such as one produced by getTicketImageIndex
	 * below, and it is forwarded along with the segment indexes while recommendationIndex is
	 * dropped.
	 */
	public String getPassengerType(int ticketImageIndex, int recommendationIndex,
			int recommendedSegmentIndex, int flightSegmentIndex) {
		return m_response.getPassengerType(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
	}

	public String getPassengerFareType( int recommendationIndex, int passengerIndex){
		return null;
	}

	public String getPassengerFareBasis(int recommendationIndex, int recommendedSegmentIndex,
		int flightSegmentIndex, int passengerIndex) {
		return null;
	}

	public String getPassengerTicketDesignator(int recommendationIndex, int recommendedSegmentIndex,
	int flightSegmentIndex, int travelerNb) {
		return null;
	}

    public String getPassengerSoldTicketedIndicator( int recommendationIndex, int passengerIndex){
		return null;
	}

	
	public String getNvbDate(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex, int passengerIndex){
		return null;
	}

	public String getNvaDate(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex, int passengerIndex){
		return null;
	}



    public String getPassengerBaggageAllowance(int recommendationIndex, int recommendedSegmentIndex,
	int flightSegmentIndex, int passengerIndex){
		return null;

    }

    public Date getPassengerLastTicketDate(int recommendationIndex, int passengerIndex){
        return null;
    }

    public boolean getPassengerFamilyFareIndicator(int recommendationIndex, int recommendedSegmentIndex,
	int flightSegmentIndex, int passengerIndex) {
		return false;
	}

	public boolean getETicketFareIndicator(int travelerNb){
		return false;
	}

	/**
	 * The infant amounts are Double objects holding 0 rather than null, so callers can unbox them
	 * without a null check, whereas the infant string and date getters below return null.
	 */
	public Double getInfantTaxAmount(int recommendationNb, int travelerNb)
	{
		return new Double(0);
	}

	public Double getInfantTotalFareAmount(int recommendationNb, int travelerNb)
	{
		return new Double(0);
	}

	public String getInfantClassOfService(int recommendationNb,
		int resommendedSegmentNb, int flightSegmentNb, int index){
		return null;
	}

	public String getInfantCabin(int recommendationNb, int resommendedSegmentNb, int flightSegmentNb, int index){
		return null;
	}

    public String getInfantType(int recommendationIndex, int recommendedSegmentIndex,
	int flightSegmentIndex, int infantIndex){
        return null;
    }

	public String getInfantFareType(int recommendationNb, int travelerNb)
	{
		return null;
	}

	public String getInfantFareBasis(int recommendationNb,
		int resommendedSegmentNb, int flightSegmentNb, int index)
	{
		return null;
	}

    public String getInfantSoldTicketedIndicator( int recommendationIndex, int infantIndex){
		return null;
	}

    public String getInfantBaggageAllowance(int recommendationIndex, int recommendedSegmentIndex,
	int flightSegmentIndex, int passengerIndex){
		return null;

    }

    public Date getInfantLastTicketDate(int recommendationIndex, int infantIndex){
        return null;

    }


	/**
	 * Flight schedule details are not taken from the reprice response: strings and dates come back
	 * null and counts come back 0 for any indexes.
	 */
	public String getAirline(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return null;
	}

	public String getAircraftType(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return null;
	}

	public String getJointAirline(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return null;
	}

	public String getFlightNumber(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return null;
	}

	public String getDepartureAirport(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex){
		return null;
	}

    public String getDepartureTerminal(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex){
		return null;
	}


	public String getArrivalAirport(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return null;
	}

	public String getArrivalTerminal(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex){
		return null;
	}


	public String getLastSeatAvailable(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return null;
	}

	public String getLevelOfAccess(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex) {
		return null;
	}

	public Date getDepartureDate(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return null;
	}

	public Date getArrivalDate(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return null;
	}

	public int getNumberOfIntermediateStops(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return 0;
	}

	public int getNumberOfChangeOfGaugeSegments(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return 0;
	}

	public int getElapsedFlyingTime(int recommendationIndex,
		int recommendedSegmentIndex)
	{
		return 0;
	}

	public String getCodeShareAndElectronicTicket(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex, int codeShareIndex)
	{
		return null;
	}

	public int getNumberOfCodeShareIndicators(int recommendationIndex,
		int recommendedSegmentIndex, int flightIndex)
	{
		return 0;
	}

	public boolean isSplitPnr(int recommendationIndex)
	{
		return false;
	}

	public boolean isRepeatTransactionNeeded() {
		return false;
	}

    /**
     * Resolves a passenger's surname, initial, type and index to the ticket image index that
     * getPassengerType takes as its first argument; the lookup itself is done by the wrapped
     * response.
     */
    public int getTicketImageIndex(String surname, String initial, String type, int index)
    {
        return m_response.getTicketImageIndex(surname, initial, type, index);
    }

    /**
     * The infant variant adds an extra name part and an infant title alongside the infant index,
     * and it too is resolved by the wrapped response.
     */
    public int getTicketImageIndex(String surname, String initial,
			String plusOne, String infantTitle, int infantIndex) {
		return m_response.getTicketImageIndex(surname, initial,plusOne,  
				infantTitle, infantIndex);
	}	

    /**
     * Builds a new list on each call that holds Integer 0, the only recommendation index this
     * class reports.
     */
    public ArrayList getUniqueRecommendations()
    {
        ArrayList alList = new ArrayList();
        alList.add(Integer.valueOf(0));
        return alList;
    }

	public boolean isBackupSent()
	{
		return false;
	}

	/**
	 * The command is not stored, so getCrypticCommand returns null for every index.
	 */
	public void addCrypticCommand(String command) {
	}

	public String getCrypticCommand(int index) {
		return null;
	}

	/**
	 * Counts the traveller's tax lines in the block selected at construction. getTaxDetailCode and
	 * getTaxDetailValue read that same block, so a caller looping up to this count reads matching
	 * code and value pairs.
	 */
	public int getNumberOfTaxDetails(int travelerNb)
	{
        return m_response.getRepriceNumberOfTaxDetail(m_fillingType, travelerNb);
	}

	public String getTaxDetailCode(int travelerNb,int index){
        return m_response.getRepriceTaxCode( m_fillingType, travelerNb, index);
	}

	/**
	 * Gives the same fixed status for every tax line, unlike the refunded and collected status
	 * getters, which call getRepriceTaxStatus.
	 */
	public String getTaxDetailStatus(int travelerNb,int index){
        return "S";
	}

    /**
     * Every tax line reports the block-1 currency from getCurrencyCode, even when the tax amounts
     * come from block 0.
     */
    public String getTaxDetailCurrency(int travelerNb,int index)
    {
		return getCurrencyCode();
    }

	/**
	 * Uses the three-argument getRepriceTaxAmount to read one tax line, whereas the two-argument
	 * form in getPassengerTaxAmount gives the passenger's tax total.
	 */
	public double getTaxDetailValue(int travelerNb,int index){
        return m_response.getRepriceTaxAmount(m_fillingType, travelerNb, index);
    }

	/**
	 * Fare calculation and fare component data are not exposed: the strings are null and the
	 * component counts are 0, so loops bounded by getNumberOfFareComponents run zero times.
	 */
	public final String getFareCalculationAmount(int recommendationIndex)
	{
		return null;
	}

	public final String getFareCalculationCurrency(int recommendationIndex)
	{
		return null;
	}

	public final String getFareCalculationRateOfExchange(int recommendationIndex)
	{
		return null;
	}

	public final String getFareCalculationBankSellingRate(int recommendationIndex)
	{
		return null;
	}

	public final int getNumberOfFareComponents(int recommendationIndex)
	{
		return 0;
	}

	public final String getFareComponentAmount(int recommendationIndex,
											   int compoIndex)
	{
		return null;
	}

	public final String getFareComponentLocationFrom(int recommendationIndex,
													 int compoIndex)
	{
		return null;
	}

	public final String getFareComponentLocationTo(int recommendationIndex,
												   int compoIndex)
	{
		return null;
	}

	public final int getNumberOfFareComponentSegments(int recommendationIndex,
													  int compoIndex)
	{
		return 0;
	}

	public final String getFareComponentSegmentLocationFrom(int recommendationIndex,
															int compoIndex, int segmentIndex)
	{
		return null;
	}

	public final String getFareComponentSegmentLocationTo(int recommendationIndex,
														  int compoIndex, int segmentIndex)
	{
		return null;
	}

	public final String getFareComponentSegmentAirlineCode(int recommendationIndex,
														   int compoIndex, int segmentIndex)
	{
		return null;
	}

	public final String getFareComponentSegmentIndicator(int recommendationIndex,
														 int compoIndex, int segmentIndex)
	{
		return null;
	}

	public final String getFareComponentSegmentSurchargeAmount(int recommendationIndex,
															   int compoIndex, int segmentIndex)
	{
		return null;
	}


	/**
	 * Forwarded as is, so it reflects the wrapped response, unlike isRevalidation below, which is
	 * always false.
	 */
	public boolean requiresRevalidate () {
		return m_response.requiresRevalidate();
	}


	// filling type 3 reads the refunded amounts
	public Double getPassengerTotalRefundedFareAmount(int recommendationIndex,
			int travellerIndex) {
        // Block 3 is used whatever the constructor flag, so the refunded amounts are the same for
        // new-fare and original-fare wrappers.
        return m_response.getRepriceFareTotal( 3, travellerIndex );
	}


	public Double getPassengerTotalRefundedTaxAmount(int recommendationIndex,
			int travellerIndex) {
        return  m_response.getRepriceTaxAmount(3, travellerIndex);
	}


	/**
	 * Bounds the taxIndex for the refunded tax amount, code and status getters below, all of which
	 * also read block 3.
	 */
	public int getNumberOfPassengerRefundedTaxes(int recommendationIndex,
			int travellerIndex) {
        return m_response.getRepriceNumberOfTaxDetail(3, travellerIndex);
	}


	public double getPassengerRefundedTaxAmount(int recommendationIndex,
			int travellerIndex, int taxIndex) {
        return m_response.getRepriceTaxAmount(3, travellerIndex, taxIndex);
	}


	public String getPassengerRefundedTaxCode(int recommendationIndex,
			int travellerIndex, int taxIndex) {
        return m_response.getRepriceTaxCode(3, travellerIndex, taxIndex);
	}


	public String getPassengerRefundedTaxStatus(int recommendationIndex,
			int travellerIndex, int taxIndex) {
        return m_response.getRepriceTaxStatus(3, travellerIndex, taxIndex);
	}


	public String getPassengerTaxReissueStatus(int travellerIndex, int taxIndex) {
		return null;
	}


	public double getPassengerTotalAdditionalCollectedFareAmount(
			int recommendationIndex, int travellerIndex) {
		return -1.0;
	}


	// filling type 2 reads the collected amounts
	public Double getPassengerTotalCollectedFareAmount(int recommendationIndex,
			int travellerIndex) {
		// Block 2 is used regardless of m_fillingType, and the count from
		// getNumberOfPassengerCollectedTaxes bounds the taxIndex for the three collected tax-line
		// getters.
		return m_response.getRepriceFareTotal( 2, travellerIndex );
	}


	public Double getPassengerTotalCollectedTaxAmount(int recommendationIndex,
			int travellerIndex) {
        return m_response.getRepriceTaxAmount( 2, travellerIndex);
	}


	public int getNumberOfPassengerCollectedTaxes(int recommendationIndex,
			int travellerIndex) {
        return m_response.getRepriceNumberOfTaxDetail(2, travellerIndex);
	}


	public double getPassengerCollectedTaxAmount(int recommendationIndex,
			int travellerIndex, int taxIndex) {
        return m_response.getRepriceTaxAmount(2, travellerIndex, taxIndex);
	}


	public String getPassengerCollectedTaxCode(int recommendationIndex,
			int travellerIndex, int taxIndex) {
        return m_response.getRepriceTaxCode(2, travellerIndex, taxIndex);
	}


	public String getPassengerCollectedTaxStatus(int recommendationIndex,
			int travellerIndex, int taxIndex) {
        return m_response.getRepriceTaxStatus(2, travellerIndex, taxIndex);
	}


	public double getPassengerRebookFeeAmount(int recommendationIndex,int travellerIndex) {
		return -1.0;
	}


	public double getPassengerNoShowFeeAmount(int recommendationIndex,int travellerIndex) {
		return -1.0;
	}


	public String getPassengerRebookFeeTaxCode(int travellerIndex) {
		return null;
	}


	public String getPassengerNoShowTaxCode(int travellerIndex) {
		return null;
	}


	public double getPassengerTotalFareBalanceAmount(int recommendationIndex,
			int travellerIndex) {
		return -1.0;
	}


	/**
	 * Returns null rather than the -1.0 used for the fare balance above, so callers must check for
	 * null before unboxing.
	 */
	public Double getPassengerTotalTaxBalanceAmount(int recommendationIndex,
			int travellerIndex) {
		return null;
	}


	public boolean isRevalidation(int recommendationIndex, int travellerIndex) {
		return false;
	}


	/**
	 * The issue and reissue currencies both come from getCurrencyCode, so the two never differ
	 * here.
	 */
	public String getIssueCurrencyCode(int travellerIndex) {
		return getCurrencyCode();
	}


	public String getReissueCurrencyCode(int travellerIndex) {
		return getCurrencyCode();
	}


	public double getPassengerOldTotalFareAmount(int travellerIndex) {
		return -1.0;
	}


	public double getPassengerOldTaxAmount(int travellerIndex) {
		return -1.0;
	}
    
    public int getSegmentReferenceTattoo(int travelerNb, int segmentNb)
    {
        return -1;
    }

	public double getPassengerNonRefundableAmount(int recommendationIndex, int travellerIndex) {
		return -1.0;
	}


	/**
	 * Returns null rather than a number, unlike the neighbouring double amounts.
	 */
	public Float getPassengerNonReusableValue(int travellerIndex) {
		return null;
	}

	public double getPassengerNonRefundableTax(int recommendationIndex, int travellerIndex) {
		return -1.0;
	}


	public float getPassengerGrandTotalReissueAmount( int recommendationIndex ) {
		return -1.0F;
	}


	public String getPassengerGrandTotalReissueCurrency( int recommendationIndex ) {
		return null;
	}


	/**
	 * The reusable and refundable amounts are 0.0, not the -1.0 used by the other fixed amounts
	 * above.
	 */
	public double getPassengerReusableAmount(int recommendationIndex, int travellerIndex) {
		return 0.0;
	}


	public double getPassengerRefundableAmount(int recommendationIndex, int travellerIndex) {
		return 0.0;
	}


	/**
	 * No miles-and-cash data is built, so every index yields null.
	 */
	public RepricingMilesAndCashTripResponse getMilesAndCashTripResponse( int recommendationIndex ) {
		return null;
	}

}
