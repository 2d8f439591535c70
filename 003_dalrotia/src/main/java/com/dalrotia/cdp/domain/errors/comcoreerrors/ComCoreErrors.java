package com.dalrotia.cdp.domain.errors.comcoreerrors;

import com.dalrotia.cdp.domain.SingletonDigesterFactory;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.digester.Digester;
import org.apache.commons.lang.StringUtils;
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * This class maps ComCore error messages, loaded from an XML resource, to
 * their error codes.
 */
public final class ComCoreErrors {

	/**
	 * Logging.
	 */
	private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger."
			+ ComCoreErrors.class.getName());

	/**
	 * HashMap containing error messages and its code message without any
	 * differents characters or series of sharp or X
	 */
	private static HashMap messageMap = new HashMap();

	/**
	 * HashMap containing error messages and its code message with any
	 * differents characters or series of sharp or X that needs to be transformed in reg reg
	 */
	private static HashMap messageSharpMap = new HashMap();

	/**
	 * Instance.
	 */
	private static ComCoreErrors instance = new ComCoreErrors();

	/* constants */
	/**
	 * Trailing wildcard marker in a message.
	 */
	private static final String SHARP = "#";
	/**
	 * Appended in place of the trailing wildcard marker.
	 */
	private static final String STAR = "*";
	/**
	 * Leading placeholder character in a message.
	 */
	private static final String X = "X";
	/**
	 * Pattern replacing a date placeholder.
	 */
	private static final String DT_REGEXPR = "[:alnum:]{6,7}";
	/**
	 * French date placeholder.
	 */
	private static final String DT_FR = "JJMMMAA";
	/**
	 * English date placeholder.
	 */
	private static final String DT_EN = "DDMMMYY";
	/**
	 * German date placeholder.
	 */
	private static final String DT_DE = "TTMMJJ";
	/**
	 * Pattern replacing leading placeholders, X being the count.
	 */
	private static final String START = "^[:alnum:]{X}";

	/**
	 * File of error messages and codes in xml
	 */
	private static final String ERRORMESSAGES_FILE = "errorMessages.xml";

	/**
	 * 
	 * returns true if some messages are loaded
	 * 
	 * @return true if some messages are loaded
	 */
	public boolean isLoaded() {
		// Loaded means at least one map has an entry. A resource that yields no messages therefore
		// triggers a reload on every getCode call.
		if (messageMap.isEmpty() && messageSharpMap.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Clears the loaded messages.
	 * 
	 */
	public synchronized void refresh() {
		// The maps are static, so this clears them for every caller. The next getCode call reloads
		// the resource.
		messageMap.clear();
		messageSharpMap.clear();
	}

	/**
	 * Return the static instance.
	 * 
	 * @return instance
	 */
	public static ComCoreErrors getInstance() {
		return instance;
	}

	/**
	 * Default private Constructor.
	 */
	private ComCoreErrors() {
		super();

	}

	/**
	 * Add a MessageBean into the list
	 * 
	 * @param mes
	 *            a MessageBean into the list
	 */
	public void addList(MessageBean mes) {
		// Stored upper-case and trimmed, matching the normalisation getCode applies to incoming
		// messages.
		String message = mes.getMessage().toUpperCase().trim();
		String code = mes.getCode();
		boolean needRegExpr = false;

		// "foo#"
		if (message.endsWith(SHARP)) {
			// Every "#" in the message is removed, not only the trailing one, and then "*" is
			// appended. For example, "FOO#" becomes "FOO*".
			message = StringUtils.replaceChars(message, SHARP, StringUtils.EMPTY);
			message = message.concat(STAR);
			needRegExpr = true;
		}
		// "XXXfoo";
		else if (message.startsWith(X)) {
			int nbreX = 0;
			while (message.startsWith(X)) {
				message = StringUtils.substring(message, 1);
				nbreX++;
			}
			// The count is substituted for the X in START. For example, "XXXABC" becomes
			// "^[:alnum:]{3}ABC".
			String start = StringUtils.replaceChars(START, X, String.valueOf(nbreX));
			message = start.concat(message);
			needRegExpr = true;
		}

		// foodoo....JJMMMAAfoodooo
		// foodoo....DDMMMYYfoodooo
		// foodoo....TTMMJJfoodooo
		if (StringUtils.contains(message, DT_FR)) {
			message = StringUtils.replace(message, DT_FR, DT_REGEXPR);
			needRegExpr = true;
		} else if (StringUtils.contains(message, DT_EN)) {
			message = StringUtils.replace(message, DT_EN, DT_REGEXPR);
			needRegExpr = true;
		} else if (StringUtils.contains(message, DT_DE)) {
			message = StringUtils.replace(message, DT_DE, DT_REGEXPR);
			needRegExpr = true;
		}

		// A duplicate key replaces the earlier code, so the last entry in the resource wins.
		if (needRegExpr) {
			messageSharpMap.put(message, code);
		} else {
			messageMap.put(message, code);
		}
	}

	/**
	 * Returns the code matching the message parameter
	 * 
	 * @param message
	 *            a message from an index message or heap file
	 * @return a code if has been found, empty otherwise
	 */
	public synchronized String getCode(String message) {
		String mes;
		if (message == null) {
			return StringUtils.EMPTY;
		}
		// Initialisation of the standard error list if not loaded before
		if (!isLoaded()) {
			try {
				loadErrors();
			} catch (Exception e) {
				if (s_logger.isErrorEnabled()) {
					s_logger.error(e.getMessage());
				}
			}
		}

		String code = StringUtils.EMPTY;

		mes = message.toUpperCase().trim();
		// Exact matches are tried before any pattern.
		if (messageMap.containsKey(mes)) {
			code = (String) messageMap.get(mes);
			return code;
		} else {
			// HashMap iteration order is unspecified, so when several patterns match a message,
			// which code is returned is not defined. Each pattern is compiled again on every call.
			Iterator it = messageSharpMap.keySet().iterator();
			String key;
			while (it.hasNext()) {
				key = (String) it.next();
				RE regexp = null;
				// invalid patterns are skipped
				try {
					regexp = new RE(key);
				} catch (RESyntaxException exc) {
					regexp = null;
				}
				if (null != regexp) {
					if (regexp.match(mes)) {
						code = (String) messageSharpMap.get(key);
						return code;
					}
				}
			} // while it
		} // else
		// Empty when nothing matches, and empty rather than null for a null message.
		return code;
	}

	/**
	 * Lists the loaded messages and their codes.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer(StringUtils.EMPTY);
		Iterator it = messageMap.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String code = (String) messageMap.get(key);
			buffer.append(key);
			buffer.append(" = ");
			buffer.append(code);
			buffer.append("\n");
		}
		buffer.append("----------------\n");
		it = messageSharpMap.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			String code = (String) messageSharpMap.get(key);
			buffer.append(key);
			buffer.append(" = ");
			buffer.append(code);
			buffer.append("\n");
		}

		return buffer.toString();
	}

	/**
	 * Cache Errors from general source
	 * 
	 * @exception Exception
	 *                occurred
	 */
	private synchronized void loadErrors() throws Exception {
		if (!isLoaded()) {
			// Create a Digester instance
			Digester digester = new Digester();
			// Configure the digester
			digester.addFactoryCreate("dataroot", new SingletonDigesterFactory(ComCoreErrors.class));
			digester.addObjectCreate("dataroot/Error", MessageBean.class);
			digester.addBeanPropertySetter("dataroot/Error/Message", "message");
			digester.addBeanPropertySetter("dataroot/Error/Code", "code");
			// Each parsed Error element is passed to addList on the object created for dataroot.
			digester.addSetNext("dataroot/Error", "addList");
			digester.setValidating(false);
			// The resource name has no leading slash, so it is resolved relative to this class's
			// package.
			InputStream input = getClass().getResourceAsStream(ERRORMESSAGES_FILE);
			// Parse the input stream to initialize our error checker
			digester.parse(input);
		}
	}
}
