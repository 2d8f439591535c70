/*
 * Holds a bulletin's key points, published id, text and title as nullable fields, and gives them
 * value equality, a visitor walk and externalization. accept shows the visitor this bulletin first
 * and goes into visitChildren only when visit returns true. writeExternal and readExternal share
 * one layout: a single flag byte marking the null fields, then each non-null field in a fixed
 * order, so the two methods must change together.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Bulletin
    extends EntityImpl
    implements Entity
{
    private String keyPoints;
    private Integer publishedId;
    private String text;
    private String title;

    public String getKeyPoints()
    {
        return this.keyPoints;
    }

    public void setKeyPoints(String keyPoints)
    {
        this.keyPoints = keyPoints;
    }

    public Integer getPublishedId()
    {
        return this.publishedId;
    }

    public void setPublishedId(Integer publishedId)
    {
        this.publishedId = publishedId;
    }

    public String getText()
    {
        return this.text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void accept(Visitor visitor)
    {
        if ( visitor == null) return;
        // A false return from visit prunes the walk, so nothing below this bulletin is visited.
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
    }

    /**
     * Adds no copying of its own, so the four fields in the copy hold whatever the parent's clone
     * leaves in them.
     */
    public Object clone() throws CloneNotSupportedException
    {
        Bulletin copy;
        copy = (Bulletin)(super.clone());
        return copy;
    }

    /**
     * Compares only the four fields declared here, each null-aware, and takes no state from the
     * parent class into account.
     */
    public boolean equals(Object object)
    {
        if ( object == null) return false;
        if (!(object instanceof Bulletin)) return false;
        boolean eq = true;
        Bulletin other = (Bulletin)object;
        eq = eq && (this.keyPoints == null ? other.keyPoints == null : this.keyPoints.equals(other.keyPoints));
        eq = eq && (this.publishedId == null ? other.publishedId == null : this.publishedId.equals(other.publishedId));
        eq = eq && (this.text == null ? other.text == null : this.text.equals(other.text));
        eq = eq && (this.title == null ? other.title == null : this.title.equals(other.title));
        return eq;
    }

    /**
     * Adds each field's hash to a fixed seed, with null adding 0, so objects that are equal under
     * equals always hash alike; a bulletin with every field null hashes to 314159.
     */
    public int hashCode()
    {
        int hc = 314159;
        hc += (this.keyPoints == null ? 0 : this.keyPoints.hashCode());
        hc += (this.publishedId == null ? 0 : this.publishedId.hashCode());
        hc += (this.text == null ? 0 : this.text.hashCode());
        hc += (this.title == null ? 0 : this.title.hashCode());
        return hc;
    }

    /**
     * A set bit in the flag byte means the field was null and has no object in the stream, while a
     * clear bit means the next object belongs to it, so fields must be read in the writer's order.
     */
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ( (nullOrNotNull[0] & 1) == 0)
            this.keyPoints = (String)in.readObject();
        else
            this.keyPoints = null;

        if ( (nullOrNotNull[0] & 2) == 0)
            this.publishedId = (Integer)in.readObject();
        else
            this.publishedId = null;

        if ( (nullOrNotNull[0] & 4) == 0)
            this.text = (String)in.readObject();
        else
            this.text = null;

        if ( (nullOrNotNull[0] & 8) == 0)
            this.title = (String)in.readObject();
        else
            this.title = null;

    }

    /**
     * Bit 0 marks keyPoints as null, bit 1 publishedId, bit 2 text and bit 3 title. With only text
     * null, for example, the flag byte is 4 and keyPoints, publishedId and title follow in that
     * order.
     */
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte[] nullOrNotNull = new byte[1];

        if ( this.keyPoints == null) {nullOrNotNull[0] |= (1<<0);}

        if ( this.publishedId == null) {nullOrNotNull[0] |= (1<<1);}

        if ( this.text == null) {nullOrNotNull[0] |= (1<<2);}

        if ( this.title == null) {nullOrNotNull[0] |= (1<<3);}

        out.write(nullOrNotNull);

        if ( this.keyPoints != null) out.writeObject(this.keyPoints);

        if ( this.publishedId != null) out.writeObject(this.publishedId);

        if ( this.text != null) out.writeObject(this.text);

        if ( this.title != null) out.writeObject(this.title);

    }

}
