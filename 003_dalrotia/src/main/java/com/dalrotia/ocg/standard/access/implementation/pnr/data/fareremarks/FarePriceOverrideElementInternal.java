/*
 * Carries a fare price override remark plus four extra fields: a tattoo, a line number, and lists
 * of segment and passenger tattoo strings. The constructor fixes the remark type, and the getters
 * and setters expose the fields through FareElementInternal. equals and hashCode extend the
 * superclass versions with all four fields. readExternal and writeExternal append the fields to
 * the superclass stream directly, not through a FareRemarkAccessorInternal. They use the same
 * layout that class uses: a flag byte of null bits, the non-null Integers as objects, then each
 * non-null list as a count followed by per-entry presence booleans.
 */
package com.dalrotia.ocg.standard.access.implementation.pnr.data.fareremarks;

import com.dalrotia.jcp.objectmodel.fareremarks.FarePriceOverrideElement;
import com.dalrotia.jcp.objectmodel.fareremarks.FareRemarksType;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Class FarePriceOverrideElementInternal.
 */
public class FarePriceOverrideElementInternal extends FarePriceOverrideElement implements FareElementInternal {

    /** The tattoo. */
    private Integer tattoo;

    /** The line number. */
    private Integer lineNumber;

    /** The segment tattoo. */
    private List<String> segmentTattoo;

    /** The pax tattoo. */
    private List<String> paxTattoo;

    /**
     * Instantiates a new FarePriceOverrideElementInternal.
     */
    public FarePriceOverrideElementInternal() {
        super();
        // Assigned after super() returns, so this value wins over any the superclass constructor
        // put in the inherited field.
        super.type = FareRemarksType.FARE_PRICE_OVERRIDE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getTattoo() {
        return tattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTattoo(final Integer commission) {
        this.tattoo = commission;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from the superclass hash so inherited state counts, then folds in each field as
        // 31 * result + field hash, with a null field adding 0. For example, with superclass hash
        // h, lineNumber 3 and the other fields null, the result is 923521h + 89373, wrapping on
        // int overflow.
        int result = super.hashCode();
        result = prime * result + ((this.lineNumber == null) ? 0 : this.lineNumber.hashCode());
        result = prime * result + ((this.paxTattoo == null) ? 0 : this.paxTattoo.hashCode());
        result = prime * result + ((this.segmentTattoo == null) ? 0 : this.segmentTattoo.hashCode());
        result = prime * result + ((this.tattoo == null) ? 0 : this.tattoo.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean equals(final Object object) {
        // Any inherited difference ends the comparison here, before the four fields of this class
        // are looked at.
        if (!super.equals(object)) {
            return false;
        }

        // Guards the cast below and also returns false for a null argument.
        if (!(object instanceof FarePriceOverrideElementInternal)) {
            return false;
        }

        boolean eq = true;
        final FarePriceOverrideElementInternal other = (FarePriceOverrideElementInternal) object;

        // A field matches when both sides are null or when this side's value equals the other's.
        // Lists compare element by element in order through List.equals. hashCode uses the same
        // four fields, so equal objects hash alike.
        eq = eq && ((this.tattoo == null && other.tattoo == null) || (this.tattoo != null && this.tattoo
                .equals(other.tattoo)));
        eq = eq && ((this.lineNumber == null && other.lineNumber == null) || (this.lineNumber != null && this.lineNumber
                .equals(other.lineNumber)));
        eq = eq
                && ((this.segmentTattoo == null && other.segmentTattoo == null) || (this.segmentTattoo != null && this.segmentTattoo
                        .equals(other.segmentTattoo)));
        eq = eq
                && ((this.paxTattoo == null && other.paxTattoo == null) || (this.paxTattoo != null && this.paxTattoo
                        .equals(other.paxTattoo)));

        return eq;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSegmentTattoo(final List<String> segmentTattoo) {
        this.segmentTattoo = segmentTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getSegmentTattoo() {
        return this.segmentTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPaxTattoo(final List<String> paxTattoo) {
        this.paxTattoo = paxTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getPaxTattoo() {
        return this.paxTattoo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLineNumber(final Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Integer getLineNumber() {
        return this.lineNumber;
    }

    /** {@inheritDoc} */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        // The superclass data must be consumed first because writeExternal writes it first; every
        // read after it mirrors writeExternal step for step.
        super.readExternal(in);
        final byte[] nullOrNotNull = new byte[1];
        // A set bit in this byte means the field was null when written: 0x01 tattoo, 0x02
        // lineNumber, 0x04 segmentTattoo, 0x08 paxTattoo. readFully throws EOFException if the
        // stream ends before the byte.
        in.readFully(nullOrNotNull);
        // A clear bit means a value follows. For example, flag byte 0x0A (0x02 | 0x08) reads a
        // tattoo object and a segment list, and sets lineNumber and paxTattoo to null.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.tattoo = (Integer) in.readObject();
        } else {
            this.tattoo = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.lineNumber = (Integer) in.readObject();
        } else {
            this.lineNumber = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            // A new ArrayList is created only when the field is null. A list already held is
            // appended to, not cleared, so its old entries stay ahead of the ones read here.
            if (this.segmentTattoo == null) {
                this.segmentTattoo = new ArrayList<String>();
            }
            // The count comes first, then for each entry a boolean telling whether a string object
            // follows. False adds a null entry, so the list length equals the written count, and a
            // count of zero leaves an empty, non-null list.
            final int segmentTattooLength = in.readInt();
            for (int i = 0; i < segmentTattooLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    final String segTattoo = (String) in.readObject();
                    this.segmentTattoo.add(segTattoo);
                } else {
                    this.segmentTattoo.add(null);
                }
            }

        } else {
            this.segmentTattoo = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            // Same rule as for the segment list: an existing list is appended to, and a null one
            // is first replaced by an empty ArrayList.
            if (this.paxTattoo == null) {
                this.paxTattoo = new ArrayList<String>();
            }
            final int paxTattooLength = in.readInt();
            for (int i = 0; i < paxTattooLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    final String paxTattooElement = (String) in.readObject();
                    this.paxTattoo.add(paxTattooElement);
                } else {
                    this.paxTattoo.add(null);
                }
            }

        } else {
            this.paxTattoo = null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // All bits start at zero and are set only for null fields, so an element with all four
        // fields set writes a zero flag byte.
        final byte[] nullOrNotNull = new byte[1];
        if (this.tattoo == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.lineNumber == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.segmentTattoo == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (this.paxTattoo == null) {
            nullOrNotNull[0] |= 0x08;
        }

        // The flag byte goes out before any value because readExternal needs it to know which
        // values follow.
        out.write(nullOrNotNull);
        if (this.tattoo != null) {
            // Integers are written with writeObject, which is why readExternal casts the result of
            // readObject back to Integer.
            out.writeObject(this.tattoo);

        }
        if (this.lineNumber != null) {
            out.writeObject(this.lineNumber);
        }
        if (this.segmentTattoo != null) {
            // Size first, then a presence boolean per entry, with the string only when it is
            // non-null. For the list ["A", null] this writes 2, true, "A", false.
            out.writeInt(this.segmentTattoo.size());
            final Iterator it = this.segmentTattoo.iterator();
            while (it.hasNext()) {
                final String segTattoo = (String) it.next();
                final boolean bTattoo = segTattoo != null;
                out.writeBoolean(bTattoo);
                if (bTattoo) {
                    out.writeObject(segTattoo);
                }

            }
        }
        if (this.paxTattoo != null) {
            // Uses the same encoding as the segment list and must stay after it, because
            // readExternal reads the segment list first.
            out.writeInt(this.paxTattoo.size());
            final Iterator it = this.paxTattoo.iterator();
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
