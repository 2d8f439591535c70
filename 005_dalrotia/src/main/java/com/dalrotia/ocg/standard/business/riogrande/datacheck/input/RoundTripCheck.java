/*
 * Validates a round-trip search request by running a set of list and field checks, then rewrites
 * the second destination entry in the output map so that its start and end locations mirror those
 * of the first entry. The check result is taken entirely from the parent class; the mirroring step
 * does not change it.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RoundTripCheck extends DataMapCheck {

    /**
     * The input map is ignored, and construction delegates to the no-argument constructor, so both
     * constructors register the same checks.
     */
    public RoundTripCheck(DataMap input) {
        this();
    }

    public RoundTripCheck() {
        // The onward and return destination checks both run over the same destination list, with
        // identical flags and error codes.
        addCheck(new DataListCheck("LIST_DESTINATION_EJB", new OnwardDestinationCheck(), true, true,
                10003, 10003));
        addCheck(new DataListCheck("LIST_DESTINATION_EJB", new ReturnDestinationCheck(), true, true,
                10003, 10003));
        addCheck(new DataListCheck("LIST_TRAVELLER", new TravellerCheck()));
        addCheck(new ValidAirlineListCheck("LIST_INCL_AIRLINE"));
        addCheck(new ValidAirlineListCheck("LIST_EXCL_AIRLINE"));
        addCheck(new CabinCheck("CABIN", 10040));

    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // Child checks run first, and their combined result is returned unchanged, so the
        // mirroring below still happens when validation failed.
        boolean returnValue = super.doCheck(dataMap, errorList, ctx, outputDataMap);
        if (dataMap != null && dataMap.isThere("LIST_DESTINATION_EJB")) {
            // The list is taken from the output map rather than the input, so the edits below land
            // in the output map.
            DataList destinationList = outputDataMap.getAsDataList("LIST_DESTINATION_EJB");
            // At least two entries are needed; the first is treated as onward and the second as
            // return, and any later entries are left untouched.
            if (destinationList != null && destinationList.getElementCount() > 1) {
                DataMap onwardDestination = destinationList.getDataMapAt(0);
                DataMap returnDestination = destinationList.getDataMapAt(1);
                // Example: an onward entry going from X to Y gives a return entry going from Y to
                // X; when a field is absent on the onward entry, the matching field on the return
                // entry keeps its old value.
                if (onwardDestination.isThere("E_LOCATION")) {
                    returnDestination.put("B_LOCATION", onwardDestination.get("E_LOCATION"));
                }

                if (onwardDestination.isThere("B_LOCATION")) {
                    returnDestination.put("E_LOCATION", onwardDestination.get("B_LOCATION"));
                }
                // Location codes are mirrored in the same way as the location names, using the
                // Tags constants.
                if (onwardDestination.isThere(Tags.E_LOCATION_CODE)) {
                    returnDestination.put(Tags.B_LOCATION_CODE, onwardDestination.get(Tags.E_LOCATION_CODE));
                }

                if (onwardDestination.isThere(Tags.B_LOCATION_CODE)) {
                    returnDestination.put(Tags.E_LOCATION_CODE, onwardDestination.get(Tags.B_LOCATION_CODE));
                }
            }
        }
        return returnValue;
    }
}
