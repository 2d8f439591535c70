/*
 * Builds an Amadeus1AXMLVerbHandler from a ConnectivityContext. createVerbHandler looks up the
 * site context for the context's site and language and copies its connection settings into a
 * configuration DataMap. It then adds identity entries taken from the UMUser or from the ORG,
 * depending on the mode, and asks VerbHandlerFactory for a handler by name. A single factory
 * instance is handed out through getInstance.
 */
package com.dalrotia.jcp.standard.utils;

import com.dalrotia.jcp.standard.usermanagement.pojo.interfaces.UMUser;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.api.amadeus.si.core.ORG;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * Factory to retrieve an Amadeus1AXMLVerbHandler
 *
 */
public class VerbHandler1AXMLFactoryImpl implements VerbHandler1AXMLFactory {

	/**
	 * Holds the single factory instance, created lazily by getInstance.
	 */
	private static VerbHandler1AXMLFactory verbHandler = null;

	private VerbHandler1AXMLFactoryImpl() {
	}

	public static VerbHandler1AXMLFactory getInstance() {
		if (verbHandler == null) {
			verbHandler = new VerbHandler1AXMLFactoryImpl();
		}
		return verbHandler;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.jcp.standard.utils.VerbHandler1AXMLFactory#createVerbHandler(com.dalrotia.jcp.standard.utils.ConnectivityContext)
	 */
	@Override
	public Amadeus1AXMLVerbHandler createVerbHandler(ConnectivityContext context) throws KeyNotFoundException, ApiException, RemoteException {
		Amadeus1AXMLVerbHandler verbHandler = null;
		DataMap configurationDataMap = new DataMap();
		// The site context supplies the server address, the port and the other shared SITE_SI
		// settings copied below. A null site or language gives a null siteContext here.
		SiteContext siteContext = SiteContextUtils.getSiteContextFromServiceLocator(context.getSite(), context.getLanguage());

		configurationDataMap.put("SITE_SI_SERVER_IP", siteContext.getStringParameter("SITE_SI_SERVER_IP"));
		configurationDataMap.put("SITE_SI_SERVER_PORT", siteContext.getStringParameter("SITE_SI_SERVER_PORT"));
		configurationDataMap.put("SITE_SI_USER", siteContext.getStringParameter("SITE_SI_USER"));
		configurationDataMap.put("SITE_SI_PASSWORD",	siteContext.getStringParameter("SITE_SI_PASSWORD"));
		configurationDataMap.put("SITE_SI_SAP", siteContext.getStringParameter("SITE_SI_SAP"));
		configurationDataMap.put("SITE_SI_1AXML_FROM", siteContext.getStringParameter("SITE_SI_1AXML_FROM"));
		configurationDataMap.put("SITE_SI_1AXML_DUMP", siteContext.getStringParameter("SITE_SI_1AXML_DUMP"));


		// getMode selects the identity source. A mode other than the two constants leaves
		// verbHandler null, and null is returned.
		switch (context.getMode()) {
			case ConnectivityContext.ACT_UM_MODE:
			{
				UMUser l_mUser = context.getUmUser();

				// Values from the user are upper-cased before use, and only this mode sets the DCX
				// flags.
				configurationDataMap.put("SITE_SI_ORG_SIGN", l_mUser.getLoginDetails().getAgentSign().toUpperCase());
				configurationDataMap.put("SITE_SI_ORG_AGENT_INIT", l_mUser.getLoginDetails().getAgentInitials().toUpperCase());
				configurationDataMap.put("SITE_SI_ORG_DUTY",	l_mUser.getLoginDetails().getDutyCode().toUpperCase());
				configurationDataMap.put("SITE_OFFICE_ID", l_mUser.getOfficeID().toUpperCase());
				configurationDataMap.put("SITE_SI_TRUSTED_MODE", true);

				configurationDataMap.put("SITE_SI_1AXML_USE_DCX", true);
				configurationDataMap.put("SITE_SI_1AXML_KEEP_DCX", true);

				// The handler is built from the finished map, so every entry must be put before
				// this call. The cast goes through Object to reach the concrete handler type.
				verbHandler = (Amadeus1AXMLVerbHandler) (Object) VerbHandlerFactory.getHandler(configurationDataMap, "Amadeus1AXMLVerbHandler");

				// The user's DCX ID is not part of the configuration map, so it is set on the new
				// handler after creation.
				verbHandler.setDCXID(l_mUser.getDCXID());
				break;
			}
			case ConnectivityContext.SELL_INTEGRATED_MODE:
			{
				ORG l_ORG = context.getCurrentORG();
				// ORG values are stored as given, without the upper-casing used for UMUser. They
				// also add company, travel agent, in-house and corporate entries that the user
				// mode does not set.
				configurationDataMap.put("SITE_SI_ORG_COMPANY_ID", l_ORG.getCompanyId());
				configurationDataMap.put("SITE_SI_ORG_TAGENT_ID", l_ORG.getTravelAgentId());
				configurationDataMap.put("SITE_SI_ORG_INHOUSE_2", l_ORG.getInHouse2());
				configurationDataMap.put("SITE_CORPORATE_ID", l_ORG.getCorporateId());
				configurationDataMap.put("SITE_SI_ORG_SIGN", l_ORG.getSign());
				configurationDataMap.put("SITE_SI_ORG_AGENT_INIT", l_ORG.getAgentInitials());
				configurationDataMap.put("SITE_SI_ORG_DUTY", l_ORG.getDutyCode());
				configurationDataMap.put("SITE_OFFICE_ID", l_ORG.getOfficeId());
				configurationDataMap.put("SITE_SI_TRUSTED_MODE", true);

				verbHandler = (Amadeus1AXMLVerbHandler) (Object) VerbHandlerFactory.getHandler(configurationDataMap, "Amadeus1AXMLVerbHandler");
				break;
			}
			default:
				break;
		}

		return verbHandler;
	}
}
