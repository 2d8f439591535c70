/*
 * Base entity that owns an optional metadata holder, attached on first use, and handles the
 * visitor walk and stream form of that holder. RSTravellerGroup extends it and writes this part
 * before its own fields.
 */
package com.dalrotia.jcp.objectmodel.profile;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class BasicMetadata extends EntityImpl   {
    // ------------ Data Members
    protected BasicMetadataMetadataHolder basicMetadataMetadataHolder;

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (! visitor.visit( this)) {
            return;
        }
        visitChildren( visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren( visitor);
    }

    public Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte [] nullOrNotNull  = new byte[1];
        in.readFully(nullOrNotNull );
        // A set bit 1 in the flag byte means the holder was null when written, so no object
        // follows in the stream.
        if( (nullOrNotNull[0] & 1L) == 0L)
            basicMetadataMetadataHolder = (BasicMetadataMetadataHolder) in.readObject();
        else
            basicMetadataMetadataHolder = null;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte [] nullOrNotNull  = new byte[1];
        if( basicMetadataMetadataHolder == null)
            nullOrNotNull[0] |= 1L;
        out.write(nullOrNotNull);
        if( basicMetadataMetadataHolder  != null)
            out.writeObject(basicMetadataMetadataHolder );
    }
}
