/*
 * Holds the request's IDocument list; only the getter carries the LIST_DOCUMENT input-request tag,
 * the setter none.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

import com.dalrotia.jcp.framework.annotation.InputRequest;

import java.util.List;

public interface IRetrievePricingOptionInput {

	void setListDocument (List<IDocument> docList);
	
	@InputRequest(tag="LIST_DOCUMENT")
	List<IDocument> getListDocument ();
	
}
