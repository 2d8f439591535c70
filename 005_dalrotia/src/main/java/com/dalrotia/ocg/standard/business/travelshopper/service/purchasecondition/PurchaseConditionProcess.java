/*
 * Runs a purchase-condition request from start to finish. It checks the input, builds connector
 * commands, runs each connector's optional input validator, executes the commands through the
 * context's command processor, and then fills the output from the collector. The caught failure
 * paths return the same output object with errors added instead of throwing. The collector field
 * is replaced on every call and cleared on the caught exceptions, so one instance must not serve
 * overlapping calls; PurchaseConditionProcessor creates a new instance for each request.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.purchasecondition;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.travelshopper.request.PurchaseConditionInput;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.validation.PurchaseConditionInputValidatorInterface;
import com.dalrotia.ocg.standard.business.travelshopper.AssertionFailedHandler;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperException;
import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.framework.ErrorMapper;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorDescriptor;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.ConnectorManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config.UnknownConnectorException;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.ConnectorCommand;
import com.dalrotia.ocg.standard.business.travelshopper.service.context.ProcessContext;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorPreProcessFatalError;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ValidationFailedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.PurchaseConditionOutput;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class PurchaseConditionProcess {

	// Collector reference
	private Collector m_collector = null;

	/**
	 * If the input check fails, this returns early with the errors that check wrote, and
	 * m_collector is not assigned.
	 */
	@SuppressWarnings("unchecked")
	public PurchaseConditionOutput process(ProcessContext processContext, PurchaseConditionInput input)
	{
		PurchaseConditionOutput output = new PurchaseConditionOutput();
		try
		{
			if (!PurchaseConditionValidator.validate(input, output, processContext))
			{
				return output;
			}

			// The callback is given this same collector, and fillPurchaseConditionOutput reads
			// that collector once the commands have run without errors.
			m_collector = new PurchaseConditionCollector();
			PurchaseConditionCallback callback = new PurchaseConditionCallback(m_collector);

			// Build commands
			Collection commands = CommandBuilder.build(processContext, input);

			// Validate commands
			SiteContext siteContext = ((SiteContextConfiguration)processContext.getConfiguration()).getSiteContext();
			// The timing covers only the per-connector validation loop. It is measured even when
			// debug logging is off.
			long start = new Date().getTime();
			for (Iterator it = commands.iterator(); it.hasNext();)
			{
				ConnectorCommand command = (ConnectorCommand)it.next();

				com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput connectorInput =
					(com.dalrotia.ocg.objectmodel.middleware.request.purchasecondition.PurchaseConditionInput)command.getCommand().getRequest();

				String connectorID = command.getProviderConnectorID();

				PurchaseConditionInputValidatorInterface validator = null;
				try
				{
					// A validator is created only when the connector's purchase-condition service
					// names a non-empty validator class; otherwise validator stays null.
					ConnectorDescriptor.Service service = ConnectorManager.getInstance().getProviderConnectorDescriptor(connectorID).getService(Connector.Service.PURCHASE_CONDITION);
					if (service.getValidatorClassName() != null && service.getValidatorClassName().length() > 0)
					{
						validator = (PurchaseConditionInputValidatorInterface)service.newValidator();
					}
				}
				catch (UnknownConnectorException e)
				{
					// An unknown connector ID skips validation for this command only, and the loop
					// goes on with the remaining commands.
					AssertionFailedHandler.shouldNeverHappen(this, e);
					continue;
				}

				ErrorList errors = new ErrorList();
				try
				{
					// A null validator or a true result moves on to the next command. A false
					// result throws with the errors the validator wrote into the list.
					if (validator == null || validator.validate(connectorInput, errors, siteContext))
					{
						continue;
					}
					throw new ValidationFailedException(errors);
				}
				catch (ValidationFailedException e)
				{
					// The exception is rethrown unchanged so the catch below does not wrap a
					// validation failure as a fatal connector error. The outer catch turns it into
					// output errors.
					throw e;
				}
				catch (Exception e)
				{
					// Any other exception from a validator aborts the whole request and is tagged
					// with the connector ID.
					throw new ConnectorPreProcessFatalError(connectorID, e);
				}
			}

			long end = new Date().getTime();
			if (TravelShopperLog.isDebugEnabled())
			{
				TravelShopperLog.debug("Connectors validation processing time: "  + (end - start) + "ms.");
			}

			// Process commands
			processContext.getCommandProcessor().process(processContext.getConfiguration(), commands, callback, true);

			// Error handling during command processing
			if (callback.getErrors().size() > 0)
			{
				for (Iterator it = callback.getErrors().iterator(); it.hasNext();)
				{
					ErrorMapper.map(output, (TravelShopperException)it.next());
				}

				return output;
			}

			// The ticket has pass all connectors checking and will pass the purchase condition validation
			output.getPurchaseConditionOutput().setTicket(input.getTicket());

			m_collector.fillPurchaseConditionOutput(output,siteContext);

			return output;
		}
		catch (ValidationFailedException e)
		{
			// The collector is dropped here because nothing will be read from it after a failure.
			output.getErrorList().add(e.getErrors(), true);
			m_collector = null;

			return output;
		}
		catch (TravelShopperException e)
		{
			ErrorMapper.map(output, e);
			m_collector = null;

			return output;
		}
	}
}
