/*
 * A customer's flight product: FlightDetails, carrier regulatory data, ItemId, its DCSError list,
 * and regulatory requirements rooted at a list of AND sections.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

import com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.error.DCSError;

import java.util.List;

public interface ProductInformation {
    
    public FlightDetails getFlightDetails();
    
    public CarrierRegulatoryInformation getCarrierRegulatoryInformation();
    
    public ItemId getProductId();
    
    public List<DCSError> getListProductError();
    
    public List<RegulatoryRequirementANDSection> getFirstANDSection();

}
