/*
 * Writes and reads one optional entity as a one-byte null mask, with bit 0x01 set for null,
 * followed by the object only when present; readExternal returns null when that bit is set, and
 * callers cast the result to the holder type they expect.
 */
package com.dalrotia.jcp.objectmodel.fareremarks;

import com.dalrotia.ocg.objectmodel.EntityImpl;

public class FareRemarkAccessor {

    public EntityImpl readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        EntityImpl e = null;

        byte[] b_nullOrNotNull = new byte[1];
        in.readFully(b_nullOrNotNull);

        //Read the entity unless it was flagged as null
        if ((b_nullOrNotNull[0] & 0x01) == 0) {
            e = (com.dalrotia.ocg.objectmodel.EntityImpl) in.readObject();
        }
        return e;
    }

    public void writeExternal(EntityImpl elementMetaData, java.io.ObjectOutput out) throws java.io.IOException {
        byte[] b_nullOrNotNull = new byte[1];
        //Check Metadata for null
        EntityImpl metadata = elementMetaData;

        if (metadata == null) {
            b_nullOrNotNull[0] |= 0x01;
        }
        out.write(b_nullOrNotNull);

        //Write the entity if present
        if (metadata != null) {
            out.writeObject(metadata);
        }
    }
}
