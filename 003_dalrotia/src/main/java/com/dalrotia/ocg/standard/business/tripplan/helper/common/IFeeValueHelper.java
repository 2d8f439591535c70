/*
 * Declares a fee value as a settable Float, typed by a code/name helper and by a type string.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface IFeeValueHelper {
    public ICodeNameHelper getFeeValueType();

    public Float getFeeValue();

    public void setFeeValue(Float feeValue);

    public String getType();
}
