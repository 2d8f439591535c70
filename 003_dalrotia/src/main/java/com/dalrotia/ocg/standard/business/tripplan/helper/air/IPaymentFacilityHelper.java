/*
 * Declares read-only access to an application code and a tax code, both strings.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.air;

public interface IPaymentFacilityHelper  {
    String getApplicationCode();
    String getTaxCode();
}
