package com.dalrotia.ocg.standard.objectmodel.payment;

/**
 * Container object to store the amount breakdown for a passenger with or without the Tax Retrieval Fee (SAP).
 * 
 */
public interface PassengerAmountBreakDown {

	/**
	 * Retrieve the passenger tattoo number. 
	 */
	public Integer getPassengerTattoo();

	/**
	 * Get the total amount of the passenger including the Tax Retrieval Fee (SAP), if any.
	 */
	public Amount getTotalAmount();
	
	/**
	 * Get the total amount of the passenger including any the Tax Retrieval Fee value (SAP).
	 */
	public Amount getAmountPaidWithMoney();

	
	/**
	 * Get the total amount of the passenger including any the Tax Retrieval Fee points value (SAP).
	 */
	public Amount getAmountPaidWithPoints();

	/**
	 * Tells whether the current passenger has any infant.
	 */
	public boolean hasInfant();
	
	/**
	 * Total amount paid for the infant when it exists.
	 */
	public Amount getInfantTotalAmount();
	
	/**
	 * Infant amount paid in money. 
	 * This value has to be ignored if this passenger does not have any infant.
	 */	
	public Amount getInfantAmountPaidWithMoney();
	
	/**
	 * Infant amount paid in points. 
	 * This value has to be ignored if this passenger does not have any infant.
	 */	
	public Amount getInfantAmountPaidWithPoints();
	
}
