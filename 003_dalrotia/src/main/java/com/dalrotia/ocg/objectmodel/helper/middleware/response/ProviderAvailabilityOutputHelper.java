package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;

import java.util.Iterator;

/**
 * Helper class to handle ProviderAvailabilityOutput.
 */
public class ProviderAvailabilityOutputHelper 
{

	// ---------------------------------------------------------------------
	// Constructor(s)
	// ---------------------------------------------------------------------
	
	/**
	 * Private constructor (Never instantiated).
	 */
	private ProviderAvailabilityOutputHelper ()
	{
		super ();
	}
	
	// ---------------------------------------------------------------------
	// Static method(s)
	// ---------------------------------------------------------------------
	
	public static boolean isPollingNeeded (ProviderAvailabilityOutput output)
	{
		// Checks input data.
		if (output == null)
			return false;
		
		// Checks attribute.
		boolean pollingNeeded = Boolean.TRUE.equals (output.getPollingNeeded ());

		// If not set, checks in lower levels...
		if (!pollingNeeded)
		{
			// Iterates on panels...
			Iterator panelsIt = output.getPanelsIterator ();
			// Reached only when the output-level flag is false or null. A single panel flagged
			// TRUE is enough, and a null panel flag counts as not needed.
			while (panelsIt.hasNext ())
			{
				// Checks flag...
				Panel panel = (Panel) panelsIt.next ();
				if (Boolean.TRUE.equals (panel.getPollingNeeded ()))
				{
					pollingNeeded = true;
					break;
				}
			}
		}
		
		return pollingNeeded;
	}
	
}
