/*
 * Base class for itinerary sell commands: it loads three boolean site parameters into protected
 * fields. Subclasses then pass these fields on to sell requests and class-of-service computation.
 * retrieveRbdForPricingSiteParameters must be called before the fields are read, as
 * BundleLongSellItinerary.process does at its start.
 */
package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

public abstract class AbstractSellItinerary implements CommandInterface {
	
	protected boolean m_fareSoldOutFlight;
	protected boolean m_waitlistAllowed;
	protected boolean m_isFarInverseRBD;
	
	protected void retrieveRbdForPricingSiteParameters(SiteContext siteContext) {
		Boolean fareSoldOutFlight = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_FARE_SOLD_OUT_FLIGHT");
	    // A null lookup leaves the field unchanged, so it keeps false from construction or the
	    // value set by an earlier call on the same instance.
	    if (fareSoldOutFlight != null) {
			m_fareSoldOutFlight = fareSoldOutFlight.booleanValue();
	    }
	    
	    Boolean waitlist = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_BOOK_ON_WAITLIST");
	    if (waitlist != null) {
			m_waitlistAllowed = waitlist.booleanValue();
	    }
	    
	    Boolean isFarInverseRBD = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_SD_FAR_INVERSE_RBD");
	    if (isFarInverseRBD != null) {
			m_isFarInverseRBD = isFarInverseRBD.booleanValue();
	    }
	}
}
