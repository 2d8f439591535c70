/*
 * Holds a location rule made of two independent lists, RuleLocation entries and
 * RuleOriginDestination entries, on top of the inherited AirPolicyRule state. Each list stays null
 * until something is first added. The accessors, equals and hashCode all treat a null list as
 * empty. A visitor walks the inherited children, then every non-null location, then every non-null
 * pair. The externalized form follows the superclass data with one flag byte covering both lists
 * (bit 1 for locations, bit 2 for pairs) and then each present list in that same order.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

import com.dalrotia.jcp.objectmodel.ruleservice.RuleLocation;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AirLocationRule extends AirPolicyRule {
    /**
     * RuleLocation entries that may contain null elements. It stays null until the first add, or
     * until readExternal finds bit 1 of the flag byte clear.
     */
    private List locations;
    /**
     * RuleOriginDestination entries, handled exactly like locations but flagged by bit 2.
     */
    private List originDestinationPairs;

    public int getLocationsSize() {
        if ( locations == null ) return 0;
        return locations.size();
    }

    public boolean isLocationsEmpty() {
        if ( locations == null ) return true;
        return locations.isEmpty();
    }

    public void clearLocations() {
        if ( locations == null ) return;
        locations.clear();
    }

    public boolean containsLocation( RuleLocation location ) {
        if ( locations == null ) return false;
        return locations.contains( location );
    }

    /**
     * A missing list yields the shared empty iterator, so nothing is allocated for a rule without
     * locations.
     */
    public Iterator getLocationsIterator() {
        if ( locations == null ) {
            return EmptyIterator.getInstance();
        }
        return locations.iterator();
    }

    /**
     * Creates the backing ArrayList on first use. Duplicates and null elements are accepted and
     * simply appended.
     */
    public boolean addLocation( RuleLocation location ) {
        if ( locations == null ) {
            locations = new ArrayList();
        }
        return locations.add( location );

    }

    public boolean removeLocation( RuleLocation location ) {
        if ( locations == null ) return false;
        return locations.remove( location );
    }

    /**
     * Any index on a missing list throws IndexOutOfBoundsException, which is what an empty list
     * would do.
     */
    public RuleLocation getLocationAt( int index ) {
        if ( locations == null ) throw new IndexOutOfBoundsException();
        return (RuleLocation) locations.get( index );
    }

    /**
     * With no list, only index 0 is accepted, as with an empty list. Any other index throws before
     * the list is created.
     */
    public void addLocationAt( int index, RuleLocation location ) {
        if ( locations == null ) {
            if ( index != 0 ) throw new IndexOutOfBoundsException();
            locations = new ArrayList();
        }
        locations.add( index, location );
    }

    public RuleLocation removeLocationAt( int index ) {
        if ( locations == null ) throw new IndexOutOfBoundsException();
        return (RuleLocation) locations.remove( index );
    }

    /**
     * Sorting a missing list does nothing. Otherwise the list is sorted in place; a null
     * comparator means natural ordering, which requires the elements to be Comparable.
     */
    public void sortLocations( java.util.Comparator cmp ) {
        if ( locations == null ) return;
        Collections.sort( locations, cmp );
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
     * Returns the shared empty iterator when no pairs list exists.
     */
    public Iterator getOriginDestinationPairsIterator() {
        if ( originDestinationPairs == null ) {
            return EmptyIterator.getInstance();
        }
        return originDestinationPairs.iterator();
    }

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

    public RuleOriginDestination getOriginDestinationPairAt( int index ) {
        if ( originDestinationPairs == null ) throw new IndexOutOfBoundsException();
        return (RuleOriginDestination) originDestinationPairs.get( index );
    }

    /**
     * Same rule as addLocationAt: only index 0 may create the list.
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
     * The visiting order is inherited children, then locations, then pairs. Null elements in
     * either list are skipped.
     */
    public void visitChildren( final Visitor visitor ) {
        super.visitChildren( visitor );
        if ( locations != null ) {
            for ( Iterator itLocations = locations.iterator(); itLocations.hasNext(); ) {
                RuleLocation visitable = (RuleLocation) itLocations.next();
                if ( visitable != null ) visitable.accept( visitor );
            }
        }
        if ( originDestinationPairs != null ) {
            for ( Iterator itOriginDestinationPairs = originDestinationPairs.iterator(); itOriginDestinationPairs.hasNext(); ) {
                RuleOriginDestination visitable = (RuleOriginDestination) itOriginDestinationPairs.next();
                if ( visitable != null ) visitable.accept( visitor );
            }
        }
    }

    /**
     * Each list is cloned separately through its public clone, so the copy can add or remove
     * entries without affecting this rule, while the element objects stay shared. A reflection
     * failure on either list is rethrown as CloneNotSupportedException.
     */
    public Object clone() throws CloneNotSupportedException {
        AirLocationRule copy = (AirLocationRule) super.clone();
        if ( locations != null ) {
            try {
                copy.locations = (List) locations.getClass().getMethod( "clone", null ).invoke( locations, null );
            } catch ( Exception ex ) {
                throw new CloneNotSupportedException( ex.getMessage() );
            }
        }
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
     * Each list is compared on its own, with null matching empty. For example, a rule with no
     * locations list and pairs [p] equals one with an empty locations list and pairs [p], provided
     * the inherited state matches.
     */
    public boolean equals( Object object ) {
        if ( object == null || object instanceof AirLocationRule == false ) return false;
        boolean eq = super.equals( object );
        AirLocationRule other = (AirLocationRule) object;
        if ( locations == null ) {
            eq = eq && (other.locations == null || other.locations.isEmpty() );
        } else {
            if ( other.locations == null ) {
                eq = eq && (locations == null || locations.isEmpty() );
            } else {
                eq = eq && locations.equals( other.locations );
            }
        }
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
     * Empty and null lists both add 0, which keeps the hash consistent with equals treating them
     * as the same.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (locations != null && locations.isEmpty() == false ? locations.hashCode() : 0);
        hc += (originDestinationPairs != null && originDestinationPairs.isEmpty() == false ? originDestinationPairs.hashCode() : 0);
        return hc;
    }

    /**
     * Reads, after the superclass data: the flag byte; then, if bit 1 is clear, the location count
     * and each location as a presence boolean plus the object when true; then the pairs in the
     * same way if bit 2 is clear.
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
        super.readExternal( in );
        byte[] nullOrNotNull = new byte[1];
        in.readFully( nullOrNotNull );
        if ( (nullOrNotNull[0] & 1) == 0 ) {
            // A list that already exists keeps its entries and the read elements are appended. On
            // a new instance the list is null here and is created fresh.
            if ( locations == null ) {
                locations = new ArrayList();
            }
            int locationsLength = in.readInt();
            for ( int i = 0; i < locationsLength; i++ ) {
                boolean b = in.readBoolean();
                if ( b == true) {
                    RuleLocation location = (RuleLocation) in.readObject();
                    locations.add( location );
                } else {
                    locations.add( null );
                }
            }
        } else {
            locations = null;
        }
        if ( (nullOrNotNull[0] & 2) == 0 ) {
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
     * Example: locations [a] with no pairs list writes flag byte 2, then int 1, true, a. Both
     * lists null writes flag byte 3 and nothing after it.
     */
    public void writeExternal( ObjectOutput out ) throws IOException {
        super.writeExternal( out );
        byte[] nullOrNotNull = new byte[1];
        if ( locations == null ) nullOrNotNull[0] |= 1;
        if ( originDestinationPairs == null ) nullOrNotNull[0] |= 2;
        out.write( nullOrNotNull );
        if ( locations != null ) {
            out.writeInt( locations.size() );
            for ( Iterator it = locations.iterator(); it.hasNext(); ) {
                RuleLocation location = (RuleLocation) it.next();
                boolean b = location != null;
                out.writeBoolean( b );
                if ( b == true ) {
                    out.writeObject( location );
                }
            }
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
