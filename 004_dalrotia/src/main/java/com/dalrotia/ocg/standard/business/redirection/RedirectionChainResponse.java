/*
 * Serializable pair of service and feature strings returned by a redirection chain request.
 */
package com.dalrotia.ocg.standard.business.redirection;

import java.io.Serializable;

public class RedirectionChainResponse implements Serializable {

	private static final long serialVersionUID = 4686187396604232102L;
	
	/**
	 * Both fields stay null here and have no setters, so both getters return null.
	 */
	public RedirectionChainResponse() {
		
	}

	/**
	 * @param pService
	 * @param pFeature
	 */
	public RedirectionChainResponse(String pService, String pFeature) {
		m_service = pService;
		m_feature = pFeature;
	}
	
	public String getService() {
		return m_service;
		
	}
	
	public String getFeature() {
		return m_feature;
	}

	String m_service;
	String m_feature;
}
