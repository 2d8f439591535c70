/*
 * Holds the fare-selection settings of a request: one flag, two enum values, a product class and
 * eight lists (product classes, corporate rates, fare codes, prime booking codes, qualified
 * restrictions, plain restrictions, rate types and suppliers). Each list stays null until its
 * first add. The size, emptiness, contains and iterator queries treat a null list as empty, so
 * callers never have to create a list themselves. equals and hashCode also treat null and empty
 * lists alike. writeExternal and readExternal keep that difference through a two-byte null bitmap,
 * and both methods must use the same field order. Visiting walks only the members whose types are
 * Visitable, after the superclass's children.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionQualified;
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

public class FareSelection extends EntityImpl {

	/**
	 * Requested product classes. The list stays null until addClass or addClassAt creates an
	 * ArrayList, and readExternal sets it back to null when the stream flags it absent. It may
	 * hold null and duplicate entries. Its elements are visited and are serialized with
	 * writeObject.
	 */
	private List classList;
	/**
	 * Has no bit in the null bitmap: it is always written and read between classList and
	 * corporateRates. It always takes part in equals and hashCode, even when every other member is
	 * unset.
	 */
	private boolean commonFare = false;
	/**
	 * Corporate rates. The list is created lazily like classList, and its non-null elements are
	 * walked by visitChildren.
	 */
	private List corporateRates;
	/**
	 * Null when unset. It is serialized as its name() text and restored with
	 * FareApplicationTypeEnum.valueOf, so the stored text must be a name that valueOf accepts when
	 * it is read back.
	 */
	private FareApplicationTypeEnum fareApplicationType;
	/**
	 * Fare code strings, created lazily. They are neither visited nor cloned one by one; only the
	 * list is copied.
	 */
	private List fareCodes;
	/**
	 * Null when unset. Like fareApplicationType, it travels in the stream as its name text.
	 */
	private GlobalDirectionIndicatorEnum globalDirectionIndicatorOverride;
	/**
	 * Prime booking code strings, created lazily and serialized with writeObject per element.
	 */
	private List primeBookingCodes;
	/**
	 * Single product class. Unlike the lists, it is shared by reference with clones, and it is
	 * visited directly rather than through a loop.
	 */
	private RequestedProductClass productClass;
	/**
	 * Qualified rate restrictions. Their elements are visited and are written with writeObject.
	 */
	private List qualifiedRateRestrictions;
	/**
	 * Enum rate restrictions. They are not visited, and each one is serialized by name with
	 * writeUTF.
	 */
	private List rateRestrictions;
	/**
	 * Enum rate types. They are handled like rateRestrictions: not visited, and stored by name.
	 */
	private List rateTypes;
	/**
	 * Supplier strings, created lazily and serialized with writeObject per element.
	 */
	private List suppliers;

	/**
	 * <p>Returns the number of elements in classList</p>
	 */
	public int getClassListSize() {
		// A list that was never created counts as zero elements instead of causing a
		// NullPointerException.
		if (classList == null) {
			return 0;
		}
		return classList.size();
	}

	/**
	 * <p>Returns if classList is empty</p>
	 */
	public boolean isClassListEmpty() {
		// Null and empty give the same answer here, matching how equals treats the two states.
		if (classList == null) {
			return true;
		}
		return classList.isEmpty();
	}

	/**
	 * <p>Clears classList</p>
	 */
	public void clearClassList() {
		// There is nothing to clear when the list was never created. Clearing keeps the list
		// object, so it stays non-null afterwards and writeExternal then writes it with a count of
		// zero instead of a null bit.
		if (classList == null) {
			return;
		}
		classList.clear();
	}

	/**
	 * <p>Returns if the list classList contains the element class_</p>
	 * @param class_
	 */
	public boolean containsClass(RequestedProductClass class_) {
		// Matching uses the elements' equals. A never-created list contains nothing, so the result
		// is false without allocating a list.
		if (classList == null) {
			return false;
		}
		return classList.contains(class_);
	}

	/**
	 * <p>Returns an iterator on classList</p>
	 */
	public Iterator getClassListIterator() {
		// Returns the shared EmptyIterator rather than creating a list, so reading never
		// allocates. For a real list this is the ArrayList iterator, which fails fast if the list
		// changes structurally during iteration.
		if (classList == null) {
			return EmptyIterator.getInstance();
		}
		return classList.iterator();
	}

	/**
	 * <p>Adds class_ to classList</p>
	 * @param class_
	 */
	public boolean addClass(RequestedProductClass class_) {
		// The first add creates the list. ArrayList.add always returns true, so the result is true
		// on every call. Null and duplicate entries are stored as given.
		if (classList == null) {
			classList = new ArrayList();
		}
		return classList.add(class_);
	}

	/**
	 * <p>Removes the first occurrence of class_ from classList</p>
	 * @param class_
	 */
	public boolean removeClass(RequestedProductClass class_) {
		// Only the first element equal to class_ is removed. The result is false when the list was
		// never created or holds no match.
		if (classList == null) {
			return false;
		}
		return classList.remove(class_);
	}

	/**
	 * <p>Returns an element in classList</p>
	 * @param index
	 */
	public RequestedProductClass getClassAt(int index) {
		// A never-created list behaves like an empty one, so every index throws. Otherwise
		// ArrayList.get checks the range and throws the same exception type.
		if (classList == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RequestedProductClass)classList.get(index);
	}

	/**
	 * <p>Adds class_ at index to classList</p>
	 * @param index
	 * @param class_
	 */
	public void addClassAt(int index, RequestedProductClass class_) {
		// On a never-created list only index 0 is allowed, which mirrors an empty ArrayList, where
		// add(index) accepts 0 through size(). For example, addClassAt(1, c) on a fresh object
		// throws, while addClassAt(0, c) creates the list holding only c.
		if (classList == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			classList = new ArrayList();
		}
		classList.add(index, class_);
	}

	/**
	 * <p>Removes the element at index in classList</p>
	 * @param index
	 */
	public RequestedProductClass removeClassAt(int index) {
		// This matches getClassAt: a never-created list rejects every index. Removing shifts the
		// later elements down by one.
		if (classList == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RequestedProductClass)classList.remove(index);
	}

	/**
	 * <p>Sort classList using the cmp comparator</p>
	 */
	public void sortClassList(Comparator cmp) {
		// Sorting a never-created list does nothing. Collections.sort is stable, so equal elements
		// keep their order. A null cmp falls back to natural ordering, which needs mutually
		// Comparable elements.
		if (classList == null) {
			return;
		}
		Collections.sort(classList, cmp);
	}

	/**
	 * <p>Returns commonFare</p>
	 */
	public boolean getCommonFare() {
		return commonFare;
	}

	/**
	 * <p>Sets a new value to commonFare</p>
	 * @param commonFare
	 */
	public void setCommonFare(boolean commonFare) {
		this.commonFare = commonFare;
	}

	/**
	 * <p>Returns the number of elements in corporateRates</p>
	 */
	public int getCorporateRatesSize() {
		// Corporate rates follow the same lazy pattern: a null list reports size 0.
		if (corporateRates == null) {
			return 0;
		}
		return corporateRates.size();
	}

	/**
	 * <p>Returns if corporateRates is empty</p>
	 */
	public boolean isCorporateRatesEmpty() {
		if (corporateRates == null) {
			return true;
		}
		return corporateRates.isEmpty();
	}

	/**
	 * <p>Clears corporateRates</p>
	 */
	public void clearCorporateRates() {
		if (corporateRates == null) {
			return;
		}
		corporateRates.clear();
	}

	/**
	 * <p>Returns if the list corporateRates contains the element corporateRate</p>
	 * @param corporateRate
	 */
	public boolean containsCorporateRate(CorporateRate corporateRate) {
		if (corporateRates == null) {
			return false;
		}
		// Membership uses CorporateRate.equals. A null list simply answers false.
		return corporateRates.contains(corporateRate);
	}

	/**
	 * <p>Returns an iterator on corporateRates</p>
	 */
	public Iterator getCorporateRatesIterator() {
		if (corporateRates == null) {
			return EmptyIterator.getInstance();
		}
		// A null list yields the shared empty iterator, so loops over corporate rates need no null
		// check.
		return corporateRates.iterator();
	}

	/**
	 * <p>Adds corporateRate to corporateRates</p>
	 * @param corporateRate
	 */
	public boolean addCorporateRate(CorporateRate corporateRate) {
		// The first corporate rate creates the list. Every element added here, except null, is
		// later reached by visitChildren.
		if (corporateRates == null) {
			corporateRates = new ArrayList();
		}
		return corporateRates.add(corporateRate);
	}

	/**
	 * <p>Removes the first occurrence of corporateRate from corporateRates</p>
	 * @param corporateRate
	 */
	public boolean removeCorporateRate(CorporateRate corporateRate) {
		if (corporateRates == null) {
			return false;
		}
		// Only the first equal corporate rate is removed, and later duplicates stay in place.
		return corporateRates.remove(corporateRate);
	}

	/**
	 * <p>Returns an element in corporateRates</p>
	 * @param index
	 */
	public CorporateRate getCorporateRateAt(int index) {
		if (corporateRates == null) {
			throw new IndexOutOfBoundsException();
		}
		// A never-created list rejects every index with IndexOutOfBoundsException, just as an
		// empty list would.
		return (CorporateRate)corporateRates.get(index);
	}

	/**
	 * <p>Adds corporateRate at index to corporateRates</p>
	 * @param index
	 * @param corporateRate
	 */
	public void addCorporateRateAt(int index, CorporateRate corporateRate) {
		// Only index 0 may create the list. Any other index on a fresh object throws before
		// anything is allocated.
		if (corporateRates == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			corporateRates = new ArrayList();
		}
		corporateRates.add(index, corporateRate);
	}

	/**
	 * <p>Removes the element at index in corporateRates</p>
	 * @param index
	 */
	public CorporateRate removeCorporateRateAt(int index) {
		if (corporateRates == null) {
			throw new IndexOutOfBoundsException();
		}
		// The removed rate is returned, and later indexes move down by one.
		return (CorporateRate)corporateRates.remove(index);
	}

	/**
	 * <p>Sort corporateRates using the cmp comparator</p>
	 */
	public void sortCorporateRates(Comparator cmp) {
		if (corporateRates == null) {
			return;
		}
		// A null list is left null. Sorting does not create it.
		Collections.sort(corporateRates, cmp);
	}

	/**
	 * <p>Returns fareApplicationType</p>
	 */
	public FareApplicationTypeEnum getFareApplicationType() {
		return fareApplicationType;
	}

	/**
	 * <p>Sets a new value to fareApplicationType</p>
	 * @param fareApplicationType
	 */
	public void setFareApplicationType(FareApplicationTypeEnum fareApplicationType) {
		this.fareApplicationType = fareApplicationType;
	}

	/**
	 * <p>Returns the number of elements in fareCodes</p>
	 */
	public int getFareCodesSize() {
		// Fare codes are strings, and an unset list reports 0.
		if (fareCodes == null) {
			return 0;
		}
		return fareCodes.size();
	}

	/**
	 * <p>Returns if fareCodes is empty</p>
	 */
	public boolean isFareCodesEmpty() {
		if (fareCodes == null) {
			return true;
		}
		return fareCodes.isEmpty();
	}

	/**
	 * <p>Clears fareCodes</p>
	 */
	public void clearFareCodes() {
		if (fareCodes == null) {
			return;
		}
		fareCodes.clear();
	}

	/**
	 * <p>Returns if the list fareCodes contains the element fareCode</p>
	 * @param fareCode
	 */
	public boolean containsFareCode(String fareCode) {
		if (fareCodes == null) {
			return false;
		}
		// Uses String.equals, so the comparison is case-sensitive and exact.
		return fareCodes.contains(fareCode);
	}

	/**
	 * <p>Returns an iterator on fareCodes</p>
	 */
	public Iterator getFareCodesIterator() {
		if (fareCodes == null) {
			return EmptyIterator.getInstance();
		}
		return fareCodes.iterator();
	}

	/**
	 * <p>Adds fareCode to fareCodes</p>
	 * @param fareCode
	 */
	public boolean addFareCode(String fareCode) {
		// The first fare code creates the list. A null code is stored as given and later
		// round-trips through the presence flag in writeExternal.
		if (fareCodes == null) {
			fareCodes = new ArrayList();
		}
		return fareCodes.add(fareCode);
	}

	/**
	 * <p>Removes the first occurrence of fareCode from fareCodes</p>
	 * @param fareCode
	 */
	public boolean removeFareCode(String fareCode) {
		if (fareCodes == null) {
			return false;
		}
		// Removes by String.equals, first match only.
		return fareCodes.remove(fareCode);
	}

	/**
	 * <p>Returns an element in fareCodes</p>
	 * @param index
	 */
	public String getFareCodeAt(int index) {
		if (fareCodes == null) {
			throw new IndexOutOfBoundsException();
		}
		// The cast is to String. A never-created list throws for every index.
		return (String)fareCodes.get(index);
	}

	/**
	 * <p>Adds fareCode at index to fareCodes</p>
	 * @param index
	 * @param fareCode
	 */
	public void addFareCodeAt(int index, String fareCode) {
		// On a fresh object only index 0 creates the list. For example, addFareCodeAt(0, code)
		// leaves a one-element list.
		if (fareCodes == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			fareCodes = new ArrayList();
		}
		fareCodes.add(index, fareCode);
	}

	/**
	 * <p>Removes the element at index in fareCodes</p>
	 * @param index
	 */
	public String removeFareCodeAt(int index) {
		if (fareCodes == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String)fareCodes.remove(index);
	}

	/**
	 * <p>Sort fareCodes using the cmp comparator</p>
	 */
	public void sortFareCodes(Comparator cmp) {
		if (fareCodes == null) {
			return;
		}
		// A null cmp sorts codes by String natural order, which compares char values one by one.
		Collections.sort(fareCodes, cmp);
	}

	/**
	 * <p>Returns globalDirectionIndicatorOverride</p>
	 */
	public GlobalDirectionIndicatorEnum getGlobalDirectionIndicatorOverride() {
		return globalDirectionIndicatorOverride;
	}

	/**
	 * <p>Sets a new value to globalDirectionIndicatorOverride</p>
	 * @param globalDirectionIndicatorOverride
	 */
	public void setGlobalDirectionIndicatorOverride(GlobalDirectionIndicatorEnum globalDirectionIndicatorOverride) {
		this.globalDirectionIndicatorOverride = globalDirectionIndicatorOverride;
	}

	/**
	 * <p>Returns the number of elements in primeBookingCodes</p>
	 */
	public int getPrimeBookingCodesSize() {
		// Prime booking codes follow the same null-as-empty rule.
		if (primeBookingCodes == null) {
			return 0;
		}
		return primeBookingCodes.size();
	}

	/**
	 * <p>Returns if primeBookingCodes is empty</p>
	 */
	public boolean isPrimeBookingCodesEmpty() {
		if (primeBookingCodes == null) {
			return true;
		}
		return primeBookingCodes.isEmpty();
	}

	/**
	 * <p>Clears primeBookingCodes</p>
	 */
	public void clearPrimeBookingCodes() {
		if (primeBookingCodes == null) {
			return;
		}
		primeBookingCodes.clear();
	}

	/**
	 * <p>Returns if the list primeBookingCodes contains the element primeBookingCode</p>
	 * @param primeBookingCode
	 */
	public boolean containsPrimeBookingCode(String primeBookingCode) {
		if (primeBookingCodes == null) {
			return false;
		}
		// The match is exact, via String.equals.
		return primeBookingCodes.contains(primeBookingCode);
	}

	/**
	 * <p>Returns an iterator on primeBookingCodes</p>
	 */
	public Iterator getPrimeBookingCodesIterator() {
		if (primeBookingCodes == null) {
			return EmptyIterator.getInstance();
		}
		return primeBookingCodes.iterator();
	}

	/**
	 * <p>Adds primeBookingCode to primeBookingCodes</p>
	 * @param primeBookingCode
	 */
	public boolean addPrimeBookingCode(String primeBookingCode) {
		if (primeBookingCodes == null) {
			primeBookingCodes = new ArrayList();
		}
		// The first add creates the list. Duplicates are kept, so size counts every add.
		return primeBookingCodes.add(primeBookingCode);
	}

	/**
	 * <p>Removes the first occurrence of primeBookingCode from primeBookingCodes</p>
	 * @param primeBookingCode
	 */
	public boolean removePrimeBookingCode(String primeBookingCode) {
		if (primeBookingCodes == null) {
			return false;
		}
		return primeBookingCodes.remove(primeBookingCode);
	}

	/**
	 * <p>Returns an element in primeBookingCodes</p>
	 * @param index
	 */
	public String getPrimeBookingCodeAt(int index) {
		if (primeBookingCodes == null) {
			throw new IndexOutOfBoundsException();
		}
		// Any index on a never-created list throws.
		return (String)primeBookingCodes.get(index);
	}

	/**
	 * <p>Adds primeBookingCode at index to primeBookingCodes</p>
	 * @param index
	 * @param primeBookingCode
	 */
	public void addPrimeBookingCodeAt(int index, String primeBookingCode) {
		if (primeBookingCodes == null) {
			// Any index other than 0 on a never-created list throws instead of creating it.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			primeBookingCodes = new ArrayList();
		}
		primeBookingCodes.add(index, primeBookingCode);
	}

	/**
	 * <p>Removes the element at index in primeBookingCodes</p>
	 * @param index
	 */
	public String removePrimeBookingCodeAt(int index) {
		if (primeBookingCodes == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String)primeBookingCodes.remove(index);
	}

	/**
	 * <p>Sort primeBookingCodes using the cmp comparator</p>
	 */
	public void sortPrimeBookingCodes(Comparator cmp) {
		if (primeBookingCodes == null) {
			return;
		}
		// A list that was never created is left as null.
		Collections.sort(primeBookingCodes, cmp);
	}

	/**
	 * <p>Returns productClass</p>
	 */
	public RequestedProductClass getProductClass() {
		return productClass;
	}

	/**
	 * <p>Sets a new value to productClass</p>
	 * @param productClass
	 */
	public void setProductClass(RequestedProductClass productClass) {
		this.productClass = productClass;
	}

	/**
	 * <p>Returns the number of elements in qualifiedRateRestrictions</p>
	 */
	public int getQualifiedRateRestrictionsSize() {
		// A qualified restriction list that was never created reports 0.
		if (qualifiedRateRestrictions == null) {
			return 0;
		}
		return qualifiedRateRestrictions.size();
	}

	/**
	 * <p>Returns if qualifiedRateRestrictions is empty</p>
	 */
	public boolean isQualifiedRateRestrictionsEmpty() {
		if (qualifiedRateRestrictions == null) {
			return true;
		}
		return qualifiedRateRestrictions.isEmpty();
	}

	/**
	 * <p>Clears qualifiedRateRestrictions</p>
	 */
	public void clearQualifiedRateRestrictions() {
		if (qualifiedRateRestrictions == null) {
			return;
		}
		qualifiedRateRestrictions.clear();
	}

	/**
	 * <p>Returns if the list qualifiedRateRestrictions contains the element qualifiedRateRestriction</p>
	 * @param qualifiedRateRestriction
	 */
	public boolean containsQualifiedRateRestriction(RateRestrictionQualified qualifiedRateRestriction) {
		if (qualifiedRateRestrictions == null) {
			return false;
		}
		// Membership relies on RateRestrictionQualified.equals.
		return qualifiedRateRestrictions.contains(qualifiedRateRestriction);
	}

	/**
	 * <p>Returns an iterator on qualifiedRateRestrictions</p>
	 */
	public Iterator getQualifiedRateRestrictionsIterator() {
		if (qualifiedRateRestrictions == null) {
			return EmptyIterator.getInstance();
		}
		return qualifiedRateRestrictions.iterator();
	}

	/**
	 * <p>Adds qualifiedRateRestriction to qualifiedRateRestrictions</p>
	 * @param qualifiedRateRestriction
	 */
	public boolean addQualifiedRateRestriction(RateRestrictionQualified qualifiedRateRestriction) {
		if (qualifiedRateRestrictions == null) {
			qualifiedRateRestrictions = new ArrayList();
		}
		// The first add creates the list. These elements are Visitable and are walked after
		// productClass.
		return qualifiedRateRestrictions.add(qualifiedRateRestriction);
	}

	/**
	 * <p>Removes the first occurrence of qualifiedRateRestriction from qualifiedRateRestrictions</p>
	 * @param qualifiedRateRestriction
	 */
	public boolean removeQualifiedRateRestriction(RateRestrictionQualified qualifiedRateRestriction) {
		if (qualifiedRateRestrictions == null) {
			return false;
		}
		return qualifiedRateRestrictions.remove(qualifiedRateRestriction);
	}

	/**
	 * <p>Returns an element in qualifiedRateRestrictions</p>
	 * @param index
	 */
	public RateRestrictionQualified getQualifiedRateRestrictionAt(int index) {
		if (qualifiedRateRestrictions == null) {
			throw new IndexOutOfBoundsException();
		}
		// This behaves like the other indexed getters: no list means every index is out of range.
		return (RateRestrictionQualified)qualifiedRateRestrictions.get(index);
	}

	/**
	 * <p>Adds qualifiedRateRestriction at index to qualifiedRateRestrictions</p>
	 * @param index
	 * @param qualifiedRateRestriction
	 */
	public void addQualifiedRateRestrictionAt(int index, RateRestrictionQualified qualifiedRateRestriction) {
		if (qualifiedRateRestrictions == null) {
			// Only index 0 is valid on a never-created list.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			qualifiedRateRestrictions = new ArrayList();
		}
		qualifiedRateRestrictions.add(index, qualifiedRateRestriction);
	}

	/**
	 * <p>Removes the element at index in qualifiedRateRestrictions</p>
	 * @param index
	 */
	public RateRestrictionQualified removeQualifiedRateRestrictionAt(int index) {
		if (qualifiedRateRestrictions == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RateRestrictionQualified)qualifiedRateRestrictions.remove(index);
	}

	/**
	 * <p>Sort qualifiedRateRestrictions using the cmp comparator</p>
	 */
	public void sortQualifiedRateRestrictions(Comparator cmp) {
		if (qualifiedRateRestrictions == null) {
			return;
		}
		// Sorting with a null cmp needs Comparable elements.
		Collections.sort(qualifiedRateRestrictions, cmp);
	}

	/**
	 * <p>Returns the number of elements in rateRestrictions</p>
	 */
	public int getRateRestrictionsSize() {
		// Enum restrictions that were never added report size 0.
		if (rateRestrictions == null) {
			return 0;
		}
		return rateRestrictions.size();
	}

	/**
	 * <p>Returns if rateRestrictions is empty</p>
	 */
	public boolean isRateRestrictionsEmpty() {
		if (rateRestrictions == null) {
			return true;
		}
		return rateRestrictions.isEmpty();
	}

	/**
	 * <p>Clears rateRestrictions</p>
	 */
	public void clearRateRestrictions() {
		if (rateRestrictions == null) {
			return;
		}
		rateRestrictions.clear();
	}

	/**
	 * <p>Returns if the list rateRestrictions contains the element rateRestriction</p>
	 * @param rateRestriction
	 */
	public boolean containsRateRestriction(RateRestrictionEnum rateRestriction) {
		if (rateRestrictions == null) {
			return false;
		}
		// Contains compares enum values with equals.
		return rateRestrictions.contains(rateRestriction);
	}

	/**
	 * <p>Returns an iterator on rateRestrictions</p>
	 */
	public Iterator getRateRestrictionsIterator() {
		if (rateRestrictions == null) {
			return EmptyIterator.getInstance();
		}
		return rateRestrictions.iterator();
	}

	/**
	 * <p>Adds rateRestriction to rateRestrictions</p>
	 * @param rateRestriction
	 */
	public boolean addRateRestriction(RateRestrictionEnum rateRestriction) {
		if (rateRestrictions == null) {
			rateRestrictions = new ArrayList();
		}
		// The first restriction creates the list. These values are not walked by visitors.
		return rateRestrictions.add(rateRestriction);
	}

	/**
	 * <p>Removes the first occurrence of rateRestriction from rateRestrictions</p>
	 * @param rateRestriction
	 */
	public boolean removeRateRestriction(RateRestrictionEnum rateRestriction) {
		if (rateRestrictions == null) {
			return false;
		}
		return rateRestrictions.remove(rateRestriction);
	}

	/**
	 * <p>Returns an element in rateRestrictions</p>
	 * @param index
	 */
	public RateRestrictionEnum getRateRestrictionAt(int index) {
		if (rateRestrictions == null) {
			throw new IndexOutOfBoundsException();
		}
		// A never-created list rejects every index.
		return (RateRestrictionEnum)rateRestrictions.get(index);
	}

	/**
	 * <p>Adds rateRestriction at index to rateRestrictions</p>
	 * @param index
	 * @param rateRestriction
	 */
	public void addRateRestrictionAt(int index, RateRestrictionEnum rateRestriction) {
		if (rateRestrictions == null) {
			// On a fresh object only index 0 can create the list.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			rateRestrictions = new ArrayList();
		}
		rateRestrictions.add(index, rateRestriction);
	}

	/**
	 * <p>Removes the element at index in rateRestrictions</p>
	 * @param index
	 */
	public RateRestrictionEnum removeRateRestrictionAt(int index) {
		if (rateRestrictions == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RateRestrictionEnum)rateRestrictions.remove(index);
	}

	/**
	 * <p>Sort rateRestrictions using the cmp comparator</p>
	 */
	public void sortRateRestrictions(Comparator cmp) {
		if (rateRestrictions == null) {
			return;
		}
		// Sorting does nothing when the list is null.
		Collections.sort(rateRestrictions, cmp);
	}

	/**
	 * <p>Returns the number of elements in rateTypes</p>
	 */
	public int getRateTypesSize() {
		// Rate types that were never added report size 0.
		if (rateTypes == null) {
			return 0;
		}
		return rateTypes.size();
	}

	/**
	 * <p>Returns if rateTypes is empty</p>
	 */
	public boolean isRateTypesEmpty() {
		if (rateTypes == null) {
			return true;
		}
		return rateTypes.isEmpty();
	}

	/**
	 * <p>Clears rateTypes</p>
	 */
	public void clearRateTypes() {
		if (rateTypes == null) {
			return;
		}
		rateTypes.clear();
	}

	/**
	 * <p>Returns if the list rateTypes contains the element rateType</p>
	 * @param rateType
	 */
	public boolean containsRateType(RequestedRateTypeEnum rateType) {
		if (rateTypes == null) {
			return false;
		}
		// The lookup relies on RequestedRateTypeEnum.equals.
		return rateTypes.contains(rateType);
	}

	/**
	 * <p>Returns an iterator on rateTypes</p>
	 */
	public Iterator getRateTypesIterator() {
		if (rateTypes == null) {
			return EmptyIterator.getInstance();
		}
		return rateTypes.iterator();
	}

	/**
	 * <p>Adds rateType to rateTypes</p>
	 * @param rateType
	 */
	public boolean addRateType(RequestedRateTypeEnum rateType) {
		if (rateTypes == null) {
			rateTypes = new ArrayList();
		}
		// The first rate type creates the list. It is serialized by name rather than as an object.
		return rateTypes.add(rateType);
	}

	/**
	 * <p>Removes the first occurrence of rateType from rateTypes</p>
	 * @param rateType
	 */
	public boolean removeRateType(RequestedRateTypeEnum rateType) {
		if (rateTypes == null) {
			return false;
		}
		return rateTypes.remove(rateType);
	}

	/**
	 * <p>Returns an element in rateTypes</p>
	 * @param index
	 */
	public RequestedRateTypeEnum getRateTypeAt(int index) {
		if (rateTypes == null) {
			throw new IndexOutOfBoundsException();
		}
		// Every index throws until the list exists.
		return (RequestedRateTypeEnum)rateTypes.get(index);
	}

	/**
	 * <p>Adds rateType at index to rateTypes</p>
	 * @param index
	 * @param rateType
	 */
	public void addRateTypeAt(int index, RequestedRateTypeEnum rateType) {
		if (rateTypes == null) {
			// Only index 0 creates the list.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			rateTypes = new ArrayList();
		}
		rateTypes.add(index, rateType);
	}

	/**
	 * <p>Removes the element at index in rateTypes</p>
	 * @param index
	 */
	public RequestedRateTypeEnum removeRateTypeAt(int index) {
		if (rateTypes == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RequestedRateTypeEnum)rateTypes.remove(index);
	}

	/**
	 * <p>Sort rateTypes using the cmp comparator</p>
	 */
	public void sortRateTypes(Comparator cmp) {
		if (rateTypes == null) {
			return;
		}
		// A null list is not created by sorting.
		Collections.sort(rateTypes, cmp);
	}

	/**
	 * <p>Returns the number of elements in suppliers</p>
	 */
	public int getSuppliersSize() {
		// Supplier strings that were never added report size 0.
		if (suppliers == null) {
			return 0;
		}
		return suppliers.size();
	}

	/**
	 * <p>Returns if suppliers is empty</p>
	 */
	public boolean isSuppliersEmpty() {
		if (suppliers == null) {
			return true;
		}
		return suppliers.isEmpty();
	}

	/**
	 * <p>Clears suppliers</p>
	 */
	public void clearSuppliers() {
		if (suppliers == null) {
			return;
		}
		suppliers.clear();
	}

	/**
	 * <p>Returns if the list suppliers contains the element supplier</p>
	 * @param supplier
	 */
	public boolean containsSupplier(String supplier) {
		if (suppliers == null) {
			return false;
		}
		// Supplier matching is exact, via String.equals.
		return suppliers.contains(supplier);
	}

	/**
	 * <p>Returns an iterator on suppliers</p>
	 */
	public Iterator getSuppliersIterator() {
		if (suppliers == null) {
			return EmptyIterator.getInstance();
		}
		return suppliers.iterator();
	}

	/**
	 * <p>Adds supplier to suppliers</p>
	 * @param supplier
	 */
	public boolean addSupplier(String supplier) {
		if (suppliers == null) {
			suppliers = new ArrayList();
		}
		// The first supplier creates the list, and null entries are kept as given.
		return suppliers.add(supplier);
	}

	/**
	 * <p>Removes the first occurrence of supplier from suppliers</p>
	 * @param supplier
	 */
	public boolean removeSupplier(String supplier) {
		if (suppliers == null) {
			return false;
		}
		return suppliers.remove(supplier);
	}

	/**
	 * <p>Returns an element in suppliers</p>
	 * @param index
	 */
	public String getSupplierAt(int index) {
		if (suppliers == null) {
			throw new IndexOutOfBoundsException();
		}
		// A never-created list rejects every index.
		return (String)suppliers.get(index);
	}

	/**
	 * <p>Adds supplier at index to suppliers</p>
	 * @param index
	 * @param supplier
	 */
	public void addSupplierAt(int index, String supplier) {
		if (suppliers == null) {
			// Index 0 is the only valid position on a fresh object.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			suppliers = new ArrayList();
		}
		suppliers.add(index, supplier);
	}

	/**
	 * <p>Removes the element at index in suppliers</p>
	 * @param index
	 */
	public String removeSupplierAt(int index) {
		if (suppliers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (String)suppliers.remove(index);
	}

	/**
	 * <p>Sort suppliers using the cmp comparator</p>
	 */
	public void sortSuppliers(Comparator cmp) {
		if (suppliers == null) {
			return;
		}
		// A null cmp sorts suppliers by String natural order.
		Collections.sort(suppliers, cmp);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#accept(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void accept(Visitor visitor) {
		// A null visitor is ignored rather than raising an exception.
		if (visitor == null) {
			return;
		}

		// When visit returns false the walk is pruned: neither the superclass children nor any
		// member of this object is visited.
		if (!visitor.visit(this)) {
			return;
		}

		visitChildren(visitor);
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.objectmodel.util.Visitable#visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor)
	 */
	public void visitChildren(Visitor visitor) {
		// The superclass children come first. Then come the elements of classList, corporateRates,
		// productClass and qualifiedRateRestrictions, in that order. The string and enum members
		// are not walked.
		super.visitChildren(visitor);

		if (classList != null) {
			for (Iterator itClassList = classList.iterator(); itClassList.hasNext();) {
				// Null elements, which add and readExternal both allow, are skipped so a hole in
				// the list does not stop the walk.
				Visitable visitable = (Visitable)(RequestedProductClass)itClassList.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}

		if (corporateRates != null) {
			for (Iterator itCorporateRates = corporateRates.iterator(); itCorporateRates.hasNext();) {
				// Corporate rates are visited in list order, so sorting the list changes the order
				// in which a visitor sees them.
				Visitable visitable = (Visitable)(CorporateRate)itCorporateRates.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}

		// productClass is visited between corporateRates and qualifiedRateRestrictions, so a
		// visitor relying on order sees it in that position.
		if (productClass != null) {
			productClass.accept(visitor);
		}

		if (qualifiedRateRestrictions != null) {
			for (Iterator itQualifiedRateRestrictions = qualifiedRateRestrictions.iterator(); itQualifiedRateRestrictions.hasNext();) {
				// Qualified restrictions are visited last. rateRestrictions and rateTypes hold
				// enums and are never visited.
				Visitable visitable = (Visitable)(RateRestrictionQualified)itQualifiedRateRestrictions.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}

	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies every field by reference. Without the steps below, the copy would
		// share the list objects, and an add through one object would show through the other.
		FareSelection copy = (FareSelection)super.clone();

		if (classList != null) {
			try {
				// The list's public clone is called through reflection because List declares none.
				// For the ArrayList built in this class, that gives a new list holding the same
				// element objects, so elements are shared rather than copied.
				copy.classList = (List)classList.getClass().getMethod("clone", new Class[0]).invoke(classList, new Object[0]);
			} catch (Exception ex) {
				// Any failure, including an exception thrown inside clone, is turned into
				// CloneNotSupportedException carrying only the message text.
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (corporateRates != null) {
			try {
				copy.corporateRates = (List)corporateRates.getClass().getMethod("clone", new Class[0]).invoke(corporateRates, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		// Enum values are shared by reference, like every other value that super.clone already
		// copied.
		copy.fareApplicationType = fareApplicationType;

		if (fareCodes != null) {
			try {
				copy.fareCodes = (List)fareCodes.getClass().getMethod("clone", new Class[0]).invoke(fareCodes, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		copy.globalDirectionIndicatorOverride = globalDirectionIndicatorOverride;

		if (primeBookingCodes != null) {
			try {
				copy.primeBookingCodes = (List)primeBookingCodes.getClass().getMethod("clone", new Class[0]).invoke(primeBookingCodes, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		// productClass is shared by reference, so a change made to it through the copy is visible
		// through the original too.
		copy.productClass = productClass;

		if (qualifiedRateRestrictions != null) {
			try {
				copy.qualifiedRateRestrictions = (List)qualifiedRateRestrictions.getClass().getMethod("clone", new Class[0]).invoke(qualifiedRateRestrictions, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (rateRestrictions != null) {
			try {
				copy.rateRestrictions = (List)rateRestrictions.getClass().getMethod("clone", new Class[0]).invoke(rateRestrictions, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (rateTypes != null) {
			try {
				copy.rateTypes = (List)rateTypes.getClass().getMethod("clone", new Class[0]).invoke(rateTypes, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		if (suppliers != null) {
			try {
				copy.suppliers = (List)suppliers.getClass().getMethod("clone", new Class[0]).invoke(suppliers, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}

		return copy;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		// Any FareSelection, including an instance of a subclass, can compare equal. Only the
		// members declared in this class are compared here.
		if (object == null || !(object instanceof FareSelection)) {
			return false;
		}
		FareSelection other = (FareSelection)object;
		boolean eq = true;
		// A null list equals a null or empty list. For example, classList null against an empty
		// ArrayList stays true, while against a one-element list it gives false.
		if (classList == null) {
			eq = eq && (other.classList == null || other.classList.isEmpty());
		} else {
			if (other.classList == null) {
				eq = eq && (classList == null || classList.isEmpty());
			} else {
				// Two non-null lists compare with List.equals: same size and pairwise equal
				// elements in the same order, so [A, B] and [B, A] differ.
				eq = eq && classList.equals(other.classList);
			}
		}
		// The flag takes part even when every list is unset, so two otherwise empty objects with
		// different commonFare values are unequal.
		eq = eq && (commonFare == other.commonFare);
		if (corporateRates == null) {
			eq = eq && (other.corporateRates == null || other.corporateRates.isEmpty());
		} else {
			if (other.corporateRates == null) {
				eq = eq && (corporateRates == null || corporateRates.isEmpty());
			} else {
				eq = eq && corporateRates.equals(other.corporateRates);
			}
		}
		// The enum comparison is null-safe: two nulls match, and a null never matches a set value.
		eq = eq && (fareApplicationType == null ? other.fareApplicationType == null : fareApplicationType.equals(other.fareApplicationType));
		if (fareCodes == null) {
			eq = eq && (other.fareCodes == null || other.fareCodes.isEmpty());
		} else {
			if (other.fareCodes == null) {
				eq = eq && (fareCodes == null || fareCodes.isEmpty());
			} else {
				eq = eq && fareCodes.equals(other.fareCodes);
			}
		}
		eq = eq && (globalDirectionIndicatorOverride == null ? other.globalDirectionIndicatorOverride == null : globalDirectionIndicatorOverride.equals(other.globalDirectionIndicatorOverride));
		if (primeBookingCodes == null) {
			eq = eq && (other.primeBookingCodes == null || other.primeBookingCodes.isEmpty());
		} else {
			if (other.primeBookingCodes == null) {
				eq = eq && (primeBookingCodes == null || primeBookingCodes.isEmpty());
			} else {
				eq = eq && primeBookingCodes.equals(other.primeBookingCodes);
			}
		}
		// productClass compares with its own equals, so its definition decides whether two
		// selections match on it.
		eq = eq && (productClass == null ? other.productClass == null : productClass.equals(other.productClass));
		if (qualifiedRateRestrictions == null) {
			eq = eq && (other.qualifiedRateRestrictions == null || other.qualifiedRateRestrictions.isEmpty());
		} else {
			if (other.qualifiedRateRestrictions == null) {
				eq = eq && (qualifiedRateRestrictions == null || qualifiedRateRestrictions.isEmpty());
			} else {
				// Qualified restrictions compare in order, element by element.
				eq = eq && qualifiedRateRestrictions.equals(other.qualifiedRateRestrictions);
			}
		}
		if (rateRestrictions == null) {
			eq = eq && (other.rateRestrictions == null || other.rateRestrictions.isEmpty());
		} else {
			if (other.rateRestrictions == null) {
				eq = eq && (rateRestrictions == null || rateRestrictions.isEmpty());
			} else {
				eq = eq && rateRestrictions.equals(other.rateRestrictions);
			}
		}
		if (rateTypes == null) {
			eq = eq && (other.rateTypes == null || other.rateTypes.isEmpty());
		} else {
			if (other.rateTypes == null) {
				eq = eq && (rateTypes == null || rateTypes.isEmpty());
			} else {
				// Rate types compare in order. Duplicates count, so [X] differs from [X, X].
				eq = eq && rateTypes.equals(other.rateTypes);
			}
		}
		if (suppliers == null) {
			eq = eq && (other.suppliers == null || other.suppliers.isEmpty());
		} else {
			if (other.suppliers == null) {
				eq = eq && (suppliers == null || suppliers.isEmpty());
			} else {
				eq = eq && suppliers.equals(other.suppliers);
			}
		}
		// eq becomes false as soon as one member differs, and the later && terms then skip their
		// own comparisons.
		return eq;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Starts from a fixed seed and adds each member's hash. int addition wraps silently on
		// overflow.
		int hc = 314159;
		// Null and empty lists both add 0, matching equals, which treats them as equal, so objects
		// that compare equal also hash alike.
		hc += classList != null && !classList.isEmpty() ? classList.hashCode() : 0;
		// Boolean.hashCode gives 1231 for true and 1237 for false. A fresh object with every
		// member unset therefore hashes to 314159 + 1237 = 315396.
		hc += new Boolean(commonFare).hashCode();
		hc += corporateRates != null && !corporateRates.isEmpty() ? corporateRates.hashCode() : 0;
		hc += fareApplicationType == null ? 0 : fareApplicationType.hashCode();
		hc += fareCodes != null && !fareCodes.isEmpty() ? fareCodes.hashCode() : 0;
		hc += globalDirectionIndicatorOverride == null ? 0 : globalDirectionIndicatorOverride.hashCode();
		hc += primeBookingCodes != null && !primeBookingCodes.isEmpty() ? primeBookingCodes.hashCode() : 0;
		// A null productClass adds 0. Otherwise its own hashCode contributes, in line with the
		// equals call used for it.
		hc += productClass == null ? 0 : productClass.hashCode();
		hc += qualifiedRateRestrictions != null && !qualifiedRateRestrictions.isEmpty() ? qualifiedRateRestrictions.hashCode() : 0;
		hc += rateRestrictions != null && !rateRestrictions.isEmpty() ? rateRestrictions.hashCode() : 0;
		hc += rateTypes != null && !rateTypes.isEmpty() ? rateTypes.hashCode() : 0;
		// Because the parts are summed, the order in which members are added does not matter to
		// the result.
		hc += suppliers != null && !suppliers.isEmpty() ? suppliers.hashCode() : 0;
		return hc;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// Reads the two-byte null bitmap first. A set bit means the member is null and no data for
		// it follows, so every later read must come in the same order as in writeExternal.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);

		// If bit 1 of the first byte is clear, classList was present. An int count follows, then
		// for each element a presence boolean and, when it is true, the object.
		if ((nullOrNotNull[0] & 1) == 0) {
			// An existing list is reused, so the elements read are appended after any it already
			// holds. A fresh object gets a new ArrayList.
			if (classList == null) {
				classList = new ArrayList();
			}

			// A count of 0 yields an empty but non-null list, which keeps the distinction that
			// writeExternal recorded.
			int classListLength = in.readInt();
			for (int i = 0; i < classListLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					RequestedProductClass class_ = (RequestedProductClass)in.readObject();
					classList.add(class_);
				} else {
					// A false flag restores a null element at the same position, so indexes line
					// up with the list that was written.
					classList.add(null);
				}
			}
		} else {
			// A set bit leaves the member null even if this object held a list before the read.
			classList = null;
		}

		// commonFare has no bitmap bit and is always read here, between classList and
		// corporateRates.
		commonFare = in.readBoolean();

		if ((nullOrNotNull[0] & 4) == 0) {
			if (corporateRates == null) {
				corporateRates = new ArrayList();
			}

			int corporateRatesLength = in.readInt();
			for (int i = 0; i < corporateRatesLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					CorporateRate corporateRate = (CorporateRate)in.readObject();
					corporateRates.add(corporateRate);
				} else {
					corporateRates.add(null);
				}
			}
		} else {
			corporateRates = null;
		}

		if ((nullOrNotNull[0] & 8) == 0) {
			// Enum members travel as their name text, and valueOf maps the text back to a
			// constant.
			fareApplicationType = FareApplicationTypeEnum.valueOf(in.readUTF());
		} else {
			fareApplicationType = null;
		}

		if ((nullOrNotNull[0] & 16) == 0) {
			if (fareCodes == null) {
				fareCodes = new ArrayList();
			}

			int fareCodesLength = in.readInt();
			for (int i = 0; i < fareCodesLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					// Fare codes were written with writeObject, so they are read back with
					// readObject and cast, not with readUTF.
					String fareCode = (String)in.readObject();
					fareCodes.add(fareCode);
				} else {
					fareCodes.add(null);
				}
			}
		} else {
			fareCodes = null;
		}

		if ((nullOrNotNull[0] & 32) == 0) {
			globalDirectionIndicatorOverride = GlobalDirectionIndicatorEnum.valueOf(in.readUTF());
		} else {
			globalDirectionIndicatorOverride = null;
		}

		if ((nullOrNotNull[0] & 64) == 0) {
			if (primeBookingCodes == null) {
				primeBookingCodes = new ArrayList();
			}

			int primeBookingCodesLength = in.readInt();
			for (int i = 0; i < primeBookingCodesLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					String primeBookingCode = (String)in.readObject();
					primeBookingCodes.add(primeBookingCode);
				} else {
					primeBookingCodes.add(null);
				}
			}
		} else {
			primeBookingCodes = null;
		}

		// Bit 128 is tested on a byte promoted to int. A stored negative byte sign-extends but
		// keeps bit 128 set, so the test still works. For example, stored -127 becomes 0xFFFFFF81,
		// and 0xFFFFFF81 & 128 gives 128.
		if ((nullOrNotNull[0] & 128) == 0) {
			// productClass has no presence boolean of its own; the bitmap bit alone says whether
			// an object follows.
			productClass = (RequestedProductClass)in.readObject();
		} else {
			productClass = null;
		}

		// The second byte carries the last four members, at bits 1, 2, 4 and 8, in the order they
		// are read below.
		if ((nullOrNotNull[1] & 1) == 0) {
			if (qualifiedRateRestrictions == null) {
				qualifiedRateRestrictions = new ArrayList();
			}

			int qualifiedRateRestrictionsLength = in.readInt();
			for (int i = 0; i < qualifiedRateRestrictionsLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					RateRestrictionQualified qualifiedRateRestriction = (RateRestrictionQualified)in.readObject();
					qualifiedRateRestrictions.add(qualifiedRateRestriction);
				} else {
					qualifiedRateRestrictions.add(null);
				}
			}
		} else {
			qualifiedRateRestrictions = null;
		}

		if ((nullOrNotNull[1] & 2) == 0) {
			if (rateRestrictions == null) {
				rateRestrictions = new ArrayList();
			}

			int rateRestrictionsLength = in.readInt();
			for (int i = 0; i < rateRestrictionsLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					// Plain restrictions and rate types are enums read by name with readUTF,
					// unlike the string lists, which use readObject.
					RateRestrictionEnum rateRestriction = RateRestrictionEnum.valueOf(in.readUTF());
					rateRestrictions.add(rateRestriction);
				} else {
					rateRestrictions.add(null);
				}
			}
		} else {
			rateRestrictions = null;
		}

		if ((nullOrNotNull[1] & 4) == 0) {
			if (rateTypes == null) {
				rateTypes = new ArrayList();
			}

			int rateTypesLength = in.readInt();
			for (int i = 0; i < rateTypesLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					RequestedRateTypeEnum rateType = RequestedRateTypeEnum.valueOf(in.readUTF());
					rateTypes.add(rateType);
				} else {
					rateTypes.add(null);
				}
			}
		} else {
			rateTypes = null;
		}

		// suppliers is read last, so any bytes after its elements belong to whatever the caller
		// reads next.
		if ((nullOrNotNull[1] & 8) == 0) {
			if (suppliers == null) {
				suppliers = new ArrayList();
			}

			int suppliersLength = in.readInt();
			for (int i = 0; i < suppliersLength; ++i) {
				boolean b = in.readBoolean();
				if (b) {
					String supplier = (String)in.readObject();
					suppliers.add(supplier);
				} else {
					suppliers.add(null);
				}
			}
		} else {
			suppliers = null;
		}

	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Builds the null bitmap. In the first byte, bit 1 is classList, 4 corporateRates, 8
		// fareApplicationType, 16 fareCodes, 32 globalDirectionIndicatorOverride, 64
		// primeBookingCodes and 128 productClass. In the second byte, bit 1 is
		// qualifiedRateRestrictions, 2 rateRestrictions, 4 rateTypes and 8 suppliers.
		byte[] nullOrNotNull = new byte[2];
		if (classList == null) {
			nullOrNotNull[0] |= 1;
		}
		if (corporateRates == null) {
			nullOrNotNull[0] |= 4;
		}
		if (fareApplicationType == null) {
			nullOrNotNull[0] |= 8;
		}
		if (fareCodes == null) {
			nullOrNotNull[0] |= 16;
		}
		if (globalDirectionIndicatorOverride == null) {
			nullOrNotNull[0] |= 32;
		}
		if (primeBookingCodes == null) {
			nullOrNotNull[0] |= 64;
		}
		if (productClass == null) {
			// The compound |= narrows back to byte, so 128 is stored as a negative value. For
			// example, classList and productClass both null give 1 | 128 = 129, stored as -127,
			// and readExternal's masks still find both bits.
			nullOrNotNull[0] |= 128;
		}
		if (qualifiedRateRestrictions == null) {
			nullOrNotNull[1] |= 1;
		}
		if (rateRestrictions == null) {
			nullOrNotNull[1] |= 2;
		}
		if (rateTypes == null) {
			nullOrNotNull[1] |= 4;
		}
		if (suppliers == null) {
			nullOrNotNull[1] |= 8;
		}
		// The bitmap is written before any data so the reader knows which member data to expect.
		out.write(nullOrNotNull);

		// An empty list still writes its count of 0 and no elements, so the reader rebuilds an
		// empty list rather than null.
		if (classList != null) {
			out.writeInt(classList.size());
			for (Iterator it = classList.iterator(); it.hasNext();) {
				RequestedProductClass class_ = (RequestedProductClass)it.next();
				// The per-element presence flag lets null entries round-trip without calling
				// writeObject on null.
				boolean b = (class_ != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(class_);
				}
			}
		}

		// Always written at this point whatever the bitmap holds. readExternal reads it in the
		// same position.
		out.writeBoolean(commonFare);

		if (corporateRates != null) {
			out.writeInt(corporateRates.size());
			for (Iterator it = corporateRates.iterator(); it.hasNext();) {
				CorporateRate corporateRate = (CorporateRate)it.next();
				boolean b = (corporateRate != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(corporateRate);
				}
			}
		}

		if (fareApplicationType != null) {
			// Enums are written by name() rather than by object, and readExternal resolves that
			// text with valueOf.
			out.writeUTF(fareApplicationType.name());
		}

		if (fareCodes != null) {
			out.writeInt(fareCodes.size());
			for (Iterator it = fareCodes.iterator(); it.hasNext();) {
				String fareCode = (String)it.next();
				boolean b = (fareCode != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(fareCode);
				}
			}
		}

		if (globalDirectionIndicatorOverride != null) {
			out.writeUTF(globalDirectionIndicatorOverride.name());
		}

		if (primeBookingCodes != null) {
			out.writeInt(primeBookingCodes.size());
			for (Iterator it = primeBookingCodes.iterator(); it.hasNext();) {
				String primeBookingCode = (String)it.next();
				boolean b = (primeBookingCode != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(primeBookingCode);
				}
			}
		}

		if (productClass != null) {
			// Needs no presence boolean: the bitmap's 128 bit already records whether it was null.
			out.writeObject(productClass);
		}

		if (qualifiedRateRestrictions != null) {
			out.writeInt(qualifiedRateRestrictions.size());
			for (Iterator it = qualifiedRateRestrictions.iterator(); it.hasNext();) {
				RateRestrictionQualified qualifiedRateRestriction = (RateRestrictionQualified)it.next();
				boolean b = (qualifiedRateRestriction != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(qualifiedRateRestriction);
				}
			}
		}

		if (rateRestrictions != null) {
			out.writeInt(rateRestrictions.size());
			for (Iterator it = rateRestrictions.iterator(); it.hasNext();) {
				RateRestrictionEnum rateRestriction = (RateRestrictionEnum)it.next();
				boolean b = (rateRestriction != null);
				out.writeBoolean(b);
				if (b) {
					// Enum list elements are written by name with writeUTF, and readExternal reads
					// them back with readUTF.
					out.writeUTF(rateRestriction.name());
				}
			}
		}

		if (rateTypes != null) {
			out.writeInt(rateTypes.size());
			for (Iterator it = rateTypes.iterator(); it.hasNext();) {
				RequestedRateTypeEnum rateType = (RequestedRateTypeEnum)it.next();
				boolean b = (rateType != null);
				out.writeBoolean(b);
				if (b) {
					out.writeUTF(rateType.name());
				}
			}
		}

		if (suppliers != null) {
			out.writeInt(suppliers.size());
			for (Iterator it = suppliers.iterator(); it.hasNext();) {
				String supplier = (String)it.next();
				boolean b = (supplier != null);
				out.writeBoolean(b);
				if (b) {
					// Suppliers are written last, mirroring the order in readExternal.
					out.writeObject(supplier);
				}
			}
		}

	}

}
