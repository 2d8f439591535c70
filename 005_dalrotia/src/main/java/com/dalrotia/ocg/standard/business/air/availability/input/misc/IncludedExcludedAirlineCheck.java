package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.filter.AirlineFilterTool;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Class to handle validation of included and excluded airlines - each check is
 * activated depending on the activation parameter given at construction. In
 * this class, the validation is launched by RestrictedAirlineCheck
 */
public class IncludedExcludedAirlineCheck extends RestrictedAirlineCheck {

	private String m_parameterActiveName;

	public IncludedExcludedAirlineCheck(DataMap request, String tag, String paramActiveName) {
		super(request, tag);
		m_parameterActiveName = paramActiveName;
	}

	/**
	 * The included list is checked before the excluded list, and the excluded checks run only if
	 * the included ones passed. "YY" in either active list is reported whatever airline was
	 * requested. A null list applies no restriction.
	 */
	protected boolean handleAirlineValidity(String airlineCode, ErrorList errorList, SiteContext ctx) {

		boolean ret = true;

		boolean includedAirlineCheckActive = AirlineFilterTool.isActive(ctx, m_parameterActiveName,
				"SITE_REST_AIRLINES_LST"); //$NON-NLS-1$
		boolean excludedAirlineCheckActive = AirlineFilterTool.isActive(ctx, m_parameterActiveName,
				"SITE_EXCLUDE_AIRLINES_LST"); //$NON-NLS-1$

		// check included airlines validity
		if (includedAirlineCheckActive) {

			// if one of the airlines in the included list is "YY", there is an error
			if (m_allowedAirlines != null && m_allowedAirlines.contains("YY")) { //$NON-NLS-1$
				ListMessageHandler.addUserMessage(
					FareDrivenMessages.YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST,
					"The YY airline code must not be present in REST_AIRLINES_LST.", errorList); //$NON-NLS-1$
				ret = false;
			}
			if (ret && m_allowedAirlines != null && !m_allowedAirlines.contains(airlineCode)) {

				DataList dlFields = new DataList();
				dlFields.add(m_tag);
				// The same error 10015 is used for an airline missing from the included list and
				// for one found in the excluded list.
				errorList.add(10015, dlFields, true);
				ret = false;
			}
		}

		// check excluded airlines validity
		if (ret && excludedAirlineCheckActive) {

			// if one of the airlines in the excluded list is "YY", there is an error
			if (m_excludedAirlines != null && m_excludedAirlines.contains("YY")) { //$NON-NLS-1$
				ListMessageHandler.addUserMessage(
					FareDrivenMessages.YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST,
					"The YY airline code must not be present in REST_AIRLINES_LST.", errorList); //$NON-NLS-1$
				ret = false;
			}
			if (ret && m_excludedAirlines != null && m_excludedAirlines.contains(airlineCode)) {

				DataList dlFields = new DataList();
				dlFields.add(m_tag);
				errorList.add(10015, dlFields, true);
				ret = false;
			}

			// check for coexistence between included and excluded airline
			// lists
			if (m_allowedAirlines != null && m_allowedAirlines.size() > 0 &&
			    m_excludedAirlines != null && m_excludedAirlines.size() > 0) {

				ListMessageHandler.addUserMessage(
					FareDrivenMessages.EXCLUDED_AND_INCLUDED_AIRLINES_LIST_COEXIST,
					"The list of excluded airlines and the list of included airlines have both airlines filled.", errorList); //$NON-NLS-1$
				ret = false;
			}
		}

		return ret;
	}

}
