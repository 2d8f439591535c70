/*
 * Read command for the fare cache: it gives the inherited command flow its Read binding names and
 * expects responses bound to Content, which FareCacheResponseImpl keeps as they are.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.commands;

import com.dalrotia.ocg.standard.access.connectors.affinity.commands.AbstractFareCacheCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderCommand;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.Content;

public class FareCacheReadCommandImpl extends AbstractFareCacheCommandImpl implements AffinityProviderCommand {

	private final static String BINDING_OUT = "FareCacheReadInput_binding";
	private final static String BINDING_IN = "FareCacheReadOutput_binding";

	protected String getBindingIn() {
		return BINDING_IN;
	}

	protected String getBindingOut() {
		return BINDING_OUT;
	}

	protected Class getResponseClass() {
		return Content.class;
	}
}
