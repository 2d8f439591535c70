package com.dalrotia.ocg.standard.business.familypricer.request;

/**
 *  Setters of a fare discount request.
 */
public interface EnhancedCreateFareDiscountRequestInterface {

    public void setDiscountCode(String discountCode);

    /**
     * passengerList is comma-separated; the implementation splits it.
     */
    public void setPassengerAssociation(String passengerList);
}
