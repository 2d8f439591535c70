/*
 * Groups travellers who share one PTC with a list of discount codes. Both lists are created in the
 * constructors, and the getters return those same lists, not copies, so a caller's changes alter
 * this object. The constructors are package-private, so only code in this package can create one.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class contains information about a discount, its PTC, and a list of travelers that it is
 * applied to.
 *
 */
public class PaxReference implements Serializable
{
	
	private static final long serialVersionUID = 6062586718433385283L;
	
	private List<PaxReferenceTraveller> listOfTravellers;
	private String ptc;
	private List<String> listOfDiscounts;
	
	PaxReference(String ptc, List<String> discountList)
	{
		listOfTravellers = new ArrayList<PaxReferenceTraveller>();
		this.ptc = null;
		listOfDiscounts = new ArrayList<String>();
		this.ptc = ptc;
		
		// A null discountList leaves the discount list empty, not null; its entries are copied
		// into this object's own list.
		if (discountList != null)
		    listOfDiscounts.addAll(discountList);
	}

	PaxReference(String ptc, PaxReferenceTraveller travellerToAdd)
	{
		listOfTravellers = new ArrayList<PaxReferenceTraveller>();
		this.ptc = null;
		listOfDiscounts = new ArrayList<String>();
		this.ptc = ptc;
		// The traveller is stored as given, even if it is null, and the discount list starts
		// empty.
		listOfTravellers.add(travellerToAdd);
	}

	public void addDiscount(String discount)
	{
		listOfDiscounts.add(discount);
	}	

	public void addTraveller(PaxReferenceTraveller travellerToAdd)
	{
		listOfTravellers.add(travellerToAdd);
	}

	public List<String> getListOfDiscounts()
	{
		return listOfDiscounts;
	}

	public List<PaxReferenceTraveller> getListOfTravellers()
	{
	    return listOfTravellers;
	}
	
	public String getPTC()
	{
		return ptc;
	}

	public void setListOfDiscounts(List<String> discountList)
	{
		// Keeps the caller's list itself, so later addDiscount calls write into it; passing null
		// makes addDiscount throw NullPointerException.
		listOfDiscounts = discountList;
	}
}
