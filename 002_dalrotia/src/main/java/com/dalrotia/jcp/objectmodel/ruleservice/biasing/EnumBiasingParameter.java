package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.lang.Enum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Model representing the {@link EnumBiasingParameter} for a specific product.
 * 
 * <dl>
 *    <dt><b>Note:</b></dt>
 *    <dd>This class is not thread safe.</dd>
 * </dl>
 * 
 * @see BiasingParameter
 */
public class EnumBiasingParameter extends BiasingParameter {

    /* ======================================================================== */
    /*  Data
    /* ======================================================================== */
    private Enum parameterValue;



    /* ======================================================================== */
    /*  Accessors 
    /* ======================================================================== */
    ////////////////////////////////////////////////////////////////////////////
    //  parameterValue
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * Gets the {@link Enum} parameter value for this biasing parameter. 
	 *
	 * @return Returns the parameterValue.
	 */
    public Enum getParameterValue() {
        return parameterValue;
    }

	
	/**
	 * Sets the {@link Enum} parameter value for this biasing parameter. 
	 *
	 * @param parameterValue The parameterValue to set.
	 */
    public void setParameterValue(Enum parameterValue) {
        this.parameterValue = parameterValue;
    }


    /* ======================================================================== */
    /*  Implementation of 'Visitable' interface. 
    /* ======================================================================== */

    /**
     * Accepts the specified {@link Visitor}. If the {@link Visitor} wants to visit this {@link EnumBiasingParameter},
     * then the call { @link Visitor#visit(Visitable)} returns a <b>true</b> value and the {@link Visitor} is passed
     * recursively to the referenced model elements.
     * 
     * @param visitor the {@link Visitor} to accept.
     */
    public void accept(Visitor visitor) {
          // A null visitor makes this call a no-op rather than an error.
          if (null == visitor)
              return;
          // If the visitor answers false, the walk stops here and the inherited children are not
          // visited.
          if (!visitor.visit(this))
              return;
          visitChildren(visitor);
    }
    
    /**
     * Visits the children of this {@link EnumBiasingParameter} with the specified {@link Visitor}.
     * The {@link Enum} parameter value itself is not visited.
     * This method is then called by {@link #accept(Visitor)} and should only be
     * overwritten if all children must be handled.
     * 
     * @param visitor the {@link Visitor} to use for visiting.
     */
    public void visitChildren(Visitor visitor)
    {
        super.visitChildren(visitor);
    }

    
    /* ======================================================================== */
    /*  Implementation of 'Object' methods. 
    /* ======================================================================== */

    /** 
     * Returns a copy of this {@link EnumBiasingParameter} object.
     * 
     * <dl>
     *    <dt><b>Note:</b></dt>
     *    <dd>This implementation is a shallow-copy and only uses the standard implementation of {@link Object#clone()}.
     *      Please consider implementing something better for your own purpose.</dd>
     * </dl>
     * 
     * @see java.lang.Object#clone()
     * @see java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException {
        EnumBiasingParameter copy = (EnumBiasingParameter) super.clone();
        
        // The copy points at the same Enum instance as this object, so nothing is duplicated.
        copy.parameterValue = parameterValue;
        
        return copy;
    }

    
    /** 
     * Checks if this {@link EnumBiasingParameter} is equivalent (not necessarily same!) to another object.
     * They are equivalent iff:
     *   <ul>
     *     <li> they are of same type and</li>
     *     <li> all their name and data values are equal (or both are null), and</li> 
     *     <li> the entities referenced by both are equal (or both are null). </li>
     *   </ul>
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object)
    {
        if (null == object || !(object instanceof EnumBiasingParameter))
            return false;
        
        // Both the inherited state and the Enum value must match. A null value equals only another
        // null value.
        boolean eq = super.equals(object);
        EnumBiasingParameter other = (EnumBiasingParameter) object;

        eq = eq && (null == parameterValue ? null == other.parameterValue : parameterValue.equals(other.parameterValue));
        return eq;
    }
    
    /** 
     * Returns a hash code for this {@link EnumBiasingParameter}, similar as for all other model-elements.
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        int hc = super.hashCode();
        
        // A null value adds 0. Equal values add equal hashes, so objects equal under equals keep
        // the same hash code.
        hc += null == parameterValue ? 0 : parameterValue.hashCode();
        
        return hc;
    }

    
    /* ======================================================================== */
    /*  Implementation of 'Externalizable' methods. 
    /* ======================================================================== */
    /**
     * Reads this object from the specified input stream (object is externalized).
     * @param in the repository object input stream to read from.
     * @throws IOException thrown in case of an I/O error during read opertaion.
     * @throws ClassNotFoundException in case the stream requires an additional class 
     * to load. 
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        
        // After the inherited fields comes one flag byte, and the Enum follows only when the
        // flag's low bit is clear. The layout must stay in step with writeExternal.
        byte[] nullOrNotNull = new byte[1];

        // read whether link is null or filled
        in.readFully(nullOrNotNull);
        // A set low bit marks a value that was null on write, and in that case no object follows.
        if ((nullOrNotNull[0] & 1) == 0) {
            parameterValue = (Enum) in.readObject();
        } else
            parameterValue = null;
    }

    
    /**
     * Writes this object into the specified output stream (object is externalized).
     * @param out the repository object output stream to write in.
     * @throws IOException thrown in case of an I/O error during write operation.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Inherited fields are written first so that readExternal, which reads them first, stays
        // aligned.
        super.writeExternal(out);
        
        byte[] nullOrNotNull = new byte[1];
        
        // write whether link is null or filled
        if (null == parameterValue) {
            // A null value becomes flag byte 1 with nothing after it. A set value becomes flag
            // byte 0 followed by the object.
            nullOrNotNull[0] |= 1;
        }
        out.write(nullOrNotNull);
        
        if (null != parameterValue) {
            out.writeObject(parameterValue);
        }
    }

    
}
