package com.dalrotia.cdp.adapters.airfare;

/**
 * Class holding the list of credit cards.
 * 
 */
public class CreditCardsConstants {
	
	/** Constant for The American Express Credit Card*/
	public static final String YP_AX="American Express";
	/** Constant for The Visa Credit Card*/
	public static final String YP_VI="Visa";
	/** Constant for The MasterCard Credit Card*/
	public static final String YP_MC="MasterCard";
	
}
