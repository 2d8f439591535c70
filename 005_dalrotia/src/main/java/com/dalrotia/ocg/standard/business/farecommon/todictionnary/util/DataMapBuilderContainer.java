package com.dalrotia.ocg.standard.business.farecommon.todictionnary.util;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Simple class used as a container to store information usefull for sub-builders. The
 * associated builder can construct & fill this datastructure & subsequentely use it to
 * set elements in a sub-builder.
 */
public class DataMapBuilderContainer {

    /** element where to store main information */
	private DataMap mainDataMap;

    /** parent document, for place-holder elements */
	private DataList parent;

    /**
     * constructor
     * @param mainDataMap used to store output information
     * @param parent needed for elements holders
     */
    public DataMapBuilderContainer(DataMap mainDataMap, DataList parent) {
		// Both references are stored as given, so sub-builders that read them write into the
		// caller's own map and list.
		this.mainDataMap = mainDataMap;
		this.parent = parent;
	}

    /**
     * Get main element
     * @return generated main information datamap
     */
    public DataMap getMainDataMap() {
		return mainDataMap;
	}

    /**
     * Get Parent
     * @return parent document
     */
    public DataList getParent() {
		return parent;
	}

}
