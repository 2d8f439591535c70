package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.JourneyInterface;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingPreference;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Request entity holding the journey, travellers and settings to be priced. Its lists stay null
 * until the first add, and every accessor treats a null list exactly like an empty one.
 */
public class PricingRequest extends EntityImpl {
    /**
     * A new instance starts as TRUE; the setter and readExternal can still make it null.
     */
    private Boolean fullyProviderSupported = Boolean.TRUE;


    private Integer id;

    private JourneyInterface journey;

    private String preferredCurrencyCode;

    private PricingPreference pricingPreference;

    private List requestedPNRTicketGroups;

    private TargetSystemPath targetSystem;

    private List travellers;

    private TripTypeEnum tripType;



    /**
     * Get the 'FullyProviderSupported' attribute of this
     *  PricingRequest instance.
     */
    public Boolean getFullyProviderSupported() {
        return this.fullyProviderSupported;
    }

    /**
     * Set the 'FullyProviderSupported' attribute of this
     *  PricingRequest instance.
     */
    public void setFullyProviderSupported(Boolean fullyProviderSupported) {
        this.fullyProviderSupported = fullyProviderSupported;
    }

    /**
     * Get the 'Id' attribute of this PricingRequest instance.
     */
    public Integer getId() {
        return this.id;
    }

    /**
     * Set the 'Id' attribute of this PricingRequest instance.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Get the 'Journey' attribute of this PricingRequest instance.
     */
    public JourneyInterface getJourney() {
        return this.journey;
    }

    /**
     * Set the 'Journey' attribute of this PricingRequest instance.
     */
    public void setJourney(JourneyInterface journey) {
        this.journey = journey;
    }

    /**
     * Get the 'PreferredCurrencyCode' attribute of this
     *  PricingRequest instance.
     */
    public String getPreferredCurrencyCode() {
        return this.preferredCurrencyCode;
    }

    /**
     * Set the 'PreferredCurrencyCode' attribute of this
     *  PricingRequest instance.
     */
    public void setPreferredCurrencyCode(String preferredCurrencyCode) {
        this.preferredCurrencyCode = preferredCurrencyCode;
    }

    /**
     * Get the 'PricingPreference' attribute of this PricingRequest instance.
     */
    public PricingPreference getPricingPreference() {
        return this.pricingPreference;
    }

    /**
     * Set the 'PricingPreference' attribute of this PricingRequest instance.
     */
    public void setPricingPreference(PricingPreference pricingPreference) {
        this.pricingPreference = pricingPreference;
    }

    /**
     * Returns the number of 'RequestedPNRTicketGroups' attribute instances in this
     *  PricingRequest instance.
     */
    public int getRequestedPNRTicketGroupsSize() {
        if (requestedPNRTicketGroups == null) {
            return 0;
        }
        return requestedPNRTicketGroups.size();
    }

    /**
     * Returns true if the number of 'RequestedPNRTicketGroups' attribute instances
     * in this PricingRequest instance is zero.
     */
    public boolean isRequestedPNRTicketGroupsEmpty() {
        if (requestedPNRTicketGroups == null) {
            return true;
        }
        return requestedPNRTicketGroups.isEmpty();
    }

    /**
     * Removes all 'RequestedPNRTicketGroups' attribute instances from this PricingRequest
     *  instance.
     */
    public void clearRequestedPNRTicketGroups() {
        if (requestedPNRTicketGroups == null) {
            return;
        }
        requestedPNRTicketGroups.clear();
    }

    /**
     * Returns true if this PricingRequest instance contains a specified
     *  'RequestedPNRTicketGroups' attribute instance.
     */
    public boolean containsRequestedPNRTicketGroup(RequestedPNRTicketGroup requestedPNRTicketGroup) {
        if (requestedPNRTicketGroups == null) {
            return false;
        }
        return requestedPNRTicketGroups.contains(requestedPNRTicketGroup);
    }

    /**
     * Returns an iterator over the 'RequestedPNRTicketGroups' attribute instances in this
     *  this PricingRequest instance.
     */
    public Iterator getRequestedPNRTicketGroupsIterator() {
        if (requestedPNRTicketGroups == null) {
            // A shared empty iterator is returned while no list has been created.
            return EmptyIterator.getInstance();
        }
        return requestedPNRTicketGroups.iterator();
    }

    /**
     * Adds a 'RequestedPNRTicketGroups' attribute instance to this PricingRequest instance.
     */
    public boolean addRequestedPNRTicketGroup(RequestedPNRTicketGroup requestedPNRTicketGroup) {
        if (requestedPNRTicketGroups == null) {
            requestedPNRTicketGroups = new ArrayList();
        }
        return requestedPNRTicketGroups.add(requestedPNRTicketGroup);
    }

    /**
     * Removes a 'RequestedPNRTicketGroups' attribute instance from this PricingRequest instance.
     */
    public boolean removeRequestedPNRTicketGroup(RequestedPNRTicketGroup requestedPNRTicketGroup) {
        if (requestedPNRTicketGroups == null) {
            return false;
        }
        return requestedPNRTicketGroups.remove(requestedPNRTicketGroup);
    }

    /**
     * Returns the 'RequestedPNRTicketGroups' attribute instance
     *  at a specified position in this PricingRequest instance.
     */
    public RequestedPNRTicketGroup getRequestedPNRTicketGroupAt(int index) {
        // A missing list counts as empty, so every index is out of bounds.
        if (requestedPNRTicketGroups == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedPNRTicketGroup) requestedPNRTicketGroups.get(index);
    }

    /**
     * Adds a 'RequestedPNRTicketGroups' attribute instance to a specified position in this PricingRequest instance.
     */
    public void addRequestedPNRTicketGroupAt(int index, RequestedPNRTicketGroup requestedPNRTicketGroup) {
        if (requestedPNRTicketGroups == null) {
            // With no list yet, only position 0 is accepted, which matches what an empty ArrayList
            // allows.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            requestedPNRTicketGroups = new ArrayList();
        }
        requestedPNRTicketGroups.add(index, requestedPNRTicketGroup);
    }

    /**
     * Removes the 'RequestedPNRTicketGroups' attribute instance
     *  at a specified position in this PricingRequest instance.
     */
    public RequestedPNRTicketGroup removeRequestedPNRTicketGroupAt(int index) {
        if (requestedPNRTicketGroups == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedPNRTicketGroup) requestedPNRTicketGroups.remove(index);
    }

    /**
     * Sorts 'RequestedPNRTicketGroups' attributes using a specified comparator.
     */
    public void sortRequestedPNRTicketGroups(Comparator cmp) {
        if (requestedPNRTicketGroups == null) {
            return;
        }
        // Sorts in place, which changes the order used for iteration, visiting and serialization.
        Collections.sort(requestedPNRTicketGroups, cmp);
    }

    /**
     * Get the 'TargetSystem' attribute of this PricingRequest instance.
     */
    public TargetSystemPath getTargetSystem() {
        return this.targetSystem;
    }

    /**
     * Set the 'TargetSystem' attribute of this PricingRequest instance.
     */
    public void setTargetSystem(TargetSystemPath targetSystem) {
        this.targetSystem = targetSystem;
    }

    /**
     * Returns the number of 'Travellers' attribute instances in this
     *  PricingRequest instance.
     */
    public int getTravellersSize() {
        if (travellers == null) {
            return 0;
        }
        return travellers.size();
    }

    /**
     * Returns true if the number of 'Travellers' attribute instances
     * in this PricingRequest instance is zero.
     */
    public boolean isTravellersEmpty() {
        if (travellers == null) {
            return true;
        }
        return travellers.isEmpty();
    }

    /**
     * Removes all 'Travellers' attribute instances from this PricingRequest
     *  instance.
     */
    public void clearTravellers() {
        if (travellers == null) {
            return;
        }
        travellers.clear();
    }

    /**
     * Returns true if this PricingRequest instance contains a specified
     *  'Travellers' attribute instance.
     */
    public boolean containsTraveller(Traveller traveller) {
        if (travellers == null) {
            return false;
        }
        return travellers.contains(traveller);
    }

    /**
     * Returns an iterator over the 'Travellers' attribute instances in this
     *  this PricingRequest instance.
     */
    public Iterator getTravellersIterator() {
        if (travellers == null) {
            return EmptyIterator.getInstance();
        }
        return travellers.iterator();
    }

    /**
     * Adds a 'Travellers' attribute instance to this PricingRequest instance.
     */
    public boolean addTraveller(Traveller traveller) {
        if (travellers == null) {
            travellers = new ArrayList();
        }
        return travellers.add(traveller);
    }

    /**
     * Removes a 'Travellers' attribute instance from this PricingRequest instance.
     */
    public boolean removeTraveller(Traveller traveller) {
        if (travellers == null) {
            return false;
        }
        return travellers.remove(traveller);
    }

    /**
     * Returns the 'Travellers' attribute instance
     *  at a specified position in this PricingRequest instance.
     */
    public Traveller getTravellerAt(int index) {
        if (travellers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Traveller) travellers.get(index);
    }

    /**
     * Adds a 'Travellers' attribute instance to a specified position in this PricingRequest instance.
     */
    public void addTravellerAt(int index, Traveller traveller) {
        if (travellers == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            travellers = new ArrayList();
        }
        travellers.add(index, traveller);
    }

    /**
     * Removes the 'Travellers' attribute instance
     *  at a specified position in this PricingRequest instance.
     */
    public Traveller removeTravellerAt(int index) {
        if (travellers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Traveller) travellers.remove(index);
    }

    /**
     * Sorts 'Travellers' attributes using a specified comparator.
     */
    public void sortTravellers(Comparator cmp) {
        if (travellers == null) {
            return;
        }
        Collections.sort(travellers, cmp);
    }

    /**
     * Get the 'TripType' attribute of this PricingRequest instance.
     */
    public TripTypeEnum getTripType() {
        return this.tripType;
    }

    /**
     * Set the 'TripType' attribute of this PricingRequest instance.
     */
    public void setTripType(TripTypeEnum tripType) {
        this.tripType = tripType;
    }

    /**
     * Apply a specified visitor to this PricingRequest instance.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A visitor that returns false from visit prunes this subtree, so none of the children are
        // visited.
        if (visitor.visit(this) == false) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Apply a specified visitor to the children of this
     *  PricingRequest instance.
     */
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited first, then journey, pricing preference, each ticket
        // group, target system and each traveller in list order. Null entries are skipped.
        super.visitChildren(visitor);
        if (journey != null) {
            journey.accept(visitor);
        }
        if (pricingPreference != null) {
            pricingPreference.accept(visitor);
        }
        if (requestedPNRTicketGroups != null) {
            Iterator itRequestedPNRTicketGroups = requestedPNRTicketGroups.iterator();
            while (itRequestedPNRTicketGroups.hasNext()) {
                RequestedPNRTicketGroup requestedPNRTicketGroup = (RequestedPNRTicketGroup) itRequestedPNRTicketGroups.next();
                if (requestedPNRTicketGroup != null) {
                    requestedPNRTicketGroup.accept(visitor);
                }
            }
        }
        if (targetSystem != null) {
            targetSystem.accept(visitor);
        }
        if (travellers != null) {
            Iterator itTravellers = travellers.iterator();
            while (itTravellers.hasNext()) {
                Traveller traveller = (Traveller) itTravellers.next();
                if (traveller != null) {
                    traveller.accept(visitor);
                }
            }
        }
    }

    /**
     * Return a copy of this PricingRequest instance.
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow. journey, pricingPreference and targetSystem are shared with the
        // original. Each list is duplicated, so adding to or removing from the copy leaves the
        // original list unchanged, but the elements themselves stay shared.
        PricingRequest copy = (PricingRequest) super.clone();
        copy.journey = journey;
        copy.pricingPreference = pricingPreference;
        if (requestedPNRTicketGroups != null) {
            try {
                // Looked up by reflection because List declares no public clone. Any failure
                // becomes a CloneNotSupportedException that carries only the cause's message.
                Method m = requestedPNRTicketGroups.getClass().getMethod("clone");
                copy.requestedPNRTicketGroups = (List) m.invoke(requestedPNRTicketGroups);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.targetSystem = targetSystem;
        if (travellers != null) {
            try {
                Method m = travellers.getClass().getMethod("clone");
                copy.travellers = (List) m.invoke(travellers);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.tripType = tripType;
        return copy;
    }

    /**
     * Compares this PricingRequest instance with another for equality.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Only the fields declared in this class are compared; state inherited from EntityImpl
        // takes no part.
        if (object instanceof PricingRequest == false) {
            return false;
        }
        {
            boolean eq = true;
            PricingRequest other = (PricingRequest) object;
            eq = eq && (fullyProviderSupported == null ? other.fullyProviderSupported == null : fullyProviderSupported.equals(other.fullyProviderSupported));
            eq = eq && (id == null ? other.id == null : id.equals(other.id));
            eq = eq && (journey == null ? other.journey == null : journey.equals(other.journey));
            eq = eq && (preferredCurrencyCode == null ? other.preferredCurrencyCode == null : preferredCurrencyCode.equals(other.preferredCurrencyCode));
            eq = eq && (pricingPreference == null ? other.pricingPreference == null : pricingPreference.equals(other.pricingPreference));
            // A null list and an empty list compare equal. hashCode adds 0 for both, which keeps
            // the two methods consistent.
            if (requestedPNRTicketGroups == null) {
                eq = eq && (other.requestedPNRTicketGroups == null || other.requestedPNRTicketGroups.isEmpty());
            } else if (other.requestedPNRTicketGroups == null) {
                eq = eq && (requestedPNRTicketGroups == null || requestedPNRTicketGroups.isEmpty());
            } else {
                eq = eq && requestedPNRTicketGroups.equals(other.requestedPNRTicketGroups);
            }
            eq = eq && (targetSystem == null ? other.targetSystem == null : targetSystem.equals(other.targetSystem));
            if (travellers == null) {
                eq = eq && (other.travellers == null || other.travellers.isEmpty());
            } else if (other.travellers == null) {
                eq = eq && (travellers == null || travellers.isEmpty());
            } else {
                eq = eq && travellers.equals(other.travellers);
            }
            eq = eq && (tripType == null ? other.tripType == null : tripType.equals(other.tripType));
            return eq;
        }
    }

    /**
     * Generate the hash code for this PricingRequest instance.
     */
    public int hashCode() {
        // Field hashes are summed onto a fixed seed. Any change to the null-versus-empty rule in
        // equals must be mirrored here.
        int hc = 314159;
        hc += (fullyProviderSupported == null ? 0 : fullyProviderSupported.hashCode());
        hc += (id == null ? 0 : id.hashCode());
        hc += (journey == null ? 0 : journey.hashCode());
        hc += (preferredCurrencyCode == null ? 0 : preferredCurrencyCode.hashCode());
        hc += (pricingPreference == null ? 0 : pricingPreference.hashCode());
        hc += (requestedPNRTicketGroups == null || requestedPNRTicketGroups.isEmpty() ? 0 : requestedPNRTicketGroups.hashCode());
        hc += (targetSystem == null ? 0 : targetSystem.hashCode());
        hc += (travellers == null || travellers.isEmpty() ? 0 : travellers.hashCode());
        hc += (tripType == null ? 0 : tripType.hashCode());
        return hc;
    }

    /**
     * Read the object from a stream.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Must read the flag bytes and the values in exactly the order writeExternal writes them.
        byte nullOrNotNull[] = new byte[2];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // A null written for this field is restored as null, not as the TRUE default from the
            // field initializer.
            fullyProviderSupported = (Boolean) in.readObject();
        } else {
            fullyProviderSupported = null;
        }
        if ((nullOrNotNull[0] & 0x02) == 0) {
            id = (Integer) in.readObject();
        } else {
            id = null;
        }
        if ((nullOrNotNull[0] & 0x04) == 0) {
            journey = (JourneyInterface) in.readObject();
        } else {
            journey = null;
        }
        if ((nullOrNotNull[0] & 0x08) == 0) {
            preferredCurrencyCode = (String) in.readObject();
        } else {
            preferredCurrencyCode = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            pricingPreference = (PricingPreference) in.readObject();
        } else {
            pricingPreference = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            // If a list already exists, it is kept and the decoded elements are appended to it.
            if (requestedPNRTicketGroups == null) {
                requestedPNRTicketGroups = new ArrayList();
            }
            int requestedPNRTicketGroupsLength = in.readInt();
            for (int i = 0; i < requestedPNRTicketGroupsLength; i++) {
                boolean b = in.readBoolean();
                RequestedPNRTicketGroup requestedPNRTicketGroup;
                if (b) {
                    requestedPNRTicketGroup = (RequestedPNRTicketGroup) in.readObject();
                    requestedPNRTicketGroups.add(requestedPNRTicketGroup);
                } else {
                    requestedPNRTicketGroups.add(null);
                }
            }
        } else {
            requestedPNRTicketGroups = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0) {
            targetSystem = (TargetSystemPath) in.readObject();
        } else {
            targetSystem = null;
        }
        if ((nullOrNotNull[0] & 0x80) == 0) {
            if (travellers == null) {
                travellers = new ArrayList();
            }
            int travellersLength = in.readInt();
            for (int i = 0; i < travellersLength; i++) {
                boolean b = in.readBoolean();
                Traveller traveller;
                if (b) {
                    traveller = (Traveller) in.readObject();
                    travellers.add(traveller);
                } else {
                    travellers.add(null);
                }
            }
        } else {
            travellers = null;
        }
        if ((nullOrNotNull[1] & 0x01) == 0) {
            tripType = TripTypeEnum.valueOf(in.readUTF());
        } else {
            tripType = null;
        }
    }

    /**
     * Write the object to a stream.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        // Two flag bytes come before the values. A set bit means that field is null and nothing is
        // written for it. Byte 0 holds, from 0x01 up to 0x80, fullyProviderSupported, id, journey,
        // preferredCurrencyCode, pricingPreference, requestedPNRTicketGroups, targetSystem and
        // travellers. Byte 1 bit 0x01 holds tripType. With only id and tripType null, the bytes
        // are 0x02 and 0x01.
        byte nullOrNotNull[] = new byte[2];
        if (fullyProviderSupported == null) {
            nullOrNotNull[0] |= 0x01;
        }
        if (id == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (journey == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (preferredCurrencyCode == null) {
            nullOrNotNull[0] |= 0x08;
        }
        if (pricingPreference == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (requestedPNRTicketGroups == null) {
            nullOrNotNull[0] |= 0x20;
        }
        if (targetSystem == null) {
            nullOrNotNull[0] |= 0x40;
        }
        if (travellers == null) {
            nullOrNotNull[0] |= 0x80;
        }
        if (tripType == null) {
            nullOrNotNull[1] |= 0x01;
        }
        // Values follow in the same field order as the flags. readExternal depends on that order,
        // so a new field must be added at the same place in both methods.
        out.write(nullOrNotNull);
        if (fullyProviderSupported != null) {
            out.writeObject(fullyProviderSupported);
        }
        if (id != null) {
            out.writeObject(id);
        }
        if (journey != null) {
            out.writeObject(journey);
        }
        if (preferredCurrencyCode != null) {
            out.writeObject(preferredCurrencyCode);
        }
        if (pricingPreference != null) {
            out.writeObject(pricingPreference);
        }
        if (requestedPNRTicketGroups != null) {
            // A list is written as its size, then for each element a presence boolean and the
            // element only if it is present. Null entries therefore survive a round trip and keep
            // their positions.
            out.writeInt(requestedPNRTicketGroups.size());
            Iterator it = requestedPNRTicketGroups.iterator();
            while (it.hasNext()) {
                RequestedPNRTicketGroup requestedPNRTicketGroup = (RequestedPNRTicketGroup) it.next();
                boolean b = (requestedPNRTicketGroup != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(requestedPNRTicketGroup);
                }
            }
        }
        if (targetSystem != null) {
            out.writeObject(targetSystem);
        }
        if (travellers != null) {
            out.writeInt(travellers.size());
            Iterator it = travellers.iterator();
            while (it.hasNext()) {
                Traveller traveller = (Traveller) it.next();
                boolean b = (traveller != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(traveller);
                }
            }
        }
        if (tripType != null) {
            // The trip type is written as its constant name and read back by valueOf, so renaming
            // a constant makes older streams unreadable.
            out.writeUTF(tripType.name());
        }
    }
}
