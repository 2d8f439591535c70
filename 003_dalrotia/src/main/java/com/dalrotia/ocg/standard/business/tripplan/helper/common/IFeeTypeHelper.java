/*
 * Declares read-only access to a fee type's Integer code and to its name, credit card and type
 * strings.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface IFeeTypeHelper {
    public Integer getTypeCode();

    public String getTypeName();

    public String getCreditCard();

    public String getType();
}
