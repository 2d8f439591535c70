/*
 * Miles and cash amounts for a refund, adding the refundable and reusable parts of the residual
 * value.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import java.math.BigDecimal;

public interface RefundMilesAndCashTripResponse extends MilesAndCashTripResponse {

    BigDecimal getNonConvertedRefundableAmountOfResidualValue(int i);

    BigDecimal getNonConvertedReusableAmountOfResidualValue(int i);

}
