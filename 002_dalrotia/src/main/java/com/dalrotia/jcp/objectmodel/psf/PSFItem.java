/*
 * Adds to the PSFObject state an optional string-to-string parameter map, an array of ids and a
 * metadata holder that PSFItemPSFMetaHolder.getMetaHolder creates on first request. The map is
 * created only by the first putParameter. Every other map accessor treats a null map as empty and
 * returns 0, true, false, null or an empty iterator. writeExternal and readExternal must stay in
 * step. After the superclass state they use one flag byte in which a set bit marks a null field.
 * Only the non-null fields follow, in the same order. Visiting reports the item and then delegates
 * to the superclass children.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PSFItem extends PSFObject {

    /**
     * Raw map. putParameter only inserts String keys and values, and the casts in the getters and
     * writeExternal rely on that. clearParameters leaves an empty map rather than null, which
     * serialises as a clear flag bit and a count of 0, unlike a map that was never created.
     */
    private java.util.Map parameters;
    private String[] psfBookableIds;
    /**
     * Protected so that PSFItemPSFMetaHolder.getMetaHolder in the same package can fill it lazily.
     * It is written and read with the item, so a holder obtained through getMetaHolder survives
     * serialization.
     */
    protected com.dalrotia.jcp.objectmodel.psf.PSFItemPSFMetaHolder pSFItemPSFMetaHolder;

    public int getParametersSize() {
        if (parameters == null) {
            return 0;
        }
        return parameters.size();
    }

    public boolean isParametersEmpty() {
        if (parameters == null) {
            return true;
        }
        return parameters.isEmpty();
    }

    public void clearParameters() {
        if (parameters == null) {
            return;
        }
        parameters.clear();
    }

    public boolean containsParameter(String key) {
        if (parameters == null) {
            return false;
        }
        return parameters.containsKey(key);
    }

    /**
     * Iterates over the live values view of the map, so removing through the iterator removes
     * entries from this item.
     */
    public Iterator getParametersValuesIt() {
        if (parameters == null) {
            return EmptyIterator.getInstance();
        }
        return parameters.values().iterator();
    }

    public Iterator getParametersKeysIt() {
        if (parameters == null) {
            return EmptyIterator.getInstance();
        }
        return parameters.keySet().iterator();
    }

    public Iterator getParametersEntriesIt() {
        if (parameters == null) {
            return EmptyIterator.getInstance();
        }
        return parameters.entrySet().iterator();
    }

    public String getParameter(String key) {
        if (parameters == null) {
            return null;
        }
        return (String)parameters.get(key);
    }

    /**
     * Creates the HashMap on first use. The return value is the previous value for the key, or
     * null both when the key was absent and when it mapped to null. A null key is accepted.
     */
    public String putParameter(String key, String parameter) {
        if (parameters == null) {
            parameters = new HashMap();
        }
        return (String)parameters.put(key, parameter);
    }

    public String removeParameter(String key) {
        if (parameters == null) {
            return null;
        }
        return (String)parameters.remove(key);
    }

    /**
     * Returns the stored array itself and the setter keeps the caller's array, so element changes
     * on either side show through the item.
     */
    public String[] getPsfBookableIds() {
        return psfBookableIds;
    }

    public void setPsfBookableIds(String[] psfBookableIds) {
        this.psfBookableIds = psfBookableIds;
    }

    /**
     * A visitor that returns false from visit stops descent into the children. A null visitor is
     * ignored.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        } else if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }

    /**
     * super.clone yields a shallow copy, so only the map is replaced, by its own clone. That clone
     * is called reflectively because the raw Map type declares no public clone. The ids array and
     * the meta holder stay shared with the original. Any reflection failure surfaces as
     * CloneNotSupportedException carrying only the cause's message.
     */
    public Object clone()
        throws CloneNotSupportedException {
        PSFItem copy = (PSFItem)super.clone();
        if (parameters != null) {
            try {
                copy.parameters = (java.util.Map)parameters.getClass().getMethod("clone", null).invoke(parameters, null);
            } catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Equality defers entirely to the superclass, so parameters, ids and the meta holder are not
     * compared here.
     */
    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof PSFItem)) {
            return false;
        }
        return super.equals(object);
    }

    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // The flag byte is read immediately after the superclass state. 0x1 means the meta holder
        // is null, 0x2 means parameters is null, and 0x4 means the ids are null. For a set bit
        // nothing follows in the stream.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            pSFItemPSFMetaHolder = (com.dalrotia.jcp.objectmodel.psf.PSFItemPSFMetaHolder)in.readObject();
        } else {
            pSFItemPSFMetaHolder = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            // An existing map is reused, so entries already present on this instance are kept and
            // merged with those read.
            if (parameters == null) {
                parameters = new HashMap();
            }
            // Each entry is a boolean for key presence followed by the key if true, then the same
            // pair for the value. For example, {"a" -> null} reads as count 1, true, "a", false.
            int parametersLength = in.readInt();
            for(int i=0; i<parametersLength; i++) {
                boolean bKey = in.readBoolean();
                String keyParameter;
                if (bKey) {
                    keyParameter = (String)in.readObject();
                } else {
                    keyParameter = null;
                }
                boolean bVal = in.readBoolean();
                String parameter;
                if (bVal) {
                    parameter = (String)in.readObject();
                } else {
                    parameter = null;
                }
                parameters.put(keyParameter, parameter);
            }
        } else {
            parameters = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            psfBookableIds = (String[])in.readObject();
        } else {
            psfBookableIds = null;
        }
    }

    public void writeExternal(ObjectOutput out)
        throws IOException {
        super.writeExternal(out);
        // Example: with the meta holder and ids null and parameters present, the byte is 0x1 | 0x4
        // = 0x5, and only the parameter block follows.
        byte[] nullOrNotNull = new byte[1];
        if (pSFItemPSFMetaHolder == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (parameters == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (psfBookableIds == null) {
            nullOrNotNull[0] |= 0x4;
        }
        out.write(nullOrNotNull);
        if (pSFItemPSFMetaHolder != null) {
            out.writeObject(pSFItemPSFMetaHolder);
        }
        if (parameters != null) {
            // The count is written before the entries, and readExternal loops exactly that many
            // times, so it must equal the number of entries iterated below.
            out.writeInt(parameters.size());
            for (Iterator it2 = parameters.entrySet().iterator(); it2.hasNext(); ) {
                Map.Entry entry = (Map.Entry)it2.next();
                String keyParameter = (String)entry.getKey();
                String parameter = (String)entry.getValue();
                boolean bKey = keyParameter!=null;
                out.writeBoolean(bKey);
                if (bKey) {
                    out.writeObject(keyParameter);
                }
                boolean bVal = parameter!=null;
                out.writeBoolean(bVal);
                if (bVal) {
                    out.writeObject(parameter);
                }
            }
        }
        if (psfBookableIds != null) {
            out.writeObject(psfBookableIds);
        }
    }
}
