/*
 * Pairs a price with the traveller it applies to. The setters take the concrete implementations,
 * while the getters return them as the PriceData and TravellerData interfaces; both stay null
 * until set.
 */
package com.dalrotia.ocg.standard.access.implementation.insurance.data;

import com.dalrotia.ocg.standard.access.interfaces.insurance.data.PriceData;
import com.dalrotia.ocg.standard.access.interfaces.insurance.data.PricingInformationData;
import com.dalrotia.ocg.standard.access.interfaces.insurance.data.TravellerData;

import java.io.Serializable;

public class PricingInformationDataImpl implements PricingInformationData, Serializable
{

	/**
	 * These fields are package-private, so other classes in this package can read or assign them
	 * directly without going through the setters.
	 */
	TravellerDataImpl m_travellerAssociation;
	PriceDataImpl m_price;

	
	
	/**
	 * @return the travellerAssociation
	 */
	public TravellerData getTravellerAssociation()
	{
		return m_travellerAssociation;
	}

	/**
	 * @param travellerAssociation the travellerAssociation to set
	 */
	public void setTravellerAssociation(TravellerDataImpl travellerAssociation)
	{
		this.m_travellerAssociation = travellerAssociation;
	}

	/**
	 * @return the price
	 */
	public PriceData getPrice()
	{
		return m_price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(PriceDataImpl price)
	{
		this.m_price = price;
	}

}
