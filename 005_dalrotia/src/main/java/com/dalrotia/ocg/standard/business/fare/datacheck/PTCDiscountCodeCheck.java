package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class checks the value of Discount PTC Code<br>
 * <br>
 * Class defines the parameter [Integer]m_errorInvalidPTC  the error to be set when the error is asserted 
 *
 */
public class PTCDiscountCodeCheck extends DataFieldCheck {

   /**
    * Default error. A null errorInvalidPTC in the constructor keeps it.
    */
   private Integer m_errorInvalidPTC = FareMessages.ERROR_INVALID_DISCOUNT_PTC;
   
   public PTCDiscountCodeCheck(String tag, boolean mandatory) {
      super(tag, mandatory);
      
   }
   
   public PTCDiscountCodeCheck(String tag, boolean mandatory, Integer errorInvalidPTC) {
      this(tag, mandatory);
      if (errorInvalidPTC != null) {
         m_errorInvalidPTC = errorInvalidPTC;
      }
   }
   
   public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
      String code = dataMap.getString(m_tag);
      return checkCode(m_errorInvalidPTC, errorList, code);

   }

   /**
    * Check the validity of a PTC code.<br>
    * 
    * <ul>
    * <li> Null Check, to check mandatory data</li>
    * <li> Length Check, to check the length</li>
    * <li> Character set Check, to check the vality of set of alphanum</li>
    * </ul>
    * 
    * @param errorInvalidPTC 
    * @param errorList the error list
    * @param code the code to check
    * @return return true if the code is valid
    */
   public static  boolean checkCode( Integer errorInvalidPTC, ErrorList errorList, String code){
      // A null code reports one message and stops. Any other code runs both checks, so both
      // messages can be added.
      if (code == null) {
         ListMessageHandler.addUserMessage(errorInvalidPTC,
                                   "PTCDiscountCodeCheck : Discount PTC Code null", errorList);
         return false;
      }

      boolean lengthCheck = false;
      // Valid lengths are 2 to 6 characters inclusive.
      if ((code.length() <= 6) && (code.length() >= 2)) {
         lengthCheck = true;
      } else {
         ListMessageHandler.addUserMessage(errorInvalidPTC,
                                   "PTCDiscountCodeCheck: Discount PTC Code too short or too long", errorList);
      }

      boolean characterCheck = false;
      // The first character must be an ASCII letter, followed by at least one ASCII letter or
      // digit. Examples: A1 passes; 1A fails characters; A fails both, giving two messages;
      // ABCDEFG fails length only.
      if (code.matches("\\p{Alpha}\\p{Alnum}\\p{Alnum}*") ) {
         characterCheck = true;
      }
      else
      {
    	  ListMessageHandler.addUserMessage(errorInvalidPTC,
                  "PTCDiscountCodeCheck: Discount PTC Code contains wrong characters. PTC = " + code, errorList);

      }

      return (lengthCheck && characterCheck);
   }

}
