/*
 * Default fare-driven response, which the command's getResponseImplementation builds from the
 * parser's technical DataMap and the verb reply tag.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareDrivenResponseImpl extends AbstractFareDrivenResponse {

	public FareDrivenResponseImpl(DataMap in, String verbReplyTag) throws FunctionalException {
		// The base constructor takes the reply tag first, the reverse of this constructor's
		// argument order.
		super(verbReplyTag, in);
	}
	
	@Override
	protected void processResponse(DataMap dataMap) throws FunctionalException {
		super.processResponse(dataMap);
	}
}
