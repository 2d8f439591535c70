/*
 * Declares read-only command code, tax code and type strings for a fee command.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.common;

public interface IFeeCommandHelper {
    public String getCommandCode();

    public String getTaxCode();

    public String getType();
}
