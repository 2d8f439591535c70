package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.util.Visitor;

/**
 * Holds information about miscellanous element
 *
 */
public class MiscElement extends FareRemarkBase {

    /**
     * metadata of this element, serialized through the fare remark accessor
     */
    protected com.dalrotia.jcp.objectmodel.fareremarks.MiscElementMetadataHolder miscElementMetadataHolder;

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
     * Equal only when obj is a MiscElement with equal base fields. The metadata holder is not
     * compared.
     */
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof MiscElement)) {
            return false;
        }
        return super.equals(obj);
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // Base fields are read first, then the holder, in the order writeExternal uses.
        // fareRemarkAccessor must be non-null here.
        super.readExternal(in);
        //Read attribute "miscElementMetadataHolder" of this class
        this.miscElementMetadataHolder = (com.dalrotia.jcp.objectmodel.fareremarks.MiscElementMetadataHolder) fareRemarkAccessor.readExternal(in);
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // Base fields, then a flag byte and the holder when it is present.
        super.writeExternal(out);
        //Write attribute "miscElementMetadataHolder" of this class
        fareRemarkAccessor.writeExternal(this.miscElementMetadataHolder, out);
    }
}
