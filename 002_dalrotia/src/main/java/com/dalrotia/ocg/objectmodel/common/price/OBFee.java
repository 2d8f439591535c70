/*
 * Extends a fee with a BIN range string and an OBFeeStateEnum state, layering its own equality,
 * hashing and externalized form on top of Fee. Each override calls the Fee version first: equals
 * ANDs with the superclass result, and hashCode adds to the superclass hash. readExternal and
 * writeExternal handle the Fee data before this class's flag byte and fields. The reader must take
 * exactly what the writer produced, in the same order, or every later field in the stream is
 * misread.
 */
package com.dalrotia.ocg.objectmodel.common.price;

/**
 * The <code>OBFee</code> represents an OB fee element<br>
 */

public class OBFee extends Fee 
{

    /**
    <code>binRange</code>
          <br><br>
          <B>Used in</B>: OBFee
    */
    private java.lang.String binRange;

    /**
    <code>state</code>
          <br><br>
          <B>Used in</B>: OBFee
    */
    private OBFeeStateEnum state;


    /** Creates a new instance of OBFee */
    public OBFee() 
    {
    }
    
    
    public java.lang.String getBinRange()
    {
        return this.binRange;
    }


    public void setBinRange( java.lang.String value )
    {
        this.binRange = value;
    }


    public OBFeeStateEnum getState()
    {
        return this.state;
    }


    public void setState( OBFeeStateEnum value )
    {
        this.state = value;
    }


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
     * Neither field is visitable, so traversal is whatever Fee provides.
     */
    public void visitChildren( com.dalrotia.ocg.objectmodel.util.Visitor visitor )
    {
        super.visitChildren( visitor );
    }


    public Object clone() throws CloneNotSupportedException
    {
        OBFee copy = ( OBFee ) super.clone();
        // The state is copied by reference, so the original and the copy hold the same enum
        // constant.
        copy.state = this.state;// default clone
        return copy;
    }


    public boolean equals( Object object )
    {
        if( object == null )
        {
            return false;
        }
        if( ! ( object instanceof OBFee ) )
        {
            return false;
        }

        // Starting from super.equals means two OB fees match only when their Fee data also match.
        // binRange and state are then compared, with a null equal only to another null.
        boolean eq = super.equals( object );
        OBFee other = ( OBFee ) object; 
        eq = eq && ( ( this.binRange == null ) ? ( other.binRange == null ) : ( this.binRange.equals( other.binRange ) ) );
        eq = eq && ( ( this.state == null ) ? ( other.state == null ) : ( this.state.equals( other.state ) ) );

        return eq;
    }


    public int hashCode()
    {
        int hc = super.hashCode();
        hc += ( this.binRange == null ) ? 0 : this.binRange.hashCode();
        hc += ( this.state == null ) ? 0 : this.state.hashCode();
        return hc;
    }


    public void readExternal( java.io.ObjectInput in ) throws java.io.IOException, ClassNotFoundException 
    {
        super.readExternal( in );
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull );
        // Bit 1 set means binRange was null and no string follows; bit 2 means the same for state.
        if( ( nullOrNotNull[0] & 1) == 0)
        {
            this.binRange = ( java.lang.String ) in.readObject();
        }
        else
        {
            this.binRange = null;
        }
        if( ( nullOrNotNull[0] & 2) == 0)
        {
            // The state was written as its constant name, so it is turned back into the constant
            // by name rather than read as an object.
            this.state = OBFeeStateEnum.valueOf( in.readUTF() );
        }
        else
        {
            this.state = null;
        }
    }


    public void writeExternal( java.io.ObjectOutput out ) throws java.io.IOException
    {
        super.writeExternal( out );
        byte[] nullOrNotNull = new byte[1];
        if( this.binRange == null )
        {
            nullOrNotNull[0] |= 1;// 01
        }
        if( this.state == null )
        {
            nullOrNotNull[0] |= 2;// 10
        }
        out.write( nullOrNotNull );

        if( this.binRange != null )
        {
            out.writeObject( this.binRange );
        }
        if( this.state != null )
        {
            // Only the name is written, so stored data is tied to the constant names that
            // readExternal passes to valueOf.
            out.writeUTF( this.state.name() );
        }
    }
}
