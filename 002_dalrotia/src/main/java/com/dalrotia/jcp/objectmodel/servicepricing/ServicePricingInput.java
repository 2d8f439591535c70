/*
 * Holds the input for a service-pricing request: optional pricing options plus three lists of
 * segment strings, Service objects and TravellerInfo objects. Each list stays null until the first
 * add creates it. Read accessors treat a null list as empty, while index-based reads and removes
 * on a null list throw IndexOutOfBoundsException. Visitor traversal walks the pricing options,
 * services and travellers but not the segments. Equality and hash code treat a null list like an
 * empty one, and externalization writes a one-byte null mask and then each non-null field, which
 * readExternal reads back in the same order.
 */
package com.dalrotia.jcp.objectmodel.servicepricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ServicePricingInput extends EntityImpl {
    private PricingOptions pricingOptions;
    /**
     * Raw list of segment strings, null until addSegment or addSegmentAt creates it; the services
     * and travellers lists below follow the same lazy rule.
     */
    private List segments;
    private List services;
    private List travellers;


    public PricingOptions getPricingOptions() {
        return pricingOptions;
    }


    public void setPricingOptions(PricingOptions pricingOptions) {
        this.pricingOptions = pricingOptions;
    }


    /**
     * A list that was never created reports size 0, the same as an empty one.
     */
    public int getSegmentsSize() {
        if (segments == null) {
            return 0;
        }
        return segments.size();
    }


    public boolean isSegmentsEmpty() {
        if (segments == null) {
            return true;
        }
        return segments.isEmpty();
    }


    /**
     * Does nothing when the list was never created, so the list stays null rather than becoming an
     * empty one.
     */
    public void clearSegments() {
        if (segments == null) {
            return;
        }
        segments.clear();
    }


    public boolean containsSegment(final String segment) {
        if (segments == null) {
            return false;
        }
        return segments.contains(segment);
    }


    /**
     * With no list, returns the shared EmptyIterator instance; otherwise returns the list's own
     * iterator, so removing through it changes this object.
     */
    public Iterator getSegmentsIterator() {
        if (segments == null) {
            return EmptyIterator.getInstance();
        }
        return segments.iterator();
    }


    /**
     * Creates the list on first use; ArrayList.add always returns true, and duplicates and null
     * entries are kept.
     */
    public boolean addSegment(final String segment) {
        if (segments == null) {
            segments = new ArrayList();
        }
        return segments.add(segment);
    }


    public boolean removeSegment(final String segment) {
        if (segments == null) {
            return false;
        }
        return segments.remove(segment);
    }


    /**
     * Throws even for index 0 when the list was never created; otherwise ArrayList's own bounds
     * check applies.
     */
    public String getSegmentAt(final int index) {
        if (segments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) segments.get(index);
    }


    /**
     * With no list, only index 0 is valid, matching ArrayList's rule that an insert index runs
     * from 0 to size; for example, index 1 throws before any list is created, so the field stays
     * null.
     */
    public void addSegmentAt(final int index, final String segment) {
        if (segments == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            segments = new ArrayList();
        }
        segments.add(index, segment);
    }


    public String removeSegmentAt(final int index) {
        if (segments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) segments.remove(index);
    }


    /**
     * Does nothing on a never-created list; Collections.sort with a null comparator falls back to
     * natural ordering, which String segments support.
     */
    public void sortSegments(final Comparator _cmp) {
        if (segments == null) {
            return;
        }
        Collections.sort(segments, _cmp);
    }


    /**
     * The service accessors repeat the segment rules: zero size, emptiness and false results for a
     * null list, and exceptions for indexed access.
     */
    public int getServicesSize() {
        if (services == null) {
            return 0;
        }
        return services.size();
    }


    public boolean isServicesEmpty() {
        if (services == null) {
            return true;
        }
        return services.isEmpty();
    }


    public void clearServices() {
        if (services == null) {
            return;
        }
        services.clear();
    }


    public boolean containsService(final Service service) {
        if (services == null) {
            return false;
        }
        return services.contains(service);
    }


    public Iterator getServicesIterator() {
        if (services == null) {
            return EmptyIterator.getInstance();
        }
        return services.iterator();
    }


    /**
     * First add creates the list; adding the same Service twice stores it twice.
     */
    public boolean addService(final Service service) {
        if (services == null) {
            services = new ArrayList();
        }
        return services.add(service);
    }


    public boolean removeService(final Service service) {
        if (services == null) {
            return false;
        }
        return services.remove(service);
    }


    public Service getServiceAt(final int index) {
        if (services == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Service) services.get(index);
    }


    /**
     * Same index-0 rule as addSegmentAt: only an insert at position 0 can create the list.
     */
    public void addServiceAt(final int index, final Service service) {
        if (services == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            services = new ArrayList();
        }
        services.add(index, service);
    }


    public Service removeServiceAt(final int index) {
        if (services == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Service) services.remove(index);
    }


    public void sortServices(final Comparator _cmp) {
        if (services == null) {
            return;
        }
        Collections.sort(services, _cmp);
    }


    /**
     * The traveller accessors repeat the same null-as-empty and lazy-creation rules as the segment
     * and service ones.
     */
    public int getTravellersSize() {
        if (travellers == null) {
            return 0;
        }
        return travellers.size();
    }


    public boolean isTravellersEmpty() {
        if (travellers == null) {
            return true;
        }
        return travellers.isEmpty();
    }


    public void clearTravellers() {
        if (travellers == null) {
            return;
        }
        travellers.clear();
    }


    public boolean containsTraveller(final TravellerInfo traveller) {
        if (travellers == null) {
            return false;
        }
        return travellers.contains(traveller);
    }


    public Iterator getTravellersIterator() {
        if (travellers == null) {
            return EmptyIterator.getInstance();
        }
        return travellers.iterator();
    }


    public boolean addTraveller(final TravellerInfo traveller) {
        if (travellers == null) {
            travellers = new ArrayList();
        }
        return travellers.add(traveller);
    }


    public boolean removeTraveller(final TravellerInfo traveller) {
        if (travellers == null) {
            return false;
        }
        return travellers.remove(traveller);
    }


    public TravellerInfo getTravellerAt(final int index) {
        if (travellers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TravellerInfo) travellers.get(index);
    }


    /**
     * An insert at any index other than 0 on a never-created list throws and leaves the field
     * null.
     */
    public void addTravellerAt(final int index, final TravellerInfo traveller) {
        if (travellers == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            travellers = new ArrayList();
        }
        travellers.add(index, traveller);
    }


    public TravellerInfo removeTravellerAt(final int index) {
        if (travellers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TravellerInfo) travellers.remove(index);
    }


    public void sortTravellers(final Comparator _cmp) {
        if (travellers == null) {
            return;
        }
        Collections.sort(travellers, _cmp);
    }


    /**
     * A null visitor is ignored, and a visit that returns false stops the walk, so no children are
     * visited.
     */
    public void accept(final Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }


    /**
     * The parent's children are visited first, then the pricing options, then each service and
     * each traveller in list order; null list entries are skipped, and segments are never visited.
     */
    public void visitChildren(final Visitor visitor) {
        super.visitChildren(visitor);
        Iterator it;
        Object obj;
        if (pricingOptions != null) {
            pricingOptions.accept(visitor);
        }
        if (services != null) {
            for (it = services.iterator(); it.hasNext();) {
                obj = it.next();
                if ((Service) obj != null) {
                    ((Service) obj).accept(visitor);
                }
            }
        }
        if (travellers != null) {
            for (it = travellers.iterator(); it.hasNext();) {
                obj = it.next();
                if ((TravellerInfo) obj != null) {
                    ((TravellerInfo) obj).accept(visitor);
                }
            }
        }
    }


    /**
     * The copy shares the same PricingOptions object. Each list is copied by calling its public
     * clone method through reflection; for the ArrayLists this class creates, that gives a new
     * list holding the same element objects. Any reflection failure is rethrown as
     * CloneNotSupportedException with the original message.
     */
    public Object clone() throws CloneNotSupportedException {
        final ServicePricingInput copy = (ServicePricingInput) super.clone();
        copy.pricingOptions = pricingOptions;
        if (segments != null) {
            try {
                copy.segments = (List) segments.getClass().getMethod("clone").invoke(segments);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (services != null) {
            try {
                copy.services = (List) services.getClass().getMethod("clone").invoke(services);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (travellers != null) {
            try {
                copy.travellers = (List) travellers.getClass().getMethod("clone").invoke(travellers);
            } catch (final Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }


    public boolean equals(final Object object) {
        // Fields are compared in order, and the flag accumulates so that one mismatch makes the
        // result false.
        if ((object != null) && (object instanceof ServicePricingInput)) {
            boolean eq = true;
            final ServicePricingInput other = (ServicePricingInput) object;
            eq = eq && (pricingOptions == null ? other.pricingOptions == null : pricingOptions.equals(other.pricingOptions));
            // A null list equals an empty list: if this segments field is null and the other's is
            // an empty ArrayList, the two are equal, but null against ["A"] is not. Non-null lists
            // compare element by element, in order.
            if (segments == null) {
                eq = eq && ((other.segments == null) || other.segments.isEmpty());
            } else if (other.segments == null) {
                eq = eq && ((segments == null) || segments.isEmpty());
            } else {
                eq = eq && segments.equals(other.segments);
            }
            if (services == null) {
                eq = eq && ((other.services == null) || other.services.isEmpty());
            } else if (other.services == null) {
                eq = eq && ((services == null) || services.isEmpty());
            } else {
                eq = eq && services.equals(other.services);
            }
            if (travellers == null) {
                eq = eq && ((other.travellers == null) || other.travellers.isEmpty());
            } else if (other.travellers == null) {
                eq = eq && ((travellers == null) || travellers.isEmpty());
            } else {
                eq = eq && travellers.equals(other.travellers);
            }
            return eq;
        }
        return false;
    }


    /**
     * Starts from 314159 and adds each field's hash, so overflow simply wraps. Null and empty
     * lists both add 0, which keeps the hash consistent with equals treating them alike.
     */
    public int hashCode() {
        int hc = 314159;
        hc += pricingOptions == null ? 0 : pricingOptions.hashCode();
        hc += segments == null || segments.isEmpty() ? 0 : segments.hashCode();
        hc += services == null || services.isEmpty() ? 0 : services.hashCode();
        hc += travellers == null || travellers.isEmpty() ? 0 : travellers.hashCode();
        return hc;
    }


    /**
     * Mask bits: 1 for pricing options, 2 for segments, 4 for services, 8 for travellers. A clear
     * bit means that field's data follows in the stream.
     */
    public void readExternal(final java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // each bit of this byte is set when the matching field was written as null
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Fields must be read in the same order writeExternal wrote them, or every later read is
        // misaligned.
        if ((nullOrNotNull[0] & 1) == 0) {
            pricingOptions = (PricingOptions) in.readObject();
        } else {
            pricingOptions = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            // An existing list is reused and the decoded entries are appended to it; it is not
            // cleared first.
            if (segments == null) {
                segments = new ArrayList();
            }
            String segment;
            // Each list is stored as a count, then a presence flag per element with the object
            // only when the flag is true; a false flag restores a null entry at that position.
            final int segmentsLength = in.readInt();
            for (int i = 0; i < segmentsLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    segment = (String) in.readObject();
                    segments.add(segment);
                } else {
                    segments.add(null);
                }
            }
        } else {
            // A set bit means the field was null when written, so it is reset to null here.
            segments = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            if (services == null) {
                services = new ArrayList();
            }
            Service service;
            // Services use the same count, flag and object layout as segments.
            final int servicesLength = in.readInt();
            for (int i = 0; i < servicesLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    service = (Service) in.readObject();
                    services.add(service);
                } else {
                    services.add(null);
                }
            }
        } else {
            services = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            if (travellers == null) {
                travellers = new ArrayList();
            }
            TravellerInfo traveller;
            // Travellers use the same count, flag and object layout, read last because they were
            // written last.
            final int travellersLength = in.readInt();
            for (int i = 0; i < travellersLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    traveller = (TravellerInfo) in.readObject();
                    travellers.add(traveller);
                } else {
                    travellers.add(null);
                }
            }
        } else {
            travellers = null;
        }
    }


    /**
     * Writes the mask byte, then the pricing options, then segments, services and travellers, in
     * the order readExternal expects. For example, null pricing options and null travellers give a
     * mask of 1 | 8 = 9.
     */
    public void writeExternal(final java.io.ObjectOutput out) throws java.io.IOException {
        // one bit per field, set when that field is null
        final byte[] nullOrNotNull = new byte[1];
        if (pricingOptions == null) {
            nullOrNotNull[0] |= 1;
        }
        if (segments == null) {
            nullOrNotNull[0] |= 2;
        }
        if (services == null) {
            nullOrNotNull[0] |= 4;
        }
        if (travellers == null) {
            nullOrNotNull[0] |= 8;
        }
        // The mask must come first, because readExternal needs it to know which of the following
        // fields are present.
        out.write(nullOrNotNull);
        if (pricingOptions != null) {
            out.writeObject(pricingOptions);
        }
        if (segments != null) {
            // A non-null empty list writes a size of 0 and no elements, so after a round trip it
            // comes back as an empty list, not null.
            out.writeInt(segments.size());
            for (final Iterator it = segments.iterator(); it.hasNext();) {
                final String segment = (String) it.next();
                // A boolean before each element lets null entries be written without an object and
                // restored as null at the same index.
                final boolean b = segment != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(segment);
                }
            }
        }
        if (services != null) {
            // Services are written after segments and before travellers; changing this order
            // breaks readExternal.
            out.writeInt(services.size());
            for (final Iterator it = services.iterator(); it.hasNext();) {
                final Service service = (Service) it.next();
                final boolean b = service != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(service);
                }
            }
        }
        if (travellers != null) {
            // Travellers come last, each preceded by its presence flag, mirroring the other two
            // lists.
            out.writeInt(travellers.size());
            for (final Iterator it = travellers.iterator(); it.hasNext();) {
                final TravellerInfo traveller = (TravellerInfo) it.next();
                final boolean b = traveller != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(traveller);
                }
            }
        }
    }
}
