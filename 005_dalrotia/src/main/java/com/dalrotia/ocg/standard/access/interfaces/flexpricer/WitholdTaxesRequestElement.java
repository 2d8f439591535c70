package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

/**
 * The method returns a primitive boolean, so there is no unset state: false means the taxes are
 * not withheld.
 */
public interface WitholdTaxesRequestElement
{
    /**
     * @return true, if the taxes are to be withheld
     */
    boolean withholdTaxes();
}
