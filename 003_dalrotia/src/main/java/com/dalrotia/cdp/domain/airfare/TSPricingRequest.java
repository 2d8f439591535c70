/*
 * Request for a pricing call that extends PricingRequest with the originating search, a page
 * ticket, an init-pricing flag, a practice/training-mode flag, optional passengers and credit
 * card, and a provider session. Each constructor fills inherited fields through their setters and
 * sets passengers and card to null. The session has a getter but no setter, so it is set only
 * through the longest constructor.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;

public class TSPricingRequest extends PricingRequest {
	private SearchRequest searchRequest;
	private String pageTicket;
	private Boolean initPricing;
	/**
	 * Starts false; the first constructor never sets it, so requests built with it are not in
	 * practice/training mode.
	 */
	private boolean isPracticeTrainingMode=false;
	private Passenger[] passengers;
	private CreditCard  cc;
	
	private CommonResponse.XternalProvidersData.Session session;
	
	public TSPricingRequest(String providerCode,Recommendation objReco,String objOfficeCurrency,
			SearchRequest searchRequest,String pageTicket,Boolean initPricing
                       ) {
		this.setProviderCode(providerCode);
		this.setRecommendation(objReco);
	    this.setOfficeCurrency(objOfficeCurrency);
	    this.setSearchRequest(searchRequest);
	    this.setPageTicket(pageTicket);
	    this.setInitPricing(initPricing);
	    // Passengers and card start out null and are expected to be supplied later through their
	    // setters.
	    this.setPassengers(null);
		this.setCreditCard(null);
	      
	}
	
	public TSPricingRequest(String providerCode,Recommendation objReco,String objOfficeCurrency,
			SearchRequest searchRequest,String pageTicket,Boolean initPricing,
			boolean isPracticeTrainingMode) {
		this.setProviderCode(providerCode);
		this.setRecommendation(objReco);
	    this.setOfficeCurrency(objOfficeCurrency);
	    this.setSearchRequest(searchRequest);
	    this.setPageTicket(pageTicket);
	    this.setInitPricing(initPricing);
	    this.setIsPracticeTrainingMode(isPracticeTrainingMode);
	    this.setPassengers(null);
		this.setCreditCard(null);
	      
	}
	
	public TSPricingRequest(String providerCode,Recommendation objReco,String objOfficeCurrency,
			SearchRequest searchRequest,String pageTicket,Boolean initPricing,
			boolean isPracticeTrainingMode,
			CommonResponse.XternalProvidersData.Session session
			) {
		// Delegates all shared fields to the seven-argument constructor, then adds the session;
		// the other two constructors leave the session null.
		this(providerCode,objReco,objOfficeCurrency,searchRequest,pageTicket,initPricing,
				isPracticeTrainingMode);
		this.session = session;
	      
	}
	
	public SearchRequest getSearchRequest() {
		return searchRequest;
	}

	public void setSearchRequest(SearchRequest searchRequest) {
		this.searchRequest = searchRequest;
	}

	public String getPageTicket() {
		return pageTicket;
	}

	public void setPageTicket(String pageTicket) {
		this.pageTicket = pageTicket;
	}
	
	public Boolean getInitPricing() {
		return initPricing;
	}

	public void setInitPricing(Boolean initPricing) {
		this.initPricing = initPricing;
	}

	public boolean getIsPracticeTrainingMode() {
		return isPracticeTrainingMode;
	}

	public void setIsPracticeTrainingMode(boolean isPraticeTrainingMode) {
		this.isPracticeTrainingMode = isPraticeTrainingMode;
	}

	public Passenger[] getPassengers() {
		return passengers;
	}

	public void setPassengers(Passenger[] passengers) {
		this.passengers = passengers;
	}

	public CreditCard getCreditCard() {
		return cc;
	}

	public void setCreditCard(CreditCard cc) {
		this.cc = cc;
	}
	
	/**
     * @return the session
     */
    public CommonResponse.XternalProvidersData.Session getSession() {
        return this.session;
    }
}
