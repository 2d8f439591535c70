package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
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
 * Fee.
 */
public class Fee extends EntityImpl {
	private FeeCondition applicationCondition;
	private ApplicationLevelEnum applicationLevel;
	private CodeDescriptor subType;
	private CodeDescriptor type;
	private List values;

	/**
	 * Retrieves the input property 'applicationCondition'.
	 * <p>
	 * This attribute specifies the condition(s) associated with the location of
	 * application of a Fee.
	 */
	public FeeCondition getApplicationCondition() {
		return this.applicationCondition;
	}

	/**
	 * Assigns a value to the input property 'applicationCondition'.
	 */
	public void setApplicationCondition(FeeCondition applicationCondition) {
		this.applicationCondition = applicationCondition;
	}

	/**
	 * Retrieves the property 'applicationLevel'.
	 * <p>
	 * This attribute simply returns the Level at which a Fee is applied.
	 */
	public ApplicationLevelEnum getApplicationLevel() {
		return this.applicationLevel;
	}

	/**
	 * Assigns a value to the property 'applicationLevel'.
	 */
	public void setApplicationLevel(ApplicationLevelEnum applicationLevel) {
		this.applicationLevel = applicationLevel;
	}

	/**
	 * Retrieves the input property 'subType'.
	 * <p>
	 * This attribute simply allows for further qualification of the fee type.
	 */
	public CodeDescriptor getSubType() {
		return this.subType;
	}

	/**
	 * Assigns a value to the input property 'subType'.
	 */
	public void setSubType(CodeDescriptor subType) {
		this.subType = subType;
	}

	/**
	 * Retrieves the input property 'type'.
	 * <p>
	 * This attribute simply sets or returns the type of the fee.
	 */
	public CodeDescriptor getType() {
		return this.type;
	}

	/**
	 * Assigns a value to the input property 'type'.
	 */
	public void setType(CodeDescriptor type) {
		this.type = type;
	}

	/**
	 * Retrieves the size of the list containing the input attribute
	 * {@link FeeValue}.
	 * 
	 * This list specifies single or multiple fee value entities and their
	 * individual fees amounts or rates (percentage).
	 * <p>
	 */
	public int getValuesSize() {
		// A list that was never created counts as empty.
		return this.values == null ? 0 : this.values.size();
	}

	/**
	 * Removes all elements from the list containing the input attribute
	 * <code>values</code> of length {0,N}.
	 */
	public void clearValues() {
		if (this.values == null) {
			return;
		}
		this.values.clear();
	}

	/**
	 * Returns <tt>true</tt> if the list containing the input attribute
	 * <code>values</code> of length {0,N} contains no elements.
	 */
	public boolean isValuesEmpty() {
		return this.values == null ? true : this.values.isEmpty();
	}

	/**
	 * Adds an element at the end of the list containing the input attribute
	 * <code>values</code> of length {0,N}.
	 * 
	 * @param value
	 *            the element to add
	 * @return <tt>true</tt> if the element was added to the list
	 */
	public boolean addValue(FeeValue value) {
		if (this.values == null) {
			// The list is created lazily on the first add, so null and empty both mean "no
			// values".
			this.values = new ArrayList();
		}
		return this.values.add(value);
	}

	/**
	 * Removes the input element, if present, from the list containing the
	 * input attribute <code>values</code> of length {0,N}.
	 * 
	 * @param value
	 *            the element to remove
	 * @return <tt>true</tt> if the element was removed from the list
	 */
	public boolean removeValue(FeeValue value) {
		if (this.values == null) {
			return false;
		}
		return this.values.remove(value);
	}

	/**
	 * Retrieves the element at the specified position of the list containing
	 * the input attribute <code>values</code> of length {0,N}.
	 * 
	 * This list specifies single or multiple fee value entities and their
	 * individual fees amounts or rates (percentage).
	 * <p>
	 * 
	 * @param index
	 *            the position of the element to access
	 * @return the requested element
	 */
	public FeeValue getValueAt(int index) {
		if (this.values == null) {
			// With no list, every index is out of range, as for an empty list.
			throw new IndexOutOfBoundsException();
		}
		return (FeeValue) this.values.get(index);
	}

	/**
	 * Inserts an element at the specified position of the list containing the
	 * input attribute <code>values</code> of length {0,N}.
	 * 
	 * This list specifies single or multiple fee value entities and their
	 * individual fees amounts or rates (percentage).
	 * <p>
	 * 
	 * @param index
	 *            the position of the element to set
	 * @param value
	 *            the element to add
	 */
	public void addValueAt(int index, FeeValue value) {
		if (this.values == null) {
			// With no list, only index 0 is accepted, which matches inserting into an empty list.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.values = new ArrayList();
		}
		this.values.add(index, value);
	}

	/**
	 * Removes the element at the specified position from the list containing
	 * the input attribute <code>values</code> of length {0,N}.
	 * 
	 * This list specifies single or multiple fee value entities and their
	 * individual fees amounts or rates (percentage).
	 * <p>
	 * 
	 * @param index
	 *            the position of the element to remove
	 * @return the element previously at the specified position associated
	 *         with the attribute <code>values</code> of length {0,N}
	 */
	public FeeValue removeValueAt(int index) {
		if (this.values == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FeeValue) this.values.remove(index);
	}

	/**
	 * Returns <tt>true</tt> if the list containing the input attribute
	 * <code>values</code> of length {0,N} contains the specified element.
	 * 
	 * This list specifies single or multiple fee value entities and their
	 * individual fees amounts or rates (percentage).
	 * <p>
	 * 
	 * @param value
	 *            the element to check for
	 */
	public boolean containsValue(FeeValue value) {
		if (this.values == null) {
			return false;
		}
		return this.values.contains(value);
	}

	/**
	 * Retrieves an iterator over the elements in the list containing the
	 * input attribute <code>values</code> of length {0,N}.
	 * <p>
	 * Elements are iterated in proper sequence.
	 * 
	 * This list specifies single or multiple fee value entities and their
	 * individual fees amounts or rates (percentage).
	 * <p>
	 */
	public Iterator getValuesIterator() {
		if (this.values == null) {
			// Returns an empty iterator rather than null, so callers can always loop.
			return EmptyIterator.getInstance();
		}
		return this.values.iterator();
	}

	/**
	 * Sorts the list containing the input attribute <code>values</code>
	 * according to the order induced by the specified comparator.
	 * 
	 * All elements in this list must be mutually comparable using the
	 * specified comparator (that is, <tt>c.compare(e1, e2)</tt> must not
	 * throw a ClassCastException for any elements <tt>e1</tt> and
	 * <tt>e2</tt> in the list).
	 * <p>
	 * This sort is guaranteed to be stable: equal elements will not be
	 * reordered as a result of the sort.
	 * <p>
	 * 
	 * This list specifies single or multiple fee value entities and their
	 * individual fees amounts or rates (percentage).
	 * <p>
	 * 
	 * @param comparator
	 *            the comparator used to compare elements
	 */
	public void sortValues(Comparator comparator) {
		if (this.values == null) {
			return;
		}
		// Collections.sort is stable, so equal elements keep their order.
		Collections.sort(this.values, comparator);
	}

	/**
	 * {@inheritDoc}
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A visitor returning false skips this fee's children.
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		// applicationLevel is an enum and is not visited. Null entries in values are skipped.
		if (this.applicationCondition != null) {
			this.applicationCondition.accept(visitor);
		}
		if (this.subType != null) {
			this.subType.accept(visitor);
		}
		if (this.type != null) {
			this.type.accept(visitor);
		}
		if (this.values != null) {
			for (Iterator itValues = this.values.iterator(); itValues.hasNext();) {
				FeeValue values = (FeeValue) itValues.next();
				if (values != null) {
					values.accept(visitor);
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object clone() throws CloneNotSupportedException {
		final Fee copy = (Fee) super.clone();
		// The other fields share references with the original.
		copy.applicationCondition = this.applicationCondition;
		copy.applicationLevel = this.applicationLevel;
		copy.subType = this.subType;
		copy.type = this.type;
		if (this.values != null) {
			try {
				// List declares no clone, so the list's own public clone is called reflectively.
				// Adding to or removing from the copy's list leaves the original's untouched, but
				// the FeeValue elements are shared. A list class without a public clone makes this
				// throw CloneNotSupportedException.
				copy.values = (List) this.values.getClass().getMethod("clone").invoke(this.values);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}
		if (!(object instanceof Fee)) {
			return false;
		}
		boolean eq = true;
		final Fee other = (Fee) object;
		eq = eq
				&& (this.applicationCondition == null ? other.applicationCondition == null
						: this.applicationCondition
								.equals(other.applicationCondition));
		eq = eq
				&& (this.applicationLevel == null ? other.applicationLevel == null
						: this.applicationLevel
								.equals(other.applicationLevel));
		eq = eq
				&& (this.subType == null ? other.subType == null : this.subType
						.equals(other.subType));
		eq = eq
				&& (this.type == null ? other.type == null : this.type
						.equals(other.type));
		// A null list and an empty list compare equal in both directions. Otherwise the lists are
		// compared element by element, in order.
		if (this.values == null) {
			eq = eq && (other.values == null || other.values.isEmpty());
		} else {
			if (other.values == null) {
				eq = eq && (this.values == null || this.values.isEmpty());
			} else {
				eq = eq && this.values.equals(other.values);
			}
		}
		return eq;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		int hc = 314159;
		hc += (this.applicationCondition == null ? 0
				: this.applicationCondition.hashCode());
		hc += (this.applicationLevel == null ? 0 : this.applicationLevel
				.hashCode());
		hc += (this.subType == null ? 0 : this.subType.hashCode());
		hc += (this.type == null ? 0 : this.type.hashCode());
		// An empty list adds 0, like a null list, to keep hashCode consistent with equals. An
		// empty ArrayList's own hash is 1, which would break that.
		hc += (this.values == null || this.values.isEmpty() ? 0
				: this.values.hashCode());
		return hc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) {
			this.applicationCondition = (FeeCondition) in.readObject();
		} else {
			this.applicationCondition = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			// The constant is stored by name, so renaming an ApplicationLevelEnum constant makes
			// earlier streams unreadable.
			this.applicationLevel = ApplicationLevelEnum.valueOf(in.readUTF());
		} else {
			this.applicationLevel = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0) {
			this.subType = (CodeDescriptor) in.readObject();
		} else {
			this.subType = null;
		}
		if ((nullOrNotNull[0] & 0x08) == 0) {
			this.type = (CodeDescriptor) in.readObject();
		} else {
			this.type = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			if (this.values == null) {
				this.values = new ArrayList();
			}
			// The element count comes first. Each element then has a presence flag, so null
			// entries survive the round trip.
			int valuesLength = in.readInt();
			for (int i = 0; i < valuesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					FeeValue value = (FeeValue) in.readObject();
					this.values.add(value);
				} else {
					this.values.add(null);
				}
			}
		} else {
			// Bit 0x10 keeps a null list distinct from an empty one. An empty list is written as
			// count 0 and read back as an empty list.
			this.values = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.applicationCondition == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (this.applicationLevel == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (this.subType == null) {
			nullOrNotNull[0] |= 0x04;
		}
		if (this.type == null) {
			nullOrNotNull[0] |= 0x08;
		}
		// The bits and the write order below must match readExternal.
		if (this.values == null) {
			nullOrNotNull[0] |= 0x10;
		}
		out.write(nullOrNotNull);
		if (this.applicationCondition != null) {
			out.writeObject(this.applicationCondition);
		}
		if (this.applicationLevel != null) {
			out.writeUTF(this.applicationLevel.name());
		}
		if (this.subType != null) {
			out.writeObject(this.subType);
		}
		if (this.type != null) {
			out.writeObject(this.type);
		}
		if (this.values != null) {
			// The size is written before the elements so the reader knows how many flag/object
			// pairs follow.
			out.writeInt(this.values.size());
			for (Iterator it = this.values.iterator(); it.hasNext();) {
				FeeValue value = (FeeValue) it.next();
				boolean b = value != null;
				// A null element writes only false, with no object after it.
				out.writeBoolean(b);
				if (b) {
					out.writeObject(value);
				}
			}
		}
	}
}
