package com.dalrotia.ocg.standard.business.farecommon.util;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.util.log.FunctionalLogger;

/**
 * FareFunctionalLogger involves specific farecommon entities to do functional logging. It uses
 * the existing FunctionalLogger in its implementation
 */
public class FareFunctionalLogger {

  /**
   * Keeps the same four-field parenthesised shape in the log when no flow signature is known, so
   * log lines stay uniform.
   */
  private static final String FLOW_SIGNATURE_NA = "(N/A, N/A, N/A, N/A)";

  /**
   * Generate a functional log entry based on information provided in the
   * FareFunctionalException
   * 
   * @param originator
   *          the object that is the cause of the generated log
   * @param flowSignature
   *          the associated flow signature with the current request. Can be null.
   * @param fareFunctionalException
   *          the occurred FareFunctionalException object
   */
  public static void logFromException(Object originator, FlowSignature flowSignature,
      FareFunctionalException fareFunctionalException) {

    // The exception and its event log item must be non-null. The module and event case come from
    // the item, while the error id and message come from the exception.
    EventLogItem eventLogItem = fareFunctionalException.getEventLogItem();

    log(originator, flowSignature, eventLogItem.getModule(), eventLogItem.getEventCase(),
        fareFunctionalException.getErrorId(), fareFunctionalException.getMessage());
  }

  /**
   * Creates an actual logmessage out of all the given parameters
   * 
   * @param originator
   *          the object that is the cause of the generated log
   * @param flowSignature
   *          the associated flow signature with the current request. Can be null.
   * @param moduleID
   *          the module ID under which the error message will be logged
   * @param eventCase
   *          the event case that occurred
   * @param eventId
   *          the event ID that occurred
   * @param msg
   *          the message to be logged
   */
  public static void log(Object originator, FlowSignature flowSignature, int moduleID,
      String eventCase, int eventId, String msg) {

    String flowSignatureSuffix;
    if (flowSignature == null) {
      flowSignatureSuffix = FLOW_SIGNATURE_NA;
    }

    else {
      flowSignatureSuffix = flowSignature.toString();
    }

    // The flow signature is folded into the sub-module text. For example, event case "INVALID
    // CONFIG" with no signature gives "INVALID CONFIG (N/A, N/A, N/A, N/A)".
    String subModule = eventCase + " " + flowSignatureSuffix;

    FunctionalLogger.log(originator, moduleID, subModule, eventId, msg);
  }
}
