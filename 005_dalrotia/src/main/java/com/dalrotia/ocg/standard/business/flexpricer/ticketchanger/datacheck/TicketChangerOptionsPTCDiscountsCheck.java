package com.dalrotia.ocg.standard.business.flexpricer.ticketchanger.datacheck;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Comparator;
import java.util.Iterator;

/**
 * 
 * This class is used to do a datacheck for the validations associated with Pricing Options PTC Overrides entities.
 *
 */

public class TicketChangerOptionsPTCDiscountsCheck implements SimpleDataChecking{

	private DataMap m_bookedTrip;
	private FlowSignature flowSignature;
	
	/**
	 * @param pBookedTrip - DataMap, booked trip
	 * @param flowSignature - FlowSignature
	 */
	public TicketChangerOptionsPTCDiscountsCheck(DataMap pBookedTrip, FlowSignature flowSignature) {		
		m_bookedTrip = pBookedTrip;
		this.flowSignature = flowSignature;
	}
	
	/**
	 * Default Constructor
	 */
	public TicketChangerOptionsPTCDiscountsCheck(){		
	}

	/**
	 * This method performs datachecking activities for Traveler Pricing Options having list of DiscountInfo.
	 *
	 * @param	dataMap		DataMap
	 * @param	errorList	ErrorList
	 * @param	ctx		SiteContext
	 * @param	outputDataMap	DataMap
	 * @return	true, if no active errors found
	 *		false, otherwise
	 */	
	@Override
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
		
		// Collected once per check. If there is no booked trip or no LIST_TRAVELLER, this list is
		// empty, so any option with DISCOUNT_INFO and a LIST_TRAVELLER_ID is rejected below.
		DataList lstBookedTripTravellerIdDL = getLstTravellerIdsFromBookedTrip();
		
		//Retrieve key LIST_TRAVELLER_PRICING_OPTIONS
		DataList travellerPricingOptionsDl = dataMap.getAsDataList("LIST_TRAVELLER_PRICING_OPTIONS");				
		// This runs over the whole list before the per-option loop, so duplicate ids or several
		// PTCs are reported before any other rule. Each rule adds one message and returns at once,
		// so at most one error is added per call.
		if(!checkLstTravellerIdsFromListTravellerPricingOptions(travellerPricingOptionsDl)){
			ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_MORE_THAN_ONE_PTC_REQUESTED, "More than 1 PTC override has been requested for a passenger.", errorList);
			return false;
		}		
		
		for(int i=0 ; i<travellerPricingOptionsDl.getElementCount() ; i++){
			
			DataMap travellerPricingOptionsDm = travellerPricingOptionsDl.getDataMapAt(i);
			
			if(travellerPricingOptionsDm != null && travellerPricingOptionsDm.isThere("DISCOUNT_INFO")){
			
				if(travellerPricingOptionsDm.isThere("LIST_TRAVELLER_ID")){
					
					DataList listTravellerIdsDl = travellerPricingOptionsDm.getAsDataList("LIST_TRAVELLER_ID");
					for(int j=0 ; j<listTravellerIdsDl.getElementCount() ; j++){
						DataMap travellerId = listTravellerIdsDl.getDataMapAt(j);
						Integer tId = travellerId.getInteger("TRAVELLER_ID");
						// The booked-trip list holds Integer values, so the lookup uses the
						// Integer TRAVELLER_ID directly.
						if(!lstBookedTripTravellerIdDL.contains(tId)){							
							ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_INVALID_TRAVELLER_ID_REQUESTED, "An invalid passenger ID with a PTC override has been provided in input. ", errorList);
							return false;
						}
					}					
				}
				
				if(travellerPricingOptionsDm.getDataMap("DISCOUNT_INFO").isThere("PTC_INFO")){
					
					DataMap ptcInfoDm = travellerPricingOptionsDm.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO");
					
					if(!checkIsRequestedPreviousAndIsCumulativeDiscount(ptcInfoDm)){
						ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_PREVIOUS_PTC_REQUESTED_IS_CUMULATIVE, "Cannot request the Previous PTC and cumulative discount at the same time.", errorList);
						return false;
					}
					
					if(ptcInfoDm.isThere("LIST_PTC")){
						
						// LIST_PTC is refused outright in these flows, before its content is
						// looked at.
						if(DispatcherTool.scheduleDrivenAwardWithPublishMilesTicketChangerFlowCheck(this.flowSignature) || DispatcherTool.isPartialRefundFlow(this.flowSignature)){
							
							ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_PTC_REQUESTED_IN_PARTIAL_REFUND, "PTC override was found in " +
									"LIST_TRAVELLER_PRICING_OPTIONS, whereas this is not allowed in TicketChanger Partial Refund or TicketChanger Redemption flows.", errorList);
							return false;
							
						} else {
						
							DataList listPtcDl = ptcInfoDm.getAsDataList("LIST_PTC");
							
							DataMap codeDM = listPtcDl.getDataMapAt(0);
							
							if(!codeDM.isThere("CODE") || codeDM.getString("CODE").isEmpty()){													
								ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_PTC_REQUESTED_INVALID, "An invalid PTC override has been requested for a passenger.", errorList);
								return false;						
							}
						}						
					}					
				}				
			}			
		}
		return true;
	}

	/**
	 * Checks whether IS_CUMULATIVE_DISCOUNT and REQUEST_PREVIOUS_PTC are true. In such case, the method returns false, else returns true.
	 * @param ptcInfoDm - DataMap
	 * @return false if both flags are true, true otherwise
	 */
	private boolean checkIsRequestedPreviousAndIsCumulativeDiscount(DataMap ptcInfoDm) {
		// An absent flag counts as false. Both flags must be present and true for the check to
		// fail.
		if(ptcInfoDm.isThere("REQUEST_PREVIOUS_PTC") && ptcInfoDm.getBoolean("REQUEST_PREVIOUS_PTC").equals(Boolean.TRUE) &&
				ptcInfoDm.isThere("IS_CUMULATIVE_DISCOUNT") && ptcInfoDm.getBoolean("IS_CUMULATIVE_DISCOUNT").equals(Boolean.TRUE)){
			
			return false;
		}
		return true;
	}

	/**
	 * @param travellerPricingOptionsDl - DataList
	 * 
	 * Method to validate DataList, if it doesn't contain any duplicated passengers id (infants excluded),
	 * more than one PTC per option, or a PTC list together with a previous PTC request
	 * @return false if duplicate passengers id or such PTC requests are found, else true
	 */
	private boolean checkLstTravellerIdsFromListTravellerPricingOptions(DataList travellerPricingOptionsDl) {
		
		DataList travelIdDl = new DataList();
		
		for (int i = 0; i < travellerPricingOptionsDl.getElementCount(); i++) {
			
			DataMap travellerPricingOptionsDm = travellerPricingOptionsDl.getDataMapAt(i);

			// Options without LIST_TRAVELLER_ID are skipped here, so their PTC list size and
			// previous-PTC flag are not checked by this method.
			if (travellerPricingOptionsDm != null && travellerPricingOptionsDm.isThere("DISCOUNT_INFO") && travellerPricingOptionsDm.isThere("LIST_TRAVELLER_ID")) {

				if(travellerPricingOptionsDm.getDataMap("DISCOUNT_INFO").isThere("PTC_INFO")){
					
					DataMap ptcInfoDm = travellerPricingOptionsDm.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO");
					
					if(ptcInfoDm.isThere("LIST_PTC")){						
						
						DataList listPtcDl = ptcInfoDm.getAsDataList("LIST_PTC");
						// Only one PTC is allowed per option. The caller reports this as "more
						// than 1 PTC override".
						if(listPtcDl.getElementCount() > 1)
							return false;
						
						// A PTC list together with REQUEST_PREVIOUS_PTC set to true is reported
						// under the same error.
						if(ptcInfoDm.isThere("REQUEST_PREVIOUS_PTC") && ptcInfoDm.getBoolean("REQUEST_PREVIOUS_PTC").equals(Boolean.TRUE))
							return false;
					}
				}
				
				DataList listTravellerIdsDl = travellerPricingOptionsDm.getAsDataList("LIST_TRAVELLER_ID");

				for (int j = 0; j < listTravellerIdsDl.getElementCount(); j++) {
					
					DataMap travellerId = listTravellerIdsDl.getDataMapAt(j);
					
					Integer tId = travellerId.getInteger("TRAVELLER_ID");
					
					// Only the presence of IS_INFANT matters, not its value. Infants are left out,
					// so the same infant id may appear in several options.
					if (!travellerId.isThere("IS_INFANT")) {
						
						travelIdDl.add(tId.toString());
					}
				}
			}
		}
		
		// Ids are compared as strings, so the order is lexical ("10" before "9"). Equal ids still
		// end up next to each other, which is all the scan below needs.
		travelIdDl.sort(new Comparator() {	
			@Override
			public int compare(Object o1, Object o2) {						
				return o1.toString().compareTo(o2.toString());
			}
		});
			
		// after sorting, duplicates are adjacent
		Iterator itr = travelIdDl.iterator();
		// With zero or one id the loop does no comparison and the method returns true.
		String previous = "";
		if(itr.hasNext())
			previous = itr.next().toString();		
	
		while(itr.hasNext()){
			String trId = itr.next().toString();
			if(trId.equals(previous))
				return false;
			previous = trId;
		}
		
		return true;
		
	}

	/**
	 * Retrieves TRAVELLER_ID from m_bookedTrip
	 * @return DataList
	 */
	private DataList getLstTravellerIdsFromBookedTrip() {
		
		DataList lstTravellerIdDL = new DataList();
				
		if(m_bookedTrip != null && m_bookedTrip.isThere("LIST_TRAVELLER")){
			
			DataList listTravellerDl = m_bookedTrip.getDataList("LIST_TRAVELLER");
			
			if(listTravellerDl != null){
				
				for(int i=0 ; i<listTravellerDl.getElementCount() ; i++){
					
					DataMap travellerInfoDm = listTravellerDl.getDataMapAt(i);
					if(travellerInfoDm != null && travellerInfoDm.isThere("TRAVELLER_ID")){
						Integer tId = travellerInfoDm.getInteger("TRAVELLER_ID");
						// Kept as Integer, not String, so the contains() in doCheck matches the
						// Integer TRAVELLER_ID values.
						lstTravellerIdDL.add(tId);
					}
				}
			}
		}
		return lstTravellerIdDL;
	}

	@Override
	public void endCheck() {
	}

	@Override
	public void startCheck() {
	}
}
