package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * A miscellaneous document identified by its type and number.
 */
public class MiscellaneousDocument extends Document {

	private static final long serialVersionUID = -3726075891982450631L;

	/**
	 * Constructor
	 * 
	 * @param documentType
	 *            the document type
	 * @param documentNumber
	 *            the document number
	 */
	public MiscellaneousDocument(final String documentType, final String documentNumber) {
		// Enum.valueOf needs the exact constant name and is case-sensitive. An unknown name throws
		// IllegalArgumentException and null throws NullPointerException.
		setDocumentType(Enum.valueOf(DocumentTypeEnum.class, documentType));
		setDocumentNumber(documentNumber);
	}
}
