/*
 * Test case for the APIv2 backends that fills a VerbHandlerMap with either an XSL-backed mock
 * handler or a live AmadeusVerbHandler. The constructor passes the backend identifier and office
 * id unchanged to AbstractBackendTestCase.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2;

import com.dalrotia.ocg.standard.access.powered.fare.common.util.AbstractBackendTestCase;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.mock.AmadeusVerbHandlerXslMock;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

public class APIv2TestCase extends AbstractBackendTestCase {

	public static final String DEFAULT_TEST_OFFICE_ID = "MUCWW28AA";
	
	public APIv2TestCase(String backendIdentifier, String officeID) {
		super(backendIdentifier, officeID);
	}

	@Override
	protected void addMockVerbHandlerInMap(VerbHandlerMap handlers, DataMap configurationDataMap, boolean callCS) throws ApiException, BadClassInitException {
		// callCS is passed to the mock unchanged.
		VerbHandler verbHandler = new AmadeusVerbHandlerXslMock(configurationDataMap, callCS);
		handlers.putVerbHandler(verbHandler);
	}

	@Override
	protected void addNonMockVerbHandlerInMap(VerbHandlerMap handlers,
			DataMap configurationDataMap) throws ApiException, BadClassInitException {
		// The anonymous subclass pins the handler type to the string
		// APIv2Backend.getVerbHandlerType returns.
		VerbHandler verbHandler = new AmadeusVerbHandler(configurationDataMap){
			@Override
			public String getVerbHandlerType() {
				return "AmadeusVerbHandler";
			}
		};
		handlers.putVerbHandler(verbHandler);
	}

	@Override
	protected void addXslMockToConfigurationDataMap(DataMap configurationDataMap,
			String refClassForXslFiles) {
		// Stores the reference class name unchanged under the key REF_PACKAGE_FOR_XSL_FILES.
		configurationDataMap.put("REF_PACKAGE_FOR_XSL_FILES", refClassForXslFiles);
	}

}
