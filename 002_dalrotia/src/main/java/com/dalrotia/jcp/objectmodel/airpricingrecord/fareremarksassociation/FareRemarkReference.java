/*
 * Holds the id string of a fare remark together with its FareRemarksType, and is the base class of
 * FareRemarkAssociation. The externalized form is a mask byte (0x01 for the id null, 0x02 for the
 * type null), then the id as an object and the type as its name in UTF. Subclasses write their own
 * data after this block.
 */
package com.dalrotia.jcp.objectmodel.airpricingrecord.fareremarksassociation;

import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Basic indirection to FareRemark. This allow to info only Id of a FareRemark in order to associate
 * it directly to AirPricing or indirectly through Pax segs.
 */

public class FareRemarkReference extends EntityImpl implements Entity
{
	private String fareRemarkReference;
	private FareRemarksType fareRemarkType;

	public String getFareRemarkReference()
	{
		return fareRemarkReference;
	}

	public void setFareRemarkReference(String fareRemarkReference)
	{
		this.fareRemarkReference = fareRemarkReference;
	}

	public FareRemarksType getFareRemarkType()
	{
		return fareRemarkType;
	}

	public void setFareRemarkType(FareRemarksType fareRemarkType)
	{
		this.fareRemarkType = fareRemarkType;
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
	 * Adds no children of its own, so only the base class's children are visited.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException
	{
		final FareRemarkReference copy = (FareRemarkReference)super.clone();
		// The copy refers to the same FareRemarksType value as the original.
		copy.fareRemarkType = fareRemarkType;
		return copy;
	}

	public boolean equals(Object object)
	{
		if(object == null || !(object instanceof FareRemarkReference))
		{
			return false;
		}
		boolean eq = true;

		final FareRemarkReference other = (FareRemarkReference)object;
		// The comparison is null-aware, so two references with both fields null are equal.
		eq = eq && (fareRemarkReference == null ? (other.fareRemarkReference == null) : fareRemarkReference.equals(other.fareRemarkReference));
		eq = eq && (fareRemarkType == null ? (other.fareRemarkType == null) : fareRemarkType.equals(other.fareRemarkType));

		return eq;
	}

	public int hashCode()
	{
		// An instance with both fields null hashes to exactly 314159; otherwise the field hashes
		// are added to that seed.
		int hc = 314159;
		hc = hc + (fareRemarkReference == null ? 0 : fareRemarkReference.hashCode());
		hc = hc + (fareRemarkType == null ? 0 : fareRemarkType.hashCode());

		return hc;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		final byte [] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if((nullOrNotNull[0] & (byte)0x01) == (byte)0x00)
		{
			fareRemarkReference = (String)in.readObject();
		}
		else
		{
			fareRemarkReference = null;
		}

		if((nullOrNotNull[0] & (byte)0x02) == (byte)0x00)
		{
			// valueOf throws IllegalArgumentException when the stored name matches no
			// FareRemarksType constant.
			fareRemarkType = FareRemarksType.valueOf(in.readUTF());
		}
		else
		{
			fareRemarkType = null;
		}
	}

	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		final byte [] nullOrNotNull = new byte[1];

		if(fareRemarkReference == null)
		{
			nullOrNotNull[0] |= (byte)0x01;
		}
		if(fareRemarkType == null)
		{
			nullOrNotNull[0] |= (byte)0x02;
		}
		// For example, a set id with a null type gives the mask 0x02.
		out.write(nullOrNotNull);

		if(fareRemarkReference != null)
		{
			out.writeObject(fareRemarkReference);
		}

		if(fareRemarkType != null)
		{
			out.writeUTF(fareRemarkType.name());
		}
	}

};
