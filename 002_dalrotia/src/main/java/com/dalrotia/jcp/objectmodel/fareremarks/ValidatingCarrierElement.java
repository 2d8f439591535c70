package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A validating-carrier fare remark. Its metadata holder starts as null until
 * ValidatingCarrierElementMetadataHolder.getMetaHolder creates it.
 */
public class ValidatingCarrierElement extends FareRemarkBase implements
		Entity {

	// Metadata Holder
	protected ValidatingCarrierElementMetadataHolder validatingCarrierElementMetadataHolder;

	@Override
	public void accept(Visitor aVisitor) {
		// do not invoke the super class method here because accept is an
		// abstraction on the derived class instance;
		// this method must be overridden in the derived classes, else visitor
		// methods for the derived class will not be invoked
    	if(aVisitor==null) {
    		return;
    	} else if(!aVisitor.visit(this)) {
    		return;
    	}
    	
    	visitChildren(aVisitor);
	}

	@Override
	public void visitChildren(Visitor aVisitor) {
		// Visit super class
		super.visitChildren(aVisitor);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public boolean equals(Object obj) {
		// Subclass instances can pass this check. Field comparison is left to FareRemarkBase, so
		// the holder plays no part here.
		if (obj == null || !(obj instanceof ValidatingCarrierElement)) {
			return false;
		}
		return super.equals(obj);
	}

	//
	// Externalizable specific code starts here
	//
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Superclass fields are read before the holder, and this order must match writeExternal.
		super.readExternal(in);
		validatingCarrierElementMetadataHolder = (ValidatingCarrierElementMetadataHolder) fareRemarkAccessor.readExternal(in);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		fareRemarkAccessor.writeExternal(validatingCarrierElementMetadataHolder, out);
	}

}
