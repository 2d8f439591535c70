package com.dalrotia.ocg.standard.objectmodel.payment.pnr;

/**
 * Represents a PNR Product.
 */
public interface Product extends PNRElement {

    /**
     * Get the PNR Product type.
     * 
     * @return ProductType object.
     */
    ProductType getType();

    /**
     * Set the PNRElement ProductType.
     * 
     * @param type of the Product.
     */
    void setType(ProductType type);
}
