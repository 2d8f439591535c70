package com.dalrotia.jcp.business.retrievepricingoptions;

import java.util.List;

/**
 * <h2>
 * RetrievePricingOptionInput
 * </h2>
 * 
 * 
 */
public class RetrievePricingOptionInput implements IRetrievePricingOptionInput
{
	/**
	 * the document list
	 */
	public List<IDocument> listDocument;

	/**
	 * Accessor of attribute listDocument.
	 */
	public java.util.List<IDocument> getListDocument()
	{
		return listDocument;
	}

	/**
	 * Mutator of attribute listDocument.
	 */
	public void setListDocument(java.util.List<IDocument> listDocument)
	{
		// The list reference itself is kept, so later changes made by the caller show through
		// getListDocument.
		this.listDocument = listDocument;
	}

}
