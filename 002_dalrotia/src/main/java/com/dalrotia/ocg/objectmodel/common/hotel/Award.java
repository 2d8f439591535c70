/*
 * Describes an award by a provider string, a rating string and an enum symbol, all optional. It
 * joins the visitor traversal but has no child entities of its own. Equality, hashing and the
 * externalized form are defined over exactly these three fields. The stream form is a null-mask
 * byte followed by the present values in field order, with the enum carried as its constant name
 * rather than as an object.
 */
package com.dalrotia.ocg.objectmodel.common.hotel;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.hotel.enumeration.AwardSymbolEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Award extends EntityImpl {
    private String awardProvider;

    private String rating;

    private AwardSymbolEnum symbol;

    public Award() {
        super();
    }

    public String getAwardProvider() {
        return awardProvider;
    }

    /**
     *
     * @param awardProvider Can be null
     *
     */
    public void setAwardProvider(String awardProvider) {
        this.awardProvider = awardProvider;
    }

    public String getRating() {
        return rating;
    }

    /**
     *
     * @param rating Can be null
     *
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    public AwardSymbolEnum getSymbol() {
        return symbol;
    }

    /**
     *
     * @param symbol Can be null
     *
     */
    public void setSymbol(AwardSymbolEnum symbol) {
        this.symbol = symbol;
    }

    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // Returning false from visit stops here, although visitChildren below only reaches the
        // superclass anyway.
        if (!visitor.visit(this)) {
            return;
        }

        this.visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        // Only the superclass is consulted because none of the fields declared here are entities
        // that accept a visitor.
        super.visitChildren(visitor);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Award copy = (Award) super.clone();

        // Enum constants are singletons, so the clone refers to the very same constant.
        copy.symbol = this.symbol;
        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof Award)) {
            return false;
        }
        // Equality starts from true instead of a superclass result, so only the three fields below
        // decide it; each field matches when both sides are null or both are equal.
        boolean eq = true;
        Award other = (Award) object;

        eq = eq && (this.awardProvider == null ? other.awardProvider == null : this.awardProvider.equals(other.awardProvider));
        eq = eq && (this.rating == null ? other.rating == null : this.rating.equals(other.rating));
        eq = eq && (this.symbol == null ? other.symbol == null : this.symbol.equals(other.symbol));

        return eq;
    }

    @Override
    public int hashCode() {
        // The hash starts at 314159 and adds each non-null field's hash, so an Award with all
        // three fields null hashes to exactly 314159.
        int hc = 314159;

        hc += this.awardProvider == null ? 0 : this.awardProvider.hashCode();
        hc += this.rating == null ? 0 : this.rating.hashCode();
        hc += this.symbol == null ? 0 : this.symbol.hashCode();

        return hc;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x0001) == 0) {
            this.awardProvider = (String) in.readObject();
        } else {
            this.awardProvider = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            this.rating = (String) in.readObject();
        } else {
            this.rating = null;
        }
        if ((nullOrNotNull[0] & 0x0004) == 0) {
            // The symbol was written by name, so valueOf throws IllegalArgumentException if the
            // stream names a constant this enum no longer has, for example after a rename.
            this.symbol = AwardSymbolEnum.valueOf(in.readUTF());
        } else {
            this.symbol = null;
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Mask bits are 0x01 for awardProvider, 0x02 for rating and 0x04 for symbol, and a set bit
        // means null; with only the provider missing the byte is 0x01, and just the rating and the
        // symbol name follow it.
        byte[] nullOrNotNull = new byte[1];

        if (this.awardProvider == null) {
            nullOrNotNull[0] |= 0x0001;
        }
        if (this.rating == null) {
            nullOrNotNull[0] |= 0x0002;
        }
        if (this.symbol == null) {
            nullOrNotNull[0] |= 0x0004;
        }
        out.write(nullOrNotNull);

        if (this.awardProvider != null) {
            out.writeObject(this.awardProvider);
        }
        if (this.rating != null) {
            out.writeObject(this.rating);
        }
        if (this.symbol != null) {
            out.writeUTF(this.symbol.name());
        }
    }
}
