/*
 * Exception base for the access tier that carries an optional Message as its status, plus its own
 * cause field. The Message constructors use the message text as the exception text, falling back
 * to Message.toString when that text is null or empty. Status queries compare the stored Message's
 * type and code, with type 2 counting as an error. The constructors are package-private, so only
 * subclasses in this package can call them.
 */
package com.dalrotia.ocg.standard.access;

import com.dalrotia.ocg.util.exceptions.BaseException;

import java.io.PrintStream;
import java.io.PrintWriter;

public abstract class CommandException extends BaseException implements Status {
	CommandException(String message) {
		super(message);
	}

	CommandException(Message message) {
		this((((message.getMessage() != null) && (message.getMessage().length() != 0)) ? message
				.getMessage()
				: message.toString()));
		m_message = message;
	}

	CommandException(String message, Throwable cause) {
		super(message);
		this.cause = cause;
	}

	CommandException(Message message, Throwable cause) {
		this((((message.getMessage() != null) && (message.getMessage().length() != 0)) ? message
				.getMessage()
				: message.toString()));
		m_message = message;
		this.cause = cause;
	}

	public boolean hasError() {
		return hasMessage(2);
	}

	public boolean hasError(int code) {
		return hasMessage(2, code);
	}

	public Message getError() {
		if ((m_message != null) && (m_message.getType() == 2))
			return m_message;
		else
			return null;
	}

	public boolean hasMessage(int type) {
		if (m_message != null) {
			return (m_message.getType() == type);
		}
		return false;
	}

	public boolean hasMessage(int type, int code) {
		if (m_message != null) {
			return ((m_message.getType() == type) && (m_message.getCode() == code));
		}
		return false;
	}

	public Message getMessageStatus() {
		return m_message;
	}

	/**
	 * Overridden so that Throwable's standard printing, which reads getCause, shows this field's
	 * cause.
	 */
	public Throwable getCause() {
		return cause;
	}

	/**
	 * Example: text "Timeout" with an IOException cause gives "Message [ Timeout ]", then a new
	 * line and "Raised on [ java.io.IOException ].".
	 */
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		if (super.getMessage() != null) {
			stringBuffer.append("Message [ " + super.getMessage() + " ]");
		}
		if (cause != null) {
			stringBuffer.append("\nRaised on [ " + cause.getClass().getName()
					+ " ].");
		}
		return stringBuffer.toString();
	}

	public void printStackTrace() {
		synchronized (System.err) {
			printStackTrace(System.err);
		}
	}

	/**
	 * The cause is printed by hand only on a 1.3 VM; on later VMs super.printStackTrace already
	 * prints it through getCause.
	 */
	public void printStackTrace(PrintStream s) {
		synchronized (s) {
			super.printStackTrace(s);
			if (!jdk_v14 && (cause != null)) {
				s.print("Caused by: ");
				s.print(cause.getClass().getName());
				s.print(": ");
				cause.printStackTrace(s);
			}
		}
	}

	public void printStackTrace(PrintWriter s) {
		synchronized (s) {
			super.printStackTrace(s);
			if (!jdk_v14 && (cause != null)) {
				s.print("Caused by: ");
				s.print(cause.getClass().getName());
				s.print(": ");
				cause.printStackTrace(s);
			}
		}
	}

	/**
	 * Read once when the class is initialized; printStackTrace uses it to decide whether to append
	 * the cause by hand.
	 */
	static boolean jdk_v14 = !System.getProperty("java.vm.version").startsWith(
			"1.3");

	protected Message m_message;

	protected Throwable cause;

}
