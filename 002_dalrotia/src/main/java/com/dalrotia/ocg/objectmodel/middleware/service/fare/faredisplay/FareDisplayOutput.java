package com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.EnumDictionary;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalGrouping;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Output of a fare display request.
 */
public class FareDisplayOutput extends EntityImpl implements ErrorBindable, Output, Entity {

    /**
     * Every collection field starts as null and is created on the first add. Sets hold distinct
     * elements in no fixed order, while lists keep insertion order and allow duplicates. A new
     * field has to be handled in clone, equals, hashCode, visitChildren, readExternal and
     * writeExternal alike.
     */
    private Set alternativeOriginDestinations;
    private EnumDictionary enumDictionary;
    private List freeTextFacts;
    private CodeDescriptor globalCurrency;
    private Set itinerarySuppliers;
    /**
     * Nothing in this class keeps this set and participatingInCommonFareSuppliers disjoint, or
     * makes either a subset of itinerarySuppliers.
     */
    private Set notParticipatingInCommonFareSuppliers;
    private Set participatingInCommonFareSuppliers;
    private List pricingProposalGroupings;
    private FareDisplayInput request;

    /**
     * Returns the number of items in the alternativeOriginDestinations set.
     *
     * @return the number of items in the set.
     */
    public int getAlternativeOriginDestinationsSize() {
        if (this.alternativeOriginDestinations == null) {
            return 0;
        }
        return this.alternativeOriginDestinations.size();
    }


    /**
     * Return true if the alternativeOriginDestinations set is empty.
     *
     * @return true if the alternativeOriginDestinations set is empty.
     */
    public boolean isAlternativeOriginDestinationsEmpty() {
        if (this.alternativeOriginDestinations == null) {
            return true;
        }
        return this.alternativeOriginDestinations.isEmpty();
    }


    /**
     * Remove all the items in the alternativeOriginDestinations set.
     */
    public void clearAlternativeOriginDestinations() {
        if (this.alternativeOriginDestinations == null) {
            return;
        }
        // Clearing leaves an empty, non-null set, which writeExternal encodes differently from
        // null.
        this.alternativeOriginDestinations.clear();
    }


    /**
     * Returns true if the alternativeOriginDestinations set contains the
     * given element, false otherwise.
     *
     * @param alternativeOriginDestination the
     * alternativeOriginDestination to test for.
     * @return true if the alternativeOriginDestinations set contains the
     * given element, false otherwise.
     */
    public boolean containsAlternativeOriginDestination(OriginDestination alternativeOriginDestination) {
        if (this.alternativeOriginDestinations == null) {
            return false;
        }
        return this.alternativeOriginDestinations.contains(alternativeOriginDestination);
    }


    /**
     * Returns an iterator over the set alternativeOriginDestinations.
     *
     * @return an iterator over the set alternativeOriginDestinations.
     */
    public Iterator getAlternativeOriginDestinationsIterator() {
        if (this.alternativeOriginDestinations == null) {
            return EmptyIterator.getInstance();
        }
        // The returned iterator is live, so its remove changes this field. Adding to or removing
        // from the set through this object while iterating makes the iterator fail fast with
        // ConcurrentModificationException.
        return this.alternativeOriginDestinations.iterator();
    }


    /**
     * Adds the element alternativeOriginDestination to the
     * alternativeOriginDestinations set if it is not already present.
     *
     * @param alternativeOriginDestination the
     * alternativeOriginDestination to be added to the
     * alternativeOriginDestinations set.
     * @return true if the alternativeOriginDestination was added to the set,
     * false otherwise.
     */
    public boolean addAlternativeOriginDestination(OriginDestination alternativeOriginDestination) {
        // The sets are HashSets, so membership uses the elements' equals and hashCode. Changing an
        // element in a way that alters its hash code after it is added can make contains and
        // remove miss it. A null element is allowed, but at most once.
        if (this.alternativeOriginDestinations == null) {
            this.alternativeOriginDestinations = new HashSet();
        }
        return this.alternativeOriginDestinations.add(alternativeOriginDestination);
    }


    /**
     * Removes the alternativeOriginDestination from the
     * alternativeOriginDestinations set if it is present.
     *
     * @param alternativeOriginDestination the
     * alternativeOriginDestination to be removed from the
     * alternativeOriginDestinations set.
     * @return true if the alternativeOriginDestination was removed from the
     * set, false otherwise.
     */
    public boolean removeAlternativeOriginDestination(OriginDestination alternativeOriginDestination) {
        if (this.alternativeOriginDestinations == null) {
            return false;
        }
        return this.alternativeOriginDestinations.remove(alternativeOriginDestination);
    }


    /**
     * Returns the enumDictionary.
     *
     * @return the enumDictionary.
     */
    public EnumDictionary getEnumDictionary() {
        return this.enumDictionary;
    }


    /**
     * Sets the enumDictionary.
     *
     * @param enumDictionary the enumDictionary.
     */
    public void setEnumDictionary(EnumDictionary enumDictionary) {
        this.enumDictionary = enumDictionary;
    }


    /**
     * Returns the number of items in the freeTextFacts list.
     *
     * @return the number of items in the list.
     */
    public int getFreeTextFactsSize() {
        if (this.freeTextFacts == null) {
            return 0;
        }
        return this.freeTextFacts.size();
    }


    /**
     * Return true if the freeTextFacts list is empty.
     *
     * @return true if the freeTextFacts list is empty.
     */
    public boolean isFreeTextFactsEmpty() {
        if (this.freeTextFacts == null) {
            return true;
        }
        return this.freeTextFacts.isEmpty();
    }


    /**
     * Remove all the items in the freeTextFacts list.
     */
    public void clearFreeTextFacts() {
        if (this.freeTextFacts == null) {
            return;
        }
        this.freeTextFacts.clear();
    }


    /**
     * Returns true if the freeTextFacts list contains the given element, false
     * otherwise.
     *
     * @param freeTextFact the freeTextFact to test for.
     * @return true if the freeTextFacts list contains the given element, false
     * otherwise.
     */
    public boolean containsFreeTextFact(String freeTextFact) {
        if (this.freeTextFacts == null) {
            return false;
        }
        return this.freeTextFacts.contains(freeTextFact);
    }


    /**
     * Returns an iterator over the list freeTextFacts.
     *
     * @return an iterator over the list freeTextFacts.
     */
    public Iterator getFreeTextFactsIterator() {
        if (this.freeTextFacts == null) {
            return EmptyIterator.getInstance();
        }
        // The returned iterator is live, so its remove changes this field. Changing the list
        // through this object during iteration makes the iterator fail fast.
        return this.freeTextFacts.iterator();
    }


    /**
     * Adds the element freeTextFact to the freeTextFacts list.
     *
     * @param freeTextFact the freeTextFact to be added to the freeTextFacts
     * list.
     * @return true if the freeTextFact was added to the list, false otherwise.
     */
    public boolean addFreeTextFact(String freeTextFact) {
        // The list stays null until this first add. clear on a null list does not create one, so a
        // list that was never filled stays null, and writeExternal encodes that differently from
        // an empty list even though equals treats the two alike.
        if (this.freeTextFacts == null) {
            this.freeTextFacts = new ArrayList();
        }
        // The list accepts duplicates and nulls, so add always returns true here.
        return this.freeTextFacts.add(freeTextFact);
    }


    /**
     * Removes the freeTextFact from the freeTextFacts list.
     *
     * @param freeTextFact the freeTextFact to be removed from the freeTextFacts
     * list.
     * @return true if the freeTextFact was removed from the list, false
     * otherwise.
     */
    public boolean removeFreeTextFact(String freeTextFact) {
        if (this.freeTextFacts == null) {
            return false;
        }
        // Only the first equal element is removed, and later duplicates remain.
        // removeFreeTextFactAt removes by position instead.
        return this.freeTextFacts.remove(freeTextFact);
    }


    /**
     * Returns the item at a specific position in the freeTextFacts list.
     *
     * @param index the index of the item to be returned.
     * @throws IndexOutOfBoundsException if the specified index is out of range
     * (index &lt; 0 || index &gt;= size()).
     * @return the element at the specified position in this list.
     */
    public String getFreeTextFactAt(int index) {
        // A missing list has no valid index, so every index throws, just as for an empty list.
        if (this.freeTextFacts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.freeTextFacts.get(index);
    }


    /**
     * Adds an item to the freeTextFacts list.
     *
     * @param index the index at which the freeTextFact element is to be
     * inserted.
     * @param freeTextFact the element to be inserted.
     * @throws IndexOutOfBoundsException if the specified index is out of range
     * (index &lt; 0 || index &gt; size())
     */
    public void addFreeTextFactAt(int index, String freeTextFact) {
        // A missing list behaves as an empty one. Index 0 is then the only valid insert position,
        // so only that index creates the list, and any other index throws just as ArrayList.add
        // would on an empty list.
        if (this.freeTextFacts == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.freeTextFacts = new ArrayList();
        }
        this.freeTextFacts.add(index, freeTextFact);
    }


    /**
     * Removes the item at the specified position in the freeTextFacts list. 
     * Shifts any subsequent elements to the left (subtracts one from their 
     * indices). Returns the element that was removed from the list.
     *
     * @param index the index of the element to removed.
     * @throws IndexOutOfBoundsException if the specified index is out of range
     * (index &lt; 0 || index &gt;= size()).
     * @return the element previously at the specified position.
     */
    public String removeFreeTextFactAt(int index) {
        // A missing list has no valid index, so every index throws, just as for an empty list.
        if (this.freeTextFacts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.freeTextFacts.remove(index);
    }


    /**
     * Sorts the freeTextFacts list according to the order induced by the
     * specified comparator.
     *
     * @param cmp the Comparator used to compare freeTextFact elements.
     */
    public void sortFreeTextFacts(Comparator cmp) {
        if (this.freeTextFacts == null) {
            return;
        }
        // Collections.sort is stable, so elements that compare as equal keep their relative order.
        // A null comparator means natural String ordering, which compares by char value, so
        // uppercase letters sort before lowercase ones. With natural ordering, a null element
        // throws NullPointerException.
        Collections.sort(this.freeTextFacts, cmp);
    }


    /**
     * Returns the globalCurrency.
     *
     * @return the globalCurrency.
     */
    public CodeDescriptor getGlobalCurrency() {
        return this.globalCurrency;
    }


    /**
     * Sets the globalCurrency.
     *
     * @param globalCurrency the globalCurrency.
     */
    public void setGlobalCurrency(CodeDescriptor globalCurrency) {
        this.globalCurrency = globalCurrency;
    }


    /**
     * Returns the number of items in the itinerarySuppliers set.
     *
     * @return the number of items in the set.
     */
    public int getItinerarySuppliersSize() {
        if (this.itinerarySuppliers == null) {
            return 0;
        }
        return this.itinerarySuppliers.size();
    }


    /**
     * Return true if the itinerarySuppliers set is empty.
     *
     * @return true if the itinerarySuppliers set is empty.
     */
    public boolean isItinerarySuppliersEmpty() {
        if (this.itinerarySuppliers == null) {
            return true;
        }
        return this.itinerarySuppliers.isEmpty();
    }


    /**
     * Remove all the items in the itinerarySuppliers set.
     */
    public void clearItinerarySuppliers() {
        if (this.itinerarySuppliers == null) {
            return;
        }
        this.itinerarySuppliers.clear();
    }


    /**
     * Returns true if the itinerarySuppliers set contains the given element,
     * false otherwise.
     *
     * @param itinerarySupplier the itinerarySupplier to test for.
     * @return true if the itinerarySuppliers set contains the given element,
     * false otherwise.
     */
    public boolean containsItinerarySupplier(CodeDescriptor itinerarySupplier) {
        if (this.itinerarySuppliers == null) {
            return false;
        }
        return this.itinerarySuppliers.contains(itinerarySupplier);
    }


    /**
     * Returns an iterator over the set itinerarySuppliers.
     *
     * @return an iterator over the set itinerarySuppliers.
     */
    public Iterator getItinerarySuppliersIterator() {
        if (this.itinerarySuppliers == null) {
            return EmptyIterator.getInstance();
        }
        return this.itinerarySuppliers.iterator();
    }


    /**
     * Adds the element itinerarySupplier to the itinerarySuppliers set if it is
     * not already present.
     *
     * @param itinerarySupplier the itinerarySupplier to be added to the
     * itinerarySuppliers set.
     * @return true if the itinerarySupplier was added to the set, false
     * otherwise.
     */
    public boolean addItinerarySupplier(CodeDescriptor itinerarySupplier) {
        if (this.itinerarySuppliers == null) {
            this.itinerarySuppliers = new HashSet();
        }
        return this.itinerarySuppliers.add(itinerarySupplier);
    }


    /**
     * Removes the itinerarySupplier from the itinerarySuppliers set if it is
     * present.
     *
     * @param itinerarySupplier the itinerarySupplier to be removed from the
     * itinerarySuppliers set.
     * @return true if the itinerarySupplier was removed from the set, false
     * otherwise.
     */
    public boolean removeItinerarySupplier(CodeDescriptor itinerarySupplier) {
        if (this.itinerarySuppliers == null) {
            return false;
        }
        return this.itinerarySuppliers.remove(itinerarySupplier);
    }


    /**
     * Returns the number of items in the notParticipatingInCommonFareSuppliers
     * set.
     *
     * @return the number of items in the set.
     */
    public int getNotParticipatingInCommonFareSuppliersSize() {
        if (this.notParticipatingInCommonFareSuppliers == null) {
            return 0;
        }
        return this.notParticipatingInCommonFareSuppliers.size();
    }


    /**
     * Return true if the notParticipatingInCommonFareSuppliers set is empty.
     *
     * @return true if the notParticipatingInCommonFareSuppliers set is empty.
     */
    public boolean isNotParticipatingInCommonFareSuppliersEmpty() {
        if (this.notParticipatingInCommonFareSuppliers == null) {
            return true;
        }
        return this.notParticipatingInCommonFareSuppliers.isEmpty();
    }


    /**
     * Remove all the items in the notParticipatingInCommonFareSuppliers set.
     */
    public void clearNotParticipatingInCommonFareSuppliers() {
        if (this.notParticipatingInCommonFareSuppliers == null) {
            return;
        }
        this.notParticipatingInCommonFareSuppliers.clear();
    }


    /**
     * Returns true if the notParticipatingInCommonFareSuppliers set contains
     * the given element, false otherwise.
     *
     * @param notParticipatingInCommonFareSupplier the
     * notParticipatingInCommonFareSupplier to test for.
     * @return true if the notParticipatingInCommonFareSuppliers set contains
     * the given element, false otherwise.
     */
    public boolean containsNotParticipatingInCommonFareSupplier(CodeDescriptor notParticipatingInCommonFareSupplier) {
        if (this.notParticipatingInCommonFareSuppliers == null) {
            return false;
        }
        return this.notParticipatingInCommonFareSuppliers.contains(notParticipatingInCommonFareSupplier);
    }


    /**
     * Returns an iterator over the set notParticipatingInCommonFareSuppliers.
     *
     * @return an iterator over the set notParticipatingInCommonFareSuppliers.
     */
    public Iterator getNotParticipatingInCommonFareSuppliersIterator() {
        if (this.notParticipatingInCommonFareSuppliers == null) {
            return EmptyIterator.getInstance();
        }
        return this.notParticipatingInCommonFareSuppliers.iterator();
    }


    /**
     * Adds the element notParticipatingInCommonFareSupplier to the
     * notParticipatingInCommonFareSuppliers set if it is not already present.
     *
     * @param notParticipatingInCommonFareSupplier the
     * notParticipatingInCommonFareSupplier to be added to the
     * notParticipatingInCommonFareSuppliers set.
     * @return true if the notParticipatingInCommonFareSupplier was added to the
     * set, false otherwise.
     */
    public boolean addNotParticipatingInCommonFareSupplier(CodeDescriptor notParticipatingInCommonFareSupplier) {
        if (this.notParticipatingInCommonFareSuppliers == null) {
            this.notParticipatingInCommonFareSuppliers = new HashSet();
        }
        return this.notParticipatingInCommonFareSuppliers.add(notParticipatingInCommonFareSupplier);
    }


    /**
     * Removes the notParticipatingInCommonFareSupplier from the
     * notParticipatingInCommonFareSuppliers set if it is present.
     *
     * @param notParticipatingInCommonFareSupplier the
     * notParticipatingInCommonFareSupplier to be removed from the
     * notParticipatingInCommonFareSuppliers set.
     * @return true if the notParticipatingInCommonFareSupplier was removed from
     * the set, false otherwise.
     */
    public boolean removeNotParticipatingInCommonFareSupplier(CodeDescriptor notParticipatingInCommonFareSupplier) {
        if (this.notParticipatingInCommonFareSuppliers == null) {
            return false;
        }
        return this.notParticipatingInCommonFareSuppliers.remove(notParticipatingInCommonFareSupplier);
    }


    /**
     * Returns the number of items in the participatingInCommonFareSuppliers
     * set.
     *
     * @return the number of items in the set.
     */
    public int getParticipatingInCommonFareSuppliersSize() {
        if (this.participatingInCommonFareSuppliers == null) {
            return 0;
        }
        return this.participatingInCommonFareSuppliers.size();
    }


    /**
     * Return true if the participatingInCommonFareSuppliers set is empty.
     *
     * @return true if the participatingInCommonFareSuppliers set is empty.
     */
    public boolean isParticipatingInCommonFareSuppliersEmpty() {
        if (this.participatingInCommonFareSuppliers == null) {
            return true;
        }
        return this.participatingInCommonFareSuppliers.isEmpty();
    }


    /**
     * Remove all the items in the participatingInCommonFareSuppliers set.
     */
    public void clearParticipatingInCommonFareSuppliers() {
        if (this.participatingInCommonFareSuppliers == null) {
            return;
        }
        this.participatingInCommonFareSuppliers.clear();
    }


    /**
     * Returns true if the participatingInCommonFareSuppliers set contains the
     * given element, false otherwise.
     *
     * @param participatingInCommonFareSupplier the
     * participatingInCommonFareSupplier to test for.
     * @return true if the participatingInCommonFareSuppliers set contains the
     * given element, false otherwise.
     */
    public boolean containsParticipatingInCommonFareSupplier(CodeDescriptor participatingInCommonFareSupplier) {
        if (this.participatingInCommonFareSuppliers == null) {
            return false;
        }
        return this.participatingInCommonFareSuppliers.contains(participatingInCommonFareSupplier);
    }


    /**
     * Returns an iterator over the set participatingInCommonFareSuppliers.
     *
     * @return an iterator over the set participatingInCommonFareSuppliers.
     */
    public Iterator getParticipatingInCommonFareSuppliersIterator() {
        if (this.participatingInCommonFareSuppliers == null) {
            return EmptyIterator.getInstance();
        }
        return this.participatingInCommonFareSuppliers.iterator();
    }


    /**
     * Adds the element participatingInCommonFareSupplier to the
     * participatingInCommonFareSuppliers set if it is not already present.
     *
     * @param participatingInCommonFareSupplier the
     * participatingInCommonFareSupplier to be added to the
     * participatingInCommonFareSuppliers set.
     * @return true if the participatingInCommonFareSupplier was added to the
     * set, false otherwise.
     */
    public boolean addParticipatingInCommonFareSupplier(CodeDescriptor participatingInCommonFareSupplier) {
        if (this.participatingInCommonFareSuppliers == null) {
            this.participatingInCommonFareSuppliers = new HashSet();
        }
        return this.participatingInCommonFareSuppliers.add(participatingInCommonFareSupplier);
    }


    /**
     * Removes the participatingInCommonFareSupplier from the
     * participatingInCommonFareSuppliers set if it is present.
     *
     * @param participatingInCommonFareSupplier the
     * participatingInCommonFareSupplier to be removed from the
     * participatingInCommonFareSuppliers set.
     * @return true if the participatingInCommonFareSupplier was removed from
     * the set, false otherwise.
     */
    public boolean removeParticipatingInCommonFareSupplier(CodeDescriptor participatingInCommonFareSupplier) {
        if (this.participatingInCommonFareSuppliers == null) {
            return false;
        }
        return this.participatingInCommonFareSuppliers.remove(participatingInCommonFareSupplier);
    }


    /**
     * Returns the number of items in the pricingProposalGroupings list.
     *
     * @return the number of items in the list.
     */
    public int getPricingProposalGroupingsSize() {
        if (this.pricingProposalGroupings == null) {
            return 0;
        }
        return this.pricingProposalGroupings.size();
    }


    /**
     * Return true if the pricingProposalGroupings list is empty.
     *
     * @return true if the pricingProposalGroupings list is empty.
     */
    public boolean isPricingProposalGroupingsEmpty() {
        if (this.pricingProposalGroupings == null) {
            return true;
        }
        return this.pricingProposalGroupings.isEmpty();
    }


    /**
     * Remove all the items in the pricingProposalGroupings list.
     */
    public void clearPricingProposalGroupings() {
        if (this.pricingProposalGroupings == null) {
            return;
        }
        this.pricingProposalGroupings.clear();
    }


    /**
     * Returns true if the pricingProposalGroupings list contains the given
     * element, false otherwise.
     *
     * @param pricingProposalGrouping the pricingProposalGrouping to test for.
     * @return true if the pricingProposalGroupings list contains the given
     * element, false otherwise.
     */
    public boolean containsPricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
        if (this.pricingProposalGroupings == null) {
            return false;
        }
        return this.pricingProposalGroupings.contains(pricingProposalGrouping);
    }


    /**
     * Returns an iterator over the list pricingProposalGroupings.
     *
     * @return an iterator over the list pricingProposalGroupings.
     */
    public Iterator getPricingProposalGroupingsIterator() {
        if (this.pricingProposalGroupings == null) {
            return EmptyIterator.getInstance();
        }
        return this.pricingProposalGroupings.iterator();
    }


    /**
     * Adds the element pricingProposalGrouping to the pricingProposalGroupings
     * list.
     *
     * @param pricingProposalGrouping the pricingProposalGrouping to be added to
     * the pricingProposalGroupings list.
     * @return true if the pricingProposalGrouping was added to the list, false
     * otherwise.
     */
    public boolean addPricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
        if (this.pricingProposalGroupings == null) {
            this.pricingProposalGroupings = new ArrayList();
        }
        return this.pricingProposalGroupings.add(pricingProposalGrouping);
    }


    /**
     * Removes the pricingProposalGrouping from the pricingProposalGroupings
     * list.
     *
     * @param pricingProposalGrouping the pricingProposalGrouping to be removed
     * from the pricingProposalGroupings list.
     * @return true if the pricingProposalGrouping was removed from the list,
     * false otherwise.
     */
    public boolean removePricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
        if (this.pricingProposalGroupings == null) {
            return false;
        }
        // Only the first equal element is removed, and later duplicates remain.
        return this.pricingProposalGroupings.remove(pricingProposalGrouping);
    }


    /**
     * Returns the item at a specific position in the pricingProposalGroupings
     * list.
     *
     * @param index the index of the item to be returned.
     * @throws IndexOutOfBoundsException if the specified index is out of range
     * (index &lt; 0 || index &gt;= size()).
     * @return the element at the specified position in this list.
     */
    public PricingProposalGrouping getPricingProposalGroupingAt(int index) {
        if (this.pricingProposalGroupings == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingProposalGrouping) this.pricingProposalGroupings.get(index);
    }


    /**
     * Adds an item to the pricingProposalGroupings list.
     *
     * @param index the index at which the pricingProposalGrouping element is to
     * be inserted.
     * @param pricingProposalGrouping the element to be inserted.
     * @throws IndexOutOfBoundsException if the specified index is out of range
     * (index &lt; 0 || index &gt; size())
     */
    public void addPricingProposalGroupingAt(int index, PricingProposalGrouping pricingProposalGrouping) {
        // A missing list behaves as an empty one. Only index 0 creates the list; any other index
        // throws, as for an empty list.
        if (this.pricingProposalGroupings == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.pricingProposalGroupings = new ArrayList();
        }
        this.pricingProposalGroupings.add(index, pricingProposalGrouping);
    }


    /**
     * Removes the item at the specified position in the pricingProposalGroupings
     * list. Shifts any subsequent elements to the left (subtracts one from 
     * their indices). Returns the element that was removed from the list.
     *
     * @param index the index of the element to removed.
     * @throws IndexOutOfBoundsException if the specified index is out of range
     * (index &lt; 0 || index &gt;= size()).
     * @return the element previously at the specified position.
     */
    public PricingProposalGrouping removePricingProposalGroupingAt(int index) {
        if (this.pricingProposalGroupings == null) {
            throw new IndexOutOfBoundsException();
        }
        return (PricingProposalGrouping) this.pricingProposalGroupings.remove(index);
    }


    /**
     * Sorts the pricingProposalGroupings list according to the order induced
     * by the specified comparator.
     *
     * @param cmp the Comparator used to compare pricingProposalGrouping
     * elements.
     */
    public void sortPricingProposalGroupings(Comparator cmp) {
        if (this.pricingProposalGroupings == null) {
            return;
        }
        // The sort is stable. A null comparator falls back to natural ordering, which requires the
        // elements to be Comparable; otherwise ClassCastException is thrown.
        Collections.sort(this.pricingProposalGroupings, cmp);
    }


    /**
     * Returns the request.
     *
     * @return the request.
     */
    public FareDisplayInput getRequest() {
        return this.request;
    }


    /**
     * Sets the request.
     *
     * @param request the request.
     */
    public void setRequest(FareDisplayInput request) {
        this.request = request;
    }


    /**
     * This implementation of accept behaves this way: <ol> <li> Call
     * visitor.visit(this). </li> <li> If the return value is false exit. </li>
     * <li> Call visitChildren(visitor) and exit. </li> </ol>
     * Nothing is done if the visitor is null.
     *
     * @param visitor The visitor to visit this class instance.
     */
    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        // A false result from visit prunes only this object's subtree. Siblings reached by an
        // enclosing visitChildren loop are still visited.
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }


    /**
     * Calls the inherited visitChildren, then accept(visitor) on every not
     * null child of this instance (freeTextFacts excepted).
     *
     * @param visitor The visitor which visits the children of this class
     * instance.
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Inherited children are visited first, then this class's fields in declaration order.
        // freeTextFacts holds plain Strings, which are not Visitable, so it is skipped. Null
        // elements inside collections are skipped rather than passed to the visitor.
        super.visitChildren(visitor);
        if (this.alternativeOriginDestinations != null) {
            for (Iterator itAlternativeOriginDestinations = this.alternativeOriginDestinations.iterator(); itAlternativeOriginDestinations.hasNext();) {
                Visitable visitable = (OriginDestination) itAlternativeOriginDestinations.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.enumDictionary != null) {
            this.enumDictionary.accept(visitor);
        }
        if (this.globalCurrency != null) {
            this.globalCurrency.accept(visitor);
        }
        if (this.itinerarySuppliers != null) {
            for (Iterator itItinerarySuppliers = this.itinerarySuppliers.iterator(); itItinerarySuppliers.hasNext();) {
                Visitable visitable = (CodeDescriptor) itItinerarySuppliers.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.notParticipatingInCommonFareSuppliers != null) {
            for (Iterator itNotParticipatingInCommonFareSuppliers = this.notParticipatingInCommonFareSuppliers.iterator(); itNotParticipatingInCommonFareSuppliers.hasNext();) {
                Visitable visitable = (CodeDescriptor) itNotParticipatingInCommonFareSuppliers.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.participatingInCommonFareSuppliers != null) {
            for (Iterator itParticipatingInCommonFareSuppliers = this.participatingInCommonFareSuppliers.iterator(); itParticipatingInCommonFareSuppliers.hasNext();) {
                Visitable visitable = (CodeDescriptor) itParticipatingInCommonFareSuppliers.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.pricingProposalGroupings != null) {
            for (Iterator itPricingProposalGroupings = this.pricingProposalGroupings.iterator(); itPricingProposalGroupings.hasNext();) {
                Visitable visitable = (PricingProposalGrouping) itPricingProposalGroupings.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (this.request != null) {
            this.request.accept(visitor);
        }
    }


    /**
     * Creates and returns a copy of this object. The collections are cloned
     * (shallow copies); the other fields are shared with the copy.
     *
     * @exception CloneNotSupportedException If the object's class does not support
     * the Cloneable interface or a collection could not be cloned.
     * @return a clone of this instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies every field reference. Each non-null collection is then replaced by
        // its own copy, so adding to or removing from the clone's collections leaves this instance
        // untouched. The elements themselves are not copied.
        FareDisplayOutput copy = (FareDisplayOutput) super.clone();
        if (this.alternativeOriginDestinations != null) {
            try {
                // The clone method is looked up by reflection on the runtime class because Set and
                // List declare no public clone. HashSet and ArrayList, the only collection types
                // this class creates, do have one. Any failure, including a missing method, is
                // rethrown as CloneNotSupportedException carrying only the cause's message.
                copy.alternativeOriginDestinations = (Set) this.alternativeOriginDestinations.getClass().getMethod("clone").invoke(this.alternativeOriginDestinations);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // enumDictionary, globalCurrency and request are shared with the original rather than
        // copied, so changing their contents through either object affects both.
        copy.enumDictionary = this.enumDictionary;
        if (this.freeTextFacts != null) {
            try {
                copy.freeTextFacts = (List) this.freeTextFacts.getClass().getMethod("clone").invoke(this.freeTextFacts);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.globalCurrency = this.globalCurrency;
        if (this.itinerarySuppliers != null) {
            try {
                copy.itinerarySuppliers = (Set) this.itinerarySuppliers.getClass().getMethod("clone").invoke(this.itinerarySuppliers);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.notParticipatingInCommonFareSuppliers != null) {
            try {
                copy.notParticipatingInCommonFareSuppliers = (Set) this.notParticipatingInCommonFareSuppliers.getClass().getMethod("clone").invoke(this.notParticipatingInCommonFareSuppliers);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.participatingInCommonFareSuppliers != null) {
            try {
                copy.participatingInCommonFareSuppliers = (Set) this.participatingInCommonFareSuppliers.getClass().getMethod("clone").invoke(this.participatingInCommonFareSuppliers);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (this.pricingProposalGroupings != null) {
            try {
                copy.pricingProposalGroupings = (List) this.pricingProposalGroupings.getClass().getMethod("clone").invoke(this.pricingProposalGroupings);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.request = this.request;
        return copy;
    }


    /**
     * Indicates whether an object is equal to this one. A null collection
     * equals an empty one.
     *
     * @param object The reference object with which to compare.
     * @return true if this object is the same as the object argument;
     * otherwise, false.
     */
    @Override
    public boolean equals(Object object) {
        // Only the fields declared in this class are compared; super.equals is not called.
        // instanceof also accepts subclasses. Lists are compared element by element in order, and
        // sets by content.
        if (object == null || !(object instanceof FareDisplayOutput)) {
            return false;
        }
        boolean eq = true;
        FareDisplayOutput other = (FareDisplayOutput) object;
        // For every collection, a null on one side matches a null or empty collection on the
        // other. Collection equals is used only when both sides hold a collection, which matches
        // how hashCode treats null and empty.
        if (this.alternativeOriginDestinations == null) {
            eq = eq && (other.alternativeOriginDestinations == null || other.alternativeOriginDestinations.isEmpty());
        }
        else if (other.alternativeOriginDestinations == null) {
            eq = eq && (this.alternativeOriginDestinations == null || this.alternativeOriginDestinations.isEmpty());
        }
        else {
            eq = eq && this.alternativeOriginDestinations.equals(other.alternativeOriginDestinations);
        }
        // Single-valued fields must be both null or equal. Unlike the collections, a null here
        // never matches a non-null value.
        eq = eq && (this.enumDictionary == null ? other.enumDictionary == null : this.enumDictionary.equals(other.enumDictionary));
        if (this.freeTextFacts == null) {
            eq = eq && (other.freeTextFacts == null || other.freeTextFacts.isEmpty());
        }
        else if (other.freeTextFacts == null) {
            eq = eq && (this.freeTextFacts == null || this.freeTextFacts.isEmpty());
        }
        else {
            eq = eq && this.freeTextFacts.equals(other.freeTextFacts);
        }
        eq = eq && (this.globalCurrency == null ? other.globalCurrency == null : this.globalCurrency.equals(other.globalCurrency));
        if (this.itinerarySuppliers == null) {
            eq = eq && (other.itinerarySuppliers == null || other.itinerarySuppliers.isEmpty());
        }
        else if (other.itinerarySuppliers == null) {
            eq = eq && (this.itinerarySuppliers == null || this.itinerarySuppliers.isEmpty());
        }
        else {
            eq = eq && this.itinerarySuppliers.equals(other.itinerarySuppliers);
        }
        if (this.notParticipatingInCommonFareSuppliers == null) {
            eq = eq && (other.notParticipatingInCommonFareSuppliers == null || other.notParticipatingInCommonFareSuppliers.isEmpty());
        }
        else if (other.notParticipatingInCommonFareSuppliers == null) {
            eq = eq && (this.notParticipatingInCommonFareSuppliers == null || this.notParticipatingInCommonFareSuppliers.isEmpty());
        }
        else {
            eq = eq && this.notParticipatingInCommonFareSuppliers.equals(other.notParticipatingInCommonFareSuppliers);
        }
        if (this.participatingInCommonFareSuppliers == null) {
            eq = eq && (other.participatingInCommonFareSuppliers == null || other.participatingInCommonFareSuppliers.isEmpty());
        }
        else if (other.participatingInCommonFareSuppliers == null) {
            eq = eq && (this.participatingInCommonFareSuppliers == null || this.participatingInCommonFareSuppliers.isEmpty());
        }
        else {
            eq = eq && this.participatingInCommonFareSuppliers.equals(other.participatingInCommonFareSuppliers);
        }
        if (this.pricingProposalGroupings == null) {
            eq = eq && (other.pricingProposalGroupings == null || other.pricingProposalGroupings.isEmpty());
        }
        else if (other.pricingProposalGroupings == null) {
            eq = eq && (this.pricingProposalGroupings == null || this.pricingProposalGroupings.isEmpty());
        }
        else {
            eq = eq && this.pricingProposalGroupings.equals(other.pricingProposalGroupings);
        }
        eq = eq && (this.request == null ? other.request == null : this.request.equals(other.request));
        return eq;
    }


    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode() {
        // Summing gives every field equal weight, so the order of the terms does not matter. As a
        // result, two instances whose participating and not-participating supplier sets are
        // swapped get the same hash code. Empty collections add 0 just as null ones do, which
        // keeps hashCode consistent with equals. An empty ArrayList has hash code 1, so without
        // the isEmpty test a null freeTextFacts and an empty one would compare equal yet hash
        // differently.
        int hc = 314159;
        hc += this.alternativeOriginDestinations == null || this.alternativeOriginDestinations.isEmpty() ? 0 : this.alternativeOriginDestinations.hashCode();
        hc += this.enumDictionary == null ? 0 : this.enumDictionary.hashCode();
        hc += this.freeTextFacts == null || this.freeTextFacts.isEmpty() ? 0 : this.freeTextFacts.hashCode();
        hc += this.globalCurrency == null ? 0 : this.globalCurrency.hashCode();
        hc += this.itinerarySuppliers == null || this.itinerarySuppliers.isEmpty() ? 0 : this.itinerarySuppliers.hashCode();
        hc += this.notParticipatingInCommonFareSuppliers == null || this.notParticipatingInCommonFareSuppliers.isEmpty() ? 0 : this.notParticipatingInCommonFareSuppliers.hashCode();
        hc += this.participatingInCommonFareSuppliers == null || this.participatingInCommonFareSuppliers.isEmpty() ? 0 : this.participatingInCommonFareSuppliers.hashCode();
        hc += this.pricingProposalGroupings == null || this.pricingProposalGroupings.isEmpty() ? 0 : this.pricingProposalGroupings.hashCode();
        hc += this.request == null ? 0 : this.request.hashCode();
        return hc;
    }


    /**
     * The object implements the readExternal method to restore its contents by
     * calling the methods of DataInput for primitive types and readObject for
     * objects, strings and arrays. The readExternal method must read the values
     * in the same sequence and with the same types as were written by
     * writeExternal.
     *
     * @param in the stream to read data from in order to restore the object.
     * @exception IOException if I/O errors occur.
     * @exception ClassNotFoundException If the class for an object being
     * restored cannot be found.
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // This must mirror writeExternal exactly: two header bytes, then the data of each non-null
        // field in declaration order. A cleared bit means the field's data follows. A set bit
        // means nothing was written for that field. readFully throws EOFException if fewer than
        // two bytes remain.
        byte[] nullOrNotNull = new byte[2];
        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            // An existing set is kept and the read elements are added to it without clearing.
            // Reading into an instance that already holds elements therefore yields the union of
            // old and read elements.
            if (this.alternativeOriginDestinations == null) {
                this.alternativeOriginDestinations = new HashSet();
            }
            // The count is the set's size at write time. Each element is preceded by a boolean
            // present flag, so a null element survives the round trip. A count of zero, or a
            // negative count, leaves an empty but non-null set, which is still distinct from null
            // on the next write.
            int alternativeOriginDestinationsLength = in.readInt();
            for (int i = 0; i < alternativeOriginDestinationsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    OriginDestination alternativeOriginDestination = (OriginDestination) in.readObject();
                    // Elements that are equal collapse into one in the HashSet, so the set can end
                    // up smaller than the count read.
                    this.alternativeOriginDestinations.add(alternativeOriginDestination);
                }
                else {
                    this.alternativeOriginDestinations.add(null);
                }
            }
        }
        else {
            // A set bit resets the field to null and discards any collection this instance already
            // had.
            this.alternativeOriginDestinations = null;
        }
        if ((nullOrNotNull[0] & 2) == 0) {
            // Single-object fields are read only when their bit is clear. The cast throws
            // ClassCastException if the stream holds an object of another type.
            this.enumDictionary = (EnumDictionary) in.readObject();
        }
        else {
            this.enumDictionary = null;
        }
        if ((nullOrNotNull[0] & 4) == 0) {
            // As with the sets, an existing list is reused, and the read elements are appended
            // after whatever it already holds.
            if (this.freeTextFacts == null) {
                this.freeTextFacts = new ArrayList();
            }
            // Elements are appended in stream order, so the list order written by writeExternal is
            // restored.
            int freeTextFactsLength = in.readInt();
            for (int i = 0; i < freeTextFactsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    String freeTextFact = (String) in.readObject();
                    this.freeTextFacts.add(freeTextFact);
                }
                else {
                    this.freeTextFacts.add(null);
                }
            }
        }
        else {
            this.freeTextFacts = null;
        }
        if ((nullOrNotNull[0] & 8) == 0) {
            this.globalCurrency = (CodeDescriptor) in.readObject();
        }
        else {
            this.globalCurrency = null;
        }
        if ((nullOrNotNull[0] & 0x10) == 0) {
            if (this.itinerarySuppliers == null) {
                this.itinerarySuppliers = new HashSet();
            }
            int itinerarySuppliersLength = in.readInt();
            for (int i = 0; i < itinerarySuppliersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor itinerarySupplier = (CodeDescriptor) in.readObject();
                    this.itinerarySuppliers.add(itinerarySupplier);
                }
                else {
                    this.itinerarySuppliers.add(null);
                }
            }
        }
        else {
            this.itinerarySuppliers = null;
        }
        if ((nullOrNotNull[0] & 0x20) == 0) {
            if (this.notParticipatingInCommonFareSuppliers == null) {
                this.notParticipatingInCommonFareSuppliers = new HashSet();
            }
            int notParticipatingInCommonFareSuppliersLength = in.readInt();
            for (int i = 0; i < notParticipatingInCommonFareSuppliersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor notParticipatingInCommonFareSupplier = (CodeDescriptor) in.readObject();
                    this.notParticipatingInCommonFareSuppliers.add(notParticipatingInCommonFareSupplier);
                }
                else {
                    this.notParticipatingInCommonFareSuppliers.add(null);
                }
            }
        }
        else {
            this.notParticipatingInCommonFareSuppliers = null;
        }
        if ((nullOrNotNull[0] & 0x40) == 0) {
            if (this.participatingInCommonFareSuppliers == null) {
                this.participatingInCommonFareSuppliers = new HashSet();
            }
            int participatingInCommonFareSuppliersLength = in.readInt();
            for (int i = 0; i < participatingInCommonFareSuppliersLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor participatingInCommonFareSupplier = (CodeDescriptor) in.readObject();
                    this.participatingInCommonFareSuppliers.add(participatingInCommonFareSupplier);
                }
                else {
                    this.participatingInCommonFareSuppliers.add(null);
                }
            }
        }
        else {
            this.participatingInCommonFareSuppliers = null;
        }
        if ((nullOrNotNull[0] & 0x80) == 0) {
            if (this.pricingProposalGroupings == null) {
                this.pricingProposalGroupings = new ArrayList();
            }
            int pricingProposalGroupingsLength = in.readInt();
            for (int i = 0; i < pricingProposalGroupingsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    PricingProposalGrouping pricingProposalGrouping = (PricingProposalGrouping) in.readObject();
                    this.pricingProposalGroupings.add(pricingProposalGrouping);
                }
                else {
                    this.pricingProposalGroupings.add(null);
                }
            }
        }
        else {
            this.pricingProposalGroupings = null;
        }
        // request is the ninth flag and the only one in byte 1. The other seven bits of that byte
        // are always written as zero and are not examined here.
        if ((nullOrNotNull[1] & 1) == 0) {
            this.request = (FareDisplayInput) in.readObject();
        }
        else {
            this.request = null;
        }
    }


    /**
     * The object implements the writeExternal method to save its contents by
     * calling the methods of DataOutput for its primitive values or calling the
     * writeObject method of ObjectOutput for objects, strings, and arrays.
     *
     * @param out the stream to write the object to.
     * @exception IOException If I/O errors occur while writing to the underlying
     * stream.
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The header is two bytes with one bit per field, set when that field is null. Byte 0
        // covers the eight fields from alternativeOriginDestinations to pricingProposalGroupings
        // in declaration order (bits 1, 2, 4, 8, 0x10, 0x20, 0x40, 0x80), and bit 1 of byte 1
        // covers request. For example, with only alternativeOriginDestinations and request null,
        // the header is 0x01 then 0x01. readExternal decodes the same bits, so adding, removing or
        // reordering a field means changing both methods in step, and streams written with the old
        // layout can no longer be read.
        byte[] nullOrNotNull = new byte[2];
        if (this.alternativeOriginDestinations == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.enumDictionary == null) {
            nullOrNotNull[0] |= 2;
        }
        if (this.freeTextFacts == null) {
            nullOrNotNull[0] |= 4;
        }
        if (this.globalCurrency == null) {
            nullOrNotNull[0] |= 8;
        }
        if (this.itinerarySuppliers == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (this.notParticipatingInCommonFareSuppliers == null) {
            nullOrNotNull[0] |= 0x20;
        }
        if (this.participatingInCommonFareSuppliers == null) {
            nullOrNotNull[0] |= 0x40;
        }
        if (this.pricingProposalGroupings == null) {
            // The compound assignment narrows back to byte, so setting this bit makes byte 0
            // negative (0x80 as a byte is -128). The reader's test still works because the byte is
            // sign-extended to an int that keeps bit 0x80 set.
            nullOrNotNull[0] |= 0x80;
        }
        if (this.request == null) {
            nullOrNotNull[1] |= 1;
        }
        out.write(nullOrNotNull);
        // Each non-null collection is written as an int size, then for each element a boolean
        // present flag, followed by the element only when the flag is true. Sets are written in
        // their iteration order, which the reader does not rely on. Lists keep their order.
        if (this.alternativeOriginDestinations != null) {
            // The number of elements the loop below writes must equal this size, or the reader
            // falls out of step with every field that follows.
            out.writeInt(this.alternativeOriginDestinations.size());
            for (Iterator it = this.alternativeOriginDestinations.iterator(); it.hasNext();) {
                OriginDestination alternativeOriginDestination = (OriginDestination) it.next();
                boolean b = alternativeOriginDestination != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(alternativeOriginDestination);
                }
            }
        }
        if (this.enumDictionary != null) {
            out.writeObject(this.enumDictionary);
        }
        if (this.freeTextFacts != null) {
            out.writeInt(this.freeTextFacts.size());
            for (Iterator it = this.freeTextFacts.iterator(); it.hasNext();) {
                String freeTextFact = (String) it.next();
                boolean b = freeTextFact != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(freeTextFact);
                }
            }
        }
        if (this.globalCurrency != null) {
            out.writeObject(this.globalCurrency);
        }
        if (this.itinerarySuppliers != null) {
            out.writeInt(this.itinerarySuppliers.size());
            for (Iterator it = this.itinerarySuppliers.iterator(); it.hasNext();) {
                CodeDescriptor itinerarySupplier = (CodeDescriptor) it.next();
                boolean b = itinerarySupplier != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(itinerarySupplier);
                }
            }
        }
        if (this.notParticipatingInCommonFareSuppliers != null) {
            out.writeInt(this.notParticipatingInCommonFareSuppliers.size());
            for (Iterator it = this.notParticipatingInCommonFareSuppliers.iterator(); it.hasNext();) {
                CodeDescriptor notParticipatingInCommonFareSupplier = (CodeDescriptor) it.next();
                boolean b = notParticipatingInCommonFareSupplier != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(notParticipatingInCommonFareSupplier);
                }
            }
        }
        if (this.participatingInCommonFareSuppliers != null) {
            out.writeInt(this.participatingInCommonFareSuppliers.size());
            for (Iterator it = this.participatingInCommonFareSuppliers.iterator(); it.hasNext();) {
                CodeDescriptor participatingInCommonFareSupplier = (CodeDescriptor) it.next();
                boolean b = participatingInCommonFareSupplier != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(participatingInCommonFareSupplier);
                }
            }
        }
        if (this.pricingProposalGroupings != null) {
            out.writeInt(this.pricingProposalGroupings.size());
            for (Iterator it = this.pricingProposalGroupings.iterator(); it.hasNext();) {
                PricingProposalGrouping pricingProposalGrouping = (PricingProposalGrouping) it.next();
                boolean b = pricingProposalGrouping != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(pricingProposalGrouping);
                }
            }
        }
        if (this.request != null) {
            out.writeObject(this.request);
        }
    }
}
