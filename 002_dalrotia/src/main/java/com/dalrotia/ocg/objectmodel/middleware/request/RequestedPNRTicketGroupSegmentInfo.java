/*
 * A mutable value object for one segment entry in a ticket group request. It holds two
 * CodeDescriptor fields, a PricingInfo, a SegmentInterface and an optional list of
 * ResultProductClass entries. The list is created only when an element is first added, and every
 * list method treats a null list as empty. The accept and visitChildren methods walk the object
 * graph depth first for a Visitor. The clone, equals and hashCode methods treat a null list and an
 * empty list alike. The readExternal and writeExternal methods share a byte format that starts
 * with a null-flag byte.
 */
package com.dalrotia.ocg.objectmodel.middleware.request;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentInterface;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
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

public class RequestedPNRTicketGroupSegmentInfo extends EntityImpl
{
    private CodeDescriptor availabilityConnectionType;
    private CodeDescriptor methodOfDelivery;
    private PricingInfo pricingInfo;
    private SegmentInterface segment;
    /**
     * Stays null until addTargetedProductClass or addTargetedProductClassAt creates it, so every
     * accessor below checks for null before touching it.
     */
    private List targetedProductClasses;

    public CodeDescriptor getAvailabilityConnectionType() {
        return availabilityConnectionType;
    }

    public void setAvailabilityConnectionType(
        CodeDescriptor availabilityConnectionType) {
        this.availabilityConnectionType = availabilityConnectionType;
    }

    public CodeDescriptor getMethodOfDelivery() {
        return methodOfDelivery;
    }

    public void setMethodOfDelivery(CodeDescriptor methodOfDelivery) {
        this.methodOfDelivery = methodOfDelivery;
    }

    public PricingInfo getPricingInfo() {
        return pricingInfo;
    }

    public void setPricingInfo(PricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    public SegmentInterface getSegment() {
        return segment;
    }

    public void setSegment(SegmentInterface segment) {
        this.segment = segment;
    }

    public int getTargetedProductClassesSize()
    {
        if (targetedProductClasses == null) return 0;
        return targetedProductClasses.size();
    }

    public boolean isTargetedProductClassesEmpty()
    {
        if (targetedProductClasses == null) return true;
        return targetedProductClasses.isEmpty();
    }

    public void clearTargetedProductClasses()
    {
        if (targetedProductClasses == null) return;
        targetedProductClasses.clear();
    }

    public boolean containsTargetedProductClass(ResultProductClass targetedProductClass)
    {
        if (targetedProductClasses == null) return false;
        return targetedProductClasses.contains(targetedProductClass);
    }

    /**
     * When no list exists this returns the EmptyIterator instance rather than null, so callers can
     * loop without a null check.
     */
    public Iterator getTargetedProductClassesIterator()
    {
        if (targetedProductClasses == null) return EmptyIterator.getInstance();
        return targetedProductClasses.iterator();
    }

    /**
     * Creates the ArrayList on first use. Duplicates and null elements are accepted, because
     * ArrayList allows them.
     */
    public boolean addTargetedProductClass(ResultProductClass targetedProductClass)
    {
        if (targetedProductClasses == null) targetedProductClasses = new ArrayList();
        return targetedProductClasses.add(targetedProductClass);
    }

    public boolean removeTargetedProductClass(ResultProductClass targetedProductClass)
    {
        if (targetedProductClasses == null) return false;
        return targetedProductClasses.remove(targetedProductClass);
    }

    /**
     * A missing list throws IndexOutOfBoundsException for any index, just as an empty list would.
     */
    public ResultProductClass getTargetedProductClassAt(int index)
    {
        if (targetedProductClasses == null) throw new IndexOutOfBoundsException();
        return (ResultProductClass)targetedProductClasses.get(index);
    }

    /**
     * With no list, only index 0 is a legal insert position, as on an empty ArrayList. The index
     * is checked before the list is created, so a bad index leaves the field null.
     */
    public void addTargetedProductClassAt(int index, ResultProductClass targetedProductClass)
    {
        if (targetedProductClasses == null) {
            if (index != 0) throw new IndexOutOfBoundsException();
            targetedProductClasses = new ArrayList();
        }
        targetedProductClasses.add(index, targetedProductClass);
    }

    public ResultProductClass removeTargetedProductClassAt(int index)
    {
        if (targetedProductClasses == null) throw new IndexOutOfBoundsException();
        return (ResultProductClass)targetedProductClasses.remove(index);
    }

    /**
     * Does nothing when no list exists. Collections.sort with a null comparator uses natural
     * ordering, which needs every element to be Comparable.
     */
    public void sortTargetedProductClasses(Comparator cmp)
    {
        if (targetedProductClasses == null) return;
        Collections.sort(targetedProductClasses, cmp);
    }

    /**
     * A null visitor is ignored. If visit returns false, the children of this object are skipped.
     */
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    /**
     * Visits the superclass children first, then the four single fields in declaration order, then
     * the list elements in list order. Null fields and null elements are skipped.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (availabilityConnectionType != null) availabilityConnectionType.accept(visitor);
        if (methodOfDelivery != null) methodOfDelivery.accept(visitor);
        if (pricingInfo != null) pricingInfo.accept(visitor);
        if (segment != null) segment.accept(visitor);
        if (targetedProductClasses != null) {
            Visitable visitable;
            Iterator itTargetedProductClasses = targetedProductClasses.iterator();
            while (itTargetedProductClasses.hasNext()) {
                visitable = (ResultProductClass)itTargetedProductClasses.next();
                if (visitable != null) visitable.accept(visitor);
            }
        }
    }

    /**
     * The copy is shallow. The four single fields share references with the original. The list is
     * copied by calling its public clone method through reflection, so adding to or removing from
     * the copy's list leaves the original unchanged, but the elements themselves are shared. If
     * the list class has no public clone method, the reflective failure is rethrown as
     * CloneNotSupportedException carrying only its message.
     */
    public Object clone() throws CloneNotSupportedException {
        RequestedPNRTicketGroupSegmentInfo copy = (RequestedPNRTicketGroupSegmentInfo)super.clone();
        copy.availabilityConnectionType = availabilityConnectionType;
        copy.methodOfDelivery = methodOfDelivery;
        copy.pricingInfo = pricingInfo;
        copy.segment = segment;
        if (targetedProductClasses != null) {
            try {
                copy.targetedProductClasses = (List)targetedProductClasses.getClass().getMethod("clone").invoke(targetedProductClasses);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * A null list and an empty list count as equal. For example, one object with a null list and
     * another with an empty ArrayList, with all other fields equal, compare as equal.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof RequestedPNRTicketGroupSegmentInfo)) return false;
        boolean eq = true;
        RequestedPNRTicketGroupSegmentInfo other = ((RequestedPNRTicketGroupSegmentInfo)object);
        eq = eq && (availabilityConnectionType == null ? other.availabilityConnectionType == null : availabilityConnectionType.equals(other.availabilityConnectionType));
        eq = eq && (methodOfDelivery == null ? other.methodOfDelivery == null : methodOfDelivery.equals(other.methodOfDelivery));
        eq = eq && (pricingInfo == null ? other.pricingInfo == null : pricingInfo.equals(other.pricingInfo));
        eq = eq && (segment == null ? other.segment == null : segment.equals(other.segment));
        if (targetedProductClasses == null) {
            eq = eq && (other.targetedProductClasses == null || other.targetedProductClasses.isEmpty());
        } else if (other.targetedProductClasses == null) {
            eq = eq && (targetedProductClasses == null || targetedProductClasses.isEmpty());
        } else {
            eq = eq && targetedProductClasses.equals(other.targetedProductClasses);
        }
        return eq;
    }

    /**
     * Adds each field's hash to 314159. A null or empty list adds 0, which keeps the hash
     * consistent with equals. Because the parts are summed, the result does not depend on field
     * order.
     */
    public int hashCode() {
        int hc = 314159;
        hc += availabilityConnectionType == null ? 0 : availabilityConnectionType.hashCode();
        hc += methodOfDelivery == null ? 0 : methodOfDelivery.hashCode();
        hc += pricingInfo == null ? 0 : pricingInfo.hashCode();
        hc += segment == null ? 0 : segment.hashCode();
        hc += (targetedProductClasses == null || targetedProductClasses.isEmpty()) ? 0 : targetedProductClasses.hashCode();
        return hc;
    }

    /**
     * Must read the parts in exactly the order writeExternal writes them. A set bit in the flag
     * byte means that field was null and nothing follows for it.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            availabilityConnectionType = (CodeDescriptor)in.readObject();
        } else {
            availabilityConnectionType = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            methodOfDelivery = (CodeDescriptor)in.readObject();
        } else {
            methodOfDelivery = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            pricingInfo = (PricingInfo)in.readObject();
        } else {
            pricingInfo = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            segment = (SegmentInterface)in.readObject();
        } else {
            segment = null;
        }
        // The list section is an int count, then for each element a boolean flag, followed by the
        // object only when the flag is true. This lets null elements survive a round trip.
        if ((nullOrNotNull[0] & 16) == 0) {
            if (targetedProductClasses == null) targetedProductClasses = new ArrayList();
            int targetedProductClassesLength = in.readInt();
            for (int i = 0; i < targetedProductClassesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    ResultProductClass targetedProductClass = (ResultProductClass)in.readObject();
                    targetedProductClasses.add(targetedProductClass);
                } else {
                    targetedProductClasses.add(null);
                }
            }
        } else {
            targetedProductClasses = null;
        }
    }

    /**
     * Bits 1, 2, 4, 8 and 16 flag a null availabilityConnectionType, methodOfDelivery,
     * pricingInfo, segment and list. For example, with only pricingInfo and segment set, the byte
     * is 1|2|16 = 19, and only those two objects follow it.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];
        if (availabilityConnectionType == null) nullOrNotNull[0] |= 1;
        if (methodOfDelivery == null) nullOrNotNull[0] |= 2;
        if (pricingInfo == null) nullOrNotNull[0] |= 4;
        if (segment == null) nullOrNotNull[0] |= 8;
        if (targetedProductClasses == null) nullOrNotNull[0] |= 16;
        out.write(nullOrNotNull);
        if (availabilityConnectionType != null) {
            out.writeObject(availabilityConnectionType);
        }
        if (methodOfDelivery != null) {
            out.writeObject(methodOfDelivery);
        }
        if (pricingInfo != null) {
            out.writeObject(pricingInfo);
        }
        if (segment != null) {
            out.writeObject(segment);
        }
        // An empty list writes a count of 0 and leaves bit 16 clear. The stream therefore keeps
        // null and empty apart, even though equals does not.
        if (targetedProductClasses != null) {
            out.writeInt(targetedProductClasses.size());
            Iterator it = targetedProductClasses.iterator();
            while (it.hasNext()) {
                ResultProductClass targetedProductClass = (ResultProductClass)it.next();
                boolean b = targetedProductClass != null;
                out.writeBoolean(b);
                if (b) out.writeObject(targetedProductClass);
            }
        }
    }
}
