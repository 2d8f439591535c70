/*
 * Holds five Metadata objects for a PricingRequest, one each for its id, pricing preference,
 * segments, travellers and the request as a whole. The constructor fills every slot with a fresh
 * Metadata, while the setters and readExternal may leave any of them null. getMetaHolder attaches
 * a holder to a request on its first call and returns that same holder afterwards. clone shares
 * the Metadata objects, and the externalized form is a one-byte null mask followed by the non-null
 * fields in a fixed order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

@SuppressWarnings("serial")
public class PricingRequestMetadataHolder extends EntityImpl implements Entity {
	private Metadata idMetadata;
	private Metadata pricingPreferenceMetadata;
	private Metadata pricingRequestClassLevelMetadata;
	private Metadata segmentsMetadata;
	private Metadata travellersMetadata;

	public PricingRequestMetadataHolder() {
		idMetadata = new Metadata();
		pricingPreferenceMetadata = new Metadata();
		pricingRequestClassLevelMetadata = new Metadata();
		segmentsMetadata = new Metadata();
		travellersMetadata = new Metadata();
	}

	public Metadata getIdMetadata() {
		return idMetadata;
	}

	public void setIdMetadata(Metadata idMetadata) {
		this.idMetadata = idMetadata;
	}

	public Metadata getPricingPreferenceMetadata() {
		return pricingPreferenceMetadata;
	}

	public void setPricingPreferenceMetadata(Metadata pricingPreferenceMetadata) {
		this.pricingPreferenceMetadata = pricingPreferenceMetadata;
	}

	public Metadata getPricingRequestClassLevelMetadata() {
		return pricingRequestClassLevelMetadata;
	}

	public void setPricingRequestClassLevelMetadata(
			Metadata pricingRequestClassLevelMetadata) {
		this.pricingRequestClassLevelMetadata = pricingRequestClassLevelMetadata;
	}

	public Metadata getSegmentsMetadata() {
		return segmentsMetadata;
	}

	public void setSegmentsMetadata(Metadata segmentsMetadata) {
		this.segmentsMetadata = segmentsMetadata;
	}

	public Metadata getTravellersMetadata() {
		return travellersMetadata;
	}

	public void setTravellersMetadata(Metadata travellersMetadata) {
		this.travellersMetadata = travellersMetadata;
	}

	/**
	 * Lazily creates the holder and stores it in the request's package-visible field, so repeated
	 * calls return the same instance; a null request throws NullPointerException.
	 */
	public static PricingRequestMetadataHolder getMetaHolder(PricingRequest pricingRequest) {
		if (pricingRequest.pricingRequestMetadataHolder == null) {
			pricingRequest.pricingRequestMetadataHolder = new PricingRequestMetadataHolder();
		}
		return pricingRequest.pricingRequestMetadataHolder;
	}

	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * No Metadata field is visited; only what the superclass visits is walked.
	 */
	@Override
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// The copy and the original share each Metadata object; a setter on either replaces only
		// its own reference.
		PricingRequestMetadataHolder copy = (PricingRequestMetadataHolder) super.clone();
		copy.idMetadata = idMetadata;
		copy.pricingPreferenceMetadata = pricingPreferenceMetadata;
		copy.pricingRequestClassLevelMetadata = pricingRequestClassLevelMetadata;
		copy.segmentsMetadata = segmentsMetadata;
		copy.travellersMetadata = travellersMetadata;
		return copy;
	}

	/**
	 * Bits, where a set bit means null and nothing follows: 1 id, 2 pricing preference, 4 class
	 * level, 8 segments, 16 travellers; the read order must match writeExternal.
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 1) == 0) {
			idMetadata = (Metadata) in.readObject();
		} else {
			idMetadata = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			pricingPreferenceMetadata = (Metadata) in.readObject();
		} else {
			pricingPreferenceMetadata = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			pricingRequestClassLevelMetadata = (Metadata) in.readObject();
		} else {
			pricingRequestClassLevelMetadata = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			segmentsMetadata = (Metadata) in.readObject();
		} else {
			segmentsMetadata = null;
		}
		if ((nullOrNotNull[0] & 16) == 0) {
			travellersMetadata = (Metadata) in.readObject();
		} else {
			travellersMetadata = null;
		}
	}

	/**
	 * Example: a holder straight from the constructor has no null field, so the header is 0 and
	 * all five Metadata objects follow; with segmentsMetadata set to null the header is 8 and four
	 * objects follow.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// Header byte: each set bit marks a null field, which is then not written
		byte[] nullOrNotNull = new byte[1];
		if (idMetadata == null) {
			nullOrNotNull[0] |= 1;
		}
		if (pricingPreferenceMetadata == null) {
			nullOrNotNull[0] |= 2;
		}
		if (pricingRequestClassLevelMetadata == null) {
			nullOrNotNull[0] |= 4;
		}
		if (segmentsMetadata == null) {
			nullOrNotNull[0] |= 8;
		}
		if (travellersMetadata == null) {
			nullOrNotNull[0] |= 16;
		}
		out.write(nullOrNotNull);
		if (idMetadata != null) {
			out.writeObject(idMetadata);
		}
		if (pricingPreferenceMetadata != null) {
			out.writeObject(pricingPreferenceMetadata);
		}
		if (pricingRequestClassLevelMetadata != null) {
			out.writeObject(pricingRequestClassLevelMetadata);
		}
		if (segmentsMetadata != null) {
			out.writeObject(segmentsMetadata);
		}
		if (travellersMetadata != null) {
			out.writeObject(travellersMetadata);
		}
	}
}
