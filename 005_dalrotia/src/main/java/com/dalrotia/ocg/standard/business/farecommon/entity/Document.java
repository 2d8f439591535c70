package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.List;

/**
 * <code>Document</code> is an Entity regarding identification documents (such as a passport) of a <code>Traveller</code>.
 *
 */
public class Document extends Entity {

    /**
     * the Document's type
     */
    private String m_documentType = null;

    /**
     * the Document's number
     */
	private String m_documentNumber = null;

    /**
     * the link to a <code>Traveller</code> (directed association)
     */
    private Traveller m_traveller = null;

    /**
     * Reference on the Segments using this Document's description.
     */
    private List<Segment> m_listSegment;

    /**
     * Setter for the DocumentType property
     * @param docType documentType of Document
     * @deprecated use {@link #setDocumentType(DocumentTypeEnum)}
     */
    @Deprecated
    public void setDocumentType (final String docType) {
        this.m_documentType = docType;
    }
    
    public void setDocumentType (final DocumentTypeEnum docType) {
    	// Keeps only the enum's type string, in the same field as the String setter; a null enum
    	// throws NullPointerException.
    	this.m_documentType = docType.getType();
    }

    /**
     * Setter for the DocumentNumber property
     * @param docNumber documentNumber of Document
     */
    public void setDocumentNumber (final String docNumber) {
        this.m_documentNumber = docNumber;
    }

    /**
     * Setter for the Traveller property
     * @param traveller the traveller of this Document
     */
    public void setDocumentTraveller (final Traveller traveller) {
        this.m_traveller = traveller;
    }

    /**
     * Setter for the Segment property
     * @param segments the segments of this Document
     */
    public void setDocumentSegments (final List<Segment> segments) {
        // Stores the given list itself, so the caller's later changes show here.
        this.m_listSegment = segments;
    }

    // ////////////////////////
    // GETTERS
    // ///////////////////////
    /**
     * Getter for the DocumentType property
     * @return docType documentType of Document
     */
    public String getDocumentType () {
        return this.m_documentType;
    }

    /**
     * Getter for the DocumentNumber property
     * @return docNumber documentNumber of Document
     */
    public String getDocumentNumber () {
        return this.m_documentNumber;
    }

    /**
     * Getter for the PassengerReference property
     * @return Passenger Tatoo of Document
     */
    public String getDocumentPassengerReferenceTatoo () { 
    	// null when there is no traveller or its number is negative; 3 gives "3".
    	int passengerTattooNumber = -1;
    	if(m_traveller != null){
    		passengerTattooNumber = m_traveller.getPassengerTatooReferenceNumber();
    	} 
    	
    	if(passengerTattooNumber >= 0){
    		return Integer.toString(passengerTattooNumber);
    	}else{
    		return null;
    	}
    }

    

    /**
     * Getter for the Passenger property
     * @return Passenger Tatoo of Document
     */
    public String getDocumentPassengerTatoo () {
    	// Same rule as above, but on the traveller's reference number, not its passenger tatoo
    	// reference number.
    	int referenceNumber = -1;
    	if(m_traveller != null){
    		referenceNumber = m_traveller.getReferenceNumber();
    	} 
    	
    	if(referenceNumber >= 0){
    		return Integer.toString(referenceNumber);
    	}else{
    		return null;
    	}
    }

	/**
	 * Getter for the PassengerType property
	 * @return Passenger Type of Document
	 */
	public String getDocumentPassengerType () 
	{ 
		String atcPassengerType = null;
		String passengerType = null;
		
		if(m_traveller != null){
			passengerType = m_traveller.getType();
    	}
		
		// Only the exact type "INF" maps to INF; any other type, a null type or no traveller gives
		// PAX.
		if("INF".equals(passengerType)){
			atcPassengerType = "INF";
		}else{
			atcPassengerType = "PAX";
		}
		
		return atcPassengerType;
	}

	/**
	 * Gets the traveller
	 * @return T'he traveller
	 */
	public Traveller getTraveller() {
		return m_traveller;
	}
    
    /**
     * Getter for the Segment property
     * @return segments of traveller
     */
    public List<Segment> getDocumentSegments () {
        return this.m_listSegment;
    }

}
