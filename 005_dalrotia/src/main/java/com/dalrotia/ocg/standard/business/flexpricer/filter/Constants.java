/*
 * Integer ids of recommendation filters, matched by the filter factory against the
 * semicolon-separated SITE_NFS_FILTERS_LIST parameter, plus the ECONO fare family name; the flex
 * pricer package constants are inherited too.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter;

/**
 * 
 *Constants provides integer constants to describe the filter to apply
 *
 */
public interface Constants extends com.dalrotia.ocg.standard.business.flexpricer.Constants {
	public final static String FARE_FAMILY_ECONO = "ECONO";
    public final static int MINIMUM_STAY_ECONO_FILTER = 1;
    public final static int ADVANCE_PURCHASE_ECONO_FILTER = 2;
    public final static int FARE_FAMILY_ECONO_FILTER = 3;
    public final static int CLEAN_UP_ECONO_FILTER = 4;
    public final static int AC_EXECUTIVE_AIRCRAFTS_FILTER = 5;
    public final static int FARE_FAMILY_RECOMMENDATION_FILTER = 6;
}
