/*
 * Exposes the static TQEHelper operations through instance methods of the ITQEHelperFactory
 * interface. Each method forwards its arguments unchanged and in the same order to the static
 * method of the same name, and returns that method's result where there is one. The class keeps no
 * fields, so its instances share no state, and any order of calls that is needed comes only from
 * TQEHelper.
 */
package com.dalrotia.jcp.business.tripquote;

import com.dalrotia.ocg.standard.business.tripquote.TQEHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Implementation of the TQE helper interface.
 * 
 */
public class TQEHelperFactory implements ITQEHelperFactory {

    /**
     * @see com.dalrotia.ocg.standard.business.tripquote.TQEHelper#getFareCommandId(com.dalrotia.ocg.util.dictionary.DataList)
     */
    public int getFareCommandId(DataList tripPlanList) {
        // The fare command id is returned exactly as TQEHelper computes it from the trip plan
        // list; no default value or check is added here.
        return TQEHelper.getFareCommandId(tripPlanList);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.tripquote.TQEHelper#cleanTimaticTicketingRemarks(com.dalrotia.ocg.util.dictionary.DataList,
     *      java.lang.String, java.lang.String)
     */
    public void cleanTimaticTicketingRemarks(DataList tripPlan, String ticketingRemarkPrefix, String timaticRemarkPrefix) {
        // Returns nothing, so any effect of this call is whatever TQEHelper does with the trip
        // plan passed in.
        TQEHelper.cleanTimaticTicketingRemarks(tripPlan, ticketingRemarkPrefix, timaticRemarkPrefix);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.tripquote.TQEHelper#getSelectedRecFromSearchOutput(com.dalrotia.ocg.util.dictionary.DataMap,
     *      java.lang.String)
     */
    public DataMap getSelectedRecFromSearchOutput(DataMap searchResult, String selectedRecId) {
        // The selected record comes straight from TQEHelper; whatever it returns for an unknown id
        // is passed back as is.
        return TQEHelper.getSelectedRecFromSearchOutput(searchResult, selectedRecId);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.tripquote.TQEHelper#manageTqeRemarks(com.dalrotia.ocg.util.dictionary.DataMap,
     *      java.lang.String, java.lang.String, java.lang.String, com.dalrotia.ocg.util.dictionary.DataList, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public void manageTqeRemarks(DataMap selectedRec, String fareCommand, String tqeTktRemarkPrefix,
        String tqeTimaticRemarkPrefix, DataList tripPlan, DataMap timaticRemarks) throws Exception {
        // Declared to throw Exception, so any failure inside TQEHelper reaches the caller without
        // being wrapped.
        TQEHelper.manageTqeRemarks(selectedRec, fareCommand, tqeTktRemarkPrefix, tqeTimaticRemarkPrefix, tripPlan,
            timaticRemarks);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.tripquote.TQEHelper#replaceCorrectFareCommand(com.dalrotia.ocg.util.dictionary.DataList,
     *      java.lang.String, java.lang.String)
     */
    public void replaceCorrectFareCommand(DataList tripPlan, String fareCommand, String tktRemarkPrefix) {
        TQEHelper.replaceCorrectFareCommand(tripPlan, fareCommand, tktRemarkPrefix);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.tripquote.TQEHelper#replaceCorrectPassengerReference(com.dalrotia.ocg.util.dictionary.DataList,
     *      com.dalrotia.ocg.util.dictionary.DataMap, java.lang.String)
     */
    public void replaceCorrectPassengerReference(DataList tripPlan, DataMap dmIn, String timaticRemarkPrefix) {
        TQEHelper.replaceCorrectPassengerReference(tripPlan, dmIn, timaticRemarkPrefix);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.tripquote.TQEHelper#formatDateForTqe(java.lang.String)
     */
    public String formatDateForTqe(String dateInOldFormat) {
        // The formatted date is returned as TQEHelper produces it.
        return TQEHelper.formatDateForTqe(dateInOldFormat);
    }

}
