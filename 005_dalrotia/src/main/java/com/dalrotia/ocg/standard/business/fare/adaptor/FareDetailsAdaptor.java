package com.dalrotia.ocg.standard.business.fare.adaptor;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredetails.FareDetailsInput;
import com.dalrotia.ocg.standard.business.fare.Fare;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperPricingContextLostException;
import com.dalrotia.ocg.standard.business.middleware.response.fare.FareDetailsResponse;
import com.dalrotia.ocg.standard.business.middleware.service.Adaptor;
import com.dalrotia.ocg.standard.business.middleware.service.fare.faredetails.FareDetailsService;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Adaptor exposing FareDetailsService on top of a Fare adaptee. A RemoteException from the adaptee
 * never reaches the caller as is; it becomes either a FareShopperPricingContextLostException or a
 * FareSystemException.
 */
public class FareDetailsAdaptor extends Adaptor implements FareDetailsService {

	/**
	 * Creates a new adaptor wrapping the supplied adaptee
	 * 
	 * @param adaptee
	 */
	public FareDetailsAdaptor(Object adaptee) {
		super(adaptee);
	}

	/**
	 * Delegates the fare details processing to the adaptee.
	 * 
	 * @param request
	 * @param siteContext
	 * @return the fare details response
	 */
	@Override
	public FareDetailsResponse processFareDetails(FareDetailsInput request, SiteContext siteContext)
			throws BaseException {
		try {
			// m_adaptee must be a Fare. Any other type fails with a ClassCastException, which is
			// not caught here.
			return ((Fare) m_adaptee).processFareDetails(request, siteContext);
		} catch (RemoteException rException) {
			// looking for the first exception
			Throwable initException = this.getInitialException(rException);
			// Only a lost pricing context is rethrown unchanged, so callers can react to it. Every
			// other cause becomes a FareSystemException holding the original RemoteException.
			if ((initException != null) && (initException instanceof FareShopperPricingContextLostException)) {
				throw (FareShopperPricingContextLostException) initException;
			}
			// Otherwise, throw a general exception
			throw new FareSystemException(
					"Unexpected error while performing processFareDetails on the FareBean", rException);
		}
	}

	/**
	 * Used to unwrap the exceptions encapsulated in the RemoteExceptions.
	 * 
	 * @param tr
	 * @return the first Throwable or non-RemoteException class found.
	 */
	private Throwable getInitialException(Throwable tr) {
		// Follows RemoteException.detail at most two levels deep. R1(detail=X) gives X, R1(R2(X))
		// gives X, R1(R2(R3(X))) gives R3, and a null detail gives null.
		int levelToReach = 2;
		int currentLevel = levelToReach;
		Throwable currentThrowable = tr;

		do {
			if (!(currentThrowable instanceof RemoteException)) {
				return currentThrowable;
			}
			currentThrowable = ((RemoteException) currentThrowable).detail;
			currentLevel--;
		} while (currentLevel > 0);
		return currentThrowable;

	}

	/**
	 * Delegates the fare details processing of an already preprocessed input to the adaptee.
	 * 
	 * @param preprocessResult
	 * @param siteContext
	 * @return the fare details response
	 * @throws BaseException
	 */
	@Override
	public FareDetailsResponse processFareDetails_preprocessed(
			Serializable preprocessResult, SiteContext siteContext) throws BaseException {
		try {
			// preprocessResult must be a FareDetailsInput. Unlike processFareDetails, the cause is
			// not unwrapped here, so every RemoteException, including a lost pricing context,
			// becomes a FareSystemException.
			return ((Fare) m_adaptee).processFareDetails((FareDetailsInput) preprocessResult,
					siteContext);
		} catch (RemoteException rException) {
			throw new FareSystemException(
					"Unexpected error while performing processFareDetails_preprocessed on the FareBean",
					rException);
		}
	}

}
