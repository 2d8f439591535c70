package com.dalrotia.ocg.standard.business.tripplan.helper;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implemented by objects that can render themselves as a DataMap.
 */
public interface ObjectToDataMapAdapter {

	/**
	 * Generate the DataMap representation of the current object
	 * 
	 * @return the DataMap representation
	 */
	DataMap getDataMap();

}
