/*
 * Each getInstance call creates a new FareServicePolicyDataExtractor over the fare output DataMap
 * it is given, and returns it through the IFareServicePolicyDataExtractor interface.
 */
package com.dalrotia.jcp.business.fare.fareoutputdata;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.ocg.standard.business.fare.fareoutputdata.FareServicePolicyDataExtractor;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Factory creating {@link IFareServicePolicyDataExtractor} instances
 * for a given fare output data map
 */
@ServiceBean
public class FareServicePolicyDataExtractorFactory implements IFareServicePolicyDataExtractorFactory {

	@Override
	public IFareServicePolicyDataExtractor getInstance(DataMap dmFareOutput) {
		IFareServicePolicyDataExtractor fareServicePolicyDataExtractorImpl = null;
		// Nothing is cached, so two calls with the same map give two distinct extractors.
		fareServicePolicyDataExtractorImpl = new FareServicePolicyDataExtractor(dmFareOutput);
		return fareServicePolicyDataExtractorImpl;
	}
}
