/*
 * Carries one PSFMeta per PSFObject field plus one for the class as a whole, kept apart from the
 * PSFObject values themselves. getMetaHolder attaches a holder to a PSFObject the first time it is
 * asked for, visitChildren walks the four metas after the inherited children, and
 * writeExternal/readExternal store them behind a four-bit null mask. Each field starts as a fresh
 * PSFMeta, so only a setter or readExternal can make one null.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFObjectPSFMetaHolder extends EntityImpl implements Entity {

	/** 
	 * configurationID metadata 
	 */
	private PSFMeta configurationIDMetadata = new PSFMeta();

	/** 
	 * csRelativeOrder metadata 
	 */
	private PSFMeta csRelativeOrderMetadata = new PSFMeta();

	/** 
	 * instanceNumber metadata 
	 */
	private PSFMeta instanceNumberMetadata = new PSFMeta();

	/** 
	 * class level metadata 
	 */
	private PSFMeta pSFObjectClassLevelMetadata = new PSFMeta();

	public PSFMeta getConfigurationIDMetadata() {
		return configurationIDMetadata;
	}

	public void setConfigurationIDMetadata(PSFMeta value) {
		configurationIDMetadata = value;
	}

	public PSFMeta getCsRelativeOrderMetadata() {
		return csRelativeOrderMetadata;
	}

	public void setCsRelativeOrderMetadata(PSFMeta value) {
		csRelativeOrderMetadata = value;
	}

	public PSFMeta getInstanceNumberMetadata() {
		return instanceNumberMetadata;
	}

	public void setInstanceNumberMetadata(PSFMeta value) {
		instanceNumberMetadata = value;
	}

	public PSFMeta getPSFObjectClassLevelMetadata() {
		return pSFObjectClassLevelMetadata;
	}

	public void setPSFObjectClassLevelMetadata(PSFMeta value) {
		pSFObjectClassLevelMetadata = value;
	}

	public static PSFObjectPSFMetaHolder getMetaHolder(PSFObject pSFObject) {
		// Creates the holder on the first call and stores it in the object's protected field, so
		// later calls and serialization of the PSFObject see the same instance; a null argument
		// throws NullPointerException.
		if(pSFObject.pSFObjectPSFMetaHolder == null)
			pSFObject.pSFObjectPSFMetaHolder = new PSFObjectPSFMetaHolder();
		return pSFObject.pSFObjectPSFMetaHolder;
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
		// Metas are visited in a fixed order after the inherited children, skipping any that are
		// null.
		if (configurationIDMetadata != null) 
			configurationIDMetadata.accept(visitor);
		if (csRelativeOrderMetadata != null) 
			csRelativeOrderMetadata.accept(visitor);
		if (instanceNumberMetadata != null) 
			instanceNumberMetadata.accept(visitor);
		if (pSFObjectClassLevelMetadata != null) 
			pSFObjectClassLevelMetadata.accept(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		PSFObjectPSFMetaHolder copy = (PSFObjectPSFMetaHolder) super.clone();
		// The copy shares the same PSFMeta instances with the original, so a change to one meta
		// through either holder is seen by both.
		copy.configurationIDMetadata = configurationIDMetadata;
		copy.csRelativeOrderMetadata = csRelativeOrderMetadata;
		copy.instanceNumberMetadata = instanceNumberMetadata;
		copy.pSFObjectClassLevelMetadata = pSFObjectClassLevelMetadata;
		return copy;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bits 1, 2, 4 and 8 of the flag byte mark configurationID, csRelativeOrder,
		// instanceNumber and class-level metadata as null; each clear bit means one object
		// follows, read in that same order.
		if ((nullOrNotNull[0] & 1) == 0) {
			configurationIDMetadata = (PSFMeta) in.readObject();
		} else {
			configurationIDMetadata = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			csRelativeOrderMetadata = (PSFMeta) in.readObject();
		} else {
			csRelativeOrderMetadata = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			instanceNumberMetadata = (PSFMeta) in.readObject();
		} else {
			instanceNumberMetadata = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			pSFObjectClassLevelMetadata = (PSFMeta) in.readObject();
		} else {
			pSFObjectClassLevelMetadata = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// For example, with only csRelativeOrderMetadata null the byte is 2 and three objects
		// follow; the bit order here must match readExternal.
		byte[] nullOrNotNull = new byte[1];
		if (configurationIDMetadata == null) {
			nullOrNotNull[0] |= 1;
		}
		if (csRelativeOrderMetadata == null) {
			nullOrNotNull[0] |= 2;
		}
		if (instanceNumberMetadata == null) {
			nullOrNotNull[0] |= 4;
		}
		if (pSFObjectClassLevelMetadata == null) {
			nullOrNotNull[0] |= 8;
		}
		out.write(nullOrNotNull);
		if (configurationIDMetadata != null) {
			out.writeObject(configurationIDMetadata);
		}
		if (csRelativeOrderMetadata != null) {
			out.writeObject(csRelativeOrderMetadata);
		}
		if (instanceNumberMetadata != null) {
			out.writeObject(instanceNumberMetadata);
		}
		if (pSFObjectClassLevelMetadata != null) {
			out.writeObject(pSFObjectClassLevelMetadata);
		}
	}

}
