/*
 * Holds one qualifier and value pair used as a criterion, with three predefined qualifier names as
 * constants.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class CommercialFareFamilyCriteria extends Entity
{
	private static final long serialVersionUID = 3139774576346810472L;

	private String m_Qualifier;
	private String m_Value;
	
	public final static String EVENT_FAMILY_QUALIFIER = "EVENT_FAMILY";
	public final static String EVENT_CODE_QUALIFIER = "EVENT_CODE";
	public final static String REQUESTED_CABIN_QUALIFIER = "REQUESTED_CABIN";
	
	/**
	 * Leaves both fields null, so both setters must run before hashCode or equals, which
	 * dereference them.
	 */
	public CommercialFareFamilyCriteria(){		
	}
	
	public CommercialFareFamilyCriteria(String qualifier, String value)
	{
		setQualifier(qualifier);
		setValue(value);	
	}
	
	public String getQualifier() {
		return m_Qualifier;
	}

	public String getValue() {
		return m_Value;
	}
	
	@Override
	public int hashCode()
	{
		// Combines both hashes, for example qualifier hash 2 and value hash 5 give 2005; int
		// overflow simply wraps.
		return (getQualifier().hashCode()*1000+getValue().hashCode());
	}
	
	@Override
	public boolean equals(Object other)
	{
		if(other == null){return false;}
		if(!(other instanceof CommercialFareFamilyCriteria)){return false;}
		CommercialFareFamilyCriteria otherCriteria = (CommercialFareFamilyCriteria)other;
		// Both parts must match exactly, with case counting.
		return ((m_Qualifier.equals(otherCriteria.m_Qualifier)) && (m_Value.equals(otherCriteria.m_Value)));
	}

	public void setQualifier(String qualifier) {
		// Throws before assigning, so a rejected call leaves the previous qualifier in place.
		if(qualifier== null) {throw new IllegalArgumentException("Cannot have null qualifier");}
		this.m_Qualifier = qualifier;
	}

	public void setValue(String value) {
		if(value== null) {throw new IllegalArgumentException("Cannot have null value");}
		this.m_Value = value;
	}
	
	

}
