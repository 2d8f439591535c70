/*
 * Base of a two-step low fare search. A subclass first turns the generic search input into its
 * product's input with buildLowFareSearchInput, then runs that result with execute, which also
 * fills the DictionaryList it is given. Before that, a caller may hand over with
 * setProductEJBHandle a map of EJB handles keyed by product, which a subclass reads to reuse an
 * EJB the caller already holds. The map is kept by reference, so changes the caller makes to it
 * afterwards are seen.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;

/**
 * A low fare search made by a pricing product (Master Pricer, Value Pricer): the low fare search
 * input is converted into the input of the product, which is then run and its answer returned in
 * the TravelShopper fare-driven format.
 */
public abstract class LowFareSearchProcess {

    /**
     * The EJB handles of the products held by the caller, by product (for example MASTER_PRICER).
     */
    protected HashMap m_productEJBHandle;

    /**
     * @param productEJBHandle
     *            the EJB handles of the products, by product; may be null
     */
    public void setProductEJBHandle(HashMap productEJBHandle) {
        // Null is accepted; MasterPricerProcess tests for null before reading the map.
        m_productEJBHandle = productEJBHandle;
    }

    /**
     * Build the input for the process.
     * 
     * @param input
     *            Low fare search input datamap.
     * @param siteContext
     *            site context.
     * @return The input of the product.
     */
    public abstract DataMap buildLowFareSearchInput(DataMap input, SiteContext siteContext);

    /**
     * Execute the process.
     * 
     * @param input
     *            Input datamap built by buildLowFareSearchInput.
     * @param dictionary
     *            DictionaryList object, filled with the dictionary of the answer.
     * @param siteContext
     *            site context.
     * @return The datamap result of the execute.
     * @throws TravelShopperException
     *             if any error occurs.
     */
    public abstract DataMap execute(DataMap input, DictionaryList dictionary, SiteContext siteContext)
            throws TravelShopperException;
}
