/*
 * Base for powered responses that passes its data map to the parent response under the fixed reply
 * tag PoweredPNR_PNRReply.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.PoweredResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class AbstractPoweredDataMapResponseImpl extends PoweredResponse {

	public AbstractPoweredDataMapResponseImpl(DataMap dataMap)
			throws FunctionalException {
		super("PoweredPNR_PNRReply", dataMap);
	}
}
