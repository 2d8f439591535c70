package com.dalrotia.ocg.standard.business.tripplan.helper.etr;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Interface IEtrHelper.
 */
public interface IEtrHelper {
    /**
     * Gets the element id.
     *
     * @return the element id
     */
    Integer getElementID();

    /**
     * Gets the data map.
     *
     * @return the data map
     */
    DataMap getDataMap();
}
