package com.dalrotia.ocg.standard.business.fare.awardquotation.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationResponse;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.awardquotation.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.fare.context.FaringContextBuilder;
import com.dalrotia.ocg.standard.business.fare.filler.AwardQuotationRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.AwardQuotationResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.filler.AwardRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricing.process.DefaultPricingDecoder;
import com.dalrotia.ocg.standard.business.fare.validation.AwardQuotationInputValidator;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.AwardQuotationConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.AwardQuotationInputConverter;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryAwardQuotationResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.concurrent.FatalException;
import com.dalrotia.ocg.util.concurrent.MaximumLoadException;
import com.dalrotia.ocg.util.concurrent.task.TaskListProcessor;
import com.dalrotia.ocg.util.concurrent.task.TaskRequest;
import com.dalrotia.ocg.util.concurrent.task.TaskResponse;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Award quotation process. Each AwardQuotationRequest is one sub-request. Its trips are quoted
 * through one or more access requests, and the converted result is added to m_responses, from
 * which a single output is built.
 */
public class AwardQuotation extends com.dalrotia.ocg.standard.business.fare.Process {

    private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger."
        + AwardQuotation.class.getName());

    protected static final int TIMEOUT = -1;

    /**
     * While false, tasks run one after another, in index order, on the calling thread.
     */
    protected static final boolean PARALLELIZE = false;

    protected SiteContext siteContext;

    protected AdapterContext adapterContext;

    /**
     * Shared by every sub-request of this instance. Errors accumulate, so once an E or F error is
     * recorded, later sub-requests are neither sent nor converted.
     */
    protected List m_responses = new LinkedList();

    protected ErrorList m_localErrors = new ErrorList();

    // Builder of Errors. Globally used to transfer BAPErrors into 1A Errors
    protected ErrorBuilder m_errorBuilder = null;



    public AwardQuotation() {
        super();

        m_errorBuilder = new ErrorBuilder();
    }

    /**
     * Create a ResponseBuilder for AwardQuotationService service business case
     */
    @Override
    protected ResponseBuilder createResponseBuilder(Input input, ErrorList errors, DecodeCache decoder,
        SiteContext siteContext) {

        // The errors argument is not used; the response carries m_localErrors. m_responses is read
        // when buildResponse is called, so the output holds only sub-requests processed by then.
        return new ResponseBuilder(input, m_localErrors, decoder) {

            @Override
            public ServiceResponse buildResponse() {
                AwardQuotationOutput output = new AwardQuotationOutput();

                output.setInput((AwardQuotationInput) m_globalInput);
                Iterator it = AwardQuotation.this.m_responses.iterator();
                while (it.hasNext()) {
                    output.addAwardQuotResponse((AwardQuotationResponse) it.next());
                }

                return new ItineraryAwardQuotationResponseImpl(output,
                    AwardQuotation.this.m_localErrors);
            }

        };
    }

    /**
     * Create the DefaultPricingDecoder required by the superclass.
     * 
     * @see com.dalrotia.ocg.standard.business.fare.Process#getDecoder(DecodeCache)
     */
    @Override
    protected DecodingInterface getDecoder(DecodeCache decodeCache) {
        return new DefaultPricingDecoder(decodeCache);
    }

    /**
     * Create the AwardQuotationInputValidator required by the superclass.
     * 
     * @see com.dalrotia.ocg.standard.business.middleware.service.AbstractService
     *      #getRootValidator()
     */
    @Override
    protected EntityValidatorInterface getRootValidator() {
        return new AwardQuotationInputValidator();
    }

    /**
     * Initialize site context.
     */
    @Override
    protected void initValidationContext(ValidationContext context, SiteContext siteContext) {
        this.siteContext = siteContext;
        // processRequest reads adapterContext, which stays null until this method has run.
        this.adapterContext = new AdapterContext(siteContext, null, null);
    }

    @Override
    protected void processRequest(Object request, ResponseBuilder responseBuilder,
        CommandContext commandCtx) throws ApiException, RemoteException, CommandException {
        AwardQuotationInputConverter inputConverter = new AwardQuotationInputConverter(m_errorBuilder);
        AwardQuotationConverter outputConverter = new AwardQuotationConverter(m_errorBuilder);

        processRequest(request, responseBuilder, commandCtx, inputConverter, outputConverter);
    }

    /**
     * Convert the inputs, call processTrip, convert the outputs and add the
     * outputs to the m_responses member variable so that a global output can
     * then be built and returned.
     */
    protected void processRequest(Object request, ResponseBuilder responseBuilder,
        CommandContext commandCtx, AwardQuotationInputConverter inputConverter,
        AwardQuotationConverter outputConverter) throws ApiException, RemoteException, CommandException {
        AwardQuotationRequest awardRequest = (AwardQuotationRequest) request;

        // The converter may add errors to m_localErrors. In that case nothing is sent and no
        // response is added for this request.
        TripList inputTripList = inputConverter.createTripList(awardRequest, adapterContext,
            m_localErrors);
        TripList outputTripList = null;

        if (isResponseSuccess(m_localErrors)) {
            outputTripList = processTripList(inputTripList, commandCtx);
        }

        // Checked again because sending and building may have added errors. outputTripList is null
        // when the trip list produced no access request.
        if (isResponseSuccess(m_localErrors)) {
            AwardQuotationResponse awardResponse = new AwardQuotationResponse();
            outputConverter.createAwardQuotationResponse(outputTripList, awardRequest, awardResponse,
                m_localErrors);

            m_responses.add(awardResponse);
        }
    }

    /**
     * Sends the access requests built from the trip list and builds the resulting trip list.
     */
    public TripList processTripList(TripList inputTripList, CommandContext commandCtx) throws ApiException,
        RemoteException, CommandException {

        // Filler that sorts and translates entity requests into access requests
        AwardQuotationRequestFiller filler = new AwardQuotationRequestFiller();
        TaskResponse[] taskResponses = null;
        // Every exception from sending, RemoteException and CommandException included, reaches the
        // caller as an ApiException carrying only the message. The verb handlers are released on
        // both paths, before any response is built.
        try {
            taskResponses = processTripList(inputTripList, commandCtx, filler);

        } catch (Exception exception) {
            throw new ApiException(exception.getMessage());
        } finally {
            // Release the verb handlers used by the requests
            commandCtx.getVerbHandlers().release();
        }

        // Do not continue if no filler means no request (empty trip list)
        if (taskResponses == null) {
            return null;
        }

        // Builder that builds the response of one request
        AwardQuotationResponseBuilder responseBuilder = new AwardQuotationResponseBuilder();

        // Build the final response from the accumulation of responses of subrequests
        return buildResponse(inputTripList, filler.getAssoMap(), taskResponses,
            responseBuilder, m_errorBuilder);
    }

    /**
     * Creates a task request for each access request. If parallelization is enabled, the tasks
     * are processed together by the TaskListProcessor, otherwise each one is processed in turn.
     * 
     * @param inputTripList
     * @param commandCtx
     * @param filler
     * @return the task responses, or null if there is no request
     * @throws ApiException
     */
    protected TaskResponse[] processTripList(TripList inputTripList, CommandContext commandCtx,
        AwardRequestFiller filler) throws ApiException, RemoteException, CommandException {

        // Must run before getRequestArray and getAssoMap, which read what fillRequest produced.
        filler.fillRequest(inputTripList);

        AwardQuotationRequestInterface[] aqRequests = filler.getRequestArray();

        int numAQRequests = aqRequests.length;

        if (numAQRequests == 0) {
            // no requests at all (empty tripList)
            return null;
        }

        // When parallel, the loop only creates the tasks and TaskListProcessor runs them
        // afterwards. When sequential, each task runs as soon as it is created, so
        // taskResponses[i] answers aqRequests[i].
        boolean parallelize = canWeParallelize(numAQRequests);
        TaskRequest[] taskRequests = new TaskRequest[numAQRequests];
        TaskResponse[] taskResponses = new TaskResponse[numAQRequests];

        for (int i = 0; i < numAQRequests; i++) {
            taskRequests[i] = getTaskRequest(aqRequests, i, commandCtx, parallelize);
            if (!parallelize) {
                taskResponses[i] = taskRequests[i].process();
            }
        }

        if (parallelize) {
            try {
                taskResponses = TaskListProcessor.process(taskRequests, TIMEOUT);
            } catch (FatalException fe) {
                throw new ApiException("Exception caught from TaskListProcessor", fe);
            } catch (MaximumLoadException me) {
                throw new ApiException("Exception caught from TaskListProcessor", me);
            }
        }

        return taskResponses;
    }

    /**
     * requestIndex is the position in aqRequests. When parallel, it also becomes the suffix of the
     * task's transaction id.
     */
    protected AwardQuotationTaskRequest getTaskRequest(Request[] aqRequests, int requestIndex,
        CommandContext commandCtx, boolean parallelize) {
        return new AwardQuotationTaskRequest(aqRequests[requestIndex], requestIndex, commandCtx,
            parallelize);
    }

    /**
     * Tells whether the quotation requests are sent in parallel.
     * 
     * @return the PARALLELIZE setting
     */
    protected boolean canWeParallelize(int numAQRequests) {
        // Should we send the requests in parallel?
        return PARALLELIZE;
    }

    /**
     * Parse all responses from each task and builds a TripList.
     * 
     * @param inputTripList List that contains the entity objects of the requests received in this service.
     * @param m_mapContext The map that can be used to know, for each string sent to access, the position into the
     *        original tripList.
     * @param taskResponses The responses of each access quotation.
     * @param responseBuilder The object that lets to build a tripList.
     * @param errorBuilder The builder of the error lists.
     * @return The tripList with rows for each stack.
     * @throws ApiException
     * @throws CommandException
     */
    protected TripList buildResponse(TripList inputTripList, Map m_mapContext, TaskResponse[] taskResponses,
        AwardQuotationResponseBuilder responseBuilder, ErrorBuilder errorBuilder) throws ApiException,
        RemoteException, CommandException {
        AwardQuotationTaskResponse taskResponse;
        Throwable exception;
        Response accessResponse;
        TripList businessResponse = null;
        ErrorList accessError;

        int numAQRequests = taskResponses.length;

        for (int i = 0; i < numAQRequests; i++) {

            // Check if taskResponse is of expected type
            if (!(taskResponses[i] instanceof AwardQuotationTaskResponse)) {
                throw new ApiException("TaskResponse is not a AwardQuotationTaskResponse");
            }

            // Check the exception
            taskResponse = (AwardQuotationTaskResponse) taskResponses[i];
            exception = taskResponse.getException();
            // The first failed task ends the whole loop. ApiException, RemoteException and
            // CommandException are rethrown as they are; any other exception is wrapped. Later
            // responses are not examined.
            if (exception != null) {
                if (exception instanceof ApiException) {
                    throw (ApiException) exception;
                } else if (exception instanceof RemoteException) {
                    throw (RemoteException) exception;
                } else if (exception instanceof CommandException) {
                    throw (CommandException) exception;
                } else {
                    throw new ApiException("Unexpected caught exception", exception);
                }
            }

            // Get the access response from task response
            accessResponse = taskResponse.getResponse();

            // Build the 1A error list and check if the response is a success.
            accessError = errorBuilder.buildErrorList(accessResponse);

            // Backend errors are merged into m_localErrors. Because the success check below looks
            // at the whole list, one E or F error stops conversion of this response and of every
            // later one.
            if ((null != accessError) && (0 != accessError.getElementCount())) {
                // Add all errors from the backend to our own ErrorList
                m_localErrors.add(accessError, true);
            }


            if (isResponseSuccess(m_localErrors)) {
                try {
                    // Convert the intermediate values from the access object model to entity object model.
                    // The response is flagged as informative only when there is a single request.
                    boolean isInformative = (numAQRequests == 1);
                    // Each successful call replaces businessResponse, so the method returns the
                    // result of the last successful build, or null if none succeeded.
                    businessResponse = responseBuilder.buildResponse(accessResponse, m_mapContext,
                        inputTripList, i, isInformative, m_localErrors);
                } catch (TechnicalException te) {
                    // Technical and functional failures are recorded as errors instead of being
                    // thrown, and the loop goes on to the next response.
                    m_localErrors.add(errorBuilder.createError(te.getMessageStatus()), true);
                } catch (FunctionalException fe) {
                    m_localErrors.add(errorBuilder.createError(fe.getMessageStatus()), true);
                }
            }
        }

        return businessResponse;
    }

    protected FareContext createFareContext(SiteContext siteContext) throws FareBaseException {
        return new FaringContextBuilder(siteContext, TIMEOUT, new FlowSignature()).createFareContext();
    }

    /**
     * Empty implementation of update, redefinable.
     * 
     * @see com.dalrotia.ocg.standard.business.middleware.service.AbstractService#update(Input,
     *      SiteContext)
     * @return Input
     */
    @Override
    protected Input update(Input input, SiteContext siteContext) {
        return input;
    }

    /**
     * Split the multiple requests into several requests. Each AwardQuotationRequest
     * without an id gets the next free id; an id sent by the consumer is kept.
     * 
     * @see com.dalrotia.ocg.standard.business.middleware.service.AbstractService
     *      #splitIntoSubRequests(com.dalrotia.ocg.objectmodel.common.request.Input,
     *      com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    protected List<Object> splitIntoSubRequests(Input input, SiteContext siteContext) {
        AwardQuotationInput in = (AwardQuotationInput) input;
        List<Object> requests = new ArrayList<Object>(in.getAwardQuotRequestsSize());

        List<Integer> ids = new ArrayList<Integer>(in.getAwardQuotRequestsSize()); // a temp inner list only for this
        // method, filled with
        // awardQuotationRequest ids to know the next free id

        Iterator<AwardQuotationRequest> it = in.getAwardQuotRequestsIterator();
        int i;
        while (it.hasNext()) {
            AwardQuotationRequest req = it.next();
            Integer id = req.getId();
            // An id sent by the consumer is kept even if it repeats one seen earlier.
            if (id != null) {
                ids.add(id);
            } else {
                i = 0;
                // Takes the lowest non-negative id not used by an earlier request. Ids 0, null, 2,
                // null become 0, 1, 2, 3, while null, 0 becomes 0, 0.
                while (ids.contains(i)) {
                    i++;
                }
                id = i;
                ids.add(id);
                // Changes the request object held by the input itself.
                req.setId(id);
            }
            requests.add(req);
        }

        return requests;
    }

    /**
     * Check if the errors to determine if the response is a success.
     * 
     * @param errors
     * @return true if the response is a success, false otherwise.
     * 
     */
    protected boolean isResponseSuccess(ErrorList errors) {

        // A null list counts as success. Only errors of type "E" or "F" make it a failure; any
        // other type does not.
        return (null == errors) ? true : !(errors.isThere("E") || errors.isThere("F"));
    }

}
