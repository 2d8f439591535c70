/*
 * Coupon adds no fields of its own to NumberedDocument. It limits equality to Coupon instances and
 * appends one extra byte to the parent's externalized form, and writeExternal and readExternal
 * must keep that byte in step.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.document.NumberedDocument;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Coupon extends NumberedDocument {

    /**
     * @see com.dalrotia.ocg.objectmodel.common.document.NumberedDocument#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        // A null visitor ends the walk silently instead of failing.
        if (visitor == null)
            return;
        // When the visitor returns false, this coupon's children are skipped.
        if (!visitor.visit(this))
            return;
	    visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.document.NumberedDocument#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.document.NumberedDocument#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    /**
     * Requiring a Coupon first stops a plain NumberedDocument holding the same data from comparing
     * equal; the inherited comparison then decides.
     */
    public boolean equals(Object object) {
        if (object == null || (!(object instanceof Coupon)))
            return false;
        return super.equals(object);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.common.document.NumberedDocument#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);
	    // The byte is read only to consume it, so the stream stays aligned after the parent's
	    // data; its value is not examined.
	    byte[] nullOrNotNull = new byte[1];
	    in.readFully(nullOrNotNull);
    }


    /**
     * @see com.dalrotia.ocg.objectmodel.common.document.NumberedDocument#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
	    // A fresh one-byte array is all zero, so the byte written is always 0.
	    byte[] nullOrNotNull = new byte[1];
	    out.write(nullOrNotNull);
    }

}
