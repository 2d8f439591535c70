/*
 * Holds an optional duration and an ordered, lazily created list of Segment objects, with list
 * operations that treat a missing list as empty. The list stays null until addSegment,
 * addSegmentAt at index 0 or readExternal creates it. Visitor traversal walks the segments in list
 * order after the inherited children, equality and hashing treat a null list and an empty list
 * alike, and writeExternal and readExternal share one stream layout.
 */
package com.dalrotia.ocg.objectmodel.common.journey;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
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

public class Element extends EntityImpl implements Entity {
    private Integer duration;
    /**
     * Raw List of Segment entries, which may include null entries; null until the first insertion,
     * and every place here that creates it uses an ArrayList.
     */
    private List    segments;

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public int getSegmentsSize() {
        if (this.segments == null) {
            return 0;
        }
        return this.segments.size();
    }

    public boolean isSegmentsEmpty() {
        if (this.segments == null) {
            return true;
        }
        return this.segments.isEmpty();
    }

    public void clearSegments() {
        if (this.segments == null) {
            return;
        }
        this.segments.clear();
    }

    public boolean containsSegment(Segment segment) {
        if (this.segments == null) {
            return false;
        }
        return this.segments.contains(segment);
    }

    /**
     * With no list, hands back EmptyIterator.getInstance() instead of allocating one, so iterating
     * never creates the list.
     */
    public Iterator getSegmentsIterator() {
        if (this.segments == null) {
            return EmptyIterator.getInstance();
        }
        return this.segments.iterator();
    }

    public boolean addSegment(Segment segment) {
        if (this.segments == null) {
            this.segments = new ArrayList();
        }
        return this.segments.add(segment);
    }

    public boolean removeSegment(Segment segment) {
        if (this.segments == null) {
            return false;
        }
        return this.segments.remove(segment);
    }

    /**
     * A missing list throws IndexOutOfBoundsException for any index, the same exception an empty
     * ArrayList gives.
     */
    public Segment getSegmentAt(int index) {
        if (this.segments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Segment)this.segments.get(index);
    }

    public void addSegmentAt(int index,
                             Segment segment) {
        // Without a list only index 0 is a valid insertion point, as for an empty list; any other
        // index throws before a list is created.
        if (this.segments == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.segments = new ArrayList();
        }
        this.segments.add(index, segment);
    }

    public Segment removeSegmentAt(int index) {
        if (this.segments == null) {
            throw new IndexOutOfBoundsException();
        }
        return (Segment)this.segments.remove(index);
    }

    public void sortSegments(Comparator cmp) {
        if (this.segments == null) {
            return;
        }
        Collections.sort(this.segments, cmp);
    }

    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!visitor.visit(this)) {
            return;
        }
        this.visitChildren(visitor);
    }

    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
        if (this.segments != null) {
            Iterator itSegments = this.segments.iterator();

            // Null entries are skipped; each non-null segment gets accept, so the visitor can
            // prune that segment's own children.
            for (; itSegments.hasNext(); ) {
                Visitable visitable = (Segment)itSegments.next();

                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }

    public Object clone() throws CloneNotSupportedException {
        Element copy = (Element)super.clone();
        if (this.segments != null) {
            try {
                // The list's public clone is called reflectively because the List interface
                // declares none; for an ArrayList this copies the list but shares the Segment
                // objects. Any reflective failure is rethrown as CloneNotSupportedException
                // carrying the cause's message.
                copy.segments = (List)this.segments.getClass().getMethod("clone", null).invoke(this.segments, null);
            }
            catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        return copy;
    }

    public boolean equals(Object object) {
        if ((object == null) || !(object instanceof Element)) {
            return false;
        }
        boolean eq = true;
        Element other = (Element)object;

        eq &= (this.duration == null)? (other.duration == null) : this.duration.equals(other.duration);
        // A null list and an empty one count as equal, so an Element whose segments were added and
        // then cleared equals one that never had any.
        if (this.segments == null) {
            eq &= (other.segments == null) || other.segments.isEmpty();
        }
        else if (other.segments == null) {
            eq &= (this.segments == null) || this.segments.isEmpty();
        }
        else {
            eq &= this.segments.equals(other.segments);
        }
        return eq;
    }

    public int hashCode() {
        int hc = 314159;

        hc += (this.duration == null)? 0 : this.duration.hashCode();
        // Null and empty lists both add 0, which keeps hashCode consistent with equals; duration 5
        // with no segments gives 314159 + 5 = 314164.
        hc += ((this.segments == null) || this.segments.isEmpty())? 0 : this.segments.hashCode();
        return hc;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        byte[] nullOrNotNull = new byte[1];

        in.readFully(nullOrNotNull);
        if ((nullOrNotNull[0] & 1) == 0) {
            this.duration = (Integer)in.readObject();
        }
        else {
            this.duration = null;
        }

        // Layout: one mask byte (bit 1 null duration, bit 2 null list), the duration object if
        // present, then the segment count and, per entry, a presence boolean followed by the
        // segment when true. For example duration null and segments [s, null] read as mask 1,
        // count 2, true, s, false.
        if ((nullOrNotNull[0] & 2) == 0) {
            // An existing list is reused, so the entries read are appended after any it already
            // holds.
            if (this.segments == null) {
                this.segments = new ArrayList();
            }
            int segmentsLength = in.readInt();

            for (int i = 0; i < segmentsLength; i++) {
                boolean b = in.readBoolean();

                if (b) {
                    Segment segment = (Segment)in.readObject();

                    this.segments.add(segment);
                }
                else {
                    this.segments.add(null);
                }
            }
        }
        else {
            this.segments = null;
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        byte[] nullOrNotNull = new byte[1];

        if (this.duration == null) {
            nullOrNotNull[0] |= 1;
        }
        if (this.segments == null) {
            nullOrNotNull[0] |= 2;
        }
        out.write(nullOrNotNull);
        if (this.duration != null) {
            out.writeObject(this.duration);
        }
        if (this.segments != null) {
            out.writeInt(this.segments.size());

            Iterator it = this.segments.iterator();

            for (; it.hasNext(); ) {
                Segment segment = (Segment)it.next();
                boolean b = segment != null;

                out.writeBoolean(b);
                if (b) {
                    out.writeObject(segment);
                }
            }
        }
    }
}
