/*
 * Reports a fatal failure of provider connector processing, either around one cause or as a
 * summary of several connector exceptions. The collection constructor builds a message that joins
 * each exception's cause chain with " ; ", and getDebugInformation lists each collected
 * exception's details. Without a collection, getDebugInformation falls back to the message and the
 * initial cause.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process;

import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.Collection;
import java.util.Iterator;

/**
 * An exception occurring during process, either wrapping a single
 * cause or collecting the exceptions of several connectors.
 */
public class FatalProcessException extends ProcessException {

	private static final long serialVersionUID = -8133836989841491101L;
	
	/**
	 * Stays null when built with a single cause; getDebugInformation uses that to choose between
	 * the list format and the single-cause format.
	 */
	private Collection m_connectorExceptions;
	
	private static String createMessage(Collection connectorExceptions) {
		StringBuilder builder = new StringBuilder("Some provider connector processes have failed: ");
		Iterator it = connectorExceptions.iterator();
		while (it.hasNext()) {
			Throwable t = (Throwable) it.next();
			builder.append(createMessage(t));
			if (it.hasNext()) {
				builder.append(" ; ");
			}
		}
		return builder.toString();
	}

	/**
	 * Walks the cause chain recursively, taking getInitialException for a BaseException and
	 * getCause otherwise; for T caused by C the result reads "T-msg [Caused by: C-msg]".
	 */
	private static String createMessage(Throwable t) {
		String msg = t.getMessage();
		Throwable cause;
		if (t instanceof BaseException) {
			cause = ((BaseException) t).getInitialException();
		} else {
			cause = t.getCause();
		}
		// Stops at an exception that names itself as its cause, which would otherwise recurse
		// without end.
		if (cause != null && cause != t) {
			msg += " [Caused by: " + createMessage(cause) + "]";
		}
		return msg;
	}

	public FatalProcessException(Collection connectorExceptions) {
		super(createMessage(connectorExceptions));
		m_connectorExceptions = connectorExceptions;
	}

	public FatalProcessException(String message, Throwable cause) {
		super(message, cause);
	}

	public Collection getConnectorExceptions() {
		return m_connectorExceptions;
	}

	@Override
	protected String getDebugInformation() {
		StringBuilder builder;

		if (m_connectorExceptions != null) {
			builder = new StringBuilder("FatalProcessException (" + m_connectorExceptions.size() + " errors):\r\n");
			Iterator it = m_connectorExceptions.iterator();
			while (it.hasNext()) {
				Throwable t = (Throwable) it.next();
				builder.append(getDebugInformation(t));
				if (it.hasNext()) {
					builder.append("---------- ---------- ----------\r\n");
				}
			}
		} else {
			builder = new StringBuilder(getMessage());
			Throwable cause = getInitialException();
			if (cause != null) {
				builder.append(":\r\n");
				builder.append(getDebugInformation(cause));
			}
		}

		return builder.toString();
	}
}
