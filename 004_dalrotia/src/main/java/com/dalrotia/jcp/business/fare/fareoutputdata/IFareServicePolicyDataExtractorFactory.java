/*
 * Builds an IFareServicePolicyDataExtractor from a DataMap of option input.
 */
package com.dalrotia.jcp.business.fare.fareoutputdata;

import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IFareServicePolicyDataExtractorFactory {
	public IFareServicePolicyDataExtractor getInstance(DataMap optionInput);
}
