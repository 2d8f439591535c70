package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

//-----------------------------------------------------------------------------
/**
 * Holds the supplier biasing preferences.
 */ 
//-----------------------------------------------------------------------------
public class SupplierBiasingPreference
                extends EntityImpl
{
    //-----------------------------------------------------------------------------
    /** 
     * Neutral attribute.
     */ 
    //-----------------------------------------------------------------------------
    private Boolean neutral;

    /** Returns the value of attribute neutral. */ 
    public Boolean getNeutral()
    { return neutral; }

    /** Sets the value of attribute neutral. */ 
    public void setNeutral(final Boolean neutral)
    {
        this.neutral = neutral;
    }

    //-----------------------------------------------------------------------------
    /** 
     * Supplier.
     */ 
    //-----------------------------------------------------------------------------
    private CodeDescriptor supplier;

    /** Returns the value of attribute supplier. */ 
    public CodeDescriptor getSupplier()
    { return supplier; }

    /** Sets the value of attribute supplier. */ 
    public void setSupplier(final CodeDescriptor supplier)
    {
        this.supplier = supplier;
    }

    //-----------------------------------------------------------------------------
    /** 
     * Supplier's alliance.
     */ 
    //-----------------------------------------------------------------------------
    private CodeDescriptor suppliersAlliance;

    /** Returns the value of attribute suppliersAlliance. */ 
    public CodeDescriptor getSuppliersAlliance()
    { return suppliersAlliance; }

    /** Sets the value of attribute suppliersAlliance. */ 
    public void setSuppliersAlliance(final CodeDescriptor suppliersAlliance)
    {
        this.suppliersAlliance = suppliersAlliance;
    }

    //-----------------------------------------------------------------------------
    /**
     * Invokes the <code>visit</code> method on the specified <code>Visitor</code> object for this object
     * and, if it returns <code>true</code>, visits the children.
     *
     * @param    visitor   an object implementing the <code>Visitor</code> interface
     *
     * @see      com.dalrotia.ocg.objectmodel.util.Visitor
     */ 
    //-----------------------------------------------------------------------------
    public void accept(final Visitor visitor)
    {
        // A null visitor is ignored. If visit returns false, the codes are not visited.
        if(visitor == null)
            return;
        if(!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    /**
     * Invokes the <code>accept</code> method with the specified <code>Visitor</code> object on each
     * attribute that is a model element of the object model.
     *
     * @param    visitor   an object implementing the <code>Visitor</code> interface
     *
     * @see      com.dalrotia.ocg.objectmodel.util.Visitor
     */ 
    public void visitChildren(final Visitor visitor)
    {
        // neutral is a plain Boolean and is not visited. Null codes are skipped, and the supplier
        // is visited before the alliance.
        super.visitChildren(visitor);
        if(supplier != null)
            supplier.accept(visitor);
        if(suppliersAlliance != null)
            suppliersAlliance.accept(visitor);
    }

    /**
     * Creates and returns a copy of the object. If the object holds a reference to elements by reference,
     * the same reference is passed to the copied object.
     *
     * @return   the copy of the object.
     */ 
    public Object clone()
        throws CloneNotSupportedException
    {
        // Shallow copy: the copy shares the same CodeDescriptor instances, so a change made
        // through one object's codes shows in the other.
        SupplierBiasingPreference copy = (SupplierBiasingPreference) super.clone();
        copy.supplier = supplier;
        copy.suppliersAlliance = suppliersAlliance;
        return copy;
    }

    /**
     * Indicates whether some other object is "equal to" this object. It compares the
     * attributes and the children and returns the result.
     *
     * @param    object  object to compare with.
     *
     * @return   <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     */ 
    public boolean equals(final Object object)
    {
        if(object == null || !(object instanceof SupplierBiasingPreference))
            return false;
        boolean eq = true;
        SupplierBiasingPreference other = (SupplierBiasingPreference) object;
        // Each field is compared null-safely. Both null counts as equal, and only one null counts
        // as different.
        eq = eq && (neutral == null ? other.neutral == null : neutral.equals(other.neutral));
        eq = eq && (supplier == null ? other.supplier == null : supplier.equals(other.supplier));
        eq = eq && (suppliersAlliance == null ? other.suppliersAlliance == null : suppliersAlliance.equals(other.suppliersAlliance));
        return eq;
    }

    /**
     * Returns a hash code value for the object. It is computed by adding the hash code values
     * of all attributes and children.
     *
     * @return   an <code>int</code> hash code value for this object.
     */ 
    public int hashCode()
    {
        // Example: with all three fields null the result is 314159. Each non-null field adds its
        // own hash code, and an overflowing sum wraps.
        int hc = 314159;
        hc += neutral == null ? 0 : neutral.hashCode();
        hc += supplier == null ? 0 : supplier.hashCode();
        hc += suppliersAlliance == null ? 0 : suppliersAlliance.hashCode();
        return hc;
    }

    /**
     * Restores the contents of this object from the given object input.
     *
     * @param    in      the input to read from.
     *
     * @exception    IOException if an I/O error occurs.
     * @exception    ClassNotFoundException if a problem with serialization occurs.
     */ 
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        // Bit 1 is neutral, 2 is supplier and 4 is suppliersAlliance. A set bit means null, and no
        // object follows for that field. The reads must stay in the order writeExternal writes.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) == 0)
            neutral = (Boolean) in.readObject();
        else
            neutral = null;
        if((nullOrNotNull[0] & 2) == 0)
            supplier = (CodeDescriptor) in.readObject();
        else
            supplier = null;
        if((nullOrNotNull[0] & 4) == 0)
            suppliersAlliance = (CodeDescriptor) in.readObject();
        else
            suppliersAlliance = null;
    }

    /**
     * Saves the contents of this object to the given object output.
     *
     * @param    out     the output to write to.
     *
     * @exception    IOException if an I/O error occurs.
     */ 
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // Example: with only supplier set the byte is 1 | 4 = 5, and it is followed by the
        // supplier object alone.
        byte[] nullOrNotNull = new byte[1];
        if(neutral == null)
            nullOrNotNull[0] |= 1;
        if(supplier == null)
            nullOrNotNull[0] |= 2;
        if(suppliersAlliance == null)
            nullOrNotNull[0] |= 4;
        out.write(nullOrNotNull);
        if(neutral != null)
            out.writeObject(neutral);
        if(supplier != null)
            out.writeObject(supplier);
        if(suppliersAlliance != null)
            out.writeObject(suppliersAlliance);
    }
}
