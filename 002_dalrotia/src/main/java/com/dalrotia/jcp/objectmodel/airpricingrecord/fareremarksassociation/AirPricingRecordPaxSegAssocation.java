/*
 * Links a pricing-record reference string to a single AssociationPaxSeg and an infant-TST flag.
 * Visiting covers this entity, its base children, and then the pax-seg association if it is set.
 * The externalized form is a mask byte (0x01 when the reference is null, 0x04 when the pax-seg is
 * null), then the reference if present, the flag always, and the pax-seg if present. readExternal
 * must read back in that exact order.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.fareremarksassociation;

import com.dalrotia.jcp.objectmodel.fareremarks.AssociationPaxSeg;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Relation between a price and paxSegs by which it is limited and the infant associated.
 * This last flag indicate that this price is supposed to be applied to infant associated
 * TST but that there is no way to flag explicitly this on the TST.
 */

public class AirPricingRecordPaxSegAssocation extends EntityImpl implements Entity
{
	private String airPricingRecordReference;
	/**
	 * Being a primitive, the flag has no null state, so it has no mask bit and is always written.
	 */
	private boolean isInfantTST = false;
	private AssociationPaxSeg paxSegAssociation;

	public String getAirPricingRecordReference()
	{
		return airPricingRecordReference;
	}

	public void setAirPricingRecordReference(String airPricingRecordReference)
	{
		this.airPricingRecordReference = airPricingRecordReference;
	}

	public boolean getIsInfantTST()
	{
		return isInfantTST;
	}

	public void setIsInfantTST(boolean isInfantTST)
	{
		this.isInfantTST = isInfantTST;
	}

	public AssociationPaxSeg getPaxSegAssociation()
	{
		return paxSegAssociation;
	}

	public void setPaxSegAssociation(AssociationPaxSeg paxSegAssociation)
	{
		this.paxSegAssociation = paxSegAssociation;
	}

	public void accept(Visitor visitor)
	{
		if(visitor == null)
		{
			return;
		}
		// If the visitor returns false, the pax-seg association is not visited.
		if(!(visitor.visit(this)))
		{
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if(paxSegAssociation != null)
		{
			paxSegAssociation.accept(visitor);
		}
	}

	public Object clone() throws CloneNotSupportedException
	{
		final AirPricingRecordPaxSegAssocation copy = (AirPricingRecordPaxSegAssocation)super.clone();
		// The copy refers to the same AssociationPaxSeg object as the original, not to a
		// duplicate.
		copy.paxSegAssociation = paxSegAssociation;
		return copy;
	}

	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof AirPricingRecordPaxSegAssocation))
		{
			return false;
		}
		boolean eq = true;

		final AirPricingRecordPaxSegAssocation other = (AirPricingRecordPaxSegAssocation)object;
		eq = eq && (airPricingRecordReference == null ? (other.airPricingRecordReference == null) : airPricingRecordReference.equals(other.airPricingRecordReference));
		eq = eq && (isInfantTST == other.isInfantTST);
		eq = eq && (paxSegAssociation == null ? (other.paxSegAssociation == null) : paxSegAssociation.equals(other.paxSegAssociation));

		return eq;
	}

	public int hashCode()
	{
		int hc = 314159;
		hc = hc + (airPricingRecordReference == null ? 0 : airPricingRecordReference.hashCode());
		// Boolean.hashCode gives 1231 for true and 1237 for false, so the flag always changes the
		// sum.
		hc = hc + (new Boolean(isInfantTST)).hashCode();
		hc = hc + (paxSegAssociation == null ? 0 : paxSegAssociation.hashCode());

		return hc;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		final byte [] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// Bit 0x02 is not used in this mask. Only 0x01 and 0x04 carry meaning.
		if((nullOrNotNull[0] & (byte)0x01) == (byte)0x00)
		{
			airPricingRecordReference = (String)in.readObject();
		}
		else
		{
			airPricingRecordReference = null;
		}

		// Read between the reference and the pax-seg because writeExternal writes the flag at that
		// point.
		isInfantTST = in.readBoolean();

		if((nullOrNotNull[0] & (byte)0x04) == (byte)0x00)
		{
			paxSegAssociation = (AssociationPaxSeg)in.readObject();
		}
		else
		{
			paxSegAssociation = null;
		}
	}

	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		final byte [] nullOrNotNull = new byte[1];

		if(airPricingRecordReference == null)
		{
			nullOrNotNull[0] |= (byte)0x01;
		}
		if(paxSegAssociation == null)
		{
			nullOrNotNull[0] |= (byte)0x04;
		}
		// For example, a null reference with a set pax-seg gives the mask 0x01, and both null
		// gives 0x05.
		out.write(nullOrNotNull);

		if(airPricingRecordReference != null)
		{
			out.writeObject(airPricingRecordReference);
		}

		out.writeBoolean(isInfantTST);
		if(paxSegAssociation != null)
		{
			out.writeObject(paxSegAssociation);
		}

	}

};
