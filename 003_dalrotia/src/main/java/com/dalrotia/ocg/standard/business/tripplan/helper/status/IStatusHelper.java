package com.dalrotia.ocg.standard.business.tripplan.helper.status;

/**
 * Status for travels interface
 * 
 * Used to mark status on travels
 */
public interface IStatusHelper {
	/**
	 * This flag shows if a travel is currently in modification
	 */
	public Boolean isTravelInModification();
	
	/**
	 * This flag shows if a Modification is currently in progress
	 * Even after a travel is validated, there may still be ongoing
	 * changes.
	 */
	public Boolean isModificationInProgress();
	
	/**
	 * This flag shows that a travel is being created
	 * (not any status like booking confirmed or whatever that could come later)
	 */
	public Boolean isTravelInCreation();
}
