/*
 * Implements the book operation. The constructor sets the method name and the bindings, so the
 * base command marshals an OTA_AirBookRQ and unmarshals the reply into an OTA_AirBookRS.
 * extractRequestObject unwraps the FareConsolidatorBookRequest to get the object to marshal.
 */
package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import com.dalrotia.ocg.otamodel.air.OTA_AirBookRQ;
import com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorBookRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiCommand;

/**
 * Consolidator Shopper Book command 
 */
public class ConsolidatorShopperBookCommandImpl extends ConsolidatorShopperBaseCommand implements FareConsolidatorApiCommand
{
	/**
	 * Constructor for class 
	 */
	public ConsolidatorShopperBookCommandImpl()
	{
		super();
		this.m_methodName = "book";
		
		// Marshal to OTA_AirBookRQ
		this.m_bindingFileMarshal = "OTA_AirBookRQ_binding";
		this.m_classToMarshal = OTA_AirBookRQ.class;
		
		// Unmarshal from OTA_AirBookRS
		this.m_bindingFileUnmarshal = "OTA_AirBookRS_binding";
		this.m_classToUnmarshal = com.dalrotia.ocg.otamodel.air.OTA_AirBookRS.class;
	}
	
	
	public Object extractRequestObject(Object in)
	{
		// Passing any other request type throws ClassCastException here, before anything is
		// marshalled.
		FareConsolidatorBookRequest bookRq = (FareConsolidatorBookRequest)in;
		return bookRq.getBookRequest(); 
	}
}
