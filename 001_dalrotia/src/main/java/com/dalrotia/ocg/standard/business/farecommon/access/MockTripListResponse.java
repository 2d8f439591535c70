/*
 * Provides a TripListResponse that holds no data: every query returns null, zero, false, '\0' or
 * -1, and every void method ignores its arguments. The class has no instance fields, so no call
 * affects another; a value passed to a setter or to addCrypticCommand is dropped, and the matching
 * getter still returns 0 or null. Every count method returns 0, so a caller loop bounded by a
 * count runs no iterations and never reaches the index-based getters. Those getters ignore their
 * indexes, so even negative or out-of-range values return the default instead of throwing. Boxed,
 * BigDecimal, array and ArrayList results are null rather than empty or zero, with one exception:
 * getPassengerMileageAccrualAmount returns Integer 0.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * TripListResponse whose methods do nothing and return empty or default values.
 */
public class MockTripListResponse implements TripListResponse {
    /**
     * Java serialization uses this constant as the class version identifier; since the class has
     * no instance fields, a serialized instance carries nothing beyond its type.
     */
    private static final long serialVersionUID = 382530545639267236L;

    /**
     * The command is discarded, not stored, so getNumberOfCrypticCommands stays 0 and
     * getCrypticCommand returns null after any number of calls, including a call with null.
     */
    @Override
    public void addCrypticCommand(String crypticCommand) {
 
    }

    /**
     * Both indexes are ignored, so a pair such as (-1, 99) returns null just like (0, 0), and no
     * IndexOutOfBoundsException is ever raised.
     */
    @Override
    public String getAgentFee(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    /**
     * This getter and the other flight-segment getters keyed by recommendation, recommended
     * segment and flight segment return null for every index triple, because
     * getNumberOfRecommendations, getNumberOfRecommendedSegments and getNumberOfFlightSegments all
     * report 0.
     */
    @Override
    public String getAircraftType(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getAirline(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getArrivalAirport(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * Returns a null Date rather than a placeholder date, so a caller that compares, formats or
     * reads fields from the result has to check for null first.
     */
    @Override
    public Date getArrivalDate(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getArrivalTerminal(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * Keyed by fare index, but getNumberOfFares returns 0, so a loop over fares never reaches this
     * call.
     */
    @Override
    public String getAssociatedPassengers(int fareIndex) {
        return null;
    }

    /**
     * Takes a fourth index for the code-share indicator, whose count from
     * getNumberOfCodeShareIndicators is 0.
     */
    @Override
    public String getCodeShareAndElectronicTicket(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex,
            int codeShareIndicatorIndex) {
        return null;
    }

    /**
     * Returns null for every index because addCrypticCommand keeps nothing to return.
     */
    @Override
    public String getCrypticCommand(int commandIndex) {
        return null;
    }

    /**
     * Parameter order varies across this interface: here the ticket image index comes first, while
     * in getAgentFee the recommendation index does. Since all arguments are ignored, swapping them
     * changes nothing in this class.
     */
    @Override
    public String getPassengerPrivateFaresOffice(int ticketImageIndex, int recommendationIndex) {
        return null;
    }    
    
    /**
     * Stays 0 whatever was passed to addCrypticCommand, which matches getCrypticCommand returning
     * null for every index.
     */
    @Override
    public int getNumberOfCrypticCommands() {
        return 0;
    }

    /**
     * Null rather than an empty string, so a caller that calls equals on the result, instead of
     * passing it as the argument, gets a NullPointerException.
     */
    @Override
    public String getCurrencyCode() {
        return null;
    }

    /**
     * Always 0, even after setCurrentFlightSegmentIndex, because that setter stores nothing; 0 is
     * also the first position, so a caller cannot tell an unset cursor from a cursor that was set
     * to 0.
     */
    @Override
    public int getCurrentFlightSegmentIndex() {
        return 0;
    }

    /**
     * Returns 0 regardless of setCurrentInfantParentIndex, for the same reason as the other
     * current-index getters.
     */
    @Override
    public int getCurrentInfantParentIndex() {
        return 0;
    }

    

    /**
     * The recommendation cursor stays 0 after setCurrentRecommendationIndex, so a caller that sets
     * it and then reads it back gets 0, not the value it set.
     */
    @Override
    public int getCurrentRecommendationIndex() {
        return 0;
    }

    /**
     * Returns 0 because setCurrentRecommendedSegmentIndex keeps no state.
     */
    @Override
    public int getCurrentRecommendedSegmentIndex() {
        return 0;
    }

    /**
     * Returns 0 for any prior setCurrentTravellerIndex call.
     */
    @Override
    public int getCurrentTravellerIndex() {
        return 0;
    }

    /**
     * Like the arrival getters, this ignores all three indexes and returns null.
     */
    @Override
    public String getDepartureAirport(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * A null Date, handled the same way as getArrivalDate.
     */
    @Override
    public Date getDepartureDate(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getDepartureTerminal(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * Takes only a fare index, and returns null for every index because no fares are held.
     */
    @Override
    public String getDiscValue(int fareIndex) {
        return null;
    }

    /**
     * Primitive false, which a caller cannot distinguish from a real response that reports the
     * indicator as unset.
     */
    @Override
    public boolean getETicketFareIndicator(int ticketImageIndex) {
        return false;
    }

    /**
     * Returns int 0 for any recommendation and recommended segment, so any elapsed-time total a
     * caller adds up stays 0.
     */
    @Override
    public int getElapsedFlyingTime(int recommendationIndex,
            int recommendedSegmentIndex) {
        return 0;
    }

    /**
     * Null for every ticket image index; getNumberOfTicketImages is 0, so a loop over ticket
     * images skips this call.
     */
    @Override
    public String getEndorseMessage(int ticketImageIndex) {
        return null;
    }

    /**
     * Null for any fare index, in line with getNumberOfFares returning 0.
     */
    @Override
    public String getFareBasis(int fareIndex) {
        return null;
    }

    /**
     * Indexed by ticket image and additional item; getNumberOfFareCalculationAdditionalItems
     * reports 0 items for every ticket image.
     */
    @Override
    public String getFareCalculationAdditionalItemAmount(int ticketImageIndex,
            int additionalItemIndex) {
        return null;
    }

    @Override
    public String getFareCalculationAdditionalItemCode(int ticketImageIndex,
            int additionalItemIndex) {
        return null;
    }

    /**
     * Fare calculation amounts come back as String, not a number, and here as null;
     * isFareCalculationAvailable returns false, so a caller that checks availability first skips
     * this whole group.
     */
    @Override
    public String getFareCalculationAmount(int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationAmountInSellingCurrency(int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationBankSellingRate(int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationCurrency(int ticketImageIndex) {
        return null;
    }

    /**
     * The IATA check getters are paired with getNumberOfFareCalculationIataChecks, which returns 0
     * for every ticket image.
     */
    @Override
    public String getFareCalculationIataCheckAmount(int ticketImageIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareCalculationIataCheckCode(int ticketImageIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareCalculationIataCheckLocation(int ticketImageIndex,int cpmIataCheckIndex) {
        return null;
    }
    
    @Override
    public String getFareCalculationIataCheckLocationFrom(int ticketImageIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareCalculationIataCheckLocationTo(int ticketImageIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareCalculationLegalAmount(int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationLegalCurrency(int ticketImageIndex) {
        return null;
    }

    @Override
    public String getFareCalculationRateOfExchange(int ticketImageIndex) {
        return null;
    }

    /**
     * The raw response text is null, not an empty string, for every ticket image.
     */
    @Override
    public String getFareCalculationRawResponse(int ticketImageIndex) {
        return null;
    }
    
    
    /**
     * Returns null for every ticket image, the same as getFareCalculationRawResponse.
     */
    @Override
	public String getWaiverRawResponse(int ticketImageIndex) {
  	return null;
    	
	}

    /**
     * Special charge getters return null; their count from
     * getNumberOfFareCalculationSpecialCharges is 0.
     */
    @Override
    public String getFareCalculationSpecialChargeAmount(
            int ticketImageIndex, int surchargeIndex) {
        return null;
    }

    @Override
    public String getFareCalculationSpecialChargeCode(int ticketImageIndex, int surchargeIndex) {
        return null;
    }

    @Override
    public String getFareCalculationSpecialChargeLocation(
            int ticketImageIndex, int surchargeIndex) {
        return null;
    }

    /**
     * Surcharge getters return null, in line with getNumberOfFareCalculationSurcharges returning
     * 0.
     */
    @Override
    public String getFareCalculationSurchargeAmount(int ticketImageIndex, int surchargeIndex) {
        return null;
    }

    @Override
    public String getFareCalculationSurchargeCode(int ticketImageIndex, int surchargeIndex) {
        return null;
    }

    /**
     * Fare component getters take a ticket image index and a component index;
     * getNumberOfFareComponents returns 0, so per-component loops run no iterations.
     */
    @Override
    public String getFareComponentAmount(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    /**
     * Class differentials sit one level under a fare component, and
     * getNumberOfFareComponentClassDifferentials returns 0 for them.
     */
    @Override
    public String getFareComponentClassDifferentialAmount(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialFrom(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex) {
        return null;
    }

    /**
     * Four-level index (ticket image, component, differential, IATA check); every level's count is
     * 0, so this getter is only reached if a caller skips the counts.
     */
    @Override
    public String getFareComponentClassDifferentialIataCheckAmount(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckCode(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckLocationFrom(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialIataCheckLocationTo(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentClassDifferentialTo(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex) {
        return null;
    }

    /**
     * Mileage values are strings here and null, so a caller that parses them as numbers has to
     * check for null before parsing.
     */
    @Override
    public String getFareComponentExtraMileageAllowance(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentExtraMileageSurcharge(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentIataCheckAmount(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentIataCheckCode(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentIataCheckLocationFrom(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentIataCheckLocationTo(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex) {
        return null;
    }

    @Override
    public String getFareComponentLocationFrom(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentLocationTo(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentMaximumPermittedMileage(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    /**
     * Returns the NUL character '\0', not null, because the type is primitive char; a comparison
     * with any letter code is false, and appending it to a string adds a U+0000 character.
     */
    @Override
    public char getFareComponentMileageExceptionCode(int ticketImageIndex, int fareComponentIndex, int mileageExceptionIndex) {
        return '\0';
    }

    @Override
    public String getFareComponentMileageExceptionLocation(int ticketImageIndex, int fareComponentIndex, int mileageExceptionIndex) {
        return null;
    }

    /**
     * Fare component segment getters return null; getNumberOfFareComponentSegments is 0 for every
     * component.
     */
    @Override
    public String getFareComponentSegmentAirlineCode(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentIndicator(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentLocationFrom(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentLocationTo(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex) {
        return null;
    }

    @Override
    public String getFareComponentSegmentSideTripIndicator(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex) {
        return null;
    }

    /**
     * Uses a fourth index for the segment surcharge, whose count from
     * getNumberOfFareComponentSegmentSurcharges is 0.
     */
    @Override
    public String getFareComponentSegmentSurchargeAmount(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex, int fareComponentSegmentSurchargeIndex) {
        return null;
    }

    @Override
    public String getFareComponentTicketedPointMileage(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    /**
     * Fare info entries are keyed by ticket image, recommendation and fare info index;
     * getNumberOfFareInfo returns 0.
     */
    @Override
    public String getFareInfoAirline(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
        return null;
    }

    @Override
    public String getFareInfoArrivalCode(int ticketImageIndex, int recommendationIndex,int fareInfoIndex) {
        return null;
    }

    @Override
    public String getFareInfoDepartureCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
        return null;
    }

    @Override
    public String getFareInfoDepartureDate(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
        return null;
    }

    @Override
    public String getFareInfoFareBasis(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
        return null;
    }

    /**
     * Related segment references are counted by getNumberOfFareInfoRelatedSegment, which returns
     * 0.
     */
    @Override
    public String getFareInfoSegmentIdRef(int ticketImageIndex, int recommendationIndex, int fareInfoIndex, int relatedSegmentIndex) {
        return null;
    }

    /**
     * Null for every fare index.
     */
    @Override
    public String getFareLineNumber(int fareIndex) {
        return null;
    }

    /**
     * Raw tax code and amount are both strings and return null; getNumberOfRawFareTaxes returns 0
     * for every ticket image.
     */
    @Override
    public String getFareTaxRawAmount(int ticketImageIndex, int taxIndex) {
        return null;
    }

    @Override
    public String getFareTaxRawCode(int ticketImageIndex, int taxIndex) {
        return null;
    }

    @Override
    public String getFareTaxRawResponse(int ticketImageIndex) {
        return null;
    }

    /**
     * Null flight number for every segment triple.
     */
    @Override
    public String getFlightNumber(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * Infant-specific getters return null just as the passenger ones do;
     * isCurrentTravellerAnInfant is false, so a caller that branches on it takes the non-infant
     * path.
     */
    @Override
    public String getInfantBaggageAllowance(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getInfantCabin(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getInfantClassOfService(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getInfantFareBasis(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * Two-index infant getter, returning null for every ticket image and recommendation pair.
     */
    @Override    
    public String getInfantFareType(int ticketImageIndex, int recommendationIndex) {
        return null;
    }

    /**
     * A null Date, with the recommendation index given before the ticket image index.
     */
    @Override
    public Date getInfantLastTicketDate(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public String getInfantSoldTicketedIndicator(int ticketImageIndex, int recommendationIndex) {
        return null;
    }

    /**
     * Boxed Double null, not 0.0; assigning it to a double makes Java unbox it and throw a
     * NullPointerException.
     */
    @Override
    public Double getInfantTaxAmount(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public Double getInfantTotalFareAmount(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public String getInfantType(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * The joint airline code and its free text are both null.
     */
    @Override
    public String getJointAirline(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getJointAirlineFreeText(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * Returns a string, here null, for every segment.
     */
    @Override
    public String getLastSeatAvailable(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getLevelOfAccess(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * No OB fees are reported for any ticket image, so the getOBFee getters are not reached in a
     * loop bounded by this count.
     */
    @Override
    public int getNumberOBFees(int ticketImageIndex) {
        return 0;
    }

    /**
     * Zero change-of-gauge segments for every flight segment.
     */
    @Override
    public int getNumberOfChangeOfGaugeSegments(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return 0;
    }

    @Override
    public int getNumberOfCodeShareIndicators(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return 0;
    }

    /**
     * Returns 0. If a caller scales a raw amount by ten to this power, the factor is 1, so a raw
     * 12345 stays 12345.
     */
    @Override
    public int getNumberOfDigitsInAmounts() {
        return 0;
    }

    @Override
    public int getNumberOfFareCalculationAdditionalItems(int ticketImageIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareCalculationIataChecks(int ticketImageIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareCalculationSpecialCharges(int ticketImageIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareCalculationSurcharges(int ticketImageIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareComponentClassDifferentialIataChecks(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareComponentClassDifferentials(int ticketImageIndex, int fareComponentIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareComponentIataChecks(int ticketImageIndex, int fareComponentIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareComponentMileageExceptions(int ticketImageIndex, int fareComponentIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareComponentSegmentSurcharges(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareComponentSegments(int ticketImageIndex, int fareComponentIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareComponents(int ticketImageIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareInfo(int ticketImageIndex, int recommendationIndex) {
        return 0;
    }

    @Override
    public int getNumberOfFareInfoRelatedSegment(int ticketImageIndex, int recommendationIndex, int fareInfoIndex) {
        return 0;
    }

    /**
     * No fares, so fare-indexed getters such as getFareBasis and getDiscValue are not reached in a
     * loop bounded by this count.
     */
    @Override
    public int getNumberOfFares() {
        return 0;
    }

    /**
     * Zero flight segments in every recommended segment.
     */
    @Override
    public int getNumberOfFlightSegments(int recommendationIndex,
            int recommendedSegmentIndex) {
        return 0;
    }

    /**
     * Zero intermediate stops for every flight segment.
     */
    @Override
    public int getNumberOfIntermediateStops(int recommendationIndex,
            int recommendedSegmentIndex, int flightSegmentIndex) {
        return 0;
    }

    @Override
    public int getNumberOfRawFareTaxes(int ticketImageIndex) {
        return 0;
    }

    /**
     * The top-level count is 0, so a caller that walks recommendation, then recommended segment,
     * then flight segment stops at the first level.
     */
    @Override
    public int getNumberOfRecommendations() {
        return 0;
    }

    /**
     * Zero recommended segments for every recommendation index.
     */
    @Override
    public int getNumberOfRecommendedSegments(int recommendationIndex) {
        return 0;
    }

    /**
     * Zero tax details, which matches isTaxDetailAvailable returning false.
     */
    @Override
    public int getNumberOfTaxDetails(int ticketImageIndex) {
        return 0;
    }

    /**
     * Zero ticket images, which matches hasTicketImagesInformation returning false.
     */
    @Override
    public int getNumberOfTicketImages() {
        return 0;
    }

    /**
     * Not-valid-after and not-valid-before dates are typed String here, not Date, and both return
     * null.
     */
    @Override
    public String getNvaDate(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getNvbDate(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * Code, commercial name, currency, value and bin range for an OB fee all return null;
     * getNumberOBFees reports none.
     */
    @Override
    public String getOBFeeCode(int ticketImageIndex, int oBFeeIndex) {
        return null;
    }

    @Override
    public String getOBFeeCommercialName(int ticketImageIndex, int oBFeeIndex) {
        return null;
    }

    @Override
    public String getOBFeeCurrency(int ticketImageIndex, int oBFeeIndex) {
        return null;
    }

    @Override
    public String getOBFeeValue(int ticketImageIndex, int oBFeeIndex) {
        return null;
    }

    @Override
    public String getOBFeeBinRange(int ticketImageIndex, int oBFeeIndex) {
        return null;
    }
    
    /**
     * Null for every ticket image; no fees are counted.
     */
    @Override
    public String getMaximumOBFee(int ticketImageIndex) {
        return null;
    }

    /**
     * Passenger segment getters take the same four indexes as the infant ones and return null.
     */
    @Override
    public String getPassengerBaggageAllowance(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getPassengerCabin(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getPassengerClassOfService(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getPassengerCorporateCode(int recommendationIndex,
            int ticketImageIndex) {
        return null;
    }

    /**
     * Primitive double 0.0. Unlike the Double getters it never throws on unboxing, but a caller
     * cannot tell it from a real zero surcharge.
     */
    @Override
    public double getPassengerCreditCardSurchargeAmount(int recommendationIndex, int ticketImageIndex) {
        return 0;
    }

    @Override
    public String getPassengerCreditCardSurchargeCurrency(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public boolean getPassengerFamilyFareIndicator(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return false;
    }

    @Override
    public String getPassengerFareBasis(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    @Override
    public String getPassengerFareType(int ticketImageIndex, int recommendationIndex) {
        return null;
    }

    /**
     * Returns 0.0, the same as the other primitive amount getters.
     */
    @Override
    public double getPassengerGSTAmount(int recommendationIndex, int ticketImageIndex) {
        return 0;
    }

    /**
     * A null Date; the three-argument overload also returns null whatever the boolean is.
     */
    @Override
    public Date getPassengerLastTicketDate(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public double getPassengerServiceFeeAmount(int recommendationIndex, int ticketImageIndex) {
        return 0;
    }

    @Override
    public String getPassengerServiceFeeCurrency(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public String getPassengerSoldTicketedIndicator(int ticketImageIndex, int reccomendationIndex) {
        return null;
    }

    /**
     * Boxed Double null, while the service fee and GST amounts above are primitive 0.0, so tax and
     * total fare need null checks and those do not.
     */
    @Override
    public Double getPassengerTaxAmount(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public Double getPassengerTotalFareAmount(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public String getPassengerType(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex) {
        return null;
    }

    /**
     * Null passenger type code for every fare component.
     */
    @Override
    public String getPricedPTC(int ticketImageIndex, int fareComponentIndex) {
        return null;
    }

    /**
     * Stopover surcharge getters return null; isStopoverSurchargeOnSpecificLocation is false for
     * every index.
     */
    @Override
    public String getStopoverSurchargeLocation(int ticketImageIndex, int stopoverSurchargeIndex) {
        return null;
    }

    /**
     * Integer null, not 0, so unboxing the number of stopovers throws a NullPointerException.
     */
    @Override
    public Integer getStopoverSurchargeNumberOfStopovers(int ticketImageIndex, int stopoverSurchargeIndex) {
        return null;
    }

    /**
     * Surcharge from and to locations both return null.
     */
    @Override
    public String getSurchargeLocationFrom(int ticketImageIndex, int surchargeIndex) {
        return null;
    }

    @Override
    public String getSurchargeLocationTo(int ticketImageIndex, int surchargeIndex) {
        return null;
    }

    /**
     * Tax detail code, currency and status are null; isTaxDetailAvailable returns false.
     */
    @Override
    public String getTaxDetailCode(int ticketImageIndex, int taxDetailIndex) {
        return null;
    }

    @Override
    public String getTaxDetailCurrency(int ticketImageIndex, int taxDetailIndex) {
        return null;
    }

    @Override
    public String getTaxDetailStatus(int ticketImageIndex, int taxDetailIndex) {
        return null;
    }

    /**
     * Primitive 0.0 tax value for every index.
     */
    @Override
    public double getTaxDetailValue(int ticketImageIndex, int taxDetailIndex) {
        return 0;
    }

    /**
     * Returns 0 for any names, type and display number, including nulls; 0 is a valid first index,
     * not a negative result, so a caller that then reads ticket image 0 gets defaults from every
     * getter.
     */
    @Override
    public int getTicketImageIndex(String name, String firstName, String type, int displayNumber) {
        return 0;
    }

    /**
     * The overload that adds a title also returns 0 and ignores all five arguments.
     */
    @Override
    public int getTicketImageIndex(String name, String firstName, String title, String type, int displayNumber) {
        return 0;
    }

    /**
     * Null total for every ticket image.
     */
    @Override
    public String getTotalFareAmountWithTaxesAndFeesInFaringCurrency(int ticketImageIndex) {
        return null;
    }

    /**
     * Returns null, not an empty list, so iterating the result with a for-each loop throws a
     * NullPointerException.
     */
    @Override
    public ArrayList getUniqueRecommendations() {
        return null;
    }

    /**
     * Null validating carrier.
     */
    @Override
    public String getValidatingCarrier() {
        return null;
    }

    /**
     * False, consistent with getNumberOfTicketImages returning 0.
     */
    @Override
    public boolean hasTicketImagesInformation() {
        return false;
    }

    /**
     * Always false.
     */
    @Override
    public boolean isBackupSent() {
        return false;
    }

    /**
     * Boxed Boolean null; an if statement on the result unboxes it and throws a
     * NullPointerException.
     */
    @Override
    public Boolean isCancellable(int ticketImageIndex, int recommendationIndex) {
        return null;
    }

    /**
     * Always false, because setIsCurrentTravellerAnInfant stores nothing.
     */
    @Override
    public boolean isCurrentTravellerAnInfant() {
        return false;
    }

    /**
     * False, so a caller that checks this first does not read the fare calculation getters.
     */
    @Override
    public boolean isFareCalculationAvailable() {
        return false;
    }

    /**
     * False for every ticket image and check index.
     */
    @Override
    public boolean isFareCalculationIataCheckOnSingleLocation(int ticketImageIndex, int iataCheckIndex) {
        return false;
    }

    /**
     * False for every fare component.
     */
    @Override
    public boolean isFareComponentFromMileageFare(int ticketImageIndex, int fareComponentIndex) {
        return false;
    }

    /**
     * Null Boolean, handled the same way as isCancellable.
     */
    @Override
    public Boolean isModifiable(int ticketImageIndex, int recommendationIndex) {
        return null;
    }

    /**
     * Both overloads, with and without a ticket image index, return a null Boolean.
     */
    @Override
    public Boolean isNotFaredAtRequestedPassengerType(int ticketImageIndex) {
        return null;
    }

    @Override
    public Boolean isNotFaredAtRequestedPassengerType() {
        return null;
    }

    /**
     * Always false.
     */
    @Override
    public boolean isRepeatTransactionNeeded() {
        return false;
    }

    /**
     * False for every recommendation index.
     */
    @Override
    public boolean isSplitPnr(int recommendationIndex) {
        return false;
    }

    /**
     * False for every stopover surcharge index.
     */
    @Override
    public boolean isStopoverSurchargeOnSpecificLocation(int ticketImageIndex, int stopoverSurchargeIndex) {
        return false;
    }

    /**
     * False, consistent with getNumberOfTaxDetails returning 0.
     */
    @Override
    public boolean isTaxDetailAvailable() {
        return false;
    }

    /**
     * This setter and the four that follow have empty bodies; the matching getCurrent getters
     * return 0 whatever was set.
     */
    @Override
    public void setCurrentFlightSegmentIndex(int currentFlightSegment) {
        
    }

    @Override
    public void setCurrentInfantParentIndex(int currentInfantParent) {
        
    }

    @Override
    public void setCurrentRecommendationIndex(int currentRecommendation) {
        
    }

    @Override
    public void setCurrentRecommendedSegmentIndex(int currentRecommended) {
        
    }

    @Override
    public void setCurrentTravellerIndex(int currentTraveller) {
        
    }

    /**
     * The flag is dropped, so isCurrentTravellerAnInfant returns false even right after a call
     * with true.
     */
    @Override
    public void setIsCurrentTravellerAnInfant(boolean value) {
        
    }

    /**
     * Null single message.
     */
    @Override
    public Message getMessageStatus() {
        return null;
    }
    /**
     * Each getMessagesStatus overload returns a null array, not an empty one, so reading its
     * length or looping over it throws a NullPointerException.
     */
    @Override
    public Message[] getMessagesStatus() {
        return null;
    }
    @Override
    public Message[] getMessagesStatus(int ticketImageIndex)  {
        return null;
    }
    @Override
    public Message[] getMessagesStatus(int ticketImageIndex, int technicalErrorCodesIndex)  {
        return null;
    }
    /**
     * False for every error code, so no message is ever reported as present.
     */
    @Override
	public boolean hasMessage(int errorCode) {
    	return false;
    }
    /**
     * False for every document index and error code.
     */
    @Override
	public boolean hasMessage(int ticketDocumentIndex, int errorCode) {
    	return false;
    }
    
    /**
     * Primitive 0.0 base fare, unlike getPassengerBaseFareCurrency, which returns null.
     */
    public double getPassengerBaseFareAmount(int recommendationIndex, int ticketImageIndex) {
        return 0;
    }   
    
    public String getPassengerBaseFareCurrency(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    /**
     * Null for every ticket image and segment index.
     */
    public String getPassengerConnexionType(int ticketImageIndex, int segmentIndex) {
        return null;
    }

    /**
     * Takes two ticket image and segment pairs and ignores all four values.
     */
    public String getPassengerTicketDesignator(int ticketImageIndex, int segmentIndex, int ticketImageIndex2, int segmentIndex2) {
        return null;
    }

    /**
     * Null tax detail subcode for every index.
     */
    public String getTaxDetailSubCode(int ticketImageIndex, int taxDetailIndex) {
        return null;
    }

    /**
     * Primitive 0.0 upgrade amount.
     */
    public double getPassengerUpgradeAmount(int recommendationIndex, int ticketImageIndex) {    
        return 0;
    }

    /**
     * Returns -1, not 0, so a caller that checks for a negative identifier takes that branch.
     */
    public int getFareId(int ticketImageIndex) {
        return -1;
    }  
    
    /**
     * The miles getters from here through getOldTotalMiles each return -1 rather than 0 for every
     * ticket image.
     */
    public int getMilesAmount(int ticketImageIndex) {
        return -1;
    }

    /**
     * The timePrecision flag is ignored; the result is null either way.
     */
    public Date getPassengerLastTicketDate(int recommendationIndex, int ticketImageIndex, boolean timePrecision) {        
        return null;
    }

    public int getMilesBalance(int ticketImageIndex) {
        return -1;
    }
    
    public int getMilesForUpgrade(int ticketImageIndex) {
        return -1;
    }

    public int getMilesPenalty(int ticketImageIndex) {
        return -1;
    }
    
    public int getOldMilesFare(int ticketImageIndex) {
        return -1;
    }

    public int getOldTotalMiles(int ticketImageIndex) {
        return -1;
    }
  
    /**
     * Null Integer for any names and type, including null arguments.
     */
    public Integer getPassengerId(String firstName, String lastName, String passengerType) {        
        return null;
    }

    /**
     * Null for every segment triple.
     */
    public String getTattooNumber(
            int recommendationIndex, 
            int recommendedSegmentIndex, 
            int flightSegmentIndex){
        return null;
    }
    
    
	/**
	 * Zero additional text messages, so the getAdditionalTextMessage getters below are not reached
	 * in a loop bounded by this count.
	 */
	public int getNumberOfAdditionalTextMessages(int ticketImageIndex){
        return 0;
    }

	/**
	 * Text, type, responsible entity and qualifier of a message each return null.
	 */
	@Override
	public String getAdditionalTextMessageText(int ticketImageIndex,int messageIdx){
        return null;
    }


	@Override
	public String getAdditionalTextMessageType(int ticketImageIndex,int messageIdx){
        return null;
    }

	@Override
	public String getAdditionalTextMessageResponsibleEntity(int ticketImageIndex,int messageIdx){
        return null;
    }

	@Override
	public String getAdditionalTextMessageQualifier(int ticketImageIndex,int messageIdx){
        return null;
    }
	/**
	 * Returns Integer 0, which autoboxes to a non-null value, so unlike getConvertedCashAmount
	 * this one can be unboxed safely.
	 */
	public Integer getPassengerMileageAccrualAmount(int recommendationIndex, int ticketImageIndex) {
		return 0;
	}

	/**
	 * Integer null; unboxing it throws a NullPointerException.
	 */
	public Integer getConvertedCashAmount(int recommendationIndex, int ticketImageIndex) {
		return null;
	}
	
	 /**
	  * BigDecimal null, not BigDecimal.ZERO, so calling add or compareTo on it throws a
	  * NullPointerException.
	  */
	 public BigDecimal getPassengerNonDiscountedBaseFareAmount(int recommendationIndex, int ticketImageIndex) {
	        return null;
	    }
    

    /**
     * The non-converted total and taxes amounts both return a null BigDecimal.
     */
    @Override
    public BigDecimal getNonConvertedTotalAmount(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

    @Override
    public BigDecimal getNonConvertedTaxesAmount(int recommendationIndex, int ticketImageIndex) {
        return null;
    }

	/**
	 * Null BigDecimal for every index pair.
	 */
	@Override
	public BigDecimal getPassengerPTCNonDiscountedAmount(int recommendationIndex, int ticketImageIndex) {
        return null;
	}

    /**
     * The first parameter here is named as a traveller index rather than a ticket image index, but
     * it is ignored either way and the result is null.
     */
    @Override
    public String getFareComponentTicketDesignator(int currentTravellerIndex, int fareComponentIndex) {
        return null;
    }

    @Override
    public String getFareComponentFareBasis(int currentTravellerIndex, int fareComponentIndex) {
        return null;
    }

    /**
     * Null pricing source for every ticket image.
     */
    @Override
    public String getPricingSource(int ticketImageIndex) {
        return null;
    }

/**
 * Leaves the given TicketSegmentData untouched; since the argument is never dereferenced, passing
 * null does not throw.
 */
@Override
public void setListTravellerIdsIntoSegmentData(
			TicketSegmentData ticketSegmentData) {
	
}

/**
 * Zero fare component detail groups for every document.
 */
@Override
public int getNumberFareComponentDetailsGroup(int ticketDocumentIndex) {
	return 0;
}

/**
 * Fare family description getters are keyed by document and fare component and all return null;
 * getFareFamilyDescrFareComponentID is a null Integer.
 */
@Override
public Integer getFareFamilyDescrFareComponentID(int ticketDocumentIndex,
		int fareComponentIndex) {
	return null;
}

@Override
public String getFareFamilyDescBoardCityCode(int ticketDocumentIndex,
		int fareComponentIndex) {
	return null;
}

@Override
public String getFareFamilyDescOffCityCode(int ticketDocumentIndex,
		int fareComponentIndex) {
	return null;
}


@Override
public String getFareFamilyDescFareBasisCode(int ticketDocumentIndex,
		int fareComponentIndex) {
	return null;
}

@Override
public String getFareFamilyDescFareQualifier(int ticketDocumentIndex,
		int fareComponentIndex) {
	return null;
}

@Override
public String getFareFamilyDescFamilyName(int ticketDocumentIndex,
		int fareComponentIndex) {
	return null;
}

@Override
public String getFareFamilyDescFamilyOwner(int ticketDocumentIndex,
		int fareComponentIndex) {
	return null;
}

/**
 * Zero coupons, so the coupon reference getters below are not reached in a loop bounded by this
 * count.
 */
@Override
public int getNumberFareFamilyDescCoupon(int ticketDocumentIndex,
		int fareComponentIndex) {
	return 0;
}

/**
 * Null coupon reference type for every coupon index.
 */
@Override
public String getFareFamilyDescCouponRefType(int ticketDocumentIndex,
		int fareComponentIndex, int couponIndex) {
	return null;
}

/**
 * Null Integer; unboxing it throws a NullPointerException.
 */
@Override
public Integer getFareFamilyDescCouponRefValue(int ticketDocumentIndex,
		int fareComponentIndex, int couponIndex) {
	return null;
}
		



	
}
