package com.dalrotia.ocg.objectmodel.middleware.shopper;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A distinct Shopper request.
 * <p>
 * Attributes:<br>
 * <ul>
 *    <li> id : Integer
 *    <li> preference : GlobalPreference
 *    <li> productType : ProductTypeEnum
 *    <li> targetSystems : TargetSystem
 * </ul>
 */
public class ShopperDistinctRequest
    extends EntityImpl
    implements Entity
{
    //
    // Fields
    //

    /**
     * The id.
     */
    private java.lang.Integer id;
    /**
     * The preference.
     */
    private GlobalPreference preference;
    /**
     * The productType.
     */
    private ProductTypeEnum productType;
    /**
     * The targetSystems.
     */
    private java.util.List targetSystems;
    
    //
    // Methods
    //

    /**
     * Returns the id
     */
    public java.lang.Integer getId()
    { 
        return id;
    } 
    
    /**
     * Sets the id.
     */
    public void setId(java.lang.Integer id)
    { 
        this.id = id;
    } 
    
    /**
     * Returns the preference
     */
    public GlobalPreference getPreference()
    { 
        return preference;
    } 
    
    /**
     * Sets the preference.
     */
    public void setPreference(GlobalPreference preference)
    { 
        this.preference = preference;
    } 
    
    /**
     * Returns the productType
     */
    public ProductTypeEnum getProductType()
    { 
        return productType;
    } 
    
    /**
     * Sets the productType.
     */
    public void setProductType(ProductTypeEnum productType)
    { 
        this.productType = productType;
    } 
    
    /**
     * Returns the targetSystems size.
     */
    public int getTargetSystemsSize()
    { 
        if (targetSystems == null)
        {
            return 0;
        }
        
        return targetSystems.size();
    }
    
    /**
     * Returns true if the targetSystems is empty.
     */
    public boolean isTargetSystemsEmpty()
    { 
        if (targetSystems == null)
        {
            return true;
        }
        
        return targetSystems.isEmpty();
    }
    
    /**
     * Clears the targetSystems.
     */
    public void clearTargetSystems()
    { 
        if (targetSystems == null)
        {
            return;
        }
        
        targetSystems.clear();
    }
    
    /**
     * Returns true if the targetSystems contains the targetSystem.
     */
    public boolean containsTargetSystem(TargetSystem targetSystem)
    { 
        if (targetSystems == null)
        {
            return false;
        }
        
        return targetSystems.contains(targetSystem);
    }
    
    /**
     * Returns the targetSystems [iterator].
     */
    public java.util.Iterator getTargetSystemsIterator()
    { 
        if (targetSystems == null)
        {
            return EmptyIterator.getInstance();
        }
        
        return targetSystems.iterator();
    }
    
    /**
     * Adds a new targetSystem.
     */
    public boolean addTargetSystem(TargetSystem targetSystem)
    { 
        if (targetSystems == null)
        {
            targetSystems = new ArrayList();
        }
        
        return targetSystems.add(targetSystem);
    }
    
    /**
     * Removes a targetSystem
     */
    public boolean removeTargetSystem(TargetSystem targetSystem)
    { 
        if (targetSystems == null)
        {
            return false;
        }
        
        return targetSystems.remove(targetSystem);
    }

    /**
     * Returns a targetSystem at a given index.
     * @exception IndexOutOfBoundsException
     */
    public TargetSystem getTargetSystemAt(int index)
    { 
        if (targetSystems == null)
        {
            throw new IndexOutOfBoundsException();
        }
        
        return (TargetSystem) targetSystems.get(index);
    }

    /**
     * Adds a targetSystem at a given index.
     * @exception IndexOutOfBoundsException
     */
    public void addTargetSystemAt(int index, TargetSystem targetSystem)
    { 
        if (targetSystems == null)
        {
            if (index != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            
            targetSystems = new ArrayList();
        }
        
        targetSystems.add(index, targetSystem);
    }

    /**
     * Removes a targetSystem at a given index.
     * @exception IndexOutOfBoundsException
     */
    public TargetSystem removeTargetSystemAt(int index)
    { 
        if (targetSystems == null)
        {
            throw new IndexOutOfBoundsException();
        }
        
        return (TargetSystem) targetSystems.remove(index);
    }
    
    /**
     * Sorts all the targetSystems based on a comparator.
     */
    public void sortTargetSystems(Comparator cmp)
    { 
        if (targetSystems == null)
        {
            return;
        }
        
        Collections.sort(targetSystems, cmp);
    }

    /**
     * Accepts a visitor.
     * @param visitor the visitor instance.
     */
    public void accept(Visitor visitor)
    {
        // A null visitor is ignored rather than rejected, so accept(null) does nothing.
        if (visitor == null)
        {
            return;
        }
        
        // A false return from visit stops the walk here, and none of the children below are
        // visited.
        if (!visitor.visit(this))
        {
            return;
        }
    
        visitChildren(visitor);
    }
    
    /**
     * Visit all the children.
     * @param visitor the visitor instance.
     */
    public void visitChildren(Visitor visitor)
    {
        // Superclass children come first, then preference, then target systems in list order. id
        // and productType are not visited.
        super.visitChildren(visitor);
    
        if (preference != null)
        {
            preference.accept(visitor);
        }
        
        if (targetSystems != null)
        {
            Iterator itTargetSystems = 
                targetSystems.iterator();
            
            while (itTargetSystems.hasNext())
            {
                Visitable visitable = (TargetSystem) itTargetSystems.next();
                // Null entries, which addTargetSystem allows, are skipped.
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }
    }
    
    /** 
     * Clones the object.
     * @return a clone of the object.
     * @throws CloneNotSupportedException thrown if this object can not be cloned.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        ShopperDistinctRequest copy = (ShopperDistinctRequest) super.clone();
        // The copy holds the same preference object, not a clone of it. Changes made through
        // either object's preference are seen by both.
        copy.preference = preference;
        copy.productType = productType;
    
        if (targetSystems != null)
        {
            try
            {
                // The list is copied through its public clone method, looked up by reflection
                // because List does not declare clone. For an ArrayList the copy gets its own list
                // but shares the TargetSystem objects.
                copy.targetSystems = (List) 
                    targetSystems.getClass().getMethod("clone").invoke(targetSystems);
            }
            catch (Exception ex)
            {
                // A list type without a public clone method, or a clone that fails, becomes
                // CloneNotSupportedException carrying only the cause's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
    
        return copy;
    }
    
    /**
     * Checks if two objects are equal.
     * @param object the object to compare.
     * @return true if both objects re equal.
     */
    public boolean equals(Object object)
    {
        if ( (object == null) || 
             !(object instanceof ShopperDistinctRequest) )
        {
            return false;
        }
    
        boolean eq = true;
    
        ShopperDistinctRequest other =
            (ShopperDistinctRequest) object;
    
        // Each scalar field is equal when both sides are null or when equals holds.
        eq = eq && (id == null ? other.id == null : 
                    id.equals(other.id));
        eq = eq && (preference == null ? other.preference == null : 
                    preference.equals(other.preference));
        eq = eq && (productType == null ? other.productType == null : 
                    productType.equals(other.productType));
    
        // A null targetSystems list and an empty one compare equal, and hashCode adds 0 for both
        // so the two stay consistent.
        if (targetSystems == null)
        {
            eq = eq && ((other.targetSystems == null) ||
                        (other.targetSystems.isEmpty()));
        }
        else if (other.targetSystems == null)
        {
            eq = eq && ((targetSystems == null) ||
                        (targetSystems.isEmpty()));
        }
        else
        {
            // Lists are compared element by element in order. The same systems in a different
            // order are not equal.
            eq = eq && targetSystems.equals(other.targetSystems);
        }
        
        return eq;
    }
    
    /**
     * Returns the hash code of the object based
     * on its property values.
     * @return the hash code.
     */
    public int hashCode()
    {
        // Field hashes are added to a fixed base. A null field, or an empty list, adds 0, matching
        // equals.
        int hc = 314159;
    
        hc += id == null ? 0 : id.hashCode();
        hc += preference == null ? 0 : preference.hashCode();
        hc += productType == null ? 0 : productType.hashCode();
        hc += (targetSystems == null) || 
              targetSystems.isEmpty() ? 
                0 : targetSystems.hashCode();
    
        return hc;
    }
    
    /**
     * Reads the entity from external data input.
     * @param in external input.
     * @exception IOException thrown if an I/O error occurs.
     * @exception ClassNotFoundException thrown if a needed class can not be found.
     */
    public void readExternal(ObjectInput in)
        throws IOException,
               ClassNotFoundException
    {
        // Wire layout: first one flag byte, where bit 1 means id is null, 2 preference, 4
        // productType and 8 targetSystems. The non-null fields then follow in that order. Example:
        // id and productType null give flag 1 | 4 = 5, then preference, then the list.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
    
        if ((nullOrNotNull[0] & 1) == 0)
        {
            id = (java.lang.Integer) in.readObject();
        }
        else
        {
            id = null;
        }
        if ((nullOrNotNull[0] & 2) == 0)
        {
            preference = (GlobalPreference) in.readObject();
        }
        else
        {
            preference = null;
        }
        if ((nullOrNotNull[0] & 4) == 0)
        {
            // productType travels as its name string and is mapped back with valueOf. Every
            // written name must stay accepted by ProductTypeEnum.valueOf, or reading fails.
            productType = ProductTypeEnum.valueOf(in.readUTF());
        }
        else
        {
            productType = null;
        }
        if ((nullOrNotNull[0] & 8) == 0)
        {
            if (targetSystems == null)
            {
                // An existing list is kept, and the entries read are appended after its current
                // contents.
                targetSystems = new ArrayList();
            }
            
            int targetSystemsLength = in.readInt();
            
            for (int i = 0; i < targetSystemsLength; ++i)
            {
                boolean b = in.readBoolean();
                if (b)
                {
                    TargetSystem targetSystem = (TargetSystem) in.readObject();
                    targetSystems.add(targetSystem);
                }
                else
                {
                    // Null entries are restored as null, so size and indices match what was
                    // written.
                    targetSystems.add(null);
                }
            }
        }
        else
        {
            targetSystems = null;
        }
    }

    /**
     * Writes the entity to extermal data output.
     * @param out external output.
     * @exception IOException thrown if an I/O error occurs.
     */
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        byte[] nullOrNotNull = new byte[1];
        if (id == null) nullOrNotNull[0] |= 1;
        if (preference == null) nullOrNotNull[0] |= 2;
        if (productType == null) nullOrNotNull[0] |= 4;
        if (targetSystems == null) nullOrNotNull[0] |= 8;
        // The writes below must keep the same field order as the reads in readExternal. Each field
        // is written only when its flag bit is clear.
        out.write(nullOrNotNull);
    
        if (id != null)
        {
            out.writeObject(id);
        }
        if (preference != null)
        {
            out.writeObject(preference);
        }
        if (productType != null)
        {
            // The name is written rather than the object. This keeps the stream readable through
            // ProductTypeEnum.valueOf.
            out.writeUTF(productType.name());
        }
        if (targetSystems != null)
        {
            // The count comes first because readExternal uses it to know how many presence markers
            // follow.
            out.writeInt(targetSystems.size());
            Iterator it =
                targetSystems.iterator();
            
            while (it.hasNext())
            {
                TargetSystem targetSystem = (TargetSystem) it.next();
                boolean b = (targetSystem != null);
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(targetSystem);
                }
            }
        }
    }
}
