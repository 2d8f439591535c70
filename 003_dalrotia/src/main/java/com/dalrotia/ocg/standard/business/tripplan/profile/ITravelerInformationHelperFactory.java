package com.dalrotia.ocg.standard.business.tripplan.profile;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * API for Travelling info helper factory.
 */
public interface ITravelerInformationHelperFactory {

    /**
     * Generates the list of travel information helpers from the helper ids including parameters.
     * 
     * @param helperIds
     *            objet containing the helper identifiers
     * @param params
     *            objet containing helper information
     * @return the list of helper for the given ids and parameters
     */
    ITravelerInformationHelper[] getTravelerInformationHelpers(DataList helperIds, DataMap params);

}
