/*
 * Fillable request carrying a reference qualifier, a boxed Integer reference number, a discount
 * qualifier and a list of DiscountInformationRequest entries.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import java.util.List;

public interface TravellerOptionsRequest extends FillableRequest
{
    public String getReferenceQualifier();

    public Integer getRefNumber();

    public String getDiscountQualifier();

    public List<DiscountInformationRequest> getDiscountInformations();
}
