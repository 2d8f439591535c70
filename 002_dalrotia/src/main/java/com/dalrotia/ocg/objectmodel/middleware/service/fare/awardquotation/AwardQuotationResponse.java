/*
 * Holds an award quotation response: a request id plus three lists of pricing proposals, summary
 * award accounts and summary discounts. Each list stays null until its first add, and the read
 * accessors treat a null list as empty. Visitor traversal, clone, equals and hashCode all cover
 * the same four fields, and equals and hashCode treat a null list and an empty list alike.
 * Externalization writes a one-byte null mask and then each present field in a fixed order, which
 * readExternal must consume in exactly that order.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.Discount;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.traveller.AwardAccountMarker;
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
 *  Information returned in an award quotation response.
 */
public class AwardQuotationResponse
    extends EntityImpl
{
            
    /**
     *  Pricing proposals of the quotation.
     */
    private List pricingProposals;
    
    /**
     *  Request identifier.
     */  
    private Integer requestId;
        
    /**
     *  Summary award accounts.
     */
    private List summaryAwardAccounts;
    
    /**
     *  Summary discounts.
     */
    private List summaryDiscounts;    
    
    /**
     * Gives 0 while the list has never been created, so callers need no null check.
     */
    public int getPricingProposalsSize()
    {
        if (null == pricingProposals)
            return 0;
        return pricingProposals.size();
    }
    
    public boolean isPricingProposalsEmpty()
    {
        if (null == pricingProposals)
            return true;
        return pricingProposals.isEmpty();
    }
    
    /**
     * Empties the existing list but keeps the object, so afterwards the field is empty rather than
     * null, and writeExternal sends a count of 0 instead of setting the null bit.
     */
    public void clearPricingProposals()
    {
        if (null == pricingProposals)
            return;
        pricingProposals.clear();
    }
    
    /**
     * Membership is decided by the elements' equals, not by identity.
     */
    public boolean containsPricingProposal(PricingProposal pricingProposal)
    {
        if (null == pricingProposals)
            return false;
        return pricingProposals.contains(pricingProposal);
    }
    
    /**
     * When no list exists an empty iterator is returned; otherwise it is the backing list's own
     * iterator, so removing through it changes this response.
     */
    public Iterator getPricingProposalsIterator()
    {
        if (null == pricingProposals)
            return EmptyIterator.getInstance();
        return pricingProposals.iterator();
    }
    
    /**
     * Creates the ArrayList on first use; duplicates and null entries are accepted, and the result
     * is always true as ArrayList.add returns.
     */
    public boolean addPricingProposal(PricingProposal pricingProposal)
    {
        if (null == pricingProposals)
            pricingProposals = new ArrayList();
        return pricingProposals.add(pricingProposal);
    }
    
    public boolean removePricingProposal(PricingProposal pricingProposal)
    {
        if (null == pricingProposals)
            return false;
        return pricingProposals.remove(pricingProposal);
    }
    
    /**
     * An absent list throws the same exception type that get would throw on an empty list, so
     * callers see one failure mode.
     */
    public PricingProposal getPricingProposalAt(int index)
    { 
        if (null == pricingProposals)
            throw new IndexOutOfBoundsException();
        return (PricingProposal)pricingProposals.get(index);
    }
    
    /**
     * For an absent list only index 0 is legal, matching ArrayList.add on an empty list; index 1,
     * for example, throws before any list is created, so the field stays null.
     */
    public void addPricingProposalAt(int index, PricingProposal pricingProposal)
    {
        if (null == pricingProposals) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            pricingProposals = new ArrayList();
        }
        pricingProposals.add(index, pricingProposal);
    }
    
    /**
     * The int argument selects List.remove(int), which removes by position, unlike
     * removePricingProposal, which removes the first equal element.
     */
    public PricingProposal removePricingProposalAt(int index)
    {
        if (null == pricingProposals)
            throw new IndexOutOfBoundsException();
        return (PricingProposal)pricingProposals.remove(index);
    }
    
    /**
     * With a null comparator Collections.sort uses natural ordering, so the elements must then be
     * Comparable; the sort is stable.
     */
    public void sortPricingProposals(Comparator cmp)
    {
        if (null == pricingProposals)
            return;
        Collections.sort(pricingProposals, cmp);
    }
    
    public Integer getRequestId()
    {
        return requestId;
    }
    
    public void setRequestId(Integer requestId)
    {
        this.requestId = requestId;
    }
        
    /**
     * Summary award accounts follow the same lazy-list rules as the pricing proposals above.
     */
    public int getSummaryAwardAccountsSize()
    {
        if (null == summaryAwardAccounts)
            return 0;
        return summaryAwardAccounts.size();
    }
    
    public boolean isSummaryAwardAccountsEmpty()
    {
        if (null == summaryAwardAccounts)
            return true;
        return summaryAwardAccounts.isEmpty();
    }
    
    public void clearSummaryAwardAccounts()
    {
        if (null == summaryAwardAccounts)
            return;
        summaryAwardAccounts.clear();
    }
    
    public boolean containsSummaryAwardAccount(AwardAccountMarker summaryAwardAccount)
    {
        if (null == summaryAwardAccounts)
            return false;
        return summaryAwardAccounts.contains(summaryAwardAccount);
    }
    
    public Iterator getSummaryAwardAccountsIterator()
    {
        if (null == summaryAwardAccounts)
            return EmptyIterator.getInstance();
        return summaryAwardAccounts.iterator();
    }
    
    /**
     * Creates the list on first add, as addPricingProposal does.
     */
    public boolean addSummaryAwardAccount(AwardAccountMarker summaryAwardAccount)
    {
        if (null == summaryAwardAccounts)
            summaryAwardAccounts = new ArrayList();
        return summaryAwardAccounts.add(summaryAwardAccount);
    }
    
    public boolean removeSummaryAwardAccount(AwardAccountMarker summaryAwardAccount)
    {
        if (null == summaryAwardAccounts)
            return false;
        return summaryAwardAccounts.remove(summaryAwardAccount);
    }
    
    public AwardAccountMarker getSummaryAwardAccountAt(int index)
    { 
        if (null == summaryAwardAccounts)
            throw new IndexOutOfBoundsException();
        return (AwardAccountMarker)summaryAwardAccounts.get(index);
    }
    
    /**
     * Only index 0 is accepted while the list is absent.
     */
    public void addSummaryAwardAccountAt(int index, AwardAccountMarker summaryAwardAccount)
    {
        if (null == summaryAwardAccounts) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            summaryAwardAccounts = new ArrayList();
        }
        summaryAwardAccounts.add(index, summaryAwardAccount);
    }
    
    public AwardAccountMarker removeSummaryAwardAccountAt(int index)
    {
        if (null == summaryAwardAccounts)
            throw new IndexOutOfBoundsException();
        return (AwardAccountMarker)summaryAwardAccounts.remove(index);
    }
    
    public void sortSummaryAwardAccounts(Comparator cmp)
    {
        if (null == summaryAwardAccounts)
            return;
        Collections.sort(summaryAwardAccounts, cmp);
    }
    
    /**
     * Summary discounts repeat the same lazy-list pattern.
     */
    public int getSummaryDiscountsSize()
    {
        if (null == summaryDiscounts)
            return 0;
        return summaryDiscounts.size();
    }
    
    public boolean isSummaryDiscountsEmpty()
    {
        if (null == summaryDiscounts)
            return true;
        return summaryDiscounts.isEmpty();
    }
    
    public void clearSummaryDiscounts()
    {
        if (null == summaryDiscounts)
            return;
        summaryDiscounts.clear();
    }
    
    public boolean containsSummaryDiscount(Discount summaryDiscount)
    {
        if (null == summaryDiscounts)
            return false;
        return summaryDiscounts.contains(summaryDiscount);
    }
    
    public Iterator getSummaryDiscountsIterator()
    {
        if (null == summaryDiscounts)
            return EmptyIterator.getInstance();
        return summaryDiscounts.iterator();
    }
    
    public boolean addSummaryDiscount(Discount summaryDiscount)
    {
        if (null == summaryDiscounts)
            summaryDiscounts = new ArrayList();
        return summaryDiscounts.add(summaryDiscount);
    }
    
    public boolean removeSummaryDiscount(Discount summaryDiscount)
    {
        if (null == summaryDiscounts)
            return false;
        return summaryDiscounts.remove(summaryDiscount);
    }
    
    public Discount getSummaryDiscountAt(int index)
    { 
        if (null == summaryDiscounts)
            throw new IndexOutOfBoundsException();
        return (Discount)summaryDiscounts.get(index);
    }
    
    /**
     * A nonzero index on an absent list throws and leaves the field null.
     */
    public void addSummaryDiscountAt(int index, Discount summaryDiscount)
    {
        if (null == summaryDiscounts) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            summaryDiscounts = new ArrayList();
        }
        summaryDiscounts.add(index, summaryDiscount);
    }
    
    public Discount removeSummaryDiscountAt(int index)
    {
        if (null == summaryDiscounts)
            throw new IndexOutOfBoundsException();
        return (Discount)summaryDiscounts.remove(index);
    }
    
    public void sortSummaryDiscounts(Comparator cmp)
    {
        if (null == summaryDiscounts)
            return;
        Collections.sort(summaryDiscounts, cmp);
    }
    
    /**
     * A null visitor is ignored, and a visitor whose visit returns false stops the descent into
     * this response's children.
     */
    @Override
    public void accept(Visitor visitor)
    {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }
    
    @Override
    public void visitChildren(Visitor visitor)
    {
        // Parent children are visited first, then proposals, award accounts and discounts in that
        // order; null list entries are skipped.
        super.visitChildren(visitor);
        if (pricingProposals != null) {
            Iterator itPricingProposals = pricingProposals.iterator();
            while (itPricingProposals.hasNext()) {
                // The cast throws ClassCastException if the list holds an element of another type.
                Visitable visitable = (PricingProposal)itPricingProposals.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
        if (summaryAwardAccounts != null) {
            Iterator itSummaryAwardAccounts = summaryAwardAccounts.iterator();
            while (itSummaryAwardAccounts.hasNext()) {
                Visitable visitable = (AwardAccountMarker)itSummaryAwardAccounts.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
        if (summaryDiscounts != null) {
            Iterator itSummaryDiscounts = summaryDiscounts.iterator();
            while (itSummaryDiscounts.hasNext()) {
                Visitable visitable = (Discount)itSummaryDiscounts.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies the field references, so each list is then replaced with its own copy
        // by reflectively calling the list's public clone; for an ArrayList that copy is shallow,
        // so the elements stay shared with the original. Without it, adding to the copy would
        // change the original.
        AwardQuotationResponse copy = (AwardQuotationResponse)super.clone();
        if (pricingProposals != null) {
            try {
                copy.pricingProposals = (List)pricingProposals.getClass().getMethod("clone").invoke(pricingProposals);
            } catch (Exception ex) {
                // Any reflection failure, such as a list class without a public clone, is reported
                // as CloneNotSupportedException.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (summaryAwardAccounts != null) {
            try {
                copy.summaryAwardAccounts = (List)summaryAwardAccounts.getClass().getMethod("clone").invoke(summaryAwardAccounts);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (summaryDiscounts != null) {
            try {
                copy.summaryDiscounts = (List)summaryDiscounts.getClass().getMethod("clone").invoke(summaryDiscounts);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }
    
    @Override
    public boolean equals(Object object)
    {
        // Subclass instances pass the instanceof test and are compared on these fields alone.
        if (object == null || !(object instanceof AwardQuotationResponse))
            return false;
        boolean eq = true;
        AwardQuotationResponse other = (AwardQuotationResponse)object;
        // A null list and an empty list count as equal, so a response that never had proposals
        // equals one whose list was cleared; two present lists compare element by element in
        // order.
        if (pricingProposals == null)
            eq = eq && (other.pricingProposals == null || other.pricingProposals.isEmpty());
        else if (other.pricingProposals == null)
            eq = eq && (pricingProposals == null || pricingProposals.isEmpty());
        else
            eq = eq && pricingProposals.equals(other.pricingProposals);
        // requestId uses equals, and null matches only null.
        eq = eq && (requestId == null ? other.requestId == null : requestId.equals(other.requestId));
        if (summaryAwardAccounts == null)
            eq = eq && (other.summaryAwardAccounts == null || other.summaryAwardAccounts.isEmpty());
        else if (other.summaryAwardAccounts == null)
            eq = eq && (summaryAwardAccounts == null || summaryAwardAccounts.isEmpty());
        else
            eq = eq && summaryAwardAccounts.equals(other.summaryAwardAccounts);
        if (summaryDiscounts == null)
            eq = eq && (other.summaryDiscounts == null || other.summaryDiscounts.isEmpty());
        else if (other.summaryDiscounts == null)
            eq = eq && (summaryDiscounts == null || summaryDiscounts.isEmpty());
        else
            eq = eq && summaryDiscounts.equals(other.summaryDiscounts);
        // eq only moves from true to false, so it is true only if every field matched.
        return eq;
    }
    
    @Override
    public int hashCode()
    {
        // Sums the field hashes onto a fixed seed; null and empty lists both add 0, which keeps
        // equal objects, as equals defines them, at equal hash codes. With only requestId 7 set,
        // the result is 314159 + 7 = 314166.
        int hc = 314159;
        hc += (pricingProposals == null || pricingProposals.isEmpty() ? 0 : pricingProposals.hashCode());
        hc += (requestId == null ? 0 : requestId.hashCode());
        hc += (summaryAwardAccounts == null || summaryAwardAccounts.isEmpty() ? 0 : summaryAwardAccounts.hashCode());
        hc += (summaryDiscounts == null || summaryDiscounts.isEmpty() ? 0 : summaryDiscounts.hashCode());
        return hc;
    }
    
    @Override
    public void readExternal(ObjectInput in)
        throws IOException, ClassNotFoundException
    {
        int i;
        // Reads the mask byte first; in it a set bit marks a null field: bit 0 proposals, bit 1
        // requestId, bit 2 award accounts, bit 3 discounts.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means a count follows, then for each element a presence boolean and, if
        // true, the object. A mask of 2, for instance, means only requestId is absent.
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            // Entries are appended to any list already present, so items held before this call
            // come before the ones read here.
            if (pricingProposals == null)
                pricingProposals = new ArrayList();
            int pricingProposalsLength = in.readInt();
            for (i = 0; i < pricingProposalsLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    PricingProposal pricingProposal = (PricingProposal)in.readObject();
                    pricingProposals.add(pricingProposal);
                } else {
                    // Null entries are kept as placeholders so positions match the writer's list.
                    pricingProposals.add(null);
                }
            }
        } else
            pricingProposals = null;
        // requestId is a single object with no count before it.
        if ((nullOrNotNull[0] & (1 << 1)) == 0)
            requestId = (Integer)in.readObject();
        else
            requestId = null;
        // Same count and presence-flag layout as the proposals, selected by bit 2.
        if ((nullOrNotNull[0] & (1 << 2)) == 0) {
            if (summaryAwardAccounts == null)
                summaryAwardAccounts = new ArrayList();
            int summaryAwardAccountsLength = in.readInt();
            for (i = 0; i < summaryAwardAccountsLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    AwardAccountMarker summaryAwardAccount = (AwardAccountMarker)in.readObject();
                    summaryAwardAccounts.add(summaryAwardAccount);
                } else {
                    summaryAwardAccounts.add(null);
                }
            }
        } else
            summaryAwardAccounts = null;
        // Bit 3 controls the discounts, read last because they were written last.
        if ((nullOrNotNull[0] & (1 << 3)) == 0) {
            if (summaryDiscounts == null)
                summaryDiscounts = new ArrayList();
            int summaryDiscountsLength = in.readInt();
            for (i = 0; i < summaryDiscountsLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    Discount summaryDiscount = (Discount)in.readObject();
                    summaryDiscounts.add(summaryDiscount);
                } else {
                    summaryDiscounts.add(null);
                }
            }
        } else
            summaryDiscounts = null;
    }
    
    @Override
    public void writeExternal(ObjectOutput out)
        throws IOException
    {
        // The mask starts at 0 and each null field sets its bit; with only requestId null the byte
        // is 2.
        byte[] nullOrNotNull = new byte[1];
        if (pricingProposals == null)
            nullOrNotNull[0] |= (1 << 0);
        if (requestId == null)
            nullOrNotNull[0] |= (1 << 1);
        if (summaryAwardAccounts == null)
            nullOrNotNull[0] |= (1 << 2);
        if (summaryDiscounts == null)
            nullOrNotNull[0] |= (1 << 3);
        // The mask goes out before any field data, and the field order that follows must match
        // readExternal: proposals, requestId, award accounts, discounts.
        out.write(nullOrNotNull);
        if (pricingProposals != null) {
            // An empty list writes count 0 with its bit clear, so null and empty survive a round
            // trip even though equals does not distinguish them.
            out.writeInt(pricingProposals.size());
            Iterator it = pricingProposals.iterator();
            while (it.hasNext()) {
                PricingProposal pricingProposal = (PricingProposal)it.next();
                boolean b = pricingProposal != null;
                // Each element carries a presence flag so null entries round-trip as nulls without
                // calling writeObject for them.
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(pricingProposal);
                }
            }
        }
        if (requestId != null) {
            // Written only when the mask says it is present, mirroring the read side.
            out.writeObject(requestId);
        }
        if (summaryAwardAccounts != null) {
            out.writeInt(summaryAwardAccounts.size());
            Iterator it = summaryAwardAccounts.iterator();
            while (it.hasNext()) {
                AwardAccountMarker summaryAwardAccount = (AwardAccountMarker)it.next();
                boolean b = summaryAwardAccount != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(summaryAwardAccount);
                }
            }
        }
        if (summaryDiscounts != null) {
            // The discounts follow the same count-then-flagged-elements layout as the lists above.
            out.writeInt(summaryDiscounts.size());
            Iterator it = summaryDiscounts.iterator();
            while (it.hasNext()) {
                Discount summaryDiscount = (Discount)it.next();
                boolean b = summaryDiscount != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(summaryDiscount);
                }
            }
        }
    }

}
