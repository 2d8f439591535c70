package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * Initializes an entity from input data.
 *
 * @param <E> the element type
 */
public interface InitInterface<E extends Entity> {

	/**
	 * Initializes the element.
	 * 
	 * @param fareContext
	 *            the fare context
	 * @param element
	 *            the element
	 * @throws FareBaseException
	 *             the fare base exception
	 */
	public void init(FareContext fareContext, E element)
			throws FareBaseException;
}
