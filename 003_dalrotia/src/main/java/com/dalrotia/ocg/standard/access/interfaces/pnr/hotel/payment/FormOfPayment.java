/*
 * Closed list of the forms of payment in the hotel payment package, from credit card to advanced
 * deposit.
 */
package com.dalrotia.ocg.standard.access.interfaces.pnr.hotel.payment;

public enum FormOfPayment {
	CREDIT_CARD,
	BILLBACK,
	CREDIT_LINE,
	BANK_TRANSFER,
	DIRECT_DEBIT,
	IATA,
	COMPANY_ADDRESS,
	CORPORATE_DISCOUNT,
	FREQUENT_GUEST_CARD,
	CHECK,
	MCO_NUMBER,
	HILTON_CHECK,
	ADVANCED_DEPOSIT
}
