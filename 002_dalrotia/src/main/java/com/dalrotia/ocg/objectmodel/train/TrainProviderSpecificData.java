/*
 * Holds a provider-specific list of string infos attached to a backend item. The list is created
 * lazily, and the helper methods treat a missing list as empty. Size, contains, iteration and
 * removal return neutral results when the list is null, while addInfo and addInfoAt create an
 * ArrayList on the first insert. Equality and hashing also treat a null list and an empty one as
 * the same. Externalization writes a null flag, then a count, then a presence marker before each
 * element.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.BackendItemContextualData;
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

public class TrainProviderSpecificData extends EntityImpl 
                                       implements BackendItemContextualData, Entity {

    
    /**
     * Raw list of String elements, which may include nulls. It stays null until the first insert
     * or until a read finds the non-null flag, and no getter exposes it, so all access goes
     * through the helpers.
     */
    private List infos;
    
    
    
    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            // do not traverse object graph if visitor returns false
            return;
        }
        visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Adds no children, so the info strings themselves are never passed to the visitor.
        super.visitChildren(visitor);
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        TrainProviderSpecificData copy = (TrainProviderSpecificData) super.clone();
        
        if (this.infos != null) {
            try {
                // Invokes the list's public clone reflectively, so the copy gets its own list
                // object. Any exception raised is rethrown as CloneNotSupportedException carrying
                // only its message.
                copy.infos = (List) this.infos.getClass().getMethod("clone", null).invoke(this.infos, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        
        return copy;
    }

    /**
     * @see com.dalrotia.ocg.objectmodel.Entity#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || !(object instanceof TrainProviderSpecificData)) {
            return false;
        }

        // Only the lists are compared, starting from true, and superclass state plays no part.
        boolean eq = true;
        TrainProviderSpecificData other = (TrainProviderSpecificData) object;

        // A null list matches a null or empty list on the other side, so an object whose list was
        // cleared equals one that never had a list.
        if (this.infos == null) {
            eq = eq && (other.infos == null || other.infos.isEmpty());
        } else if (other.infos == null) {
            eq = eq && (this.infos == null || this.infos.isEmpty());
        } else {
            eq = eq && this.infos.equals(other.infos);
        }
        
        return eq;
        
    }
    
    /**
     * @see com.dalrotia.ocg.objectmodel.EntityImpl#hashCode()
     */
    @Override
    public int hashCode() {
        int hc = 314159;

        // Null and empty lists both add 0 to the fixed seed, which keeps the hash consistent with
        // equals treating them alike.
        hc += this.infos != null && !this.infos.isEmpty() ? this.infos.hashCode() : 0;
        
        return hc;
    }

    
    public int getInfosSize() {
        if (this.infos == null) {
            return 0;
        }
        return this.infos.size();
    }
    
    public boolean isInfosEmpty() {
        if (this.infos == null) {
            return true;
        }
        return this.infos.isEmpty();
    }
    
    public void clearInfos() {
        if (this.infos == null) {
            return;
        }
        this.infos.clear();
    }
    
    public boolean containsInfo(String info) {
        if (this.infos == null) {
            return false;
        }
        return this.infos.contains(info);
    }

    public Iterator getInfosIterator() {
        if (this.infos == null) {
            // A missing list yields a shared empty iterator instead of creating a list just to
            // iterate it.
            return EmptyIterator.getInstance();
        }
        return this.infos.iterator();
    }
    
    public boolean addInfo(String info) {
        if (this.infos == null) {
            this.infos = new ArrayList();
        }
        return this.infos.add(info);
    }
    
    public boolean removeInfo(String info) {
        if (this.infos == null) {
            return false;
        }
        return this.infos.remove(info);
    }
    
    /**
     * A null list throws the same exception type that get throws on an empty list, so callers see
     * one kind of failure for any out-of-range index.
     */
    public String getInfoAt(int index) {
        if (this.infos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.infos.get(index);
    }
    
    /**
     * With no list yet, only index 0 is valid, as for an empty list; for example, addInfoAt(0,
     * "x") creates the list with one element, while addInfoAt(1, "x") throws.
     */
    public void addInfoAt(int index, String info) {
        if (this.infos == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.infos = new ArrayList();
        }
        this.infos.add(index, info);
    }
    
    public String removeInfoAt(int index) {
        if (this.infos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.infos.remove(index);
    }
    
    public void sortInfos(Comparator cmp) {
        if (this.infos == null) {
            return;
        }
        // Sorts in place using the given comparator, and a null comparator means natural String
        // ordering.
        Collections.sort(this.infos, cmp);
    } 
    
    /**
     * Invoked by <code>readObject</code> to read the object content.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        // Bit 1 set means the list was null; otherwise an int count follows, and each element is
        // preceded by a boolean that says whether a String object comes next.
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0]&1) == 0) {
            // An existing list is reused, so the elements read are appended after any that are
            // already present.
            if (this.infos == null) {
                this.infos = new ArrayList();
            }
            int infosLength = in.readInt();
            for (int i=0; i<infosLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    String info = (String) in.readObject();
                    this.infos.add(info);
                } else {
                    this.infos.add(null);
                }
            }            
        } else {
            this.infos = null;
        }
    }

    /**
     * Invoked by the <code>writeObject</code> to write the object content.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (this.infos == null) { nullOrNotNull[0] |= 1; }

        out.write(nullOrNotNull);

        if (this.infos != null) {
            // Example: the list ["a", null] is written as flag 0, count 2, true, "a", false.
            out.writeInt(this.infos.size());
            Iterator it = this.infos.iterator();
            while (it.hasNext()) {
                String element = (String) it.next();
                boolean b = element != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(element);
                }
            }
        }
    }
}
