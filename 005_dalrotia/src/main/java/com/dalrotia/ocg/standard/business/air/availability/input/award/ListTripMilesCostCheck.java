package com.dalrotia.ocg.standard.business.air.availability.input.award;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check for miles cost calculation. It checks two things: <br>
 * <ul>
 * <li>LIST_ITINERARY_MILES_COST exists: if FORWARD flag is not set</li>
 * <li>LIST_ITINERARY_MILES_COST contains the cabins requested in input and in
 * LIST_DESTINATION whenever the AWARD_AVAILABILITY flag is set</li>
 * </ul>
 * 
 */
public class ListTripMilesCostCheck extends DataMapCheck {

    /**
     * Constructor. The
     * <tt>ListTripMilesCostCheck</tt> will check if
     * LIST_ITINERARY_MILES_COST exists in input, if FORWARD flag
     * ("FORWARD_LIST_ITINERARY_MILES_COST") is not set.
     * 
     * @param dmInput
     *            input data
     * @param iWarningInvalidTripMilesCostList
     *            warning to send back as response
     */
    public ListTripMilesCostCheck(DataMap dmInput, int iWarningInvalidTripMilesCostList) {

        // add other checks only if cost if not forwarded
        if (dmInput.getBool("FORWARD_LIST_ITINERARY_MILES_COST") == false) {
            // Stays 0 when LIST_DESTINATION is absent, so any non-empty LIST_BOUND_MILES_COST then
            // fails the count check; with 2 destinations each trip needs exactly 2 bound entries.
            int iNumberOfCityPair = 0;
            DataList dlDestination = dmInput.getDataList("LIST_DESTINATION");
            if (dlDestination != null) {
                iNumberOfCityPair = dlDestination.getElementCount();
            }
            // The count is read once here, so each trip's LIST_BOUND_MILES_COST is compared with
            // the destinations of this same input.
            addCheck(new DataListCheck("LIST_ITINERARY_MILES_COST",
                    new TripMilesCostCheck(iNumberOfCityPair, iWarningInvalidTripMilesCostList,
                            "W",
                            iWarningInvalidTripMilesCostList, "W",
                            iWarningInvalidTripMilesCostList)));
        }
    }

    @Override
    public boolean doCheck(DataMap dmInput, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean bResult = super.doCheck(dmInput, errorList, ctx, outputDataMap);
        // Cabin coverage is only examined once the list checks above have passed.
        if (bResult == false) {
            return false;
        }
        boolean bRequestedCabinsPresent = true;

        // May be null, for example when the cost is forwarded and no list checks were added; then
        // only empty requested cabins are accepted.
        DataList dlMilesCosts = dmInput.getDataList("LIST_ITINERARY_MILES_COST");

        // if every Itinerary will have an award availability
        if (dmInput.getBool("AWARD_AVAILABILITY")) {
            String strCabin = dmInput.getString("CABIN");
            bRequestedCabinsPresent = isCabinRequestedInList(strCabin, dlMilesCosts);

            // check as well cabins of all destinations
            DataList dlDestinations = dmInput.getDataList("LIST_DESTINATION");
            // Stops at the first destination whose cabin is not covered; a destination with an
            // empty CABIN counts as covered.
            for (int i = 0; dlDestinations != null && i < dlDestinations.getElementCount() && bRequestedCabinsPresent; i++) {
                strCabin = dlDestinations.getDataMapAt(i).getString("CABIN");
                bRequestedCabinsPresent = isCabinRequestedInList(strCabin, dlMilesCosts) && bRequestedCabinsPresent;
            }
        } else {
            // the AWARD_AVAILABILITY flag is not set
            String strCabin = dmInput.getString("CABIN");

            // A blank or missing CABIN requires costs for F, B and E together; one missing cabin
            // is enough to fail.
            if (strCabin == null || strCabin.trim().length() == 0) {
                // check miles cost for all cabins
                bRequestedCabinsPresent = isCabinRequestedInList("F", dlMilesCosts)
                        && isCabinRequestedInList("B", dlMilesCosts)
                        && isCabinRequestedInList("E", dlMilesCosts);

            } else {
                // check cabin for the requested cabin
                bRequestedCabinsPresent = isCabinRequestedInList(strCabin, dlMilesCosts);
            }
        }

        // Only one error is added, however many cabins are missing.
        if (!bRequestedCabinsPresent) {
            errorList.add(10156, null,
                    "LIST_ITINERARY_MILES_COST\\ITINERARY_CABIN", true);
        }

        // A missing cabin is recorded in errorList, but the method still returns true; only the
        // list checks can make it return false.
        return true;
    }

    /**
     * Check if the requested cabin is in the list of miles costs
     * 
     * @param strRequestedCabin
     *            requested cabin
     * @param dlMilesCosts
     *            list of miles costs
     * @return true if the requested cabin is valid
     */
    private boolean isCabinRequestedInList(String strRequestedCabin, DataList dlMilesCosts) {
        // Runs before the null-list test, so an empty cabin matches even when there is no miles
        // cost list.
        if (strRequestedCabin == null || strRequestedCabin.trim().length() == 0) {
            // everybody can match with an empty cabin
            return true;
        }

        if (dlMilesCosts == null) {
            return false;
        }

        for (int i = 0; i < dlMilesCosts.getElementCount(); i++) {
            // The value from the list is trimmed but the requested cabin is not, so a requested "
            // F" does not match "F".
            String strCabinInList = dlMilesCosts.getDataMapAt(i)
                    .getString("ITINERARY_CABIN")
                    .trim();

            // Case-insensitive, so "f" and "F" are the same cabin.
            if (strCabinInList.equalsIgnoreCase(strRequestedCabin)) {
                return true;
            }
        }
        return false;
    }

}
