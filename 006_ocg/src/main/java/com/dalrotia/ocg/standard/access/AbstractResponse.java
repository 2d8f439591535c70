/*
 * Base for responses built from a VerbHandler output DataMap. processResponse keeps the whole map
 * and extracts the child named by the functional node given to the constructor. Status messages
 * are collected in a per-instance MessageHandler, to which all message accessors delegate.
 */
package com.dalrotia.ocg.standard.access;

import com.dalrotia.ocg.util.dictionary.DataMap;

public abstract class AbstractResponse implements Response {
	private DataMap m_functionalDataMap;

	private DataMap m_ApiDataMap;

	private String m_functionalNodeName;

	private MessageHandler m_messageHandler = new MessageHandler();

	public static final int GENERAL_ERROR = 4000;
	public static final int UNABLE_TO_PROCESS = 10307;

	protected AbstractResponse(String functionalTagName) {
		m_functionalNodeName = functionalTagName;
	}

	/**
	 * Subclasses call this before reading getDataMap. A null map becomes a type 2
	 * FunctionalException with GENERAL_ERROR. A map lacking the functional node just leaves
	 * getDataMap null, which hasFunctionalResponse then reports as false.
	 */
	protected void processResponse(DataMap dataMap) throws FunctionalException {
		if (dataMap == null) {
			throw new FunctionalException(new Message(
					2, GENERAL_ERROR, "System Error"));
		}
		m_ApiDataMap = dataMap;
		m_functionalDataMap = dataMap.getDataMap(m_functionalNodeName);
	}

	protected DataMap getDataMap() {
		return m_functionalDataMap;
	}

	public DataMap getApiDataMap() {
		return m_ApiDataMap;
	}

	public String getRootNodeName() {
		return m_functionalNodeName;
	}

	public boolean hasFunctionalResponse() {
		return m_functionalDataMap != null;
	}

	// -------------------------------------------------------------------------
	// Message attributes
	// -------------------------------------------------------------------------

	public boolean hasMessage(int type) {
		return m_messageHandler.hasMessage(type);
	}

	public boolean hasMessage(int type, int code) {
		return m_messageHandler.hasMessage(type, code);
	}

	public boolean hasMessage(int type, String strText) {
		return m_messageHandler.hasMessage(type, strText);
	}

	/**
	 * Returns the first entry of getMessagesStatus, or null when that array is null or empty.
	 */
	public Message getMessageStatus() {
		Message[] messageList = getMessagesStatus();
		if ((messageList != null) && (messageList.length != 0)) {
			return messageList[0];
		}
		return null;
	}

	public Message[] getMessagesStatus() {
		return m_messageHandler.getMessagesStatus();
	}

	public Message[] getMessagesStatus(int type) {
		return m_messageHandler.getMessagesStatus(type);
	}

	public Message[] getMessagesStatus(int type, int code) {
		return m_messageHandler.getMessagesStatus(type, code);
	}

	protected void addMessage(int type, int code, String message) {
		addMessage(new Message(type, code, message));
	}

	protected void addMessage(Message message) {
		m_messageHandler.addMessage(message);
	}
}
