/*
 * Holds a list of SystemLocationDecoding entries together with an optional original Location, and
 * offers list operations that treat a missing list as an empty one. The list stays null until the
 * first add, and every reader handles the null case the way an empty list would behave. accept
 * hands this entity to a Visitor and then walks its decodings and location. equals and hashCode
 * treat a null list and an empty list as the same value. readExternal and writeExternal share a
 * one-byte null mask and a fixed field order, so the two methods must always change together.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.location.Location;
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

public class LocationDecoding extends EntityImpl implements Entity {
    /**
     * May be null. May be empty.
     */
    private List decodings;
    /**
     * May be null.
     */
    private Location originalLocation;

    public int getDecodingsSize() {
        if ( decodings == null ) {
            return 0;
        }
        return decodings.size();
    }

    public boolean isDecodingsEmpty() {
        if ( decodings == null ) {
            return true;
        }
        return decodings.isEmpty();
    }

    public void clearDecodings() {
        if ( decodings == null ) {
            return;
        }
        decodings.clear();
    }

    public boolean containsDecoding(SystemLocationDecoding decoding) {
        if ( decodings == null ) {
            return false;
        }
        return decodings.contains(decoding);
    }

    /**
     * When no list exists yet, returns the iterator from EmptyIterator.getInstance, so callers can
     * loop without checking for null.
     */
    public Iterator getDecodingsIterator() {
        if ( decodings == null ) {
            return EmptyIterator.getInstance();
        }
        return decodings.iterator();
    }

    /**
     * Creates the list on first use; addDecodingAt and readExternal are the only other places that
     * turn a null list into a real one.
     */
    public boolean addDecoding(SystemLocationDecoding decoding) {
        if ( decodings == null ) {
            decodings = new ArrayList();
        }
        return decodings.add(decoding);
    }

    public boolean removeDecoding(SystemLocationDecoding decoding) {
        if ( decodings == null ) {
            return false;
        }
        return decodings.remove(decoding);
    }

    /**
     * A null list behaves like an empty one here: any index throws, just as ArrayList.get would on
     * an empty list.
     */
    public SystemLocationDecoding getDecodingAt(int index) {
        if ( decodings == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (SystemLocationDecoding )decodings.get(index);
    }

    /**
     * Only index 0 is accepted while the list is null, matching an empty ArrayList where add(0, x)
     * succeeds and add(1, x) throws; the list is created only after that check passes.
     */
    public void addDecodingAt(int index, SystemLocationDecoding decoding) {
        if ( decodings == null ) {
            if( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            decodings = new ArrayList();
        }
        decodings.add(index, decoding);
    }

    public SystemLocationDecoding removeDecodingAt(int index) {
        if ( decodings == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (SystemLocationDecoding )decodings.remove(index);
    }

    public void sortDecodings(Comparator cmp) {
        if ( decodings == null ) {
            return;
        }
        Collections.sort(decodings, cmp);
    }

    public Location getOriginalLocation() {
        return originalLocation;
    }

    public void setOriginalLocation(Location originalLocation) {
        this.originalLocation = originalLocation;
    }

    /**
     * If visit returns false, this node has still been seen but none of its children are visited.
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null ) {
            return;
        }
        if( !visitor.visit(this )) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visits the inherited children first, then each decoding in list order, then the original
     * location, skipping null entries. Every entry must be a SystemLocationDecoding or the cast
     * throws ClassCastException.
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if( decodings != null ) {
            {
                Iterator itDecodings = decodings.iterator();
                while (itDecodings.hasNext()) {
                    Visitable visitable = (SystemLocationDecoding) itDecodings.next();
                    if (visitable != null) {
                        visitable.accept(visitor);
                    }
                }
            }
        }
        if( originalLocation != null ) {
            originalLocation.accept(visitor);
        }
    }

    /**
     * The copy gets its own list through the list's public clone method, called by reflection,
     * while the entries and the location stay shared by reference. A list class with no public
     * clone method makes this throw CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        LocationDecoding copy = (LocationDecoding )super.clone();
        if( decodings != null ) {
            try {
                copy.decodings = (List)decodings.getClass().getMethod("clone", null).invoke(decodings, null);
            }catch( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.originalLocation = originalLocation;
        return copy;
    }

    /**
     * A null list counts as equal to an empty one in both directions. For example, this with
     * decodings null equals another instance holding an empty list.
     */
    @Override
    public boolean equals(Object object) {
        if( object != null && object instanceof LocationDecoding ) {
            boolean eq=true;
            LocationDecoding other = (LocationDecoding )object;
            if( decodings == null ) {
                eq = eq && (other.decodings == null || other.decodings.isEmpty());
            }else {
                if( other.decodings == null ) {
                    eq = eq && (decodings == null || decodings.isEmpty());
                }else {
                    eq = eq && decodings.equals(other.decodings);
                }
            }
            eq = eq && ( originalLocation == null ? other.originalLocation == null : originalLocation.equals(other.originalLocation) );
            return eq;
        }
        return false;
    }

    /**
     * Starts from a fixed seed and adds each field's hash, with sums wrapping on int overflow. An
     * empty list adds 0 just like a null one, which keeps the hash consistent with equals.
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        hc += decodings != null && !decodings.isEmpty() ? decodings.hashCode() : 0;
        hc += originalLocation == null ?     0     : originalLocation.hashCode();
        return hc;
    }

    /**
     * Reads back the layout writeExternal produces: one mask byte where a set bit marks a null
     * field (bit 0 for decodings, bit 1 for originalLocation), then the list, then the location.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        
        //reads the null/not-null information of the fields
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        // If a list already exists it is reused, and the read entries are appended to it.
        if( (nullOrNotNull[0]&1) == 0 ) {
            if( decodings == null ) {
                decodings = new ArrayList();
            }
            // A presence boolean comes before each entry, so null entries come back as nulls in
            // the same positions.
            int decodingsLength = in.readInt();
            for( int i=0; i<decodingsLength; i++ ) {
                b = in.readBoolean();
                if( b ) {
                    SystemLocationDecoding decoding = (SystemLocationDecoding)in.readObject();
                    decodings.add(decoding);
                }else {
                    decodings.add(null);
                }
            }
        }else {
            decodings = null;
        }
        if( (nullOrNotNull[0]&(1<<1)) == 0 ) {
            originalLocation = (Location)in.readObject();
        }else {
            originalLocation = null;
        }
    }
    
    
    /**
     * Example: with decodings null and originalLocation set, this writes mask 0x01 followed only
     * by the location. A list [a, null] writes the int 2, then true and a, then false.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        if( decodings == null ) {
            nullOrNotNull[0] |= 1;
        }
        if( originalLocation == null ) {
            nullOrNotNull[0] |= (1<<1);
        }
        out.write( nullOrNotNull );
    	
        if( decodings != null ) {
            out.writeInt(decodings.size());
            Iterator it= decodings.iterator();
            while(it.hasNext() ) {
                SystemLocationDecoding decoding = (SystemLocationDecoding)it.next();
                b = decoding != null;
                out.writeBoolean(b);
                if( b ) {
                    out.writeObject(decoding);
                }
            }
        }
        if( originalLocation != null ) {
            out.writeObject(originalLocation);
        }
    }
}
