/*
 * Prepares and routes availability work whose move-downs run later in a separate step, choosing
 * between two modes by the runtime type of the stored request. A DataList request takes the
 * availability path: the parent class builds the requests, this class's createRequestInstance
 * shapes each one into a deferred-process request, and the maximum move-down count is then copied
 * into each request's context. An AvailabilityPollingInput request takes the polling path instead,
 * turning each polled transaction into a job token and a matching response slot. The stored
 * request must be set before createSenderInstance or buildRequests is called; any other request
 * type makes both return null.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.deferred;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionPolling;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.SessionHandling;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.AirAvailabilityDeferredProcessRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.request.DeferredProcessContext;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.response.DeferredProcessBusinessResponse;
import com.dalrotia.ocg.standard.business.air.availability.process.deferred.sender.PollingRequestSender;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.ParallelProcessingConfiguration;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.RequestBuilderInterface;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.SendParallelRequest;
import com.dalrotia.ocg.standard.business.air.availability.process.parallel.response.BusinessResponse;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.air.availability.util.TransactionalContextUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.Request;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.concurrent.asyncprocessing.Token;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the request builder and the current request as instance state, which is read by the sender
 * and request-building methods below.
 */
public class SendRequestWithDeferredMoveDowns extends SendParallelRequest
{
	private static Logger s_logger = LoggerFactory.getLogger(SendRequestWithDeferredMoveDowns.class);
	private RequestBuilderInterface m_requestSource;
	private Serializable m_request;

	public SendRequestWithDeferredMoveDowns(RequestBuilderInterface requestBuilderInterface)
	{
		super(requestBuilderInterface);
		// Swaps any response array made by the parent for a deferred-response array of the same
		// length, so that later slots hold DeferredProcessBusinessResponse objects.
		if (this.businessResponse != null)
		{
			this.businessResponse = createBusinessResponseArray(this.businessResponse.length);
		}
		setRequestSource(requestBuilderInterface);
	}

	public SendRequestWithDeferredMoveDowns(RequestBuilderInterface requestBuilder, Serializable request)
	{
		this(requestBuilder);
		setRequest(request);
	}

	public SendRequestWithDeferredMoveDowns(RequestBuilderInterface requestBuilder, Serializable request, int size)
	{
		// Unlike the other constructors, this sizes the deferred-response array directly from the
		// given count instead of taking its length from the parent.
		super(new DeferredProcessBusinessResponse[size]);
		setRequestSource(requestBuilder);
		setRequest(request);
	}

	public static boolean isAvailabilityRequest(Object request)
	{
		return (request instanceof DataList);
	}

	public static boolean isPollingRequest(Object request)
	{
		return (request instanceof AvailabilityPollingInput);
	}

	@Override
	public Sender createSenderInstance(String receiverClassName) throws FatalException
	{
		Sender senderForDefferedProcess = null;
		// Only the availability and polling request types get a sender; for a null or other
		// request this returns null.
		if (isAvailabilityRequest(getRequest()))
		{
			senderForDefferedProcess = createAvailabilitySenderInstance(receiverClassName);
		}
		else if (isPollingRequest(getRequest()))
		{
			senderForDefferedProcess = createPollingSenderInstance();
		}
		return senderForDefferedProcess;
	}

	protected Sender createPollingSenderInstance() throws FatalException
	{
		return new PollingRequestSender();
	}

	protected Sender createAvailabilitySenderInstance(String receiverClassName) throws FatalException
	{
		return super.createSenderInstance(receiverClassName);
	}

	@Override
	protected Serializable createRequestInstance(final DataMap availRequest, final ParallelProcessingConfiguration config,
			final SiteContext siteContext)
	{
		// Each request is sent to the configured receiver and starts the combined flow at the
		// main-availability step that runs before the deferred move-downs.
		AirAvailabilityDeferredProcessRequest request = new AirAvailabilityDeferredProcessRequest();
		request.setFinalDestination(config.getReceiver(siteContext));
		request.setFlowToExecute(Arrays.asList(DeferredProcessOrchestrator.FLOW_DEFERRED_MAIN_AVAIL_AND_DEFERRED_MD_START));
		request.setStepToBeginFlow(DeferredProcessOrchestrator.AVAIL_STEP_MAIN_BEFORE_DEFERRED_MD);

		DeferredProcessContext deferredProcessContext = new DeferredProcessContext();
		request.setProcessContext(deferredProcessContext);

		SessionHandling sessionHandling = getSessionHandling(availRequest, siteContext);
		deferredProcessContext.setSessionHandling(sessionHandling);

		// The number of move-downs per asynchronous transaction comes from a site parameter whose
		// name depends on whether the request is for a timetable.
		deferredProcessContext.setNumberOfMoveDownsPerAsyncTransaction(FareDatabaseHandler.getIntegerParameter(siteContext,
				getDeferredMoveDownsPerGroupParameter()));

		return request;
	}

	private SessionHandling getSessionHandling(final DataMap availRequest, final SiteContext siteContext)
	{
		if (joinContext(availRequest, siteContext))
		{
			return SessionHandling.JOIN_EXISTING;
		}
		return SessionHandling.CREATE_NEW;
	}

	private boolean joinContext(final DataMap availRequest, final SiteContext siteContext)
	{
		// Joining an existing session needs both the BOOKING_FILE_CONTEXT flag on the request and
		// the SITE_AVAIL_REUSE_CONTEXT site setting; a null request always gives CREATE_NEW.
		boolean reuseBookingFileContext = availRequest != null && availRequest.getBool("BOOKING_FILE_CONTEXT");
		boolean allowedToReuseContext = FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_AVAIL_REUSE_CONTEXT");
		return allowedToReuseContext && reuseBookingFileContext;
	}

	@Override
	public List<Request> buildRequests(ParallelProcessingConfiguration parallelProcessingConf, SiteContext siteContext,
			DataMap resultDataMap, ErrorList errorList) throws FunctionalException
	{
		List<Request> requestList = null;

		if (isAvailabilityRequest(getRequest()))
		{
			requestList = super.buildRequests(parallelProcessingConf, siteContext, resultDataMap, errorList);
			// Runs after the parent has built the list, because it reads each built request's
			// maximum move-down value.
			setMaxNumberOfMoveDowns(requestList);
		}
		else if (isPollingRequest(getRequest()))
		{
			requestList = buildPollingRequests(resultDataMap, siteContext, errorList);
		}
		return requestList;
	}

	/**
	 * Copies each deferred request's maximum move-down value into its own process context. Entries
	 * of other types are skipped, and a null list is left alone.
	 */
	private static void setMaxNumberOfMoveDowns(final List<Request> requestList)
	{
		if (requestList != null)
		{
			for (Iterator<Request> requests = requestList.iterator(); requests.hasNext();)
			{
				Request request = requests.next();
				if (request.getRequest() instanceof AirAvailabilityDeferredProcessRequest)
				{
					AirAvailabilityDeferredProcessRequest defererdRequest = (AirAvailabilityDeferredProcessRequest) request
							.getRequest();
					DeferredProcessContext deferredProcessContext = (DeferredProcessContext) defererdRequest.getProcessContext();
					deferredProcessContext.setMaxNumberOfMoveDowns(defererdRequest.getMaxMoveDown());
				}
			}
		}
	}

	protected List buildPollingRequests(final Serializable output, final SiteContext siteContext, final ErrorList errorList)
	{
		AvailabilityTransactionPolling transactionPolling;
		Token jobToken;
		List jobTokens = new ArrayList();
		int responseIdx = 0;

		// The update clause adds the token created in the body, so exactly one token is added for
		// each polled transaction, in source order.
		for (Iterator transactions = getRequestSource().getRequests().iterator(); transactions.hasNext(); jobTokens.add(jobToken))
		{
			transactionPolling = (AvailabilityTransactionPolling) transactions.next();
			jobToken = createPollingToken(transactionPolling.getBackendTransactionContextualData());

			// Each transaction also gets a one-availability response slot at the same index, so
			// businessResponse needs at least as many slots as there are transactions.
			businessResponse[responseIdx++] = createBusinessResponseInstance(1);
		}

		return jobTokens;
	}

	protected Token createPollingToken(final BackendTransactionContextualData backendTransactionContextualData)
	{
		return TransactionalContextUtil.createToken(backendTransactionContextualData);
	}

	public RequestBuilderInterface getRequestSource()
	{
		return m_requestSource;
	}

	private void setRequestSource(RequestBuilderInterface requestSource)
	{
		m_requestSource = requestSource;
	}

	public void setRequest(Serializable request)
	{
		m_request = request;
	}

	public Serializable getRequest()
	{
		return m_request;
	}

	@Override
	protected BusinessResponse[] createBusinessResponseArray(int size)
	{
		return new DeferredProcessBusinessResponse[size];
	}

	@Override
	protected BusinessResponse createBusinessResponseInstance(int numberOfAvail)
	{
		return new DeferredProcessBusinessResponse(numberOfAvail);
	}

	protected String getDeferredMoveDownsPerGroupParameter()
	{
		if (s_logger.isDebugEnabled())
		{
			s_logger
					.debug("at com.dalrotia.ocg.standard.business.air.availability.adaptor.SendRequestWithDeferredMoveDowns.getDeferredMoveDownsPerGroupParameter(AirAvailabilityConverterContext.java:361)");
		}
		// The first business request's TIME_TABLE flag picks between the timetable and
		// availability parameter names; a null first request counts as not a timetable.
		return AvailUtil.chooseParameterNames(new boolean[] { dmBusinessRequest[0] != null
				&& Boolean.TRUE.equals(dmBusinessRequest[0].getBoolean("TIME_TABLE")) }, new String[] { "SITE_TTABL_NB_ASYN_MD_GRP" },
				new String[] { "SITE_AVAIL_NB_ASYN_MD_GRP" })[0];
	}

}
