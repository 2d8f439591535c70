package com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve;

import com.dalrotia.ocg.standard.access.Request;

import java.util.Date;

/**
 * Retrieves a PNR by its record locator, or the current one when none is given.
 */
public interface PNRRetrieveRequest extends Request {

	/** @return the record locator, null for the current PNR */
	String getRecordLocator();

	/** @return the flow of the retrieve */
	short getFlow();

	/** @return the request date, may be null */
	Date getRequestDate();

	/** @return the company id, may be null */
	String getCompanyId();
}
