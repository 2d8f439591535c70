/*
 * Keeps eight Metadata slots for a SpecialKeywordElement and attaches itself to that element
 * lazily through getMetaHolder. Every slot starts as an empty Metadata and can be replaced, or set
 * to null, through its setter. A visit stops at the holder unless the visitor accepts it, and the
 * holder adds no traversal of its own beyond EntityImpl's. Cloning gives each slot its own
 * Metadata copy. Serialization writes a one-byte null mask and then the non-null slots in a fixed
 * order, which readExternal must read back in the same order.
 */
package com.dalrotia.jcp.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class SpecialKeywordElementMetadataHolder extends EntityImpl implements Entity
 {

	



	/**
	 * The field order here matches the bit order of the serialization mask: carrierMetadata is bit
	 * 1, then 2, 4 and so on up to typeMetadata at 128. All eight bits are in use, so a ninth slot
	 * would need a second mask byte.
	 */
	private Metadata carrierMetadata = new Metadata();

	private Metadata freeFlowTextMetadata = new Metadata();

	private Metadata passengersAssociatedMetadata = new Metadata();

	private Metadata segmentsAssiciatedMetadata = new Metadata();

	private Metadata specialKeywordElementClassLevelMetadata = new Metadata();

	private Metadata statusCodeMetadata = new Metadata();

	private Metadata statusPartyMetadata = new Metadata();

	private Metadata typeMetadata = new Metadata();

	public Metadata getCarrierMetadata() {
		return carrierMetadata;
	}

	public void setCarrierMetadata(Metadata carrierMetadata) {
		this.carrierMetadata = carrierMetadata;
	}

	public Metadata getFreeFlowTextMetadata() {
		return freeFlowTextMetadata;
	}

	public void setFreeFlowTextMetadata(Metadata freeFlowTextMetadata) {
		this.freeFlowTextMetadata = freeFlowTextMetadata;
	}

	public Metadata getPassengersAssociatedMetadata() {
		return passengersAssociatedMetadata;
	}

	public void setPassengersAssociatedMetadata(
			Metadata passengersAssociatedMetadata) {
		this.passengersAssociatedMetadata = passengersAssociatedMetadata;
	}

	public Metadata getSegmentsAssiciatedMetadata() {
		return segmentsAssiciatedMetadata;
	}

	public void setSegmentsAssiciatedMetadata(Metadata segmentsAssiciatedMetadata) {
		this.segmentsAssiciatedMetadata = segmentsAssiciatedMetadata;
	}

	public Metadata getSpecialKeywordElementClassLevelMetadata() {
		return specialKeywordElementClassLevelMetadata;
	}

	public void setSpecialKeywordElementClassLevelMetadata(
			Metadata specialKeywordElementClassLevelMetadata) {
		this.specialKeywordElementClassLevelMetadata = specialKeywordElementClassLevelMetadata;
	}

	public Metadata getStatusCodeMetadata() {
		return statusCodeMetadata;
	}

	public void setStatusCodeMetadata(Metadata statusCodeMetadata) {
		this.statusCodeMetadata = statusCodeMetadata;
	}

	public Metadata getStatusPartyMetadata() {
		return statusPartyMetadata;
	}

	public void setStatusPartyMetadata(Metadata statusPartyMetadata) {
		this.statusPartyMetadata = statusPartyMetadata;
	}

	public Metadata getTypeMetadata() {
		return typeMetadata;
	}

	public void setTypeMetadata(Metadata typeMetadata) {
		this.typeMetadata = typeMetadata;
	}

	/**
	 * Creates the holder on the first call and stores it in the element's field, so later calls
	 * return that same instance. A null element throws NullPointerException when the field is
	 * read.
	 */
	public static SpecialKeywordElementMetadataHolder getMetaHolder(SpecialKeywordElement specialKeywordElement) {
			if (specialKeywordElement.specialKeywordElementMetadataHolder == null) {
				specialKeywordElement.specialKeywordElementMetadataHolder = new SpecialKeywordElementMetadataHolder();
			}
			return specialKeywordElement.specialKeywordElementMetadataHolder;
	}
	
	/**
	 * A null visitor is ignored. A visit that returns false ends the walk before visitChildren
	 * runs.
	 */
	public void accept(Visitor visitor){
		if (visitor==null)
                        return;
                if (!visitor.visit(this))
                        return;
                visitChildren(visitor);
	}
	
	/**
	 * No Metadata slot is handed to the visitor here. Traversal is whatever
	 * EntityImpl.visitChildren does.
	 */
	public void visitChildren( Visitor visitor){
		super.visitChildren(visitor);
		
	}

	public Object clone() throws CloneNotSupportedException {
		
		// The copy gets its own Metadata instances, so changes made through a getter of one do
		// not show in the other.
		SpecialKeywordElementMetadataHolder copy=(SpecialKeywordElementMetadataHolder)super.clone();
		copy.carrierMetadata = copyMetadata(carrierMetadata);
		copy.freeFlowTextMetadata = copyMetadata(freeFlowTextMetadata);
		copy.passengersAssociatedMetadata = copyMetadata(passengersAssociatedMetadata);
		copy.segmentsAssiciatedMetadata = copyMetadata(segmentsAssiciatedMetadata);
		copy.specialKeywordElementClassLevelMetadata = copyMetadata(specialKeywordElementClassLevelMetadata);
		copy.statusCodeMetadata = copyMetadata(statusCodeMetadata);
		copy.statusPartyMetadata = copyMetadata(statusPartyMetadata);
		copy.typeMetadata = copyMetadata(typeMetadata);
		return copy;
	}

	/**
	 * A null slot stays null in the copy instead of failing when clone is called on it.
	 */
	private static Metadata copyMetadata(Metadata metadata) throws CloneNotSupportedException {
		return metadata == null ? null : (Metadata) metadata.clone();
	}

			/**
		 * Special serialization support for this class
		 *
		 * @param in <code>ObjectInput</code>
		 * @throws IOException                   the usual exception when reading a stream
		 * @throws ClassNotFoundException        the usual exception when reading an object from the stream
		 */
		public void readExternal(ObjectInput in)
		    throws IOException, ClassNotFoundException {
			
			
			
			
			// The mask is read first, and readFully throws EOFException if the stream ends before
			// that byte. A clear bit means a Metadata object follows for that slot, and a set bit
			// means the slot was null.
			byte[] nullOrNotNull = new byte[1];
	        in.readFully(nullOrNotNull);

	        if ((nullOrNotNull[0] & 1) == 0) {
	            carrierMetadata = (Metadata)in.readObject();
	        }
	        else {
	            carrierMetadata = null;
	        }
	        
	        if ((nullOrNotNull[0] & 2) == 0) {
	        	freeFlowTextMetadata = (Metadata)in.readObject();
	        }
	        else {
	        	freeFlowTextMetadata = null;
	        }
			
	        if ((nullOrNotNull[0] & 4) == 0) {
	            passengersAssociatedMetadata = (Metadata)in.readObject();
	        }
	        else {
	            passengersAssociatedMetadata = null;
	        }

	        if ((nullOrNotNull[0] & 8) == 0) {
	            segmentsAssiciatedMetadata = (Metadata)in.readObject();
	        }
	        else {
	            segmentsAssiciatedMetadata = null;
	        }
			
	        if ((nullOrNotNull[0] & 16) == 0) {
	            specialKeywordElementClassLevelMetadata = (Metadata)in.readObject();
	        }
	        else {
	            specialKeywordElementClassLevelMetadata = null;
	        }
		
			if ((nullOrNotNull[0] & 32) == 0) {
	            statusCodeMetadata = (Metadata)in.readObject();
	        }
	        else {
	            statusCodeMetadata = null;
	        }
	        
	        if ((nullOrNotNull[0] & 64) == 0) {
	            statusPartyMetadata = (Metadata)in.readObject();
	        }
	        else {
	        	statusPartyMetadata = null;
	        }
	        
	        // The byte is sign-extended to int, but & 128 still isolates the top bit. For example,
	        // a mask of 130 arrives as -126, and -126 & 128 = 128, so typeMetadata is set to null
	        // without reading an object.
	        if ((nullOrNotNull[0] & 128) == 0) {
	        	typeMetadata = (Metadata)in.readObject();
	        }
	        else {
	        	typeMetadata = null;
	        }
	        
		}
		
		/**
		 * Special serialization support for this class
		 *
		 * @param out <code>ObjectOutput</code>
		 * @throws IOException   the usual exception when writing a stream
		 */
		public void writeExternal(ObjectOutput out) throws IOException {
			
			
			// A set bit marks a null slot. If only freeFlowTextMetadata and typeMetadata are null,
			// the mask is 2 | 128 = 130 and six objects follow.
			byte[] nullOrNotNull = new byte[1];

	        if (carrierMetadata == null) {
	            nullOrNotNull[0] |= 1;
	        }
	        if (freeFlowTextMetadata == null) {
	            nullOrNotNull[0] |= 2;
	        }
	        if (passengersAssociatedMetadata == null) {
	            nullOrNotNull[0] |= 4;
	        }
	        if (segmentsAssiciatedMetadata == null) {
	            nullOrNotNull[0] |= 8;
	        }
	        if (specialKeywordElementClassLevelMetadata == null) {
	            nullOrNotNull[0] |= 16;
	        }
	        if (statusCodeMetadata == null) {
	            nullOrNotNull[0] |= 32;
	        }
	        if (statusPartyMetadata == null) {
	            nullOrNotNull[0] |= 64;
	        }
	        if (typeMetadata == null) {
	            nullOrNotNull[0] |= 128;
	        }
	        
	        // The mask must go out before any object, because readExternal uses it to decide how
	        // many readObject calls to make and which fields they fill.
	        out.write(nullOrNotNull);
	        
	        // Objects are written in the same order as their bits so the reader pairs each one
	        // with the right field. Only the mask and these slots are written; no state from
	        // EntityImpl goes into the stream.
	        if (carrierMetadata != null) {
				out.writeObject(carrierMetadata);
			}
			if (freeFlowTextMetadata != null) {
				out.writeObject(freeFlowTextMetadata);
			}
			if (passengersAssociatedMetadata != null) {
				out.writeObject(passengersAssociatedMetadata);
			}
			if (segmentsAssiciatedMetadata != null) {
				out.writeObject(segmentsAssiciatedMetadata);
			}
			if (specialKeywordElementClassLevelMetadata != null) {
				out.writeObject(specialKeywordElementClassLevelMetadata);
			}
			if (statusCodeMetadata != null) {
				out.writeObject(statusCodeMetadata);
			}
			if (statusPartyMetadata != null) {
				out.writeObject(statusPartyMetadata);
			}
			if (typeMetadata != null) {
				out.writeObject(typeMetadata);
			}
		}
}
