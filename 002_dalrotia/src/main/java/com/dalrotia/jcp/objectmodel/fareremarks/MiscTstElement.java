package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Fare remark whose metadata holder is serialized after the base fields.
 */
public class MiscTstElement extends FareRemarkBase {

    /**
     * metadata of this element, serialized through the fare remark accessor
     */
    protected com.dalrotia.jcp.objectmodel.fareremarks.MiscTstElementMetadataHolder miscTstElementMetadataHolder;

    // contract methods
    /**
     * Visitor pattern: Accept a visitor
     */
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        // mark as visited
        if (!visitor.visit(this)) return;
        // visit children
        visitChildren(visitor);
    }

    /**
     * Visitor pattern: Visit the component only
     *
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * Returns a copy of this object that shares the field values.
     *
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Equal only when obj is a MiscTstElement with equal base fields. The metadata holder is not
     * compared.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MiscTstElement)) {
            return false;
        }
        return super.equals(obj);
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // Base fields are read first, then the holder, in the order writeExternal uses.
        // fareRemarkAccessor must be non-null here.
        super.readExternal(in);
        //Read attribute "miscTstElementMetadataHolder" of this class
        this.miscTstElementMetadataHolder = (com.dalrotia.jcp.objectmodel.fareremarks.MiscTstElementMetadataHolder) fareRemarkAccessor.readExternal(in);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // Base fields, then a flag byte and the holder when it is present.
        super.writeExternal(out);
        //Write attribute "miscTstElementMetadataHolder" of this class
        fareRemarkAccessor.writeExternal(this.miscTstElementMetadataHolder, out);
    }
}
