/*
 * Builds a fixed XML reply for a ticket-changer calendar search, for use in place of a live
 * service. toString assembles the whole reply from literal markup plus protected hook methods. The
 * conversion rate, recommendation price block and passenger fare products read their figures from
 * the static amounts table through the row and column index constants. Two fare-breakdown hooks
 * return empty strings. Subclasses can change the output by overriding the hooks or the
 * getAmounts, getTravellerData and getCities accessors, because the amount getters read through
 * getAmounts(). The tables are static, so every instance and subclass shares them.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

/**
 * Example answer for a TicketChanger calendar search
 * 
 */
@SuppressWarnings("boxing")
public class MockTicketChangerCalendarResponse {

    /**
     * Row selectors into amounts. All four rows currently hold identical figures, so picking a
     * different selector changes nothing in the output until the table rows differ.
     */
    public static final int IDX_AMOUNTS_TOTL = 0;

    public static final int IDX_AMOUNTS_RECO = 1;

    /**
     * Ticket totals and segment price info both resolve to row 1, the same row as RECO. Giving
     * either of them its own figures takes a distinct index value here and a distinct row in
     * amounts.
     */
    public static final int IDX_AMOUNTS_TICK = IDX_AMOUNTS_RECO;

    public static final int IDX_AMOUNTS_SEGM = IDX_AMOUNTS_RECO;

    /**
     * One row per traveller. Only column 0, the passenger type code, is read in this class. The
     * row count sets how many paxFareProduct blocks are emitted, with traveller refs numbered 1 to
     * n.
     */
    protected static Object[][] travellerData = { { "ADT", "497.41", "59.41" } };

    /**
     * Only the row count of this table is read in this class: each row yields one fareDetails
     * element whose segRef is its position plus one. The flight details in toString are literal
     * text and are not taken from this table.
     */
    protected static Object[][] cities = { { "HEL", "AY", "101208", "0700", "W", "6240", "320", Boolean.TRUE },
            { "OSL", "AY", "111208", "0700", "A", "6241", "320", Boolean.TRUE } };

    /**
     * Column positions within each amounts row, from 0 to 8. Each getter below reads one of these
     * columns, and createMonetaryDetails maps each column to its amountType code.
     */
    private static final int IDX_ISSUE_AMT = 0;

    private static final int IDX_ISSUE_TAX = 1;

    private static final int IDX_REISU_AMT = 2;

    private static final int IDX_REISU_TAX = 3;

    private static final int IDX_RBDIF_AMT = 4;

    private static final int IDX_RBDIF_TAX = 5;

    private static final int IDX_PENTY_AMT = 6;

    private static final int IDX_ADDIF_AMT = 7;

    private static final int IDX_RFDIF_AMT = 8;

    /**
     * Amounts:
     * <ul>
     * <li>Issue Amount, Use IDX_ISSUE_AMT to select</li>
     * <li>Issue Tax, Use IDX_ISSUE_TAX to select</li>
     * <li>Reissue Amount, Use IDX_REISU_AMT to select</li>
     * <li>Reissue Tax, Use IDX_REISU_TAX to select</li>
     * <li>Rebook Balance Amount, Use IDX_RBDIF_AMT to select</li>
     * <li>Rebook Balance Tax, Use IDX_RBDIF_TAX to select</li>
     * <li>Penalty Amount, Use IDX_PENTY_AMT to select</li>
     * <li>Collect Balance Amount, Use IDX_ADDIF_AMT to select</li>
     * <li>Refund Balance Amount, Use IDX_RFDIF_AMT to select</li>
     * </ul>
     *
     */
    protected static Object[][] amounts = { { new Double(497.41), new Double(59.41), new Double(507.41),
        new Double(59.41), new Double(00.00), new Double(00.00), new Double(10.00), new Double(00.00),
        new Double(00.00) }, { new Double(497.41), new Double(59.41), new Double(507.41), new Double(59.41),
            new Double(00.00), new Double(00.00), new Double(10.00), new Double(00.00), new Double(00.00) },
            { new Double(497.41), new Double(59.41), new Double(507.41), new Double(59.41), new Double(00.00),
                new Double(00.00), new Double(10.00), new Double(00.00), new Double(00.00) }, {
                    new Double(497.41), new Double(59.41), new Double(507.41), new Double(59.41), new Double(00.00),
                    new Double(00.00), new Double(10.00), new Double(00.00), new Double(00.00) } };

    /**
     * The amount getters all index through getAmounts() rather than the field, so an override of
     * getAmounts changes every figure. A row index outside 0..3 throws
     * ArrayIndexOutOfBoundsException, and a cell that is not a Double fails the cast.
     */
    public double getReissueAmount(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_REISU_AMT]).doubleValue();
    }

    public double getReissueTax(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_REISU_TAX]).doubleValue();
    }

    public double getIssueAmount(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_ISSUE_AMT]).doubleValue();
    }

    public double getIssueTax(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_ISSUE_TAX]).doubleValue();
    }

    public double getRebookBalanceAmount(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_RBDIF_AMT]).doubleValue();
    }

    public double getRebookBalanceTax(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_RBDIF_TAX]).doubleValue();
    }

    public double getPenaltyAmount(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_PENTY_AMT]).doubleValue();
    }

    public double getCollectBalanceAmount(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_ADDIF_AMT]).doubleValue();
    }

    public double getRefundBalanceAmount(int amountDataIdx) {
        return ((Double) getAmounts()[amountDataIdx][IDX_RFDIF_AMT]).doubleValue();
    }

    public Object[][] getTravellerData() {
        return travellerData;
    }

    public Object[][] getCities() {
        return cities;
    }

    /**
     * Returns the shared static array itself, not a copy, so any write through the result is seen
     * by every instance.
     */
    public Object[][] getAmounts() {
        return amounts;
    }

    /**
     * Rebuilds the full reply on every call. Two flightIndex blocks (segRef 1 and 2) each offer
     * two groupOfFlights. The four segmentFlightRef elements pair them as (1,1), (1,2), (2,1) and
     * (2,2), which covers every first-segment proposal combined with every second-segment
     * proposal. The hook outputs go in at fixed places: the conversion rate after replyStatus,
     * then the item number and price info inside recommendation, and finally the fare breakdown
     * and pax fare products just before the recommendation closes.
     */
    @Override
    public String toString() {
        return "<PoweredTKTChangerFLX_ATCCalendarSearchReply><replyStatus><status><advisoryTypeInfo>FQX</advisoryTypeInfo></status></replyStatus>"
                + getXMLResponseConversionRate()
                + "<familyInformation><refNumber>1</refNumber><fareFamilyname>"
                + "ECO500"
                + "</fareFamilyname><hierarchy>"
                + "500"
                + "</hierarchy><cabin>"
                + "Y" + "</cabin></familyInformation>"
                + "<flightIndex><requestedSegmentRef><segRef>" + "1" + "</segRef></requestedSegmentRef>"
                + "<groupOfFlights><propFlightGrDetail><flightProposal><ref>" + "1"
                + "</ref></flightProposal><flightProposal><ref>" + "0120" + "</ref><unitQualifier>"
                + "EFT" + "</unitQualifier></flightProposal><flightProposal><ref>"
                + "AF" + "</ref><unitQualifier>" + "MCX"
                + "</unitQualifier></flightProposal></propFlightGrDetail><flightDetails>"
                + "<flightInformation>"
                + "<productDateTime>"
                + "<dateOfDeparture>" + "101207" + "</dateOfDeparture>"
                + "<timeOfDeparture>" + "0700" + "</timeOfDeparture>"
                + "<dateOfArrival>" + "101207" + "</dateOfArrival>"
                + "<timeOfArrival>" + "0820" + "</timeOfArrival>"
                + "</productDateTime>"
                + "<location><locationId>" + "ORY" + "</locationId><terminal>" + "W" + "</terminal></location>"
                + "<location><locationId>" + "NCE" + "</locationId><terminal>" + "2" + "</terminal></location>"
                + "<companyId><marketingCarrier>" + "AF" + "</marketingCarrier><operatingCarrier>" + "AF"
                + "</operatingCarrier></companyId>"
                + "<flightNumber>" + "6240" + "</flightNumber>"
                + "<productDetail><equipmentType>" + "320" + "</equipmentType></productDetail>"
                + "<addProductDetail><electronicTicketing>" + "Y" + "</electronicTicketing></addProductDetail>"
                + "</flightInformation>"
                + "</flightDetails></groupOfFlights>"
                + "<groupOfFlights><propFlightGrDetail><flightProposal><ref>" + "2"
                + "</ref></flightProposal><flightProposal><ref>" + "0120" + "</ref><unitQualifier>"
                + "EFT" + "</unitQualifier></flightProposal><flightProposal><ref>"
                + "AF" + "</ref><unitQualifier>" + "MCX"
                + "</unitQualifier></flightProposal></propFlightGrDetail><flightDetails>"
                + "<flightInformation>"
                + "<productDateTime>"
                + "<dateOfDeparture>" + "111207" + "</dateOfDeparture>"
                + "<timeOfDeparture>" + "0700" + "</timeOfDeparture>"
                + "<dateOfArrival>" + "111207" + "</dateOfArrival>"
                + "<timeOfArrival>" + "0820" + "</timeOfArrival>"
                + "</productDateTime>"
                + "<location><locationId>" + "ORY" + "</locationId><terminal>" + "W" + "</terminal></location>"
                + "<location><locationId>" + "NCE" + "</locationId><terminal>" + "2" + "</terminal></location>"
                + "<companyId><marketingCarrier>" + "AF" + "</marketingCarrier><operatingCarrier>" + "AF"
                + "</operatingCarrier></companyId>"
                + "<flightNumber>" + "6240" + "</flightNumber>"
                + "<productDetail><equipmentType>" + "320" + "</equipmentType></productDetail>"
                + "<addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
                + "</flightInformation></flightDetails></groupOfFlights></flightIndex>"
                + "<flightIndex><requestedSegmentRef><segRef>" + "2" + "</segRef></requestedSegmentRef>"
                + "<groupOfFlights><propFlightGrDetail><flightProposal><ref>" + "1"
                + "</ref></flightProposal><flightProposal><ref>" + "0125" + "</ref><unitQualifier>"
                + "EFT" + "</unitQualifier></flightProposal><flightProposal><ref>"
                + "AF" + "</ref><unitQualifier>" + "MCX"
                + "</unitQualifier></flightProposal></propFlightGrDetail><flightDetails>"
                + "<flightInformation><productDateTime>"
                + "<dateOfDeparture>" + "201207" + "</dateOfDeparture>"
                + "<timeOfDeparture>" + "0705" + "</timeOfDeparture>"
                + "<dateOfArrival>" + "201207" + "</dateOfArrival>"
                + "<timeOfArrival>" + "0830" + "</timeOfArrival>"
                + "</productDateTime>"
                + "<location><locationId>" + "NCE" + "</locationId><terminal>" + "2" + "</terminal></location>"
                + "<location><locationId>" + "ORY" + "</locationId><terminal>" + "W" + "</terminal></location>"
                + "<companyId><marketingCarrier>" + "AF" + "</marketingCarrier><operatingCarrier>" + "AF"
                + "</operatingCarrier></companyId>"
                + "<flightNumber>" + "6201" + "</flightNumber>"
                + "<productDetail><equipmentType>" + "320" + "</equipmentType></productDetail>"
                + "<addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
                + "</flightInformation></flightDetails></groupOfFlights>"
                + "<groupOfFlights><propFlightGrDetail><flightProposal><ref>" + "2"
                + "</ref></flightProposal><flightProposal><ref>" + "0125" + "</ref><unitQualifier>"
                + "EFT" + "</unitQualifier></flightProposal><flightProposal><ref>"
                + "AF" + "</ref><unitQualifier>" + "MCX"
                + "</unitQualifier></flightProposal></propFlightGrDetail><flightDetails>"
                + "<flightInformation><productDateTime>"
                + "<dateOfDeparture>" + "211207" + "</dateOfDeparture>"
                + "<timeOfDeparture>" + "0705" + "</timeOfDeparture>"
                + "<dateOfArrival>" + "211207" + "</dateOfArrival>"
                + "<timeOfArrival>" + "0830" + "</timeOfArrival>"
                + "</productDateTime>"
                + "<location><locationId>" + "NCE" + "</locationId><terminal>" + "2" + "</terminal></location>"
                + "<location><locationId>" + "ORY" + "</locationId><terminal>" + "W" + "</terminal></location>"
                + "<companyId><marketingCarrier>" + "AF" + "</marketingCarrier><operatingCarrier>" + "AF"
                + "</operatingCarrier></companyId>"
                + "<flightNumber>" + "6201" + "</flightNumber>"
                + "<productDetail><equipmentType>" + "320" + "</equipmentType></productDetail>"
                + "<addProductDetail><electronicTicketing>Y</electronicTicketing></addProductDetail>"
                + "</flightInformation></flightDetails></groupOfFlights></flightIndex>"
                + "<recommendation>"
                + getXMLResponseItemNumber()
                + "<fareFamilyRef><referencingDetail><refQualifier>F</refQualifier>"
                + "<refNumber>"
                + "1"
                + "</refNumber>"
                + "</referencingDetail></fareFamilyRef>"
                + getXMLResponseRecommendationPriceInfo()
                + "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier>"
                + "<refNumber>"
                + "1"
                + "</refNumber>"
                + "</referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>"
                + "1"
                + "</refNumber></referencingDetail></segmentFlightRef>"
                + "<segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>"
                + "1"
                + "</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>"
                + "2"
                + "</refNumber></referencingDetail></segmentFlightRef><segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>"
                + "2"
                + "</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>"
                + "1"
                + "</refNumber></referencingDetail></segmentFlightRef><segmentFlightRef><referencingDetail><refQualifier>S</refQualifier><refNumber>"
                + "2"
                + "</refNumber></referencingDetail><referencingDetail><refQualifier>S</refQualifier><refNumber>"
                + "2"
                + "</refNumber></referencingDetail></segmentFlightRef>"
                + getXMLResponseOneWaySegmentFareBreakDown()
                + getXMLResponseRecommendationPaxFareProducts()
                + "</recommendation>"
                + "</PoweredTKTChangerFLX_ATCCalendarSearchReply>";
    }

    /**
     * Hook spliced into the recommendation right after the last segmentFlightRef. It returns an
     * empty string here, so that position contributes nothing unless a subclass returns markup.
     */
    protected String getXMLResponseOneWaySegmentFareBreakDown() {
        return "";
    }

    /**
     * Hook appended inside every fareDetails element, once per traveller per cities row. It is
     * empty here.
     */
    protected String getXMLResponseOneWayPaxSegmentFareBreakDown() {
        return "";
    }

    /**
     * Emits nine monetaryDetail elements from one amounts row. The issue amount and issue tax
     * carry no amountType. They are followed by N (reissue tax), P (penalty), M (reissue amount),
     * B (rebook balance tax), D (rebook balance amount), A (collect balance) and C (refund
     * balance). Each double is concatenated with Double.toString, so for row 1 the amounts read
     * 497.41, 59.41, 59.41, 10.0, 507.41, 0.0, 0.0, 0.0, 0.0. Whole values keep a single trailing
     * .0 rather than two decimals.
     */
    public String createMonetaryDetails(int amountDataIdx) {
        return "<monetaryDetail>"
                + "<amount>"
                + getIssueAmount(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>"
                + "<monetaryDetail>"
                + "<amount>"
                + getIssueTax(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>"
                + "<monetaryDetail>"
                + "<amountType>N</amountType>"
                + "<amount>"
                + getReissueTax(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>"
                + "<monetaryDetail>"
                + "<amountType>P</amountType>"
                + "<amount>"
                + getPenaltyAmount(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>"
                + "<monetaryDetail>"
                + "<amountType>M</amountType>"
                + "<amount>"
                + getReissueAmount(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>"
                + "<monetaryDetail>"
                + "<amountType>B</amountType>"
                + "<amount>"
                + getRebookBalanceTax(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>"
                + "<monetaryDetail>"
                + "<amountType>D</amountType>"
                + "<amount>"
                + getRebookBalanceAmount(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>"
                + "<monetaryDetail>"
                + "<amountType>A</amountType>"
                + "<amount>"
                + getCollectBalanceAmount(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>"
                + "<monetaryDetail>"
                + "<amountType>C</amountType>"
                + "<amount>"
                + getRefundBalanceAmount(amountDataIdx)
                + "</amount>"
                + "</monetaryDetail>";
    }

    /**
     * Reads row 0 (TOTL), the only use of that row in this class. The rate element carries the
     * issue amount 497.41 and convertedAmountLink carries the issue tax 59.41. The first detail
     * holds only the EUR currency, and the second is conversion type I.
     */
    protected String getXMLResponseConversionRate() {
        return "<conversionRate>" + "<conversionRateDetail>" + "<currency>EUR</currency>" + "</conversionRateDetail>"
                + "<conversionRateDetail>" + "<conversionType>I</conversionType>" + "<currency>EUR</currency>"
                + "<rate>" + getIssueAmount(IDX_AMOUNTS_TOTL) + "</rate>" + "<convertedAmountLink>"
                + getIssueTax(IDX_AMOUNTS_TOTL) + "</convertedAmountLink>" + "</conversionRateDetail>"
                + "</conversionRate>";
    }

    /**
     * Fixed item number 1, so the reply always describes a single recommendation item.
     */
    protected String getXMLResponseItemNumber() {
        return "<itemNumber><itemNumberId><number>1</number></itemNumberId></itemNumber>";
    }

    /**
     * Wraps the monetary details for the SEGM row, which is row 1, in recPriceInfo.
     */
    protected String getXMLResponseRecommendationPriceInfo() {
        return "<recPriceInfo>" + createMonetaryDetails(IDX_AMOUNTS_SEGM) + "</recPriceInfo>";

    }

    /**
     * Returns one paxFareProduct per travellerData row, or an empty string when that table has no
     * rows, which leaves the recommendation without passenger products.
     */
    protected String getXMLResponseRecommendationPaxFareProducts() {
        String tickets = "";
        // The loop bound and the ptc value read the static field directly, while passengerType
        // further down goes through getTravellerData(). An override of that accessor alone
        // therefore changes only passengerType.
        for (int ticketIdx = 0; ticketIdx < travellerData.length; ticketIdx++) {

            // paxFareNum is always 1 whichever traveller is being written. The totals use the TICK
            // row's reissue figures, so each traveller shows a fare of 507.41 and tax of 59.41.
            // The two fare messages (LTD with type 41, SUR with type 79) are fixed text.
            tickets += "<paxFareProduct>" 
                    + "<paxFareDetail>" 
                    + "<paxFareNum>" + 1 + "</paxFareNum>"
                    + "<totalFareAmount>" 
                    + getReissueAmount(IDX_AMOUNTS_TICK) 
                    + "</totalFareAmount>" 
                    + "<totalTaxAmount>" 
                    + getReissueTax(IDX_AMOUNTS_TICK) 
                    + "</totalTaxAmount>" 
                    + "</paxFareDetail>"
                    + "<paxReference>" + "<ptc>" + travellerData[ticketIdx][0] + "</ptc>" 
                    + "<traveller>" + "<ref>" + (ticketIdx + 1) + "</ref>" + "</traveller>" + "</paxReference>" 
                    + "<fare>"  
                    + "<pricingMessage>"
                    + "<freeTextQualification>" 
                    + "<textSubjectQualifier>LTD</textSubjectQualifier>" 
                    + "<informationType>41</informationType>" 
                    + "</freeTextQualification>"
                    + "<description>LAST TKT DTE</description>" 
                    + "<description>10DEC07</description>" 
                    + "<description> - DATE OF ORIGIN</description>"
                    + "</pricingMessage>" 
                    + "</fare>"
                    + "<fare>"
                    + "<pricingMessage>"
                    + "<freeTextQualification>"
                    + "<textSubjectQualifier>SUR</textSubjectQualifier>"
                    + "<informationType>79</informationType>"
                    + "</freeTextQualification>"
                    + "<description>FARE VALID FOR E TICKET ONLY</description>"
                    + "</pricingMessage>"
                    + "</fare>";

            // One fareDetails per cities row, numbered segRef 1, 2 and so on. With the default two
            // rows and one traveller, this gives two fareDetails inside a single paxFareProduct.
            // Both carry the same RBD, cabin, fare basis, fare types and family ref 1.
            for (int j = 0; j < getCities().length; j++) {
                tickets += "<fareDetails>" 
                        + "<segmentRef>" 
                        + "<segRef>" +(j+1) + "</segRef>" 
                        + "</segmentRef>"
                        + "<groupOfFares>" 
                        + "<productInformation>" 
                        + "<cabinProduct>"
                        + "<rbd>" + "Y" + "</rbd>" 
                        + "<cabin>" + "M" + "</cabin>"
                        + "</cabinProduct>" 
                        + "<fareProductDetail>" 
                        + "<fareBasis>" + "Y2RT" + "</fareBasis>" 
                        + "<passengerType>" + getTravellerData()[ticketIdx][0] + "</passengerType>"
                        + "<fareType>" + "RP" + "</fareType>"
                        + "<fareType>" + "ET" + "</fareType>"
                        + "</fareProductDetail>" 
                        + "<breakPoint>" + "Y" + "</breakPoint>" 
                        + "</productInformation>" 
                        + "<fareFamiliesRef>"
                        + "<referencingDetail>" 
                        + "<refQualifier>" + "F" + "</refQualifier>" 
                        + "<refNumber>" + "1" + "</refNumber>"
                        + "</referencingDetail>" 
                        + "</fareFamiliesRef>" 
                        + "</groupOfFares>" 
                        + getXMLResponseOneWayPaxSegmentFareBreakDown() 
                        + "</fareDetails>";
            }
            // Closes the product only after all of its fareDetails, so the per-segment blocks stay
            // nested inside that traveller's product.
            tickets += "</paxFareProduct>";
        }
        // Built by repeated string concatenation. For the default single traveller and two cities,
        // the result is one product holding two fareDetails.
        return tickets;
    }

}
