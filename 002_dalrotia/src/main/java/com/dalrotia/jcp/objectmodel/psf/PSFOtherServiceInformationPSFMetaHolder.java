/*
 * Adds one PSFMeta for PSFOtherServiceInformation's carrier code on top of PSFItemPSFMetaHolder;
 * getMetaHolder attaches it to an element on demand, it is visited after the inherited children,
 * and it is serialized after the superclass data behind a one-bit null flag.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFOtherServiceInformationPSFMetaHolder extends PSFItemPSFMetaHolder {

	/** 
	 * carrierCode metadata 
	 */
	private PSFMeta carrierCodeMetadata = new PSFMeta();

	public PSFMeta getCarrierCodeMetadata() {
		return carrierCodeMetadata;
	}

	public void setCarrierCodeMetadata(PSFMeta value) {
		carrierCodeMetadata = value;
	}

	public static PSFOtherServiceInformationPSFMetaHolder getMetaHolder(PSFOtherServiceInformation pSFOtherServiceInformation) {
		// Creates and stores the holder on the first call so later calls return the same instance;
		// a null argument throws NullPointerException.
		if(pSFOtherServiceInformation.pSFOtherServiceInformationPSFMetaHolder == null)
			pSFOtherServiceInformation.pSFOtherServiceInformationPSFMetaHolder = new PSFOtherServiceInformationPSFMetaHolder();
		return pSFOtherServiceInformation.pSFOtherServiceInformationPSFMetaHolder;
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
		if (carrierCodeMetadata != null) 
			carrierCodeMetadata.accept(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PSFOtherServiceInformationPSFMetaHolder copy = (PSFOtherServiceInformationPSFMetaHolder) super.clone();
		// The copy shares the carrierCodeMetadata instance with the original.
		copy.carrierCodeMetadata = carrierCodeMetadata;
		return copy;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A set bit 1 means the meta was null when written and nothing follows; a clear bit means
		// one PSFMeta follows.
		if ((nullOrNotNull[0] & 1) == 0) {
			carrierCodeMetadata = (PSFMeta) in.readObject();
		} else {
			carrierCodeMetadata = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (carrierCodeMetadata == null) {
			nullOrNotNull[0] |= 1;
		}
		// The flag byte is either 0 or 1, and it follows the superclass data so readExternal can
		// read it after calling super.
		out.write(nullOrNotNull);
		if (carrierCodeMetadata != null) {
			out.writeObject(carrierCodeMetadata);
		}
	}

}
