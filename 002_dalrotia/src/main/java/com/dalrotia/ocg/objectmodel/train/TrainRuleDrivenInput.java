package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.rules.RulesDrivenInput;
import com.dalrotia.ocg.objectmodel.middleware.FareGroupRule;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Holds two lazily created lists, ancillary services and standard rules, plus four single rules. A
 * list field stays null until the first add, and every query method treats a null list as empty,
 * so callers never need to create it first.
 */
public class TrainRuleDrivenInput extends EntityImpl implements RulesDrivenInput {
    private java.util.List ancillaryServices;

    private TrainDisplayRule displayRule;

    private FareGroupRule fareGroupRule;

    private TrainProviderPreferenceRule providerPreferenceRule;

    private java.util.List standardRules;

    private TrainUpgradeRule upgradeRule;

    /**
     * Get the number of elements in the ancillaryServices collection.
     * @return the number of elements.
     */
    public int getAncillaryServicesSize() {
        if(ancillaryServices == null) {
            return 0;
        }
        return ancillaryServices.size();
    }

    /**
     * Check if the collection is empty.
     * @return true if there are no elements in the collection, otherwise
     * false.
     */
    public boolean isAncillaryServicesEmpty() {
        if(ancillaryServices == null) {
            return true;
        }
        return ancillaryServices.isEmpty();
    }

    /**
     * Remove all elements from the ancillaryServices collection.
     */
    public void clearAncillaryServices() {
        // Clearing keeps the list instance, so afterwards it is empty rather than null. Equals and
        // hashCode treat both states alike, but writeExternal records an empty list as a zero
        // count instead of setting its null flag.
        if(ancillaryServices == null) {
            return;
        }
        ancillaryServices.clear();
    }

    /**
     * Check that the collection contains an element.
     * @param ancillaryService The element to look for.
     * @return the value true if this collection contains the specified
     * element, otherwise false.
     */
    public boolean containsAncillaryService(TrainAncillaryService ancillaryService) {
        if(ancillaryServices == null) {
            return false;
        }
        return ancillaryServices.contains(ancillaryService);
    }

    /**
     * Get an iterator to the collection elements.
     * @return an iterator to the collection elements.
     */
    public Iterator getAncillaryServicesIterator() {
        if(ancillaryServices == null) {
            return EmptyIterator.getInstance();
        }
        return ancillaryServices.iterator();
    }

    /**
     * Add an element to the collection.
     * @param ancillaryService The element to add.
     * @return true (as per the general contract of Collection.add).
     */
    public boolean addAncillaryService(TrainAncillaryService ancillaryService) {
        // The list is created on first add. Null elements are accepted and kept, and writeExternal
        // records each of them with a false presence flag.
        if(ancillaryServices == null) {
            ancillaryServices = new java.util.ArrayList();
        }
        return ancillaryServices.add(ancillaryService);
    }

    /**
     * Remove an element from the collection.
     * @param ancillaryService The element to remove.
     * @return true if this collection changed as a result of the call,
     * otherwise false.
     */
    public boolean removeAncillaryService(TrainAncillaryService ancillaryService) {
        if(ancillaryServices == null) {
            return false;
        }
        return ancillaryServices.remove(ancillaryService);
    }

    /**
     * Get the element at index from the collection.
     * @param index The index of the element.
     * @return The element at the specified position in the list.
     * @exception IndexOutOfBoundsException if index is out of range (index
     * < 0 || index >= size()).
     */
    public TrainAncillaryService getAncillaryServiceAt(int index) {
        // With no list yet every index is out of range, so this throws just as an empty list
        // would, though without the index in the message.
        if(ancillaryServices == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TrainAncillaryService) ancillaryServices.get(index);
    }

    /**
     * Insert an element at the specified position in the list.
     * @param index The position in the list.
     * @param ancillaryService The element to insert.
     * @exception IndexOutOfBoundsException if index is out of range (index
     * < 0 || index > size()).
     */
    public void addAncillaryServiceAt(int index, TrainAncillaryService ancillaryService) {
        // Before the list exists the only valid position is 0, which matches the range index <=
        // size() for an empty list. Any other index throws before the list is created, so the
        // field stays null.
        if(ancillaryServices == null) {
            if(index != 0) {
                throw new IndexOutOfBoundsException();
            }
            ancillaryServices = new java.util.ArrayList();
        }
        ancillaryServices.add(index, ancillaryService);
    }

    /**
     * Remove the element at index from the list.
     * @param index The index of the element to be removed.
     * @return The element that was at the index.
     */
    public TrainAncillaryService removeAncillaryServiceAt(int index) {
        if(ancillaryServices == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TrainAncillaryService) ancillaryServices.remove(index);
    }

    /**
     * Sort the list.
     * @param cmp the <tt>Comparator</tt> to determine the order of the list. 
     * A <tt>null</tt> value indicates that the elements' <i>natural 
     * ordering</i> should be used.
     */
    public void sortAncillaryServices(Comparator cmp) {
        // With a null comparator all elements must be mutually Comparable and non-null, otherwise
        // Collections.sort throws ClassCastException or NullPointerException. Equal elements keep
        // their relative order.
        if(ancillaryServices == null) {
            return;
        }
        Collections.sort(ancillaryServices, cmp);
    }

    /**
     * Get the displayRule.
     * @return the display rule.
     */
    public TrainDisplayRule getDisplayRule() {
        return this.displayRule;
    }

    /**
     * Set the displayRule.
     * @param displayRule the display rule.
     */
    public void setDisplayRule(TrainDisplayRule displayRule) {
        this.displayRule = displayRule;
    }

    /**
     * Get the fareGroupRule.
     * @return the fare group rule.
     */
    public FareGroupRule getFareGroupRule() {
        return this.fareGroupRule;
    }

    /**
     * Set the fareGroupRule.
     * @param fareGroupRule the fare group rule.
     */
    public void setFareGroupRule(FareGroupRule fareGroupRule) {
        this.fareGroupRule = fareGroupRule;
    }

    /**
     * Get the providerPreferenceRule.
     * @return the provider preference rule.
     */
    public TrainProviderPreferenceRule getProviderPreferenceRule() {
        return this.providerPreferenceRule;
    }

    /**
     * Set the providerPreferenceRule.
     * @param providerPreferenceRule the provider preference rule.
     */
    public void setProviderPreferenceRule(TrainProviderPreferenceRule providerPreferenceRule) {
        this.providerPreferenceRule = providerPreferenceRule;
    }

    /**
     * Get the number of elements in the standardRules collection.
     * @return the number of elements.
     */
    public int getStandardRulesSize() {
        if(standardRules == null) {
            return 0;
        }
        return standardRules.size();
    }

    /**
     * Check if the collection is empty.
     * @return true if there are no elements in the collection, otherwise
     * false.
     */
    public boolean isStandardRulesEmpty() {
        if(standardRules == null) {
            return true;
        }
        return standardRules.isEmpty();
    }

    /**
     * Remove all elements from the standardRules collection.
     */
    public void clearStandardRules() {
        if(standardRules == null) {
            return;
        }
        standardRules.clear();
    }

    /**
     * Check that the collection contains an element.
     * @param standardRule The element to look for.
     * @return the value true if this collection contains the specified
     * element, otherwise false.
     */
    public boolean containsStandardRule(TrainStandardRule standardRule) {
        if(standardRules == null) {
            return false;
        }
        return standardRules.contains(standardRule);
    }

    /**
     * Get an iterator to the collection elements.
     * @return an iterator to the collection elements.
     */
    public Iterator getStandardRulesIterator() {
        if(standardRules == null) {
            return EmptyIterator.getInstance();
        }
        return standardRules.iterator();
    }

    /**
     * Add an element to the collection.
     * @param standardRule The element to add.
     * @return true (as per the general contract of Collection.add).
     */
    public boolean addStandardRule(TrainStandardRule standardRule) {
        if(standardRules == null) {
            standardRules = new java.util.ArrayList();
        }
        return standardRules.add(standardRule);
    }

    /**
     * Remove an element from the collection.
     * @param standardRule The element to remove.
     * @return true if this collection changed as a result of the call,
     * otherwise false.
     */
    public boolean removeStandardRule(TrainStandardRule standardRule) {
        if(standardRules == null) {
            return false;
        }
        return standardRules.remove(standardRule);
    }

    /**
     * Get the element at index from the collection.
     * @param index The index of the element.
     * @return The element at the specified position in the list.
     * @exception IndexOutOfBoundsException if index is out of range (index
     * < 0 || index >= size()).
     */
    public TrainStandardRule getStandardRuleAt(int index) {
        if(standardRules == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TrainStandardRule) standardRules.get(index);
    }

    /**
     * Insert an element at the specified position in the list.
     * @param index The position in the list.
     * @param standardRule The element to insert.
     * @exception IndexOutOfBoundsException if index is out of range (index
     * < 0 || index > size()).
     */
    public void addStandardRuleAt(int index, TrainStandardRule standardRule) {
        if(standardRules == null) {
            if(index != 0) {
                throw new IndexOutOfBoundsException();
            }
            standardRules = new java.util.ArrayList();
        }
        standardRules.add(index, standardRule);
    }

    /**
     * Remove the element at index from the list.
     * @param index The index of the element to be removed.
     * @return The element that was at the index.
     */
    public TrainStandardRule removeStandardRuleAt(int index) {
        if(standardRules == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TrainStandardRule) standardRules.remove(index);
    }

    /**
     * Sort the list.
     * @param cmp the <tt>Comparator</tt> to determine the order of the list. 
     * A <tt>null</tt> value indicates that the elements' <i>natural 
     * ordering</i> should be used.
     */
    public void sortStandardRules(Comparator cmp) {
        if(standardRules == null) {
            return;
        }
        Collections.sort(standardRules, cmp);
    }

    /**
     * Get the upgrade rule.
     * @return the upgrade rule.
     */
    public TrainUpgradeRule getUpgradeRule() {
        return this.upgradeRule;
    }

    /**
     * Set the upgrade rule.
     * @param upgradeRule the upgrade rule.
     */
    public void setUpgradeRule(TrainUpgradeRule upgradeRule) {
        this.upgradeRule = upgradeRule;
    }

    /**
     * Default constructor
     */
    public TrainRuleDrivenInput() {
        super();
    }

    /**
     * Visitor pattern
     * @param visitor The <code>Visitor</code> to be used
     */
    public void accept(Visitor visitor) {
        // A null visitor is ignored. When visit returns false, the children of this object are not
        // visited.
        if(visitor == null) {
            return;
        }
        if(!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visit this objects children
     * @param visitor The <code>Visitor</code> to be used
     */
    public void visitChildren(Visitor visitor) {
        // Children are visited in a fixed order: inherited children first, then ancillary services
        // in list order, then the display rule, fare group rule and provider preference rule, then
        // standard rules in list order, and the upgrade rule last. Null fields and null list
        // elements are skipped.
        super.visitChildren(visitor);
        if(ancillaryServices != null) {
            Iterator itAncillaryServices = ancillaryServices.iterator();
            while(itAncillaryServices.hasNext()) {
                Visitable visitable = (TrainAncillaryService) itAncillaryServices.next();
                if(visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if(displayRule != null) {
            displayRule.accept(visitor);
        }
        if(fareGroupRule != null) {
            fareGroupRule.accept(visitor);
        }
        if(providerPreferenceRule != null) {
            providerPreferenceRule.accept(visitor);
        }
        if(standardRules != null) {
            Iterator itStandardRules = standardRules.iterator();
            while(itStandardRules.hasNext()) {
                Visitable visitable = (TrainStandardRule) itStandardRules.next();
                if(visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if(upgradeRule != null) {
            upgradeRule.accept(visitor);
        }
    }

    /**
     * Return a clone copy of this object
     * The returned object is equals to this object.
     * @return the cloned <code>Object</code>
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies field references. Each list is then replaced by a copy, so adding to
        // or removing from the copy's list does not change this object.
        TrainRuleDrivenInput copy = (TrainRuleDrivenInput) super.clone();
        if(ancillaryServices != null) {
            try {
                // The list's public clone method is called reflectively because the List interface
                // declares no clone. For ArrayList, the type created here, the copy is shallow and
                // shares its elements. A list type with no public clone makes this fail, and the
                // failure is reported as CloneNotSupportedException carrying only the cause's
                // message.
                copy.ancillaryServices = (List) ancillaryServices.getClass().getMethod("clone").invoke(this.ancillaryServices);
            }
            catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // Single rules are shared by reference, not copied, so a change made to a rule object is
        // seen through both instances.
        copy.displayRule = displayRule;
        copy.fareGroupRule = fareGroupRule;
        copy.providerPreferenceRule = providerPreferenceRule;
        if(standardRules != null) {
            try {
                copy.standardRules = (List) standardRules.getClass().getMethod("clone").invoke(this.standardRules);
            }
            catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.upgradeRule = upgradeRule;
        return copy;
    }

    /**
     * Two objects are considered equal if they are both of the same class
     * and have the same attributes.
     * @param object the object to check for equality with this object
     * @return true if the object is equal to this object
     */
    public boolean equals(Object object) {
        if(object == null || !(object instanceof TrainRuleDrivenInput)) {
            return false;
        }
        boolean eq = true;
        TrainRuleDrivenInput other = (TrainRuleDrivenInput) object;
        // A null list and an empty list count as equal; otherwise the lists must match element by
        // element and in order. Example: null against an empty ArrayList gives true, but [a, b]
        // against [b, a] gives false.
        if(ancillaryServices == null) {
            eq = eq && (other.ancillaryServices == null || other.ancillaryServices.isEmpty());
        }
        else if(other.ancillaryServices == null) {
            eq = eq && (ancillaryServices == null || ancillaryServices.isEmpty());
        }
        else {
            eq = eq && ancillaryServices.equals(other.ancillaryServices);
        }
        eq = eq && (displayRule == null ? other.displayRule == null : displayRule.equals(other.displayRule));
        eq = eq && (fareGroupRule == null ? other.fareGroupRule == null : fareGroupRule.equals(other.fareGroupRule));
        eq = eq && (providerPreferenceRule == null ? other.providerPreferenceRule == null : providerPreferenceRule.equals(other.providerPreferenceRule));
        if(standardRules == null) {
            eq = eq && (other.standardRules == null || other.standardRules.isEmpty());
        }
        else if(other.standardRules == null) {
            eq = eq && (standardRules == null || standardRules.isEmpty());
        }
        else {
            eq = eq && standardRules.equals(other.standardRules);
        }
        eq = eq && (upgradeRule == null ? other.upgradeRule == null : upgradeRule.equals(other.upgradeRule));
        return eq;
    }

    /**
     * Return the hash code for this object.
     * @return the hash code of this object
     */
    public int hashCode() {
        // Field hashes are summed onto a fixed seed. A null or empty list adds 0, so the two
        // states that equals treats as equal also hash alike.
        int hc = 314159;
        hc += ancillaryServices == null || ancillaryServices.isEmpty() ? 0 : ancillaryServices.hashCode();
        hc += displayRule == null ? 0 : displayRule.hashCode();
        hc += fareGroupRule == null ? 0 : fareGroupRule.hashCode();
        hc += providerPreferenceRule == null ? 0 : providerPreferenceRule.hashCode();
        hc += standardRules == null || standardRules.isEmpty() ? 0 : standardRules.hashCode();
        hc += upgradeRule == null ? 0 : upgradeRule.hashCode();
        return hc;
    }

    /**
     * Reads the state of this object from the input stream.
     * @param in the stream where to read from
     */
    public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
        // The format must stay in step with writeExternal. It starts with one flag byte where a
        // set bit means the field is null: 1 ancillary services, 2 display rule, 4 fare group
        // rule, 8 provider preference rule, 16 standard rules, 32 upgrade rule. The non-null
        // fields then follow in that same order.
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        if((nullOrNotNull[0] & 1) == 0) {
            if(ancillaryServices == null) {
                ancillaryServices = new java.util.ArrayList();
            }
            // A list is stored as an int count, then for each element a boolean presence flag,
            // followed by the object only when the flag is true. Null elements therefore come back
            // as nulls at the same positions.
            int ancillaryServicesLength = in.readInt();
            for(int i = 0; i < ancillaryServicesLength; i++) {
                boolean b = in.readBoolean();
                if(b) {
                    TrainAncillaryService ancillaryService = (TrainAncillaryService) in.readObject();
                    ancillaryServices.add(ancillaryService);
                }
                else {
                    ancillaryServices.add(null);
                }
            }
        }
        else {
            ancillaryServices = null;
        }
        if((nullOrNotNull[0] & 2) == 0) {
            displayRule = (TrainDisplayRule) in.readObject();
        }
        else {
            displayRule = null;
        }
        if((nullOrNotNull[0] & 4) == 0) {
            fareGroupRule = (FareGroupRule) in.readObject();
        }
        else {
            fareGroupRule = null;
        }
        if((nullOrNotNull[0] & 8) == 0) {
            providerPreferenceRule = (TrainProviderPreferenceRule) in.readObject();
        }
        else {
            providerPreferenceRule = null;
        }
        if((nullOrNotNull[0] & 16) == 0) {
            if(standardRules == null) {
                standardRules = new java.util.ArrayList();
            }
            int standardRulesLength = in.readInt();
            for(int i = 0; i < standardRulesLength; i++) {
                boolean b = in.readBoolean();
                if(b) {
                    TrainStandardRule standardRule = (TrainStandardRule) in.readObject();
                    standardRules.add(standardRule);
                }
                else {
                    standardRules.add(null);
                }
            }
        }
        else {
            standardRules = null;
        }
        if((nullOrNotNull[0] & 32) == 0) {
            upgradeRule = (TrainUpgradeRule) in.readObject();
        }
        else {
            upgradeRule = null;
        }
    }

    /**
     * Writes the state of this object to the output stream.
     * @param out the stream where to write to
     */
    public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
        // Example: with only the ancillary services and the upgrade rule null, the flag byte is 1
        // | 32 = 33, and the stream then holds the display, fare group and provider preference
        // rules and the standard rules list.
        byte[] nullOrNotNull = new byte[1];
        if(ancillaryServices == null) {
            nullOrNotNull[0] |= 1;
        }
        if(displayRule == null) {
            nullOrNotNull[0] |= 2;
        }
        if(fareGroupRule == null) {
            nullOrNotNull[0] |= 4;
        }
        if(providerPreferenceRule == null) {
            nullOrNotNull[0] |= 8;
        }
        if(standardRules == null) {
            nullOrNotNull[0] |= 16;
        }
        if(upgradeRule == null) {
            nullOrNotNull[0] |= 32;
        }
        // The flag byte is written first so that readExternal knows which fields follow before it
        // reads any of them.
        out.write(nullOrNotNull);
        if(ancillaryServices != null) {
            // An empty but non-null list is written as count 0 with its null flag clear, and is
            // read back as an empty list rather than null.
            out.writeInt(ancillaryServices.size());
            Iterator it = ancillaryServices.iterator();
            while(it.hasNext()) {
                TrainAncillaryService ancillaryService = (TrainAncillaryService) it.next();
                boolean b = (ancillaryService != null);
                out.writeBoolean(b);
                if(b) {
                    out.writeObject(ancillaryService);
                }
            }
        }
        if(displayRule != null) {
            out.writeObject(displayRule);
        }
        if(fareGroupRule != null) {
            out.writeObject(fareGroupRule);
        }
        if(providerPreferenceRule != null) {
            out.writeObject(providerPreferenceRule);
        }
        if(standardRules != null) {
            out.writeInt(standardRules.size());
            Iterator it = standardRules.iterator();
            while(it.hasNext()) {
                TrainStandardRule standardRule = (TrainStandardRule) it.next();
                boolean b = (standardRule != null);
                out.writeBoolean(b);
                if(b) {
                    out.writeObject(standardRule);
                }
            }
        }
        if(upgradeRule != null) {
            out.writeObject(upgradeRule);
        }
    }

}
