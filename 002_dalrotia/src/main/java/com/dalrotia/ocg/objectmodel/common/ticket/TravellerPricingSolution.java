/*
 * Base for pricing proposals that carry per-traveller price data on top of PricingProposal: a
 * price detail, a price, a priced traveller type code, repricing information and the list of
 * travellers the solution applies to. The traveller list is created only when first needed, so its
 * accessors treat a null list as empty, and equals and hashCode treat null and empty lists as
 * equal. Visiting, cloning, comparison and externalization each go to the superclass first and
 * then handle the five fields in declaration order. readExternal depends on writeExternal's
 * layout: superclass data, one flag byte, then the present fields.
 */
package com.dalrotia.ocg.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.pricing.RepricingInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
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

public abstract class TravellerPricingSolution extends PricingProposal {
	private PriceDetail priceDetailPerTraveller;
	private Price pricePerTraveller;
	private CodeDescriptor pricedTravellerType;
	private RepricingInfo repricingInfoPerTraveller;
	/**
	 * Null until the first addTraveller or addTravellerAt call, or until a read finds the list
	 * present. It may contain null entries, which visiting skips and serialization encodes with a
	 * boolean marker.
	 */
	private List /* Traveller */ travellers;

    public TravellerPricingSolution() {
    }

    public PriceDetail getPriceDetailPerTraveller() {
    	return this.priceDetailPerTraveller;
    }

    public void setPriceDetailPerTraveller(final PriceDetail value) {
    	this.priceDetailPerTraveller = value;
    }

    public Price getPricePerTraveller() {
    	return this.pricePerTraveller;
    }

    public void setPricePerTraveller(final Price value) {
    	this.pricePerTraveller = value;
    }

    public CodeDescriptor getPricedTravellerType() {
    	return this.pricedTravellerType;
    }

    public void setPricedTravellerType(final CodeDescriptor value) {
    	this.pricedTravellerType = value;
    }

    public RepricingInfo getRepricingInfoPerTraveller() {
    	return this.repricingInfoPerTraveller;
    }

    public void setRepricingInfoPerTraveller(final RepricingInfo value) {
    	this.repricingInfoPerTraveller = value;
    }

    public int getTravellersSize() {
    	if (this.travellers == null) {
    		return 0;
    	}

    	return this.travellers.size();
    }

    public boolean isTravellersEmpty() {
    	if (this.travellers == null) {
    		return true;
    	}

    	return this.travellers.isEmpty();
    }

    public void clearTravellers() {
		if (this.travellers == null) {
			return;
		}

		this.travellers.clear();
    }

    public boolean containsTraveller(final Traveller value) {
		if (this.travellers == null) {
			return false;
		}

    	return this.travellers.contains(value);
    }

    /**
     * With no list this returns the iterator from EmptyIterator instead of creating a list, so
     * reading never allocates one.
     */
    public Iterator getTravellersIterator() {
		if (this.travellers == null) {
			return EmptyIterator.getInstance();
		}

    	return this.travellers.iterator();
    }

    public boolean addTraveller(final Traveller value) {
        if (this.travellers == null) {
            this.travellers = new ArrayList();
        }

    	return this.travellers.add(value);
    }

    public boolean removeTraveller(final Traveller value) {
		if (this.travellers == null) {
			return false;
		}

    	return this.travellers.remove(value);
    }

    /**
     * With no list this throws IndexOutOfBoundsException for every index, matching what an empty
     * ArrayList would do.
     */
    public Traveller getTravellerAt(final int index) {
		if (this.travellers == null) {
			throw new IndexOutOfBoundsException();
		}

		return (Traveller)this.travellers.get(index);
    }

    /**
     * With no list only index 0 is accepted, and the list is then created. Any other index throws
     * before anything is allocated, as an empty ArrayList would; for example, addTravellerAt(2, t)
     * on a fresh object fails.
     */
    public void addTravellerAt(final int index, final Traveller value) {
		if (this.travellers == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}

            this.travellers = new ArrayList();
		}

		this.travellers.add(index, value);
    }

    public Traveller removeTravellerAt(final int index) {
		if (this.travellers == null) {
			throw new IndexOutOfBoundsException();
		}

		return (Traveller)this.travellers.remove(index);
    }

    /**
     * Sorting a null list does nothing. The comparator goes straight to Collections.sort, so a
     * null comparator means natural ordering and the elements must then be Comparable.
     */
    public void sortTravellers(final Comparator cmp) {
		if (this.travellers == null) {
			return;
		}

		Collections.sort(this.travellers, cmp);
    }

	/**
	 * Returning false from visitor.visit prunes this whole subtree, including the superclass
	 * children.
	 */
	public void accept(final Visitor visitor) {
		if (visitor == null) return;

		if (!visitor.visit(this)) return;

		visitChildren(visitor);
	}

    @Override
    public void visitChildren(final Visitor visitor) {
    	// Visit order: superclass children, price detail, price, priced traveller type, repricing
    	// information, then each non-null traveller in list order.
    	super.visitChildren(visitor);
    	if (this.priceDetailPerTraveller != null) {
    		this.priceDetailPerTraveller.accept(visitor);
    	}

    	if (this.pricePerTraveller != null) {
    		this.pricePerTraveller.accept(visitor);
    	}

    	if (this.pricedTravellerType != null) {
    		this.pricedTravellerType.accept(visitor);
    	}

    	if (this.repricingInfoPerTraveller != null) {
    		this.repricingInfoPerTraveller.accept(visitor);
    	}

    	if (this.travellers != null) {
    		for (Iterator itTravellers = this.travellers.iterator(); itTravellers.hasNext();) {
    			Visitable visitable = (Traveller)itTravellers.next();
    			if (visitable != null) {
    				visitable.accept(visitor);
    			}
    		}
    	}
    }

    /**
     * Only the traveller list gets a new container; the four single-valued fields are shared with
     * the original. The list's own clone method is found and invoked through reflection, so for
     * the ArrayList created here the copy holds the same Traveller objects in a separate list.
     * Reflection errors become CloneNotSupportedException with the original message.
     */
    public Object clone() throws CloneNotSupportedException {
    	TravellerPricingSolution copy = (TravellerPricingSolution)super.clone();
    	copy.priceDetailPerTraveller = this.priceDetailPerTraveller;
    	copy.pricePerTraveller = this.pricePerTraveller;
    	copy.pricedTravellerType = this.pricedTravellerType;
    	copy.repricingInfoPerTraveller = this.repricingInfoPerTraveller;
    	if (this.travellers != null) {
    		try {
    			copy.travellers = (List)this.travellers.getClass().getMethod("clone").invoke(this.travellers);
    		}
    		catch (Exception ex) {
    			throw new CloneNotSupportedException(ex.getMessage());
    		}
    	}
    	return copy;
    }

    public boolean equals(final Object object) {
    	if (object == null || !(object instanceof TravellerPricingSolution)) {
    		return false;
    	}

    	boolean eq = super.equals(object);
    	TravellerPricingSolution other = (TravellerPricingSolution)object;
    	eq = eq && (((this.priceDetailPerTraveller == null) ? other.priceDetailPerTraveller == null
                    : this.priceDetailPerTraveller.equals(other.priceDetailPerTraveller)));

    	eq = eq && (((this.pricePerTraveller == null) ? other.pricePerTraveller == null
                    : this.pricePerTraveller.equals(other.pricePerTraveller)));

    	eq = eq && (((this.pricedTravellerType == null) ? other.pricedTravellerType == null
                    : this.pricedTravellerType.equals(other.pricedTravellerType)));

    	eq = eq && (((this.repricingInfoPerTraveller == null) ? other.repricingInfoPerTraveller == null
                    : this.repricingInfoPerTraveller.equals(other.repricingInfoPerTraveller)));

    	// Null and empty traveller lists count as equal, so an object whose travellers were added
    	// and then cleared still equals a fresh one. hashCode adds 0 for both cases to stay
    	// consistent.
    	if (this.travellers == null) {
    		eq = eq && ((other.travellers == null) || other.travellers.isEmpty());
    	}
    	else if (other.travellers == null) {
    		eq = eq && ((this.travellers == null) || this.travellers.isEmpty());
    	}
    	else {
    		eq = eq && this.travellers.equals(other.travellers);
    	}

    	return eq;
    }

    public int hashCode() {
    	int hc = super.hashCode();
    	hc += ((this.priceDetailPerTraveller == null) ? 0 : this.priceDetailPerTraveller.hashCode());
    	hc += ((this.pricePerTraveller == null) ? 0 : this.pricePerTraveller.hashCode());
    	hc += ((this.pricedTravellerType == null) ? 0 : this.pricedTravellerType.hashCode());
    	hc += ((this.repricingInfoPerTraveller == null) ? 0 : this.repricingInfoPerTraveller.hashCode());
    	hc += ((this.travellers != null && !this.travellers.isEmpty()) ? this.travellers.hashCode() : 0);
        return hc;
    }

    /**
     * Reads in writeExternal's order. Each set flag bit means the matching field was null and no
     * data follows for it.
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);

        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 1) == 0) {
        	this.priceDetailPerTraveller = (PriceDetail)in.readObject();
        }
        else {
        	this.priceDetailPerTraveller = null;
        }

        if ((nullOrNotNull[0] & 2) == 0) {
        	this.pricePerTraveller = (Price)in.readObject();
        }
        else {
        	this.pricePerTraveller = null;
        }

        if ((nullOrNotNull[0] & 4) == 0) {
        	this.pricedTravellerType = (CodeDescriptor)in.readObject();
        }
        else {
        	this.pricedTravellerType = null;
        }

        if ((nullOrNotNull[0] & 8) == 0) {
        	this.repricingInfoPerTraveller = (RepricingInfo)in.readObject();
        }
        else {
        	this.repricingInfoPerTraveller = null;
        }

        // Bit 4 set means a null list. Otherwise a count follows, and each entry has a boolean
        // saying whether an object or a null element was stored.
        if ((nullOrNotNull[0] & (1 << 4)) == 0) {
            if (this.travellers == null) {
                this.travellers = new ArrayList();
            }

            int travellersLength = in.readInt();
		    for (int i = 0; i < travellersLength; i++) {
		        boolean b = in.readBoolean();
		        if (b) {
		            Traveller traveller = (Traveller)in.readObject();
		            this.travellers.add(traveller);
		        }
		        else {
		            this.travellers.add(null);
		        }
		    }
        }
        else {
        	this.travellers = null;
        }
    }

    public void writeExternal(final ObjectOutput out) throws IOException {
        super.writeExternal(out);

        // Flag bits follow field order: bit 0 price detail, bit 1 price, bit 2 traveller type, bit
        // 3 repricing info, bit 4 travellers. For example, an object with only a price and a
        // traveller list has bits 0, 2 and 3 set, giving 1 + 4 + 8 = 13.
        byte[] nullOrNotNull = new byte[1];
        if (this.priceDetailPerTraveller == null) {
        	nullOrNotNull[0] |= 1;
        }

        if (this.pricePerTraveller == null) {
        	nullOrNotNull[0] |= (1 << 1);
        }

        if (this.pricedTravellerType == null) {
        	nullOrNotNull[0] |= (1 << 2);
        }

        if (this.repricingInfoPerTraveller == null) {
        	nullOrNotNull[0] |= (1 << 3);
        }

        if (this.travellers == null) {
        	nullOrNotNull[0] |= (1 << 4);
        }

        out.write(nullOrNotNull);

        if (this.priceDetailPerTraveller != null) {
        	out.writeObject(this.priceDetailPerTraveller);
        }

        if (this.pricePerTraveller != null) {
        	out.writeObject(this.pricePerTraveller);
        }

        if (this.pricedTravellerType != null) {
        	out.writeObject(this.pricedTravellerType);
        }

        if (this.repricingInfoPerTraveller != null) {
        	out.writeObject(this.repricingInfoPerTraveller);
        }

        // The count written is the list size including null entries, so the reader loops exactly
        // that many times.
        if (this.travellers != null) {
		    out.writeInt(this.travellers.size());
		    for (Iterator it = this.travellers.iterator(); it.hasNext();) {
		        Traveller traveller = (Traveller)it.next();
		        boolean b = traveller != null;
		        out.writeBoolean(b);
		        if (b) {
		            out.writeObject(traveller);
		        }
		    }
        }
    }

}
