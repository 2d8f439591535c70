package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

/** Contains the reference of the items of the dossier. */
public class ExternalRef implements Serializable {

    /**
     * All three fields take part in equals and hashCode, and any of them may be null.
     */
    private String application;
    private String reference;
    private String type;
    
    /**
     * Codes for the type field. equals ignores case, so "mid" matches TYPE_MIDREFERENCE.
     */
    public static final String TYPE_MIDREFERENCE = "MID";
    public static final String TYPE_SYNCSTATES = "SYN";
    public static final String TYPE_CRMCAMPAGNID = "CRM";
    
    /**
     * get application
     * 
     * @return the application
     */
    public String getApplication() {
        return application;
    }

    /**
     * set application name
     * 
     * @param _application
     *            name
     */
    public void setApplication(String _application) {
        this.application = _application;
    }

    /**
     * get reference
     * 
     * @return the reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * set reference
     * 
     * @param _reference
     *            value
     */
    public void setReference(String _reference) {
        this.reference = _reference;
    }

    /**
     * get type
     * 
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * set type
     * 
     * @param _type
     *            value
     */
    public void setType(String _type) {
        this.type = _type;
    }
    
    /**
     * Override method
     */
    public boolean equals(Object obj) {
        boolean bRet = false;
        // A null or non-ExternalRef argument yields false.
        if(obj instanceof ExternalRef) {
            ExternalRef externalRef = (ExternalRef)obj;
            // Each field matches when both sides are null or when they are equal ignoring case.
            // All three must match.
            if( ( (application == null && externalRef.getApplication() == null) ||
                  (application != null && application.equalsIgnoreCase(externalRef.getApplication())))
                && 
                 ( (reference == null && externalRef.getReference() == null) ||
                   (reference != null && reference.equalsIgnoreCase(externalRef.getReference())))  
                && 
                 ( (type == null && externalRef.getType() == null) ||
                   (type != null && type.equalsIgnoreCase(externalRef.getType())))) {
                bRet = true;
            }
        }
        return bRet;
    }
    
    /**
     * Override method
     */
    public int hashCode()
    {
      // A null field adds the text "null". For example, application "A", reference "1" and type
      // "MID" hash as "A1MID" with each character case-folded, matching equals.
      return StringHelper.hashIgnoreCase(application+reference+type);
    }
}
