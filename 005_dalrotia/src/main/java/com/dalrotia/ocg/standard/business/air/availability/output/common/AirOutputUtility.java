/*
 * Static helpers for the availability output checks. One reads the requested RBDs from the flight
 * preferences, falling back to the global preferences. The other tests whether a tag inside a
 * nested map is blank.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Helpers shared by the availability output checks.
 */
public final class AirOutputUtility
{
    private AirOutputUtility()
    {
    }

    /**
     * Returns the RBDs requested by the flight preferences (LIST_FLIGHT_PREFERENCE) of the input,
     * or of the global preferences when the input has none: the i-th entry is the RBD of the i-th
     * preference, null when that preference gives no RBD.
     *
     * @param input the availability request
     * @param globalPreferences the global preferences, may be null
     * @return the requested RBDs, null when no flight preference is given
     */
    public static String[] extractRequestedRBDs(DataMap input, DataMap globalPreferences)
    {
        DataList preferences = input == null ? null : input.getAsDataList("LIST_FLIGHT_PREFERENCE");
        // The fallback applies only when the input list is missing or empty; a non-empty input
        // list hides the global preferences entirely.
        if ((preferences == null || preferences.isEmpty()) && globalPreferences != null) {
            preferences = globalPreferences.getAsDataList("LIST_FLIGHT_PREFERENCE");
        }
        // Example: no input preferences and null global preferences return null, not an empty
        // array.
        if (preferences == null || preferences.isEmpty()) {
            return null;
        }
        String[] rbds = new String[preferences.size()];
        for (int i = 0; i < rbds.length; i++) {
            // One slot per preference, so positions line up with the preference list. For example,
            // a first preference with RBD Y and a second without an RBD give {"Y", null}, if
            // getString returns null for a missing tag.
            rbds[i] = preferences.getDataMapAt(i).getString("RBD");
        }
        return rbds;
    }

    /**
     * @param parent the map holding the child map
     * @param childTag the tag of the child map
     * @param tag the tag inside the child map
     * @return true when the child map or its tag is absent, null or an empty string
     */
    public static boolean isChildTagEmpty(DataMap parent, String childTag, String tag)
    {
        // parent must not be null; a missing child map counts as empty.
        DataMap child = parent.getDataMap(childTag);
        if (child == null) {
            return true;
        }
        String value = child.getString(tag);
        return value == null || value.length() == 0;
    }
}
