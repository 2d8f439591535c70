/*
 * Adds an application level and an id to the inherited ticket segment info and carries both
 * through the inherited visitor walk, clone, equality, hashing and Externalizable form. Each
 * method delegates to the superclass first and then handles the two local fields. After the
 * superclass data the stream holds one flag byte, where 0x01 marks a null application level and
 * 0x02 a null id, followed by only the non-null values in that order. readExternal must consume
 * exactly what writeExternal produces.
 */
package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.price.ApplicationLevelEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ExtraPricingSegmentInfo extends TicketSegmentInfo
                                    implements Entity {

    /**
     * Hold for property applicationLevel
     */
    private ApplicationLevelEnum applicationLevel;

    /**
     * Hold for property id
     */
    private String id;

    /**
     * Get the property applicationLevel field <br>
     * description: application level
     */
    public ApplicationLevelEnum getApplicationLevel() {
        return this.applicationLevel;
    }

    /**
     * Set the property applicationLevel field <br>
     * description: application level
     */
    public void setApplicationLevel(final ApplicationLevelEnum applicationLevel) {
        this.applicationLevel = applicationLevel;
    }

    /**
     * Get the property id comment
     */
    public String getId() {
        return this.id;
    }

    /**
     * Set the property id comment
     */
    public void setId(final String id) {
        this.id = id;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(final Visitor visitor) {
        // A null visitor is silently ignored.
        if (visitor == null) {
            return;
        }
        // Pre-order walk: this node is visited first, and a false result skips everything below
        // it.
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(final Visitor visitor) {
        // Neither local field is visited, so the walk covers only what the superclass exposes.
        super.visitChildren(visitor);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final ExtraPricingSegmentInfo copy = (ExtraPricingSegmentInfo) super.clone();
        // The copy refers to the same application level value as the original.
        copy.applicationLevel = this.applicationLevel;
        return copy;
    }

    /**
     * Override of the equals method
     */
    @Override
    public boolean equals(final Object object) {
        if ((object == null) || !(object instanceof ExtraPricingSegmentInfo)) {
            return false;
        }
        // Both the superclass fields and the two local fields must match, and a null field matches
        // only null.
        boolean eq = super.equals(object);
        final ExtraPricingSegmentInfo other = (ExtraPricingSegmentInfo) object;
        eq = eq
                && ((this.applicationLevel == null) ? (other.applicationLevel == null)
                        : this.applicationLevel.equals(other.applicationLevel));
        eq = eq && ((this.id == null) ? (other.id == null) : this.id.equals(other.id));
        return eq;
    }

    /**
     * Override of the hashCode method
     */
    @Override
    public int hashCode() {
        int hc = super.hashCode();
        // Local hashes are added to the superclass hash, with null counting as zero, so equal
        // objects get equal codes.
        hc += (this.applicationLevel == null) ? 0 : this.applicationLevel.hashCode();
        hc += (this.id == null) ? 0 : this.id.hashCode();
        return hc;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        final byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means a value follows; for example a flag byte of 0x02 means the level name
        // is next and the id is absent.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // The level travels as its name text and is turned back through valueOf, so the text
            // must still name a valid level when it is read.
            this.applicationLevel = ApplicationLevelEnum.valueOf(in.readUTF());
        } else {
            this.applicationLevel = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.id = (String) in.readObject();
        } else {
            this.id = null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(final ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Starts at zero and gains one bit per null field: both null gives 0x03, neither null
        // gives 0x00.
        final byte nullOrNotNull[] = new byte[1];
        if (this.applicationLevel == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.id == null) {
            nullOrNotNull[0] |= 0x02;
        }
        out.write(nullOrNotNull);
        if (this.applicationLevel != null) {
            out.writeUTF(this.applicationLevel.name());
        }
        if (this.id != null) {
            out.writeObject(this.id);
        }
    }
}
