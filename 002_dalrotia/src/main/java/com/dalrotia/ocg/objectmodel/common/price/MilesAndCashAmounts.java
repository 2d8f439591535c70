package com.dalrotia.ocg.objectmodel.common.price;

/**
 * This type defines the mile bank entitlements issued at a specific flight decision point.
 * It also includes the total price of miles for which the customer is willing to buy the flight,
 * as well as the monetary amount to be paid for it.    
 */

public class MilesAndCashAmounts extends com.dalrotia.ocg.objectmodel.EntityImpl 
{

    /**
    <code>convertedCashAmount</code> is the amount converted by the carrier in miles for this price; 
          convertedCashMiles is generated as a result.
          Note: whenever a value is provided for ConvertedCashAmount, then convertedCashMiles   shall be also provided.   
    */
    private Balance convertedCashAmount;


    /**
    <code>convertedCashMiles</code> is the number of miles equivalent to the converted cash amount; 
          convertedCashAmount is the amount in cash value converted.
          <br>
          Note: whenever a value is provided for ConvertedCashAmount, then convertedCashMiles shall be also provided.
    */
    private java.lang.Integer convertedCashMiles;


    /**
    <code>nonConvertedCashAmount</code> is the determined cash part of a traveler airfare   price in fare currency.
          <br>
          Note: this amount cannot be converted to miles by any airline.
    */
    private Balance nonConvertedCashAmount;


    /**
    <code>refundableAmount</code> is the maximum cash amount that is refundable to the customer, 
          including the accruing miles.
    */
    private java.math.BigDecimal refundableAmount;


    /**
    <code>resultingMiles</code> is the total of miles for which an airline proposes a flight, plus 
          fees, if any.
    */
    private ResultingMiles resultingMiles;


    /**
    <code>reusableAmount</code> is the maximum cash amount that can be spent by the customer 
          for another purchase without having to pay for (an) additional ticket(s) 
          beyond the selected priced journey(s), incoming connections or  stopovers.
          <br>
          Note:   the difference between the refundableAmount and the sum of the fees 
          to be paid to the airline, plus the reusableAmount, represents the cash 
          potentially returned to the customer.
    */
    private java.math.BigDecimal reusableAmount;


    /** Creates a new instance of MilesAndCashAmounts */
    public MilesAndCashAmounts() 
    {
    }


    public Balance getConvertedCashAmount()
    {
        return this.convertedCashAmount;
    }


    public void setConvertedCashAmount( Balance value )
    {
        this.convertedCashAmount = value;
    }


    public java.lang.Integer getConvertedCashMiles()
    {
        return this.convertedCashMiles;
    }


    public void setConvertedCashMiles( java.lang.Integer value )
    {
        this.convertedCashMiles = value;
    }


    public Balance getNonConvertedCashAmount()
    {
        return this.nonConvertedCashAmount;
    }


    public void setNonConvertedCashAmount( Balance value )
    {
        this.nonConvertedCashAmount = value;
    }


    public java.math.BigDecimal getRefundableAmount()
    {
        return this.refundableAmount;
    }


    public void setRefundableAmount( java.math.BigDecimal value )
    {
        this.refundableAmount = value;
    }


    public ResultingMiles getResultingMiles()
    {
        return this.resultingMiles;
    }


    public void setResultingMiles( ResultingMiles value )
    {
        this.resultingMiles = value;
    }


    public java.math.BigDecimal getReusableAmount()
    {
        return this.reusableAmount;
    }


    public void setReusableAmount( java.math.BigDecimal value )
    {
        this.reusableAmount = value;
    }


    /**
     * A null visitor is ignored. If visit returns false, no child is visited.
     */
    public void accept( com.dalrotia.ocg.objectmodel.util.Visitor visitor ) 
    {
        if( visitor == null )
        {
            return;
        }
        if( ! visitor.visit( this ) )
        {
            return;
        }
        visitChildren( visitor );
    }


    /**
     * Only the Balance and ResultingMiles children are visited. The Integer and BigDecimal fields
     * are never passed to the visitor.
     */
    public void visitChildren( com.dalrotia.ocg.objectmodel.util.Visitor visitor )
    {
        super.visitChildren( visitor );
        if( this.convertedCashAmount != null )
        {
            this.convertedCashAmount.accept( visitor );
        }
        if( this.nonConvertedCashAmount != null )
        {
            this.nonConvertedCashAmount.accept( visitor );
        }
        if( this.resultingMiles != null )
        {
            this.resultingMiles.accept( visitor );
        }
    }


    public Object clone() throws CloneNotSupportedException
    {
        MilesAndCashAmounts copy = ( MilesAndCashAmounts ) super.clone();
        // The Balance and ResultingMiles instances are shared with the original, not copied.
        copy.convertedCashAmount = this.convertedCashAmount;// default clone
        copy.nonConvertedCashAmount = this.nonConvertedCashAmount;// default clone
        if( this.refundableAmount != null )
        {
            // Rebuilding from the string form keeps both the value and the scale. A copy of 10.50
            // stays 10.50, not 10.5, so it still equals the original.
            copy.refundableAmount = new java.math.BigDecimal( this.refundableAmount.toString() );
        }
        copy.resultingMiles = this.resultingMiles;// default clone
        if( this.reusableAmount != null )
        {
            copy.reusableAmount = new java.math.BigDecimal( this.reusableAmount.toString() );
        }
        return copy;
    }


    public boolean equals( Object object )
    {
        if( object == null )
        {
            return false;
        }
        if( ! ( object instanceof MilesAndCashAmounts ) )
        {
            return false;
        }

        boolean eq = true;
        MilesAndCashAmounts other = ( MilesAndCashAmounts ) object; 
        eq = eq && ( ( this.convertedCashAmount == null ) ? ( other.convertedCashAmount == null ) : ( this.convertedCashAmount.equals( other.convertedCashAmount ) ) );
        eq = eq && ( ( this.convertedCashMiles == null ) ? ( other.convertedCashMiles == null ) : ( this.convertedCashMiles.equals( other.convertedCashMiles ) ) );
        eq = eq && ( ( this.nonConvertedCashAmount == null ) ? ( other.nonConvertedCashAmount == null ) : ( this.nonConvertedCashAmount.equals( other.nonConvertedCashAmount ) ) );
        // BigDecimal.equals also compares scale. If one object holds 1.0 and the other 1.00, the
        // two objects are unequal.
        eq = eq && ( ( this.refundableAmount == null ) ? ( other.refundableAmount == null ) : ( this.refundableAmount.equals( other.refundableAmount ) ) );
        eq = eq && ( ( this.resultingMiles == null ) ? ( other.resultingMiles == null ) : ( this.resultingMiles.equals( other.resultingMiles ) ) );
        eq = eq && ( ( this.reusableAmount == null ) ? ( other.reusableAmount == null ) : ( this.reusableAmount.equals( other.reusableAmount ) ) );

        return eq;
    }


    public int hashCode()
    {
        // The hash is a plain sum of the field hashes, with 0 for a null field. Each term follows
        // its field's equals, so equal objects always give equal sums.
        int hc = 314159;
        hc += ( this.convertedCashAmount == null ) ? 0 : this.convertedCashAmount.hashCode();
        hc += ( this.convertedCashMiles == null ) ? 0 : this.convertedCashMiles.hashCode();
        hc += ( this.nonConvertedCashAmount == null ) ? 0 : this.nonConvertedCashAmount.hashCode();
        hc += ( this.refundableAmount == null ) ? 0 : this.refundableAmount.hashCode();
        hc += ( this.resultingMiles == null ) ? 0 : this.resultingMiles.hashCode();
        hc += ( this.reusableAmount == null ) ? 0 : this.reusableAmount.hashCode();
        return hc;
    }


    /**
     * Reads the flag byte first. Then it reads only the fields whose bit is clear, in the order
     * writeExternal writes them. Changing the order or a bit on only one side breaks reading of
     * streams already written.
     */
    public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException 
    {
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull );
        if( ( nullOrNotNull[0] & 1 ) == 0)
        {
            this.convertedCashAmount = ( Balance ) in.readObject();
        }
        else
        {
            this.convertedCashAmount = null;
        }
        if( ( nullOrNotNull[0] & 2 ) == 0)
        {
            this.convertedCashMiles = ( java.lang.Integer ) in.readObject();
        }
        else
        {
            this.convertedCashMiles = null;
        }
        if( ( nullOrNotNull[0] & 4 ) == 0)
        {
            this.nonConvertedCashAmount = ( Balance ) in.readObject();
        }
        else
        {
            this.nonConvertedCashAmount = null;
        }
        if( ( nullOrNotNull[0] & 8 ) == 0)
        {
            this.refundableAmount = ( java.math.BigDecimal ) in.readObject();
        }
        else
        {
            this.refundableAmount = null;
        }
        if( ( nullOrNotNull[0] & 16 ) == 0)
        {
            this.resultingMiles = ( ResultingMiles ) in.readObject();
        }
        else
        {
            this.resultingMiles = null;
        }
        if( ( nullOrNotNull[0] & 32 ) == 0)
        {
            this.reusableAmount = ( java.math.BigDecimal ) in.readObject();
        }
        else
        {
            this.reusableAmount = null;
        }
    }


    public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
    {
        // One byte holds a null flag for each field, from bit 1 for convertedCashAmount to bit 32
        // for reusableAmount. Six of the eight bits are used, so more than two new fields would
        // need a second byte. Example: if only refundableAmount and reusableAmount are null, the
        // byte is 8 | 32 = 40.
        byte[] nullOrNotNull = new byte[1];
        if( this.convertedCashAmount == null )
        {
            nullOrNotNull[0] |= 1;// 000001
        }
        if( this.convertedCashMiles == null )
        {
            nullOrNotNull[0] |= 2;// 000010
        }
        if( this.nonConvertedCashAmount == null )
        {
            nullOrNotNull[0] |= 4;// 000100
        }
        if( this.refundableAmount == null )
        {
            nullOrNotNull[0] |= 8;// 001000
        }
        if( this.resultingMiles == null )
        {
            nullOrNotNull[0] |= 16;// 010000
        }
        if( this.reusableAmount == null )
        {
            nullOrNotNull[0] |= 32;// 100000
        }
        out.write( nullOrNotNull );

        // Non-null fields follow in declaration order. A null field takes no space beyond its flag
        // bit.
        if( this.convertedCashAmount != null )
        {
            out.writeObject( this.convertedCashAmount );
        }
        if( this.convertedCashMiles != null )
        {
            out.writeObject( this.convertedCashMiles );
        }
        if( this.nonConvertedCashAmount != null )
        {
            out.writeObject( this.nonConvertedCashAmount );
        }
        if( this.refundableAmount != null )
        {
            out.writeObject( this.refundableAmount );
        }
        if( this.resultingMiles != null )
        {
            out.writeObject( this.resultingMiles );
        }
        if( this.reusableAmount != null )
        {
            out.writeObject( this.reusableAmount );
        }
    }
}
