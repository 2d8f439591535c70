/*
 * Supplies the TravelBoard-verb variant of the fare-driven command process as one shared instance,
 * plugging its own request, command and response types into the inherited
 * FareDrivenCommandProcess. Each override supplies one piece of that flow: createFareDrivenRequest
 * builds a MyFareSearchRequestImpl from the input, preference and context, createFareDrivenCommand
 * gives a fresh MyFareSearchCommandImpl, executeCommand runs a command against a VerbHandler, and
 * createFareDrivenAccessWrapperResponse wraps the result. The last two downcast their arguments
 * without checking, so they expect fare-driven command and response types.
 */
package com.dalrotia.ocg.standard.business.masterpricer.command;

import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MyFareSearchCommandImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenCommandProcess;
import com.dalrotia.ocg.standard.business.masterpricer.request.MyFareSearchRequestImpl;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.text.ParseException;

/**
 * <code>MyFareSearch</code> is a version of MasterPricer using
 * MyFareSearch TravelBoard verb.
 * A single instance is shared globally.
  */
public class MyFareSearch extends FareDrivenCommandProcess {
    /**
     * Instance accessed globally.
     */
    private  static MyFareSearch s_myFareSearchCommandProcessInstance = new MyFareSearch();

    /**
     * Accessor.
     * @return the global instance of this class
     */
    public static MyFareSearch getInstance() {
        // Returns the same instance on every call; it is created eagerly during class
        // initialisation, which the JVM performs once, so no extra locking is needed here.
        return s_myFareSearchCommandProcessInstance;
    }

    /**
     * Constructor is protected to prevent external instantiation.
     */
    protected MyFareSearch() {
        //nothing if this version.
    }

    /**
     * @see FareDrivenCommandProcess#process(CoreAvailabilityInput, ProductPreference, ProviderAvailabilityOutput, CommandContext)
     */
    @Override
    public void process(CoreAvailabilityInput coreAvailInput,
            ProductPreference preference, ProviderAvailabilityOutput output, CommandContext commandContext)
                    throws ApiException, TechnicalException, ParseException, FareInvalidConfigException, FareTechnicalException {
        // Adds nothing of its own: all processing, and every exception listed in the throws
        // clause, comes from the parent implementation.
        super.process(coreAvailInput, preference, output, commandContext);
    }

    /**
     * @see FareDrivenCommandProcess#createFareDrivenRequest(CoreAvailabilityInput, ProductPreference, CommandContext)
     */
    @Override
    protected CommonFareDrivenRequest createFareDrivenRequest(CoreAvailabilityInput coreAvailInput, ProductPreference preference,
            CommandContext commandCtx) {
        // A new request object is built on each call, wrapping the given input, preference and
        // context; the third constructor argument is always passed as null.
        return new MyFareSearchRequestImpl(coreAvailInput, preference, null, commandCtx);
    }

    /**
     * @see FareDrivenCommandProcess#createFareDrivenCommand()
     */
    @Override
    protected CommonFareDrivenCommand createFareDrivenCommand() {
        // A new command object is created per call rather than kept in a field, so callers of the
        // shared process never share one command instance.
        return new MyFareSearchCommandImpl();
    }

    /**
     * @see FareDrivenCommandProcess#executeCommand(com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenCommand, com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest, com.dalrotia.ocg.util.api.VerbHandler)
     */
    @Override
    protected CommonFareDrivenResponse executeCommand(CommonFareDrivenCommand command, CommonFareDrivenRequest request,
            VerbHandler verbHandler) throws CommandException {
        // The command is downcast to FareDrivenCommand, so any other CommonFareDrivenCommand
        // raises ClassCastException before anything is executed.
        return ((FareDrivenCommand) command).execute(request, verbHandler);
    }

    /**
     * @see FareDrivenCommandProcess#createFareDrivenAccessWrapperResponse(com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenResponse)
     */
    @Override
    protected FareResponse createFareDrivenAccessWrapperResponse(CommonFareDrivenResponse response) {
        // The response must likewise be a FareDrivenResponse or the cast fails; it is wrapped in
        // the same FareDrivenAccessWrapperResponse type that ParallelMasterPricer uses when the
        // TravelBoard verb is on.
        return new FareDrivenAccessWrapperResponse((FareDrivenResponse) response);
    }
}
