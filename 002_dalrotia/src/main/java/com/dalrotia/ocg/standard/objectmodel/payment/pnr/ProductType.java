package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

/**
 * Interface representing a Product type.
 */
public interface ProductType {

}
