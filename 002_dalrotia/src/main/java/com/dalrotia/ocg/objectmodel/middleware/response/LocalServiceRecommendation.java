/*
 * Pairs one AvailabilityElementInfo describing a local service with a list of PricingSolution
 * entries, as an EntityImpl that implements Reco. The pricing list is created on the first add and
 * reads as empty while null. Visitor traversal descends into the info object and then into each
 * non-null pricing solution. Equality, hashing and serialization use just these two fields and
 * never call the superclass versions.
 */
package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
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

public class LocalServiceRecommendation extends EntityImpl implements Reco,
		Entity {
	private AvailabilityElementInfo localServiceInfo;

	private List pricingSolutions;

	public AvailabilityElementInfo getLocalServiceInfo() {
		return localServiceInfo;
	}

	public void setLocalServiceInfo(AvailabilityElementInfo localServiceInfo) {
		this.localServiceInfo = localServiceInfo;
	}

	public int getPricingSolutionsSize() {
		if (pricingSolutions == null) {
			return 0;
		}

		return pricingSolutions.size();
	}

	public boolean isPricingSolutionsEmpty() {
		if (pricingSolutions == null) {
			return true;
		}

		return pricingSolutions.isEmpty();
	}

	public void clearPricingSolutions() {
		if (pricingSolutions == null) {
			return;
		}

		pricingSolutions.clear();
	}

	public boolean containsPricingSolution(PricingSolution pricingSolution) {
		if (pricingSolutions == null) {
			return false;
		}

		return pricingSolutions.contains(pricingSolution);
	}

	public Iterator getPricingSolutionsIterator() {
		if (pricingSolutions == null) {
			return EmptyIterator.getInstance();
		}

		return pricingSolutions.iterator();
	}

	public boolean addPricingSolution(PricingSolution pricingSolution) {
		if (pricingSolutions == null) {
			pricingSolutions = new ArrayList();
		}

		return pricingSolutions.add(pricingSolution);
	}

	public boolean removePricingSolution(PricingSolution pricingSolution) {
		if (pricingSolutions == null) {
			return false;
		}

		return pricingSolutions.remove(pricingSolution);
	}

	public PricingSolution getPricingSolutionAt(int index) {
		if (pricingSolutions == null) {
			throw new IndexOutOfBoundsException();
		}

		return (PricingSolution) pricingSolutions.get(index);
	}

	public void addPricingSolutionAt(int index,
			PricingSolution pricingSolution) {
		if (pricingSolutions == null) {
			// Only index 0 is accepted when no list exists yet, the same bound ArrayList enforces
			// on an empty list, so a bad index leaves the field null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}

			pricingSolutions = new ArrayList();
		}

		pricingSolutions.add(index, pricingSolution);
	}

	public PricingSolution removePricingSolutionAt(int index) {
		if (pricingSolutions == null) {
			throw new IndexOutOfBoundsException();
		}

		return (PricingSolution) pricingSolutions.remove(index);
	}

	public void sortPricingSolutions(Comparator cmp) {
		if (pricingSolutions == null) {
			return;
		}

		Collections.sort(pricingSolutions, cmp);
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
		// Superclass children are visited first, then localServiceInfo, then the pricing solutions
		// in list order; null entries are skipped.
		super.visitChildren(visitor);

		if (localServiceInfo != null) {
			localServiceInfo.accept(visitor);
		}

		if (pricingSolutions != null) {
			for (Iterator itPricingSolutions = pricingSolutions.iterator(); itPricingSolutions
					.hasNext();) {
				PricingSolution pricingSolution = (PricingSolution) itPricingSolutions
						.next();
				if (pricingSolution != null) {
					pricingSolution.accept(visitor);
				}
			}
		}
	}

	public Object clone() throws CloneNotSupportedException {
		LocalServiceRecommendation copy = (LocalServiceRecommendation) super
				.clone();
		// The info object is shared by reference between the original and the copy, while the
		// pricing list gets its own container.
		copy.localServiceInfo = localServiceInfo;

		if (pricingSolutions != null) {
			try {
				// clone is looked up reflectively because List declares none. On the ArrayList
				// used here this gives a shallow copy, so both objects hold the same
				// PricingSolution instances. Reflection errors turn into
				// CloneNotSupportedException.
				copy.pricingSolutions = (List) pricingSolutions.getClass()
						.getMethod("clone", null).invoke(pricingSolutions, null);

			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	public boolean equals(Object object) {
		if ((object == null) || !(object instanceof LocalServiceRecommendation)) {
			return false;
		}

		// Starts from true rather than from super.equals, so inherited state plays no part in
		// equality.
		boolean eq = true;
		LocalServiceRecommendation other = (LocalServiceRecommendation) object;
		eq = eq
				&& (localServiceInfo == null ? other.localServiceInfo == null
						: localServiceInfo.equals(other.localServiceInfo));

		// Null and empty pricing lists compare equal, which matches hashCode adding 0 for both.
		if (pricingSolutions == null) {
			eq = eq
					&& ((other.pricingSolutions == null) || other.pricingSolutions
							.isEmpty());
		} else if (other.pricingSolutions == null) {
			eq = eq
					&& ((pricingSolutions == null) || pricingSolutions
							.isEmpty());
		} else {
			eq = eq && pricingSolutions.equals(other.pricingSolutions);
		}

		return eq;
	}

	public int hashCode() {
		// A fixed seed plus the field hashes. With a null info and an empty list the result is
		// 314159, the same as with a null list.
		int hc = 314159;
		hc += (localServiceInfo == null) ? 0 : localServiceInfo.hashCode();
		hc += (pricingSolutions == null || pricingSolutions.isEmpty()) ? 0
				: pricingSolutions.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);

		// field localServiceInfo
		if ((nullOrNotNull[0] & 0x01) == 0) {
			localServiceInfo = (AvailabilityElementInfo) in.readObject();
		} else {
			localServiceInfo = null;
		}

		// field pricingSolutions
		if ((nullOrNotNull[0] & 0x02) == 0) {
			// An existing list is kept, and the elements read are appended to it.
			if (pricingSolutions == null) {
				pricingSolutions = new ArrayList();
			}

			int pricingSolutionsLength = in.readInt();
			for (int i = 0; i < pricingSolutionsLength; ++i) {
				// A false presence flag restores a null entry, so positions in the list match the
				// writer's.
				boolean b = in.readBoolean();
				if (b) {
					PricingSolution pricingSolution = (PricingSolution) in
							.readObject();
					pricingSolutions.add(pricingSolution);
				} else {
					pricingSolutions.add(null);
				}
			}
		} else {
			pricingSolutions = null;
		}

	}

	public void writeExternal(ObjectOutput out) throws IOException {
		byte[] nullOrNotNull = new byte[1];

		// field localServiceInfo
		if (localServiceInfo == null) {
			nullOrNotNull[0] |= 0x01;
		}

		// field pricingSolutions
		if (pricingSolutions == null) {
			nullOrNotNull[0] |= 0x02;
		}

		// The flag byte must come before any field data because readExternal needs both bits
		// before it decides what to read.
		out.write(nullOrNotNull);

		// data of localServiceInfo
		if (localServiceInfo != null) {
			out.writeObject(localServiceInfo);
		}

		// data collection of pricingSolutions
		if (pricingSolutions != null) {
			// The count comes first, then for each element a boolean and the object when it is
			// non-null. An empty list still writes a count of 0, which reads back as an empty,
			// non-null list.
			out.writeInt(pricingSolutions.size());
			for (Iterator it = pricingSolutions.iterator(); it.hasNext();) {
				PricingSolution pricingSolution = (PricingSolution) it.next();
				boolean b = pricingSolution != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(pricingSolution);
				}
			}
		}
	}

}
