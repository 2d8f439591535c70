package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.ApplicableFee;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingKey;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Model for ticket group information in PNR.
 */
public class PNRTicketGroup extends PricingSolutionBreakdown {

    /**
     * Constructs a new object.
     */
    public PNRTicketGroup() {
        super();
    }

    /**
     * Created by the first add. Every accessor, equals and hashCode treat null the same as an
     * empty list. The serialized form still tells the two apart.
     */
    private List applicableFees;

    /**
     * Returns the number of objects of type ApplicableFee in the collection of ApplicableFees.
     *
     * @return Number of objects of type ApplicableFee in the collection of ApplicableFees.
     */
    public int getApplicableFeesSize() {
        // Null means no fee was ever added, so the size is 0.
        if (this.applicableFees == null) {
            return 0;
        }
        return this.applicableFees.size();
    }

    /**
     * Returns true if there is no objects of type ApplicableFee in the collection of ApplicableFees and false
     * otherwise.
     *
     * @return True if there is no objects of type ApplicableFee in the collection of ApplicableFees and false
     *  otherwise.
     */
    public boolean isApplicableFeesEmpty() {
        if (this.applicableFees == null) {
            return true;
        }
        return this.applicableFees.isEmpty();
    }

    /**
     * Removes all the objects of type ApplicableFee from the collection of ApplicableFees.
     */
    public void clearApplicableFees() {
        if (this.applicableFees == null) {
            return;
        }
        this.applicableFees.clear();
    }

    /**
     * Returns true if the specified ApplicableFee is contained in the collection of ApplicableFees and false
     * otherwise.
     *
     * @param applicableFee ApplicableFee of which we are checking the presence in the collection of ApplicableFees.
     * @return True if the specified ApplicableFee is contained in the collection of ApplicableFees and false
     *  otherwise.
     */
    public boolean containsApplicableFee(ApplicableFee applicableFee) {
        if (this.applicableFees == null) {
            return false;
        }
        return this.applicableFees.contains(applicableFee);
    }

    /**
     * Returns an iterator over the collection of ApplicableFees.
     *
     * @return An iterator over the collection of ApplicableFees.
     */
    public Iterator getApplicableFeesIterator() {
        if (this.applicableFees == null) {
            // Returns a shared empty iterator instead of creating a list just to iterate it.
            return EmptyIterator.getInstance();
        }
        return this.applicableFees.iterator();
    }

    /**
     * Adds the specified ApplicableFee into the collection of ApplicableFees.
     *
     * @param applicableFee ApplicableFee to be added into the collection of ApplicableFees.
     * @return True if the collection of ApplicableFees was changed.
     */
    public boolean addApplicableFee(ApplicableFee applicableFee) {
        if (this.applicableFees == null) {
            // Created lazily so that an object without fees carries no list.
            this.applicableFees = new ArrayList();
        }
        return this.applicableFees.add(applicableFee);
    }

    /**
     * Removes the specified ApplicableFee from the collection of ApplicableFees.
     *
     * @param applicableFee ApplicableFee to be removed from the collection of ApplicableFees.
     * @return True if the collection of ApplicableFees was changed.
     */
    public boolean removeApplicableFee(ApplicableFee applicableFee) {
        if (this.applicableFees == null) {
            return false;
        }
        // Removes only the first element equal to the argument; later duplicates stay.
        return this.applicableFees.remove(applicableFee);
    }

    /**
     * Returns the ApplicableFee at the specified position in the ordered collection of ApplicableFees.
     *
     * @param index Index of the ApplicableFee to return.
     * @return ApplicableFee at the specified position in the ordered collection of ApplicableFees.
     */
    public ApplicableFee getApplicableFeeAt(int index) {
        if (this.applicableFees == null) {
            // With no list, every index is out of range, as it would be for an empty list.
            throw new IndexOutOfBoundsException();
        }
        return (ApplicableFee) this.applicableFees.get(index);
    }

    /**
     * Inserts the specified ApplicableFee at the specified position in the ordered collection of ApplicableFees.
     *
     * @param index Position at which the specified ApplicableFee should be inserted in the collection of ApplicableFees.
     * @param applicableFee ApplicableFee to insert in the collection of ApplicableFees.
     */
    public void addApplicableFeeAt(int index, ApplicableFee applicableFee) {
        if (this.applicableFees == null) {
            // An empty list accepts only index 0. The same bound applies before the list exists,
            // so a bad index never leaves an empty list behind.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.applicableFees = new ArrayList();
        }
        this.applicableFees.add(index, applicableFee);
    }

    /**
     * Removes the ApplicableFee at the specified position from the ordered collection of ApplicableFees.
     *
     * @param index Index of the ApplicableFee to remove.
     * @return ApplicableFee removed from the specified position in the ordered collection of ApplicableFees.
     */
    public ApplicableFee removeApplicableFeeAt(int index) {
        if (this.applicableFees == null) {
            throw new IndexOutOfBoundsException();
        }
        // Returns the removed element. The list stays allocated even when it becomes empty.
        return (ApplicableFee) this.applicableFees.remove(index);
    }

    /**
     * Sorts the collection of ApplicableFees according to the specified Comparator.
     *
     * @param cmp Comparator to sort the collection of ApplicableFee.
     */
    public void sortApplicableFees(Comparator cmp) {
        if (this.applicableFees == null) {
            return;
        }
        // With a null comparator the elements are sorted by natural ordering, so they must then be
        // Comparable. The sort is stable.
        Collections.sort(this.applicableFees, cmp);
    }

    /**
     * Same lazy rules as applicableFees: null and empty read alike through every accessor, equals
     * and hashCode.
     */
    private List fareElementInfos;

    /**
     * Returns the number of objects of type FareElementInfo in the collection of FareElementInfos.
     *
     * @return Number of objects of type FareElementInfo in the collection of FareElementInfos.
     */
    public int getFareElementInfosSize() {
        if (this.fareElementInfos == null) {
            return 0;
        }
        return this.fareElementInfos.size();
    }

    /**
     * Returns true if there is no objects of type FareElementInfo in the collection of FareElementInfos and false
     * otherwise.
     *
     * @return True if there is no objects of type FareElementInfo in the collection of FareElementInfos and false
     *  otherwise.
     */
    public boolean isFareElementInfosEmpty() {
        if (this.fareElementInfos == null) {
            return true;
        }
        return this.fareElementInfos.isEmpty();
    }

    /**
     * Removes all the objects of type FareElementInfo from the collection of FareElementInfos.
     */
    public void clearFareElementInfos() {
        if (this.fareElementInfos == null) {
            return;
        }
        this.fareElementInfos.clear();
    }

    /**
     * Returns true if the specified FareElementInfo is contained in the collection of FareElementInfos and false
     * otherwise.
     *
     * @param fareElementInfo FareElementInfo of which we are checking the presence in the collection of
     * FareElementInfos.
     * @return True if the specified FareElementInfo is contained in the collection of FareElementInfos and false
     *  otherwise.
     */
    public boolean containsFareElementInfo(FareElementInfo fareElementInfo) {
        if (this.fareElementInfos == null) {
            return false;
        }
        return this.fareElementInfos.contains(fareElementInfo);
    }

    /**
     * Returns an iterator over the collection of FareElementInfos.
     *
     * @return An iterator over the collection of FareElementInfos.
     */
    public Iterator getFareElementInfosIterator() {
        if (this.fareElementInfos == null) {
            return EmptyIterator.getInstance();
        }
        return this.fareElementInfos.iterator();
    }

    /**
     * Adds the specified FareElementInfo into the collection of FareElementInfos.
     *
     * @param fareElementInfo FareElementInfo to be added into the collection of FareElementInfos.
     * @return True if the collection of FareElementInfos was changed.
     */
    public boolean addFareElementInfo(FareElementInfo fareElementInfo) {
        if (this.fareElementInfos == null) {
            // Created on the first add, as for applicableFees.
            this.fareElementInfos = new ArrayList();
        }
        return this.fareElementInfos.add(fareElementInfo);
    }

    /**
     * Removes the specified FareElementInfo from the collection of FareElementInfos.
     *
     * @param fareElementInfo FareElementInfo to be removed from the collection of FareElementInfos.
     * @return True if the collection of FareElementInfos was changed.
     */
    public boolean removeFareElementInfo(FareElementInfo fareElementInfo) {
        if (this.fareElementInfos == null) {
            return false;
        }
        return this.fareElementInfos.remove(fareElementInfo);
    }

    /**
     * Returns the FareElementInfo at the specified position in the ordered collection of FareElementInfos.
     *
     * @param index Index of the FareElementInfo to return.
     * @return FareElementInfo at the specified position in the ordered collection of FareElementInfos.
     */
    public FareElementInfo getFareElementInfoAt(int index) {
        if (this.fareElementInfos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareElementInfo) this.fareElementInfos.get(index);
    }

    /**
     * Inserts the specified FareElementInfo at the specified position in the ordered collection of FareElementInfos.
     *
     * @param index Position at which the specified FareElementInfo should be inserted in the collection of FareElementInfos.
     * @param fareElementInfo FareElementInfo to insert in the collection of FareElementInfos.
     */
    public void addFareElementInfoAt(int index, FareElementInfo fareElementInfo) {
        if (this.fareElementInfos == null) {
            // Before the list exists only index 0 is valid, matching an empty list.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.fareElementInfos = new ArrayList();
        }
        this.fareElementInfos.add(index, fareElementInfo);
    }

    /**
     * Removes the FareElementInfo at the specified position from the ordered collection of FareElementInfos.
     *
     * @param index Index of the FareElementInfo to remove.
     * @return FareElementInfo removed from the specified position in the ordered collection of FareElementInfos.
     */
    public FareElementInfo removeFareElementInfoAt(int index) {
        if (this.fareElementInfos == null) {
            throw new IndexOutOfBoundsException();
        }
        return (FareElementInfo) this.fareElementInfos.remove(index);
    }

    /**
     * Sorts the collection of FareElementInfos according to the specified Comparator.
     *
     * @param cmp Comparator to sort the collection of FareElementInfo.
     */
    public void sortFareElementInfos(Comparator cmp) {
        if (this.fareElementInfos == null) {
            return;
        }
        Collections.sort(this.fareElementInfos, cmp);
    }

    /**
     * Keys are Strings and values Booleans. The HashMap accepts a null key and null values, and
     * both survive writeExternal and readExternal.
     */
    private Map isAvailabilityContextUsed;

    /**
     * Returns the number of entries inside the map.
     *
     * @return Number of entries inside the map.
     */
    public int getIsAvailabilityContextUsedSize() {
        if (this.isAvailabilityContextUsed == null) {
            return 0;
        }
        return this.isAvailabilityContextUsed.size();
    }

    /**
     * Returns true if there is no object of type Boolean inside the map and false otherwise.
     *
     * @return True if there is no object of type Boolean inside the map and false otherwise.
     */
    public boolean isIsAvailabilityContextUsedEmpty() {
        if (this.isAvailabilityContextUsed == null) {
            return true;
        }
        return this.isAvailabilityContextUsed.isEmpty();
    }

    /**
     * Removes all the entries from the map.
     */
    public void clearIsAvailabilityContextUsed() {
        if (this.isAvailabilityContextUsed == null) {
            return;
        }
        this.isAvailabilityContextUsed.clear();
    }

    /**
     * Returns true if the specified key is already used inside the map and false otherwise.
     *
     * @param key Key of which we are checking the usage in the map.
     * @return True if the specified key is already used inside the map and false otherwise.
     */
    public boolean containsIsAvailabilityContextUsed(String key) {
        if (this.isAvailabilityContextUsed == null) {
            return false;
        }
        // Tells an absent key from a key mapped to null, which getIsAvailabilityContextUsed
        // cannot.
        return this.isAvailabilityContextUsed.containsKey(key);
    }

    /**
     * Returns an iterator over the values of the Map of Boolean
     *
     * @return An iterator over the values of the Map of Boolean
     */
    public Iterator getIsAvailabilityContextUsedValuesIt() {
        if (this.isAvailabilityContextUsed == null) {
            return EmptyIterator.getInstance();
        }
        return this.isAvailabilityContextUsed.values().iterator();
    }

    /**
     * Returns an iterator over the keys of the Map of Boolean
     *
     * @return An iterator over the keys of the Map of Boolean
     */
    public Iterator getIsAvailabilityContextUsedKeysIt() {
        if (this.isAvailabilityContextUsed == null) {
            return EmptyIterator.getInstance();
        }
        return this.isAvailabilityContextUsed.keySet().iterator();
    }

    /**
     * Returns an iterator over entries (keys and values) of the Map of Boolean
     *
     * @return An iterator over the entries of the Map of Boolean
     */
    public Iterator getIsAvailabilityContextUsedEntriesIt() {
        if (this.isAvailabilityContextUsed == null) {
            return EmptyIterator.getInstance();
        }
        return this.isAvailabilityContextUsed.entrySet().iterator();
    }

    /**
     * Returns the object of type Boolean associated with the key of the map.
     *
     * @param key Key of the object to return.
     * @return The object of type Boolean associated with the key of the map.
     */
    public Boolean getIsAvailabilityContextUsed(String key) {
        // Returns null both when the key is absent and when it maps to null.
        if (this.isAvailabilityContextUsed == null) {
            return null;
        }
        return (Boolean) this.isAvailabilityContextUsed.get(key);
    }

    /**
     * Adds an object of type Boolean into the map with the key.
     *
     * @param key Key associated with the inserted object.
     * @param isAvailabilityContextUsed Object of type Boolean associated with the key.
     * @return The previous object of type Boolean associated with the same key (null if previously was none).
     */
    public Boolean putIsAvailabilityContextUsed(String key, Boolean isAvailabilityContextUsed) {
        if (this.isAvailabilityContextUsed == null) {
            // Created on the first put, so an object that never stored an entry carries no map.
            this.isAvailabilityContextUsed = new HashMap();
        }
        return (Boolean) this.isAvailabilityContextUsed.put(key, isAvailabilityContextUsed);
    }

    /**
     * Removes the object of type Boolean from the map with the specified key.
     *
     * @param key Key of the Boolean to remove.
     * @return The removed object of type Boolean (null if none was associated with the key).
     */
    public Boolean removeIsAvailabilityContextUsed(String key) {
        if (this.isAvailabilityContextUsed == null) {
            return null;
        }
        return (Boolean) this.isAvailabilityContextUsed.remove(key);
    }

    /**
     * clone shares this object between copies instead of duplicating it.
     */
    private PricingKey pricingKey;

    /**
     * Return the value object associated with the key pricingKey.
     *
     * @return The value object associated with pricingKey
     */
    public PricingKey getPricingKey() {
        return this.pricingKey;
    }

    /**
     * Sets a new value for the key pricingKey.
     *
     * @param pricingKey New value for pricingKey
     */
    public void setPricingKey(PricingKey pricingKey) {
        this.pricingKey = pricingKey;
    }

    /**
     * Date is mutable, so clone copies it rather than sharing it.
     */
    private Date ticketTimeLimit;

    /**
     * Return the value object associated with the key ticketTimeLimit.
     *
     * @return The value object associated with ticketTimeLimit
     */
    public Date getTicketTimeLimit() {
        return this.ticketTimeLimit;
    }

    /**
     * Sets a new value for the key ticketTimeLimit.
     *
     * @param ticketTimeLimit New value for ticketTimeLimit
     */
    public void setTicketTimeLimit(Date ticketTimeLimit) {
        this.ticketTimeLimit = ticketTimeLimit;
    }

    private Date ticketTimeLimitBackend;

    /**
     * Return the value object associated with the key ticketTimeLimitBackend.
     *
     * @return The value object associated with ticketTimeLimitBackend
     */
    public Date getTicketTimeLimitBackend() {
        return this.ticketTimeLimitBackend;
    }

    /**
     * Sets a new value for the key ticketTimeLimitBackend.
     *
     * @param ticketTimeLimitBackend New value for ticketTimeLimitBackend
     */
    public void setTicketTimeLimitBackend(Date ticketTimeLimitBackend) {
        this.ticketTimeLimitBackend = ticketTimeLimitBackend;
    }

    /**
     * Same lazy rules as the other collections: null and empty read alike through every accessor,
     * equals and hashCode.
     */
    private List validatingSuppliers;

    /**
     * Returns the number of objects of type CodeDescriptor in the collection of ValidatingSuppliers.
     *
     * @return Number of objects of type CodeDescriptor in the collection of ValidatingSuppliers.
     */
    public int getValidatingSuppliersSize() {
        if (this.validatingSuppliers == null) {
            return 0;
        }
        return this.validatingSuppliers.size();
    }

    /**
     * Returns true if there is no objects of type CodeDescriptor in the collection of ValidatingSuppliers and false
     * otherwise.
     *
     * @return True if there is no objects of type CodeDescriptor in the collection of ValidatingSuppliers and false
     *  otherwise.
     */
    public boolean isValidatingSuppliersEmpty() {
        if (this.validatingSuppliers == null) {
            return true;
        }
        return this.validatingSuppliers.isEmpty();
    }

    /**
     * Removes all the objects of type CodeDescriptor from the collection of ValidatingSuppliers.
     */
    public void clearValidatingSuppliers() {
        if (this.validatingSuppliers == null) {
            return;
        }
        this.validatingSuppliers.clear();
    }

    /**
     * Returns true if the specified CodeDescriptor is contained in the collection of ValidatingSuppliers and false
     * otherwise.
     *
     * @param validatingSupplier CodeDescriptor of which we are checking the presence in the collection of
     * ValidatingSuppliers.
     * @return True if the specified CodeDescriptor is contained in the collection of ValidatingSuppliers and false
     *  otherwise.
     */
    public boolean containsValidatingSupplier(CodeDescriptor validatingSupplier) {
        if (this.validatingSuppliers == null) {
            return false;
        }
        return this.validatingSuppliers.contains(validatingSupplier);
    }

    /**
     * Returns an iterator over the collection of ValidatingSuppliers.
     *
     * @return An iterator over the collection of ValidatingSuppliers.
     */
    public Iterator getValidatingSuppliersIterator() {
        if (this.validatingSuppliers == null) {
            return EmptyIterator.getInstance();
        }
        return this.validatingSuppliers.iterator();
    }

    /**
     * Adds the specified CodeDescriptor into the collection of ValidatingSuppliers.
     *
     * @param validatingSupplier CodeDescriptor to be added into the collection of ValidatingSuppliers.
     * @return True if the collection of ValidatingSuppliers was changed.
     */
    public boolean addValidatingSupplier(CodeDescriptor validatingSupplier) {
        if (this.validatingSuppliers == null) {
            // Created on the first add, as for applicableFees.
            this.validatingSuppliers = new ArrayList();
        }
        return this.validatingSuppliers.add(validatingSupplier);
    }

    /**
     * Removes the specified CodeDescriptor from the collection of ValidatingSuppliers.
     *
     * @param validatingSupplier CodeDescriptor to be removed from the collection of ValidatingSuppliers.
     * @return True if the collection of ValidatingSuppliers was changed.
     */
    public boolean removeValidatingSupplier(CodeDescriptor validatingSupplier) {
        if (this.validatingSuppliers == null) {
            return false;
        }
        return this.validatingSuppliers.remove(validatingSupplier);
    }

    /**
     * Returns the CodeDescriptor at the specified position in the ordered collection of ValidatingSuppliers.
     *
     * @param index Index of the CodeDescriptor to return.
     * @return CodeDescriptor at the specified position in the ordered collection of ValidatingSuppliers.
     */
    public CodeDescriptor getValidatingSupplierAt(int index) {
        if (this.validatingSuppliers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.validatingSuppliers.get(index);
    }

    /**
     * Inserts the specified CodeDescriptor at the specified position in the ordered collection of ValidatingSuppliers.
     *
     * @param index Position at which the specified CodeDescriptor should be inserted in the collection of ValidatingSuppliers.
     * @param validatingSupplier CodeDescriptor to insert in the collection of ValidatingSuppliers.
     */
    public void addValidatingSupplierAt(int index, CodeDescriptor validatingSupplier) {
        if (this.validatingSuppliers == null) {
            // Before the list exists only index 0 is valid, matching an empty list.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.validatingSuppliers = new ArrayList();
        }
        this.validatingSuppliers.add(index, validatingSupplier);
    }

    /**
     * Removes the CodeDescriptor at the specified position from the ordered collection of ValidatingSuppliers.
     *
     * @param index Index of the CodeDescriptor to remove.
     * @return CodeDescriptor removed from the specified position in the ordered collection of ValidatingSuppliers.
     */
    public CodeDescriptor removeValidatingSupplierAt(int index) {
        if (this.validatingSuppliers == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) this.validatingSuppliers.remove(index);
    }

    /**
     * Sorts the collection of ValidatingSuppliers according to the specified Comparator.
     *
     * @param cmp Comparator to sort the collection of CodeDescriptor.
     */
    public void sortValidatingSuppliers(Comparator cmp) {
        if (this.validatingSuppliers == null) {
            return;
        }
        Collections.sort(this.validatingSuppliers, cmp);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor visits nothing.
        if (visitor == null) {
            return;
        }
        // A false answer from visit stops the walk here, so none of this object's children are
        // visited.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Superclass children come first, then fees, fare elements, pricingKey and suppliers, in
        // that order. The map and the two dates are never visited.
        super.visitChildren(visitor);
        if (this.applicableFees != null) {
            Iterator it = this.applicableFees.iterator();
            while (it.hasNext()) {
                Visitable visitable = (ApplicableFee) it.next();
                // Null elements can be present, since add accepts null and readExternal restores
                // null entries, so they are skipped.
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.fareElementInfos != null) {
            Iterator it = this.fareElementInfos.iterator();
            while (it.hasNext()) {
                Visitable visitable = (FareElementInfo) it.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.pricingKey != null) {
            this.pricingKey.accept(visitor);
        }
        if (this.validatingSuppliers != null) {
            Iterator it = this.validatingSuppliers.iterator();
            while (it.hasNext()) {
                Visitable visitable = (CodeDescriptor) it.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field by reference. Each collection and Date below is then
        // replaced so the copy can be changed without touching this object.
        PNRTicketGroup copy = (PNRTicketGroup) super.clone();
        if (this.applicableFees != null) {
            try {
                // List declares no clone(), so it is called through reflection on the concrete
                // class. An ArrayList clone is shallow, so both objects share the same
                // ApplicableFee instances. A list type without a public clone() makes this throw.
                copy.applicableFees = (List) this.applicableFees.getClass().getMethod("clone", new Class[0]).invoke(this.applicableFees, new Object[0]);
            } catch (Exception ex) {
                // Any reflection failure becomes CloneNotSupportedException, carrying only the
                // message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.fareElementInfos != null) {
            try {
                copy.fareElementInfos = (List) this.fareElementInfos.getClass().getMethod("clone", new Class[0]).invoke(this.fareElementInfos, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.isAvailabilityContextUsed != null) {
            try {
                // A HashMap clone is shallow. The Boolean values are shared between the two maps.
                copy.isAvailabilityContextUsed = (Map) this.isAvailabilityContextUsed.getClass().getMethod("clone", new Class[0]).invoke(this.isAvailabilityContextUsed, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // Shared with the copy, so changes made through either object's pricingKey are seen by
        // both.
        copy.pricingKey = this.pricingKey;
        if (this.ticketTimeLimit != null) {
            copy.ticketTimeLimit = (Date) this.ticketTimeLimit.clone();
        }
        if (this.ticketTimeLimitBackend != null) {
            copy.ticketTimeLimitBackend = (Date) this.ticketTimeLimitBackend.clone();
        }
        if (this.validatingSuppliers != null) {
            try {
                copy.validatingSuppliers = (List) this.validatingSuppliers.getClass().getMethod("clone", new Class[0]).invoke(this.validatingSuppliers, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof PNRTicketGroup)) {
            return false;
        }
        // The superclass fields are compared first. Each later step is joined with &&, so any
        // mismatch makes the result false.
        boolean eq = super.equals(object);
        PNRTicketGroup other = (PNRTicketGroup) object;
        // A null collection equals an empty one. An object that never had fees matches one whose
        // fees were cleared.
        if (this.applicableFees == null) {
            eq = eq && (other.applicableFees == null || other.applicableFees.isEmpty());
        } else if (other.applicableFees == null) {
            // this.applicableFees is non-null here, so only its emptiness decides.
            eq = eq && (this.applicableFees == null || this.applicableFees.isEmpty());
        } else {
            eq = eq && this.applicableFees.equals(other.applicableFees);
        }
        if (this.fareElementInfos == null) {
            eq = eq && (other.fareElementInfos == null || other.fareElementInfos.isEmpty());
        } else if (other.fareElementInfos == null) {
            eq = eq && (this.fareElementInfos == null || this.fareElementInfos.isEmpty());
        } else {
            eq = eq && this.fareElementInfos.equals(other.fareElementInfos);
        }
        if (this.isAvailabilityContextUsed == null) {
            eq = eq && (other.isAvailabilityContextUsed == null || other.isAvailabilityContextUsed.isEmpty());
        } else if (other.isAvailabilityContextUsed == null) {
            eq = eq && (this.isAvailabilityContextUsed == null || this.isAvailabilityContextUsed.isEmpty());
        } else {
            eq = eq && this.isAvailabilityContextUsed.equals(other.isAvailabilityContextUsed);
        }
        // Single-valued fields must match exactly; null equals only null.
        eq = eq && (this.pricingKey == null ? other.pricingKey == null : this.pricingKey.equals(other.pricingKey));
        eq = eq && (this.ticketTimeLimit == null ? other.ticketTimeLimit == null : this.ticketTimeLimit.equals(other.ticketTimeLimit));
        eq = eq && (this.ticketTimeLimitBackend == null ? other.ticketTimeLimitBackend == null : this.ticketTimeLimitBackend.equals(other.ticketTimeLimitBackend));
        if (this.validatingSuppliers == null) {
            eq = eq && (other.validatingSuppliers == null || other.validatingSuppliers.isEmpty());
        } else if (other.validatingSuppliers == null) {
            eq = eq && (this.validatingSuppliers == null || this.validatingSuppliers.isEmpty());
        } else {
            eq = eq && this.validatingSuppliers.equals(other.validatingSuppliers);
        }
        return eq;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        int hc = super.hashCode();
        // Null and empty both add 0, just as equals treats them alike. An empty ArrayList hashes
        // to 1, not 0, so without the isEmpty test a null list and an empty one would give
        // different codes.
        hc += this.applicableFees == null || this.applicableFees.isEmpty() ? 0 : this.applicableFees.hashCode();
        hc += this.fareElementInfos == null || this.fareElementInfos.isEmpty() ? 0 : this.fareElementInfos.hashCode();
        hc += this.isAvailabilityContextUsed == null || this.isAvailabilityContextUsed.isEmpty() ? 0 : this.isAvailabilityContextUsed.hashCode();
        hc += this.pricingKey == null ? 0 : this.pricingKey.hashCode();
        hc += this.ticketTimeLimit == null ? 0 : this.ticketTimeLimit.hashCode();
        hc += this.ticketTimeLimitBackend == null ? 0 : this.ticketTimeLimitBackend.hashCode();
        hc += this.validatingSuppliers == null || this.validatingSuppliers.isEmpty() ? 0 : this.validatingSuppliers.hashCode();
        // The sum may overflow; int arithmetic wraps, so the result is still deterministic.
        return hc;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The superclass state comes first. Every step below must read in exactly the order
        // writeExternal wrote.
        super.readExternal(in);
        // One flag byte precedes the field data. A set bit means the field was null and nothing
        // else was written for it: 0x1 fees, 0x2 fare elements, 0x4 map, 0x8 pricingKey, 0x10
        // ticketTimeLimit, 0x20 ticketTimeLimitBackend, 0x40 suppliers. For example, null fees and
        // a null pricingKey give 0x09.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 0x1) == 0) {
            // An existing list is kept, and the read entries are added after whatever it already
            // holds.
            if (this.applicableFees == null) {
                this.applicableFees = new ArrayList();
            }
            // The count comes first. Each element is then a presence boolean, followed by the
            // object only when that boolean is true, so null elements come back as null.
            int applicableFeesLength = in.readInt();
            for (int i = 0; i < applicableFeesLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    ApplicableFee applicableFee = (ApplicableFee) in.readObject();
                    this.applicableFees.add(applicableFee);
                } else {
                    this.applicableFees.add(null);
                }
            }
        } else {
            // A set bit restores null rather than an empty list, keeping the null or empty
            // distinction from the writer.
            this.applicableFees = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            if (this.fareElementInfos == null) {
                this.fareElementInfos = new ArrayList();
            }
            int fareElementInfosLength = in.readInt();
            for (int i = 0; i < fareElementInfosLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    FareElementInfo fareElementInfo = (FareElementInfo) in.readObject();
                    this.fareElementInfos.add(fareElementInfo);
                } else {
                    this.fareElementInfos.add(null);
                }
            }
        } else {
            this.fareElementInfos = null;
        }
        if ((nullOrNotNull[0] & 0x4) == 0) {
            // An existing map is kept, so read keys overwrite matching entries and other entries
            // remain.
            if (this.isAvailabilityContextUsed == null) {
                this.isAvailabilityContextUsed = new HashMap();
            }
            int isAvailabilityContextUsedLength = in.readInt();
            for (int i = 0; i < isAvailabilityContextUsedLength; ++i) {
                // Each entry is a key flag, the key if present, a value flag, then the value if
                // present.
                boolean bKey = in.readBoolean();
                String keyIsAvailabilityContextUsed;
                if (bKey) {
                    keyIsAvailabilityContextUsed = (String) in.readObject();
                } else {
                    keyIsAvailabilityContextUsed = null;
                }
                boolean bVal = in.readBoolean();
                Boolean isAvailabilityContextUsed;
                if (bVal) {
                    isAvailabilityContextUsed = (Boolean) in.readObject();
                } else {
                    isAvailabilityContextUsed = null;
                }
                this.isAvailabilityContextUsed.put(keyIsAvailabilityContextUsed, isAvailabilityContextUsed);
            }
        } else {
            this.isAvailabilityContextUsed = null;
        }
        if ((nullOrNotNull[0] & 0x8) == 0) {
            // Only the object is written for pricingKey, with no extra marker; the flag bit alone
            // signals null.
            this.pricingKey = (PricingKey) in.readObject();
        } else {
            this.pricingKey = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            this.ticketTimeLimit = (Date) in.readObject();
        } else {
            this.ticketTimeLimit = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            this.ticketTimeLimitBackend = (Date) in.readObject();
        } else {
            this.ticketTimeLimitBackend = null;
        }
        // 0x40 is the last bit in use. Only 0x80 is left in this byte before another flag byte
        // would be needed.
        if ((nullOrNotNull[0] & 0x40) == 0) {
            if (this.validatingSuppliers == null) {
                this.validatingSuppliers = new ArrayList();
            }
            int validatingSuppliersLength = in.readInt();
            for (int i = 0; i < validatingSuppliersLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor validatingSupplier = (CodeDescriptor) in.readObject();
                    this.validatingSuppliers.add(validatingSupplier);
                } else {
                    this.validatingSuppliers.add(null);
                }
            }
        } else {
            this.validatingSuppliers = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // All flags must be set before anything is written, because the byte goes out ahead of
        // every field.
        byte[] nullOrNotNull = new byte[1];
        if (this.applicableFees == null) {
            nullOrNotNull[0] |= 0x1;
        }
        if (this.fareElementInfos == null) {
            nullOrNotNull[0] |= 0x2;
        }
        if (this.isAvailabilityContextUsed == null) {
            nullOrNotNull[0] |= 0x4;
        }
        if (this.pricingKey == null) {
            nullOrNotNull[0] |= 0x8;
        }
        if (this.ticketTimeLimit == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (this.ticketTimeLimitBackend == null) {
            nullOrNotNull[0] |= 0x20;
        }
        if (this.validatingSuppliers == null) {
            nullOrNotNull[0] |= 0x40;
        }
        // Writes the single raw byte that readExternal reads back with readFully.
        out.write(nullOrNotNull);
        if (this.applicableFees != null) {
            // The size is written before the elements. The list must not change while it is being
            // written, or the count and the entries will disagree.
            out.writeInt(this.applicableFees.size());
            Iterator it = this.applicableFees.iterator();
            while (it.hasNext()) {
                ApplicableFee applicableFee = (ApplicableFee) it.next();
                // A null element is written as a false flag with no object after it.
                boolean b = applicableFee != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(applicableFee);
                }
            }
        }
        if (this.fareElementInfos != null) {
            out.writeInt(this.fareElementInfos.size());
            Iterator it = this.fareElementInfos.iterator();
            while (it.hasNext()) {
                FareElementInfo fareElementInfo = (FareElementInfo) it.next();
                boolean b = fareElementInfo != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(fareElementInfo);
                }
            }
        }
        if (this.isAvailabilityContextUsed != null) {
            // Iteration order follows the HashMap. readExternal puts every entry back into a map,
            // so the order does not matter.
            out.writeInt(this.isAvailabilityContextUsed.size());
            Iterator it = this.isAvailabilityContextUsed.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String keyIsAvailabilityContextUsed = (String) entry.getKey();
                Boolean isAvailabilityContextUsed = (Boolean) entry.getValue();
                // Key and value carry separate flags, because the map accepts null for either.
                boolean bKey = keyIsAvailabilityContextUsed != null;
                out.writeBoolean(bKey);
                if (bKey) {
                    out.writeObject(keyIsAvailabilityContextUsed);
                }
                boolean bVal = isAvailabilityContextUsed != null;
                out.writeBoolean(bVal);
                if (bVal) {
                    out.writeObject(isAvailabilityContextUsed);
                }
            }
        }
        // Written only when non-null, matching bit 0x8 left clear in the flag byte.
        if (this.pricingKey != null) {
            out.writeObject(this.pricingKey);
        }
        if (this.ticketTimeLimit != null) {
            out.writeObject(this.ticketTimeLimit);
        }
        if (this.ticketTimeLimitBackend != null) {
            out.writeObject(this.ticketTimeLimitBackend);
        }
        if (this.validatingSuppliers != null) {
            out.writeInt(this.validatingSuppliers.size());
            Iterator it = this.validatingSuppliers.iterator();
            while (it.hasNext()) {
                CodeDescriptor validatingSupplier = (CodeDescriptor) it.next();
                boolean b = validatingSupplier != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(validatingSupplier);
                }
            }
        }
    }
}
