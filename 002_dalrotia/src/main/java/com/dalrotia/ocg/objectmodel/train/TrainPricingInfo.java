/*
 * Holds the pricing attributes of one rail segment fare for one passenger type: Boolean flags,
 * strings and code descriptors, plus three lists of discounts, eligible berths and eligible seats.
 * The three list fields stay null until the first add, and every list accessor treats a null list
 * like an empty one. The visitor, clone, equals, hashCode and serialization methods cover the
 * fields in declaration order. writeExternal and readExternal share one stream layout, a two-byte
 * null mask followed by the non-null values, so the two methods must always handle the fields in
 * the same order.
 */
package com.dalrotia.ocg.objectmodel.train;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Discount;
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
 * Container for rail pricing details.
 */
public class TrainPricingInfo extends EntityImpl implements SegmentPricingInfo {

    /** Advance Booking/Advance Fare flag */
    private Boolean advancePurchase;
    /** Alternative Fare flag */
    private Boolean alternativeFare;
    /** Classification */
    private FareClassification classification;
    /** Conditions */
    private String conditions;
    /** Check for Cross City Fare */
    private Boolean crossCityFare;
    /** Discount */
    private List discounts;
    /** The eligible sleeper berths for the fare of this passanger type on this segment */
    private List eligibleBerths;
    /** The eligible seats for the fare of this passanger type on this segment */
    private List eligibleSeats;
    /** Rail Fare Family Identifier */
    private CodeDescriptor fareFamilyIdentifier;
    /** Passenger Type Code */
    private String passengerTypeCode;
    /** Provider Class of Service */
    private String providerClassOfService;
    /** Published Train Fare Id */
    private String publishedId;
    /** Rail Fare SubType */
    private String rateSubType;
    /** Rail Fare Type */
    private CodeDescriptor rateType;
    /** Train Operating Company Specific */
    private Boolean toc_specific;


    /**
     * Returns the wrapper as stored, so null means the flag was never set and is distinct from
     * false; that null state survives serialization through its own mask bit.
     */
    public Boolean getAdvancePurchase() {
        return advancePurchase;
    }

    public void setAdvancePurchase(Boolean newValue) {
        this.advancePurchase = newValue;
    }

    public Boolean getAlternativeFare() {
        return alternativeFare;
    }

    public void setAlternativeFare(Boolean newValue) {
        this.alternativeFare = newValue;
    }

    public FareClassification getClassification() {
        return classification;
    }

    /**
     * The classification object is not copied by clone(), which shares it with the copy, and it is
     * visited as a child by visitChildren.
     */
    public void setClassification(FareClassification newValue) {
        this.classification = newValue;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String newValue) {
        this.conditions = newValue;
    }

    public Boolean getCrossCityFare() {
        return crossCityFare;
    }

    public void setCrossCityFare(Boolean newValue) {
        this.crossCityFare = newValue;
    }

    /**
     * A list that was never created reports size 0, the same as an empty list, so callers need not
     * tell the two states apart.
     */
    public int getDiscountsSize() {
        if (discounts == null) {
            return 0;
        } else {
            return discounts.size();
        }
    }

    /**
     * True both for a list that was never created and for one that was emptied.
     */
    public boolean isDiscountsEmpty() {
        if (discounts == null) {
            return true;
        } else {
            return discounts.isEmpty();
        }
    }

    /**
     * Leaves a null list null instead of creating one; either way the list reads as empty
     * afterwards, and equals treats both states alike.
     */
    public void clearDiscounts() {
        if (discounts == null) {
            return;
        }
        discounts.clear();
    }

    /**
     * Relies on the elements' equals through List.contains; a null list contains nothing, not even
     * null.
     */
    public boolean containsDiscount(Discount newDiscount) {
        if (discounts == null) {
            return false;
        }
        return discounts.contains(newDiscount);
    }

    /**
     * A null list yields the iterator from EmptyIterator.getInstance(), so loops need no null
     * check; for an existing list, removing through the returned iterator changes this object's
     * list directly.
     */
    public Iterator getDiscountsIterator() {
        if (discounts == null) {
            return EmptyIterator.getInstance();
        }
        return discounts.iterator();
    }

    /**
     * Creates the backing ArrayList on first use, which is the point where the field stops being
     * null; duplicates and null entries are accepted, and ArrayList.add returns true.
     */
    public boolean addDiscount(Discount newDiscount) {
        if (discounts == null) {
            discounts = new ArrayList();
        }
        return discounts.add(newDiscount);
    }

    /**
     * Removes only the first element equal to the argument and reports whether one was found; a
     * null list returns false and is not created.
     */
    public boolean removeDiscount(Discount oldDiscount) {
        if (discounts == null) {
            return false;
        }
        return discounts.remove(oldDiscount);
    }

    /**
     * With no list every index is out of range, so this throws the same exception an empty list
     * would; the cast expects the list to hold only Discount objects or null.
     */
    public Discount getDiscountAt(int index) {
        if (discounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Discount) discounts.get(index);
    }

    /**
     * With no list yet, only index 0 is a valid insertion point, as for an empty list:
     * addDiscountAt(0, d) creates the list holding d, while addDiscountAt(1, d) throws
     * IndexOutOfBoundsException and creates nothing. On an existing list, indexes 0 to size are
     * accepted and later elements shift right.
     */
    public void addDiscountAt(int index, Discount newDiscount) {
        if (discounts == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            discounts = new ArrayList();
        }
        discounts.add(index, newDiscount);
    }

    /**
     * Returns the removed element and shifts the later ones left; on a null list every index
     * throws.
     */
    public Discount removeDiscountAt(int index) {
        if (discounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Discount) discounts.remove(index);
    }

    /**
     * Sorts in place; a null comparator makes Collections.sort use natural ordering, which needs
     * Comparable elements. A null list is left untouched and stays null.
     */
    public void sortDiscounts(Comparator aComparator) {
        if (discounts == null) {
            return;
        }
        Collections.sort(discounts, aComparator);
    }

    /**
     * The eligible berth list follows the same null-as-empty rules as the discount list: a list
     * that was never created reports size 0.
     */
    public int getEligibleBerthsSize() {
        if (eligibleBerths == null) {
            return 0;
        } else {
            return eligibleBerths.size();
        }
    }

    public boolean isEligibleBerthsEmpty() {
        if (eligibleBerths == null) {
            return true;
        } else {
            return eligibleBerths.isEmpty();
        }
    }

    public void clearEligibleBerths() {
        if (eligibleBerths == null) {
            return;
        }
        eligibleBerths.clear();
    }

    /**
     * Matches by CodeDescriptor equals; a list that was never created contains nothing.
     */
    public boolean containsEligibleBerth(CodeDescriptor newEligibleBerth) {
        if (eligibleBerths == null) {
            return false;
        }
        return eligibleBerths.contains(newEligibleBerth);
    }

    /**
     * Same iterator rule as the discount list: EmptyIterator for a null list, otherwise a live
     * iterator over this object's list.
     */
    public Iterator getEligibleBerthsIterator() {
        if (eligibleBerths == null) {
            return EmptyIterator.getInstance();
        }
        return eligibleBerths.iterator();
    }

    /**
     * First add creates the berth list; until then it stays null and is written to the stream as
     * null rather than as an empty list.
     */
    public boolean addEligibleBerth(CodeDescriptor newEligibleBerth) {
        if (eligibleBerths == null) {
            eligibleBerths = new ArrayList();
        }
        return eligibleBerths.add(newEligibleBerth);
    }

    public boolean removeEligibleBerth(CodeDescriptor oldEligibleBerth) {
        if (eligibleBerths == null) {
            return false;
        }
        return eligibleBerths.remove(oldEligibleBerth);
    }

    /**
     * Throws IndexOutOfBoundsException for any index while the list is null, as an empty list
     * would.
     */
    public CodeDescriptor getEligibleBerthAt(int index) {
        if (eligibleBerths == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) eligibleBerths.get(index);
    }

    /**
     * As with discounts, only index 0 is accepted while the list is null; any other index throws
     * before a list is created.
     */
    public void addEligibleBerthAt(int index, CodeDescriptor newEligibleBerth) {
        if (eligibleBerths == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            eligibleBerths = new ArrayList();
        }
        eligibleBerths.add(index, newEligibleBerth);
    }

    public CodeDescriptor removeEligibleBerthAt(int index) {
        if (eligibleBerths == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) eligibleBerths.remove(index);
    }

    /**
     * Null list is left alone; a null comparator sorts by natural ordering.
     */
    public void sortEligibleBerths(Comparator aComparator) {
        if (eligibleBerths == null) {
            return;
        }
        Collections.sort(eligibleBerths, aComparator);
    }

    /**
     * The eligible seat list repeats the berth rules exactly: null counts as size 0 and as empty.
     */
    public int getEligibleSeatsSize() {
        if (eligibleSeats == null) {
            return 0;
        } else {
            return eligibleSeats.size();
        }
    }

    public boolean isEligibleSeatsEmpty() {
        if (eligibleSeats == null) {
            return true;
        } else {
            return eligibleSeats.isEmpty();
        }
    }

    public void clearEligibleSeats() {
        if (eligibleSeats == null) {
            return;
        }
        eligibleSeats.clear();
    }

    public boolean containsEligibleSeat(CodeDescriptor newEligibleSeat) {
        if (eligibleSeats == null) {
            return false;
        }
        return eligibleSeats.contains(newEligibleSeat);
    }

    public Iterator getEligibleSeatsIterator() {
        if (eligibleSeats == null) {
            return EmptyIterator.getInstance();
        }
        return eligibleSeats.iterator();
    }

    /**
     * First add creates the seat list; null entries are stored as given and are skipped by
     * visitChildren.
     */
    public boolean addEligibleSeat(CodeDescriptor newEligibleSeat) {
        if (eligibleSeats == null) {
            eligibleSeats = new ArrayList();
        }
        return eligibleSeats.add(newEligibleSeat);
    }

    public boolean removeEligibleSeat(CodeDescriptor oldEligibleSeat) {
        if (eligibleSeats == null) {
            return false;
        }
        return eligibleSeats.remove(oldEligibleSeat);
    }

    public CodeDescriptor getEligibleSeatAt(int index) {
        if (eligibleSeats == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) eligibleSeats.get(index);
    }

    /**
     * Only index 0 is valid while the seat list is null, matching an empty list's insertion range.
     */
    public void addEligibleSeatAt(int index, CodeDescriptor newEligibleSeat) {
        if (eligibleSeats == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            eligibleSeats = new ArrayList();
        }
        eligibleSeats.add(index, newEligibleSeat);
    }

    /**
     * Returns the removed seat and shifts later entries left; a null list throws for every index.
     */
    public CodeDescriptor removeEligibleSeatAt(int index) {
        if (eligibleSeats == null) {
            throw new IndexOutOfBoundsException();
        }
        return (CodeDescriptor) eligibleSeats.remove(index);
    }

    public void sortEligibleSeats(Comparator aComparator) {
        if (eligibleSeats == null) {
            return;
        }
        Collections.sort(eligibleSeats, aComparator);
    }

    public CodeDescriptor getFareFamilyIdentifier() {
        return fareFamilyIdentifier;
    }

    /**
     * Like rateType, this descriptor is shared by reference with clones and is visited after the
     * seat list.
     */
    public void setFareFamilyIdentifier(CodeDescriptor newValue) {
        this.fareFamilyIdentifier = newValue;
    }

    public String getPassengerTypeCode() {
        return passengerTypeCode;
    }

    /**
     * Stored as given; equals compares it by String equals, so case and whitespace matter.
     */
    public void setPassengerTypeCode(String newValue) {
        this.passengerTypeCode = newValue;
    }

    public String getProviderClassOfService() {
        return providerClassOfService;
    }

    public void setProviderClassOfService(String newValue) {
        this.providerClassOfService = newValue;
    }

    public String getPublishedId() {
        return publishedId;
    }

    public void setPublishedId(String newValue) {
        this.publishedId = newValue;
    }

    public String getRateSubType() {
        return rateSubType;
    }

    public void setRateSubType(String newValue) {
        this.rateSubType = newValue;
    }

    public CodeDescriptor getRateType() {
        return rateType;
    }

    /**
     * Shared with clones rather than copied, and visited last in visitChildren.
     */
    public void setRateType(CodeDescriptor newValue) {
        this.rateType = newValue;
    }

    public Boolean getToc_specific() {
        return toc_specific;
    }

    /**
     * Like the other Boolean fields, null is a third state distinct from false and is kept through
     * serialization.
     */
    public void setToc_specific(Boolean newValue) {
        this.toc_specific = newValue;
    }

    /**
     * Method for the visitor pattern.
     *
     * @param   visitor         the visitor
     */
    @Override
    public void accept(Visitor visitor) {
        // A null visitor is ignored without error.
        if (visitor == null) {
            return;
        }
        // A false result from visit stops descent: this object counts as visited, but none of its
        // children are.
        if (!visitor.visit(this)) {
            return;
        }
        visitChildren(visitor);
    }

    /**
     * Visit the children objects of this object.
     *
     * @param   visitor         the visitor
     */
    @Override
    public void visitChildren(Visitor visitor) {
        // Visits the superclass's children first, then this object's nested objects in declaration
        // order: classification, each discount, each eligible berth, each eligible seat,
        // fareFamilyIdentifier and rateType. String and Boolean fields are not visited.
        super.visitChildren(visitor);
        if (classification != null) {
            classification.accept(visitor);
        }
        if (discounts != null) {
            Iterator itDiscounts = discounts.iterator();
            while (itDiscounts.hasNext()) {
                // Null entries are skipped; they can come from addDiscount(null) or from a stream
                // that recorded a null element.
                Visitable visitable = (Discount) itDiscounts.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (eligibleBerths != null) {
            Iterator itEligibleBerths = eligibleBerths.iterator();
            while (itEligibleBerths.hasNext()) {
                // Same null-entry skip as for discounts, applied to each berth descriptor.
                Visitable visitable = (CodeDescriptor) itEligibleBerths.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (eligibleSeats != null) {
            Iterator itEligibleSeats = eligibleSeats.iterator();
            while (itEligibleSeats.hasNext()) {
                // Same null-entry skip for each seat descriptor.
                Visitable visitable = (CodeDescriptor) itEligibleSeats.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (fareFamilyIdentifier != null) {
            fareFamilyIdentifier.accept(visitor);
        }
        if (rateType != null) {
            rateType.accept(visitor);
        }
    }

    /**
     * Method for clone pattern with differentiation between deep cloning for included aggregates and
     * shallow cloning for non-aggregates.
     *
     * @return   Object
     * @throws   CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone() first makes a field-by-field copy, so only the list fields are replaced
        // below; classification, fareFamilyIdentifier and rateType stay shared between the copy
        // and this object.
        TrainPricingInfo copy = (TrainPricingInfo) super.clone();
        copy.classification = classification;
        if (discounts != null) {
            try {
                // The field is typed as List, which declares no clone(), so the list's public
                // clone() is found and called through reflection. For an ArrayList this copies the
                // list but shares its elements: adding to the copy's list leaves this one
                // unchanged, while changing a shared Discount shows in both. Any reflective
                // failure, such as a list class without a public clone(), becomes a
                // CloneNotSupportedException carrying the original message.
                copy.discounts = (List) discounts.getClass().getMethod("clone", new Class[0]).invoke(discounts, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (eligibleBerths != null) {
            try {
                // Same reflective copy for the berth list; the descriptors themselves are shared.
                copy.eligibleBerths = (List) eligibleBerths.getClass().getMethod("clone", new Class[0]).invoke(eligibleBerths, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (eligibleSeats != null) {
            try {
                // Same reflective copy for the seat list; the descriptors themselves are shared.
                copy.eligibleSeats = (List) eligibleSeats.getClass().getMethod("clone", new Class[0]).invoke(eligibleSeats, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.fareFamilyIdentifier = fareFamilyIdentifier;
        copy.rateType = rateType;
        return copy;
    }

    /**
     * Checks if this is equals another object. This requires checking if the other object is also of type
     * TrainPricingInfo and checks if all fields have the same value.
     *
     * @param   object         if this is equal the given object
     * @return  {@inheritDoc}
     */
    @Override
    public boolean equals(Object object) {
        // Accepts subclasses of TrainPricingInfo and compares only the fields declared here;
        // nothing inherited from EntityImpl is compared.
        if (object == null || !(object instanceof TrainPricingInfo)) {
            return false;
        }
        // eq is ANDed field by field, so once it turns false each later && short-circuits and the
        // remaining equals calls are not evaluated.
        boolean eq = true;
        TrainPricingInfo other = (TrainPricingInfo) object;
        eq = eq && (advancePurchase == null ? other.advancePurchase == null : advancePurchase.equals(other.advancePurchase));
        eq = eq && (alternativeFare == null ? other.alternativeFare == null : alternativeFare.equals(other.alternativeFare));
        eq = eq && (classification == null ? other.classification == null : classification.equals(other.classification));
        eq = eq && (conditions == null ? other.conditions == null : conditions.equals(other.conditions));
        eq = eq && (crossCityFare == null ? other.crossCityFare == null : crossCityFare.equals(other.crossCityFare));
        // A null list and an empty list count as equal in both directions. Two non-null lists
        // compare by List.equals, which depends on order, so [a, b] differs from [b, a].
        if (discounts == null) {
            eq = eq && (other.discounts == null || other.discounts.isEmpty());
        } else {
            if (other.discounts == null) {
                // Here discounts is non-null, so only its emptiness decides.
                eq = eq && (discounts == null || discounts.isEmpty());
            } else {
                eq = eq && discounts.equals(other.discounts);
            }
        }
        if (eligibleBerths == null) {
            // Same null-equals-empty rule for the berth lists.
            eq = eq && (other.eligibleBerths == null || other.eligibleBerths.isEmpty());
        } else {
            if (other.eligibleBerths == null) {
                eq = eq && (eligibleBerths == null || eligibleBerths.isEmpty());
            } else {
                eq = eq && eligibleBerths.equals(other.eligibleBerths);
            }
        }
        if (eligibleSeats == null) {
            // Same null-equals-empty rule for the seat lists.
            eq = eq && (other.eligibleSeats == null || other.eligibleSeats.isEmpty());
        } else {
            if (other.eligibleSeats == null) {
                eq = eq && (eligibleSeats == null || eligibleSeats.isEmpty());
            } else {
                eq = eq && eligibleSeats.equals(other.eligibleSeats);
            }
        }
        eq = eq && (fareFamilyIdentifier == null ? other.fareFamilyIdentifier == null : fareFamilyIdentifier.equals(other.fareFamilyIdentifier));
        eq = eq && (passengerTypeCode == null ? other.passengerTypeCode == null : passengerTypeCode.equals(other.passengerTypeCode));
        eq = eq && (providerClassOfService == null ? other.providerClassOfService == null : providerClassOfService.equals(other.providerClassOfService));
        eq = eq && (publishedId == null ? other.publishedId == null : publishedId.equals(other.publishedId));
        eq = eq && (rateSubType == null ? other.rateSubType == null : rateSubType.equals(other.rateSubType));
        eq = eq && (rateType == null ? other.rateType == null : rateType.equals(other.rateType));
        eq = eq && (toc_specific == null ? other.toc_specific == null : toc_specific.equals(other.toc_specific));
        return eq;
    }

    /**
     * Method that returns the hashcode of this object. The hashcode is computed from the hashcode values
     * of all fields of this object.
     *
     * @return  {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Sums the field hashes onto the seed 314159 and lets int overflow wrap. Because addition
        // is commutative, swapping equal-typed values between two fields, such as conditions and
        // publishedId, gives the same hash.
        int hc = 314159;
        hc += advancePurchase == null ? 0 : advancePurchase.hashCode();
        hc += alternativeFare == null ? 0 : alternativeFare.hashCode();
        hc += classification == null ? 0 : classification.hashCode();
        hc += conditions == null ? 0 : conditions.hashCode();
        hc += crossCityFare == null ? 0 : crossCityFare.hashCode();
        // An empty list adds 0, just like null, which keeps hashCode consistent with equals
        // treating the two alike: with every field null or empty the result is exactly 314159.
        hc += (discounts == null || discounts.isEmpty()) ? 0 : discounts.hashCode();
        hc += (eligibleBerths == null || eligibleBerths.isEmpty()) ? 0 : eligibleBerths.hashCode();
        hc += (eligibleSeats == null || eligibleSeats.isEmpty()) ? 0 : eligibleSeats.hashCode();
        hc += fareFamilyIdentifier == null ? 0 : fareFamilyIdentifier.hashCode();
        hc += passengerTypeCode == null ? 0 : passengerTypeCode.hashCode();
        hc += providerClassOfService == null ? 0 : providerClassOfService.hashCode();
        hc += publishedId == null ? 0 : publishedId.hashCode();
        hc += rateSubType == null ? 0 : rateSubType.hashCode();
        hc += rateType == null ? 0 : rateType.hashCode();
        hc += toc_specific == null ? 0 : toc_specific.hashCode();
        return hc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The first two bytes are the null mask that writeExternal wrote, and a set bit means the
        // field is null and has no value in the stream. Byte 0 bits 0 to 7 cover advancePurchase
        // through eligibleSeats, and byte 1 bits 0 to 6 cover fareFamilyIdentifier through
        // toc_specific.
        byte[] nullOrNotNull = new byte[2];
        in.readFully(nullOrNotNull);
        // Each clear bit means a value follows, so the fields must be read in exactly the order
        // writeExternal wrote them; reading one out of turn misaligns every value after it.
        if ((nullOrNotNull[0] & (1 << 0)) == 0) {
            advancePurchase = (Boolean) in.readObject();
        } else {
            advancePurchase = null;
        }
        if ((nullOrNotNull[0] & (1 << 1)) == 0) {
            alternativeFare = (Boolean) in.readObject();
        } else {
            alternativeFare = null;
        }
        if ((nullOrNotNull[0] & (1 << 2)) == 0) {
            classification = (FareClassification) in.readObject();
        } else {
            classification = null;
        }
        if ((nullOrNotNull[0] & (1 << 3)) == 0) {
            conditions = (String) in.readObject();
        } else {
            conditions = null;
        }
        if ((nullOrNotNull[0] & (1 << 4)) == 0) {
            crossCityFare = (Boolean) in.readObject();
        } else {
            crossCityFare = null;
        }
        // A list is stored as an int count, then for each entry a boolean presence flag and, when
        // true, the object. If the field already holds a list, the entries read here are appended
        // to it instead of replacing its contents.
        if ((nullOrNotNull[0] & (1 << 5)) == 0) {
            if (discounts == null) {
                discounts = new ArrayList();
            }
            int discountsLength = in.readInt();
            for (int i = 0; i < discountsLength; ++i) {
                // A false flag restores a null entry at the same position, so indexes match those
                // that were written.
                boolean b = in.readBoolean();
                if (b) {
                    Discount _discounts_currElement = (Discount) in.readObject();
                    discounts.add(_discounts_currElement);
                } else {
                    discounts.add(null);
                }
            }
        } else {
            discounts = null;
        }
        if ((nullOrNotNull[0] & (1 << 6)) == 0) {
            if (eligibleBerths == null) {
                eligibleBerths = new ArrayList();
            }
            // Same count-then-flagged-entries layout as the discount list.
            int eligibleBerthsLength = in.readInt();
            for (int i = 0; i < eligibleBerthsLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor _eligibleBerths_currElement = (CodeDescriptor) in.readObject();
                    eligibleBerths.add(_eligibleBerths_currElement);
                } else {
                    eligibleBerths.add(null);
                }
            }
        } else {
            eligibleBerths = null;
        }
        // The mask byte is negative when bit 7 is set, for example -128, but promotion to int
        // keeps bit 7, so this test still sees it.
        if ((nullOrNotNull[0] & (1 << 7)) == 0) {
            if (eligibleSeats == null) {
                eligibleSeats = new ArrayList();
            }
            // Same count-then-flagged-entries layout for the seat list.
            int eligibleSeatsLength = in.readInt();
            for (int i = 0; i < eligibleSeatsLength; ++i) {
                boolean b = in.readBoolean();
                if (b) {
                    CodeDescriptor _eligibleSeats_currElement = (CodeDescriptor) in.readObject();
                    eligibleSeats.add(_eligibleSeats_currElement);
                } else {
                    eligibleSeats.add(null);
                }
            }
        } else {
            eligibleSeats = null;
        }
        // Byte 1 starts again at bit 0; its bit 7 is never set or tested.
        if ((nullOrNotNull[1] & (1 << 0)) == 0) {
            fareFamilyIdentifier = (CodeDescriptor) in.readObject();
        } else {
            fareFamilyIdentifier = null;
        }
        if ((nullOrNotNull[1] & (1 << 1)) == 0) {
            passengerTypeCode = (String) in.readObject();
        } else {
            passengerTypeCode = null;
        }
        if ((nullOrNotNull[1] & (1 << 2)) == 0) {
            providerClassOfService = (String) in.readObject();
        } else {
            providerClassOfService = null;
        }
        if ((nullOrNotNull[1] & (1 << 3)) == 0) {
            publishedId = (String) in.readObject();
        } else {
            publishedId = null;
        }
        if ((nullOrNotNull[1] & (1 << 4)) == 0) {
            rateSubType = (String) in.readObject();
        } else {
            rateSubType = null;
        }
        if ((nullOrNotNull[1] & (1 << 5)) == 0) {
            rateType = (CodeDescriptor) in.readObject();
        } else {
            rateType = null;
        }
        if ((nullOrNotNull[1] & (1 << 6)) == 0) {
            toc_specific = (Boolean) in.readObject();
        } else {
            toc_specific = null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Starts from an all-zero mask and sets one bit per null field, so a field counts as
        // present unless marked. For example, if only conditions and rateType are null, byte 0
        // becomes 0x08 and byte 1 becomes 0x20.
        byte[] nullOrNotNull = new byte[2];
        if (advancePurchase == null) {
            nullOrNotNull[0] |= (1 << 0);
        }
        if (alternativeFare == null) {
            nullOrNotNull[0] |= (1 << 1);
        }
        if (classification == null) {
            nullOrNotNull[0] |= (1 << 2);
        }
        if (conditions == null) {
            nullOrNotNull[0] |= (1 << 3);
        }
        if (crossCityFare == null) {
            nullOrNotNull[0] |= (1 << 4);
        }
        if (discounts == null) {
            nullOrNotNull[0] |= (1 << 5);
        }
        if (eligibleBerths == null) {
            nullOrNotNull[0] |= (1 << 6);
        }
        if (eligibleSeats == null) {
            // 1 << 7 is 128, outside the byte range; the compound |= narrows it implicitly,
            // storing -128 with the same bit pattern.
            nullOrNotNull[0] |= (1 << 7);
        }
        if (fareFamilyIdentifier == null) {
            // Bits for the second byte restart at 0, mirroring the tests in readExternal.
            nullOrNotNull[1] |= (1 << 0);
        }
        if (passengerTypeCode == null) {
            nullOrNotNull[1] |= (1 << 1);
        }
        if (providerClassOfService == null) {
            nullOrNotNull[1] |= (1 << 2);
        }
        if (publishedId == null) {
            nullOrNotNull[1] |= (1 << 3);
        }
        if (rateSubType == null) {
            nullOrNotNull[1] |= (1 << 4);
        }
        if (rateType == null) {
            nullOrNotNull[1] |= (1 << 5);
        }
        if (toc_specific == null) {
            nullOrNotNull[1] |= (1 << 6);
        }
        // The mask goes first so that readExternal knows which values follow; after it, only
        // non-null fields are written, in declaration order.
        out.write(nullOrNotNull);
        if (advancePurchase != null) {
            out.writeObject(advancePurchase);
        }
        if (alternativeFare != null) {
            out.writeObject(alternativeFare);
        }
        if (classification != null) {
            out.writeObject(classification);
        }
        if (conditions != null) {
            out.writeObject(conditions);
        }
        if (crossCityFare != null) {
            out.writeObject(crossCityFare);
        }
        if (discounts != null) {
            // For example, discounts [d1, null] is written as 2, true, d1, false; an empty list
            // writes only 0 and reads back as an empty list, not as null.
            out.writeInt(discounts.size());
            for (Iterator it = discounts.iterator(); it.hasNext();) {
                Discount _discounts_currElement = (Discount) it.next();
                boolean b = _discounts_currElement != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(_discounts_currElement);
                }
            }
        }
        if (eligibleBerths != null) {
            // Berths use the same count and per-entry presence flag as discounts.
            out.writeInt(eligibleBerths.size());
            for (Iterator it = eligibleBerths.iterator(); it.hasNext();) {
                CodeDescriptor _eligibleBerths_currElement = (CodeDescriptor) it.next();
                boolean b = _eligibleBerths_currElement != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(_eligibleBerths_currElement);
                }
            }
        }
        if (eligibleSeats != null) {
            // Seats use the same count and per-entry presence flag.
            out.writeInt(eligibleSeats.size());
            for (Iterator it = eligibleSeats.iterator(); it.hasNext();) {
                CodeDescriptor _eligibleSeats_currElement = (CodeDescriptor) it.next();
                boolean b = _eligibleSeats_currElement != null;
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(_eligibleSeats_currElement);
                }
            }
        }
        // The remaining fields follow in the order of their byte 1 mask bits, each written only
        // when non-null.
        if (fareFamilyIdentifier != null) {
            out.writeObject(fareFamilyIdentifier);
        }
        if (passengerTypeCode != null) {
            out.writeObject(passengerTypeCode);
        }
        if (providerClassOfService != null) {
            out.writeObject(providerClassOfService);
        }
        if (publishedId != null) {
            out.writeObject(publishedId);
        }
        if (rateSubType != null) {
            out.writeObject(rateSubType);
        }
        if (rateType != null) {
            out.writeObject(rateType);
        }
        if (toc_specific != null) {
            out.writeObject(toc_specific);
        }
    }

}
