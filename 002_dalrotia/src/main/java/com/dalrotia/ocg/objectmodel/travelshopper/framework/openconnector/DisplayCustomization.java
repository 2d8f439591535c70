package com.dalrotia.ocg.objectmodel.travelshopper.framework.openconnector;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Adds a map of string parameters to the connector fields of OpenConnectorRequest. The map stays
 * null until the first put or until a non-null map is read, and every reader treats null like an
 * empty map.
 */
public class DisplayCustomization extends OpenConnectorRequest implements Entity {

    private Map internalParameters;

    /**
     * One-to-many attribute get size method.
     * 
     * @return The number of elements in the InternalParameters attribute. 0 if the list is null.
     */
    public int getInternalParametersSize() {
        if (internalParameters == null) {
            return 0;
        }
        return internalParameters.size();
    }

    /**
     * One-to-many attribute is empty method.
     */
    public boolean isInternalParametersEmpty() {
        if (internalParameters == null) {
            return true;
        }
        return internalParameters.isEmpty();
    }

    /**
     * One-to-many attribute clear method.
     */
    public void clearInternalParameters() {
        if (internalParameters == null) {
            return;
        }
        internalParameters.clear();
    }

    /**
     * One-to-many attribute set key exists method.
     * 
     * @param key Key to be checked in the map.
     * @return true if the map contains this specific key.
     */
    public boolean containsInternalParameter(String key) {
        if (internalParameters == null) {
            return false;
        }
        return internalParameters.containsKey(key);
    }

    /**
     * One-to-many attribute iterating over set values method.
     * 
     * @return an Iterator for the values of the InternalParameters attribute.
     */
    public Iterator getInternalParametersValuesIt() {
        if (internalParameters == null) {
            return EmptyIterator.getInstance();
        }
        // The returned iterators are live views of the map, so changing the map through put or
        // remove while iterating makes HashMap's iterator fail on a later step.
        return internalParameters.values().iterator();
    }

    /**
     * One-to-many attribute iterating over set keys method.
     * 
     * @return an Iterator for the keys of the InternalParameters attribute.
     */
    public Iterator getInternalParametersKeysIt() {
        if (internalParameters == null) {
            return EmptyIterator.getInstance();
        }
        return internalParameters.keySet().iterator();
    }

    /**
     * One-to-many attribute iterating over set entries method.
     * 
     * @return an Iterator for the entries of the internalParameters attribute.
     */
    public Iterator getInternalParametersEntriesIt() {
        if (internalParameters == null) {
            return EmptyIterator.getInstance();
        }
        return internalParameters.entrySet().iterator();
    }

    /**
     * One-to-many attribute get key method.
     * 
     * @param key Key of the searched key/value pair.
     * @return the value associated with key, or null if no such association exists.
     */
    public String getInternalParameter(String key) {
        if (internalParameters == null) {
            return null;
        }
        // A null result means either the key is absent or the key maps to null;
        // containsInternalParameter tells the two apart.
        return (String) internalParameters.get(key);
    }

    /**
     * One-to-many attribute set add method.
     * 
     * @param key key with which the specified internalParameter is to be associated
     * @param internalParameter value to be associated with the specified key
     * @return previous value associated with specified key, or null if there was no mapping for
     *         key. A null return can also indicate that the list previously associated null with
     *         the specified key if the implementation supports null values.
     */
    public String putInternalParameter(String key, String internalParameter) {
        if (internalParameters == null) {
            // The map is created lazily as a HashMap, so both keys and values may be null.
            internalParameters = new HashMap();
        }
        return (String) internalParameters.put(key, internalParameter);
    }

    /**
     * One-to-many attribute remove method.
     * 
     * @param key key with which the specified value is to be associated
     * @return previous value associated with specified key, or null if there was no mapping for
     *         key. A null return can also indicate that the list previously associated null with
     *         the specified key if the implementation supports null values.
     */
    public String removeInternalParameter(String key) {
        if (internalParameters == null) {
            return null;
        }
        return (String) (internalParameters.remove(key));
    }

    /**
     * Accepts the specified visitor and calls the accept method on its children. The visitor is
     * first called as visit(this)
     * @param visitor Visitor
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }

        // A visitor that returns false from visit stops the walk before any child is visited.
        if (!visitor.visit(this)) {
            return;
        }

        visitChildren(visitor);
    }

    /**
     * Calls the accept method on its children.
     * 
     * @param visitor Visitor
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // The map holds only strings, so only the children of the superclass are visited.
        super.visitChildren(visitor);
    }

    /**
     * Overrides clone method in {@link Object}.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        final DisplayCustomization copy = (DisplayCustomization) super.clone();

        if (internalParameters != null) {
            try {
                // The copy gets its own HashMap holding the same entries, so a put or remove on
                // one object leaves the other unchanged. The String keys and values are shared.
                // Any reflection failure is reported as CloneNotSupportedException carrying only
                // the message.
                copy.internalParameters =
                        (Map) internalParameters.getClass().getMethod("clone", null).invoke(
                                internalParameters, null);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    /**
     * Overrides equals method in {@link Object}.
     */
    @Override
    public boolean equals(Object object) {

        if (object == null || (object instanceof DisplayCustomization == false)) {
            return false;
        }

        boolean eq = super.equals(object);

        final DisplayCustomization other = (DisplayCustomization) object;

        // A null map and an empty map compare equal in both directions, and hashCode adds 0 for
        // both, so equal objects keep equal hash codes.
        if (internalParameters == null) {
            eq = eq && (other.internalParameters == null || other.internalParameters.isEmpty());
        } else if (other.internalParameters == null) {
            eq = eq && (internalParameters == null || internalParameters.isEmpty());
        } else {
            eq = eq && internalParameters.equals(other.internalParameters);
        }

        return eq;
    }

    /**
     * Overrides hashCode method in {@link Object}.
     */
    @Override
    public int hashCode() {

        int hc = super.hashCode();

        hc += internalParameters != null && !internalParameters.isEmpty() ? internalParameters
                .hashCode() : 0;

        return hc;
    }

    /**
     * Overrides readExternal method.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Fields must be read in the exact order writeExternal writes them: superclass fields,
        // then one flag byte, then the map.
        super.readExternal(in);

        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Bit 0 clear means a map follows. Each class in the chain reads its own flag byte, so bit
        // numbers here do not clash with those of OpenConnectorRequest.
        if ((nullOrNotNull[0] & 1 << 0) == 0) {

            // Entries are added to the map this object already holds, and keys not in the stream
            // keep their old values.
            if (internalParameters == null) {
                internalParameters = new HashMap();
            }

            final int internalParametersLength = in.readInt();
            for (int i = 0; i < internalParametersLength; i++) {
                String keyInternalParameter;

                final boolean bKey = in.readBoolean();
                if (bKey) {
                    keyInternalParameter = (String) in.readObject();
                } else {
                    keyInternalParameter = null;
                }

                String internalParameter;

                final boolean bVal = in.readBoolean();
                if (bVal) {
                    internalParameter = (String) in.readObject();
                } else {
                    internalParameter = null;
                }

                internalParameters.put(keyInternalParameter, internalParameter);
            }
        } else {
            internalParameters = null;
        }

    }

    /**
     * Overrides writeExternal method.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Example: the map {"a"="x", null="y"} writes flag byte 0 and int 2, then for each entry
        // in HashMap iteration order a boolean and key, then a boolean and value, e.g. true "a"
        // true "x" and false true "y". A null map writes only flag byte 1.
        super.writeExternal(out);

        final byte[] nullOrNotNull = new byte[1];
        if (internalParameters == null) {
            nullOrNotNull[0] |= 1 << 0;
        }

        out.write(nullOrNotNull);

        if (internalParameters != null) {
            out.writeInt(internalParameters.size());
            for (final Iterator it = internalParameters.entrySet().iterator(); it.hasNext();) {
                final Map.Entry entry = (Map.Entry) it.next();

                final String keyInternalParameter = (String) entry.getKey();
                final String internalParameter = (String) entry.getValue();

                boolean bKey = keyInternalParameter != null;
                out.writeBoolean(bKey);
                if (bKey) {
                    out.writeObject(keyInternalParameter);
                }

                boolean bVal = internalParameter != null;
                out.writeBoolean(bVal);
                if (bVal) {
                    out.writeObject(internalParameter);
                }
            }
        }
    }
}
