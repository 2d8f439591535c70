/*
 * Declares a merge over an availability input's product preferences; it returns nothing and may
 * throw DeepCloneException.
 */
package com.dalrotia.ocg.standard.business.refare.specialrefaretooneticket;

import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;

public interface IProductPreferenceMerger {
	public void merge(AvailabilityInput input) throws DeepCloneException;
}
