/*
 * Contract for turning an arbitrary object into a DataMap.
 */
package com.dalrotia.ocg.standard.business.common.summoner.converter;

import com.dalrotia.ocg.util.dictionary.DataMap;

public interface ObjectToDataMapConverter {
	DataMap convert(Object from);
}
