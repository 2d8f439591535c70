package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

/**

Represents an integer parameter for the biasing profiles
*/
public class IntegerBiasingParameter extends com.dalrotia.jcp.objectmodel.ruleservice.biasing.BiasingParameter {
    
    // ------------------------------------------------------------
    // Member variables specific to the class
    // ------------------------------------------------------------
    /**

    @Description The integer value of the biasing parameter
    */
    private Integer parameterValue;
    
    // ------------------------------------------------------------
    // Default constructor
    // ------------------------------------------------------------
    /**
    Default constructor, doesn't do anything
    */
    public IntegerBiasingParameter() {}
    
    // ------------------------------------------------------------
    // Accessors
    // ------------------------------------------------------------
    public Integer getParameterValue() {
        return this.parameterValue;
    }
    public void setParameterValue(Integer parameterValue) {
        this.parameterValue = parameterValue;
    }
    
    // ------------------------------------------------------------
    // Pattern Visitor
    // ------------------------------------------------------------
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        // A null visitor is ignored, and a false result from visit stops descent into children.
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        
    }
    
    // ------------------------------------------------------------
    // Clonable
    // ------------------------------------------------------------
    public Object clone() throws CloneNotSupportedException {
        // The only field of this class is an Integer, which is immutable, so the copy and the
        // original can share it.
        return super.clone();
    }
    
    // ------------------------------------------------------------
    // Hashable and equals methods
    // ------------------------------------------------------------
    public boolean equals(Object object) {
        if ((object == null) || ! (object instanceof IntegerBiasingParameter)) {
            return false;
        }
        // Parent fields are compared first. The value must then match, with null equal only to
        // null.
        boolean eq = super.equals(object);
        IntegerBiasingParameter other = (IntegerBiasingParameter)object;
        eq = eq && ((parameterValue == null) ? (other.parameterValue == null) : parameterValue.equals(other.parameterValue));
        return eq;
    }
    public int hashCode() {
        int hc = super.hashCode();
        // A null value adds 0, so such an instance hashes as its parent state alone.
        hc += (parameterValue == null) ? 0 : parameterValue.hashCode();
        return hc;
    }
    
    // ------------------------------------------------------------
    // Externalizable methods
    // ------------------------------------------------------------
    /**
    Read the value defined by the instance from the stream.

    @param in the stream to read from
    @exception java.io.IOException
    */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // Parent state comes first in the stream, mirroring writeExternal. Then one mask byte
        // follows, where bit 0x01 set means the value is null and nothing more follows.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Member attribute Integer parameterValue
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.parameterValue = (Integer)in.readObject();
        } else {
            this.parameterValue = null;
        }
    }
    /**
    Write the value defined by the instance to the stream

    @param out the stream to write to
    @exception java.io.IOException
    */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];

        // Member attribute parameterValue
        if (this.parameterValue == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        // Member Attribute parameterValue
        if (this.parameterValue != null) {
            // The Integer is written as an object, so readExternal must read it back with
            // readObject.
            out.writeObject(this.parameterValue);
        }
    }

}
