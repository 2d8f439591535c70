/*
 * Wraps a source string for a redirection chain request, read back through getSource.
 */
package com.dalrotia.ocg.standard.business.redirection;

public class RedirectionChainRequest {

	RedirectionChainRequest() {
		
	}
	
	public RedirectionChainRequest(String pSource) {
		m_source = pSource;
		
	}
	
	public String getSource() {
		return m_source;
		
	}
	
	String m_source;
}
