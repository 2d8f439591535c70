/*
 * Builds the cryptic follow-up pricing command for one fare line and its associated fare lines,
 * each followed by its passengers. getCrypticFareCommandWithOptions is the only override that
 * reads m_fareElement. The others return null or zero or do nothing, so this command carries no
 * cabin option, cabin type or private fare codes, and it does no solving of its own. The
 * constructor stores a reference to the element, so the element's values are read when the command
 * text is built, not when the object is created.
 */
package com.dalrotia.ocg.standard.business.fare.multiplepricingprocess;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.DiscountPaxSolver;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandInInterface;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareElement;

public class MultipleFareFollowUpCommand extends FareCommandsCommon {

	/**
	 * Fare element whose line number opens the command and whose associated elements are appended
	 * after it; it is read on every call to getCrypticFareCommandWithOptions.
	 */
	private FareElement m_fareElement;
	private static final String TOKEN_SLASH_SEPARATOR = "/";
	private static final String FXT_COMMAND = "FXT";
	private static final String PAX_INDICATOR = "";

	public MultipleFareFollowUpCommand(FareElement fareElement) {
		m_fareElement = fareElement;
	}

	@Override
	public String getCabinForCabinOption() {
		return null;
	}

	// Command is FXT+m_fareElement.getFareLineNumber()+/+blank+nbPax/(/nextFareLineNumber/blank+nbPax)+... 
	@Override
	public String getCrypticFareCommandWithOptions() {
		StringBuffer crypticFareCommand = new StringBuffer();
		crypticFareCommand.append(FXT_COMMAND);
		crypticFareCommand.append(m_fareElement.getFareLineNumber());
		crypticFareCommand.append(TOKEN_SLASH_SEPARATOR);
		crypticFareCommand.append(PAX_INDICATOR);
		crypticFareCommand.append(m_fareElement.getAssociatedPassengers());

		FareElement[] associatedFareElements = m_fareElement.getAssociatedFareElements();
		// Two slashes separate each associated fare line group from the one before it. With an
		// empty array the text ends after the main element's passengers.
		for (int i = 0; i < associatedFareElements.length; i++) {
			FareElement associatedFareElement = associatedFareElements[i];
			crypticFareCommand.append(TOKEN_SLASH_SEPARATOR);
			crypticFareCommand.append(TOKEN_SLASH_SEPARATOR);
			crypticFareCommand.append(associatedFareElement.getFareLineNumber());
			crypticFareCommand.append(TOKEN_SLASH_SEPARATOR);
			crypticFareCommand.append(PAX_INDICATOR);
			crypticFareCommand.append(associatedFareElement.getAssociatedPassengers());

		}

		return crypticFareCommand.toString();
	}

	@Override
	public int getNumberOfPrivateFareCodes() {
		return 0;
	}

	@Override
	public String getPrivateFareCode(int index) {
		return null;
	}

	@Override
	public Integer resolveCabinTypeId(String cabin,
			boolean isRestricted,
			boolean isRestrictedEcoAnIndependentCabinClass, boolean isMixedCabinUnique) {
		/*DO NOTHING*/
		return null;
	}

	@Override
	public void solve(FareCommandInInterface fareCommandIn,
			SiteContext siteContext, boolean isBackup, boolean isBooking)
		throws FareTechnicalException, FareFunctionalException {
		/*DO NOTHING*/
	}

	@Override
	public void solve(FareCommandInInterface fareCommandIn,
			FareContext fareContext, boolean isBackup, boolean isBooking)
		throws FareTechnicalException, FareFunctionalException {
		/*DO NOTHING*/
	}

	@Override
	public void solve(FareCommandInInterface fareCommandIn, 
			FareContext fareContext, boolean isBackup, boolean isBooking, DiscountPaxSolver cumulativeDiscPaxSolver)
		throws FareTechnicalException, FareFunctionalException {
		/*DO NOTHING*/ 
	}

}
