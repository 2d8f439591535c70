/*
 * Builds an LCCBookingRequest for a consolidator from untyped lists of passengers and segments
 * plus address and card. It also keeps a recommendation, payment type, shipping option and markup
 * amount in its own fields, with plain getters and setters.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.cdp.domain.pnr.Segment;

import java.util.ArrayList;

public class ConsolidatorBookingRequest extends LCCBookingRequest
{
	
	private Recommendation recommendation;
	private String paymentType;
	private String shippingOption;
	private Double markupAmount;
	
	/**
	 * The lists are raw ArrayLists, so nothing checks their element types before the conversion
	 * below.
	 */
	public ConsolidatorBookingRequest ( ArrayList alPassengers, Address objAddress, ArrayList alSegments, CreditCard objCreditCard, Recommendation recommendation, String paymentType, String shippingOption, Double markupAmount )
	{
		Passenger[] aPassengers = null;
		Segment[] aSegments = null;
		
		// A null list leaves the array null rather than empty; toArray into a Passenger[] throws
		// ArrayStoreException if any element is not a Passenger, and the same holds for segments.
		if (alPassengers != null) aPassengers = (Passenger[]) alPassengers.toArray(new Passenger[alPassengers.size()]);
		if (alSegments != null) aSegments = (Segment[]) alSegments.toArray(new Segment[alSegments.size()]);

		setPassengers( aPassengers );
		setAddress( objAddress );
		setCreditCard( objCreditCard );
		setSegments( aSegments );
		this.recommendation = recommendation;
		this.paymentType = paymentType;
		this.shippingOption = shippingOption;
		this.markupAmount = markupAmount;
	
	}

	public Recommendation getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(Recommendation recommendation) {
		this.recommendation = recommendation;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getshippingOption() {
		return shippingOption;
	}

	public void setshippingOption(String shippingOption) {
		this.shippingOption = shippingOption;
	}

	public Double getMarkupAmount() {
		return markupAmount;
	}

	public void setMarkupAmount(Double markupAmount) {
		this.markupAmount = markupAmount;
	}
	
}
