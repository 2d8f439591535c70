/*
 * Extends PricingSolution with an ordered list of Calendar dates, created only when first needed.
 * The list helpers treat null as empty, but the indexed get and remove throw
 * IndexOutOfBoundsException. equals, hashCode and both stream methods build on the superclass
 * result, so inherited fields are compared first and written first. Dates are plain values and are
 * never handed to the visitor.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DateGroupPricingSolution extends PricingSolution implements Entity {

	/**
	 * Null until first needed; only ArrayList instances are assigned here. It may hold null
	 * entries.
	 */
	private List dates;

	public int getDatesSize() {
		if(dates == null) return 0;
		return dates.size();
	}

	public boolean isDatesEmpty() {
		if(dates == null) return true;
		return dates.isEmpty();
	}

	public void clearDates() {
		if(dates == null) return;
		dates.clear();
	}

	public boolean containsDate(Calendar date) {
		if(dates == null) return false;
		return dates.contains(date);
	}

	public Iterator getDatesIterator() {
		if(dates == null) return EmptyIterator.getInstance();
		return dates.iterator();
	}

	public boolean addDate(Calendar date) {
		if(dates == null) {
			dates = new ArrayList();
		}
		return dates.add(date);
	}

	public boolean removeDate(Calendar date) {
		if(dates == null) return false;
		return dates.remove(date);
	}

	public Calendar getDateAt(int index) {
		// Without a list any index is invalid, so this throws IndexOutOfBoundsException directly.
		if(dates == null) throw new IndexOutOfBoundsException();
		return (Calendar)dates.get(index);
	}

	public void addDateAt(int index, Calendar date) {
		if(dates == null) {
			// An absent list accepts only index 0, as an empty ArrayList would. Any other index
			// throws and the field stays null.
			if(index != 0) throw new IndexOutOfBoundsException();
			dates = new ArrayList();
		}
		dates.add(index,date);
	}

	public Calendar removeDateAt(int index) {
		if(dates == null) throw new IndexOutOfBoundsException();
		return (Calendar)dates.remove(index);
	}

	/**
	 * A null comparator makes Collections.sort use Calendar's natural, chronological ordering.
	 */
	public void sortDates(Comparator cmp) {
		if(dates == null) return;
		Collections.sort(dates, cmp);
	}

	/**
	 * call v.visit(DateGroupPricingSolution) and visit children if it returns true during a visit
	 */
	public void accept(Visitor visitor) {
		if(visitor == null) return;
		if(!visitor.visit(this)) return;
		visitChildren(visitor);
	}

	/**
	 * call super.visitChildren(visitor) during a visit
	 */
	public void visitChildren(Visitor visitor) {
		// Only inherited children are visited; the dates have no accept method to call.
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		DateGroupPricingSolution copy = (DateGroupPricingSolution)super.clone();
		if(dates != null) {
			try {
				// The copy gets a new list, but the Calendar objects inside it are shared with the
				// original, so changing one of them affects both.
				copy.dates = (List)dates.getClass().getMethod("clone", null).invoke(dates, null);
			} catch(Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	public boolean equals(Object object) {
		if(object == null || !(object instanceof DateGroupPricingSolution)) return false;
		boolean eq = super.equals(object);
		DateGroupPricingSolution other = (DateGroupPricingSolution)object;
		// Null and empty date lists compare as equal. Otherwise the dates are matched in order
		// with Calendar.equals.
		if(dates == null) {
			eq = eq && (other.dates == null || other.dates.isEmpty());
		} else {
			if(other.dates == null) {
				eq = eq && (dates == null || dates.isEmpty());
			} else {
				eq = eq && dates.equals(other.dates);
			}
		}
		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();
		// Adds 0 for a null or empty list, so equal objects hash alike.
		hc += dates == null || dates.isEmpty()?0:dates.hashCode();
		return hc;
	}

	public void readExternal(java.io.ObjectInput in) throws java.io.IOException, ClassNotFoundException {
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear 0x01 bit means a count follows, then a boolean before each date that says
		// whether a Calendar object is present. The dates are appended to any list already held.
		if((nullOrNotNull[0] & 0x01) == 0) {
			if(dates == null) {
				dates = new ArrayList();
			}
			Calendar date;
			boolean b;
			int datesLength = in.readInt();
			for(int i=0; i<datesLength; i++) {
				b = in.readBoolean();
				if(b) {
					date = (Calendar)in.readObject();
					dates.add(date);
				} else {
					dates.add(null);
				}
			}
		} else {
			dates = null;
		}
	}

	public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if(dates == null) {
			// After the superclass data, a null list writes only 0x01. For example, [c] writes
			// 0x00, int 1, true, c.
			nullOrNotNull[0] |= 0x01;
		}
		out.write(nullOrNotNull);
		Calendar date;
		boolean b;
		if(dates != null) {
			out.writeInt(dates.size());
			Iterator it = dates.iterator();
			while(it.hasNext()) {
				date = (Calendar)it.next();
				b = date != null;
				out.writeBoolean(b);
				if(b) {
					out.writeObject(date);
				}
			}
		}
	}

}
