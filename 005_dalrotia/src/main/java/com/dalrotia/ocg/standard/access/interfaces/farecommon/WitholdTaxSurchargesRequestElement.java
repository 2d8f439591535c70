package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.WitholdTaxesRequestElement;

/**
 * Adds surcharge withholding on top of the tax withholding inherited from
 * WitholdTaxesRequestElement.
 */
public interface WitholdTaxSurchargesRequestElement extends WitholdTaxesRequestElement {

    /**
     * @return the list of surcharges to be withheld
     */
    public String getWithholdTaxSurcharge();

    /**
     * @return true if there are surcharges to be withheld
     */
    public boolean withholdSurcharge();
}
