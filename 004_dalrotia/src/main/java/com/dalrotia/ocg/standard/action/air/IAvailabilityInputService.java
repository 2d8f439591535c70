package com.dalrotia.ocg.standard.action.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Transforms an availability input data map.
 */
public interface IAvailabilityInputService
{
	/**
	 * This class transform the DataMap given into the final input data map.
	 * @param dmResource the DataMap input
	 * @return the final DataMap
	 */
	public DataMap transform(DataMap dmResource);
}
