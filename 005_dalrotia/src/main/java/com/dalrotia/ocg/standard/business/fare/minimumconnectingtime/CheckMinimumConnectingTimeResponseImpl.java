package com.dalrotia.ocg.standard.business.fare.minimumconnectingtime;

import com.dalrotia.ocg.framework.businesscontext.BusinessResponseImpl;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Response of the minimum connecting time check.
 */
public class CheckMinimumConnectingTimeResponseImpl extends
    BusinessResponseImpl {

    /** Did the MCT check succeed? */
    private boolean m_success;

    /**
     * Constructor.
     * 
     * @param success
     *            whether the MCT check succeeded.
     */
    public CheckMinimumConnectingTimeResponseImpl(final boolean success) {
        super();
        m_success = success;
    }

    public CheckMinimumConnectingTimeResponseImpl(
        final boolean success,
        ErrorList errorList) {
        super(errorList);
        m_success = success;
    }

    /**
     * @return true if call was successful.
     */
    public boolean isSuccess() {
        return m_success;
    }

    /**
     * @return status of call (i.e. SUCCESS/FAIL).
     */
    public String getStatus() {
        // The status string follows the flag: true gives "SUCCESS", false gives "FAIL".
        return isSuccess() ? "SUCCESS" : "FAIL";
    }
    
    /**
     * @return the response as a DataMap
     */
    public DataMap toDataMap(SiteContext siteContext) {
        DataMap result = new DataMap();
        // TX_STATUS is always present; errors are added to the same map only when an error list is
        // set.
        result.put("TX_STATUS", getStatus());
        if (this.getErrorList() != null) {
            this.getErrorList().map(result, siteContext);
        }        
        return result;
    }
}
