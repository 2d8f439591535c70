package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.ocg.standard.business.middleware.error.Error;
import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.util.exceptions.BaseException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * Base exception class for all the exceptions thrown by the TravelShopper component.
 */
public class TravelShopperException extends BaseException {

    private static final long serialVersionUID = -1902317220318623515L;

    /** 
     * Instaciates a <code>TravelShopperException</code> with a custom message.
     * 
     * @param message The message of the exception.
     */
    public TravelShopperException(final String message) {
        super(message);
    }

    /** 
     * Instaciates a <code>TravelShopperException</code> with a custom message
     * and a first exception that caused the current one.
     * 
     * @param message The message of the exception.
     * @param ex The caught exception.
     */
    public TravelShopperException(final String message, final Throwable ex) {
        super(message, ex);
    }

    /** 
     * Instaciates a <code>TravelShopperException</code> with a first
     * exception that caused the current one.
     * 
     * @param ex The caught exception.
     */
    public TravelShopperException(final Throwable ex) {
        // Gives cause-only exceptions a fixed generic message.
        this("An unexpected error occured during the TravelShopper process.", ex);
    }

    /**
     * Maps the <code>TravelShopperException</code> on an object model instance.
     */
    public Error map() {
        // The error number comes from getErrorNumber, so subclass overrides decide the code. The
        // parameter map is always empty.
        Error error = new Error(getErrorNumber(), getErrorSeverity(), 
            _getParamDataMap(), _getErrorFields());
        if (TravelShopperLog.isDebugEnabled()) {
            TravelShopperLog.debug("Exception mapped:\r\n" + getDebugInformation());
        }
        // Functional logging runs on every call, so mapping the same exception twice logs it
        // twice.
        FunctionalLogger.log(this, 23, 
            "TravelShopperException", -1, getFunctionalInformation());
        return error;
    }

    /**
     * Maps the <code>TravelShopperException</code> on an object model instance.
     */
    public Error map(int errorNumber) {
        // Replaces only the error number. Severity, fields and logging match map().
        Error error = new Error(errorNumber, getErrorSeverity(), 
            _getParamDataMap(), _getErrorFields());
        if (TravelShopperLog.isDebugEnabled()) {
            TravelShopperLog.debug("Exception mapped:\r\n" + getDebugInformation());
        }
        FunctionalLogger.log(this, 23, 
            "TravelShopperException", -1, getFunctionalInformation());
        return error;
    }

    /** 
     * Returns the error number corresponding to this <code>Exception</code>.
     */
    public int getErrorNumber() {
        // Generic number for all TravelShopper errors. TravelShopperDataFieldPathException
        // overrides it when its own code is non-zero.
        return 9102;
    }

    /** 
     * Returns the error severity corresponding to this <code>Exception</code>.
     */
    protected String getErrorSeverity() {
        return "E";
    }

    /**
     * Returns the sub-error linked to this exception.
     * 
     * @return Always <code>null</code>.
     */
    protected SubError getSubError() {
        return null;
    }

    /**
     * Copies into an ArrayList so Error always receives a List, whatever collection type a
     * subclass returns.
     */
    private List _getErrorFields() {
        return new ArrayList(getErrorFields());
    }

    /**
     * Returns the fields related to this exception.
     * 
     * @return A collection of <code>String</code>, each one invalid field path that caused this exception to be thrown.
     */
    protected Collection getErrorFields() {
        return new ArrayList();
    }

    private Map _getParamDataMap() {
        return new HashMap();
    }

    /**
     * Gets the information about this exception to write for developpements and debug purpose.
     * 
     * @return The information about this exception.
     */
    protected String getDebugInformation() {
        return getDebugInformation(this);
    }

    /**
     * Returns the functional information about this exception, to write in the message information section of the response.
     * 
     * @return The information about this exception.
     */
    protected String getFunctionalInformation() {
        return getFunctionalInformation(this);
    }

    /**
     * Keeps only the first line of "class: message", cutting at the first '\n' and then at the
     * first '\r'. For example, "X: a\r\nb" becomes "X: a". A null message appears as the text
     * "null".
     */
    protected static String getFunctionalInformation(Throwable t) {
        String str = t.getClass().getName() + ": " + t.getMessage();
        int i = str.indexOf('\n');
        if (i >= 0) str = str.substring(0, i);
        i = str.indexOf('\r');
        if (i >= 0) str = str.substring(0, i);
        return str;
    }

    protected static String getDebugInformation(Throwable t) {
        StringBuilder builder = new StringBuilder();
        // Walks the cause chain. For BaseException, getInitialException is used instead of
        // getCause. The walk stops when the cause is null or the exception itself.
        do {
            builder.append(t.getClass().getName())
                   .append(": ")
                   .append(t.getMessage())
                   .append("\r\n")
                   .append(getStackTraceInfo(t));
            Throwable cause;
            if (t instanceof BaseException) {
                cause = ((BaseException) t).getInitialException();
            }
            else {
                cause = t.getCause();
            }
            if (cause != null && cause != t) {
                builder.append("\r\n")
                       .append("* Caused by:")
                       .append("\r\n");
                t = cause;
            }
            else {
                t = null;
            }
        }
        while (t != null);
        return builder.toString();
    }

    /**
     * Writes one line per frame, for example "    > pkg.Foo#bar:42". The line number is negative
     * when the frame has none.
     */
    protected static String getStackTraceInfo(Throwable t) {
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            builder.append("    > ")
                   .append(trace[i].getClassName())
                   .append("#")
                   .append(trace[i].getMethodName())
                   .append(":")
                   .append(trace[i].getLineNumber())
                   .append("\r\n");
        }
        return builder.toString();
    }

}
