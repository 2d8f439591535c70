package com.dalrotia.ocg.standard.business.fare.request;

/**
 * Create or Profiling request for ET
 *  
 */
public class CreateETicketFareDiscountRequest extends CreateFareDiscountRequest
{

	protected String m_originalTravellerType;
	
	/**
	 * Instantiate et request
	 */
	public CreateETicketFareDiscountRequest(String discountCode, String travType)
	{
		// The one-argument parent constructor stores this value as the discount code.
		super(discountCode);
		// The raw type is kept here because setTravellerType reduces it to INF or PAX.
		m_originalTravellerType = travType;
		setTravellerType(travType);
	}
	
	/**
	 * @return the originalTravellerType
	 */
	public String getOriginalTravellerType()
	{
		return m_originalTravellerType;
	}

}
