package com.dalrotia.ocg.standard.business.starpricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.faredriven.context.AbstractFareDrivenContextBuilder;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenBusinessContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.faredriven.context.TravellerSpecificationBuilder;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.starpricer.input.StarPricerUpdateServiceContext;

/**
 * A StarPricerContext has several elements that need to be initialized before the
 * processing of business logic could begin, this class is responsible for that part of
 * initialization that should be common to every instance of the process.
 *
 * @see StarPricerContext#StarPricerContext(SiteContext, FareDrivenSiteSettings, DecodeCache)
 * @see DecodeCache
 */
public class StarPricerContextBuilder extends AbstractFareDrivenContextBuilder {

	/**
	 * @param siteContext The SiteContext of the request.
	 * @param errorList The ErrorList for all validation errors.
	 */
	public StarPricerContextBuilder(SiteContext siteContext,
	                                  ErrorList errorList) {
		// The flavor and the traveller specification builder both get FLAVOR_STARPRICER.
		// Subclasses pass their own flavor through the protected constructor to keep the two in
		// step.
		this(siteContext,
		      errorList,
		      MasterPricerFlavorEnum.FLAVOR_STARPRICER,
		      new TravellerSpecificationBuilder(MasterPricerFlavorEnum.FLAVOR_STARPRICER));
	}

	/**
	 * @param siteContext The SiteContext of the request.
	 * @param errorList The ErrorList for all validation errors.
	 * @param flavor of the MasterPricer - used to identify the type of operation being performed.
	 * @param travellerSpecBuilder a special Builder that can create Specifications from a Traveller Entity.
	 */
	protected StarPricerContextBuilder(SiteContext siteContext,
	                                     ErrorList errorList,
	                                     MasterPricerFlavorEnum flavor,
	                                     TravellerSpecificationBuilder travellerSpecBuilder) {
		// The FromPNR builder arrives here with FLAVOR_STARPRICER_FROM_PNR in both arguments.
		super(siteContext, errorList, flavor, travellerSpecBuilder);
	}

	/**
	 * Creates and return a StarPricerContext.
	 *
	 * @param siteContext site specific context.
	 * @param decodeCache is the site cache
	 * @return created context
	 */
	protected FareDrivenBusinessContext createBusinessContext(SiteContext siteContext, DecodeCache decodeCache)
	{
		// Receives the same m_settings reference that createUpdateServiceContext passes on, so
		// both work from one set of site settings.
		return new StarPricerContext(siteContext,
		                             m_settings,
		                             decodeCache);

	}

	/**
	 * See javadoc of super.
	 *
	 * @see AbstractFareDrivenUpdateServiceContext
	 */
	public AbstractFareDrivenUpdateServiceContext createUpdateServiceContext() {

		// Subclasses override this to supply their own update service context. The FromPNR builder
		// does so to leave the journey origin uninitialized.
		return new StarPricerUpdateServiceContext(m_decodeCache,
		                                          m_siteContext,
		                                          m_settings,
		                                          m_localToGmtDateService,
		                                          m_errorList);
	}

	/**
	 * Retrieve the site specific settings static per site.
	 *
	 * @param siteContext site specific context.
	 * @return the filled site settings.
	 */
	protected FareDrivenSiteSettings getInitializedSiteSettings(SiteContext siteContext)
	{
		// A new Settings and FlowSignature are created on every call. standardInit fills the
		// settings from the site context before they are wrapped.
		Settings defaultSiteSettings = new Settings();
		FlowSignature flowSignature = new FlowSignature();
		defaultSiteSettings.standardInit(6, flowSignature, siteContext);
		return new FareDrivenSiteSettings(defaultSiteSettings);
	}

	/**
	 * See javadoc of super.
	 *
	 * @see AbstractFareDrivenContextBuilder#createCommandContext(AvailabilityInput)
	 * @param availabilityInput from the input
	 * @return createCommandContext
	 * @throws FareInvalidConfigException
	 */
	public CommandContext createCommandContext(AvailabilityInput availabilityInput) throws FareInvalidConfigException
	{
		// The base class builds the context first. The flag is set afterwards, so nothing in the
		// base call can overwrite it.
		CommandContext commandContext = super.createCommandContext(availabilityInput);
		
		/*
		 * Adding some extra data to the command context
		 */
		updateCommandContext(commandContext);
		
		return commandContext;
	}


	/**
	 * See javadoc of super.
	 * 
	 * @see AbstractFareDrivenContextBuilder#createCommandContext(CoreAvailabilityInput)
	 */
	@Override
	public CommandContext createCommandContext(CoreAvailabilityInput coreAvailabilityInput) throws FareInvalidConfigException {
		// Same post-processing as the AvailabilityInput overload. Both entry points must call
		// updateCommandContext so that either input type carries the FQ interface flag.
		CommandContext commandContext = super.createCommandContext(coreAvailabilityInput);
		
		/*
		 * Adding some extra data to the command context
		 */
		updateCommandContext(commandContext);
		
		return commandContext;
	}

	/**
	 * Update the command context with some context parameters.
	 * 
	 * @param commandContext
	 */
	private void updateCommandContext(CommandContext commandContext) {
		// The parameter is read from the fare database on every call. The cast assumes the base
		// builder returns a FareDrivenCommandContext; any other type throws ClassCastException.
		Boolean fqInterfaceActive = FareDatabaseHandler.getBooleanParameter(m_siteContext, "SITE_FQ_INTERFACE_ACTIVE");
		((FareDrivenCommandContext) commandContext).setAreFQInterfaceActivated(fqInterfaceActive);
	}

}
