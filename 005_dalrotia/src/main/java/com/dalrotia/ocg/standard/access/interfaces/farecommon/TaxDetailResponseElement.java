/*
 * Exposes one tax detail: a Double amount, code and sub-code strings, and a status.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

public interface TaxDetailResponseElement extends ResponseElement {

    public abstract Double getTaxDetailAmount();

    public abstract String getTaxDetailCode();

    public abstract String getTaxDetailSubCode();

    public abstract String getTaxStatus();

}
