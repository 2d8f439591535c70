package com.dalrotia.ocg.standard.business.farecommon.credit;

import com.dalrotia.jcp.standard.business.tripplan.ILocalTripPlan;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditCommand;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditRequest;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditResponse;
import com.dalrotia.ocg.standard.business.farecommon.credit.factory.CreditAccessFactory;
import com.dalrotia.ocg.standard.business.farecommon.credit.factory.CreditCommandFactory;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This abstract class represents the processing of credits either from fare or
 * from pnr.
 * 
 */
public abstract class ProcessCredit {

	/**
	 * access Provider key for credit
	 */
	protected String m_accessProviderKey = "";

	/**
	 * abstract method to retrieve credits from pnr
	 * 
	 * @param localTripPlan
	 * @param siteContext
	 * @param errors
	 */
	public abstract void retrieveCreditsFromPnr(
			ILocalTripPlan localTripPlan,
			SiteContext siteContext,
			ErrorList errors);

	/**
	 * abstract method to retrieve credits from Fare
	 * 
	 * @param inDataMap
	 * @param siteContext
	 */
	public abstract void retrieveCreditsFromFare
		(DataMap inDataMap, SiteContext siteContext);

	/**
	 * ProcessCredit constructor
	 * 
	 * @param accessProviderKey
	 */
	public ProcessCredit(String accessProviderKey) {
		// The key selects both the command factory and the verb handler in retrieveCredit.
		m_accessProviderKey = accessProviderKey;
	}
	
	/**
	 * Method retrieveCredit
	 * @param request
	 * @param siteContext
	 * @return <RetrieveCreditResponse> the retrieve credit response containing credit values 
	 * @throws FunctionalException 
	 * @throws CommandException 
	 */
	protected RetrieveCreditResponse retrieveCredit
						(RetrieveCreditRequest request, SiteContext siteContext)
							throws FunctionalException, CommandException {
		
		if (Log.isInfoEnabled(this)) {
			Log.info(this, "Starting Bluebiz Credit retrieve process");
		}
		
		// A new command and verb handler are obtained on every call. FunctionalException and
		// CommandException reach the caller unchanged.
		CreditCommandFactory cmdFactory = 
				CreditAccessFactory.getInstance(m_accessProviderKey);
		
		RetrieveCreditCommand creditCommand = cmdFactory.newRetrieveCreditCommand();
		
		// verb Handler is needed to get the Bluebiz service
		VerbHandler verbHandler = 
			CreditAccessFactory.newVerbHandler(m_accessProviderKey, siteContext);
			
		// The response is returned as is, so callers must check isError() themselves.
		return 	creditCommand.execute(request, verbHandler);
	}
	
	/**
	 * This is the business logic that will determine if bluebiz credits are
	 * allowed or not.
	 * 
	 * In case any error occurs the siteParameter is assumed to be false
	 * 
	 * @param siteContext
	 * @return boolean true or false depending on the value defined in the
	 *         siteContext. If site context parameter cannot be found then
	 *         returns false
	 * 
	 */
	static public boolean isAllowBluebizCredits(SiteContext siteContext) {

		// Only the value "true", in any letter case, enables credits. A missing parameter gives
		// false, and any exception while reading it also gives false after an error is logged.
		try {
			if (!"true"
					.equalsIgnoreCase(siteContext
							.getStringParameter("SITE_ALLOW_BLUEBIZ_CRDTS"))) {
				return false;
			}

		} catch (Exception ex) {
			Log.error(siteContext,
					"Site Parameter ALLOW_BLUEBIZ_CRDTS not present in SiteContext");
			return false;
		}
		return true;
	}
}
