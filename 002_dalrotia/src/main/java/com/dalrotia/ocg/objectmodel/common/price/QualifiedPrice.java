package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.Entity;

/**
 * <b>QualifiedPrice</b><br/>
 * 
 */
public class QualifiedPrice extends MonetaryAmount implements Entity {

    //properties
    private com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum type;



    /**
     * Default constructor.
     */
    public QualifiedPrice() {
        super();
    }


    /**
     * <b>type</b><br/>
     * <b>Description:</b> Price type<br/>
     * 
     * @return type the type
     */
    public com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum getType() {
        return type;
    }


    /**
     * <b>type</b><br/>
     * <b>Description:</b> Price type<br/>
     * 
     * @param type the type to set
     */
    public void setType(com.dalrotia.ocg.objectmodel.common.price.PriceTypeEnum type) {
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
        QualifiedPrice copy = (QualifiedPrice) super.clone();
        // Each constant is a single instance built in a static field, so the reference is shared
        // rather than copied.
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
        if (object == null || !(object instanceof QualifiedPrice)) {
            return false;
        }
        boolean eq = true;
        // The parent fields are compared first, and the type is then compared by constant
        // identity.
        eq = eq && super.equals(object);
        QualifiedPrice other = (QualifiedPrice) object;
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
            // The type is stored by constant name, not ordinal. Reordering the constants keeps old
            // streams readable, but renaming a constant does not.
            String typeStr = in.readUTF();
            type = PriceTypeEnum.valueOf(typeStr);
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
            // Writes the name that readExternal passes to valueOf.
            out.writeUTF(type.name());
        }
    }
}
