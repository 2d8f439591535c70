/*
 * Holds one travel document as fourteen independent String properties, each with a plain setter
 * and getter. There are no defaults, no validation and no cross-field checks. Expiry, issue and
 * birth dates are kept as text in whatever form the caller supplies, while
 * WFARETRAVELLERINFORMATIONType keeps the traveller's date of birth as a java.util.Date. Instances
 * are filled field by field and then passed around whole, for example as elements of a traveller's
 * travel document list.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

public class WFARETRAVELDOCUMENTType {

    /**
     * Every field starts as null and stays null until its setter runs, so any getter can return
     * null.
     */
    private String TRAVELDOCUMENTID;
	    
    private String DOCUMENTTYPE;
    
    private String DOCUMENTNUMBER;
    
    private String ISSUINGCOUNTRY;
    
    /**
     * Kept as free text and never parsed here, so no date format or ordering against ISSUEDATE is
     * enforced.
     */
    private String EXPIRYDATE;
    
    private String FIRSTNAME;
    
    private String LASTNAME;
    
    private String NATIONALITY;
    
    private String DATEOFBIRTH;
    
    private String GENDER;
    
    private String PLACEOFBIRTH;
    
    private String PLACEOFISSUING;
    
    private String ISSUEDATE;
    
    private String APPLICABLECOUNTRY;

    /**
     * Each setter overwrites its field with the given reference, null included, so only the value
     * from the last call is kept.
     */
    public void setTRAVELDOCUMENTID(final String pValue){
    	TRAVELDOCUMENTID = pValue;
    }

    public void setDOCUMENTTYPE(final String pValue){
    	DOCUMENTTYPE = pValue;
    }

    public void setDOCUMENTNUMBER(final String pValue){
    	DOCUMENTNUMBER = pValue;
    }

    public void setISSUINGCOUNTRY(final String pValue){
    	ISSUINGCOUNTRY = pValue;
    }

    public void setEXPIRYDATE(final String pValue){
    	EXPIRYDATE = pValue;
    }

    public void setFIRSTNAME(final String pValue){
    	FIRSTNAME = pValue;
    }

    public void setLASTNAME(final String pValue){
    	LASTNAME = pValue;
    }

    public void setNATIONALITY(final String pValue){
    	NATIONALITY = pValue;
    }

    public void setDATEOFBIRTH(final String pValue){
    	DATEOFBIRTH = pValue;
    }

    public void setGENDER(final String pValue){
    	GENDER = pValue;
    }

    public void setPLACEOFBIRTH(final String pValue){
    	PLACEOFBIRTH = pValue;
    }

    public void setPLACEOFISSUING(final String pValue){
    	PLACEOFISSUING = pValue;
    }

    public void setISSUEDATE(final String pValue){
    	ISSUEDATE = pValue;
    }

    public void setAPPLICABLECOUNTRY(final String pValue){
    	APPLICABLECOUNTRY = pValue;
    }

    public String getTRAVELDOCUMENTID(){
    	return  TRAVELDOCUMENTID;
    }

    public String getDOCUMENTTYPE(){
    	return  DOCUMENTTYPE;
    }

    public String getDOCUMENTNUMBER(){
    	return  DOCUMENTNUMBER;
    }

    public String getISSUINGCOUNTRY(){
    	return  ISSUINGCOUNTRY;
    }

    public String getEXPIRYDATE(){
    	return  EXPIRYDATE;
    }

    public String getFIRSTNAME(){
    	return  FIRSTNAME;
    }

    public String getLASTNAME(){
    	return  LASTNAME;
    }

    public String getNATIONALITY(){
    	return  NATIONALITY;
    }

    public String getDATEOFBIRTH(){
    	return  DATEOFBIRTH;
    }

    public String getGENDER(){
    	return  GENDER;
    }

    public String getPLACEOFBIRTH(){
    	return  PLACEOFBIRTH;
    }

    public String getPLACEOFISSUING(){
    	return  PLACEOFISSUING;
    }

    public String getISSUEDATE(){
    	return  ISSUEDATE;
    }

    public String getAPPLICABLECOUNTRY(){
    	return  APPLICABLECOUNTRY;
    }


}
