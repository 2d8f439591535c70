package com.dalrotia.ocg.standard.business.fare.pricingprocess;

/**
 * Global list whose name the backed-up base class picks from two site parameters, one for the
 * standard process and one for the backup process.
 */
public class PtcDiscountCodeGlobalList extends BackedUpGlobalList {

    /**
     * List name parameters for the standard and the backup process.
     */
    private static final String GL_FARE_PTC_DISCOUNT_CODE = "SITE_FARE_PTC_DISCOUNT_CODE";
    private static final String GL_BACKUP_FARE_PTC_DISCOUNT_CODE = "SITE_FARE_BACKUP_PTC_DISCOUNT_CODE";

    /**
     * Default constructor
     */
    public PtcDiscountCodeGlobalList() {
        // The no-argument constructor always selects the standard process list.
        this(false);
    }

    /**
     * Constructor.
     * 
     * @param isBackUpProcess true for the backup process
     */
    public PtcDiscountCodeGlobalList(boolean isBackUpProcess) {
        super(isBackUpProcess);
    }

    /**
     * Get the list name parameter for the searched backup process.
     * 
     * @return String
     */
    @Override
    protected String getBackupProcessListName() {
        return GL_BACKUP_FARE_PTC_DISCOUNT_CODE;
    }

    /**
     * Get the list name parameter for the normal process.
     * 
     * @return String
     */
    @Override
    protected String getStandardProcessListName() {

        return GL_FARE_PTC_DISCOUNT_CODE;
    }

}
