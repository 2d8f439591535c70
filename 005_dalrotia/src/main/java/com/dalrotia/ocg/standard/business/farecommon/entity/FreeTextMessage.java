package com.dalrotia.ocg.standard.business.farecommon.entity;

public class FreeTextMessage extends Entity {
	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Both fields are null until set; nothing is checked.
	 */
	private String                   m_message; 		    // This is the free text
	private MessageQualifyingInfo    m_messageQualifyingInfo; 	// This is the list of associated qualifiers

	/**
	 * @return message
	 */
	public String getMessage() {
		return m_message;
	}

	/**
	 * @param string the free text
	 */
	public void setMessage(String string) {
		m_message = string;
	}

	/**
	 * Gets Message Qualifying Info
	 * @return MessageQualifyingInfo
	 */
	public MessageQualifyingInfo getMessageQualifyingInfo() {
		return m_messageQualifyingInfo;
	}
	
	/**
	 * Sets the Message Qualifying Info
	 * @param messageQualifyingInfo
	 */
	public void setMessageQualifyingInfo(MessageQualifyingInfo messageQualifyingInfo) {
		m_messageQualifyingInfo = messageQualifyingInfo;
	}  
}
