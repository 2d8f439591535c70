package com.dalrotia.ocg.standard.access.standard.fare.output.common;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

/**
 * This class stores the pricingInformation message structure
 *
 */
public class PricingInformation implements Serializable {
    /**
     * Holds the pricingInformation content
     */
    protected DataMap m_pricingInformation;

    /**
     * Creates a {@link PricingInformation} object from the specified
     * {@link DataMap}
     *
     * @param pricingInformation
     * @return The generated {@link PricingInformation} object
     */
    public static PricingInformation newPricingInformation(Object pricingInformation) {
        // A null reply element yields no object rather than an empty one.
        if (pricingInformation == null) return null;

        PricingInformation newPricingInformation = new PricingInformation();
        // When the element repeats as a list, only its first entry is used; any other input must
        // be a DataMap or the cast fails.
        if (pricingInformation instanceof DataList)
            newPricingInformation.init(((DataList) pricingInformation).getDataMapAt(0));
        else
            newPricingInformation.init((DataMap) pricingInformation);
        return newPricingInformation;
    }

    /**
     * Initialize the object
     *
     * @param pricingInformation DataMap containing pricingInformation data
     */
    protected void init(DataMap pricingInformation) {
        // Keeps the caller's map itself rather than a copy, so later changes to that map show in
        // the getters.
        m_pricingInformation = pricingInformation;
    }

    /**
     * Returns the passenger fare type
     *
     * @return fare type code derived from the fcmi value
     */
    public int getPassengerFareType() {
        String fcmi = m_pricingInformation.getString(Tags.FCMI);

        // Matching ignores case and expects fcmi to be present; I, M and N all map to the same
        // code.
        if (fcmi.equalsIgnoreCase("I") || fcmi.equalsIgnoreCase("M") || fcmi.equalsIgnoreCase("N")) {
            return 3;
        } else if (fcmi.equalsIgnoreCase("F")) {
            return 4;
        } else if (fcmi.equalsIgnoreCase("G")) {
            return 6;
        } else if (fcmi.equalsIgnoreCase("R")) {
            return 7;
        }

        // Any fcmi value not listed above, including an empty one, falls back to 2.
        return 2;
    }
}
