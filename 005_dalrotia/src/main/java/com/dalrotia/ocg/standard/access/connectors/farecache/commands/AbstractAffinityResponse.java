/*
 * Base for fare cache responses. Subclasses store the decoded FareCacheData payload in m_response.
 * A MessageHandler created for each instance answers every status and message query by plain
 * delegation, so callers read both results and messages from one object.
 */
package com.dalrotia.ocg.standard.access.connectors.farecache.commands;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageHandler;
import com.dalrotia.ocg.standard.access.interfaces.affinity.AffinityProviderResponse;
import com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData;

public abstract class AbstractAffinityResponse implements AffinityProviderResponse {

	private static final long serialVersionUID = 9093854081200384514L;

	protected MessageHandler m_messageHandler = new MessageHandler();
	protected FareCacheData m_response;

	public FareCacheData getResponse() {
		return m_response;
	}

	/**
	 * Returns only the first handler message, or null when the handler yields null or an empty
	 * array.
	 */
	public Message getMessageStatus() {
		Message[] messageList = getMessagesStatus();
		if (messageList != null && messageList.length != 0) {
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

	public boolean hasMessage(int type){
		return m_messageHandler.hasMessage(type);
	}
	
	public boolean hasMessage(int type, int code) {
		return m_messageHandler.hasMessage(type, code);
	}

}
