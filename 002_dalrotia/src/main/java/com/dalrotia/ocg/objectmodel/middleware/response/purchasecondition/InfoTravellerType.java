/*
 * Pairs a price amount with a traveller-type code, and serves as the entry type in
 * ConditionCategory's traveller list. It follows the same visitor walk, shallow clone, null-safe
 * equality and flag-byte externalization as that class.
 */
package com.dalrotia.ocg.objectmodel.middleware.response.purchasecondition;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class InfoTravellerType extends EntityImpl implements Entity {

    private PriceAmount price;

    private CodeDescriptor travellerType;
    
    public PriceAmount getPrice() {
        return price;
    }

    public void setPrice(PriceAmount price) {
        this.price = price;
    }

    public CodeDescriptor getTravellerType() {
        return travellerType;
    }

    public void setTravellerType(CodeDescriptor travellerType) {
        this.travellerType = travellerType;
    }

    /**
     * A visit returning false leaves price and travellerType unvisited.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits inherited children first, then price, then travellerType, skipping null fields.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (price != null) {
            price.accept(visitor);
        }
        if (travellerType != null) {
            travellerType.accept(visitor);
        }
    }

    /**
     * Both fields are copied by reference, so the copy and the original share the same price and
     * code objects.
     */
    public Object clone() throws CloneNotSupportedException {
        InfoTravellerType copy = (InfoTravellerType) super.clone();
        copy.price = this.price;
        copy.travellerType = this.travellerType;
        return copy;
    }

    public boolean equals(Object object) {
        if (object != null && object instanceof InfoTravellerType) {
            boolean eq = true;
            InfoTravellerType other = (InfoTravellerType) object;
            eq = eq && (price == null ?
                other.price == null :
                price.equals(other.price));
            eq = eq && (travellerType == null ?
                other.travellerType == null :
                travellerType.equals(other.travellerType));
            return eq;
        }
        return false;
    }

    /**
     * Sums the field hashes on a fixed start value, with 0 for a null field, matching the
     * null-safe checks in equals.
     */
    public int hashCode() {
        int hc = 314159;
        hc += price == null ? 0 : price.hashCode();
        hc += travellerType == null ? 0 : travellerType.hashCode();
        return hc;
    }

    /**
     * Bit 1 of the flag byte marks price as null and bit 2 marks travellerType as null; the
     * objects are read in the same order writeExternal writes them.
     */
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            price = (PriceAmount) in.readObject();
        } else {
            price = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            travellerType = (CodeDescriptor) in.readObject();
        } else {
            travellerType = null;
        }
    }

    /**
     * For example, with price null and travellerType set, the flag byte is 1 and only the
     * travellerType object follows it.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (price == null) {
            nullOrNotNull[0] |= 1;
        }
        if (travellerType == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (price != null) {
            out.writeObject(price);
        }
        if (travellerType != null) {
            out.writeObject(travellerType);
        }
    }
}
