/*
 * Carries a day's list of date restrictions and a list of plain dates alongside the proposal list
 * inherited from AvailabilityProposalList. Both lists start as null and are created on the first
 * add, so every accessor treats a null list as empty: sizes report 0, iterators come from
 * EmptyIterator, and lookups by index throw IndexOutOfBoundsException. Equality and hashing also
 * treat a null list and an empty one as the same. Cloning copies both lists, and the
 * Externalizable methods write each list as a count followed by per-element presence flags, after
 * the superclass data.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DayProposal extends AvailabilityProposalList implements
		AvailabilityProposalGrouping, Entity {
	private List dateRestrictions;

	private List dates;

	public int getDateRestrictionsSize() {
		if (dateRestrictions == null) {
			return 0;
		}

		return dateRestrictions.size();
	}

	public boolean isDateRestrictionsEmpty() {
		if (dateRestrictions == null) {
			return true;
		}

		return dateRestrictions.isEmpty();
	}

	public void clearDateRestrictions() {
		if (dateRestrictions == null) {
			return;
		}

		dateRestrictions.clear();
	}

	public boolean containsDateRestriction(DateRestriction dateRestriction) {
		if (dateRestrictions == null) {
			return false;
		}

		return dateRestrictions.contains(dateRestriction);
	}

	public Iterator getDateRestrictionsIterator() {
		if (dateRestrictions == null) {
			return EmptyIterator.getInstance();
		}

		return dateRestrictions.iterator();
	}

	/**
	 * Creates the list on first use; duplicates and null are accepted, and ArrayList.add always
	 * returns true.
	 */
	public boolean addDateRestriction(DateRestriction dateRestriction) {
		if (dateRestrictions == null) {
			dateRestrictions = new ArrayList();
		}

		return dateRestrictions.add(dateRestriction);
	}

	public boolean removeDateRestriction(DateRestriction dateRestriction) {
		if (dateRestrictions == null) {
			return false;
		}

		return dateRestrictions.remove(dateRestriction);
	}

	public DateRestriction getDateRestrictionAt(int index) {
		if (dateRestrictions == null) {
			throw new IndexOutOfBoundsException();
		}

		return (DateRestriction) dateRestrictions.get(index);
	}

	public void addDateRestrictionAt(int index,
			DateRestriction dateRestriction) {
		if (dateRestrictions == null) {
			// With no list yet, only index 0 is valid, which is what ArrayList.add(index, e)
			// allows on an empty list; any other index throws before a list is created.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}

			dateRestrictions = new ArrayList();
		}

		dateRestrictions.add(index, dateRestriction);
	}

	public DateRestriction removeDateRestrictionAt(int index) {
		if (dateRestrictions == null) {
			throw new IndexOutOfBoundsException();
		}

		return (DateRestriction) dateRestrictions.remove(index);
	}

	public void sortDateRestrictions(Comparator cmp) {
		if (dateRestrictions == null) {
			return;
		}

		Collections.sort(dateRestrictions, cmp);
	}

	public int getDatesSize() {
		if (dates == null) {
			return 0;
		}

		return dates.size();
	}

	public boolean isDatesEmpty() {
		if (dates == null) {
			return true;
		}

		return dates.isEmpty();
	}

	public void clearDates() {
		if (dates == null) {
			return;
		}

		dates.clear();
	}

	public boolean containsDate(Date date) {
		if (dates == null) {
			return false;
		}

		return dates.contains(date);
	}

	public Iterator getDatesIterator() {
		if (dates == null) {
			return EmptyIterator.getInstance();
		}

		return dates.iterator();
	}

	public boolean addDate(Date date) {
		if (dates == null) {
			dates = new ArrayList();
		}

		return dates.add(date);
	}

	public boolean removeDate(Date date) {
		if (dates == null) {
			return false;
		}

		return dates.remove(date);
	}

	public Date getDateAt(int index) {
		if (dates == null) {
			throw new IndexOutOfBoundsException();
		}

		return (Date) dates.get(index);
	}

	public void addDateAt(int index, Date date) {
		if (dates == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}

			dates = new ArrayList();
		}

		dates.add(index, date);
	}

	public Date removeDateAt(int index) {
		if (dates == null) {
			throw new IndexOutOfBoundsException();
		}

		return (Date) dates.remove(index);
	}

	public void sortDates(Comparator cmp) {
		if (dates == null) {
			return;
		}

		Collections.sort(dates, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}

		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (dateRestrictions != null) {
			for (Iterator itDateRestrictions = dateRestrictions.iterator(); itDateRestrictions
					.hasNext();) {
				DateRestriction dateRestriction = (DateRestriction) itDateRestrictions
						.next();
				// Null entries, which add and readExternal both allow, are skipped; the dates list
				// is not traversed because Date has no accept method.
				if (dateRestriction != null) {
					dateRestriction.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		DayProposal copy = (DayProposal) super.clone();
		if (dateRestrictions != null) {
			try {
				// The list's own public clone is found reflectively because the List interface
				// declares none. For the ArrayList this class creates, that gives a new list
				// holding the same DateRestriction objects. Any reflective failure surfaces as
				// CloneNotSupportedException carrying the cause's message.
				copy.dateRestrictions = (List) dateRestrictions.getClass()
						.getMethod("clone").invoke(dateRestrictions);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (dates != null) {
			try {
				copy.dates = (List) dates.getClass().getMethod("clone").invoke(
						dates);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof DayProposal)) {
			return false;
		}

		boolean eq = super.equals(object);
		DayProposal other = (DayProposal) object;
		// A null list on one side equals an empty list on the other, so an object whose list was
		// created and then cleared still equals a fresh one; hashCode adds 0 in both cases to keep
		// the two methods consistent.
		if (dateRestrictions == null) {
			eq = eq
					&& ((other.dateRestrictions == null) || other.dateRestrictions
							.isEmpty());
		} else if (other.dateRestrictions == null) {
			eq = eq
					&& ((dateRestrictions == null) || dateRestrictions
							.isEmpty());
		} else {
			// When both lists are present, ArrayList.equals compares them element by element in
			// order, so the same restrictions in a different order are unequal.
			eq = eq && dateRestrictions.equals(other.dateRestrictions);
		}

		if (dates == null) {
			eq = eq && ((other.dates == null) || other.dates.isEmpty());
		} else if (other.dates == null) {
			eq = eq && ((dates == null) || dates.isEmpty());
		} else {
			eq = eq && dates.equals(other.dates);
		}

		return eq;
	}

	public int hashCode() {
		int hc = super.hashCode();
		hc += (dateRestrictions == null || dateRestrictions.isEmpty()) ? 0
				: dateRestrictions.hashCode();
		hc += (dates == null || dates.isEmpty()) ? 0 : dates.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);

		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// field dateRestrictions
		if ((nullOrNotNull[0] & 0x01) == 0) {
			// A list already present is kept, and the elements read are appended after its
			// existing entries.
			if (dateRestrictions == null) {
				dateRestrictions = new ArrayList();
			}

			int dateRestrictionsLength = in.readInt();
			for (int i = 0; i < dateRestrictionsLength; ++i) {
				// Each element is preceded by a boolean; false restores a null entry without
				// reading an object, which keeps the list's size and positions as written.
				boolean b = in.readBoolean();
				if (b) {
					DateRestriction dateRestriction = (DateRestriction) in
							.readObject();
					dateRestrictions.add(dateRestriction);
				} else {
					dateRestrictions.add(null);
				}
			}
		} else {
			dateRestrictions = null;
		}

		// field dates
		if ((nullOrNotNull[0] & 0x02) == 0) {
			if (dates == null) {
				dates = new ArrayList();
			}

			int datesLength = in.readInt();
			for (int i = 0; i < datesLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					Date date = (Date) in.readObject();
					dates.add(date);
				} else {
					dates.add(null);
				}
			}
		} else {
			dates = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);

		byte[] nullOrNotNull = new byte[1];

		// field dateRestrictions
		if (dateRestrictions == null) {
			nullOrNotNull[0] |= 0x01;
		}

		// field dates
		if (dates == null) {
			nullOrNotNull[0] |= 0x02;
		}

		// The flag byte is written once, before any list data, so both bits must be set before
		// this point; readExternal reads it in the same position.
		out.write(nullOrNotNull);

		// data collection of dateRestrictions
		if (dateRestrictions != null) {
			// Each list is written as an int element count, then for each element a boolean
			// presence flag and, when true, the object itself. A list [r, null] becomes 2, true,
			// r, false.
			out.writeInt(dateRestrictions.size());
			for (Iterator it = dateRestrictions.iterator(); it.hasNext();) {
				DateRestriction dateRestriction = (DateRestriction) it.next();
				boolean b = dateRestriction != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(dateRestriction);
				}
			}
		}

		// data collection of dates
		if (dates != null) {
			out.writeInt(dates.size());
			for (Iterator it = dates.iterator(); it.hasNext();) {
				Date date = (Date) it.next();
				boolean b = date != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(date);
				}
			}
		}
	}

}
