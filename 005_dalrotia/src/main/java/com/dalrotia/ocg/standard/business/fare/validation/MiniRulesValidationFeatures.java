/*
 * Answers feature questions for mini-rules validation: the constructor hands the site context to
 * the base features class, and the enabled check reads a boolean site parameter from the fare
 * database.
 */
package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.validation.AbstractValidationFeatures;

public class MiniRulesValidationFeatures extends AbstractValidationFeatures
{
    private FlowSignature flowSignature;

    public MiniRulesValidationFeatures(final FlowSignature flowSignature, final SiteContext siteContext)
    {
        super(siteContext);
        this.flowSignature = flowSignature;
    }

    /**
     * Check support of MiniRules by env
     */
    public boolean isMiniRulesEnabled()
    {
        // Uses the m_siteContext field inherited from the base class, which the constructor
        // supplies through super, to look up the SITE_ENABLE_MINI_RULES flag.
        return FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_ENABLE_MINI_RULES");
    }

}
