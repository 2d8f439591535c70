/*
 * Holds the settings of a standard train rule on top of TrainRule: three lists created on first
 * use (flexibility levels allowed as restricted, allowed cabin strings and TrainPreference
 * entries), a maximum Price with two flags about max amounts, a preferred cabin string and a
 * boolean switch. Each list has the same family of accessors, which treat a null list as empty.
 * accept and visitChildren walk the nested Price and preferences with a Visitor. clone, equals,
 * hashCode and the readExternal/writeExternal pair each extend the TrainRule version, and the read
 * must consume fields in exactly the order the write emits them.
 */
package com.dalrotia.ocg.objectmodel.train;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class TrainStandardRule extends TrainRule {
    /**
     * Raw list whose elements are TrainFlexibilityLevelEnum values, as the typed accessors cast
     * them; it stays null until the first add or until a read finds it present.
     */
    private java.util.List allowRestricted;
    /**
     * Cabin codes as Strings; null until one is first added, and treated by equals and hashCode
     * the same as an empty list.
     */
    private java.util.List allowedCabins;
    private boolean globalMaxAmountSpecified;
    private boolean maxAmountSpecified;
    /**
     * Compared by equals and passed to the visitor; clone leaves the same Price object shared
     * between the original and the copy.
     */
    private com.dalrotia.ocg.objectmodel.common.price.Price maxPrice;
    /**
     * TrainPreference elements; this is the only list whose elements visitChildren passes on to
     * the visitor.
     */
    private java.util.List preferences;
    private java.lang.String preferredCabin;
    private boolean usePPRule;

    /**
     * A null list reports size 0, so callers need not check whether anything was ever added.
     */
    public int getAllowRestrictedSize() {
        if (allowRestricted == null)
            return 0;
        return allowRestricted.size();
    }

    public boolean isAllowRestrictedEmpty() {
        if (allowRestricted == null)
            return true;
        return allowRestricted.isEmpty();
    }

    public void clearAllowRestricted() {
        if (allowRestricted == null)
            return;
        allowRestricted.clear();
    }

    public boolean containsAllowRestricted(com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum allowRestricted) {
        if (this.allowRestricted == null)
            return false;
        return this.allowRestricted.contains(allowRestricted);
    }

    /**
     * For a null list this returns the EmptyIterator instance, so a loop over the result runs zero
     * times with no null check by the caller.
     */
    public java.util.Iterator getAllowRestrictedIterator() {
        if (allowRestricted == null)
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        return allowRestricted.iterator();
    }

    /**
     * Creates the ArrayList on first use; ArrayList.add accepts duplicates and null and always
     * returns true.
     */
    public boolean addAllowRestricted(com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum allowRestricted) {
        if (this.allowRestricted == null)
            this.allowRestricted = new java.util.ArrayList();
        return this.allowRestricted.add(allowRestricted);
    }

    public boolean removeAllowRestricted(com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum allowRestricted) {
        if (this.allowRestricted == null)
            return false;
        return this.allowRestricted.remove(allowRestricted);
    }

    /**
     * With no list yet, any index throws IndexOutOfBoundsException, just as get would on an empty
     * list.
     */
    public com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum getAllowRestrictedAt(int index) {
        if (allowRestricted == null)
            throw new IndexOutOfBoundsException();
        return (com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum)allowRestricted.get(index);
    }

    /**
     * On a null list only index 0 is valid, matching ArrayList.add(index) on an empty list; index
     * 1, for example, throws before any list is created, so the field stays null.
     */
    public void addAllowRestrictedAt(int index, com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum allowRestricted) {
        if (this.allowRestricted == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            this.allowRestricted = new java.util.ArrayList();
        }
        this.allowRestricted.add(index, allowRestricted);
    }

    public com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum removeAllowRestrictedAt(int index) {
        if (allowRestricted == null)
            throw new IndexOutOfBoundsException();
        return (com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum)allowRestricted.remove(index);
    }

    /**
     * Sorts in place; with a null comparator Collections.sort falls back to natural ordering,
     * which then requires Comparable elements.
     */
    public void sortAllowRestricted(Comparator cmp) {
        if (allowRestricted == null)
            return;
        Collections.sort(allowRestricted, cmp);
    }

    public int getAllowedCabinsSize() {
        if (allowedCabins == null)
            return 0;
        return allowedCabins.size();
    }

    public boolean isAllowedCabinsEmpty() {
        if (allowedCabins == null)
            return true;
        return allowedCabins.isEmpty();
    }

    public void clearAllowedCabins() {
        if (allowedCabins == null)
            return;
        allowedCabins.clear();
    }

    /**
     * Membership is decided by String.equals; a list that was never created holds nothing, so the
     * result is false.
     */
    public boolean containsAllowedCabin(java.lang.String allowedCabin) {
        if (allowedCabins == null)
            return false;
        return allowedCabins.contains(allowedCabin);
    }

    public java.util.Iterator getAllowedCabinsIterator() {
        if (allowedCabins == null)
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        return allowedCabins.iterator();
    }

    public boolean addAllowedCabin(java.lang.String allowedCabin) {
        if (allowedCabins == null)
            allowedCabins = new java.util.ArrayList();
        return allowedCabins.add(allowedCabin);
    }

    public boolean removeAllowedCabin(java.lang.String allowedCabin) {
        if (allowedCabins == null)
            return false;
        return allowedCabins.remove(allowedCabin);
    }

    public java.lang.String getAllowedCabinAt(int index) {
        if (allowedCabins == null)
            throw new IndexOutOfBoundsException();
        return (java.lang.String)allowedCabins.get(index);
    }

    /**
     * Same null-list rule as addAllowRestrictedAt: only index 0 may create the list.
     */
    public void addAllowedCabinAt(int index, java.lang.String allowedCabin) {
        if (allowedCabins == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            allowedCabins = new java.util.ArrayList();
        }
        allowedCabins.add(index, allowedCabin);
    }

    public java.lang.String removeAllowedCabinAt(int index) {
        if (allowedCabins == null)
            throw new IndexOutOfBoundsException();
        return (java.lang.String)allowedCabins.remove(index);
    }

    public void sortAllowedCabins(Comparator cmp) {
        if (allowedCabins == null)
            return;
        Collections.sort(allowedCabins, cmp);
    }

    public boolean getGlobalMaxAmountSpecified() {
        return globalMaxAmountSpecified;
    }

    public void setGlobalMaxAmountSpecified(boolean globalMaxAmountSpecified) {
        this.globalMaxAmountSpecified = globalMaxAmountSpecified;
    }

    public boolean getMaxAmountSpecified() {
        return maxAmountSpecified;
    }

    public void setMaxAmountSpecified(boolean maxAmountSpecified) {
        this.maxAmountSpecified = maxAmountSpecified;
    }

    public com.dalrotia.ocg.objectmodel.common.price.Price getMaxPrice() {
        return maxPrice;
    }

    /**
     * Stored by reference, so later changes made to the passed Price are seen through this rule.
     */
    public void setMaxPrice(com.dalrotia.ocg.objectmodel.common.price.Price maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getPreferencesSize() {
        if (preferences == null)
            return 0;
        return preferences.size();
    }

    public boolean isPreferencesEmpty() {
        if (preferences == null)
            return true;
        return preferences.isEmpty();
    }

    public void clearPreferences() {
        if (preferences == null)
            return;
        preferences.clear();
    }

    public boolean containsPreference(com.dalrotia.ocg.objectmodel.train.TrainPreference preference) {
        if (preferences == null)
            return false;
        return preferences.contains(preference);
    }

    public java.util.Iterator getPreferencesIterator() {
        if (preferences == null)
            return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
        return preferences.iterator();
    }

    public boolean addPreference(com.dalrotia.ocg.objectmodel.train.TrainPreference preference) {
        if (preferences == null)
            preferences = new java.util.ArrayList();
        return preferences.add(preference);
    }

    public boolean removePreference(com.dalrotia.ocg.objectmodel.train.TrainPreference preference) {
        if (preferences == null)
            return false;
        return preferences.remove(preference);
    }

    public com.dalrotia.ocg.objectmodel.train.TrainPreference getPreferenceAt(int index) {
        if (preferences == null)
            throw new IndexOutOfBoundsException();
        return (com.dalrotia.ocg.objectmodel.train.TrainPreference)preferences.get(index);
    }

    /**
     * Same null-list rule as the other indexed inserts: only index 0 may create the list.
     */
    public void addPreferenceAt(int index, com.dalrotia.ocg.objectmodel.train.TrainPreference preference) {
        if (preferences == null) {
            if (index != 0)
                throw new IndexOutOfBoundsException();
            preferences = new java.util.ArrayList();
        }
        preferences.add(index, preference);
    }

    public com.dalrotia.ocg.objectmodel.train.TrainPreference removePreferenceAt(int index) {
        if (preferences == null)
            throw new IndexOutOfBoundsException();
        return (com.dalrotia.ocg.objectmodel.train.TrainPreference)preferences.remove(index);
    }

    public void sortPreferences(Comparator cmp) {
        if (preferences == null)
            return;
        Collections.sort(preferences, cmp);
    }

    public java.lang.String getPreferredCabin() {
        return preferredCabin;
    }

    public void setPreferredCabin(java.lang.String preferredCabin) {
        this.preferredCabin = preferredCabin;
    }

    public boolean getUsePPRule() {
        return usePPRule;
    }

    public void setUsePPRule(boolean usePPRule) {
        this.usePPRule = usePPRule;
    }

    /**
     * A null visitor is ignored; if visit(this) returns false, everything below this rule is
     * skipped, so the visitor can prune the walk.
     */
    public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        if (visitor == null)
            return;
        if (!visitor.visit(this))
            return;
        visitChildren(visitor);
    }

    /**
     * Visits TrainRule's children first, then maxPrice, then each non-null preference in list
     * order; the two other lists and the preferred cabin string are not passed to the visitor.
     */
    public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
        super.visitChildren(visitor);
        if (maxPrice != null)
            maxPrice.accept(visitor);
        if (preferences != null) {
            Iterator itPreferences = preferences.iterator();
            while (itPreferences.hasNext()) {
                com.dalrotia.ocg.objectmodel.util.Visitable visitable = (com.dalrotia.ocg.objectmodel.train.TrainPreference)itPreferences.next();
                if (visitable != null)
                    visitable.accept(visitor);
            }
        }
    }

    /**
     * super.clone copies every field by reference; each non-null list is then replaced by its own
     * clone(), which is looked up reflectively because the field is typed only as List.
     */
    public Object clone() throws CloneNotSupportedException {
        TrainStandardRule copy = (TrainStandardRule)super.clone();
        if (allowRestricted != null)
            try {
                // ArrayList.clone copies the list but not its elements, so copy and original hold
                // the same enum values; any reflection failure is rethrown as
                // CloneNotSupportedException carrying only its message.
                copy.allowRestricted = (java.util.List)allowRestricted.getClass().getMethod("clone").invoke(allowRestricted);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        if (allowedCabins != null)
            try {
                copy.allowedCabins = (java.util.List)allowedCabins.getClass().getMethod("clone").invoke(allowedCabins);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        // Reassigns what super.clone already copied: the Price is shared, not cloned.
        copy.maxPrice = maxPrice;
        if (preferences != null)
            try {
                // The TrainPreference objects are shared after this, so changing one through the
                // copy also changes it in the original.
                copy.preferences = (java.util.List)preferences.getClass().getMethod("clone").invoke(preferences);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        return copy;
    }

    /**
     * The instanceof check lets subclass instances compare equal; the super result is combined
     * with each field below, and once eq is false the && chain skips the remaining comparisons.
     */
    public boolean equals(Object object) {
        if (object == null || !(object instanceof TrainStandardRule))
            return false;
        boolean eq = super.equals(object);
        TrainStandardRule other = (TrainStandardRule)object;
        // A null list counts as equal to an empty one, but not to a one-element list; two non-null
        // lists are compared element by element in order, so the same items in another order are
        // unequal.
        if (allowRestricted == null)
            eq = eq && (other.allowRestricted == null || other.allowRestricted.isEmpty());
        else if (other.allowRestricted == null)
            eq = eq && (allowRestricted == null || allowRestricted.isEmpty());
        else
            eq = eq && allowRestricted.equals(other.allowRestricted);
        if (allowedCabins == null)
            eq = eq && (other.allowedCabins == null || other.allowedCabins.isEmpty());
        else if (other.allowedCabins == null)
            eq = eq && (allowedCabins == null || allowedCabins.isEmpty());
        else
            eq = eq && allowedCabins.equals(other.allowedCabins);
        eq = eq && globalMaxAmountSpecified == other.globalMaxAmountSpecified;
        eq = eq && maxAmountSpecified == other.maxAmountSpecified;
        // Null-safe: two null prices are equal, and a null price equals only another null price.
        eq = eq && (maxPrice == null ? other.maxPrice == null : maxPrice.equals(other.maxPrice));
        if (preferences == null)
            eq = eq && (other.preferences == null || other.preferences.isEmpty());
        else if (other.preferences == null)
            eq = eq && (preferences == null || preferences.isEmpty());
        else
            eq = eq && preferences.equals(other.preferences);
        eq = eq && (preferredCabin == null ? other.preferredCabin == null : preferredCabin.equals(other.preferredCabin));
        eq = eq && usePPRule == other.usePPRule;
        return eq;
    }

    /**
     * Sums the parts so equal objects hash alike; a null or empty list adds 0, which matters
     * because an empty ArrayList hashes to 1 and would split the null and empty cases that equals
     * treats as the same.
     */
    public int hashCode() {
        int hc = super.hashCode();
        hc += allowRestricted != null && !allowRestricted.isEmpty() ? allowRestricted.hashCode() : 0;
        hc += allowedCabins != null && !allowedCabins.isEmpty() ? allowedCabins.hashCode() : 0;
        // Boolean.hashCode is 1231 for true and 1237 for false, so each flag adds one of those two
        // values.
        hc += new Boolean(globalMaxAmountSpecified).hashCode();
        hc += new Boolean(maxAmountSpecified).hashCode();
        hc += maxPrice == null ? 0 : maxPrice.hashCode();
        hc += preferences != null && !preferences.isEmpty() ? preferences.hashCode() : 0;
        hc += preferredCabin == null ? 0 : preferredCabin.hashCode();
        hc += new Boolean(usePPRule).hashCode();
        return hc;
    }

    /**
     * Reads in the order writeExternal writes: TrainRule data, one flag byte, allowRestricted,
     * allowedCabins, the two max-amount booleans, maxPrice, preferences, preferredCabin, then
     * usePPRule; reading in any other order would misparse every later field.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte nullOrNotNull[] = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the list was present, possibly empty; a set bit means it was null, so
        // the null and empty states survive the round trip as different even though equals ignores
        // the difference.
        if ((nullOrNotNull[0] & 0x1) == 0) {
            // A list that already exists is reused, so the elements read are appended after
            // whatever it holds.
            if (allowRestricted == null)
                allowRestricted = new java.util.ArrayList();
            int allowRestrictedLength = in.readInt();
            for (int i = 0; i < allowRestrictedLength; i++) {
                // Each element is preceded by a boolean; false stands for a null element, which is
                // kept in the list as null.
                boolean b = in.readBoolean();
                if (b) {
                    // Enum elements travel as their name() string and are rebuilt with valueOf
                    // rather than through readObject.
                    com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum allowRestricted = com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum.valueOf(in.readUTF());
                    this.allowRestricted.add(allowRestricted);
                } else
                {
                    allowRestricted.add(null);
                }
            }

        } else
        {
            allowRestricted = null;
        }
        if ((nullOrNotNull[0] & 0x2) == 0) {
            if (allowedCabins == null)
                allowedCabins = new java.util.ArrayList();
            int allowedCabinsLength = in.readInt();
            for (int i = 0; i < allowedCabinsLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    java.lang.String allowedCabin = (java.lang.String)in.readObject();
                    allowedCabins.add(allowedCabin);
                } else
                {
                    allowedCabins.add(null);
                }
            }

        } else
        {
            allowedCabins = null;
        }
        // The two booleans have no flag bit because primitives cannot be null, so they are always
        // present in the stream.
        globalMaxAmountSpecified = in.readBoolean();
        maxAmountSpecified = in.readBoolean();
        // Bit 0x10 marks a null maxPrice; when it is set, nothing was written for the price, so no
        // readObject happens.
        if ((nullOrNotNull[0] & 0x10) == 0)
            maxPrice = (com.dalrotia.ocg.objectmodel.common.price.Price)in.readObject();
        else
            maxPrice = null;
        if ((nullOrNotNull[0] & 0x20) == 0) {
            if (preferences == null)
                preferences = new java.util.ArrayList();
            int preferencesLength = in.readInt();
            for (int i = 0; i < preferencesLength; i++) {
                boolean b = in.readBoolean();
                if (b) {
                    com.dalrotia.ocg.objectmodel.train.TrainPreference preference = (com.dalrotia.ocg.objectmodel.train.TrainPreference)in.readObject();
                    preferences.add(preference);
                } else
                {
                    preferences.add(null);
                }
            }

        } else
        {
            preferences = null;
        }
        // Bit 0x40 marks a null preferredCabin, mirroring the bit set in writeExternal.
        if ((nullOrNotNull[0] & 0x40) == 0)
            preferredCabin = (java.lang.String)in.readObject();
        else
            preferredCabin = null;
        usePPRule = in.readBoolean();
    }

    /**
     * Builds the flag byte first, one bit per null field: allowRestricted and preferredCabin both
     * null give 0x1 | 0x40 = 0x41. Then only the non-null fields follow, in the order readExternal
     * expects.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        byte nullOrNotNull[] = new byte[1];
        if (allowRestricted == null)
            nullOrNotNull[0] |= 0x1;
        if (allowedCabins == null)
            nullOrNotNull[0] |= 0x2;
        if (maxPrice == null)
            nullOrNotNull[0] |= 0x10;
        if (preferences == null)
            nullOrNotNull[0] |= 0x20;
        if (preferredCabin == null)
            nullOrNotNull[0] |= 0x40;
        out.write(nullOrNotNull);
        // Writes the size, then for each element a presence boolean and, if present, its name via
        // writeUTF; a list holding one enum and one null yields int 2, true, the name, false.
        if (allowRestricted != null) {
            out.writeInt(allowRestricted.size());
            for (java.util.Iterator it = allowRestricted.iterator(); it.hasNext();) {
                com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum allowRestricted = (com.dalrotia.ocg.objectmodel.train.TrainFlexibilityLevelEnum)it.next();
                boolean b = allowRestricted != null;
                out.writeBoolean(b);
                if (b)
                    out.writeUTF(allowRestricted.name());
            }

        }
        if (allowedCabins != null) {
            out.writeInt(allowedCabins.size());
            // Cabin strings go through writeObject rather than writeUTF, matching the readObject
            // cast in readExternal.
            for (java.util.Iterator it = allowedCabins.iterator(); it.hasNext();) {
                java.lang.String allowedCabin = (java.lang.String)it.next();
                boolean b = allowedCabin != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(allowedCabin);
            }

        }
        // Written unconditionally and in this position, between the cabin list and the price,
        // because readExternal reads them there.
        out.writeBoolean(globalMaxAmountSpecified);
        out.writeBoolean(maxAmountSpecified);
        if (maxPrice != null)
            out.writeObject(maxPrice);
        if (preferences != null) {
            out.writeInt(preferences.size());
            for (java.util.Iterator it = preferences.iterator(); it.hasNext();) {
                com.dalrotia.ocg.objectmodel.train.TrainPreference preference = (com.dalrotia.ocg.objectmodel.train.TrainPreference)it.next();
                boolean b = preference != null;
                out.writeBoolean(b);
                if (b)
                    out.writeObject(preference);
            }

        }
        if (preferredCabin != null)
            out.writeObject(preferredCabin);
        // usePPRule comes last and is always written, so it is the final item of this class's
        // data.
        out.writeBoolean(usePPRule);
    }
}
