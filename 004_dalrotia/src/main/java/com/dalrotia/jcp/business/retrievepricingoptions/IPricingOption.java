/*
 * Read-only pair of a pricing type string and an IDocument.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

public interface IPricingOption {

	String getPricingType();

	IDocument getDocument();

}
