package com.dalrotia.jcp.standard.interfaces.pnr;

/**
 * 
 * IScenario.java
 * Interface of the booking scenario
 * 
 *
 */
public interface IScenario {
	/**
	 * Is book from pending PNR .
	 * 
	 * @return is book from pending PNR
	 */
	boolean isBookFromPendingPNR();
		
	/**
	 * Is the corresponding flag for a retrieve in progress .
	 * 
	 * @return is retrieve in progress
	 */
	boolean isRetrieveDataBaseInProgress();
	
	/**
	 * Is the corresponding flag for a retrieve in progress .
	 * 
	 * @return is retrieve in progress
	 */
	boolean isRetrieveInProgress();
	
	/**
	 * Is the corresponding flag for a rebook in progress .
	 * 
	 * @return is rebook in progress
	 */
	boolean isRebook();
	
	/**
	 * Is the corresponding flag for a generic servicing scenario .
	 * 
	 * @return is generic servicing
	 */
	boolean isGenericServicing();
	
	/**
	 * Is the corresponding flag for a book in progress .
	 * 
	 * @return is book in progress
	 */
	boolean isBook();
	
	/**
	 * Is it a confirm external payment.
	 * @return true when confirm external foprm of payment in progress
	 */
	boolean isConfirmExternalPayment();
	
	/**
	 * Is the corresponding flag for a rebook ATC in progress .
	 * 
	 * @return is rebook ATC in progress
	 */
	boolean isRebookATC();
	
	/**
	 * Is the corresponding flag for a Request Approval from Pendin APproval.
	 * 
	 * @return is request Approval in progress.
	 */
	boolean isRequestApproveFromPendingApproval();
	
	/**
	 * Is the corresponding flag for a book from pending state.
	 * 
	 * @return is book from pending state PNR in progress.
	 */
	boolean isBookFromPendingState();

}
