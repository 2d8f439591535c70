/*
 * Holds one street-level address part as a visitable, cloneable and externalizable entity:
 * building location, a CodeDescriptor direction, street name, an Integer house number with its
 * suffix, and a PO box. Traversal descends into the inherited children and then the direction.
 * equals and hashCode combine all six fields. The two externalization methods agree on one layout:
 * a null-flag byte followed by the non-null fields in declaration order.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class StreetIdentification extends EntityImpl
{
    private String buildingLocation;
    private CodeDescriptor direction;
    private String name;
    /**
     * Boxed so that an absent number can be told apart from zero; null is kept through equals,
     * hashing and serialization.
     */
    private Integer number;
    private String numberSuffix;
    private String poBox;

    public String getBuildingLocation()
    {
        return buildingLocation;
    }

    public void setBuildingLocation(String buildingLocation)
    {
        this.buildingLocation = buildingLocation;
    }

    public CodeDescriptor getDirection()
    {
        return direction;
    }

    public void setDirection(CodeDescriptor direction)
    {
        this.direction = direction;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getNumber()
    {
        return number;
    }

    public void setNumber(Integer number)
    {
        this.number = number;
    }

    public String getNumberSuffix()
    {
        return numberSuffix;
    }

    public void setNumberSuffix(String numberSuffix)
    {
        this.numberSuffix = numberSuffix;
    }

    public String getPoBox()
    {
        return poBox;
    }

    public void setPoBox(String poBox)
    {
        this.poBox = poBox;
    }

    /**
     * Returns at once for a null visitor. A false result from visit stops the walk before the
     * children.
     */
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

    /**
     * Runs the inherited traversal first and then the direction, if one is set.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        if (direction != null)
        {
            direction.accept(visitor);
        }
    }

    /**
     * The copy refers to the same CodeDescriptor direction object as the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        StreetIdentification copy = (StreetIdentification)super.clone();

        copy.direction = direction;

        return copy;
    }

    /**
     * Checks the six fields in turn with null-safe equals; a field null on both sides counts as
     * equal. Any StreetIdentification, including a subclass instance, can match, and inherited
     * state is not compared.
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof StreetIdentification))
        {
            return false;
        }

        boolean eq = true;

        StreetIdentification other = (StreetIdentification)object;

        eq = eq && (buildingLocation == null ? other.buildingLocation == null : buildingLocation.equals(other.buildingLocation));
        eq = eq && (direction == null ? other.direction == null : direction.equals(other.direction));
        eq = eq && (name == null ? other.name == null : name.equals(other.name));
        eq = eq && (number == null ? other.number == null : number.equals(other.number));
        eq = eq && (numberSuffix == null ? other.numberSuffix == null : numberSuffix.equals(other.numberSuffix));
        eq = eq && (poBox == null ? other.poBox == null : poBox.equals(other.poBox));

        return eq;
    }

    /**
     * Starts at 314159 and adds each non-null field's hash, so equal objects give equal sums.
     * Because addition does not depend on order, swapping values between two String fields leaves
     * the hash unchanged.
     */
    public int hashCode()
    {
        int hc = 314159;

        hc += (buildingLocation == null) ? 0 : buildingLocation.hashCode();
        hc += (direction == null) ? 0 : direction.hashCode();
        hc += (name == null) ? 0 : name.hashCode();
        hc += (number == null) ? 0 : number.hashCode();
        hc += (numberSuffix == null) ? 0 : numberSuffix.hashCode();
        hc += (poBox == null) ? 0 : poBox.hashCode();

        return hc;
    }
    
    /**
     * Reads the flag byte and then, for each field whose bit is clear, one object. Bits and order
     * must match writeExternal: 0x01 buildingLocation, 0x02 direction, 0x04 name, 0x08 number,
     * 0x10 numberSuffix, 0x20 poBox.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x01) == 0)
        {        
            this.buildingLocation = (String)in.readObject();
        }
        else
        {
            this.buildingLocation = null;
        }

        if ((nullOrNotNull[0] & 0x02) == 0)
        {        
            this.direction = (CodeDescriptor)in.readObject();
        }
        else
        {
            this.direction = null;
        }

        if ((nullOrNotNull[0] & 0x04) == 0)
        {        
            this.name = (String)in.readObject();
        }
        else
        {
            this.name = null;
        }

        if ((nullOrNotNull[0] & 0x08) == 0)
        {        
            // The object read here was written as a boxed Integer, so the cast matches.
            this.number = (Integer)in.readObject();
        }
        else
        {
            this.number = null;
        }

        if ((nullOrNotNull[0] & 0x10) == 0)
        {        
            this.numberSuffix = (String)in.readObject();
        }
        else
        {
            this.numberSuffix = null;
        }

        if ((nullOrNotNull[0] & 0x20) == 0)
        {        
            this.poBox = (String)in.readObject();
        }
        else
        {
            this.poBox = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Six of the byte's eight bits are used. Example: if number and poBox are null, the byte
        // is 0x08 | 0x20 = 0x28, and buildingLocation, direction, name and numberSuffix follow in
        // that order.
        byte[] nullOrNotNull = new byte[1];

        if (buildingLocation == null)
        {
            nullOrNotNull[0] |= 0x01;
        }
        if (direction == null)
        {
            nullOrNotNull[0] |= 0x02;
        }
        if (name == null)
        {
            nullOrNotNull[0] |= 0x04;
        }
        if (number == null)
        {
            nullOrNotNull[0] |= 0x08;
        }
        if (numberSuffix == null)
        {
            nullOrNotNull[0] |= 0x10;
        }
        if (poBox == null)
        {
            nullOrNotNull[0] |= 0x20;
        }
        
        out.write(nullOrNotNull);

        if (buildingLocation != null)
        {
            out.writeObject(buildingLocation);
        }
        if (direction != null)
        {
            out.writeObject(direction);
        }
        if (name != null)
        {
            out.writeObject(name);
        }
        if (number != null)
        {
            out.writeObject(number);
        }
        if (numberSuffix != null)
        {
            out.writeObject(numberSuffix);
        }
        if (poBox != null)
        {
            out.writeObject(poBox);
        }
    }
}
