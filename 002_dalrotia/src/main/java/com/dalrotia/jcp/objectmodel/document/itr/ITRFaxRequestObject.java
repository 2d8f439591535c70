package com.dalrotia.jcp.objectmodel.document.itr;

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

/**
 * Request carrying a list of fax numbers and the isFAXA flag. The list is created lazily, so a
 * null list stands for an empty one in every accessor, in equals and in hashCode.
 */
public class ITRFaxRequestObject extends ITRRequestObject {
	
	/**
	 * Null until the first add. Callers should use the accessors rather than assume a list exists.
	 */
	private List faxNumbers;
	
	
	private boolean isFAXA;
	
	
	/**
	 * Returns the number of elements of "faxNumbers"
	 * @return The number of elements of "faxNumbers"
	 */
	public int getFaxNumbersSize() {
		if (faxNumbers == null) {
			return 0;
		}
		return faxNumbers.size();
	}
	
	
	/**
	 * Returns <tt>true</tt> if "faxNumbers" is null or if the collection is
	 * empty.
	 * @return <tt>true</tt> if "faxNumbers" is null or if the collection is
	 * 		   empty, <tt>false</tt> otherwise
	 */
	public boolean isFaxNumbersEmpty() {
		if (faxNumbers == null) {
			return true;
		}
		return faxNumbers.isEmpty();
	}
	
	
	/**
	 * Removes all elements from this collection.
	 */
	public void clearFaxNumbers() {
		if (faxNumbers == null) {
			return;
		}
		faxNumbers.clear();
	}
	
	
	/**
	 * Returns <tt>true</tt> if this collection contains the specified element.
	 * @return <tt>true</tt> if this collection contains the specified element,
	 * 		   <tt>false</tt> otherwise
	 */
	public boolean containsFaxNumber(String faxNumber) {
		if (faxNumbers == null) {
			return false;
		}
		return faxNumbers.contains(faxNumber);
	}
	
	
	/**
	 * Returns an iterator over the elements in this collection.
	 * @return An iterator over the elements in this collection.
	 */
	public Iterator getFaxNumbersIterator() {
		if (faxNumbers == null) {
			return EmptyIterator.getInstance();
		}
		return faxNumbers.iterator();
	}
	
	
	/**
	 * Add the specified element to this collection.
	 * @param faxNumber The element to be added to this collection.
	 * @return <tt>true</tt>.
	 */
	public boolean addFaxNumber(String faxNumber) {
		if (faxNumbers == null) {
			faxNumbers = new ArrayList();
		}
		return faxNumbers.add(faxNumber);
	}
	
	
	/**
	 * Remove the specified element from this collection.
	 * @param faxNumber The element to be removed from this collection.
	 * @return <tt>true</tt> if an element was removed, 
	 * 		   <tt>false</tt> otherwise.
	 */
	public boolean removeFaxNumber(String faxNumber) {
		if (faxNumbers == null) {
			return false;
		}
		return faxNumbers.remove(faxNumber);
	}
	
	
	/**
	 * Returns the specified element of this collection.
	 * @param index The index of the element to be returned.
	 * @return The specified element of this collection.
	 * @throws IndexOutOfBoundsException if the collection is empty or if the index
	 * 			is out of the range (0 &lt;= index &lt; getFaxNumbersSize()).
	 */
	public String getFaxNumberAt(int index) {
		// A null list behaves like an empty one, so any index is out of range.
		if (faxNumbers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) faxNumbers.get(index);
	}
	
	
	/**
	 * Add the specified element at the position in this collection.
	 * @param index The index of the element to be added.
	 * @param faxNumber The element to be added to this collection at the specified 
	 * 		  position.
	 * @throws IndexOutOfBoundsException  if the collection is null or if the index is  
	 * 			out of the range (0 &lt;= index &lt;= getFaxNumbersSize()).
	 */
	public void addFaxNumberAt(int index, String faxNumber) {
		// With no list yet, only index 0 is valid. This matches the range 0..size of an empty
		// list.
		if (faxNumbers == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			faxNumbers = new ArrayList();
		}
		faxNumbers.add(index, faxNumber);
	}
	
	
	/**
	 * Remove the specified element from this collection.
	 * @param index The index of the element to be removed.
	 * @return  The element previously at the specified position, if it exists.
	 * @throws IndexOutOfBoundsException  if the collection is null or if the index is
	 * 			out of the range (0 &lt;= index &lt; getFaxNumbersSize()).
	 */
	public String removeFaxNumberAt(int index) {
		if (faxNumbers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) faxNumbers.remove(index);
	}
	
	
	/**
	 * Sorts the elements of this collection according to the order induced by the 
	 * specified comparator. All elements in this collection must be mutually 
	 * comparable using the specified comparator (that is, <tt>c.compare(e1, e2)</tt>
	 * must not throw a <code>ClassCastException</code> for any elements 
	 * <tt>e1</tt> and <tt>e2</tt> in the collection). 
	 * <p/>This sort is guaranteed to be <i>stable</i>: equal elements
	 * will not be reordered as a result of the sort.
	 * @param cmp The comparator used to compare list elements.
	 */
	public void sortFaxNumbers(Comparator cmp) {
		if (faxNumbers == null) {
			return;
		}
		Collections.sort(faxNumbers, cmp);
	}
	
	
	public boolean getIsFAXA() {
		return this.isFAXA;
	}
	
	
	public void setIsFAXA(boolean isFAXA) {
		this.isFAXA = isFAXA;
	}
	
	
	/**
	 * Visits this object first. Children are visited only if visit returns true, and a null
	 * visitor does nothing.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		//Manage self
		if (!visitor.visit(this)) {
			return;
		}
		//Manage children
		visitChildren(visitor);
	}
	
	
	public void visitChildren(Visitor visitor) {
		//Call the visit operation of the superclass
		super.visitChildren(visitor);
	}
	
	
	/**
	 * Returns a copy of this object.
	 * @return A copy of this object.
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies fields shallowly, so without this step the copy and the original
		// would share one list. The list's own public clone is called reflectively, and a list
		// class without one makes this throw CloneNotSupportedException. The strings are not
		// copied.
		ITRFaxRequestObject copy = (ITRFaxRequestObject) super.clone();
		if (faxNumbers != null) {
			try {
				copy.faxNumbers = (List) faxNumbers.getClass().getMethod("clone").invoke(faxNumbers);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}
	
	
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ITRFaxRequestObject)) {
			return false;
		}
		boolean eq = super.equals(object);
		ITRFaxRequestObject other = (ITRFaxRequestObject) object;
		// Null and empty lists compare equal. hashCode adds 0 for both, so equal objects still
		// hash alike.
		if (faxNumbers == null) {
			eq = eq && (other.faxNumbers == null || other.faxNumbers.isEmpty());
		} else if (other.faxNumbers == null) {
			eq = eq && (faxNumbers == null || faxNumbers.isEmpty());
		} else {
			eq = eq && faxNumbers.equals(other.faxNumbers);
		}
		eq = eq && this.isFAXA == other.isFAXA;
		return eq;
	}
	
	
	public int hashCode() {
		int hc = super.hashCode();
		// An empty list contributes 0, the same as null, to stay consistent with equals.
		hc += faxNumbers != null && !faxNumbers.isEmpty() ? faxNumbers.hashCode() : 0;
		hc += new Boolean(this.isFAXA).hashCode();
		return hc;
	}
	
	
	/**
	 * Reads in exactly the order writeExternal writes: superclass data, a flag byte with bit 1 set
	 * when the list is null, the element count, a presence boolean per element followed by the
	 * string when present, and finally isFAXA.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0]&1) == 0) {
			if (faxNumbers == null) {
				faxNumbers = new ArrayList();
			}
			int faxNumbersLength = in.readInt();
			for (int i = 0; i < faxNumbersLength; i++) {
				// The per-element flag lets null entries survive the round trip.
				boolean b = in.readBoolean();
				if (b) {
					String faxNumber = (String) in.readObject();
					faxNumbers.add(faxNumber);
				} else {
					faxNumbers.add(null);
				}
			}
		} else {
			faxNumbers = null;
		}
		this.isFAXA = in.readBoolean();
	}
	
	
	/**
	 * Example: the list ["1", null] is written as flag byte 0, int 2, true, "1", false, then
	 * isFAXA. A null list gives flag byte 1 with no count.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (faxNumbers == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (faxNumbers != null) {
			out.writeInt(faxNumbers.size());
			Iterator it = faxNumbers.iterator();
			while (it.hasNext()) {
				String faxNumber = (String) it.next();
				boolean b = faxNumber != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(faxNumber);
				}
			}
		}
		out.writeBoolean(this.isFAXA);
	}
	
	
}
