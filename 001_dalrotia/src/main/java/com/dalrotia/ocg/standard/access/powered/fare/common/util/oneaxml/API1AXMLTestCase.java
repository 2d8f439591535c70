/*
 * Test base that adds this backend's pieces to the APIv2 test setup. Each hook calls the parent
 * first and then adds its own entry or verb handler, so the handler map holds the parent's
 * handlers plus one more. The default constructor fixes the backend identifier and office id, and
 * the other constructor passes both through.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.oneaxml;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2TestCase;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.mock.Amadeus1AXMLVerbHandlerXslMock;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

public class API1AXMLTestCase extends APIv2TestCase
{
    public API1AXMLTestCase() {
	super("API1AXML_SEP_UAT", "MUCWW28AA");
    }

    public API1AXMLTestCase(String backendIdentifier, String officeID) {
	super(backendIdentifier, officeID);
    }

    @Override
    protected void addXslMockToConfigurationDataMap(DataMap configurationDataMap, String refClassForXslFiles) {
	super.addXslMockToConfigurationDataMap(configurationDataMap, refClassForXslFiles);
	// Runs after the parent has used the same argument, and also stores it under
	// REF_PACKAGE_FOR_XSL_FILES for handlers built from this configuration map.
	configurationDataMap.put("REF_PACKAGE_FOR_XSL_FILES", refClassForXslFiles);
    }

    @Override
    protected void addMockVerbHandlerInMap(VerbHandlerMap handlers, DataMap configurationDataMap, boolean callCS) throws ApiException, BadClassInitException {
	super.addMockVerbHandlerInMap(handlers, configurationDataMap, callCS);
	// The XSL mock handler gets the same configuration map and callCS flag as the parent's mock
	// handlers.
	final VerbHandler verbHandler2 = new Amadeus1AXMLVerbHandlerXslMock(configurationDataMap, callCS);
	handlers.putVerbHandler(verbHandler2);
    }

    @Override
    protected void addNonMockVerbHandlerInMap(VerbHandlerMap handlers, DataMap configurationDataMap) throws ApiException, BadClassInitException {
	super.addNonMockVerbHandlerInMap(handlers, configurationDataMap);
	// Anonymous subclass that fixes the type string the handler reports, whatever the base class
	// would return.
	final VerbHandler verbHandler2 = new Amadeus1AXMLVerbHandler(configurationDataMap) {
	    @Override
	    public String getVerbHandlerType() {
		return "Amadeus1AXMLVerbHandler";
	    }
	};
	handlers.putVerbHandler(verbHandler2);
    }

}
