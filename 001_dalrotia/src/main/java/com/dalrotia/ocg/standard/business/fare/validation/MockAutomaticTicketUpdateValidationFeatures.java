/*
 * Test double for the automatic ticket update validation features. Each of its two permission
 * checks returns a plain field that a test sets before handing the object to a validation context.
 * Automatic ticket update starts disallowed and name update starts allowed, so a test only needs
 * to flip the flag it exercises.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;

public class MockAutomaticTicketUpdateValidationFeatures extends AutomaticTicketUpdateValidationFeatures
{
    /**
     * Defaults to false, so a test must call setAutomaticTicketUpdateAllowed(true) to get the
     * allowed answer.
     */
    private boolean isAutomaticTicketUpdateAllowed = false;
    
    /**
     * Defaults to true, so tests that never touch it see name updates as permitted.
     */
    private boolean isNameUpdateAllowed = true;
    
    public MockAutomaticTicketUpdateValidationFeatures(FlowSignature flowSignature,
                                                       SiteContext siteContext)
    {
        super(flowSignature, siteContext);
    }
    
    /**
     * @return the isAutomaticTicketUpdateAllowed
     */
    public boolean isAutomaticTicketUpdateAllowed()
    {
        return isAutomaticTicketUpdateAllowed;
    }
    
    /**
     * @param isAutomaticTicketUpdateAllowed the isAutomaticTicketUpdateAllowed to set
     */
    public void setAutomaticTicketUpdateAllowed(boolean isAutomaticTicketUpdateAllowed)
    {
        this.isAutomaticTicketUpdateAllowed = isAutomaticTicketUpdateAllowed;
    }
    
    /**
     * @return the isNameUpdateAllowed
     */
    public boolean isNameUpdateAllowed()
    {
        return isNameUpdateAllowed;
    }
    
    /**
     * @param isNameUpdateAllowed the isNameUpdateAllowed to set
     */
    public void setNameUpdateAllowed(boolean isNameUpdateAllowed)
    {
        this.isNameUpdateAllowed = isNameUpdateAllowed;
    }
    

}
