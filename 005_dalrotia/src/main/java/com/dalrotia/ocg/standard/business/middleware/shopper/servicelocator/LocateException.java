/*
 * Exception for a failed component lookup; the message joins name, connector ID and detail, so
 * name X, connector C and detail D give "...component 'X' for connector ID 'C': D".
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.servicelocator;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class LocateException extends BaseException { 

   private static final long serialVersionUID = -442052620095756442L;
   
   public LocateException(String connectorID, String bcName, String message, Throwable cause) {
      super("The Shopper framework is unable to locate the business component '" + bcName + "' for connector ID '" + connectorID + "': " + message, cause);
   }

}
