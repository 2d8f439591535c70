/*
 * Extends fare note content with an ordered list of nested contents, created on the first add and
 * treated as empty while unset. Each operation builds on the parent. Visiting walks the parent's
 * additional info and text before the nested contents, and equality and hashing combine the
 * parent's result with the list. Externalization writes the parent's fields ahead of this class's
 * flag byte, count and entries, so readExternal must consume them in that same order.
 */
package com.dalrotia.ocg.objectmodel.common.farenotes;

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

public class CompositeFareNoteContent extends FareNoteContent {

	/**
	 * Null until addContent or addContentAt creates it; readExternal can reset it to null, and
	 * entries may be null.
	 */
	private List contents;

	public int getContentsSize() {
		if (contents == null) {
			return 0;
		}
		return contents.size();
	}

	public boolean isContentsEmpty() {
		if (contents == null) {
			return true;
		}
		return contents.isEmpty();
	}

	public void clearContents() {
		if (contents == null) {
			return;
		}
		contents.clear();
	}

	public boolean containsContent(FareNoteContent content) {
		if (contents == null) {
			return false;
		}
		return contents.contains(content);
	}

	public Iterator getContentsIterator() {
		if (contents == null) {
			return EmptyIterator.getInstance();
		}
		return contents.iterator();
	}

	public boolean addContent(FareNoteContent content) {
		if (contents == null) {
			contents = new ArrayList();
		}
		return contents.add(content);
	}

	public boolean removeContent(FareNoteContent content) {
		if (contents == null) {
			return false;
		}
		return contents.remove(content);
	}

	/**
	 * With no list, every index is out of range, as for an empty list.
	 */
	public FareNoteContent getContentAt(int index) {
		if (contents == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareNoteContent) contents.get(index);
	}

	/**
	 * Only index 0 is accepted while the list is unset, and it creates the list; any other index
	 * throws, as an insert into an empty list would.
	 */
	public void addContentAt(int index, FareNoteContent content) {
		if (contents == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			contents = new ArrayList();
		}
		contents.add(index, content);
	}

	public FareNoteContent removeContentAt(int index) {
		if (contents == null) {
			throw new IndexOutOfBoundsException();
		}
		return (FareNoteContent) contents.remove(index);
	}

	public void sortContents(Comparator cmp) {
		if (contents == null) {
			return;
		}
		Collections.sort(contents, cmp);
	}

	/**
	 * {@inheritDoc}
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * {@inheritDoc}
	 */
	public void visitChildren(Visitor visitor) {
		// Parent children first, then each non-null nested content; a nested composite recurses
		// through its own list when its visit returns true.
		super.visitChildren(visitor);
		if (contents != null) {
			Iterator itContents = contents.iterator();
			while (itContents.hasNext()) {
				Visitable visitable = (FareNoteContent) itContents.next();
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
		CompositeFareNoteContent copy = (CompositeFareNoteContent) super.clone();
		if (contents != null) {
			try {
				// The parent clone already shares additional info, default value and text; this
				// gives the copy its own ArrayList holding the same nested content objects.
				copy.contents = (List) contents.getClass().getMethod("clone").invoke(contents);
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
		if (object == null || !(object instanceof CompositeFareNoteContent)) {
			return false;
		}
		// The parent's fields must match too; a null list and an empty list are then treated as
		// equal.
		boolean eq = super.equals(object);
		CompositeFareNoteContent other = (CompositeFareNoteContent) object;
		if (contents == null) {
			eq = eq && (other.contents == null || other.contents.isEmpty());
		} else {
			if (other.contents == null) {
				eq = eq && (contents == null || contents.isEmpty());
			} else {
				eq = eq && contents.equals(other.contents);
			}
		}
		return eq;
	}

	/**
	 * {@inheritDoc}
	 */
	public int hashCode() {
		int hc = super.hashCode();
		// Null and empty lists both add nothing, matching equals.
		hc += contents != null && !contents.isEmpty() ? contents.hashCode() : 0;
		return hc;
	}

	/**
	 * {@inheritDoc}
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// Parent fields come first on the stream, mirroring writeExternal.
		super.readExternal(in);
		byte nullOrNotNull[] = new byte[1];
		in.readFully(nullOrNotNull);
		// Bit 1 set means no list was written. Otherwise entries are appended to any existing
		// list, each preceded by a presence marker.
		if ((nullOrNotNull[0] & 1) == 0) {
			if (contents == null) {
				contents = new ArrayList();
			}
			int contentsLength = in.readInt();
			for (int i = 0; i < contentsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					FareNoteContent content = (FareNoteContent) in.readObject();
					contents.add(content);
				} else {
					contents.add(null);
				}
			}
		} else {
			contents = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte nullOrNotNull[] = new byte[1];
		if (contents == null) {
			nullOrNotNull[0] |= 1;
		}
		out.write(nullOrNotNull);
		if (contents != null) {
			out.writeInt(contents.size());
			Iterator it = contents.iterator();
			while (it.hasNext()) {
				FareNoteContent content = (FareNoteContent) it.next();
				boolean b = content != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(content);
				}
			}
		}
	}

}
