/*
 * Models one traveller of a fare booking: a title, names, a date of birth and a checked bag count,
 * plus four lists of nested records for contact points, travel documents, addresses and APIS
 * entries. Each list is a raw ArrayList that stays null until the first add or set call. It is
 * exposed only as a freshly built typed array, so no getter hands out the stored list itself. The
 * nested LISTADDRESS and LISTAPIS classes repeat the same lazy list pattern for their string id
 * lists. Elements are kept by reference, so later changes to an added record show through in later
 * getter results.
 */
package com.dalrotia.cdp.adapters.objectmodel.webfare;

import java.util.ArrayList;
import java.util.Date;

public class WFARETRAVELLERINFORMATIONType {

    /**
     * A code and name pair. Both fields start as null and are set independently.
     */
    public static class TRAVELLERTYPE {
        private String CODE;
        
        private String NAME;
    	public void setCODE(final String pValue){
    		CODE= pValue;
    	}
        public void  setNAME(final String pValue){
        	NAME = pValue;
        }
    	public String getCODE(){
    		return CODE;
    	}
        public String getNAME(){
        	return NAME;
        }
    }

    /**
     * The field has the same name as the nested class. Java reads TRAVELLERTYPE as the class in
     * type positions and as this field in expressions, so the setter and getter compile as
     * written.
     */
    private TRAVELLERTYPE TRAVELLERTYPE;
    private String TITLE;
    private String LASTNAME;
    private String FIRSTNAME;
    /**
     * The Date reference is stored and returned as given, so a caller that changes the Date it
     * passed in or got back also changes this traveller's value.
     */
    private Date DATEOFBIRTH;
    /**
     * A code and name pair that is stored as an element of the LISTCONTACTPOINT list field below.
     */
    public static class LISTCONTACTPOINT {
        private String CODE;
        private String NAME;
    	public void setCODE(final String pValue){
    		CODE= pValue;
    	}
        public void  setNAME(final String pValue){
        	NAME = pValue;
        }
    	public String getCODE(){
    		return CODE;
    	}
        public String getNAME(){
        	return NAME;
        }
    }
    /**
     * Raw list of LISTCONTACTPOINT elements. Null means it was never set, and
     * getLISTCONTACTPOINT() then returns null rather than an empty array.
     */
    private ArrayList LISTCONTACTPOINT;
    /**
     * Boxed, so an unset count stays null and can be told apart from zero.
     */
    private Integer CHECKEDBAGS;
    /**
     * Raw list of WFARETRAVELDOCUMENTType elements. It is filled only through
     * addLISTTRAVELDOCUMENT or setLISTTRAVELDOCUMENT, which keeps the casts in
     * getLISTTRAVELDOCUMENT() valid.
     */
    private ArrayList LISTTRAVELDOCUMENT;
    
    public static class LISTADDRESS {
        /**
         * Raw list of address id strings. It stays null until addADDRESSID or setADDRESSID runs.
         */
        private ArrayList ADDRESSID;
        /**
         * Creates the list on first use and then appends, so duplicates and null ids are kept in
         * call order. For example, adding "A" twice gives a two-element array from getADDRESSID().
         */
        public void addADDRESSID(final String ADDRESSIDElem){
        	    if (ADDRESSID==null){
        	    	ADDRESSID = new ArrayList();
        	    }
        	    ADDRESSID.add(ADDRESSIDElem);
        }
    	/**
    	 * A null array resets the list to null. Otherwise the elements are copied into a new list,
    	 * so later changes to the caller's array have no effect here, and an empty array gives an
    	 * empty, non-null list.
    	 */
    	public void setADDRESSID(final String[] ADDRESSID){
            if ((ADDRESSID==null)){
            	this.ADDRESSID=null;
            }else{
            	this.ADDRESSID = new ArrayList();
            	for (int i=0;i<ADDRESSID.length;i++){
            		this.ADDRESSID.add(ADDRESSID[i]);
            	}
            }
    	}
        public void  setADDRESSTYPE(final String pValue){
        	ADDRESSTYPE = pValue;
        }
        public void  setADDRESSINFORMATION(final WFAREADDRESSINFORMATIONType pValue){
        	ADDRESSINFORMATION = pValue;
        }
        private String ADDRESSTYPE;
        private WFAREADDRESSINFORMATIONType ADDRESSINFORMATION;
        /**
         * Builds a new String array on every call. The result is null if the list was never set,
         * has length zero for an empty list, and otherwise holds the ids in insertion order.
         */
        public String[] getADDRESSID(){
           if (ADDRESSID==null){
               return null;
           }
           String[] resTab = new String[ADDRESSID.size()];
           for (int i=0;i<ADDRESSID.size();i++){
               resTab[i]=(String)ADDRESSID.get(i);
           }
           return resTab;
        }
        public String[] getADDRESSID(final boolean canBeNull){
            if (!canBeNull){
                   ADDRESSID = new ArrayList();
            }
            return this.getADDRESSID();
        }
        public String getADDRESSTYPE(){
        	return ADDRESSTYPE;
        }
        public WFAREADDRESSINFORMATIONType getADDRESSINFORMATION(){
        	return ADDRESSINFORMATION;
        }
    }

    private ArrayList LISTADDRESS;
    
    public static class LISTAPIS {
        /**
         * ELEMENTID and the two id lists are independent. Nothing here checks that the listed ids
         * match any document or address stored elsewhere.
         */
        private String ELEMENTID;
        /**
         * Document ids are held as plain strings, not as WFARETRAVELDOCUMENTType references. The
         * list is null until the first add or set.
         */
        private ArrayList LISTTRAVELDOCUMENTID;
        public void addLISTTRAVELDOCUMENTID(final String LISTTRAVELDOCUMENTIDElem){
        	    if (LISTTRAVELDOCUMENTID==null){
        	    	LISTTRAVELDOCUMENTID = new ArrayList();
        	    }
        	    LISTTRAVELDOCUMENTID.add(LISTTRAVELDOCUMENTIDElem);
        }
    	/**
    	 * Follows the same rules as setADDRESSID: null resets the list to null, and an array is
    	 * copied element by element into a fresh list.
    	 */
    	public void setLISTTRAVELDOCUMENTID(final String[] LISTTRAVELDOCUMENTID){
            if ((LISTTRAVELDOCUMENTID==null)){
            	this.LISTTRAVELDOCUMENTID=null;
            }else{
            	this.LISTTRAVELDOCUMENTID = new ArrayList();
            	for (int i=0;i<LISTTRAVELDOCUMENTID.length;i++){
            		this.LISTTRAVELDOCUMENTID.add(LISTTRAVELDOCUMENTID[i]);
            	}
            }
    	}
        private ArrayList LISTADDRESSID;
        public void addLISTADDRESSID(final String LISTADDRESSIDElem){
    	    if (LISTADDRESSID==null){
    	    	LISTADDRESSID = new ArrayList();
    	    }
    	    LISTADDRESSID.add(LISTADDRESSIDElem);
        }
    	public void setLISTADDRESSID(final String[] LISTADDRESSID){
            if ((LISTADDRESSID==null)){
            	this.LISTADDRESSID=null;
            }else{
            	this.LISTADDRESSID = new ArrayList();
            	for (int i=0;i<LISTADDRESSID.length;i++){
            		this.LISTADDRESSID.add(LISTADDRESSID[i]);
            	}
            }
    	}
    	public void setELEMENTID(final String pValue){
    		ELEMENTID= pValue;
    	}
        public String getELEMENTID(){
        	return ELEMENTID;
        }
        /**
         * Returns a fresh array on each call, so editing the result does not change the stored
         * ids. Returns null if the list was never created.
         */
        public String[] getLISTTRAVELDOCUMENTID(){
           if (LISTTRAVELDOCUMENTID==null){
               return null;
           }
           String[] resTab = new String[LISTTRAVELDOCUMENTID.size()];
           for (int i=0;i<LISTTRAVELDOCUMENTID.size();i++){
               resTab[i]=(String)LISTTRAVELDOCUMENTID.get(i);
           }
           return resTab;
        }
        public String[] getLISTTRAVELDOCUMENTID(final boolean canBeNull){
            if (!canBeNull){
                   LISTTRAVELDOCUMENTID = new ArrayList();
            }
            return this.getLISTTRAVELDOCUMENTID();
        }
        public String[] getLISTADDRESSID(){
            if (LISTADDRESSID==null){
                return null;
            }
            String[] resTab = new String[LISTADDRESSID.size()];
            for (int i=0;i<LISTADDRESSID.size();i++){
               resTab[i]=(String)LISTADDRESSID.get(i);
            }
            return resTab;
         }
         public String[] getLISTADDRESSID(final boolean canBeNull){
             if (!canBeNull){
                    LISTADDRESSID = new ArrayList();
             }
             return this.getLISTADDRESSID();
         }
    }

    private ArrayList LISTAPIS;
    public void setTRAVELLERTYPE(final TRAVELLERTYPE pValue){
    	TRAVELLERTYPE = pValue;
    }
    public void setTITLE(final String pValue){
    	TITLE = pValue;
    }
    public void setLASTNAME(final String pValue){
    	LASTNAME = pValue;
    }
    public void setFIRSTNAME(final String pValue){
    	FIRSTNAME = pValue;
    }
    public void setDATEOFBIRTH(final Date pValue){
    	DATEOFBIRTH = pValue;
    }
    /**
     * The list is created on the first add. A later setLISTCONTACTPOINT replaces everything added
     * before it.
     */
    public void addLISTCONTACTPOINT (final  LISTCONTACTPOINT LISTCONTACTPOINTElem){
  	    if (LISTCONTACTPOINT==null){
  	    	LISTCONTACTPOINT = new ArrayList();
  	    }
  	    LISTCONTACTPOINT.add(LISTCONTACTPOINTElem);
    }
  	/**
  	 * Copies the array's references into a new list. Null elements inside the array are stored as
  	 * they are, and a null array resets the list to null.
  	 */
  	public void setLISTCONTACTPOINT(final  LISTCONTACTPOINT[] values){
          if ((values==null)){
          	this.LISTCONTACTPOINT=null;
          }else{
          	this.LISTCONTACTPOINT = new ArrayList();
          	for (int i=0;i<values.length;i++){
          		this.LISTCONTACTPOINT.add(values[i]);
          	}
          }
  	}    
    public void setCHECKEDBAGS(final Integer pValue){
    	CHECKEDBAGS = pValue;
    }
    public void addLISTTRAVELDOCUMENT (final  WFARETRAVELDOCUMENTType LISTTRAVELDOCUMENTElem){
  	    if (LISTTRAVELDOCUMENT==null){
  	    	LISTTRAVELDOCUMENT = new ArrayList();
  	    }
  	    LISTTRAVELDOCUMENT.add(LISTTRAVELDOCUMENTElem);
    }
    /**
     * The parameter shadows the field, so this.LISTTRAVELDOCUMENT is needed to reach the stored
     * list; without it, the assignments would target the parameter.
     */
    public void setLISTTRAVELDOCUMENT(final  WFARETRAVELDOCUMENTType[] LISTTRAVELDOCUMENT){
        if ((LISTTRAVELDOCUMENT==null)){
        	this.LISTTRAVELDOCUMENT=null;
        }else{
        	this.LISTTRAVELDOCUMENT = new ArrayList();
        	for (int i=0;i<LISTTRAVELDOCUMENT.length;i++){
        		this.LISTTRAVELDOCUMENT.add(LISTTRAVELDOCUMENT[i]);
        	}
        }
	}
	public void addLISTADDRESS (final  LISTADDRESS LISTADDRESSElem){
	    if (LISTADDRESS==null){
	    	LISTADDRESS = new ArrayList();
	    }
	    LISTADDRESS.add(LISTADDRESSElem);
	}
	public void setLISTADDRESS(final  LISTADDRESS[] values){
	    if ((values==null)){
	    	this.LISTADDRESS=null;
	    }else{
	    	this.LISTADDRESS = new ArrayList();
	    	for (int i=0;i<values.length;i++){
	    		this.LISTADDRESS.add(values[i]);
	    	}
	    }
	}
	public void addLISTAPIS (final  LISTAPIS LISTAPISElem){
  	    if (LISTAPIS==null){
  	    	LISTAPIS= new ArrayList();
  	    }
  	    LISTAPIS.add(LISTAPISElem);
	}
    public void setLISTAPIS(final  LISTAPIS[] values){
        if ((values==null)){
        	this.LISTAPIS=null;
        }else{
        	this.LISTAPIS = new ArrayList();
        	for (int i=0;i<values.length;i++){
        		this.LISTAPIS.add(values[i]);
        	}
        }
	}
	public TRAVELLERTYPE getTRAVELLERTYPE(){
		return TRAVELLERTYPE;
	}
    public String getTITLE(){
    	return TITLE;
    }
    public String getLASTNAME(){
    	return LASTNAME;
    }
    public String getFIRSTNAME(){
    	return FIRSTNAME;
    }
    public Date getDATEOFBIRTH(){
    	return DATEOFBIRTH;
    }
    public LISTCONTACTPOINT[] getLISTCONTACTPOINT(){
        if (LISTCONTACTPOINT==null){
            return null;
        }
        // Each element is cast back from the raw list. The cast succeeds because only the typed
        // add and set methods put elements into this list.
        LISTCONTACTPOINT[] resTab = new LISTCONTACTPOINT[LISTCONTACTPOINT.size()];
        for (int i=0;i<LISTCONTACTPOINT.size();i++){
            resTab[i]=(LISTCONTACTPOINT)LISTCONTACTPOINT.get(i);
        }
        return resTab;
    }
    public LISTCONTACTPOINT[] getLISTCONTACTPOINT(final boolean canBeNull){
        if (!canBeNull){
               LISTCONTACTPOINT = new ArrayList();
        }
        return this.getLISTCONTACTPOINT();
    } 
    public Integer getCHECKEDBAGS(){
    	return CHECKEDBAGS;
    }
    public WFARETRAVELDOCUMENTType[] getLISTTRAVELDOCUMENT(){
        if (LISTTRAVELDOCUMENT==null){
            return null;
        }
        WFARETRAVELDOCUMENTType[] resTab = new WFARETRAVELDOCUMENTType[LISTTRAVELDOCUMENT.size()];
        for (int i=0;i<LISTTRAVELDOCUMENT.size();i++){
            resTab[i]=(WFARETRAVELDOCUMENTType)LISTTRAVELDOCUMENT.get(i);
        }
        return resTab;
    }
    public WFARETRAVELDOCUMENTType[] getLISTTRAVELDOCUMENT(final boolean canBeNull){
        if (!canBeNull){
               LISTTRAVELDOCUMENT = new ArrayList();
        }
        return this.getLISTTRAVELDOCUMENT();
    }
    public LISTADDRESS[] getLISTADDRESS(){
        if (LISTADDRESS==null){
            return null;
        }
        LISTADDRESS[] resTab = new LISTADDRESS[LISTADDRESS.size()];
        for (int i=0;i<LISTADDRESS.size();i++){
            resTab[i]=(LISTADDRESS)LISTADDRESS.get(i);
        }
        return resTab;
    }
    public LISTADDRESS[] getLISTADDRESS(final boolean canBeNull){
        if (!canBeNull){
               LISTADDRESS = new ArrayList();
        }
        return this.getLISTADDRESS();
    }
    /**
     * Same copy-out pattern as the other list getters: null when unset, otherwise a new array of
     * the stored references in insertion order.
     */
    public LISTAPIS[] getLISTAPIS(){
        if (LISTAPIS==null){
            return null;
        }
        LISTAPIS[] resTab = new LISTAPIS[LISTAPIS.size()];
        for (int i=0;i<LISTAPIS.size();i++){
            resTab[i]=(LISTAPIS)LISTAPIS.get(i);
        }
        return resTab;
    }
    public LISTAPIS[] getLISTAPIS(final boolean canBeNull){
        if (!canBeNull){
               LISTAPIS = new ArrayList();
        }
        return this.getLISTAPIS();
    }
   

}
