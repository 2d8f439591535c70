/*
 * A top-level Amadeus handler that applies XSL mocking to the commands it executes. For 1A XML
 * calls, it hands out an Amadeus1AXMLVerbHandlerXslMock as its target. That target is created
 * lazily once and reused. On every get1AXMLTarget call it is set up again with the provider
 * context, the record/replay mode and this handler's call counter. The target is always created
 * with backend calls enabled, whatever this handler's own callCS flag is.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.mock;

import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.AmadeusVerbHandlerException;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.VerbCallsCounter;
import com.dalrotia.ocg.util.api.adapter.IOAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

public class AmadeusVerbHandlerXslMock extends AmadeusVerbHandler{
	public static final String CONF_DM_REF_PACKAGE_KEY = "REF_PACKAGE_FOR_XSL_FILES";
	public static final String CONF_DM_XSL_FILES_HOME_BASE_KEY = "XSL_FILES_HOME_BASE";
	private Amadeus1AXMLVerbHandler oneAXMLTarget;
	private DataMap params;
	private VerbCallsCounter callCounter;
	private boolean callCS = true;
	
	public AmadeusVerbHandlerXslMock(DataMap params , boolean callCS) throws BadClassInitException, ApiException {		
		super(params);
		this.params = params;
		// Created once per handler and given to the target on every get1AXMLTarget call, so calls
		// made through the target share this one counter.
		this.callCounter = new VerbCallsCounter();
		this.callCS = callCS;
	}
	public AmadeusVerbHandlerXslMock(DataMap params) throws BadClassInitException, ApiException {
		this(params,true);
	}
	
	@Override
	public String getVerbHandlerType() {
		return "AmadeusVerbHandler";
	}
	
	@Override
	public Amadeus1AXMLVerbHandler get1AXMLTarget() {
		if (oneAXMLTarget == null) {
			oneAXMLTarget = create1AXMLVH(params);
		}
		
		// Runs on every call, not only when the target is created, so later changes to the
		// context, mode or counter reach the cached target.
		m_providerCtx.initVerbHandler(oneAXMLTarget);
		
		// set the mode on the target VerbHandler
		oneAXMLTarget.setLocalHostRecordReplayMode(this.m_mode);
		oneAXMLTarget.setVerbCallsCounter(this.callCounter);
		
		return oneAXMLTarget;
	}
	
	private Amadeus1AXMLVerbHandler create1AXMLVH(DataMap params) {
		Amadeus1AXMLVerbHandler vh;
		try {
			// The two-argument constructor sets callCS to true, so the target calls the real
			// backend even when this handler's callCS is false.
			vh = new Amadeus1AXMLVerbHandlerXslMock(params, this.getLocalHostTrace());
			vh.enableWrappingMode();
			return vh;
		} catch (Exception ex) {
			// Wraps any construction failure in an AmadeusVerbHandlerException, so callers of
			// get1AXMLTarget see this exception rather than the checked ones.
			throw new AmadeusVerbHandlerException("Error while initializing Amadeus1AXMLVerbHandler target", ex);
		}
	}
	

	@Override
	public void release() {
		// The target exists only if get1AXMLTarget was called at least once.
		if (oneAXMLTarget != null) {
			oneAXMLTarget.release();
		}
	}
	
	@Override
	protected void executeCommand(BackendCommand originalCommand)	throws ApiException {
		Exception oneaException = null;
		String response = null;
		if(this.callCS){
			try{
				super.executeCommand(originalCommand);
				response = originalCommand.getXMLResponseRespresentation();
			}catch(ApiException e){
				oneaException = e;
			}
		}
		
		IOAdapter adapter = originalCommand.getAdapter();
		String request = adapter.getXMLRequestRepresentation();
		
		// Unlike the 1A XML mock, this step is neither timed nor written to the host trace.
		String mockedResponse = getResponse(request, response, oneaException);
		
		if (adapter instanceof DataMapToXMLStringAdapter ) {
			((DataMapToXMLStringAdapter)adapter).setResponseAsXMLString(mockedResponse);
		} else if (adapter instanceof JIBXToXMLStringAdapter ) {		
			((JIBXToXMLStringAdapter)adapter).setResponseAsXMLString(mockedResponse);	
		} else {
			// Any other adapter type ends the call with an ApiException.
			throw new ApiException("Unimplemented setting of response for adapter class "+adapter.getClass().getName());
		}
		
		originalCommand.setResponse(adapter);

	}
	
	/**
	 * Both settings are read and a new VerbHandlerXslMock is built on each call.
	 */
	public String getResponse(String request, String response, Exception exception)  throws ApiException {
		String refClassForXslFiles = (String) params.get(CONF_DM_REF_PACKAGE_KEY);
		String xslFilesHomeBase = (String) params.get(CONF_DM_XSL_FILES_HOME_BASE_KEY);
		VerbHandlerXslMock mockVH = new VerbHandlerXslMock(refClassForXslFiles, xslFilesHomeBase);
		return mockVH.getMockedResponse(request, response, exception);
	}

	public String getResponse(String request, String response) throws ApiException {
		return getResponse(request, response, null);
	}
}
