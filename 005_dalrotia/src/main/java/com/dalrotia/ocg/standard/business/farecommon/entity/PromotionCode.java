package com.dalrotia.ocg.standard.business.farecommon.entity;

public class PromotionCode extends Entity
{
	/** The serial version UID. */
	private static final long serialVersionUID = 1L;
	
	private CodeDescriptor m_Code;
	/**
	 * Null means the promotion has no associated entity; hasAssociatedEntity reports exactly this.
	 */
	private PromotionApplicable m_PromotionEntity; //May be null
	
	
	/**
	 * @return the Code
	 */
	public CodeDescriptor getCode() 
	{
		return m_Code;
	}

	/**
	 * @param code the Code to set
	 */
	public void setCode(final CodeDescriptor code) 
	{
		this.m_Code = code;
	}
	
	/**
	 * @return the Promotion Applicable Entity otherwise null
	 */
	public PromotionApplicable getAssociatedEntity()
	{
		return m_PromotionEntity;
	}

	/**
	 * @return  true if the promotion was associated to an applicable entity
	 */
	public boolean hasAssociatedEntity()
	{
		return m_PromotionEntity != null;
	}

	/**
	 * Passing null removes the association.
	 */
	public void setAssociatedEntity(PromotionApplicable segment) {
		m_PromotionEntity = segment;
	}
	
}
