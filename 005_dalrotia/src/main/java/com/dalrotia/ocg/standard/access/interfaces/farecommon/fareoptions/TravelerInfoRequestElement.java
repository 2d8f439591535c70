package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Count-plus-index pair: the index given to getTravelerInfoType is bounded by
 * getNumberOfTravelerInfo.
 */
public interface TravelerInfoRequestElement extends RequestElement {

	/*
	 * Returns the number of additional fare related informations of travellers.
	 */
	public int getNumberOfTravelerInfo();

	/*
	 * Returns the traveller info identified by its index.
	 */
	public CodeDescriptor getTravelerInfoType(int index);
}
