/*
 * Holds the numeric code of one warning, kept as a boxed Integer.
 */
package com.dalrotia.ocg.standard.business.mgdspricer;

public interface MgdsPricerMessages {
    // warnings
    public static final Integer WARNING_BACKUP_TO_MGDS_PRICER = 12001;
}
