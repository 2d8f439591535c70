/*
 * Output entity with no fields of its own: visiting reaches only what the superclass visits,
 * cloning defers to the superclass, and the externalized form is a single flag byte.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;

public class SearchInitOutput extends EntityImpl implements ErrorBindable, Output, Entity {
    
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        this.visitChildren(visitor);
    }
    
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
    }
    
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        // Reads the one all-clear flag byte that writeExternal emits. No superclass state is read
        // or written here, so both sides must keep this one-byte format.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
    }
    
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        byte[] nullOrNotNull = new byte[1];
        out.write(nullOrNotNull);
    }
    
}
