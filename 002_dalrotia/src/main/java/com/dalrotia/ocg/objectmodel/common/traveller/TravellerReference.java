package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** An extension to {@link CustomerMarker} that holds meta-data for customer attributes
 */
public class TravellerReference extends EntityImpl implements CustomerMarker {

    /** The customer ID within the context of the given type
     */
    private Integer id;

    /** The type of the customer ID
    */
    private CodeDescriptor type;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
    public CodeDescriptor getType() {
        return type;
    }

    public void setType(CodeDescriptor type) {
        this.type = type;
    }

    /**
     ** Detail as a class
     * @param visitor argument to be visited by this method
     **/
    public void accept(Visitor visitor) {
        // A null visitor is ignored rather than rejected.
        if (null == visitor) {
            return;
        }

        // A false result from the visitor skips this entity's children.
        if (! visitor.visit(this)) {
            return;
        }

        // always end with this call for containment
        visitChildren(visitor);
    }

    /**
     ** Visit Entities contained in this Entity.
     * @param visitor argument to be visited by this method
     **/
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited before type.
        super.visitChildren(visitor);

        if (null != type) {
            type.accept(visitor);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        // clone entity itself
        TravellerReference copy = (TravellerReference) super.clone();
        // naively copy
        copy.type = this.type;
        // The copy shares the same CodeDescriptor instance as this object, so changes made through
        // one are seen through the other.
        return copy;
    }

    /** 
     ** Compares two objects for equality.
     * @param object Object to be compared
     * @return true if both objects are meaningfully equivalent
     **/
    public boolean equals(Object object) {
        if (null == object || !(object instanceof TravellerReference)) {
            return false;
        }

        boolean eq = true;
        final TravellerReference other = (TravellerReference) object;

        // test from most discriminant foreign key to last
        eq = eq && (null == id ? null == other.id : id.equals(other.id));
        eq = eq && (null == type ? null == other.type : type.equals(other.type));

        return eq;
    }

    /**
     ** Compute hash code.
     * @return the hash code computed for this object
     **/
    public int hashCode() {
        // Sums the same fields that equals compares, so equal objects get equal hashes; a null
        // field adds nothing to the seed.
        int hc = 314159;

        hc += (null == id) ? 0 : id.hashCode();
        hc += (null == type) ? 0 : type.hashCode();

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
        in.readFully(nullOrNotNull);

        // Null or not null fields bitmask of field id
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // Bits and field order must match writeExternal: 0x01 is id, 0x02 is type, and a clear
            // bit means the value follows in the stream.
            this.id = (Integer) in.readObject();
        }
        else {
            this.id = null;
        }

        // Null or not null fields bitmask of field type
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.type = (CodeDescriptor) in.readObject();
        }
        else {
            this.type = null;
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

        if (this.id == null) {
            // A set bit marks a null field that is left out of the stream; with id null and type
            // set, the mask is 0x01 and only type follows.
            nullOrNotNull[0] |= 0x01;
        }
        if (this.type == null) {
            nullOrNotNull[0] |= 0x02;
        }

        out.write(nullOrNotNull);

        if (this.id != null) {
            out.writeObject(this.id);
        }

        if (this.type != null) {
            out.writeObject(this.type);
        }

    }

}
