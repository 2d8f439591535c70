/*
 * Holds the inputs of a promotion-code lookup: action URL, promo code, an optional reward number
 * and a round-trip flag. PromotionFaresHttpGetCommand turns these into a GET query string.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.http;

import com.dalrotia.ocg.standard.access.Request;

public class PromotionFaresHttpRequest implements Request {
	
	public static final String PROMO_CODE_LABEL = "promoCode";
	
	public static final String RAPID_REWARD_NUMBER_LABEL = "rapidRewardNumber";
	
	public static final String IS_ROUND_TRIP = "roundtrip";

	private String m_promoCode;
	
	private String m_rapidRewardNumber = null; 
	
	private String m_roundtrip;
	
	private String m_actionUrl;
	
	public PromotionFaresHttpRequest(String actionUrl){
		m_actionUrl = actionUrl;
	}
	
	public void setXml(String request) {    	
		
	}
				
	public String getActionUrl(){
		return m_actionUrl;
	}
	
	public String getPromoCode(){
		return m_promoCode;
	}
	
	public String getRapidRewardNumber(){
		return m_rapidRewardNumber;
	}
	
	public String isRoundTrip(){
		return m_roundtrip;
	}
	
	public void setPromoCode(String iPromoCode){
		m_promoCode = iPromoCode;
	}
	
	public void setRapidRewardNumber(String iRapidRewardNumber){
		m_rapidRewardNumber = iRapidRewardNumber;
	}
	
	/**
	 * Derives the round-trip flag from the trip type. "R" gives yes, and "M" with fewer than 3
	 * bounds gives yes, so 2 bounds does and 3 does not. Null, empty or any other type gives
	 * false. The flag text is sent as-is in the query.
	 */
	public void setIsRoundTrip(String tripType, int numberOfBound){		
		
		m_roundtrip = new String("false");
		if((tripType != null) && (!tripType.equals(""))){		

			if(tripType.equals("R")){
				m_roundtrip ="yes";
			}	
			else if(tripType.equals("M") && numberOfBound<3){
				m_roundtrip ="yes";
			}
		}
		
	}

}
