package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

/**
 * Holds no response, so the inherited conversions, which read the response, need a subclass that
 * supplies one.
 */
public class EbmsOWCTotalMilesInfo extends EbmsTotalMilesInfo {
    /** Creates an instance without an EBMS response */
    public EbmsOWCTotalMilesInfo() {
    	super(null);
    }
}
