/*
 * Carries a pricing result: the input it answers, an ordered list of PricingResponse objects and
 * an ordered list of Integer tstSequenceID values. Both lists start as null and are created as an
 * ArrayList on the first add, so every accessor treats a null list as an empty one. accept walks
 * the object graph for a Visitor. clone copies the lists, and equals and hashCode treat null and
 * empty lists alike. writeExternal and readExternal stream the fields in a fixed order behind a
 * one-byte null mask.
 */
package com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditinerarypricing;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.response.Output;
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

public class BookedItineraryPricingOutput extends EntityImpl implements Output {

	private BookedItineraryPricingInput input;
	/**
	 * Null until the first add. Elements may be null: visitChildren skips them and the stream
	 * format records them with a false marker.
	 */
	private List pricingResponses;
	/**
	 * Created lazily in the same way as pricingResponses; it holds Integer values and may contain
	 * null entries.
	 */
	private List tstSequenceIDList;

	public BookedItineraryPricingInput getInput() {
		return this.input;
	}

	public void setInput(BookedItineraryPricingInput input) {
		this.input = input;
	}

	public int getPricingResponsesSize() {
		if (this.pricingResponses == null) return 0;
		return this.pricingResponses.size();
	}

	public boolean isPricingResponsesEmpty() {
		if (this.pricingResponses == null) return true;
		return this.pricingResponses.isEmpty();
	}

	public void clearPricingResponses() {
		if (this.pricingResponses == null) return;
		this.pricingResponses.clear();
	}

	public boolean containsPricingResponse(PricingResponse pricingResponse) {
		if (this.pricingResponses == null) return false;
		return this.pricingResponses.contains(pricingResponse);
	}

	public Iterator getPricingResponsesIterator() {
		if (this.pricingResponses == null) return EmptyIterator.getInstance();
		return this.pricingResponses.iterator();
	}

	public boolean addPricingResponse(PricingResponse pricingResponse) {
		if (this.pricingResponses == null) this.pricingResponses = new ArrayList();
		return this.pricingResponses.add(pricingResponse);
	}

	public boolean removePricingResponse(PricingResponse pricingResponse) {
		if (this.pricingResponses == null) return false;
		return this.pricingResponses.remove(pricingResponse);
	}

	/**
	 * A null list behaves like an empty one, so any index is out of range, just as ArrayList.get
	 * would report for size 0.
	 */
	public PricingResponse getPricingResponseAt(int index) {
		if (this.pricingResponses == null) throw new IndexOutOfBoundsException();
		return (PricingResponse) this.pricingResponses.get(index);
	}

	/**
	 * With no list yet, only index 0 is valid, the same bound an empty list allows. Any other
	 * index throws before a list is created, so a failed call leaves the field null.
	 */
	public void addPricingResponseAt(int index, PricingResponse pricingResponse) {
		if (this.pricingResponses == null) {
			if (index != 0) throw new IndexOutOfBoundsException();
			this.pricingResponses = new ArrayList();
		}
		this.pricingResponses.add(index, pricingResponse);
	}

	public PricingResponse removePricingResponseAt(int index) {
		if (this.pricingResponses == null) throw new IndexOutOfBoundsException();
		return (PricingResponse) this.pricingResponses.remove(index);
	}

	/**
	 * A null comparator sorts by natural ordering, so every element must then be Comparable. A
	 * null list is left as it is.
	 */
	public void sortPricingResponses(Comparator cmp) {
		if (this.pricingResponses == null) return;
		Collections.sort(this.pricingResponses, cmp);
	}

	public int getTstSequenceIDListSize() {
		if (this.tstSequenceIDList == null) return 0;
		return this.tstSequenceIDList.size();
	}

	public boolean isTstSequenceIDListEmpty() {
		if (this.tstSequenceIDList == null) return true;
		return this.tstSequenceIDList.isEmpty();
	}

	public void clearTstSequenceIDList() {
		if (this.tstSequenceIDList == null) return;
		this.tstSequenceIDList.clear();
	}

	public boolean containsTstSequenceID(Integer tstSequenceID) {
		if (this.tstSequenceIDList == null) return false;
		return this.tstSequenceIDList.contains(tstSequenceID);
	}

	public Iterator getTstSequenceIDListIterator() {
		if (this.tstSequenceIDList == null) return EmptyIterator.getInstance();
		return this.tstSequenceIDList.iterator();
	}

	public boolean addTstSequenceID(Integer tstSequenceID) {
		if (this.tstSequenceIDList == null) this.tstSequenceIDList = new ArrayList();
		return this.tstSequenceIDList.add(tstSequenceID);
	}

	public boolean removeTstSequenceID(Integer tstSequenceID) {
		if (this.tstSequenceIDList == null) return false;
		return this.tstSequenceIDList.remove(tstSequenceID);
	}

	public Integer getTstSequenceIDAt(int index) {
		if (this.tstSequenceIDList == null) throw new IndexOutOfBoundsException();
		return (Integer) this.tstSequenceIDList.get(index);
	}

	public void addTstSequenceIDAt(int index, Integer tstSequenceID) {
		if (this.tstSequenceIDList == null) {
			if (index != 0) throw new IndexOutOfBoundsException();
			this.tstSequenceIDList = new ArrayList();
		}
		this.tstSequenceIDList.add(index, tstSequenceID);
	}

	public Integer removeTstSequenceIDAt(int index) {
		if (this.tstSequenceIDList == null) throw new IndexOutOfBoundsException();
		return (Integer) this.tstSequenceIDList.remove(index);
	}

	public void sortTstSequenceIDList(Comparator cmp) {
		if (this.tstSequenceIDList == null) return;
		Collections.sort(this.tstSequenceIDList, cmp);
	}

	/**
	 * Calls visit on this object first; if it returns false, the children are not visited at all.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * Visits the superclass children, then input, then each non-null pricing response in list
	 * order. tstSequenceID values are not visited.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (this.input != null) this.input.accept(visitor);
		if (this.pricingResponses != null) {
			Iterator it$pricingResponses = this.pricingResponses.iterator();
			while (it$pricingResponses.hasNext()) {
				Visitable visitable = (PricingResponse) it$pricingResponses.next();
				if (visitable != null) visitable.accept(visitor);
			}
		}
	}

	/**
	 * The copy shares the same input object. Each non-null list is replaced with the result of its
	 * public clone method, called reflectively. The lists here are always ArrayList, so each new
	 * list holds the same element objects as the original. Any reflection failure is rethrown as
	 * CloneNotSupportedException carrying the original message.
	 */
	public Object clone() throws CloneNotSupportedException {

		BookedItineraryPricingOutput copy = (BookedItineraryPricingOutput) super.clone();

		copy.input = this.input;

		if (this.pricingResponses != null) {
			try {
				copy.pricingResponses =
					(List) this.pricingResponses.getClass().getMethod("clone", new Class[] {}).invoke(this.pricingResponses, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (this.tstSequenceIDList != null) {
			try {
				copy.tstSequenceIDList =
					(List) this.tstSequenceIDList.getClass().getMethod("clone", new Class[] {}).invoke(this.tstSequenceIDList, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (this.tstSequenceIDList != null) {
			try {
				copy.tstSequenceIDList =
					(List) this.tstSequenceIDList.getClass().getMethod("clone", new Class[] {}).invoke(this.tstSequenceIDList, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	/**
	 * Only input and the two lists are compared. A null list matches a null or empty one: with
	 * this.pricingResponses null and the other object's list an empty ArrayList, eq stays true.
	 * Two non-null lists must hold equal elements in the same order.
	 */
	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof BookedItineraryPricingOutput)) return false;

		boolean eq = true;
		BookedItineraryPricingOutput other = (BookedItineraryPricingOutput) object;

		eq = eq && (this.input == null ? other.input == null : this.input.equals(other.input));

		if (this.pricingResponses == null) eq =
			eq && (other.pricingResponses == null || other.pricingResponses.isEmpty()); else if (other.pricingResponses == null) eq =
			eq && (this.pricingResponses == null || this.pricingResponses.isEmpty()); else eq =
			eq && this.pricingResponses.equals(other.pricingResponses);

		if (this.tstSequenceIDList == null) eq =
			eq && (other.tstSequenceIDList == null || other.tstSequenceIDList.isEmpty()); else if (other.tstSequenceIDList == null) eq =
			eq && (this.tstSequenceIDList == null || this.tstSequenceIDList.isEmpty()); else eq =
			eq && this.tstSequenceIDList.equals(other.tstSequenceIDList);

		if (this.tstSequenceIDList == null) eq =
			eq && (other.tstSequenceIDList == null || other.tstSequenceIDList.isEmpty()); else if (other.tstSequenceIDList == null) eq =
			eq && (this.tstSequenceIDList == null || this.tstSequenceIDList.isEmpty()); else eq =
			eq && this.tstSequenceIDList.equals(other.tstSequenceIDList);

		return eq;
	}

	/**
	 * Empty lists add 0, just like null ones, so objects that equals treats as equal through the
	 * null/empty rule still get the same hash.
	 */
	public int hashCode() {
		int hc = 314159;

		hc += (this.input == null ? 0 : this.input.hashCode());

		hc +=
			(((this.pricingResponses != null) && !this.pricingResponses.isEmpty()) ? this.pricingResponses.hashCode()
				: 0);

		hc +=
			(((this.tstSequenceIDList != null) && !this.tstSequenceIDList.isEmpty()) ? this.tstSequenceIDList.hashCode()
				: 0);

		hc +=
			(((this.tstSequenceIDList != null) && !this.tstSequenceIDList.isEmpty()) ? this.tstSequenceIDList.hashCode()
				: 0);

		return hc;
	}

	/**
	 * Reads exactly what writeExternal writes and in the same order: the mask byte, then input,
	 * then each list. A set mask bit means the field was null and nothing else was written for it.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		if ((nullOrNotNull[0] & 1) == 0) {
			this.input = (BookedItineraryPricingInput) in.readObject();
		} else this.input = null;

		if ((nullOrNotNull[0] & 2) == 0) {
			// An existing list is kept, and the elements read are appended to it.
			if (this.pricingResponses == null) this.pricingResponses = new ArrayList();
			int pricingResponsesLength = in.readInt();
			for (int i$pricingResponses = 0; i$pricingResponses < pricingResponsesLength; i$pricingResponses++) {
				// Each element is preceded by a boolean; false stands for a null element, and no
				// object follows it.
				boolean b = in.readBoolean();
				if (b) {
					PricingResponse pricingResponse = (PricingResponse) in.readObject();
					this.pricingResponses.add(pricingResponse);
				} else this.pricingResponses.add(null);
			}
		} else this.pricingResponses = null;

		if ((nullOrNotNull[0] & 4) == 0) {
			if (this.tstSequenceIDList == null) this.tstSequenceIDList = new ArrayList();
			int tstSequenceIDListLength = in.readInt();
			for (int i$tstSequenceIDList = 0; i$tstSequenceIDList < tstSequenceIDListLength; i$tstSequenceIDList++) {
				boolean b = in.readBoolean();
				if (b) {
					Integer tstSequenceID = (Integer) in.readObject();
					this.tstSequenceIDList.add(tstSequenceID);
				} else this.tstSequenceIDList.add(null);
			}
		} else this.tstSequenceIDList = null;

		return;
	}

	/**
	 * Writes one mask byte (1 = input null, 2 = pricingResponses null, 4 = tstSequenceIDList
	 * null), then input if present. Each present list follows as its int size, then for each
	 * element a boolean and, when true, the element itself. Example: input set, no pricing
	 * responses and a tstSequenceIDList of [5, null] gives mask 2, the input object, size 2, true,
	 * 5, false.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

		if (this.input == null) nullOrNotNull[0] |= 1;

		if (this.pricingResponses == null) nullOrNotNull[0] |= 2;

		if (this.tstSequenceIDList == null) nullOrNotNull[0] |= 4;

		out.write(nullOrNotNull);

		if (this.input != null) out.writeObject(this.input);

		if (this.pricingResponses != null) {
			out.writeInt(this.pricingResponses.size());
			Iterator it$pricingResponses = this.pricingResponses.iterator();
			while (it$pricingResponses.hasNext()) {
				PricingResponse pricingResponse = (PricingResponse) it$pricingResponses.next();
				boolean b = (pricingResponse != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(pricingResponse);
				}
			}
		}

		if (this.tstSequenceIDList != null) {
			out.writeInt(this.tstSequenceIDList.size());
			Iterator it$tstSequenceIDList = this.tstSequenceIDList.iterator();
			while (it$tstSequenceIDList.hasNext()) {
				Integer tstSequenceID = (Integer) it$tstSequenceIDList.next();
				boolean b = (tstSequenceID != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(tstSequenceID);
				}
			}
		}

		return;
	}
}
