/*
 * Collects command requests, runs them through a Sender, and exposes the results as responses,
 * data maps or exceptions. Each addQuery call wraps the request with its verb handler settings and
 * target command class name, then wraps that again in a process request addressed to
 * ConcurrentAccessProcessReceiver. executeQueries needs at least one prior addQuery. It picks a
 * Sender, opens it, hands over the whole query list and replaces m_responses with the returned
 * list, closing the sender afterwards. The getters read m_responses, so they return empty results
 * until executeQueries has run.
 */
package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.Response;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.TimeOutException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Creates a list of requests to be executed concurrently.
 */
public class ConcurrentAccessProcessCall {
	public ConcurrentAccessProcessCall() {
        m_processType = null;
    }

    public ConcurrentAccessProcessCall(String processType) {
        m_processType = processType;
    }

    /**
     * Add a query to the list of queries to be executed concurrently.
     * @param request - A {@link com.dalrotia.ocg.standard.access.Request} to be executed.
     */
    public void addQuery(Request request, DataMap verbhandlerConfiguration, String verbHandlerType, String targetCommand) {
    	__log__.info("addQuery(Request request, VerbHandler verbHandler, String targetCommand)");
        // The wrapper carries the original request, the handler settings and the target command
        // class name through the Sender as one serializable payload.
        ConcurrentAccessRequest carequest =
            new ConcurrentAccessRequest(request, verbhandlerConfiguration, verbHandlerType, targetCommand);
        addQuery(carequest);
    }

    protected void addQuery(ConcurrentAccessRequest request) {
    	__log__.info("addQuery(ConcurrentAccessRequest request)");
        // Every query is addressed to the same receiver class name. Queries accumulate and nothing
        // here clears them, so a second executeQueries call sends the earlier queries again.
        m_queries.add(
            new ConcurrentAccessProcessRequest(ConcurrentAccessProcessCall.CONCURRENT_FARE_PROCESS_RECEIVER, request));
    }

    /**
     * Gets responses of the queries.
     * @return list of responses.
     */
    public List getResponses() {
        // Before executeQueries this is the initial empty list; afterwards it is the list returned
        // by the Sender. With the sequential sender, that list skips requests whose receiver
        // returned null.
        return m_responses;
    }

    /**
     * Gets responses of the queries as a data list.
     * @return list of responses.
     */
    public DataList getResponsesDataList(){
    	DataList dmResponsesDataList = new DataList();
    	Iterator i = m_responses.iterator();
        while (i.hasNext()) {
            Response response = (Response) i.next();
            if (response instanceof ConcurrentAccessResponse) {
            	// Each response object is expected to be a DataMap. Entries without a response,
            	// such as failed queries, are skipped, so the list can be shorter than the number
            	// of queries.
            	DataMap dmResponse = (DataMap) ((ConcurrentAccessResponse)response).getResponse();
            	if(dmResponse!=null)
            		dmResponsesDataList.add(dmResponse);
            }
        }

        return dmResponsesDataList;
    }

    /**
     * Gets the {@link java.lang.Exception}s.
     * @return list of exceptions.
     */
    public Exception[] getExceptions() {
        // Only failures captured on responses appear here; an empty array means no response
        // carried an exception.
        ArrayList exceptionsList = new ArrayList();
        Iterator i = m_responses.iterator();
        while (i.hasNext()) {
            Response response = (Response) i.next();
            if (response instanceof ConcurrentAccessResponse) {
            	ConcurrentAccessResponse concurrentResponse = (ConcurrentAccessResponse)response;
            	if(concurrentResponse.getException()!=null)
            		exceptionsList.add(concurrentResponse.getException());
            }
        }

        // return as exception array
        return (Exception[])exceptionsList.toArray(new Exception[exceptionsList.size()]);
    }

    /**
     * Executes the queries concurrently.
     */
    public void executeQueries() throws ConcurrentAccessProcessCallException {
    	__log__.info("executeQueries()");
        // An empty query list is rejected before any sender is created.
        if (m_queries.size() == 0)
            throw new ConcurrentAccessProcessCallException("No query to be executed");

        // execute all requests in concurrent
        try {
            // A process type selects a Sender from the factory. Without one,
            // ConcurrentAccessSequentialSender processes the queries one after another.
            if (m_processType != null) {
                Sender sender = Factory.getSenderInstance(m_processType);
                executeConcurrentQueries(sender);
            } else {
                Sender sender = new ConcurrentAccessSequentialSender();
                executeConcurrentQueries(sender);
            }
        } catch (FatalException fe) {
            // This catch covers a FatalException raised while obtaining the sender; failures
            // during execution are already wrapped inside executeConcurrentQueries.
            throw new ConcurrentAccessProcessCallException("concurrent fatal exception", fe);
        }
    }

    private void executeConcurrentQueries(Sender sender) throws ConcurrentAccessProcessCallException {
    	__log__.info("executeConcurrentQueries()");
        try {
            ConcurrentAccessProcessResponse response = new ConcurrentAccessProcessResponse();
            // open is inside the try, so the finally block still closes the sender if opening
            // fails.
            sender.open();
            // The response handler only logs each response; results come from the returned list,
            // which replaces m_responses.
            m_responses = sender.execute(m_queries, response);
            __log__.info("got responses " + m_responses);
        } catch (MaximumLoadException mle) {
            throw new ConcurrentAccessProcessCallException("maximum load reached", mle);
        } catch (FatalException fe) {
            throw new ConcurrentAccessProcessCallException("concurrent fatal exception", fe);
        } catch (TimeOutException toe) {
            throw new ConcurrentAccessProcessCallException("concurrent time out", toe);
        } finally {
        	// Closing runs on success and on each wrapped failure, so the sender is released
        	// either way.
        	if (sender != null) {
        		sender.close();
        	}
        }
    }

    private static Logger __log__ = LoggerFactory.getLogger(ConcurrentAccessProcessCall.class);

    // attributes
    protected List m_queries = new LinkedList();
    protected List m_responses = new LinkedList();
    /**
     * Destination given to every process request; it names the Receiver class that runs each
     * query.
     */
    protected static final String CONCURRENT_FARE_PROCESS_RECEIVER =
    "com.dalrotia.ocg.standard.access.util.concurrent.ConcurrentAccessProcessReceiver";
    protected String m_processType;
}
