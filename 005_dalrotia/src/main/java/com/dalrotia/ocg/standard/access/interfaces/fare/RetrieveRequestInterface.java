/*
 * Retrieve request giving a record locator, an int retrieve type and a retrieve service;
 * RETRIEVE_BY_RECORD_LOCATOR, value 2, is the only type constant declared.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface RetrieveRequestInterface extends Request
{
	// Mode for request PNR_Retrieve
	public static final int RETRIEVE_BY_RECORD_LOCATOR = 2;
   
    public String getRecordLocator();

    public int getRetrieveType();
    
    public String getRetrieveService();
}
