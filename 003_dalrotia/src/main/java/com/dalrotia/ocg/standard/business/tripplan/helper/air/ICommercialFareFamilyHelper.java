/*
 * Declares a single accessor that returns this helper's content as a DataMap.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

import com.dalrotia.ocg.util.dictionary.DataMap;

public interface ICommercialFareFamilyHelper  {

    public DataMap getDataMap();
}
