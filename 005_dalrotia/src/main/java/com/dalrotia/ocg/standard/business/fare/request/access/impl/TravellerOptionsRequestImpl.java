/*
 * Holds one traveller's options in a fare request: reference qualifier, reference number, discount
 * qualifier and a list of discount information. The fields are package-private so that
 * TravellerOptionsRequestFiller, in the same package, can write them, while the getters only read
 * them.
 */
package com.dalrotia.ocg.standard.business.fare.request.access.impl;

import com.dalrotia.ocg.standard.access.interfaces.fare.common.DiscountInformationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.common.TravellerOptionsRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.input.FillableRequestImpl;

import java.util.ArrayList;
import java.util.List;

public class TravellerOptionsRequestImpl extends FillableRequestImpl<TravellerOptionsRequestFiller>
        implements TravellerOptionsRequest {
    String referenceQualifier;
    Integer refNumber;
    String discountQualifier;
    List<DiscountInformationRequest> discountInformations;

    public TravellerOptionsRequestImpl(TravellerOptionsRequestFiller requestFiller) {
        super(requestFiller);
        // The list starts empty so the filler can add to it without a null check, and the getter
        // returns this same list.
        this.discountInformations = new ArrayList<DiscountInformationRequest>();
    }

    public String getReferenceQualifier() {
        return referenceQualifier;
    }

    public Integer getRefNumber() {
        return refNumber;
    }

    public String getDiscountQualifier() {
        return discountQualifier;
    }

    public List<DiscountInformationRequest> getDiscountInformations() {
        return discountInformations;
    }

}
