/*
 * Turns one profile map into a traveller list holding at most one traveller map, read through
 * TravelerInformationHelper, which wraps the map. ProfileClient.getTravellerList calls it only
 * after fetching a non-empty profile.
 */
package com.dalrotia.ocg.standard.business.riogrande.profile;

import com.dalrotia.ocg.standard.business.tripplan.profile.TravelerInformationHelper;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

class ProfileTravellerList {

    /**
     * Get the default traveller from profile information.
     * 
     * @param profileMap the profile information
     * @return the Traveller Information
     */
    DataList getTravellerList(DataMap profileMap) {
        DataList listTraveller = new DataList();
        DataMap traveller = new DataMap();
        // The helper's accessors are chained directly below, so each of
        // getTravelerIdentityHelper() and getTitle().getName() must return a non-null object for
        // this method to finish.
        TravelerInformationHelper travelerHelper = new TravelerInformationHelper(profileMap);
        if (travelerHelper == null) {
            Log.error(this, "Problem in creating TITravelerInformationHelper()");
            return listTraveller;
        }
        // TRAVELLER_TYPE always gets a value: the helper's code when present, otherwise the
        // default "ADT".
        if (travelerHelper.getTravelerTypeCode().getString() != null) {
            traveller.put("TRAVELLER_TYPE", travelerHelper.getTravelerTypeCode().getString());
        } else {
            traveller.put("TRAVELLER_TYPE", "ADT");
        }
        // FIRST_NAME, LAST_NAME and TITLE are optional, and keys whose value is null are left out
        // rather than stored as null.
        if (travelerHelper.getTravelerIdentityHelper().getFirstName().getString() != null) {
            traveller.put("FIRST_NAME", travelerHelper.getTravelerIdentityHelper().getFirstName().getString());
        }
        if (travelerHelper.getTravelerIdentityHelper().getLastName().getString() != null) {
            traveller.put("LAST_NAME", travelerHelper.getTravelerIdentityHelper().getLastName().getString());
        }
        if (travelerHelper.getTravelerIdentityHelper().getTitle().getName().getString() != null) {
            traveller.put("TITLE", travelerHelper.getTravelerIdentityHelper().getTitle().getName().getString());
        }
        if (!traveller.isEmpty()) {
            listTraveller.add(traveller);
        }
        return listTraveller;
    }
}
