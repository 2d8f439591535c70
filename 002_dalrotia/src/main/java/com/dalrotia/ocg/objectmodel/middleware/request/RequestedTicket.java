/*
 * A mutable value object for one ticket in a request. It holds two optional lists, of
 * ApplicableFee and of Traveller entries, plus two CodeDescriptor fields. Each list is created
 * only on its first add, and its accessors treat a null list as empty. The accept and
 * visitChildren methods walk the fields in declaration order for a Visitor. The clone, equals and
 * hashCode methods ignore the difference between a null list and an empty list. The readExternal
 * and writeExternal methods use a shared layout of one null-flag byte, followed by the non-null
 * parts.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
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

public class RequestedTicket extends EntityImpl implements Entity
{
    /**
     * Null until addApplicableFee or addApplicableFeeAt creates it. The travellers list follows
     * the same lazy rule.
     */
    private List applicableFees;
    private CodeDescriptor pricedTravellerType;
    private List travellers;
    private CodeDescriptor validatingSupplier;

    public int getApplicableFeesSize()
    {
        if (applicableFees == null) return 0;
        return applicableFees.size();
    }

    public boolean isApplicableFeesEmpty()
    {
        if (applicableFees == null) return true;
        return applicableFees.isEmpty();
    }

    public void clearApplicableFees()
    {
        if (applicableFees == null) return;
        applicableFees.clear();
    }

    public boolean containsApplicableFee(ApplicableFee applicableFee)
    {
        if (applicableFees == null) return false;
        return applicableFees.contains(applicableFee);
    }

    /**
     * Returns the EmptyIterator instance rather than null when no list exists, so a caller's loop
     * simply runs zero times.
     */
    public Iterator getApplicableFeesIterator()
    {
        if (applicableFees == null) return EmptyIterator.getInstance();
        return applicableFees.iterator();
    }

    /**
     * Creates the ArrayList on first use. Null and duplicate fees are stored as given.
     */
    public boolean addApplicableFee(ApplicableFee applicableFee)
    {
        if (applicableFees == null) applicableFees = new ArrayList();
        return applicableFees.add(applicableFee);
    }

    public boolean removeApplicableFee(ApplicableFee applicableFee)
    {
        if (applicableFees == null) return false;
        return applicableFees.remove(applicableFee);
    }

    /**
     * With no list, any index throws IndexOutOfBoundsException, matching what an empty list would
     * do.
     */
    public ApplicableFee getApplicableFeeAt(int index)
    {
        if (applicableFees == null) throw new IndexOutOfBoundsException();
        return (ApplicableFee)applicableFees.get(index);
    }

    /**
     * Only index 0 is accepted while no list exists. The check runs before the list is created, so
     * a rejected call leaves the field null.
     */
    public void addApplicableFeeAt(int index, ApplicableFee applicableFee)
    {
        if (applicableFees == null) {
            if (index != 0) throw new IndexOutOfBoundsException();
            applicableFees = new ArrayList();
        }
        applicableFees.add(index, applicableFee);
    }

    public ApplicableFee removeApplicableFeeAt(int index)
    {
        if (applicableFees == null) throw new IndexOutOfBoundsException();
        return (ApplicableFee)applicableFees.remove(index);
    }

    /**
     * No-op when the list is null. A null comparator falls back to natural ordering in
     * Collections.sort.
     */
    public void sortApplicableFees(Comparator cmp)
    {
        if (applicableFees == null) return;
        Collections.sort(applicableFees, cmp);
    }

    public CodeDescriptor getPricedTravellerType() {
        return pricedTravellerType;
    }

    public void setPricedTravellerType(CodeDescriptor pricedTravellerType) {
        this.pricedTravellerType = pricedTravellerType;
    }

    public int getTravellersSize()
    {
        if (travellers == null) return 0;
        return travellers.size();
    }

    public boolean isTravellersEmpty()
    {
        if (travellers == null) return true;
        return travellers.isEmpty();
    }

    public void clearTravellers()
    {
        if (travellers == null) return;
        travellers.clear();
    }

    public boolean containsTraveller(Traveller traveller)
    {
        if (travellers == null) return false;
        return travellers.contains(traveller);
    }

    public Iterator getTravellersIterator()
    {
        if (travellers == null) return EmptyIterator.getInstance();
        return travellers.iterator();
    }

    /**
     * Lazily creates the traveller list, as addApplicableFee does for fees.
     */
    public boolean addTraveller(Traveller traveller)
    {
        if (travellers == null) travellers = new ArrayList();
        return travellers.add(traveller);
    }

    public boolean removeTraveller(Traveller traveller)
    {
        if (travellers == null) return false;
        return travellers.remove(traveller);
    }

    public Traveller getTravellerAt(int index)
    {
        if (travellers == null) throw new IndexOutOfBoundsException();
        return (Traveller)travellers.get(index);
    }

    /**
     * Same rule as addApplicableFeeAt: index 0 is the only valid position while the list is
     * absent.
     */
    public void addTravellerAt(int index, Traveller traveller)
    {
        if (travellers == null) {
            if (index != 0) throw new IndexOutOfBoundsException();
            travellers = new ArrayList();
        }
        travellers.add(index, traveller);
    }

    public Traveller removeTravellerAt(int index)
    {
        if (travellers == null) throw new IndexOutOfBoundsException();
        return (Traveller)travellers.remove(index);
    }

    public void sortTravellers(Comparator cmp)
    {
        if (travellers == null) return;
        Collections.sort(travellers, cmp);
    }

    public CodeDescriptor getValidatingSupplier() {
        return validatingSupplier;
    }

    public void setValidatingSupplier(CodeDescriptor validatingSupplier) {
        this.validatingSupplier = validatingSupplier;
    }

    /**
     * Ignores a null visitor. A false return from visit stops the walk before any child is
     * visited.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    /**
     * Visits the superclass children, then the fees, pricedTravellerType, the travellers and
     * validatingSupplier, in that order. Null fields and null list elements are skipped.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (applicableFees != null) {
            Visitable visitable;
            Iterator itApplicableFees = applicableFees.iterator();
            while (itApplicableFees.hasNext()) {
                visitable = (ApplicableFee)itApplicableFees.next();
                if (visitable != null) visitable.accept(visitor);
            }
        }
        if (pricedTravellerType != null) pricedTravellerType.accept(visitor);
        if (travellers != null) {
            Visitable visitable;
            Iterator itTravellers = travellers.iterator();
            while (itTravellers.hasNext()) {
                visitable = (Traveller)itTravellers.next();
                if (visitable != null) visitable.accept(visitor);
            }
        }
        if (validatingSupplier != null) validatingSupplier.accept(visitor);
    }

    /**
     * Makes a shallow copy. Each list gets a new list through its public no-argument clone method,
     * called reflectively; the null parameter and argument arrays mean no parameters. The elements
     * and both CodeDescriptor references are shared with the original. Any reflective failure
     * becomes CloneNotSupportedException with the original message.
     */
    public Object clone() throws CloneNotSupportedException {
        RequestedTicket copy = (RequestedTicket)super.clone();
        if (applicableFees != null) {
            try {
                copy.applicableFees = (List)applicableFees.getClass().getMethod("clone", null).invoke(applicableFees, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.pricedTravellerType = pricedTravellerType;
        if (travellers != null) {
            try {
                copy.travellers = (List)travellers.getClass().getMethod("clone", null).invoke(travellers, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.validatingSupplier = validatingSupplier;
        return copy;
    }

    /**
     * Each list compares as equal when one side is null and the other is empty. For example, a
     * null applicableFees against an empty list with the other fields equal still returns true.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof RequestedTicket)) return false;
        boolean eq = true;
        RequestedTicket other = ((RequestedTicket)object);
        if (applicableFees == null) {
            eq = eq && (other.applicableFees == null || other.applicableFees.isEmpty());
        } else if (other.applicableFees == null) {
            eq = eq && (applicableFees == null || applicableFees.isEmpty());
        } else {
            eq = eq && applicableFees.equals(other.applicableFees);
        }
        eq = eq && (pricedTravellerType == null ? other.pricedTravellerType == null : pricedTravellerType.equals(other.pricedTravellerType));
        if (travellers == null) {
            eq = eq && (other.travellers == null || other.travellers.isEmpty());
        } else if (other.travellers == null) {
            eq = eq && (travellers == null || travellers.isEmpty());
        } else {
            eq = eq && travellers.equals(other.travellers);
        }
        eq = eq && (validatingSupplier == null ? other.validatingSupplier == null : validatingSupplier.equals(other.validatingSupplier));
        return eq;
    }

    /**
     * Sums the field hashes onto 314159. Null and empty lists both add 0, so objects that equals
     * treats as equal get the same hash.
     */
    public int hashCode() {
        int hc = 314159;
        hc += (applicableFees == null || applicableFees.isEmpty()) ? 0 : applicableFees.hashCode();
        hc += pricedTravellerType == null ? 0 : pricedTravellerType.hashCode();
        hc += (travellers == null || travellers.isEmpty()) ? 0 : travellers.hashCode();
        hc += validatingSupplier == null ? 0 : validatingSupplier.hashCode();
        return hc;
    }

    /**
     * Reads the parts in the same order writeExternal wrote them. A set flag bit means the
     * matching field is null and has no data in the stream.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // Each list section is an int count, then one boolean per element, followed by the element
        // object only when the boolean is true. A false flag restores a null element.
        if ((nullOrNotNull[0] & 1) == 0) {
            if (applicableFees == null) applicableFees = new ArrayList();
            int applicableFeesLength = in.readInt();
            for (int i = 0; i < applicableFeesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ApplicableFee applicableFee = (ApplicableFee)in.readObject();
                    applicableFees.add(applicableFee);
                } else {
                    applicableFees.add(null);
                }
            }
        } else {
            applicableFees = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            pricedTravellerType = (CodeDescriptor)in.readObject();
        } else {
            pricedTravellerType = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            if (travellers == null) travellers = new ArrayList();
            int travellersLength = in.readInt();
            for (int i = 0; i < travellersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    Traveller traveller = (Traveller)in.readObject();
                    travellers.add(traveller);
                } else {
                    travellers.add(null);
                }
            }
        } else {
            travellers = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            validatingSupplier = (CodeDescriptor)in.readObject();
        } else {
            validatingSupplier = null;
        }
    }

    /**
     * Bits 1, 2, 4 and 8 mark a null applicableFees, pricedTravellerType, travellers and
     * validatingSupplier. For example, an empty fee list with the other three fields null gives
     * the byte 2|4|8 = 14, followed by the int 0 and nothing else.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (applicableFees == null) nullOrNotNull[0] |= 1;
        if (pricedTravellerType == null) nullOrNotNull[0] |= 2;
        if (travellers == null) nullOrNotNull[0] |= 4;
        if (validatingSupplier == null) nullOrNotNull[0] |= 8;
        out.write(nullOrNotNull);
        // An empty list still writes its count of 0. That keeps it distinct from a null list,
        // which has bit 1 set and writes nothing.
        if (applicableFees != null) {
            out.writeInt(applicableFees.size());
            Iterator it = applicableFees.iterator();
            while (it.hasNext()) {
                ApplicableFee applicableFee = (ApplicableFee)it.next();
                boolean b = applicableFee != null;
                out.writeBoolean(b);
                if (b) out.writeObject(applicableFee);
            }
        }
        if (pricedTravellerType != null) {
            out.writeObject(pricedTravellerType);
        }
        // Same layout as the fee list: the count, then a presence boolean and the object for each
        // traveller.
        if (travellers != null) {
            out.writeInt(travellers.size());
            Iterator it = travellers.iterator();
            while (it.hasNext()) {
                Traveller traveller = (Traveller)it.next();
                boolean b = traveller != null;
                out.writeBoolean(b);
                if (b) out.writeObject(traveller);
            }
        }
        if (validatingSupplier != null) {
            out.writeObject(validatingSupplier);
        }
    }
}
