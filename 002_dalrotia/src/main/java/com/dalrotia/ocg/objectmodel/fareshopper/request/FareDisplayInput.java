/*
 * Adapts the fare-display service input to the request-side Input and Entity types without adding
 * state. Visiting, cloning and equality defer to the parent, and the stream gains one flag byte.
 */
package com.dalrotia.ocg.objectmodel.fareshopper.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class FareDisplayInput
    extends com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput
    implements Input, Entity {


    /**
     * A null visitor is ignored, and a false result from visit skips the inherited children.
     */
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
        // The instanceof test names this subclass, not the parent with the same simple name, so a
        // plain parent instance never equals this one.
        if ((object == null) || (!(object instanceof FareDisplayInput))) {
            return false;
        }
        return super.equals(object);
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Reads and discards the flag byte that writeExternal emits, keeping the stream aligned.
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
    }

    public void writeExternal(ObjectOutput out)
        throws IOException {
        super.writeExternal(out);
        // Always writes a single zero byte, because this class has no nullable fields to flag.
        byte nullOrNotNull[] = new byte[1];
        out.write(nullOrNotNull);
    }
}
