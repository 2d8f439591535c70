/*
 * Groups a ValidityPeriod with an ordered list of ValidityToken entries, and exposes the list
 * through add, remove, index and sort methods instead of the list itself. The list is created only
 * on first insert, and every method treats a null list as empty, including equals and hashCode.
 * Visitor traversal reaches the period and then each token, and the custom external form writes a
 * null flag byte, then the period, then a counted token list that may hold null entries.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo;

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

public class ValidityInformation extends EntityImpl implements Entity {
	private ValidityPeriod validityPeriod;
	/**
	 * Stays null until the first addValidityToken or addValidityTokenAt, and is also set to null
	 * by readExternal when the stream marks it absent.
	 */
	private List validityTokens;

	public ValidityPeriod getValidityPeriod() {
		return validityPeriod;
	}

	public void setValidityPeriod(ValidityPeriod validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public int getValidityTokensSize() {
		if(validityTokens == null) return 0;
		return validityTokens.size();
	}

	public boolean isValidityTokensEmpty() {
		if(validityTokens == null) return true;
		return validityTokens.isEmpty();
	}

	public void clearValidityTokens() {
		if(validityTokens == null) return;
		validityTokens.clear();
	}

	public boolean containsValidityToken(ValidityToken validityToken) {
		if(validityTokens == null) return false;
		return validityTokens.contains(validityToken);
	}

	public Iterator getValidityTokensIterator() {
		if(validityTokens == null) return EmptyIterator.getInstance();
		return validityTokens.iterator();
	}

	public boolean addValidityToken(ValidityToken validityToken) {
		if(validityTokens == null) validityTokens = new ArrayList();
		return validityTokens.add(validityToken);
	}

	public boolean removeValidityToken(ValidityToken validityToken) {
		if(validityTokens == null) return false;
		return validityTokens.remove(validityToken);
	}

	/**
	 * With no list yet, any index is out of range, so this throws IndexOutOfBoundsException
	 * without touching the list.
	 */
	public ValidityToken getValidityTokenAt(int index) {
		if(validityTokens == null) throw new IndexOutOfBoundsException();
		return (ValidityToken) validityTokens.get(index);
	}

	/**
	 * With no list yet only index 0 is valid; it creates the list and inserts there, while any
	 * other index throws before a list is made.
	 */
	public void addValidityTokenAt(int index, ValidityToken validityToken) {
		if(validityTokens == null) {
			if(index != 0) throw new IndexOutOfBoundsException();
			validityTokens = new ArrayList();
		}
		validityTokens.add(index, validityToken);
	}

	public ValidityToken removeValidityTokenAt(int index) {
		if(validityTokens == null) throw new IndexOutOfBoundsException();
		return (ValidityToken) validityTokens.remove(index);
	}

	public void sortValidityTokens(Comparator cmp) {
		if(validityTokens == null) return;
		Collections.sort(validityTokens, cmp);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) return;
		if (!visitor.visit(this)) return;
		visitChildren(visitor);
		return;
	}
	
	/**
	 * Visits the base class's children first, then the period, then each non-null token in list
	 * order; null tokens in the list are skipped.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (validityPeriod != null) validityPeriod.accept(visitor);
		if (validityTokens != null) for (Iterator it = validityTokens.iterator(); it.hasNext();) {
			Visitable visitable = (ValidityToken) it.next();
			if (visitable != null) visitable.accept(visitor);
		}
	}

	/**
	 * The period is shared with the copy, while the token list is copied through its public clone
	 * method found by reflection; for an ArrayList that gives a new list holding the same token
	 * objects. Any reflection failure becomes a CloneNotSupportedException carrying the cause's
	 * message.
	 */
	public Object clone() throws CloneNotSupportedException {
		ValidityInformation copy = (ValidityInformation) super.clone();
		copy.validityPeriod = validityPeriod;
				if(validityTokens != null) {
			try {
				copy.validityTokens = (List)validityTokens.getClass().getMethod("clone", null).invoke(validityTokens, null);
			}
			catch(Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * A null list and an empty list count as equal; otherwise the lists are compared with
	 * List.equals, so order matters.
	 */
	public boolean equals(Object o) {
		if (o == null || !(o instanceof ValidityInformation)) return false;
		boolean eq = true;
		ValidityInformation other = (ValidityInformation) o;
			eq = eq && (validityPeriod == null ? other.validityPeriod == null : validityPeriod.equals(other.validityPeriod));
				if(validityTokens == null) {
			eq = eq && (other.validityTokens == null || other.validityTokens.isEmpty());
		}
		else if(other.validityTokens == null) {
			eq = eq && (validityTokens == null || validityTokens.isEmpty());
		}
		else {
			eq = eq && validityTokens.equals(other.validityTokens);
		}
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
hc += (validityPeriod == null ? 0 : validityPeriod.hashCode());
// An empty list adds 0, like a null list, so hashCode agrees with equals when one side has no
// list.
hc += (validityTokens == null || validityTokens.isEmpty() ? 0 : validityTokens.hashCode());
		return hc;
	}

	/**
	 * Flag bits are set for null fields: bit 0 the period, bit 1 the token list. The list part is
	 * a count, then for each entry a boolean presence marker followed by the token only when
	 * present.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if((nullOrNotNull[0] & 1) == 0) {
			this.validityPeriod = (com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo.ValidityPeriod) in.readObject();
		}
		else {
			this.validityPeriod = null;
		}
		if((nullOrNotNull[0] & 1<<1) == 0) {
		    // An existing list is kept and the tokens read are appended to it.
		    if(this.validityTokens == null) this.validityTokens = new ArrayList();
			int validityTokensLength = in.readInt();
			for (int i = 0; i < validityTokensLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo.ValidityToken validityToken = (com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo.ValidityToken)in.readObject();
					validityTokens.add(validityToken);
				}
				else {
					validityTokens.add(null);
				}
			}
		}
		else {
			this.validityTokens = null;
		}
	}

	/**
	 * Example: no period and a list of two tokens whose second is null writes a flag byte of 1,
	 * then the count 2, then true with the first token, then false.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];
		if(this.validityPeriod == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1);
		if(this.validityTokens == null) nullOrNotNull[0] = (byte)(nullOrNotNull[0] | 1<<1);
		out.write(nullOrNotNull);
		if(this.validityPeriod != null) out.writeObject(validityPeriod);
		if(this.validityTokens != null) {
			out.writeInt(validityTokens.size());
			for (Iterator it = validityTokens.iterator(); it.hasNext();) {
				com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo.ValidityToken validityToken = (com.dalrotia.ocg.objectmodel.car.notsem.common.validityinfo.ValidityToken)it.next();
				boolean b = validityToken != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(validityToken);
				}
			}
		}
	}
}
