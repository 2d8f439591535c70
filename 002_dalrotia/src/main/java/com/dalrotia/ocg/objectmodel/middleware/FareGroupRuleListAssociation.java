/*
 * Pairs one FareGroup reference with three boolean flags and gives them visiting, value equality,
 * hashing, cloning and Externalizable serialization. The visitor walk goes on into the FareGroup,
 * and equals and hashCode cover all four fields. clone shares the same FareGroup rather than
 * copying it. Serialization writes a flag byte, then the three booleans, then the FareGroup only
 * when present, and readExternal must read them in that order.
 */
package com.dalrotia.ocg.objectmodel.middleware;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Class Definition: FareGroupRuleListAssociation.
 *
 */
public class FareGroupRuleListAssociation extends EntityImpl implements Entity {

	/**
	 * Property.
	 */
	private boolean appliesForInbound;

	/**
	 * Accessor to property appliesForInbound.
	 * @return boolean
	 */
	public boolean getAppliesForInbound() {
		return appliesForInbound;
	}

	/**
	 * Accessor to property appliesForInbound.
	 * @param appliesForInbound boolean
	 */
	public void setAppliesForInbound(final boolean appliesForInbound) {
		this.appliesForInbound = appliesForInbound;
	}

	/**
	 * Property.
	 */
	private boolean appliesForMultipleDestinations;

	/**
	 * Accessor to property appliesForMultipleDestinations.
	 * @return boolean
	 */
	public boolean getAppliesForMultipleDestinations() {
		return appliesForMultipleDestinations;
	}

	/**
	 * Accessor to property appliesForMultipleDestinations.
	 * @param appliesForMultipleDestinations boolean
	 */
	public void setAppliesForMultipleDestinations(final boolean appliesForMultipleDestinations) {
		this.appliesForMultipleDestinations = appliesForMultipleDestinations;
	}

	/**
	 * Property.
	 */
	private boolean appliesForOutbound;

	/**
	 * Accessor to property appliesForOutbound.
	 * @return boolean
	 */
	public boolean getAppliesForOutbound() {
		return appliesForOutbound;
	}

	/**
	 * Accessor to property appliesForOutbound.
	 * @param appliesForOutbound boolean
	 */
	public void setAppliesForOutbound(final boolean appliesForOutbound) {
		this.appliesForOutbound = appliesForOutbound;
	}

	/**
	 * Property.
	 */
	private FareGroup fareGroup;

	/**
	 * Accessor to property fareGroup.
	 * @return FareGroup
	 */
	public FareGroup getFareGroup() {
		return fareGroup;
	}

	/**
	 * Accessor to property fareGroup.
	 * @param fareGroup FareGroup
	 */
	public void setFareGroup(final FareGroup fareGroup) {
		this.fareGroup = fareGroup;
	}

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
    	if (visitor == null) return;
    	// Returning false from visit stops the walk before the FareGroup is reached.
    	if (!visitor.visit(this)) return;
    	visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
    	super.visitChildren(visitor);
        if (fareGroup != null) fareGroup.accept(visitor);
    }

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

    	FareGroupRuleListAssociation copy = (FareGroupRuleListAssociation)super.clone();

		// The FareGroup reference is shared, so changes made to it through the clone also show in
		// the original.
		copy.fareGroup = fareGroup;

        return copy;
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
		
			if(!(object instanceof FareGroupRuleListAssociation)) return false;
			
			boolean eq = true;
			final FareGroupRuleListAssociation other = (FareGroupRuleListAssociation) object;
			
			eq = eq && appliesForInbound == other.appliesForInbound;
			eq = eq && appliesForMultipleDestinations == other.appliesForMultipleDestinations;
			eq = eq && appliesForOutbound == other.appliesForOutbound;
			// Group equality is left to FareGroup.equals, so two associations can be equal while
			// holding different FareGroup objects.
			eq = eq && (fareGroup == null ? other.fareGroup == null : fareGroup.equals(other.fareGroup));
			
			return eq;
		}

	/**
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
	 */
	@Override
	public int hashCode() {
		int hc = 314159;
			
		// Boolean.hashCode gives 1231 for true and 1237 for false, so with all three flags true
		// and no FareGroup the result is 314159 + 3 × 1231 = 317852. Because the terms are summed,
		// swapping the inbound and outbound values gives the same hash, which equals permits.
		hc += new java.lang.Boolean(appliesForInbound).hashCode();

		hc += new java.lang.Boolean(appliesForMultipleDestinations).hashCode();

		hc += new java.lang.Boolean(appliesForOutbound).hashCode();

		hc += fareGroup == null ? 0 : fareGroup.hashCode();

		return hc;
	}
	
	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {

		final byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// The three booleans are always read, whatever the flag byte says, and in the order
		// writeExternal writes them.
		appliesForInbound = in.readBoolean();

		appliesForMultipleDestinations = in.readBoolean();

		appliesForOutbound = in.readBoolean();

		// Only bit 8 of the flag byte is used here: when it is set the FareGroup was null and no
		// object follows.
		if ((nullOrNotNull[0] & 8) == 0) fareGroup = (FareGroup)in.readObject();
		else fareGroup = null;
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {

		final byte[] nullOrNotNull = new byte[1];

		// Bit 8 marks a null FareGroup, and the other bits of this byte stay clear.
		if (fareGroup == null) nullOrNotNull[0] |= 8;

		out.write(nullOrNotNull);

		out.writeBoolean(appliesForInbound);

		out.writeBoolean(appliesForMultipleDestinations);

		out.writeBoolean(appliesForOutbound);

		if (fareGroup != null) out.writeObject(fareGroup);
	}
}
