package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.command;

import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.AvailabilityService;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;

/**
 * Command to process Subsequent Availability.
 *
 */
public class SubsequentAvailabilityCommand extends Command {
	private static final long serialVersionUID = -1908209498409261503L;

/**
	 * Constructor.
	 *
	 * @param request The request to process
	 * @param context the configuration
	 */
	public SubsequentAvailabilityCommand(SubsequentAvailabilityInput request,
			Configuration context) {
		super(request, context);
	}

	/**
	 * Getter for the request field.
	 * @return the request of command
	 */
	public SubsequentAvailabilityInput getSubsequentAvailabilityInput() {
		// Casting the stored request is valid because the only constructor here takes a
		// SubsequentAvailabilityInput.
		return (SubsequentAvailabilityInput) getRequest();
	}

	/**
	 * Executes the subsequent availability on the given connector.
	 * @param providerConnector the connector to use to process the request
	 * @return the response of the connector
	 * @throws CommandException if an error occurs
	 */
	@Override
	public ServiceResponse _execute(Connector providerConnector) throws CommandException {

		ServiceResponse response = null;

		try {

			// must implement AvailabilityService
			if (!(providerConnector instanceof AvailabilityService)) {
				// This is thrown inside the try so that it reaches the CommandException handler
				// below and keeps its own type.
				throw new UncompliantConnectorException("The connector doesn't implements "
						+ AvailabilityService.class.getSimpleName()
						+ ": unable to execute a "
						+ SubsequentAvailabilityCommand.class.getSimpleName()
						+ ".");
			}

			// process
			response = ((AvailabilityService) providerConnector)
					.processSubsequentAvailability(
							(SubsequentAvailabilityInput) m_request,
							((SiteContextConfiguration) m_context).getSiteContext());

		} catch (CommandException e) {
			// CommandException and its subclasses, such as UncompliantConnectorException, are
			// rethrown unchanged. Only other exceptions are wrapped, for example a
			// ClassCastException from the context cast.
			throw e;
		} catch (Exception e) {
			throw new CommandException(e);
		}

		return response;
	}
}
