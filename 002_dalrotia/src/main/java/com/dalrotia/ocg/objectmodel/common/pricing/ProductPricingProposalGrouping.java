package com.dalrotia.ocg.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.util.Visitable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Groups pricing data under a product type, with free-text facts and nested groupings. The nested
 * groupings may be further ProductPricingProposalGrouping or PricingProposalList instances, so the
 * structure forms a tree that the visitor walks recursively. Both lists stay null until first
 * used, and a null list behaves as empty.
 */
public class ProductPricingProposalGrouping extends EntityImpl implements PricingProposalGrouping, Entity {
	private List/*<String>*/ freeTextFacts;
	private List/*<PricingProposalGrouping>*/ pricingProposalGroupings;
	private com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum product;

	/**
	 * Returns the size of the collection
	 * 
	 * @return The size of the collection
	 */
	public int getFreeTextFactsSize() {
		if (freeTextFacts == null) {
			return 0;
		}
		return freeTextFacts.size();
	}

	/**
	 * Tells whether the collection is empty.
	 * 
	 * @return if the collection is empty
	 */
	public boolean isFreeTextFactsEmpty() {
		if (freeTextFacts == null) {
			return true;
		}
		return freeTextFacts.isEmpty();
	}

	/**
	 * Clears the collection
	 */
	public void clearFreeTextFacts() {
		if (freeTextFacts == null) {
			return;
		}
		freeTextFacts.clear();
	}

	/**
	 * Checks if given 'freeTextFact' is part of 'freeTextFacts'. The equality is determined with equals method.
	 * 
	 */
	public boolean containsFreeTextFact(String freeTextFact) {
		if (freeTextFacts == null) {
			return false;
		}
		return freeTextFacts.contains(freeTextFact);
	}

	/**
	 * Creates and returns an iterator for iterating through the collection.
	 */
	public Iterator getFreeTextFactsIterator() {
		if (freeTextFacts == null) {
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		}
		return freeTextFacts.iterator();
	}

	/**
	 * Adds given 'freeTextFact' to the 'freeTextFacts'. If you do allow nulls for 'freeTextFact', the proper behaviour
	 * for null is implementation specific.
	 * 
	 */
	public boolean addFreeTextFact(String freeTextFact) {
		if (freeTextFacts == null) {
			freeTextFacts = new ArrayList();
		}
		return freeTextFacts.add(freeTextFact);
	}

	/**
	 * Removes given 'freeTextFact' from 'freeTextFacts'. The equality is determined with equals method.
	 * 
	 */
	public boolean removeFreeTextFact(String freeTextFact) {
		if (freeTextFacts == null) {
			return false;
		}
		return freeTextFacts.remove(freeTextFact);
	}

	/**
	 * Returns the element at the position.
	 * 
	 */
	public String getFreeTextFactAt(int index) {
		if (freeTextFacts == null) {
			// With no list yet, every index is out of bounds.
			throw new IndexOutOfBoundsException();
		}
		return (String) freeTextFacts.get(index);
	}

	/**
	 * Inserts the given 'String' in the 'freeTextFacts' at position 'index'. If you do allow nulls for 'freeTextFact',
	 * the proper behaviour for null is implementation specific.
	 * 
	 */
	public void addFreeTextFactAt(int index, String freeTextFact) {
		if (freeTextFacts == null) {
			// Only index 0 may start a missing list, as with an empty one. Any other index throws
			// before the list is created.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			freeTextFacts = new ArrayList();
		}
		freeTextFacts.add(index, freeTextFact);
	}

	/**
	 * Removes and returns the element at the position.
	 * 
	 */
	public String removeFreeTextFactAt(int index) {
		if (freeTextFacts == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String) freeTextFacts.remove(index);
	}

	/**
	 * Sorts the collection using the given comparator.
	 */
	public void sortFreeTextFacts(java.util.Comparator cmp) {
		if (freeTextFacts != null) {
			// A null comparator sorts the facts by natural String order.
			java.util.Collections.sort(freeTextFacts, cmp);
		}
	}
	/**
	 * Returns the size of the collection
	 * 
	 * @return The size of the collection
	 */
	public int getPricingProposalGroupingsSize() {
		if (pricingProposalGroupings == null) {
			return 0;
		}
		return pricingProposalGroupings.size();
	}

	/**
	 * Tells whether the collection is empty.
	 * 
	 * @return if the collection is empty
	 */
	public boolean isPricingProposalGroupingsEmpty() {
		if (pricingProposalGroupings == null) {
			return true;
		}
		return pricingProposalGroupings.isEmpty();
	}

	/**
	 * Clears the collection
	 */
	public void clearPricingProposalGroupings() {
		if (pricingProposalGroupings == null) {
			return;
		}
		pricingProposalGroupings.clear();
	}

	/**
	 * Checks if given 'pricingProposalGrouping' is part of 'pricingProposalGroupings'. The equality is determined with
	 * equals method.
	 * 
	 */
	public boolean containsPricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
		if (pricingProposalGroupings == null) {
			return false;
		}
		return pricingProposalGroupings.contains(pricingProposalGrouping);
	}

	/**
	 * Creates and returns an iterator for iterating through the collection.
	 */
	public Iterator getPricingProposalGroupingsIterator() {
		if (pricingProposalGroupings == null) {
			return com.dalrotia.ocg.objectmodel.util.EmptyIterator.getInstance();
		}
		return pricingProposalGroupings.iterator();
	}

	/**
	 * Adds given 'pricingProposalGrouping' to the 'pricingProposalGroupings'. If you do allow nulls for
	 * 'pricingProposalGrouping', the proper behaviour for null is implementation specific.
	 * 
	 */
	public boolean addPricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
		if (pricingProposalGroupings == null) {
			pricingProposalGroupings = new ArrayList();
		}
		return pricingProposalGroupings.add(pricingProposalGrouping);
	}

	/**
	 * Removes given 'pricingProposalGrouping' from 'pricingProposalGroupings'. The equality is determined with equals
	 * method.
	 * 
	 */
	public boolean removePricingProposalGrouping(PricingProposalGrouping pricingProposalGrouping) {
		if (pricingProposalGroupings == null) {
			return false;
		}
		return pricingProposalGroupings.remove(pricingProposalGrouping);
	}

	/**
	 * Returns the element at the position.
	 * 
	 */
	public PricingProposalGrouping getPricingProposalGroupingAt(int index) {
		if (pricingProposalGroupings == null) {
			throw new IndexOutOfBoundsException();
		}
		return (PricingProposalGrouping) pricingProposalGroupings.get(index);
	}

	/**
	 * Inserts the given 'PricingProposalGrouping' in the 'pricingProposalGroupings' at position 'index'. If you do
	 * allow nulls for 'pricingProposalGrouping', the proper behaviour for null is implementation specific.
	 * 
	 */
	public void addPricingProposalGroupingAt(int index, PricingProposalGrouping pricingProposalGrouping) {
		if (pricingProposalGroupings == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			pricingProposalGroupings = new ArrayList();
		}
		pricingProposalGroupings.add(index, pricingProposalGrouping);
	}

	/**
	 * Removes and returns the element at the position.
	 * 
	 */
	public PricingProposalGrouping removePricingProposalGroupingAt(int index) {
		if (pricingProposalGroupings == null) {
			throw new IndexOutOfBoundsException();
		}
		return (PricingProposalGrouping) pricingProposalGroupings.remove(index);
	}

	/**
	 * Sorts the collection using the given comparator.
	 */
	public void sortPricingProposalGroupings(java.util.Comparator cmp) {
		if (pricingProposalGroupings != null) {
			java.util.Collections.sort(pricingProposalGroupings, cmp);
		}
	}
	/**
	 * Returns product
	 */
	public com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum getProduct() {
		return product;
	}

	/**
	 * Sets product
	 */
	public void setProduct(com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum product) {
		this.product = product;
	}
	/** 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(Visitor)
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		if (visitor == null) {
			return;
		}
		// A false result from visit stops the descent into the nested groupings.
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}
	
	/** 
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(Visitor)
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor) {
		// Only the nested groupings are traversed. Free-text facts and the product are not
		// visited, and null groupings are skipped.
		super.visitChildren(visitor);
		if (pricingProposalGroupings != null) {
			Iterator itPricingProposalGroupings = pricingProposalGroupings.iterator();
			while(itPricingProposalGroupings.hasNext()) {
				Visitable visitable = (PricingProposalGrouping) itPricingProposalGroupings.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
	}
	/**
	 * Copies the object; the collections are copied shallowly through their own clone method.
	 */
	public Object clone() throws CloneNotSupportedException {
		ProductPricingProposalGrouping copy = (ProductPricingProposalGrouping) super.clone();
		if (freeTextFacts != null) {
			try {
				// Each list is copied through its own public clone, found by reflection, so the
				// copy gets new lists that hold the same Strings and groupings. A list class
				// without a public no-argument clone makes this throw CloneNotSupportedException.
				copy.freeTextFacts = (List) freeTextFacts.getClass().getMethod("clone", new Class[0]).invoke(freeTextFacts, new Object[0]);
			} catch (Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());				
			};
		}
		if (pricingProposalGroupings != null) {
			try {
				copy.pricingProposalGroupings = (List) pricingProposalGroupings.getClass().getMethod("clone", new Class[0]).invoke(pricingProposalGroupings, new Object[0]);
			} catch (Exception ex) {
				throw new java.lang.CloneNotSupportedException(ex.getMessage());				
			};
		}
		// The enum constant is shared, not copied.
		copy.product = product;
		return copy;
	}

	/**
	 * Returns true if all fields of the param object are equal.
	 */
	public boolean equals(Object object) {
		if (object == null || !(object instanceof ProductPricingProposalGrouping)) {
			return false;
		}
		boolean eq = true;
		ProductPricingProposalGrouping other = (ProductPricingProposalGrouping) object;
		// For each list, null and empty are treated as equal. Non-null lists must match element by
		// element in order.
		if (this.freeTextFacts == null) {
			eq = eq && (other.freeTextFacts == null || other.freeTextFacts.isEmpty());
		} else {
			if (other.freeTextFacts == null) {
				eq = eq && (this.freeTextFacts == null || this.freeTextFacts.isEmpty());				
			} else {
				eq = eq && this.freeTextFacts.equals(other.freeTextFacts);
			}
		}
		if (this.pricingProposalGroupings == null) {
			eq = eq && (other.pricingProposalGroupings == null || other.pricingProposalGroupings.isEmpty());
		} else {
			if (other.pricingProposalGroupings == null) {
				eq = eq && (this.pricingProposalGroupings == null || this.pricingProposalGroupings.isEmpty());				
			} else {
				eq = eq && this.pricingProposalGroupings.equals(other.pricingProposalGroupings);
			}
		}
		// A null product only equals a null product.
		eq = eq && (this.product == null ? other.product == null : this.product.equals(other.product));
		return eq;
	}

	public int hashCode() {
		int hc = 314159;
		// Sum of the field hashes, with null or empty lists counted as 0. With both lists empty or
		// null and no product, the result is 314159.
		hc += (this.freeTextFacts == null || this.freeTextFacts.isEmpty()) ? 0 : this.freeTextFacts.hashCode();
		hc += (this.pricingProposalGroupings == null || this.pricingProposalGroupings.isEmpty()) ? 0 : this.pricingProposalGroupings.hashCode();
		hc += this.product == null ? 0 : this.product.hashCode();
		return hc;
	}
	
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// One flag byte covers all three fields: 0x01 free-text facts, 0x02 groupings, 0x04
		// product, a set bit meaning null. Sections follow in that order, each present only when
		// its bit is clear. The reads here must stay in the same order as the writes in
		// writeExternal.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & (byte) 0x01) == 0) {
			if (this.freeTextFacts == null) {
				this.freeTextFacts = new ArrayList();
			}
			int freeTextFactsLength = in.readInt();
			for (int i = 0; i < freeTextFactsLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					// Facts are written with writeObject, not writeUTF, so each comes back through
					// readObject after its presence boolean.
					String freeTextFact = (String) in.readObject();
					this.freeTextFacts.add(freeTextFact);
				} else {					
					this.freeTextFacts.add(null);
				}
			}
		} else {
			this.freeTextFacts = null;			
		}
		if ((nullOrNotNull[0] & (byte) 0x02) == 0) {
			if (this.pricingProposalGroupings == null) {
				this.pricingProposalGroupings = new ArrayList();
			}
			int pricingProposalGroupingsLength = in.readInt();
			for (int i = 0; i < pricingProposalGroupingsLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					// Each grouping is read with readObject, which brings back whichever grouping
					// class was written, including further nested trees.
					PricingProposalGrouping pricingProposalGrouping = (PricingProposalGrouping) in.readObject();
					this.pricingProposalGroupings.add(pricingProposalGrouping);
				} else {					
					this.pricingProposalGroupings.add(null);
				}
			}
		} else {
			this.pricingProposalGroupings = null;			
		}
		if ((nullOrNotNull[0] & (byte) 0x04) == 0) {
			// The product travels as its constant name. valueOf throws IllegalArgumentException
			// for a name ProductTypeEnum does not declare, so renaming or removing a constant
			// breaks reading streams that carry the old name.
			this.product = ProductTypeEnum.valueOf(in.readUTF());
		} else {
			this.product = null;
		}
	}
	
	public void writeExternal(ObjectOutput out) throws IOException {
		// A bit is set for each null field, so all three null gives 0x07 and nothing else is
		// written.
		byte[] nullOrNotNull = new byte[1];
		if (this.freeTextFacts == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (this.pricingProposalGroupings == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (this.product == null) {
			nullOrNotNull[0] |= 0x04;
		}
		// Example: facts ["a"] with no groupings and no product give byte 0x06, int 1, true, "a".
		out.write(nullOrNotNull);
		if (this.freeTextFacts != null) {
			out.writeInt(this.freeTextFacts.size());
			for (Iterator it = this.freeTextFacts.iterator(); it.hasNext();) {
				String freeTextFact = (String) it.next();
				boolean b = (freeTextFact != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(freeTextFact);
				}
			}
		}
		if (this.pricingProposalGroupings != null) {
			out.writeInt(this.pricingProposalGroupings.size());
			for (Iterator it = this.pricingProposalGroupings.iterator(); it.hasNext();) {
				PricingProposalGrouping pricingProposalGrouping = (PricingProposalGrouping) it.next();
				boolean b = (pricingProposalGrouping != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(pricingProposalGrouping);
				}
			}
		}
		if (this.product != null) {
			out.writeUTF(this.product.name());
		}
	}
}
