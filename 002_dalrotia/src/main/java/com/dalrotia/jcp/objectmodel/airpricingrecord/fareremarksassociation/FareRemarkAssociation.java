/*
 * Extends FareRemarkReference with an AssociationPaxSeg and a PaxTypeAssociation. equals, hashCode
 * and externalization first delegate to the parent and then add these two fields. In the stream,
 * the parent's mask and fields come first, then this class's own mask byte (0x01 for pax-seg null,
 * 0x02 for pax type null), then the pax-seg as an object and the pax type as its constant name.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.fareremarksassociation;

import com.dalrotia.jcp.objectmodel.fareremarks.AssociationPaxSeg;
import com.dalrotia.jcp.objectmodel.fareremarks.PaxTypeAssociation;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Class modeling a relation of AirPricing and a FareRemark by means of fareRemarkReference but
 * only when the association implies pax and segments than when the FareRemark itself implies a 
 * relation to airpricing but there is no paxs/segs references
 */

public class FareRemarkAssociation extends FareRemarkReference implements Entity
{
	private AssociationPaxSeg paxSegAssociation;
	private PaxTypeAssociation paxType;

	public AssociationPaxSeg getPaxSegAssociation()
	{
		return paxSegAssociation;
	}

	public void setPaxSegAssociation(AssociationPaxSeg paxSegAssociation)
	{
		this.paxSegAssociation = paxSegAssociation;
	}

	public PaxTypeAssociation getPaxType()
	{
		return paxType;
	}

	public void setPaxType(PaxTypeAssociation paxType)
	{
		this.paxType = paxType;
	}

	public void accept(Visitor visitor)
	{
		if(visitor == null)
		{
			return;
		}
		if(!(visitor.visit(this)))
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Only the pax-seg association is passed to the visitor; paxType is never visited.
	 */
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
		final FareRemarkAssociation copy = (FareRemarkAssociation)super.clone();
		// Both fields in the copy point to the same objects as in the original.
		copy.paxSegAssociation = paxSegAssociation;
		copy.paxType = paxType;
		return copy;
	}

	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof FareRemarkAssociation))
		{
			return false;
		}
		// Starts from the parent's comparison of reference id and type, then requires both local
		// fields to match.
		boolean eq = super.equals(object);

		final FareRemarkAssociation other = (FareRemarkAssociation)object;
		eq = eq && (paxSegAssociation == null ? (other.paxSegAssociation == null) : paxSegAssociation.equals(other.paxSegAssociation));
		eq = eq && (paxType == null ? (other.paxType == null) : paxType.equals(other.paxType));

		return eq;
	}

	public int hashCode()
	{
		int hc = super.hashCode();
		hc = hc + (paxSegAssociation == null ? 0 : paxSegAssociation.hashCode());
		hc = hc + (paxType == null ? 0 : paxType.hashCode());

		return hc;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		// Must run first because writeExternal writes the parent's data first. The stream
		// therefore holds two independent mask bytes.
		super.readExternal(in);
		final byte [] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if((nullOrNotNull[0] & (byte)0x01) == (byte)0x00)
		{
			paxSegAssociation = (AssociationPaxSeg)in.readObject();
		}
		else
		{
			paxSegAssociation = null;
		}

		if((nullOrNotNull[0] & (byte)0x02) == (byte)0x00)
		{
			// PaxTypeAssociation.valueOf throws IllegalArgumentException if the stored name
			// matches no constant.
			paxType = PaxTypeAssociation.valueOf(in.readUTF());
		}
		else
		{
			paxType = null;
		}
	}

	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		// Parent data precedes this class's mask, and readExternal depends on that order.
		super.writeExternal(out);
		final byte [] nullOrNotNull = new byte[1];

		if(paxSegAssociation == null)
		{
			nullOrNotNull[0] |= (byte)0x01;
		}
		if(paxType == null)
		{
			nullOrNotNull[0] |= (byte)0x02;
		}
		out.write(nullOrNotNull);

		if(paxSegAssociation != null)
		{
			out.writeObject(paxSegAssociation);
		}

		if(paxType != null)
		{
			// The pax type is stored by name rather than ordinal. Reordering constants keeps old
			// streams readable; renaming one does not.
			out.writeUTF(paxType.name());
		}
	}

};
