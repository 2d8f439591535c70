/*
 * Extends AvailabilityProposal with a lazily created list of AbstractPricingSolution pricings and
 * null-safe list accessors, where a null list acts as empty for size, contains, iteration and
 * removal. visitChildren, clone, equals, hashCode, readExternal and writeExternal each run the
 * superclass version first and then handle the pricings list. As a result, superclass state is
 * compared, hashed and serialized before the list. On the wire a flag byte tells whether the list
 * was null, followed by a count and presence-marked entries.
 */
package com.dalrotia.ocg.objectmodel.common.journey.availability;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceCoverage;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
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

/**
 * Proposal based on fare
 * 
 */
public class FareDrivenAvailabilityProposal extends AvailabilityProposal
        implements
            Entity {
    /**
     * AbstractPricingSolution entries, null until addPricing, addPricingAt or readExternal creates
     * an ArrayList; null entries are allowed, skipped when visiting and marked false when
     * serialized.
     */
    private List pricings;

    /** The service coverages of the proposal, null until the first add. */
    private List serviceCoverages;
    
    public FareDrivenAvailabilityProposal() {
       super();
    }

    public int getPricingsSize() {
        if (pricings == null) {
            return 0;
        }
        return pricings.size();
    }

    public boolean isPricingsEmpty() {
        if (pricings == null) {
            return true;
        }
        return pricings.isEmpty();
    }

    public void clearPricings() {
        if (pricings == null) {
            return;
        }
        pricings.clear();
    }

    public boolean containsPricing(AbstractPricingSolution pricing) {
        if (pricings == null) {
            return false;
        }
        return pricings.contains(pricing);
    }

    public Iterator getPricingsIterator() {
        if (pricings == null) {
            return EmptyIterator.getInstance();
        }
        return pricings.iterator();
    }

    /**
     * Creates the list on first use; ArrayList.add returns true.
     */
    public boolean addPricing(AbstractPricingSolution pricing) {
        if (pricings == null) {
            pricings = new ArrayList();
        }
        return pricings.add(pricing);
    }

    public boolean removePricing(AbstractPricingSolution pricing) {
        if (pricings == null) {
            return false;
        }
        return pricings.remove(pricing);
    }

    /**
     * While the list is null any index throws IndexOutOfBoundsException, matching an empty list.
     */
    public AbstractPricingSolution getPricingAt(int index) {
        if (pricings == null) {
            throw new IndexOutOfBoundsException();
        }
        return (AbstractPricingSolution) pricings.get(index);
    }

    public void addPricingAt(int index, AbstractPricingSolution pricing) {
        // On a null list only index 0 is valid, as for an empty ArrayList: addPricingAt(0, p)
        // creates the list [p], while addPricingAt(2, p) throws and leaves it null.
        if (pricings == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            pricings = new ArrayList();
        }
        pricings.add(index, pricing);
    }

    public void addServiceCoverageAt(int index, ServiceCoverage serviceCoverage) {
        if (serviceCoverages == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            serviceCoverages = new ArrayList();
        }
        serviceCoverages.add(index, serviceCoverage);
    }

    public AbstractPricingSolution removePricingAt(int index) {
        if (pricings == null) {
            throw new IndexOutOfBoundsException();
        }
        return (AbstractPricingSolution) pricings.remove(index);
    }

    /**
     * A null comparator makes Collections.sort use natural ordering; a null list is left
     * untouched.
     */
    public void sortPricings(Comparator cmp) {
        if (pricings == null) {
            return;
        }
        Collections.sort(pricings, cmp);
    }

    /**
     * Ignores a null visitor and skips the children when visit returns false.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (pricings != null) {
            Iterator itPricings = pricings.iterator();
            while (itPricings.hasNext()) {
                Visitable visitable = (AbstractPricingSolution) itPricings.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * The pricings list is cloned reflectively, giving the copy its own ArrayList that shares the
     * pricing objects; any failure becomes CloneNotSupportedException with the cause's message.
     */
    public Object clone() throws CloneNotSupportedException {
        FareDrivenAvailabilityProposal copy = (FareDrivenAvailabilityProposal) super.clone();

        if (pricings != null) {
            try {
                copy.pricings = (List) pricings
                        .getClass().getMethod("clone", null)
                        .invoke(pricings, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if (object == null
                || !(object instanceof FareDrivenAvailabilityProposal)) {
            return false;
        }
        // Starts from the superclass result, then requires matching pricings, with a null list
        // equal to a null or empty one.
        boolean eq = super.equals(object);
        FareDrivenAvailabilityProposal other = (FareDrivenAvailabilityProposal) object;
        if (pricings == null) {
            eq = eq && (other.pricings == null || other.pricings.isEmpty());
        } else if (other.pricings == null) {
            eq = eq && (pricings == null || pricings.isEmpty());
        } else {
            eq = eq && pricings.equals(other.pricings);
        }
        return eq;
    }

    public int hashCode() {
        int hc = super.hashCode();
        // Null and empty lists add 0, consistent with equals treating them alike.
        hc += pricings != null && !pricings.isEmpty() ? pricings.hashCode() : 0;
        return hc;
    }

    /**
     * Mirrors writeExternal: superclass data, one flag byte whose bit 0x01 marks a null pricings
     * list, then a count and, per entry, a presence boolean followed by the object when true.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x01) == 0) {
            // On a fresh instance the list is null and is created here; an existing list would
            // keep its contents and get the read entries appended.
            if (pricings == null) {
                pricings = new ArrayList();
            }
            int pricingsLength = in.readInt();
            for (int i = 0; i < pricingsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    AbstractPricingSolution pricing = (AbstractPricingSolution) in.readObject();
                    pricings.add(pricing);
                } else {
                    pricings.add(null);
                }
            }
        } else {
            pricings = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // For example, pricings [p, null] writes flag byte 0, then int 2, true, p, false; a null
        // list writes only the flag byte 0x01.
        byte[] nullOrNotNull = new byte[1];
        if (pricings == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);
        if (pricings != null) {
            out.writeInt(pricings.size());
            Iterator it = pricings.iterator();
            while (it.hasNext()) {
                AbstractPricingSolution pricing = (AbstractPricingSolution) it.next();
                boolean b = (pricing != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(pricing);
                }
            }
        }
    }
}
