/*
 * Setup command for the fare cache: it plugs its Setup input and output binding names into the
 * inherited command flow and expects AirportData as the response type.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.commands;

import com.dalrotia.ocg.standard.access.connectors.affinity.commands.AbstractFareCacheCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.AirportData;

public class FareCacheGetSetupCommandImpl extends AbstractFareCacheCommandImpl implements AffinityProviderCommand {

	private final static String BINDING_OUT = "FareCacheSetupInput_binding";
	private final static String BINDING_IN = "FareCacheSetupOutput_binding";

	protected String getBindingIn() {
		return BINDING_IN;
	}

	protected String getBindingOut() {
		return BINDING_OUT;
	}

	/**
	 * AirportData is one of the two types FareCacheResponseImpl keeps unchanged.
	 */
	protected Class getResponseClass() {
		return AirportData.class;
	}

}
