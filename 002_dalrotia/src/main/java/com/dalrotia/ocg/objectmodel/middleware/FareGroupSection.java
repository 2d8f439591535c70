/*
 * Holds one optional preferredCabin string and gives it visiting, value equality, hashing and
 * Externalizable serialization. The string is not visitable, so the visitor walk reaches only this
 * object and the inherited children. Serialization writes a one-byte null flag and then the string
 * only when it is present.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Class Definition: FareGroupSection.
 *
 */
public class FareGroupSection extends EntityImpl {

	/**
	 * Property.
	 */
	private String preferredCabin;

	/**
	 * Accessor to property preferredCabin.
	 * @return String
	 */
	public String getPreferredCabin() {
		return preferredCabin;
	}

	/**
	 * Accessor to property preferredCabin.
	 * @param preferredCabin String
	 */
	public void setPreferredCabin(final String preferredCabin) {
		this.preferredCabin = preferredCabin;
	}

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
    	if (visitor == null) return;
    	// When visit returns false, the inherited children are skipped.
    	if (!visitor.visit(this)) return;
    	visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
    	super.visitChildren(visitor);
    }

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

    	return super.clone();
	}
    
	/**
	 * Compares two objects by their own properties, ignoring the state
	 * inherited from EntityImpl.
	 * 
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final java.lang.Object object) {

			if (object == null) return false;
		
			if(!(object instanceof FareGroupSection)) return false;
			
			boolean eq = true;
			final FareGroupSection other = (FareGroupSection) object;
			
			eq = eq && (preferredCabin == null ? other.preferredCabin == null : preferredCabin.equals(other.preferredCabin));
			
			return eq;
		}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	@Override
	public int hashCode() {
		int hc = 314159;
			
		// A null cabin adds 0, so such a section hashes to exactly 314159; equals likewise treats
		// two null cabins as equal.
		hc += preferredCabin == null ? 0 : preferredCabin.hashCode();

		return hc;
	}
	
	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {

		final byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Bit 1 set means the cabin was null and nothing follows. Otherwise the string is read
		// with readObject, matching the writeObject call in writeExternal.
		if ((nullOrNotNull[0] & 1) == 0) preferredCabin = (String)in.readObject();
		else preferredCabin = null;
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {

		final byte[] nullOrNotNull = new byte[1];

		if (preferredCabin == null) nullOrNotNull[0] |= 1;

		out.write(nullOrNotNull);

		// The string is written as an object rather than with writeUTF, so readExternal must use
		// readObject to stay in step.
		if (preferredCabin != null) out.writeObject(preferredCabin);
	}
}
