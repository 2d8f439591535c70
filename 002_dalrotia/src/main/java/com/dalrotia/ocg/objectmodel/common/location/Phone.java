/*
 * Holds a phone number as area code, country code and number, plus a CodeDescriptor type, as a
 * visitable, cloneable and externalizable entity. Visiting covers the inherited children and then
 * the type. Equality and hashing use the four fields only. writeExternal and readExternal share
 * one layout: a flag byte marking null fields, then each non-null field in a fixed order.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Phone extends EntityImpl
{
    private String areaCode;
    private String countryCode;
    private String number;
    private CodeDescriptor type;

    public String getAreaCode()
    {
        return areaCode;
    }

    public void setAreaCode(String areaCode)
    {
        this.areaCode = areaCode;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getNumber()
    {
        return number;
    }

    public void setNumber(String number)
    {
        this.number = number;
    }

    public CodeDescriptor getType()
    {
        return type;
    }

    public void setType(CodeDescriptor type)
    {
        this.type = type;
    }

    /**
     * A null visitor is ignored. When visit returns false, this node's children are not walked.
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
     * Inherited children are visited before the type, and a null type is skipped.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        if (type != null)
        {
            type.accept(visitor);
        }
    }

    /**
     * The copy ends up sharing this object's CodeDescriptor instance rather than a copy of it.
     */
    public Object clone() throws CloneNotSupportedException
    {
        Phone copy = (Phone)super.clone();

        copy.type = type;

        return copy;
    }

    /**
     * Compares the four fields with null-safe equals, where two nulls match. Inherited EntityImpl
     * state takes no part, and the instanceof test also accepts subclasses.
     */
    public boolean equals(Object object)
    {
        if (object == null || !(object instanceof Phone))
        {
            return false;
        }

        boolean eq = true;

        Phone other = (Phone)object;

        eq = eq && (areaCode == null ? other.areaCode == null : areaCode.equals(other.areaCode));
        eq = eq && (countryCode == null ? other.countryCode == null : countryCode.equals(other.countryCode));
        eq = eq && (number == null ? other.number == null : number.equals(other.number));
        eq = eq && (type == null ? other.type == null : type.equals(other.type));

        return eq;
    }

    /**
     * Adds each field's hash to 314159, with null adding 0, so a Phone with every field null
     * hashes to 314159. int addition may wrap. Equal fields give equal sums, which keeps this
     * consistent with equals.
     */
    public int hashCode()
    {
        int hc = 314159;

        hc += (areaCode == null) ? 0 : areaCode.hashCode();
        hc += (countryCode == null) ? 0 : countryCode.hashCode();
        hc += (number == null) ? 0 : number.hashCode();
        hc += (type == null) ? 0 : type.hashCode();

        return hc;
    }
    
    /**
     * Must mirror writeExternal. A set bit means the field was null and nothing was written for
     * it; a clear bit means one object follows. Fields come in the order areaCode, countryCode,
     * number, type.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x01) == 0)
        {        
            this.areaCode = (String)in.readObject();
        }
        else
        {
            this.areaCode = null;
        }

        if ((nullOrNotNull[0] & 0x02) == 0)
        {        
            this.countryCode = (String)in.readObject();
        }
        else
        {
            this.countryCode = null;
        }

        if ((nullOrNotNull[0] & 0x04) == 0)
        {        
            this.number = (String)in.readObject();
        }
        else
        {
            this.number = null;
        }

        if ((nullOrNotNull[0] & 0x08) == 0)
        {        
            this.type = (CodeDescriptor)in.readObject();
        }
        else
        {
            this.type = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Bits 0x01, 0x02, 0x04 and 0x08 flag areaCode, countryCode, number and type as null.
        // Example: if only areaCode and type are null, the byte is 0x09, followed by countryCode
        // then number.
        byte[] nullOrNotNull = new byte[1];

        if (areaCode == null)
        {
            nullOrNotNull[0] |= 0x01;
        }
        if (countryCode == null)
        {
            nullOrNotNull[0] |= 0x02;
        }
        if (number == null)
        {
            nullOrNotNull[0] |= 0x04;
        }
        if (type == null)
        {
            nullOrNotNull[0] |= 0x08;
        }
        
        out.write(nullOrNotNull);

        if (areaCode != null)
        {
            out.writeObject(areaCode);
        }
        if (countryCode != null)
        {
            out.writeObject(countryCode);
        }
        if (number != null)
        {
            out.writeObject(number);
        }
        if (type != null)
        {
            out.writeObject(type);
        }
    }
}
