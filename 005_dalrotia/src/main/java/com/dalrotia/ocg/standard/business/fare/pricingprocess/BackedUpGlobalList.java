/*
 * Loads a named list from the fare database for a site context, choosing the name by whether the
 * instance was built for a backup process. Subclasses supply the backup and standard list names.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

public abstract class BackedUpGlobalList {

    /**
     * Stays false for the no-argument constructor, which selects the standard list name.
     */
    private boolean m_bIsBackUpProcess = false;

    public BackedUpGlobalList() {
    }

    public BackedUpGlobalList(boolean isBackUp) {
        this();
        m_bIsBackUpProcess = isBackUp;
    }

    public DataList getGlobalList(SiteContext siteContext) {
        return FareDatabaseHandler.getList(siteContext, getGlobalListName());
    }

    public String getGlobalListName() {
        // The flag is set only at construction, so every call on an instance yields the same name.
        return m_bIsBackUpProcess ? getBackupProcessListName()
                : getStandardProcessListName();
    }

    protected abstract String getBackupProcessListName();

    protected abstract String getStandardProcessListName();

}
