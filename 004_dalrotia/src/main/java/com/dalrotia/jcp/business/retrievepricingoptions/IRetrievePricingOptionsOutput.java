/*
 * Read-only result exposing a list of IPricingOption, with no setter.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

import java.util.List;

public interface IRetrievePricingOptionsOutput {

	List<IPricingOption> getListPricingOptions();

}
