package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Check if a infant is allowed
 * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck
 */
public class InfantAllowedCheck extends DataFieldCheck {

    /**
     * Error raised when the infant check fails.
     */
    private Integer m_errorBadValue = DatacheckErrors.ERROR_BAD_TRAVELLER_TYPE;

    /**
     * The tag is stored, but doCheck always reads the fixed key HAS_INFANT.
     */
    public InfantAllowedCheck(String tag, boolean mandatory) {
	super(tag, mandatory);
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.framework.datacheck.CheckImpl#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList,
     * com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(DataMap parentDataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
	// Starts as passed, so a missing HAS_INFANT, or one set to false, never fails here.
	boolean ret = true;
	try {
	    if (parentDataMap != null) {
		Boolean hasInfant = parentDataMap.getBoolean("HAS_INFANT");
		boolean infantAllowed = ctx.getBooleanParameter("SITE_ALLOW_INFANT");

		// Fails only when the request has an infant and the SITE_ALLOW_INFANT parameter is false.
		if ((hasInfant != null) && (hasInfant == true) && (infantAllowed == false)) {
		    ret = false;
		}

		if (!ret) {// if test failed
		    ListMessageHandler.addUserMessage(m_errorBadValue, "InfantAllowedCheck : Infant not allowed for this site", errorList);
		}

	    } else {// if data to check is empty
		if (m_mandatory) {// if mandatory, it's wrong
		    ListMessageHandler.addUserMessage(m_errorBadValue, "InfantAllowedCheck : InfantAllowed is mandatory", errorList);
		    ret = false;
		}
	    }
	} catch (Exception e) {// if any exception, test is KO
	    // add error
	    ListMessageHandler.addUserMessage(m_errorBadValue, "InfantAllowedCheck : Exception thrown", errorList);
	    ret = false;
	}

	// add air framework infant check
	com.dalrotia.ocg.standard.business.air.availability.input.misc.InfantAllowedCheck AIRImplementation = new com.dalrotia.ocg.standard.business.air.availability.input.misc.InfantAllowedCheck();
	// The air availability infant check always runs on the same map, even after a failure above,
	// so both can add messages. Its result is the value this method returns.
	return AIRImplementation.doCheck(parentDataMap, errorList, ctx, outputDataMap);
    }

}
