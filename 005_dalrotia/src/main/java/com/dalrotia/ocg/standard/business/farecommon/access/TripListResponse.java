package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Response of a trip list request: gives access to the recommendations,
 * their segments, the travellers' fares and the fare calculation data.
 */
public interface TripListResponse extends Response {

    /**
     * Returns the index of the current recommendation.
     * @return index of the current recommendation
     */
    int getCurrentRecommendationIndex();

    /**
     * Returns the index of the current recommended segment.
     * @return index of the current recommended segment
     */
    int getCurrentRecommendedSegmentIndex();

    /**
     * Returns the index of the current flight segment.
     * @return index of the current flight segment
     */
    int getCurrentFlightSegmentIndex();

    /**
     * Returns the index of the current traveller.
     * @return index of the current traveller
     */
    int getCurrentTravellerIndex();

    /**
     * Returns the index of the current traveller in a list of travellers
     * whose type is infant.
     * @return index of the current infant traveller
     */
    int getCurrentInfantParentIndex();

    /**
     * Sets the index of the current recommendation.
     * @param recommendationIndex index of the current recommendation
     */
    void setCurrentRecommendationIndex(int recommendationIndex);

    /**
     * Sets the index of the current recommended segment.
     * @param recommendedSegmentIndex index of the current recommended segment
     */
    void setCurrentRecommendedSegmentIndex(int recommendedSegmentIndex);

    /**
     * Sets the index of the current flight segment.
     * @param flightSegmentIndex index of the current flight segment
     */
    void setCurrentFlightSegmentIndex(int flightSegmentIndex);

    /**
     * Sets the index of the current traveller.
     * @param travellerIndex index of the current traveller
     */
    void setCurrentTravellerIndex(int travellerIndex);

    /**
     * Sets the index of the current infant traveller.
     * @param infantParentIndex index of the current infant traveller
     */
    void setCurrentInfantParentIndex(int infantParentIndex);

    /**
     * Sets the current traveller as an Accompanying Infant
     * @param isInfant The flag value used to switch to the "on infant" mode.
     */
    void setIsCurrentTravellerAnInfant(boolean isInfant);
    
    /**
     * Returns true if it is an infant
     * 
     * @return true if the current traveller is an infant
     */
    boolean isCurrentTravellerAnInfant();

    //Readers
    /**
     * Returns the number of available recommendations in the response.
     * @return the number of recommendations
     */
    int getNumberOfRecommendations();

    /**
     * Returns the number of recommended segments associated with the specified
     * recommendation.
     * @param recommendationIndex index of the recommendation
     * @return the number of recommended segments
     */
    int getNumberOfRecommendedSegments(int recommendationIndex);

    /**
     * Returns the number of flight segments associated with the specified
     * recommended segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @return the number of flight segments
     */
    int getNumberOfFlightSegments(int recommendationIndex,
        int recommendedSegmentIndex);

    /**
     * Returns the taxes of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the tax value
     */
    Double getPassengerTaxAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the amount of passenger GST fare for specified passenger.
     *
     * @param recommendationIndex index of current recommendation.
     * @param travellerIndex index of current traveller.
     *
     * @return GST fare amount
     */
    double getPassengerGSTAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the total fare amount of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the total fare amount
     */
    Double getPassengerTotalFareAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the amount of passenger Base fare for specified passenger.
     *
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     *
     * @return Base fare amount
     */
    double getPassengerBaseFareAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the base fare currency of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the currency
     */
    String getPassengerBaseFareCurrency(int recommendationIndex, int travellerIndex);

    /**
     * Returns the upgrade amount related to the specified pax
     * @param recommendationIndex index of current recommendation.
     * @param travellerIndex index of current traveller.
     * @return Upgrade amount
     */
    double getPassengerUpgradeAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the class of service of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the class of service
     */
    String getPassengerClassOfService(int recommendationIndex
        , int recommendedSegmentIndex, int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the corporate code of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the corporate code
     */
    String getPassengerCorporateCode(int recommendationIndex, int travellerIndex);

    /**
     * Returns the cabin of the specified passenger (ie. ECONOMY, BUSINESS, FIRST).
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the cabin
     */
    String getPassengerCabin(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the type of the specified passenger (ie. ADULT, CHILD, INFANT).
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the type
     */
    String getPassengerType(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the fare type of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the fare type
     */
    String getPassengerFareType(int recommendationIndex, int travellerIndex);

    /**
     * Returns the fare basis of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the fare basis
     */
    String getPassengerFareBasis(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the private fares office of specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the private fares office
     */
    String getPassengerPrivateFaresOffice(int recommendationIndex, int travellerIndex);

    /**
     * Returns the ticket designator of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the ticket designator
     */
    String getPassengerTicketDesignator(int recommendationIndex, 
    		int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the Amadeus passenger type code (ACC, CHD, etc.) of the specified
     * passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the Amadeus passenger type code
     */
    String getPassengerConnexionType(int recommendationIndex, int travellerIndex);

    /**
     * Returns the sold/ticketed indicator of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the sold/ticketed information
     */
    String getPassengerSoldTicketedIndicator(int recommendationIndex, int travellerIndex);

    /**
     * Returns the amount of service fee for the specified passenger.
     * @param recommendationIndex index of the specified recommendation.
     * @param travellerIndex index of the specified traveller.
     * @return amount of service fee.
     */
    double getPassengerServiceFeeAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the currency of service fee for the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return currency of service fee
     */
    String getPassengerServiceFeeCurrency(int recommendationIndex, int travellerIndex);

    /**
     * Returns the currency of credit card surcharge for the specified
     * passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the surcharge currency
     */
    String getPassengerCreditCardSurchargeCurrency(
        int recommendationIndex, int travellerIndex);

    /**
     * Returns the amount of credit card surcharge for the specified
     * passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the surcharge amount
     */
    double getPassengerCreditCardSurchargeAmount(
        int recommendationIndex, int travellerIndex);

    /**
     * Returns the valid-not-before date of the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the date
     */
    String getNvbDate(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the valid-not-after date of the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the date
     */
    String getNvaDate(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the passenger baggage allowance for the specified flight
     * segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the passenger baggage allowance
     */
    String getPassengerBaggageAllowance(int recommendationIndex, int recommendedSegmentIndex,
            int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the last date of validation for a given passenger type.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the last date of validation
     */
    Date getPassengerLastTicketDate(int recommendationIndex, int travellerIndex);

    /**
     * Returns the last date of validation for a given passenger type.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @param altGet get alternate dates (if present)
     * @return the last date of validation
     */
    Date getPassengerLastTicketDate(int recommendationIndex, int travellerIndex, boolean altGet);

    /**
     * Returns the family fare indicator of the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the indicator
     */
    boolean getPassengerFamilyFareIndicator(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the e-ticket fare indicator.
     * @param recommendationIndex index of the current recommendation
     * @return the indicator
     */
    boolean getETicketFareIndicator(int recommendationIndex);

    /**
     * Returns the endorsement message for e-ticket fare indicator.
     * @param recommendationIndex index of the current recommendation
     * @return the endorsement message
     */
    String getEndorseMessage(int recommendationIndex);

    /**
     * Returns the taxes for the infant passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the tax value
     */
    Double getInfantTaxAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the total fare amount for the infant passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the total fare amount
     */
    Double getInfantTotalFareAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the class of service for the infant passenger.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the class of service
     */
    String getInfantClassOfService(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the cabin (ie. ECONOMY, BUSINESS, FIRST) for the infant passenger.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the cabin
     */
    String getInfantCabin(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the type of the specified infant passenger (ie. ADULT, CHILD, INFANT).
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the type
     */
    String getInfantType(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the fare type of the specified infant passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the fare type
     */
    String getInfantFareType(int recommendationIndex, int travellerIndex);

    /**
     * Returns the fare basis for the infant passenger
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the fare basis
     */
    String getInfantFareBasis(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the sold/ticketed indicator for the infant passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the sold/ticketed information
     */
    String getInfantSoldTicketedIndicator(int recommendationIndex, int travellerIndex);

    /**
     * Returns the baggage allowance for the infant passenger on the specified
     * flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the baggage allowance
     */
    String getInfantBaggageAllowance(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the last date of validation for the infant passenger.
     * @param recommendationIndex index of the current recommendation
     * @param travellerIndex index of the current traveller
     * @return the last date of validation
     */
    Date getInfantLastTicketDate(int recommendationIndex, int travellerIndex);

    /**
     * Returns the marketing airline code for the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the marketing airline code for the specified flight segment
     */
    String getAirline(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the aircraft type (ex: "AB3", "A6Z", "359") of the specified
     * flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the aircraft type.
     */
    String getAircraftType(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the joint airline (operating airline) code for the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the joint airline code
     */
    String getJointAirline(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the joint airline free text (operating airline's name) for the specified
     * flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the joint airline free text
     */
    String getJointAirlineFreeText(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the flight number of the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the flight number
     */
    String getFlightNumber(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the departure airport code for the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the airport code
     */
    String getDepartureAirport(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the departure terminal for the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the departure terminal
     */
    String getDepartureTerminal(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the arrival airport code for the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the airport code
     */
    String getArrivalAirport(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the arrival terminal for the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the arrival terminal
     */
    String getArrivalTerminal(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the number of remaining seats in the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the number of remaining seats
     */
    String getLastSeatAvailable(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the level of access to the specified  flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the level of access
     */
    String getLevelOfAccess(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the departure date and time of the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the departure date and time
     */
    Date getDepartureDate(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the arrival date and time of the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the arrival date and time
     */
    Date getArrivalDate(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the number of intermediate stops for the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the number of intermediate stops for the flight segment
     */
    int getNumberOfIntermediateStops(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the number of change of gauge segments for the specified flight segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the number of change of gauge segments for the flight segment
     */
    int getNumberOfChangeOfGaugeSegments(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the net flying time of a given recommended segment.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @return the net flying time (in minutes) of the recommended segment
     */
    int getElapsedFlyingTime(int recommendationIndex, int recommendedSegmentIndex);

    /**
     * Returns the code-share and electronic ticket indicator for the specified passenger.
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @param travellerIndex index of the current traveller
     * @return the code-share and electronic ticket indicator for the specified flight segment.
     */
    String getCodeShareAndElectronicTicket(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex, int travellerIndex);

    /**
     * Returns the number of code-share indicators
     * @param recommendationIndex index of the current recommendation
     * @param recommendedSegmentIndex index of the current recommended segment
     * @param flightSegmentIndex index of the current flight segment
     * @return the number of code-share indicators
     */
    int getNumberOfCodeShareIndicators(int recommendationIndex, int recommendedSegmentIndex,
        int flightSegmentIndex);

    /**
     * Returns the currency code of the price in the response.
     * @return the currency code
     */
    String getCurrencyCode();

    /**
     * A split PNR will be generated if booking these flights.
     * @param recommendationIndex index of the current recommendation
     * @return true if a split PNR will be generated
     */
    boolean isSplitPnr(int recommendationIndex);

    /**
     * A repeat AirFareDisplay has to be made if an implicit split occurs in the fares.
     * @return true if repeat is needed
     */
    boolean isRepeatTransactionNeeded();

    /**
     * Returns the traveller index from a ticket image induced by passenger, ticket number and coupon number.
     * Return -1 if there is no matching.
     * @param airline airline code
     * @param passengerName passenger name (second name of traveller)
     * @param ticketNumberCoupon ticket number and coupon number.
     * @param infantParentIndex index for when checking if infant traveller or not
     * @return traveller index (0 based).
     */
    int getTicketImageIndex(String airline, String passengerName, String ticketNumberCoupon,
    		int infantParentIndex);

    /**
     * Returns the traveller index from a ticket image induced by passenger, ticket number and coupon number.
     * Return -1 if there is no matching.
     * @param airline airline code
     * @param passengerName passenger name (second name of traveller)
     * @param ticketNumber ticket number
     * @param coupon coupon number.
     * @param infantParentIndex index for when checking if infant traveller or not
     * @return traveller index (0 based).
     */
    int getTicketImageIndex(String airline, String passengerName, String ticketNumber, String coupon,
    		int infantParentIndex);

    /**
     * Returns a filtered list of recommendations.
     *
     * System cryptic commands can be specified to query AFD. The recommendation
     * index concerned by the queries is returned in the first element of each
     * arrayList.
     * @return a filtered list of recommendations
     */
    ArrayList getUniqueRecommendations();

    /**
     * Returns true if the response has been backed up to the historical datalog service.
     * A call to this method will return true the first time, and false after that.
     * @return true if the response has been backed up
     */
    boolean isBackupSent();

    /**
     * Add a cryptic commands
     * @param crypticCommand cryptic command
     */
    void addCrypticCommand(String crypticCommand);

    /**
     * Return a cryptic  command
     */
    String getCrypticCommand(int itemNo);

    /**
     * Return the number of cryptic command stored
     */
    int getNumberOfCrypticCommands();

    /**
     * Returns the Total Number of Tax Details structures.
     * @param recommendationIndex index of the current recommendation
     * @return The Total Number of Tax Details structures.
     */
    int getNumberOfTaxDetails(int recommendationIndex);

    /**
     * Returns the code of TaxDetail.
     * @param recommendationIndex index of the current recommendation
     * @param taxDetailIndex index of the current taxDetail
     * @return the tax code.
     */
    String getTaxDetailCode(int recommendationIndex, int taxDetailIndex);

    /**
     * Returns the Sub Code of TaxDetail.
     * @param recommendationIndex index of the current recommendation
     * @param taxDetailIndex index of the current taxDetail
     * @return the tax subCode.
     */
    String getTaxDetailSubCode(int recommendationIndex, int taxDetailIndex);

    /**
     * Returns the currency of TaxDetail.
     * @param recommendationIndex index of the current recommendation
     * @param taxDetailIndex index of the current taxDetail
     * @return the tax currency.
     */
    String getTaxDetailCurrency(int recommendationIndex, int taxDetailIndex);

    /**
     * Returns the value of TaxDetail.
     * @param recommendationIndex index of the current recommendation
     * @param taxDetailIndex index of the current taxDetail
     * @return the tax value.
     */
    double getTaxDetailValue(int recommendationIndex, int taxDetailIndex);

    /**
     * Returns the status of TaxDetail.
     * @param recommendationIndex index of the current recommendation
     * @param taxDetailIndex index of the current taxDetail
     * @return the tax status.
     */
    String getTaxDetailStatus(int recommendationIndex, int taxDetailIndex);

    /**
     * Returns the pricing source of a recommendation.
     * @param recommendationIndex index of the current recommendation
     * @return the pricing source
     */
    String getPricingSource(int recommendationIndex);

    /**
     * Returns the fare calculation amount of a recommendation.
     * @param recommendationIndex index of the current recommendation
     * @return the fare calculation amount
     */
    String getFareCalculationAmount(int recommendationIndex);

    /**
     * Returns the fare calculation currency of a recommendation.
     * @param recommendationIndex index of the current recommendation
     * @return the fare calculation currency
     */
    String getFareCalculationCurrency(int recommendationIndex);

    /**
     * Returns the fare calculation legal currency of a recommendation.
     * @param recommendationIndex index of the current recommendation
     * @return the fare calculation legal currency
     */
    String getFareCalculationLegalCurrency(int recommendationIndex);

    /**
     * Returns the fare calculation legal amount of a recommendation.
     * @param recommendationIndex index of the current recommendation
     * @return the fare calculation legal amount
     */
    String getFareCalculationLegalAmount(int recommendationIndex);

    /**
     * Returns the fare calculation rate of exchange of a recommendation.
     * @param recommendationIndex index of the current recommendation
     * @return the fare calculation rate of exchange
     */
    String getFareCalculationRateOfExchange(int recommendationIndex);

    /**
     * Returns the fare calculation bank selling rate of a recommendation.
     * @param recommendationIndex index of the current recommendation
     * @return the fare calculation bank selling rate
     */
    String getFareCalculationBankSellingRate(int recommendationIndex);

    /**
     * Returns the fare calculation complete raw response line of a
     * recommendation. Each line is separated by a CR and LF as a OS would
     * return them.
     * @param recommendationIndex the current recommendation index
     * @return the complete raw response
     */
    String getFareCalculationRawResponse(int recommendationIndex);

    /**
     * Returns the complete raw response line of the waiver of a
     * recommendation. Each line is separated by a CR and LF as a OS would
     * return them.
     * @param recommendationIndex the current recommendation index
     * @return the complete raw response
     */
    String getWaiverRawResponse(int recommendationIndex);

    /**
     * @deprecated Use getFareCalculationAmountInSellingCurrency instead.
     * @param recommendationIndex the current recommendation index
     * @return the amosfetceqv response
     */
    @Deprecated
    String getFareTaxRawResponse(int recommendationIndex);

    /**
     * Returns the tax amount from amosfetceqv.
     * @deprecated Use getFareCalculationAmountInSellingCurrency instead.
     * @param recommendationIndex the current recommendation index
     * @param taxIndex the current tax index
     * @return the tax amount
     */
    @Deprecated
    String getFareTaxRawAmount(int recommendationIndex, int taxIndex);

    /**
     * Returns the tax code from amosfetceqv.
     * @deprecated Use getFareCalculationAmountInSellingCurrency instead.
     * @param recommendationIndex the current recommendation index
     * @param taxIndex the current tax index
     * @return the tax code
     */
    @Deprecated
    String getFareTaxRawCode(int recommendationIndex, int taxIndex);

    /**
     * Returns the number of taxes from amosfetceqv.
     * @deprecated Use getNumberOfFareCalculationAdditionalItems instead.
     * @param recommendationIndex the current recommendation index
     * @return number of taxes
     */
    @Deprecated
    int getNumberOfRawFareTaxes(int recommendationIndex);

    /**
     * Returns the fare total amount in selling currency.
     * @param recommendationIndex the current recommendation index
     * @return the amount
     */
    String getFareCalculationAmountInSellingCurrency(int recommendationIndex);

    /**
     * Returns the number of fare components.
     * @param recommendationIndex the current recommendation index
     * @return the number of fare components
     */
    int getNumberOfFareComponents(int recommendationIndex);

    /**
     * Returns the specified fare component amount.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the amount
     */
    String getFareComponentAmount(int recommendationIndex, int fareComponentIndex);

    /**
     * Returns the specified fare component location from.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the location from
     */
    String getFareComponentLocationFrom(int recommendationIndex, int fareComponentIndex);

    /**
     * Returns the specified fare component location to.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the location to
     */
    String getFareComponentLocationTo(int recommendationIndex, int fareComponentIndex);

    /**
     * Returns the number of fare component segments for the specified fare
     * component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the number of fare component segments
     */
    int getNumberOfFareComponentSegments(int recommendationIndex, int fareComponentIndex);

    /**
     * Returns the location from of the specified fare component segment.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param fareComponentSegmentIndex the current fare component segment index
     * @return the location from
     */
    String getFareComponentSegmentLocationFrom(int recommendationIndex, int fareComponentIndex,
            int fareComponentSegmentIndex);

    /**
     * Returns the location to of the specified fare component segment.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param fareComponentSegmentIndex the current fare component segment index
     * @return the location to
     */
    String getFareComponentSegmentLocationTo(int recommendationIndex, int fareComponentIndex,
            int fareComponentSegmentIndex);

    /**
     * Returns the airline code of the specified fare component segment.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param fareComponentSegmentIndex the current fare component segment index
     * @return the airline code
     */
    String getFareComponentSegmentAirlineCode(int recommendationIndex, int fareComponentIndex,
            int fareComponentSegmentIndex);

    /**
     * Returns the segment indicator of the specified fare component segment.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param fareComponentSegmentIndex the current fare component segment index
     * @return the segment indicator
     */
    String getFareComponentSegmentIndicator(int recommendationIndex, int fareComponentIndex,
            int fareComponentSegmentIndex);

    /**
     * Returns the side trip indicator of the specified fare component segment.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param fareComponentSegmentIndex the current fare component segment index
     * @return the side trip indicator
     */
    String getFareComponentSegmentSideTripIndicator(int recommendationIndex, int fareComponentIndex,
        int fareComponentSegmentIndex);

    /**
     * Returns the number of surcharges of the specified fare component segment.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param fareComponentSegmentIndex the current fare component segment index
     * @return the number of surcharges
     */
    int getNumberOfFareComponentSegmentSurcharges(int recommendationIndex, int fareComponentIndex,
        int fareComponentSegmentIndex);

    /**
     * Returns the specified fare component segment surcharge amount.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param fareComponentSegmentIndex the current fare component segment index
     * @param surchargeIndex  the current surcharge index
     * @return the surcharge amount
     */
    String getFareComponentSegmentSurchargeAmount(int recommendationIndex, int fareComponentIndex,
            int fareComponentSegmentIndex, int surchargeIndex);

    /**
     * Returns true if the fare component is derived from a mileage fare.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return true if it is derived from a mileage fare
     */
    boolean isFareComponentFromMileageFare(int recommendationIndex, int fareComponentIndex);

    /**
     * Returns the mileage of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the mileage
     */
    String getFareComponentTicketedPointMileage(int recommendationIndex,
            int fareComponentIndex);

    /**
     * Returns the maximum permitted mileage of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the mileage
     */
    String getFareComponentMaximumPermittedMileage(int recommendationIndex,
            int fareComponentIndex);

    /**
     * Returns the extra mileage allowance of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the mileage
     */
    String getFareComponentExtraMileageAllowance(int recommendationIndex,
            int fareComponentIndex);

    /**
     * Returns the extra mileage surcharge of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the mileage
     */
    String getFareComponentExtraMileageSurcharge(int recommendationIndex,
            int fareComponentIndex);

    /**
     * Returns the number of mileage exceptions of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the number of exceptions
     */
    int getNumberOfFareComponentMileageExceptions(int recommendationIndex, int fareComponentIndex);

    /**
     * Returns the mileage exception code of the specified fare component.
     * Possible values:
     * <ul>
     * <li>A: Extra Mileage Allowance
     * <li>B: NEG exceeded
     * <li>C: Hectolevel
     * <li>D: Tariff adjustments
     * <li>E: Military adjustments
     * <li>F: Mandatory routing
     * <li>G: Backhaul
     * <li>H: Alternate
     * </ul>
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param mileageExceptionIndex the current mileage exception index
     * @return the exception code
     */
    char getFareComponentMileageExceptionCode(int recommendationIndex, int fareComponentIndex,
            int mileageExceptionIndex);

    /**
     * Returns the mileage exception location of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param mileageExceptionIndex the current mileage exception index
     * @return the exception location
     */
    String getFareComponentMileageExceptionLocation(int recommendationIndex, int fareComponentIndex,
            int mileageExceptionIndex);

    /**
     * Returns the number of IATA checks of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @return the number of IATA checks
     */
    int getNumberOfFareComponentIataChecks(int recommendationIndex, int fareComponentIndex);

    /**
     * Returns the IATA check code of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param iataCheckIndex the current IATA check index
     * @return the IATA check code
     */
    String getFareComponentIataCheckCode(int recommendationIndex, int fareComponentIndex,
            int iataCheckIndex);

    /**
     * Returns the IATA check amount of the specified fare component.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param iataCheckIndex the current IATA check index
     * @return the amount
     */
    String getFareComponentIataCheckAmount(int recommendationIndex, int fareComponentIndex,
            int iataCheckIndex);

    /**
     * Returns the location from of the specified fare component IATA check.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param iataCheckIndex the current IATA check index
     * @return the location
     */
    String getFareComponentIataCheckLocationFrom(int recommendationIndex, int fareComponentIndex,
            int iataCheckIndex);

    /**
     * Returns the location to of the specified fare component IATA check.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex the current fare component index
     * @param iataCheckIndex the current IATA check index
     * @return the location
     */
    String getFareComponentIataCheckLocationTo(int recommendationIndex, int fareComponentIndex,
            int iataCheckIndex);

    /**
     * Returns the number of class differentials for the specified fare.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @return the number of differentials
     */
    int getNumberOfFareComponentClassDifferentials(int recommendationIndex, int fareComponentIndex);

    /**
     * Returns the class differential amount.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @param classDifferentialIndex the current class differential index
     * @return the amount
     */
    String getFareComponentClassDifferentialAmount(int recommendationIndex, int fareComponentIndex,
            int classDifferentialIndex);

    /**
     * Returns the class differential from.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @param classDifferentialIndex the current class differential index
     * @return the class
     */
    String getFareComponentClassDifferentialFrom(int recommendationIndex, int fareComponentIndex,
            int classDifferentialIndex);

    /**
     * Returns the class differential to.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @param classDifferentialIndex the current class differential index
     * @return the class
     */
    String getFareComponentClassDifferentialTo(int recommendationIndex, int fareComponentIndex,
            int classDifferentialIndex);

    /**
     * Returns the number of class differential IATA checks for the specified fare.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @param classDifferentialIndex the current class differential index
     * @return the number of IATA checks
     */
    int getNumberOfFareComponentClassDifferentialIataChecks(int recommendationIndex,
            int fareComponentIndex, int classDifferentialIndex);

    /**
     * Returns the class differential IATA check code.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @param classDifferentialIndex the current class differential index
     * @param iataCheckIndex the current IATA check index
     * @return the code
     */
    String getFareComponentClassDifferentialIataCheckCode(int recommendationIndex,
            int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex);

    /**
     * Returns the class differential IATA check amount.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @param classDifferentialIndex the current class differential index
     * @param iataCheckIndex the current IATA check index
     * @return the amount
     */
    String getFareComponentClassDifferentialIataCheckAmount(int recommendationIndex,
            int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex);

    /**
     * Returns the location from of the specified class differential IATA check.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @param classDifferentialIndex the current class differential index
     * @param iataCheckIndex the current IATA check index
     * @return the location
     */
    String getFareComponentClassDifferentialIataCheckLocationFrom(int recommendationIndex,
            int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex);

    /**
     * Returns the location to of the specified class differential IATA check.
     * @param recommendationIndex the current recommendation index
     * @param fareComponentIndex  the current fare component index
     * @param classDifferentialIndex the current class differential index
     * @param iataCheckIndex the current IATA check index
     * @return the location
     */
    String getFareComponentClassDifferentialIataCheckLocationTo(int recommendationIndex,
            int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex);

    /**
     * Returns the number of IATA checks.
     * @param recommendationIndex the current recommendation index
     * @return the number of IATA checks
     */
    int getNumberOfFareCalculationIataChecks(int recommendationIndex);

    /**
     * Returns the specified IATA check code.
     * @param recommendationIndex the current recommendation index
     * @param iataCheckIndex the current IATA check index
     * @return the IATA check code
     */
    String getFareCalculationIataCheckCode(int recommendationIndex, int iataCheckIndex);

    /**
     * Returns the specified IATA check amount.
     * @param recommendationIndex the current recommendation index
     * @param iataCheckIndex the current IATA check index
     * @return the amount
     */
    String getFareCalculationIataCheckAmount(int recommendationIndex, int iataCheckIndex);

    /**
     * Returns true if the specified IATA check is only on a special location.
     * @param recommendationIndex the current recommendation index
     * @param iataCheckIndex the current IATA check index
     * @return true if on special location
     */
    boolean isFareCalculationIataCheckOnSingleLocation(int recommendationIndex, int iataCheckIndex);

    /**
     * Returns the location for which the specified IATA check is.
     * @param recommendationIndex the current recommendation index
     * @param iataCheckIndex the current IATA check index
     * @return the IATA check location
     */
    String getFareCalculationIataCheckLocation(int recommendationIndex, int iataCheckIndex);

    /**
     * Returns the location from which the specified IATA check is.
     * @param recommendationIndex the current recommendation index
     * @param iataCheckIndex the current IATA check index
     * @return the IATA check location from
     */
    String getFareCalculationIataCheckLocationFrom(int recommendationIndex, int iataCheckIndex);

    /**
     * Returns the location to which the specified IATA check is.
     * @param recommendationIndex the current recommendation index
     * @param iataCheckIndex the current IATA check index
     * @return the IATA check location to
     */
    String getFareCalculationIataCheckLocationTo(int recommendationIndex, int iataCheckIndex);

    /**
     * Returns the number of surcharges.
     * @param recommendationIndex the current recommendation index
     * @return the number of surcharges
     */
    int getNumberOfFareCalculationSurcharges(int recommendationIndex);

    /**
     * Returns the specified fare calculation surcharge code.
     * @param recommendationIndex the current recommendation index
     * @param surchargeIndex the current surcharge index
     * @return the surcharge code
     */
    String getFareCalculationSurchargeCode(int recommendationIndex, int surchargeIndex);

    /**
     * Returns the specified fare calculation surcharge amount.
     * @param recommendationIndex the current recommendation index
     * @param surchargeIndex the current surcharge index
     * @return the surcharge amount
     */
    String getFareCalculationSurchargeAmount(int recommendationIndex, int surchargeIndex);

    /**
     * Returns true if the stopover surcharges has been applied to a specific
     * location.
     * @param recommendationIndex the current recommendation index
     * @param surchargeIndex the current surcharge index
     * @return true if it is a specific surcharge
     */
    boolean isStopoverSurchargeOnSpecificLocation(int recommendationIndex, int surchargeIndex);


    /**
     * If specfic location, returns the location concerned by the stopover surcharge.
     * @param recommendationIndex the current recommendation index
     * @param surchargeIndex the current surcharge index
     * @return the location
     */
    String getStopoverSurchargeLocation(int recommendationIndex, int surchargeIndex);

    /**
     * If specific location, returns the number of stopover attached to the surcharge.
     * @param recommendationIndex the current recommendation index
     * @param surchargeIndex the current surcharge index
     * @return the number of stopover
     */
    Integer getStopoverSurchargeNumberOfStopovers(int recommendationIndex, int surchargeIndex);

    /**
     * If a specific enroute surcharge, returns the directional location from.
     * @param recommendationIndex the current recommendation index
     * @param surchargeIndex the current surcharge index
     * @return the location
     */
    String getSurchargeLocationFrom(int recommendationIndex, int surchargeIndex);

    /**
     * If a specific enroute surcharge, returns the directional location to.
     * @param recommendationIndex the current recommendation index
     * @param surchargeIndex the current surcharge index
     * @return the location
     */
    String getSurchargeLocationTo(int recommendationIndex, int surchargeIndex);

    /**
     * Returns the number of additional items.
     * @param recommendationIndex the current recommendation index
     * @return the number of additional items
     */
    int getNumberOfFareCalculationAdditionalItems(int recommendationIndex);

    /**
     * Returns the specified additional item code.
     * @param recommendationIndex the current recommendation index
     * @param additionalItemIndex the current additional item index
     * @return the code
     */
    String getFareCalculationAdditionalItemCode(int recommendationIndex, int additionalItemIndex);

    /**
     * Returns the specified additional item amount.
     * @param recommendationIndex the current recommendation index
     * @param additionalItemIndex the current additional item index
     * @return the amount
     */
    String getFareCalculationAdditionalItemAmount(
            int recommendationIndex, int additionalItemIndex);

    /**
     * Returns the number of special charges.
     * @param recommendationIndex the current recommendation index
     * @return the number of special charges
     */
    int getNumberOfFareCalculationSpecialCharges(int recommendationIndex);

    /**
     * Returns the specified special charge code.
     * @param recommendationIndex the current recommendation index
     * @param chargeIndex the current special charge index
     * @return the code
     */
    String getFareCalculationSpecialChargeCode(int recommendationIndex, int chargeIndex);

    /**
     * Returns the specified special charge amount.
     * @param recommendationIndex the current recommendation index
     * @param chargeIndex the current special charge index
     * @return the amount
     */
    String getFareCalculationSpecialChargeAmount(int recommendationIndex, int chargeIndex);

    /**
     * Returns the specified special charge location.
     * @param recommendationIndex the current recommendation index
     * @param chargeIndex the current special charge index
     * @return the location
     */
    String getFareCalculationSpecialChargeLocation(int recommendationIndex, int chargeIndex);

    /**
     * Returns true if a pricing issue occurred regarding the passenger type
     * requested.
     * @param recommendationIndex the current recommendation index
     * @return true if a pricing issue occurred
     */
    Boolean isNotFaredAtRequestedPassengerType(int recommendationIndex);

    /**
     * Returns the information whether a pricing issue occurred regarding the
     * passenger type.
     * @return false if all passenger types are fared at same level
     */
    Boolean isNotFaredAtRequestedPassengerType();

    /**
     * Returns the number of decimal positions for all amounts in the response.
     * @return number of decimals
     */
    int getNumberOfDigitsInAmounts();

    /**
     * Returns the total number of fare information.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @return the number of fare information
     */
    int getNumberOfFareInfo(int recommendationIndex, int fareIndex);

    /**
     * Returns the fare basis of the specified fare information.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @param fareInfoIndex the current fare information index
     * @return the fare basis
     */
    String getFareInfoFareBasis(int recommendationIndex, int fareIndex, int fareInfoIndex);

    /**
     * Returns the airline of the specified fare information.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @param fareInfoIndex the current fare information index
     * @return the airline
     */
    String getFareInfoAirline(int recommendationIndex, int fareIndex, int fareInfoIndex);

    /**
     * Returns the departure date of the specified fare information.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @param fareInfoIndex the current fare information index
     * @return the departure date
     */
    String getFareInfoDepartureDate(int recommendationIndex, int fareIndex,
            int fareInfoIndex);

    /**
     * Returns the departure airport code of the specified fare information.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @param fareInfoIndex the current fare information index
     * @return the departure airport code
     */
    String getFareInfoDepartureCode(int recommendationIndex, int fareIndex,
            int fareInfoIndex);

    /**
     * Returns the arrival airport code of the specified fare information.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @param fareInfoIndex the current fare information index
     * @return the arrival airport code
     */
    String getFareInfoArrivalCode(int recommendationIndex, int fareIndex,
            int fareInfoIndex);

    /**
     * Returns the fare line number of the specified fare item.
     * @param recommendationIndex the current recommendation index
     * @return the fare line number
     */
    String getFareLineNumber(int recommendationIndex);

    /**
     * Returns the fare basis of the specified fare item.
     * @param recommendationIndex the current recommendation index
     * @return the fare basis
     */
    String getFareBasis(int recommendationIndex);

    /**
     * Returns the list of associated passengers of the specified fare item.
     * @param recommendationIndex the current recommendation index
     * @return list of passengers
     */
    String getAssociatedPassengers(int recommendationIndex);

    /**
     * Returns the discount value for the specified fare item.
     * @param recommendationIndex the current recommendation index
     * @return the discount value
     */
    String getDiscValue(int recommendationIndex);

    /**
     * Returns the number of fares.
     * @return the number of fares
     */
    int getNumberOfFares();

    /**
     * Returns true if the specified fare for recommendation is cancellable.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @return true if it is cancellable
     */
    Boolean isCancellable(int recommendationIndex, int fareIndex);

    /**
     * Returns true if the specified fare for recommendation is modifiable.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @return true if it is modifiable
     */
    Boolean isModifiable(int recommendationIndex, int fareIndex);

    /**
     * Returns the validating carrier.
     * @return the validating carrier
     */
    String getValidatingCarrier();

    /**
     * Returns the agent fee.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @return the value
     */
    String getAgentFee(int recommendationIndex, int fareIndex);

    /**
     * Returns the priced passenger type code.
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @return the value
     */
    String getPricedPTC(int recommendationIndex, int fareIndex);

    /**
     * Returns the number of OB fees.
     * @param recommendationIndex the current recommendation index
     * @return the number of currencies
     */
    int getNumberOBFees(int recommendationIndex);

    /**
     * Returns the OB fee code associated with the specified currency.
     * @param recommendationIndex the current recommendation index
     * @param currencyIndex the current currency index
     * @return the OB fee
     */
    String getOBFeeCode(int recommendationIndex, int currencyIndex);

    /**
     * Returns the OB fee currency.
     * @param recommendationIndex the current recommendation index
     * @param currencyIndex the current currency index
     * @return the OB fee currency
     */
    String getOBFeeCurrency(int recommendationIndex, int currencyIndex);

    /**
     * Returns the OB fee commercial name associated with the specified currency.
     * @param recommendationIndex the current recommendation index
     * @param currencyIndex the current currency index
     * @return the OB fee commercial name
     */
    String getOBFeeCommercialName(int recommendationIndex, int currencyIndex);

    /**
     * Returns the OB fee value associated with the specified currency.
     * @param recommendationIndex the current recommendation index
     * @param currencyIndex the current currency index
     * @return the OB fee value
     */
    String getOBFeeValue(int recommendationIndex, int currencyIndex);

    /**
     * Returns the fare amount with taxes and fees in the faring currency.
     * @param recommendationIndex the current recommendation index
     * @return the information or null if not found
     */
    String getTotalFareAmountWithTaxesAndFeesInFaringCurrency(int recommendationIndex);

    /**
     * Returns the bin range associated to OB fee value.
     * @param recommendationIndex the current recommendation index
     * @param currencyIndex the current currency index
     * @return the OB fee bin range
     */
    String getOBFeeBinRange(int recommendationIndex, int currencyIndex);

    /**
     * Returns the maximum OB fee that can be charged.
     * @param recommendationIndex the current recommendation index
     * @return the information or NULL if not found
     */
    String getMaximumOBFee(int recommendationIndex);

    /**
     * Returns true if the fare calculation is available in TripList reply.
     *
     * @return true if the fare calculation is available
     */
    boolean isFareCalculationAvailable();

    /**
     * Returns true if the tax details are available in TripList reply.
     *
     * @return true if the tax details are available
     */
    boolean isTaxDetailAvailable();

    /**
     * Returns true if the Ticket Images Information are available in TripList reply.
     *
     * @return true if the ticket images information is available
     */
    boolean hasTicketImagesInformation();

    /**
     * Returns the number of Ticket Images.
     * @return the number
     */
    public int getNumberOfTicketImages();

    /**
     * Returns the Number of Fare Info Related Segments
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @param fareInfoIndex the current fare information index
     * @return the number of related segments
     */
    public int getNumberOfFareInfoRelatedSegment(
        int recommendationIndex,
        int fareIndex,
        int fareInfoIndex);

    /**
     * Returns the value of DummySegment Ref of Fare Info
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare index
     * @param fareInfoIndex the current fare information index
     * @param segmentIndex the current related segment index
     * @return the segment reference
     */
    public String getFareInfoSegmentIdRef(
        int recommendationIndex,
        int fareIndex,
        int fareInfoIndex,
        int segmentIndex);

    /**
     * Returns the fare ID relative to the recommendation's fare provided in parameter.
     *
     * @param recommendationIndex The index of the recommendation to consider.
     * @return The fare ID.
     */
    public int getFareId(final int recommendationIndex);

    /**
     * Returns the passenger ID from the ticket data.
     *
     * @param airlineNum The airline number
     * @param passName The passenger name
     * @param passNum The passenger number
     * @return Integer The passenger reference.
     */
    public Integer getPassengerId(final String airlineNum, final String passName, final String passNum);

    /**
     * Returns the miles amount required for the flight.
     *
     * @param recommendationIndex The index of the recommendation to consider.
     * @return integer
     */
    public int getMilesAmount(int recommendationIndex);

    /**
     * Returns the miles amount for upgrade.
     *
     * @param recommendationIndex The index of the recommendation to consider.
     * @return integer
     */
    public int getMilesForUpgrade(int recommendationIndex);

    /**
     * Returns the miles amount of remaining traveller's balance.
     *
     * @param recommendationIndex The index of the recommendation to consider.
     * @return integer
     */
    public int getMilesBalance(int recommendationIndex);

    /**
     * Returns the miles penalty amount.
     *
     * @param recommendationIndex The index of the recommendation to consider.
     * @return integer
     */
    public int getMilesPenalty(int recommendationIndex);

    /**
     * Returns old miles amount.
     *
     * @param recommendationIndex The index of the recommendation to consider.
     * @return integer
     */
    public int getOldMilesFare(int recommendationIndex);

    /**
     * Returns old total miles.
     *
     * @param recommendationIndex The index of the recommendation to consider.
     * @return integer
     */
    public int getOldTotalMiles(int recommendationIndex);

    /**
     * Returns the unique identification of a paper ticket
     * Tattoo number is a number and such number hardly changes
     * through the lifecycle of the paper ticket
     *
     * @param recommendationIndex The index of the recommendation to consider.
     * @param recommendedSegmentIndex The index of the recommended segment to consider
     * @param flightSegmentIndex The index of the flight segment to consider
     * @return String
     */
    public String getTattooNumber(int recommendationIndex
            , int recommendedSegmentIndex, int flightSegmentIndex);

    /**
     * Returns the amount of passenger Non discounted base fare for specified passenger.
     *
     * @param recommendationIndex
     *            index of current recommendation.
     * @param travellerIndex
     *            index of current traveller.
     *
     * @return fare amount
     */
    BigDecimal getPassengerNonDiscountedBaseFareAmount(int recommendationIndex, int travellerIndex);


    /**
     * Returns the Non discounted amount of OB fees for specified passenger.
     *
     * @param recommendationIndex
     *            index of current recommendation.
     * @param travellerIndex
     *            index of current traveller.
     *
     * @return OB fees amount
     */
    BigDecimal getPassengerPTCNonDiscountedAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns Mileage accrual amount for specified passenger.
     *
     * @param recommendationIndex
     *            index of current recommendation.
     * @param travellerIndex
     *            index of current traveller.
     *
     * @return Mileage accrual amount
     */
    Integer getPassengerMileageAccrualAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns Converted cash amount for specified passenger.
     *
     * @param recommendationIndex
     *            index of current recommendation.
     * @param travellerIndex
     *            index of current traveller.
     *
     * @return Converted cash amount
     */
    Integer getConvertedCashAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns Non converted total amount for specified passenger.
     *
     * @param recommendationIndex
     *            index of current recommendation.
     * @param travellerIndex
     *            index of current traveller.
     *
     * @return Non converted total amount
     */
    BigDecimal getNonConvertedTotalAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns Non converted taxes amount for specified passenger.
     *
     * @param recommendationIndex
     *            index of current recommendation.
     * @param travellerIndex
     *            index of current traveller.
     *
     * @return Non converted taxes amount
     */
    BigDecimal getNonConvertedTaxesAmount(int recommendationIndex, int travellerIndex);

    /**
     * Returns the number of additional text messages.
     *
     * @param recommendationIndex the current recommendation index
     * @return the number of additional text messages
     */
    int getNumberOfAdditionalTextMessages(int recommendationIndex);

    /**
     * Returns the text of the specified additional text message.
     *
     * @param recommendationIndex the current recommendation index
     * @param messageIndex the current message index
     * @return the text of the message
     */
    String getAdditionalTextMessageText(int recommendationIndex, int messageIndex);

    /**
     * Returns the type of the specified additional text message.
     *
     * @param recommendationIndex the current recommendation index
     * @param messageIndex the current message index
     * @return the type of the message
     */
    String getAdditionalTextMessageType(int recommendationIndex, int messageIndex);

    /**
     * Returns the text responsible entity of the specified additional text message.
     *
     * @param recommendationIndex the current recommendation index
     * @param messageIndex the current message index
     * @return the responsible entity of the message
     */
    String getAdditionalTextMessageResponsibleEntity(int recommendationIndex, int messageIndex);

    /**
     * Returns the text qualifier of the specified additional text message.
     *
     * @param recommendationIndex the current recommendation index
     * @param messageIndex the current message index
     * @return the text qualifier of the message
     */
    String getAdditionalTextMessageQualifier(int recommendationIndex, int messageIndex);

    /**
     * Returns the ticket designator of the specified passenger fare component.
     *
     * @param recommendationIndex the current recommendation index
     * @param travellerIndex the current traveller index
     * @return String the ticket designator for this fare component
     */
    String getFareComponentTicketDesignator(int recommendationIndex, int travellerIndex);

    /**
     * Returns the fare basis of the specified passenger fare component.
     *
     * @param recommendationIndex the current recommendation index
     * @param travellerIndex the current traveller index
     * @return String the fare basis for this fare component
     */
    String getFareComponentFareBasis(int recommendationIndex, int travellerIndex);

    /**
     * Sets the traveller ids into the specified segment data.
     *
     * @param segmentData The segment data to fill.
     */
    void setListTravellerIdsIntoSegmentData(TicketSegmentData segmentData);

    /**
     * Returns number of Fare Component Details Group
     *
     * @param recommendationIndex the current recommendation index
     * @return number of FareComponentDetailsGroup
     */
    int getNumberFareComponentDetailsGroup(int recommendationIndex);

    /***
     * Returns the Fare Component ID.
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @return the fare component ID
     */
    Integer getFareFamilyDescrFareComponentID(int recommendationIndex, int familyIndex);

    /***
     * Returns the Fare Family Description Board City Code.
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @return the board city code
     */
    String getFareFamilyDescBoardCityCode(int recommendationIndex, int familyIndex);

    /***
     * Returns the Fare Family Description Off City Code.
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @return the off city code
     */
    String getFareFamilyDescOffCityCode(int recommendationIndex, int familyIndex);

    /***
     * Returns the Fare Family Description Fare Basis Code.
     *
     * @param recommendationIndex the current recommendation index
     * @param fareIndex the current fare family description index
     * @return the fare basis code
     */
    String getFareFamilyDescFareBasisCode(int recommendationIndex, int fareIndex);

    /***
     * Returns the Fare Family Description Qualifier.
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @return the fare qualifier
     */
    String getFareFamilyDescFareQualifier(int recommendationIndex, int familyIndex);

    /***
     * Returns the Fare Family Description Family Name.
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @return the family name
     */
    String getFareFamilyDescFamilyName(int recommendationIndex, int familyIndex);

    /***
     * Returns the Fare Family Description Family owner.
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @return the family owner
     */
    String getFareFamilyDescFamilyOwner(int recommendationIndex, int familyIndex);

    /***
     * Returns the number of Fare Family Description Coupon Numbers.
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @return the number of coupons
     */
    int getNumberFareFamilyDescCoupon(int recommendationIndex, int familyIndex);

    /***
     * Returns the Fare Family Description Coupon Reference Type
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @param couponIndex the current coupon index
     * @return the coupon reference type
     */
    String getFareFamilyDescCouponRefType(int recommendationIndex, int familyIndex, int couponIndex);

    /***
     * Returns the Fare Family Description Coupon Reference Value
     *
     * @param recommendationIndex the current recommendation index
     * @param familyIndex the current fare family description index
     * @param couponIndex the current coupon index
     * @return the coupon reference value
     */
    Integer getFareFamilyDescCouponRefValue(int recommendationIndex, int familyIndex, int couponIndex);
}
