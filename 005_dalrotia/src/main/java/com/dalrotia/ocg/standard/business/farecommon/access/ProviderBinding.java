/*
 * Maps each bound Provider to its middleware system code and back; only Amadeus is bound, to "1A".
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ProviderBinding {
	private ProviderBinding() {
	};

	private static Map middlewareBinding = new HashMap(3);
	static {
		middlewareBinding.put(Provider.AmadeusGDS, "1A");
	}

	public static String toMiddlewareSystem(Provider p) {
		return (String) middlewareBinding.get(p);
	}

	public static Provider fromMiddlewareSystem(String system) {
		// The reverse lookup scans the entries linearly and returns the Provider whose code equals
		// the argument, or null when none matches.
		for (Iterator it = middlewareBinding.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (((String) e.getValue()).equals(system)) {
				return (Provider) e.getKey();
			}
		}
		return null;
	}
}
