package com.dalrotia.ocg.standard.access.interfaces.fare.common;

import com.dalrotia.ocg.standard.access.interfaces.fare.FillableRequest;

import java.util.List;

/**
 * The pricing options of one traveller: its reference and its discounts.
 */
public interface TravellerOptionsRequest extends FillableRequest {

    /**
     * @return the qualifier of the traveller reference
     */
    String getReferenceQualifier();

    /**
     * @return the traveller reference number
     */
    Integer getRefNumber();

    /**
     * @return the qualifier of the discounts
     */
    String getDiscountQualifier();

    /**
     * @return the discounts of the traveller
     */
    List<DiscountInformationRequest> getDiscountInformations();
}
