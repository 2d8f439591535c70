/*
 * Builds the requests for the fare discount and PNR retrieve steps of a pricing run and keeps them
 * for callers. The constructor stores the fare context and traveller group, then builds one fare
 * discount request per discounted traveller type and a single retrieve request, each completed by
 * a shared filler instance. Callers read the results through the getters. Both build methods are
 * public and replace the stored requests when called again.
 */
package com.dalrotia.ocg.standard.business.multiplefares.factory;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.RetrieveRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.CreateFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <p>Title: RequestFactoryImpl</p>
 * <p>Description: This class calls the fillers of request</p>
 */

public class RequestFactoryImpl implements Serializable {

  private static final long serialVersionUID = 3403267964742587069L;
  protected TravellerGroup m_travellerGroup;
  protected FareContext m_fareContext;
  /**
   * Holds one request per discounted traveller type, in the iteration order of the type set.
   */
  protected List<CreateFareDiscountRequest> m_listFareDiscountRequest;
  protected RetrieveRequestImpl m_retrieveRequest;
  
  /**
   * Constructor
   * @param fareContext fare context
   * @param itinerary itinerary
   * @param travellerGroup Traveller group
   * @throws FareBaseException when a request cannot be filled
   */
  public RequestFactoryImpl(FareContext fareContext, 
                            Itinerary itinerary, 
                            TravellerGroup travellerGroup) throws FareBaseException {

  	Log.info(this, "RequestFactoryImpl(fareContext, tripList, travellers, listItinerary, fareCommandIndex)");

    // init attributes
    m_fareContext = fareContext;
    m_travellerGroup = travellerGroup;

    // Both fields must be set before this call, because both builders read the fare context and
    // the first also reads the traveller group. A FareBaseException from either builder aborts
    // construction.
    newListFareDiscountRequest();
    newRetrieveRequest();
  }

  /*** NEW ***/

  public void newListFareDiscountRequest() throws FareBaseException {

  	Log.info(this, "newListFareDiscountRequest()");

    // A new list is created on each call, so calling again discards earlier requests instead of
    // appending to them.
    m_listFareDiscountRequest = new ArrayList<CreateFareDiscountRequest>();
    
    // Because this is a set, each type appears once. An empty set leaves the list empty.
    Set types = m_travellerGroup.getDiscountedTravellerTypeSet(m_fareContext.getSiteContext());
    Iterator typesIterator = types.iterator();
    
    while (typesIterator.hasNext()){
    
    	String type = (String) typesIterator.next();
    	
    	// For example, two discounted types give two requests. Each is filled from the whole
    	// traveller group but keeps the type it was created with.
    	CreateFareDiscountRequest createFDRequest = new CreateFareDiscountRequest(type);
		TravellerGroupFareDiscountRequestFiller filler = TravellerGroupFareDiscountRequestFiller.getInstanceOf();
    	filler.fillRequest(m_fareContext, createFDRequest,m_travellerGroup);
    	m_listFareDiscountRequest.add(createFDRequest);
    }
  }


  /**
   * Retrieve request
   */
  public void newRetrieveRequest() throws FareBaseException {

    m_retrieveRequest = new RetrieveRequestImpl();
    RetrieveRequestFiller filler = RetrieveRequestFiller.getInstanceOf();
    // The third filler argument is null here, whereas the discount filler receives the traveller
    // group.
    filler.fillRequest(m_fareContext, m_retrieveRequest, null);
  }

  /*** GETTERS ***/

  /**
   * FareDiscountRequest entries getter
   * @return the FareDiscountRequest entries list
   */
  public List<CreateFareDiscountRequest> getListFareDiscountRequest() {

    return m_listFareDiscountRequest;
  }

  /**
   * RetrieveRequestImpl getter
   * @return RetrieveRequestImpl
   */
  public RetrieveRequestImpl getRetrieveRequest() {

    return m_retrieveRequest;
  }

  /**
   * Traveller group getter
   * @return TravellerGroup
   */
  public TravellerGroup getTravellerGroup() {

    return m_travellerGroup;
  }

}
