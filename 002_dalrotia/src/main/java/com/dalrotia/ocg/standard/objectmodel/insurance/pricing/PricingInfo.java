package com.dalrotia.ocg.standard.objectmodel.insurance.pricing;

import com.dalrotia.ocg.standard.objectmodel.insurance.plantype.TarifInfo;
import com.dalrotia.ocg.standard.objectmodel.insurance.traveller.Traveller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class represents pricing information of insurance for an amout of traveller.
 * It is composed of the following :
 * <ul>
 * <li> the list of the travellers concerned
 * <li>  tarif information.
 * </ul>
 *
 */
public class PricingInfo implements Serializable
{
	/**
	 * The serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * The list of travellers covered by this pricing.
	 */
	private Collection m_coveredTravellers;

	/**
	 * The tarif information.
	 */
	private TarifInfo m_tarifInfo;

	/**
	 * Creates an instance of PricingInfo. The collection of travellers is empty
	 * (it will be completed after with addCoveredTraveller method)
	 * and the tarif is not created.
	 */
	public PricingInfo()
	{
		// Starts empty with no tarif, so getTarifInfo returns null until the other constructor is
		// used.
		m_coveredTravellers = new ArrayList();
	}

	/**
	 * Creates an instance of PricingInfo. The collection of travellers is empty
	 * (it will be completed after with addCoveredTraveller method)
	 * and the tarif is initialized.
	 */
	public PricingInfo(TarifInfo tarifInfo)
	{
		m_coveredTravellers = new ArrayList();
		m_tarifInfo = tarifInfo;
	}


	/**
	 * Create an instance of PricingInfo.
	 * @param coveredTravellers the collection of travellers covered by this pricing
	 * @param tarifInfo the tarif information
	 */
	public PricingInfo(Collection coveredTravellers, TarifInfo tarifInfo)
	{
		// The caller's collection is kept by reference. addCoveredTraveller writes into it, and a
		// null collection makes every traveller method throw.
		m_coveredTravellers = coveredTravellers;
		m_tarifInfo = tarifInfo;
	}


	/**
	 * Add a new traveller covered by this pricing.
	 * @param traveller the new traveller covered
	 */
	public void addCoveredTraveller(Traveller traveller)
	{
		m_coveredTravellers.add(traveller);
	}


	/**
	 * Return the iterator on the collection of covered travellers.
	 * @return the iterator on the collection of covered travellers
	 */
	public Iterator getCoveredTravellers()
	{
		return m_coveredTravellers.iterator();
	}


	/**
	 * Return the collection of covered travellers.
	 * @return the collection of covered travellers
	 */
	public Collection getCoveredTravellersCollection()
	{
		// Returns the live collection, so changes through it alter the count and the string form.
		return m_coveredTravellers;
	}


	/**
	 * Return the number of covered travellers for this tarif.
	 * @return the number of covered travellers for this tarif
	 */
	public int getCoveredTravellersNumber()
	{
		return m_coveredTravellers.size();
	}


	/**
	 * Return the tarif information.
	 * @return the tarif information
	 */
	public TarifInfo getTarifInfo()
	{
		return m_tarifInfo;
	}


	/**
	 * Return a string representation of the object.
	 * @return a string representation of the object
	 */
	public String toString()
	{
		String result = "Tarif for travellers ";
		for (Iterator iter = m_coveredTravellers.iterator(); iter.hasNext();)
		{
			// Elements must be Traveller instances, or the cast throws.
			Traveller traveller = (Traveller) iter.next();
			result += traveller;
			// The separator goes only between travellers. Two travellers A and B with tarif 50 in
			// EUR give "Tarif for travellers A, B : 50 null EUR". With none it gives "Tarif for
			// travellers  : ...".
			if (iter.hasNext())
			{
				result += ", ";
			}
		}
		result += " : " + m_tarifInfo;
		return result;
	}
}
