package com.dalrotia.ocg.standard.business.fareshopper;

import com.dalrotia.ocg.standard.business.middleware.error.SubError;
import com.dalrotia.ocg.util.exceptions.BaseException;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Base class for all the FareShopper exceptions. */
public abstract class FareShopperException extends BaseException {

	private static final long serialVersionUID = 2128991433666620606L;

	/** Constructor */
	public FareShopperException(String p_message) {
		super(p_message);
	}

	/** Constructor */
	public FareShopperException(String p_message, Throwable p_cause) {
		super(p_message, p_cause);
	}

	/** Constructor : generic message */
	public FareShopperException(Throwable p_cause) {
		this("An unexpected error occured during the FareShopper process.", p_cause);
	}

	/** This FareShopperException will be returned to Middleware Layer as a com.dalrotia.ocg.standard.business.middleware.error.Error to be displayed to the user.
	 * The mapping is also logged (debug information and functional information).
	 */
	public com.dalrotia.ocg.standard.business.middleware.error.Error map() {
		// The error number, severity and field list are read at mapping time. The fields are
		// copied, so fields added afterwards do not change this Error.
		com.dalrotia.ocg.standard.business.middleware.error.Error error = new com.dalrotia.ocg.standard.business.middleware.error.Error(getErrorNumber(), getErrorSeverity(), _getParamDataMap(), _getErrorFields());
		if(FareShopperLog.isDebugEnabled()){
			// The guard avoids walking the cause chain and formatting every stack trace when debug
			// is off.
			FareShopperLog.debug("Exception mapped:\r\n" + this.getDebugInformation());
		}
		// The functional log gets only the first line of this exception's class name and message;
		// causes are left out.
		FunctionalLogger.log(this, 28, "FareShopperException", -1, this.getFunctionalInformation());
		return error;
	}

	/** Returns the error number; the default implementation returns 9102. */
	public int getErrorNumber() {
		// Subclasses override this; FareShopperDataFieldPathException returns its own number
		// unless it is 0.
		return 9102;
	}

	/** Should return "E" (i.e. Error) by default */
	protected String getErrorSeverity() {
		return "E";
	}

	/** The SubError contains informations to be displayed to the user in the case where it may be solved manually. If the error cannot be solved, this method returns null. */
	protected SubError getSubError() {
		return null;
	}

	/** Gets Errors Fields as List */
	private List _getErrorFields() {
		// The copy is a new ArrayList, so the Error never shares this exception's own collection.
		return new ArrayList(this.getErrorFields());
	}

	/** Returns a collection of field paths. By default the collection is an ArrayList. */
	protected Collection getErrorFields() {
		// Created on first use; callers always get the same non-null collection afterwards.
		if(m_fieldPaths == null){
			m_fieldPaths = new ArrayList();
		}
		return m_fieldPaths;
	}

	/** This collection may contain 0 or several data field paths. */
	private Collection m_fieldPaths;

	/** Gets Param Data (always an empty map) */
	private Map _getParamDataMap() {
		// A fresh empty map on every call, so no parameter data is ever sent.
		return new HashMap();
	}

	/** Returns an human-readable string containing complementary information about this exception (for debug purpose only) */
	protected String getDebugInformation() {
		return getDebugInformation(this);
	}

	/** Returns an human-readable string containing complementary information about a functional exception (for logs purpose only) */
	protected String getFunctionalInformation() {
			return getFunctionalInformation(this);
	}

	/** Returns an human-readable string containing complementary information about a functional exception (for offline analysis only) */
	protected static String getFunctionalInformation(Throwable p_exception) {
		Throwable currentException = p_exception;
		// Functional info : only current exception, cut at the first line break
		
		String functional = (new StringBuilder()).append(currentException.getClass().getName()).append(": ").append(currentException.getMessage()).toString();
			// The text is cut at the first '\n' and then at the first '\r'. Example: "E:
			// bad\r\nmore" becomes "E: bad\r" after the first cut and "E: bad" after the second.
			int index = functional.indexOf('\n');
			if (index >= 0) {
				functional = functional.substring(0, index);
			}
			index = functional.indexOf('\r');
			if (index >= 0) {
				functional = functional.substring(0, index);
			}
			
			return functional;
	}
	
	/** Returns an human-readable string containing complementary information about an exception (for debug purpose only) */
	protected static String getDebugInformation(Throwable p_exception) {
		StringBuilder debug = new StringBuilder("");
		Throwable currentException = p_exception;
		// Walks the cause chain from p_exception down, one block of message and stack per
		// exception.
		do {
			debug.append(currentException.getClass().getName()).append(": ").append(currentException.getMessage()).append("\r\n").append(getStackTraceInfo(currentException));
			Throwable cause;
			if (currentException instanceof BaseException) {
				// BaseException causes come from getInitialException rather than getCause.
				cause = ((BaseException) currentException).getInitialException();
			} else {
				cause = currentException.getCause();
			}
			// The walk stops when there is no cause or an exception names itself as its cause.
			if((cause != null)&&(cause != currentException)){
				debug.append("\r\n* Caused by:\r\n");
				currentException = cause;
			}else{
				currentException = null;
			}
		} while (currentException != null);

		return debug.toString();
	}

	/** Returns an human-readable string containing complementary information about an exception stack trace (for debug purpose only) */
	protected static String getStackTraceInfo(Throwable p_exception) {
		StringBuilder debug = new StringBuilder("");
		StackTraceElement[] trace = p_exception.getStackTrace();
		for (int i = 0; i < trace.length; i++) {
			// Each frame gives one line, for example "    > a.b.C#run:42" followed by "\r\n". The
			// line number is negative when it is not available.
			debug.append("    > ").append(trace[i].getClassName()).append("#").append(trace[i].getMethodName()).append(":").append(trace[i].getLineNumber()).append("\r\n");
		}
		
		return debug.toString();
	}

}
