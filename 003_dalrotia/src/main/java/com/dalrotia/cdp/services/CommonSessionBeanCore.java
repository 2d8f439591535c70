package com.dalrotia.cdp.services;

import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.framework.ejb.SessionBeanCore;
import com.dalrotia.cdp.framework.logging.TrxId;
import com.dalrotia.cdp.framework.logging.TrxIdFactory;

/**
 * CommonSessionBeanCore has utility methods that augment those provided by SessionBeanCore.
 */
public class CommonSessionBeanCore extends SessionBeanCore {

	public CommonSessionBeanCore() {
		super();
	}

	/**
	 * Utility method that extracts TrxId from an OCCS connectorContext and loads it into the thread local TrxIdFactory
	 *
	 * @param connectorContext The OCCS connectorContext object from which the TrxId object will be extracted.
	 * @return The TrxId object extracted from the supplied OCCS context, or null if no TrxId was present in that context. 
	 */
	public TrxId setCurrentTrxId(ConnectorContext connectorContext) {
		TrxId oTrxId = null;
		
		// A null context is accepted and simply yields null.
		if (connectorContext != null) {
			oTrxId = connectorContext.getTransactionID();

			// A context without a transaction id leaves the thread's current TrxId untouched, so
			// whatever was set earlier on this thread stays in place.
			if (oTrxId != null) {
				TrxIdFactory.setCurrentTrxId(oTrxId);
			}
		}

		return oTrxId;
	}
}
