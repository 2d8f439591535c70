package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * <b>Surcharge</b><br/>
 * 
 */
public class Surcharge extends FareAddition implements Entity {

    //properties
    private com.dalrotia.ocg.objectmodel.common.price.SurchargeTypeEnum type;



    /**
     * Default constructor.
     */
    public Surcharge() {
        super();
    }


    /**
     * <b>type</b><br/>
     * <b>Description:</b> Surcharge type<br/>
     * 
     * @return type the type
     */
    public com.dalrotia.ocg.objectmodel.common.price.SurchargeTypeEnum getType() {
        return type;
    }


    /**
     * <b>type</b><br/>
     * <b>Description:</b> Surcharge type<br/>
     * 
     * @param type the type to set
     */
    public void setType(com.dalrotia.ocg.objectmodel.common.price.SurchargeTypeEnum type) {
        this.type = type;
    }



    /**
     * Accepts the visitor.
     * 
     * @param visitor the visitor.
     * 
     */
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visitor that returns false skips the children.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the children.
     * 
     * @param visitor the visitor.
     * 
    */
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // Only inherited children are visited. The type constant is not an entity.
        super.visitChildren(visitor);
    }

    /**
     * Clone this entity.
     * 
     * @return the entity clone.
     * 
     * @throws CloneNotSupportedException if the entity cannot be cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        Surcharge copy = (Surcharge) super.clone();
        // Each enum constant is a single shared instance, so the reference is copied as is.
        copy.type = type;
        return copy;
    }

    /**
     * Apply equals rules.
     * 
     * @param object the object to compare to.
     * 
     * @return true if both object are identical.
     * 
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof Surcharge)) {
            return false;
        }
        boolean eq = true;
        // Fields inherited from FareAddition are compared first, then the type by constant
        // identity.
        eq = eq && super.equals(object);
        Surcharge other = (Surcharge) object;
        eq = eq && (type == null ? other.type == null : type.equals(other.type));
        return eq;
    }

    /**
     * Apply hash code rules.
     * 
     * @return the computed hash code.
     * 
     */
    public int hashCode() {
        int hc = super.hashCode();
        // Adds the type's hash to the parent hash, so a null type leaves the parent hash
        // unchanged.
        hc += (type == null ? 0 : type.hashCode());
        return hc;
    }

    /**
     * Read this object as an extenal.
     * 
     * @param in the input stream to read from.
     * @throws IOException if there is an input error.
     * @throws ClassNotFoundException if the class is not found.
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
        // The parent's state precedes this class's own flag byte. writeExternal must keep the same
        // order.
        super.readExternal(in);
        //Read NULL flags, one bit per property, set when the property is null
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        //Optional property type
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // The type is stored by name, not ordinal. Reordering the constants keeps old streams
            // readable, but renaming one does not.
            String typeStr = in.readUTF();
            type = SurchargeTypeEnum.valueOf(typeStr);
        } else {
            type = null;
        }
    }

    /**
     * Write this object as an external.
     * 
     * @param out the output stream to write to.
     * @throws IOException if there is an output error.
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        super.writeExternal(out);
        //Write NULL flags, one bit per property, set when the property is null
        byte[] nullOrNotNull = new byte[1];
        //Optional property type
        if (type == null) {
            nullOrNotNull[0] |= 0x01;
        }

        out.write(nullOrNotNull);
        if (type != null) {
            // Writes the name that readExternal resolves with valueOf.
            out.writeUTF(type.name());
        }
    }
}
