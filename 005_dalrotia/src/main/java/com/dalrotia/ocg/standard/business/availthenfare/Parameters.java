package com.dalrotia.ocg.standard.business.availthenfare;

/**
 * Contains the list of parameters used in the availthenfare component
 *
 */

interface Parameters
{
	/**
         * Site parameter controlling the filtering used to match flights and fares.
         */
        String ATF_PTL_FLT_MATCH  = "SITE_ATF_PTL_FLT_MATCH";
}
