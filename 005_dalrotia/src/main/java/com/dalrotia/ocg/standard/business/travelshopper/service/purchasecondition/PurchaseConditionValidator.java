/*
 * Checks a purchase-condition input in a fixed order: the ticket is present, the ticket is
 * accepted by the context's availability, the element list is not empty, and every element has a
 * recommendation group ID. The checks stop at the first failure, add one mapped error with an
 * entity path to the output's error list, and return false. The path is pushed and popped around
 * each check so that it always points at the field that failed.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperDataException;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;

import java.util.Iterator;

public abstract class PurchaseConditionValidator
{

	public static boolean validate(PurchaseConditionInput input, PurchaseConditionOutput output,
			ProcessContext processContext)
	{
		EntityPath path = new EntityPath();

		// Check ticket
		if (input.getTicket() == null)
		{
			path.append(Tags.travelshopper.request.PurchaseConditionInput.ticket);
			output.getErrorList().add(new TravelShopperDataException("TravelShopper ticket is missing.",
					path, 10003).map(), true);
			// Each up() undoes one append. Keeping them paired leaves the path balanced before the
			// method returns.
			path.up();
			return false;
		}
		// Check ticket consistency
		else if (!processContext.getAvailability().isValidTicket(input.getTicket()))
		{
			path.append(Tags.travelshopper.request.PurchaseConditionInput.ticket);
			output.getErrorList().add(new TravelShopperDataException("TravelShopper ticket is invalid.",
					path, 10003).map(), true);
			path.up();
			return false;
		}

		//check input Purchase Condition is not empty
		if (input.isElementsEmpty())
		{
			path.append(Tags.travelshopper.request.PurchaseConditionInput.elements);
			// This is the only check whose error carries no numeric code; the other three checks
			// pass 10003.
			output.getErrorList().add(new TravelShopperDataException("Empty Purchase Condition Request",
					path).map(), true);
			path.up();
			return false;
		}

		int i = 0;
		// Check PurchaseConditionElement RecommendationID is not null
		for( Iterator itPCElements = input.getElementsIterator(); itPCElements.hasNext(); i++ )
		{
			PurchaseConditionElement purchaseConditionElement = (PurchaseConditionElement)itPCElements.next();
			// i tracks the element position for the path. For example, a third element (i = 2)
			// with no ID produces a path to elements index 2 and then its recommendationGroupId,
			// and both levels are popped before returning.
			path.append(Tags.travelshopper.request.PurchaseConditionInput.elements, i);
			if (purchaseConditionElement.getRecommendationGroupId() == null)
			{
				path.append(Tags.travelshopper.request.PurchaseConditionElement.recommendationGroupId);
				output.getErrorList().add(new TravelShopperDataException(
						"Recommendation ID is missing.", path,
						10003).map(), true);
				path.up();
				path.up();
				return false;
			}
			// Pops the element index before the next element is appended, so the index entries do
			// not pile up.
			path.up();
		}
		return true;
	}

}
