/*
 * Expresses a stay restriction as one optional weekday, which it copies, compares, hashes and
 * externalizes by that weekday alone.
 */
package com.dalrotia.ocg.objectmodel.common.pricing.fareconditions;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** Stay restriction given by a day of the week. */
public class StayRestrictionDayOfWeek extends EntityImpl implements com.dalrotia.ocg.objectmodel.common.pricing.fareconditions.StayRestriction, Entity
{
    private DayOfWeekEnum dayOfWeek;

    public DayOfWeekEnum getDayOfWeek()
    {
        return this.dayOfWeek;
    }

    public void setDayOfWeek(DayOfWeekEnum dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
    }

    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        // A null visitor is ignored, and a false result from visit skips the child walk.
        this.visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Only the base entity's children are visited; the weekday itself is never passed to the
        // visitor.
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException
    {
        StayRestrictionDayOfWeek copy = (StayRestrictionDayOfWeek)super.clone();
        // The copy holds the same enum constant reference as this instance.
        copy.dayOfWeek = this.dayOfWeek;
        return copy;
    }

    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof StayRestrictionDayOfWeek))
            return false;
        boolean eq = true;
        StayRestrictionDayOfWeek other = (StayRestrictionDayOfWeek)object;
        eq = eq && (this.dayOfWeek == null ? other.dayOfWeek == null : this.dayOfWeek.equals(other.dayOfWeek));
        return eq;
    }

    public int hashCode()
    {
        int hc = 314159;
        // A null weekday adds 0 to the fixed start, which keeps hashes consistent with equals.
        hc += this.dayOfWeek == null ? 0 : this.dayOfWeek.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A set bit 1 in the mask byte means the weekday was null and no name follows. Otherwise
        // the UTF name is read and resolved through valueOf.
        if ((nullOrNotNull[0] & 1) == 0)
        {
            dayOfWeek = DayOfWeekEnum.valueOf(in.readUTF());
        }
        else
        {
            dayOfWeek = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (this.dayOfWeek == null)
            nullOrNotNull[0] |= 1;
        out.write(nullOrNotNull);
        if (this.dayOfWeek != null)
        {
            // The weekday is stored by its name in UTF form rather than as a serialized object, so
            // the reader rebuilds it by name lookup.
            out.writeUTF(dayOfWeek.name());
        }
    }
}
