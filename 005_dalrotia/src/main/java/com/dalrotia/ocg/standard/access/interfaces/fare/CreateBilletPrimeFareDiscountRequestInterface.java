/*
 * Inputs for this discount: airline code, card number and passenger association, all as strings.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

public interface CreateBilletPrimeFareDiscountRequestInterface extends Request {
	String getAirline();
	String getCardNumber();
	String getPassengerAssociation();
}
