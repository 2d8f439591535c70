/*
 * Keeps air products in a list in the order they were added and reads them back as arrays. The
 * element getter walks the products in that order and joins their element arrays, so the first
 * product's elements come first. Each call builds a new array, so changing the array leaves the
 * plan unchanged.
 */
package com.dalrotia.jcp.standard.business.tripplan;

import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.IAirProductHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Local trip plan that holds the air products added to it.
 */
public class LocalTripPlan implements ILocalTripPlan
{
    /**
     * Duplicates are kept and nothing is ever removed.
     */
    private final List<IAirProductHelper> m_airProducts = new ArrayList<IAirProductHelper>();

    /**
     * @param airProduct an air product to add to the trip plan
     */
    public void add(IAirProductHelper airProduct)
    {
        m_airProducts.add(airProduct);
    }

    /**
     * @see ILocalTripPlan#getListAirProductHelper()
     */
    public IAirProductHelper[] getListAirProductHelper()
    {
        return m_airProducts.toArray(new IAirProductHelper[m_airProducts.size()]);
    }

    /**
     * @see ILocalTripPlan#getListAirElementHelper()
     */
    public IAirElementHelper[] getListAirElementHelper()
    {
        List<IAirElementHelper> elements = new ArrayList<IAirElementHelper>();
        for (IAirProductHelper airProduct : m_airProducts)
        {
            IAirElementHelper[] productElements = airProduct.getListAirElementHelper();
            // A product with no element array adds nothing instead of failing. E.g. products with
            // 2, null and 1 elements give 3 elements.
            if (productElements != null)
            {
                elements.addAll(Arrays.asList(productElements));
            }
        }
        return elements.toArray(new IAirElementHelper[elements.size()]);
    }
}
