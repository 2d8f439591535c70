package com.dalrotia.ocg.standard.business.valuepricer.context;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.CommonContextBuilder;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.valuepricer.factory.ValuePricerDataMapBuilderFactory;

/**
 * For the Value pricer, <br>
 * that contains the context to actually process<br>
 */

public class ValuePricerContextBuilder extends CommonContextBuilder{

	/**
	 * Constructor for ValuePricerContextBuilder.<br>
	 * @param siteContext a site context is a structure expected to do the pricing
	 * @param flowSignature the flow signature
	 */
	public ValuePricerContextBuilder(SiteContext siteContext, FlowSignature flowSignature){
		// Hands the common builder the value pricer data map builder factory singleton and the
		// flow signature, so value pricer contexts are built with that factory.
		super(siteContext,ValuePricerDataMapBuilderFactory.getInstanceOf(),1,flowSignature);
	}
}
