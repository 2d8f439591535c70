/*
 * Reads and writes the tattoo, line number, segment tattoo list and passenger tattoo list of one
 * bound FareElementInternal, after the data FareRemarkAccessor itself handles. The element is
 * fixed at construction. readExternal fills it through its setters and getters, and writeExternal
 * reads it through its getters, each delegating to the superclass first. The layout is a flag byte
 * of null bits, then the non-null Integers as objects, then each non-null list as a count and
 * per-entry presence booleans.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarkAccessor;
import com.dalrotia.ocg.objectmodel.EntityImpl;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * FareRemarkAccessorInternal is the FareRemarkAccessor implementation that also reads/writes
 * the internal data of its fare element.
 */
public class FareRemarkAccessorInternal extends FareRemarkAccessor {

    /** The fare element internal. */
    private FareElementInternal fareElementInternal;

    /**
     * Instantiates a new fare remarks accessor internal.
     * 
     * @param fareElementInternal the fare element internal
     */
    public FareRemarkAccessorInternal(final FareElementInternal fareElementInternal) {
        super();
        // The element is stored by reference, so every later read or write goes to that same
        // object. A null element makes readExternal and writeExternal throw NullPointerException
        // on first use.
        this.fareElementInternal = fareElementInternal;
    }

    /** {@inheritDoc} */
    @Override
    public EntityImpl readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // The EntityImpl from the superclass read is returned unchanged once the element's own
        // fields have been read.
        final EntityImpl readEntityImpl = super.readExternal(in);
        final byte[] nullOrNotNull = new byte[1];
        // A set bit means the field was null when written: 0x01 tattoo, 0x02 line number, 0x04
        // segment list, 0x08 passenger list. The reads after it must keep the order writeExternal
        // uses.
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.fareElementInternal.setTattoo((Integer) in.readObject());
        } else {
            this.fareElementInternal.setTattoo(null);
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.fareElementInternal.setLineNumber((Integer) in.readObject());
        } else {
            this.fareElementInternal.setLineNumber(null);
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            // A null segment list is replaced by a new ArrayList before the adds below, which go
            // through the getter. A list the element already holds is appended to, not cleared.
            if (this.fareElementInternal.getSegmentTattoo() == null) {
                this.fareElementInternal.setSegmentTattoo(new ArrayList<String>());
            }
            final int segmentTattooLength = in.readInt();
            // Each entry is a presence boolean followed by a String object only when true. False
            // adds a null entry, so the list ends up with exactly the written count of entries.
            for (int i = 0; i < segmentTattooLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    final String segTattoo = (String) in.readObject();
                    this.fareElementInternal.getSegmentTattoo().add(segTattoo);
                } else {
                    this.fareElementInternal.getSegmentTattoo().add(null);
                }
            }

        } else {
            this.fareElementInternal.setSegmentTattoo(null);
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            // Handled the same way as the segment list, but for passenger tattoos.
            if (this.fareElementInternal.getPaxTattoo() == null) {
                this.fareElementInternal.setPaxTattoo(new ArrayList<String>());
            }
            final int paxTattooLength = in.readInt();
            for (int i = 0; i < paxTattooLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    final String paxTattooElement = (String) in.readObject();
                    this.fareElementInternal.getPaxTattoo().add(paxTattooElement);
                } else {
                    this.fareElementInternal.getPaxTattoo().add(null);
                }
            }

        } else {
            this.fareElementInternal.setPaxTattoo(null);
        }
        return readEntityImpl;
    }

    /** {@inheritDoc} */
    @Override
    public void writeExternal(final EntityImpl elementMetaData, final ObjectOutput out)
            throws IOException {
        // elementMetaData is passed only to the superclass; the four fields always come from the
        // bound element.
        super.writeExternal(elementMetaData, out);
        final byte[] nullOrNotNull = new byte[1];
        // Example: tattoo 7, line number null, an empty segment list and a null passenger list
        // give flag 0x02 | 0x08 = 0x0A. The stream then holds the object 7, the count 0 for the
        // segment list, and nothing for passengers.
        if (this.fareElementInternal.getTattoo() == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.fareElementInternal.getLineNumber() == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.fareElementInternal.getSegmentTattoo() == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (this.fareElementInternal.getPaxTattoo() == null) {
            nullOrNotNull[0] |= 0x08;
        }

        out.write(nullOrNotNull);
        if (this.fareElementInternal.getTattoo() != null) {
            out.writeObject(this.fareElementInternal.getTattoo());

        }
        if (this.fareElementInternal.getLineNumber() != null) {
            out.writeObject(this.fareElementInternal.getLineNumber());
        }
        if (this.fareElementInternal.getSegmentTattoo() != null) {
            out.writeInt(this.fareElementInternal.getSegmentTattoo().size());
            // Entries are written in iteration order, each as a presence boolean and then, only if
            // present, the string object.
            final Iterator it = this.fareElementInternal.getSegmentTattoo().iterator();
            while (it.hasNext()) {
                final String segTattoo = (String) it.next();
                final boolean bTattoo = segTattoo != null;
                out.writeBoolean(bTattoo);
                if (bTattoo) {
                    out.writeObject(segTattoo);
                }

            }
        }
        if (this.fareElementInternal.getPaxTattoo() != null) {
            // Written after the segment list, matching the order readExternal reads them in.
            out.writeInt(this.fareElementInternal.getPaxTattoo().size());
            final Iterator it = this.fareElementInternal.getPaxTattoo().iterator();
            while (it.hasNext()) {
                final String paxTattoo = (String) it.next();
                final boolean bpaxTattoo = paxTattoo != null;
                out.writeBoolean(bpaxTattoo);
                if (bpaxTattoo) {
                    out.writeObject(paxTattoo);
                }
            }
        }

    }
}
