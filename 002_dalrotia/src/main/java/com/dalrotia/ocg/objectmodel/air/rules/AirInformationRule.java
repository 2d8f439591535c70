/*
 * Holds an information rule: a message string plus a list of RuleOriginDestination entries, on top
 * of the inherited AirPolicyRule state. The list stays null until something is first added. The
 * accessors treat a null list as empty, and so do equals and hashCode, so callers never need to
 * tell the two states apart. A visitor walks the inherited children first, then each non-null
 * pair. The externalized form writes this class's data after the superclass data, so readExternal
 * must consume the fields in the same order writeExternal produced them.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AirInformationRule extends AirPolicyRule {
    /**
     * Free-text message of the rule. It may be null, which the serialized form records by setting
     * bit 1 of the flag byte.
     */
    private String  message;
    /**
     * Raw list of RuleOriginDestination entries that may contain null elements. It is null until
     * the first add, or until readExternal finds bit 2 of the flag byte clear.
     */
    private List originDestinationPairs;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getOriginDestinationPairsSize() {
        if ( originDestinationPairs == null ) return 0;
        return originDestinationPairs.size();
    }

    public boolean isOriginDestinationPairsEmpty() {
        if ( originDestinationPairs == null ) return true;
        return originDestinationPairs.isEmpty();
    }

    public void clearOriginDestinationPairs() {
        if ( originDestinationPairs == null ) return;
        originDestinationPairs.clear();
    }

    public boolean containsOriginDestinationPair( RuleOriginDestination originDestinationPair ) {
        if ( originDestinationPairs == null ) return false;
        return originDestinationPairs.contains( originDestinationPair );
    }

    /**
     * Returns the shared empty iterator instead of allocating a list, so iterating a rule that
     * never had pairs creates nothing.
     */
    public Iterator getOriginDestinationPairsIterator() {
        if ( originDestinationPairs == null ) {
            return EmptyIterator.getInstance();
        }
        return originDestinationPairs.iterator();
    }

    /**
     * Creates the backing ArrayList on first use. Duplicates and null elements are accepted, since
     * ArrayList.add always appends and returns true.
     */
    public boolean addOriginDestinationPair( RuleOriginDestination originDestinationPair ) {
        if ( originDestinationPairs == null ) {
            originDestinationPairs = new ArrayList();
        }
        return originDestinationPairs.add( originDestinationPair );

    }

    public boolean removeOriginDestinationPair( RuleOriginDestination originDestinationPair ) {
        if ( originDestinationPairs == null ) return false;
        return originDestinationPairs.remove( originDestinationPair );
    }

    /**
     * A missing list throws IndexOutOfBoundsException for any index, which is the same result an
     * empty list would give.
     */
    public RuleOriginDestination getOriginDestinationPairAt( int index ) {
        if ( originDestinationPairs == null ) throw new IndexOutOfBoundsException();
        return (RuleOriginDestination) originDestinationPairs.get( index );
    }

    /**
     * With no list yet, only index 0 is valid, as with an empty list. Inserting at 0 creates the
     * list; any other index throws before anything is allocated.
     */
    public void addOriginDestinationPairAt( int index, RuleOriginDestination originDestinationPair ) {
        if ( originDestinationPairs == null ) {
            if ( index != 0 ) throw new IndexOutOfBoundsException();
            originDestinationPairs = new ArrayList();
        }
        originDestinationPairs.add( index, originDestinationPair );
    }

    public RuleOriginDestination removeOriginDestinationPairAt( int index ) {
        if ( originDestinationPairs == null ) throw new IndexOutOfBoundsException();
        return (RuleOriginDestination) originDestinationPairs.remove( index );
    }

    public void sortOriginDestinationPairs( java.util.Comparator cmp ) {
        if ( originDestinationPairs == null ) return;
        Collections.sort( originDestinationPairs, cmp );
    }

    public void accept( final Visitor visitor ) {
        if ( visitor == null ) return;
        if ( visitor.visit(this) == false ) return;
        visitChildren( visitor );
    }

    /**
     * Visits the inherited children first, then each pair in list order. Null elements are
     * skipped, so a null slot does not end the walk.
     */
    public void visitChildren( final Visitor visitor ) {
        super.visitChildren( visitor );
        if ( originDestinationPairs != null ) {
            for ( Iterator itOriginDestinationPairs = originDestinationPairs.iterator(); itOriginDestinationPairs.hasNext(); ) {
                RuleOriginDestination visitable = (RuleOriginDestination) itOriginDestinationPairs.next();
                if ( visitable != null ) visitable.accept( visitor );
            }
        }
    }

    /**
     * The copy gets its own ArrayList through the list's public clone, so adding or removing pairs
     * on one rule leaves the other untouched. Both lists still hold the same RuleOriginDestination
     * objects. Any reflection failure is rethrown as CloneNotSupportedException carrying the
     * cause's message.
     */
    public Object clone() throws CloneNotSupportedException {
        AirInformationRule copy = (AirInformationRule) super.clone();
        if ( originDestinationPairs != null ) {
            try {
                copy.originDestinationPairs = (List) originDestinationPairs.getClass().getMethod( "clone", null ).invoke( originDestinationPairs, null );
            } catch ( Exception ex ) {
                throw new CloneNotSupportedException( ex.getMessage() );
            }
        }
        return copy;
    }

    /**
     * A null list and an empty list count as equal. For example, a rule that never had pairs
     * equals one whose pairs were all removed, provided the message and the inherited state match.
     */
    public boolean equals( Object object ) {
        if ( object == null || object instanceof AirInformationRule == false ) return false;
        boolean eq = super.equals( object );
        AirInformationRule other = (AirInformationRule) object;
        eq = eq && (message == null ? other.message == null : message.equals( other.message ) );
        if ( originDestinationPairs == null ) {
            eq = eq && (other.originDestinationPairs == null || other.originDestinationPairs.isEmpty() );
        } else {
            if ( other.originDestinationPairs == null ) {
                eq = eq && (originDestinationPairs == null || originDestinationPairs.isEmpty() );
            } else {
                eq = eq && originDestinationPairs.equals( other.originDestinationPairs );
            }
        }
        return eq;
    }

    /**
     * Adds 0 for a null or empty pair list, so the two states that equals treats as the same also
     * hash the same.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (message == null ? 0 : message.hashCode() );
        hc += (originDestinationPairs != null && originDestinationPairs.isEmpty() == false ? originDestinationPairs.hashCode() : 0);
        return hc;
    }

    /**
     * Reads, after the superclass data: a flag byte; the message when bit 1 is clear; and, when
     * bit 2 is clear, an int count followed by one presence boolean per element, each followed by
     * the element object only when the boolean is true.
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
        super.readExternal( in );
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull );
        if ( (nullOrNotNull[0] & 1) == 0 ) {
            message = (String) in.readObject();
        } else {
            message = null;
        }
        if ( (nullOrNotNull[0] & 2) == 0 ) {
            // An existing list is kept and the read elements are appended to it. A newly
            // constructed instance has a null list here, so it gets a fresh ArrayList.
            if ( originDestinationPairs == null ) {
                originDestinationPairs = new ArrayList();
            }
            int originDestinationPairsLength = in.readInt();
            for ( int i = 0; i < originDestinationPairsLength; i++ ) {
                boolean b = in.readBoolean();
                if ( b == true) {
                    RuleOriginDestination originDestinationPair = (RuleOriginDestination) in.readObject();
                    originDestinationPairs.add( originDestinationPair );
                } else {
                    originDestinationPairs.add( null );
                }
            }
        } else {
            originDestinationPairs = null;
        }
    }

    /**
     * Example: message "Hi" with pairs [p, null] writes flag byte 0, the object "Hi", int 2, true,
     * p, false. A null message with no list writes flag byte 3 and nothing more.
     */
    public void writeExternal( ObjectOutput out ) throws IOException {
        super.writeExternal( out );
        byte[] nullOrNotNull = new byte[1];
        if ( message == null ) nullOrNotNull[0] |= 1;
        if ( originDestinationPairs == null ) nullOrNotNull[0] |= 2;
        out.write( nullOrNotNull );
        if ( message != null ) {
            out.writeObject( message );
        }
        if ( originDestinationPairs != null ) {
            out.writeInt( originDestinationPairs.size() );
            for ( Iterator it = originDestinationPairs.iterator(); it.hasNext(); ) {
                RuleOriginDestination originDestinationPair = (RuleOriginDestination) it.next();
                boolean b = originDestinationPair != null;
                out.writeBoolean( b );
                if ( b == true ) {
                    out.writeObject( originDestinationPair );
                }
            }
        }
    }

}
