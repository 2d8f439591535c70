/*
 * Write command for the fare cache: it gives the inherited command flow its Write binding names
 * and expects FareCacheData responses. It overrides execute only to pass the call through.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.commands;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.connectors.affinity.commands.AbstractFareCacheCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderRequest;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderResponse;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData;
import com.dalrotia.ocg.util.api.VerbHandler;

public class FareCacheWriteCommandImpl extends AbstractFareCacheCommandImpl implements AffinityProviderCommand {

	private final static String BINDING_OUT = "FareCacheWriteInput_binding";
	private final static String BINDING_IN = "FareCacheWriteOutput_binding";

	/**
	 * Adds no behaviour: the request and VerbHandler go unchanged to the inherited execute, whose
	 * result and exceptions are returned as they are.
	 */
	public AffinityProviderResponse execute(AffinityProviderRequest request, VerbHandler vh)
			throws FunctionalException, TechnicalException {
		
		return super.execute(request, vh);
		
	}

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
