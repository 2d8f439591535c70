package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.filter.AbstractFilterContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

/**
 * Fare Driven contexts creation factory.
 * 
 */
public abstract class AbstractFareDrivenContextBuilder implements FareDrivenContextBuilder {

	/**
	 * Site context to use for the site.
	 */
	protected final SiteContext m_siteContext;

	/**
	 * Site settings.
	 */
	protected final FareDrivenSiteSettings m_settings;

	/**
	 * The error list where errors are added.
	 */
	protected final ErrorList m_errorList;

	/**
	 * The Decode Cache.
	 */
	protected final DecodeCache m_decodeCache;

	/**
	 * Date converter helper, for use in command contexts.
	 */
	protected final LocalToGMTDateService m_localToGmtDateService;

	private FareDrivenBusinessContext m_businessContext;

	private TravellerSpecificationBuilder m_builder;

	private MasterPricerFlavorEnum m_flavor=MasterPricerFlavorEnum.FLAVOR_MASTERPRICER;

	/**
	 * Constructs a new context builder to handle the site context.
	 * 
	 * @param siteContext
	 *            the site context.
	 * @param errorList
	 *            the error list.
	 * @param flavor
	 *            the master pricer flavor.
	 * @param builder
	 *            the traveller specification builder, may be null.
	 */
	protected AbstractFareDrivenContextBuilder(SiteContext siteContext, ErrorList errorList,MasterPricerFlavorEnum flavor,TravellerSpecificationBuilder builder) {
		this.m_siteContext = siteContext;
		// This runs before any subclass constructor body, so overrides must not depend on subclass
		// fields.
		this.m_settings = getInitializedSiteSettings(siteContext);
		this.m_errorList = errorList;

		// One decode cache per builder, shared by the business context and every command context
		// it creates.
		m_decodeCache = new DecodeCache();
		m_localToGmtDateService = new LocalToGMTDateService(true);
		m_flavor = flavor;
		m_builder = builder;
	}

	public FareDrivenBusinessContext createBusinessContext() {

		// Created on first call only; later calls return the same instance.
		if (m_businessContext == null) {
			m_businessContext = createBusinessContext(m_siteContext, m_decodeCache);
		}
		return m_businessContext;
	}

	/**
	 * Creates a new business context.
	 * 
	 * @param siteContext
	 *            the site context.
	 * @param decodeCache
	 *            the decode cache.
	 * @return the new business context.
	 */
	protected abstract FareDrivenBusinessContext createBusinessContext(SiteContext siteContext, DecodeCache decodeCache);

	/**
	 * Each call builds a new command context, sharing this builder's decode cache, date service
	 * and flavor.
	 */
	public CommandContext createCommandContext(CoreAvailabilityInput coreAvailabilityInput) throws FareInvalidConfigException {

		FareDrivenCommandContext commandContext = new FareDrivenCommandContext(m_siteContext, m_decodeCache, coreAvailabilityInput, m_localToGmtDateService,m_flavor);
		
		// The traveller builder is optional; when it is null, no traveller information is added.
		if (m_builder!=null){
			m_builder.buildCommandContextTravellerInformation(commandContext, coreAvailabilityInput);
		}
		return commandContext;
	}

	public CommandContext createCommandContext(AvailabilityInput amadeusInput) throws FareInvalidConfigException {

		// This cast holds because the overload above returns a FareDrivenCommandContext. A
		// subclass override returning another type would fail here with ClassCastException.
		FareDrivenCommandContext commandContext = (FareDrivenCommandContext) createCommandContext(amadeusInput.getCommon());

		for (int a_index = 0; a_index < amadeusInput.getRequestsSize(); a_index++) {
			// Remember on which prod pref IDs we have a Fare Family pricing
			ProductPreference aProdPref = amadeusInput.getRequestAt(a_index);

			// Null entries are skipped. Only a FareSelectionGroupingPreference pricing option
			// marks an id as Fare Family.
			boolean usesFF = aProdPref != null && aProdPref.getPricingOption() instanceof FareSelectionGroupingPreference;
			if (usesFF) {
				commandContext.addProdPrefIdsWithFareFamily(aProdPref.getId());
			}
		}
		return commandContext;
	}

	public DecodeCache getDecodeCache() {
		return m_decodeCache;
	}
	public AbstractFilterContext createFilterContext() {
		return new AbstractFilterContext(m_siteContext, m_localToGmtDateService);
	}

	/**
	 * Returns an initialized site settings object.
	 * 
	 * @param siteContext
	 *            the site context.
	 * @return an initialized site settings object.
	 */
	protected abstract FareDrivenSiteSettings getInitializedSiteSettings(SiteContext siteContext);

	public ErrorList getErrorList() {
		return m_errorList;
	}

}
