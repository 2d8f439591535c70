package com.dalrotia.ocg.standard.business.payment.helper;

/**
 * Interface for externalPaymentsList helper
 *	This interface gives access to the methods useful to ease the
 *	integration of a call to a PSP, especially the storage details
 *	returned by the PSP.
 * 
 */
public interface IExternalPaymentListHelper {
	
	/**
	 * Get the external payment helper corresponding to the last external payment stored
	 * @return the external payment helper
	 */
	public IExternalPaymentHelper getLastExternalPaymentHelper();

}
