/*
 * Delete command for the fare cache: it gives the inherited command flow its Delete binding names
 * and expects responses to be bound to FareCacheData.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.commands;

import com.dalrotia.ocg.standard.access.connectors.affinity.commands.AbstractFareCacheCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData;

public class FareCacheDeleteCommandImpl extends AbstractFareCacheCommandImpl implements AffinityProviderCommand {

	private final static String BINDING_OUT = "FareCacheDeleteInput_binding";
	private final static String BINDING_IN = "FareCacheDeleteOutput_binding";

	/**
	 * getBindingIn hands out the Output binding name and getBindingOut the Input one, matching the
	 * constant values above.
	 */
	protected String getBindingIn() {
		return BINDING_IN;
	}

	protected String getBindingOut() {
		return BINDING_OUT;
	}

	protected Class getResponseClass() {
		return FareCacheData.class;
	}
}
