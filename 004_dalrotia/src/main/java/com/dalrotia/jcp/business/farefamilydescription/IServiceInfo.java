/*
 * Describes one service within a fare family: type, subtype, indicator and description strings,
 * the airline as a code descriptor, and a monetary amount, each with a setter. IFareFamilyDesc
 * holds a list of these.
 */
package com.dalrotia.jcp.business.farefamilydescription;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;

public interface IServiceInfo {
	public String getType();
	public String getSubType();
	public String getIndicator() ;
	public String getDescription();
	public ICodeDescriptor getAirlineName();
	public MonetaryAmount getMonetaryAmount();

	public void setType(String type);
	public void setSubType(String subtype);
	public void setIndicator(String indicator);
	public void setDescription(String description);
	public void setAirlineName(ICodeDescriptor airlineName);
	public void setMonetaryAmount(MonetaryAmount monetaryAmount); 
}
