/*
 * Declares a document as a type and a number; only the getters carry input-request tags.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

import com.dalrotia.jcp.framework.annotation.InputRequest;

public interface IDocument {
	@InputRequest(tag="TYPE")
	String getType();

	void setType(String type);

	@InputRequest(tag="DOCUMENT_NUMBER")
	String getDocumentNumber();

	void setDocumentNumber(String documentNumber);
}
