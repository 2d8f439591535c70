/*
 * Builds availability requests by deriving them from an earlier AvailabilityInput, either by
 * applying a user's changes to it or by cutting it down to a window of its requested elements. In
 * build, the core input is rebuilt first, and a map of replaced requested elements is passed along
 * with it. Product preferences are then cloned from the initial input, and their requested element
 * sets are rewritten against that map. A last pass drops any reference to an element the new core
 * no longer holds. buildItineraryNextInput clones the input, keeps a slice of its core elements,
 * and then prunes the cloned preferences against that slice.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.ProductAvailabilityTransactionReference;
import com.dalrotia.ocg.objectmodel.travelshopper.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.util.AvailabilityInputRequestedElementReplacer;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.framework.collections.CollectionsUtil;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.SearchDataBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * AvailabilityInput builder. 
 * This builder takes a SubsequentAvailabilityInput and makes a AvailabilityInput.
 * SubsequentAvailabilityInput contains only search parameters updated by the user. 
 * The other parameters are taken from the initial AvailabilityInput.
 */
public abstract class AvailabilityRequestBuilder {
	
	/**
	 * @param input the changes on the previous search
	 * @param initialInput the previous availability input
	 * @return input for AvailabilityService
	 */
	public static AvailabilityInput build(SubsequentAvailabilityInput input, AvailabilityInput initialInput)	{
		// The result is assembled from scratch; initialInput is only read and cloned from, never
		// set into the result.
		final AvailabilityInput availabilityInput = new AvailabilityInput();
		
		//Elements of RequestedElementPreference with outdated RequestedElement (old RequestedElement)
		//will be replace with new RequestedElements (of the current CoreAvailabilityInput). 
		//Key is the old element, the value is new element for replacement
		Map changedElements = new HashMap();
		
		// update CoreAvailabilityInput
		CoreAvailabilityInput coreInput = SearchDataBuilder.buildCore(initialInput.getCommon(), CollectionsUtil.singleElement(input.getChangesOnPreviousInput()), changedElements);
		availabilityInput.setCommon(coreInput);

		//merge old preferences with preferences from input
		Map newPrefs = new HashMap(); 
		
		// Each product request either has no transaction references, so it takes all initial
		// preferences of its product type, or it names specific preferences by their preference
		// IDs.
		Iterator itProductRequests = input.getRequestsIterator();
		while(itProductRequests.hasNext()) {
			ProductAvailabilityTransactionReference productTxRef = (ProductAvailabilityTransactionReference)itProductRequests.next();
			
			// With no transactions, every initial preference of the same product type is copied
			// unchanged except for the core update; no preference delta and no target-system reset
			// are applied.
			if(productTxRef.isTransactionsEmpty()) {
				//iterate over all initial preferences that have the same product type and
				//reflect in that preferences updateded  core input 
				Iterator itInitialPrefs = initialInput.getRequestsIterator();
				while (itInitialPrefs.hasNext()) {
					ProductPreference initialPref = (ProductPreference)itInitialPrefs.next();
					// The newPrefs check makes a preference ID copied once only, so a second
					// request of the same product type reuses the first copy instead of
					// overwriting it.
					if(!initialPref.getProductType().equals(productTxRef.getProductType()) || newPrefs.containsKey(initialPref.getId())) {
						continue;
					}
					try {
						// The clone is changed instead of initialPref, and its calendar mode is
						// cleared on the copy.
						ProductPreference copyPref = (ProductPreference)initialPref.clone();
						if (copyPref.getDisplayPreference() != null) {
							copyPref.getDisplayPreference().setCalendarMode(null);
						}
						// The copy is stored before its element sets are rewritten;
						// updateRequestedElementPreference edits the stored object in place.
						newPrefs.put(copyPref.getId(), copyPref);
						updateRequestedElementPreference(copyPref, coreInput, changedElements);
					} catch(CloneNotSupportedException e) {
						AssertionFailedHandler.shouldNeverHappen(AvailabilityRequestBuilder.class, e);
					}
				}
			} 
			else {
				//find initial product preference with given transaction reference 
				Iterator itTxRefs = productTxRef.getTransactionsIterator();
				while (itTxRefs.hasNext()) {
					AvailabilityTransactionReference txRef = (AvailabilityTransactionReference)itTxRefs.next();
					ProductPreference newPref = null;

					// A preference already built for an earlier transaction is reused, so several
					// transactions pointing at one preference ID add their systems to a single
					// preference.
					if (newPrefs.containsKey(txRef.getPreferenceID())) {
						newPref = (ProductPreference)newPrefs.get(txRef.getPreferenceID());
					}
					else {
						// The initial preference must match both the product type and the
						// transaction's preference ID.
						Iterator itInitialPrefs = initialInput.getRequestsIterator();
						while (itInitialPrefs.hasNext()) {
							ProductPreference initialPref = (ProductPreference)itInitialPrefs.next();
							if (initialPref.getProductType().equals(productTxRef.getProductType()) && initialPref.getId().equals(txRef.getPreferenceID())) {
								try {
									newPref = (ProductPreference)initialPref.clone();
									if (newPref.getDisplayPreference() != null) {
										newPref.getDisplayPreference().setCalendarMode(null);
									}
									newPrefs.put(newPref.getId(), newPref);
									// Target systems are cleared so that only the systems of this
									// request's transactions, added below, remain on the
									// preference.
									newPref.clearTargetSystems();
									//add delta from given productTxRef
									newPref = SearchDataBuilder.buildPreference(newPref, productTxRef.getProductPreferenceDelta());
									updateRequestedElementPreference(newPref, coreInput, changedElements);
								}
								catch(CloneNotSupportedException e) {
									AssertionFailedHandler.shouldNeverHappen(AvailabilityRequestBuilder.class, e);
								}
							}
						}
					}
					
					//add the transaction's system as target system of the preference
					newPref.addTargetSystem(txRef.getSystem());
				}
			}
		}
		
		// The values come from a HashMap, so the order of requests need not follow their order in
		// the initial input.
		Iterator itNewPrefs = newPrefs.values().iterator();
		while (itNewPrefs.hasNext()) {
			availabilityInput.addRequest((ProductPreference)itNewPrefs.next());
		}
		
		//copy DisplayCustomization only if it is not null
		if(input.getDisplayCustomization() != null) {
			availabilityInput.setDisplayCustomization(input.getDisplayCustomization());
		}
		
		// This must run after all requests are added, since it walks the result's requests.
		updateRequestedElementSet(availabilityInput, initialInput);
		
		return availabilityInput;
	}
	
	/**
	 * Returns null when currentStep is at or past the number of core elements. Example: with three
	 * elements, currentStep 1 and numBoundsToBuild 2, elements at indexes 1 and 2 are kept; with
	 * numBoundsToBuild 5 the loop stops after index 2.
	 */
	public static AvailabilityInput buildItineraryNextInput(final byte currentStep, final int numBoundsToBuild, final AvailabilityInput originalInput) {
		if (currentStep >= originalInput.getCommon().getElementsSize()){
			return null;
		}
		AvailabilityInput nextInput = null;
		try {
			nextInput = (AvailabilityInput) originalInput.clone();
		} catch (Exception e) {
			AssertionFailedHandler.shouldNeverHappen(e);
		}
		CoreAvailabilityInput core = null;
		try {
			core = (CoreAvailabilityInput) nextInput.getCommon().clone();
		} catch (Exception e) {
			AssertionFailedHandler.shouldNeverHappen(e);
		}
		
		// The elements are copied out before clearElements, because clearing empties the core they
		// were read from.
		final List requestedElements = new ArrayList();
		Iterator it = core.getElementsIterator();
		while (it.hasNext()){
			requestedElements.add(it.next());
		}
		core.clearElements();
		
		final int offset = currentStep;
		final int numRequestedElements = requestedElements.size();
		
		for (int i = 0; i < numBoundsToBuild; i++) {
			int index = offset + i;
			if (index > numRequestedElements - 1) {
				break;
			}
			final RequestedElement currentElement = (RequestedElement)requestedElements.get(index);
			core.addElement(currentElement);
			
			// The trip type becomes ONE_WAY only when exactly one bound is requested; otherwise
			// the cloned trip type is kept.
			if (numBoundsToBuild == 1) {
				core.setTripType(TripTypeEnum.ONE_WAY);
			}
			
			nextInput.setCommon(core);
		}
		
		// The preferences must be rebuilt after the core is trimmed, since pruning compares
		// against the trimmed core's elements.
		updateProductPreference(originalInput, nextInput);
				
		return nextInput;
	}
	
	/**
	 * Replaces nextInput's requests with clones of the original preferences, giving each its own
	 * cloned element sets. Within those sets it drops element preferences whose element is not one
	 * of nextInput's core elements, then drops any set left empty.
	 */
	private static void updateProductPreference(final AvailabilityInput originalInput, final AvailabilityInput nextInput) {
		nextInput.clearRequests();
		
		ProductPreference newPref = null;
		Iterator itPrefs = originalInput.getRequestsIterator();
		while (itPrefs.hasNext()) {
			ProductPreference originalPref = (ProductPreference)itPrefs.next();
			try {
				newPref = (ProductPreference)originalPref.clone();
			} catch (Exception e) {
				AssertionFailedHandler.shouldNeverHappen(e);
			}
			
			CoreAvailabilityInput updatedCore = nextInput.getCommon();
			nextInput.addRequest(newPref);
			
			// 1. scan for RequestedElementSets in a PP
			List requestedElementsToRemove = null;
			// The loop reads sets from originalPref while it edits newPref at the same index; set
			// removals are deferred until after the loop so that these indexes stay aligned.
			for (int i = 0; i < originalPref.getRequestedElementSetsSize(); i++){
				RequestedElementSet originalReqElementSet = originalPref.getRequestedElementSetAt(i);
				RequestedElementSet newReqElementSet = null;
				try{
					newReqElementSet = (RequestedElementSet)originalReqElementSet.clone();
				} catch (Exception e){
					AssertionFailedHandler.shouldNeverHappen(e);
				}
				
				// The set at index i is swapped for its clone, so removals below do not touch the
				// original preference's set objects.
				newPref.removeRequestedElementSetAt(i);
				newPref.addRequestedElementSetAt(i, newReqElementSet);
				
				// 1a. scan for RequestedElementPreference in each RequestedElementSet
				List elementsToRemove = null;
				for (int j = 0; j < newReqElementSet.getElementsSize(); j++){
					RequestedElementPreference reqElemPref = newReqElementSet.getElementAt(j);
					
					// 1b. scan core input
					RequestedElement reqElemFromPref = reqElemPref.getElement();
					boolean reqElementExistsInCore = false;
					for (int k = 0; k < updatedCore.getElementsSize(); k++){
						// Identity comparison is used, so an equal but different RequestedElement
						// instance counts as missing.
						if (reqElemFromPref == updatedCore.getElementAt(k)){
							reqElementExistsInCore = true;
							break;
						}
					} // for
					if (!reqElementExistsInCore) {
						// remove element from set
						if (elementsToRemove == null) {
							elementsToRemove = new ArrayList();
						}
						elementsToRemove.add(j);
					}
					
				} // for
				
				if (elementsToRemove != null) {
					for (int j = 0; j < elementsToRemove.size(); j ++) {
						// The indexes were collected in ascending order, so subtracting the number
						// already removed corrects for the shift. Example: indexes 1 and 3 become
						// removeElementAt(1), then removeElementAt(2).
						newReqElementSet.removeElementAt(((Integer)elementsToRemove.get(j)).intValue() - j);
					}
				}
				
				if (newReqElementSet.getElementsSize() == 0) {
					if (requestedElementsToRemove == null) {
						requestedElementsToRemove = new ArrayList();
					}
					requestedElementsToRemove.add(i);
				}
			}
			
			if (requestedElementsToRemove != null) {
				for (int i = 0; i < requestedElementsToRemove.size(); i ++) {
					newPref.removeRequestedElementSetAt(((Integer)requestedElementsToRemove.get(i)).intValue() - i);
				}
			}
			
		} // while
	}
	
	/**
	 * Rewrites the element sets of productPref so that any element found as a key in
	 * changedElements is replaced by its mapped value. A set containing at least one changed
	 * element is removed and replaced by a rebuilt copy. Sets with no changed element are left
	 * untouched, and their rebuilt copies are discarded.
	 */
	private static void updateRequestedElementPreference(final ProductPreference productPref, final CoreAvailabilityInput coreInput, final Map changedElements) {
		List newRequestedElementSets = null;
		List requestedElementSetsToRemove = null;
		
		// for each requested element set 
		for (Iterator reqElemSetsIt = productPref.getRequestedElementSetsIterator(); reqElemSetsIt.hasNext();) {
			// A parallel set is built for every set but is kept only if a changed element is found
			// in it.
			RequestedElementSet newRequestedElementSet = new RequestedElementSet();
			RequestedElementSet reqElemSet = (RequestedElementSet)reqElemSetsIt.next();
			
			// scan for each RequestedElementPreference
			for (int i = 0, numReqElements = reqElemSet.getElementsSize(); i < numReqElements; i++){
				RequestedElementPreference newReqElemPref = new RequestedElementPreference();
				newRequestedElementSet.addElement(newReqElemPref);
				
				RequestedElementPreference reqElemPref = reqElemSet.getElementAt(i);
				
				RequestedElement requestedElement = reqElemPref.getElement();
				if (changedElements.containsKey(requestedElement)) {
					if (requestedElementSetsToRemove == null) {
						requestedElementSetsToRemove = new ArrayList();
					}
					// The contains checks stop a set with several changed elements from being
					// removed or added more than once.
					if (!requestedElementSetsToRemove.contains(reqElemSet)) {
						requestedElementSetsToRemove.add(reqElemSet);
					}
					
					if (newRequestedElementSets == null) {
						newRequestedElementSets = new ArrayList();
					}
					if (!newRequestedElementSets.contains(newRequestedElementSet)) {
						newRequestedElementSets.add(newRequestedElementSet);
					}
					
					// The availability preference and booked element ID carry over, so only the
					// element reference changes.
					newReqElemPref.setAvailabilityPreference(reqElemPref.getAvailabilityPreference());
					newReqElemPref.setBookedElementId(reqElemPref.getBookedElementId());
					newReqElemPref.setElement((RequestedElement)changedElements.get(requestedElement));
				} else {
					newReqElemPref.setAvailabilityPreference(reqElemPref.getAvailabilityPreference());
					newReqElemPref.setBookedElementId(reqElemPref.getBookedElementId());
					newReqElemPref.setElement(requestedElement);
				}
			}
		}
		
		// Removals and additions happen after the iteration, which avoids changing the
		// preference's sets while iterating over them. The rebuilt sets are appended, so they may
		// change position.
		if (requestedElementSetsToRemove != null) {
			for (Iterator oldReqElemSetsIt = requestedElementSetsToRemove.iterator(); oldReqElemSetsIt.hasNext(); ) {
				productPref.removeRequestedElementSet((RequestedElementSet)oldReqElemSetsIt.next());
			}
		}
		
		if (newRequestedElementSets != null) {
			for (Iterator newReqElemSetsIt = newRequestedElementSets.iterator(); newReqElemSetsIt.hasNext(); ) {
				productPref.addRequestedElementSet((RequestedElementSet)newReqElemSetsIt.next());
			}
		}
	}
	
	/**
	 * When the old and new cores have the same number of elements, both element lists are handed
	 * to the replacer in core order. After that, any element preference whose element is not
	 * referenced by the new core is removed, and sets left empty are removed too.
	 */
	private static void updateRequestedElementSet(final AvailabilityInput newInput, final AvailabilityInput initialInput) {
		if (newInput.getCommon().getElementsSize() == initialInput.getCommon().getElementsSize()) {
			RequestedElement[] initialElements = createRequestedElementList(initialInput);
			RequestedElement[] newElements = createRequestedElementList(newInput);
			
			AvailabilityInputRequestedElementReplacer.replaceInProductPreferences(newInput.getRequestsIterator(), initialElements, newElements);
		}
		for (Iterator it = newInput.getRequestsIterator(); it.hasNext();) {
			ProductPreference productPref = (ProductPreference)it.next();
			for (int i = 0; i < productPref.getRequestedElementSetsSize(); i++){
				RequestedElementSet reqElemSet = productPref.getRequestedElementSetAt(i);
				for (int j = 0; j < reqElemSet.getElementsSize(); j++) {
					RequestedElementPreference reqElemPref = reqElemSet.getElementAt(j);
					if (!ObjectHelper.containsReference(newInput.getCommon().getElementsIterator(), reqElemPref.getElement())) {
						reqElemSet.removeElementAt(j);
						// After a removal the next element shifts into index j, so j is stepped
						// back to check it.
						j--;
					}
				} //for
				if (reqElemSet.isElementsEmpty()) {
					productPref.removeRequestedElementSetAt(i);
					// Stepping i back likewise rechecks the set that moved into the removed slot.
					i--;
				}
			}
		}
	}
	
	/**
	 * Returns the core's elements as an array in iteration order, so the initial and new arrays
	 * line up by position.
	 */
	private static RequestedElement[] createRequestedElementList(AvailabilityInput input) {
		ArrayList elements = new ArrayList();
		for (Iterator iterator = input.getCommon().getElementsIterator(); iterator.hasNext(); ) {
			elements.add((RequestedElement)iterator.next());
		}
		return (RequestedElement[])elements.toArray(new RequestedElement[elements.size()]);
	}
	
	
}
