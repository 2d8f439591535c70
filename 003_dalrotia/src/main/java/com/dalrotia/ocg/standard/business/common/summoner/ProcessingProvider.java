package com.dalrotia.ocg.standard.business.common.summoner;

import java.io.Serializable;

/**
 * Because the interface extends Serializable, every field of an implementation must be
 * serializable or transient.
 */
public interface ProcessingProvider extends Serializable {

	/**
	 * Method must handle the process of collect all information necessary to
	 * ensure that information necessary in response is there
	 * 
	 * @param ctx
	 * @param query
	 * @return proposal data
	 * @throws ProcessingException
	 */
    Answer process(ProcessingContext ctx, Query query) throws ProcessingException;

	/**
	 * @return the id of this provider that allows analyst to name certain
	 *         providers without knowing the java class name
	 */
	String getId();
}
