/*
 * Marks a cabin product class as a train one that can serve as both a requested and a result
 * product class. It adds no fields, so visiting, cloning and equality all defer to
 * CabinProductClass, and equality also requires the other object to be a TrainProductClass. Its
 * externalized form is the superclass content followed by one extra flag byte.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.CabinProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class TrainProductClass extends CabinProductClass 
                               implements RequestedProductClass, ResultProductClass, Entity {

      
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor makes the call a no-op instead of failing.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            // do not traverse object graph if visitor returns false
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        // The instanceof check means a plain CabinProductClass is never equal to this one; the
        // superclass comparison then decides on the inherited content.
        if (object == null || !(object instanceof TrainProductClass)) {
            return false;
        }

        return super.equals(object);
        
    }

    
    /**
     * Invoked by <code>readObject</code> to read the object content.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        // The flag byte carries no bits on write, but it must still be consumed here so the stream
        // position stays in step with what writeExternal emitted.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
    }

    /**
     * Invoked by the <code>writeObject</code> to write the object content.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        
        // Written after the superclass content with every bit clear, since this class has no
        // nullable fields of its own to flag.
        byte[] nullOrNotNull = new byte[1];

        out.write(nullOrNotNull);
    }
}
