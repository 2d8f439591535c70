/*
 * Holds one coupon record as a mutable entity: four tri-state flags, two validity dates, a price,
 * text fields, nested entity references and an ordered list of InConnectionWith entries. The list
 * is created only on first insertion, so every list accessor treats a null list as empty. accept
 * and visitChildren walk the nested entities after this one. clone gives the copy its own dates
 * and list container. equals and hashCode treat a null list and an empty list as the same value.
 * writeExternal emits a two-byte null bitmap and then the non-null fields in a fixed order, and
 * readExternal must read the same bits in the same order.
 */
package com.dalrotia.jcp.objectmodel.miscpricingrecord;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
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

public class Coupon extends EntityImpl {
	private ExcessBaggage excessBaggage;
	private String feeOwner;
	/**
	 * Raw list whose elements are cast to InConnectionWith on read; it stays null until an add
	 * method or readExternal creates an ArrayList, and it may hold null elements because neither
	 * addInConnectionWith nor readExternal rejects them.
	 */
	private List inConnectionWith;
	/**
	 * Each Boolean flag has three states, and null is kept distinct from FALSE in equals, hashCode
	 * and the serialized form.
	 */
	private Boolean isConsumedAtIssuance;
	private Boolean isNonExchangeable;
	private Boolean isNonInterlineable;
	private Boolean isNonRefundable;
	private ReasonForIssuanceSub issuanceReason;
	private Date notValidAfter;
	private Date notValideBefore;
	private String presentAt;
	private String presentTo;
	private MonetaryAmount price;
	private String remark;
	private MiscPricingRecordServiceReference serviceReference;

	public ExcessBaggage getExcessBaggage() { 
		return excessBaggage;
	}
	public void setExcessBaggage(ExcessBaggage excessBaggage) {
		this.excessBaggage = excessBaggage;
	}

	public String getFeeOwner() { 
		return feeOwner;
	}
	public void setFeeOwner(String feeOwner) {
		this.feeOwner = feeOwner;
	}

	/**
	 * A list that was never created reports size 0, which matches an empty list, so callers need
	 * not check for null.
	 */
	public int getInConnectionWithSize() { 
		if (this.inConnectionWith == null){
			return 0;
		}
		return this.inConnectionWith.size();
	}
	public boolean isInConnectionWithEmpty() { 
		if (this.inConnectionWith == null) {
			return true;
		}
		return this.inConnectionWith.isEmpty();
	}
	public void clearInConnectionWith() { 
		if (this.inConnectionWith == null) {
			return;
		}
		this.inConnectionWith.clear();
	}
	public boolean containsInConnectionWith(InConnectionWith inConnectionWith) { 
		if (this.inConnectionWith == null) {
			return false;
		}
		return this.inConnectionWith.contains(inConnectionWith);
	}
	public java.util.Iterator getInConnectionWithIterator() { 
		if (this.inConnectionWith == null) {
			return EmptyIterator.getInstance();
		}
		return this.inConnectionWith.iterator();
	}
	/**
	 * Creates the backing ArrayList on first use; a null argument is stored like any other element
	 * and is later skipped by visitChildren.
	 */
	public boolean addInConnectionWith(InConnectionWith inConnectionWith) { 
		if (this.inConnectionWith == null) {
			this.inConnectionWith = new ArrayList();
		}
		return this.inConnectionWith.add(inConnectionWith);
	}
	public boolean removeInConnectionWith(InConnectionWith inConnectionWith) { 
		if (this.inConnectionWith == null) {
			return false;
		}
		return this.inConnectionWith.remove(inConnectionWith);
	}
	/**
	 * With no list, any index fails, including 0; the exception carries no message, unlike the one
	 * the list itself throws.
	 */
	public InConnectionWith getInConnectionWithAt(int index) { 
		if (this.inConnectionWith == null) {
			throw new IndexOutOfBoundsException();
		}
		return (InConnectionWith) this.inConnectionWith.get(index);
	}
	/**
	 * With no list, only index 0 is accepted, because that is the only valid insertion point in an
	 * empty list; other out-of-range indexes are rejected by ArrayList.add.
	 */
	public void addInConnectionWithAt(int index, InConnectionWith inConnectionWith) { 
		if (this.inConnectionWith == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.inConnectionWith = new ArrayList();
		}
		this.inConnectionWith.add(index, inConnectionWith);
	}
	public InConnectionWith removeInConnectionWithAt(int index) { 
		if (this.inConnectionWith == null) {
			throw new IndexOutOfBoundsException();
		}
		return (InConnectionWith) this.inConnectionWith.remove(index);
	}
	/**
	 * A null comparator makes Collections.sort use natural ordering, which needs elements that
	 * implement Comparable; the sort is stable, so equal entries keep their order.
	 */
	public void sortInConnectionWith(Comparator cmp) { 
		if (this.inConnectionWith == null) {
			return;
		}
		Collections.sort(this.inConnectionWith, cmp);
	}

	public Boolean getIsConsumedAtIssuance() { 
		return isConsumedAtIssuance;
	}
	public void setIsConsumedAtIssuance(Boolean isConsumedAtIssuance) {
		this.isConsumedAtIssuance = isConsumedAtIssuance;
	}

	public Boolean getIsNonExchangeable() { 
		return isNonExchangeable;
	}
	public void setIsNonExchangeable(Boolean isNonExchangeable) {
		this.isNonExchangeable = isNonExchangeable;
	}

	public Boolean getIsNonInterlineable() { 
		return isNonInterlineable;
	}
	public void setIsNonInterlineable(Boolean isNonInterlineable) {
		this.isNonInterlineable = isNonInterlineable;
	}

	public Boolean getIsNonRefundable() { 
		return isNonRefundable;
	}
	public void setIsNonRefundable(Boolean isNonRefundable) {
		this.isNonRefundable = isNonRefundable;
	}

	public ReasonForIssuanceSub getIssuanceReason() { 
		return issuanceReason;
	}
	public void setIssuanceReason(ReasonForIssuanceSub issuanceReason) {
		this.issuanceReason = issuanceReason;
	}

	public Date getNotValidAfter() { 
		return notValidAfter;
	}
	public void setNotValidAfter(Date notValidAfter) {
		this.notValidAfter = notValidAfter;
	}

	public Date getNotValideBefore() { 
		return notValideBefore;
	}
	public void setNotValideBefore(Date notValideBefore) {
		this.notValideBefore = notValideBefore;
	}

	public String getPresentAt() { 
		return presentAt;
	}
	public void setPresentAt(String presentAt) {
		this.presentAt = presentAt;
	}

	public String getPresentTo() { 
		return presentTo;
	}
	public void setPresentTo(String presentTo) {
		this.presentTo = presentTo;
	}

	public MonetaryAmount getPrice() { 
		return price;
	}
	public void setPrice(MonetaryAmount price) {
		this.price = price;
	}

	public String getRemark() { 
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public MiscPricingRecordServiceReference getServiceReference() { 
		return serviceReference;
	}
	public void setServiceReference(MiscPricingRecordServiceReference serviceReference) {
		this.serviceReference = serviceReference;
	}

	/**
	 * Implementation of <code>Visitable</code> interface
	 */
	public void accept(Visitor visitor) { 
		// A false return from visit prunes the walk, so none of this coupon's children are
		// visited.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Implementation of <code>Visitable</code> interface
	 */
	public void visitChildren(Visitor visitor) { 
		// Superclass children go first, then the nested entities in field order: excess baggage,
		// each non-null list entry in list order, issuance reason, price and service reference.
		super.visitChildren(visitor);
		if (this.excessBaggage != null) {
			this.excessBaggage.accept(visitor);
		}
		if (this.inConnectionWith != null) {
			Iterator it = this.inConnectionWith.iterator();
			while (it.hasNext()) {
				InConnectionWith inConnectionWith = (InConnectionWith) it.next();
				if (inConnectionWith != null) {
					inConnectionWith.accept(visitor);
				}
			}
		}
		if (this.issuanceReason != null) {
			this.issuanceReason.accept(visitor);
		}
		if (this.price != null) {
			this.price.accept(visitor);
		}
		if (this.serviceReference != null) {
			this.serviceReference.accept(visitor);
		}
	}

	/**
	 * Implementation of <code>Cloneable</code> interface
	 */
	public Object clone() throws CloneNotSupportedException { 
		// super.clone copies every field reference; the steps below replace only the list and the
		// two dates, so excess baggage, issuance reason, price and service reference stay shared
		// with the original.
		final Coupon copy = (Coupon) super.clone();
		copy.excessBaggage = this.excessBaggage;
		if (this.inConnectionWith != null) {
			try {
				// The list's public clone method is called reflectively. For the ArrayList this
				// class creates, that copies the container but not its elements, so adding to the
				// copy's list leaves the original's list unchanged. Any reflective failure becomes
				// a CloneNotSupportedException carrying the same message.
				copy.inConnectionWith = (List) this.inConnectionWith.getClass().getMethod("clone").invoke(this.inConnectionWith);
			} catch (final Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.issuanceReason = this.issuanceReason;
		if (this.notValidAfter != null) {
			// Date is mutable, so each clone gets its own instance and a setTime on one copy does
			// not move the other copy's validity window.
			copy.notValidAfter = (Date) this.notValidAfter.clone();
		}
		if (this.notValideBefore != null) {
			copy.notValideBefore = (Date) this.notValideBefore.clone();
		}
		copy.price = this.price;
		copy.serviceReference = this.serviceReference;
		return copy;
	}

	/**
	 * Implementation of <code>Object</code> interface
	 */
	public boolean equals(Object object) {
		// Only fields declared in this class are compared; state held by EntityImpl is not
		// consulted, and instanceof accepts subclasses.
		if (object == null || !(object instanceof Coupon)) {
			return false;
		}
		boolean eq = true;
		final Coupon other = (Coupon) object;
		eq = eq && (this.excessBaggage == null ? other.excessBaggage == null : this.excessBaggage.equals(other.excessBaggage));
		eq = eq && (this.feeOwner == null ? other.feeOwner == null : this.feeOwner.equals(other.feeOwner));
		// A null list equals an empty one. For example, a coupon that never had an entry added and
		// one whose only entry was added and then removed compare equal. Non-empty lists compare
		// element by element, in order.
		if (this.inConnectionWith == null) {
			eq = eq && (other.inConnectionWith == null || other.inConnectionWith.isEmpty());
		} else if (other.inConnectionWith == null) {
			eq = eq && (this.inConnectionWith == null || this.inConnectionWith.isEmpty());
		} else {
			eq = eq && this.inConnectionWith.equals(other.inConnectionWith);
		}
		eq = eq && (this.isConsumedAtIssuance == null ? other.isConsumedAtIssuance == null : this.isConsumedAtIssuance.equals(other.isConsumedAtIssuance));
		eq = eq && (this.isNonExchangeable == null ? other.isNonExchangeable == null : this.isNonExchangeable.equals(other.isNonExchangeable));
		eq = eq && (this.isNonInterlineable == null ? other.isNonInterlineable == null : this.isNonInterlineable.equals(other.isNonInterlineable));
		eq = eq && (this.isNonRefundable == null ? other.isNonRefundable == null : this.isNonRefundable.equals(other.isNonRefundable));
		eq = eq && (this.issuanceReason == null ? other.issuanceReason == null : this.issuanceReason.equals(other.issuanceReason));
		eq = eq && (this.notValidAfter == null ? other.notValidAfter == null : this.notValidAfter.equals(other.notValidAfter));
		eq = eq && (this.notValideBefore == null ? other.notValideBefore == null : this.notValideBefore.equals(other.notValideBefore));
		eq = eq && (this.presentAt == null ? other.presentAt == null : this.presentAt.equals(other.presentAt));
		eq = eq && (this.presentTo == null ? other.presentTo == null : this.presentTo.equals(other.presentTo));
		eq = eq && (this.price == null ? other.price == null : this.price.equals(other.price));
		eq = eq && (this.remark == null ? other.remark == null : this.remark.equals(other.remark));
		eq = eq && (this.serviceReference == null ? other.serviceReference == null : this.serviceReference.equals(other.serviceReference));
		return eq;
	}

	/**
	 * Implementation of <code>Object</code> interface
	 */
	public int hashCode() {
		// The hash is the sum of the field hashes added to a fixed seed, and int overflow simply
		// wraps. A coupon with every field null hashes to 314159. A null or empty list adds 0,
		// which keeps hashCode consistent with equals.
		int hc = 314159;
		hc += this.excessBaggage == null ? 0 : this.excessBaggage.hashCode();
		hc += this.feeOwner == null ? 0 : this.feeOwner.hashCode();
		hc += this.inConnectionWith == null || this.inConnectionWith.isEmpty() ? 0 : this.inConnectionWith.hashCode();
		hc += this.isConsumedAtIssuance == null ? 0 : this.isConsumedAtIssuance.hashCode();
		hc += this.isNonExchangeable == null ? 0 : this.isNonExchangeable.hashCode();
		hc += this.isNonInterlineable == null ? 0 : this.isNonInterlineable.hashCode();
		hc += this.isNonRefundable == null ? 0 : this.isNonRefundable.hashCode();
		hc += this.issuanceReason == null ? 0 : this.issuanceReason.hashCode();
		hc += this.notValidAfter == null ? 0 : this.notValidAfter.hashCode();
		hc += this.notValideBefore == null ? 0 : this.notValideBefore.hashCode();
		hc += this.presentAt == null ? 0 : this.presentAt.hashCode();
		hc += this.presentTo == null ? 0 : this.presentTo.hashCode();
		hc += this.price == null ? 0 : this.price.hashCode();
		hc += this.remark == null ? 0 : this.remark.hashCode();
		hc += this.serviceReference == null ? 0 : this.serviceReference.hashCode();
		return hc;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException { 
		// The two bytes are a bitmap in which a set bit means the field is null and was not
		// written. Byte 0 covers the first eight fields, from 0x01 to 0x80. Byte 1 covers the
		// remaining seven, from 0x01 to 0x40. readFully fails if the stream holds fewer than two
		// bytes.
		final byte nullOrNotNull[] = new byte[2];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) {
			this.excessBaggage = (ExcessBaggage) in.readObject();
		} else {
			this.excessBaggage = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			this.feeOwner = (String) in.readObject();
		} else {
			this.feeOwner = null;
		}
		if ((nullOrNotNull[0] & 0x04) == 0) {
			// Entries read here are appended to any list already present rather than replacing it;
			// a freshly constructed coupon has none.
			if (this.inConnectionWith == null) {
				this.inConnectionWith = new ArrayList();
			}
			// The list is encoded as a count followed by, for each element, a presence boolean and
			// then the object only when present, so null entries survive the round trip in their
			// positions.
			final int inConnectionWithLength = in.readInt();
			for (int i = 0; i < inConnectionWithLength; ++i) {
				final boolean b = in.readBoolean();
				if (b) {
					final InConnectionWith inConnectionWith = (InConnectionWith) in.readObject();
					this.inConnectionWith.add(inConnectionWith);
				} else {
					this.inConnectionWith.add(null);
				}
			}
		} else {
			this.inConnectionWith = null;
		}
		if ((nullOrNotNull[0] & 0x08) == 0) {
			this.isConsumedAtIssuance = (Boolean) in.readObject();
		} else {
			this.isConsumedAtIssuance = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			this.isNonExchangeable = (Boolean) in.readObject();
		} else {
			this.isNonExchangeable = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0) {
			this.isNonInterlineable = (Boolean) in.readObject();
		} else {
			this.isNonInterlineable = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0) {
			this.isNonRefundable = (Boolean) in.readObject();
		} else {
			this.isNonRefundable = null;
		}
		if ((nullOrNotNull[0] & 0x80) == 0) {
			this.issuanceReason = (ReasonForIssuanceSub) in.readObject();
		} else {
			this.issuanceReason = null;
		}
		// Bits in the second byte continue the field order; the 0x80 bit of this byte is never set
		// by writeExternal and is ignored here.
		if ((nullOrNotNull[1] & 0x01) == 0) {
			this.notValidAfter = (Date) in.readObject();
		} else {
			this.notValidAfter = null;
		}
		if ((nullOrNotNull[1] & 0x02) == 0) {
			this.notValideBefore = (Date) in.readObject();
		} else {
			this.notValideBefore = null;
		}
		if ((nullOrNotNull[1] & 0x04) == 0) {
			this.presentAt = (String) in.readObject();
		} else {
			this.presentAt = null;
		}
		if ((nullOrNotNull[1] & 0x08) == 0) {
			this.presentTo = (String) in.readObject();
		} else {
			this.presentTo = null;
		}
		if ((nullOrNotNull[1] & 0x10) == 0) {
			this.price = (MonetaryAmount) in.readObject();
		} else {
			this.price = null;
		}
		if ((nullOrNotNull[1] & 0x20) == 0) {
			this.remark = (String) in.readObject();
		} else {
			this.remark = null;
		}
		if ((nullOrNotNull[1] & 0x40) == 0) {
			this.serviceReference = (MiscPricingRecordServiceReference) in.readObject();
		} else {
			this.serviceReference = null;
		}
	}

	public void writeExternal(ObjectOutput out) throws IOException { 
		// All bits start at zero and each null field sets its own bit. For example, if only
		// feeOwner and price are non-null, byte 0 is 0xFD (every bit except 0x02) and byte 1 is
		// 0x6F (0x01 through 0x40 except 0x10). Those two bytes are followed by feeOwner and then
		// price.
		final byte nullOrNotNull[] = new byte[2];
		if (this.excessBaggage == null) {
			nullOrNotNull[0] |= 0x01;
		}
		if (this.feeOwner == null) {
			nullOrNotNull[0] |= 0x02;
		}
		if (this.inConnectionWith == null) {
			nullOrNotNull[0] |= 0x04;
		}
		if (this.isConsumedAtIssuance == null) {
			nullOrNotNull[0] |= 0x08;
		}
		if (this.isNonExchangeable == null) {
			nullOrNotNull[0] |= 0x10;
		}
		if (this.isNonInterlineable == null) {
			nullOrNotNull[0] |= 0x20;
		}
		if (this.isNonRefundable == null) {
			nullOrNotNull[0] |= 0x40;
		}
		if (this.issuanceReason == null) {
			nullOrNotNull[0] |= 0x80;
		}
		if (this.notValidAfter == null) {
			nullOrNotNull[1] |= 0x01;
		}
		if (this.notValideBefore == null) {
			nullOrNotNull[1] |= 0x02;
		}
		if (this.presentAt == null) {
			nullOrNotNull[1] |= 0x04;
		}
		if (this.presentTo == null) {
			nullOrNotNull[1] |= 0x08;
		}
		if (this.price == null) {
			nullOrNotNull[1] |= 0x10;
		}
		if (this.remark == null) {
			nullOrNotNull[1] |= 0x20;
		}
		if (this.serviceReference == null) {
			nullOrNotNull[1] |= 0x40;
		}
		// The bitmap has to come first, because readExternal decides from it which objects to
		// read. The fields are then written in the same order the bits were assigned.
		out.write(nullOrNotNull);
		if (this.excessBaggage != null) {
			out.writeObject(this.excessBaggage);
		}
		if (this.feeOwner != null) {
			out.writeObject(this.feeOwner);
		}
		// An empty but non-null list leaves its bit clear and writes a count of 0, so it is read
		// back as an empty list rather than null.
		if (this.inConnectionWith != null) {
			out.writeInt(this.inConnectionWith.size());
			java.util.Iterator it = this.inConnectionWith.iterator();
			while (it.hasNext()) {
				final InConnectionWith inConnectionWith = (InConnectionWith) it.next();
				// The per-element flag lets a null entry be written without calling writeObject
				// for it, and it matches the readBoolean check in readExternal.
				final boolean b = inConnectionWith != null;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(inConnectionWith);
				}
			}
		}
		if (this.isConsumedAtIssuance != null) {
			out.writeObject(this.isConsumedAtIssuance);
		}
		if (this.isNonExchangeable != null) {
			out.writeObject(this.isNonExchangeable);
		}
		if (this.isNonInterlineable != null) {
			out.writeObject(this.isNonInterlineable);
		}
		if (this.isNonRefundable != null) {
			out.writeObject(this.isNonRefundable);
		}
		if (this.issuanceReason != null) {
			out.writeObject(this.issuanceReason);
		}
		if (this.notValidAfter != null) {
			// The Date instance itself is written, not a copy, so its value is taken at the time
			// of writing.
			out.writeObject(this.notValidAfter);
		}
		if (this.notValideBefore != null) {
			out.writeObject(this.notValideBefore);
		}
		if (this.presentAt != null) {
			out.writeObject(this.presentAt);
		}
		if (this.presentTo != null) {
			out.writeObject(this.presentTo);
		}
		if (this.price != null) {
			out.writeObject(this.price);
		}
		if (this.remark != null) {
			out.writeObject(this.remark);
		}
		if (this.serviceReference != null) {
			// Last field in the order; adding a field means assigning it a free bit, such as 0x80
			// of byte 1, and inserting it at the same position in both this method and
			// readExternal.
			out.writeObject(this.serviceReference);
		}
	}

}
