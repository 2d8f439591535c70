/*
 * Extends the middleware fare group section with three nullable Boolean flags and three lazily
 * created string lists: corporation codes, fare types and restrictions. Each list has the same set
 * of accessors, where null acts as empty for queries and index-based access on a null list throws
 * IndexOutOfBoundsException. accept and visitChildren pass the visitor only to the inherited
 * structure. clone copies the lists, and equals and hashCode treat a null list like an empty one.
 * writeExternal and readExternal share one layout: superclass data, a six-bit null-flag byte, then
 * the present fields in bit order.
 */
package com.dalrotia.ocg.objectmodel.air;

import com.dalrotia.ocg.objectmodel.middleware.FareGroupSection;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class AirFareGroupSection extends FareGroupSection {

    /**
     * Returns the flag as stored. Null means unset and is distinct from FALSE in equals, hashCode
     * and the flag byte, where it is bit 1.
     */
    public Boolean getAirFranceSubscriberProgram() {
        return airFranceSubscriberProgram;
    }


    public void setAirFranceSubscriberProgram(Boolean airFranceSubscriberProgram) {
        this.airFranceSubscriberProgram = airFranceSubscriberProgram;
    }

    /**
     * Counts 0 while the list has never been created.
     */
    public int getCorporationCodesSize() {
        if (corporationCodes == null) return 0;
        return corporationCodes.size();
    }

    public boolean isCorporationCodesEmpty() {
        if (corporationCodes == null) return true;
        return corporationCodes.isEmpty();
    }

    public void clearCorporationCodes() {
        if (corporationCodes == null) return;
        corporationCodes.clear();
    }

    public boolean containsCorporationCode(String corporationCode) {
        if (corporationCodes == null) return false;
        return corporationCodes.contains(corporationCode);
    }

    /**
     * Returns a shared empty iterator while the list is unset; otherwise the live list's iterator,
     * whose remove changes this section.
     */
    public Iterator getCorporationCodesIterator() {
        if (corporationCodes == null) return EmptyIterator.getInstance();
        return corporationCodes.iterator();
    }

    /**
     * Creates the list on the first add. Until then the field stays null and is written as flag
     * bit 2 instead of a zero count.
     */
    public boolean addCorporationCode(String corporationCode) {
        if (corporationCodes == null) corporationCodes = new ArrayList();
        return corporationCodes.add(corporationCode);
    }

    public boolean removeCorporationCode(String corporationCode) {
        if (corporationCodes == null) return false;
        return corporationCodes.remove(corporationCode);
    }

    /**
     * Unlike the size and contains queries, a lookup on a null list throws
     * IndexOutOfBoundsException, as an empty list would for any index.
     */
    public String getCorporationCodeAt(int index) {
        if (corporationCodes == null) throw new IndexOutOfBoundsException();
        return (String)corporationCodes.get(index);
    }

    /**
     * With no list, only index 0 is valid; a nonzero index throws before any list is created,
     * leaving the field null.
     */
    public void addCorporationCodeAt(int index, String corporationCode) {
        if (corporationCodes == null) {
            if (index != 0) throw new IndexOutOfBoundsException();
            corporationCodes = new ArrayList();
        }
        corporationCodes.add(index, corporationCode);
    }

    public String removeCorporationCodeAt(int index) {
        if (corporationCodes == null) throw new IndexOutOfBoundsException();
        return (String)corporationCodes.remove(index);
    }

    /**
     * Does nothing while the list is unset. A null comparator makes Collections.sort fall back to
     * the strings' natural order.
     */
    public void sortCorporationCodes(Comparator cmp) {
        if (corporationCodes == null) return;
        Collections.sort(corporationCodes, cmp);
    }

    public int getFareTypesSize() {
        if (fareTypes == null) return 0;
        return fareTypes.size();
    }

    public boolean isFareTypesEmpty() {
        if (fareTypes == null) return true;
        return fareTypes.isEmpty();
    }

    public void clearFareTypes() {
        if (fareTypes == null) return;
        fareTypes.clear();
    }

    public boolean containsFareType(String fareType) {
        if (fareTypes == null) return false;
        return fareTypes.contains(fareType);
    }

    public Iterator getFareTypesIterator() {
        if (fareTypes == null) return EmptyIterator.getInstance();
        return fareTypes.iterator();
    }

    /**
     * Lazy creation as for corporation codes; a fare type list that was never created is recorded
     * as flag bit 4.
     */
    public boolean addFareType(String fareType) {
        if (fareTypes == null) fareTypes = new ArrayList();
        return fareTypes.add(fareType);
    }

    public boolean removeFareType(String fareType) {
        if (fareTypes == null) return false;
        return fareTypes.remove(fareType);
    }

    public String getFareTypeAt(int index) {
        if (fareTypes == null) throw new IndexOutOfBoundsException();
        return (String)fareTypes.get(index);
    }

    /**
     * Same index rule as for corporation codes: on a null list only position 0 is accepted.
     */
    public void addFareTypeAt(int index, String fareType) {
        if (fareTypes == null) {
            if (index != 0) throw new IndexOutOfBoundsException();
            fareTypes = new ArrayList();
        }
        fareTypes.add(index, fareType);
    }

    public String removeFareTypeAt(int index) {
        if (fareTypes == null) throw new IndexOutOfBoundsException();
        return (String)fareTypes.remove(index);
    }

    public void sortFareTypes(Comparator cmp) {
        if (fareTypes == null) return;
        Collections.sort(fareTypes, cmp);
    }

    /**
     * Null, TRUE and FALSE are three distinct states; null is recorded as flag bit 8.
     */
    public Boolean getMalmoProgram() {
        return malmoProgram;
    }


    public void setMalmoProgram(Boolean malmoProgram) {
        this.malmoProgram = malmoProgram;
    }

    public int getRestrictionsSize() {
        if (restrictions == null) return 0;
        return restrictions.size();
    }

    public boolean isRestrictionsEmpty() {
        if (restrictions == null) return true;
        return restrictions.isEmpty();
    }

    public void clearRestrictions() {
        if (restrictions == null) return;
        restrictions.clear();
    }

    public boolean containsRestriction(String restriction) {
        if (restrictions == null) return false;
        return restrictions.contains(restriction);
    }

    public Iterator getRestrictionsIterator() {
        if (restrictions == null) return EmptyIterator.getInstance();
        return restrictions.iterator();
    }

    /**
     * Lazy creation; a restrictions list that was never created is recorded as flag bit 16.
     */
    public boolean addRestriction(String restriction) {
        if (restrictions == null) restrictions = new ArrayList();
        return restrictions.add(restriction);
    }

    public boolean removeRestriction(String restriction) {
        if (restrictions == null) return false;
        return restrictions.remove(restriction);
    }

    public String getRestrictionAt(int index) {
        if (restrictions == null) throw new IndexOutOfBoundsException();
        return (String)restrictions.get(index);
    }

    public void addRestrictionAt(int index, String restriction) {
        if (restrictions == null) {
            if (index != 0) throw new IndexOutOfBoundsException();
            restrictions = new ArrayList();
        }
        restrictions.add(index, restriction);
    }

    public String removeRestrictionAt(int index) {
        if (restrictions == null) throw new IndexOutOfBoundsException();
        return (String)restrictions.remove(index);
    }

    public void sortRestrictions(Comparator cmp) {
        if (restrictions == null) return;
        Collections.sort(restrictions, cmp);
    }

    /**
     * Unset is recorded as flag bit 32, the highest of the six bits used.
     */
    public Boolean getTravelPassProgram() {
        return travelPassProgram;
    }


    public void setTravelPassProgram(Boolean travelPassProgram) {
        this.travelPassProgram = travelPassProgram;
    }

    @Override
    public void accept(Visitor visitor) {
        if (visitor == null) return;
        // A null visitor or a visit returning false ends traversal here.
        if (!visitor.visit(this)) return;
        visitChildren(visitor);
    }

    @Override
    public void visitChildren(Visitor visitor) {
        // Only the inherited children are visited; none of this class's flags or lists reach the
        // visitor.
        super.visitChildren(visitor);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        AirFareGroupSection copy = (AirFareGroupSection)super.clone();

        if (corporationCodes != null) {
            // invokes the list's clone method using reflection
            try {
                // Each list is copied through its class's public clone, found by reflection, so
                // adding to or removing from the copy's list leaves this section's list unchanged;
                // the strings themselves are shared.
                copy.corporationCodes = (List)corporationCodes.getClass().getMethod("clone").invoke(corporationCodes);
            }
            catch(Exception ex) {
                // Any reflective failure, such as a list class without a public clone, is rethrown
                // as CloneNotSupportedException with that failure's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (fareTypes != null) {
            // invokes the list's clone method using reflection
            try {
                copy.fareTypes = (List)fareTypes.getClass().getMethod("clone").invoke(fareTypes);
            }
            catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        if (restrictions != null) {
            // invokes the list's clone method using reflection
            try {
                copy.restrictions = (List)restrictions.getClass().getMethod("clone").invoke(restrictions);
            }
            catch(Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        return copy;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) return false;
        // Any subclass instance passes this check, and the superclass fields are compared before
        // this class's own fields.
        if (!(object instanceof AirFareGroupSection)) return false;

        boolean eq = super.equals(object);
        AirFareGroupSection other = (AirFareGroupSection)object;
// Boolean flags compare strictly, so null differs from FALSE.
eq = eq && (this.airFranceSubscriberProgram == null ? other.airFranceSubscriberProgram == null : this.airFranceSubscriberProgram.equals(other.airFranceSubscriberProgram));
        // Null and empty lists are equal, so a list that was created and then cleared matches one
        // that was never created; the same rule holds for fare types and restrictions.
        if (this.corporationCodes == null) eq = eq && (other.corporationCodes == null || other.corporationCodes.isEmpty());
        else if (other.corporationCodes == null) eq = eq && (this.corporationCodes == null || this.corporationCodes.isEmpty());
        else eq = eq && this.corporationCodes.equals(other.corporationCodes);
        if (this.fareTypes == null) eq = eq && (other.fareTypes == null || other.fareTypes.isEmpty());
        else if (other.fareTypes == null) eq = eq && (this.fareTypes == null || this.fareTypes.isEmpty());
        else eq = eq && this.fareTypes.equals(other.fareTypes);
eq = eq && (this.malmoProgram == null ? other.malmoProgram == null : this.malmoProgram.equals(other.malmoProgram));
        if (this.restrictions == null) eq = eq && (other.restrictions == null || other.restrictions.isEmpty());
        else if (other.restrictions == null) eq = eq && (this.restrictions == null || this.restrictions.isEmpty());
        else eq = eq && this.restrictions.equals(other.restrictions);
eq = eq && (this.travelPassProgram == null ? other.travelPassProgram == null : this.travelPassProgram.equals(other.travelPassProgram));
        return eq;
    }

    @Override
    public int hashCode() {
        int hc = super.hashCode();
        hc = hc + (this.airFranceSubscriberProgram == null ? 0 :this.airFranceSubscriberProgram.hashCode());
        // Each list adds 0 when null or empty, matching the rule in equals. Fields are combined by
        // plain addition, and int overflow wraps silently.
        hc = hc + (this.corporationCodes == null || this.corporationCodes.isEmpty() ? 0 : this.corporationCodes.hashCode());
        hc = hc + (this.fareTypes == null || this.fareTypes.isEmpty() ? 0 : this.fareTypes.hashCode());
hc = hc + (this.malmoProgram == null ? 0 :this.malmoProgram.hashCode());
        hc = hc + (this.restrictions == null || this.restrictions.isEmpty() ? 0 : this.restrictions.hashCode());
hc = hc + (this.travelPassProgram == null ? 0 :this.travelPassProgram.hashCode());
        return hc;
    }

    @Override
    public void readExternal(ObjectInput in)
            throws IOException,
                   ClassNotFoundException {
        // Reads must follow writeExternal's order exactly: superclass data, the flag byte, then
        // the present fields for bits 1, 2, 4, 8, 16 and 32 in turn.
        super.readExternal(in);
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);
        // A clear bit means the field was written. A set bit means it was null, nothing follows
        // for it, and the field is reset to null.
        if ((nullOrNotNull[0] & 1) == 0) {
            airFranceSubscriberProgram = (Boolean)in.readObject();
        }
        else airFranceSubscriberProgram = null;
        if ((nullOrNotNull[0] & 2) == 0) {
            if (corporationCodes == null) corporationCodes = new ArrayList();
            int corporationCodesLength = in.readInt();
            // Each element has a presence boolean before it, so null codes come back as nulls at
            // the same positions.
            for (int i=0; i<corporationCodesLength; i++) { b = in.readBoolean(); if (b) {
                    String corporationCode = (String)in.readObject();
                    corporationCodes.add(corporationCode);
                }
                else corporationCodes.add(null); }
        }
        else corporationCodes = null;
        // Bit 4 governs fare types, decoded like corporation codes.
        if ((nullOrNotNull[0] & 4) == 0) {
            if (fareTypes == null) fareTypes = new ArrayList();
            int fareTypesLength = in.readInt();
            for (int i=0; i<fareTypesLength; i++) { b = in.readBoolean(); if (b) {
                    String fareType = (String)in.readObject();
                    fareTypes.add(fareType);
                }
                else fareTypes.add(null); }
        }
        else fareTypes = null;
        // Bit 8 covers the second Boolean flag.
        if ((nullOrNotNull[0] & 8) == 0) {
            malmoProgram = (Boolean)in.readObject();
        }
        else malmoProgram = null;
        // Bit 16 governs restrictions, decoded the same way.
        if ((nullOrNotNull[0] & 16) == 0) {
            if (restrictions == null) restrictions = new ArrayList();
            int restrictionsLength = in.readInt();
            for (int i=0; i<restrictionsLength; i++) { b = in.readBoolean(); if (b) {
                    String restriction = (String)in.readObject();
                    restrictions.add(restriction);
                }
                else restrictions.add(null); }
        }
        else restrictions = null;
        if ((nullOrNotNull[0] & 32) == 0) {
            travelPassProgram = (Boolean)in.readObject();
        }
        else travelPassProgram = null;
    }

    @Override
    public void writeExternal(ObjectOutput out)
            throws IOException {
        super.writeExternal(out);
        boolean b;
        byte[] nullOrNotNull = new byte[1];
        // Example: with all three Booleans null and all three lists present, the byte is 1|8|32 =
        // 41; with everything null, it is 63 and no data follows the byte.
        if (airFranceSubscriberProgram == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
        if (corporationCodes == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 2);
        if (fareTypes == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 4);
        if (malmoProgram == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 8);
        if (restrictions == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 16);
        if (travelPassProgram == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 32);
        out.write(nullOrNotNull);
        if (airFranceSubscriberProgram != null) out.writeObject(airFranceSubscriberProgram);
        // Each list is written as its size and then, for each element, a presence boolean followed
        // by the string when it is non-null. A list holding a null and then a string writes 2,
        // false, true, string.
        if (corporationCodes != null) {
            out.writeInt(corporationCodes.size());
            for (Iterator it = corporationCodes.iterator(); it.hasNext(); ) {
                String corporationCode = (String)it.next();
                b = corporationCode != null; out.writeBoolean(b);
                if (b) out.writeObject(corporationCode);
            }
        }
        if (fareTypes != null) {
            out.writeInt(fareTypes.size());
            for (Iterator it = fareTypes.iterator(); it.hasNext(); ) {
                String fareType = (String)it.next();
                b = fareType != null; out.writeBoolean(b);
                if (b) out.writeObject(fareType);
            }
        }
if (malmoProgram != null) out.writeObject(malmoProgram);
        if (restrictions != null) {
            out.writeInt(restrictions.size());
            for (Iterator it = restrictions.iterator(); it.hasNext(); ) {
                String restriction = (String)it.next();
                b = restriction != null; out.writeBoolean(b);
                if (b) out.writeObject(restriction);
            }
        }
// The write order matches bit order and readExternal's read order. A new field needs a free bit in
// the byte, of which six of eight are used, and the same position in both methods.
if (travelPassProgram != null) out.writeObject(travelPassProgram);
        
    }
    private Boolean airFranceSubscriberProgram;
    private List corporationCodes;
    private List fareTypes;
    private Boolean malmoProgram;
    private List restrictions;
    private Boolean travelPassProgram;

}
