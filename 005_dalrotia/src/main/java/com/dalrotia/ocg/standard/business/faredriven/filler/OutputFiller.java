package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

/**
 * Interface class
 * to update an Entity objects with informations
 * from responses objects extracted from services response
 */
public interface OutputFiller {

	/**
	 * Update the given entity object with information retrieved from the given response object.
	 * @param ent      The entity to update
	 * @param resp     The response  containing the information
	 * @param context  The context
	 */
	void updateFromResponse(Entity ent, Response resp, CommandContext context) throws Exception;
}
