/*
 * Combines ticket change info, fare families, one-way display, infant, journey origin and
 * additional taxes elements on the common fare-driven base, then adds passenger references. Each
 * reference index i has a PTC, a traveller count, and for each traveller index j a reference, a
 * ticket number and an infant flag, plus its own indexed discounts.
 */
package com.dalrotia.ocg.standard.access.interfaces.flexpricer;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.AdditionalTaxesRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.InfantRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.JourneyOriginRequestElement;

public interface TicketChangerRequest
	extends CommonFareDrivenRequest, InfantRequestElement, FareFamiliesRequestElement, OneWayDisplayRequestElement,
		TicketChangeInfoRequestElement, JourneyOriginRequestElement,AdditionalTaxesRequestElement
{
	int getNumberOfPaxReferences();

	String getPaxReferencePTC(int i);

	boolean isInfant(int i, int j);

	int getNumberOfPaxRefTravellers(int i);

	String getPaxReferenceTravellerRef(int i, int j);

    String getPaxReferenceTravellerTicketNumber(int i, int j);

	int getNumberOfPaxDiscounts(int i);

	String getPaxDiscounts(int i, int j);
        
	/**
	 * Flag telling whether product details are allowed in the request.
	 */
	boolean allowProductDetailsInRequest();
}
