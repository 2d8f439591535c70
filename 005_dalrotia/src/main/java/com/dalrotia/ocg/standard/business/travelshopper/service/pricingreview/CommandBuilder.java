package com.dalrotia.ocg.standard.business.travelshopper.service.pricingreview;

import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command.PricingReviewCommand;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builder of connector commands
 * 
 * 
 */
public abstract class CommandBuilder {

	/**
	 * Create chain command to build.
	 * 
	 * @param pricingRequests
	 *            pricingRequests to covert
	 * @param cfg
	 *            travelShopper cfg
	 * @return commands built, one per connector
	 * @throws TravelShopperException the TravelShopperException
	 */
	public static Collection<ConnectorCommand> build(Collection<PricingRequest> pricingRequests, Configuration cfg)
			throws TravelShopperException {

		// result map
		Map<String, ConnectorCommand> commands = new HashMap<String, ConnectorCommand>();

		// command id
		byte newCommandID = 0;

		// pricing input sent to the connector
		PricingInput connectorInput = null;

		// iterate on each request
		Iterator<PricingRequest> itPricingRequests = pricingRequests.iterator();
		// Requests are grouped by the head of their target path, so each connector gets one
		// command holding all its requests. IDs follow first appearance: requests for A, B, A give
		// A id 0 and B id 1. The byte counter wraps to -128 after 128 distinct connectors.
		while (itPricingRequests.hasNext()) {

			// reset input
			connectorInput = null;

			// retrieve current pricingRequest
			PricingRequest request = itPricingRequests.next();

			// retrieve the targeted system (path is not modified)
			String connectorID = request.getTargetSystem().getSystemAt(0);

			// does the input for this provider exist
			if (!commands.containsKey(connectorID)) {

				// create connector input that will be sent to the connector
				connectorInput = new PricingInput();

				// build a connector call
				ConnectorCommand command = new ConnectorCommand(newCommandID++, connectorID, Connector.Service.PRICING_REVIEW,
						new PricingReviewCommand(connectorInput, cfg));

				// add built command in the output list
				commands.put(connectorID, command);

			} else {

				// retrieve existing command
				ConnectorCommand command = commands.get(connectorID);

				// retrieve existing input
				connectorInput = (PricingInput)command.getCommand().getRequest();
			}

			// add the request to the connector input and remove the first
			// system from its targetSystemPath
			connectorInput.addRequest(request);
			// This changes the caller's request: its path is replaced by one without the head. A
			// path A/B/C becomes B/C, so the connector only sees the onward systems.
			request.setTargetSystem(getForwardPath(request.getTargetSystem()));
		}

		// return built commands
		return commands.values();
	}

	/**
	 * Forwards the path (the head is removed). The initial path is not modified.
	 * 
	 * @param fullPath
	 *            path to forward
	 * @return forwarded path
	 */
	private static TargetSystemPath getForwardPath(TargetSystemPath fullPath) {

		// copy the full path
		TargetSystemPath forwardPath = (TargetSystemPath)fullPath.shallowClone();
		// The head is removed from the clone, not from fullPath.
		forwardPath.removeSystemAt(0);
		return forwardPath;

	}

}
