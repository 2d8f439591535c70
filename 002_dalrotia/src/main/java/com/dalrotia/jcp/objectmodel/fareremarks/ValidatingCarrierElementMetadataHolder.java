/*
 * Keeps the class-level and type Metadata for a ValidatingCarrierElement, which stores this holder
 * in a protected field and serializes it through its fareRemarkAccessor. getMetaHolder creates the
 * holder on demand, and accept and visitChildren plug it into the visitor walk. readExternal must
 * consume exactly what writeExternal produced: one mask byte, then each non-null Metadata in field
 * order.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ValidatingCarrierElementMetadataHolder extends EntityImpl implements
		Entity {

	/**
	 * Both fields start as empty Metadata instances, but the setters and readExternal can leave
	 * either one null, so callers cannot rely on a value being present.
	 */
	private Metadata validatingCarrierElementClassLevelMetadata = new Metadata();
	private Metadata typeMetadata = new Metadata();
	
	public Metadata getValidatingCarrierElementClassLevelMetadata() {
		return validatingCarrierElementClassLevelMetadata;
	}

	public void setValidatingCarrierElementClassLevelMetadata(Metadata validatingCarrierElementClassLevelMetadata) {
		this.validatingCarrierElementClassLevelMetadata = validatingCarrierElementClassLevelMetadata;
	}

	public Metadata getTypeMetadata() {
		return typeMetadata;
	}

	public void setTypeMetadata(Metadata typeMetadata) {
		this.typeMetadata = typeMetadata;
	}

	// used for maintaining consistency between ValidatingCarrierElement and its metadata holder
	public static ValidatingCarrierElementMetadataHolder getMetaHolder(ValidatingCarrierElement validatingCarrierElement) {
		// Attaches a new holder to the element on first use; every later call returns that same
		// object, so metadata set through it stays with the element.
		if(validatingCarrierElement.validatingCarrierElementMetadataHolder==null) {
			validatingCarrierElement.validatingCarrierElementMetadataHolder = new ValidatingCarrierElementMetadataHolder();
		}
		return validatingCarrierElement.validatingCarrierElementMetadataHolder;
	}

	@Override
	public void accept(Visitor aVisitor) {
    	// Returns without visiting anything for a null visitor, and skips the children when visit
    	// returns false.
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
		ValidatingCarrierElementMetadataHolder validatingCarrierElementMetadataHolder = (ValidatingCarrierElementMetadataHolder) super.clone();
		
		// metadata is shared, not deep-copied
		validatingCarrierElementMetadataHolder.validatingCarrierElementClassLevelMetadata = validatingCarrierElementClassLevelMetadata;
		validatingCarrierElementMetadataHolder.typeMetadata = typeMetadata;
		return validatingCarrierElementMetadataHolder;
	}

	
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		// readFully blocks until the single mask byte arrives, or throws EOFException if the
		// stream ends first.
		in.readFully(nullOrNotNull);
				
				// A clear bit means an object follows; a set bit means the field was null when
				// written and no object was written for it.
				if((nullOrNotNull[0] & 0x1) == 0x0) {
				validatingCarrierElementClassLevelMetadata = (Metadata) in.readObject();
				} else {
					validatingCarrierElementClassLevelMetadata = null;
				}

				if((nullOrNotNull[0] & 0x2) == 0x0) {
				typeMetadata = (Metadata) in.readObject();
				} else {
					typeMetadata = null;
				}

    }


    public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
				
				if(validatingCarrierElementClassLevelMetadata == null) {
					nullOrNotNull[0] |= 0x1;
				}
				if(typeMetadata == null) {
					nullOrNotNull[0] |= 0x2;
				}

		// The mask goes out before any object so the reader knows how many objects follow, from
		// zero to two.
		out.write(nullOrNotNull);

				if(validatingCarrierElementClassLevelMetadata != null) {
					out.writeObject(validatingCarrierElementClassLevelMetadata);
				}
				if(typeMetadata != null) {
					out.writeObject(typeMetadata);
		}

    }

}
