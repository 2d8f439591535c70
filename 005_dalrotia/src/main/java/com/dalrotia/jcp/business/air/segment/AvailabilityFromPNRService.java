/*
 * Service bean that answers availability-from-PNR requests: it hands the request's input DataMap
 * and the injected site context to a ProcessAvailabilityFromPNR and wraps the returned DataMap in
 * a response.
 */
package com.dalrotia.jcp.business.air.segment;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.context.Context;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.springframework.beans.factory.annotation.Autowired;

@ServiceBean
public class AvailabilityFromPNRService implements AvailabilityFromPNRServiceIF {

	@Autowired
	Context m_context;

	@Autowired
	SiteContext m_siteContext;

	/**
	 * Built once with the bean rather than injected, so every call on this service shares the same
	 * process instance.
	 */
	private ProcessAvailabilityFromPNR m_processAvailFromPNR = new ProcessAvailabilityFromPNR();

	private static final Logger s_logger = LoggerFactory
			.getLogger(AvailabilityFromPNRService.class);

	@Override
	public AvailabilityFromPNRResponse processAvailability(
			AvailabilityFromPNRRequest request)
			throws AvailabilityFromPNRException {

		// The guard skips building the concatenated message when info logging is off.
		if (s_logger.isInfoEnabled()) {
			s_logger.info("AvailabilityFromPNRResponse "
					+ "processAvailability(AvailabilityFromPNRRequest request) "
					+ "throws AvailabilityFromPNRException");
		}

		DataMap result = m_processAvailFromPNR.process(m_siteContext,
				request.getInputDM());

		return new AvailabilityFromPNRResponse(result);
	}

}
