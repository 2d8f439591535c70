package com.dalrotia.ocg.standard.access.common.helpers.fare;

/**
 * Contains the ids (tattoo, lineNumber, referenceNumber) that may be found in fare requests.
 * They will identifiy respectively passengers and segments. Tattoos are generally preferred since lineNumbers can change within a GDS session
 * 
 */
public class IdContainer {
	
	/* Presumably the user will want to find a passenger by tattoo
	 * otherwise by lineNumber
	 * or reservation (1 passenger) by ref number
	 */
	private TypedId m_tattoo;
			
	private TypedId m_lineNumber;
			
	private TypedId m_referenceNumber;
	
	
	/**
	 * default constructor
	 */
	private IdContainer() {
	}
	
	/**
	 * Returns true if id is equal to one id in the container
	 * @param id
	 * @return
	 */
	public boolean containsId(TypedId id) {
		
		// A null id never matches. Each field is compared through id.equals, so a field left null
		// is simply no match.
		return (id != null && 
				(	id.equals(m_tattoo)	||
					id.equals(m_lineNumber) ||
					id.equals(m_referenceNumber)
					));
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		
		// The weights 100 and 10 keep the same id in different slots from giving the same hash.
		// For example, a tattoo hashing to 5 adds 500 and a line number hashing to 5 adds 50. Null
		// fields add nothing, and overflow just wraps.
		int hash = 37;
		hash += (m_tattoo != null ? 100 * m_tattoo.hashCode() : 0);
		hash += (m_lineNumber != null ? 10 * m_lineNumber.hashCode() : 0);
		hash += (m_referenceNumber != null ? m_referenceNumber.hashCode() : 0);

		return hash;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		
		if (other == this) {
			return true;
		}
		
		boolean equals = false;
		
		// Containers are equal only when all three slots match pairwise, with null matching only
		// null. This must stay consistent with hashCode, which uses the same three fields.
		if (other instanceof IdContainer) {
			final IdContainer otherIdContainer = (IdContainer)other;
			
			equals = true;
			equals &= m_tattoo == null ? otherIdContainer.m_tattoo == null 
									   : m_tattoo.equals(otherIdContainer.m_tattoo);
			
			equals &= m_lineNumber == null ? otherIdContainer.m_lineNumber == null 
										   : m_lineNumber.equals(otherIdContainer.m_lineNumber);
										   
			equals &= m_referenceNumber == null ? otherIdContainer.m_referenceNumber == null 
										   		: m_referenceNumber.equals(otherIdContainer.m_referenceNumber);
			
		}
			
		return equals;
	}
		
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(m_tattoo != null ? m_tattoo.toString() + "\n" : "");
		sb.append(m_lineNumber != null ? m_lineNumber.toString() + "\n" : "").append("\n");
		sb.append(m_referenceNumber != null ? m_referenceNumber.toString() + "\n" : "").append("\n");
		
		return sb.toString();
	}
	
	
	/**
	 * One builder can produce several containers. Each setter lazily starts a new container once
	 * build() has handed the previous one out.
	 */
	public static class Builder {		
		private IdContainer idMap;
		
		public Builder tattoo(TypedId tattoo) { 
			if (idMap == null) {
				idMap = new IdContainer();
			}			
			idMap.m_tattoo = tattoo;
			return this;
		}
	
		public Builder lineNumber(TypedId lineNumber) {
			if (idMap == null) {
				idMap = new IdContainer();
			}
			idMap.m_lineNumber = lineNumber;
			return this;
		}

		public Builder referenceNumber(TypedId referenceNumber) {
			if (idMap == null) {
				idMap = new IdContainer();
			}
			idMap.m_referenceNumber = referenceNumber;
			return this;
		}
	
		public IdContainer build() {

			// A container with all three slots null could never match any id in containsId, so it
			// is refused. The pending container is dropped first so the builder starts fresh on
			// its next use.
			if (idMap.m_lineNumber == null && idMap.m_referenceNumber == null && idMap.m_tattoo == null) {
				idMap = null;
				throw new IllegalStateException("IdContainer must have at least one non-null value to be created");
			} 						
			
			IdContainer newIdMap = idMap;
			idMap = null;

			return newIdMap;
			
		}
	
	}

	public TypedId getTattoo() {
		return m_tattoo;
	}

	public TypedId getLineNumber() {
		return m_lineNumber;
	}

	public TypedId getReferenceNumber() {
		return m_referenceNumber;
	}
	
	

}
