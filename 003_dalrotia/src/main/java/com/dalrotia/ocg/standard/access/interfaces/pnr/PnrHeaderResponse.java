package com.dalrotia.ocg.standard.access.interfaces.pnr;

import java.util.Date;

/**
 * Not a Response subtype. Holds the company id, record locator, creation date and line number of a
 * PNR.
 */
public interface PnrHeaderResponse {
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get CompanyId<br/>
	 * <strong>Detailed description</strong> :companyID of PNR<br/> 
	 * @return companyId
	 */
	public String getCompanyId();
	
	/**
	 *<br/>
	 * 
	 * <strong>Description</strong> : get record locator<br/>
	 * <strong>Detailed description</strong> :record locator of PNR<br/> 
	 */
	public String getRecordLocator();
	
	/**
	 * Date and time of creation of the PNR
	 * @return Date and time of creation of the PNR
	 */
	public Date getDate();
	
	/**
	 * Line of this response
	 * @return Line of this response
	 */
	public String getLineNumber();
}
