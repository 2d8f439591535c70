/*
 * Holds four optional enum choices for a vehicle: air conditioning, transmission, type and class.
 * Equality, hashing and cloning use those four fields only, and VehicleInfo builds its own
 * versions of each on top of these. The externalized form is a flag byte for the null fields
 * followed by each set constant's name() as a UTF string. readExternal turns the names back into
 * constants through each enum's valueOf, so the stream holds names rather than ordinals.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class VehiclePreferences extends EntityImpl implements Entity
{
    private VehicleAirConditioning airConditioning;

    private VehicleTransmission transmission;

    private VehicleType type;

    private VehicleClass vehicleClass;


/** Constructs a VehiclePreferences entity */
    public VehiclePreferences() {}


    public VehicleAirConditioning getAirConditioning()
    {
        return this.airConditioning;
    }


    public void setAirConditioning(VehicleAirConditioning airConditioning)
    {
        this.airConditioning = airConditioning;
    }


    public VehicleTransmission getTransmission()
    {
        return this.transmission;
    }


    public void setTransmission(VehicleTransmission transmission)
    {
        this.transmission = transmission;
    }


    public VehicleType getType()
    {
        return this.type;
    }


    public void setType(VehicleType type)
    {
        this.type = type;
    }


    public VehicleClass getVehicleClass()
    {
        return this.vehicleClass;
    }


    public void setVehicleClass(VehicleClass vehicleClass)
    {
        this.vehicleClass = vehicleClass;
    }


    /**
     * A null visitor does nothing, and a false result from visit skips the children.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;

        if (!visitor.visit(this))
            return;

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
    }


    /**
     * The field assignments make the copy refer to the same constant instances as this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        VehiclePreferences copy = (VehiclePreferences) super.clone();

        copy.airConditioning = airConditioning;

        copy.transmission = transmission;

        copy.type = type;

        copy.vehicleClass = vehicleClass;

        return copy;
    }


    /**
     * Null-safe comparison of the four enum fields, without calling super.equals.
     * VehicleInfo.equals uses this result as its starting value.
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof VehiclePreferences))
            return false;

        boolean eq = true;

        VehiclePreferences other = (VehiclePreferences) object;

        eq = eq && (airConditioning == null ? other.airConditioning == null : airConditioning.equals(other.airConditioning));

        eq = eq && (transmission == null ? other.transmission == null : transmission.equals(other.transmission));

        eq = eq && (type == null ? other.type == null : type.equals(other.type));

        eq = eq && (vehicleClass == null ? other.vehicleClass == null : vehicleClass.equals(other.vehicleClass));

        return eq;
    }


    /**
     * Starts at the fixed seed 314159 and adds the hash of each non-null field. VehicleInfo adds
     * its own fields to this total.
     */
    public int hashCode()
    {
        int hc = 314159;

        hc += airConditioning == null ? 0 : airConditioning.hashCode();

        hc += transmission == null ? 0 : transmission.hashCode();

        hc += type == null ? 0 : type.hashCode();

        hc += vehicleClass == null ? 0 : vehicleClass.hashCode();

        return hc;
    }


    /**
     * A clear flag bit means a UTF name follows for that field. A name that no explicit branch
     * matches is passed on to the enum base class's valueOf.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0)
            this.airConditioning = VehicleAirConditioning.valueOf(in.readUTF());

        else
            this.airConditioning = null;

        if ((nullOrNotNull[0] & 2) == 0)
            this.transmission = VehicleTransmission.valueOf(in.readUTF());

        else
            this.transmission = null;

        if ((nullOrNotNull[0] & 4) == 0)
            this.type = VehicleType.valueOf(in.readUTF());

        else
            this.type = null;

        if ((nullOrNotNull[0] & 8) == 0)
            this.vehicleClass = VehicleClass.valueOf(in.readUTF());

        else
            this.vehicleClass = null;
    }


    /**
     * Bits 1, 2, 4 and 8 mark air conditioning, transmission, type and class as null. Example:
     * with transmission and vehicleClass null, the flag is 2 | 8 = 10, and only the air
     * conditioning and type names are written, in that order.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];

        if (this.airConditioning == null)
            nullOrNotNull[0] |= 1;

        if (this.transmission == null)
            nullOrNotNull[0] |= 2;

        if (this.type == null)
            nullOrNotNull[0] |= 4;

        if (this.vehicleClass == null)
            nullOrNotNull[0] |= 8;

        out.write(nullOrNotNull);

        if (this.airConditioning != null)
            out.writeUTF(this.airConditioning.name());

        if (this.transmission != null)
            out.writeUTF(this.transmission.name());

        if (this.type != null)
            out.writeUTF(this.type.name());

        if (this.vehicleClass != null)
            out.writeUTF(this.vehicleClass.name());
    }
}
