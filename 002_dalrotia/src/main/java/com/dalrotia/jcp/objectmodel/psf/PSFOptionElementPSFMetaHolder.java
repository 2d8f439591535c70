/*
 * Adds per-field PSFMeta entries for PSFOptionElement's date, officeID, queueCategory and
 * queueNumber on top of what PSFItemPSFMetaHolder holds. getMetaHolder attaches one holder per
 * element on demand, visitChildren walks the inherited children then these four metas, and the
 * Externalizable methods write the superclass data before a four-bit null mask and the present
 * metas. Each field starts as a new PSFMeta, so a null here only comes from a setter or
 * readExternal.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFOptionElementPSFMetaHolder extends PSFItemPSFMetaHolder {

	/** 
	 * date metadata 
	 */
	private PSFMeta dateMetadata = new PSFMeta();

	/** 
	 * officeID metadata 
	 */
	private PSFMeta officeIDMetadata = new PSFMeta();

	/** 
	 * queueCategory metadata 
	 */
	private PSFMeta queueCategoryMetadata = new PSFMeta();

	/** 
	 * queueNumber metadata 
	 */
	private PSFMeta queueNumberMetadata = new PSFMeta();

	public PSFMeta getDateMetadata() {
		return dateMetadata;
	}

	public void setDateMetadata(PSFMeta value) {
		dateMetadata = value;
	}

	public PSFMeta getOfficeIDMetadata() {
		return officeIDMetadata;
	}

	public void setOfficeIDMetadata(PSFMeta value) {
		officeIDMetadata = value;
	}

	public PSFMeta getQueueCategoryMetadata() {
		return queueCategoryMetadata;
	}

	public void setQueueCategoryMetadata(PSFMeta value) {
		queueCategoryMetadata = value;
	}

	public PSFMeta getQueueNumberMetadata() {
		return queueNumberMetadata;
	}

	public void setQueueNumberMetadata(PSFMeta value) {
		queueNumberMetadata = value;
	}

	public static PSFOptionElementPSFMetaHolder getMetaHolder(PSFOptionElement pSFOptionElement) {
		// The first call creates and stores the holder on the element, so later calls return that
		// same instance; a null element throws NullPointerException.
		if(pSFOptionElement.pSFOptionElementPSFMetaHolder == null)
			pSFOptionElement.pSFOptionElementPSFMetaHolder = new PSFOptionElementPSFMetaHolder();
		return pSFOptionElement.pSFOptionElementPSFMetaHolder;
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
		// Null metas are skipped; the rest are visited in field order after the inherited
		// children.
		if (dateMetadata != null) 
			dateMetadata.accept(visitor);
		if (officeIDMetadata != null) 
			officeIDMetadata.accept(visitor);
		if (queueCategoryMetadata != null) 
			queueCategoryMetadata.accept(visitor);
		if (queueNumberMetadata != null) 
			queueNumberMetadata.accept(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PSFOptionElementPSFMetaHolder copy = (PSFOptionElementPSFMetaHolder) super.clone();
		// References are copied, so the copy and the original share each PSFMeta instance.
		copy.dateMetadata = dateMetadata;
		copy.officeIDMetadata = officeIDMetadata;
		copy.queueCategoryMetadata = queueCategoryMetadata;
		copy.queueNumberMetadata = queueNumberMetadata;
		return copy;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Superclass data comes first, matching writeExternal; reading in any other order would
		// misalign the stream.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bits 1, 2, 4 and 8 mark date, officeID, queueCategory and queueNumber metadata as null;
		// each clear bit means one PSFMeta follows.
		if ((nullOrNotNull[0] & 1) == 0) {
			dateMetadata = (PSFMeta) in.readObject();
		} else {
			dateMetadata = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			officeIDMetadata = (PSFMeta) in.readObject();
		} else {
			officeIDMetadata = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			queueCategoryMetadata = (PSFMeta) in.readObject();
		} else {
			queueCategoryMetadata = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			queueNumberMetadata = (PSFMeta) in.readObject();
		} else {
			queueNumberMetadata = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		// For example, with dateMetadata and queueNumberMetadata null the byte is 1 | 8 = 9 and
		// two objects follow.
		if (dateMetadata == null) {
			nullOrNotNull[0] |= 1;
		}
		if (officeIDMetadata == null) {
			nullOrNotNull[0] |= 2;
		}
		if (queueCategoryMetadata == null) {
			nullOrNotNull[0] |= 4;
		}
		if (queueNumberMetadata == null) {
			nullOrNotNull[0] |= 8;
		}
		out.write(nullOrNotNull);
		if (dateMetadata != null) {
			out.writeObject(dateMetadata);
		}
		if (officeIDMetadata != null) {
			out.writeObject(officeIDMetadata);
		}
		if (queueCategoryMetadata != null) {
			out.writeObject(queueCategoryMetadata);
		}
		if (queueNumberMetadata != null) {
			out.writeObject(queueNumberMetadata);
		}
	}

}
