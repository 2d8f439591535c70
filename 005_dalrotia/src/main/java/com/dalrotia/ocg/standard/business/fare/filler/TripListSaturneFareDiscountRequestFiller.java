package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateSaturneFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

/**
 * Filler to add saturne infos to CreateSaturneFareDiscountRequest
 */
public class TripListSaturneFareDiscountRequestFiller extends RequestFiller {

	/**
	 * Only this class can instantiate himself
	 */
	private static final TripListSaturneFareDiscountRequestFiller m_instance = new TripListSaturneFareDiscountRequestFiller();
	
	/**
	 * Singleton - Hidden constructor
	 */
	private TripListSaturneFareDiscountRequestFiller(){
		
	}
	
	/**
	 * Get the instance
	 * @return instance
	 */
	public static TripListSaturneFareDiscountRequestFiller getInstanceOf(){
		// Created eagerly at class load. The class has no per-call fields, so this one instance
		// can serve every call.
		return m_instance;
	}

	/**
	 * Adds Saturne info to the CreateSaturneFareDiscountRequest
	 */
	@Override
	public void fillRequest(final FareContext fareContext, final Request request, final Entity entity)
	throws FareBaseException {
		
		// Logged before the casts, so a call that fails on a wrong entity or request type still
		// leaves a trace.
		Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");
		
		// Convert the entity to a TripList
		TripList tripList = (TripList) entity;
		
		// Convert the Request to a CreateSaturneFareDiscountRequest
		CreateSaturneFareDiscountRequest createSaturneFareDiscountRequest = (CreateSaturneFareDiscountRequest) request;
		
		//Sets the saturne infos
		createSaturneFareDiscountRequest.setDiscountCode(tripList.getSaturneCompany());
		// The casts above throw ClassCastException on any other entity or request type. Company
		// and number are passed to the setters without null checks.
		createSaturneFareDiscountRequest.setDiscountNumber(tripList.getSaturneNumber()); 
	}

	/**
	 * Does nothing
	 */
	@Override
	public void updateFromResponse(final FareContext fareContext, final Response response, final Entity entity)
	throws FareBaseException {
	}

}
