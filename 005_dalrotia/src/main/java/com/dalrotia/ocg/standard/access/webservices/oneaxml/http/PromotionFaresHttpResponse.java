/*
 * Carries the outcome of a promotion-code lookup: promo code, account code and a message. The
 * label constants are the JSON keys that PromotionFaresHttpGetCommand reads from the reply body.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.http;

import com.dalrotia.ocg.standard.access.AbstractResponse;

public class PromotionFaresHttpResponse extends AbstractResponse {   

	private static final long serialVersionUID = 1L;
	
	public static final String PROMO_CODE_LABEL = "promoCode";

	public static final String ACCOUNT_CODE_LABEL = "accountCode";
	
	public static final String HEADLINE_LABEL = "headline";
	
	public static final String ERROR_LABEL = "error";
	
	private String m_promoCode;
	private String m_accountCode;
	/**
	 * Holds the headline on success, or the error text when the reply has no promo code. It stays
	 * null for an empty body.
	 */
	private String m_message;
	
	public PromotionFaresHttpResponse(){
		super("PromotionFaresHttpResponse");
	}   

	
	public void setResponse(String response) {
	    
	}
	
	public void setAccountCode(String accCode){
		m_accountCode = accCode;
	}
	
	public String getAccountCode(){
		return m_accountCode;
	}
	
	public void setPromoCode(String promoCode){
		m_promoCode = promoCode;
	}
	
	public String getPromoCode(){
		return m_promoCode;
	}
	
	public void setMessage(String message){
		m_message = message;
	}
	
	public String getMessage(){
		return m_message;
	}
	
}
