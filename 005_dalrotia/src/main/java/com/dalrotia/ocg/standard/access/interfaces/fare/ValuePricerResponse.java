package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

/**
 * Response from CP Command
 * 
 */
public interface ValuePricerResponse 
        extends Response
{

    /**
     * This the return code got when the Airline Code Provided is wrong
     */
    public      final int   INVALID_AIRLINE_CODE                          = -2;

    /**
     * It is the return code for when include/exclude airline codes have error
     */
    public      final int   INCLUDED_EXCLUDED_AIRLINE_API_ERROR           = 9317;
    
    /**
     * public final in that several messages are needed to check if there is a valid combination
     * for all the Fare Families.
     */
    public      final int   NEED_TIME_FOR_CLOSE_DATES                       = -3;

    /**
     * Return code of 2 specifies that the itinerary requested
     * does not have a corresponding available record.
     */
    public      final int   VP_NO_ITINERARY_FOUND  = 2;
    
    /**
     * Return code of 3 specifies that the itinerary requested
     * does not have a corresponding fare record.
     */
    public      final int   VP_NO_FARE_FOUND        = 3;
    
    /**
     * Return free text when at least an information or an error occure. 
     */
    public final String UNABLE_TO_FARE_QUOTE = "UNABLE TO FARE QUOTE";
    
    /**
     * Return message to know if a forced connexion airport was requested 
     * or the quoted connexion airport desn't suit with RBD requested.
     */
    public final String NO_COMBINABLE_FARES_FOR_CLASS_USED = "NO COMBINABLE FARES FOR CLASS USED";
    
    /**
     * Return free text when at least an unexpected error occures. 
     */
    public final String UNEXPECTED_RESPONSE_FROM_GDS = "UNEXPECTED RESPONSE FROM GDS";
    
    /**
     * Private public text.
     */
    public final String NO_PRIVATE_FARES_VALID_FOR_PASSENGER_TYPE_CLASS_OF_SERVICE = "NO PRIVATE FARES VALID FOR PASSENGER TYPE/CLASS OF SERVICE";
    
    /**
     * No availability public text.
     */
    public final String NO_AVAILABILITY_FOR_THIS_REQUEST = "NO AVAILABILITY FOR THIS REQUEST";
    
    
    /**
     * Returns true if Applied cryptic command is XD and <br> 
     * the returned screen contains the following free text:<br>
     * UNABLE TO FARE QUOTE                    <br>
     * THERE ARE NO AAEXIT FLIFO APPLICABLE
     */
    public boolean hasNoItineraryFoundMessage();

    /**
     * Returns true if Applied cryptic command is XE and <br> 
     * the returned screen contains the following free text:<br>
     * NO COMBINABLE FARES FOR CLASS USED
     */
    public boolean hasNoFareFoundMessage();

    /**
     * Return the number of Solutions recommanded
     * @return int the number of solutions
     */
    public int getNumberOfRecommendations();

    /**
     * Get the number of segments covered by this solution
     * @param index In the index of the solution
     * @return int the number of segments
     */
     public int getNumberOfRecommendedSegments(int index);

    /**
     * Get the number of flights used for one segment of the solution
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @return int the number of flights
     */
    public int getNumberOfFlightSegments(int index, int segIndex);

    /**
     * Get Total amount of total Taxes for the solution
     * @param index In the index of the solution    
     * @return Double the total amount of Taxes of the solution for the passenger index
     */
    public Double getPassengerTaxAmount(int index,int passIndex);

    /**
     * Get Total amount for the solution
     * @param index In the index of the solution
     * @return Double the total amount of the solution for the passenger index
     */
    public Double getPassengerTotalFareAmount(int index, int passIndex);
    
    /**
     * Get the OD corporate code if requested in the CP
     * @param index In the index of the solution
     * @return String The corporate code if it is requested in the original request
     */
    public String getPassengerCorporateCode(int index, int passIndex);

    /**
     * Return the class of service for a passenger
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @param passIndex In the index of the passenger in the IG
     * @param fareIndex In the index of the fare inside the fare block
     * @return String the class of service used for this fare
     */
    public String getPassengerClassOfService(int index, int segIndex, int passIndex, int fareIndex);

    /**
     * Get the passenger type as returned by the API. i.e ADT, CHD, ...
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @param passIndex In the index of the passenger in the IG
     * @param fareIndex In the index of the fare in fare Block
     * @return String the passenger type used in the response of the API
     */
    public String getApiPassengerType(int index, int segIndex, int passIndex, int fareIndex);

    /**
     * Get the Passenger type used in the system i.e CNN and not CHD
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @param passIndex In the index of the passenger in the IG
     * @param fareIndex In the index of the fare in fare Block
     * @return String the passenger type used inside the system
     */
    public String getPassengerType(int index, int segIndex, int passIndex,int fareIndex);

    /**
     * Get the Private Fares Office Location (POI or IATA) for a passenger
     * @param index In the index of the solution
     * @param passIndex In the index of the passenger
     * @return String the Private Fare Office Location used for the passenger
     */
    public String getPassengerPrivateFaresOffice(int index, int passIndex);

    /**
     * Get the Fare Type Code for a passenger
     * @param index In the index of the solution
     * @param passIndex In the index of the passenger
     * @return String the Fare Type Code used for this passenger for the given solution
     */
    public String getPassengerFareType(int index, int passIndex);

    /**
     * Get the fare basis used for the segment and the passenger
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @param passIndex In the index of the passenger in the IG
     * @param fareIndex In the index of the fare in fare Block
     * @return String the fare basis used for the segment and the passenger
     */
    public String getPassengerFareBasis(int index, int segIndex, int passIndex, int fareIndex);

    /**
     * Get the Baggage Allowance requested by the user
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @param passIndex In the index of the passenger in the IG
     * @param fareIndex In the index of the fare in fare Block
     * @return String the baggage allowance used for the segment and the passenger
     */
    public String getPassengerBaggageAllowance(int index, int segIndex, int passIndex, int fareIndex);

    /**
     * Get the amount of Taxes for an Infant
     * @param index In the index of the solution
     * @param segIndex int the index of the passenger
     * @return Double the total amount of Taxes of the solution for the passenger index
     */
    public Double getInfantTaxAmount(int index, int segIndex);

    /**
     * Get the amount of a Fare for an Infant
     * @param index In the index of the solution
     * @param segIndex int the index of the passenger
     * @return Double the fare amount for the passenger
     */
    public Double getInfantTotalFareAmount(int index, int segIndex);

    /**
     * Return the class of service for a passenger
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @param infantIndex In the index of the Infant
     * @param fareIndex In the index of the fare in the fare block
     * @return String the class of service used for this fare
     */
    public String getInfantClassOfService(int index, int segIndex, int infantIndex, int fareIndex);

    /**
     * Get the infant type as returned by the API. i.e ADT, CHD, ...
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @param infantIndex In the index of the infant in the IG
     * @param fareIndex In the index of the fare in fare Block
     * @return String the infant type used in the response of the API
     */
    public String getInfantType(int index, int segIndex, int infantIndex,int fareIndex);

    /**
     * Get the Fare Type Code used for an infant
     * @param index In the index of the solution
     * @param infantIndex In the index of the infant
     * @return String the Fare Type Code used for this infant for the given solution
     */
    public String getInfantFareType(int index, int infantIndex);

    /**
     * Get the fare basis used for the segment and the infant
     * @param index In the index of the solution
     * @param segIndex In the index of the segment (if return flight this index begin at 6
     * @param infantIndex In the index of the infant in the IG
     * @param fareIndex In the index of the fare in fare Block
     * @return String the fare basis used for the segment and the infant
     */
    public String getInfantFareBasis(int index, int segIndex, int infantIndex, int fareIndex);

    /**
     * Get the airline validationg the flight
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the airline code ! The Code sent to pricer is the airline Code used for exemple if ET is provided it doesn't
     * return JV but ET
     */
    public String getAirline(int index, int segIndex, int iIndex);

    /**
     * Get the aircraft type of the equipment
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the  Flight Equipment
     */
    public String getAircraftType(int index, int segIndex, int iIndex);

    /**
     * Get the airline managing the flight
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the flight agreement operator of the segment
     */
    public String getJointAirline(int index, int segIndex, int iIndex);
    
    /**
     * Get the airline that operate The flight Number string Name
     *
     * @param index
     * @param flightSegmentIdx
     * @return String
     */
    public String getJointAirlineFreeText(int index, int flightSegmentIdx, int segIndex);

    /**
     * Get the Flight Number
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the Flight Number
     */
    public String getFlightNumber(int index, int segIndex, int iIndex);

    /**
     * Get the Departure airport of the flight
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the Departure Airport of the flight
     */
    public String getDepartureAirport(int index, int segIndex, int iIndex);

    /**
     * Get the Departure Terminal of the flight
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the Departure Terminal of the flight
     */
    public String getDepartureTerminal(int index, int segIndex, int iIndex);

    /**
     * Get the Arrival airport of the flight
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the Arrival Airport of the flight
     */
    public String getArrivalAirport(int index, int segIndex, int iIndex);

    /**
     * Get the Arrival Terminal of the flight
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the Arrival Terminal of the flight
     */
    public String getArrivalTerminal(int index, int segIndex, int iIndex);

    /**
     * Get the Number of Seat Available in this airline of the flight
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the number of Seat Available in this airline of the flight
     */
    public String getLastSeatAvailable(int index, int segIndex, int iIndex);
    
    /**
     * Get the Level of access
     * @param index In the index of the solution
     * @param segIndex In the index of the segment and flight
     * @param iIndex
     * @return String the Level of access
     */
    public String getLevelOfAccess(int index, int segIndex, int iIndex);

    /**
     * Get the date this flight flies in dd/MM/yyyy
     * @param index In the index of the solution 
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the date of departure of the flight dd/MM/yyyy
     */
    public String getDepartureDate(int index, int segIndex, int iIndex);

    /**
     * Get the date this flight arrive in dd/MM/yyyy
     * @param index In the index of the solution 
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the date of arrival of the flight dd/MM/yyyy
     */
    public String getArrivalDate(int index, int segIndex, int iIndex);

    /**
     * Get the time this flight flies in HH:mm
     * @param index In the index of the solution 
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the time of departure of the flight HH:mm
     */
     public String getDepartureTime(int index, int segIndex, int iIndex);

    /**
     * Get the time this flight arrives in HH:mm
     * @param index In the index of the solution 
     * @param segIndex In the index of the segment and flight
     * @param iIndex In the index of the flight
     * @return String the time of arrival of the flight HH:mm
     */
     public String getArrivalTime(int index, int segIndex, int iIndex);
     
     /**
      * Get the number of technical Intermediate stops
      * @param index in the index of teh itinerary
      * @param flight segment index start at 0 for an OW and 4 for the RT
      * @param eq index of the equipement starts a 0
      * @return int the number of intermediate stops 
      */
     public int getNumberOfIntermediateStops(int index, int flightSegmentIdx,int equipIdx);

     /**
      * Get the number of technical change of gauge
      * @param index in the index of teh itinerary
      * @param flight segment index start at 0 for an OW and 4 for the RT
      * @param eq index of the equipement starts a 0
      * @return int the number of change of gauges  
      */
     public int getNumberOfChangeOfGaugeSegments(int index, int flightSegmentIdx,int equipIdx);

     /**
      * Get the elapsed flying time
      * @param index in the index of teh itinerary
      * @param flight segment index start at 0 for an OW and 4 for the RT
      * @return String the get the elapsed flying time
      */
     public String getElapsedFlyingTime(int index, int flightSegmentIdx);
     
     /**
      * Get the code share type
      * @param index in the index of teh itinerary
      * @param flight segment index start at 0 for an OW and 4 for the RT
      * @param eq index of the equipement starts a 0
      * @param codeShareIndex index of the code Share starts at 0
      * @return String the get the Code Share Type
      */
     public String getCodeShareAndElectronicTicket(int index, int flightSegmentIdx, int i, int codeShareIndex);

     /**
      * Get the number of code share
      * @param index in the index of teh itinerary
      * @param flight segment index start at 0 for an OW and 4 for the RT
      * @param usually 0 because segment =flight when one segment can be compound of more than one
      * @return int the number of code share indicated
      */
     public int getNumberOfCodeShareIndicators(int index, int flightSegmentIdx,int i);

     /**
      * Get the currency of the fares
      * @return String the currency code
      */
     public String getCurrencyCode();

     /**
      * Get the number of digit in the fare amounts to use
      * @return the number of digits in the ocurrences
      */
     public int getNumberOfDigitsInAmounts();
    
     /**
      * Get if it is a split PNR.
      * @param index In the index of the solution
      * @return Boolean know if it is a split PNR.
      */
     public boolean isSplitPnr(int index);

    /**
     * Returns return time limitation : this filed shows the no latest return travel start date, if fare is limited
     * @param index In the index of the solution
     * @param passIndex In the index of the passenger in the IG
     * @return the last ticket date mentioned in XT Command
     */
    public String getLastTicketDate(int index, int passIndex);
    
    /**
     * Gets the number of Fares Informations related to the specific passenger.
     *
     * @param index the index
     * @param passIndex the pass index
     *
     * @return the number of Fares Informations
     */
    public int getNumberOfFareInfo(int index, int passIndex);
    
   /**
     * Returns the fareBasisCode of a particular FareInfo( ie : YJSAG1).
     *
     * @param index the index
     * @param passIndex the pass index
     * @param fareInfoIdx the fare info idx
     *
     * @return fareBasisCode
     */
    public String getFareInfoFareBasis(int index, int passIndex, int fareInfoIdx);
    
    /**
     * Returns the company code of a particular segment.
     *
     * @param index the index
     * @param passIndex the pass index
     * @param fareInfoIdx the fare info idx
     *
     * @return airline code
     */
    public String getFareInfoAirline(int index, int passIndex, int fareInfoIdx);
    
    /**
     * Returns the departure date of a particular segment in a specific format.(ie : DDMMMYY)
     *
     * @param index the index
     * @param passIndex the pass index
     * @param fareInfoIdx the fare info idx
     *
     * @return date
     */
    public String getFareInfoDepartureDate(int index, int passIndex, int fareInfoIdx);

    /**
     * Returns departure position corresponding to a particular FareInfo
     *
     * @param index the index
     * @param passIndex the pass index
     * @param fareInfoIdx the fare info idx
     *
     * @return position of departure
     */
    public String getFareInfoDepartureCode(int index, int passIndex, int fareInfoIdx);

    /**
     * Returns arrival position corresponding to a particular FareInfo
     *
     * @param index the index
     * @param passIndex the pass index
     * @param fareInfoIdx the fare info idx
     *
     * @return position of arrival
     */
    public String getFareInfoArrivalCode(int index, int passIndex, int fareInfoIdx);

    /**
     * Gets the number of flight information related to a particular FareInfo
     *
     * @param index the index
     * @param passIndex the pass index
     * @param fareInfoIdx the fare info idx
     *
     * @return flight information's number
     */
    public int getNumberOfFareInfoRelatedSegment(int index, int passIndex, int fareInfoIdx);
    
    /**
     * Returns the reference of a related segment for a particular FareInfo
     *
     * @param index the index
     * @param passIndex the pass index
     * @param fareInfoIdx the fare info idx
     * @param stopIndex the stop index
     *
     * @return segment reference link to a particular FareInfo
     */
    public String getFareInfoSegmentIdRef(int index, int passIndex, int fareInfoIdx, int stopIndex);

    /**
     * Returns true, if a stop is the final point of a particular FareInfo, and false if not.
     *
     * @param index the index
     * @param passIndex the pass index
     * @param fareInfoIdx the fare info idx
     * @param stopIndex the stop index
     *
     * @return true, if is fare info flight segment last related segment
     */
    public Boolean isFareInfoFlightSegmentLastRelatedSegment(int index, int passIndex, int fareInfoIdx, int stopIndex);
    
    /**
     * Return the number of OB fees
     * @param index the itinerary index
     * @param passIndex the passenger index
     * @return the number of OB fees.
     */
     public int getNumberOBFees(int index, int passIndex);
     
     /**
      * Return the OB fee code for the given passenger and the given OB fee.
      * @param index the itinerary index
      * @param passIndex the passenger index
      * @param obFeeIndex the OB fee index.
      * @return the OB fee code 
      */
     public String getOBFeeCode(int index, int passIndex,int obFeeIndex);
     
     /**
      * Return the currnecy of the fee. WARNING: in case of -LC cryptic command, null will
      * be returned expecting that the currnecy of the fee matches with the currency of 
      * the segment.
      * @param index the itineary index
      * @param passIndex the passenger index
      * @param obFeeIndex the OB fee index 
      * @return the OB fee currency 
      */
     public String getOBFeeCurrency(int index, int passIndex, int obFeeIndex);
     
     
   
     /**
      * return the fees name (for credit card for instance).
      * @param index the itinerary index
      * @param passIndex the passenger index
      * @param obFeeIndex the OB fee index 
      * @return the fees name.
      */
     public String getOBFeeCommercialName(int index, int passIndex, int obFeeIndex);
     
     /**
      * return fees value.
      * @param index the itinerary index
      * @param passIndex the passenger index
      * @param obFeeIndex the OB fee index 
      * @return fees value
      */
     public String getOBFeeValue(int index, int passIndex, int obFeeIndex);
     
     /**
      * Return the bin range of the fees (ie "453598*" or "345998000-345999999"). if no range airlines
      * systems can not check the credit card range validity.
      * @param index the itinerary index
      * @param passIndex the passenger index
      * @param obFeeIndex the OB fee index 
      * @return the bin range.
      */
     public String getOBFeeBinRange(int index, int passIndex, int obFeeIndex);
     
 
     /**
      * Return the total OB fees for the given passenger.
      * @param index the itinerary index
      * @param passIndex the passenger index 
      * @return total OB fees for the given passenger (sum of all OB Fees).
      */
     public String getMaximumOBFee(int index, int passIndex);
}
