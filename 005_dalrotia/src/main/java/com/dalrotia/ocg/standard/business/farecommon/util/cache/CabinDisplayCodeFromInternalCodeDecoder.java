package com.dalrotia.ocg.standard.business.farecommon.util.cache;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.cache.ValueDecoderInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

/**
 * Maps an internal cabin code to its display code using only the first character of the code. The
 * table is filled once, from the site database, when the decoder is built.
 */
public class CabinDisplayCodeFromInternalCodeDecoder implements ValueDecoderInterface<String, String> {
	private SiteContext siteContext;
	// indexed by the offset of the code's first character from 'A', up to 'z'
	private String[] displayCodes = new String[58];
	
	public CabinDisplayCodeFromInternalCodeDecoder (SiteContext siteContext) {
		this.siteContext = siteContext;
		initialize();
	}

	public String decodeValue(String key) throws KeyNotFoundException {
		if (key == null || key.length() == 0) {
			throw new KeyNotFoundException(key);
		}
	
		// 'A' maps to 0 and 'z' to 57, so "Y2" reads slot 24. A character in range with no stored
		// mapping returns null rather than throwing.
		int pos = key.charAt(0) - 'A';
		if (pos < 0 || pos >= 58) {
			throw new KeyNotFoundException(key, "The key should be 1 letter [A-Za-z]");
		}
		
		return displayCodes[pos];
	}

	private void initialize() {
      	DataList dl = FareDatabaseHandler.getList(siteContext, "SITE_DISPLAY_TO_INTERNAL_CABIN_MAP");
      	for (Object row : dl) {
      		DataList pair = (DataList) row;
      		// extract the internal code, check it starts with a single letter from A to Z or a to z and store the display code
      		// if it isn't null 
      		String internalCode = pair.getStringAt(0);
      		if (internalCode != null && internalCode.length() > 0) {
      			String displayCode = pair.getStringAt(1);
      			
      			// Rows that share a first character overwrite each other, so the last row read
      			// wins.
      			int pos = internalCode.charAt(0) - 'A';
      			if (pos >= 0 && pos < 58) {
      				displayCodes[pos] = displayCode;
      			}
      		}
      	}
	}
}
