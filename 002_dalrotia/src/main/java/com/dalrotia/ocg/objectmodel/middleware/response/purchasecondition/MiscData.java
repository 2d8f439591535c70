package com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Entity with three optional string fields, information, subtype and type, and no child entities
 * of its own.
 */
public class MiscData extends EntityImpl implements Entity {

    /**
     * Property for Information
     */
    private String information;

    /**
     * Property for Subtype
     */
    private String subtype;

    /**
     * Property for Type
     */
    private String type;

    /**
     * Gets the value for the information property
     * 
     * @return the backed information property
     */
    public String getInformation() {
        return information;
    }

    /**
     * Sets the value of information property
     * 
     * @param information
     *        backed information property
     */
    public void setInformation(String information) {
        this.information = information;
    }

    /**
     * Gets the value for the subtype property
     * 
     * @return the backed subtype property
     */
    public String getSubtype() {
        return subtype;
    }

    /**
     * Sets the value of subtype property
     * 
     * @param subtype
     *        backed subtype property
     */
    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    /**
     * Gets the value for the type property
     * 
     * @return the backed type property
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of type property
     * 
     * @param type
     *        backed type property
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @see Visitable#accept(Visitor)
     */
    public void accept(Visitor visitor) {
        // A null visitor does nothing. When visit returns false, the inherited children are not
        // visited.
        if (visitor == null) {
            return;
        } else {
            if (!visitor.visit(this)) {
                return;
            }
        }
        visitChildren(visitor);
    }

    /**
     * @see Visitable#visitChildren(Visitor)
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * @see Object#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // All fields are Strings, which are immutable, so the field copy from super.clone already
        // gives an independent copy.
        return super.clone();
    }

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object object) {
        // Equal only to another MiscData whose three fields all match with null-safe equality.
        if (object != null && object instanceof MiscData) {
            boolean eq = true;
            MiscData other = (MiscData) object;
            eq =
                    eq
                            && (information == null ? other.information == null : information
                                    .equals(other.information));
            eq =
                    eq
                            && (subtype == null ? other.subtype == null : subtype
                                    .equals(other.subtype));
            eq =
                    eq
                            && (type == null ? other.type == null : type.equals(other.type));
            return eq;
        } else {
            return false;
        }
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        // Sum of the field hashes, with null counting as 0, so equal objects hash alike.
        int hc = 314159;
        hc +=
                information == null ? 0 : information.hashCode();
        hc +=
                subtype == null ? 0 : subtype.hashCode();
        hc +=
                type == null ? 0 : type.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Mask bits are 1 for information, 2 for subtype and 4 for type. A clear bit means that
        // string follows, in this order, matching writeExternal.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            information = (String) in.readObject();
        } else {
            information = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            subtype = (String) in.readObject();
        } else {
            subtype = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            type = (String) in.readObject();
        } else {
            type = null;
        }
    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Example: with only type set, the byte is 1 | 2 = 3 and only type is written after it.
        byte[] nullOrNotNull = new byte[1];
        if (information == null) {
            nullOrNotNull[0] |= 1;
        }
        if (subtype == null) {
            nullOrNotNull[0] |= 2;
        }
        if (type == null) {
            nullOrNotNull[0] |= 4;
        }
        out.write(nullOrNotNull);
        if (information != null) {
            out.writeObject(information);
        }
        if (subtype != null) {
            out.writeObject(subtype);
        }
        if (type != null) {
            out.writeObject(type);
        }
    }
}
