/*
 * Holds one redemption's type, subtype, amount and extra miles details as a mutable entity with
 * plain getters and setters. Type and subtype are each kept as a CodeDescriptor, which can be set
 * either from an int or as a ready descriptor. Their int getters return -1 when nothing is set.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class Redemption extends Entity
{

	private static final long serialVersionUID = 8147493009047322340L;

	private CodeDescriptor m_redemptionType;

	private CodeDescriptor m_redemptionSubType;

	private Amount m_amount;

	private MilesAdditionalInformation m_AdditionalInformation;

	/**
	 * @return the redemption type
	 */
	public int getRedemptionType()
	{
		return m_redemptionType != null ? m_redemptionType.getCodeAsInt()
				: -1;
	}

	public CodeDescriptor getRedemptionTypeAttribute()
	{
		return m_redemptionType;
	}

	public void setRedemptionType(int redemptionType)
	{
		// Replaces any descriptor given earlier through setRedemptionTypeAttribute, and the
		// reverse holds too, since both setters write this one field.
		m_redemptionType = new CodeDescriptor(redemptionType);
	}

	public void setRedemptionTypeAttribute(CodeDescriptor cd)
	{
		m_redemptionType = cd;
	}

	public int getRedemptionSubType()
	{
		// The subtype's code string is parsed here, so a code that is not a decimal integer makes
		// this throw NumberFormatException. An unset subtype gives -1.
		return m_redemptionSubType != null ? Integer
				.parseInt(m_redemptionSubType.getCode())
				: -1;
	}

	public CodeDescriptor getRedemptionSubTypeAttribute()
	{
		return m_redemptionSubType;
	}

	public void setRedemptionSubType(int redemptionSubType)
	{
		m_redemptionSubType = new CodeDescriptor(redemptionSubType);
	}

	public void setRedemptionSubTypeAttribute(CodeDescriptor cd)
	{
		m_redemptionSubType = cd;
	}

	/**
	 * @return the redemption amount
	 */
	public Amount getRedemptionAmount()
	{
		return m_amount;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(Amount amount)
	{
		// The value is read back through getRedemptionAmount, whose name differs from this
		// setter's.
		m_amount = amount;
	}

	public MilesAdditionalInformation getAdditionalInformation()
	{
		return m_AdditionalInformation;
	}

	public void setAdditionalInformation(
			MilesAdditionalInformation additionalInformation)
	{
		this.m_AdditionalInformation = additionalInformation;
	}

}
