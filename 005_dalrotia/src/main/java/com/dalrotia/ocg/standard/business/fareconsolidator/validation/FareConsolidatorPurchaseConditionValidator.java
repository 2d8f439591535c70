package com.dalrotia.ocg.standard.business.fareconsolidator.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PurchaseConditionInputValidatorInterface;

import java.util.Iterator;

/**
 * Purchase condition inputs validator for FareConsolidator service.
 */
public class FareConsolidatorPurchaseConditionValidator implements PurchaseConditionInputValidatorInterface {

	/**
	 * Check that every element of the PurchaseConditionInput is complete.
	 * 
	 * @see
	 * com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PurchaseConditionInputValidatorInterface#
	 * validate
	 * (com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput,
	 * com.dalrotia.ocg.standard.business.middleware.error.ErrorList,
	 * com.dalrotia.ocg.framework.sitecontext.SiteContext)
	 */
	@Override
	public boolean validate(final PurchaseConditionInput purchaseConditionInput, final ErrorList errorList,
			final SiteContext commandContext) {
        
		// Starts true, so an input with no elements is valid.
		boolean isValid = Boolean.TRUE;

		Iterator itElement = purchaseConditionInput.getElementsIterator();
		while( itElement.hasNext() ) {
			// The &= operator does not short-circuit, so every element is checked even after one
			// has failed. The result is true only if all elements pass.
			isValid &= this.validateElements((PurchaseConditionInputElement) itElement.next(), errorList);
		}

		return isValid;
	}

	/**
	 * Validate element.
	 * 
	 * @param purchaseConditionInputElement
	 *            element.
	 * @param errorList
	 *            list of error.
	 * @return true if the element has context info, recommendation group backend id and source
	 */
	private boolean validateElements(final PurchaseConditionInputElement purchaseConditionInputElement,
			final ErrorList errorList) {
		// A missing context info fails the element straight away, and the other checks are
		// skipped. No error is added to the list here; the caller only gets false back.
		if( purchaseConditionInputElement.getContextInfo() == null ) {
			return Boolean.FALSE;
		} else {
			// Checked before the source, so an element missing both fails on this check first.
			if( !checkRecoGroupBackendId(purchaseConditionInputElement) ) {
				return Boolean.FALSE;
			}
			if( !checkRecoSource(purchaseConditionInputElement) ) {
				return Boolean.FALSE;
			}
			return Boolean.TRUE;
		}
	}
	
	/**
	 * Checks if recommendation group backend id exists in input elements
	 * @param purchaseConditionInputElement the element to check
	 * @return true if the backend id is set
	 */
	private boolean checkRecoGroupBackendId(PurchaseConditionInputElement purchaseConditionInputElement){
		if( purchaseConditionInputElement.getRecoGroupBackendId() == null ) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}
	
	/**
	 * Checks if source of the recommendation has been set
	 * @param purchaseConditionInputElement the element to check
	 * @return true if the source is set
	 */
	private boolean checkRecoSource(PurchaseConditionInputElement purchaseConditionInputElement){
		if( purchaseConditionInputElement.getSource() == null ) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}
}
