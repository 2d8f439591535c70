/*
 * Extends the numbered document with an optional, lazily created list of Coupon entries and a
 * single traveller ProviderContext reference. The coupon accessors treat a null list as empty,
 * while the context is a plain get/set property. Visiting, cloning, equality, hashing and
 * externalization each run the parent's logic first, then handle the coupons, then the context.
 * The flag bits 0x01 and 0x02 tie writeExternal to readExternal.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.common.document.NumberedDocument;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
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

/**
 * @see Coupon
 * @see ProviderContext
 */
public class TicketDocument extends NumberedDocument {

	/**
	 * Created on first add; null and empty are treated alike by the accessors, equals and
	 * hashCode.
	 */
	private List coupons;

	public int getCouponsSize() {
		if (coupons==null) {
			return 0;
		}
		return coupons.size();
	}

	public boolean isCouponsEmpty() {
		if (coupons==null) {
			return true;
		}
		return coupons.isEmpty();
	}

	public void clearCoupons() {
		if (coupons==null) {
			return;
		}
		coupons.clear();
	}

	public boolean containsCoupon(Coupon coupon) {
		if (coupons==null) {
			return false;
		}
		return coupons.contains(coupon);
	}

	public Iterator getCouponsIterator() {
		if (coupons==null) {
			return EmptyIterator.getInstance();
		}
		return coupons.iterator();
	}

	public boolean addCoupon(Coupon coupon) {
		if (coupons==null) {
			coupons = new ArrayList();
		}
		return coupons.add(coupon);
	}

	public boolean removeCoupon(Coupon coupon) {
		if (coupons==null) {
			return false;
		}
		return coupons.remove(coupon);
	}

	public Coupon getCouponAt(int index) {
		if (coupons==null) {
			throw new IndexOutOfBoundsException();
		}
		return (Coupon) coupons.get(index);
	}

	public void addCouponAt(int index, Coupon coupon) {
		if (coupons==null) {
			// While the list is null, 0 is the only legal index, just as with an empty list.
			if (index!=0) {
				throw new IndexOutOfBoundsException();
			}
			coupons = new ArrayList();
		}
		coupons.add(index, coupon);
	}

	public Coupon removeCouponAt(int index) {
		if (coupons==null) {
			throw new IndexOutOfBoundsException();
		}
		return (Coupon) coupons.remove(index);
	}

	public void sortCoupons(Comparator cmp) {
		if (coupons==null) {
	        return;
        }
		Collections.sort(coupons, cmp);
	}

	private ProviderContext travellerProviderContext;

	public ProviderContext getTravellerProviderContext() {
		return this.travellerProviderContext;
	}

	public void setTravellerProviderContext(ProviderContext travellerProviderContext) {
		this.travellerProviderContext = travellerProviderContext;
	}

	/**
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) {
	        return;
        }
		// When visit returns false, neither the coupons nor the context are visited.
		if (!visitor.visit(this)) {
	        return;
        }
		visitChildren(visitor);
	}

	public void visitChildren(final Visitor visitor) {
		// The parent's children go first, then each non-null coupon, then the context if set.
		super.visitChildren(visitor);
		final Iterator itCoupons;
		itCoupons = (coupons==null) ? null : coupons.iterator();
		if (itCoupons != null) {
			while (itCoupons.hasNext()) {
				final Visitable visitable = (Coupon) itCoupons.next(); 
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (travellerProviderContext != null) {
			travellerProviderContext.accept(visitor);
		}
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
		throws CloneNotSupportedException {
		TicketDocument copy = (TicketDocument) super.clone();
		if (coupons!=null) {
			try {
				// The concrete list's clone is called reflectively because List declares none; for
				// an ArrayList the Coupon elements stay shared.
				copy.coupons = (List) coupons.getClass().getMethod("clone").invoke(coupons);
			} catch (final Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// The context is not cloned, so the copy and the original share one ProviderContext
		// instance.
		copy.travellerProviderContext = travellerProviderContext;
		return copy;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object==null || !(object instanceof TicketDocument)) {
            return false;
        }
		boolean eq = super.equals(object);
		final TicketDocument other = (TicketDocument) object;
		// A null coupon list matches a null or empty one; two non-null lists compare in order.
		if (coupons==null) {
			eq = eq && (other.coupons==null || other.coupons.isEmpty());
		} else if (other.coupons==null) {
	    	eq = eq && (coupons==null || coupons.isEmpty());
	    } else {
	    	eq = eq && coupons.equals(other.coupons); 
	    }
		// The context is compared null-safely: both null counts as equal.
		eq = eq && (travellerProviderContext==null ? other.travellerProviderContext==null : travellerProviderContext.equals(other.travellerProviderContext));
		return eq;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int hc = super.hashCode();
		hc += (coupons!=null && !coupons.isEmpty()) ? coupons.hashCode() : 0;
		// Empty and null coupon lists both add 0, matching equals.
		hc += travellerProviderContext==null ? 0 : travellerProviderContext.hashCode();
		return hc;
	}

	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException {
		super.readExternal(in);
		// The flag byte marks null fields: 0x01 for coupons, 0x02 for the context.
		byte[] nullOrNotNull = new byte[1];
		in.readFully(nullOrNotNull);
		if ((nullOrNotNull[0] & 0x01) == 0) {
			if (coupons==null) {
				coupons = new ArrayList(); 
			}
			final int couponsLength = in.readInt();
			for (int i=0; i<couponsLength; i++) {
				final boolean b = in.readBoolean();
				if (b) {
					final Coupon coupon;
					coupon = (Coupon) in.readObject();
					coupons.add(coupon);
				} else {
					coupons.add(null);
				}
			}
		} else {
			coupons = null;
		}
		if ((nullOrNotNull[0] & 0x02) == 0) {
			// Unlike the coupons, the context has no count or presence boolean; it is a single
			// object read after the coupon block.
			travellerProviderContext = (ProviderContext) in.readObject();
		} else {
			travellerProviderContext = null;
		}
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out)
		throws IOException {
		super.writeExternal(out);
		byte[] nullOrNotNull = new byte[1];
		if (coupons==null) {
	    	nullOrNotNull[0] |= 0x01;
	    }
		if (travellerProviderContext==null) {
	    	nullOrNotNull[0] |= 0x02;
	    }
		// For example, coupons [c1] with no context give flag 0x02, then int 1, true and c1, and
		// nothing more.
		out.write(nullOrNotNull);
		if (coupons!=null) {
			out.writeInt(coupons.size());
			final Iterator it = coupons.iterator();
			while (it.hasNext()) {
				final Coupon coupon = (Coupon) it.next();
				boolean b = (coupon!=null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(coupon);
				}
			}
		}
		if (travellerProviderContext!=null) {
			out.writeObject(travellerProviderContext);
		}
	}
}
