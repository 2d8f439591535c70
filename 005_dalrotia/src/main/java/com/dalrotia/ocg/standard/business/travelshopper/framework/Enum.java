package com.dalrotia.ocg.standard.business.travelshopper.framework;

import java.io.Serializable;

/**
 * A base class to emulate the use of enumerations in java 1.4 (Emulates the java 1.5 enumeration)
 */
abstract public class Enum implements Serializable
{  
	/**
	 * Not serialized, so after deserialization name() and toString() return null while the ordinal
	 * survives.
	 */
	private transient String m_name;
	private int m_ordinal;

	/** A constructor for Enum items */
	public Enum( String name, int ordinal ) { 
		m_name = name; 
		m_ordinal = ordinal;
	}

	/**
	 * 	Instances are equal only if they are from the same class and if their ordinals are equal. 
	 */
	public boolean equals ( Object cmp ) {
		// Only the class and the ordinal are compared, so equals and hashCode still hold after
		// deserialization even though the name is lost.
		if (cmp!=null&&this.getClass().equals(cmp.getClass()))
			return (((Enum) cmp).m_ordinal == this.m_ordinal);
		return false;
	}
	
	/**
	 * Returns the ordinal.
	 */
	public int hashCode() {
		return m_ordinal;
	}

	/** Returns the name */ 
	public String name() { 
		return m_name; 
	}

	/** Returns the ordinal */
	public int ordinal() { 
		return m_ordinal; 
	}

	/** Returns the name */
	public String toString() { 
		return m_name; 
	}

}
