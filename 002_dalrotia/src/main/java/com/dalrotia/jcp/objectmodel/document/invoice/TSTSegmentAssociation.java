/*
 * Groups an ordered, possibly null list of Segment objects under a string number. Its list-style
 * accessors treat a null list as empty for reads and create an ArrayList on the first insert.
 * Visiting descends into each non-null segment after the inherited children. Equality and hashing
 * both regard a null list and an empty list as the same. The stream form keeps them apart: a null
 * list sets bit 0 of the leading byte, while an empty one writes length 0.
 */
package com.dalrotia.jcp.objectmodel.document.invoice;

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

public class TSTSegmentAssociation extends EntityImpl {
	
	/**
	 * Stays null until a segment is added or a non-null list is read; each accessor below checks
	 * for null first.
	 */
	private List segmentList;
	
	private String tSTNumber;
	
	public int getSegmentListSize() {
		if (segmentList == null)
			return 0;
		
		return segmentList.size();
	}

	public boolean isSegmentListEmpty() {
		if (segmentList == null)
			return true;
		
		return segmentList.isEmpty();
	}

	public void clearSegmentList() {
		if (segmentList == null)
			return;
		
		segmentList.clear();
	}

	public boolean containsSegment(Segment segment) {
		if (segmentList == null)
			return false;
		
		return segmentList.contains(segment);
	}

	public Iterator getSegmentListIterator() {
		if (segmentList == null)
			return EmptyIterator.getInstance();
		
		return segmentList.iterator();
	}

	public boolean addSegment(Segment segment) {
		if (segmentList == null)
			segmentList = new ArrayList();
			
		return segmentList.add(segment);
	}

	public boolean removeSegment(Segment segment) {
		if (segmentList == null)
			return false;
		
		return segmentList.remove(segment);
	}

	/**
	 * A null list behaves like an empty one, so any index raises IndexOutOfBoundsException.
	 */
	public Segment getSegmentAt(int index) {
		if (segmentList == null)
			throw new IndexOutOfBoundsException();
		
		return (Segment)segmentList.get(index);
	}

	/**
	 * On a null list only index 0 is accepted, matching ArrayList's rule that an empty list allows
	 * insertion only at 0.
	 */
	public void addSegmentAt(int index, Segment segment) {
		if (segmentList == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			
			segmentList = new ArrayList();
		}
		
		segmentList.add(index, segment);
	}

	public Segment removeSegmentAt(int index) {
		if (segmentList == null)
			throw new IndexOutOfBoundsException();
		
		return (Segment)segmentList.remove(index);
	}

	public void sortSegmentList(Comparator cmp) {
		if (segmentList == null)
			return;
		
		Collections.sort(segmentList, cmp);
	}

	public String getTSTNumber() {
		return tSTNumber;
	}

	public void setTSTNumber(String tSTNumber) {
		this.tSTNumber = tSTNumber;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		
		if (!visitor.visit(this))
			return;
		
		visitChildren(visitor);
	}

	/**
	 * Null entries, which readExternal can restore, are skipped instead of being visited.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		
		if (segmentList != null) {
			Iterator itSegmentList = segmentList.iterator();
			while (itSegmentList.hasNext()) {
				Visitable visitable = (Segment)itSegmentList.next();
				
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	}

	/**
	 * The copy receives its own list, so adding or removing segments on one object leaves the
	 * other's list unchanged, though the Segment objects themselves are shared. Any reflection
	 * failure is rethrown as CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		TSTSegmentAssociation copy = (TSTSegmentAssociation)super.clone();
		
		if (segmentList != null) {
			// the list type is not known statically, so its clone() is called reflectively
			try {
				copy.segmentList = (List)segmentList.getClass().getMethod("clone").invoke(segmentList);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}

		}
		
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof TSTSegmentAssociation))
			return false;
		
		boolean eq = true;
		
		TSTSegmentAssociation other = (TSTSegmentAssociation)object;
		
		// a null list and an empty list are treated as equal
		if (segmentList == null)
			eq = eq && (other.segmentList == null || other.segmentList.isEmpty());
		else if (other.segmentList == null)
			eq = eq && (segmentList == null || segmentList.isEmpty());
		else
			eq = eq && segmentList.equals(other.segmentList);
		
		eq = eq && (this.tSTNumber == null ? other.tSTNumber == null : this.tSTNumber.equals(other.tSTNumber));
		
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		
		// Empty and null lists both add 0, keeping hashCode consistent with equals.
		hc += (segmentList == null || segmentList.isEmpty()) ? 0 : segmentList.hashCode();
		
		hc += (tSTNumber == null ? 0 : tSTNumber.hashCode());
		
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		
		// one bit per field; a set bit means the field was null and was not written
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		
		if ((nullOrNotNull[0] & 1<<0) == 0x00) {
			// Decoded segments are appended to any list already held rather than replacing it.
			if (segmentList == null)
				segmentList = new ArrayList();
			
			int segmentListLength = in.readInt();
			for (int i = 0; i < segmentListLength; i++) {
				
				// Each element is preceded by a boolean; false stands for a null entry, and no
				// object follows it.
				boolean b = in.readBoolean();
				if (b) {
					Segment segment = (Segment)in.readObject();
					segmentList.add(segment);
				}
				else {
					segmentList.add(null);
				}
			}
		}
		else {
			segmentList = null;
		}
		
		if ((nullOrNotNull[0] & 1<<1) == 0x00) {
			tSTNumber = (String)in.readObject();
		}
		else {
			tSTNumber = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		
		byte[] nullOrNotNull = new byte[1];
		
		if (segmentList == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<0);
		}
		
		if (tSTNumber == null) {
			nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<1);
		}
		
		out.write(nullOrNotNull);
		
		if (segmentList != null) {
			// For example, a list [s1, null] writes length 2, then true and s1, then false.
			out.writeInt(segmentList.size());
			
			Iterator it = segmentList.iterator();
			while (it.hasNext()) {
				Segment segment = (Segment)it.next();
				
				boolean b = segment != null;
				out.writeBoolean(b);
				
				if (b)
					out.writeObject(segment);
			}
		}
		
		if (tSTNumber != null) {
			out.writeObject(tSTNumber);
		}
		
	}

}
