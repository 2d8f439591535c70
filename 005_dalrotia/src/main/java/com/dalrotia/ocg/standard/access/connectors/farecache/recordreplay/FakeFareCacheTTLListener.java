/*
 * Rewrites the request string of an AffinityFareCacheProviderBackendCommand. It swaps the first
 * MIN_ELIGIBILITY_DATE element and the first MIN_CONFIDENCY_DATE element for copies holding a
 * fixed value, then writes each result back to the command. Other command types and null requests
 * are left untouched.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.recordreplay;

import com.dalrotia.ocg.standard.access.connectors.affinity.commands.AffinityFareCacheProviderBackendCommand;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.listeners.BackendCommandListener;

/**
 * 
 * Replaces the minimum eligibility and confidency dates of fare cache requests by a fixed date.
 */
public class FakeFareCacheTTLListener implements BackendCommandListener {

	//-----------------------------------------------------
	// Eligibility Date Tags definition
	private final static String MIN_ELIGIBILITY_DATE_START_TAG = "<MIN_ELIGIBILITY_DATE>";
	private final static String MIN_ELIGIBILITY_DATE_END_TAG = "</MIN_ELIGIBILITY_DATE>";
	private final static String FAKE_MIN_ELIGIBILITY_DATE_TAG = MIN_ELIGIBILITY_DATE_START_TAG + "200905090000"
			+ MIN_ELIGIBILITY_DATE_END_TAG;

	//-----------------------------------------------------
	// Confidency Date Tags definition
	private final static String MIN_CONFIDENCY_DATE_START_TAG = "<MIN_CONFIDENCY_DATE>";
	private final static String MIN_CONFIDENCY_DATE_END_TAG = "</MIN_CONFIDENCY_DATE>";
	private final static String FAKE_MIN_CONFIDENCY_DATE_TAG = MIN_CONFIDENCY_DATE_START_TAG + "200905090000"
			+ MIN_CONFIDENCY_DATE_END_TAG;

	/**
	 * @see com.dalrotia.ocg.util.api.listeners.BackendCommandListener#process(com.dalrotia.ocg.util.api.BackendCommand,
	 *      int)
	 */
	public boolean process(BackendCommand command, int mode) throws ApiException {

		// Becomes true only when at least one of the two elements was replaced.
		boolean bRet = false;
		// checks if it is a Affinity command
		if (command instanceof AffinityFareCacheProviderBackendCommand) {

			// Intercept the backend command
			String request = ((AffinityFareCacheProviderBackendCommand) command).getStringRequest();
			if (request != null) {
				StringBuffer newReq = null;

				// indexOf finds only the first occurrence. For
				// a<MIN_ELIGIBILITY_DATE>x</MIN_ELIGIBILITY_DATE>b, the text before the start tag,
				// the fixed element and the text after the end tag combine to give a +
				// FAKE_MIN_ELIGIBILITY_DATE_TAG + b.
				int startMinEligibilityTag = request.indexOf(MIN_ELIGIBILITY_DATE_START_TAG);
				int endMinEligibilityTag = request.indexOf(MIN_ELIGIBILITY_DATE_END_TAG);

				// Both tags must be present; otherwise this element is left as it is.
				if (startMinEligibilityTag != -1 && endMinEligibilityTag != -1) {

					newReq = new StringBuffer(request.substring(0, startMinEligibilityTag));
					newReq.append(FAKE_MIN_ELIGIBILITY_DATE_TAG);
					newReq.append(request.substring(endMinEligibilityTag + MIN_ELIGIBILITY_DATE_END_TAG.length()));
					((AffinityFareCacheProviderBackendCommand) command).setStringRequest(newReq.toString());
					// The confidency search must run on the already rewritten text; otherwise the
					// second setStringRequest would put back the original eligibility date.
					request = newReq.toString();

					bRet = true;
				}

				int startMinConfidencyTag = request.indexOf(MIN_CONFIDENCY_DATE_START_TAG);
				int endMinConfidencyTag = request.indexOf(MIN_CONFIDENCY_DATE_END_TAG);

				if (startMinConfidencyTag != -1 && endMinConfidencyTag != -1) {

					// Same splice as above, applied to the confidency element.
					newReq = new StringBuffer(request.substring(0, startMinConfidencyTag));
					newReq.append(FAKE_MIN_CONFIDENCY_DATE_TAG);
					newReq.append(request.substring(endMinConfidencyTag + MIN_CONFIDENCY_DATE_END_TAG.length()));
					((AffinityFareCacheProviderBackendCommand) command).setStringRequest(newReq.toString());

					bRet = true;
				}
			}
		}

		return bRet;
	}
}
