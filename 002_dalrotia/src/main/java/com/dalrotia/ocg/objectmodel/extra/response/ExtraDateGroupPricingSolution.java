/*
 * Extends a date-group pricing solution with a list of ExtraOption entries. The list is created
 * only on the first insert, so a null list acts as an empty one for size, lookup, iteration,
 * equality and hashing. visitChildren, clone, equals, hashCode and the Externalizable methods each
 * start from the parent's result and then handle the list, so in the stream the list follows the
 * parent's fields. The list is encoded as a flag byte, a count, and a presence boolean before each
 * element, which lets null entries survive a round trip.
 */
package com.dalrotia.ocg.objectmodel.extra.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.extra.ExtraOption;
import com.dalrotia.ocg.objectmodel.middleware.response.DateGroupPricingSolution;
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
 * POJO pour la liste des options communes disponibles aux vols d'un groupe de dates
 */
@SuppressWarnings("unchecked")
public class ExtraDateGroupPricingSolution extends DateGroupPricingSolution implements Entity {

	/**
	 * Raw list read back as ExtraOption by casts. It stays null until an add creates an ArrayList,
	 * and it may hold null elements, since both add methods and readExternal accept them.
	 */
	private List commonAvailableOptions;

	public int getCommonAvailableOptionsSize() {
		if (commonAvailableOptions == null) {
			return 0;
		}
		return commonAvailableOptions.size();
	}

	public boolean isCommonAvailableOptionsEmpty() {
		if (commonAvailableOptions == null) {
			return true;
		}
		return commonAvailableOptions.isEmpty();
	}

	public void clearCommonAvailableOptions() {
		if (commonAvailableOptions == null) {
			return;
		}
		commonAvailableOptions.clear();
	}

	public boolean containsCommonAvailableOption(ExtraOption commonAvailableOption) {
		if (commonAvailableOptions == null) {
			return false;
		}
		return commonAvailableOptions.contains(commonAvailableOption);
	}

	public Iterator getCommonAvailableOptionsIterator() {
		if (commonAvailableOptions == null) {
			// A null list yields EmptyIterator.getInstance() instead of dereferencing the field.
			return EmptyIterator.getInstance();
		}
		return commonAvailableOptions.iterator();
	}

	public boolean addCommonAvailableOption(ExtraOption commonAvailableOption) {
		if (commonAvailableOptions == null) {
			commonAvailableOptions = new ArrayList();
		}
		return commonAvailableOptions.add(commonAvailableOption);
	}

	public boolean removeCommonAvailableOption(ExtraOption commonAvailableOption) {
		if (commonAvailableOptions == null) {
			return false;
		}
		return commonAvailableOptions.remove(commonAvailableOption);
	}

	public ExtraOption getCommonAvailableOptionAt(int index) {
		if (commonAvailableOptions == null) {
			// A null list behaves like an empty one, so every index is out of range.
			throw new IndexOutOfBoundsException();
		}
		return (ExtraOption) commonAvailableOptions.get(index);
	}

	public void addCommonAvailableOptionAt(int index, ExtraOption commonAvailableOption) {
		// With no list, only index 0 is accepted, which is what an empty ArrayList would allow.
		// Any other index throws before a list is created, so a failed call leaves the field null.
		if (commonAvailableOptions == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			commonAvailableOptions = new ArrayList();
		}
		commonAvailableOptions.add(index, commonAvailableOption);
	}

	public ExtraOption removeCommonAvailableOptionAt(int index) {
		if (commonAvailableOptions == null) {
			throw new IndexOutOfBoundsException();
		}
		return (ExtraOption) commonAvailableOptions.remove(index);
	}

	public void sortCommonAvailableOptions(Comparator cmp) {
		if (commonAvailableOptions == null) {
			return;
		}
		Collections.sort(commonAvailableOptions, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false return from visit stops the walk here: neither the parent's children nor the
		// options are visited.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		// The parent's children are visited before the options, and null entries in the list are
		// skipped.
		super.visitChildren(visitor);
		if (commonAvailableOptions != null) {
			for (Iterator itCommonAvailableOptions = commonAvailableOptions.iterator(); itCommonAvailableOptions.hasNext();) {
				Visitable visitable = (ExtraOption) itCommonAvailableOptions.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		ExtraDateGroupPricingSolution copy = (ExtraDateGroupPricingSolution) super.clone();
		if (commonAvailableOptions != null) {
			try {
				// The field is typed as List, so the list's own public clone is found by
				// reflection. For an ArrayList this is a shallow copy, so the copy shares its
				// ExtraOption instances with the original. Any reflective failure, such as a list
				// class with no public clone, surfaces as CloneNotSupportedException.
				Method cloneMeth = commonAvailableOptions.getClass().getMethod("clone", (Class[]) null);
				copy.commonAvailableOptions = (List) cloneMeth.invoke(commonAvailableOptions, (Object[]) null);
			}
			catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof ExtraDateGroupPricingSolution)) {
			return false;
		}
		// The parent's equality is computed first and is combined with the list comparison below.
		boolean eq = super.equals(object);
		ExtraDateGroupPricingSolution other = (ExtraDateGroupPricingSolution) object;
		if (commonAvailableOptions == null) {
			// Null and empty lists compare equal, which is why hashCode adds 0 for both.
			eq = eq && ((other.commonAvailableOptions == null) || other.commonAvailableOptions.isEmpty());
		}
		else if (other.commonAvailableOptions == null) {
			eq = eq && ((commonAvailableOptions == null) || commonAvailableOptions.isEmpty());
		}
		else {
			eq = eq && commonAvailableOptions.equals(other.commonAvailableOptions);
		}
		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();
		hc += (commonAvailableOptions == null || commonAvailableOptions.isEmpty()) ? 0 : commonAvailableOptions.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		// This flag byte comes right after the parent's fields. Bit 0x1 set means the list was
		// null, and then no count or elements follow.
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x1) == 0) {
			// A new list is created only when the field is null, and decoded elements are appended
			// to whatever list the field already holds.
			if (commonAvailableOptions == null) {
				commonAvailableOptions = new ArrayList();
			}
			int commonAvailableOptionsLength = in.readInt();
			for (int i = 0; i < commonAvailableOptionsLength; i++) {
				// Each element is preceded by a presence flag; false restores a null entry without
				// reading an object.
				boolean b = in.readBoolean();
				if (b) {
					ExtraOption commonAvailableOption = (ExtraOption) in.readObject();
					commonAvailableOptions.add(commonAvailableOption);
				}
				else {
					commonAvailableOptions.add(null);
				}
			}
		}
		else {
			commonAvailableOptions = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (commonAvailableOptions == null) {
			// Example: the list [a, null] writes flag 0x00, count 2, true, a, false, while a null
			// list writes only the flag 0x01.
			nullOrNotNull[0] |= 0x1;
		}
		out.write(nullOrNotNull);
		if (commonAvailableOptions != null) {
			out.writeInt(commonAvailableOptions.size());
			for (Iterator it = commonAvailableOptions.iterator(); it.hasNext();) {
				ExtraOption commonAvailableOption = (ExtraOption) it.next();
				boolean b = (commonAvailableOption != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(commonAvailableOption);
				}
			}
		}
	}
}
