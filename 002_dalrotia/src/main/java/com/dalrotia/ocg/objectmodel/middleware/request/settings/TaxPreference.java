/*
 * Holds three optional lists of Tax entries (exempted, included and withheld) on top of the fare
 * addition preference fields inherited from the parent. Each list stays null until something is
 * added, and every accessor treats null like an empty list, so callers never create the lists
 * themselves. Visiting, cloning, equality, hashing and externalization each run the parent's logic
 * first. They then handle the three lists in one fixed order: exempted, included, withheld. That
 * order and the flag bits 0x01, 0x02 and 0x04 must stay in step between writeExternal and
 * readExternal.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.price.Tax;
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

public class TaxPreference extends FareAdditionPreference implements Entity {

	/**
	 * Created lazily on first add; null and an empty list are treated alike by every accessor
	 * below, by equals and by hashCode.
	 */
	private List exemptedTaxes;

	public int getExemptedTaxesSize() {
		if (exemptedTaxes==null) {
			return 0;
		}
		return exemptedTaxes.size();
	}

	public boolean isExemptedTaxesEmpty() {
		if (exemptedTaxes==null) {
			return true;
		}
		return exemptedTaxes.isEmpty();
	}

	public void clearExemptedTaxes() {
		if (exemptedTaxes==null) {
			return;
		}
		exemptedTaxes.clear();
	}

	public boolean containsExemptedTaxe(Tax exemptedTaxe) {
		if (exemptedTaxes==null) {
			return false;
		}
		return exemptedTaxes.contains(exemptedTaxe);
	}

	public Iterator getExemptedTaxesIterator() {
		if (exemptedTaxes==null) {
			// An empty iterator instead of null lets callers loop without a null check.
			return EmptyIterator.getInstance();
		}
		return exemptedTaxes.iterator();
	}

	public boolean addExemptedTaxe(Tax exemptedTaxe) {
		if (exemptedTaxes==null) {
			exemptedTaxes = new ArrayList();
		}
		return exemptedTaxes.add(exemptedTaxe);
	}

	public boolean removeExemptedTaxe(Tax exemptedTaxe) {
		if (exemptedTaxes==null) {
			return false;
		}
		return exemptedTaxes.remove(exemptedTaxe);
	}

	/**
	 * The raw list is cast to Tax on the way out, so it must only ever hold Tax instances or
	 * nulls.
	 */
	public Tax getExemptedTaxeAt(int index) {
		if (exemptedTaxes==null) {
			// With no list there is no valid index, so any index fails just as it would on an
			// empty list.
			throw new IndexOutOfBoundsException();
		}
		return (Tax) exemptedTaxes.get(index);
	}

	public void addExemptedTaxeAt(int index, Tax exemptedTaxe) {
		if (exemptedTaxes==null) {
			// A missing list behaves like an empty one, where 0 is the only legal insertion index:
			// addExemptedTaxeAt(1, t) on a fresh object throws, while addExemptedTaxeAt(0, t)
			// creates the list holding t.
			if (index!=0) {
				throw new IndexOutOfBoundsException();
			}
			exemptedTaxes = new ArrayList();
		}
		exemptedTaxes.add(index, exemptedTaxe);
	}

	public Tax removeExemptedTaxeAt(int index) {
		if (exemptedTaxes==null) {
			throw new IndexOutOfBoundsException();
		}
		return (Tax) exemptedTaxes.remove(index);
	}

	public void sortExemptedTaxes(Comparator cmp) {
		if (exemptedTaxes==null) {
	        return;
        }
		// The comparator must accept Tax elements, and nulls if any were added; a null comparator
		// makes Collections.sort use natural ordering.
		Collections.sort(exemptedTaxes, cmp);
	}

	/**
	 * Follows the same lazy-creation and null-as-empty rules as the exempted list.
	 */
	private List includedTaxes;

	public int getIncludedTaxesSize() {
		if (includedTaxes==null) {
			return 0;
		}
		return includedTaxes.size();
	}

	public boolean isIncludedTaxesEmpty() {
		if (includedTaxes==null) {
			return true;
		}
		return includedTaxes.isEmpty();
	}

	public void clearIncludedTaxes() {
		if (includedTaxes==null) {
			return;
		}
		includedTaxes.clear();
	}

	public boolean containsIncludedTaxe(Tax includedTaxe) {
		if (includedTaxes==null) {
			return false;
		}
		return includedTaxes.contains(includedTaxe);
	}

	public Iterator getIncludedTaxesIterator() {
		if (includedTaxes==null) {
			return EmptyIterator.getInstance();
		}
		return includedTaxes.iterator();
	}

	public boolean addIncludedTaxe(Tax includedTaxe) {
		if (includedTaxes==null) {
			includedTaxes = new ArrayList();
		}
		return includedTaxes.add(includedTaxe);
	}

	public boolean removeIncludedTaxe(Tax includedTaxe) {
		if (includedTaxes==null) {
			return false;
		}
		return includedTaxes.remove(includedTaxe);
	}

	public Tax getIncludedTaxeAt(int index) {
		if (includedTaxes==null) {
			throw new IndexOutOfBoundsException();
		}
		return (Tax) includedTaxes.get(index);
	}

	public void addIncludedTaxeAt(int index, Tax includedTaxe) {
		if (includedTaxes==null) {
			// Only index 0 is valid while the list is still null, as with an empty list.
			if (index!=0) {
				throw new IndexOutOfBoundsException();
			}
			includedTaxes = new ArrayList();
		}
		includedTaxes.add(index, includedTaxe);
	}

	public Tax removeIncludedTaxeAt(int index) {
		if (includedTaxes==null) {
			throw new IndexOutOfBoundsException();
		}
		return (Tax) includedTaxes.remove(index);
	}

	public void sortIncludedTaxes(Comparator cmp) {
		if (includedTaxes==null) {
	        return;
        }
		Collections.sort(includedTaxes, cmp);
	}

	/**
	 * Follows the same lazy-creation and null-as-empty rules as the other two lists.
	 */
	private List withheldTaxes;

	public int getWithheldTaxesSize() {
		if (withheldTaxes==null) {
			return 0;
		}
		return withheldTaxes.size();
	}

	public boolean isWithheldTaxesEmpty() {
		if (withheldTaxes==null) {
			return true;
		}
		return withheldTaxes.isEmpty();
	}

	public void clearWithheldTaxes() {
		if (withheldTaxes==null) {
			return;
		}
		withheldTaxes.clear();
	}

	public boolean containsWithheldTaxe(Tax withheldTaxe) {
		if (withheldTaxes==null) {
			return false;
		}
		return withheldTaxes.contains(withheldTaxe);
	}

	public Iterator getWithheldTaxesIterator() {
		if (withheldTaxes==null) {
			return EmptyIterator.getInstance();
		}
		return withheldTaxes.iterator();
	}

	public boolean addWithheldTaxe(Tax withheldTaxe) {
		if (withheldTaxes==null) {
			withheldTaxes = new ArrayList();
		}
		return withheldTaxes.add(withheldTaxe);
	}

	public boolean removeWithheldTaxe(Tax withheldTaxe) {
		if (withheldTaxes==null) {
			return false;
		}
		return withheldTaxes.remove(withheldTaxe);
	}

	public Tax getWithheldTaxeAt(int index) {
		if (withheldTaxes==null) {
			throw new IndexOutOfBoundsException();
		}
		return (Tax) withheldTaxes.get(index);
	}

	public void addWithheldTaxeAt(int index, Tax withheldTaxe) {
		if (withheldTaxes==null) {
			// Only index 0 is valid while the list is still null, as with an empty list.
			if (index!=0) {
				throw new IndexOutOfBoundsException();
			}
			withheldTaxes = new ArrayList();
		}
		withheldTaxes.add(index, withheldTaxe);
	}

	public Tax removeWithheldTaxeAt(int index) {
		if (withheldTaxes==null) {
			throw new IndexOutOfBoundsException();
		}
		return (Tax) withheldTaxes.remove(index);
	}

	public void sortWithheldTaxes(Comparator cmp) {
		if (withheldTaxes==null) {
	        return;
        }
		Collections.sort(withheldTaxes, cmp);
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(final Visitor visitor) {
		// A null visitor is ignored, and when visit returns false the children of this preference
		// are not walked.
		if (visitor == null) {
	        return;
        }
		if (!visitor.visit(this)) {
	        return;
        }
		visitChildren(visitor);
	}

	public void visitChildren(final Visitor visitor) {
		// Inherited children are visited first, then every non-null Tax in exempted, included,
		// withheld order; null list entries are skipped.
		super.visitChildren(visitor);
		final Iterator itExemptedTaxes;
		itExemptedTaxes = (exemptedTaxes==null) ? null : exemptedTaxes.iterator();
		if (itExemptedTaxes != null) {
			while (itExemptedTaxes.hasNext()) {
				final Visitable visitable = (Tax) itExemptedTaxes.next(); 
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		final Iterator itIncludedTaxes;
		itIncludedTaxes = (includedTaxes==null) ? null : includedTaxes.iterator();
		if (itIncludedTaxes != null) {
			while (itIncludedTaxes.hasNext()) {
				final Visitable visitable = (Tax) itIncludedTaxes.next(); 
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		final Iterator itWithheldTaxes;
		itWithheldTaxes = (withheldTaxes==null) ? null : withheldTaxes.iterator();
		if (itWithheldTaxes != null) {
			while (itWithheldTaxes.hasNext()) {
				final Visitable visitable = (Tax) itWithheldTaxes.next(); 
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
		throws CloneNotSupportedException {
		// super.clone copies field references, so each non-null list is replaced below by its own
		// copy; otherwise the copy and the original would share and mutate one list.
		TaxPreference copy = (TaxPreference) super.clone();
		if (exemptedTaxes!=null) {
			try {
				// List itself declares no clone, so the concrete list's public clone is invoked
				// reflectively; for an ArrayList this copies the list while the Tax elements stay
				// shared.
				copy.exemptedTaxes = (List) exemptedTaxes.getClass().getMethod("clone").invoke(exemptedTaxes);
			} catch (final Exception ex) {
				// Any reflective failure, such as a list type without a public clone, surfaces as
				// CloneNotSupportedException carrying the cause's message.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (includedTaxes!=null) {
			try {
				copy.includedTaxes = (List) includedTaxes.getClass().getMethod("clone").invoke(includedTaxes);
			} catch (final Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (withheldTaxes!=null) {
			try {
				copy.withheldTaxes = (List) withheldTaxes.getClass().getMethod("clone").invoke(withheldTaxes);
			} catch (final Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object==null || !(object instanceof TaxPreference)) {
            return false;
        }
		// Parent fields are compared first, and each list can then only narrow the result.
		boolean eq = super.equals(object);
		final TaxPreference other = (TaxPreference) object;
		// A null list matches a null or empty one: exempted null versus an empty ArrayList yields
		// true. Two non-null lists compare element by element in order.
		if (exemptedTaxes==null) {
			eq = eq && (other.exemptedTaxes==null || other.exemptedTaxes.isEmpty());
		} else if (other.exemptedTaxes==null) {
	    	eq = eq && (exemptedTaxes==null || exemptedTaxes.isEmpty());
	    } else {
	    	eq = eq && exemptedTaxes.equals(other.exemptedTaxes); 
	    }
		if (includedTaxes==null) {
			eq = eq && (other.includedTaxes==null || other.includedTaxes.isEmpty());
		} else if (other.includedTaxes==null) {
	    	eq = eq && (includedTaxes==null || includedTaxes.isEmpty());
	    } else {
	    	eq = eq && includedTaxes.equals(other.includedTaxes); 
	    }
		if (withheldTaxes==null) {
			eq = eq && (other.withheldTaxes==null || other.withheldTaxes.isEmpty());
		} else if (other.withheldTaxes==null) {
	    	eq = eq && (withheldTaxes==null || withheldTaxes.isEmpty());
	    } else {
	    	eq = eq && withheldTaxes.equals(other.withheldTaxes); 
	    }
		return eq;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The list hashes are summed onto the parent's hash. Null and empty lists both add 0, so
		// objects that equals treats as the same also hash the same.
		int hc = super.hashCode();
		hc += (exemptedTaxes!=null && !exemptedTaxes.isEmpty()) ? exemptedTaxes.hashCode() : 0;
		hc += (includedTaxes!=null && !includedTaxes.isEmpty()) ? includedTaxes.hashCode() : 0;
		hc += (withheldTaxes!=null && !withheldTaxes.isEmpty()) ? withheldTaxes.hashCode() : 0;
		return hc;
	}

	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		// Parent state comes first because writeExternal wrote it first.
		super.readExternal(in);
		// One flag byte follows, in which a set bit marks a null list: 0x01 exempted, 0x02
		// included, 0x04 withheld.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) {
			if (exemptedTaxes==null) {
				exemptedTaxes = new ArrayList(); 
			}
			final int exemptedTaxesLength = in.readInt();
			for (int i=0; i<exemptedTaxesLength; i++) {
				// Each element is preceded by a boolean; false stands for a null entry, which is
				// restored as null so list positions are kept.
				final boolean b = in.readBoolean();
				if (b) {
					final Tax exemptedTaxe;
					exemptedTaxe = (Tax) in.readObject();
					exemptedTaxes.add(exemptedTaxe);
				} else {
					exemptedTaxes.add(null);
				}
			}
		} else {
			// A set bit resets the field to null, so a list that was null when written is null
			// after reading.
			exemptedTaxes = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			if (includedTaxes==null) {
				includedTaxes = new ArrayList(); 
			}
			final int includedTaxesLength = in.readInt();
			for (int i=0; i<includedTaxesLength; i++) {
				final boolean b = in.readBoolean();
				if (b) {
					final Tax includedTaxe;
					includedTaxe = (Tax) in.readObject();
					includedTaxes.add(includedTaxe);
				} else {
					includedTaxes.add(null);
				}
			}
		} else {
			includedTaxes = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0) {
			if (withheldTaxes==null) {
				withheldTaxes = new ArrayList(); 
			}
			final int withheldTaxesLength = in.readInt();
			for (int i=0; i<withheldTaxesLength; i++) {
				final boolean b = in.readBoolean();
				if (b) {
					final Tax withheldTaxe;
					withheldTaxe = (Tax) in.readObject();
					withheldTaxes.add(withheldTaxe);
				} else {
					withheldTaxes.add(null);
				}
			}
		} else {
			withheldTaxes = null;
		}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out)
		throws IOException {
		// Must mirror readExternal exactly: parent fields, flag byte, then each non-null list in
		// the same order.
		super.writeExternal(out);
		// Bits start at zero and are set only for null lists. For example, exempted null, included
		// [a, null] and withheld empty give flag 0x01. The included list then follows as int 2,
		// true, a, false, and the withheld list as int 0.
		byte[] nullOrNotNull = new byte[1];
		if (exemptedTaxes==null) {
	    	nullOrNotNull[0] |= 0x01;
	    }
		if (includedTaxes==null) {
	    	nullOrNotNull[0] |= 0x02;
	    }
		if (withheldTaxes==null) {
	    	nullOrNotNull[0] |= 0x04;
	    }
		out.write(nullOrNotNull);
		// Each non-null list is written as its size followed by a boolean-and-object pair per
		// element; null lists write nothing here.
		if (exemptedTaxes!=null) {
			out.writeInt(exemptedTaxes.size());
			final Iterator it = exemptedTaxes.iterator();
			while (it.hasNext()) {
				final Tax exemptedTaxe = (Tax) it.next();
				boolean b = (exemptedTaxe!=null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(exemptedTaxe);
				}
			}
		}
		if (includedTaxes!=null) {
			out.writeInt(includedTaxes.size());
			final Iterator it = includedTaxes.iterator();
			while (it.hasNext()) {
				final Tax includedTaxe = (Tax) it.next();
				boolean b = (includedTaxe!=null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(includedTaxe);
				}
			}
		}
		if (withheldTaxes!=null) {
			out.writeInt(withheldTaxes.size());
			final Iterator it = withheldTaxes.iterator();
			while (it.hasNext()) {
				final Tax withheldTaxe = (Tax) it.next();
				boolean b = (withheldTaxe!=null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(withheldTaxe);
				}
			}
		}
	}
}
