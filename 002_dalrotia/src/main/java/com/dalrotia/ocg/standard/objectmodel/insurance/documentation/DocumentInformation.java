package com.dalrotia.ocg.standard.objectmodel.insurance.documentation;

import java.io.Serializable;

public class DocumentInformation implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private DocumentTypeEnum.DocumentType m_type;
	
	private String m_number;

	/**
	 * @param documentNumberToSet
	 * @param documentTypeToSet
	 */
	public DocumentInformation(String documentNumberToSet, DocumentTypeEnum.DocumentType documentTypeToSet) {
		this.m_number = documentNumberToSet;
		this.m_type = documentTypeToSet;
	}
	
	/**
	 * @param documentTypeToSet the documentTypeToSet to set
	 */
	public void setType(DocumentTypeEnum.DocumentType documentTypeToSet) {
		this.m_type = documentTypeToSet;
	}

	/**
	 * @param documentNumberToSet the documentNumberToSet to set
	 */
	public void setNumber(String documentNumberToSet) {
		this.m_number = documentNumberToSet;
	}

	/**
	 * @return the document type
	 */
	public DocumentTypeEnum.DocumentType getType() {
		return m_type;
	}

	/**
	 * @return the document number
	 */
	public String getNumber() {
		return m_number;
	}
}
