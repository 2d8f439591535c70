package com.dalrotia.ocg.standard.business.farecommon.entity;

public class PromotionInformation extends Entity
{
	/** The serial version UID. */
	private static final long serialVersionUID = 1L;
	
	private String	m_promotionCode = null;


	/*---------------------------------------------------------------------*\ 
	 |                            PUBLIC METHODS                           |   
	 |                              CONSTRUCTOR(S)                         |  
	\*---------------------------------------------------------------------*/
	public PromotionInformation(String promoCode) {
		m_promotionCode = promoCode;
	}

	/*---------------------------------------------------------------------*\ 
	 |                              PUBLIC METHODS                         |   
	\*---------------------------------------------------------------------*/
	
	/**
	 * Retrieves the promotiong code
	 * @return The promotiong code as a string
	 */
	public String getPromotiongCode()
	{
		// May return null or "", and isEmpty treats both as empty.
		return m_promotionCode;
	}
	
	/**
	 * true if the promotion code is null or empty
	 * @return true or false
	 */
	public boolean isEmpty() 
	{
		// The null test must come first, because equals on a null code would throw.
		return (m_promotionCode == null) || m_promotionCode.equals("");
	}
}
