/*
 * Marks a transportation availability preference as global and adds no fields; visiting, cloning
 * and equality defer to the superclass after their own null and type checks. Its stream form is
 * the superclass data followed by one flag byte with no bits set, which readExternal reads and
 * discards.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GlobalTransportationAvailabilityPreference extends
        TransportationAvailabilityPreference implements
        GlobalAvailabilityPreference, Entity {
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
                !(object instanceof GlobalTransportationAvailabilityPreference)) {
            return false;
        }
        return super.equals(object);
    }
    
    /**
     * The extra byte must be consumed even though it carries nothing, or whatever reads next would
     * start at the wrong stream position.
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
