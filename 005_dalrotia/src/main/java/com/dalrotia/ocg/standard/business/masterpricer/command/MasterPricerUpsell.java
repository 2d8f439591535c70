/*
 * Supplies FareDrivenCommandProcess with the MasterPricer-specific hooks: building a
 * MasterPricerAPIRequestImpl, creating a MasterPricerCommandFaresImpl, executing it and wrapping
 * the MasterPricerResponse. The execute and wrap hooks cast to MasterPricer types, so they work
 * only with the request and command produced by the creation hooks here.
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
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.MasterPricerCommandFaresImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.MasterPricerAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenCommandProcess;
import com.dalrotia.ocg.standard.business.masterpricer.request.MasterPricerAPIRequestImpl;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.text.ParseException;

/**
 * <code>MasterPricerUpsell</code> runs the fare driven process with a MasterPricer request and command.
 */
public class MasterPricerUpsell
extends FareDrivenCommandProcess
{

	/**
	 * One eagerly created instance is shared by all callers; the protected constructor still
	 * allows subclasses.
	 */
	private static MasterPricerUpsell	s_masterPricerUpsellCommandProcessInstance	= new MasterPricerUpsell();

	public static MasterPricerUpsell getInstance()
	{
		return s_masterPricerUpsellCommandProcessInstance;
	}

	protected MasterPricerUpsell()
	{}

	/**
	 * @see com.dalrotia.ocg.standard.business.faredriven.command.FareDrivenCommandProcess#process(CoreAvailabilityInput,
	 *      ProductPreference, ProviderAvailabilityOutput, CommandContext)
	 */
	@Override
	public void process(CoreAvailabilityInput coreAvailInput, ProductPreference preference,
			ProviderAvailabilityOutput matchingAvailOutput, CommandContext commandCtx) throws ApiException,
			TechnicalException, ParseException, FareInvalidConfigException, FareTechnicalException
	{
		// Only delegates, so behaviour is exactly that of the base process with the hooks below.
		super.process(coreAvailInput, preference, matchingAvailOutput, commandCtx);
	}

	@Override
	protected CommonFareDrivenRequest createFareDrivenRequest(CoreAvailabilityInput coreAvailInput,
			ProductPreference preference, CommandContext commandCtx)
	{
		return new MasterPricerAPIRequestImpl(coreAvailInput, preference, commandCtx);
	}

	@Override
	protected CommonFareDrivenCommand createFareDrivenCommand()
	{
		// A new access command is created on each call rather than shared.
		return new MasterPricerCommandFaresImpl();
	}

	@Override
	protected CommonFareDrivenResponse executeCommand(CommonFareDrivenCommand command, CommonFareDrivenRequest request,
			VerbHandler verbHandler) throws CommandException
	{
		// Both casts assume the command and request came from the creation hooks; any other types
		// fail with ClassCastException.
		return ((MasterPricerCommand)command).execute((MasterPricerRequest)request, verbHandler);
	}

	@Override
	protected FareResponse createFareDrivenAccessWrapperResponse(CommonFareDrivenResponse response)
	{
		// The response must be a MasterPricerResponse, which holds when it comes from
		// executeCommand above.
		return new MasterPricerAccessWrapperResponse((MasterPricerResponse)response);
	}

}
