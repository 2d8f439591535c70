/*
 * Holds a fare program: a key, a list of FareSelection criteria and a list of
 * FareProgramOperationEnum values. Both lists are created lazily on the first add. A null list and
 * an empty one behave alike for size, emptiness, iteration, equality and hashing. Index lookups on
 * a null list throw, as they would on an empty list. Visitors walk the inherited children and then
 * each non-null criterion. Serialization writes a one-byte null mask and then the present fields
 * in a fixed order, which readExternal must read back in the same order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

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

public class FareProgram extends EntityImpl {

	/**
	 * Stays null until the first add or until a non-null list is deserialized, so each accessor
	 * below checks for null before using it.
	 */
	private List criteria;

	private String key;

	/**
	 * Follows the same lazy rule as the criteria list; it holds enum constants, which are
	 * serialized by name.
	 */
	private List operations;

	public FareProgram() {
	}

	public int getCriteriaSize() {
		if (criteria == null) {
			return 0;
		}
		return criteria.size();
	}

	public boolean isCriteriaEmpty() {
		if (criteria == null) {
			return true;
		}
		return criteria.isEmpty();
	}

	public void clearCriteria() {
		if (criteria == null) {
			return;
		}
		criteria.clear();
	}

	public boolean containsCriteria(FareSelection criteria) {
		if (this.criteria == null) {
			return false;
		}
		return this.criteria.contains(criteria);
	}

	/**
	 * Returns the shared empty iterator instead of allocating a list, so reading never creates the
	 * list.
	 */
	public Iterator getCriteriaIterator() {
		if (criteria == null) {
			return EmptyIterator.getInstance();
		}
		return criteria.iterator();
	}

	public boolean addCriteria(FareSelection criteria) {
		if (this.criteria == null) {
			this.criteria = new ArrayList();
		}
		return this.criteria.add(criteria);
	}

	public boolean removeCriteria(FareSelection criteria) {
		if (this.criteria == null) {
			return false;
		}
		return this.criteria.remove(criteria);
	}

	/**
	 * A null list has no indices, so any index fails here, just as it would on an empty list.
	 */
	public FareSelection getCriteriaAt(int index) {
		if (criteria == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareSelection)criteria.get(index);
	}

	/**
	 * With no list yet, only index 0 is a valid insert position, matching an empty list; for
	 * example, index 1 throws before any list is created.
	 */
	public void addCriteriaAt(int index, FareSelection criteria) {
		if (this.criteria == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.criteria = new ArrayList();
		}
		this.criteria.add(index, criteria);
	}

	public FareSelection removeCriteriaAt(int index) {
		if (criteria == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareSelection)criteria.remove(index);
	}

	/**
	 * Sorting a null list does nothing; otherwise the comparator must accept every element,
	 * including any nulls passed to addCriteria.
	 */
	public void sortCriteria(Comparator cmp) {
		if (criteria == null) {
			return;
		}
		Collections.sort(criteria, cmp);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getOperationsSize() {
		if (operations == null) {
			return 0;
		}
		return operations.size();
	}

	public boolean isOperationsEmpty() {
		if (operations == null) {
			return true;
		}
		return operations.isEmpty();
	}

	public void clearOperations() {
		if (operations == null) {
			return;
		}
		operations.clear();
	}

	public boolean containsOperation(FareProgramOperationEnum operation) {
		if (operations == null) {
			return false;
		}
		return operations.contains(operation);
	}

	public Iterator getOperationsIterator() {
		if (operations == null) {
			return EmptyIterator.getInstance();
		}
		return operations.iterator();
	}

	public boolean addOperation(FareProgramOperationEnum operation) {
		if (operations == null) {
			operations = new ArrayList();
		}
		return operations.add(operation);
	}

	public boolean removeOperation(FareProgramOperationEnum operation) {
		if (operations == null) {
			return false;
		}
		return operations.remove(operation);
	}

	public FareProgramOperationEnum getOperationAt(int index) {
		if (operations == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareProgramOperationEnum)operations.get(index);
	}

	/**
	 * Same rule as addCriteriaAt: index 0 creates the list, and any other index throws while the
	 * list is still null.
	 */
	public void addOperationAt(int index, FareProgramOperationEnum operation) {
		if (operations == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			operations = new ArrayList();
		}
		operations.add(index, operation);
	}

	public FareProgramOperationEnum removeOperationAt(int index) {
		if (operations == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareProgramOperationEnum)operations.remove(index);
	}

	public void sortOperations(Comparator cmp) {
		if (operations == null) {
			return;
		}
		Collections.sort(operations, cmp);
	}

	/**
	 * A visitor that returns false from visit ends the walk here, so no children are visited.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (visitor.visit(this) == false) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Operations are enum values and are not visited; null entries in the criteria list are
	 * skipped.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (criteria != null) {
			Iterator itCriteria = criteria.iterator();
			while (itCriteria.hasNext()) {
				Visitable visitable = (FareSelection)itCriteria.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	/**
	 * List does not declare clone, so the concrete list's clone is invoked by reflection. The copy
	 * gets its own list, but the elements are the same instances. Any reflection failure is
	 * rethrown as CloneNotSupportedException, carrying only the message.
	 */
	public Object clone() throws CloneNotSupportedException {
		FareProgram copy = (FareProgram)super.clone();
		if (criteria != null) {
			try {
				copy.criteria = (List)criteria.getClass().getMethod("clone").invoke(criteria);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (operations != null) {
			try {
				copy.operations = (List)operations.getClass().getMethod("clone").invoke(operations);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || (object instanceof FareProgram == false)) {
			return false;
		}
		boolean eq = true;
		FareProgram other = (FareProgram) object;
		// A null list counts as equal to an empty list on the other side, so an object that never
		// had a criterion equals one whose criteria were all removed.
		if (criteria == null) {
			eq = eq && ((other.criteria == null) || other.criteria.isEmpty());
		} else if (other.criteria == null) {
			eq = eq && ((criteria == null) || criteria.isEmpty());
		} else {
			eq = eq && criteria.equals(other.criteria);
		}
		eq = eq && ((key == null) ? (other.key == null) : key.equals(other.key));
		if (operations == null) {
			eq = eq && ((other.operations == null) || other.operations.isEmpty());
		} else if (other.operations == null) {
			eq = eq && ((operations == null) || operations.isEmpty());
		} else {
			eq = eq && operations.equals(other.operations);
		}
		return eq;
	}

	/**
	 * Empty and null lists both add 0, which keeps the hash consistent with equals treating them
	 * as the same; for example, a null key with both lists empty gives exactly 314159.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += (criteria != null && !criteria.isEmpty()) ? criteria.hashCode() : 0;
		hc += (key == null) ? 0 : key.hashCode();
		hc += (operations != null && !operations.isEmpty()) ? operations.hashCode() : 0;
		return hc;
	}

	/**
	 * In the mask byte, bit 0x1 marks a null criteria list, 0x2 a null key and 0x4 a null
	 * operations list; a clear bit means the value follows in the stream.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x1) == 0) {
			if (this.criteria == null) {
				this.criteria = new ArrayList();
			}
			int criteriaLength = in.readInt();
			for (int i = 0 ; i < criteriaLength ; i++) {
				FareSelection criteria = null;

				// Each element carries its own presence flag, so null entries survive the round
				// trip at the same positions.
				boolean b = in.readBoolean();
				if (b) {
					criteria = (FareSelection)in.readObject();
					this.criteria.add(criteria);
				} else {
					this.criteria.add(null);
				}
			}
		} else {
			this.criteria = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0) {
			key = (String)in.readObject();;
		} else {
			key = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0) {
			if (operations == null) {
				operations = new ArrayList();
			}
			int operationsLength = in.readInt();
			for (int i = 0 ; i < operationsLength ; i++) {
				FareProgramOperationEnum operation = null;

				boolean b = in.readBoolean();
				if (b) {
					// Operations travel as their constant names and are looked up again by name,
					// so a renamed constant would fail to read.
					operation = FareProgramOperationEnum.valueOf(in.readUTF());
					operations.add(operation);
				} else {
					operations.add(null);
				}
			}
		} else {
			operations = null;
		}
	}

	/**
	 * Example: with criteria never set, a key present and the operations emptied, the output is
	 * mask 0x1, then the key object, then the int 0 for the operation count, with no elements.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

		if (this.criteria == null) {
			nullOrNotNull[0] |= 0x1;
		}
		if (key == null) {
			nullOrNotNull[0] |= 0x2;
		}
		if (operations == null) {
			nullOrNotNull[0] |= 0x4;
		}
		out.write(nullOrNotNull);

		if (this.criteria != null) {
			out.writeInt(this.criteria.size());
			Iterator it = this.criteria.iterator();
			while (it.hasNext()) {
				FareSelection criteria = (FareSelection)it.next();

				boolean b = (criteria != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(criteria);
				}
			}
		}

		if (key != null) {
			out.writeObject(key);;
		}

		if (operations != null) {
			out.writeInt(operations.size());
			Iterator it = operations.iterator();
			while (it.hasNext()) {
				FareProgramOperationEnum operation = (FareProgramOperationEnum)it.next();

				boolean b = (operation != null);
				out.writeBoolean(b);
				if (b) {
					out.writeUTF(operation.name());
				}
			}
		}
	}

}
