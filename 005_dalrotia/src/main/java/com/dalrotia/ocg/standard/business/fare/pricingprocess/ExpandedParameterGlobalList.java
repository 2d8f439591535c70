/*
 * Supplies BackedUpGlobalList with two list names, one for the backup process and one for the
 * standard process, and adds no other behaviour.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

public class ExpandedParameterGlobalList extends BackedUpGlobalList
{

    public ExpandedParameterGlobalList()
    {
        super();
    }

    /**
     * The flag goes unchanged to the superclass; the no-argument constructor leaves the superclass
     * default in place.
     */
    public ExpandedParameterGlobalList(final boolean isBackUpProcess)
    {
        super(isBackUpProcess);
    }

    @Override
    protected String getBackupProcessListName()
    {
        return "SITE_SITE_FARE_BACKUP_CABIN_PARAMETER";
    }

    @Override
    protected String getStandardProcessListName()
    {
        return "SITE_SITE_FARE_CABIN_PARAMETER";
    }
}
