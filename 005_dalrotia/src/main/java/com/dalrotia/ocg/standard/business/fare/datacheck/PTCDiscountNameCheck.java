package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class checks the Discount Name <br>
 * <br>
 * it holds the tag of the field tested
 *
 */
public class PTCDiscountNameCheck extends DataFieldCheck {
   
   public PTCDiscountNameCheck(String tag, boolean mandatory) {
      super(tag, mandatory);      
   }
   
   /**
    * Accepts any value, including a missing one, and never adds an error.
    */
   public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
      return true;
   }

}
