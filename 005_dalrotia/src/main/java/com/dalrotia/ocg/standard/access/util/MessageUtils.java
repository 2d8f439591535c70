package com.dalrotia.ocg.standard.access.util;

import com.dalrotia.ocg.standard.access.Message;

import org.apache.commons.lang.StringUtils;

/**
 * Utility methods around Messages.
 */
public final class MessageUtils {
    /**
     * Default constructor (no-op!).
     */
    private MessageUtils() {
    }

	/**
	 * Search for a message in a given message array.
	 * @param _messages - The message array.
	 * @param _type - The message type.
	 * @param _code - The message code
	 * @param _message - The message associated with the code
	 * @return <code>true</code> if the message was found in the given message array, <code>false</code> otherwise.
	 */
	public static boolean contains(Message[] _messages, int _type, int _code, String _message) {
		// The array itself must not be null, but null entries are skipped. An empty array returns
		// false.
		for (int i = 0; i < _messages.length; ++i) {
			Message msg = _messages[i];
			if (null != msg
			&& msg.getType() == _type && msg.getCode() == _code && StringUtils.equals(msg.getMessage(), _message)) {
				return true;
			}
		}
		return false;
	}
}
