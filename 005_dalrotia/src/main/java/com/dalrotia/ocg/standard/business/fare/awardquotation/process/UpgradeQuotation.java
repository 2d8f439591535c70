package com.dalrotia.ocg.standard.business.fare.awardquotation.process;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationResponse;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.upgradequotation.UpgradeQuotationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.upgradequotation.UpgradeQuotationOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.awardquotation.response.error.UpgradeQuotationErrorBuilder;
import com.dalrotia.ocg.standard.business.fare.filler.UpgradeQuotationRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.UpgradeQuotationResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.validation.UpgradeQuotationInputValidator;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.UpgradeQuotationConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity.UpgradeQuotationInputConverter;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ItineraryUpgradeQuotationResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.concurrent.task.TaskResponse;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * This class is the entry point for the upgrade quotation command.
 * <p>
 */
public class UpgradeQuotation extends AwardQuotation {
    /**
     * Static logger of this class.
     */
    private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + UpgradeQuotation.class.getName());

    /**
     * The upgrade error builder is assigned after super() so that it is the one passed to the
     * converters in processRequest and to buildResponse in processTripList.
     */
    public UpgradeQuotation() {
        super();
        m_errorBuilder = new UpgradeQuotationErrorBuilder();
    }

    /**
     * New anonymous class of ResponseBuilder will be created. And overrides
     * buildResponse method.
     */
    @Override
    protected ResponseBuilder createResponseBuilder(Input input, ErrorList errors, DecodeCache decoder, SiteContext siteContext) {

        // The anonymous builder reads m_responses and m_localErrors of this command when
        // buildResponse runs, not when the builder is created.
        return new ResponseBuilder (input, m_localErrors, decoder) {
            /**
             * This is the anonymous class of ResponseBuilder. Override the
             * buildResponse method.
             * 
             * Construct the requested UpgradeQuotationOutput. Return an
             * instance of ItineraryUpgradeQuotationResponseImpl is required.
             * 
             * @return ServiceResponse is an instance of
             * ItineraryUpgradeQuotationResponseImpl.
             */
            public ServiceResponse buildResponse() {

                UpgradeQuotationOutput output = new UpgradeQuotationOutput();
                // The global input must be an UpgradeQuotationInput; any other input type fails
                // here with a ClassCastException.
                output.setInput((UpgradeQuotationInput) m_globalInput);

                // UpgradeQuotation.this reaches the enclosing command's fields from inside the
                // anonymous class. Responses keep their collection order, and an empty collection
                // yields an output with no award quotation responses.
                Iterator it = UpgradeQuotation.this.m_responses.iterator();
                while (it.hasNext()) {
                    AwardQuotationResponse response = (AwardQuotationResponse) it.next();
                    output.addAwardQuotResponse(response);
                }

                return new ItineraryUpgradeQuotationResponseImpl(output, UpgradeQuotation.this.m_localErrors);
            }
        };

    }

    /**
     * Get a valid entity validation.
     * 
     * @return root entity validator.
     */
    @Override
    protected EntityValidatorInterface getRootValidator() {
        return new UpgradeQuotationInputValidator();
    }

    /**
     * Main method of this class. 
     * Processes the request with the upgrade quotation converters.
     * 
     * @param obj
     *            is the request object.
     * @param builder
     *            is the response builder.
     * @param commandCtx
     *            is the command context of the command.
     * @throws ApiException if an exception occurs while calling a middleware service.
     * @throws CommandException if an exception occur in processing.
     * @throws RemoteException if an exception occurs while calling a middleware service. 
     */
    protected void processRequest(Object obj, ResponseBuilder builder, CommandContext commandCtx) throws ApiException,
            RemoteException, CommandException {
        
        // Delegates to the inherited workflow with the upgrade-specific converters, both sharing
        // the same error builder.
        processRequest(obj, builder, commandCtx, new UpgradeQuotationInputConverter(m_errorBuilder),
                new UpgradeQuotationConverter(m_errorBuilder));
    }

    /**
     * Workflow for Trip List based services.
     * <p> 
     * InputFiller, and ResponseBuilder will be provided.
     * 
     * @param inputTripList is the input trip list.
     * @param commandCtx is the command context of the command.
     * @return TripList is the object model derived from the optimized business entities.
     * @throws ApiException if an exception occurs while calling a middleware service. 
     * @throws RemoteException if an exception occurs while calling a middleware service.
     * @throws CommandException if an exception occur in processing.
     */
    public TripList processTripList(TripList inputTripList, CommandContext commandCtx) throws ApiException, RemoteException,
            CommandException {

        // The filler is kept in a local variable because its association map is needed after the
        // task responses come back.
        UpgradeQuotationRequestFiller filler = new UpgradeQuotationRequestFiller();
        TaskResponse[] taskResponses = null;

        try {
            // Any failure, including RemoteException and CommandException, reaches the caller as
            // an ApiException holding only the original message.
            taskResponses = processTripList(inputTripList, commandCtx, filler);
        } catch (Exception ex) {
            throw new ApiException(ex.getMessage());
        }
        finally {
            // release the verb handlers
            commandCtx.getVerbHandlers().release();
        }
        // The verb handlers have already been released by the finally block, whether processing
        // succeeded or threw. A null result skips response building and is returned as null.
        if (taskResponses == null)
            return null;

        UpgradeQuotationResponseBuilder responseBuilder = new UpgradeQuotationResponseBuilder();
        return buildResponse(inputTripList, filler.getAssoMap(), taskResponses, responseBuilder,
                m_errorBuilder);
    }

	/**
	 * Each request of the batch runs as an UpgradeQuotationTaskRequest. requestIndex must be a
	 * valid position in aqRequests, otherwise an ArrayIndexOutOfBoundsException is thrown.
	 */
	@Override
	protected AwardQuotationTaskRequest getTaskRequest(Request[] aqRequests, int requestIndex, CommandContext commandCtx, boolean parallelize) {
		return new UpgradeQuotationTaskRequest(aqRequests[requestIndex], requestIndex, commandCtx, parallelize);
	}

}
