/*
 * Holds one traveller's details: a contact point, identity, preferences, provider context, a
 * primary flag and four lists of discounts, documents, loyalty entries and traveller links, added
 * to the reference data inherited from TravellerReference. Each list stays null until its first
 * add, and every list accessor treats null as empty, so callers never create the lists themselves.
 * Visitors walk the object through accept, which asks the visitor first and then descends into the
 * superclass part and each non-null child in a fixed order. writeExternal and readExternal
 * exchange the fields through a three-byte null mask followed by the present values, in one order
 * both methods must keep in step.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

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
 * A Traveller is a person who needs the transport/stay services provided by the different actors in the value chain.
 * As a value chain attribute, this class is composition of more detailed attributes of a traveler.
 */
public class Traveller
    extends TravellerReference
{

    /**
     * Passenger type codes as three-letter strings. They are static and hold no per-instance
     * state, yet equals, hashCode and writeExternal still reference them.
     */
    public static final String TYPE_CODE_ADULT = "ADT";

    public static final String TYPE_CODE_ADULT_WITH_COMPANION = "CMA";

    public static final String TYPE_CODE_CHILD = "CHD";

    public static final String TYPE_CODE_COMPANION = "CMP";

    public static final String TYPE_CODE_GOVERNMENT = "GVT";

    public static final String TYPE_CODE_HEAD_OF_FAMILY = "HOF";

    public static final String TYPE_CODE_INFANT = "INF";

    public static final String TYPE_CODE_MILITARY = "MIL";

    public static final String TYPE_CODE_SENIOR = "YCD";

    public static final String TYPE_CODE_SPOUSE = "SPS";

    public static final String TYPE_CODE_STUDENT = "STU";

    public static final String TYPE_CODE_STUDENT_FR = "QHH";

    public static final String TYPE_CODE_YOUTH = "YTH";

    private ContactPoint contactPoint;

    /**
     * Raw list of Discount entries, null until the first add. It may hold null entries, which the
     * externalization methods carry through with a presence flag.
     */
    private List discounts;

    private List documents;

    private PersonIdentity identity;

    /**
     * Primitive, so it has no bit in the serialization null mask and is always written as one
     * boolean, between identity and the loyalities list.
     */
    private boolean isPrimary = false;

    /**
     * Spelled as the Loyality type and its accessors spell it; follows the same lazy-list rules as
     * discounts.
     */
    private List loyalities;

    private PersonalPreferences preferences;

    private ProviderContext providerContext;

    private List travellerLinks;

    /**
     * Protected, with no accessor in this class. Here it is touched only by writeExternal and
     * readExternal, flagged by value 1 in the first mask byte.
     */
    protected TravellerMetadataHolder travellerMetadataHolder;

    public ContactPoint getContactPoint() {
        return contactPoint;
    }

    public void setContactPoint(ContactPoint inArg) {
        contactPoint = inArg;
    }

    /**
     * A list that was never created reports size 0, so size checks work before any add.
     */
    public int getDiscountsSize() {
        if (discounts == null) {
            return 0;
        }
        return discounts.size();
    }

    public boolean isDiscountsEmpty() {
        if (discounts == null) {
            return true;
        }
        return discounts.isEmpty();
    }

    /**
     * Empties the list but keeps it allocated. equals and hashCode still treat this empty list the
     * same as a null one.
     */
    public void clearDiscounts() {
        if (discounts == null) {
            return;
        }
        discounts.clear();
    }

    public boolean containsDiscount(Discount inArg) {
        if (discounts == null) {
            return false;
        }
        return discounts.contains(inArg);
    }

    /**
     * With no list, the shared EmptyIterator instance is returned rather than allocating one.
     * Otherwise this is the list's own iterator, so removing through it changes this traveller.
     */
    public Iterator getDiscountsIterator() {
        if (discounts == null) {
            return EmptyIterator.getInstance();
        }
        return discounts.iterator();
    }

    /**
     * Creates the ArrayList on first use. ArrayList accepts duplicates and null and its add always
     * returns true, so this returns true here.
     */
    public boolean addDiscount(Discount inArg) {
        if (discounts == null) {
            discounts = new ArrayList();
        }
        return discounts.add(inArg);
    }

    /**
     * Removes only the first element equal to the argument by equals. Returns false both when
     * nothing matched and when no list was ever created.
     */
    public boolean removeDiscount(Discount inArg) {
        if (discounts == null) {
            return false;
        }
        return discounts.remove(inArg);
    }

    /**
     * With no list, every index fails with the same exception type an out-of-range index gives on
     * an empty list.
     */
    public Discount getDiscountAt(int index) {
        if (discounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Discount)discounts.get(index);
    }

    /**
     * On a null list only index 0 is valid, the same rule as for an empty list of size 0. For
     * example, addDiscountAt(0, d) creates the list holding d, while addDiscountAt(1, d) throws
     * before anything is allocated.
     */
    public void addDiscountAt(int inIndex, Discount inDiscount) {
        if (discounts == null) {
            if (inIndex != 0) {
                throw new IndexOutOfBoundsException();
            }
            discounts = new ArrayList();
        }
        discounts.add(inIndex, inDiscount);
    }

    /**
     * Also throws for any index when no list exists, so the caller cannot tell a missing list from
     * an empty one.
     */
    public Discount removeDiscountAt(int inIndex) {
        if (discounts == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Discount)discounts.remove(inIndex);
    }

    /**
     * Sorts in place. A null comparator makes Collections.sort use natural ordering, which
     * requires the entries to be Comparable.
     */
    public void sortDiscounts(Comparator inComparator) {
        if (discounts == null) {
            return;
        }
        Collections.sort(discounts, inComparator);
    }

    /**
     * The document accessors follow the same rules as the discount ones: null reads as empty, and
     * the first add creates the list.
     */
    public int getDocumentsSize() {
        if (documents == null) {
            return 0;
        }
        return documents.size();
    }

    public boolean isDocumentsEmpty() {
        if (documents == null) {
            return true;
        }
        return documents.isEmpty();
    }

    public void clearDocuments() {
        if (documents == null) {
            return;
        }
        documents.clear();
    }

    public boolean containsDocument(Document inArg) {
        if (documents == null) {
            return false;
        }
        return documents.contains(inArg);
    }

    public Iterator getDocumentsIterator() {
        if (documents == null) {
            return EmptyIterator.getInstance();
        }
        return documents.iterator();
    }

    public boolean addDocument(Document inArg) {
        if (documents == null) {
            documents = new ArrayList();
        }
        return documents.add(inArg);
    }

    public boolean removeDocument(Document inArg) {
        if (documents == null) {
            return false;
        }
        return documents.remove(inArg);
    }

    public Document getDocumentAt(int index) {
        if (documents == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Document)documents.get(index);
    }

    /**
     * As with discounts, only index 0 may create the list; any other index on a null list throws.
     */
    public void addDocumentAt(int inIndex, Document inDocument) {
        if (documents == null) {
            if (inIndex != 0) {
                throw new IndexOutOfBoundsException();
            }
            documents = new ArrayList();
        }
        documents.add(inIndex, inDocument);
    }

    public Document removeDocumentAt(int inIndex) {
        if (documents == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Document)documents.remove(inIndex);
    }

    public void sortDocuments(Comparator inComparator) {
        if (documents == null) {
            return;
        }
        Collections.sort(documents, inComparator);
    }

    public PersonIdentity getIdentity() {
        return identity;
    }

    public void setIdentity(PersonIdentity inArg) {
        identity = inArg;
    }

    public boolean getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(boolean inArg) {
        isPrimary = inArg;
    }

    /**
     * Loyality entries use the same lazy-list contract as discounts and documents.
     */
    public int getLoyalitiesSize() {
        if (loyalities == null) {
            return 0;
        }
        return loyalities.size();
    }

    public boolean isLoyalitiesEmpty() {
        if (loyalities == null) {
            return true;
        }
        return loyalities.isEmpty();
    }

    public void clearLoyalities() {
        if (loyalities == null) {
            return;
        }
        loyalities.clear();
    }

    public boolean containsLoyality(Loyality inArg) {
        if (loyalities == null) {
            return false;
        }
        return loyalities.contains(inArg);
    }

    public Iterator getLoyalitiesIterator() {
        if (loyalities == null) {
            return EmptyIterator.getInstance();
        }
        return loyalities.iterator();
    }

    public boolean addLoyality(Loyality inArg) {
        if (loyalities == null) {
            loyalities = new ArrayList();
        }
        return loyalities.add(inArg);
    }

    public boolean removeLoyality(Loyality inArg) {
        if (loyalities == null) {
            return false;
        }
        return loyalities.remove(inArg);
    }

    public Loyality getLoyalityAt(int index) {
        if (loyalities == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Loyality)loyalities.get(index);
    }

    /**
     * Index 0 on a null list creates the list; any other index throws IndexOutOfBoundsException.
     */
    public void addLoyalityAt(int inIndex, Loyality inLoyality) {
        if (loyalities == null) {
            if (inIndex != 0) {
                throw new IndexOutOfBoundsException();
            }
            loyalities = new ArrayList();
        }
        loyalities.add(inIndex, inLoyality);
    }

    public Loyality removeLoyalityAt(int inIndex) {
        if (loyalities == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Loyality)loyalities.remove(inIndex);
    }

    public void sortLoyalities(Comparator inComparator) {
        if (loyalities == null) {
            return;
        }
        Collections.sort(loyalities, inComparator);
    }

    public PersonalPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(PersonalPreferences inArg) {
        preferences = inArg;
    }

    public ProviderContext getProviderContext() {
        return providerContext;
    }

    public void setProviderContext(ProviderContext inArg) {
        providerContext = inArg;
    }

    /**
     * Traveller links follow the same lazy-list contract; the visitor, clone, equals and
     * serialization code treat this list last.
     */
    public int getTravellerLinksSize() {
        if (travellerLinks == null) {
            return 0;
        }
        return travellerLinks.size();
    }

    public boolean isTravellerLinksEmpty() {
        if (travellerLinks == null) {
            return true;
        }
        return travellerLinks.isEmpty();
    }

    public void clearTravellerLinks() {
        if (travellerLinks == null) {
            return;
        }
        travellerLinks.clear();
    }

    public boolean containsTravellerLink(TravellerLink inArg) {
        if (travellerLinks == null) {
            return false;
        }
        return travellerLinks.contains(inArg);
    }

    public Iterator getTravellerLinksIterator() {
        if (travellerLinks == null) {
            return EmptyIterator.getInstance();
        }
        return travellerLinks.iterator();
    }

    public boolean addTravellerLink(TravellerLink inArg) {
        if (travellerLinks == null) {
            travellerLinks = new ArrayList();
        }
        return travellerLinks.add(inArg);
    }

    public boolean removeTravellerLink(TravellerLink inArg) {
        if (travellerLinks == null) {
            return false;
        }
        return travellerLinks.remove(inArg);
    }

    public TravellerLink getTravellerLinkAt(int index) {
        if (travellerLinks == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TravellerLink)travellerLinks.get(index);
    }

    /**
     * Same creation rule as the other indexed adds: a null list accepts only index 0.
     */
    public void addTravellerLinkAt(int inIndex, TravellerLink inTravellerLink) {
        if (travellerLinks == null) {
            if (inIndex != 0) {
                throw new IndexOutOfBoundsException();
            }
            travellerLinks = new ArrayList();
        }
        travellerLinks.add(inIndex, inTravellerLink);
    }

    public TravellerLink removeTravellerLinkAt(int inIndex) {
        if (travellerLinks == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TravellerLink)travellerLinks.remove(inIndex);
    }

    public void sortTravellerLinks(Comparator inComparator) {
        if (travellerLinks == null) {
            return;
        }
        Collections.sort(travellerLinks, inComparator);
    }

    /**
     * If visit returns false, this node is pruned: neither the inherited part nor any child is
     * visited. A null visitor is ignored instead of raising an exception.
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
     * Visits the inherited children first, then contact point, each discount, each document,
     * identity, each loyality, preferences, provider context and each traveller link. Null single
     * children and null list entries are skipped, so lists holding nulls from deserialization can
     * still be walked. travellerMetadataHolder is not visited.
     */
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (contactPoint != null) {
            contactPoint.accept(visitor);
        }
        if (discounts != null) {
            Iterator itDiscounts = discounts.iterator();
            while (itDiscounts.hasNext()) {
                // The cast expects every entry to be a Discount, which the typed add methods and
                // readExternal keep true.
                Visitable visitable = (Discount)itDiscounts.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (documents != null) {
            Iterator itDocuments = documents.iterator();
            while (itDocuments.hasNext()) {
                Visitable visitable = (Document)itDocuments.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (identity != null) {
            identity.accept(visitor);
        }
        if (loyalities != null) {
            Iterator itLoyalities = loyalities.iterator();
            while (itLoyalities.hasNext()) {
                Visitable visitable = (Loyality)itLoyalities.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        if (preferences != null) {
            preferences.accept(visitor);
        }
        if (providerContext != null) {
            providerContext.accept(visitor);
        }
        if (travellerLinks != null) {
            Iterator itTravellerLinks = travellerLinks.iterator();
            while (itTravellerLinks.hasNext()) {
                Visitable visitable = (TravellerLink)itTravellerLinks.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    /**
     * Starts from super.clone, then reassigns fields. Single-valued children are shared by
     * reference with the original, while each non-null list is replaced by the result of its own
     * public clone method, called reflectively because the List interface does not expose clone.
     * isPrimary and travellerMetadataHolder are not reassigned, so they keep what super.clone gave
     * the copy.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        Traveller copy = (Traveller)super.clone();
        copy.contactPoint = contactPoint;
        if (discounts != null) {
            try {
                // For the ArrayList this class creates, clone returns a new list holding the same
                // element references. Adding to or removing from the copy's list leaves the
                // original alone, but changes made to a shared Discount show through both.
                copy.discounts = (List)discounts.getClass().getMethod("clone", new Class[] {}).invoke(discounts,
                    new Object[] {});
            } catch (Exception ex) {
                // Any reflective failure, such as a list class with no public no-argument clone,
                // is rethrown as CloneNotSupportedException with only the original message kept.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        if (documents != null) {
            try {
                copy.documents = (List)documents.getClass().getMethod("clone", new Class[] {}).invoke(documents,
                    new Object[] {});
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.identity = identity;
        if (loyalities != null) {
            try {
                copy.loyalities = (List)loyalities.getClass().getMethod("clone", new Class[] {}).invoke(loyalities,
                    new Object[] {});
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        copy.preferences = preferences;
        copy.providerContext = providerContext;
        if (travellerLinks != null) {
            try {
                copy.travellerLinks = (List)travellerLinks.getClass().getMethod("clone", new Class[] {}).invoke(
                    travellerLinks, new Object[] {});
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    /**
     * The instanceof test lets a subclass instance compare equal to a Traveller whose fields
     * match. The result starts from the superclass comparison and each field is ANDed in.
     */
    public boolean equals(Object other) {
        if ((other == null) || (!(other instanceof Traveller))) {
            return false;
        }
        boolean result = super.equals(other);
        Traveller castedOther = (Traveller)other;
        result = result && (TYPE_CODE_ADULT == null ? TYPE_CODE_ADULT == null : TYPE_CODE_ADULT.equals(TYPE_CODE_ADULT));
        result = result && (TYPE_CODE_ADULT_WITH_COMPANION == null ? TYPE_CODE_ADULT_WITH_COMPANION == null
            : TYPE_CODE_ADULT_WITH_COMPANION.equals(TYPE_CODE_ADULT_WITH_COMPANION));
        result = result
            && (TYPE_CODE_CHILD == null ? TYPE_CODE_CHILD == null : TYPE_CODE_CHILD.equals(TYPE_CODE_CHILD));
        result = result && (TYPE_CODE_COMPANION == null ? TYPE_CODE_COMPANION == null : TYPE_CODE_COMPANION
            .equals(TYPE_CODE_COMPANION));
        result = result && (TYPE_CODE_GOVERNMENT == null ? TYPE_CODE_GOVERNMENT == null : TYPE_CODE_GOVERNMENT
            .equals(TYPE_CODE_GOVERNMENT));
        result = result && (TYPE_CODE_HEAD_OF_FAMILY == null ? TYPE_CODE_HEAD_OF_FAMILY == null : TYPE_CODE_HEAD_OF_FAMILY
            .equals(TYPE_CODE_HEAD_OF_FAMILY));
        result = result && (TYPE_CODE_INFANT == null ? TYPE_CODE_INFANT == null : TYPE_CODE_INFANT
            .equals(TYPE_CODE_INFANT));
        result = result && (TYPE_CODE_MILITARY == null ? TYPE_CODE_MILITARY == null : TYPE_CODE_MILITARY
            .equals(TYPE_CODE_MILITARY));
        result = result && (TYPE_CODE_SENIOR == null ? TYPE_CODE_SENIOR == null : TYPE_CODE_SENIOR
            .equals(TYPE_CODE_SENIOR));
        result = result && (TYPE_CODE_SPOUSE == null ? TYPE_CODE_SPOUSE == null : TYPE_CODE_SPOUSE
            .equals(TYPE_CODE_SPOUSE));
        result = result && (TYPE_CODE_STUDENT == null ? TYPE_CODE_STUDENT == null : TYPE_CODE_STUDENT
            .equals(TYPE_CODE_STUDENT));
        result = result && (TYPE_CODE_STUDENT_FR == null ? TYPE_CODE_STUDENT_FR == null : TYPE_CODE_STUDENT_FR
            .equals(TYPE_CODE_STUDENT_FR));
        result = result
            && (TYPE_CODE_YOUTH == null ? TYPE_CODE_YOUTH == null : TYPE_CODE_YOUTH.equals(TYPE_CODE_YOUTH));
        // Null-safe comparison: two null contact points are equal, and a null never equals a
        // non-null.
        result = result && (contactPoint == null ? castedOther.contactPoint == null : contactPoint
            .equals(castedOther.contactPoint));
        // A null list and an empty list count as equal, so a cleared list matches one never
        // created. For example, this.discounts null against an empty ArrayList gives true, while
        // null against [d] gives false. Two non-null lists compare element by element in order.
        if (discounts == null) {
            result = result && (castedOther.discounts == null || castedOther.discounts.isEmpty());
        } else if (castedOther.discounts == null) {
            // In this branch this list is non-null, so only its emptiness decides the result.
            result = result && (discounts == null || discounts.isEmpty());
        } else {
            result = result && discounts.equals(castedOther.discounts);
        }
        if (documents == null) {
            result = result && (castedOther.documents == null || castedOther.documents.isEmpty());
        } else if (castedOther.documents == null) {
            result = result && (documents == null || documents.isEmpty());
        } else {
            result = result && documents.equals(castedOther.documents);
        }
        result = result && (identity == null ? castedOther.identity == null : identity.equals(castedOther.identity));
        // Compared directly, since a primitive needs no null handling.
        result = result && (isPrimary == castedOther.isPrimary);
        if (loyalities == null) {
            result = result && (castedOther.loyalities == null || castedOther.loyalities.isEmpty());
        } else if (castedOther.loyalities == null) {
            result = result && (loyalities == null || loyalities.isEmpty());
        } else {
            result = result && loyalities.equals(castedOther.loyalities);
        }
        result = result && (preferences == null ? castedOther.preferences == null : preferences
            .equals(castedOther.preferences));
        result = result && (providerContext == null ? castedOther.providerContext == null : providerContext
            .equals(castedOther.providerContext));
        // Traveller links use the same null-equals-empty rule as the other three lists.
        if (travellerLinks == null) {
            result = result && (castedOther.travellerLinks == null || castedOther.travellerLinks.isEmpty());
        } else if (castedOther.travellerLinks == null) {
            result = result && (travellerLinks == null || travellerLinks.isEmpty());
        } else {
            result = result && travellerLinks.equals(castedOther.travellerLinks);
        }
        return result;
    }

    /**
     * Sums the superclass hash with each part's hash, so the order of the terms does not affect
     * the result and int overflow simply wraps. Null and empty lists both add 0, keeping hashCode
     * consistent with the null-equals-empty rule in equals. The type-code constants add the same
     * amount to every instance. isPrimary adds 1231 when true and 1237 when false, per
     * Boolean.hashCode.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = result
            + (TYPE_CODE_ADULT == null ? 0 : TYPE_CODE_ADULT.hashCode())
            + (TYPE_CODE_ADULT_WITH_COMPANION == null ? 0 : TYPE_CODE_ADULT_WITH_COMPANION.hashCode())
            + (TYPE_CODE_CHILD == null ? 0 : TYPE_CODE_CHILD.hashCode())
            + (TYPE_CODE_COMPANION == null ? 0 : TYPE_CODE_COMPANION.hashCode())
            + (TYPE_CODE_GOVERNMENT == null ? 0 : TYPE_CODE_GOVERNMENT.hashCode())
            + (TYPE_CODE_HEAD_OF_FAMILY == null ? 0 : TYPE_CODE_HEAD_OF_FAMILY.hashCode())
            + (TYPE_CODE_INFANT == null ? 0 : TYPE_CODE_INFANT.hashCode())
            + (TYPE_CODE_MILITARY == null ? 0 : TYPE_CODE_MILITARY.hashCode())
            + (TYPE_CODE_SENIOR == null ? 0 : TYPE_CODE_SENIOR.hashCode())
            + (TYPE_CODE_SPOUSE == null ? 0 : TYPE_CODE_SPOUSE.hashCode())
            + (TYPE_CODE_STUDENT == null ? 0 : TYPE_CODE_STUDENT.hashCode())
            + (TYPE_CODE_STUDENT_FR == null ? 0 : TYPE_CODE_STUDENT_FR.hashCode())
            + (TYPE_CODE_YOUTH == null ? 0 : TYPE_CODE_YOUTH.hashCode())
            + (contactPoint == null ? 0 : contactPoint.hashCode())
            + (discounts == null || discounts.isEmpty() ? 0 : discounts.hashCode())
            + (documents == null || documents.isEmpty() ? 0 : documents.hashCode())
            + (identity == null ? 0 : identity.hashCode())
            + (new Boolean(isPrimary)).hashCode()
            + (loyalities == null || loyalities.isEmpty() ? 0 : loyalities.hashCode())
            + (preferences == null ? 0 : preferences.hashCode())
            + (providerContext == null ? 0 : providerContext.hashCode())
            + (travellerLinks == null || travellerLinks.isEmpty() ? 0 : travellerLinks.hashCode());
        return result;
    }

    /**
     * Must read exactly what writeExternal wrote, in the same order: superclass data, the three
     * mask bytes, then each present field. A set bit means the field was null and nothing follows
     * for it in the stream.
     */
    public void readExternal(ObjectInput oi)
        throws IOException, ClassNotFoundException
    {
        super.readExternal(oi);
        // readFully blocks until all three bytes arrive and throws EOFException if the stream ends
        // first.
        byte[] nullOrNotNull = new byte[3];
        oi.readFully(nullOrNotNull);
        // Value 1 of the first byte flags the metadata holder. The other first-byte bits and the
        // low six bits of the second byte are the type-code constants, which are static final and
        // are not restored.
        if ((nullOrNotNull[0] & 1) == 0) {
            travellerMetadataHolder = (TravellerMetadataHolder)oi.readObject();
        } else {
            travellerMetadataHolder = null;
        }
        // Value 64 of the second byte flags a null contact point.
        if ((nullOrNotNull[1] & 64) == 0) {
            contactPoint = (ContactPoint)oi.readObject();
        } else {
            contactPoint = null;
        }
        // Each list is read as an int count followed, per element, by a presence boolean and then
        // the object when present. For example, count 2, true, d, false yields [d, null].
        if ((nullOrNotNull[1] & 128) == 0) {
            // A list is created only if none is held yet, and decoded entries are appended to it.
            if (discounts == null) {
                discounts = new ArrayList();
            }
            // A count of zero or less runs the loop no times, leaving an empty but non-null list,
            // which equals still treats as matching null.
            int discountsLength = oi.readInt();
            boolean b;
            for (int i = 0; i < discountsLength; ++i) {
                b = oi.readBoolean();
                if (b) {
                    Discount discount = (Discount)oi.readObject();
                    discounts.add(discount);
                } else {
                    discounts.add(null);
                }
            }
        } else {
            discounts = null;
        }
        // Documents use value 1 of the third byte. Value 4 of that byte is never set by
        // writeExternal.
        if ((nullOrNotNull[2] & 1) == 0) {
            if (documents == null) {
                documents = new ArrayList();
            }
            int documentsLength = oi.readInt();
            boolean b;
            for (int i = 0; i < documentsLength; ++i) {
                b = oi.readBoolean();
                if (b) {
                    Document document = (Document)oi.readObject();
                    documents.add(document);
                } else {
                    documents.add(null);
                }
            }
        } else {
            documents = null;
        }
        if ((nullOrNotNull[2] & 2) == 0) {
            identity = (PersonIdentity)oi.readObject();
        } else {
            identity = null;
        }
        // isPrimary has no mask bit and is read unconditionally at this position, after identity
        // and before the loyalities list.
        isPrimary = oi.readBoolean();
        // Value 8 of the third byte flags a null loyalities list; its entries use the same
        // count-and-flag layout as discounts.
        if ((nullOrNotNull[2] & 8) == 0) {
            if (loyalities == null) {
                loyalities = new ArrayList();
            }
            int loyalitiesLength = oi.readInt();
            boolean b;
            for (int i = 0; i < loyalitiesLength; ++i) {
                b = oi.readBoolean();
                if (b) {
                    Loyality loyality = (Loyality)oi.readObject();
                    loyalities.add(loyality);
                } else {
                    loyalities.add(null);
                }
            }
        } else {
            loyalities = null;
        }
        // Values 16 and 32 of the third byte flag null preferences and a null provider context,
        // read in that order.
        if ((nullOrNotNull[2] & 16) == 0) {
            preferences = (PersonalPreferences)oi.readObject();
        } else {
            preferences = null;
        }
        if ((nullOrNotNull[2] & 32) == 0) {
            providerContext = (ProviderContext)oi.readObject();
        } else {
            providerContext = null;
        }
        // Value 64 of the third byte flags a null travellerLinks list, the last item this class
        // reads.
        if ((nullOrNotNull[2] & 64) == 0) {
            if (travellerLinks == null) {
                travellerLinks = new ArrayList();
            }
            int travellerLinksLength = oi.readInt();
            boolean b;
            for (int i = 0; i < travellerLinksLength; ++i) {
                b = oi.readBoolean();
                if (b) {
                    TravellerLink travellerLink = (TravellerLink)oi.readObject();
                    travellerLinks.add(travellerLink);
                } else {
                    travellerLinks.add(null);
                }
            }
        } else {
            travellerLinks = null;
        }
    }

    /**
     * Writes the superclass data, then a three-byte null mask, then the present fields in a fixed
     * order; the order and bit positions must match readExternal exactly. For example, a traveller
     * with every field set except contactPoint and discounts writes mask bytes 0, 64 | 128 (0xC0),
     * 0.
     */
    public void writeExternal(ObjectOutput oo)
        throws IOException
    {
        super.writeExternal(oo);
        byte[] nullOrNotNull = new byte[3];
        if (travellerMetadataHolder == null) {
            nullOrNotNull[0] |= 1;
        }
        // The type-code constants are non-null literals, so these bits stay clear; readExternal
        // does not check them.
        if (TYPE_CODE_ADULT == null) {
            nullOrNotNull[0] |= 2;
        }
        if (TYPE_CODE_ADULT_WITH_COMPANION == null) {
            nullOrNotNull[0] |= 4;
        }
        if (TYPE_CODE_CHILD == null) {
            nullOrNotNull[0] |= 8;
        }
        if (TYPE_CODE_COMPANION == null) {
            nullOrNotNull[0] |= 16;
        }
        if (TYPE_CODE_GOVERNMENT == null) {
            nullOrNotNull[0] |= 32;
        }
        if (TYPE_CODE_HEAD_OF_FAMILY == null) {
            nullOrNotNull[0] |= 64;
        }
        if (TYPE_CODE_INFANT == null) {
            nullOrNotNull[0] |= 128;
        }
        if (TYPE_CODE_MILITARY == null) {
            nullOrNotNull[1] |= 1;
        }
        if (TYPE_CODE_SENIOR == null) {
            nullOrNotNull[1] |= 2;
        }
        if (TYPE_CODE_SPOUSE == null) {
            nullOrNotNull[1] |= 4;
        }
        if (TYPE_CODE_STUDENT == null) {
            nullOrNotNull[1] |= 8;
        }
        if (TYPE_CODE_STUDENT_FR == null) {
            nullOrNotNull[1] |= 16;
        }
        if (TYPE_CODE_YOUTH == null) {
            nullOrNotNull[1] |= 32;
        }
        // The contact point and discounts share the second byte with the last six type codes,
        // using its two highest bits.
        if (contactPoint == null) {
            nullOrNotNull[1] |= 64;
        }
        if (discounts == null) {
            nullOrNotNull[1] |= 128;
        }
        // The third byte holds the remaining flags: 1 documents, 2 identity, 8 loyalities, 16
        // preferences, 32 provider context, 64 traveller links.
        if (documents == null) {
            nullOrNotNull[2] |= 1;
        }
        if (identity == null) {
            nullOrNotNull[2] |= 2;
        }
        if (loyalities == null) {
            nullOrNotNull[2] |= 8;
        }
        if (preferences == null) {
            nullOrNotNull[2] |= 16;
        }
        if (providerContext == null) {
            nullOrNotNull[2] |= 32;
        }
        if (travellerLinks == null) {
            nullOrNotNull[2] |= 64;
        }
        // The mask goes out before any field so the reader knows which values follow.
        oo.write(nullOrNotNull);
        // Nothing is written for a null field; its set mask bit alone stands for it.
        if (travellerMetadataHolder != null) {
            oo.writeObject(travellerMetadataHolder);
        }
        if (contactPoint != null) {
            oo.writeObject(contactPoint);
        }
        if (discounts != null) {
            // The count is the full list size, including null entries. Each null entry is written
            // as a false flag with no object after it.
            oo.writeInt(discounts.size());
            Discount discount;
            boolean b;
            for (Iterator itDiscounts = discounts.iterator(); itDiscounts.hasNext();) {
                discount = (Discount)itDiscounts.next();
                b = (discount != null);
                oo.writeBoolean(b);
                if (b) {
                    oo.writeObject(discount);
                }
            }
        }
        if (documents != null) {
            oo.writeInt(documents.size());
            Document document;
            boolean b;
            for (Iterator itDocuments = documents.iterator(); itDocuments.hasNext();) {
                document = (Document)itDocuments.next();
                b = (document != null);
                oo.writeBoolean(b);
                if (b) {
                    oo.writeObject(document);
                }
            }
        }
        if (identity != null) {
            oo.writeObject(identity);
        }
        // Written unconditionally between identity and loyalities, matching where readExternal
        // reads it.
        oo.writeBoolean(isPrimary);
        if (loyalities != null) {
            oo.writeInt(loyalities.size());
            Loyality loyality;
            boolean b;
            for (Iterator itLoyalities = loyalities.iterator(); itLoyalities.hasNext();) {
                loyality = (Loyality)itLoyalities.next();
                b = (loyality != null);
                oo.writeBoolean(b);
                if (b) {
                    oo.writeObject(loyality);
                }
            }
        }
        if (preferences != null) {
            oo.writeObject(preferences);
        }
        if (providerContext != null) {
            oo.writeObject(providerContext);
        }
        // Traveller links come last, in the same count-then-flagged-entries layout as the other
        // lists.
        if (travellerLinks != null) {
            oo.writeInt(travellerLinks.size());
            TravellerLink travellerLink;
            boolean b;
            for (Iterator itTravellerLinks = travellerLinks.iterator(); itTravellerLinks.hasNext();) {
                travellerLink = (TravellerLink)itTravellerLinks.next();
                b = (travellerLink != null);
                oo.writeBoolean(b);
                if (b) {
                    oo.writeObject(travellerLink);
                }
            }
        }
    }

}
