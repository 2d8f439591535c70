/*
 * Validates one tag of a data map by presence and declared type. A blank or absent value fails
 * with the no-tag error when the tag is mandatory. Any present value is parsed as an integer,
 * boolean or float according to the type code, and fails with the bad-tag error if it does not
 * parse. The four constructors all delegate to the last one, defaulting mandatory to true and the
 * bad-tag error to the no-tag one.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class RequiredDataCheck extends DataFieldCheck {

   public static final int TYPE_INTEGER = 1;

   public static final int TYPE_STRING = 2;
   
   public static final int TYPE_BOOLEAN = 3;
   
   public static final int TYPE_FLOAT = 4;
   
   private int m_errorNoTag = -1;
   
   private int m_errorBadTag = -1;
   
   /**
    * Holds one of the TYPE_ constants; TYPE_STRING or any unknown code accepts every present
    * value.
    */
   private int m_type = 0;
   
   public RequiredDataCheck(String tag, int klaz, int error) {
       this(tag,true,klaz,error);
   }

   public RequiredDataCheck(String tag, int klaz, int errorNoTag, int errorBadTag) {
       this(tag,true,klaz,errorNoTag,errorBadTag);
   }
   
   public RequiredDataCheck(String tag, boolean mandatory, int klaz, int error) {
       this(tag,mandatory,klaz,error,error);
   }
   
   public RequiredDataCheck(String tag, boolean mandatory, int klaz, int errorNoTag, int errorBadTag) {
       super(tag,mandatory);
       this.m_errorNoTag = errorNoTag;
       this.m_errorBadTag = errorBadTag;
       this.m_type = klaz;
   }
    
   @Override
   public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
       boolean result = true;
       String str = dataMap.getString(this.m_tag);
       if( (str==null || str.trim().length()<1) && this.isMandatory() ) {
           errorList.add(this.m_errorNoTag, this.m_tag);
           result = false;
       }
       else if( str!=null ) {
           switch(m_type) {
           case TYPE_INTEGER:
               result = checkIfInt(str,errorList);
               break;
           case TYPE_STRING:
               break;
           case TYPE_BOOLEAN:
               result = checkIfBool(str,errorList);
               break;
           case TYPE_FLOAT:
               result = checkIfFloat(str,errorList);
               break;
           default:
           }
       }
       if( !result )
           errorList.add(this.m_errorBadTag, this.m_tag);
       return result;
   }

private boolean checkIfBool(String str, ErrorList list) {
	// Only the exact lowercase spellings pass: TRUE gives "true" back and fails, and yes gives
	// "false" and fails.
	return Boolean.valueOf(str).toString().equals(str);
}

private boolean checkIfInt(String str, ErrorList list) {
    try {
        // The value is not trimmed, so " 5" throws and fails.
        Integer.parseInt(str);
    }
    catch(Exception e) {
        list.add(this.m_errorBadTag,this.m_tag);
        return false;
    }
    return true;
}
    
private boolean checkIfFloat(String str, ErrorList list) {
    try {
        Float.parseFloat(str);
    }
    catch(Exception e) {
        list.add(this.m_errorBadTag,this.m_tag);
        return false;
    }
    return true;
}


}
