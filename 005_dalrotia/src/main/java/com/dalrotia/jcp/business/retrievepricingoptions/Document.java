package com.dalrotia.jcp.business.retrievepricingoptions;

/**
 * <h2>
 * Document
 * </h2>
 * 
 * 
 */
public class Document implements IDocument
{
	/** documentNumber */
	private String documentNumber;
	/** type */
	private String type;

	/**
	 * Accessor of attribute documentNumber.
	 */
	public java.lang.String getDocumentNumber()
	{
		return documentNumber;
	}

	/**
	 * Accessor of attribute type.
	 */
	public java.lang.String getType()
	{
		return type;
	}

	/**
	 * Mutator of attribute documentNumber.
	 */
	public void setDocumentNumber(java.lang.String documentNumber)
	{
		// Stored as given, with no check or normalisation. Null is accepted.
		this.documentNumber = documentNumber;
	}

	/**
	 * Mutator of attribute type.
	 */
	public void setType(java.lang.String type)
	{
		// Stored as given, with no check. Null is accepted.
		this.type = type;
	}

}
