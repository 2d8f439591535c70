package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.helper.EntityToXML;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.business.fare.pricing.command.Command;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.command.VerbHandlerMap;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract pricing process.
 * 
 * This class uses the class Template Method design pattern to offer a global
 * flow to process the data through the different steps of processing. The
 * pricing process is divided in several steps:
 * <ul>
 * <li>create a response builder
 * <li>log input
 * <li>update the input
 * <li>check the input
 * <li>split the input into sub request
 * <li>process each sub request of the input
 * <li>log ouput
 * <li>return the corresponding output
 * </ul>
 * 
 * The splitting of the input is done to treat a set of request with one
 * PricingInput beeing a pricing request for each different structure. In
 * addition, the results of each splited processing is build using a specific
 * builder, to be able to handle the links between multiple request (see
 * {@link ResponseBuilder}).
 * 
 */
public abstract class Process {
    /** the log system **/
    private static Logger s_logger = LoggerFactory.getLogger(Process.class);

    /**
     * Process the input The input is a concrete object and the output is the
     * corresponding
     * 
     * @param input
     *            the input as an object
     * @param context
     *            the command context
     * @return ServiceResponse the response of the process
     */
    public ServiceResponse process(Input input, CommandContext context) {
        // delegating to the other, using the handlers of the given context
        return process(input, context.getVerbHandlers(), context
                .getSiteContext());
    }

    /**
     * Process the input The input is a concrete object and the output is the
     * corresponding
     * 
     * @param input
     *            the input as an object
     * @see Input
     * @param verbHandlers
     *            the VerbHandler
     * @see VerbHandlerMap
     * @param siteContext
     *            the SiteContext
     * @see SiteContext
     * @return ServiceResponse the response of the process
     */
    public ServiceResponse process(Input input, VerbHandlerMap verbHandlers,
            SiteContext siteContext) {

        // A new error list and decode cache are made for every call; the same error list is handed
        // to both the response builder and validation.
        ErrorList errors = new ErrorList();
        DecodeCache decodeCache = new DecodeCache();

        // no handlers given: create our own, released at the end
        VerbHandlerMap vh = verbHandlers != null ? verbHandlers
                : new VerbHandlerMap();
        // All sub-requests share this one context, so they use the same verb handlers and decode
        // cache.
        CommandContext commandCtx = new CommandContext(siteContext,
                vh, decodeCache);

        // create a specific responseBuilder for this processing
        ResponseBuilder responseBuilder = createResponseBuilder(input, errors,
                decodeCache, siteContext);

        // The guard keeps the input from being serialised to XML unless debug logging is on.
        if (s_logger.isDebugEnabled()) {
            // Print the Object !
            s_logger.debug(EntityToXML.toXML(input, "INPUT"));
        }

        // Update object, if we've got some modifications to perform
        input = update(input, siteContext);

        //
        // Input validation
        //
        EntityValidatorInterface validator = getRootValidator();
        // A null validator skips validation entirely and goes straight to splitting.
        if (validator != null) {
            ValidationContext ctx = new ValidationContext(errors);
            initValidationContext(ctx, siteContext);
            // A failed validation returns before any sub-request is processed and before the
            // decoder runs.
            if (!validator.validate(input, ctx)) {
                return responseBuilder.buildResponse();
            }
        }

        // Splitting runs on the updated input and sits outside the try, so an exception here goes
        // to the caller instead of becoming a system failure response.
        List<Object> requests = splitIntoSubRequests(input, siteContext);
        // use try so we ensure the return statement will be inside the
        // try/finally; this ensure VH release also when return statement
        // performed
        try {
            //
            // loop over each sub request
            //
            Iterator<Object> itReq = requests.iterator();
            // Sub-requests run one at a time in list order, all feeding the same response builder.
            while (itReq.hasNext()) {
                Object request = itReq.next();
                processRequest(request, responseBuilder, commandCtx);
            }
        } catch (Exception e) {
            // The first exception stops the remaining sub-requests; the caller gets a system
            // failure response and the decoder is not run.
            if (s_logger.isErrorEnabled()) {
                s_logger.error(getProcessName() + " failed", e);
            }
            return responseBuilder.buildSystemFailureResponse();
        } finally {
            // Only handlers created by this method are released; handlers passed in by the caller
            // stay the caller's to release. The finally block runs on both the normal and the
            // failure path.
            if (verbHandlers == null) {
                // we created these handlers => let's clean
                commandCtx.getVerbHandlers().release();
            }
        }

        // Get the response
        ServiceResponse response = responseBuilder.buildResponse();

        if (s_logger.isDebugEnabled()) {
            s_logger.debug(EntityToXML.toXML(response.getOutput(), "OUTPUT"));
        }

        // Decoding happens only on the normal path, after the response is built; a null decoder
        // skips it.
        DecodingInterface decoder = getDecoder(decodeCache);
        if (decoder != null) {
            decoder.decode(siteContext);
        }
        return response;
    }

    /**
     * This method must be overrided in order to set the specific requestBuilder
     * to the pricing process.
     */
    protected abstract ResponseBuilder createResponseBuilder(Input input,
            ErrorList errors, DecodeCache decodeCache, SiteContext siteContext);

    /**
     * This method must be overriden to do all the specific process for this
     * "command".It is based on a concrete request (a sub request of the input)
     * 
     * @param request
     *            the concrete request to process
     * @param responseBuilder
     *            the specific builder defined for this process
     * @param commandCtx
     *            the command context
     * @throws ApiException
     *             ApiException
     * @throws RemoteException
     *             RemoteException
     * @throws CommandException
     *             CommandException
     */
    protected abstract void processRequest(Object request,
            ResponseBuilder responseBuilder, CommandContext commandCtx)
            throws ApiException, RemoteException, CommandException;

    /**
     * This method return the name of the process
     * 
     * @return String the name of the process
     */
    protected String getProcessName() {
        // Default name used in the failure log message; subclasses may override it.
        return "Pricing process";
    }

    /**
     * This method must be implemented to update the input
     * 
     * @param input
     *            the input to update
     * @param siteContext
     *            the SiteContext
     * @return Input the update input
     */
    protected abstract Input update(Input input, SiteContext siteContext);

    /**
     * This method build the list of request to process based on the input
     * 
     * @param input
     *            the input
     * @param siteContext
     *            the SiteContext
     * @return List<Object> the list of request
     */
    protected List<Object> splitIntoSubRequests(Input input,
            SiteContext siteContext) {
        // By default there is exactly one sub-request: the whole input.
        List<Object> list = new ArrayList<Object>(1);
        list.add(input);
        return list;
    }

    /**
     * This method is used to intialize the validationContext
     * 
     * @param validationContext
     *            the validationContext
     * @param siteContext
     *            the SiteContext
     */
    protected abstract void initValidationContext(
            ValidationContext validationContext, SiteContext siteContext);

    /**
     * This method return a validator for a process
     * 
     * @return EntityValidatorInterface the validator
     */
    protected abstract EntityValidatorInterface getRootValidator();

    /**
     * This method return a decoder for a specific process
     * 
     * @param decodeCache
     *            the decodeCache
     * @return DecodingInterface the decoder
     */
    protected abstract DecodingInterface getDecoder(DecodeCache decodeCache);

    /**
     * Return the verbhandler for this command
     * 
     * @param command
     *            the command
     * @param ctx
     *            the commandContext
     * @return VerbHandler the verb handler
     * @throws RemoteException
     *             RemoteException
     * @throws ApiException
     *             ApiException
     */
    protected VerbHandler getVerbHandler(Command command, CommandContext ctx)
            throws RemoteException, ApiException {
        // The handler is looked up through the context by the command's type and parameters, so it
        // comes from the same handler map the process uses.
        return ctx.getVerbHandler(command.getVerbHandlerType(), command
                .getVerbHandlerParameters());
    }

}
