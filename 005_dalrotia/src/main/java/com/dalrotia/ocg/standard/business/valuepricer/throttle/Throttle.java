package com.dalrotia.ocg.standard.business.valuepricer.throttle;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.log.Log;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class allows to limit the number of call to CS. It is used for VP
 * request.
 * <ul>
 * <li>It is a singleton class.
 * <li>It compare the total number of VP calls to a threshold defined by a
 * site parameter.
 * <li>If the threshold is not reached or is negative, the call is granted,
 * otherwise, it refuses the call.
 * <li>If the call is refused, the call to the CS is canceled.
 * <li><code>endOfCall()</code> method must be called at the end of CS call.
 * </ul>
 */
public class Throttle {
  /**
   * Name of the site parameter that allows to define the maximum number of VP
   * request for one site.
   */
  public static final String THROTTLE_SITE_PARAMETER = "SITE_NB_MAX_VALUE_PRICER";

  /** Error code written in the error log line. */
  private static final int THROTTLE_ERROR_CODE = 5634;

  /** Filename of the log file in case of refusal. */
  private static final String THROTTLE_LOG_FILENAME = ".\\logs\\VPThrottlelog";

  /** Single instance (unique) of the class. */
  private static Throttle m_uniqueInstance = new Throttle();

  /** Number of concurrent VP requests. */
  private int m_currentNumberVPRequest = 0;

  /**
   * Method <code>getInstanceOf()</code> allows to get the single instance of
   * this class available.
   * 
   * @return the reference of the class instance.
   */
  public static Throttle getInstanceOf() {
    // The instance is created when the class loads, so one counter is shared by every caller in
    // the JVM. Each site's threshold is compared against that total, not against a per-site count.
    return m_uniqueInstance;
  }

  /**
   * Increment the number of VP requests by 1. This method is synchronized.
   */
  private synchronized void increment_currentNumberVPRequest() {
    // Both counter updates lock the singleton, so concurrent increments and decrements are not
    // lost.
    m_currentNumberVPRequest++;
  }

  /**
   * Decrement the number of VP requests by 1. This method is synchronized.
   */
  private synchronized void decrement_currentNumberVPRequest() {
    m_currentNumberVPRequest--;
  }

  /**
   * Method used to format the log line error.
   * 
   * @param siteCode site identifying the request.
   * @return the formatted string.
   */
  protected String formatErrorMessage(String siteCode) {
    // hh is a 12-hour clock with no AM/PM marker in the line itself; the file name carries the
    // half-day.
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy hh:mm:ss");
    Date currentTime = new Date();
    String errorMessage = formatter.format(currentTime);
    errorMessage = errorMessage + " " + siteCode + " "
        + THROTTLE_ERROR_CODE;
    return errorMessage;

  }

  /**
   * Method used to create the log file name (one per day and per half-day).
   * 
   * @return name of the file.
   */
  protected String computeFilename() {
    SimpleDateFormat dayFormatter = new SimpleDateFormat("dd");
    SimpleDateFormat monthFormatter = new SimpleDateFormat("MMM");
    // "yya" adds a two-digit year followed by the AM/PM marker, so the name changes twice a day.
    SimpleDateFormat formatter = new SimpleDateFormat("yya");
    Date currentTime = new Date();
    String filename = THROTTLE_LOG_FILENAME;
    filename = filename + dayFormatter.format(currentTime);
    // Only the first three characters of the locale's short month name are kept.
    filename = filename + monthFormatter.format(currentTime).substring(0, 3);
    filename = filename + formatter.format(currentTime);
    return filename;

  }

  /**
   * This method logs the given error message in a dedicated error log file
   * (dedicated for Value Pricer).
   * 
   * @param siteCode code of the site that sent the refused request.
   */
  protected synchronized void logError(String siteCode) {
    // get fileName
    String filename = computeFilename();
    // Failures to open or write the file are reported through Log and are not rethrown.
    try {
      // open file
      FileOutputStream outputStream = new FileOutputStream(filename, true);
      PrintWriter writer = new PrintWriter(outputStream);

      // build message.
      String errorMessage = formatErrorMessage(siteCode);

      // write message
      writer.println(errorMessage);

      // flush
      writer.flush();

      // close writer.
      writer.close();

    }
    catch (Exception e) {
      // Could not store message in the file.
      Log.error(this, "Unable to log error into " + filename, e);

    }
  }

  /**
   * This method verifies whether the current call is allowed. It also verifies
   * that the call may be inserted within the list of concurrent VP call without
   * reaching the overall limit allowed for one site. <br>
   * This method should always be called before the start of the CS call. If the
   * call is authorised, the <code>endOfCall()</code> method should be call at
   * the end of CS call.
   * 
   * @param siteContext informations from the site database.
   * @param errorList list of errors to send to the client.
   * @return whether the call is authorized or not.
   * @throws FareBaseException Exception with the call.
   */
  public boolean isCallAuthorized(SiteContext siteContext, ErrorList errorList)
      throws FareBaseException {

    // The level checks skip building the message strings when that level is off.
    if (Log.getLogLevel(this) <= 10000) {
      Log.debug(m_uniqueInstance, "isCallAuthorized()");
    }
    int nbVPRequest = 0;

    if (siteContext == null) {
      // A null context refuses the call without adding a user message and without counting it, so
      // endOfCall must not follow.
      return false;
    }

    try {
      // get parameter from database. (SITE_NB_MAX_VALUE_PRICER)
      nbVPRequest = siteContext.getIntegerParameter(THROTTLE_SITE_PARAMETER);

      if (Log.getLogLevel(this) <= 20000) {
        Log.info(m_uniqueInstance, "Current number of VP : " + m_currentNumberVPRequest
            + " - Nb Site VP requests : " + nbVPRequest);
      }

      // compare with the threshold (a negative threshold means no limit).
      synchronized (this) {
      if (nbVPRequest > m_currentNumberVPRequest || nbVPRequest < 0) {
        // allows the call
        increment_currentNumberVPRequest();
        // Example: with a threshold of 3 and 2 calls running, 3 > 2 grants the call and the count
        // becomes 3; the next call fails 3 > 3 and is refused. A threshold of 0 refuses every
        // call, and any negative threshold grants every call.
        return true;

      }
      else {
        // Error message, do not send the call.
        String siteCode = siteContext.getSiteId();

        if (Log.getLogLevel(this) <= 30000) {
          // Writes the same line format as the throttle log file, but to the general log.
          Log.debug(m_uniqueInstance, formatErrorMessage(siteCode));

        }

        // A refused call leaves the counter unchanged, so endOfCall must only follow a true
        // result.
        return false;

      }
      }
    }
    catch (Exception throttleException) {
      // The parameter could not be read, so the call is refused with an
      // error message sent to the client.
      ListMessageHandler.addUserMessage(
          ThrottleMessages.THROTTLE_PROCESS_FAILURE, "THROTTLE_PROCESS_FAILURE",
          errorList);
      // Any exception in the block refuses the call, adds THROTTLE_PROCESS_FAILURE to errorList
      // and leaves the counter unchanged.
      return false;
    }
  }

  /**
   * This method should be called at the end of CS call. It decrements the
   * number of concurrent VP call for one site.
   */
  public void endOfCall() {
    Log.debug(m_uniqueInstance, "endOfCall()");

    // defensive check, never go below zero.
    if (m_currentNumberVPRequest > 0) {
      // The guard keeps the counter at zero or above when endOfCall is called more often than
      // calls were granted.
      decrement_currentNumberVPRequest();

    }
  }

  /**
   * Default private constructor.
   */
  private Throttle() {
    m_currentNumberVPRequest = 0;

  }
}
