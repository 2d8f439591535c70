/*
 * Whether a payment acts as a guarantee, a deposit or neither.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.hotel.payment;

public enum PaymentType {
	GUARANTEE,
	DEPOSIT,
	NOTHING
}
