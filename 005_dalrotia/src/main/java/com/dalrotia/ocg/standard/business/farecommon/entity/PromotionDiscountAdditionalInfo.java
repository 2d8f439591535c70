package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * This entity is contains all the data specific to a price promotion request (discount)
 *
 */
public class PromotionDiscountAdditionalInfo extends Entity 
{
	/**
	 * Null when the no-argument constructor is used and no setter has been called since.
	 */
	private String zapoffTicketDesignator;
	
	public PromotionDiscountAdditionalInfo()
	{
		
	}
	
	/**
	 * 
	 * @param zapoff the zapoff ticket designator
	 */
	public PromotionDiscountAdditionalInfo(final String zapoff)
	{
		this.zapoffTicketDesignator = zapoff; 
	}
	
	/**
	 * @return the zapoffTicketDesignator
	 */
	public String getZapoffTicketDesignator()
	{
		return zapoffTicketDesignator;
	}
	
	/**
	 * @param zapoff the zapoffTicketDesignator to set
	 */
	public void setZapoffTicketDesignator(final String zapoff)
	{
		this.zapoffTicketDesignator = zapoff;
	}


	
}
