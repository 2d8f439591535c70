/*
 * Holds an ordered list of SingleTransportClassPolicyInfo entries on top of the data inherited
 * from AirPolicyInfo, and gives it list-style access, visiting, copying, comparison and streaming.
 * The list stays null until the first add. Most accessors treat null like an empty list, but
 * indexed get and remove throw. Visitors reach the inherited children first and then each non-null
 * entry in list order. writeExternal and readExternal must agree byte for byte: the superclass
 * data comes first, then one flag byte, then the list if it is present.
 */
package com.dalrotia.ocg.objectmodel.air.rules;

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

public class AirTransportClassPolicyInfo extends AirPolicyInfo {
	
	/**
	 * Null until the first add or until a read finds a list in the stream. It may hold null
	 * entries, which survive streaming but are skipped by visitors.
	 */
	private List singlePolicyInfo;
	

	public int getSinglePolicyInfoSize() {
		if (this.singlePolicyInfo == null) {
			return 0;
		}
		
		return this.singlePolicyInfo.size();
	}
	
	public boolean isSinglePolicyInfoEmpty() {
		if (this.singlePolicyInfo == null) {
			return true;
		}
		
		return this.singlePolicyInfo.isEmpty();
	}
	
	public void clearSinglePolicyInfo() {
		if (this.singlePolicyInfo == null) {
			return;
		}
		
		this.singlePolicyInfo.clear();
	}
	
	public boolean containsSinglePolicyInfo(SingleTransportClassPolicyInfo singlePolicyInfo) {
		if (this.singlePolicyInfo == null) {
			return false;
		}
		
		return this.singlePolicyInfo.contains(singlePolicyInfo);
	}
	
	public Iterator getSinglePolicyInfoIterator() {
		if (this.singlePolicyInfo == null) {
			return EmptyIterator.getInstance();
		}
		
		return this.singlePolicyInfo.iterator();
	}
	
	/**
	 * The list is created on first use, so an object that never had entries keeps a null field and
	 * is streamed with the null flag set.
	 */
	public boolean addSinglePolicyInfo(SingleTransportClassPolicyInfo singlePolicyInfo) {
		if (this.singlePolicyInfo == null) {
			this.singlePolicyInfo = new ArrayList();
		}
		
		return this.singlePolicyInfo.add(singlePolicyInfo);
	}
	
	public boolean removeSinglePolicyInfo(SingleTransportClassPolicyInfo singlePolicyInfo) {
		if (this.singlePolicyInfo == null) {
			return false;
		}
		
		return this.singlePolicyInfo.remove(singlePolicyInfo);
	}
	
	/**
	 * A list that was never created fails the same way an empty one would, so callers need not
	 * tell the two apart.
	 */
	public SingleTransportClassPolicyInfo getSinglePolicyInfoAt(int index) {
		if (this.singlePolicyInfo == null) {
			throw new IndexOutOfBoundsException();
		}
		
		return (SingleTransportClassPolicyInfo)this.singlePolicyInfo.get(index);
	}
	
	/**
	 * With no list yet, only index 0 is accepted, as for an empty ArrayList. Any other index
	 * throws before a list is created, so the field stays null.
	 */
	public void addSinglePolicyInfoAt(int index, SingleTransportClassPolicyInfo singlePolicyInfo) {
		if (this.singlePolicyInfo == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			
			this.singlePolicyInfo = new ArrayList();
		}
		
		this.singlePolicyInfo.add(index, singlePolicyInfo);
	}
	
	public SingleTransportClassPolicyInfo removeSinglePolicyInfoAt(int index) {
		if (this.singlePolicyInfo == null) {
			throw new IndexOutOfBoundsException();
		}
		
		return (SingleTransportClassPolicyInfo)this.singlePolicyInfo.remove(index);
	}

	/**
	 * Sorts in place. A null comparator means natural ordering, which needs Comparable entries.
	 */
	public void sortSinglePolicyInfo(Comparator cmp) {
		if (this.singlePolicyInfo == null) {
			return;
		}
		
		Collections.sort(singlePolicyInfo, cmp);
	}	

	/**
	 * If visit returns false, this object's children are not visited.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}

		if (! visitor.visit(this)) {
			return;
		}
		
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		
		if (this.singlePolicyInfo != null) {
			Iterator itSinglePolicyInfo = this.singlePolicyInfo.iterator();
			while (itSinglePolicyInfo.hasNext()) {
				Visitable visitable = (SingleTransportClassPolicyInfo)itSinglePolicyInfo.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}
	
	/**
	 * The list is copied through its public clone method, so the copy gets its own list that
	 * shares the same entry objects. Adding to or removing from one list leaves the other alone,
	 * but a change to an entry shows in both. A failed reflective call is rethrown as
	 * CloneNotSupportedException.
	 */
	public Object clone() throws CloneNotSupportedException {
		AirTransportClassPolicyInfo copy = (AirTransportClassPolicyInfo)super.clone();
		
		if (this.singlePolicyInfo != null) {
			try {
				copy.singlePolicyInfo = (List)this.singlePolicyInfo.getClass().getMethod("clone").invoke(this.singlePolicyInfo);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;		
	}

	/**
	 * A null list and an empty one count as equal, so an object that added and then removed its
	 * only entry still equals one that never had any. hashCode adds 0 in both cases to stay
	 * consistent.
	 */
	public boolean equals(Object object) {
		if ((object == null) || (object instanceof AirTransportClassPolicyInfo == false)) {
			return false; 
		}

		boolean eq = super.equals(object);

		AirTransportClassPolicyInfo other = (AirTransportClassPolicyInfo)object;
		if (this.singlePolicyInfo == null) {
			eq = eq && ((other.singlePolicyInfo == null) || other.singlePolicyInfo.isEmpty());
		}
		else {
			if (other.singlePolicyInfo == null) {
				eq = eq && ((this.singlePolicyInfo == null) || this.singlePolicyInfo.isEmpty());
			}
			else {
				eq = eq && this.singlePolicyInfo.equals(other.singlePolicyInfo);
			}
		}

		return eq;
	}
	
	public int hashCode() {
		int hc = super.hashCode();

		hc += ((this.singlePolicyInfo == null) || this.singlePolicyInfo.isEmpty() ? 0 : this.singlePolicyInfo.hashCode());

		return hc;
	}

	/**
	 * Must read in the same order writeExternal wrote. An existing list is appended to, not
	 * replaced. Example: flag byte 0x00, count 3 and presence flags true, false, true give a list
	 * of two read objects with null in the middle.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);

		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);

		// Read singlePolicyInfo

		if ((nullOrNotNull[0] & 0x01) == 0) {
			// Bit 0x01 clear means the writer had a list, possibly with count 0, so an empty list
			// comes back empty rather than null.
			if (this.singlePolicyInfo == null) {
				this.singlePolicyInfo = new ArrayList();
			}
			
			int singlePolicyInfoLength = in.readInt();
			for (int i=0; i < singlePolicyInfoLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					SingleTransportClassPolicyInfo singlePolicyInfo = (SingleTransportClassPolicyInfo)in.readObject();
                    this.singlePolicyInfo.add(singlePolicyInfo);
                }
				else {
					this.singlePolicyInfo.add(null);
				}
			}
		}
		else {
			this.singlePolicyInfo = null;
		}
	}

	/**
	 * After the superclass data this writes one flag byte, with bit 0x01 set when the list is
	 * null. Only for a present list does it then write the size, and for each entry a presence
	 * boolean followed by the object when present.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte nullOrNotNull[] = new byte[1];
		
		if (this.singlePolicyInfo == null) {
			nullOrNotNull[0] |= 0x01;
		}

		out.write(nullOrNotNull);

		// Write singlePolicyInfo

		if (this.singlePolicyInfo != null) {
			out.writeInt(this.singlePolicyInfo.size());
			Iterator it = this.singlePolicyInfo.iterator();
			while (it.hasNext()) {
				SingleTransportClassPolicyInfo singlePolicyInfo = (SingleTransportClassPolicyInfo)it.next();
				boolean b = singlePolicyInfo != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(singlePolicyInfo);
				}
			}
		}
	}
	
}
