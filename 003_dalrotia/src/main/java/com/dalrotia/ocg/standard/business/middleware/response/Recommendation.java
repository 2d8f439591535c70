package com.dalrotia.ocg.standard.business.middleware.response;

import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is just a POJO containing a list of pricing solutions,
 * the travellers, a global currency and the availability input
 *
 */

public class Recommendation implements Serializable,Iterable<RecommendationPricingSolution>
{
	/**
	 * Created in the only constructor and never reassigned, so the wrapper methods below never see
	 * a null list.
	 */
	private List<RecommendationPricingSolution> pricingSolutions = null;
	/**
	 * Traveller, global currency and availability input stay null until their setters are called.
	 */
	private DataList m_dlTraveller = null;
	private String m_sGlobalCurrency=null;
	/**
	 * The availability input
	 */
	private CoreAvailabilityInput m_availInput;
	/**
	 * This constructor just needs to instantiate the list.
	 * No other data are necessary.
	 */

	public Recommendation( )
	{
		pricingSolutions = new ArrayList<RecommendationPricingSolution>();
	}

	// pricingSolutions wrapper methods for access convenience


	/** Returns the number of PricingSolution in this list of PricingSolutions
	 *
	 * @return size  The number of PricingSolutions in the list
	 */
	public int getPricingSolutionsSize()
	{
		return pricingSolutions.size();
	}

	/** Returns true if this list contains no elements.
     *
     * @return boolean
     */
    public boolean isPricingSolutionsEmpty() {
        return pricingSolutions.isEmpty();
    }

    /** Removes all pricing solution
     */
    public void clearPricingSolutions() {
        pricingSolutions.clear();
    }

    /** Returns true if pricingSolutions contains the pricingSolution
     *
     * @param pricingSolution the pricing solution
     * @return true if the list contains the PricingSolution
     */
    public boolean containsPricingSolution(RecommendationPricingSolution pricingSolution) {
        // RecommendationPricingSolution does not override equals, so this matches only the same
        // instance, not an equal-looking copy.
        return pricingSolutions.contains(pricingSolution);
    }

    /**
     * Returns an iterator over the pricingSolutions.
     *
     * @return an iterator over the PricingSolution in this list in proper
     *         sequence
     */
    public Iterator getPricingSolutionsIterator() {
        // The iterator is raw, so callers must cast each element. It walks the live list, so
        // removing through it changes this recommendation.
        return pricingSolutions.iterator();
    }

    /**
     * Appends a pricing solution to this list.
     *
     * @param pricingSolution
     *            the pricing solution
     * @return true if this list changed as a result of the call
     */
    public boolean addPricingSolution(RecommendationPricingSolution pricingSolution) {
        // Duplicates are accepted. An ArrayList add always returns true.
        return pricingSolutions.add(pricingSolution);
    }

    /**
     * Removes a single instance of the specified element from this list, if it
     * is present (optional operation).
     *
     * @param pricingSolution
     *            PricingSolution to be removed from this list, if present.
     *
     * @return true if this list contained the specified element.
     */
    public boolean removePricingSolution(RecommendationPricingSolution pricingSolution) {
        // Matches by identity, as in containsPricingSolution. Only the first occurrence is
        // removed.
        return pricingSolutions.remove(pricingSolution);
    }

    /**
     * Returns the element at the specified position in this list.
     *
     * @param index
     *            - index of element to return.
     * @return the element at the specified position in this list.
	 */
	public RecommendationPricingSolution getPricingSolutionAt(int index)
	{
		// Throws IndexOutOfBoundsException when index is negative or not below
		// getPricingSolutionsSize().
		return pricingSolutions.get(index);
    }

    /**
     * Makes a Recommendation usable in an enhanced for loop. Order is the order in which solutions
     * were added.
     */
    @Override
    public Iterator<RecommendationPricingSolution> iterator() {
        if (pricingSolutions == null) {
            return null;
        }
        return pricingSolutions.iterator();
    }

	public DataList getTraveller() {
		return m_dlTraveller;
	}

	public void setTraveller(DataList dlTraveller) {
		this.m_dlTraveller = dlTraveller;
	}

	/**
	 * Returns the global currency
	 *
	 */
	public String getGlobalCurrency() {
    	return m_sGlobalCurrency;
    }

	/**
	 * Sets the global currency
	 *
	 */
    public void setGlobalCurrency(String globalCurrency) {
    	m_sGlobalCurrency = globalCurrency;
    }

    public CoreAvailabilityInput getAvailInput() {
    	return m_availInput;
    }

    /**
     * Sets the availability input
     */
    public void setAvailInput(CoreAvailabilityInput input) {
    	m_availInput = input;
    }
}
