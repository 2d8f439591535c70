/*
 * Extends PSFItem with a carrier code and a lazily attached
 * PSFOtherServiceInformationPSFMetaHolder, both serialized after PSFItem's own data behind a
 * two-bit null mask.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFOtherServiceInformation extends PSFItem {

	/**
	 * Lazily created by PSFOtherServiceInformationPSFMetaHolder.getMetaHolder
	 */
	protected PSFOtherServiceInformationPSFMetaHolder pSFOtherServiceInformationPSFMetaHolder;

	private String carrierCode;

	public String getCarrierCode() {
		return carrierCode;
	}

	public void setCarrierCode(String value) {
		carrierCode = value;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) return;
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
		if (!(object instanceof PSFOtherServiceInformation)) return false;
		// Equality is PSFItem's equals once the type matches; carrierCode is not compared here.
		return super.equals(object);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// PSFItem's data is read first so that the flag byte after it lines up with what
		// writeExternal wrote.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 set means no meta holder was written and bit 2 means no carrier code; when both
		// are present the holder comes before the code.
		if ((nullOrNotNull[0] & 1) == 0) {
			pSFOtherServiceInformationPSFMetaHolder = (PSFOtherServiceInformationPSFMetaHolder) in.readObject();
		} else {
			pSFOtherServiceInformationPSFMetaHolder = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			carrierCode = (String) in.readObject();
		} else {
			carrierCode = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (pSFOtherServiceInformationPSFMetaHolder == null) {
			nullOrNotNull[0] |= 1;
		}
		if (carrierCode == null) {
			// With a holder but no carrier code the byte is 2 and only the holder follows.
			nullOrNotNull[0] |= 2;
		}
		out.write(nullOrNotNull);
		if (pSFOtherServiceInformationPSFMetaHolder != null) {
			out.writeObject(pSFOtherServiceInformationPSFMetaHolder);
		}
		if (carrierCode != null) {
			out.writeObject(carrierCode);
		}
	}

}
