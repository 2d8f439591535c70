package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardOptionRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.ManualOverrideFareAmountRequestElement;

/**
 * Adds award options and manual fare amount overrides to the common reprice request.
 */
public interface RepriceWithBookingClassRequestInterface extends RepriceItineraryRequestInterface, CommonPriceItineraryRequestInterface, AwardOptionRequestElement, ManualOverrideFareAmountRequestElement
{
	public int getNumberOfFareBasis();
	public String getFareBasisAt(int fareCounter);
	public boolean isThereFareBreakPoint(int segmentCounter);
	/**
	 * Boxed Boolean, so it can be null. Using it directly in a condition then throws
	 * NullPointerException.
	 */
	Boolean isOverrideFareRules();

	/** @return the company code of the carrier agreement at this index */
	public String getCarrierAgreementsCodeAt(int index);

	/** @return the number of carrier agreements */
	public Integer getNumberOfCarrierAgreements();

	/** @return true when the request carries carrier agreements */
	public Boolean hasCarrierAgreement();

	/** @return true for an award on a promotional certificate */
	public boolean isPromotionalCertificate();

	/** @return true for an award on a transitional certificate */
	public boolean isTransitionalCertificate();

	/** @return the pricing type (see {@link com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement}), null for a plain pricing */
	public Integer getPricingType();

	/** @return true when a stop over is forced on the segment with this number */
	public boolean isThereSegmentStopOver(int segmentId);

	/** @return the carrier publishing the miles, null when none */
	public String getMilesPublishingCarrier();
}
