package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.farerules.FareComponent;

/**
 * Response to the {@link DisplayFareRulesRequestInterface} request: the rules of a fare.
 */
public interface DisplayFareRulesResponse extends Response {

	/** @return the rules as text */
	String getRules();

	/** @return the passenger type code of the fare */
	String getPassengerTypeCode();

	/** @return the index of the fare */
	Integer getFareIndex();

	/** @return the fare components with their rules */
	FareComponent[] getListFareComponent();
}
