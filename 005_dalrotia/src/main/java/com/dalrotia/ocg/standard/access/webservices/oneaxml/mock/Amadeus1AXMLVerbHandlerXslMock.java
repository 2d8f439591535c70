/*
 * Replaces the reply of each 1A XML call with one produced by XSL mocking. When callCS is set, it
 * first runs the real call and keeps either the real reply or the Amadeus1AXMLException it raised.
 * It then passes the request, that reply and that exception to a VerbHandlerXslMock built from two
 * DataMap settings. The mocked reply is written into the host trace and back into the command's
 * adapter.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.mock;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.BackendCommand;
import com.dalrotia.ocg.util.api.LocalHostTrace;
import com.dalrotia.ocg.util.api.adapter.IOAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLVerbHandler;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.exception.Amadeus1AXMLException;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

/**
 * Extends Amadeus1AXMLVerbHandler to provide XML responses produced by XSL mocks,
 * optionally after calling the real backend.
 * 
 *
 */
public class Amadeus1AXMLVerbHandlerXslMock extends Amadeus1AXMLVerbHandler{
	/**
	 * Non-greedy, so each processing instruction and the whitespace after it is removed on its
	 * own; "<?xml version=\"1.0\"?>\n<R/>" becomes "<R/>". Since "." does not match a line break,
	 * an instruction that spans lines is kept.
	 */
	public static final String REMOVE_PI_REGEXP = "<\\?.+?\\?>\\s*";
	public static final String CONF_DM_REF_PACKAGE_KEY = "REF_PACKAGE_FOR_XSL_FILES";
	public static final String CONF_DM_XSL_FILES_HOME_BASE_KEY = "XSL_FILES_HOME_BASE";
	/**
	 * Kept so getResponse can read the XSL settings on every call.
	 */
	private DataMap params;
	private boolean callCS;
	
	private static Logger s_logger = LoggerFactory.getLogger(Amadeus1AXMLVerbHandlerXslMock.class);
		
	/**
	 * Defaults to no local host trace and to calling the real backend first.
	 */
	public Amadeus1AXMLVerbHandlerXslMock(DataMap params) throws BadClassInitException, ApiException {
		this(params, null,true);
	}
	public Amadeus1AXMLVerbHandlerXslMock(DataMap params , boolean callCS) throws BadClassInitException, ApiException {
		this(params, null,callCS);
	}
	
	public Amadeus1AXMLVerbHandlerXslMock(DataMap params, LocalHostTrace localHT) throws BadClassInitException, ApiException {
		this(params, localHT,true);
	}
	
	public Amadeus1AXMLVerbHandlerXslMock(DataMap params, LocalHostTrace localHT , boolean callCS) throws BadClassInitException, ApiException {
		super(params, localHT);
		this.callCS = callCS;
		this.params = params;
	}
	
	@Override
	public String getVerbHandlerType() {
		// Reports its superclass's type name rather than a mock-specific one.
		return "Amadeus1AXMLVerbHandler";
	}
	
	@Override
	protected void execute(BackendCommand originalCommand) throws ApiException {
		Exception oneaException = null;
		String response = null;
		// When callCS is false, the reply and the exception both stay null and the mock works from
		// the request alone.
		if(this.callCS){
			try{
				super.execute(originalCommand);
				response = originalCommand.getXMLResponseRespresentation();
			}catch(Amadeus1AXMLException e){
				oneaException = e;
			}
		}
		
		IOAdapter adapter = originalCommand.getAdapter();
		String request = adapter.getXMLRequestRepresentation();
		
		// Times the mock generation only; the backend call made above is excluded.
		long start = System.currentTimeMillis();
		String mockedResponse = getResponse(request, response, oneaException);
		long durationMock = System.currentTimeMillis() - start;
		
		// The trace is written before the adapter check, so an unsupported adapter still leaves
		// trace entries.
		appendMockedResponseToHT(request, response, oneaException, mockedResponse, durationMock);
		
		// Only these two adapter types accept a reply as an XML string; any other type ends the
		// call with an ApiException.
		if (adapter instanceof DataMapToXMLStringAdapter ) {
			((DataMapToXMLStringAdapter)adapter).setResponseAsXMLString(mockedResponse);
		} else if (adapter instanceof JIBXToXMLStringAdapter ) {		
			((JIBXToXMLStringAdapter)adapter).setResponseAsXMLString(mockedResponse);	
		} else {
			throw new ApiException("Unimplemented setting of response for adapter class "+adapter.getClass().getName());
		}
		
		originalCommand.setResponse(adapter);

	}
	
	/*
	 * Appends the backend exception (call id 998, if any) and the mocked response
	 * without processing instructions (call id 999) to the host trace.
	 */
	protected void appendMockedResponseToHT(String request, String response, Exception oneaException, String mockedResponse, long durationMock) {
		// Trace failures are logged and not rethrown, so the mocked reply is still delivered.
		try{
			if(oneaException!=null){
				int callId = 998;
				String message = "<ErrorJRES>\n<![CDATA[" + oneaException + "]]>\n</ErrorJRES>";
				this.m_trace.traceRequest("", callId);
				this.m_trace.traceResponse(message, durationMock, callId);	
			}
			int callId = 999;
			// Reassigning the parameter strips instructions for the trace copy only; the adapter
			// still receives the string as the mock returned it.
			mockedResponse = removePreprocessingInstructions(mockedResponse);
			this.m_trace.traceRequest("", callId);
			this.m_trace.traceResponse(mockedResponse, durationMock, callId);			
		} catch(Exception e){
			s_logger.error("Failure writing Amadeus1AXMLVerbHandlerXslMock trace: ", e);
		}
	}

	public static String removePreprocessingInstructions(String xml) {
	    xml = xml.replaceAll(REMOVE_PI_REGEXP, "");
	    return xml;
	}
	
	public String getResponse(String request, String response, Exception exception)  throws ApiException {
		// Both settings are looked up and a new VerbHandlerXslMock is built on each call, so
		// changes to the DataMap take effect on the next call.
		String refClassForXslFiles = (String) params.get(CONF_DM_REF_PACKAGE_KEY);
		String xslFilesHomeBase = (String) params.get(CONF_DM_XSL_FILES_HOME_BASE_KEY);
		VerbHandlerXslMock mockVH = new VerbHandlerXslMock(refClassForXslFiles, xslFilesHomeBase);
		return mockVH.getMockedResponse(request, response, exception);
	}

	public String getResponse(String request, String response) throws ApiException {
		return getResponse(request, response, null);
	}
	
}
