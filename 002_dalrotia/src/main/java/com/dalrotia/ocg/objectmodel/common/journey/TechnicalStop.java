package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Stop on a journey, with start and end dates, equipment and location, each optional.
 */
public class TechnicalStop extends EntityImpl implements Entity
{

   /**
    * @return Returns the value of the endDate field.
    * @see #setEndDate
    */
    public Date getEndDate()
    {   
        // Returns the stored Date itself, not a copy, so changes made by the caller change this
        // stop.
        return this.endDate;
    }
    /**
     * @param endDate An argument for the endDate field.
     * @see #getEndDate
     */
    public void setEndDate(Date endDate)
    {   
        this.endDate = endDate;
    }
    /**
     * @return Returns the value of the equipment field.
     * @see #setEquipment
     */
    public CodeDescriptor getEquipment()
    {   
        return this.equipment;
    }
    /**
     * @param equipment An argument for the equipment field.
     * @see #getEquipment
     */
    public void setEquipment(CodeDescriptor equipment)
    {   
        this.equipment = equipment;
    }
    /**
     * @return Returns the value of the location field.
     * @see #setLocation
     */
    public Location getLocation()
    {   
        return this.location;
    }
    /**
     * @param location An argument for the location field.
     * @see #getLocation
     */
    public void setLocation(Location location)
    {   
        this.location = location;
    }
    /**
     * @return Returns the value of the startDate field.
     * @see #setStartDate
     */
    public Date getStartDate()
    {   
        return this.startDate;
    }
    /**
     * @param startDate An argument for the startDate field.
     * @see #getStartDate
     */
    public void setStartDate(Date startDate)
    {   
        this.startDate = startDate;
    }

    // Visitor pattern
    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {   
            return;
        }

        if (!visitor.visit(this))
        {   
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Delegate to super.
        super.visitChildren(visitor);
        if (this.equipment != null)
        {   
            this.equipment.accept(visitor);
        }
        if (this.location != null)
        {   
            this.location.accept(visitor);
        }
    }

    /**
     * Clones the object.
     *
     */
    public Object clone() throws CloneNotSupportedException
    {
        TechnicalStop copy = (TechnicalStop)super.clone();
        if (this.endDate != null)
        {   
            // Date is mutable, so both dates are cloned. This keeps changes to the copy's dates
            // away from this object. Equipment and location are shared by reference.
            copy.endDate = (java.util.Date)this.endDate.clone();
        }
        copy.equipment = this.equipment;
        copy.location = this.location;
        if (this.startDate != null)
        {   
            copy.startDate = (java.util.Date)this.startDate.clone();
        }
        return copy;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof TechnicalStop))
        {   
            return false;
        }

        boolean eq = true;
        TechnicalStop other = (TechnicalStop)object;

        // Date.equals compares the millisecond values, so two dates for the same instant are
        // equal.
        eq = eq && (this.endDate == null ? other.endDate == null : this.endDate.equals(other.endDate));
        eq = eq && (this.equipment == null ? other.equipment == null : this.equipment.equals(other.equipment));
        eq = eq && (this.location == null ? other.location == null : this.location.equals(other.location));
        eq = eq && (this.startDate == null ? other.startDate == null : this.startDate.equals(other.startDate));

        return eq;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // The hash is the sum of the field hashes from a fixed seed. Addition does not depend on
        // order, so swapping startDate and endDate gives the same hash.
        int hc = 314159;

        hc += (this.endDate == null ? 0 : this.endDate.hashCode());
        hc += (this.equipment == null ? 0 : this.equipment.hashCode());
        hc += (this.location == null ? 0 : this.location.hashCode());
        hc += (this.startDate == null ? 0 : this.startDate.hashCode());

        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // a set bit marks a field that was written as null
        byte[] nullOrNotNull = new byte[1];
        // No superclass data is read; the stream starts with this class's flag byte.
        in.readFully(nullOrNotNull);


        // Bits must match writeExternal: 0x01 endDate, 0x02 equipment, 0x04 location, 0x08
        // startDate. For example, a stop with only location set writes 0x0B (0x01|0x02|0x08).
        if ((nullOrNotNull[0] & 0x01) == 0)
        {   
            this.endDate = (java.util.Date)in.readObject();
        }
        else
        {   
            this.endDate = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0)
        {   
            this.equipment = (CodeDescriptor)in.readObject();
        }
        else
        {   
            this.equipment = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0)
        {   
            this.location = (Location)in.readObject();
        }
        else
        {   
            this.location = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0)
        {   
            this.startDate = (java.util.Date)in.readObject();
        }
        else
        {   
            this.startDate = null;
        }
    }
    // end of readExternal

    public void writeExternal(ObjectOutput out) throws IOException
    {

        // a set bit marks a null field, which is then not written
        byte[] nullOrNotNull = new byte[1];
        if (this.endDate == null)
        {   
            nullOrNotNull[0] |= 0x01;
        }
        if (this.equipment == null)
        {   
            nullOrNotNull[0] |= 0x02;
        }
        if (this.location == null)
        {   
            nullOrNotNull[0] |= 0x04;
        }
        if (this.startDate == null)
        {   
            nullOrNotNull[0] |= 0x08;
        }
        // Fields then follow in bit order, leaving out the nulls, which is the order readExternal
        // expects.
        out.write(nullOrNotNull);

        if (this.endDate != null)
        {   
            out.writeObject(this.endDate);
        }
        if (this.equipment != null)
        {   
            out.writeObject(this.equipment);
        }
        if (this.location != null)
        {   
            out.writeObject(this.location);
        }
        if (this.startDate != null)
        {   
            out.writeObject(this.startDate);
        }
    }
    // end of writeExternal

    private Date endDate;
    private CodeDescriptor equipment;
    private Location location;
    private Date startDate;
}
