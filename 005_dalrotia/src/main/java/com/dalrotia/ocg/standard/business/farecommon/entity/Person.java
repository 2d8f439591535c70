package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.context.ContextWithFeatures;

/** Define Person structure. */
public class Person extends Entity
{
	public enum Traits {
		FAKE_LAST_NAME,
		FAKE_FIRST_NAME
	};
	
	
	/**
	 * Person first name
	 */
	protected String m_firstName = null;

	/**
	 * Person last name
	 */
	protected String m_lastName  = null;

	/**
	 * Person relationship
	 */
    protected Relationship m_relationship = null;
    
    /**
     * Each person has its own traits object, created together with the person.
     */
    protected ContextWithFeatures<Traits> traits = new ContextWithFeatures<Traits>(Traits.class);
    
    /** Return relationship.
	 * @return m_relationship
	 */
	public Relationship getRelationship(){
		return m_relationship;
	}
	
	public boolean hasRelationship() {
		return m_relationship != null;	
	}
	
	/** Sets normaliszed Relationship.
	 * @param p_relationship
	 */
	public void setRelationship( Relationship p_relationship ){
		m_relationship = p_relationship;
	}

    /** Return person first name.
	 * @return m_firstName
	 */
	public String getFirstName() {
		return m_firstName;
	}
    /** Return person last name.
	 * @return m_lastName
	 */
	public String getLastName() {
		return m_lastName;
	}
	
	/** Sets the first name and clears the fake first name trait. */
	public void setFirstName(String p_firstName) {
	  // Setting any value, null included, clears the fake flag. A fake name must therefore be
	  // flagged after it is set.
	  this.m_firstName = p_firstName;
	  traits.disable(Traits.FAKE_FIRST_NAME);
	}
	/** Sets the last name and clears the fake last name trait. */
	public void setLastName(String p_lastName) {
	  this.m_lastName = p_lastName;
	  traits.disable(Traits.FAKE_LAST_NAME);
	}

	/**
	 * Returns the live object, so enabling or disabling traits on it changes this person.
	 */
	public ContextWithFeatures<Traits> getTraits() {
	  return traits;
	}
}
