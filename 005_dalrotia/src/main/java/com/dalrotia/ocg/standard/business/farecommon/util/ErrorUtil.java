/*
 * Builds middleware errors from sub error codes and checks whether a list of error maps carries a
 * given user error number, all through static methods with no shared state.
 */
package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class ErrorUtil {

  /**
   * Constructor is private. This class cannot be instantiated.
   */
  private ErrorUtil() {

  }

  /**
   * Creates an error whose user error code is derived from the given sub error code, with the
   * corresponding sub error attached.
   */
  public static com.dalrotia.ocg.standard.business.middleware.error.Error createErrorFromSubError(
      String errorMessage, Integer subErrorData, int requestedSubErrorType) {
    // The sub error code is mapped to its user error code; subErrorData must not be null, as it is
    // unboxed again for the SubError.
    Integer errorIdETV = ListMessageHandler.getUserErrorCode(subErrorData);
    com.dalrotia.ocg.standard.business.middleware.error.Error error =
        new com.dalrotia.ocg.standard.business.middleware.error.Error(errorIdETV.intValue(), errorMessage);
    SubError subError = new SubError(subErrorData.intValue(), requestedSubErrorType);
    error.setSubError(subError);
    return error;
  }
  
  /**
   * Returns true if any map's NUMBER equals userError, false for a null or empty list; maps
   * without NUMBER, or holding null there, are skipped.
   */
  public static boolean isThere(DataList dlError, int userError) {
    boolean found = false;
    if (dlError != null) {
      Iterator<DataMap> itDmError = dlError.iterator();
      while (itDmError.hasNext()) {
        DataMap dmError = itDmError.next();

        if (dmError.isThere("NUMBER")) {
          Integer dmUserError = dmError.getInteger("NUMBER");
          if (dmUserError != null && dmUserError.intValue() == userError) {
            found = true;
          }
        }
      }
    }
    return found;
  }
  
  
}
