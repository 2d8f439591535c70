package com.dalrotia.ocg.standard.util.api;

import com.dalrotia.ocg.util.api.AmadeusVerbHandler;

public class MockAmadeusVerbHandler extends AmadeusVerbHandler {

	/** The default value for DCXID.*/
	private static final String DEFAULT_DCX_ID = "com.dalrotia.ocg.util.api.VerbHandler.getProviderContextId()";
	
	/** The DCXID caught in the Context.*/
	private String m_dcxID = DEFAULT_DCX_ID;

	/* No-op in the mock. */
	public void activateProviderContext() { }

	/* No-op in the mock. */
	protected void initApiConfig() { }

	/**
	 * Returns the fixed default string until setProviderContextId is called, so tests get a
	 * predictable context id without an activated provider context.
	 */
	public String getProviderContextId() {
		return m_dcxID;
	}
	
	/**
	 * Null is stored as given, and getProviderContextId then returns null.
	 */
	public void setProviderContextId(final String dcxId) {
		this.m_dcxID = dcxId;
	}
	
}
