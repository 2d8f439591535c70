/*
 * Immutable pairing of an id string with one of four Type values (passenger or segment, tattoo or
 * line number), compared on both parts so the same string under two types stays distinct.
 * Instances come only from valueOf, which rejects nulls, and equals and hashCode let IdContainer
 * match ids and sit in hash sets.
 */
package com.dalrotia.ocg.standard.access.common.helpers.fare;

/**
 * Value Object containing a type description and an id
 *
 * Type of ids include:
 *  - Passenger Tattoo
 *  - Passenger Line Number
 *  - Segment Tattoo
 *  - Segment Line Number
 *  
 * 
 */
public final class TypedId {
	
	public enum Type {PASSENGER_TATTOO , PASSENGER_LINE_NUMBER, SEGMENT_TATTOO, SEGMENT_LINE_NUMBER }
	
	private final Type m_type;
	
	private final String m_id;
	
	private TypedId(final Type type, final String id) {
		// Repeats valueOf's check so the constructor alone guarantees neither field is ever null.
		if (type == null || id == null) {
			throw new IllegalArgumentException("A TypedId must have a type and an id");
		}
		
		m_type = type;
		m_id = id;
	}
	
	public static TypedId valueOf(final Type type, final String id) {
		if (type == null || id == null) {
			throw new IllegalArgumentException("A TypedId must have a type and an id");
		}
		return new TypedId(type, id);
	}
	
	public String getId() {
		return m_id;
	}

	public Type getType() {
		return m_type;
	}
		
	/*
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		
		boolean equals = false;
		
		if (other instanceof TypedId) {
			equals = true;
			TypedId otherTypedId = (TypedId)other;
			
			equals &= m_type == null ? otherTypedId.m_type == null 
									 : m_type.equals(otherTypedId.m_type);
			
			equals &= m_id == null ? otherTypedId.m_id == null 
								   : m_id.equals(otherTypedId.m_id);
		}
		return equals;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		int hash = 37;
		// With both fields non-null the result is 37 + type hash + id hash, so two equal TypedIds
		// always hash equally, as equals requires.
		hash = m_type != null ? hash += m_type.hashCode() : 0;
		hash = m_id != null ? hash += m_id.hashCode() : 0;
		return hash;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		
		return "Type: " + m_type + ", id: " + m_id;
	}
	
}
