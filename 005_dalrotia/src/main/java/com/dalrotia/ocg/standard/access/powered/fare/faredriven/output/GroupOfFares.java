/*
 * One fare group that pairs product information, a fare-family reference and ticket information.
 * The map constructor builds each from its same-named sub-map. GroupOfFaresHandler uses the empty
 * constructor when a groupOfFares element opens.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class GroupOfFares extends ResponseElement{

	ProductInformation productInformation = null;

	Ref fareFamiliesRef = null;

	TicketInfos ticketInfo = null;

	GroupOfFares(DataMap dataMap) {
		if (dataMap != null) {
			productInformation = new ProductInformation(dataMap.getDataMap("productInformation"));
			fareFamiliesRef = new Ref(dataMap.getDataMap("fareFamiliesRef"));
			// The map key is ticketInfos, but the field is named ticketInfo.
			ticketInfo = new TicketInfos(dataMap.getDataMap("ticketInfos"));			
		}
	}
	
	GroupOfFares() {
		
	}

	public Ref getFareFamiliesRef() {
		return fareFamiliesRef;
	}    
	
    public ProductInformation getProductInformation() {
        return productInformation;
    }

}
