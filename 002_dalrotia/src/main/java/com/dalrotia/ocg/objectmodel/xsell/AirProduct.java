package com.dalrotia.ocg.objectmodel.xsell;

import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingSolutionBreakdown;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Serializable holder for one air product. Every list field stays null until its first add, and
 * each list accessor treats a null list the same as an empty one, so callers never need their own
 * null check.
 */
public class AirProduct
	implements Serializable {

	/**
	 * Changing this value stops instances serialized with the current value from deserializing;
	 * they fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private List<Price> airPrice;
	private String arrivalCity;
	/**
	 * The Date is stored and returned as the same reference, so changing it through a getter's
	 * result also changes this product.
	 */
	private Date arrivalDate;
	private List<Bound> bound;
	private List<String> commercialFareFamily;
	private String departureCity;
	private Date departureDate;
	/**
	 * The two flags are primitives, so they default to false and can never be absent, unlike the
	 * object fields around them.
	 */
	private boolean isFlown;
	private boolean isStarted;
	private List<PricingSolutionBreakdown> pricingSolutionBreakdowns;
	private String tripType;

	/**
	 * Gets the size of the airPrice collection.
	 *
	 * @return
	 *         number of all airPrice present
	 */
	public int getAirPriceSize() {
		// A list that was never created counts as zero elements. A cleared list also gives zero,
		// but it stays allocated.
		if (airPrice == null) {
			return 0;
		}
		return airPrice.size();
	}

	/**
	 * Returns true if there are no airPrice present.
	 *
	 * @return
	 *         true if there are no airPrice present
	 */
	public boolean isAirPriceEmpty() {
		if (airPrice == null) {
			return true;
		}
		return airPrice.isEmpty();
	}

	/**
	 * Clears the collection of airPrice present.
	 */
	public void clearAirPrice() {
		// When no list exists there is nothing to clear, and the call does not create one.
		if (airPrice == null) {
			return;
		}
		// The list object is kept, so toString afterwards prints an empty airPrice entry instead
		// of leaving it out.
		airPrice.clear();
	}

	/**
	 * Returns true if the specified Price is present in the airPrice collection.
	 *
	 * @param airPrice
	 *            the specified airPrice to be checked
	 * @return
	 *         true if the desired airPrice is present in airPrice collection, false otherwise.
	 */
	public boolean containsAirPrice(Price airPrice) {
		// Membership relies on Price's equals. A missing list contains nothing, not even null.
		if (this.airPrice == null) {
			return false;
		}
		return this.airPrice.contains(airPrice);
	}

	/**
	 * Gets the Iterator which can be used to walk thru the Iterator of Price.
	 *
	 * @return
	 *         Iterator of the airPrice present in the current airPrice collection
	 */
	public Iterator getAirPriceIterator() {
		// The shared empty iterator lets callers loop without a null check and without allocating
		// a list.
		if (airPrice == null) {
			return EmptyIterator.getInstance();
		}
		// The iterator walks the live list, so removing through it changes this product. Adding to
		// the list while iterating makes the next step throw ConcurrentModificationException.
		return airPrice.iterator();
	}

	/**
	 * Adds the specified Price to the airPrice collection.
	 *
	 * @param airPrice
	 *            the specified Price to be added in the airPrice collection
	 */
	public boolean addAirPrice(Price airPrice) {
		// Lazy creation: the first add allocates the list, so only the fields actually used ever
		// hold a list.
		if (this.airPrice == null) {
			this.airPrice = new ArrayList<Price>();
		}
		// ArrayList accepts duplicates and null, so this returns true for every call.
		return this.airPrice.add(airPrice);
	}

	/**
	 * Removes the specified Price from the airPrice collection.
	 *
	 * @param airPrice
	 *            the specified airPrice to be removed
	 * @return
	 *         true if the collection has changed due to the removal
	 */
	public boolean removeAirPrice(Price airPrice) {
		// Only the first element equal to the argument is removed; later duplicates stay.
		if (this.airPrice == null) {
			return false;
		}
		return this.airPrice.remove(airPrice);
	}

	/**
	 * Returns the Price at the specified position in the airPrice collection.
	 *
	 * @param index
	 *            the specified position of airPrice to be returned
	 * @return
	 *         Price at the specified position in collection
	 */
	public Price getAirPriceAt(int index) {
		// A missing list behaves like an empty one, where every index is out of range, matching
		// what ArrayList.get throws for an empty list.
		if (airPrice == null) {
			throw new IndexOutOfBoundsException();
		}
		return airPrice.get(index);
	}

	/**
	 * Inserts the specified Price at the specified position in the airPrice collection.
	 *
	 * @param index
	 *            the specified position where the Price is to be added
	 * @param airPrice
	 *            the specified airPrice to be inserted in the collection
	 */
	public void addAirPriceAt(int index, Price airPrice) {
		if (this.airPrice == null) {
			// On a missing list only position 0 is valid, the same rule ArrayList.add(index, e)
			// applies to an empty list. For example, index 1 throws here before any list is
			// created, so a failed insert leaves the field null.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.airPrice = new ArrayList<Price>();
		}
		this.airPrice.add(index, airPrice);
	}

	/**
	 * Removes the Price at the specified position from the current collection.
	 *
	 * @param index
	 *            the specified position from where the Price is to removed
	 * @return
	 *         the removed airPrice
	 */
	public Price removeAirPriceAt(int index) {
		if (airPrice == null) {
			throw new IndexOutOfBoundsException();
		}
		return airPrice.remove(index);
	}

	/**
	 * Sorts the collection of airPrice using the specified Comparator.
	 *
	 * @param cmp
	 *            the specified Comparator to be used to sort the collection of airPrice
	 */
	public void sortAirPrice(Comparator cmp) {
		// With no list there is nothing to sort. Otherwise a null comparator makes
		// Collections.sort fall back to the elements' natural ordering.
		if (airPrice == null) {
			return;
		}
		Collections.sort(airPrice, cmp);
	}

	/**
	 * Gets the value of the arrivalCity property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getArrivalCity() {
		return arrivalCity;
	}

	/**
	 * Sets the value of the arrivalCity property.
	 *
	 * @param arrivalCity
	 *            allowed object is
	 *            {@link String }
	 */
	public void setArrivalCity(String arrivalCity) {
		this.arrivalCity = arrivalCity;
	}

	/**
	 * Gets the value of the arrivalDate property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Date }
	 */
	public Date getArrivalDate() {
		return arrivalDate;
	}

	/**
	 * Sets the value of the arrivalDate property.
	 *
	 * @param arrivalDate
	 *            allowed object is
	 *            {@link Date }
	 */
	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	/**
	 * Gets the size of the bound collection.
	 *
	 * @return
	 *         number of all bound present
	 */
	public int getBoundSize() {
		if (bound == null) {
			return 0;
		}
		return bound.size();
	}

	/**
	 * Returns true if there are no bound present.
	 *
	 * @return
	 *         true if there are no bound present
	 */
	public boolean isBoundEmpty() {
		if (bound == null) {
			return true;
		}
		return bound.isEmpty();
	}

	/**
	 * Clears the collection of bound present.
	 */
	public void clearBound() {
		if (bound == null) {
			return;
		}
		bound.clear();
	}

	/**
	 * Returns true if the specified Bound is present in the bound collection.
	 *
	 * @param bound
	 *            the specified bound to be checked
	 * @return
	 *         true if the desired bound is present in bound collection, false otherwise.
	 */
	public boolean containsBound(Bound bound) {
		if (this.bound == null) {
			return false;
		}
		// Bound overrides equals to compare every route field and its segments, so a different
		// instance holding the same values counts as present.
		return this.bound.contains(bound);
	}

	/**
	 * Gets the Iterator which can be used to walk thru the Iterator of Bound.
	 *
	 * @return
	 *         Iterator of the bound present in the current bound collection
	 */
	public Iterator getBoundIterator() {
		if (bound == null) {
			return EmptyIterator.getInstance();
		}
		return bound.iterator();
	}

	/**
	 * Adds the specified Bound to the bound collection.
	 *
	 * @param bound
	 *            the specified Bound to be added in the bound collection
	 */
	public boolean addBound(Bound bound) {
		if (this.bound == null) {
			this.bound = new ArrayList<Bound>();
		}
		return this.bound.add(bound);
	}

	/**
	 * Removes the specified Bound from the bound collection.
	 *
	 * @param bound
	 *            the specified bound to be removed
	 * @return
	 *         true if the collection has changed due to the removal
	 */
	public boolean removeBound(Bound bound) {
		if (this.bound == null) {
			return false;
		}
		// Matching uses Bound.equals, so the first Bound with equal values is removed, not
		// necessarily the instance passed in.
		return this.bound.remove(bound);
	}

	/**
	 * Returns the Bound at the specified position in the bound collection.
	 *
	 * @param index
	 *            the specified position of bound to be returned
	 * @return
	 *         Bound at the specified position in collection
	 */
	public Bound getBoundAt(int index) {
		if (bound == null) {
			throw new IndexOutOfBoundsException();
		}
		return bound.get(index);
	}

	/**
	 * Inserts the specified Bound at the specified position in the bound collection.
	 *
	 * @param index
	 *            the specified position where the Bound is to be added
	 * @param bound
	 *            the specified bound to be inserted in the collection
	 */
	public void addBoundAt(int index, Bound bound) {
		if (this.bound == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.bound = new ArrayList<Bound>();
		}
		this.bound.add(index, bound);
	}

	/**
	 * Removes the Bound at the specified position from the current collection.
	 *
	 * @param index
	 *            the specified position from where the Bound is to removed
	 * @return
	 *         the removed bound
	 */
	public Bound removeBoundAt(int index) {
		if (bound == null) {
			throw new IndexOutOfBoundsException();
		}
		return bound.remove(index);
	}

	/**
	 * Sorts the collection of bound using the specified Comparator.
	 *
	 * @param cmp
	 *            the specified Comparator to be used to sort the collection of bound
	 */
	public void sortBound(Comparator cmp) {
		// Bound does not implement Comparable, so a null comparator ends in ClassCastException
		// once the list holds two or more bounds.
		if (bound == null) {
			return;
		}
		// Collections.sort is stable, so bounds that compare equal keep their insertion order.
		Collections.sort(bound, cmp);
	}

	/**
	 * Gets the size of the commercialFareFamily collection.
	 *
	 * @return
	 *         number of all commercialFareFamily present
	 */
	public int getCommercialFareFamilySize() {
		if (commercialFareFamily == null) {
			return 0;
		}
		return commercialFareFamily.size();
	}

	/**
	 * Returns true if there are no commercialFareFamily present.
	 *
	 * @return
	 *         true if there are no commercialFareFamily present
	 */
	public boolean isCommercialFareFamilyEmpty() {
		if (commercialFareFamily == null) {
			return true;
		}
		return commercialFareFamily.isEmpty();
	}

	/**
	 * Clears the collection of commercialFareFamily present.
	 */
	public void clearCommercialFareFamily() {
		if (commercialFareFamily == null) {
			return;
		}
		commercialFareFamily.clear();
	}

	/**
	 * Returns true if the specified String is present in the commercialFareFamily collection.
	 *
	 * @param commercialFareFamily
	 *            the specified commercialFareFamily to be checked
	 * @return
	 *         true if the desired commercialFareFamily is present in commercialFareFamily collection, false otherwise.
	 */
	public boolean containsCommercialFareFamily(String commercialFareFamily) {
		if (this.commercialFareFamily == null) {
			return false;
		}
		// String equality is case-sensitive, so fare family values differing only in letter case
		// are distinct entries.
		return this.commercialFareFamily.contains(commercialFareFamily);
	}

	/**
	 * Gets the Iterator which can be used to walk thru the Iterator of String.
	 *
	 * @return
	 *         Iterator of the commercialFareFamily present in the current commercialFareFamily collection
	 */
	public Iterator getCommercialFareFamilyIterator() {
		if (commercialFareFamily == null) {
			return EmptyIterator.getInstance();
		}
		return commercialFareFamily.iterator();
	}

	/**
	 * Adds the specified String to the commercialFareFamily collection.
	 *
	 * @param commercialFareFamily
	 *            the specified String to be added in the commercialFareFamily collection
	 */
	public boolean addCommercialFareFamily(String commercialFareFamily) {
		if (this.commercialFareFamily == null) {
			this.commercialFareFamily = new ArrayList<String>();
		}
		return this.commercialFareFamily.add(commercialFareFamily);
	}

	/**
	 * Removes the specified String from the commercialFareFamily collection.
	 *
	 * @param commercialFareFamily
	 *            the specified commercialFareFamily to be removed
	 * @return
	 *         true if the collection has changed due to the removal
	 */
	public boolean removeCommercialFareFamily(String commercialFareFamily) {
		if (this.commercialFareFamily == null) {
			return false;
		}
		return this.commercialFareFamily.remove(commercialFareFamily);
	}

	/**
	 * Returns the String at the specified position in the commercialFareFamily collection.
	 *
	 * @param index
	 *            the specified position of commercialFareFamily to be returned
	 * @return
	 *         String at the specified position in collection
	 */
	public String getCommercialFareFamilyAt(int index) {
		if (commercialFareFamily == null) {
			throw new IndexOutOfBoundsException();
		}
		return commercialFareFamily.get(index);
	}

	/**
	 * Inserts the specified String at the specified position in the commercialFareFamily collection.
	 *
	 * @param index
	 *            the specified position where the String is to be added
	 * @param commercialFareFamily
	 *            the specified commercialFareFamily to be inserted in the collection
	 */
	public void addCommercialFareFamilyAt(int index, String commercialFareFamily) {
		if (this.commercialFareFamily == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.commercialFareFamily = new ArrayList<String>();
		}
		this.commercialFareFamily.add(index, commercialFareFamily);
	}

	/**
	 * Removes the String at the specified position from the current collection.
	 *
	 * @param index
	 *            the specified position from where the String is to removed
	 * @return
	 *         the removed commercialFareFamily
	 */
	public String removeCommercialFareFamilyAt(int index) {
		if (commercialFareFamily == null) {
			throw new IndexOutOfBoundsException();
		}
		return commercialFareFamily.remove(index);
	}

	/**
	 * Sorts the collection of commercialFareFamily using the specified Comparator.
	 *
	 * @param cmp
	 *            the specified Comparator to be used to sort the collection of commercialFareFamily
	 */
	public void sortCommercialFareFamily(Comparator cmp) {
		if (commercialFareFamily == null) {
			return;
		}
		// A null comparator sorts the strings by natural order, which puts uppercase before
		// lowercase; for example "Z" comes before "a".
		Collections.sort(commercialFareFamily, cmp);
	}

	/**
	 * Gets the value of the departureCity property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getDepartureCity() {
		return departureCity;
	}

	/**
	 * Sets the value of the departureCity property.
	 *
	 * @param departureCity
	 *            allowed object is
	 *            {@link String }
	 */
	public void setDepartureCity(String departureCity) {
		this.departureCity = departureCity;
	}

	/**
	 * Gets the value of the departureDate property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Date }
	 */
	public Date getDepartureDate() {
		return departureDate;
	}

	/**
	 * Sets the value of the departureDate property.
	 *
	 * @param departureDate
	 *            allowed object is
	 *            {@link Date }
	 */
	public void setDepartureDate(Date departureDate) {
		this.departureDate = departureDate;
	}

	/**
	 * Gets the value of the isFlown property.
	 *
	 */
	public boolean getIsFlown() {
		return isFlown;
	}

	/**
	 * Sets the value of the isFlown property.
	 *
	 */
	public void setIsFlown(boolean isFlown) {
		this.isFlown = isFlown;
	}

	/**
	 * Gets the value of the isStarted property.
	 *
	 */
	public boolean getIsStarted() {
		return isStarted;
	}

	/**
	 * Sets the value of the isStarted property.
	 *
	 */
	public void setIsStarted(boolean isStarted) {
		this.isStarted = isStarted;
	}

	/**
	 * Gets the size of the pricingSolutionBreakdowns collection.
	 *
	 * @return
	 *         number of all pricingSolutionBreakdowns present
	 */
	public int getPricingSolutionBreakdownsSize() {
		if (pricingSolutionBreakdowns == null) {
			return 0;
		}
		return pricingSolutionBreakdowns.size();
	}

	/**
	 * Returns true if there are no pricingSolutionBreakdowns present.
	 *
	 * @return
	 *         true if there are no pricingSolutionBreakdowns present
	 */
	public boolean isPricingSolutionBreakdownsEmpty() {
		if (pricingSolutionBreakdowns == null) {
			return true;
		}
		return pricingSolutionBreakdowns.isEmpty();
	}

	/**
	 * Clears the collection of pricingSolutionBreakdowns present.
	 */
	public void clearPricingSolutionBreakdowns() {
		if (pricingSolutionBreakdowns == null) {
			return;
		}
		pricingSolutionBreakdowns.clear();
	}

	/**
	 * Returns true if the specified PricingSolutionBreakdown is present in the pricingSolutionBreakdowns collection.
	 *
	 * @param pricingSolutionBreakdown
	 *            the specified pricingSolutionBreakdown to be checked
	 * @return
	 *         true if the desired pricingSolutionBreakdown is present in pricingSolutionBreakdowns collection, false otherwise.
	 */
	public boolean containsPricingSolutionBreakdown(PricingSolutionBreakdown pricingSolutionBreakdown) {
		// Membership relies on PricingSolutionBreakdown's equals. A missing list contains nothing.
		if (pricingSolutionBreakdowns == null) {
			return false;
		}
		return pricingSolutionBreakdowns.contains(pricingSolutionBreakdown);
	}

	/**
	 * Gets the Iterator which can be used to walk thru the Iterator of PricingSolutionBreakdown.
	 *
	 * @return
	 *         Iterator of the pricingSolutionBreakdowns present in the current pricingSolutionBreakdowns collection
	 */
	public Iterator getPricingSolutionBreakdownsIterator() {
		if (pricingSolutionBreakdowns == null) {
			return EmptyIterator.getInstance();
		}
		return pricingSolutionBreakdowns.iterator();
	}

	/**
	 * Adds the specified PricingSolutionBreakdown to the pricingSolutionBreakdowns collection.
	 *
	 * @param pricingSolutionBreakdown
	 *            the specified PricingSolutionBreakdown to be added in the pricingSolutionBreakdowns collection
	 */
	public boolean addPricingSolutionBreakdown(PricingSolutionBreakdown pricingSolutionBreakdown) {
		// Same lazy creation as the other lists: the first add allocates it.
		if (pricingSolutionBreakdowns == null) {
			pricingSolutionBreakdowns = new ArrayList<PricingSolutionBreakdown>();
		}
		return pricingSolutionBreakdowns.add(pricingSolutionBreakdown);
	}

	/**
	 * Removes the specified PricingSolutionBreakdown from the pricingSolutionBreakdowns collection.
	 *
	 * @param pricingSolutionBreakdown
	 *            the specified pricingSolutionBreakdown to be removed
	 * @return
	 *         true if the collection has changed due to the removal
	 */
	public boolean removePricingSolutionBreakdown(PricingSolutionBreakdown pricingSolutionBreakdown) {
		if (pricingSolutionBreakdowns == null) {
			return false;
		}
		return pricingSolutionBreakdowns.remove(pricingSolutionBreakdown);
	}

	/**
	 * Returns the PricingSolutionBreakdown at the specified position in the pricingSolutionBreakdowns collection.
	 *
	 * @param index
	 *            the specified position of pricingSolutionBreakdowns to be returned
	 * @return
	 *         PricingSolutionBreakdown at the specified position in collection
	 */
	public PricingSolutionBreakdown getPricingSolutionBreakdownAt(int index) {
		if (pricingSolutionBreakdowns == null) {
			throw new IndexOutOfBoundsException();
		}
		return pricingSolutionBreakdowns.get(index);
	}

	/**
	 * Inserts the specified PricingSolutionBreakdown at the specified position in the pricingSolutionBreakdowns collection.
	 *
	 * @param index
	 *            the specified position where the PricingSolutionBreakdown is to be added
	 * @param pricingSolutionBreakdown
	 *            the specified pricingSolutionBreakdown to be inserted in the collection
	 */
	public void addPricingSolutionBreakdownAt(int index, PricingSolutionBreakdown pricingSolutionBreakdown) {
		if (pricingSolutionBreakdowns == null) {
			// Only position 0 is accepted before the list exists, as for an empty ArrayList.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			pricingSolutionBreakdowns = new ArrayList<PricingSolutionBreakdown>();
		}
		pricingSolutionBreakdowns.add(index, pricingSolutionBreakdown);
	}

	/**
	 * Removes the PricingSolutionBreakdown at the specified position from the current collection.
	 *
	 * @param index
	 *            the specified position from where the PricingSolutionBreakdown is to removed
	 * @return
	 *         the removed pricingSolutionBreakdown
	 */
	public PricingSolutionBreakdown removePricingSolutionBreakdownAt(int index) {
		if (pricingSolutionBreakdowns == null) {
			throw new IndexOutOfBoundsException();
		}
		return pricingSolutionBreakdowns.remove(index);
	}

	/**
	 * Sorts the collection of pricingSolutionBreakdowns using the specified Comparator.
	 *
	 * @param cmp
	 *            the specified Comparator to be used to sort the collection of pricingSolutionBreakdowns
	 */
	public void sortPricingSolutionBreakdowns(Comparator cmp) {
		if (pricingSolutionBreakdowns == null) {
			return;
		}
		Collections.sort(pricingSolutionBreakdowns, cmp);
	}

	/**
	 * Gets the value of the tripType property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 */
	public String getTripType() {
		return tripType;
	}

	/**
	 * Sets the value of the tripType property.
	 *
	 * @param tripType
	 *            allowed object is
	 *            {@link String }
	 */
	public void setTripType(String tripType) {
		this.tripType = tripType;
	}

	@Override
	public String toString() {
		// Only fields that are set are printed. Each entry ends with ", \n", so the output is one
		// field per line.
		StringBuilder b = new StringBuilder();
		b.append("AirProduct [\n");
		if (airPrice != null) {
			b.append( "\tairPrice=").append(airPrice).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (arrivalCity != null) {
			b.append( "\tarrivalCity=").append(arrivalCity).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (arrivalDate != null) {
			b.append( "\tarrivalDate=").append(arrivalDate).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (bound != null) {
			b.append( "\tbound=").append(bound).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (commercialFareFamily != null) {
			b.append( "\tcommercialFareFamily=").append(commercialFareFamily).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (departureCity != null) {
			b.append( "\tdepartureCity=").append(departureCity).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (departureDate != null) {
			b.append( "\tdepartureDate=").append(departureDate).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The flags are printed unconditionally because primitives have no absent state.
		b.append( "\tisFlown=").append(isFlown).append(", isStarted=").append(isStarted).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		if (pricingSolutionBreakdowns != null) {
			b.append( "\tpricingSolutionBreakdowns=").append(pricingSolutionBreakdowns).append(", \n"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (tripType != null) {
			// The last entry has no trailing separator. When tripType is null, the text ends with
			// the previous entry's ", \n" before the closing bracket.
			b.append( "\ttripType=").append(tripType); //$NON-NLS-1$
		}
		b.append("]"); //$NON-NLS-1$
		return b.toString();
	}

}
