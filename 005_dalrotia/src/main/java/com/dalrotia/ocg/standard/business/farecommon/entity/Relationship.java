/*
 * Pairs a relationship type string with a Person. Both fields are package-visible and start as
 * null, and they stay null under the no-argument constructor until set.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public class Relationship extends Entity
{
	String m_type = null;

	Person m_person = null;

	public Relationship(String p_type, Person p_person)
	{
		super();
		m_type = p_type;
		m_person = p_person;
	}

	public Relationship()
	{
		super();
	}

	public String getType()
	{
		return m_type;
	}

	public void setType(String p_type)
	{
		m_type = p_type;
	}

	public Person getPerson()
	{
		return m_person;
	}

	public void setPerson(Person p_person)
	{
		m_person = p_person;
	}

}
