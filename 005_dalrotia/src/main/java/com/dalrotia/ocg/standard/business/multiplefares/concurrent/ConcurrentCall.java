/*
 * Sends a batch of multiple-fares requests through one concurrent sender and merges the successful
 * results into a caller's trip list. addQuery wraps each request with the receiver's class name as
 * its destination. executeQueries must run before updateTripList, because it replaces m_responses
 * with the sender's result. The sender's three checked failures are rewrapped as
 * ConcurrentCallException. updateTripList skips responses that carry an exception and raises
 * NoFareException when the trip list ends up with no trip.
 */
package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.standard.business.farecommon.NoFareException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ConcurrentCall {
	
	/**
	 * Equals the fully qualified name of MultipleFaresReceiver, the class whose process method
	 * handles these requests.
	 */
	protected static final String MULTIPLE_FARES_RECEIVER = "com.dalrotia.ocg.standard.business.multiplefares.concurrent.MultipleFaresReceiver";

    protected List<MultipleFaresConcurrentRequest> m_queries = null;
    /**
     * Starts empty, so calling updateTripList before executeQueries adds nothing and throws
     * NoFareException unless the trip list already holds trips.
     */
    protected List<MultipleFaresConcurrentResponse> m_responses = null;
    
    /**
	 * ConcurrentCall Constructor
	 */
	public ConcurrentCall() {
		
		m_queries = new LinkedList<MultipleFaresConcurrentRequest>();
		m_responses = new LinkedList<MultipleFaresConcurrentResponse> ();
	}
    
	/**
	 * @param request
	 */
	public void addQuery(MultipleFaresRequest request) {
		m_queries.add(new MultipleFaresConcurrentRequest(MULTIPLE_FARES_RECEIVER,request));
	}
	
	
	 /**
	 * @throws ConcurrentCallException
	 * executes the queries
	 */
	public void executeQueries() throws ConcurrentCallException {
		int size = m_queries.size();
		// An empty batch is rejected before any sender is obtained.
		if (size == 0) {
			throw new ConcurrentCallException("No query to be executed");
		}
		Sender sender = null;
		try {
			ConcurrentProcessResponse response = new ConcurrentProcessResponse();

			sender = Factory.getSenderInstance("MultipleFare");
			sender.open();

			m_responses = sender.execute(m_queries, response);
			Log.info(this,"got responses " +m_responses);
			
		} catch (MaximumLoadException mle) {
			throw new ConcurrentCallException("maximum load reached", mle);
		} catch (FatalException fe) {
			throw new ConcurrentCallException("concurrent fatal exception", fe);
		} catch (TimeOutException toe) {
			throw new ConcurrentCallException("concurrent time out", toe);
		} finally {
			// Runs on every exit once Factory returned a sender, including when open or execute
			// failed.
			if (sender != null) {
				sender.close();
			}
		}
	}
	
	 /**
	 * @param tripList
	 * @throws NoFareException
	 * ConcurrentCall result update
	 */
	public void updateTripList(TripList tripList) throws NoFareException {
		Iterator<Trip> tripIterator;
		Trip trip; 
		// Reassigned for every response, so after the loop it holds the last response's exception,
		// or null if the last response succeeded.
		Exception e = null;
		Iterator<MultipleFaresConcurrentResponse> responseIterator = m_responses.iterator();
		MultipleFaresConcurrentResponse response;
		while (responseIterator.hasNext()) {
			response = responseIterator.next();
			 e = response.getException();
			 if(e != null){
				 continue;
			 }
			 tripIterator = response.m_response.tripIterator();
			 while (tripIterator.hasNext()) {
				 trip = tripIterator.next();
				 tripList.addTrip(trip);
			 }
			 // Only the first successful response that carries price info supplies it to a trip
			 // list that had none.
			 if (!tripList.hasPriceInfo()) {
				 if (response.m_response.hasPriceInfo()) {
					 tripList.addPriceInfo(response.m_response.getFirstPriceInfo());
				 }
			 }
		}
		// For example, with three responses where two failed and the last succeeded with no trips,
		// e is null and the NoFareException has no cause.
		if (!tripList.hasTrip()) {
			if(e != null)
				throw new NoFareException("NO FARE",e);
			else{
				throw new NoFareException("NO FARE");
			}
		}
	}
}
