/*
 * Base of the Webfare error handlers: it keeps the status map and error list given at
 * construction, and processErrors copies every error number into the list and condenses the status
 * into one Integer. The site context is accepted but not stored.
 */
package com.dalrotia.jcp.business.webfare.error;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads a Webfare TransactionStatus map: its Status is FAIL when the transaction failed, and its
 * LIST_MSG holds the messages (NUMBER, TYPE, TEXT) of the reply, TYPE E for the errors.
 */
public abstract class AbstractErrorHandler implements IErrorHandler {

	/** Status of a failed transaction. */
	public static final String STATUS_FAIL = "FAIL";

	/** Transaction status of a failure that carries no error message. */
	public static final int TX_STATUS_UNKNOWN_ERROR = -1;

	private final DataMap m_status;
	private final ErrorList m_errorList;

	/**
	 * @param status the TransactionStatus map of the reply
	 * @param siteContext the site context of the request
	 * @param errorList the list that receives the errors
	 */
	protected AbstractErrorHandler(DataMap status, SiteContext siteContext, ErrorList errorList) {
		m_status = status;
		m_errorList = errorList;
	}

	/**
	 * Adds each error message of the status to the error list.
	 * @return 0 when no error message came and the status is not FAIL, else the number of the
	 * 	first error message, or TX_STATUS_UNKNOWN_ERROR for a failure without one
	 */
	public Integer processErrors() {
		Integer txStatus = null;
		// Only messages of TYPE E with a NUMBER count; other types and number-less errors are
		// skipped. Every counted number goes to the list, but only the first is returned: errors
		// 101 then 205 add both and return 101.
		DataList messages = m_status.getAsDataList("LIST_MSG");
		if (messages != null) {
			for (int i = 0; i < messages.size(); i++) {
				DataMap message = messages.getDataMapAt(i);
				Integer number = message.getInteger("NUMBER");
				if ("E".equals(message.getString("TYPE")) && number != null) {
					m_errorList.add(number.intValue());
					if (txStatus == null) {
						txStatus = number;
					}
				}
			}
		}
		if (txStatus != null) {
			return txStatus;
		}
		// With no counted error, a Status of FAIL in any case returns -1; any other Status, or
		// none, returns 0.
		return Integer.valueOf(STATUS_FAIL.equalsIgnoreCase(m_status.getString("Status"))
			? TX_STATUS_UNKNOWN_ERROR : 0);
	}
}
