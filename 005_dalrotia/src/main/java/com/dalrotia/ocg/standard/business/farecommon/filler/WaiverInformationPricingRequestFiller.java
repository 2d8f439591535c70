package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.WaiverInformation;

import org.apache.commons.lang.StringUtils;

/**
 * This class is designed to populate waiver information entity from the information return by the external fare provider.
 *
 */
public class WaiverInformationPricingRequestFiller extends AbstractFareCalculationPricingRequestFiller{
	
	/** Logger **/
	private static Logger m_logger = LoggerFactory.getLogger(WaiverInformationPricingRequestFiller.class);
	
	/**
	 * Created eagerly and shared by all callers; the class keeps no per-call fields.
	 */
	private static final WaiverInformationPricingRequestFiller s_instance = new WaiverInformationPricingRequestFiller();
	
	/**
	 * private constructor of the class, in order to protect the singleton.
	 */
	private WaiverInformationPricingRequestFiller() {}
	
	/**
	 * @return the singleton instance
	 */
	public static WaiverInformationPricingRequestFiller getInstanceOf() {
		return s_instance;
	}

	@Override
	public final void updateFromResponse(FareContext fareContext, Response response, Entity entity) {
		if (m_logger.isDebugEnabled()) {
			m_logger.debug("updateFromResponse()");
		}

		WaiverInformation waiverInformation = (WaiverInformation) entity;
		TripListResponse tripListResponse = (TripListResponse) response;
		
		// Reads the waiver text for the traveller index that the caller set on the response.
		String rawWaiverResponse = tripListResponse.getWaiverRawResponse(tripListResponse.getCurrentTravellerIndex());

		// Any non-empty raw waiver text counts as a waiver; null or empty gives false.
		waiverInformation.setHasWaiver(StringUtils.isNotEmpty(rawWaiverResponse));
		
	}

}
