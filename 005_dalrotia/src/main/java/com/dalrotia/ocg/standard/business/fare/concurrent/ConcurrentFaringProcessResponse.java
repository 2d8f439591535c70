package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;

/**
 * Passed to sender.execute as the per-response callback. It leaves every response unchanged.
 */
class ConcurrentFaringProcessResponse implements ProcessResponse
{
	private static Logger s_logger = LoggerFactory.getLogger(ConcurrentFaringProcessResponse.class);

	/**
	 * ConcurrentFaringProcessResponse constructor.
	 */
	public ConcurrentFaringProcessResponse()
	{
	}
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.util.concurrent.ProcessResponse#process(com.dalrotia.ocg.util.concurrent.Response)
	 */
	public void process(Response res)
	{
		// A log line is the only effect, so responses reach the caller exactly as the receiver
		// built them.
		s_logger.info("process(Response res)");
		// no specific process to apply to the response, it can be directly passed to the normal response object returned by the responder
	}
}
