package com.dalrotia.ocg.standard.business.tripplan.profile;

/**
 * Interface for the travel information helper. The travelling info helpers are here to provide additional (optional)
 * information for the travel information method.
 */
public interface ITravelerInformationHelper {

    /**
     * the helper extracts the site code provided in the authentification token this code MUST match the cookie code in
     * current implementation.
     * 
     * @return site code id including 4 chars (including the commission if no matching site code found the function
     *         return null;
     */
    String getSiteCodeFromUserAuthentification();

}
