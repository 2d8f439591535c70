/*
 * Extends a local service segment with a category, code, duration, multimedia info and
 * sub-category, and threads them through the inherited visitor walk, clone, equality, hashing and
 * Externalizable form. Each method handles the superclass part first and then the local fields in
 * a fixed order: category, code, duration, multimedia info, sub-category. That order also assigns
 * the bits of the flag byte written after the superclass data, from 0x01 up to 0x10, where a set
 * bit means the field is null and its value is left out. readExternal depends on writeExternal
 * keeping both the bit assignment and the value order unchanged.
 */
package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.LocalServiceSegment;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentInterface;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ExtraSegment extends LocalServiceSegment
                         implements SegmentInterface, Entity {

    /**
     * Hold for property category
     */
    private String category;

    /**
     * Hold for property code
     */
    private CodeDescriptor code;

    /**
     * Hold for property duration
     */
    private Integer duration;

    /**
     * Hold for property multimediaInfo
     */
    private ExtraMultimediaInfo multimediaInfo;

    /**
     * Hold for property subCategory
     */
    private String subCategory;

    /**
     * Get the property category comment
     */
    public String getCategory() {
        return this.category;
    }

    /**
     * Set the property category comment
     */
    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * Get the property code comment
     */
    public CodeDescriptor getCode() {
        return this.code;
    }

    /**
     * Set the property code comment
     */
    public void setCode(final CodeDescriptor code) {
        this.code = code;
    }

    /**
     * Get the property duration comment
     */
    public Integer getDuration() {
        return this.duration;
    }

    /**
     * Set the property duration comment
     */
    public void setDuration(final Integer duration) {
        this.duration = duration;
    }

    /**
     * Get the property multimediaInfo comment
     */
    public ExtraMultimediaInfo getMultimediaInfo() {
        return this.multimediaInfo;
    }

    /**
     * Set the property multimediaInfo comment
     */
    public void setMultimediaInfo(final ExtraMultimediaInfo multimediaInfo) {
        this.multimediaInfo = multimediaInfo;
    }

    /**
     * Get the property subCategory field <br>
     * description: sub category
     */
    public String getSubCategory() {
        return this.subCategory;
    }

    /**
     * Set the property subCategory field <br>
     * description: sub category
     */
    public void setSubCategory(final String subCategory) {
        this.subCategory = subCategory;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(final Visitor visitor) {
        // A null visitor is ignored instead of failing.
        if (visitor == null) {
            return;
        }
        // This segment is visited before its children, and a false result from visit prunes the
        // code, the multimedia info and whatever the superclass would walk.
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
        // Superclass children come first, then the code and the multimedia info; category,
        // duration and sub-category are plain values and are not walked.
        super.visitChildren(visitor);
        if (this.code != null) {
            this.code.accept(visitor);
        }
        if (this.multimediaInfo != null) {
            this.multimediaInfo.accept(visitor);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        final ExtraSegment copy = (ExtraSegment) super.clone();
        // Code and multimedia info are shared with the original, so a change made to either object
        // through the copy is also seen through the original.
        copy.code = this.code;
        copy.multimediaInfo = this.multimediaInfo;
        return copy;
    }

    /**
     * Override of the equals method
     */
    @Override
    public boolean equals(final Object object) {
        if ((object == null) || !(object instanceof ExtraSegment)) {
            return false;
        }
        // All five local fields and the superclass fields must match, and a null field equals only
        // another null.
        boolean eq = super.equals(object);
        final ExtraSegment other = (ExtraSegment) object;
        eq = eq
                && ((this.category == null) ? (other.category == null)
                        : this.category.equals(other.category));
        eq = eq
                && ((this.code == null) ? (other.code == null) : this.code
                        .equals(other.code));
        eq = eq
                && ((this.duration == null) ? (other.duration == null)
                        : this.duration.equals(other.duration));
        eq = eq
                && ((this.multimediaInfo == null) ? (other.multimediaInfo == null)
                        : this.multimediaInfo.equals(other.multimediaInfo));
        eq = eq
                && ((this.subCategory == null) ? (other.subCategory == null)
                        : this.subCategory.equals(other.subCategory));
        return eq;
    }

    /**
     * Override of the hashCode method
     */
    @Override
    public int hashCode() {
        // Each non-null field hash is added to the superclass hash and a null adds zero, so
        // objects equal under equals hash alike.
        int hc = super.hashCode();
        hc += (this.category == null) ? 0 : this.category.hashCode();
        hc += (this.code == null) ? 0 : this.code.hashCode();
        hc += (this.duration == null) ? 0 : this.duration.hashCode();
        hc += (this.multimediaInfo == null) ? 0 : this.multimediaInfo.hashCode();
        hc += (this.subCategory == null) ? 0 : this.subCategory.hashCode();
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
        // Bits are tested in write order; for example a flag byte of 0x12 marks code and
        // sub-category as null, so the next three objects read are category, duration and
        // multimedia info.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.category = (String) in.readObject();
        } else {
            this.category = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.code = (CodeDescriptor) in.readObject();
        } else {
            this.code = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            // Duration comes back as an Integer object because writeExternal stores it with
            // writeObject rather than writeInt.
            this.duration = (Integer) in.readObject();
        } else {
            this.duration = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            this.multimediaInfo = (ExtraMultimediaInfo) in.readObject();
        } else {
            this.multimediaInfo = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            this.subCategory = (String) in.readObject();
        } else {
            this.subCategory = null;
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
        // Starts at zero and collects one bit per null field; a segment where only duration is
        // null produces 0x04.
        final byte nullOrNotNull[] = new byte[1];
        if (this.category == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (this.code == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.duration == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (this.multimediaInfo == null) {
            nullOrNotNull[0] |= 0x08;
        }
        if (this.subCategory == null) {
            nullOrNotNull[0] |= 0x10;
        }
        // The flag byte goes out before any value so the reader knows which of the following
        // values are present.
        out.write(nullOrNotNull);
        // Only non-null values are written, in the same order as their bits, with nothing in
        // between to separate them.
        if (this.category != null) {
            out.writeObject(this.category);
        }
        if (this.code != null) {
            out.writeObject(this.code);
        }
        if (this.duration != null) {
            out.writeObject(this.duration);
        }
        if (this.multimediaInfo != null) {
            out.writeObject(this.multimediaInfo);
        }
        if (this.subCategory != null) {
            out.writeObject(this.subCategory);
        }
    }
}
