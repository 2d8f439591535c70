/*
 * Groups pricing solution bundles into fee-management connector commands, one per connector. All
 * bundles are built first from the pricing requests and recommendations, then the requests are
 * walked in order. The first request seen for a connector creates a new PricingOutput wrapped in a
 * FeeManagementCommand. Later requests for the same connector read that output back from the
 * stored command. Each bundle whose request id matches the current request is added to that output
 * and removed from the pool, so a bundle is attached at most once.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.feemanagement;

import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolutionBundle;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.objectmodel.CloneDeepException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.FeeManagementCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.RecommendationFinder;
import com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview.PricingSolutionBuilder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CommandBuilder
{
    public static Collection<ConnectorCommand> build(List<PricingRequest> pricingRequests,
            List<RecommendationFinder.Result> recommendations, Configuration cfg) throws CloneDeepException
    {
        // Ids are handed out in the order connectors are first met, starting at 0.
        byte newCommandID = 0;
        Collection<PricingSolutionBundle> allPricingSolutionBundles = 
            PricingSolutionBuilder.buildPricingSolutionBundles(pricingRequests, recommendations);
        Map<String, ConnectorCommand> commands = new HashMap<String, ConnectorCommand>();
        // one command must be generated for each connector
		for (Iterator<PricingRequest> itPricingRequests = pricingRequests.iterator(); 
				itPricingRequests.hasNext();) 
        {
			PricingRequest request = itPricingRequests.next();
			// The connector is the first system in the request's target path; requests sharing it
			// share one command.
			String connectorID = request.getTargetSystem().getSystemAt(0);
			
			PricingOutput connectorInput = null;
			if (!commands.containsKey(connectorID))
			{
				connectorInput = new PricingOutput();
				ConnectorCommand command = 
					new ConnectorCommand(newCommandID++, connectorID, Connector.Service.FEES_MANAGEMENT , 
						new FeeManagementCommand(connectorInput, cfg));
				commands.put(connectorID, command);
			}
			else
			{
				ConnectorCommand command = commands.get(connectorID);
				// The output is read back from the stored command rather than tracked in a
				// separate map.
				connectorInput = (PricingOutput) command.getCommand().getRequest();
			}
			// retrieve all pricingSolutions for this pricingRequestId
			
			for (Iterator<PricingSolutionBundle> itPricingSolutions = allPricingSolutionBundles.iterator();
				itPricingSolutions.hasNext();) 
			{
				PricingSolutionBundle pricingSolutionBundle = itPricingSolutions.next();
				if (request.getId().equals(pricingSolutionBundle.getRequestId()))
				{
					connectorInput.addResponse(pricingSolutionBundle);
					// Removing matched bundles shrinks the pool for later requests; a bundle whose
					// request id matches no request is never added to any command.
					itPricingSolutions.remove();
				}
			}
        }

        // An empty request list yields an empty collection; iteration order follows the HashMap,
        // not the command ids.
        return commands.values();
    }

}
