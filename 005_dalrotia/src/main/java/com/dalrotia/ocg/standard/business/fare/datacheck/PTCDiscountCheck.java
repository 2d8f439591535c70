package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;

/**
 * This class checks the Discount PTC and the Discount Name
 *
 */
public class PTCDiscountCheck extends DataMapCheck{
   
   /**
    * Constructor<br>
    * 
    * <ul>
    *   <li>adds a PTCDiscountCodeCheck</li>
    *   <li>adds a PTCDiscountNameCheck</li>
    * </ul>
    *
    */
   public PTCDiscountCheck() {
      // The code is format checked by checkCode, while the name check always passes, so NAME is
      // never rejected here.
      addCheck(new PTCDiscountCodeCheck("CODE", false));
      addCheck(new PTCDiscountNameCheck("NAME", false));
   }

}
