package com.dalrotia.ocg.objectmodel.extra;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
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
 ** Extra options specific to a booked product.
 **/
public class ExtraOptionGroup extends ExtraOption implements Entity {

    /** Specifies the group of extra options available for a product.
     **/
    private List options;

    public int getOptionsSize() {
        if (null == this.options) {
            return 0;
        }
        return this.options.size();
    }

    public boolean isOptionsEmpty() {
        if (null == this.options) {
            return true;
        }
        return this.options.isEmpty();
    }

    public void clearOptions() {
        if (null == this.options) {
            return;
        }
        this.options.clear();
    }

    public boolean containsOption(ExtraOption option) {
        if (null == this.options) {
            return false;
        }
        return this.options.contains(option);
    }

    public Iterator getOptionsIterator() {
        if (null == this.options) {
            return EmptyIterator.getInstance();
        }
        return this.options.iterator();
    }

    public boolean addOption(ExtraOption option) {
        if (null == this.options) {
            this.options = new ArrayList();
        }
        return this.options.add(option);
    }

    public boolean removeOption(ExtraOption option) {
        if (null == this.options) {
            return false;
        }
        return this.options.remove(option);
    }

    public ExtraOption getOptionAt(int index) {
        if (null == this.options) {
            throw new IndexOutOfBoundsException();
        }
        return (ExtraOption) this.options.get(index);
    }

    public void addOptionAt(int index, ExtraOption option) {
        if (null == this.options) {
            // Without a list only index 0 is a valid position, matching an insert into an empty
            // list.
            if (0 != index) {
                throw new IndexOutOfBoundsException();
            }
            this.options = new ArrayList();
        }
        this.options.add(index, option);
    }

    public ExtraOption removeOptionAt(int index) {
        if (null == this.options) {
            throw new IndexOutOfBoundsException();
        }
        return (ExtraOption) this.options.remove(index);
    }

    public void sortOptions(Comparator cmp) {
        if (null == this.options) {
            return;
        }
        Collections.sort(this.options, cmp);
    }

    /**
     ** Detail as a class
     * @param visitor argument to be visited by this method
     **/
    public void accept(Visitor visitor) {
        if (null == visitor) {
            return;
        }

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
        super.visitChildren(visitor);

        if (null != this.options) {
            for (Iterator itOptions = this.options.iterator(); itOptions.hasNext();) {
                // Null entries are skipped; options are visited after the inherited category and
                // identifier, and since an option may itself be a group, traversal descends
                // through nested groups.
                final Visitable visitable = (ExtraOption) itOptions.next();
                if (null != visitable) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        ExtraOptionGroup copy = (ExtraOptionGroup) super.clone();

        if (null != this.options) {
            try {
                Class clazz = this.options.getClass();
                Method method = clazz.getMethod("clone", null);
                // List declares no clone, so the list's public clone() is found by reflection; for
                // the ArrayList this class creates, the copy is a separate list holding the same
                // option objects.
                copy.options = (List) method.invoke(this.options, null);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }

            // FIXME should copy deep
        }
        return copy;
    }

    /**
     ** Test object equality
     * @param object Object to compare
     * @return true if both objects are equivalent
     **/
    public boolean equals(Object object) {
        if (null == object || ! (object instanceof ExtraOptionGroup)) {
            return false;
        }

        // Starts from the inherited comparison of status, category and identifier.
        boolean eq = super.equals(object);
        final ExtraOptionGroup other = (ExtraOptionGroup) object;

        // A null list and an empty list compare equal, so a group that never had options equals
        // one whose options were all removed.
        if (null == this.options) {
            eq = eq && !(null != other.options && !other.options.isEmpty());
        } else {
            if (null == other.options) {
                eq = eq && !(null != this.options && !this.options.isEmpty());
            } else {
                eq = eq && (this.options.equals(other.options));
            }
        }
        return eq;
    }

    public int hashCode() {
        // Null and empty lists both add 0, matching equals, which treats them alike.
        int hc = super.hashCode();
        // if this member is big then it should part of index

        hc += (null != this.options && !this.options.isEmpty()) ? this.options.hashCode() : 0;

        return hc;
    }

        /**
     ** Deserialize this object.
     * @param in The stream to read data from
     * @throws IOException on IO error
     * @throws ClassNotFoundException on failure to build a deserialized object
     **/
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // The parent's mask and fields come first, then this class's own mask byte; writeExternal
        // writes in the same order, so the stream holds two mask bytes.
        super.readExternal(in);

        // as written above
        final byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // Null or not null fields bitmask of field optionsSize
        if ((nullOrNotNull[0] & 0x01) == 0) {

            // An existing list is reused, so the options read here are appended to whatever this
            // group already holds.
            if (null == this.options) {
                this.options = new ArrayList();
            }

            final int optionsLength = in.readInt();
            for (int i = 0; i < optionsLength; i++) {
                final boolean b = in.readBoolean();
                if (b) {
                    // Each option was written with writeObject, so a nested ExtraOptionGroup is
                    // read back as a whole object through the same path.
                    final ExtraOption option = (ExtraOption) in.readObject();
                    this.options.add(option);
                }
                else {
                    this.options.add(null);
                }
            }

        }
        else {
            this.options = null;
        }

    }

    /**
     ** Serialize this object.
     * @param out The stream to write data
     * @throws IOException on IO error
     **/
    public void writeExternal(ObjectOutput out) throws IOException {

        // Must stay first to match readExternal, which reads the parent's part before this class's
        // mask byte.
        super.writeExternal(out);

        // as written above.
        final byte[] nullOrNotNull = new byte[1];

        if (this.options == null) {
            nullOrNotNull[0] |= 0x01;
        }
        out.write(nullOrNotNull);

        if (this.options != null) {
            // Example: [a, null] is written as 2, true, a, false; an empty list writes 0 and reads
            // back as an empty list, not null.
            out.writeInt(this.options.size());
            for (final Iterator it = this.options.iterator(); it.hasNext();) {
                final ExtraOption option = (ExtraOption) it.next();
                final boolean b = (option != null);
                out.writeBoolean(b);
                if (b) {
                    out.writeObject(option);
                }
            }

        }

    }

}
