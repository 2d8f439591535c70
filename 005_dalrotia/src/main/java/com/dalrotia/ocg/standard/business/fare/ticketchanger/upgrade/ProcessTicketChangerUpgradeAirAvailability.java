package com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.genericity.ProcessGenericAirAvailability;
import com.dalrotia.ocg.standard.business.fare.DataCheckHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class represents the search upgrade process based on seat availability.
 *
 */
public class ProcessTicketChangerUpgradeAirAvailability extends ProcessGenericAirAvailability implements TicketChangerUpgradeAirAvailabilityIF {

	/** The Class logger */
	private Logger log = LoggerFactory.getLogger( ProcessTicketChangerUpgradeAirAvailability.class);

	/**
	 * Default constructor.
	 *
	 */
	public ProcessTicketChangerUpgradeAirAvailability() {
		// The upgrade-specific adapters are handed to the generic availability process, which
		// converts the request on the way in and the response on the way out.
		super(new TicketChangerUpgradeAirAvailabilityInputAdapter(),new TicketChangerUpgradeAirAvailabilityOutputAdapter());
	}

	/* (non-Javadoc)
	 * @param siteContext The site context.
	 * @param inputDataMap Input data map
	 * @return Returns true if input is valid else false
	 * @see com.dalrotia.ocg.framework.impl.ProcessAdapter#checkInputValidity(com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
    public boolean checkInputValidity(final SiteContext siteContext, final DataMap inputDataMap) {
		// Validation is delegated to the shared checker, and any failures are collected in
		// m_errorList rather than thrown.
		return DataCheckHandler.checkInput(inputDataMap, siteContext, m_errorList, 9);
	}

	/* (non-Javadoc)
	 * @param response Response datamap
	 * @return Returns true if response is valid else false
	 * @see com.dalrotia.ocg.framework.impl.ProcessAdapter#checkOutputValidity(com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
    public boolean checkOutputValidity(final DataMap response) {
		// Responses are never rejected here; ineligible segments are flagged by the output adapter
		// instead.
		return true;
	}

	/* (non-Javadoc)
	 * @param siteContext The site context.
	 * @param request Request datamap
	 * @return Response datamap
	 * @see com.dalrotia.ocg.standard.business.fare.ticketchanger.upgrade.TicketChangerUpgradeAirAvailabilityIF#processAvailability(com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
    public DataMap processAvailability(final SiteContext siteContext, final DataMap request) {
		// Upgrade search is the generic flow, built with the adapters from the constructor.
		return super.process(siteContext, request);
	}
}
