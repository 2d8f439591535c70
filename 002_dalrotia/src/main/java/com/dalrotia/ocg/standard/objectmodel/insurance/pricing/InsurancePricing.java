package com.dalrotia.ocg.standard.objectmodel.insurance.pricing;

import com.dalrotia.ocg.standard.objectmodel.insurance.InsuranceProduct;
import com.dalrotia.ocg.standard.objectmodel.insurance.coverage.CoverageDetails;
import com.dalrotia.ocg.standard.objectmodel.insurance.plancostinfo.PlanCostInfo;
import com.dalrotia.ocg.standard.objectmodel.insurance.pricing.markup.MarkupData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * An insurance product data.
 * It is composed of the following :
 * <ul>
 * <li> the insurance product concerned
 * <li> the list of the pricing information for different travellers sets
 * </ul>
 *
 */
public class InsurancePricing implements Serializable
{
	/**
	 * The serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * The collection of pricing information.
	 */
	private Collection m_pricingInfo;


	/**
	 * The insurance product concerned.
	 */
	private InsuranceProduct m_product;


	/**
	 * The pricing plan.
	 */
	private PlanCostInfo m_planCostInfo;

	/**
	 * Coverage details
	 */
	private CoverageDetails m_coverageDetails;
	
	/**
	 * Market country code
	 */
	private String m_marketCountryCode;

	/**
	 * Markup data
	 */
	private MarkupData m_markupData;

	/**
	 * Creates an instance of InsurancePricing with the insurance product concerned.
	 * @param product the insurance product concerned
	 */
	public InsurancePricing(InsuranceProduct product)
	{
		// Starts an empty, modifiable list. Markup data, coverage details and plan cost stay null
		// until set.
		m_product = product;
		m_pricingInfo = new ArrayList();
	}

	/**
	 * Creates an instance of InsurancePricing with the insurance product concerned.
	 * @param product the insurance product concerned
	 * @param marketCountryCodeToSet the market / residency country code related to the pricing
	 */
	public InsurancePricing(InsuranceProduct product, String marketCountryCodeToSet)
	{
		m_product = product;
		m_pricingInfo = new ArrayList();
		// The market or residency country code is set only here or through setMarketCountryCode.
		m_marketCountryCode = marketCountryCodeToSet;
	}

	/**
	 * Creates an instance of InsurancePricing with the insurance product concerned and the pricing information for a traveller set.
	 * @param product the insurance product concerned
	 * @param pricingInfo the pricing per travellers
	 */
	public InsurancePricing(InsuranceProduct product, Collection pricingInfo)
	{
		m_product = product;
		// The caller's collection is kept by reference, not copied. Adding through addPricingInfo
		// writes into it, and an unmodifiable collection makes that add throw. A null collection
		// makes addPricingInfo, getPricingInfo and toString throw.
		m_pricingInfo = pricingInfo;
	}


	/**
	 * Creates an instance of InsurancePricing with the insurance product concerned and the pricing information for travellers set.
	 * @param product the insurance product concerned
	 * @param pricingInfo the pricing per travellers
	 * @param planCostInfo the plan of insurance product concerned
	 */
	public InsurancePricing(InsuranceProduct product, Collection pricingInfo, PlanCostInfo planCostInfo)
	{
		m_product = product;
		m_pricingInfo = pricingInfo;
		m_planCostInfo = planCostInfo;
	}

	/**
	 * Creates an instance of InsurancePricing with the insurance product concerned and the pricing information for travellers set.
	 * @param product the insurance product concerned
	 * @param pricingInfo the pricing per travellers
	 * @param planCostInfo the plan of insurance product concerned
	 * @param coverageDetails the coverage details per product and per benefit
	 */
	public InsurancePricing(InsuranceProduct product, Collection pricingInfo, PlanCostInfo planCostInfo,CoverageDetails coverageDetails)
	{
		m_product = product;
		m_pricingInfo = pricingInfo;
		m_planCostInfo = planCostInfo;
		m_coverageDetails = coverageDetails;
	}

	/**
	 * Adds a pricing information of travellers set for the product.
	 * @param pricingInfo the pricing information
	 */
	public void addPricingInfo(PricingInfo pricingInfo)
	{
		// Entries keep insertion order only if the underlying collection does. The ArrayList made
		// by the first two constructors does.
		m_pricingInfo.add(pricingInfo);
	}

	/**
	 * Returns the iterator of pricing information.
	 * @return the iterator of pricing information
	 */
	public Iterator getPricingInfo()
	{
		// Iterates the live collection. Adding pricing while an ArrayList iterator is in use makes
		// that iterator throw on its next step.
		return m_pricingInfo.iterator();
	}


	/**
	 * Returns the insurance product concerned.
	 * @return the product concerned
	 */
	public InsuranceProduct getProduct()
	{
		return m_product;
	}


	/**
	 * Set pricing plan of insurance result.
	 * @param planCostInfo the pricing plan to set
	 */
	public void setPlanCostInfo(PlanCostInfo planCostInfo)
	{
		m_planCostInfo = planCostInfo;
	}

	/**
	 * Returns the plan cost info of insurance product.
	 * @return the plan cost info of insurance product
	 */
	public PlanCostInfo getPlanCostInfo()
	{
		return m_planCostInfo;
	}

	/**
	 * Set coverage details of insurance result.
	 * @param coverageDetails the coverage details to set
	 */
	public void setCoverageDetails(CoverageDetails coverageDetails)
	{
		m_coverageDetails = coverageDetails;
	}

	/**
	 * Returns the coverage details of insurance product.
	 * @return the coverage details of insurance product
	 */
	public CoverageDetails getCoverageDetails()
	{
		return m_coverageDetails;
	}

	/**
	 * Returns the markup data information.
	 * @return the markup data information
	 */
	public MarkupData getMarkupData()
	{
		return m_markupData;
	}


	/**
	 * Set markup data information.
	 * @param markupData the markup data to set
	 */
	public void setMarkupData(MarkupData markupData)
	{
		m_markupData = markupData;
	}

	
	/**
	 * @return the market country code
	 */
	public String getMarketCountryCode()
	{
		return m_marketCountryCode;
	}

	
	/**
	 * @param countryOfResidenceToSet the market country code to set
	 */
	public void setMarketCountryCode(String countryOfResidenceToSet)
	{
		m_marketCountryCode = countryOfResidenceToSet;
	}
	
	
	/**
	 * Returns a string representation of insurance pricing object.
	 * @return a string representation of insurance pricing object
	 */
	public String toString()
	{
		// Every element is cast to PricingInfo, so a collection passed to a constructor that holds
		// other types fails here. Coverage, markup and market country are not printed. One entry
		// gives "Pricing for product P : \nTarif for travellers ... \nPlanCostInfo: 45.00 EUR\n".
		String result = "Pricing for product " + m_product + " : \n";
		for (Iterator iter = m_pricingInfo.iterator(); iter.hasNext();)
		{
			PricingInfo pricing = (PricingInfo) iter.next();
			result += pricing + "\n";
		}
		result += "PlanCostInfo: " + m_planCostInfo + "\n";
		return result;
	}
}
