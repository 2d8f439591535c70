/*
 * Wraps each purchase-condition input element in a PurchaseConditionRecommendationIdentifier. It
 * then asks RecommendationFinder to locate the matching recommendations in the given availability
 * process, using the input's ticket, and returns its result list.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.AvailabilityProcess;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PurchaseConditionInputElementUpdater
{

	
	public static List updatePurchaseConditionInputElements
	(PurchaseConditionInput input, AvailabilityProcess availProcess)
	{
		// Identifiers are added in element iteration order, which callers rely on to match results
		// to elements by index.
		List recommendationIdentifiers = new ArrayList(input.getElementsSize());

		for (Iterator itElement = input.getElementsIterator();
			itElement.hasNext();)
		{
			recommendationIdentifiers.add(new 
				PurchaseConditionRecommendationIdentifier(
						(PurchaseConditionElement) itElement.next()));
		}
		return RecommendationFinder.retrieveRecommendations(
				input.getTicket(), recommendationIdentifiers,
    			true, availProcess);
	}

}
