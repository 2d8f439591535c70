package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.time.Period;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The Air Fare Restrictions regarding dates.
 */
public class AirFareDatesRestriction extends EntityImpl implements Entity

{
    //blackout
    private boolean _blackout = false;

    //moreInfoAvailable
    private boolean _moreInfoAvailable = false;

    //period
    private Period _period;

    //qualifier
    private AirFareDatesRestrictionEnum _qualifier;

    /**
     * Accesses the value of the blackout property.
     * 
     * @return The property.
     */
    public boolean getBlackout()
    {
        return _blackout;
    }

    /**
     * Modifies the value of the blackout property.
     * 
     * @param blackout
     *            The property.
     */
    public void setBlackout(boolean blackout)
    {
        _blackout = blackout;
    }

    /**
     * Accesses the value of the moreInfoAvailable property.
     * 
     * @return The property.
     */
    public boolean getMoreInfoAvailable()
    {
        return _moreInfoAvailable;
    }

    /**
     * Modifies the value of the moreInfoAvailable property.
     * 
     * @param moreInfoAvailable
     *            The property.
     */
    public void setMoreInfoAvailable(boolean moreInfoAvailable)
    {
        _moreInfoAvailable = moreInfoAvailable;
    }

    /**
     * Accesses the value of the period property.
     * 
     * @return The property.
     */
    public Period getPeriod()
    {
        return _period;
    }

    /**
     * Modifies the value of the period property.
     * 
     * @param period
     *            The property.
     */
    public void setPeriod(Period period)
    {
        _period = period;
    }

    /**
     * Accesses the value of the qualifier property.
     * 
     * @return The property.
     */
    public AirFareDatesRestrictionEnum getQualifier()
    {
        return _qualifier;
    }

    /**
     * Modifies the value of the qualifier property.
     * 
     * @param qualifier
     *            The property.
     */
    public void setQualifier(AirFareDatesRestrictionEnum qualifier)
    {
        _qualifier = qualifier;
    }

    /**
     * Accept a visitor.
     * 
     * @param visitor
     *            The Visitor instance.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;
        // A false return from the visitor stops the visit before the period is reached.
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    /**
     * Refer to the Visitor object.
     * 
     * @param visitor
     *            The Visitor instance.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);

        // Visit composites
        if (_period != null)
            _period.accept(visitor);
    }

    /**
     * @return A clone of this object.
     * @see java.lang.Object#clone()
     */
    public Object clone() throws CloneNotSupportedException
    {
        AirFareDatesRestriction obj = (AirFareDatesRestriction) super.clone();
        // The period is shared with the original rather than copied.
        obj._period = _period;
        obj._qualifier = _qualifier;
        return obj;
    }

    /**
     * @param object
     *            The reference object with which to compare.
     * @return True if this object is the same as the obj argument, false
     *         otherwise.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (object == null)
            return false;
        if (!(object instanceof AirFareDatesRestriction))
            return false;

        // Equality covers only the four fields of this class; inherited state is not compared.
        boolean res = true;
        AirFareDatesRestriction other = (AirFareDatesRestriction) object;
        res = res && _blackout == other._blackout;
        res = res && _moreInfoAvailable == other._moreInfoAvailable;
        res = res && (_period == null ? other._period == null : _period
                .equals(other._period));
        res = res && (_qualifier == null ? other._qualifier == null : _qualifier
                .equals(other._qualifier));

        return res;
    }

    /**
     * Calculates the object hash value.
     * 
     * @return The hash value.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // The hash is a fixed seed plus field terms. With both flags false and both objects null,
        // it is 314159 + 2 × 1237 = 316633.
        int hc = 314159;
        hc += (new Boolean(_blackout)).hashCode();
        hc += (new Boolean(_moreInfoAvailable)).hashCode();
        hc += (_period == null ? 0 : _period.hashCode());
        hc += (_qualifier == null ? 0 : _qualifier.hashCode());

        return hc;
    }

    /**
     * Refer to the Externalizable object.
     * 
     * @param in
     *            The input stream.
     */
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException
    {

        // nullOrNotNull tells whether each object field is null (bit set)
        // or not (bit clear)
        byte[] nullOrNotNull = new byte[1];
        // One header byte: bit 2 (value 4) marks a null period and bit 3 (value 8) a null
        // qualifier. Bits 0 and 1 are unused. The two booleans are read first, then period, then
        // qualifier, matching writeExternal.
        in.readFully(nullOrNotNull);

        // blackout
        _blackout = in.readBoolean();

        // moreInfoAvailable
        _moreInfoAvailable = in.readBoolean();

        // period
        if ((nullOrNotNull[0] & 4) == 0)
        {
            _period = (Period) in.readObject();
        }
        else
        {
            _period = null;
        }

        // qualifier
        if ((nullOrNotNull[0] & 1 << 3) == 0)
        {
            // The qualifier travels as its constant name, so renaming an
            // AirFareDatesRestrictionEnum constant breaks reading data written under the old name.
            _qualifier = AirFareDatesRestrictionEnum.valueOf(in.readUTF());
        }
        else
        {
            _qualifier = null;
        }

    }

    /**
     * Refer to the Externalizable object.
     * 
     * @param out
     *            The output stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {

        // nullOrNotNull tells whether each object field is null (bit set)
        // or not (bit clear)
        byte[] nullOrNotNull = new byte[1];

        // With both period and qualifier null, the header byte is 0x0C and only the two booleans
        // follow it.
        if (_period == null)
            nullOrNotNull[0] |= 4;
        if (_qualifier == null)
            nullOrNotNull[0] |= (1 << 3);
        // Superclass state is not written here, and readExternal reads none, so the two methods
        // must stay symmetric.
        out.write(nullOrNotNull);

        // blackout
        out.writeBoolean(_blackout);

        // moreInfoAvailable
        out.writeBoolean(_moreInfoAvailable);

        // period
        if (_period != null)
            out.writeObject(_period);

        // qualifier
        if (_qualifier != null)
            out.writeUTF(_qualifier.name());

    }

}
