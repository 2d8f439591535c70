/*
 * Fillable request carrying a list of expanded parameters that override pricing options.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import java.util.List;

public interface PricingOptionsOverrideRequest extends FillableRequest {
	List<ExpandedParameterRequest> getExpandedParameters();

}
