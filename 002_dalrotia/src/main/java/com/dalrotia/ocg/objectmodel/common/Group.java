package com.dalrotia.ocg.objectmodel.common;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Abstract representation of group.
 * 
 * A group is composed of entities.
 *
 */
public abstract class Group extends EntityImpl {



	/**
	 * group entities
	 */
	private Set entities;

	/**
	 * Gets the group entities size.
	 * 
	 * @return group entities size
	 */
	public int getEntitiesSize() {
		// The set is created only on the first add, so a null set reads as empty here and in
		// isEntitiesEmpty, containsEntity and getEntitiesIterator.
		if (this.entities == null) {
			return 0;
		}
		return this.entities.size();
	}

	/**
	 * Tests if group entities is empty.
	 * 
	 * @return <code>true</code> if group entities is empty,
	 *  <code>false</code> otherwise
	 */
	public boolean isEntitiesEmpty() {
		if (this.entities == null) {
			return true;
		}
		return this.entities.isEmpty();
	}

	/**
	 * Clears group entities.
	 */
	public void clearEntities() {
		if (this.entities == null) {
			return;
		}
		this.entities.clear();
	}

	/**
	 * Tests if group contains given entity.
	 * 
	 * @param entity entity to test for membership in this group
	 * @return <code>true</code> if the group contains entity,
	 *  <code>false</code> otherwise
	 */
	public boolean containsEntity(Entity entity) {
		if (this.entities == null) {
			return false;
		}
		return this.entities.contains(entity);
	}

	/**
	 * Returns an iterator over the group entities.
	 * 
	 * @return an iterator over the group entities
	 */
	public Iterator getEntitiesIterator() {
		if (this.entities == null) {
			return EmptyIterator.getInstance();
		}
		return this.entities.iterator();
	}

	/**
	 * Adds entity to group.
	 * 
	 * @param entity entity to add to group
	 * @return <code>true</code> if entity has been added to this group,
	 *  <code>false</code> otherwise
	 */
	public boolean addEntity(Entity entity) {
		if (this.entities == null) {
			// A HashSet keeps one copy of each entity by equals, so adding a duplicate returns
			// false. A single null entry is accepted.
			this.entities = new HashSet();
		}
		return this.entities.add(entity);
	}

	/**
	 * Removes entity from group.
	 * 
	 * @param entity entity to remove from group
	 * @return <code>true</code> if entity has been removed in this group,
	 *  <code>false</code> otherwise (it was not in this group)
	 */
	public boolean removeEntity(Entity entity) {
		if (this.entities == null) {
			return false;
		}
		return this.entities.remove(entity);
	}

	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false answer from visit stops the walk below this group.
		if (!visitor.visit(this)) {
			return;
		}
		this.visitChildren(visitor);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.EntityImpl#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		// Inherited children come first. The entities then follow in the set's own iteration
		// order, and null entries are skipped.
		super.visitChildren(visitor);
		if (this.entities != null) {
			for (Iterator itEntities = this.entities.iterator(); itEntities.hasNext();) {
				Visitable visitable = (Entity) itEntities.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}

	}
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    public Object clone() throws CloneNotSupportedException {
    	
        Group copy = (Group)super.clone();
        
        // Clone array and generic objects using inferred clone method    
        if (this.entities != null) {
            try {
               // Only a HashSet is ever stored in this field, so this calls its public clone. The
               // copy gets its own set but holds the same entity objects. Any reflection failure
               // is reported as CloneNotSupportedException carrying only the message.
               copy.entities = (Set) entities.getClass().getMethod("clone").invoke(entities);
            } catch (Exception ex) {
        	   throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        
        // Only entities are compared, and fields held by EntityImpl take no part. A null set and
        // an empty set count as equal, matching hashCode.
        if (object == null || !(object instanceof Group))
            return false;

        Group other = (Group)object;
        boolean eq = true;
            
        if (this.entities == null) {
            eq = eq && (other.entities == null || other.entities.isEmpty());
        } else {
            if (other.entities == null) {
            	eq = eq && (this.entities == null || this.entities.isEmpty());
            } else if (!this.entities.equals(other.entities)) {
                eq = eq && false;
            }
        }

        return eq;
        
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    public int hashCode() {
        
        // Null and empty sets both add 0, so equal groups hash alike. For example, an empty group
        // hashes to 314159. The int sum may wrap around.
        int hc = 314159;
        
        hc += this.entities == null || this.entities.isEmpty() ? 0 : this.entities.hashCode();
        
        return hc;    
    }
    
	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        // The layout mirrors writeExternal: one flag byte, then a count, then a presence boolean
        // before each entity.
        in.readFully(nullOrNotNull);
		// unserialization of field entities
        if ((nullOrNotNull[0] & 0x01) == 0x00) {
        	// Read entities are added to any set already present; they do not replace it. Repeated
        	// entities in the stream collapse into one entry.
        	if (this.entities == null) {
        		this.entities = new HashSet();
        	}
        	int entitiesLength = in.readInt();
        	for (int i = 0; i < entitiesLength; ++i) {
        		boolean b = in.readBoolean();
        		if (b) {
        			Entity entity = (Entity) in.readObject();
            		this.entities.add(entity);
        		} else {
            		this.entities.add(null);        			
        		}
        	}
        } else {
            this.entities = null;
        }
	}
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
        // Bit 0x01 is set when the set is null, and then nothing else follows. readExternal
        // depends on this exact layout.
        byte[] nullOrNotNull = new byte[1];
		// serialization of field entities
        if (this.entities == null) {
        	nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (this.entities != null) {
        	out.writeInt(this.entities.size());
        	for (Iterator it = this.entities.iterator(); it.hasNext();) {
        		Entity entity = (Entity) it.next();
        		boolean b = entity != null;
        		// A false flag stands for a null entry, and no object is written for it.
        		out.writeBoolean(b);
        		if (b) {
        			out.writeObject(entity);
        		}
        	}
        }
	}
	
}
