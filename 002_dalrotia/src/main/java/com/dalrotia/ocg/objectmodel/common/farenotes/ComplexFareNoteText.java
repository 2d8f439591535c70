/*
 * Holds an ordered list of fare note lines that is created on the first add and behaves as an
 * empty list until then. The list methods guard against the unset list, so null and empty look
 * alike to callers, to equals and to hashCode. Visitors reach each non-null line after the base
 * entity's children. Externalization writes a presence flag, a count and a marker per entry, and
 * readExternal reads them back in that order.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

import com.dalrotia.ocg.objectmodel.Entity;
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

public class ComplexFareNoteText extends EntityImpl implements FareNoteText, Entity {

	/**
	 * Stays null until addLine or addLineAt creates an ArrayList; readExternal can set it back to
	 * null, and entries may be null.
	 */
	private List lines;

	/**
	 * {@inheritDoc}
	 */
	public int getLinesSize() {
		if (lines == null) {
			return 0;
		}
		return lines.size();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isLinesEmpty() {
		if (lines == null) {
			return true;
		}
		return lines.isEmpty();
	}

	/**
	 * {@inheritDoc}
	 */
	public void clearLines() {
		if (lines == null) {
			return;
		}
		lines.clear();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean containsLine(FareNoteLine line) {
		if (lines == null) {
			return false;
		}
		return lines.contains(line);
	}

	/**
	 * {@inheritDoc}
	 */
	public Iterator getLinesIterator() {
		if (lines == null) {
			return EmptyIterator.getInstance();
		}
		return lines.iterator();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean addLine(FareNoteLine line) {
		if (lines == null) {
			lines = new ArrayList();
		}
		return lines.add(line);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean removeLine(FareNoteLine line) {
		if (lines == null) {
			return false;
		}
		return lines.remove(line);
	}

	/**
	 * {@inheritDoc}
	 */
	public FareNoteLine getLineAt(int index) {
		// An unset list acts as empty, so every index is out of range.
		if (lines == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareNoteLine) lines.get(index);
	}

	/**
	 * {@inheritDoc}
	 */
	public void addLineAt(int index, FareNoteLine line) {
		// Index 0 is the only valid insertion point in an empty list: addLineAt(0, x) creates the
		// list with one entry, while addLineAt(1, x) throws.
		if (lines == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			lines = new ArrayList();
		}
		lines.add(index, line);
	}

	/**
	 * {@inheritDoc}
	 */
	public FareNoteLine removeLineAt(int index) {
		if (lines == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareNoteLine) lines.remove(index);
	}

	/**
	 * {@inheritDoc}
	 */
	public void sortLines(Comparator cmp) {
		if (lines == null) {
			return;
		}
		Collections.sort(lines, cmp);
	}

	/**
	 * {@inheritDoc}
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false result from visit skips both the base children and the lines.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 */
	public void visitChildren(Visitor visitor) {
		// Base children come first, then each non-null line in list order; null entries are
		// skipped.
		super.visitChildren(visitor);
		if (lines != null) {
			Iterator itLines = lines.iterator();
			while (itLines.hasNext()) {
				Visitable visitable = (FareNoteLine) itLines.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Object clone() throws CloneNotSupportedException {
		ComplexFareNoteText copy = (ComplexFareNoteText) super.clone();
		if (lines != null) {
			try {
				// The field only ever holds an ArrayList, whose clone gives the copy its own list
				// holding the same line objects, so adding or removing lines on one leaves the
				// other unchanged. Any reflection failure surfaces as CloneNotSupportedException
				// carrying the cause's message.
				copy.lines = (List) lines.getClass().getMethod("clone").invoke(lines);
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
		if (object == null || !(object instanceof ComplexFareNoteText)) {
			return false;
		}
		boolean eq = true;
		ComplexFareNoteText other = (ComplexFareNoteText) object;
		// A null list and an empty list count as equal, so a fresh instance equals one whose lines
		// were all removed.
		if (lines == null) {
			eq = eq && (other.lines == null || other.lines.isEmpty());
		} else {
			if (other.lines == null) {
				eq = eq && (lines == null || lines.isEmpty());
			} else {
				eq = eq && lines.equals(other.lines);
			}
		}
		return eq;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		int hc = 314159;
		// Null and empty both add 0, keeping the hash consistent with equals: both give 314159.
		hc += lines != null && !lines.isEmpty() ? lines.hashCode() : 0;
		return hc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 set means the writer had no list. Otherwise entries are appended to any list
		// already present.
		if ((nullOrNotNull[0] & 1) == 0) {
			if (lines == null) {
				lines = new ArrayList();
			}
			int linesLength = in.readInt();
			for (int i = 0; i < linesLength; i++) {
				// The per-entry marker lets null lines survive the round trip as null.
				boolean b = in.readBoolean();
				if (b) {
					FareNoteLine line = (FareNoteLine) in.readObject();
					lines.add(line);
				} else {
					lines.add(null);
				}
			}
		} else {
			lines = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte nullOrNotNull[] = new byte[1];
		if (lines == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (lines != null) {
			out.writeInt(lines.size());
			Iterator it = lines.iterator();
			while (it.hasNext()) {
				FareNoteLine line = (FareNoteLine) it.next();
				boolean b = line != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(line);
				}
			}
		}
	}

}
