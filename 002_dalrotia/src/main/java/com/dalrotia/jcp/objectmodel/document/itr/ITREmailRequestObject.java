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
 * Request carrying a list of e-mail addresses and the isEMLA flag. The list is created lazily, so
 * a null list stands for an empty one in every accessor, in equals and in hashCode.
 */
public class ITREmailRequestObject extends ITRRequestObject {
	
	/**
	 * Null until the first add. Callers should use the accessors rather than assume a list exists.
	 */
	private List emailAddresses;
	
	
	private boolean isEMLA;
	
	
	/**
	 * Returns the number of elements of "emailAddresses"
	 * @return The number of elements of "emailAddresses"
	 */
	public int getEmailAddressesSize() {
		if (emailAddresses == null) {
			return 0;
		}
		return emailAddresses.size();
	}
	
	
	/**
	 * Returns <tt>true</tt> if "emailAddresses" is null or if the collection is
	 * empty.
	 * @return <tt>true</tt> if "emailAddresses" is null or if the collection is
	 * 		   empty, <tt>false</tt> otherwise
	 */
	public boolean isEmailAddressesEmpty() {
		if (emailAddresses == null) {
			return true;
		}
		return emailAddresses.isEmpty();
	}
	
	
	/**
	 * Removes all elements from this collection.
	 */
	public void clearEmailAddresses() {
		if (emailAddresses == null) {
			return;
		}
		emailAddresses.clear();
	}
	
	
	/**
	 * Returns <tt>true</tt> if this collection contains the specified element.
	 * @return <tt>true</tt> if this collection contains the specified element,
	 * 		   <tt>false</tt> otherwise
	 */
	public boolean containsEmailAddresse(String emailAddresse) {
		if (emailAddresses == null) {
			return false;
		}
		return emailAddresses.contains(emailAddresse);
	}
	
	
	/**
	 * Returns an iterator over the elements in this collection.
	 * @return An iterator over the elements in this collection.
	 */
	public Iterator getEmailAddressesIterator() {
		if (emailAddresses == null) {
			return EmptyIterator.getInstance();
		}
		return emailAddresses.iterator();
	}
	
	
	/**
	 * Add the specified element to this collection.
	 * @param emailAddresse The element to be added to this collection.
	 * @return <tt>true</tt>.
	 */
	public boolean addEmailAddresse(String emailAddresse) {
		if (emailAddresses == null) {
			emailAddresses = new ArrayList();
		}
		return emailAddresses.add(emailAddresse);
	}
	
	
	/**
	 * Remove the specified element from this collection.
	 * @param emailAddresse The element to be removed from this collection.
	 * @return <tt>true</tt> if an element was removed, 
	 * 		   <tt>false</tt> otherwise.
	 */
	public boolean removeEmailAddresse(String emailAddresse) {
		if (emailAddresses == null) {
			return false;
		}
		return emailAddresses.remove(emailAddresse);
	}
	
	
	/**
	 * Returns the specified element of this collection.
	 * @param index The index of the element to be returned.
	 * @return The specified element of this collection.
	 * @throws IndexOutOfBoundsException if the collection is empty or if the index
	 * 			is out of the range (0 &lt;= index &lt; getEmailAddressesSize()).
	 */
	public String getEmailAddresseAt(int index) {
		// A null list behaves like an empty one, so any index is out of range.
		if (emailAddresses == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) emailAddresses.get(index);
	}
	
	
	/**
	 * Add the specified element at the position in this collection.
	 * @param index The index of the element to be added.
	 * @param emailAddresse The element to be added to this collection at the specified 
	 * 		  position.
	 * @throws IndexOutOfBoundsException  if the collection is null or if the index is  
	 * 			out of the range (0 &lt;= index &lt;= getEmailAddressesSize()).
	 */
	public void addEmailAddresseAt(int index, String emailAddresse) {
		// With no list yet, only index 0 is valid. This matches the range 0..size of an empty
		// list.
		if (emailAddresses == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			emailAddresses = new ArrayList();
		}
		emailAddresses.add(index, emailAddresse);
	}
	
	
	/**
	 * Remove the specified element from this collection.
	 * @param index The index of the element to be removed.
	 * @return  The element previously at the specified position, if it exists.
	 * @throws IndexOutOfBoundsException  if the collection is null or if the index is
	 * 			out of the range (0 &lt;= index &lt; getEmailAddressesSize()).
	 */
	public String removeEmailAddresseAt(int index) {
		if (emailAddresses == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) emailAddresses.remove(index);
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
	public void sortEmailAddresses(Comparator cmp) {
		if (emailAddresses == null) {
			return;
		}
		Collections.sort(emailAddresses, cmp);
	}
	
	
	public boolean getIsEMLA() {
		return this.isEMLA;
	}
	
	
	public void setIsEMLA(boolean isEMLA) {
		this.isEMLA = isEMLA;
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
		// class without one makes this throw CloneNotSupportedException. The strings themselves
		// are not copied.
		ITREmailRequestObject copy = (ITREmailRequestObject) super.clone();
		if (emailAddresses != null) {
			try {
				copy.emailAddresses = (List) emailAddresses.getClass().getMethod("clone").invoke(emailAddresses);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}
	
	
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ITREmailRequestObject)) {
			return false;
		}
		boolean eq = super.equals(object);
		ITREmailRequestObject other = (ITREmailRequestObject) object;
		// Null and empty lists compare equal. hashCode adds 0 for both, so equal objects still
		// hash alike.
		if (emailAddresses == null) {
			eq = eq && (other.emailAddresses == null || other.emailAddresses.isEmpty());
		} else if (other.emailAddresses == null) {
			eq = eq && (emailAddresses == null || emailAddresses.isEmpty());
		} else {
			eq = eq && emailAddresses.equals(other.emailAddresses);
		}
		eq = eq && this.isEMLA == other.isEMLA;
		return eq;
	}
	
	
	public int hashCode() {
		int hc = super.hashCode();
		// An empty list contributes 0, the same as null, to stay consistent with equals.
		hc += emailAddresses != null && !emailAddresses.isEmpty() ? emailAddresses.hashCode() : 0;
		hc += new Boolean(this.isEMLA).hashCode();
		return hc;
	}
	
	
	/**
	 * Reads in exactly the order writeExternal writes: superclass data, a flag byte with bit 1 set
	 * when the list is null, the element count, a presence boolean per element followed by the
	 * string when present, and finally isEMLA.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0]&1) == 0) {
			if (emailAddresses == null) {
				emailAddresses = new ArrayList();
			}
			int emailAddressesLength = in.readInt();
			for (int i = 0; i < emailAddressesLength; i++) {
				// The per-element flag lets null entries survive the round trip.
				boolean b = in.readBoolean();
				if (b) {
					String emailAddresse = (String) in.readObject();
					emailAddresses.add(emailAddresse);
				} else {
					emailAddresses.add(null);
				}
			}
		} else {
			emailAddresses = null;
		}
		this.isEMLA = in.readBoolean();
	}
	
	
	/**
	 * Example: the list ["a", null] is written as flag byte 0, int 2, true, "a", false, then
	 * isEMLA. A null list gives flag byte 1 with no count or elements.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (emailAddresses == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (emailAddresses != null) {
			out.writeInt(emailAddresses.size());
			Iterator it = emailAddresses.iterator();
			while (it.hasNext()) {
				String emailAddresse = (String) it.next();
				boolean b = emailAddresse != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(emailAddresse);
				}
			}
		}
		out.writeBoolean(this.isEMLA);
	}
	
	
}
