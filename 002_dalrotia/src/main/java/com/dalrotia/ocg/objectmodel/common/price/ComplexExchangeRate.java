/*
 * Extends an exchange rate with an ordered list of further exchange rates, and the list is created
 * lazily on the first insert. Every accessor, as well as equals and hashCode, treats a null list
 * the same as an empty one. Visiting, cloning and serialization each handle the inherited fields
 * first, then the path.
 */
package com.dalrotia.ocg.objectmodel.common.price;

import com.dalrotia.ocg.objectmodel.Entity;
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

public class ComplexExchangeRate extends ExchangeRate implements Entity {
	/**
	 * Null until the first insert or until readExternal reads a non-null path; entries may
	 * themselves be null.
	 */
	private List /*0..**/ exchangeRatePath;

	public int getExchangeRatePathSize() {
		if (exchangeRatePath == null) return 0;
		return exchangeRatePath.size();
	}

	public boolean isExchangeRatePathEmpty() {
		if (exchangeRatePath == null) return true;
		return exchangeRatePath.isEmpty();
	}

	public void clearExchangeRatePath() {
		if (exchangeRatePath == null) return;
		exchangeRatePath.clear();
	}

	/**
	 * Uses ExchangeRate.equals, so an element with equal field values matches, not only the same
	 * instance.
	 */
	public boolean containsExchangeRatePath(ExchangeRate exchangeRatePath) {
		if (this.exchangeRatePath == null) return false;
		return this.exchangeRatePath.contains(exchangeRatePath);
	}

	public Iterator getExchangeRatePathIterator() {
		if (exchangeRatePath == null) return EmptyIterator.getInstance();
		return exchangeRatePath.iterator();
	}

	public boolean addExchangeRatePath(ExchangeRate exchangeRatePath) {
		if (this.exchangeRatePath == null)
			this.exchangeRatePath = new ArrayList();
		return this.exchangeRatePath.add(exchangeRatePath);
	}

	public boolean removeExchangeRatePath(ExchangeRate exchangeRatePath) {
		if (this.exchangeRatePath == null) return false;
		return this.exchangeRatePath.remove(exchangeRatePath);
	}

	public ExchangeRate getExchangeRatePathAt(int index) {
		// A null list throws the same exception an empty list would for any index.
		if (exchangeRatePath == null) throw new IndexOutOfBoundsException();
		return (ExchangeRate) exchangeRatePath.get(index);
	}

	public void addExchangeRatePathAt(int index, ExchangeRate exchangeRatePath) {
		// With no list yet, only index 0 is valid; the else binds to the inner if, so the list is
		// created just for that case.
		if (this.exchangeRatePath == null)
			if (index != 0) throw new IndexOutOfBoundsException();
			else this.exchangeRatePath = new ArrayList();
		this.exchangeRatePath.add(index, exchangeRatePath);
	}

	public ExchangeRate removeExchangeRatePathAt(int index) {
		if (exchangeRatePath == null) throw new IndexOutOfBoundsException();
		return (ExchangeRate) exchangeRatePath.remove(index);
	}

	public void sortExchangeRatePath(Comparator cmp) {
		if (exchangeRatePath == null) return;
		// Collections.sort is stable, so elements the comparator ranks equal keep their current
		// order.
		java.util.Collections.sort(exchangeRatePath, cmp);
	}

	/**
	 * method: accept
	 *
	 * Implement the \"accept\" method for the Visitor design pattern
	 * 		 
	 * Here we implement the {@link com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)} method
	 * 		 
	 * @param visitor a receiving {@link Visitor} instance for the visited pattern
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		// A visitor returning false from visit prunes all children of this node, inherited and
		// path alike.
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		
		if (exchangeRatePath != null) {
			Iterator itExchangeRatePath = exchangeRatePath.iterator();
			while (itExchangeRatePath.hasNext()) {
				Visitable visitable = (ExchangeRate) itExchangeRatePath.next();
				// Null entries are skipped.
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
	}

 /* ****************** Inheritance Support ****************** */

	public Object clone() throws CloneNotSupportedException {
		ComplexExchangeRate copy = (ComplexExchangeRate) super.clone();
		
		if (exchangeRatePath != null) {
			try {
				// Without this step the copy would share the original's list; calling clone
				// reflectively on the list's class gives a new list holding the same element
				// references.
				copy.exchangeRatePath = (java.util.List) exchangeRatePath.getClass().getMethod("clone").invoke(exchangeRatePath);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			} //catch
		}

		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof ComplexExchangeRate))
			return false;

		boolean eq = super.equals(object);
		ComplexExchangeRate other = (ComplexExchangeRate) object;

		// Null and empty paths compare equal, so an instance after clearExchangeRatePath equals a
		// fresh one with the same inherited fields.
		if (exchangeRatePath == null) {
			eq = eq && ((other.exchangeRatePath == null) || other.exchangeRatePath.isEmpty());
		} else {
			if (other.exchangeRatePath == null)
				eq = eq && ((exchangeRatePath == null) || exchangeRatePath.isEmpty());
			else 
				eq = eq && exchangeRatePath.equals(other.exchangeRatePath);
		}

		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();

		// Null and empty both add 0, matching equals.
		hc += ((exchangeRatePath == null) || exchangeRatePath.isEmpty()) ? 0 : exchangeRatePath.hashCode();

		return hc;
	}

 /* ****************** Externalizable Support ****************** */

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// After the inherited fields come a flag byte (0x01 means null path), then an int count,
		// then for each element a presence boolean followed by the object if true; the path [r,
		// null] is written as 0x00, 2, true, r, false.
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 0x01) == 0) {
			// An existing list is appended to, not replaced.
			if (exchangeRatePath == null)
				exchangeRatePath = new ArrayList();

			int exchangeRatePathLength = in.readInt();
			for (int i = 0; i < exchangeRatePathLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					ExchangeRate exchangeRatePath = (ExchangeRate) in.readObject();
					this.exchangeRatePath.add(exchangeRatePath);
				} else {
					this.exchangeRatePath.add(null);
				}
			}
		} else {
			exchangeRatePath = null;
		}

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// An empty list keeps 0x01 clear and writes count 0, so it reads back as empty, not null.
		if (exchangeRatePath == null) nullOrNotNull[0] |= 0x01;
		out.write(nullOrNotNull);
		
		if (exchangeRatePath != null) {
			out.writeInt(exchangeRatePath.size());
			Iterator it = exchangeRatePath.iterator();
			while (it.hasNext()) {
				ExchangeRate exchangeRatePath = (ExchangeRate) it.next();

				boolean b = (exchangeRatePath != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(exchangeRatePath);
				} 
			}
		}
	}

}
