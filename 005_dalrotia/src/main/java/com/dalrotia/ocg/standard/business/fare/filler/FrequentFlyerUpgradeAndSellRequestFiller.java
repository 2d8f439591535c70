/*
 * Builds a frequent flyer upgrade-and-sell request from a TripList and applies its response back
 * to that TripList. fillRequest collects three things from the itinerary to update and the
 * traveller group: the tattoos and booking class codes of segments marked "U", and the travellers'
 * names and tattoos. It also copies the travel sponsor's award account data and the record
 * locator. updateFromResponse fails when no new segments came back. Otherwise it may remap segment
 * tattoos, flags the itinerary as valid or not for the upgrade update, and drops two specific
 * messages from the context error list. The single shared instance holds no state of its own.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.request.FrequentFlyerUpgradeAndSellRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.response.FrequentFlyerUpgradeAndSellResponse;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * Implementation of a specific filler for the FrequentFlyerUpgradeAndSellRequest.
 */
public class FrequentFlyerUpgradeAndSellRequestFiller extends RequestFiller {
	/**
	 * The only instance of this class.
	 */
	private static final FrequentFlyerUpgradeAndSellRequestFiller m_instance = new FrequentFlyerUpgradeAndSellRequestFiller();

	/**
	 * Private constructor.
	 */
	private FrequentFlyerUpgradeAndSellRequestFiller() {
		super();
	}

	/**
	 * Get the only instance of this class.
	 * 
	 * @return the only instance of this class.
	 */
	public static FrequentFlyerUpgradeAndSellRequestFiller getInstanceOf() {
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {
	    // The entity must be a TripList and the request a FrequentFlyerUpgradeAndSellRequest; any
	    // other type fails these casts with ClassCastException.
	    TripList tripList = (TripList)entity;
	    FrequentFlyerUpgradeAndSellRequest ffuRequest = (FrequentFlyerUpgradeAndSellRequest)request; 
	    
	    // This and the booking class list set below walk the itinerary with the same filters in
	    // the same order, so position i in each array refers to the same segment.
	    ffuRequest.setListSegmentsToUpgradeTattoos(getAllSegmentsToUpgradeTattoos(tripList.getItineraryToUpdate()));
	    
	    // Gets three parallel rows indexed by traveller, for example two travellers give {{first1,
	    // first2}, {last1, last2}, {tattoo1, tattoo2}}.
	    ffuRequest.setFirstNamesLastNamesTattoos(getAllTravellerFirstNameLastNameAndTattoo(tripList.getTravellerGroup()));
	    
	    ffuRequest.setListUpgradeClasses(getAllRbdForUpgrade(tripList.getItineraryToUpdate()));
	    
	    //get security data from travel sponsor award account
	    AwardAccount awardAccount = tripList.getTravelSponsorInfo().getAwardAccount();
	    
	    //set travel award code
	    CodeDescriptor cdAwardCode = awardAccount.getAwardCode();
	    // The award code is optional; when it is absent the request's award code is simply not
	    // set.
	    if(cdAwardCode != null){
	    	ffuRequest.setTravAwardCode(cdAwardCode.getCode());
	    }
	    
	    //set promo code
	    ffuRequest.setTravPromoCode(awardAccount.getAwardPromoCode());
	    
	    //set frequent flyer number
	    ffuRequest.setFrequentFlyerNumber(awardAccount.getAccountNumber());
	    
	    //set frequent flyer airline
	    ffuRequest.setFrequentFlyerAirline(awardAccount.getAwardProgramAirlineDescriptor().getCode());
	    
	    // The record locator comes from the booked trip list's PNR info, not from the itinerary to
	    // update.
	    ffuRequest.setRecordLocator(tripList.getBookedTripList().getPnrInfo().getRecordLocator());
	    
	    //request a post process retrieve after the FFUREQ command
	    ffuRequest.setProceedPostProcessRetrieve(true);
	}

	/**
	 * {@inheritDoc}
	 */
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
	    FrequentFlyerUpgradeAndSellResponse responseFFU = (FrequentFlyerUpgradeAndSellResponse)response;
	    TripList tripList = (TripList)entity;
	    
	    // A response without new segments is treated as a failed command and stops processing with
	    // a functional error before anything on the TripList is changed.
	    if(!responseFFU.hasNewSegments()){
	        throw new FareFunctionalException(FareMessages.ATC_UPG_FFU_FAILS, "FFUREQ command has failed", new EventLogItem(7, "FREQUENT FLYER UPGRADE CMD"));
	    }
	    
	    //check if original segment has been removed from working space:
	    Boolean isOriginalSegmentRemoved = responseFFU.isOriginalSegmentRemoved();
	    // Tattoos are remapped only when the response explicitly says false; a null answer falls
	    // into the else branch and is handled as if the originals were removed.
	    if(isOriginalSegmentRemoved!= null && !isOriginalSegmentRemoved.booleanValue()){
	        //Originals segments have not been removed so itinerary must be updated
	        updateFromResponseItineraryToUpdateFromFFU(tripList, responseFFU);
	        // With this flag true, ItineraryCancelPnrElementRequestFiller in the ATC upgrade flow
	        // cancels the original tattoos saved by the remapping above.
	        tripList.getItineraryToUpdate().setIsValidForUpgradeUpdate(true);
	        
	    }else{
	        //Original segment has been removed so the itinerary is not valid for the upgrade update
	        tripList.getItineraryToUpdate().setIsValidForUpgradeUpdate(false);
	    }
	    
	//suppress the ticket reconciliation warning and information
	         com.dalrotia.ocg.framework.error.Error errTicketReconciliationNeeded = null;
	         int warningIdTicketReconcial = 68201;
	         int warningsubIdTicketReconcial = 15934;
	         // The warning is removed only when its sub-error number also matches, so other
	         // warnings with the same id and type "W" stay in the list; the match assumes the
	         // found error has a sub-error.
	         errTicketReconciliationNeeded = fareContext.getErrorList().getError(warningIdTicketReconcial, "W");
	         if(errTicketReconciliationNeeded != null && errTicketReconciliationNeeded.getSubError().getNumber() == warningsubIdTicketReconcial){
	             fareContext.getErrorList().remove(warningIdTicketReconcial, "W");
	         }
	         int infoIdTicketReconcial = 68200;
	         int infosubIdTicketReconcial = 23951;
	         // The same lookup-and-remove rule applies to the information message of type "I" with
	         // its own id and sub-error number.
	         errTicketReconciliationNeeded = fareContext.getErrorList().getError(infoIdTicketReconcial, "I");
	         if(errTicketReconciliationNeeded != null && errTicketReconciliationNeeded.getSubError().getNumber() == infosubIdTicketReconcial){
	             fareContext.getErrorList().remove(infoIdTicketReconcial, "I");
	         }
	}
	
	/**
	 * Returns the tattoo numbers of segments whose ticket changer status is "U", in itinerary
	 * order.
	 */
	protected String[] getAllSegmentsToUpgradeTattoos(Itinerary itineraryToUpdate){
	    List<String> segmentTattoos = new ArrayList<String>();
	    Segment currentSegment = null;
	    Element currentElement = null;
	    Element.SegmentIterator segmentIterator = null;
        for (Iterator<Element> elementsIterator = itineraryToUpdate.getElements().iterator(); elementsIterator
                .hasNext();) {
            currentElement = elementsIterator.next();
            // Elements marked "K" are skipped whole, even if some of their segments are marked
            // "U".
            if("K".equals(currentElement.getTicketChangerModifyStatus())){
                continue;
            }
            for (segmentIterator = currentElement.segmentIterator(); segmentIterator.hasNext();) {
                currentSegment = segmentIterator.next();
                if ("U".equals(currentSegment
                        .getTicketChangerModifyStatus())) {
                    segmentTattoos.add(currentSegment.getTattooNumber());
                }
            }
        }
        // With no matching segment the result is an empty array, not null.
        return segmentTattoos.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
	}
	
	/**
	 * Builds row 0 as first names, row 1 as last names and row 2 as tattoos, all indexed in
	 * non-infant iterator order.
	 */
	protected String[][] getAllTravellerFirstNameLastNameAndTattoo(TravellerGroup travellerGroup){
	    int numberOfNonInfant = travellerGroup.getNumberOfNonInfants();
	    // The arrays are sized from getNumberOfNonInfants, so the iterator must yield no more
	    // non-infants than that count.
	    String [] firstNames = new String[numberOfNonInfant];
	    String [] lastNames = new String[numberOfNonInfant];
	    String [] tattoos = new String[numberOfNonInfant];
	    int index = 0;
	    Traveller trav = null;
	    // The index is advanced in the loop header, so each iteration writes the next slot of all
	    // three arrays.
	    for (Iterator<NonInfant> travellerGroupIter = travellerGroup.nonInfantIterator(); travellerGroupIter.hasNext();index++) {
            trav = (Traveller) travellerGroupIter.next();
            firstNames[index] = trav.getFirstName();
            lastNames[index] = trav.getLastName();
            // The reference number is turned into its decimal string, so 3 becomes "3".
            tattoos[index] = String.valueOf(trav.getPassengerTatooReferenceNumber());
        }
	    String[][] firstNamesLastNamesTattoos = new String[3][];
	    firstNamesLastNamesTattoos[0] = firstNames;
	    firstNamesLastNamesTattoos[1] = lastNames;
	    firstNamesLastNamesTattoos[2] = tattoos;
	    return firstNamesLastNamesTattoos;
	}
	
	/**
	 * Returns the booking class code of each "U" segment in elements not marked "K", in the same
	 * order as getAllSegmentsToUpgradeTattoos.
	 */
	protected String[] getAllRbdForUpgrade(Itinerary itineraryToUpgrade){
	    List<String> rbds = new ArrayList<String>();
	    String rbd = null;
	    Element currentElement = null;
	    Segment currentSegment = null;
	    
	    Element.SegmentIterator segmentIterator = null;
        for (Iterator<Element> elementsIterator = itineraryToUpgrade.getElements().iterator(); elementsIterator
                .hasNext();) {
            currentElement = elementsIterator.next();
            if("K".equals(currentElement.getTicketChangerModifyStatus())){
                continue;
            }
            for (segmentIterator = currentElement.segmentIterator(); segmentIterator.hasNext();) {
                currentSegment = segmentIterator.next();
                if ("U".equals(currentSegment
                        .getTicketChangerModifyStatus())) {
                    // Only the first class of service of the first input cabin is read, so each
                    // upgraded segment must have at least one of each.
                    rbd = currentSegment.getInputCabinAt(0).getClassOfServiceAt(0).getRbdCode();
                    rbds.add(rbd);
                }
            }
        }
        return rbds.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
    }
	
	/**
	 * Replaces the tattoo of each segment that the response maps to a new segment, keeping the old
	 * value as the original tattoo.
	 */
	protected static void updateFromResponseItineraryToUpdateFromFFU(TripList tripList, FrequentFlyerUpgradeAndSellResponse responseFFU){
	    Element currentElement = null;
	    Segment currentSegment = null;
	    Iterator<Element> iterElems = tripList.getItineraryToUpdate().getElements().iterator();
	    while(iterElems.hasNext()){
	        currentElement = iterElems.next();
	        Element.SegmentIterator iterSegments = currentElement.segmentIterator();
	        while(iterSegments.hasNext()){
	            currentSegment = iterSegments.next();
	            // Tattoos must be numeric strings for parseInt, and -1 means the response holds no
	            // new segment for this tattoo, so the segment is left unchanged.
	            int newSegmentTattoo = responseFFU.getSegmentTattooOfNewSegment(Integer.parseInt(currentSegment.getTattooNumber()));
	            if(-1!=newSegmentTattoo){
	                // The old tattoo is saved before it is overwritten, for example "3" becomes
	                // the original tattoo and 7 the new "7".
	                currentSegment.setOriginalTattooNumber(currentSegment.getTattooNumber());
	                currentSegment.setTattooNumber(String.valueOf(newSegmentTattoo));
	            }
	        }
	    }
	}
}
