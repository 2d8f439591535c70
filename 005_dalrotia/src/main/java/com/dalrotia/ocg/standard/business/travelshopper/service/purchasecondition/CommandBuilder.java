/*
 * Builds purchase-condition connector commands, one per connector. Each input element is first
 * matched to a recommendation through PurchaseConditionInputElementUpdater, using the process
 * context's availability. An element qualifies when its recommendation was found and has at least
 * one pricing. For each such element, a middleware PurchaseConditionInputElement is built from the
 * first pricing. It is added to the command for the element's source connector, and that command
 * is created on first use. An element whose recommendation group internal id is already in that
 * connector's request is not added again.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.objectmodel.helper.middleware.response.PricingSolutionHelper;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInputElement;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionElement;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.PurchaseConditionCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CommandBuilder
{
	public static Collection build(ProcessContext processContext, PurchaseConditionInput input)
	{
		Map commands = new HashMap();
		byte newCommandID = 0;

        // Retrieve the recommendation matching each input element
        List searchResult = PurchaseConditionInputElementUpdater.
                updatePurchaseConditionInputElements(input, processContext.getAvailability());
		for (int i = 0; i < input.getElementsSize(); i++)
		{
			PurchaseConditionElement myPurchaseConditionElement = input.getElementAt(i);
			// The result list is read by index, so it must hold one result per input element, in
			// the same order.
			RecommendationFinder.Result result = (RecommendationFinder.Result) 
				searchResult.get(i);
			RecommendationFinder.Result.RecommendationFound recoFound = result.recoFound;
			// An element with no matching recommendation produces nothing, so a connector may end
			// up with no command.
			if (recoFound != null)
			{
				TargetSystemPath systemPath = 
					myPurchaseConditionElement.getSource();
			
				String connectorID =  systemPath.getSystemAt(0);
		
				PurchaseConditionInputElement purchaseConditionInputElement =
					new PurchaseConditionInputElement();
				purchaseConditionInputElement.setSource(systemPath);
				// A recommendation with a null or empty pricing list is skipped, even though its
				// element was already built above.
				if (recoFound.m_recoPricings !=null && ! recoFound.m_recoPricings.isEmpty())
				{
					// Only the first pricing is used; any later pricings of the same
					// recommendation are ignored.
					RecommendationFinder.Result.RecommendationPricingFound recoPricing =
						recoFound.
							m_recoPricings.get(0);
						
					PricingSolution pricingSolution = recoPricing.m_pricingSolution;
					purchaseConditionInputElement.setRecoGroupInternalId
						(pricingSolution.getInternalId());
					purchaseConditionInputElement.setRecoGroupBackendId(
							PricingSolutionHelper.getBackendId(pricingSolution));
					// The backend contextual data is taken from the availability response held in
					// this pricing's request state container.
					purchaseConditionInputElement.setContextInfo
						(recoPricing.m_context.m_requestStateContainer.getResponse().
								getProviderAvailabilityOutput().getBackendTransactionContextualData());
		
					if (!commands.containsKey(connectorID))
					{
						com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.
							PurchaseConditionInput 
							connectorInput = new com.dalrotia.ocg.objectmodel.middleware.request.
							purchasecondition.PurchaseConditionInput();
							
						connectorInput.addElement(purchaseConditionInputElement);
						ConnectorCommand command = 
							new ConnectorCommand(newCommandID++, connectorID,
									Connector.Service.PURCHASE_CONDITION , 
									new PurchaseConditionCommand(connectorInput, 
											processContext.getConfiguration()));
						commands.put(connectorID, command);
					}
					else
					{
						ConnectorCommand command = (ConnectorCommand) commands.
							get(connectorID);
						com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.
							PurchaseConditionInput 
							connectorInput = (com.dalrotia.ocg.objectmodel.middleware.
									request.purchasecondition.PurchaseConditionInput)
								command.getCommand().getRequest();
						// If two input elements resolve to the same recommendation group internal
						// id on one connector, only the first is sent. The loop stops as soon as a
						// match is found.
						boolean isAlreadyInRequest = false;
						for (Iterator itPCInputElement = connectorInput.getElementsIterator();
							!isAlreadyInRequest && itPCInputElement.hasNext();) 
						{
							PurchaseConditionInputElement myElement = 
								(PurchaseConditionInputElement) itPCInputElement.next();
							// An existing element with a null internal id never counts as a match.
							if (myElement.getRecoGroupInternalId() != null
									&& myElement.getRecoGroupInternalId().equals(
									purchaseConditionInputElement.getRecoGroupInternalId()))
							{
								isAlreadyInRequest = true;
							}
						}
						if (!isAlreadyInRequest)
						{
							connectorInput.addElement(purchaseConditionInputElement);
						}
					}
				}
			}
		}
		// Returns an empty collection when no element yields a pricing.
		return commands.values();
	}
}
