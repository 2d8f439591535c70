/*
 * One customer in a regulatory request or reply: details, ItemId, and lists of carrier regulatory
 * and product data.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

import java.util.List;

public interface CustomerInformation {

    public CustomerDetails getCustomerDetails();

    public ItemId getCustomerId();

    public List<CarrierRegulatoryInformation> getListCarrierRegulatoryInformation();

    public List<ProductInformation> getListProductInformation();

}
