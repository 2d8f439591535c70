/*
 * Exposes a request's OB fee option: a presence flag, an allow flag, and the exempted and included
 * fee sets.
 */
package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import java.util.Set;

public interface FeeOptionRequestElement extends RequestElement {

    public abstract boolean hasOBFeeOption();

    public abstract Boolean isAllowOBFee();

    public abstract Set getExemptedOBFees();

    public abstract Set getIncludedOBFees();

}
