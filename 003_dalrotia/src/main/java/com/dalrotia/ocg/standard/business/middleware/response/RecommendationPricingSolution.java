package com.dalrotia.ocg.standard.business.middleware.response;

import com.dalrotia.ocg.objectmodel.common.journey.ServiceCoverage;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * This class is just a POJO containing a pricing solution
 */

public class RecommendationPricingSolution implements Serializable {

	/**
	 * Fixes the serialized form. Changing it makes earlier serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4834092631904501890L;

	/**
	 * The pricing solution
	 */
	private PricingSolution pricingSolution = null;

	/**
	 * The pricing option
	 */
	private PricingOption pricingOption = null;

	/**
	 * The ServiceCoverage list
	 */
	private List<ServiceCoverage> serviceCoverageList = null;

	/**
	 * The dcx id specific to the verb handler
	 */
	private String verbhandlerDcxId = null;
	
	/**
	 * Null unless setProductPreference is called. No constructor sets it.
	 */
	private ProductPreference m_productPref;

	/**
	 * This constructor sets the pricing solution and the service coverages
	 * 
	 * @param pricingSolution
	 *            : the pricing solution
	 * @param serviceCoverageList
	 *            : the service coverages
	 */
	public RecommendationPricingSolution(PricingSolution pricingSolution, List<ServiceCoverage> serviceCoverageList) {
		this.pricingSolution = pricingSolution;
		// Stores the caller's list by reference, so later changes the caller makes to it show up
		// here. The pricing option stays null.
		this.serviceCoverageList = serviceCoverageList;
	}
	
	/**
	 * This constructor sets just the pricing solution and the pricing option
	 * 
	 * @param pricingSolution
	 *            : the pricing solution
	 */
	public RecommendationPricingSolution(PricingSolution pricingSolution, PricingOption pricingOption) {
		// The service coverage list stays null with this constructor, so getServiceCoverage
		// returns null.
		this.pricingSolution = pricingSolution;
		this.pricingOption = pricingOption;
	}

	/**
	 * Only the pricing solution is set. Option, coverages, dcx id and product preference all stay
	 * null.
	 */
	public RecommendationPricingSolution(PricingSolution pricingSolution) {
		this.pricingSolution = pricingSolution;
	}

	/**
	 * Returns the pricing option
	 * 
	 * @return the pricing option
	 */
	public PricingOption getPricingOption() {
		return pricingOption;
	}

	/**
	 * Sets the pricing option
	 * 
	 * @param pricingOption
	 *            the pricing option
	 */
	public void setPricingOption(PricingOption pricingOption) {
		this.pricingOption = pricingOption;
	}

	/**
	 * Returns the pricing solution
	 * 
	 * @return the pricing solution
	 */
	public PricingSolution getPricingSolution() {
		return pricingSolution;
	}

	/**
	 * Sets the pricing solution
	 * 
	 * @param pricingSolution
	 *            : the pricing solution
	 */
	public void setPricingSolution(PricingSolution pricingSolution) {
		this.pricingSolution = pricingSolution;
	}

	/**
	 * Sets the service coverages
	 * 
	 * @param serviceCoverageList
	 *            : the service coverages
	 */
	public void setServiceCoverageList(List<ServiceCoverage> serviceCoverageList) {
		this.serviceCoverageList = serviceCoverageList;
	}

	/**
	 * Get the service coverages
	 * 
	 * @return a list of ServiceCoverages
	 */
	public List<ServiceCoverage> getServiceCoverage() {
		// May return null and returns the stored list itself, unlike getServiceCoveragesIterator,
		// which hides the null case.
		return serviceCoverageList;
	}

	/**
	 * Gets the service coverages iterator
	 * 
	 * @return Iterator of service coverages
	 */
	public Iterator getServiceCoveragesIterator() {
		// A null list yields an empty iterator, so callers can loop without a null check.
		if (serviceCoverageList == null) {
			return EmptyIterator.getInstance();
		} else {
			return serviceCoverageList.iterator();
		}
	}

	/**
	 * Get the dcx id specific to the verb handler.
	 * 
	 * @return the dcx id specific to the verb handler
	 */
	public String getVerbhandlerDcxId() {
		return verbhandlerDcxId;
	}

	/**
	 * Set the dcx id specific to the verb handler.
	 * 
	 * @param verbhandlerDcxId
	 *            the dcx id specific to the verb handler
	 */
	public void setVerbhandlerDcxId(String verbhandlerDcxId) {
		this.verbhandlerDcxId = verbhandlerDcxId;
	}
	

	public ProductPreference getProductPreference() {
		return m_productPref;
	}

	public void setProductPreference(ProductPreference productPref) {
		this.m_productPref = productPref;
	}
}
