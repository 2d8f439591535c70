/*
 * Supplies the Star Pricer pieces of the inherited fare-driven command process. These are a new
 * access command per call, and a fare search request built from the core availability input and
 * one product preference. The command is executed by casting it to a fare-driven command, and its
 * response is wrapped. Before a command runs, the pre-processing hook saves an FQ trace record
 * through the shared fare Process helper; when a record comes back, the hook logs it and attaches
 * it to the matching panel as a warning message. One shared instance is exposed through
 * getInstance.
 */
package com.dalrotia.ocg.standard.business.starpricer.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.starpricer.StarPricerCommandImpl;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorDescContainer;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenCommandProcess;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenMessageInfo;
import com.dalrotia.ocg.standard.business.masterpricer.request.MyFareSearchRequestImpl;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * Star Pricer command class is a singleton class that extends FareDrivenCommandProcess
 */
public class StarPricer extends FareDrivenCommandProcess {

    /**
     * Per-instance logger named after the runtime class, returned by getLogger for use in
     * preProcessCommand.
     */
    private Logger s_logger = LoggerFactory.getLogger(getClass());

    /**
     * Created eagerly when the class loads and handed out by getInstance.
     */
    private static StarPricer s_starPricerCommandProcessInstance = new StarPricer();

    /**
     * getInstance method return the singleton instance
     * 
     * @return s_starPricerCommandProcessInstance instance to single StarPricer
     */
    public static StarPricer getInstance() {
        return s_starPricerCommandProcessInstance;
    }

    /**
     * protected constructor for the StarPricer class
     */
    protected StarPricer() {
    }

    /**
     * preProcessCommand reads the logger through this hook rather than the field, so a subclass
     * can supply another logger.
     */
    protected Logger getLogger() {
        return s_logger;
    }

    @Override
    protected FareResponse createFareDrivenAccessWrapperResponse(
            CommonFareDrivenResponse response) {
        return new FareDrivenAccessWrapperResponse((FareDrivenResponse)response);
    }

    @Override
    protected CommonFareDrivenCommand createFareDrivenCommand() {
        // A new command object is built on each call.
        return new StarPricerCommandImpl();
    }

    @Override
    protected CommonFareDrivenRequest createFareDrivenRequest(
            CoreAvailabilityInput coreAvailInput,
            ProductPreference preference, CommandContext commandCtx) {
        return new MyFareSearchRequestImpl(coreAvailInput, preference, null, commandCtx);
    }

    @Override
    protected CommonFareDrivenResponse executeCommand(CommonFareDrivenCommand command,
            CommonFareDrivenRequest request, VerbHandler verbHandler) throws CommandException {
        // The command is cast to FareDrivenCommand before it executes, so a command of any other
        // type fails here.
        return ((FareDrivenCommand)command).execute(request, verbHandler);
    }

    @Override
    protected void preProcessCommand(VerbHandler verbHandler, CommandContext commandContext,
            Panel matchingPanel) {
        
        getLogger().debug("preProcessCommand(VerbHandler verbHandler, CommandContext commandContext, Panel matchingPanel)");
        
        // The site's FQ interface flag and a fresh command factory go to saveRecord; a null result
        // skips the logging and the panel warning below.
        boolean isFQinterfaceSiteParameter = commandContext.areFQInterfaceActivated();
        FareCommandFactoryInterface fareCommandFactoryInterface = new FareCommandFactoryImpl();
        String interfaceMessage = com.dalrotia.ocg.standard.business.farecommon.Process.saveRecord(
                isFQinterfaceSiteParameter, verbHandler, fareCommandFactoryInterface);

        // Log the retrieved trace record and attach it as a warning to the panel
        if (interfaceMessage != null) {
            FunctionalLogger.log(this, 6, "Faring", CommonMessages.WARNING_FQ_TRACEID,
                    "FQTSAV sent, retrieved trace record = " + interfaceMessage);

            // The user-facing code comes from the descriptor registered for WARNING_FQ_TRACEID; it
            // must exist with a non-null code, because the code is unboxed below.
            ErrorDescContainer fareError = ErrorsHashMap
                    .getErrorDescriptor(CommonMessages.WARNING_FQ_TRACEID);
            Integer userErrorId = fareError.getUserErrorCode();

            // The message text is the retrieved trace record itself.
            Message message = new Message(
                    1, userErrorId.intValue(), interfaceMessage);
            FareDrivenMessageInfo messageInfo = new FareDrivenMessageInfo(message);

            // The warning is bound to matchingPanel, the panel passed into this hook.
            commandContext.attachMessage(matchingPanel, messageInfo);
        }

    }

}
