/*
 * Abstract base for fare-driven availability commands, whose subclasses supply the request,
 * command, execution and response-wrapping steps. The outer process runs the per-preference
 * process once for each product preference and collects one provider output per preference, then
 * copies the context's global currency. Each per-preference run calls the hooks in a fixed order:
 * build request, build command, obtain a verb handler, preProcessCommand, executeCommand, wrap the
 * response, then fill a panel of getPanelType() with the shared panel filler. Functional errors
 * become messages on the panel instead of exceptions. Parse, API and technical errors are mapped
 * to fare exceptions by the outer process.
 */
package com.dalrotia.ocg.standard.business.faredriven.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareApiConnectionException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenMessageInfo;
import com.dalrotia.ocg.standard.business.faredriven.filler.FareDrivenPanelFiller;
import com.dalrotia.ocg.standard.business.middleware.command.CommandProcessInterface;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;

/**
 * Abstract FareDrivenCommand. </br> To be implemented by MasterPricer or StarPricer command.
 *
 */
public abstract class FareDrivenCommandProcess implements CommandProcessInterface
{
    // ---------------------------------------------------------------------
    // Variables
    // ---------------------------------------------------------------------

    /**
     * Log. 
     */
    protected static final Logger s_logger = LoggerFactory.getLogger(FareDrivenCommandProcess.class);

    // ---------------------------------------------------------------------
    // Methods
    // ---------------------------------------------------------------------

    /** 
     * {@inheritDoc}
     */
    public void process(Input input, Output output, CommandContext commandContext)
    throws FareTechnicalException, FareInvalidConfigException
    {
        s_logger.info("process(Input, Output, CommandContext)");
        
        // The casts assume the caller passes availability types; any other Input or Output fails
        // here with a ClassCastException.
        AvailabilityInput availInput = (AvailabilityInput) input;
        AvailabilityOutput availOutput = (AvailabilityOutput) output;

        // The same common part is passed to every per-preference call in the loop below.
        CoreAvailabilityInput coreAvailInput = availInput.getCommon();
        
        try
        {
            // Outputs are appended in request order, so response i belongs to request i; with no
            // requests the loop is skipped and only the currency is set.
            for (int prefIndex = 0; prefIndex < availInput.getRequestsSize(); prefIndex++)
            {
                ProductPreference productPreference = availInput.getRequestAt(prefIndex);
                ProviderAvailabilityOutput providerAvailabilityOutput = new ProviderAvailabilityOutput();
                process(coreAvailInput, productPreference, providerAvailabilityOutput, commandContext);
                availOutput.addResponse(providerAvailabilityOutput);
            }
            
            // Set only after every preference has been processed without an escaping exception.
            availOutput.setGlobalCurrency(commandContext.getGlobalCurrency());
        } catch (ParseException parserExc)
        {
            // Parse failures map to system errors, while API and technical failures both map to
            // connection errors; fare exceptions are not caught here and propagate as declared.
            throw new FareSystemException(parserExc);
        } catch (com.dalrotia.ocg.util.api.ApiException apiExc)
        {
            throw new FareApiConnectionException(apiExc);
        } catch (TechnicalException technicalExc)
        {
            throw new FareApiConnectionException(technicalExc);
        }
    
    }

    /**
     * This method can be used to customize the command before it is executed. </br>
     * This can be used to register event listeners on the {@link VerbHandler} for instance.
     * 
     * @param verbHandler         The {@link VerbHandler} 
     * @param commandContext      The {@link CommandContext}
     * @param panel               The {@link Panel}
     */
    protected void preProcessCommand(
            VerbHandler verbHandler,
            CommandContext commandContext,
            Panel panel)
    {
        // can be overridden by sub commands    
    }

    /**
     * {@inheritDoc}
     */
    public void process(CoreAvailabilityInput coreAvailInput, ProductPreference preference, ProviderAvailabilityOutput matchingAvailOutput,
                        CommandContext commandCtx)
    throws ApiException, TechnicalException, ParseException, FareInvalidConfigException, FareTechnicalException
    {
        s_logger.info("process(CoreAvailabilityInput, ProductPreference, CommandContext)");
        
        // Request and command are built before the try, so a failure here leaves no verb handler
        // to release and adds no panel.
        CommonFareDrivenRequest request = createFareDrivenRequest(coreAvailInput, preference, commandCtx);
            
        CommonFareDrivenCommand command = createFareDrivenCommand();

        VerbHandler verbHandler = null;
        // Created before the try so the functional-error handler can attach its message to it and
        // the panel is still added afterwards.
        Panel matchingPanel = PanelHelper.createPanel(getPanelType());
        try
        {
            // Assigned inside the try, so the finally block releases a handler only if one was
            // actually obtained.
            verbHandler = VerbHandlerFactory.getHandler((DataMap) commandCtx.getApiParameters(), commandCtx.getVerbHandlerType());
            
            // Runs after the handler and panel exist but before execution, so listeners registered
            // by a subclass are in place when the verb runs.
            preProcessCommand(verbHandler, commandCtx, matchingPanel);
        
            CommonFareDrivenResponse response = executeCommand(command, request, verbHandler);

            // The subclass turns the access-layer response into the FareResponse wrapper that the
            // shared panel filler reads.
            FareResponse wrapper = createFareDrivenAccessWrapperResponse(response);
            
            FareDrivenPanelFiller filler = FareDrivenPanelFiller.getInstance();
            
            filler.updateFromResponse(matchingPanel, wrapper, commandCtx);
            
            if (s_logger.isInfoEnabled())
            {
                int maxResultsTheory = preference.getMaxResults();
                // Counts the recommendations actually written into the panel, to compare with the
                // maximum the preference asked for.
                int actualResultCount = PanelHelper.countNumberOfRecos(matchingPanel);
                s_logger.info("Got " + actualResultCount + " recos for panel (maximum was set to " + maxResultsTheory + ")");
                
                if (actualResultCount > maxResultsTheory) 
                {
                    throw new IllegalStateException("Hey, we seem to be multiplying recommendations here!!");
                }
            }
        } catch (FunctionalException functionalExc)
        {
            // A functional error does not stop processing: its message is attached to this panel
            // through the context, the panel is still added below, and the outer loop goes on to
            // the next preference.
            Message message = functionalExc.getMessageStatus();
            FareDrivenMessageInfo messageInfo = new FareDrivenMessageInfo(message);
            commandCtx.attachMessage(matchingPanel, messageInfo);
        } catch (CommandException commandExc)
        {
           throw (TechnicalException) commandExc;
        }
        finally
        {
            if (verbHandler != null)
            {
                try
                {
                    // Any error on release is swallowed so it cannot replace the result or an
                    // exception already leaving the try block.
                    verbHandler.release();
                } catch(Exception exc)
                {
                    // ignore
                }
            }
        }
        
        // Reached only when the try block completes normally or a functional exception was
        // handled; any other exception skips adding the panel.
        matchingAvailOutput.addPanel(matchingPanel);

    }

    /**
     * Creates the access layer request.
     * @param coreAvailInput Common input.
     * @param preference the preference to filter.
     * @param commandCtx the command context.
     * @return The access layer request created.
     */
    protected abstract CommonFareDrivenRequest createFareDrivenRequest(
        CoreAvailabilityInput coreAvailInput, ProductPreference preference, CommandContext commandCtx);

    /**
     * Creates the access layer command.
     * @return Command created.
     */
    protected abstract CommonFareDrivenCommand createFareDrivenCommand();

    /**
     * Retrieves the panel type associated to this command (calendar or not). 
     * @return the panelType The panel type
     */
    protected PanelTypeEnum getPanelType()
    {
        // Default panel type; a subclass overrides this to produce a different panel kind, for
        // instance a calendar panel.
        return PanelTypeEnum.DETAILED;
    }

    /**
     * Executes access layer command.
     * @param command Command.
     * @param request Request.
     * @param verbHandler verbHandler. 
     * @return AccessResponse Get the response.
     * @throws CommandException If an access exception occur.
     */
    protected abstract CommonFareDrivenResponse executeCommand(CommonFareDrivenCommand command, CommonFareDrivenRequest request,
                                                               VerbHandler verbHandler)
    throws CommandException;

    /**
     * Creates Middleware wrapper.
     * @param masterPricerReponse The access layer response.
     * @return The created wrapper.
     */
    protected abstract FareResponse createFareDrivenAccessWrapperResponse(CommonFareDrivenResponse masterPricerReponse);
}
