/*
 * A vehicle model entity with a code and a name, value equality, a visitor hook and an
 * externalized form. Serialization writes one flag byte that marks which of the two fields are
 * null, then only the non-null strings. readExternal must read them back in the same order, code
 * before name.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.vehicle;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CarModel extends EntityImpl implements Entity
{
    private String code;

    private String name;


    public String getCode()
    {
        return this.code;
    }


    public void setCode(String code)
    {
        this.code = code;
    }


    public String getName()
    {
        return this.name;
    }


    public void setName(String name)
    {
        this.name = name;
    }


    /**
     * A null visitor is ignored. When visit returns false the traversal stops here and the
     * children are not visited.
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


    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }


    /**
     * Compares only code and name, each null-safe, and does not call super.equals.
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof CarModel))
            return false;

        boolean eq = true;

        CarModel other = (CarModel) object;

        eq = eq && (code == null ? other.code == null : code.equals(other.code));

        eq = eq && (name == null ? other.name == null : name.equals(other.name));

        return eq;
    }


    /**
     * Adds each field's hash to a fixed seed, counting zero for a null field. Models that are
     * equal by equals therefore get the same hash.
     */
    public int hashCode()
    {
        int hc = 314159;

        hc += code == null ? 0 : code.hashCode();

        hc += name == null ? 0 : name.hashCode();

        return hc;
    }


    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0)
            this.code = (String) in.readObject();

        else
            this.code = null;

        if ((nullOrNotNull[0] & 2) == 0)
            this.name = (String) in.readObject();

        else
            this.name = null;
    }


    /**
     * Bit 1 marks a null code and bit 2 a null name. Example: with code null and name set, the
     * flag byte is 1 and only the name string follows.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        byte[] nullOrNotNull = new byte[1];

        if (this.code == null)
            nullOrNotNull[0] |= 1;

        if (this.name == null)
            nullOrNotNull[0] |= 2;

        out.write(nullOrNotNull);

        if (this.code != null)
            out.writeObject(this.code);

        if (this.name != null)
            out.writeObject(this.name);
    }
}
