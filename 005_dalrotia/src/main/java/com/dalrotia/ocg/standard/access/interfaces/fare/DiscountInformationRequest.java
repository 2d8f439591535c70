/*
 * A FillableRequest that adds only a discount code string.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface DiscountInformationRequest extends FillableRequest {
    String getDiscountCode();
}
