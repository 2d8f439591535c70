/*
 * Holds a text, an optional language code and a title flag. It has no child entities to visit, and
 * equality, hashing and serialization all cover the three fields. The externalized form is a
 * null-mask byte for the two strings, then whichever strings are present, then the flag. The flag
 * is written unconditionally because a primitive cannot be null.
 */
package com.dalrotia.ocg.objectmodel.common.hotel;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Description extends EntityImpl {
    private String description;

    private String languageCode;

    private boolean title;

    public Description() {
        super();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    /**
     *
     * @param languageCode Can be null
     *
     */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public boolean getTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }

        this.visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Nothing needs reassigning after the superclass clone, since both fields are immutable
        // strings and the third is a primitive boolean.
        return super.clone();
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof Description)) {
            return false;
        }
        boolean eq = true;
        Description other = (Description) object;

        eq = eq && (this.description == null ? other.description == null : this.description.equals(other.description));
        eq = eq && (this.languageCode == null ? other.languageCode == null : this.languageCode.equals(other.languageCode));
        // The title flag is part of equality, so a heading and body text with the same words and
        // language are different descriptions.
        eq = eq && this.title == other.title;

        return eq;
    }

    @Override
    public int hashCode() {
        int hc = 314159;

        hc += this.description == null ? 0 : this.description.hashCode();
        hc += this.languageCode == null ? 0 : this.languageCode.hashCode();
        // Boolean hashes to 1231 for true and 1237 for false, so a Description with both strings
        // null and title set hashes to 314159 + 1231 = 315390.
        hc += new Boolean(this.title).hashCode();

        return hc;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0x01 covers description and bit 0x02 covers languageCode, and a set bit means the
        // string was null and was not written.
        if ((nullOrNotNull[0] & 0x0001) == 0) {
            this.description = (String) in.readObject();
        } else {
            this.description = null;
        }
        if ((nullOrNotNull[0] & 0x0002) == 0) {
            this.languageCode = (String) in.readObject();
        } else {
            this.languageCode = null;
        }
        // The flag is read last to mirror the writeBoolean at the end of writeExternal, and the
        // two calls must move together.
        this.title = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (this.description == null) {
            nullOrNotNull[0] |= 0x0001;
        }
        if (this.languageCode == null) {
            nullOrNotNull[0] |= 0x0002;
        }
        out.write(nullOrNotNull);

        if (this.description != null) {
            out.writeObject(this.description);
        }
        if (this.languageCode != null) {
            out.writeObject(this.languageCode);
        }
        out.writeBoolean(this.title);
    }
}
