package com.dalrotia.ocg.standard.business.middleware.shopper.config.connector;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayTypeEnum;

/**
 * Interface that must provided by any connector that doesn't support the mapping of a shopper functionality
 * to a system functionality as declared in the functional documentation.
 * The methods of this class are called during the processing of requests, in order to adapt them if needed.
 * NOTE: Theses methods must be assumed to be NOT thread-safe and SHOULD NOT handle the
 * thread-safeness.
 */
public interface ProviderFeatures
{
	/**
	 * Check if a display type is supported.
	 * 
	 * @param displayType The display type to check.
	 * 
	 * @return Is the given display type supported by this connector ?
	 */
	public boolean isSupported(DisplayTypeEnum displayType);
	
	/**
	 * Adapt an availability input to the needs of the connector.
	 * 
	 * @param input The transmitted availability input.
	 * 
	 * @return The adapted availability input.
	 */
	public AvailabilityInput updateConnectorInput(AvailabilityInput input);
}
