/*
 * Holds an ordered, lazily created list of FareFamilyDescriptionRequest entries and offers
 * list-style operations that treat a list that does not exist yet as empty. The field stays null
 * until the first add, the first addAt, or a readExternal whose flag byte marks the list present,
 * so every accessor checks for null first. accept and visitChildren walk the entries for a
 * Visitor, and clone copies the list. equals and hashCode treat null and empty alike.
 * writeExternal and readExternal share one byte-flagged format that must be read in the order it
 * was written.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.farefamilydescription;

import com.dalrotia.ocg.objectmodel.EntityImpl;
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

public class FareFamilyDescriptionInput  extends EntityImpl {
    
    /**
     * Null until something is added. It only ever holds an ArrayList that this class creates or
     * clones, and it may contain null entries because add accepts null and readExternal restores
     * them.
     */
    private List listFareFamilyDescriptionRequest;
    
    public int getListFareFamilyDescriptionRequestSize() {
        if (listFareFamilyDescriptionRequest == null) {
        	return 0;
        }
        return listFareFamilyDescriptionRequest.size();
    }

    public boolean isListFareFamilyDescriptionRequestEmpty() {
        if (listFareFamilyDescriptionRequest == null) {
        	return true;
        }
        return listFareFamilyDescriptionRequest.isEmpty();
    }
    
    public void clearListFareFamilyDescriptionRequest() {
        if (listFareFamilyDescriptionRequest == null) {
        	return;
        }
        listFareFamilyDescriptionRequest.clear();
    }

    public boolean containsListFareFamilyDescriptionRequest(FareFamilyDescriptionRequest listFareFamilyDescriptionRequest) {
        if (this.listFareFamilyDescriptionRequest == null) {
        	return false;
        }
        return this.listFareFamilyDescriptionRequest.contains(listFareFamilyDescriptionRequest);
    }

    /**
     * Returns the live ArrayList iterator, so Iterator.remove changes this object. With no list
     * yet it returns EmptyIterator.getInstance() rather than creating a list.
     */
    public Iterator getListFareFamilyDescriptionRequestIterator() {
        if (listFareFamilyDescriptionRequest == null) {
        	return EmptyIterator.getInstance();
        }
        return listFareFamilyDescriptionRequest.iterator();
    }
    
    /**
     * Creates the list on first use, then appends. ArrayList.add always returns true and accepts
     * null or duplicate entries.
     */
    public boolean addListFareFamilyDescriptionRequest(FareFamilyDescriptionRequest listFareFamilyDescriptionRequest) {
        if (this.listFareFamilyDescriptionRequest == null) {
            this.listFareFamilyDescriptionRequest = new ArrayList();
        }
        return this.listFareFamilyDescriptionRequest.add(listFareFamilyDescriptionRequest);
    }

    public boolean removeListFareFamilyDescriptionRequest(FareFamilyDescriptionRequest listFareFamilyDescriptionRequest) {
        if (this.listFareFamilyDescriptionRequest == null) {
        	return false;
        }
        return this.listFareFamilyDescriptionRequest.remove(listFareFamilyDescriptionRequest);
    }

    /**
     * A missing list throws IndexOutOfBoundsException, just as an empty list would for any index,
     * e.g. index 0 on a null list.
     */
    public FareFamilyDescriptionRequest getListFareFamilyDescriptionRequestAt(int index) {
        if (listFareFamilyDescriptionRequest == null) {
        	throw new IndexOutOfBoundsException();
        }
        return (FareFamilyDescriptionRequest) this.listFareFamilyDescriptionRequest.get(index);
    }

    public void addListFareFamilyDescriptionRequestAt(int index, FareFamilyDescriptionRequest listFareFamilyDescriptionRequest) {
        if (this.listFareFamilyDescriptionRequest == null) {
        	// With no list yet, only index 0 is valid, matching an empty list. Index 1 throws
        	// before the list is created, so a failed call leaves the field null.
        	if (index != 0) {
        		throw new IndexOutOfBoundsException();
        	}
            this.listFareFamilyDescriptionRequest = new ArrayList();
        }
        this.listFareFamilyDescriptionRequest.add(index, listFareFamilyDescriptionRequest);
    }

    public FareFamilyDescriptionRequest removeListFareFamilyDescriptionRequestAt(int index) {
        if (listFareFamilyDescriptionRequest == null) {
        	throw new IndexOutOfBoundsException();
        }
        return (FareFamilyDescriptionRequest) this.listFareFamilyDescriptionRequest.remove(index);
    }

    /**
     * Does nothing on a null list. Otherwise Collections.sort is stable and uses natural ordering
     * if cmp is null.
     */
    public void sortListFareFamilyDescriptionRequest(Comparator cmp) {
        if (listFareFamilyDescriptionRequest == null) {
        	return;
        }
        Collections.sort(listFareFamilyDescriptionRequest, cmp);
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit stops the walk here, so none of the requests are visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        // Walks the parent's children first, then each non-null request in list order. Null
        // entries are skipped.
        super.visitChildren(visitor);
        if (listFareFamilyDescriptionRequest != null) {
            Iterator itListFareFamilyDescriptionRequest = this.listFareFamilyDescriptionRequest.iterator();
            while (itListFareFamilyDescriptionRequest.hasNext()) {
            	Visitable visitable = (FareFamilyDescriptionRequest) itListFareFamilyDescriptionRequest.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        FareFamilyDescriptionInput copy = (FareFamilyDescriptionInput) super.clone();
        if (listFareFamilyDescriptionRequest != null) {
            try {
                // The reflective call to ArrayList.clone gives a new list holding the same request
                // objects. The copy's list can be changed on its own, but its elements are shared.
                // Any reflection failure becomes a CloneNotSupportedException with the same
                // message.
                copy.listFareFamilyDescriptionRequest = (List) this.listFareFamilyDescriptionRequest.getClass().getMethod("clone").invoke(this.listFareFamilyDescriptionRequest);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object1) {
        if ( (object1 == null) || !(object1 instanceof FareFamilyDescriptionInput)) {
            return false;
        }
        boolean eq = true;
         FareFamilyDescriptionInput other = ( FareFamilyDescriptionInput) object1;
        // Null and empty lists count as equal. A null list matches another null or empty one;
        // otherwise the lists compare element by element with List.equals.
        if (listFareFamilyDescriptionRequest == null) {
            eq = eq && ((other.listFareFamilyDescriptionRequest == null) || (other.listFareFamilyDescriptionRequest.isEmpty()));
        } else {
            if (other.listFareFamilyDescriptionRequest == null) {
                eq = eq && ((this.listFareFamilyDescriptionRequest == null) || (this.listFareFamilyDescriptionRequest.isEmpty()));
            } else {
                eq = eq && this.listFareFamilyDescriptionRequest.equals(other.listFareFamilyDescriptionRequest);
            }
        }
        return eq;
    }

    public int hashCode() {
        int hc = 314159;
        // Adds the list hash only when the list has entries, so null and empty both give 314159
        // and stay consistent with equals.
        hc += ((listFareFamilyDescriptionRequest != null) && (!listFareFamilyDescriptionRequest.isEmpty()) ? this.listFareFamilyDescriptionRequest.hashCode() : 0);
        return hc;
    }
    
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // If bit 0x01 of the flag byte is set, the list was null when written. If it is clear, an
        // int count follows, then for each entry a boolean and, only if true, the object. For
        // example, [r, null] reads as count 2, true, r, false.
        if ((nullOrNotNull[0] & 0x01) == 0) {
        	if (this.listFareFamilyDescriptionRequest == null) {
                this.listFareFamilyDescriptionRequest = new ArrayList();
        	}
        	int listFareFamilyDescriptionRequestLength = in.readInt();
        	for (int i = 0; i < listFareFamilyDescriptionRequestLength; ++i) {
            	boolean b = in.readBoolean();
            	if (b) {
                    FareFamilyDescriptionRequest listFareFamilyDescriptionRequest = (FareFamilyDescriptionRequest) in.readObject();
                    this.listFareFamilyDescriptionRequest.add(listFareFamilyDescriptionRequest);
            	} else {
                    this.listFareFamilyDescriptionRequest.add(null);
            	}
        	}
        } else {
            this.listFareFamilyDescriptionRequest = null;
        }
    }
    
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (this.listFareFamilyDescriptionRequest == null) {
            // Bit 0x01 marks a null list so readExternal can tell null apart from empty, which is
            // written as flag 0 and count 0.
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (this.listFareFamilyDescriptionRequest != null) {
            out.writeInt(this.listFareFamilyDescriptionRequest.size());
            Iterator it = this.listFareFamilyDescriptionRequest.iterator();
            while (it.hasNext()) {
                FareFamilyDescriptionRequest listFareFamilyDescriptionRequest = (FareFamilyDescriptionRequest) it.next();
                // The per-entry boolean keeps null entries in place, so indexes survive the round
                // trip.
                boolean b = (listFareFamilyDescriptionRequest != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(listFareFamilyDescriptionRequest);
                }
            }
        }
    }
}
