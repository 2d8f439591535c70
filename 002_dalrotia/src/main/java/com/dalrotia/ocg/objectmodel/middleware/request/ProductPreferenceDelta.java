package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Adds no fields of its own to ProductPreference. Apart from the type check in equals, its state
 * and behaviour come from the superclass.
 */
public class ProductPreferenceDelta extends ProductPreference {



    /**
     * Apply a specified visitor to this ProductPreferenceDelta instance.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (visitor.visit(this) == false) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Apply a specified visitor to the children of this
     *  ProductPreferenceDelta instance.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * Return a copy of this ProductPreferenceDelta instance.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Compares this ProductPreferenceDelta instance with another for equality.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof ProductPreferenceDelta == false) {
            return false;
        }
        {
            return super.equals(object);
        }
    }

    /**
     * Read the object from a stream.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Consumes the one-byte flag block that writeExternal writes after the superclass data.
        // This keeps the stream aligned for whatever is read next.
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
    }

    /**
     * Write the object to a stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Written so the layout matches readExternal. Dropping it from only one side would shift
        // every later read by a byte.
        byte nullOrNotNull[] = new byte[1];
        out.write(nullOrNotNull);
    }
}
