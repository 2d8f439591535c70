/*
 * Holds one traveller's entry for the pricing request: the traveller type code translated by
 * ApiPassengerTypeResolver, the reference number, and the discount list with its cumulative flag,
 * all fixed at construction.
 */
package com.dalrotia.ocg.standard.business.masterpricer.request;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ApiPassengerTypeResolver;

import java.io.Serializable;
import java.util.List;

public class ApiTraveller implements Serializable {
    final String typeCode;
    final int ref;
    final List m_ptcDiscounts;
    final boolean m_isCumulativeDiscount;

    public ApiTraveller(Traveller traveller, int id, List ptcDiscounts, boolean isCumulativeDiscount) {
        String travellerCode = traveller.getType().getCode();

        typeCode = ApiPassengerTypeResolver.getApiPaxType(travellerCode);
        ref = id;
        // The list is kept as given, so later changes to it show through here.
        m_ptcDiscounts = ptcDiscounts;

        m_isCumulativeDiscount = isCumulativeDiscount;
    }

}
