package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 ** Base class of an option that can be chosen.
 **/
public abstract class ExtraOption extends EntityImpl implements Entity {

    /** The status of the option.
     **/
    private ExtraOptionStatus availabilityStatus;

    /** The category of the option.
     **/
    private CodeDescriptor category;

    /** The identifier of the option.
     **/
    private CodeDescriptor identifier;

    public ExtraOptionStatus getAvailabilityStatus() {
        return this.availabilityStatus;
    }

    public void setAvailabilityStatus(ExtraOptionStatus availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public CodeDescriptor getCategory() {
        return this.category;
    }

    public void setCategory(CodeDescriptor category) {
        this.category = category;
    }

    public CodeDescriptor getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(CodeDescriptor identifier) {
        this.identifier = identifier;
    }

    /**
     ** Detail as a class
     * @param visitor argument to be visited by this method
     **/
    public void accept(Visitor visitor) {
        if (null == visitor) {
            return;
        }

        // A false result from the visitor skips category, identifier and any children a subclass
        // adds.
        if (! visitor.visit(this)) {
            return;
        }

        // always end with this call for containment
        this.visitChildren(visitor);
    }

    /**
     ** Visit Entities contained in this Entity.
     * @param visitor argument to be visited by this method
     **/
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);

        // Only category and identifier are traversed; availabilityStatus is not visited.
        if (null != this.category) {
            this.category.accept(visitor);
        }
        if (null != this.identifier) {
            this.identifier.accept(visitor);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        ExtraOption copy = (ExtraOption) super.clone();

        // naively copy
        copy.availabilityStatus = this.availabilityStatus;
        // The copy shares the status, category and identifier instances with this object.
        copy.category = this.category;
        copy.identifier = this.identifier;

        return copy;
    }

    /**
     ** Test object equality
     * @param object Object to compare
     * @return true if both objects are equivalent
     **/
    public boolean equals(Object object) {
        // Accepts any ExtraOption subclass; subclasses narrow this check and add their own fields
        // to the result.
        if (null == object || ! (object instanceof ExtraOption)) {
            return false;
        }

        boolean eq = true;
        final ExtraOption other = (ExtraOption) object;

        eq = eq && (null == this.availabilityStatus ? null == other.availabilityStatus : this.availabilityStatus.equals(other.availabilityStatus));
        eq = eq && (null == this.category ? null == other.category : this.category.equals(other.category));
        eq = eq && (null == this.identifier ? null == other.identifier : this.identifier.equals(other.identifier));

        return eq;
    }

    public int hashCode() {
        // Subclasses add their own fields on top of this hash.
        int hc = 314159;

        // if this member is big then it should part of index

        hc += (null == this.availabilityStatus) ? 0 : this.availabilityStatus.hashCode();
        hc += (null == this.category) ? 0 : this.category.hashCode();
        hc += (null == this.identifier) ? 0 : this.identifier.hashCode();

        return hc;
    }

        /**
     ** Deserialize this object.
     * @param in The stream to read data from
     * @throws IOException on IO error
     * @throws ClassNotFoundException on failure to build a deserialized object
     **/
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // as written above
        final byte[] nullOrNotNull = new byte[1];
        // Mask bits: 0x01 availabilityStatus, 0x02 category, 0x04 identifier; a set bit means null
        // and the field was not written. Subclasses write their own mask byte after these fields.
        in.readFully(nullOrNotNull);

        // Null or not null fields bitmask of field availabilityStatus
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // The status travels as its name written with writeUTF, so renaming a status constant
            // stops data written before the rename from matching.
            this.availabilityStatus = ExtraOptionStatus.valueOf(in.readUTF());
        }
        else {
            this.availabilityStatus = null;
        }

        // Null or not null fields bitmask of field category
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.category = (CodeDescriptor) in.readObject();
        }
        else {
            this.category = null;
        }

        // Null or not null fields bitmask of field identifier
        if ((nullOrNotNull[0] & 0x04) == 0) {
            this.identifier = (CodeDescriptor) in.readObject();
        }
        else {
            this.identifier = null;
        }

    }

    /**
     ** Serialize this object.
     * @param out The stream to write data
     * @throws IOException on IO error
     **/
    public void writeExternal(ObjectOutput out) throws IOException {

        // as written above.
        final byte[] nullOrNotNull = new byte[1];

        // Example: only category null gives mask 0x02, followed by the status name and then the
        // identifier.
        if (this.availabilityStatus == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.category == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.identifier == null) {
            nullOrNotNull[0] |= 0x04;
        }
        out.write(nullOrNotNull);

        if (this.availabilityStatus != null) {
            out.writeUTF(this.availabilityStatus.name());
        }

        if (this.category != null) {
            out.writeObject(this.category);
        }

        if (this.identifier != null) {
            out.writeObject(this.identifier);
        }

    }

}
