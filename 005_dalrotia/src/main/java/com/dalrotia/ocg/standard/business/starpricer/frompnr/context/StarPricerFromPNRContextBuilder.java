package com.dalrotia.ocg.standard.business.starpricer.frompnr.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.standard.business.faredriven.context.TravellerSpecificationBuilder;
import com.dalrotia.ocg.standard.business.faredriven.input.AbstractFareDrivenUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.starpricer.context.StarPricerContextBuilder;
import com.dalrotia.ocg.standard.business.starpricer.frompnr.input.StarPricerFromPNRUpdateServiceContext;

/**
 * A StarPricerFromPNR context has several elements that need to be initialized before the
 * processing of business logic could begin, this class is responsible for that part of
 * initialization that should be common to every instance of the process.
 *
 * @see StarPricerContextBuilder
 */
public class StarPricerFromPNRContextBuilder extends StarPricerContextBuilder {
	
	/**
	 * @param siteContext The SiteContext of the request.
	 * @param errorList The ErrorList for all validation errors.
	 */
	public StarPricerFromPNRContextBuilder( SiteContext siteContext, ErrorList errorList ) {
		// Uses the protected parent constructor so that both the flavor and the traveller
		// specification builder carry FLAVOR_STARPRICER_FROM_PNR rather than the plain StarPricer
		// flavor.
		super( siteContext, errorList,
				MasterPricerFlavorEnum.FLAVOR_STARPRICER_FROM_PNR,
				new TravellerSpecificationBuilder(MasterPricerFlavorEnum.FLAVOR_STARPRICER_FROM_PNR));
	}

	/**
	 * See javadoc of super.
	 *
	 * @see AbstractFareDrivenUpdateServiceContext
	 */
	public AbstractFareDrivenUpdateServiceContext createUpdateServiceContext() {
		// Takes the same arguments as the parent. The FromPNR update context differs only in
		// leaving the journey origin uninitialized.
		return new StarPricerFromPNRUpdateServiceContext(m_decodeCache, m_siteContext, m_settings,
														m_localToGmtDateService, m_errorList );
	}	
}
