package com.dalrotia.ocg.standard.business.valuepricer.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFeeAdditionalInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.AbstractMarkupAndDiscountManager;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.InvalidMarkupDiscountException;
import com.dalrotia.ocg.standard.business.farecommon.feemanagement.MarkupDiscountOperations;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;
import com.dalrotia.ocg.standard.business.valuepricer.feemanagement.rulesmanagement.MarkupDiscountRulesManager;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * The fee manager  handle the applicable fee computation.
 * The fee could be selected either by specific business rule or directly as site fee according to the site parameter 
 *
 */

public class MarkupDiscountManager extends AbstractMarkupAndDiscountManager {

    /** The rule engine */
	MarkupDiscountRulesManager m_rulesManager;
	
	/**
	 * Build the fee manager with a fare context.
	 * @param fareContext
	 */
	public MarkupDiscountManager(FareContext fareContext){
		// The fare context must not be null. Its site context is read for parameters and currency
		// conversion.
		m_fareContext = fareContext;
		m_siteContext = fareContext.getSiteContext();
		
		m_rulesManager = new MarkupDiscountRulesManager();
	}
	
	/** 
	 * Apply Markup and Discount on the valuePricer
	 * If site parameter SITE_USE_SITE_FEE is set to true, the site fee is used
	 * instead of the database rules
	 * @param tripList (and all subcomponent) 
	 */
	public void process(TripList tripList) throws InvalidMarkupDiscountException{
	    //  STEP 1 - Initialize the manager		
		Log.info(this, "process(TripList tripList)");
		// When SITE_USE_SITE_FEE is true, one site fee applies to all trips. Otherwise database
		// rules are fetched and matched per trip.
		boolean useSiteFee = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_USE_SITE_FEE");
        // The first trip must exist and carry an amount. Its currency is the target currency for
        // fees on every trip.
        String primarySiteCurrency = tripList.getFirstTrip().getAmount().getCurrency();
        
		if(useSiteFee){
			//Load site applicable fee
			ApplicableFee applicableFee = loadApplicableFeeFromSiteParameters(primarySiteCurrency);
			
			//	STEP 3 - Apply fees
			if(applicableFee != null){
				// Type code 1 is a discount
				if(applicableFee.getTypeCode() == 1){
					// With a site fee, discount applicability is initialized only for a discount.
					// The rules path always initializes it.
					initializeDiscountApplicability();
		        }
				applyFee(tripList, applicableFee, primarySiteCurrency);
			}
		}else{
			//	STEP 2 - Get the rules applicable
			List applicableRules = getMarkupDiscountApplicableRules(tripList, m_siteContext);		
			// Rules must be loaded into the rules manager before applyFee, which matches each trip
			// against them.
			m_rulesManager.initializeFromRules(applicableRules);
			initializeDiscountApplicability();
			
			//	STEP 3 - Apply fees
			applyFee(tripList, null, primarySiteCurrency);
		}
	}

	
	/**
	 * Process markup and discounts source methods and inject it in the TripList
	 * @param tripList
	 */
	private void applyFee(TripList tripList, ApplicableFee siteApplicableFee, String primarySiteCurrency) 
	                     throws InvalidMarkupDiscountException{
		Log.info(this, "applyFee(TripList tripList, ApplicableFee siteApplicableFee, , String primarySiteCurrency)");
		
		//	#1 - Iterating on the trips too keep track of the fees at trip level
		//For each trip	
		for(int tripIndex = 0; tripIndex < tripList.getNumberOfTrips(); tripIndex++){
			// 	GET the current trip reference			
			Trip currentTrip = tripList.getTripAt(tripIndex); 
						
			// Initialize the variable to hold the applicable fee
			ApplicableFee applicableFee;			
			
			//Check if we already have the site  applicable fee
			if(siteApplicableFee == null){
				// Get the applicable fee 
				applicableFee = m_rulesManager.determineApplicableFee( 
						currentTrip.getAirlinesSet(), 
			    		currentTrip.getFarePartitionsSet(),
			    		currentTrip.getFareTypesSet());
				
				// Rule fees are looked up per trip from its airlines, fare partitions and fare
				// types, then converted into the first trip's currency. A site fee is not
				// converted here.
				if(applicableFee == null){
					Log.info(this, "No applicable rule for these criteria"); 
					// A trip with no matching rule gets no fee at all, not even an estimated
					// discount, and the loop moves to the next trip.
					continue; //No Rule in the configuration matches the criteria, so no fee 
				 }else if (Log.getLogLevel() <= 20000){ //This code prevent iterating the array when the level is too high  
					//Debug info		
					ApplicableFeeAdditionalInfo addInfo = 
						(ApplicableFeeAdditionalInfo)applicableFee.getAdditionalInformation(0);
					// Only reached when the log level is at most 20000. The rule name is logged if
					// the first additional info is present.
					if(addInfo != null)
						Log.info(this, "Name of the applicable rule : "+addInfo.getRuleName());
				}
				//Convert the Fee from stored currency to the trip currency
				MarkupDiscountOperations.convert(applicableFee, primarySiteCurrency, m_siteContext);
			}else{
				//We have a site fee
				applicableFee = siteApplicableFee;
			}
					
			//	#2 - Iterating on the PNR at Trip level
			//Retrieve fee's information in the tuple
			Map requestedFeeInfo = getRequestedFeeInfo(applicableFee);
			
			//Add the fee transiently inside the trip
			currentTrip.addApplicableFee(applicableFee);			
			
			// Fee type 1 is a discount
			int feeType = ((Integer)requestedFeeInfo.get(TYPE_KEY_NAME)).intValue();
			//Set the trip globalValue to 0 to hold future manual mark up/discount
			float tripValue = 0; 
			// Infant amounts are summed across PNRs for the estimated discount, but only for
			// percentage discounts.
			float infantAmountToSubstract = 0;
						
			//For each Pnr
	        for(int pnrTicketsIndex = 0; pnrTicketsIndex < currentTrip.getNumberOfPnrTickets(); pnrTicketsIndex++){
	        	PnrTickets pnrTickets = currentTrip.getPnrTicketsAt(pnrTicketsIndex);	        	
	        	
	        	//Set the pnr numberOfNonInfant to 0 to hold the future number of traveller calculation for additional Info
	        	int pnrTicketNumberOfNonInfant = 0; 
	        	//Iterate on all non-infant Ticket
		        PnrTickets.TicketIterator ticketIterator = pnrTickets.nonInfantTicketIterator();
		        //Set the PNR value to 0 - the fee struct will hold it at the end of the process
		        float pnrValue = 0;	 
		        
		        //#3 -  Iterating on the ticket at PnrTicket Level
		        //for each Ticket
	        	while(ticketIterator.hasNext()){
	        		Ticket ticket = ticketIterator.next();
	        		
	        		//	STEP 4 - Prepare fee structure transient at Ticket Level
	        		Fee fee = new Fee(feeType);
	        					
	        		//	STEP 5 - Calculate fee and add to the transient structure
	        		//	A - Compute the fee
	        		pnrValue = calculateFeeAtTicketLevel(requestedFeeInfo, ticket, fee, pnrValue);
	        		
	        		// Counts non-infant travellers over all non-infant tickets of the PNR, for the
	        		// fee info added to the PNR below.
	        		pnrTicketNumberOfNonInfant += ticket.getNumberOfNonInfant();
	        	}
	        	//END OF FOR EACH TICKET
	        	
	        	//We put previous value that corresponds to what is in the Ticket
	        	Fee fee = new Fee(feeType);
	        	// For a percentage discount (type 1 with no amount), the PNR value goes in slot 1
	        	// and replaces the trip value. Otherwise it goes in slot 0 and adds up. Two PNRs
	        	// worth 10 and 15 give a trip value of 25 in the sum case, but 15 in the
	        	// percentage case.
	        	if(feeType == 1 
	                && requestedFeeInfo.get(AMOUNT_KEY_NAME) == null){        		        	 		
	        		fee.addValue(pnrValue, 1); //Only value for discount percentage
	        		tripValue = pnrValue;  
	        	}else{
	        		fee.addValue(pnrValue, 0);
	        		tripValue += pnrValue;
	        	}
	        	pnrTickets.getAmount().addFee(fee);
	        
	        	//	STEP 5 - Add the fee tuple in amount and in the Fee transient structure information
	        	addApplicableFeeToPNR(pnrTickets, pnrTicketNumberOfNonInfant, applicableFee);
	        	
	    		//	STEP 6 - Link the Fee between Ticket and PnrTicket		   
		        addApplicableFeeToTickets(pnrTickets, applicableFee);			       	        									
		        
		        //Accumulate the infant amount to subtract from the estimated discount
		        if((feeType == 1) 
		            && requestedFeeInfo.containsKey(PERCENTAGE_KEY_NAME)){			
		            infantAmountToSubstract = getInfantCumulatedAmount(infantAmountToSubstract, pnrTickets);						
		        }	        
	        }
	        //END OF FOR EACH PNR 	
	        
	        //Finish the value transient struct
	        Fee fee = new Fee(feeType);
    	    // Same split as for the PNR: slot 1 for a percentage discount, slot 0 otherwise, so
    	    // trip and PNR fees use matching slots.
    	    if(feeType == 1
    	        && requestedFeeInfo.get(AMOUNT_KEY_NAME) == null){
    	        fee.addValue(tripValue, 1); //Only value for discount percentage
    	    }else{
    	    	fee.addValue(tripValue, 0);
    	    }
    	    currentTrip.getAmount().addFee(fee);
    	    
    	    //Calculate and update estimated discount value if Discount
	        if(feeType == 1){
				// Only discounts get an estimated discount. It is computed from the applicability,
				// the trip amount and the accumulated infant amount, then rounded with the fare
				// context's currency format.
				float estimatedDiscount  = MarkupDiscountOperations.calculateEstimatedDiscount(
						m_discountApplicability, 
						currentTrip.getAmount(),
						infantAmountToSubstract);
				estimatedDiscount =  FareUtil.roundFloat(estimatedDiscount, m_fareContext.getCurrencyFormat());
				currentTrip.getAmount().setEstimatedDiscount(estimatedDiscount);
	        }
		}
		//END OF FOR EACH TRIP
	}
	
	/**
	 * Get from the database the applicables markup/discount rules
	 * @param tripList
	 * @param siteContext
	 * @return markupDiscountRules
	 */
	public static List getMarkupDiscountApplicableRules(TripList tripList, SiteContext siteContext)
						throws InvalidMarkupDiscountException{
	
		//Retrieve some data from the tripList
	    HomogenousSet airlinesHomogenousSet = tripList.getAirlinesHomogenousSet();
	    HomogenousSet farePartitionsHomogenousSet = tripList.getFarePartitionsHomogenousSet();
	    HomogenousSet fareTypesHomogeneousSet = tripList.getFareTypeHomogenousSet();
	    
	    //Retrieve the first leg of the first trip
		Itinerary itinerary = tripList.getFirstTrip().getItinerary();
		// Uses the arrival of the first element of the first trip's itinerary, so that itinerary
		// must have at least one element.
		Arrival arrival = itinerary.getElement(0).getArrival();
		
		try{
			//Execute the  sp
			return FareDatabaseHandler.callMarkupDiscountSP(
					siteContext.getSiteId(), //Site id,
					FareDatabaseHandler.getStringParameter(siteContext, "SITE_OFFICE_ID"),
					tripList.getRequestedItinerary().getTripType(), //Trip type
					itinerary.getItineraryDeparture(), //Itinerary departure
					itinerary.getItineraryDepartureCountry(), //Itinerary departure country
					arrival.getCity(), //Arrival city
					arrival.getCountry(), //Arrival country
					airlinesHomogenousSet, //Airline
					farePartitionsHomogenousSet, //Partition
					"0", //Equipment
					fareTypesHomogeneousSet); //fare type
		}catch (RemoteException e) {
			Log.error(MarkupDiscountManager.class, "Remote exception: Unable to retrieve rules from database", e);
			// Both remote and SQL failures are logged and rethrown as
			// InvalidMarkupDiscountException, so process stops before any fee is applied.
			throw new InvalidMarkupDiscountException("Unable to retrieve rules from database", e);
		}catch (SQLException e) {
			Log.error(MarkupDiscountManager.class, "SQL exception: Unable to retrieve rules from database", e);
			throw new InvalidMarkupDiscountException("Unable to retrieve rules from database", e);
		}
	}
}
