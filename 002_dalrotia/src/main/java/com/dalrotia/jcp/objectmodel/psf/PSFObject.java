/*
 * Holds a configuration identifier and two integer positions, with value equality over those three
 * fields, a visitor entry point and a hand-written Externalizable form. A metadata holder sits in
 * a protected field that PSFObjectPSFMetaHolder.getMetaHolder fills on demand; it is serialized
 * with the object but takes no part in equals or hashCode. writeExternal and readExternal must
 * stay in step: one flag byte, then the present objects, then the two ints.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFObject extends EntityImpl {

	/**
	 * Lazily created by PSFObjectPSFMetaHolder.getMetaHolder
	 */
	protected PSFObjectPSFMetaHolder pSFObjectPSFMetaHolder;

	private String configurationID;

	private int csRelativeOrder;

	private int instanceNumber;

	public String getConfigurationID() {
		return configurationID;
	}

	public void setConfigurationID(String value) {
		configurationID = value;
	}

	public int getCsRelativeOrder() {
		return csRelativeOrder;
	}

	public void setCsRelativeOrder(int value) {
		csRelativeOrder = value;
	}

	public int getInstanceNumber() {
		return instanceNumber;
	}

	public void setInstanceNumber(int value) {
		instanceNumber = value;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		// A false return from visit stops the walk here, so no children are visited.
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	@Override
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object object) {
		if (object == null) return false;
		if (!(object instanceof PSFObject)) return false;
		boolean eq = true;
		PSFObject other = (PSFObject) object;
		// Only configurationID, csRelativeOrder and instanceNumber decide equality; the meta
		// holder and inherited state are ignored, and a null configurationID matches only another
		// null.
		eq = eq && (configurationID == null ? other.configurationID == null : configurationID.equals(other.configurationID));
		eq = eq && (csRelativeOrder == other.csRelativeOrder);
		eq = eq && (instanceNumber == other.instanceNumber);
		return eq;
	}

	@Override
	public int hashCode() {
		// The sum starts at 314159 and adds each field's hash; an Integer's hash is its value, so
		// a null ID with order 2 and instance 3 gives 314164.
		int hc = 314159;
		hc += configurationID == null ? 0 : configurationID.hashCode();
		hc += new Integer(csRelativeOrder).hashCode();
		hc += new Integer(instanceNumber).hashCode();
		return hc;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 set in the flag byte means the meta holder was null when written and nothing
		// follows for it; bit 2 does the same for configurationID.
		if ((nullOrNotNull[0] & 1) == 0) {
			pSFObjectPSFMetaHolder = (PSFObjectPSFMetaHolder) in.readObject();
		} else {
			pSFObjectPSFMetaHolder = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			configurationID = (String) in.readObject();
		} else {
			configurationID = null;
		}
		csRelativeOrder = in.readInt();
		instanceNumber = in.readInt();
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (pSFObjectPSFMetaHolder == null) {
			nullOrNotNull[0] |= 1;
		}
		if (configurationID == null) {
			nullOrNotNull[0] |= 2;
		}
		out.write(nullOrNotNull);
		if (pSFObjectPSFMetaHolder != null) {
			out.writeObject(pSFObjectPSFMetaHolder);
		}
		if (configurationID != null) {
			out.writeObject(configurationID);
		}
		out.writeInt(csRelativeOrder);
		out.writeInt(instanceNumber);
	}

}
