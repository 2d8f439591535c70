/*
 * Adapts one RepriceItineraryResponse to the RebookTripListResponse interface, so callers can read
 * repriced amounts, currencies, taxes, warnings, miles and messages through the same accessors as
 * for a trip list. Most accessors forward to the wrapped response. On the way they often drop or
 * reorder index arguments, or fix some at 0. Many others return fixed placeholder values such as
 * null, -1, 0, false or true and never touch the wrapped response. A small cursor of current
 * recommendation, segment, traveller and infant indexes is set through setters. Apart from their
 * getters, only the two isNotFaredAtRequestedPassengerType methods read it. Several BigDecimal
 * amounts become doubles, with -1 or null returned when the source value is null.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepricingMilesAndCashTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/***************************************************************************************************************
 * Implements RebookTripListResponse on top of a RepriceItineraryResponse
 ***************************************************************************************************************/
public class RepricingItineraryTripResponse implements RebookTripListResponse {
   
   /** The serial version UID */
   private final static long serialVersionUID = 1L ;
   
   /** The reprice itinerary business response object */
   private RepriceItineraryResponse m_repriceItineraryResponse;
   
   /** Whether the current traveller is an infant */
   private boolean m_isCurrentTravellerAnInfant = false;
   /** The current recommendation index */
   private int m_currentRecommendationIndex = 0;
   /** The current recommended segment index */
   private int m_currentRecommendedSegmentIndex = 0;
   /** The current flight segment index */
   private int m_currentFlightSegmentIndex = 0;

   /**
    * Constructor
    * @param siteContext
    * @param repriceItineraryResponse
    */
   public RepricingItineraryTripResponse( SiteContext siteContext, RepriceItineraryResponse repriceItineraryResponse) {
      // Only the reprice response is kept, and the site context argument is not stored. Every
      // forwarding method below dereferences this field, and the constructor does no null check,
      // so a null response surfaces only when one of those methods is called.
      m_repriceItineraryResponse = repriceItineraryResponse;   
   }
   
   /**
    * Method getCurrentRecommendationIndex.
    * @return int
    * @see RebookTripListResponse#getCurrentRecommendationIndex()
    */
   public int getCurrentRecommendationIndex()
   {
      // Starts at 0 and changes only through setCurrentRecommendationIndex.
      // isNotFaredAtRequestedPassengerType also reads this value as the recommendation position it
      // passes to the wrapped response.
      return m_currentRecommendationIndex;  
   }
   
   /**
    * Method getCurrentRecommendedSegmentIndex.
    * @return int
    * @see RebookTripListResponse#getCurrentRecommendedSegmentIndex()
    */
   public int getCurrentRecommendedSegmentIndex()
   {

      // Returns the cursor value stored by setCurrentRecommendedSegmentIndex, which is 0 until it
      // is set. No forwarding method in this class reads it.
      return m_currentRecommendedSegmentIndex;
   
   }
   
   /**
    * Method getCurrentFlightSegmentIndex.
    * @return int
    * @see RebookTripListResponse#getCurrentFlightSegmentIndex()
    */
   public int getCurrentFlightSegmentIndex()
   {
      // Returns the cursor value stored by setCurrentFlightSegmentIndex, which is 0 until it is
      // set. No forwarding method in this class reads it.
      return m_currentFlightSegmentIndex;
   }

   /**
    * Method getCurrentTravellerIndex.
    * @return int
    * @see RebookTripListResponse#getCurrentTravellerIndex()
    */
   public int getCurrentTravellerIndex()
   {
   
      // The field is declared further down the class. Java allows instance fields to be referenced
      // from methods regardless of where they are declared, so this compiles and returns 0 until
      // setCurrentTravellerIndex is called.
      return m_currentTravellerIndex;
   
   }
   
   
   /**
    * Method getCurrentInfantParentIndex.
    * @return int
    * @see RebookTripListResponse#getCurrentInfantParentIndex()
    */
   public int getCurrentInfantParentIndex()
   {
   
      // Returns the value stored by setCurrentInfantParentIndex, which is 0 until it is set.
      // Nothing else in this class consults it.
      return m_currentInfantParentIndex;
   
   }
   
   /**
    * Method isCurrentTravellerAnInfant.
    * @return boolean
    * @see RebookTripListResponse#isCurrentTravellerAnInfant()
    */
   public boolean isCurrentTravellerAnInfant()
   {
      // A plain flag held for callers. The infant accessors further down return null whatever this
      // flag holds.
      return m_isCurrentTravellerAnInfant;
   }

   /**
    * Stores the flag as given and does no validation. It has no effect on any other value this
    * class returns.
    */
   public void setIsCurrentTravellerAnInfant( boolean isInfant)
   {
      m_isCurrentTravellerAnInfant = isInfant;
   }
   
   /**
    * @param currentRecommendationIndex The currentRecommendationIndex to set.
    */
   public void setCurrentRecommendationIndex( int currentRecommendationIndex )
   {
      // Stored without a range check. The value feeds the discount check in
      // isNotFaredAtRequestedPassengerType, so an index the wrapped response does not know is
      // passed straight through to it.
      m_currentRecommendationIndex = currentRecommendationIndex;
   }

   /**
    * @param currentRecommendedSegmentIndex The currentRecommendedSegmentIndex to set.
    */
   public void setCurrentRecommendedSegmentIndex( int currentRecommendedSegmentIndex )
   {
      // Stored without a range check. No other method of this class uses it.
      m_currentRecommendedSegmentIndex = currentRecommendedSegmentIndex;
   }

   /**
    * @param currentFlightSegmentIndex The currentFlightSegmentIndex to set.
    */
   public void setCurrentFlightSegmentIndex( int currentFlightSegmentIndex )
   {
      // Stored without a range check. No other method of this class uses it.
      m_currentFlightSegmentIndex = currentFlightSegmentIndex;
   }
   
   /**
    * @param currentTravellerIndex The currentTravellerIndex to set.
    */
   public void setCurrentTravellerIndex( int currentTravellerIndex )
   {
      // Stored without a range check. The no-argument isNotFaredAtRequestedPassengerType passes it
      // as the ticket image position to the wrapped response.
      m_currentTravellerIndex = currentTravellerIndex;
   }
   
   /**
    * @param parentIndex The currentInfantParentIndex to set.
    */
   public void setCurrentInfantParentIndex( int parentIndex )
   {
      // Stored as given. Only getCurrentInfantParentIndex reads it back.
      m_currentInfantParentIndex = parentIndex;
   }
   
 
   

/* (non-Javadoc)
 * @see RebookTripListResponse#getNumberOfRecommendations()
 */
public int getNumberOfRecommendations() {
	// A repricing result is exposed as exactly one recommendation, so callers iterating
	// recommendations visit index 0 only.
	return 1;
}

/**
 * These two cursor fields follow the same rules as the ones declared at the top of the class: they
 * start at 0 and change only through their setters.
 */
private int m_currentTravellerIndex                   = 0;
private int m_currentInfantParentIndex                = 0;



/**
 * Forwards the ticket image index unchanged. The wrapped response supplies the value as a float,
 * unlike most other amounts here, which are double or BigDecimal.
 */
public float getPassengerGrandTotalReissueAmount(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getGrandTotalReissueAmount(ticketImageIndex);
}

public String getPassengerGrandTotalReissueCurrency(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getGrandTotalReissueCurrency(ticketImageIndex);
}

/**
 * -1 is the sentinel for "no count". A caller looping from 0 while the index is below this value
 * runs zero times.
 */
public int getNumberOfRecommendedSegments(int recommendationIndex)
{
    // Not available for fare repricing
    return -1;
}

/**
 * The recommendedSegmentIndex argument is ignored. The first argument becomes the only index
 * passed to the wrapped response.
 */
public int getNumberOfFlightSegments(int recommendationIndex, int recommendedSegmentIndex)
{
    return m_repriceItineraryResponse.getNumberOfFlightSegments(recommendationIndex);
}

public Double getPassengerTaxAmount(int recommendationIndex, int ticketImageIndex)
{
    // The recommendationIndex argument is dropped, and the tax is looked up by ticket image alone.
    BigDecimal taxAmount = m_repriceItineraryResponse.getPassengerTaxAmount(ticketImageIndex);
    // A missing tax stays null rather than becoming -1. For example, a BigDecimal of 12.30 becomes
    // the Double 12.3.
    return taxAmount != null ? new Double(taxAmount.doubleValue()) : null;
}

public Boolean isNotFaredAtRequestedPassengerType(int ticketImageIndex)
{
    // Returns the negation of the discount flag. The recommendation position comes from the stored
    // cursor, not from any argument. If a discount was applied for ticket image 2, the result is
    // Boolean.FALSE.
    return Boolean.valueOf(!m_repriceItineraryResponse.fareDiscountHasBeenApplied(ticketImageIndex, m_currentRecommendationIndex));
}

public Boolean isNotFaredAtRequestedPassengerType()
{
    // Uses the stored traveller cursor in the ticket image position. For example, after
    // setCurrentTravellerIndex(1) and setCurrentRecommendationIndex(0), the wrapped response is
    // asked about (1, 0).
    return Boolean.valueOf(!m_repriceItineraryResponse.fareDiscountHasBeenApplied(m_currentTravellerIndex, m_currentRecommendationIndex));
}

public double getPassengerGSTAmount(int recommendationIndex, int ticketImageIndex)
{
  BigDecimal gstAmount = m_repriceItineraryResponse.getPassengerGSTAmount(ticketImageIndex);
  // A null GST amount becomes -1, so callers cannot tell a missing amount from a real value of -1.
  return gstAmount != null ? gstAmount.doubleValue() : -1;
}

/**
 * Both amounts are read first so the currencies can be compared. The base fare and tax amounts are
 * unboxed without a null check before that comparison.
 */
public Double getPassengerTotalFareAmount(int recommendationIndex, int ticketImageIndex)
{
    // Get These Values to check if the Fare & Tax are in the same currency
   Double  passengerBaseFareAmount 		= new Double(m_repriceItineraryResponse.getPassengerBaseFareAmount(ticketImageIndex).doubleValue());
   String  passengerBaseFareCurrency 	= m_repriceItineraryResponse.getPassengerBaseFareCurrency(ticketImageIndex);
   Double  passengerTaxAmount 	   		= new Double(m_repriceItineraryResponse.getPassengerTaxAmount(ticketImageIndex).doubleValue());
   // The tax currency lookup also takes the recommendation index, while the base fare currency
   // lookup above uses the ticket image index only.
   String  passengerTaxCurrency     	= m_repriceItineraryResponse.getTaxCurrency(ticketImageIndex, recommendationIndex);
   
   // The comparison ignores case, so "eur" and "EUR" count as the same currency.
   // passengerBaseFareCurrency must be non-null for this call.
   if(!passengerBaseFareCurrency.equalsIgnoreCase(passengerTaxCurrency))
   {
		      // When the currencies differ, the two amounts cannot be added. The precomputed new
		      // total from the wrapped response is used instead.
		      return new Double(m_repriceItineraryResponse.getNewTotalAmount(ticketImageIndex, recommendationIndex));
   }
   else
   {
			   // As The Fare And Tax Have the same Currency We Can Add Them At No Cost
		       return new Double(passengerBaseFareAmount.doubleValue() + passengerTaxAmount.doubleValue());
   }
      
}

public double getPassengerBaseFareAmount(int recommendationIndex, int ticketImageIndex)
{
   // Both index arguments are accepted, but only the ticket image index reaches the wrapped
   // response.
   BigDecimal baseFareAmount = m_repriceItineraryResponse.getPassengerBaseFareAmount(ticketImageIndex);
   if( baseFareAmount != null )
   {
      return baseFareAmount.doubleValue();
   }
   else
   {
      // -1 marks a missing base fare, matching the GST and tax detail accessors.
      return -1;
   }
}

public String getPassengerBaseFareCurrency(int recommendationIndex, int ticketImageIndex)
{
    return m_repriceItineraryResponse.getPassengerBaseFareCurrency(ticketImageIndex);
}

public double getPassengerUpgradeAmount(int recommendationIndex, int ticketImageIndex)
{
   // The recommendation index is dropped, and the upgrade amount is looked up per ticket image
   // only.
   return m_repriceItineraryResponse.getUpgradeAmount(ticketImageIndex);
}

/**
 * The traveller index goes in the first position of every lookup, and the second position is fixed
 * at 0.
 */
public double getPassengerOldTotalFareAmount(int travellerIndex)
{
	// Get These Values to check if the Fare & Tax are in the same currency
   double  oldBaseFareAmount 		= m_repriceItineraryResponse.getOldBaseFareAmount(travellerIndex,0);
   double  oldTaxAmount 	   		= m_repriceItineraryResponse.getOldTaxAmount(travellerIndex,0);
   String  oldBaseFareCurrency 		= m_repriceItineraryResponse.getOldBaseFareCurrency(travellerIndex,0);
   String  oldTaxCurrency     		= m_repriceItineraryResponse.getOldTaxCurrency(travellerIndex,0);
   
   // The currency comparison ignores case, as in getPassengerTotalFareAmount. oldBaseFareCurrency
   // must not be null.
   if(!oldBaseFareCurrency.equalsIgnoreCase(oldTaxCurrency))
   {
	      // When the old fare and tax currencies differ, the old total comes straight from the
	      // wrapped response. Example: an old base of 200 in GBP with old tax in EUR returns
	      // getOldTotalAmount(travellerIndex).
	      return m_repriceItineraryResponse.getOldTotalAmount(travellerIndex);
   }
   else
   {
		   // As The Fare And Tax Have the same Currency We Can Add Them At No Cost
	       return oldBaseFareAmount + oldTaxAmount;
   }
}

public double getPassengerOldBaseFareAmount(int travellerIndex)
{
    // The same (travellerIndex, 0) pair is used as in getPassengerOldTotalFareAmount, so these
    // accessors read the same old fare row.
    return m_repriceItineraryResponse.getOldBaseFareAmount(travellerIndex,0);
}

public String getPassengerOldBaseFareCurrency(int travellerIndex)
{
    // Uses the same fixed second index 0 as the other old-fare accessors.
    return m_repriceItineraryResponse.getOldBaseFareCurrency(travellerIndex,0);
}

public double getPassengerOldTaxAmount(int travellerIndex)
{
    // Uses the same fixed second index 0 as the other old-fare accessors.
    return m_repriceItineraryResponse.getOldTaxAmount(travellerIndex,0);
}

public int getSegmentReferenceTattoo(int recommendationIndex, int flightSegmentIndex)
{
    // The first argument is fixed at 0. The caller's recommendation and flight segment indexes
    // follow it in order.
    return m_repriceItineraryResponse.getSegmentReferenceTattoo(
            0,
            recommendationIndex,
            flightSegmentIndex);
}

public String getPassengerClassOfService(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    // The recommendationIndex argument is dropped. The remaining three indexes are forwarded in
    // their original order. The same shape is used for fare basis, ticket designator, NVB/NVA
    // dates and baggage allowance below.
    return m_repriceItineraryResponse.getPassengerClassOfService(
            ticketImageIndex,
            recommendedSegmentIndex,
            flightSegmentIndex);
}

public String getPassengerCabin(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    // No cabin is exposed for a repricing, so null is returned for every index combination.
    return null;
}

public String getPassengerType(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getPassengerFareType(int ticketImageIndex, int recommendationIndex)
{
    // The wrapped response gives the fare type as an int, and the recommendation index plays no
    // part in the lookup.
    int passengerFareType = m_repriceItineraryResponse.getPassengerFareType(ticketImageIndex);
    
    // Maps the numeric fare type to the text code used by the trip list interface. For example, 8
    // yields "RCP" and 10 yields "RDP".
    switch (passengerFareType)
    {
        case 2: 
            return "RP"; 
        case 3: 
            return "RN";
        case 4: 
            return "RV";
        case 5: 
            return "RC"; 
        case 7: 
            return "RA"; 
        case 8: 
            return "RCP"; 
        case 9: 
            return "RD";
        case 10: 
            return "RDP";
    }
    
    // Codes without a case, such as 1, 6 or anything above 10, fall through to null.
    return null;
}


public String getPassengerFareBasis(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return m_repriceItineraryResponse.getPassengerFareBasis(
           ticketImageIndex,
           recommendedSegmentIndex,
           flightSegmentIndex);
}

public String getPassengerTicketDesignator(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
	return m_repriceItineraryResponse.getPassengerTicketDesignator(
	        ticketImageIndex,
	        recommendedSegmentIndex,
	        flightSegmentIndex);
}

public String getPassengerConnexionType( int ticketImageIndex, int flightSegmentIndex)
{
	// This accessor takes no recommendation index, and both arguments pass straight through.
	return m_repriceItineraryResponse.getPassengerConnexionType(ticketImageIndex,flightSegmentIndex);
}

/**
 * null is returned for every argument, as the existing comment states. Callers must handle a
 * missing corporate code.
 */
public String getPassengerCorporateCode(int recommendationIndex, int ticketImageIndex)
{
    // No Corporate Code For A Repricing
    return null;
}

public String getPassengerSoldTicketedIndicator(int ticketImageIndex, int recommendationIndex)
{
    // Not valid for repricing
    return null;
}

public String getPassengerServiceFeeCurrency(int recommendationIndex, int ticketImageIndex)
{
    return null;
}

public double getPassengerServiceFeeAmount(int recommendationIndex, int ticketImageIndex)
{
    // -1 here, and null for the currency just above, mean no service fee is reported.
    return -1;
}

public String getPassengerCreditCardSurchargeCurrency(int recommendationIndex, int ticketImageIndex)
{
    return null;
}

public double getPassengerCreditCardSurchargeAmount(int recommendationIndex, int ticketImageIndex)
{
    // The credit card surcharge follows the same convention as the service fee: -1 for the amount,
    // and null for the currency.
    return -1;
}

public String getNvbDate(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    // The dates come back as strings exactly as the wrapped response holds them. The
    // recommendation index is dropped.
    return m_repriceItineraryResponse.getNvbDate(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
}

public String getNvaDate(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return m_repriceItineraryResponse.getNvaDate(ticketImageIndex, recommendedSegmentIndex, flightSegmentIndex);
}

public String getPassengerBaggageAllowance(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex )
{
    return m_repriceItineraryResponse.getBaggageAllowance(
            ticketImageIndex,
            recommendedSegmentIndex,
            flightSegmentIndex);
}

public Date getPassengerLastTicketDate(int recommendationIndex, int ticketImageIndex)
{
    // The raw last ticket date string is read per ticket image, and the recommendation index is
    // ignored.
    String lastTicketDate =  m_repriceItineraryResponse.getLastTicketDate(ticketImageIndex);
    
    // Parsing is left to LastTicketDateTool. This class adds no handling of its own for null or
    // badly formed strings.
    return LastTicketDateTool.convertLastTicketDate(lastTicketDate);

}

public boolean getPassengerFamilyFareIndicator(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    // A fixed false is returned, whatever the indexes.
    return false;
}
public boolean getETicketFareIndicator(int ticketImageIndex)
{
    // Every ticket image is reported as an electronic ticket fare.
    return true;
}

public String getFareLineNumber(int fareIndex)
{
   // The fare index is handed to getFareId as a ticket image index, and the int id is turned into
   // text. For example, an id of 3 becomes "3".
   return String.valueOf(m_repriceItineraryResponse.getFareId(fareIndex));
}


public String getFareBasis(int fareIndex)
{
	return null;
}


public String getAssociatedPassengers(int fareIndex)
{
	return null;
}

public String getDiscValue(int fareIndex)
{
	return null;
}

public int getNumberOfFares()
{
	// -1 is the no-count sentinel, so loops over fares using this count do not run.
	return -1;
}

public Double getInfantTaxAmount(int recommendationIndex, int ticketImageIndex)
{
    // No infant pricing is exposed. Every infant accessor from here down returns null, whatever
    // isCurrentTravellerAnInfant holds.
    return null;
}

public Double getInfantTotalFareAmount(int recommendationIndex, int ticketImageIndex)
{
    return null;
}

public String getInfantClassOfService(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    // Not Yet Implemented
    return null;
}

public String getInfantCabin(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getInfantType(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}


public String getInfantFareType(int ticketImageIndex, int recommendationIndex)
{
    return null;
}


public String getInfantFareBasis(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    // Not Yet Implemented
    return null;
}

public String getInfantSoldTicketedIndicator(int ticketImageIndex, int recommendationIndex)
{
    // Not valid for infants
    return null;
}

public String getInfantBaggageAllowance(int ticketImageIndex, int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    // Not Yet Implemented
    return null;
}

public Date getInfantLastTicketDate(int recommendationIndex, int ticketImageIndex)
{
    return null;
}

/**
 * Flight details such as airline, airports, terminals and dates are not carried by this adapter.
 * They all return null, and their counts return -1.
 */
public String getAirline(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}
public String getAircraftType(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getJointAirline(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getJointAirlineFreeText(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getFlightNumber(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getDepartureAirport(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}
public String getDepartureTerminal(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getArrivalAirport(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getArrivalTerminal(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getLastSeatAvailable(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public String getLevelOfAccess(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public Date getDepartureDate(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public Date getArrivalDate(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return null;
}

public int getNumberOfIntermediateStops(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    // The counts for stops, gauge changes, elapsed time and code share indicators use -1 as the
    // sentinel.
    return -1;
}

public int getNumberOfChangeOfGaugeSegments(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return -1;
}

public int getElapsedFlyingTime(int recommendationIndex, int recommendedSegmentIndex)
{
    return -1;
}
public String getCodeShareAndElectronicTicket(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex, int codeShareIndicatorIndex)
{
    return null;
}

public int getNumberOfCodeShareIndicators(int recommendationIndex, int recommendedSegmentIndex, int flightSegmentIndex)
{
    return -1;
}

public String getCurrencyCode()
{
    // Takes the reissue currency at position (0, 0), the same source getReissueCurrencyCode uses
    // with a recommendation index of 0.
    return m_repriceItineraryResponse.getReissueCurrency(0, 0);
}

public String getFareCalculationLegalAmount(int ticketImageIndex)
{
    return null;
}

public String getFareCalculationLegalCurrency(int ticketImageIndex)
{
    return null;
}

public String getEndorseMessage(int ticketImageIndex)
{
    // The endorsement text is forwarded per ticket image without change.
    return m_repriceItineraryResponse.getEndorsementMessage(ticketImageIndex);
}

public String getFareCalculationRawResponse(int ticketImageIndex)
{
    // The raw texts for fare calculation and waiver come straight from the wrapped response.
    return m_repriceItineraryResponse.getFareCalculationRawResponse(ticketImageIndex);
}

public String getWaiverRawResponse(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getWaiverRawResponse(ticketImageIndex);
}
public String getFareTaxRawResponse(int ticketImageIndex)
{
    // Raw fare tax data is not exposed. The text is null, and the count further down is -1.
    return null;
}
public String getFareTaxRawAmount(int ticketImageIndex, int p_rawTaxIndex)
{
    // Not Yet Implemented
    return null;
}
public String getFareTaxRawCode(int ticketImageIndex, int p_rawTaxIndex)
{
    // Not Yet Implemented
    return null;
}
public int getNumberOfRawFareTaxes(int ticketImageIndex)
{
    // Not Yet Implemented
    return -1;    
}


public boolean isSplitPnr(int recommendationIndex)
{
    // A repricing is never reported as split across records, and never as needing a repeated
    // transaction.
    return false;
}

public boolean isRepeatTransactionNeeded()
{
    return false;
}

public int getTicketImageIndex(String name, String firstName, String type, int displayNumber)
{
	// Name and first name are ignored. The ticket image is found by passenger type and display
	// number only.
	return m_repriceItineraryResponse.getTicketImageIndex(type,displayNumber);
}

public int getTicketImageIndex(String name, String firstName, String title, String type, int displayNumber)
{
	// Like the overload above, this ignores name, first name and title. Both overloads therefore
	// give the same index for the same type and display number.
	return m_repriceItineraryResponse.getTicketImageIndex(type,displayNumber);
}

public ArrayList getUniqueRecommendations()
{
    // No list of unique recommendations is built, and callers receive null rather than an empty
    // list.
    return null;
}

public boolean isBackupSent()
{
    return false;
}

/* (non-Javadoc)
 * @see RebookTripListResponse#addCrypticCommand(java.lang.String)
 */
public void addCrypticCommand(String crypticCommand) {
    // No Implementations
}

/* (non-Javadoc)
 * @see RebookTripListResponse#getCrypticCommand(int)
 */
public String getCrypticCommand(int commandIndex) {
    // No Implementations
    return null;
}

/* (non-Javadoc)
 * @see RebookTripListResponse#getNumberOfCrypticCommands()
 */
public int getNumberOfCrypticCommands() {
    // No Implementations
    return 0;
}

public boolean hasMessage(int type) {
	// All message queries here pass straight to the wrapped response, so its messages are the only
	// ones this adapter reports.
	return m_repriceItineraryResponse.hasMessage(type);
}

public boolean hasMessage(int type, int code) {
	return m_repriceItineraryResponse.hasMessage(type, code);
}

public com.dalrotia.ocg.standard.access.Message getMessageStatus() {
	return m_repriceItineraryResponse.getMessageStatus();
}

public com.dalrotia.ocg.standard.access.Message[] getMessagesStatus() {
	return m_repriceItineraryResponse.getMessagesStatus();
}

public com.dalrotia.ocg.standard.access.Message[] getMessagesStatus(
		int type) {
	return m_repriceItineraryResponse.getMessagesStatus(type);
}

public com.dalrotia.ocg.standard.access.Message[] getMessagesStatus(
		int type, int code) {
	return m_repriceItineraryResponse.getMessagesStatus(type, code);
}




public int getNumberOfTaxDetails(int ticketImageIndex)
{
    // The tax detail count is forwarded per ticket image. It bounds the taxDetailIndex values used
    // by the tax detail accessors below.
    return m_repriceItineraryResponse.getNumberOfTaxDetails(ticketImageIndex);
}

/**
 * getTaxNature is called twice with the same indexes. A non-null, non-empty nature means the ISO
 * country is returned as the code, and the nature itself comes back from getTaxDetailSubCode.
 */
public String getTaxDetailCode(int ticketImageIndex, int taxDetailIndex)
{
   // Do we have a nature code ?
   if(m_repriceItineraryResponse.getTaxNature(ticketImageIndex, taxDetailIndex) != null && 
		   m_repriceItineraryResponse.getTaxNature(ticketImageIndex, taxDetailIndex).length()>0 )
   {
		   // In that case, we want the ISO country
		   return m_repriceItineraryResponse.getTaxIsoCountry(ticketImageIndex, taxDetailIndex);
   }
   else
   {
	   // Reached when the nature is null or has length 0. The plain tax detail code is then used.
	   return m_repriceItineraryResponse.getTaxDetailCode(ticketImageIndex, taxDetailIndex);
   }
}

public String getTaxDetailSubCode(int ticketImageIndex, int taxDetailIndex)
{
	// Returns the nature that getTaxDetailCode tests. A caller pairing code and sub code sees
	// either (ISO country, nature) or (detail code, null or empty).
	return m_repriceItineraryResponse.getTaxNature(ticketImageIndex, taxDetailIndex);
}

public String getTaxDetailStatus(int ticketImageIndex, int taxDetailIndex)
{
    return null;
}

public String getTaxDetailCurrency(int ticketImageIndex, int taxDetailIndex)
{
    // The currency is forwarded as is. No conversion or case change is applied.
    return m_repriceItineraryResponse.getTaxDetailCurrency(ticketImageIndex, taxDetailIndex);
}

public double getTaxDetailValue(int ticketImageIndex, int taxDetailIndex)
{
    BigDecimal taxDetailValue = m_repriceItineraryResponse.getTaxDetailValue(ticketImageIndex, taxDetailIndex);
    // Like the GST and base fare accessors, this returns -1 when the wrapped response has no
    // value.
    return taxDetailValue != null ? taxDetailValue.doubleValue() : -1;
}

public String getFareCalculationAmount(int ticketImageIndex)
{
    // Fare calculation amounts, currency and exchange rates are not carried over from the
    // repricing, so null is returned.
    return null;
}

public String getFareCalculationAmountInSellingCurrency(int ticketImageIndex)
{
    return null;
}

public String getFareCalculationCurrency(int ticketImageIndex)
{
    return null;
}

public String getFareCalculationRateOfExchange(int ticketImageIndex)
{
    return null;
}

public String getFareCalculationBankSellingRate(int ticketImageIndex)
{
    return null;
}

public int getNumberOfFareComponents(int ticketImageIndex)
{
    // Fare components are reported as absent: the count is -1, and every component getter returns
    // null.
    return -1;
}
public String getFareComponentAmount(int ticketImageIndex, int fareComponentIndex)
{
    return null;
}
public String getFareComponentLocationFrom(int ticketImageIndex, int fareComponentIndex)
{
    return null;    
}
public String getFareComponentLocationTo(int ticketImageIndex, int fareComponentIndex)
{
    return null;    
}

public int getNumberOfFareComponentSegments(int ticketImageIndex, int fareComponentIndex)
{
    return -1;    
}

public String getFareComponentSegmentLocationFrom(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
{
    return null;    
}

public String getFareComponentSegmentLocationTo(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
{
    return null;    
}

public String getFareComponentSegmentAirlineCode(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
{
    return null;    
}

public String getFareComponentSegmentIndicator(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
{
    return null;    
}

public String getFareComponentSegmentSurchargeAmount(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex, int fareComponentSegmentSurchargeIndex)
{
    return null;    
}

public int getNumberOfFareComponentSegmentSurcharges(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
{
    return -1;    
}
public String getFareCalculationAdditionalItemAmount(int ticketImageIndex, int additionalItemIndex)
{
    return null;    
}

public String getFareCalculationAdditionalItemCode(int ticketImageIndex, int additionalItemIndex)
{
    return null;    
}

public String getFareCalculationIataCheckAmount(int ticketImageIndex, int iataCheckIndex)
{
    return null;    
}

public String getFareCalculationIataCheckCode(int ticketImageIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareCalculationIataCheckLocation(int ticketImageIndex, int cpmIataCheckIndex)
{
    return null;    
}
public String getFareCalculationIataCheckLocationFrom(int ticketImageIndex, int iataCheckIndex)
{
    return null;    
}

public String getFareCalculationIataCheckLocationTo(int ticketImageIndex, int iataCheckIndex)
{
    return null;    
}

public int getNumberOfFareCalculationSpecialCharges(int ticketImageIndex)
{
	// Special charges are the one fare calculation list this adapter forwards, and this count
	// bounds surchargeIndex for the three accessors that follow.
	return 	m_repriceItineraryResponse.getNumberOfFareCalculationSpecialCharges(ticketImageIndex);
}

public String getFareCalculationSpecialChargeAmount(int ticketImageIndex, int surchargeIndex)
{
	// The amount becomes text through toString. This relies on the wrapped response returning a
	// non-null object for each in-range index.
	return m_repriceItineraryResponse.getFareCalculationSpecialChargeAmount(ticketImageIndex, surchargeIndex).toString();
}

public String getFareCalculationSpecialChargeCode(int ticketImageIndex, int surchargeIndex)
{
	 return 	m_repriceItineraryResponse.getFareCalculationSpecialChargeCode(ticketImageIndex, surchargeIndex);
}
public String getFareCalculationSpecialChargeLocation(int ticketImageIndex, int surchargeIndex)
{
	return 	m_repriceItineraryResponse.getFareCalculationSpecialChargeLocation(ticketImageIndex, surchargeIndex);
}

public String getFareCalculationSurchargeAmount(int ticketImageIndex, int surchargeIndex)
{
    // Ordinary fare calculation surcharges are distinct from the special charges above and are not
    // exposed.
    return null;    
}
public String getFareCalculationSurchargeCode(int ticketImageIndex, int surchargeIndex)
{
    return null;    
}
public String getFareComponentClassDifferentialAmount(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex)
{
    return null;    
}
public String getFareComponentClassDifferentialFrom(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex)
{
    return null;    
}
public String getFareComponentClassDifferentialIataCheckAmount(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareComponentClassDifferentialIataCheckCode(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareComponentClassDifferentialIataCheckLocationFrom(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareComponentClassDifferentialIataCheckLocationTo(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareComponentClassDifferentialTo(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex)
{
    return null;    
}
public String getFareComponentExtraMileageAllowance(int ticketImageIndex, int fareComponentIndex)
{
    return null;    
}
public String getFareComponentExtraMileageSurcharge(int ticketImageIndex, int fareComponentIndex)
{
    return null;    
}
public String getFareComponentIataCheckAmount(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareComponentIataCheckCode(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareComponentIataCheckLocationFrom(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareComponentIataCheckLocationTo(int ticketImageIndex, int fareComponentIndex, int iataCheckIndex)
{
    return null;    
}
public String getFareComponentMaximumPermittedMileage(int ticketImageIndex, int fareComponentIndex)
{
    return null;    
}
public char getFareComponentMileageExceptionCode(int ticketImageIndex, int fareComponentIndex, int mileageExceptionIndex)
{
    // A space character is the empty value for this char-typed accessor, because a char cannot be
    // null.
    return ' ';    
}
public String getFareComponentMileageExceptionLocation(int ticketImageIndex, int fareComponentIndex, int mileageExceptionIndex)
{
    return null;    
}
public String getFareComponentSegmentSideTripIndicator(int ticketImageIndex, int fareComponentIndex, int fareComponentSegmentIndex)
{
    return null;    
}
public String getFareComponentTicketedPointMileage(int ticketImageIndex, int fareComponentIndex)
{
    return null;    
}
public int getNumberOfFareCalculationAdditionalItems(int ticketImageIndex)
{
    // The counts for additional items, checks, surcharges, class differentials and mileage
    // exceptions all use the -1 sentinel.
    return -1;    
}
public int getNumberOfFareCalculationIataChecks(int ticketImageIndex)
{
    return -1;    
}
public int getNumberOfFareCalculationSurcharges(int ticketImageIndex)
{
    return -1;    
}
public int getNumberOfFareComponentClassDifferentialIataChecks(int ticketImageIndex, int fareComponentIndex, int classDifferentialIndex)
{
    return -1;    
}
public int getNumberOfFareComponentClassDifferentials(int ticketImageIndex, int fareComponentIndex)
{
    return -1;    
}
public int getNumberOfFareComponentIataChecks(int ticketImageIndex, int fareComponentIndex)
{
    return -1;    
}
public int getNumberOfFareComponentMileageExceptions(int ticketImageIndex, int fareComponentIndex)
{
    return -1;    
}
public String getStopoverSurchargeLocation(int ticketImageIndex, int stopoverSurchargeIndex)
{
    return null;    
}
public Integer getStopoverSurchargeNumberOfStopovers(int ticketImageIndex, int stopoverSurchargeIndex)
{
    return null;    
}
public String getSurchargeLocationFrom(int ticketImageIndex, int surchargeIndex)
{
    return null;    
}
public String getSurchargeLocationTo(int ticketImageIndex, int surchargeIndex)
{
    return null;    
}
public boolean isFareCalculationIataCheckOnSingleLocation(int ticketImageIndex, int iataCheckIndex)
{
    return false;    
}
public boolean isFareComponentFromMileageFare(int ticketImageIndex, int fareComponentIndex)
{
    return false;    
}
public boolean isStopoverSurchargeOnSpecificLocation(int ticketImageIndex, int stopoverSurchargeIndex)
{
    return false;    
}

public int getNumberOfDigitsInAmounts()
{
    // The digit count comes from the wrapped response. Callers can use it when formatting the
    // amounts returned here.
    return m_repriceItineraryResponse.getNumberOfDigitsInAmounts();
}

public int getNumberOfFareInfo(int ticketImageIndex, int recommendationIndex)
{
	// A fixed count of 1 is reported, whatever the indexes.
	return 1;    
}

public String getFareInfoFareBasis(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
{
    return null;    
}
public String getFareInfoAirline(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
{
    return null;    
}
public String getFareInfoDepartureDate(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
{
    return null;    
}
public String getFareInfoDepartureCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
{
    return null;    
}
public String getFareInfoArrivalCode(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
{
    return null;    
}

public int getNumberOfFareInfoRelatedSegment(int ticketImageIndex, int recommendationIndex, int fareInfoIndex)
{
    return -1;    
}

public String getFareInfoSegmentIdRef(int ticketImageIndex, int recommendationIndex, int fareInfoIndex, int relatedSegmentIndex)
{
    return null;    
}


public Double getPassengerTotalRefundedFareAmount(int recommendationIndex, int ticketImageIndex)
{
	// The residual value is used as the refunded fare amount. The wrapped call takes the ticket
	// image index first, so the arguments are swapped on the way through.
	return m_repriceItineraryResponse.getResidualValue(ticketImageIndex, recommendationIndex);

}


public Double getPassengerTotalRefundedTaxAmount(int recommendationIndex, int ticketImageIndex)
{
    // Refunded tax details are not broken down. The total is null, the count is -1, and each item
    // is -1 or null.
    return null;
}


public int getNumberOfPassengerRefundedTaxes(int recommendationIndex, int ticketImageIndex)
{
    return -1;
}

public double getPassengerRefundedTaxAmount(int recommendationIndex, int ticketImageIndex, int taxIndex)
{
    return -1;
}

public String getPassengerRefundedTaxCode(int recommendationIndex, int ticketImageIndex, int taxIndex)
{
    return null;
}

public String getPassengerRefundedTaxStatus(int recommendationIndex, int ticketImageIndex, int taxIndex)
{
    return null;
}

public String getPassengerTaxReissueStatus(int ticketImageIndex, int taxIndex)
{
	// Forwarded per ticket image and tax index. The refunded and collected tax status accessors
	// around it return null instead.
	return m_repriceItineraryResponse.getTaxReissueStatus(ticketImageIndex, taxIndex);
}


public Double getPassengerTotalCollectedFareAmount(int recommendationIndex, int ticketImageIndex)
{
	// The TST additional collection serves as the total collected fare, with ticket image and
	// recommendation swapped into the wrapped order.
	return m_repriceItineraryResponse.getTSTAdditionalColection(ticketImageIndex, recommendationIndex);
}

public double getPassengerTotalAdditionalCollectedFareAmount(int recommendationIndex, int ticketImageIndex)
{
    // The additional collected amount uses the same swapped argument order as the collected fare
    // above.
    return m_repriceItineraryResponse.getTotalAdditionalColection(ticketImageIndex, recommendationIndex);
}


public Double getPassengerTotalCollectedTaxAmount(int recommendationIndex, int ticketImageIndex)
{
    return null;
}

public int getNumberOfPassengerCollectedTaxes(int recommendationIndex, int ticketImageIndex)
{
    return -1;
}

public double getPassengerCollectedTaxAmount(int recommendationIndex, int ticketImageIndex, int taxIndex)
{
    return -1;
}

public String getPassengerCollectedTaxCode(int recommendationIndex, int ticketImageIndex, int taxIndex)
{
    return null;
}

public String getPassengerCollectedTaxStatus(int recommendationIndex, int ticketImageIndex, int taxIndex)
{
    return null;
}

public double getPassengerRebookFeeAmount(int recommendationIndex, int ticketImageIndex)
{
    // The penalty amount is exposed as the rebook fee, again with the ticket image index first for
    // the wrapped call.
    return m_repriceItineraryResponse.getPenaltyAmount(ticketImageIndex, recommendationIndex);
}

public double getPassengerNoShowFeeAmount(int recommendationIndex, int ticketImageIndex)
{
    // The no-show fee is forwarded with the same swapped argument order as the penalty.
    return m_repriceItineraryResponse.getNoShowFeeAmount(ticketImageIndex, recommendationIndex);
}

public String getPassengerRebookFeeTaxCode(int ticketImageIndex)
{
    // The tax code of the penalty pairs with getPassengerRebookFeeAmount and is looked up per
    // ticket image only.
    return m_repriceItineraryResponse.getPenaltyTaxCode(ticketImageIndex);
}

public String getPassengerNoShowTaxCode(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getNoShowTaxCode(ticketImageIndex);
}

public double getPassengerTotalFareBalanceAmount(int recommendationIndex, int ticketImageIndex)
{
    // The balance is forwarded as the fare balance. Like the tax balance below, it uses ticket
    // image first, then recommendation.
    return m_repriceItineraryResponse.getBalance(ticketImageIndex, recommendationIndex);
}

public Double getPassengerTotalTaxBalanceAmount(int recommendationIndex, int ticketImageIndex)
{
	return m_repriceItineraryResponse.getTaxBalance(ticketImageIndex, recommendationIndex);
}

public boolean isRevalidation(int recommendationIndex, int ticketImageIndex)
{
    // The revalidation flag comes from the wrapped response, with the two indexes swapped into its
    // order.
    return m_repriceItineraryResponse.isRevalidation(ticketImageIndex, recommendationIndex);
}

public String getIssueCurrencyCode(int recommendationIndex)
{
	// The first position is fixed at 0, so the issue currency is the residual value currency of
	// the first entry for the given recommendation.
	return m_repriceItineraryResponse.getResidualValueCurrency(0, recommendationIndex);
}

public String getReissueCurrencyCode(int recommendationIndex)
{
	// Also fixes the first position at 0. With a recommendation index of 0, this matches
	// getCurrencyCode.
	return m_repriceItineraryResponse.getReissueCurrency(0, recommendationIndex);
}

public Boolean isCancellable(int ticketImageIndex, int recommendationIndex)
{
    // Null, rather than false, means cancellability and modifiability are not known for a
    // repricing.
    return null;
}

public Boolean isModifiable(int ticketImageIndex, int recommendationIndex)
{
    return null;
}

public String getValidatingCarrier()
{
    return null;
}

public double getPassengerNonRefundableTax(int ticketImageIndex, int recommendationIndex)
{
    // Both non-refundable values are forwarded in their declared order, ticket image first,
    // without swapping.
    return m_repriceItineraryResponse.getNonRefundableTax(ticketImageIndex, recommendationIndex);
}

public double getPassengerNonRefundableAmount(int ticketImageIndex, int recommendationIndex)
{
    return m_repriceItineraryResponse.getNonRefundableAmount(ticketImageIndex, recommendationIndex);
}

public Float getPassengerNonReusableValue(int ticketImageIndex)
{
    // The non-reusable value comes back as a Float, so it may be null if the wrapped response
    // returns null.
    return m_repriceItineraryResponse.getNonReusableValue(ticketImageIndex);
}

public String getAgentFee(int recommendationIndex, int ticketImageIndex)
{
	return null;
}

public String getPricedPTC(int ticketImageIndex, int fareComponentIndex)
{
	return null;
}

/**
 * OB fee data is not exposed. getNumberOBFees returns 0 below, so loops bounded by it skip these
 * getters.
 */
public String getOBFeeCode(int ticketImageIndex, int obFeeIndex)
{
	return null;
}

public String getOBFeeCommercialName(int ticketImageIndex, int obFeeIndex)
{
	return null;
}

public String getOBFeeCurrency(int ticketImageIndex, int obFeeIndex)
{
	return null;
}

public String getOBFeeValue(int ticketImageIndex, int obFeeIndex)
{
	return null;
}

public String getTotalFareAmountWithTaxesAndFeesInFaringCurrency(int ticketImageIndex)
{
	return null;
}

public int getNumberOBFees(int ticketImageIndex)
{
	// 0 here, unlike the -1 sentinel used by most counts in this class. Both values make a loop
	// from 0 run zero times.
	return 0;
}

public String getOBFeeBinRange(int ticketImageIndex, int obFeeIndex)
{
	return null;
}

public String getMaximumOBFee(int ticketImageIndex)
{
	return null;
}

public boolean isFareCalculationAvailable() {
	// Fixed flags: fare calculation, tax detail and ticket image information are reported as
	// available. The ticket image count itself is -1.
	return true;
}

public boolean isTaxDetailAvailable() {
	return true;
}

public int getNumberOfTicketImages() {
	return -1;
}

public boolean hasTicketImagesInformation() {
	return true;
}

public int getNumberOfWarningInformations(int ticketImageIndex)
{
    // The warning count bounds warningInformationIndex for the four warning accessors below and
    // for the additional text message aliases.
    return m_repriceItineraryResponse.getNumberOfWarningInformations(ticketImageIndex);
}

public String getWarningInformationErrorCode(int ticketImageIndex, int warningInformationIndex)
{
    return m_repriceItineraryResponse.getWarningInformationErrorCode(ticketImageIndex,warningInformationIndex);
}

public String getWarningInformationMessage(int ticketImageIndex, int warningInformationIndex)
{
    return m_repriceItineraryResponse.getWarningInformationMessage(ticketImageIndex,warningInformationIndex);
}

public String getWarningInformationQualifier(int ticketImageIndex, int warningInformationIndex)
{
    return m_repriceItineraryResponse.getWarningInformationQualifier(ticketImageIndex,warningInformationIndex);
}


public String getWarningInformationResponsibleAgency(int ticketImageIndex, int warningInformationIndex)
{
    return m_repriceItineraryResponse.getWarningInformationResponsibleAgency(ticketImageIndex,warningInformationIndex);
}

public int getMilesAmount(int ticketImageIndex)
{
    // The miles figures are forwarded per ticket image, and no recommendation index is involved.
    return m_repriceItineraryResponse.getMilesAmount(ticketImageIndex);
}


public int getMilesBalance(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getMilesBalance(ticketImageIndex);
}


public int getMilesPenalty(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getMilesPenalty(ticketImageIndex);
}


public int getMilesForUpgrade(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getMilesForUpgrade(ticketImageIndex);
}


public int getOldMilesFare(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getOldMilesFare(ticketImageIndex);
}







public int getOldTotalMiles(int ticketImageIndex)
{
    return m_repriceItineraryResponse.getOldTotalMiles(ticketImageIndex);
}

public int getFareId(int ticketImageIndex)
{
	// Returns the same id that getFareLineNumber renders as text.
	return m_repriceItineraryResponse.getFareId(ticketImageIndex);
}

public Integer getPassengerId(String firstName, String lastName,
		String passengerType) {
	return null;
}

public Date getPassengerLastTicketDate(int recommendationIndex,
		int ticketImageIndex, boolean timePrecision) {
	// This overload with time precision returns null. The two-argument overload parses the date
	// through LastTicketDateTool.
	return null;
}

public String getPassengerPrivateFaresOffice(int ticketImageIndex,
		int recommendationIndex) {
	return null;
}

public String getTattooNumber(int recommendationIndex, int recommendedSegmentIndex,
		int flightSegmentIndex) {
	return null;
}

public BigDecimal getPassengerNonDiscountedBaseFareAmount(int recommendationIndex,
		int ticketImageIndex) {
	// The BigDecimal is returned as is, so null passes through without becoming -1.
	return m_repriceItineraryResponse.getPassengerNonDiscountedBaseFareAmount(ticketImageIndex);
}

/**
 * The additional text message accessors are aliases over the warning information. The count, the
 * text (from the message), the type (from the error code), the responsible entity (from the
 * agency) and the qualifier map one to one.
 */
public int getNumberOfAdditionalTextMessages(int ticketImageIndex) {
	return getNumberOfWarningInformations(ticketImageIndex);
}

public String getAdditionalTextMessageText(int ticketImageIndex,
		int messageIdx) {
	// Text is the warning message, so both views return the same string for the same indexes.
	return getWarningInformationMessage(ticketImageIndex, messageIdx);
}

public String getAdditionalTextMessageType(int ticketImageIndex,
		int messageIdx) {
	// Type is the warning error code.
	return getWarningInformationErrorCode(ticketImageIndex, messageIdx);
}

public String getAdditionalTextMessageResponsibleEntity(
		int ticketImageIndex, int messageIdx) {
	// Responsible entity is the warning responsible agency.
	return getWarningInformationResponsibleAgency(ticketImageIndex, messageIdx);
}

public String getAdditionalTextMessageQualifier(int ticketImageIndex,
		int messageIdx) {
	// Qualifier is the warning qualifier.
	return getWarningInformationQualifier(ticketImageIndex, messageIdx);
}

public Integer getConvertedCashAmount(int recommendationIndex, int ticketImageIndex)
{
	return null;
}

public Integer getPassengerMileageAccrualAmount(int recommendationIndex, int ticketImageIndex)
{
	// Mileage accrual is looked up per ticket image, and the recommendation index is dropped.
	return m_repriceItineraryResponse.getPassengerMileageAccrualAmount(ticketImageIndex);
}

public BigDecimal getNonConvertedTotalAmount(int recommendationIndex, int ticketImageIndex)
{
	return null;
}

public BigDecimal getNonConvertedTaxesAmount(int recommendationIndex, int ticketImageIndex)
{
	return null;
}

public BigDecimal getPassengerPTCNonDiscountedAmount(int recommendationIndex, int ticketImageIndex)
{
	// Like the non-discounted base fare, this BigDecimal passes through unchanged, null included.
	return m_repriceItineraryResponse.getPassengerPTCNonDiscountedAmount(ticketImageIndex);
}

public String getFareComponentTicketDesignator(int currentTravellerIndex,
		int fareComponentIndex) {
	return null;
}

public String getFareComponentFareBasis(int currentTravellerIndex, int fareComponentIndex)
{
	return null;
}

public double getPassengerReusableAmount(int recommendationIndex, int ticketImageIndex)
{
	BigDecimal amount = m_repriceItineraryResponse.getPassengerReusableAmount(ticketImageIndex);
	// A null reusable amount becomes -1, the same convention as the refundable amount below.
	return amount != null ? amount.doubleValue() : -1;
}

public double getPassengerRefundableAmount(int recommendationIndex, int ticketImageIndex)
{
	BigDecimal amount = m_repriceItineraryResponse.getPassengerRefundableAmount(ticketImageIndex);
	// Example: a refundable BigDecimal of 55.00 becomes 55.0. A null becomes -1.
	return amount != null ? amount.doubleValue() : -1;
}

public RepricingMilesAndCashTripResponse getMilesAndCashTripResponse(int ticketImageIndex)
{
	// The miles and cash view is taken directly from the wrapped response, per ticket image.
	return m_repriceItineraryResponse.getMilesAndCashTripResponse(ticketImageIndex);	
}
/* (non-Javadoc)
 * @see RebookTripListResponse#getPricingSource(int)
 */
public String getPricingSource(int ticketImageIndex) {
	// No pricing source is reported for any ticket image.
	return null;
}

/* (non-Javadoc)
 * @see RebookTripListResponse#setListTravellerIdsIntoSegmentData(com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData)
 */
public void setListTravellerIdsIntoSegmentData(TicketSegmentData ticketSegmentData) {
	// Not implemented
}

public int getNumberFareComponentDetailsGroup(int ticketImageIndex) {

	// Fare family details are reported as absent: the group count is 0, each group getter returns
	// null, and the coupon count is 0.
	return 0;
}


public Integer getFareFamilyDescrFareComponentID(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
	return null;
}

public String getFareFamilyDescBoardCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
	return null;
}

public String getFareFamilyDescOffCityCode(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
	return null;
}


public String getFareFamilyDescFareBasisCode(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
	return null;
}


public String getFareFamilyDescFareQualifier(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
	return null;
}


public String getFareFamilyDescFamilyName(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
	return null;
}


public String getFareFamilyDescFamilyOwner(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
	return null;
}


public int getNumberFareFamilyDescCoupon(int ticketImageIndex, int fareComponentDetailsGroupIndex) {
	// A coupon count of 0 means the coupon reference getters below are not reached by loops that
	// use it.
	return 0;
}


public String getFareFamilyDescCouponRefType(int ticketImageIndex, int fareComponentDetailsGroupIndex, int couponDetailsGroupIndex) {
	return null;
}


public Integer getFareFamilyDescCouponRefValue(int ticketImageIndex, int fareComponentDetailsGroupIndex, int couponDetailsGroupIndex) {
	return null;
}

}
