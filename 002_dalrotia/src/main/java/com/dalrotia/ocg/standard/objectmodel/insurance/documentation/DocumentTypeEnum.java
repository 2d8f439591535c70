package com.dalrotia.ocg.standard.objectmodel.insurance.documentation;

import java.io.Serializable;

/**
 * Maps the document codes to DocumentType values; getDocmentType builds a fresh DocumentType for a
 * known code and returns null for any other code.
 */
public class DocumentTypeEnum implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	public static final String PASSPORT_CODE = "PP";
	public static final String DRIVING_LICENSE_CODE = "DL";
	public static final String NATIONAL_IDENTITY_CARD_CODE = "NI";
	public static final String LOCALLY_DEFINED_ID_CODE = "ID";
	
	/**
	 * Non-static inner class with a private constructor, so instances come only from
	 * getDocmentType, which needs an enclosing DocumentTypeEnum to create them.
	 */
	public final class DocumentType implements Serializable {
		
		private static final long serialVersionUID = 1L;

		private String m_code = null;
		
		private DocumentType(String code) {
			this.m_code = code;
		}
		
		/**
		 * @return the m_code
		 */
		public String getDocumentTypeCode() {
			return m_code;
		}
	}
	
	public static DocumentType getDocmentType(String code){
		DocumentType currentDocumenType = null;
		
		DocumentTypeEnum documentType = new DocumentTypeEnum();
		
		// Matching is case-sensitive and the code must be non-null. Each call returns a new
		// object, and DocumentType does not override equals, so compare results by
		// getDocumentTypeCode.
		if(code.equals(PASSPORT_CODE)){
			currentDocumenType = documentType.new DocumentType(PASSPORT_CODE);
		}else if(code.equals(DRIVING_LICENSE_CODE)){
			currentDocumenType = documentType.new DocumentType(DRIVING_LICENSE_CODE);
		}else if(code.equals(NATIONAL_IDENTITY_CARD_CODE)){
			currentDocumenType = documentType.new DocumentType(NATIONAL_IDENTITY_CARD_CODE);	
		}else if(code.equals(LOCALLY_DEFINED_ID_CODE)){
			currentDocumenType = documentType.new DocumentType(LOCALLY_DEFINED_ID_CODE);	
		}	
		
		return currentDocumenType;
	}
}
