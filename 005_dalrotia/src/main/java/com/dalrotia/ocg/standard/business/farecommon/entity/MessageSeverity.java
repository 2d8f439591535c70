package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

/**
 * <tt>MessageSeverity</tt> is the severity of a message (error or warning).
 * 
 */
public final class MessageSeverity extends Entity {

	private static final long serialVersionUID = 1L;

	/** Error severity */
	private static final int ERROR_VALUE = 0;
	/** Warning severity */
	private static final int WARNING_VALUE = 1;

	/**
	 * ERROR and WARNING are meant to be the only instances. readResolve maps deserialized copies
	 * back to them, so comparing by reference still works after serialization.
	 */
	public static MessageSeverity ERROR = new MessageSeverity("ERROR", ERROR_VALUE);
	public static MessageSeverity WARNING = new MessageSeverity("WARNING", WARNING_VALUE);

	/** Name of the <tt>MessageSeverity</tt> */
	private String m_name;

	/** Value of the <tt>MessageSeverity</tt> */
	private int m_value;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            name of the messager severity
	 * @param value
	 *            value of the message severity
	 */
	private MessageSeverity(final String name, final int value) {
		this.m_name = name;
		this.m_value = value;
	}

	/**
	 * Resolution uses the numeric value, not the name. Any value other than 0 or 1 deserializes to
	 * null.
	 */
	private Object readResolve() throws ObjectStreamException {
		switch (m_value) {
		case ERROR_VALUE:
			return ERROR;
		case WARNING_VALUE:
			return WARNING;
		default:
			return null;
		}
	}

	/**
	 * Returns the <tt>MessageSeverity</tt> instance based on the given string
	 * representation.
	 * 
	 * @param str
	 *            the string version
	 * 
	 * @return the <tt>MessageSeverity</tt> corresponding to the given string
	 *         value
	 */
	public static MessageSeverity valueOf(final String str) {
		// Keys are the codes "EC" and "WEC", not the names. Any other string, including "ERROR",
		// returns null.
		return (MessageSeverity) m_mapping.get(str);
	}

	@Override
	public String toString() {
		return m_name;
	}

	/**
	 * Mapping of the string error to their enum equivalent
	 */
	private static final Map m_mapping = new HashMap();

	static {
		// Static initializers run in text order, so ERROR and WARNING already exist here. Moving
		// this block above their declarations would map both codes to null.
		m_mapping.put("EC", ERROR);
		m_mapping.put("WEC", WARNING);

	}

}
