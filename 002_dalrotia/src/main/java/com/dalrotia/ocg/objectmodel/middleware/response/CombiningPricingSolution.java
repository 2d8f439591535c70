/*
 * Extends an AbstractPricingSolution with an ordered list of nested PricingSolution entries, kept
 * in a list created on first use. Unlike a class with its own fields only, equals, hashCode,
 * readExternal and writeExternal each start from the superclass result, so inherited state both
 * takes part in equality and comes first in the stream. A visit goes through the inherited
 * children and then into every non-null nested solution, so nested solutions are traversed
 * recursively. clone gives the copy its own list of the same solution objects. Read and write must
 * keep the same order: superclass data, flag byte, count, then a presence flag per entry.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CombiningPricingSolution extends AbstractPricingSolution implements Entity {

	/**
	 * Null until the first add or a non-null read; only ArrayList instances are assigned here. An
	 * entry may itself be any PricingSolution subtype.
	 */
	private List pricingSolutions;

	public int getPricingSolutionsSize() {
		if(pricingSolutions == null) return 0;
		return pricingSolutions.size();
	}

	public boolean isPricingSolutionsEmpty() {
		if(pricingSolutions == null) return true;
		return pricingSolutions.isEmpty();
	}

	public void clearPricingSolutions() {
		if(pricingSolutions == null) return;
		pricingSolutions.clear();
	}

	public boolean containsPricingSolution(PricingSolution pricingSolution) {
		if(pricingSolutions == null) return false;
		return pricingSolutions.contains(pricingSolution);
	}

	public Iterator getPricingSolutionsIterator() {
		if(pricingSolutions == null) return EmptyIterator.getInstance();
		return pricingSolutions.iterator();
	}

	public boolean addPricingSolution(PricingSolution pricingSolution) {
		if(pricingSolutions == null) {
			pricingSolutions = new ArrayList();
		}
		return pricingSolutions.add(pricingSolution);
	}

	public boolean removePricingSolution(PricingSolution pricingSolution) {
		if(pricingSolutions == null) return false;
		return pricingSolutions.remove(pricingSolution);
	}

	public PricingSolution getPricingSolutionAt(int index) {
		// No list means no valid index, so this throws before touching the field.
		if(pricingSolutions == null) throw new IndexOutOfBoundsException();
		return (PricingSolution)pricingSolutions.get(index);
	}

	public void addPricingSolutionAt(int index, PricingSolution pricingSolution) {
		if(pricingSolutions == null) {
			// For an absent list, only index 0 can be inserted at, as with an empty ArrayList. Any
			// other index throws and no list is created.
			if(index != 0) throw new IndexOutOfBoundsException();
			pricingSolutions = new ArrayList();
		}
		pricingSolutions.add(index,pricingSolution);
	}

	public PricingSolution removePricingSolutionAt(int index) {
		if(pricingSolutions == null) throw new IndexOutOfBoundsException();
		return (PricingSolution)pricingSolutions.remove(index);
	}

	/**
	 * With a null comparator, Collections.sort uses the elements' natural ordering.
	 */
	public void sortPricingSolutions(Comparator cmp) {
		if(pricingSolutions == null) return;
		Collections.sort(pricingSolutions, cmp);
	}

	/**
	 * call v.visit(CombiningPricingSolution) and visit children if it returns true during a visit
	 */
	public void accept(Visitor visitor) {
		if(visitor == null) return;
		if(!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * call super.visitChildren(visitor) and call accept(visitor) on all attached Visitable during a visit
	 */
	public void visitChildren(Visitor visitor) {
		// The superclass's children are visited before the nested solutions.
		super.visitChildren(visitor);
		if(pricingSolutions != null) {
			Iterator itPricingSolutions = pricingSolutions.iterator();
			Visitable visitable;
			while(itPricingSolutions.hasNext()) {
				visitable = (PricingSolution)itPricingSolutions.next();
				// Each nested solution runs its own accept, so the visitor's return value decides
				// again at every level whether to descend. Null entries are skipped.
				if(visitable != null) visitable.accept(visitor);
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		CombiningPricingSolution copy = (CombiningPricingSolution)super.clone();
		if(pricingSolutions != null) {
			try {
				// Replaces the list reference copied by super.clone with a new list holding the
				// same PricingSolution objects. Any failure of the reflective call is reported as
				// CloneNotSupportedException.
				copy.pricingSolutions = (List)pricingSolutions.getClass().getMethod("clone", null).invoke(pricingSolutions, null);
			} catch(Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if(object == null || !(object instanceof CombiningPricingSolution)) return false;
		// Starts from the inherited comparison, so the nested lists only matter when the
		// superclass state already matches.
		boolean eq = super.equals(object);
		CombiningPricingSolution other = (CombiningPricingSolution)object;
		// A null list and an empty list compare as equal.
		if(pricingSolutions == null) {
			eq = eq && (other.pricingSolutions == null || other.pricingSolutions.isEmpty());
		} else {
			if(other.pricingSolutions == null) {
				eq = eq && (pricingSolutions == null || pricingSolutions.isEmpty());
			} else {
				eq = eq && pricingSolutions.equals(other.pricingSolutions);
			}
		}
		return eq;
	}

	public int hashCode() {
		// Starts from the inherited hash and adds 0 for a null or empty list, to match equals.
		int hc = super.hashCode();
		hc += pricingSolutions == null || pricingSolutions.isEmpty()?0:pricingSolutions.hashCode();
		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		// The superclass fields must be read first because writeExternal writes them first.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 0x01 clear means a count follows, then each entry is preceded by a boolean that says
		// whether an object follows. Entries are appended to any list already held.
		if((nullOrNotNull[0] & 0x01) == 0) {
			if(pricingSolutions == null) {
				pricingSolutions = new ArrayList();
			}
			PricingSolution pricingSolution;
			boolean b;
			int pricingSolutionsLength = in.readInt();
			for(int i=0; i<pricingSolutionsLength; i++) {
				b = in.readBoolean();
				if(b) {
					pricingSolution = (PricingSolution)in.readObject();
					pricingSolutions.add(pricingSolution);
				} else {
					pricingSolutions.add(null);
				}
			}
		} else {
			pricingSolutions = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		// Superclass data is written first. Then, for example, [s, null] adds 0x00, int 2, true,
		// s, false, while a null list adds only 0x01.
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if(pricingSolutions == null) {
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		PricingSolution pricingSolution;
		boolean b;
		if(pricingSolutions != null) {
			out.writeInt(pricingSolutions.size());
			Iterator it = pricingSolutions.iterator();
			while(it.hasNext()) {
				pricingSolution = (PricingSolution)it.next();
				b = pricingSolution != null;
				out.writeBoolean(b);
				if(b) {
					out.writeObject(pricingSolution);
				}
			}
		}
	}

}
