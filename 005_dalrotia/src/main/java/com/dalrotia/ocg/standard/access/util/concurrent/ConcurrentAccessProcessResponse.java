package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.ocg.util.concurrent.ProcessResponse;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implements the ProcessResponse interface and only logs each processed response.
 */
class ConcurrentAccessProcessResponse implements ProcessResponse {
	/**
	 * Logs the call and does nothing else.
	 * @param _res The {@link Response} to process.
	 */
	public void process (Response _res) {
		// Passed to sender.execute as a callback. Results are collected from the list the sender
		// returns, not here.
		Log.info(this, "process(Response res)");
    }
}
