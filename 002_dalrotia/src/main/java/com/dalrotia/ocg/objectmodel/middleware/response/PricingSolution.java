/*
 * Holds one priced result: four lazily created lists (priced elements, fare notes, pricing
 * breakdowns and special program statuses) alongside prices, ids, flags, pricing info and a
 * provider context. Each list stays null until its first add, or until readExternal finds it
 * present. The list accessors treat null as empty, and their index methods throw
 * IndexOutOfBoundsException instead. equals and hashCode also treat a null list and an empty list
 * as the same, while the external form keeps them apart through a two-byte null mask. readExternal
 * must read fields in exactly the order that writeExternal writes them, after the superclass part
 * in both cases.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNote;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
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
 * Pricing solution that regroup <code>PricedElement</code>.
 */
public class PricingSolution extends AbstractPricingSolution implements Entity {

    /**
     * Raw list of PricedElement entries, null until the first addElement or addElementAt call or
     * until readExternal fills it. It can hold null entries and duplicates, because the add
     * methods do not check their argument.
     */
    private List elements;
    private List fareNotes;
    private Integer internalId;
    private Boolean isBestPricingSolution;
    private Boolean preferredFaresUsed;
    private Price price;
    private List pricingBreakdowns;
    private PricingInfo pricingInfo;
    private Integer pricingOptionId;
    private Integer productPreferenceId;
    private ProviderContext providerContext;
    private Price providerPrice;
    /**
     * Raw list of SpecialProgramStatus entries, lazily created like the other lists. The field
     * name is used as spelled by every accessor and by the external form.
     */
    private List specialProgamStatus;

    /**
     * A list that was never created reports 0, so callers cannot tell a null list from an emptied
     * one.
     */
    public int getElementsSize() {
        if (elements == null) {
            return 0;
        }
        return elements.size();
    }

    public boolean isElementsEmpty() {
        if (elements == null) {
            return true;
        }
        return elements.isEmpty();
    }

    /**
     * Leaves an existing list allocated but empty. equals and hashCode then treat it as null, but
     * writeExternal writes it as a present list with a count of 0, so the reader gets an empty
     * list back.
     */
    public void clearElements() {
        if (elements == null) {
            return;
        }
        elements.clear();
    }

    /**
     * Membership is decided by the list's contains, which relies on the entry's equals.
     */
    public boolean containsElement(PricedElement element) {
        if (elements == null) {
            return false;
        }
        return elements.contains(element);
    }

    /**
     * A missing list yields the shared EmptyIterator. Otherwise this returns the live list's
     * iterator, so removing through it changes this solution.
     */
    public Iterator getElementsIterator() {
        if (elements == null) {
            return EmptyIterator.getInstance();
        }
        return elements.iterator();
    }

    /**
     * Creates the list on the first add. Null and duplicate entries are accepted, and the result
     * is whatever the list's add returns.
     */
    public boolean addElement(PricedElement element) {
        if (elements == null) {
            elements = new ArrayList();
        }
        return elements.add(element);
    }

    /**
     * Removes only the first entry that is equal to the argument. It returns false when the list
     * was never created.
     */
    public boolean removeElement(PricedElement element) {
        if (elements == null) {
            return false;
        }
        return elements.remove(element);
    }

    /**
     * A list that was never created throws the same exception as an out-of-range index, so
     * getElementAt(0) on a fresh solution fails instead of returning null.
     */
    public PricedElement getElementAt(int index) {
        if (elements == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricedElement) elements.get(index);
    }

    /**
     * With no list yet, only index 0 is valid, which matches inserting into an empty list. For
     * example, addElementAt(1, e) on a fresh solution throws before any list is allocated, so the
     * list stays null.
     */
    public void addElementAt(int index, PricedElement element) {
        if (elements == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            elements = new ArrayList();
        }
        elements.add(index, element);
    }

    /**
     * Returns the removed entry. A list that was never created behaves like an empty list with an
     * out-of-range index.
     */
    public PricedElement removeElementAt(int index) {
        if (elements == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricedElement) elements.remove(index);
    }

    /**
     * Sorts the existing list in place with the given comparator. A list that was never created is
     * left null instead of being created.
     */
    public void sortElements(Comparator cmp) {
        if (elements == null) {
            return;
        }
        Collections.sort(elements, cmp);
    }

    /**
     * The fare-note accessors below follow the same null-as-empty and lazy-creation rules as the
     * element accessors.
     */
    public int getFareNotesSize() {
        if (fareNotes == null) {
            return 0;
        }
        return fareNotes.size();
    }

    public boolean isFareNotesEmpty() {
        if (fareNotes == null) {
            return true;
        }
        return fareNotes.isEmpty();
    }

    public void clearFareNotes() {
        if (fareNotes == null) {
            return;
        }
        fareNotes.clear();
    }

    public boolean containsFareNote(FareNote fareNote) {
        if (fareNotes == null) {
            return false;
        }
        return fareNotes.contains(fareNote);
    }

    public Iterator getFareNotesIterator() {
        if (fareNotes == null) {
            return EmptyIterator.getInstance();
        }
        return fareNotes.iterator();
    }

    public boolean addFareNote(FareNote fareNote) {
        if (fareNotes == null) {
            fareNotes = new ArrayList();
        }
        return fareNotes.add(fareNote);
    }

    public boolean removeFareNote(FareNote fareNote) {
        if (fareNotes == null) {
            return false;
        }
        return fareNotes.remove(fareNote);
    }

    public FareNote getFareNoteAt(int index) {
        if (fareNotes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareNote) fareNotes.get(index);
    }

    /**
     * With no list yet, only index 0 is accepted, and the list is allocated only after that check
     * passes.
     */
    public void addFareNoteAt(int index, FareNote fareNote) {
        if (fareNotes == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            fareNotes = new ArrayList();
        }
        fareNotes.add(index, fareNote);
    }

    public FareNote removeFareNoteAt(int index) {
        if (fareNotes == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareNote) fareNotes.remove(index);
    }

    public void sortFareNotes(Comparator cmp) {
        if (fareNotes == null) {
            return;
        }
        Collections.sort(fareNotes, cmp);
    }

    public Integer getInternalId() {
        return internalId;
    }

    public void setInternalId(Integer internalId) {
        this.internalId = internalId;
    }

    /**
     * The Boolean is three-state: null means not set, and the external form records it as absent
     * rather than false.
     */
    public Boolean getIsBestPricingSolution() {
        return isBestPricingSolution;
    }

    public void setIsBestPricingSolution(Boolean isBestPricingSolution) {
        this.isBestPricingSolution = isBestPricingSolution;
    }

    public Boolean getPreferredFaresUsed() {
        return preferredFaresUsed;
    }

    public void setPreferredFaresUsed(Boolean preferredFaresUsed) {
        this.preferredFaresUsed = preferredFaresUsed;
    }

    /**
     * The value shown to callers. providerPrice is a separate Price that is visited, compared and
     * written independently of this one.
     */
    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    /**
     * The pricing-breakdown accessors repeat the lazy-creation contract: queries see null as
     * empty, and index methods throw when the list is missing.
     */
    public int getPricingBreakdownsSize() {
        if (pricingBreakdowns == null) {
            return 0;
        }
        return pricingBreakdowns.size();
    }

    public boolean isPricingBreakdownsEmpty() {
        if (pricingBreakdowns == null) {
            return true;
        }
        return pricingBreakdowns.isEmpty();
    }

    public void clearPricingBreakdowns() {
        if (pricingBreakdowns == null) {
            return;
        }
        pricingBreakdowns.clear();
    }

    public boolean containsPricingBreakdown(PricingSolutionBreakdown pricingBreakdown) {
        if (pricingBreakdowns == null) {
            return false;
        }
        return pricingBreakdowns.contains(pricingBreakdown);
    }

    public Iterator getPricingBreakdownsIterator() {
        if (pricingBreakdowns == null) {
            return EmptyIterator.getInstance();
        }
        return pricingBreakdowns.iterator();
    }

    public boolean addPricingBreakdown(PricingSolutionBreakdown pricingBreakdown) {
        if (pricingBreakdowns == null) {
            pricingBreakdowns = new ArrayList();
        }
        return pricingBreakdowns.add(pricingBreakdown);
    }

    public boolean removePricingBreakdown(PricingSolutionBreakdown pricingBreakdown) {
        if (pricingBreakdowns == null) {
            return false;
        }
        return pricingBreakdowns.remove(pricingBreakdown);
    }

    public PricingSolutionBreakdown getPricingBreakdownAt(int index) {
        if (pricingBreakdowns == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingSolutionBreakdown) pricingBreakdowns.get(index);
    }

    /**
     * Creates the list only when inserting at index 0. Any other index throws first and leaves the
     * list null.
     */
    public void addPricingBreakdownAt(int index, PricingSolutionBreakdown pricingBreakdown) {
        if (pricingBreakdowns == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            pricingBreakdowns = new ArrayList();
        }
        pricingBreakdowns.add(index, pricingBreakdown);
    }

    public PricingSolutionBreakdown removePricingBreakdownAt(int index) {
        if (pricingBreakdowns == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingSolutionBreakdown) pricingBreakdowns.remove(index);
    }

    public void sortPricingBreakdowns(Comparator cmp) {
        if (pricingBreakdowns == null) {
            return;
        }
        Collections.sort(pricingBreakdowns, cmp);
    }

    public PricingInfo getPricingInfo() {
        return pricingInfo;
    }

    public void setPricingInfo(PricingInfo pricingInfo) {
        this.pricingInfo = pricingInfo;
    }

    public Integer getPricingOptionId() {
        return pricingOptionId;
    }

    public void setPricingOptionId(Integer pricingOptionId) {
        this.pricingOptionId = pricingOptionId;
    }

    public Integer getProductPreferenceId() {
        return productPreferenceId;
    }

    public void setProductPreferenceId(Integer productPreferenceId) {
        this.productPreferenceId = productPreferenceId;
    }

    public ProviderContext getProviderContext() {
        return providerContext;
    }

    public void setProviderContext(ProviderContext providerContext) {
        this.providerContext = providerContext;
    }

    public Price getProviderPrice() {
        return providerPrice;
    }

    public void setProviderPrice(Price providerPrice) {
        this.providerPrice = providerPrice;
    }

    /**
     * The special program status accessors use the same pattern. Where a parameter shares the
     * field's name, the field is reached through this.
     */
    public int getSpecialProgamStatusSize() {
        if (specialProgamStatus == null) {
            return 0;
        }
        return specialProgamStatus.size();
    }

    public boolean isSpecialProgamStatusEmpty() {
        if (specialProgamStatus == null) {
            return true;
        }
        return specialProgamStatus.isEmpty();
    }

    public void clearSpecialProgamStatus() {
        if (specialProgamStatus == null) {
            return;
        }
        specialProgamStatus.clear();
    }

    /**
     * The parameter shadows the field here, so this. is required. Without it, the code would call
     * contains on the argument itself.
     */
    public boolean containsSpecialProgamStatus(SpecialProgramStatus specialProgamStatus) {
        if (this.specialProgamStatus == null) {
            return false;
        }
        return this.specialProgamStatus.contains(specialProgamStatus);
    }

    public Iterator getSpecialProgamStatusIterator() {
        if (specialProgamStatus == null) {
            return EmptyIterator.getInstance();
        }
        return specialProgamStatus.iterator();
    }

    /**
     * The field has to be reached through this. to allocate and add to the list, because the
     * parameter hides it.
     */
    public boolean addSpecialProgamStatus(SpecialProgramStatus specialProgamStatus) {
        if (this.specialProgamStatus == null) {
            this.specialProgamStatus = new ArrayList();
        }
        return this.specialProgamStatus.add(specialProgamStatus);
    }

    public boolean removeSpecialProgamStatus(SpecialProgramStatus specialProgamStatus) {
        if (this.specialProgamStatus == null) {
            return false;
        }
        return this.specialProgamStatus.remove(specialProgamStatus);
    }

    public SpecialProgramStatus getSpecialProgamStatusAt(int index) {
        if (specialProgamStatus == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SpecialProgramStatus) specialProgamStatus.get(index);
    }

    /**
     * Both the null check and the insert use this. because the parameter shadows the list field.
     * Only index 0 is accepted on a missing list.
     */
    public void addSpecialProgamStatusAt(int index, SpecialProgramStatus specialProgamStatus) {
        if (this.specialProgamStatus == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.specialProgamStatus = new ArrayList();
        }
        this.specialProgamStatus.add(index, specialProgamStatus);
    }

    public SpecialProgramStatus removeSpecialProgamStatusAt(int index) {
        if (specialProgamStatus == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SpecialProgramStatus) specialProgamStatus.remove(index);
    }

    public void sortSpecialProgamStatus(Comparator cmp) {
        if (specialProgamStatus == null) {
            return;
        }
        Collections.sort(specialProgamStatus, cmp);
    }

    /**
     * A null visitor is ignored. When visit returns false, this solution's children are skipped,
     * which prunes the walk at this node.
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

    /**
     * Visits the superclass children first, then each element, fare note, price, breakdown,
     * pricingInfo, providerContext, providerPrice and special status, in that order. Null lists,
     * null entries and null single values are skipped. Integer and Boolean fields are never
     * visited.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (elements != null) {
            for (Iterator itElements = elements.iterator(); itElements.hasNext(); ) {
                Visitable visitable = (PricedElement) itElements.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (fareNotes != null) {
            for (Iterator itFareNotes = fareNotes.iterator(); itFareNotes.hasNext(); ) {
                Visitable visitable = (FareNote) itFareNotes.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (price != null) {
            price.accept(visitor);
        }
        if (pricingBreakdowns != null) {
            for (Iterator itPricingBreakdowns = pricingBreakdowns.iterator(); itPricingBreakdowns.hasNext(); ) {
                Visitable visitable = (PricingSolutionBreakdown) itPricingBreakdowns.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (pricingInfo != null) {
            pricingInfo.accept(visitor);
        }
        if (providerContext != null) {
            providerContext.accept(visitor);
        }
        if (providerPrice != null) {
            providerPrice.accept(visitor);
        }
        if (specialProgamStatus != null) {
            for (Iterator itSpecialProgamStatus = specialProgamStatus.iterator(); itSpecialProgamStatus.hasNext(); ) {
                Visitable visitable = (SpecialProgramStatus) itSpecialProgamStatus.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * super.clone copies every field by reference, so each non-null list is then replaced by a
     * copy. That copy comes from calling the list class's public clone method through reflection.
     * The list copies are shallow: the original and the copy share the same entries.
     */
    public Object clone() throws CloneNotSupportedException {
        PricingSolution copy = (PricingSolution) super.clone();
        if (elements != null) {
            try {
                // Reflection lets any list class with a public clone method work, ArrayList among
                // them. A lookup or invocation failure, such as a class without a public clone, is
                // rethrown as CloneNotSupportedException carrying the cause's message.
                copy.elements = (List) elements.getClass().getMethod("clone", null).
                        invoke(elements, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (fareNotes != null) {
            try {
                copy.fareNotes = (List) fareNotes.getClass().getMethod("clone", null).
                        invoke(fareNotes, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // The copy and the original share this Price, as they share
        // pricingInfo, providerContext and providerPrice below.
        copy.price = price;
        if (pricingBreakdowns != null) {
            try {
                copy.pricingBreakdowns = (List) pricingBreakdowns.getClass().getMethod("clone", null).
                        invoke(pricingBreakdowns, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.pricingInfo = pricingInfo;
        copy.providerContext = providerContext;
        copy.providerPrice = providerPrice;
        if (specialProgamStatus != null) {
            try {
                copy.specialProgamStatus = (List) specialProgamStatus.getClass().getMethod("clone", null).
                        invoke(specialProgamStatus, null);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * Any PricingSolution instance, including a subclass, can be compared. The superclass
     * comparison seeds the result, and every following field check is chained with && so that one
     * mismatch keeps it false.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof PricingSolution)) {
            return false;
        }
        boolean eq = super.equals(object);
        final PricingSolution other = (PricingSolution) object;
        // A null list matches either a null or an empty list on the other side. For example,
        // this.elements == null and other.elements == [] compare as equal. Two non-null lists must
        // hold equal entries in the same order.
        if (elements == null) {
            eq = eq && (other.elements == null || other.elements.isEmpty() ? true : false);
        } else {
            if (other.elements == null) {
                eq = eq && (elements == null || elements.isEmpty() ? true : false);
            } else {
                eq = eq && elements.equals(other.elements);
            }
        }
        if (fareNotes == null) {
            eq = eq && (other.fareNotes == null || other.fareNotes.isEmpty() ? true : false);
        } else {
            if (other.fareNotes == null) {
                eq = eq && (fareNotes == null || fareNotes.isEmpty() ? true : false);
            } else {
                eq = eq && fareNotes.equals(other.fareNotes);
            }
        }
        // Single values use a null-safe comparison: both must be null, or this side's equals must
        // accept the other side's value.
        eq = eq && (internalId == null ? other.internalId == null : internalId.equals(other.internalId));
        eq = eq && (isBestPricingSolution == null ? other.isBestPricingSolution == null : isBestPricingSolution.equals(other.isBestPricingSolution));
        eq = eq && (preferredFaresUsed == null ? other.preferredFaresUsed == null : preferredFaresUsed.equals(other.preferredFaresUsed));
        eq = eq && (price == null ? other.price == null : price.equals(other.price));
        if (pricingBreakdowns == null) {
            eq = eq && (other.pricingBreakdowns == null || other.pricingBreakdowns.isEmpty() ? true : false);
        } else {
            if (other.pricingBreakdowns == null) {
                eq = eq && (pricingBreakdowns == null || pricingBreakdowns.isEmpty() ? true : false);
            } else {
                eq = eq && pricingBreakdowns.equals(other.pricingBreakdowns);
            }
        }
        eq = eq && (pricingInfo == null ? other.pricingInfo == null : pricingInfo.equals(other.pricingInfo));
        eq = eq && (pricingOptionId == null ? other.pricingOptionId == null : pricingOptionId.equals(other.pricingOptionId));
        eq = eq && (productPreferenceId == null ? other.productPreferenceId == null : productPreferenceId.equals(other.productPreferenceId));
        eq = eq && (providerContext == null ? other.providerContext == null : providerContext.equals(other.providerContext));
        eq = eq && (providerPrice == null ? other.providerPrice == null : providerPrice.equals(other.providerPrice));
        if (specialProgamStatus == null) {
            eq = eq && (other.specialProgamStatus == null || other.specialProgamStatus.isEmpty() ? true : false);
        } else {
            if (other.specialProgamStatus == null) {
                eq = eq && (specialProgamStatus == null || specialProgamStatus.isEmpty() ? true : false);
            } else {
                eq = eq && specialProgamStatus.equals(other.specialProgamStatus);
            }
        }
        return eq;
    }

    /**
     * Adds the superclass hash and each field's hash, with int overflow wrapping silently. Null
     * and empty lists both add 0, which keeps the hash consistent with equals. For example, with
     * only internalId = 5 set, the result is super.hashCode() + 5.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += (elements == null || elements.isEmpty()) ? 0 : elements.hashCode();
        hc += (fareNotes == null || fareNotes.isEmpty()) ? 0 : fareNotes.hashCode();
        hc += (internalId == null) ? 0 : internalId.hashCode();
        hc += (isBestPricingSolution == null) ? 0 : isBestPricingSolution.hashCode();
        hc += (preferredFaresUsed == null) ? 0 : preferredFaresUsed.hashCode();
        hc += (price == null) ? 0 : price.hashCode();
        hc += (pricingBreakdowns == null || pricingBreakdowns.isEmpty()) ? 0 : pricingBreakdowns.hashCode();
        hc += (pricingInfo == null) ? 0 : pricingInfo.hashCode();
        hc += (pricingOptionId == null) ? 0 : pricingOptionId.hashCode();
        hc += (productPreferenceId == null) ? 0 : productPreferenceId.hashCode();
        hc += (providerContext == null) ? 0 : providerContext.hashCode();
        hc += (providerPrice == null) ? 0 : providerPrice.hashCode();
        hc += (specialProgamStatus == null || specialProgamStatus.isEmpty()) ? 0 : specialProgamStatus.hashCode();
        return hc;
    }

    /**
     * Mirrors writeExternal step by step: the superclass part, then a two-byte mask, then each
     * present field in the same order. A set bit means the field was null and nothing follows for
     * it. Any change to one method must be made to the other.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        // Byte 0 bits 1, 2, 4, 8, 16, 32, 64 and 128 map to elements, fareNotes, internalId,
        // isBestPricingSolution, preferredFaresUsed, price, pricingBreakdowns and pricingInfo.
        // Byte 1 bits 1 to 16 map to pricingOptionId, productPreferenceId, providerContext,
        // providerPrice and specialProgamStatus.
        byte[] nullOrNotNull = new byte[2];
        in.readFully(nullOrNotNull);
        // A present list is read as an int count followed by a presence boolean per entry, and an
        // object only when that flag is true. Null entries therefore come back as null in their
        // original positions.
        if ((nullOrNotNull[0] & 1) == 0) {
            // An existing list is reused, so entries read here are appended after whatever it
            // already held instead of replacing them.
            if (elements == null) {
                elements = new ArrayList();
            }
            int elementsLength = in.readInt();
            for (int i = 0; i < elementsLength; i++) {
                boolean b = in.readBoolean();
                PricedElement element;
                if (b) {
                    element = (PricedElement) in.readObject();
                    elements.add(element);
                } else {
                    element = null;
                    elements.add(element);
                }
            }
        } else {
            elements = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            if (fareNotes == null) {
                fareNotes = new ArrayList();
            }
            int fareNotesLength = in.readInt();
            for (int i = 0; i < fareNotesLength; i++) {
                boolean b = in.readBoolean();
                FareNote fareNote;
                if (b) {
                    fareNote = (FareNote) in.readObject();
                    fareNotes.add(fareNote);
                } else {
                    fareNote = null;
                    fareNotes.add(fareNote);
                }
            }
        } else {
            fareNotes = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            internalId = (Integer) in.readObject();
        } else {
            internalId = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            isBestPricingSolution = (Boolean) in.readObject();
        } else {
            isBestPricingSolution = null;
        }
        if ((nullOrNotNull[0] & 16) == 0) {
            preferredFaresUsed = (Boolean) in.readObject();
        } else {
            preferredFaresUsed = null;
        }
        if ((nullOrNotNull[0] & 32) == 0) {
            price = (Price) in.readObject();
        } else {
            price = null;
        }
        if ((nullOrNotNull[0] & 64) == 0) {
            if (pricingBreakdowns == null) {
                pricingBreakdowns = new ArrayList();
            }
            int pricingBreakdownsLength = in.readInt();
            for (int i = 0; i < pricingBreakdownsLength; i++) {
                boolean b = in.readBoolean();
                PricingSolutionBreakdown pricingBreakdown;
                if (b) {
                    pricingBreakdown = (PricingSolutionBreakdown) in.readObject();
                    pricingBreakdowns.add(pricingBreakdown);
                } else {
                    pricingBreakdown = null;
                    pricingBreakdowns.add(pricingBreakdown);
                }
            }
        } else {
            pricingBreakdowns = null;
        }
        // The byte is promoted to int before masking, so bit 7 still works although the byte is
        // negative. For example, a byte of -128 becomes 0xFFFFFF80, and masking it with 128 gives
        // 128, meaning null.
        if ((nullOrNotNull[0] & 128) == 0) {
            pricingInfo = (PricingInfo) in.readObject();
        } else {
            pricingInfo = null;
        }
        if ((nullOrNotNull[1] & 1) == 0) {
            pricingOptionId = (Integer) in.readObject();
        } else {
            pricingOptionId = null;
        }
        if ((nullOrNotNull[1] & 2) == 0) {
            productPreferenceId = (Integer) in.readObject();
        } else {
            productPreferenceId = null;
        }
        if ((nullOrNotNull[1] & 4) == 0) {
            providerContext = (ProviderContext) in.readObject();
        } else {
            providerContext = null;
        }
        if ((nullOrNotNull[1] & 8) == 0) {
            providerPrice = (Price) in.readObject();
        } else {
            providerPrice = null;
        }
        if ((nullOrNotNull[1] & 16) == 0) {
            if (specialProgamStatus == null) {
                specialProgamStatus = new ArrayList();
            }
            int specialProgamStatusLength = in.readInt();
            for (int i = 0; i < specialProgamStatusLength; i++) {
                boolean b = in.readBoolean();
                // This local hides the field, so the list is reached through this. inside the
                // loop. After the loop the plain name refers to the field again.
                SpecialProgramStatus specialProgamStatus;
                if (b) {
                    specialProgamStatus = (SpecialProgramStatus) in.readObject();
                    this.specialProgamStatus.add(specialProgamStatus);
                } else {
                    specialProgamStatus = null;
                    this.specialProgamStatus.add(specialProgamStatus);
                }
            }
        } else {
            specialProgamStatus = null;
        }
    }

    /**
     * Writes the superclass part, then both mask bytes, then only the non-null fields in mask
     * order. A present list writes its size, then a presence boolean per entry and the entry
     * itself when it is non-null.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Example: if only price and providerPrice are set, byte 0 is 255 - 32 = 223 (stored as
        // -33) and byte 1 is 1 + 2 + 4 + 16 = 23. After the mask, only the price and then
        // providerPrice are written.
        byte[] nullOrNotNull = new byte[2];
        nullOrNotNull[0] = 0;
        nullOrNotNull[1] = 0;
        if (elements == null) {
            // The compound |= narrows back to byte implicitly, which lets bit 128 be set in byte 0
            // without a cast.
            nullOrNotNull[0] |= 1;
        }
        if (fareNotes == null) {
            nullOrNotNull[0] |= 2;
        }
        if (internalId == null) {
            nullOrNotNull[0] |= 4;
        }
        if (isBestPricingSolution == null) {
            nullOrNotNull[0] |= 8;
        }
        if (preferredFaresUsed == null) {
            nullOrNotNull[0] |= 16;
        }
        if (price == null) {
            nullOrNotNull[0] |= 32;
        }
        if (pricingBreakdowns == null) {
            nullOrNotNull[0] |= 64;
        }
        if (pricingInfo == null) {
            nullOrNotNull[0] |= 128;
        }
        if (pricingOptionId == null) {
            nullOrNotNull[1] |= 1;
        }
        if (productPreferenceId == null) {
            nullOrNotNull[1] |= 2;
        }
        if (providerContext == null) {
            nullOrNotNull[1] |= 4;
        }
        if (providerPrice == null) {
            nullOrNotNull[1] |= 8;
        }
        if (specialProgamStatus == null) {
            nullOrNotNull[1] |= 16;
        }
        // Both mask bytes are written before any value, because readExternal reads them first to
        // know which fields follow.
        out.write(nullOrNotNull);
        // An empty list is written as present with a count of 0. That keeps it distinct from null
        // in the stream, even though equals treats the two alike.
        if (elements != null) {
            out.writeInt(elements.size());
            for (Iterator it = elements.iterator(); it.hasNext(); ) {
                PricedElement element = (PricedElement) it.next();
                boolean b = element != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(element);
                }
            }
        }
        if (fareNotes != null) {
            out.writeInt(fareNotes.size());
            for (Iterator it = fareNotes.iterator(); it.hasNext(); ) {
                FareNote fareNote = (FareNote) it.next();
                boolean b = fareNote != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(fareNote);
                }
            }
        }
        if (internalId != null) {
            out.writeObject(internalId);
        }
        if (isBestPricingSolution != null) {
            out.writeObject(isBestPricingSolution);
        }
        if (preferredFaresUsed != null) {
            out.writeObject(preferredFaresUsed);
        }
        if (price != null) {
            out.writeObject(price);
        }
        if (pricingBreakdowns != null) {
            out.writeInt(pricingBreakdowns.size());
            for (Iterator it = pricingBreakdowns.iterator(); it.hasNext(); ) {
                PricingSolutionBreakdown pricingBreakdown = (PricingSolutionBreakdown) it.next();
                boolean b = pricingBreakdown != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(pricingBreakdown);
                }
            }
        }
        if (pricingInfo != null) {
            out.writeObject(pricingInfo);
        }
        if (pricingOptionId != null) {
            out.writeObject(pricingOptionId);
        }
        if (productPreferenceId != null) {
            out.writeObject(productPreferenceId);
        }
        if (providerContext != null) {
            out.writeObject(providerContext);
        }
        if (providerPrice != null) {
            out.writeObject(providerPrice);
        }
        if (specialProgamStatus != null) {
            out.writeInt(specialProgamStatus.size());
            for (Iterator it = specialProgamStatus.iterator(); it.hasNext(); ) {
                // The local loop variable shadows the list field, which is why the iteration uses
                // the iterator rather than the field name.
                SpecialProgramStatus specialProgamStatus = (SpecialProgramStatus) it.next();
                boolean b = specialProgamStatus != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(specialProgamStatus);
                }
            }
        }
    }

}
