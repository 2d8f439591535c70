/*
 * Implements the login operation by setting only the base command's fields: the method name
 * "login", a marshal binding for FareConsolidatorLoginRequest, and an unmarshal binding for
 * ConsolidatorShopperLoginResponse.
 */
package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorLoginRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;

/**
 * Consolidator Shopper Login command 
 */
public class ConsolidatorShopperLoginCommandImpl extends ConsolidatorShopperBaseCommand implements FareConsolidatorApiCommand
{
	/**
	 * Constructor for class 
	 */
	public ConsolidatorShopperLoginCommandImpl()
	{
		super();
		this.m_methodName = "login";
		
		// Marshal the login request
		this.m_bindingFileMarshal = "ConsolidatorShopperLoginRequest_binding";
		// extractRequestObject is not overridden, so the request object itself is marshalled.
		this.m_classToMarshal = FareConsolidatorLoginRequest.class;
		
		// Unmarshal the login response
		this.m_bindingFileUnmarshal = "ConsolidatorShopperLoginResponse_binding";
		// If the reply does not fit this binding, the base unmarshal retries with the OTA_ErrorRS
		// binding, so the result may be an Error instead.
		this.m_classToUnmarshal = ConsolidatorShopperLoginResponse.class;
	}
	
}
