/*
 * Holds a lazily created list of weekdays together with an included flag that starts as true. The
 * list accessors treat a missing list as empty for queries but throw IndexOutOfBoundsException for
 * positional access, and they create the list only on the first add. Equality and hashing treat a
 * null list and an empty one as the same. Externalization writes each day by name rather than as
 * an object.
 */
package com.dalrotia.ocg.objectmodel.common.pricing.fareconditions;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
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

public class DaysOfOperation extends EntityImpl implements Entity {
	
	private List days;

	private boolean included = true;

	public int getDaysSize() {
		if (this.days == null)
			return 0;
		return this.days.size();
	}

	public boolean isDaysEmpty() {
		if (this.days == null)
			return true;
		return this.days.isEmpty();
	}

	public void clearDays() {
		if (this.days == null)
			return;
		this.days.clear();
	}

	public boolean containsDay(DayOfWeekEnum day) {
		if (this.days == null)
			return false;
		return this.days.contains(day);
	}

	public Iterator getDaysIterator() {
		if (this.days == null)
			return EmptyIterator.getInstance();
		return this.days.iterator();
	}

	public boolean addDay(DayOfWeekEnum day) {
		if (this.days == null)
			this.days = new ArrayList();
		return this.days.add(day);
	}

	public boolean removeDay(DayOfWeekEnum day) {
		if (this.days == null)
			return false;
		return this.days.remove(day);
	}

	/**
	 * With no list, every index is out of range, so this throws just as an empty list would.
	 */
	public DayOfWeekEnum getDayAt(int index) {
		if (this.days == null)
			throw new IndexOutOfBoundsException();
		return (DayOfWeekEnum) this.days.get(index);
	}

	public void addDayAt(int index, DayOfWeekEnum day) {
		// Only index 0 is valid when no list exists yet; the list is then created and the day is
		// inserted at its start.
		if (this.days == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			this.days = new ArrayList();
		}
		this.days.add(index, day);
	}

	public DayOfWeekEnum removeDayAt(int index) {
		if (this.days == null)
			throw new IndexOutOfBoundsException();
		return (DayOfWeekEnum) this.days.remove(index);
	}

	public void sortDays(Comparator cmp) {
		if (this.days == null)
			return;
		Collections.sort(this.days, cmp);
	}

	public boolean getIncluded() {
		return this.included;
	}

	public void setIncluded(boolean included) {
		this.included = included;
	}

	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		this.visitChildren(visitor);
	}

	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}

	public Object clone() throws CloneNotSupportedException {
		DaysOfOperation copy = (DaysOfOperation) super
				.clone();
		if (this.days != null)
			try {
				// Calls the list's public clone through reflection, so the copy gets its own list
				// instead of sharing this one, while the day constants themselves are shared. Any
				// reflective failure is rethrown as CloneNotSupportedException carrying its
				// message.
				java.lang.reflect.Method cloneMethod = this.days
						.getClass().getMethod("clone", new Class[] {});
				copy.days = (List) cloneMethod
						.invoke(this.days, new Object[] {});
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		return copy;
	}

	public boolean equals(Object object) {
		if (object == null || !(object instanceof DaysOfOperation))
			return false;
		boolean eq = true;
		DaysOfOperation other = (DaysOfOperation) object;
		// A null list equals an empty one in either direction, so an instance whose days were all
		// removed still equals one that never had any.
		if (this.days == null)
			eq = eq
					&& (other.days == null || other.days
							.isEmpty());
		else if (other.days == null)
			eq = eq
					&& (this.days == null || this.days
							.isEmpty());
		else
			eq = eq && this.days.equals(other.days);
		eq = eq && this.included == other.included;
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Null and empty lists both add 0, which keeps the hash consistent with equals treating
		// them alike; the flag adds Boolean's hash.
		hc += this.days == null || this.days.isEmpty() ? 0 : this.days
				.hashCode();
		hc += new Boolean(this.included).hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// A clear bit 1 means a list follows: an int count, then for each entry a presence boolean
		// and, when true, the day's name in UTF, which valueOf turns back into the constant.
		if ((nullOrNotNull[0] & 1) == 0) {
			if (this.days == null)
				this.days = new ArrayList();
			int daysLength = in.readInt();
			for (int i = 0; i < daysLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					DayOfWeekEnum day = DayOfWeekEnum.valueOf(in
							.readUTF());
					this.days.add(day);
				} else
					this.days.add(null);
			}
		} else
			this.days = null;
		// The included flag always comes last and is read whether or not a list was present.
		this.included = in.readBoolean();
	}

	/**
	 * Example: a list holding one day and one null entry writes mask byte 0, int 2, true plus the
	 * day's name, then false, and finally the included flag.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if (this.days == null)
			nullOrNotNull[0] |= 1;
		out.write(nullOrNotNull);
		if (this.days != null) {
			out.writeInt(this.days.size());
			for (Iterator it = this.days.iterator(); it.hasNext();) {
				com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum day = (com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum) it
						.next();
				boolean b = day != null;
				out.writeBoolean(b);
				if (b)
					out.writeUTF(day.name());
			}
		}
		out.writeBoolean(this.included);
	}
}
