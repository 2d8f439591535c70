/*
 * Sends a mini rules request to the access layer and hands the raw response to the response
 * builder, while supplying the mini-rules-specific parts the base fare process asks for: decoder,
 * root validator, validation context, process name and response builder. In processRequest the
 * input is wrapped as an access request, a command is chosen for it, and that command is run with
 * a verb handler taken from the command context. The result is not returned but stored on the
 * builder, so processRequest needs a builder of the type that createResponseBuilder here produces.
 */
package com.dalrotia.ocg.standard.business.minirules.process;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.minirules.MiniRuleCommandFactoryImpl;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.validation.MiniRulesInputValidator;
import com.dalrotia.ocg.standard.business.fare.validation.MiniRulesValidationErrors;
import com.dalrotia.ocg.standard.business.fare.validation.MiniRulesValidationFactory;
import com.dalrotia.ocg.standard.business.fare.validation.MiniRulesValidationFeatures;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.minirules.decode.MiniRulesDecoder;
import com.dalrotia.ocg.standard.business.minirules.util.MiniRulesResponseBuilder;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.rmi.RemoteException;

/**
 * Implementation of the Mini Rules process.
 *
 */
public class MiniRulesProcess extends com.dalrotia.ocg.standard.business.fare.Process
{

    /**
     * Constructor.
     */
    public MiniRulesProcess()
    {
        super();
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.fare.Process#processRequest(java.lang.Object, com.dalrotia.ocg.standard.business.fare.ResponseBuilder, com.dalrotia.ocg.standard.business.farecommon.context.CommandContext)
     */
    @Override
    protected void processRequest(Object request, ResponseBuilder responseBuilder, CommandContext commandCtx)
            throws ApiException, RemoteException, CommandException
    {
        // The request must be a MiniRulesInput, or this cast throws ClassCastException; the
        // wrapper only keeps the input and builds fare identifiers when its list getter is called.
        final MiniRuleRequest accessRequest = new MiniRulesRequestImpl((MiniRulesInput) request);
        // A new factory is made on each call and picks the concrete command from the request.
        final MiniRuleCommand command = new MiniRuleCommandFactoryImpl().getMiniRuleCommand(accessRequest);
        // The handler is looked up by the AmadeusVerbHandler class name together with its site
        // parameters.
        final VerbHandler verbHandler = commandCtx.getVerbHandler(AmadeusVerbHandler.class.getName(), 
                AmadeusVerbHandler.getSiteParameters());
        // Exceptions from the command are not caught here, so CommandException and RemoteException
        // reach the caller of processRequest.
        final MiniRuleResponse accessResponse = command.execute(accessRequest, verbHandler);
        // Any other builder type throws ClassCastException here; the one built by
        // createResponseBuilder below fits.
        final MiniRulesResponseBuilder miniRulesResponseBuilder = (MiniRulesResponseBuilder) responseBuilder;
        // The raw response is only stored; turning it into output is left to the builder.
        miniRulesResponseBuilder.setAccessResponse(accessResponse);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.fare.Process#createResponseBuilder(com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.standard.business.middleware.error.ErrorList, com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    protected ResponseBuilder createResponseBuilder(Input input, ErrorList errors, DecodeCache decoder, SiteContext siteContext)
    {
        // The builder keeps input, error list, decode cache and site context for later use with
        // the access response.
        return new MiniRulesResponseBuilder(input, errors, decoder, siteContext);
    }


    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.fare.Process#update(com.dalrotia.ocg.objectmodel.common.request.Input, com.dalrotia.ocg.framework.sitecontext.SiteContext)
     */
    @Override
    protected Input update(Input input, SiteContext siteContext)
    {

        // No site-specific change is made: the same input object is returned as given.
        return input;
    }


    /** 
     * Retrieves the specific decoder of this process.
     * @param decodeCache The decode cache
     * @return The specific decoder
     */
    @Override
    protected DecodingInterface getDecoder(DecodeCache decodeCache)
    {
        // A new decoder wrapping the given cache is made on every call.
        return new MiniRulesDecoder(decodeCache);
    }

    /** 
     * Retrieves the specific root validator of this process.
     * @return The specific validator
     */
    @Override
    protected EntityValidatorInterface getRootValidator()
    {
        // A new validator instance is made on every call.
        return new MiniRulesInputValidator();
    }
    
    /** 
     * Retrieves the name of the process.
     * @return the process name
     */
    @Override
    protected String getProcessName()
    {
        return "Mini Rules Process";
    }

    /** 
     * Initialize the validation context with features, errors and the factory.
     * @param validationContext the validation context
     * @param siteContext the site context
     */
    @Override
    protected void initValidationContext(ValidationContext validationContext, SiteContext siteContext)
    {
        // Factory, features and errors are pushed together as one level; the features get null as
        // first argument plus the site context.
        validationContext.pushContext(new MiniRulesValidationFactory(), new MiniRulesValidationFeatures(null, siteContext), new MiniRulesValidationErrors());

    }
}
