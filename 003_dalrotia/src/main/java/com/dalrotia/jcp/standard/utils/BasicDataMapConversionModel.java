package com.dalrotia.jcp.standard.utils;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class provides basic functionality to serialise & deserialize an Object to a DataMap
 *
 */
public interface BasicDataMapConversionModel extends Serializable {

	/**
	 * Convert this Object to an XML String
	 */
	String objectToXmlString();

	/**
	 *
	 * @return This Object as a DataMap
	 */
	DataMap objectToDataMap();

	/**
	 * Causes the content of this Object to be updated from a DataMap
	 *
	 * @param dataMap
	 */
	void objectFromDataMap(DataMap dataMap);

	/**
	 * Hierachical:-Causes the content of this Object to be updated from a flat DataMap
	 * Flat:-Causes the content of this Object to be updated from a hierachical DataMap
	 * @param datamap
	 */
	void objectFromFlatDataMap(DataMap datamap);
}
