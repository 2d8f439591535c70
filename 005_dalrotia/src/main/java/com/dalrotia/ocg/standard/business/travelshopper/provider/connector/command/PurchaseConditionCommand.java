package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.PurchaseConditionService;

/**
 * Command to process Purchase Condition.
 *
 */
public class PurchaseConditionCommand extends Command {

	private static final long serialVersionUID = -7796097582801451L;

	/**
	 * Constructor.
	 *
	 * @param request The request to process
	 * @param context the configuration
	 */

	public PurchaseConditionCommand(PurchaseConditionInput request,
			Configuration context) {
		super(request, context);
	}

	/**
	 * Casting the stored request is valid because the only constructor here takes a
	 * PurchaseConditionInput.
	 */
	public PurchaseConditionInput getPurchaseConditionInput() {
		return (PurchaseConditionInput) getRequest();
	}

	/**
	 * Executes the server side processing for the request.
	 *
	 * @param providerConnector the connector to use to process the request.
	 * @return the response of the connector
	 * @throws CommandException if unexpected error occurs
	 */
	@Override
	public ServiceResponse _execute(Connector providerConnector)
			throws CommandException {

		ServiceResponse response = null;

		try {

			// must implement PurchaseConditionService
			if (!(providerConnector instanceof PurchaseConditionService)) {
				throw new UncompliantConnectorException(
						"The connector doesn't implements "
								+ PurchaseConditionService.class.getSimpleName()
								+ ": unable to execute a "
								+ PurchaseConditionCommand.class
										.getSimpleName() + ".");
			}

			// Only the connector call is timed, and the result is logged only at debug level. For
			// example, a start of 1000 and an end of 1250 log 250ms.
			long pricingStartTime = System.currentTimeMillis();
			// This assumes m_context is a SiteContextConfiguration. If it is not, the
			// ClassCastException is wrapped below like any other failure.
			response = ((PurchaseConditionService) providerConnector)
					.processPurchaseCondition(
							(PurchaseConditionInput) m_request,
							((SiteContextConfiguration) m_context)
									.getSiteContext());
			long pricingEndTime = System.currentTimeMillis();

			if (TravelShopperLog.isDebugEnabled()) {
				TravelShopperLog.debug("'Purchase Condition' processing time for connector '"
						+ providerConnector.toString()
						+ "': "
						+ (pricingEndTime - pricingStartTime) + "ms.");
			}

		} catch (Exception e) {
			// Every failure is wrapped in a new CommandException, including the
			// UncompliantConnectorException thrown above. Callers therefore see that exception as
			// the cause, not as the thrown type.
			throw new CommandException(e);
		}

		return response;
	}

}
