/*
 * Extends SubsequentInput with a lazily created list of ElementReference entries and an optional
 * TargetSystemPath. The list methods treat a null list as empty, and the overriding methods apply
 * the parent's logic first, then the list, then the target system. That order is kept in visiting,
 * equality, hashing and the externalized form. readExternal must mirror writeExternal: the
 * parent's data, one flag byte, then the list and the target system if present.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.request;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.ElementReference;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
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

public class ElementDetailInput extends SubsequentInput implements Input,
		Entity {

	/**
	 * Raw list of ElementReference. It stays null until addElementRef, addElementRefAt or
	 * readExternal creates it.
	 */
	private List elementRefs;

	private TargetSystemPath targetSystem;

	public ElementDetailInput() {
		super();
	}

	public int getElementRefsSize() {
		if (elementRefs == null)
			return 0;

		return elementRefs.size();
	}

	public boolean isElementRefsEmpty() {
		if (elementRefs == null)
			return true;

		return elementRefs.isEmpty();
	}

	public void clearElementRefs() {
		if (elementRefs == null)
			return;

		elementRefs.clear();
	}

    public boolean containsElementRef(ElementReference elementRef) {
        if (elementRefs == null)
            return false;

        return elementRefs.contains(elementRef);
    }

	public Iterator getElementRefsIterator() {
		if (elementRefs == null)
			return EmptyIterator.getInstance();

		return elementRefs.iterator();
	}

    public boolean addElementRef(ElementReference elementRef) {
        if (elementRefs == null)
            elementRefs = new ArrayList();

        return elementRefs.add(elementRef);
    }

    public boolean removeElementRef(ElementReference elementRef) {
        if (elementRefs == null)
            return false;

        return elementRefs.remove(elementRef);
    }

	public ElementReference getElementRefAt(int index) {
		if (elementRefs == null)
			throw new IndexOutOfBoundsException();

		return (ElementReference) elementRefs.get(index);
	}

	/**
	 * On a null list only index 0 creates the list; any other index throws first and leaves the
	 * field null.
	 */
	public void addElementRefAt(int index, ElementReference elementRef) {
		if (elementRefs == null) {
			if (index != 0)
				throw new IndexOutOfBoundsException();
			else
				elementRefs = new ArrayList();
		}

		elementRefs.add(index, elementRef);
	}

	public ElementReference removeElementRefAt(int index) {
		if (elementRefs == null)
			throw new IndexOutOfBoundsException();

		return (ElementReference) elementRefs.remove(index);
	}

	public void sortElementRefs(Comparator cmp) {
		if (elementRefs == null)
			return;

		Collections.sort(elementRefs, cmp);
	}

	public TargetSystemPath getTargetSystem() {
		return targetSystem;
	}

	public void setTargetSystem(TargetSystemPath targetSystem) {
		this.targetSystem = targetSystem;
	}

	/**
	 * @See com.dalrotia.ocg.objectmodel.util.Visitable
	 */
	public void accept(Visitor visitor) {
		if (visitor == null)
			return;
		if (!visitor.visit(this))
			return;
		visitChildren(visitor);
	}

	/**
	 * Override this method to navigate through your component-level Visitable
	 * children. Make sure you call super.visitChildren(visitor).
	 * 
	 * @See com.dalrotia.ocg.objectmodel.util.Visitable
	 */
	public void visitChildren(Visitor visitor) {
		// Visit order is the parent's children, then each element reference in list order with
		// nulls skipped, then targetSystem.
		super.visitChildren(visitor);
		if (elementRefs != null) {
			Iterator itElementRefs = elementRefs.iterator();
			while (itElementRefs.hasNext()) {
				Visitable visitable = (ElementReference) itElementRefs.next();
				if (visitable != null)
					visitable.accept(visitor);
			}
		}
		if (targetSystem != null) {
			targetSystem.accept(visitor);
		}
	}

	public Object clone() throws CloneNotSupportedException {
		ElementDetailInput copy = (ElementDetailInput) super.clone();
		if (elementRefs != null) {
			try {
				// Reflective clone of the list: for the ArrayList created here, the copy gets its
				// own list holding the same references. Failures become a
				// CloneNotSupportedException.
				copy.elementRefs = (List) elementRefs.getClass().getMethod(
						"clone", null).invoke(elementRefs, null);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// The copy shares the same TargetSystemPath object rather than a cloned one.
		copy.targetSystem = targetSystem;
		return copy;
	}

	public boolean equals(Object object) {
		if (object != null && object instanceof ElementDetailInput) {
			boolean eq = super.equals(object);
			ElementDetailInput other = (ElementDetailInput) object;
			// A null list and an empty list count as equal on either side, so only non-empty lists
			// are compared element by element.
			if (elementRefs == null) {
				eq = eq
						&& (other.elementRefs == null || other.elementRefs
								.isEmpty());

			} else if (other.elementRefs == null) {
				eq = eq && (elementRefs == null || elementRefs.isEmpty());

			} else {
				eq = eq && elementRefs.equals(other.elementRefs);

			}
			// targetSystem must be null on both sides or equal by its own equals.
			eq = eq
					&& (targetSystem == null ? other.targetSystem == null
							: targetSystem.equals(other.targetSystem));
			return eq;
		}
		return false;
	}

	public int hashCode() {
		int hc = super.hashCode();
		// An empty list adds nothing, like a null one, matching how equals treats them.
		hc += (elementRefs == null || elementRefs.isEmpty()) ? 0 : elementRefs
				.hashCode();
		hc += (targetSystem == null ? 0 : targetSystem.hashCode());

		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The parent's data is read first, matching the order in writeExternal.
		super.readExternal(in);
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		// Flag bit 1 set means elementRefs was null; bit 2 set means targetSystem was null. For
		// example, a flag byte of 2 means the list follows but no target system does.
		if ((nullOrNotNull[0] & 1) == 0) {
			if (elementRefs == null)
				elementRefs = new ArrayList();
			int elementRefsLength = in.readInt();
			for (int i = 0; i < elementRefsLength; ++i) {
				// Each entry starts with a boolean: true means an object follows, and false
				// restores a null at that position.
				boolean b = in.readBoolean();
				if (b) {
					ElementReference elementRef = (ElementReference) in
							.readObject();
					elementRefs.add(elementRef);
				} else
					elementRefs.add(null);
			}
		} else
			elementRefs = null;
		// targetSystem is read only after all list entries, because writeExternal writes it last.
		if ((nullOrNotNull[0] & 2) == 0)
			targetSystem = (TargetSystemPath) in.readObject();
		else
			targetSystem = null;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (elementRefs == null)
			nullOrNotNull[0] |= 1;
		if (targetSystem == null)
			nullOrNotNull[0] |= 2;
		// The flag byte is the bitwise OR of 1 for a null list and 2 for a null target system. It
		// precedes the field data so the reader knows what follows.
		out.write(nullOrNotNull);
		if (elementRefs != null) {
			out.writeInt(elementRefs.size());
			Iterator it = elementRefs.iterator();
			while (it.hasNext()) {
				ElementReference elementRef = (ElementReference) it.next();
				boolean b = elementRef != null;
				out.writeBoolean(b);
				if (b)
					out.writeObject(elementRef);
			}
		}
		// Written last, after the list, so readExternal can find it after consuming the entries.
		if (targetSystem != null)
			out.writeObject(targetSystem);
	}
}
