/*
 * Holds the descriptive text of an option: a lazily created list of strings plus five single
 * string fields. The list helpers all treat a null list as empty, and only the add methods (and
 * readExternal) create it, so the field can be null or an empty list with the same observable
 * meaning. equals and hashCode also treat null and empty lists alike, while clone copies the list
 * shallowly. writeExternal and readExternal share a fixed layout: one null-mask byte, then the
 * non-null values in a fixed field order, so any change to one method must be mirrored in the
 * other.
 */
package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 ** Detailed information about an extra option.
 **/
public class ExtraMultimediaInfo extends EntityImpl implements Entity {

    /** Additional text descriptions of the option (keyword, note, ...).
     **/
    private List additionalInfos;

    /** The external key that identifies the option in the Extras Catalog.
     **/
    private String externalKey;

    /** The extended description of the option.
     **/
    private String longDescription;

    /** The sales condition.
     **/
    private String salesConditions;

    /** The brief description of the option.
     **/
    private String shortDescription;

    /** URL that points to a thumb nail image of the option.
     **/
    private String thumbnailUrl;

    /**
     * A list that was never created counts as size 0, so callers need not check for null first.
     */
    public int getAdditionalInfosSize() {
        if (null == this.additionalInfos) {
            return 0;
        }
        return this.additionalInfos.size();
    }

    public boolean isAdditionalInfosEmpty() {
        if (null == this.additionalInfos) {
            return true;
        }
        return this.additionalInfos.isEmpty();
    }

    public void clearAdditionalInfos() {
        if (null == this.additionalInfos) {
            return;
        }
        this.additionalInfos.clear();
    }

    public boolean containsAdditionalInfo(String additionalInfo) {
        if (null == this.additionalInfos) {
            return false;
        }
        return this.additionalInfos.contains(additionalInfo);
    }

    public Iterator getAdditionalInfosIterator() {
        if (null == this.additionalInfos) {
            return EmptyIterator.getInstance();
        }
        return this.additionalInfos.iterator();
    }

    /**
     * Creates the backing ArrayList on the first add. Null elements are accepted and survive
     * serialization through the per-element presence flag written by writeExternal.
     */
    public boolean addAdditionalInfo(String additionalInfo) {
        if (null == this.additionalInfos) {
            this.additionalInfos = new ArrayList();
        }
        return this.additionalInfos.add(additionalInfo);
    }

    public boolean removeAdditionalInfo(String additionalInfo) {
        if (null == this.additionalInfos) {
            return false;
        }
        return this.additionalInfos.remove(additionalInfo);
    }

    /**
     * A null list throws IndexOutOfBoundsException for every index, just as an empty list would.
     */
    public String getAdditionalInfoAt(int index) {
        if (null == this.additionalInfos) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.additionalInfos.get(index);
    }

    /**
     * With no list yet, only index 0 is a legal insert position, as for an empty list. For
     * example, index 1 throws before any list is created, so the field stays null.
     */
    public void addAdditionalInfoAt(int index, String additionalInfo) {
        if (null == this.additionalInfos) {
            if (0 != index) {
                throw new IndexOutOfBoundsException();
            }
            this.additionalInfos = new ArrayList();
        }
        this.additionalInfos.add(index, additionalInfo);
    }

    /**
     * Like getAdditionalInfoAt, a missing list is reported as an index error rather than a
     * NullPointerException.
     */
    public String removeAdditionalInfoAt(int index) {
        if (null == this.additionalInfos) {
            throw new IndexOutOfBoundsException();
        }
        return (String) this.additionalInfos.remove(index);
    }

    /**
     * Collections.sort reorders the list in place. A null comparator means natural String order,
     * in which null elements would throw a NullPointerException.
     */
    public void sortAdditionalInfos(Comparator cmp) {
        if (null == this.additionalInfos) {
            return;
        }
        Collections.sort(this.additionalInfos, cmp);
    }

    public String getExternalKey() {
        return this.externalKey;
    }

    public void setExternalKey(String externalKey) {
        this.externalKey = externalKey;
    }

    public String getLongDescription() {
        return this.longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getSalesConditions() {
        return this.salesConditions;
    }

    public void setSalesConditions(String salesConditions) {
        this.salesConditions = salesConditions;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     ** Detail as a class
     * @param visitor argument to be visited by this method
     **/
    public void accept(Visitor visitor) {
        if (null == visitor) {
            return;
        }

        // A visitor that returns false sees this object but stops the descent into its children.
        if (! visitor.visit(this)) {
            return;
        }

        // always end with this call for containment
        this.visitChildren(visitor);
    }

    /**
     ** Visit Entities contained in this Entity.
     * @param visitor argument to be visited by this method
     **/
    public void visitChildren(Visitor visitor) {
        // None of this class's own fields are entities, so only what the superclass holds is
        // traversed.
        super.visitChildren(visitor);

        // primitives => no traversal
    }

    public Object clone() throws CloneNotSupportedException {
        ExtraMultimediaInfo copy = (ExtraMultimediaInfo) super.clone();

        // The list's own public clone method is found and invoked by reflection, so the copy gets
        // a separate list object that holds the same String elements. If the runtime list class
        // has no public clone, the reflective failure is rethrown as CloneNotSupportedException.
        if (null != this.additionalInfos) {
            try {
                Class clazz = this.additionalInfos.getClass();
                Method method = clazz.getMethod("clone", null);
                copy.additionalInfos = (List) method.invoke(this.additionalInfos, null);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }

            // FIXME should copy deep when possible
        }
        return copy;
    }

    /**
     ** Test object equality
     * @param object Object to compare
     * @return true if both objects are equivalent
     **/
    public boolean equals(Object object) {
        if (null == object || ! (object instanceof ExtraMultimediaInfo)) {
            return false;
        }

        boolean eq = true;
        final ExtraMultimediaInfo other = (ExtraMultimediaInfo) object;

        // A null list and an empty list compare equal in either direction. For example, null
        // against [] leaves eq true, while null against ["x"] makes it false.
        if (null == this.additionalInfos) {
            eq = eq && !(null != other.additionalInfos && !other.additionalInfos.isEmpty());
        } else {
            if (null == other.additionalInfos) {
                eq = eq && !(null != this.additionalInfos && !this.additionalInfos.isEmpty());
            } else {
                // List.equals compares elements pairwise in order, so ["a","b"] and ["b","a"] are
                // not equal.
                eq = eq && (this.additionalInfos.equals(other.additionalInfos));
            }
        }
        eq = eq && (null == this.externalKey ? null == other.externalKey : this.externalKey.equals(other.externalKey));
        eq = eq && (null == this.longDescription ? null == other.longDescription : this.longDescription.equals(other.longDescription));
        eq = eq && (null == this.salesConditions ? null == other.salesConditions : this.salesConditions.equals(other.salesConditions));
        eq = eq && (null == this.shortDescription ? null == other.shortDescription : this.shortDescription.equals(other.shortDescription));
        eq = eq && (null == this.thumbnailUrl ? null == other.thumbnailUrl : this.thumbnailUrl.equals(other.thumbnailUrl));

        return eq;
    }

    public int hashCode() {
        // Field hashes are summed onto a fixed seed, so null fields add 0. An empty list also adds
        // 0, the same as a null list, which keeps hashCode consistent with equals treating the two
        // as equal.
        int hc = 314159;

        // if this member is big then it should part of index

        hc += (null != this.additionalInfos && !this.additionalInfos.isEmpty()) ? this.additionalInfos.hashCode() : 0;
        hc += (null == this.externalKey) ? 0 : this.externalKey.hashCode();
        hc += (null == this.longDescription) ? 0 : this.longDescription.hashCode();
        hc += (null == this.salesConditions) ? 0 : this.salesConditions.hashCode();
        hc += (null == this.shortDescription) ? 0 : this.shortDescription.hashCode();
        hc += (null == this.thumbnailUrl) ? 0 : this.thumbnailUrl.hashCode();

        return hc;
    }

        /**
     ** Deserialize this object.
     * @param in The stream to read data from
     * @throws IOException on IO error
     * @throws ClassNotFoundException on failure to build a deserialized object
     **/
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // as written above
        final byte[] nullOrNotNull = new byte[1];
        // A set bit in the mask means that field was null when written, and no value follows for
        // it.
        in.readFully(nullOrNotNull);

        // Null or not null fields bitmask of field additionalInfosSize
        if ((nullOrNotNull[0] & 0x01) == 0) {

            // An existing list is kept, and the strings read from the stream are appended to it
            // rather than replacing it.
            if (null == this.additionalInfos) {
                this.additionalInfos = new ArrayList();
            }

            // The list is stored as a count followed, for each element, by a presence flag and
            // then the string only if the flag is true. For example, ["a", null] is read as 2,
            // true, "a", false, which rebuilds both positions.
            final int additionalInfosLength = in.readInt();
            for (int i = 0; i < additionalInfosLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    final String additionalInfo = (String) in.readObject();
                    this.additionalInfos.add(additionalInfo);
                }
                else {
                    this.additionalInfos.add(null);
                }
            }

        }
        else {
            this.additionalInfos = null;
        }

        // Null or not null fields bitmask of field externalKey
        if ((nullOrNotNull[0] & 0x02) == 0) {
            // The scalar fields are read in the same order writeExternal writes them; reading them
            // in any other order would assign values to the wrong fields.
            this.externalKey = (String) in.readObject();
        }
        else {
            this.externalKey = null;
        }

        // Null or not null fields bitmask of field longDescription
        if ((nullOrNotNull[0] & 0x04) == 0) {
            this.longDescription = (String) in.readObject();
        }
        else {
            this.longDescription = null;
        }

        // Null or not null fields bitmask of field salesConditions
        if ((nullOrNotNull[0] & 0x08) == 0) {
            this.salesConditions = (String) in.readObject();
        }
        else {
            this.salesConditions = null;
        }

        // Null or not null fields bitmask of field shortDescription
        if ((nullOrNotNull[0] & 0x10) == 0) {
            this.shortDescription = (String) in.readObject();
        }
        else {
            this.shortDescription = null;
        }

        // Null or not null fields bitmask of field thumbnailUrl
        if ((nullOrNotNull[0] & 0x20) == 0) {
            this.thumbnailUrl = (String) in.readObject();
        }
        else {
            this.thumbnailUrl = null;
        }

    }

    /**
     ** Serialize this object.
     * @param out The stream to write data
     * @throws IOException on IO error
     **/
    public void writeExternal(ObjectOutput out) throws IOException {

        // as written above.
        final byte[] nullOrNotNull = new byte[1];

        // Mask bits: 0x01 list, 0x02 externalKey, 0x04 longDescription, 0x08 salesConditions, 0x10
        // shortDescription, 0x20 thumbnailUrl. For example, a null externalKey and a null
        // thumbnailUrl give 0x02 | 0x20 = 0x22.
        if (this.additionalInfos == null) {
            nullOrNotNull[0] |= 0x01;
        }

        if (this.externalKey == null) {
            nullOrNotNull[0] |= 0x02;
        }
        if (this.longDescription == null) {
            nullOrNotNull[0] |= 0x04;
        }
        if (this.salesConditions == null) {
            nullOrNotNull[0] |= 0x08;
        }
        if (this.shortDescription == null) {
            nullOrNotNull[0] |= 0x10;
        }
        if (this.thumbnailUrl == null) {
            nullOrNotNull[0] |= 0x20;
        }
        // The mask goes first so the reader knows which values follow before it reads any of them.
        out.write(nullOrNotNull);

        // An empty list is written as count 0 with bit 0x01 clear, so a round trip keeps an empty
        // list distinct from null even though equals does not tell them apart.
        if (this.additionalInfos != null) {
            out.writeInt(this.additionalInfos.size());
            for (final Iterator it = this.additionalInfos.iterator(); it.hasNext();) {
                final String additionalInfo = (String) it.next();
                final boolean b = (additionalInfo != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(additionalInfo);
                }
            }

        }

        // The write order here (externalKey, longDescription, salesConditions, shortDescription,
        // thumbnailUrl) is the contract that readExternal relies on.
        if (this.externalKey != null) {
            out.writeObject(this.externalKey);
        }

        if (this.longDescription != null) {
            out.writeObject(this.longDescription);
        }

        if (this.salesConditions != null) {
            out.writeObject(this.salesConditions);
        }

        if (this.shortDescription != null) {
            out.writeObject(this.shortDescription);
        }

        if (this.thumbnailUrl != null) {
            out.writeObject(this.thumbnailUrl);
        }

    }

}
