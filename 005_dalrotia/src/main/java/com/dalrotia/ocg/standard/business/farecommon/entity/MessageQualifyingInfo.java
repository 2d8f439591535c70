package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;

/**
 * <tt>MessageQualifyingInfo</tt> represents the qualifying information which describes the type and severity of the
 * error and the entities responsible for it.
 * 
 */
public class MessageQualifyingInfo extends Entity {
	private static final long serialVersionUID = 1L;
	/** Entity responsible for the Message */
	private String m_responsibleEntity;
	/** Type of information, normally a transerverity type */
	private String m_typeOfMessage;
	/** Severity of the message */
	private MessageSeverity m_messageSeverity;
	/** The universal type */
	private AdditionalPricingInfoTypeEnum m_universalType;

	/**
	 * None of the fields are set at construction and no setter validates its argument, so every
	 * getter here may return null.
	 */
	public String getResponsibleEntity() {
		return m_responsibleEntity;
	}

	public void setResponsibleEntity(final String entity) {
		this.m_responsibleEntity = entity;
	}

	public String getTypeOfMessage() {
		return m_typeOfMessage;
	}

	public void setTypeOfMessage(final String typeOfMessage) {
		this.m_typeOfMessage = typeOfMessage;
	}

	/**
	 * May be null even after setting, for example when the value came from MessageSeverity.valueOf
	 * with a code it does not map.
	 */
	public MessageSeverity getMessageSeverity() {
		return m_messageSeverity;
	}

	public void setMessageSeverity(final MessageSeverity severity) {
		this.m_messageSeverity = severity;
	}

	public AdditionalPricingInfoTypeEnum getUniversalType() {
		return m_universalType;
	}

	public void setUniversalType(final AdditionalPricingInfoTypeEnum universalType) {
		this.m_universalType = universalType;
	}

}
