/*
 * Holds an optional map of String keys to String values and offers map-style accessors that treat
 * a map that was never created as empty. Only putListExternalFact creates the map; the size,
 * lookup, remove, clear and iterator methods return 0, null, false, true or an empty iterator when
 * it is null. equals and hashCode both treat a null map and an empty map as the same.
 * writeExternal and readExternal share one stream layout: a flag byte, then a count, then each key
 * and value preceded by a presence flag, so the two must change together.
 */
package com.dalrotia.ocg.objectmodel.xsell;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ExternalFacts extends EntityImpl {

    private static final long serialVersionUID = 1L;

    /**
     * Raw map from String to String; it stays null until the first put and is typed by casts in
     * the accessors.
     */
    private Map listExternalFacts;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ExternalFacts [");
        if (listExternalFacts != null) {
            builder.append("listExternalFacts=").append(listExternalFacts);
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * A null map counts as size 0, and isListExternalFactsEmpty below reports it as empty.
     */
    public int getListExternalFactsSize() {
        if (listExternalFacts == null) {
            return 0;
        }
        return listExternalFacts.size();
    }

    public boolean isListExternalFactsEmpty() {
        if (listExternalFacts == null) {
            return true;
        }
        return listExternalFacts.isEmpty();
    }

    public void clearListExternalFacts() {
        if (listExternalFacts == null) {
            return;
        }
        listExternalFacts.clear();
    }

    public boolean containsListExternalFact(String key) {
        if (listExternalFacts == null) {
            return false;
        }
        return listExternalFacts.containsKey(key);
    }

    /**
     * With no map, the shared EmptyIterator instance is returned instead of null; otherwise the
     * iterators are over the map's own views.
     */
    public Iterator getListExternalFactsValuesIt() {
        if (listExternalFacts == null) {
            return EmptyIterator.getInstance();
        }
        return listExternalFacts.values().iterator();
    }

    public Iterator getListExternalFactsKeysIt() {
        if (listExternalFacts == null) {
            return EmptyIterator.getInstance();
        }
        return listExternalFacts.keySet().iterator();
    }

    public Iterator getListExternalFactsEntriesIt() {
        if (listExternalFacts == null) {
            return EmptyIterator.getInstance();
        }
        return listExternalFacts.entrySet().iterator();
    }

    public String getListExternalFact(String key) {
        if (listExternalFacts == null) {
            return null;
        }
        return (String) listExternalFacts.get(key);
    }

    /**
     * The only place the map is created; it returns the previous value for the key, which is null
     * both for a new key and for a key stored with a null value.
     */
    public String putListExternalFact(String key, String listExternalFact) {
        if (listExternalFacts == null) {
            listExternalFacts = new HashMap();
        }
        return (String) listExternalFacts.put(key, listExternalFact);
    }

    public String removeListExternalFact(String key) {
        if (listExternalFacts == null) {
            return null;
        }
        return (String) listExternalFacts.remove(key);
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit stops the walk here, so visitChildren is not called.
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        ExternalFacts copy = (ExternalFacts) super.clone();
        if (listExternalFacts != null) {
            try {
                // Calls the map's public clone by reflection so the copy gets its own map instance
                // of the same class. Any failure is rethrown as CloneNotSupportedException keeping
                // only the message.
                copy.listExternalFacts = (Map) listExternalFacts.getClass().getMethod("clone").invoke(listExternalFacts);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Only the map is compared. Null and empty are equal: a null map against an empty one gives
     * true, against {a=b} false.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof ExternalFacts)) {
            return false;
        }
        boolean eq = true;
        ExternalFacts other = (ExternalFacts) object;
        if (this.listExternalFacts == null) {
            eq = eq && ((other.listExternalFacts == null) || (other.listExternalFacts.isEmpty()));
        } else if (other.listExternalFacts == null) {
            eq = eq && ((this.listExternalFacts == null) || (this.listExternalFacts.isEmpty()));
        } else {
            eq = eq && (this.listExternalFacts.equals(other.listExternalFacts));
        }
        return eq;
    }

    public int hashCode() {
        // Null and empty maps both add 0, so both hash to 314159, in line with equals.
        int hc = 314159;
        hc = hc + ((this.listExternalFacts != null && !this.listExternalFacts.isEmpty())
                ? this.listExternalFacts.hashCode() : 0);
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        // Bit 0x01 of the flag byte set means the map was null when written.
        in.readFully(nullOrNotNull);

        //listExternalFacts information
        if ((nullOrNotNull[0] & 0x01) == 0x00) {
            // An existing map is reused, so entries already in it stay next to those read.
            if (listExternalFacts == null) {
                listExternalFacts = new HashMap();
            }
            int listExternalFactsLength = in.readInt();
            for (int i = 0; i < listExternalFactsLength; i++) {
                String keyListExternalFact;
                String listExternalFact;
                // Each key and value is preceded by a boolean telling whether it is non-null; this
                // order must mirror writeExternal.
                boolean bKey = in.readBoolean();
                if (bKey) {
                    keyListExternalFact = (String) in.readObject();
                } else {
                    keyListExternalFact = null;
                }
                boolean bVal = in.readBoolean();
                if (bVal) {
                    listExternalFact = (String) in.readObject();
                } else {
                    listExternalFact = null;
                }
                listExternalFacts.put(keyListExternalFact, listExternalFact);
            }
        } else {
            listExternalFacts = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        //listExternalFacts information
        if (listExternalFacts == null) {
            // For example, a null map writes only the byte 0x01, while {k=v} writes 0x00, the int
            // 1, then true, k, true, v.
            nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x01);
        }
        out.write(nullOrNotNull);
        if (listExternalFacts != null) {
            out.writeInt(listExternalFacts.size());
            for (Iterator keys = listExternalFacts.entrySet().iterator(); keys.hasNext();) {
                java.util.Map.Entry entry = (java.util.Map.Entry) keys.next();
                String keyListExternalFact = (String) entry.getKey();
                String listExternalFact = (String) entry.getValue();
                boolean bKey = keyListExternalFact != null;
                out.writeBoolean(bKey);
                if (bKey) {
                    out.writeObject(keyListExternalFact);
                }
                boolean bVal = listExternalFact != null;
                out.writeBoolean(bVal);
                if (bVal) {
                    out.writeObject(listExternalFact);
                }
            }
        }
    }
}
