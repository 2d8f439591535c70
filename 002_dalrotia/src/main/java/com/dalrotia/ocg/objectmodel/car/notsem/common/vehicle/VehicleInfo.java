/*
 * Extends the vehicle preferences with free-text names for air conditioning, class, transmission
 * and type, plus a nested CarModel. Each method builds on the parent. equals and hashCode start
 * from the parent's result for the enum fields, and visitChildren visits the parent's children
 * before the car model. The externalized form is the parent's block followed by this class's own
 * flag byte and values. readExternal and writeExternal must therefore call super first and keep
 * the same field order on both sides, or the stream gets out of step.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class VehicleInfo extends VehiclePreferences implements Entity
{
    private String airConditionName;

    private CarModel carModel;

    private String className;

    private String transmissionName;

    private String typeName;


/** Constructs a VehicleInfo entity */
    public VehicleInfo() {}


    public String getAirConditionName()
    {
        return this.airConditionName;
    }


    public void setAirConditionName(String airConditionName)
    {
        this.airConditionName = airConditionName;
    }


    public CarModel getCarModel()
    {
        return this.carModel;
    }


    public void setCarModel(CarModel carModel)
    {
        this.carModel = carModel;
    }


    public String getClassName()
    {
        return this.className;
    }


    public void setClassName(String className)
    {
        this.className = className;
    }


    public String getTransmissionName()
    {
        return this.transmissionName;
    }


    public void setTransmissionName(String transmissionName)
    {
        this.transmissionName = transmissionName;
    }


    public String getTypeName()
    {
        return this.typeName;
    }


    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }


    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;

        if (!visitor.visit(this))
            return;

        visitChildren(visitor);
    }

    /**
     * Visits the inherited children first, then the car model when one is set. The model's accept
     * lets the visitor skip the model's own children by returning false.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        if (this.carModel != null)
            this.carModel.accept(visitor);
    }


    /**
     * The copy shares the same CarModel instance rather than a clone, so a change made to the
     * model through either object shows up in both.
     */
    public Object clone() throws CloneNotSupportedException
    {
        VehicleInfo copy = (VehicleInfo) super.clone();

        copy.carModel = carModel; // entity

        return copy;
    }


    /**
     * Combines the parent's comparison of the four enum fields with null-safe checks of the five
     * fields here. The car model is compared with CarModel.equals, so only its code and name
     * decide.
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof VehicleInfo))
            return false;

        boolean eq = super.equals(object);

        VehicleInfo other = (VehicleInfo) object;

        eq = eq && (airConditionName == null ? other.airConditionName == null : airConditionName.equals(other.airConditionName));

        eq = eq && (carModel == null ? other.carModel == null : carModel.equals(other.carModel));

        eq = eq && (className == null ? other.className == null : className.equals(other.className));

        eq = eq && (transmissionName == null ? other.transmissionName == null : transmissionName.equals(other.transmissionName));

        eq = eq && (typeName == null ? other.typeName == null : typeName.equals(other.typeName));

        return eq;
    }


    /**
     * Adds each field's hash, zero for null, to the parent's hash. The same fields feed equals, so
     * equal objects keep equal hashes.
     */
    public int hashCode()
    {
        int hc = super.hashCode();

        hc += airConditionName == null ? 0 : airConditionName.hashCode();

        hc += carModel == null ? 0 : carModel.hashCode();

        hc += className == null ? 0 : className.hashCode();

        hc += transmissionName == null ? 0 : transmissionName.hashCode();

        hc += typeName == null ? 0 : typeName.hashCode();

        return hc;
    }


    /**
     * The parent must consume its own flag byte and enum names before this class reads its block,
     * mirroring writeExternal.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);

        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0)
            this.airConditionName = (String) in.readObject();

        else
            this.airConditionName = null;

        if ((nullOrNotNull[0] & 2) == 0)
            this.carModel = (CarModel) in.readObject();

        else
            this.carModel = null;

        if ((nullOrNotNull[0] & 4) == 0)
            this.className = (String) in.readObject();

        else
            this.className = null;

        if ((nullOrNotNull[0] & 8) == 0)
            this.transmissionName = (String) in.readObject();

        else
            this.transmissionName = null;

        if ((nullOrNotNull[0] & 16) == 0)
            this.typeName = (String) in.readObject();

        else
            this.typeName = null;
    }


    /**
     * Flag bits are 1 for the air condition name, 2 for the car model, 4 for the class name, 8 for
     * the transmission name and 16 for the type name. Example: if only carModel and typeName are
     * null, the byte is 2 + 16 = 18, followed by the three remaining strings in field order.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        super.writeExternal(out);

        byte[] nullOrNotNull = new byte[1];

        if (this.airConditionName == null)
            nullOrNotNull[0] |= 1;

        if (this.carModel == null)
            nullOrNotNull[0] |= 2;

        if (this.className == null)
            nullOrNotNull[0] |= 4;

        if (this.transmissionName == null)
            nullOrNotNull[0] |= 8;

        if (this.typeName == null)
            nullOrNotNull[0] |= 16;

        out.write(nullOrNotNull);

        if (this.airConditionName != null)
            out.writeObject(this.airConditionName);

        // Written with writeObject as a whole object, and readExternal casts it back to CarModel.
        if (this.carModel != null)
            out.writeObject(this.carModel);

        if (this.className != null)
            out.writeObject(this.className);

        if (this.transmissionName != null)
            out.writeObject(this.transmissionName);

        if (this.typeName != null)
            out.writeObject(this.typeName);
    }
}
