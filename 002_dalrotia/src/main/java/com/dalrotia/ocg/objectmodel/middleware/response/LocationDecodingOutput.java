/*
 * Wraps a lazily created list of LocationDecoding entries as a response entity, offering list
 * operations that treat a missing list as empty. A Visitor reaches each non-null entry after the
 * inherited children. equals and hashCode make no difference between a null list and an empty one.
 * Externalization writes a one-byte null mask, then a counted list in which each entry carries its
 * own presence flag.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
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

public class LocationDecodingOutput extends EntityImpl implements ErrorBindable,Output,Entity {
    /**
     * May be null. May be empty.
     */
    
    private List decoding;

    public int getDecodingSize() {
        if ( decoding == null ) {
            return 0;
        }
        return decoding.size();
    }

    public boolean isDecodingEmpty() {
        if ( decoding == null ) {
            return true;
        }
        return decoding.isEmpty();
    }

    public void clearDecoding() {
        if ( decoding == null ) {
            return;
        }
        decoding.clear();
    }

    /**
     * The parameter shadows the field, so these methods reach the list through this.decoding.
     */
    public boolean containsDecoding(LocationDecoding decoding) {
        if ( this.decoding == null ) {
            return false;
        }
        return this.decoding.contains(decoding);
    }

    /**
     * A null list yields the iterator from EmptyIterator.getInstance, so loops need no null check.
     */
    public Iterator getDecodingIterator() {
        if ( decoding == null ) {
            return EmptyIterator.getInstance();
        }
        return decoding.iterator();
    }

    /**
     * The list is created on the first add; until then every reader treats it as empty.
     */
    public boolean addDecoding(LocationDecoding decoding) {
        if ( this.decoding == null ) {
            this.decoding = new ArrayList();
        }
        return this.decoding.add(decoding);
    }

    public boolean removeDecoding(LocationDecoding decoding) {
        if ( this.decoding == null ) {
            return false;
        }
        return this.decoding.remove(decoding);
    }

    /**
     * A null list throws for any index, the same outcome as get on an empty ArrayList.
     */
    public LocationDecoding getDecodingAt(int index) {
        if ( decoding == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (LocationDecoding )decoding.get(index);
    }

    /**
     * Before the list exists, only index 0 is accepted, mirroring add on an empty ArrayList.
     */
    public void addDecodingAt(int index, LocationDecoding decoding) {
        if ( this.decoding == null ) {
            if( index != 0 ) {
                throw new IndexOutOfBoundsException();
            }
            this.decoding = new ArrayList();
        }
        this.decoding.add(index, decoding);
    }

    public LocationDecoding removeDecodingAt(int index) {
        if ( decoding == null ) {
            throw new IndexOutOfBoundsException();
        }
        return (LocationDecoding )decoding.remove(index);
    }

    public void sortDecoding(Comparator cmp) {
        if ( decoding == null ) {
            return;
        }
        Collections.sort(decoding, cmp);
    }

    /**
     * A null visitor does nothing, and a false result from visit stops the walk below this node.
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
     * Visits the inherited children, then every non-null entry in list order; an entry of any
     * other type than LocationDecoding fails the cast.
     */
    @Override
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if( decoding != null ) {
            {
                Iterator itDecoding = decoding.iterator();
                while (itDecoding.hasNext()) {
                    Visitable visitable = (LocationDecoding) itDecoding.next();
                    if (visitable != null) {
                        visitable.accept(visitor);
                    }
                }
            }
        }
    }

    /**
     * The list is copied through its public clone method by reflection, so the copy can add or
     * remove entries independently while the entries themselves stay shared. A list class with no
     * public clone method ends in CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        LocationDecodingOutput copy = (LocationDecodingOutput )super.clone();
        if( decoding != null ) {
            try {
                copy.decoding = (List)decoding.getClass().getMethod("clone", null).invoke(decoding, null);
            }catch( Exception ex ) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * A null list and an empty list compare equal in both directions; otherwise the lists must be
     * equal element by element.
     */
    @Override
    public boolean equals(Object object) {
        if( object != null && object instanceof LocationDecodingOutput ) {
            boolean eq=true;
            LocationDecodingOutput other = (LocationDecodingOutput )object;
            if( decoding == null ) {
                eq = eq && (other.decoding == null || other.decoding.isEmpty());
            }else {
               if( other.decoding == null ) {
                eq = eq && (decoding == null || decoding.isEmpty());
               }else {
                eq = eq && decoding.equals(other.decoding);
               }
            }
            return eq;
        }
        return false;
    }

    /**
     * Example: both a null list and an empty list give 314159, which matches equals treating them
     * alike.
     */
    @Override
    public int hashCode() {
        int hc = 314159;
        hc += decoding != null && !decoding.isEmpty() ? decoding.hashCode() : 0;
        return hc;
    }

    /**
     * Expects the mask byte first, with bit 0 set when the list was null. The count and the
     * flagged entries follow only when that bit is clear.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        
        //reads the null/not-null information of the fields
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        
        if( (nullOrNotNull[0]&1) == 0 ) {
            if( decoding == null ) {
                decoding = new ArrayList();
            }
            // Entries are appended to any list already present, each after its own presence
            // boolean, so nulls return in their original positions.
            int decodingLength = in.readInt();
            for( int i=0; i<decodingLength; i++ ) {
                b = in.readBoolean();
                if( b ) {
                    // The local variable shadows the field, hence this.decoding for the list.
                    LocationDecoding decoding = (LocationDecoding)in.readObject();
                    this.decoding.add(decoding);
                }else {
                    this.decoding.add(null);
                }
            }
        }else {
            decoding = null;
        }
    }
    
    
    /**
     * Example: a null list writes the single byte 0x01 and nothing more. A list [x] writes 0x00,
     * the int 1, true, then x.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        if( decoding == null ) {
            nullOrNotNull[0] |= 1;
        }
        out.write( nullOrNotNull );
    	
        if( decoding != null ) {
            out.writeInt(decoding.size());
            Iterator it= decoding.iterator();
            while(it.hasNext() ) {
                LocationDecoding decoding = (LocationDecoding)it.next();
                b = decoding != null;
                out.writeBoolean(b);
                if( b ) {
                    out.writeObject(decoding);
                }
            }
        }
    }
}
