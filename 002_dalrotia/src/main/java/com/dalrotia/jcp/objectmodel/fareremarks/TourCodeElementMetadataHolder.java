/*
 * Holds two Metadata objects for a TourCodeElement, created on demand by getMetaHolder and stored
 * on that element's protected field. It joins the visitor walk like other entities and copies
 * references when cloned. It serializes itself as a one-byte null mask followed by each non-null
 * Metadata, in a fixed order.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TourCodeElementMetadataHolder extends EntityImpl implements
		Entity {

	private Metadata tourCodeElementClassLevelMetadata = new Metadata();
	private Metadata typeMetadata = new Metadata();
	
	public Metadata getTourCodeElementClassLevelMetadata() {
		return tourCodeElementClassLevelMetadata;
	}

	public void setTourCodeElementClassLevelMetadata(Metadata tourCodeElementClassLevelMetadata) {
		this.tourCodeElementClassLevelMetadata = tourCodeElementClassLevelMetadata;
	}

	public Metadata getTypeMetadata() {
		return typeMetadata;
	}

	public void setTypeMetadata(Metadata typeMetadata) {
		this.typeMetadata = typeMetadata;
	}

	// used for maintaining consistency between TourCodeElement and its metadata holder
	public static TourCodeElementMetadataHolder getMetaHolder(TourCodeElement tourCodeElement) {
		// Creates the holder on first request and stores it on the element, so later calls return
		// that same instance; a null element fails here with a NullPointerException.
		if(tourCodeElement.tourCodeElementMetadataHolder==null) {
			tourCodeElement.tourCodeElementMetadataHolder = new TourCodeElementMetadataHolder();
		}
		return tourCodeElement.tourCodeElementMetadataHolder;
	}

	@Override
	public void accept(Visitor aVisitor) {
    	// A null visitor is ignored, and a visitor whose visit returns false stops the walk before
    	// visitChildren runs.
    	if(aVisitor==null) {
    		return;
    	} else if(!aVisitor.visit(this)) {
    		return;
    	}
    	
    	visitChildren(aVisitor);
	}

	@Override
	public void visitChildren(Visitor aVisitor) {
		super.visitChildren(aVisitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		TourCodeElementMetadataHolder tourCodeElementMetadataHolder = (TourCodeElementMetadataHolder) super.clone();
		
		// metadata is shared, not deep-copied
		tourCodeElementMetadataHolder.tourCodeElementClassLevelMetadata = tourCodeElementClassLevelMetadata;
		tourCodeElementMetadataHolder.typeMetadata = typeMetadata;
		return tourCodeElementMetadataHolder;
	}

	
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Bit 0x1 set means the class-level metadata was null, and bit 0x2 set means typeMetadata
		// was null. Only clear bits are followed by objects, read in the same order writeExternal
		// wrote them.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
				
				if((nullOrNotNull[0] & 0x1) == 0x0) {
				tourCodeElementClassLevelMetadata = (Metadata) in.readObject();
				} else {
					tourCodeElementClassLevelMetadata = null;
				}

				if((nullOrNotNull[0] & 0x2) == 0x0) {
				typeMetadata = (Metadata) in.readObject();
				} else {
					typeMetadata = null;
				}

    }


    public void writeExternal(ObjectOutput out) throws IOException {
		// Example: with only typeMetadata null the mask is 0x2 and just the class-level metadata
		// follows; with both null it is 0x3 and nothing follows.
		byte[] nullOrNotNull = new byte[1];
				
				if(tourCodeElementClassLevelMetadata == null) {
					nullOrNotNull[0] |= 0x1;
				}
				if(typeMetadata == null) {
					nullOrNotNull[0] |= 0x2;
				}

		out.write(nullOrNotNull);

				if(tourCodeElementClassLevelMetadata != null) {
					out.writeObject(tourCodeElementClassLevelMetadata);
				}
				if(typeMetadata != null) {
					out.writeObject(typeMetadata);
		}

    }

}
