package com.dalrotia.jcp.objectmodel.servicepricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * Pricing parameters: currency, point of sale, pricing date and a tsmOverride flag.
 */
public class PricingOptions extends EntityImpl
{
    private String currency;
    private String pointOfSale;
    private Date pricingDate;
    private boolean tsmOverride;

    /* Default public constructor */
    public PricingOptions()
    {
    }

    /** Get the value of currency.
     * @return value of currency.
     */
    public String getCurrency()
    {
        return currency;
    }

    /** Set the value of currency.
     * @param v  Value to assign to currency.
     */
    public void setCurrency(String v)
    {
        currency = v;
    }

    /** Get the value of pointOfSale.
     * @return value of pointOfSale.
     */
    public String getPointOfSale()
    {
        return pointOfSale;
    }

    /** Set the value of pointOfSale.
     * @param v  Value to assign to pointOfSale.
     */
    public void setPointOfSale(String v)
    {
        pointOfSale = v;
    }

    /** Get the value of pricingDate.
     * @return value of pricingDate.
     */
    public Date getPricingDate()
    {
        return pricingDate;
    }

    /** Set the value of pricingDate.
     * @param v  Value to assign to pricingDate.
     */
    public void setPricingDate(Date v)
    {
        pricingDate = v;
    }

    /** Get the value of tsmOverride.
     * @return value of tsmOverride.
     */
    public boolean getTsmOverride()
    {
        return tsmOverride;
    }

    /** Set the value of tsmOverride.
     * @param v  Value to assign to tsmOverride.
     */
    public void setTsmOverride(boolean v)
    {
        tsmOverride = v;
    }

    /** Method accept(Visitor) from visitable interface.
     * @param visitor The visitor we want to accept.
     */
    public void accept(Visitor visitor)
    {
        if (visitor == null) return;
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    /** Method visitChildren(Visitor) from visitable interface.
     * @param visitor The visitor we want to accept
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
        
    }

    /** Method clone(). */
    public Object clone() throws CloneNotSupportedException
    {
        // Date is mutable, so the copy gets its own instance below. The strings are immutable and
        // stay shared.
        PricingOptions copy = (PricingOptions) super.clone();
        
        // clone the date
        if (pricingDate != null)
            copy.pricingDate = (Date) pricingDate.clone();
        
        // returns our object (copy)
        return copy;
    }

    /** Method equals(Object). */
    public boolean equals(Object object) 
    {
        if (object == null || !(object instanceof PricingOptions))
        return false;
    
        boolean eq = true;
        PricingOptions other = (PricingOptions) object;

        eq = eq && ((currency == null) ? (other.currency == null) : currency.equals(other.currency));

        eq = eq && ((pointOfSale == null) ? (other.pointOfSale == null) : pointOfSale.equals(other.pointOfSale));

        eq = eq && ((pricingDate == null) ? (other.pricingDate == null) : pricingDate.equals(other.pricingDate));

        eq = eq && (tsmOverride == other.tsmOverride);

        return eq;
    }

    /** Method hashCode(). */
    public int hashCode()
    {
        int hc = 314159;
    
        hc += (currency == null) ? 0 : currency.hashCode();

        hc += (pointOfSale == null) ? 0 : pointOfSale.hashCode();

        hc += (pricingDate == null) ? 0 : pricingDate.hashCode();

        // Boolean.hashCode is 1237 for false and 1231 for true. Defaults (all null, false)
        // therefore give 314159 + 1237 = 315396.
        hc += new Boolean(tsmOverride).hashCode();

        return hc;
    }

    /**
     * Method readExternal().
     */
    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Header bits: 0 is currency, 1 pointOfSale, 2 pricingDate. A set bit means null, and
        // nothing was written for that field.
        if ((nullOrNotNull[0] & (1 << 0)) == 0)
        currency = (String) in.readObject();
        else
        currency = null;

        if ((nullOrNotNull[0] & (1 << 1)) == 0)
        pointOfSale = (String) in.readObject();
        else
        pointOfSale = null;

        if ((nullOrNotNull[0] & (1 << 2)) == 0)
        pricingDate = (Date) in.readObject();
        else
        pricingDate = null;

        // tsmOverride is primitive, so it has no null bit and is always the last value in the
        // stream.
        tsmOverride = in.readBoolean();
    }

    /**
     * Method writeExternal().
     */
    public void writeExternal(ObjectOutput out)
    throws IOException
    {
        byte[] nullOrNotNull = new byte[1];

        if (currency == null)
        nullOrNotNull[0] |= (1 << 0);

        if (pointOfSale == null)
        nullOrNotNull[0] |= (1 << 1);

        if (pricingDate == null)
        nullOrNotNull[0] |= (1 << 2);

        // The field order after the flags byte must match readExternal exactly.
        out.write(nullOrNotNull);

        if (currency != null)
        out.writeObject(currency);

        if (pointOfSale != null)
        out.writeObject(pointOfSale);

        if (pricingDate != null)
        out.writeObject(pricingDate);

        out.writeBoolean(tsmOverride);
    }
}
