/*
 * Specialises the local service availability preference without adding fields; visiting, cloning
 * and equality defer to the superclass after a null and type check. The stream form is the
 * superclass data plus one trailing flag byte with no bits set.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LocalServiceElementAvailabilityPreference extends
        LocalServiceAvailabilityPreference implements Entity {
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }
    
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    public boolean equals(Object object) {
        if ((object == null) ||
                !(object instanceof LocalServiceElementAvailabilityPreference)) {
            return false;
        }
        return super.equals(object);
    }
    
    /**
     * Reads and discards the trailing byte that writeExternal adds, so the stream position after
     * this object matches what the writer produced.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        out.write(nullOrNotNull);
    }
}
