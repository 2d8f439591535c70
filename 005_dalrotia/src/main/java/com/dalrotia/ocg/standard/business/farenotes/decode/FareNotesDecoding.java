/*
 * Fare-notes decoding that hands its cache to the base class and, when decode is called, decodes
 * only the traveller types for the given site context.
 */
package com.dalrotia.ocg.standard.business.farenotes.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.AbstractDecoding;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

public class FareNotesDecoding extends AbstractDecoding  {
	public FareNotesDecoding(DecodeCache decodeCache) {
		super(decodeCache);
	}

	@Override
	public void decode(SiteContext ctx) {
		
		decodeTravellerTypes(ctx);
	}


}
