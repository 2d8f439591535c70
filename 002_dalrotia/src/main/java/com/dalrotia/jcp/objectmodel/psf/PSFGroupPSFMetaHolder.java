/*
 * Keeps one PSFMeta for each of PSFGroup's six own fields, on top of whatever
 * PSFObjectPSFMetaHolder keeps. Each starts as a new PSFMeta, so a field becomes null only through
 * its setter or deserialization. getMetaHolder is the entry point that lazily attaches one holder
 * to a group and hands back the same instance afterwards. Visitor traversal walks the parent's
 * children, then each non-null PSFMeta in field order. Externalization uses a flag byte with six
 * null bits followed by the non-null PSFMeta values in the same order.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

public class PSFGroupPSFMetaHolder extends PSFObjectPSFMetaHolder
{
	public PSFMeta getAirlineAssociationMetadata()
	{
		return airlineAssociationMetadata;
	}

	public void setAirlineAssociationMetadata(PSFMeta value)
	{
		airlineAssociationMetadata = value;
	}

	public PSFMeta getItemSetMetadata()
	{
		return itemSetMetadata;
	}

	public void setItemSetMetadata(PSFMeta value)
	{
		itemSetMetadata = value;
	}

	public PSFMeta getPassengerAssociationMetadata()
	{
		return passengerAssociationMetadata;
	}

	public void setPassengerAssociationMetadata(PSFMeta value)
	{
		passengerAssociationMetadata = value;
	}

	public PSFMeta getSegmentAssociationMetadata()
	{
		return segmentAssociationMetadata;
	}

	public void setSegmentAssociationMetadata(PSFMeta value)
	{
		segmentAssociationMetadata = value;
	}

	public PSFMeta getSubTypeMetadata()
	{
		return subTypeMetadata;
	}

	public void setSubTypeMetadata(PSFMeta value)
	{
		subTypeMetadata = value;
	}

	public PSFMeta getTypeMetadata()
	{
		return typeMetadata;
	}

	public void setTypeMetadata(PSFMeta value)
	{
		typeMetadata = value;
	}

	/**
	 * Creates the holder on first call and stores it on the group, so later calls return the same
	 * instance; a null group throws NullPointerException.
	 */
	public static PSFGroupPSFMetaHolder getMetaHolder(PSFGroup pSFGroup)
	{
		if (pSFGroup.pSFGroupPSFMetaHolder == null)
		{
			pSFGroup.pSFGroupPSFMetaHolder = new PSFGroupPSFMetaHolder();
		}
		return pSFGroup.pSFGroupPSFMetaHolder;
	}

	/**
	 * A null visitor is ignored, and visit returning false skips all six metadata entries and the
	 * parent's children.
	 */
	public void accept(Visitor visitor)
	{
		if (visitor == null)
		{
			return;
		}
		if (!visitor.visit(this))
		{
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * The parent's children are visited before this class's metadata, in the same order as the
	 * fields are declared.
	 */
	public void visitChildren(Visitor visitor)
	{
		super.visitChildren(visitor);
		if (airlineAssociationMetadata != null)
		{
			airlineAssociationMetadata.accept(visitor);
		}
		if (itemSetMetadata != null)
		{
			itemSetMetadata.accept(visitor);
		}
		if (passengerAssociationMetadata != null)
		{
			passengerAssociationMetadata.accept(visitor);
		}
		if (segmentAssociationMetadata != null)
		{
			segmentAssociationMetadata.accept(visitor);
		}
		if (subTypeMetadata != null)
		{
			subTypeMetadata.accept(visitor);
		}
		if (typeMetadata != null)
		{
			typeMetadata.accept(visitor);
		}
	}

	/**
	 * The copy holds the same PSFMeta instances as the original, so changing a PSFMeta through
	 * either object is seen by both.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		final PSFGroupPSFMetaHolder copy = (PSFGroupPSFMetaHolder) super.clone();
		copy.airlineAssociationMetadata = airlineAssociationMetadata;
		copy.itemSetMetadata = itemSetMetadata;
		copy.passengerAssociationMetadata = passengerAssociationMetadata;
		copy.segmentAssociationMetadata = segmentAssociationMetadata;
		copy.subTypeMetadata = subTypeMetadata;
		copy.typeMetadata = typeMetadata;
		return copy;
	}

	public void readExternal(java.io.ObjectInput in)
		throws java.io.IOException,
			java.lang.ClassNotFoundException
	{
		super.readExternal(in);
		// Bits 0x01 to 0x20 match the six fields in declaration order; 0x40 and 0x80 are not read.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0)
		{
			airlineAssociationMetadata = (PSFMeta) in.readObject();
		}
		else
		{
			airlineAssociationMetadata = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0)
		{
			itemSetMetadata = (PSFMeta) in.readObject();
		}
		else
		{
			itemSetMetadata = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0)
		{
			passengerAssociationMetadata = (PSFMeta) in.readObject();
		}
		else
		{
			passengerAssociationMetadata = null;
		}
		if ((nullOrNotNull[0] & 0x08) == 0)
		{
			segmentAssociationMetadata = (PSFMeta) in.readObject();
		}
		else
		{
			segmentAssociationMetadata = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0)
		{
			subTypeMetadata = (PSFMeta) in.readObject();
		}
		else
		{
			subTypeMetadata = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0)
		{
			typeMetadata = (PSFMeta) in.readObject();
		}
		else
		{
			typeMetadata = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out)
		throws java.io.IOException
	{
		super.writeExternal(out);
		// With the defaults in place every field is non-null, so the byte is 0x00 and all six
		// PSFMeta values are written.
		byte[] nullOrNotNull = new byte[1];
		if (airlineAssociationMetadata == null)
		{
			nullOrNotNull[0] |= 0x01;
		}
		if (itemSetMetadata == null)
		{
			nullOrNotNull[0] |= 0x02;
		}
		if (passengerAssociationMetadata == null)
		{
			nullOrNotNull[0] |= 0x04;
		}
		if (segmentAssociationMetadata == null)
		{
			nullOrNotNull[0] |= 0x08;
		}
		if (subTypeMetadata == null)
		{
			nullOrNotNull[0] |= 0x10;
		}
		if (typeMetadata == null)
		{
			nullOrNotNull[0] |= 0x20;
		}
		out.write(nullOrNotNull);
		// Write order must stay the same as the read order in readExternal.
		if (airlineAssociationMetadata != null)
		{
			out.writeObject(airlineAssociationMetadata);
		}
		if (itemSetMetadata != null)
		{
			out.writeObject(itemSetMetadata);
		}
		if (passengerAssociationMetadata != null)
		{
			out.writeObject(passengerAssociationMetadata);
		}
		if (segmentAssociationMetadata != null)
		{
			out.writeObject(segmentAssociationMetadata);
		}
		if (subTypeMetadata != null)
		{
			out.writeObject(subTypeMetadata);
		}
		if (typeMetadata != null)
		{
			out.writeObject(typeMetadata);
		}
	}

	/**
	 * Each field gets its own PSFMeta at construction, so a new holder has all six entries ready
	 * to fill.
	 */
	private PSFMeta airlineAssociationMetadata = new PSFMeta();
	private PSFMeta itemSetMetadata = new PSFMeta();
	private PSFMeta passengerAssociationMetadata = new PSFMeta();
	private PSFMeta segmentAssociationMetadata = new PSFMeta();
	private PSFMeta subTypeMetadata = new PSFMeta();
	private PSFMeta typeMetadata = new PSFMeta();
}
