package com.dalrotia.ocg.standard.business.farecommon.entity;

public class PromotionFares extends PromotionInformation
{
	/** The serial version UID. */
	private static final long serialVersionUID = 1L;
	
	private String m_corporateCode = null;
	private String m_messageText = null;
	private String m_messageType = null;
	
	public PromotionFares(String promotionCode, String corporateCode, String messagesText) {
		super(promotionCode);
		m_corporateCode = corporateCode;
		// A message type is set only when a text is given: "I" with a corporate code, "E" without
		// one. With no text, the type stays null.
		if (messagesText != null) {
			m_messageText = messagesText;
			if (corporateCode != null) {
				m_messageType = "I";
			} else {
				m_messageType = "E";
			}
		}
		
	}

	public String getCorporateCode() {
		return m_corporateCode;
	}
	
	/**
	 * true if corporate code is not empty.
	 * @return true or false
	 */
	public boolean hasCorporateCode() {
		boolean hasCorporateCode = false;
		if (m_corporateCode != null && !"".equals(m_corporateCode))
			hasCorporateCode = true;
		
		return hasCorporateCode;
	}

	public String getMessageText() {
		return m_messageText;
	}

	public String getMessageType() {
		return m_messageType;
	}
	
	/**
	 * true if message text is not empty.
	 * @return true or false
	 */
	public boolean hasMessages() {
		boolean hasMessage = false;
		if (m_messageText != null && !"".equals(m_messageText))
			hasMessage = true;
		
		return hasMessage;
	}

	/**
	 * true if the promotion code is empty and there is no corporate code
	 * @see com.dalrotia.ocg.standard.business.farecommon.entity.PromotionInformation#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		// Only null counts here, so a corporate code of "" makes isEmpty false even though
		// hasCorporateCode returns false.
		return super.isEmpty() && m_corporateCode == null;
	}

	
}
