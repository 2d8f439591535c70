package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Contains the preference of the client for the train booking
 * 
 *
 * 
 **/
public class TrainPreference
    extends TrainRule
    implements Entity
{

    /**
     * These fields add to the TrainRule state. equals, hashCode, clone, visitChildren and the
     * externalized form each delegate to TrainRule first.
     */
    private String trainCompany;
    private TrainTypeEnum trainType;

    /**
     * Returns the value of attribute trainCompany.
     */
    public String getTrainCompany() {
        return this.trainCompany;
    }
    /**
     * Sets the value of attribute trainCompany to the specified value.
     */
    public void setTrainCompany( String trainCompany ) {
        this.trainCompany = trainCompany;
    }
    /**
     * Returns the value of attribute trainType.
     */
    public TrainTypeEnum getTrainType() {
        return this.trainType;
    }
    /**
     * Sets the value of attribute trainType to the specified value.
     */
    public void setTrainType( TrainTypeEnum trainType ) {
        this.trainType = trainType;
    }

    /**
     * Implement the Visitable.accept() method to enable
     * the visitor design pattern
     * @param visitor the visitor instance
     */
    public void accept( Visitor visitor ) {
        if ( visitor == null ) {
            return;
        }

        // A false result from visit stops the walk before any children are visited.
        if ( ! visitor.visit( this ) ) {
            return ;
        }
        visitChildren( visitor );
    }

    /**
     * Implements the Visitable.visitChildren() method to visit the child entities of this entity
     * @param visitor the visitor instance
     */
    public void visitChildren( Visitor visitor ) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        TrainPreference copy = (TrainPreference) super.clone();
        // Enum values are shared, not cloned
        copy.trainType = this.trainType;
        return copy;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals( Object object ) {
        if ( object == null || ! ( object instanceof TrainPreference )) {
            return false;
        }

        // Starts from the TrainRule comparison, so both parts must match.
        boolean eq = super.equals( object );
        TrainPreference other = (TrainPreference) object;
        eq = eq && ( this.trainCompany == null ? other.trainCompany == null : this.trainCompany.equals( other.trainCompany ) );
        eq = eq && ( this.trainType == null ? other.trainType == null : this.trainType.equals( other.trainType ) );
        return eq;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Builds on the TrainRule hash so it stays consistent with equals.
        int hc = super.hashCode();
        hc += this.trainCompany == null ? 0 : this.trainCompany.hashCode();
        hc += this.trainType == null ? 0 : this.trainType.hashCode();
        return hc;
    }

    /**
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
        // The superclass data comes first in the stream, before this class's own header byte,
        // mirroring writeExternal.
        super.readExternal(in);

        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull );

        if ( ( nullOrNotNull[0] & 1 ) == 0 ) {
            trainCompany = (String) in.readObject();
        }
        else {
            trainCompany = null;
        }

        if ( ( nullOrNotNull[0] & 2 ) == 0 ) {
            // The enum travels as its name text, so the constant name must stay stable for valueOf
            // to resolve it on read.
            trainType = TrainTypeEnum.valueOf( in.readUTF() );
        }
        else {
            trainType = null;
        }

    }

    /**
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal( ObjectOutput out ) throws IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if ( this.trainCompany == null ) {
            nullOrNotNull[0] |= 1;
        }
        if ( this.trainType == null ) {
            nullOrNotNull[0] |= 2;
        }
        out.write( nullOrNotNull );

        if ( this.trainCompany != null ) {
            out.writeObject( this.trainCompany );
        }

        // Bit 2 marks a null trainType, and only a non-null one writes its name.
        if ( this.trainType != null ) {
            out.writeUTF( this.trainType.name() );
        }

    }

}
