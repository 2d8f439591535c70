/*
 * Runs a batch of flight-information queries and hands each result to a ProcessFlightInformation
 * object. Callers add queries with addQuery, which tags each one with the site's GDS and verb
 * handler settings, and then call executeQueries. Small batches run one after another in the
 * calling thread through a FlifoReceiver. Larger batches go to a JMS sender, which is given a
 * ConcurrentProcessResponse wrapping this object as its callback. Both paths lead to
 * processResponse, which forwards to the same receiveResponse method.
 */
package com.dalrotia.ocg.standard.business.flightinfo.concurrent;

import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.flightinfo.ProcessFlightInformation;
import com.dalrotia.ocg.standard.business.flightinfo.factory.FlightInformationGDSUtil;
import com.dalrotia.ocg.standard.business.flightinfo.sender.FlifoRequestImpl;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Receiver;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 
 * entry point of the concurrent API
 * feeds back the processing entry point (via the ProcessResponse interface)
 *
 */
public class ConcurrentCall {
	private static final String FLIFO_RECEIVER = "com.dalrotia.ocg.standard.business.flightinfo.concurrent.FlifoReceiver";
	private List m_queries = null;
	private List m_responses = null;
	private ISiteContextHelper m_context = null;
	private ProcessFlightInformation m_processFlightInfo = null;
    /**
     * Largest query count that still runs serially in this thread. It is 2 unless the site
     * parameter overrides it.
     */
    private int m_threshold = 2;

	public ConcurrentCall() {
		super();
	}

	/**
	 * @param	context
	 */
	public ConcurrentCall(ISiteContextHelper context, ProcessFlightInformation processNonHdrFlight) {
		super();
		m_queries = new LinkedList<FlifoConcurrentRequest>();
		m_responses = new LinkedList<FlifoConcurrentResponse>();	
		m_context = context;
		m_processFlightInfo = processNonHdrFlight;
        // A missing SITE_FLIFO_SERIAL_LIMIT only logs a warning and keeps the default of 2.
        Integer i = m_context.getIntegerParameter("SITE_FLIFO_SERIAL_LIMIT");
        if (i != null) {
            m_threshold = i.intValue();
        }else{
            Log.warning(this, "null value for database parameter SITE_FLIFO_SERIAL_LIMIT");
        } 
	}

	private String getVerbHandlerFromGDS(String strGds) {
		String strHandler = "AmadeusVerbHandler";
		// Maps a GDS code to a handler name. Any other code, including null, falls back to the
		// Amadeus handler.
		if ("1V".equals(strGds)) {
			strHandler = "ApolloVerbHandler";
		} else if ("1G".equals(strGds)) {
			strHandler = "GalileoVerbHandler";
		} else if ("1W".equals(strGds)) {
			strHandler = "SabreVerbHandler";
		} else if ("1P".equals(strGds)) {
			strHandler = "WorldspanVerbHandler";
		}
		return strHandler;
	}

	/**
	 * add query to the list
	 * @param	query
	 */
	public void addQuery(FlifoRequestImpl query) {
		//adapt the FlifoRequestImpl to the current GDS
		String strGds = FlightInformationGDSUtil.getGDSForFlightInfo(m_context.getSiteContext());
		query.setCurrentGDS(strGds);
		// For GDS values other than 1A and XX (compared ignoring case), the query keeps whatever
		// handler type and API parameters it already had.
		if (strGds.equalsIgnoreCase("1A")) {
			query.setVerbHandlerType("AmadeusVerbHandler");
			query.setApiParameters(
				m_context.getParameters(
					AmadeusVerbHandler.getSiteParameters()));
		} else if (strGds.equalsIgnoreCase("XX")) {
			// XX resolves the actual GDS from the site context and picks the matching handler
			// name.
			String strVerbHandler = getVerbHandlerFromGDS(GDSTool.getCurrentGdsNoPass(m_context.getSiteContext()));
			query.setVerbHandlerType(strVerbHandler);
			query.setApiParameters(GDSTool.getVerbHandlerParameters(m_context.getSiteContext()));
		}
		// Every request is addressed to the same FlifoReceiver class name.
		m_queries.add(new FlifoConcurrentRequest(FLIFO_RECEIVER, query));
	}

	/**
	 * executes all queries of the list
	 * @throws	ConcurrentCallException
	 */
	public void executeQueries() throws ConcurrentCallException {
		int nbrQueries = m_queries.size();
		if (nbrQueries == 0) {
			throw new ConcurrentCallException("no query to be executed");
		}
		// With the default threshold of 2, two queries run serially and three go through the JMS
		// sender.
		if (nbrQueries <= m_threshold) {
			executeOnce();
		} else {
			Sender sender = null;
			try {
				ConcurrentProcessResponse processResponse = new ConcurrentProcessResponse(this);
				sender = Factory.getSenderInstance("JMS");
				sender.open();
				// The ConcurrentProcessResponse is passed to the sender as its callback. The list
				// the sender returns replaces the one created in the constructor.
				m_responses = sender.execute(m_queries, processResponse);
				Log.info(this, "got responses "+m_responses);
			} catch (MaximumLoadException mle) {
				throw new ConcurrentCallException("maximum load reached", mle);
			} catch (FatalException fe) {
				throw new ConcurrentCallException("concurrent fatal exception", fe);
			} catch (TimeOutException toe) {
				throw new ConcurrentCallException("concurrent time out", toe);
			} finally {
				// The close runs on success and after each mapped failure. sender stays null if
				// getSenderInstance failed.
				if (sender != null) {
					sender.close();
				}
			}
		}		
	}

	/**
	 * executes all queries of the list
	 */
	private void executeOnce() {
		Receiver receiver = new FlifoReceiver();
        for (Iterator iter = m_queries.iterator(); iter.hasNext();) {
			FlifoConcurrentRequest request = (FlifoConcurrentRequest) iter.next();
			// Each request is processed and forwarded in list order before the next one starts.
			// This path leaves m_responses untouched.
			processResponse((FlifoConcurrentResponse) receiver.process(request));	
		}
	}

	/**
	 * Process the response associated to the issued request
	 * @param	response
	 */
	public void processResponse(FlifoConcurrentResponse response) {
		m_processFlightInfo.receiveResponse(response);
	}
}
