/*
 * Key strings for the master pricer's site parameters: process type, concurrent processing,
 * flights-to-recommendation activation and ratio, calendar same-day option and noon, and the PNR
 * split option.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

public interface Parameters {

	String MP_PROC_TYPE = "SITE_MP_PROC_TYPE";
	String MP_PARALLEL_PROC_TYPE = "SITE_MP_CONCURRENT_PROC";
	String MP_FLIGHTS_TO_RECO_ACTIVATED = "SITE_MP_FL_TO_RECO_ACTIV";
	String MP_FLIGHTS_TO_RECO_RATIO = "SITE_MP_FL_TO_RECO_RATIO";
	String MP_CAL_SAMEDAY_OPTION = "SITE_MP_CAL_SAMEDAY_OPT";
	String MP_CAL_SAMEDAY_NOON = "SITE_MP_CAL_SAMEDAY_NOON";
	String MP_SPLIT_PNR_OPT = "SITE_MP_SPLIT_PNR_OPT";

}
