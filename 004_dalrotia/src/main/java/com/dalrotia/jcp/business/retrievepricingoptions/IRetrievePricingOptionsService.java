/*
 * Service contract that takes object-model Document entries rather than IDocument and returns
 * PricingCommandAndOption entries, failing through FailFastException or any subclass of it.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;
import com.dalrotia.ocg.objectmodel.common.traveller.Document;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;

import java.util.List;

public interface IRetrievePricingOptionsService{

	List<PricingCommandAndOption> retrievePricingOptions(List<Document> listDocuments)
			throws FailFastException;

}
