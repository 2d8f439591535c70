package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardOptionRequestElement;

public interface RepriceWithLowestFareRequestInterface extends RepriceItineraryRequestInterface, CommonPriceItineraryRequestInterface, AwardOptionRequestElement
{
	/**
	 * Cabin options are read as this count plus getCabinForCabinOptionAt by index.
	 */
	public int getNumberOfCabinsForCabinOption();

	public String getCabinForCabinOptionAt(int cabinCounter);

	public boolean isCrossCabin();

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
}
