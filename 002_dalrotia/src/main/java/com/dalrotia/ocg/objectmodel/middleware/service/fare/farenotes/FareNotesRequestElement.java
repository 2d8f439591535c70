package com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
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
 * One fare notes request entry: an id, a preference, a target system path and an ordered list of
 * targets. The list is created lazily, so a null list and an empty list behave alike in every
 * accessor, in equals and in hashCode.
 */
public class FareNotesRequestElement extends EntityImpl implements Entity {
    
    private Integer id;
    private FareNotesPreference preference;
    private TargetSystemPath targetSystemPath;
    /**
     * Holds only FareNotesTargetInterface entries or null, since every add path takes that type.
     * Getters cast on the way out.
     */
    private List targetedFares;

    /**
     * Default constructor
     **/
    public FareNotesRequestElement() {
    }

    /**
     * Getter for the id
     * 
     * @return The id
     **/
    public Integer getId() {
        return this.id;
    }

    /**
     * Setter for the id
     * 
     * @param newId
     *            The id to set
     **/
    public void setId(Integer newId) {
        this.id = newId;
    }

    /**
     * Getter for the preference
     * 
     * @return The preference.
     **/
    public FareNotesPreference getPreference() {
        return this.preference;
    }

    /**
     * Setter for the preference
     * 
     * @param newPreference
     *            The preference to set.
     **/
    public void setPreference(FareNotesPreference newPreference) {
        this.preference = newPreference;
    }

    /**
     * Getter for the target system path
     * 
     * @return The target system path.
     **/
    public TargetSystemPath getTargetSystemPath() {
        return this.targetSystemPath;
    }

    /**
     * Setter for the target system path
     * 
     * @param newTargetSystemPath
     *            The target system path to set.
     **/
    public void setTargetSystemPath(TargetSystemPath newTargetSystemPath) {
        this.targetSystemPath = newTargetSystemPath;
    }

    /**
     * Returns the number of targeted fares items in the collection.
     * 
     * @return The number of targeted fares items in the collection.
     **/
    public int getTargetedFaresSize() {
        if (this.targetedFares == null) return 0;
        return this.targetedFares.size();
    }

    /**
     * Tells if the collection of targeted fares is empty or not.
     * 
     * @return true if the collection is empty, false otherwise.
     **/
    public boolean isTargetedFaresEmpty() {
        if (this.targetedFares == null) return true;
        return this.targetedFares.isEmpty();
    }
    
    /**
     * Removes all of the fare notes targets from the collection of targeted fares.
     * The collection will be empty after this call returns (unless it throws an exception).
     **/
    public void clearTargetedFares() {
        if (this.targetedFares == null) return;
        this.targetedFares.clear();
    }

    /**
     * Returns true if the collection of targeted fares contains the specified element.
     * <p>
     * More formally, returns true if and only if the collection contains at least
     * one element e such that (o==null ? e==null : o.equals(e)).
     * 
     * @param targetedFare
     *            - The fare notes target whose presence in the collection is to be tested.
     * @return true if the collection contains the specified element
     **/
    public boolean containsTargetedFare(FareNotesTargetInterface targetedFare) {
        if (this.targetedFares == null) return false;
        return this.targetedFares.contains(targetedFare);
    }
    
    /**
     * Returns an iterator over the collection of targeted fares, in collection order.
     * 
     * @return an iterator over the targeted fares collection
     **/
    public Iterator getTargetedFaresIterator() {
        if (this.targetedFares == null) return EmptyIterator.getInstance();
        return this.targetedFares.iterator();
    }

    /**
     * Appends the specified fare notes target to the end of the collection of targeted fares
     * (optional operation).
     * 
     * @param targetedFare
     *            - The fare notes target to be appended to the collection
     * @return true if the target was appended
     **/
    public boolean addTargetedFare(FareNotesTargetInterface targetedFare) {
        // The first add creates the list. A null target is accepted and stored.
        if (this.targetedFares == null) this.targetedFares = new ArrayList();
        return this.targetedFares.add(targetedFare);
    }

    /**
     * Removes the specified element from the collection of targeted fares (optional operation).
     * If the collection contains more than one such element, only the first one is removed.
     * 
     * @param targetedFare
     *            - The fare notes target to be removed from the collection
     * @return true if the collection contains the specified element.
     **/
    public boolean removeTargetedFare(FareNotesTargetInterface targetedFare) {
        if (this.targetedFares == null) return false;
        return this.targetedFares.remove(targetedFare);
    }

    /**
     * The targeted fare at the specified position in the collection of targeted fares.
     * 
     * @param pos
     *            - The index of the fare notes target to return
     * @return the targeted fare at the specified position in the collection.
     * @throws IndexOutOfBoundsException if the index is out of range
     **/
    public FareNotesTargetInterface getTargetedFareAt(int pos) {
        // Throws just as a get on an empty list would, so callers see the same exception either
        // way.
        if (this.targetedFares == null) throw new IndexOutOfBoundsException();
        return (FareNotesTargetInterface)this.targetedFares.get(pos);
    }

    /**
     * Inserts the specified fare notes target at the specified position in the collection of targeted fares.
     * The target previously at the specified position (if any) and any subsequent fares notes target are shifted
     * to the right (one position in the collection).
     * 
     * @param pos
     *            - The index at which the specified target is to be inserted
     * @param targetedFare
     *            - The fare notes target to be inserted at the specified place in the collection
     * @throws IndexOutOfBoundsException if the index is out of range
     **/
    public void addTargetedFareAt(int pos, FareNotesTargetInterface targetedFare) {
        // With no list yet, only position 0 is valid, matching insertion into an empty list.
        if (this.targetedFares == null) {
            if (pos != 0) throw new IndexOutOfBoundsException();
            this.targetedFares = new ArrayList();
        }
        this.targetedFares.add(pos, targetedFare);
    }

    /**
     * Removes the element at the specified position from the collection of targeted fares (optional operation).
     * The element previously at the specified position (if any) and any subsequent fares notes target are shifted
     * to the left (one position in the collection).
     * 
     * @param pos
     *            - The index of the fare notes target to be removed from the collection
     * @return the targeted fare at the specified position in the collection.
     * @throws IndexOutOfBoundsException if the index is out of range
     **/
    public FareNotesTargetInterface removeTargetedFareAt(int pos) {
        if (this.targetedFares == null) throw new IndexOutOfBoundsException();
        return (FareNotesTargetInterface)this.targetedFares.remove(pos);
    }

    /**
     * Sort the collection of targeted fares using the specified comparator.
     * 
     * @param cmp
     *            The comparator to use to sort the fare notes targets
     **/
    public void sortTargetedFares(Comparator cmp) {
        if (this.targetedFares == null) return;
        // The comparator also receives any null entries. Collections.sort keeps equal elements in
        // their existing order.
        Collections.sort(this.targetedFares, cmp);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        boolean visitChildren = visitor.visit(this);
        if (!visitChildren) return;
        
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        
        // Children are visited in a fixed order: preference, target system path, then each target
        // in list order, skipping null entries.
        if (this.preference != null) this.preference.accept(visitor);
        if (this.targetSystemPath != null) this.targetSystemPath.accept(visitor);
        if (this.targetedFares != null) {
        
            Iterator itTargetedFares = this.targetedFares.iterator();
            while (itTargetedFares.hasNext()) {
                FareNotesTargetInterface item = (FareNotesTargetInterface)itTargetedFares.next();
                if (item != null) {
                    item.accept(visitor);
                }
            }
            
        }
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#clone()
     */
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the preference and target system path objects are shared with the
        // original.
        FareNotesRequestElement clone = (FareNotesRequestElement)super.clone();
        
        clone.preference = this.preference;
        clone.targetSystemPath = this.targetSystemPath;
        if (this.targetedFares != null) {
            try {
                // List has no public clone, so the list's own clone method is found by reflection.
                // The copy holds the same target objects, but adding or removing targets on the
                // clone leaves the original list unchanged. Any reflection failure is rethrown as
                // CloneNotSupportedException carrying only the message.
                clone.targetedFares = (List)this.targetedFares.getClass().getMethod("clone").invoke(this.targetedFares);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        
        return clone;
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object object) {
        if (object != null && object instanceof FareNotesRequestElement) {
            boolean eq = true;
            FareNotesRequestElement object2 = (FareNotesRequestElement)object;
            
            eq = eq && (this.id == null ? object2.id == null : this.id.equals(object2.id));
            eq = eq && (this.preference == null ? object2.preference == null : this.preference.equals(object2.preference));
            eq = eq && (this.targetSystemPath == null ? object2.targetSystemPath == null : this.targetSystemPath.equals(object2.targetSystemPath));
            
            // A missing list and an empty list count as equal. Otherwise the lists compare element
            // by element, in order.
            if (this.targetedFares == null) {
                eq = eq && (object2.targetedFares == null || object2.targetedFares.isEmpty());
            } else if (object2.targetedFares == null) {
                eq = eq && (this.targetedFares == null || this.targetedFares.isEmpty());
            } else {
                eq = eq && this.targetedFares.equals(object2.targetedFares);
            }
            
            return eq;
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Additive hash from a fixed seed. A null or empty list adds 0, which keeps it consistent
        // with equals. Example: with every field null the result is 314159. Sums may overflow and
        // wrap, which does not affect correctness.
        int hc = 314159;
        
        hc += this.id == null ? 0 : this.id.hashCode();
        hc += this.preference == null ? 0 : this.preference.hashCode();
        hc += this.targetSystemPath == null ? 0 : this.targetSystemPath.hashCode();
        hc += this.targetedFares == null || this.targetedFares.isEmpty() ? 0 : this.targetedFares.hashCode();
        
        return hc;
    }
     
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#readExternal(ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // In the flag byte a set bit means the field is null and nothing was written for it. The
        // bits are 0x01 id, 0x02 preference, 0x04 target system path and 0x08 target list, and the
        // values follow in that same order.
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        if ((nullOrNotNull[0] & 0x01) == 0) {
            this.id = (Integer)in.readObject();
        } else {
            this.id = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            this.preference = (FareNotesPreference)in.readObject();
        } else {
            this.preference = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            this.targetSystemPath = (TargetSystemPath)in.readObject();
        } else {
            this.targetSystemPath = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            // An existing list is kept, and the entries read are appended to it.
            if (this.targetedFares == null) this.targetedFares = new ArrayList();
            // List layout is an int count, then for each entry a boolean presence marker followed
            // by the object when the marker is true.
            final int targetedFaresLength = in.readInt();
            for (int i = 0; i < targetedFaresLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    FareNotesTargetInterface targetedFare = (FareNotesTargetInterface)in.readObject();
                    this.targetedFares.add(targetedFare);
                } else {
                    this.targetedFares.add(null);
                }
            }
        } else {
            this.targetedFares = null;
        }
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#writeExternal(ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Must mirror readExternal, with the same bits and the same field order. Example: with
        // only the id set, the flag byte is 0x0E, followed by the id object.
        final byte[] nullOrNotNull = new byte[1];
        if (this.id == null) { nullOrNotNull[0] |= 0x01; }
        if (this.preference == null) { nullOrNotNull[0] |= 0x02; }
        if (this.targetSystemPath == null) { nullOrNotNull[0] |= 0x04; }
        if (this.targetedFares == null) { nullOrNotNull[0] |= 0x08; }
        
        out.write(nullOrNotNull);
        
        if (this.id != null) { out.writeObject(this.id); }
        if (this.preference != null) { out.writeObject(this.preference); }
        if (this.targetSystemPath != null) { out.writeObject(this.targetSystemPath); }
        if (this.targetedFares != null) {
            // An empty list still writes a count of 0, so it reads back as an empty list rather
            // than null.
            out.writeInt(this.targetedFares.size());
            Iterator it = this.targetedFares.iterator();
            while (it.hasNext()) {
                FareNotesTargetInterface targetedFare = (FareNotesTargetInterface)it.next();
                boolean b = targetedFare != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(targetedFare);
                }
            }
        }
    }
           
}
