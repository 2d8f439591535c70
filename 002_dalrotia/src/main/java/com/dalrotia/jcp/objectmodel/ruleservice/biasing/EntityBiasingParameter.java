package com.dalrotia.jcp.objectmodel.ruleservice.biasing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Model representing the {@link EntityBiasingParameter} for a specific product.
 * 
 * <dl>
 *    <dt><b>Note:</b></dt>
 *    <dd>This class is not thread safe.</dd>
 * </dl>
 * 
 * @see BiasingParameter
 */
public class EntityBiasingParameter extends BiasingParameter {

    /* ======================================================================== */
    /*  Data
    /* ======================================================================== */
    private Entity parameterValue;



    /* ======================================================================== */
    /*  Accessors 
    /* ======================================================================== */
    ////////////////////////////////////////////////////////////////////////////
    //  parameterValue
    ////////////////////////////////////////////////////////////////////////////
	/**
	 * Gets the {@link Entity} parameter value for this biasing parameter. 
	 *
	 * @return Returns the parameterValue.
	 */
    public Entity getParameterValue() {
        return parameterValue;
    }

	
	/**
	 * Sets the {@link Entity} parameter value for this biasing parameter. 
	 *
	 * @param parameterValue The parameterValue to set.
	 */
    public void setParameterValue(Entity parameterValue) {
        this.parameterValue = parameterValue;
    }


    /* ======================================================================== */
    /*  Implementation of 'Visitable' interface. 
    /* ======================================================================== */

    /**
     * Accepts the specified {@link Visitor}. If the {@link Visitor} wants to visit this {@link EntityBiasingParameter},
     * then the call { @link Visitor#visit(Visitable) } returns a <b>true</b> value and the {@link Visitor} is passed
     * recursively to the referenced model elements.
     * 
     * @param visitor the {@link Visitor} to accept.
     */
    public void accept(Visitor visitor) {
          // A null visitor makes this call a no-op rather than an error.
          if (null == visitor)
              return;
          // A false answer from the visitor prunes the walk, so neither the inherited children nor
          // the parameter value are visited.
          if (!visitor.visit(this))
              return;
          visitChildren(visitor);
    }
    
    /**
     * Visits the {@link Entity}s of this {@link EntityBiasingParameter} with the specified {@link Visitor}.
     * This method is then called by {@link #accept(Visitor)} and should only be
     * overwritten if all children must be handled.
     * 
     * @param visitor the {@link Visitor} to use for visiting.
     */
    public void visitChildren(Visitor visitor)
    {
        // Inherited children are visited before the parameter value, so visitors meet them in that
        // order.
        super.visitChildren(visitor);
        
        // An unset value is skipped, so a visitor is never handed null from here.
        if (null != parameterValue) {
            parameterValue.accept(visitor);
        }
    }

    
    /* ======================================================================== */
    /*  Implementation of 'Object' methods. 
    /* ======================================================================== */

    /** 
     * Returns a copy of this {@link EntityBiasingParameter} object.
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
        EntityBiasingParameter copy = (EntityBiasingParameter) super.clone();
        
        // The copy shares the same Entity instance as this object, so a change made through one
        // shows in the other.
        copy.parameterValue = parameterValue;
        
        return copy;
    }

    
    /** 
     * Checks if this {@link EntityBiasingParameter} is equivalent (not necessarily same!) to another object.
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
        if (null == object || !(object instanceof EntityBiasingParameter))
            return false;
        
        // Both the inherited state and the value must match. A null value equals only another null
        // value.
        boolean eq = super.equals(object);
        EntityBiasingParameter other = (EntityBiasingParameter) object;

        eq = eq && (null == parameterValue ? null == other.parameterValue : parameterValue.equals(other.parameterValue));
        return eq;
    }
    
    /** 
     * Returns a hash code for this {@link EntityBiasingParameter}, similar as for all other model-elements.
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        int hc = super.hashCode();
        
        // A null value adds 0. Equal values add equal hashes, so objects that are equal under
        // equals also get the same hash code.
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
        
        // Stream layout after the inherited fields is one flag byte, then the Entity only when the
        // flag's low bit is clear. This must mirror writeExternal step for step, or later reads go
        // out of line.
        byte[] nullOrNotNull = new byte[1];

        // read whether link is null or filled
        in.readFully(nullOrNotNull);
        // A set low bit means the value was null when written, and no object follows in the
        // stream.
        if ((nullOrNotNull[0] & 1) == 0) {
            parameterValue = (Entity) in.readObject();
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
        // Inherited fields go first, and readExternal reads them back in the same order.
        super.writeExternal(out);
        
        byte[] nullOrNotNull = new byte[1];
        
        // write whether link is null or filled
        if (null == parameterValue) {
            // A null value is written as flag byte 1 with nothing after it. A set value is written
            // as flag byte 0 followed by the object.
            nullOrNotNull[0] |= 1;
        }
        out.write(nullOrNotNull);
        
        if (null != parameterValue) {
            out.writeObject(parameterValue);
        }
    }

    
}
