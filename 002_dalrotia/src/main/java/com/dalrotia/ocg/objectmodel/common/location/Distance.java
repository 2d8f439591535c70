/*
 * Holds a measured distance as a mutable entity: a direction and a unit as coded CodeDescriptor
 * parts, a unit code string, and the amount both as a Float and as text. No code here ties the
 * Float and string forms together; each is set, compared, hashed and serialized on its own. accept
 * walks into the two coded parts, clone shares them by reference, and equals and hashCode cover
 * all five fields. writeExternal writes a one-byte null mask followed by each non-null field in
 * declaration order, and readExternal reads them back in that same order.
 */
package com.dalrotia.ocg.objectmodel.common.location;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Distance extends EntityImpl
{
    private com.dalrotia.ocg.objectmodel.common.CodeDescriptor direction;
    private com.dalrotia.ocg.objectmodel.common.CodeDescriptor unit;
    private String unitOfMeasureCodeStr;
    /**
     * Boxed so the amount can be absent; a null is recorded only by its mask bit when serialized.
     */
    private Float value;
    private String valueAsString;

    public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getDirection()
    {
        return this.direction;
    }

    public void setDirection(com.dalrotia.ocg.objectmodel.common.CodeDescriptor _direction)
    {
        this.direction = _direction;
    }

    public com.dalrotia.ocg.objectmodel.common.CodeDescriptor getUnit()
    {
        return this.unit;
    }

    public void setUnit(com.dalrotia.ocg.objectmodel.common.CodeDescriptor _unit)
    {
        this.unit = _unit;
    }

    public String getUnitOfMeasureCodeStr()
    {
        return this.unitOfMeasureCodeStr;
    }

    public void setUnitOfMeasureCodeStr(String _unitOfMeasureCodeStr)
    {
        this.unitOfMeasureCodeStr = _unitOfMeasureCodeStr;
    }

    public Float getValue()
    {
        return this.value;
    }

    public void setValue(Float _value)
    {
        this.value = _value;
    }

    public String getValueAsString()
    {
        return this.valueAsString;
    }

    public void setValueAsString(String _valueAsString)
    {
        this.valueAsString = _valueAsString;
    }

    public void accept(Visitor visitor)
    {
        if (visitor == null)
        {
            return;
        }

        // A false result from visit skips the direction and unit children.
        if (!visitor.visit(this))
        {
            return;
        }

        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor)
    {
        // Parent children come first, then direction, then unit.
        super.visitChildren(visitor);

        if (this.direction != null)
        {
            this.direction.accept(visitor);
        }

        if (this.unit != null)
        {
            this.unit.accept(visitor);
        }

    }

    public Object clone() throws CloneNotSupportedException
    {
        Distance ret = (Distance) (super.clone());

        // Reference copies, so the clone shares the direction and unit objects with the original.
        ret.direction = this.direction;
        ret.unit = this.unit;

        return ret;
    }

    public boolean equals(Object object)
    {
        if (object == null || (object instanceof Distance) == false)
        {
            return false;
        }

        boolean ret = true;

        Distance other = (Distance) object;

        ret = ret && (this.direction == null ? other.direction == null : this.direction.equals(other.direction));
        ret = ret && (this.unit == null ? other.unit == null : this.unit.equals(other.unit));
        ret = ret && (this.unitOfMeasureCodeStr == null
            ? other.unitOfMeasureCodeStr == null
            : this.unitOfMeasureCodeStr.equals(other.unitOfMeasureCodeStr));
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f are unequal.
        ret = ret && (this.value == null ? other.value == null : this.value.equals(other.value));
        ret = ret && (this.valueAsString == null
            ? other.valueAsString == null
            : this.valueAsString.equals(other.valueAsString));

        return ret;
    }

    public int hashCode()
    {
        // With every field null the hash is the seed 314159; each non-null field adds its own
        // hash, wrapping on int overflow.
        int hc = 314159;

        hc += (this.direction == null ? 0 : this.direction.hashCode());
        hc += (this.unit == null ? 0 : this.unit.hashCode());
        hc += (this.unitOfMeasureCodeStr == null ? 0 : this.unitOfMeasureCodeStr.hashCode());
        hc += (this.value == null ? 0 : this.value.hashCode());
        hc += (this.valueAsString == null ? 0 : this.valueAsString.hashCode());

        return hc;
    }

    // Externalizable implementation
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // A set bit marks a null field with nothing after it in the stream; the bits are 1
        // direction, 2 unit, 4 unit code string, 8 value, 16 value text.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0)
        {
            direction = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        }
        else
        {
            direction = null;
        }

        if ((nullOrNotNull[0] & 2) == 0)
        {
            unit = (com.dalrotia.ocg.objectmodel.common.CodeDescriptor) in.readObject();
        }
        else
        {
            unit = null;
        }

        if ((nullOrNotNull[0] & 4) == 0)
        {
            unitOfMeasureCodeStr = (String) in.readObject();
        }
        else
        {
            unitOfMeasureCodeStr = null;
        }

        if ((nullOrNotNull[0] & 8) == 0)
        {
            // Read as a serialized Float object, matching the writeObject call on the boxed field.
            value = (Float) in.readObject();
        }
        else
        {
            value = null;
        }

        if ((nullOrNotNull[0] & 16) == 0)
        {
            valueAsString = (String) in.readObject();
        }
        else
        {
            valueAsString = null;
        }

    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // bit flags marking which fields are null
        byte[] nullOrNotNull = new byte[1];

        // E.g. a distance with only a value set gives the mask 1 + 2 + 4 + 16 = 23, followed by
        // the single Float object.
        if (direction == null)
        {
            nullOrNotNull[0] |= 1;
        }

        if (unit == null)
        {
            nullOrNotNull[0] |= 2;
        }

        if (unitOfMeasureCodeStr == null)
        {
            nullOrNotNull[0] |= 4;
        }

        if (value == null)
        {
            nullOrNotNull[0] |= 8;
        }

        if (valueAsString == null)
        {
            nullOrNotNull[0] |= 16;
        }

        out.write(nullOrNotNull);

        if (direction != null)
        {
            out.writeObject(direction);
        }

        if (unit != null)
        {
            out.writeObject(unit);
        }

        if (unitOfMeasureCodeStr != null)
        {
            out.writeObject(unitOfMeasureCodeStr);
        }

        if (value != null)
        {
            out.writeObject(value);
        }

        if (valueAsString != null)
        {
            out.writeObject(valueAsString);
        }

    }
}
