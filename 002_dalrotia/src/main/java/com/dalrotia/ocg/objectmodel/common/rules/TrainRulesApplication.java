/*
 * Extends the rules result with a lazily created map from String keys to Integer display ranks,
 * and leaves the inherited compliant-id set and in-policy flag to RulesApplication. Like the
 * parent, it keeps the map null until the first put, and every accessor treats null as empty, so
 * equals and hashCode regard a null map and an empty one as the same. clone, equals, hashCode,
 * readExternal and writeExternal each call the parent version first and then handle the map. The
 * serialized form is therefore the parent's data followed by this class's own flag byte and
 * entries.
 */
package com.dalrotia.ocg.objectmodel.common.rules;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.Visitor;

public class TrainRulesApplication extends RulesApplication implements RulesInfo, Entity {

    /**
     * Null until putDisplayRank first creates a HashMap. Null keys and null values are allowed and
     * survive serialization.
     */
    private java.util.Map displayRank;

    //1: Map containing elements of type Integer

    public int getDisplayRankSize() {
        if ( displayRank == null ) return 0;
        return displayRank.size();
    }

    public boolean isDisplayRankEmpty() {
        if ( displayRank == null ) return true;
        return displayRank.isEmpty();
    }

    public void clearDisplayRank() {
        if ( displayRank == null ) return;
        displayRank.clear();
    }

    public boolean containsDisplayRank(String key) {
        if ( displayRank == null ) return false;
        return displayRank.containsKey(key);
    }

    public java.util.Iterator getDisplayRankValuesIt() {
        // While the map is absent, each of the three iterator methods returns the shared empty
        // iterator, so callers need no null check.
        if ( displayRank == null ) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        return displayRank.values().iterator();
    }

    public java.util.Iterator getDisplayRankKeysIt() {
        if ( displayRank == null ) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        return displayRank.keySet().iterator();
    }

    public java.util.Iterator getDisplayRankEntriesIt() {
        if ( displayRank == null ) return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        return displayRank.entrySet().iterator();
    }

    public Integer getDisplayRank(String displayRankKey) {
        if ( displayRank == null ) return null;
        // Returns null both for a missing key and for a key mapped to null; containsDisplayRank
        // tells the two apart.
        return (Integer)displayRank.get(displayRankKey);
    }

    public Integer putDisplayRank(String displayRankKey, Integer displayRankValue) {
        if ( displayRank == null ) {
            displayRank = new java.util.HashMap();
        }
        // Returns the value previously stored under the key, or null if there was none.
        return (Integer)displayRank.put(displayRankKey,displayRankValue);
    }

    public Integer removeDisplayRank(String displayRankKey) {
        if ( displayRank == null ) return null;
        return (Integer)displayRank.remove(displayRankKey);
    }

    public void accept( Visitor visitor ) {
        if ( visitor == null ) return;
        // A false result from visit ends the walk before the children are visited.
        if ( ! visitor.visit(this) ) return;
        visitChildren(visitor);
    }

    public void visitChildren( Visitor visitor ) {
        super.visitChildren(visitor);
    }

    public Object clone() throws CloneNotSupportedException {
        TrainRulesApplication copy = (TrainRulesApplication)super.clone();
        if ( displayRank != null ) {
            try {
                // The parent has already copied its set. Here the map is duplicated through its
                // public clone so the copy's ranks can change independently, and reflection
                // failures are rethrown as CloneNotSupportedException.
                copy.displayRank = (java.util.Map)displayRank.getClass().getMethod("clone").invoke(displayRank);
            } catch ( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if (object == null || ! (object instanceof TrainRulesApplication) ) return false;
        // Starting from the parent comparison means the set and the in-policy flag must match as
        // well. A null map counts as equal to an empty one.
        boolean eq = super.equals(object);
        TrainRulesApplication other = (TrainRulesApplication)object;
        if ( displayRank == null ) {
            eq = eq && ( other.displayRank == null || other.displayRank.isEmpty() );
        } else if ( other.displayRank == null ) {
            eq = eq && ( displayRank == null || displayRank.isEmpty() );
        } else {
            eq = eq && displayRank.equals(other.displayRank);
        }
        return eq;
    }

    public int hashCode() {
        int hc = super.hashCode();
        // A null or empty map adds 0, which keeps hashCode consistent with equals.
        hc += (displayRank == null || displayRank.isEmpty() ? 0 : displayRank.hashCode());
        return hc;
    }

    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // The parent's fields come first on the stream, in the same order writeExternal writes
        // them.
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Bit 0x01 of this class's own flag byte is set when the map was null at write time.
        if ( ( nullOrNotNull[0] & 0x01 ) == 0 ) {
            boolean bKey, bVal;
            String keyDisplayRank;
            // This local shadows the field, which is why field accesses below use the this.
            // prefix.
            Integer displayRank;
            // An existing map is kept, and the entries that are read are merged into it.
            if ( this.displayRank == null ) {
                this.displayRank = new java.util.HashMap();
            }
            int displayRankLength = in.readInt();
            for ( int i = 0; i < displayRankLength; i++ ) {
                // Each entry is a key flag with an optional String, then a value flag with an
                // optional Integer.
                bKey = in.readBoolean();
                if ( bKey ) {
                    keyDisplayRank = (String)in.readObject();
                } else {
                    keyDisplayRank = null;
                }
                bVal = in.readBoolean();
                if ( bVal ) {
                    displayRank = (Integer)in.readObject();
                } else {
                    displayRank = null;
                }
                this.displayRank.put(keyDisplayRank,displayRank);
            }
        } else {
            this.displayRank = null;
        }
    }

    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // Writing the parent first fixes the stream layout that readExternal expects.
        super.writeExternal(out);
        byte[] nullOrNotNull = new byte[1];
        if ( displayRank == null ) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if ( this.displayRank != null ) {
            boolean bKey, bVal;
            String keyDisplayRank;
            Integer displayRank;
            // Example: the map {"a"=1, null=null} writes count 2, then true,"a",true,1 for one
            // entry and false,false for the other, in the map's iteration order.
            out.writeInt(this.displayRank.size());
            for ( java.util.Iterator it = this.displayRank.entrySet().iterator(); it.hasNext(); ) {
                java.util.Map.Entry entry = (java.util.Map.Entry)it.next();
                keyDisplayRank = (String)entry.getKey();
                displayRank = (Integer)entry.getValue();
                bKey = keyDisplayRank != null;
                out.writeBoolean(bKey);
                if ( bKey ) out.writeObject(keyDisplayRank);
                bVal = displayRank != null;
                out.writeBoolean(bVal);
                if ( bVal ) out.writeObject(displayRank);
            }
        }
    }

}
