/*
 * Holds the result of an availability search as seven lazily created lists, four single object
 * references, a ticket byte and a biasing parameter, and supports visiting, cloning, comparing,
 * hashing and a hand-written externalized form. Each list has the same family of accessors, which
 * answer for a null list exactly as for an empty one and create an ArrayList only on the first
 * insert. accept lets a visitor see this object and, if the visitor agrees, descends into the
 * inherited children and then into each non-null child. equals and hashCode both treat a null list
 * and an empty list as the same, so the two stay consistent. writeExternal and readExternal share
 * one byte layout, so a change to either must be mirrored in the other.
 */
package com.dalrotia.ocg.objectmodel.travelshopper.response;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.CurrencyInfo;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalGrouping;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedElement;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.process.ProcessInformation;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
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
 * clone, equals, hashCode and visitChildren all cover the same eleven fields, from currencyInfos
 * to searchData; equals and hashCode also include ticket. clone and visitChildren call the
 * EntityImpl versions first.
 */
public class AvailabilityOutput extends EntityImpl implements Output {
	/**
	 * The seven List fields are raw lists that stay null until the first add, insert at index 0,
	 * or readExternal. Every accessor gives the same answer for a null list as for an empty one,
	 * so callers see no difference between the two.
	 */
	private List currencyInfos;
	private List customData;
	private List decodedAvailabilityPreference;
	private List decodedElements;
	private List decorationGroupings;
	/**
	 * dictionary, globalCurrency, processingInformation and searchData are single references.
	 * clone shares them with the copy instead of copying them, and each one has its own bit in the
	 * serialized null mask.
	 */
	private Dictionary dictionary;
	private List exchangeRates;
	private CodeDescriptor globalCurrency;
	private ProcessInformation processingInformation;
	private List proposalGroupings;
	private AvailabilityInput searchData;
	/**
	 * The ticket starts at -1, so an object whose ticket was never set or read still has a defined
	 * value. It is a primitive with no null state, which is why the serialized form writes it
	 * without a mask bit.
	 */
	private byte ticket = -1;
	/**
	 * Reached only through its getter and setter and through the externalized form, where it is
	 * written last, after the ticket.
	 */
	private AvailBiasingParameter availBiasingParameter;

	/**
	 * Reports 0 for a list that was never created, without allocating one.
	 */
	public int getCurrencyInfosSize() {
		if (this.currencyInfos == null) {
			return 0;
		}
		return this.currencyInfos.size();
	}

	public boolean isCurrencyInfosEmpty() {
		if (this.currencyInfos == null) {
			return true;
		}
		return this.currencyInfos.isEmpty();
	}

	/**
	 * Empties the list but keeps the list object. The object still equals one whose list is null,
	 * and writeExternal will send a count of 0 rather than setting the null bit.
	 */
	public void clearCurrencyInfos() {
		if (this.currencyInfos == null) {
			return;
		}
		this.currencyInfos.clear();
	}

	/**
	 * Matching uses the elements' equals, as List.contains does. With no list the answer is false,
	 * and nothing is allocated.
	 */
	public boolean containsCurrencyInfo(CurrencyInfo currencyInfo) {
		if (this.currencyInfos == null) {
			return false;
		}
		return this.currencyInfos.contains(currencyInfo);
	}

	/**
	 * Returns the list's own iterator, so adding or removing through this object during iteration
	 * makes the iterator's next call throw ConcurrentModificationException, and Iterator.remove
	 * edits this object's list directly.
	 */
	public Iterator getCurrencyInfosIterator() {
		if (this.currencyInfos == null) {
			return EmptyIterator.getInstance();
		}
		return this.currencyInfos.iterator();
	}

	/**
	 * Creates the ArrayList on first use. Null elements are accepted and kept: visitChildren skips
	 * them, and writeExternal writes them as a false presence flag. The result is always true, as
	 * for ArrayList.add.
	 */
	public boolean addCurrencyInfo(CurrencyInfo currencyInfo) {
		if (this.currencyInfos == null) {
			this.currencyInfos = new ArrayList();
		}
		return this.currencyInfos.add(currencyInfo);
	}

	/**
	 * Removes only the first element equal to the argument. Duplicates added earlier stay in the
	 * list.
	 */
	public boolean removeCurrencyInfo(CurrencyInfo currencyInfo) {
		if (this.currencyInfos == null) {
			return false;
		}
		return this.currencyInfos.remove(currencyInfo);
	}

	/**
	 * A missing list throws the same exception an empty list would throw for any index. For
	 * example, getCurrencyInfoAt(0) throws IndexOutOfBoundsException whether the list is null or
	 * empty.
	 */
	public CurrencyInfo getCurrencyInfoAt(int index) {
		if (this.currencyInfos == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CurrencyInfo) this.currencyInfos.get(index);
	}

	/**
	 * Before the list exists, only index 0 is valid, because that is the only insertion point of
	 * an empty list. Index 1 throws without creating the list; index 0 creates it and inserts. On
	 * an existing list the index ranges from 0 to size, and size appends.
	 */
	public void addCurrencyInfoAt(int index, CurrencyInfo currencyInfo) {
		if (this.currencyInfos == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.currencyInfos = new ArrayList();
		}
		this.currencyInfos.add(index, currencyInfo);
	}

	/**
	 * Returns the removed element and shifts every later element down by one, so any index a
	 * caller held beyond this position now points one element further on.
	 */
	public CurrencyInfo removeCurrencyInfoAt(int index) {
		if (this.currencyInfos == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CurrencyInfo) this.currencyInfos.remove(index);
	}

	/**
	 * Sorts in place and keeps equal elements in their existing order. A null comparator means
	 * natural ordering, which throws ClassCastException if the elements are not Comparable.
	 * Because list equality depends on order, sorting can change the result of equals and
	 * hashCode.
	 */
	public void sortCurrencyInfos(Comparator cmp) {
		if (this.currencyInfos == null) {
			return;
		}
		Collections.sort(this.currencyInfos, cmp);
	}

	/**
	 * customData follows the same null-as-empty rules as currencyInfos but holds any Entity.
	 */
	public int getCustomDataSize() {
		if (this.customData == null) {
			return 0;
		}
		return this.customData.size();
	}

	public boolean isCustomDataEmpty() {
		if (this.customData == null) {
			return true;
		}
		return this.customData.isEmpty();
	}

	public void clearCustomData() {
		if (this.customData == null) {
			return;
		}
		this.customData.clear();
	}

	/**
	 * Uses the elements' equals. Returns false, without allocating, when no list exists.
	 */
	public boolean containsCustomData(Entity customData) {
		if (this.customData == null) {
			return false;
		}
		return this.customData.contains(customData);
	}

	public Iterator getCustomDataIterator() {
		if (this.customData == null) {
			return EmptyIterator.getInstance();
		}
		return this.customData.iterator();
	}

	/**
	 * Accepts any Entity. readExternal casts each element it reads back to Entity, so every
	 * element must be something the ObjectOutput in use can write and later read back.
	 */
	public boolean addCustomData(Entity customData) {
		if (this.customData == null) {
			this.customData = new ArrayList();
		}
		return this.customData.add(customData);
	}

	public boolean removeCustomData(Entity customData) {
		if (this.customData == null) {
			return false;
		}
		return this.customData.remove(customData);
	}

	public Entity getCustomDataAt(int index) {
		if (this.customData == null) {
			throw new IndexOutOfBoundsException();
		}
		return (Entity) this.customData.get(index);
	}

	/**
	 * As with every insert-at method here, only index 0 is allowed before the list exists.
	 */
	public void addCustomDataAt(int index, Entity customData) {
		if (this.customData == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.customData = new ArrayList();
		}
		this.customData.add(index, customData);
	}

	public Entity removeCustomDataAt(int index) {
		if (this.customData == null) {
			throw new IndexOutOfBoundsException();
		}
		return (Entity) this.customData.remove(index);
	}

	public void sortCustomData(Comparator cmp) {
		if (this.customData == null) {
			return;
		}
		Collections.sort(this.customData, cmp);
	}

	/**
	 * Counts the decoded availability preference list, reporting 0 while that list is null.
	 */
	public int getDecodedAvailabilityPreferenceSize() {
		if (this.decodedAvailabilityPreference == null) {
			return 0;
		}
		return this.decodedAvailabilityPreference.size();
	}

	public boolean isDecodedAvailabilityPreferenceEmpty() {
		if (this.decodedAvailabilityPreference == null) {
			return true;
		}
		return this.decodedAvailabilityPreference.isEmpty();
	}

	public void clearDecodedAvailabilityPreference() {
		if (this.decodedAvailabilityPreference == null) {
			return;
		}
		this.decodedAvailabilityPreference.clear();
	}

	/**
	 * Returns false when the list was never created. Otherwise it matches with the elements'
	 * equals.
	 */
	public boolean containsDecodedAvailabilityPreference(
			DecodedAvailabilityPreference decodedAvailabilityPreference) {
		if (this.decodedAvailabilityPreference == null) {
			return false;
		}
		return this.decodedAvailabilityPreference
				.contains(decodedAvailabilityPreference);
	}

	public Iterator getDecodedAvailabilityPreferenceIterator() {
		if (this.decodedAvailabilityPreference == null) {
			return EmptyIterator.getInstance();
		}
		return this.decodedAvailabilityPreference.iterator();
	}

	/**
	 * The first call creates the list, so a preference added here appears in the externalized form
	 * even if the list is later emptied.
	 */
	public boolean addDecodedAvailabilityPreference(
			DecodedAvailabilityPreference decodedAvailabilityPreference) {
		if (this.decodedAvailabilityPreference == null) {
			this.decodedAvailabilityPreference = new ArrayList();
		}
		return this.decodedAvailabilityPreference
				.add(decodedAvailabilityPreference);
	}

	public boolean removeDecodedAvailabilityPreference(
			DecodedAvailabilityPreference decodedAvailabilityPreference) {
		if (this.decodedAvailabilityPreference == null) {
			return false;
		}
		return this.decodedAvailabilityPreference
				.remove(decodedAvailabilityPreference);
	}

	public DecodedAvailabilityPreference getDecodedAvailabilityPreferenceAt(
			int index) {
		if (this.decodedAvailabilityPreference == null) {
			throw new IndexOutOfBoundsException();
		}
		return (DecodedAvailabilityPreference) this.decodedAvailabilityPreference
				.get(index);
	}

	/**
	 * Before the list exists, any index other than 0 throws IndexOutOfBoundsException without
	 * creating the list.
	 */
	public void addDecodedAvailabilityPreferenceAt(int index,
			DecodedAvailabilityPreference decodedAvailabilityPreference) {
		if (this.decodedAvailabilityPreference == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.decodedAvailabilityPreference = new ArrayList();
		}
		this.decodedAvailabilityPreference.add(index,
				decodedAvailabilityPreference);
	}

	public DecodedAvailabilityPreference removeDecodedAvailabilityPreferenceAt(
			int index) {
		if (this.decodedAvailabilityPreference == null) {
			throw new IndexOutOfBoundsException();
		}
		return (DecodedAvailabilityPreference) this.decodedAvailabilityPreference
				.remove(index);
	}

	/**
	 * Sorts in place. A null comparator falls back to natural ordering of the elements.
	 */
	public void sortDecodedAvailabilityPreference(Comparator cmp) {
		if (this.decodedAvailabilityPreference == null) {
			return;
		}
		Collections.sort(this.decodedAvailabilityPreference, cmp);
	}

	/**
	 * Reports 0 until a decoded element is added or read.
	 */
	public int getDecodedElementsSize() {
		if (this.decodedElements == null) {
			return 0;
		}
		return this.decodedElements.size();
	}

	public boolean isDecodedElementsEmpty() {
		if (this.decodedElements == null) {
			return true;
		}
		return this.decodedElements.isEmpty();
	}

	public void clearDecodedElements() {
		if (this.decodedElements == null) {
			return;
		}
		this.decodedElements.clear();
	}

	public boolean containsDecodedElement(DecodedElement decodedElement) {
		if (this.decodedElements == null) {
			return false;
		}
		return this.decodedElements.contains(decodedElement);
	}

	public Iterator getDecodedElementsIterator() {
		if (this.decodedElements == null) {
			return EmptyIterator.getInstance();
		}
		return this.decodedElements.iterator();
	}

	/**
	 * Lazily allocates the list. Null elements are stored as given.
	 */
	public boolean addDecodedElement(DecodedElement decodedElement) {
		if (this.decodedElements == null) {
			this.decodedElements = new ArrayList();
		}
		return this.decodedElements.add(decodedElement);
	}

	public boolean removeDecodedElement(DecodedElement decodedElement) {
		if (this.decodedElements == null) {
			return false;
		}
		return this.decodedElements.remove(decodedElement);
	}

	public DecodedElement getDecodedElementAt(int index) {
		if (this.decodedElements == null) {
			throw new IndexOutOfBoundsException();
		}
		return (DecodedElement) this.decodedElements.get(index);
	}

	/**
	 * Index 0 is the only valid position while the list is still null.
	 */
	public void addDecodedElementAt(int index, DecodedElement decodedElement) {
		if (this.decodedElements == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.decodedElements = new ArrayList();
		}
		this.decodedElements.add(index, decodedElement);
	}

	public DecodedElement removeDecodedElementAt(int index) {
		if (this.decodedElements == null) {
			throw new IndexOutOfBoundsException();
		}
		return (DecodedElement) this.decodedElements.remove(index);
	}

	public void sortDecodedElements(Comparator cmp) {
		if (this.decodedElements == null) {
			return;
		}
		Collections.sort(this.decodedElements, cmp);
	}

	/**
	 * Decoration groupings use the same lazy list rules. A null list reads as size 0.
	 */
	public int getDecorationGroupingsSize() {
		if (this.decorationGroupings == null) {
			return 0;
		}
		return this.decorationGroupings.size();
	}

	public boolean isDecorationGroupingsEmpty() {
		if (this.decorationGroupings == null) {
			return true;
		}
		return this.decorationGroupings.isEmpty();
	}

	public void clearDecorationGroupings() {
		if (this.decorationGroupings == null) {
			return;
		}
		this.decorationGroupings.clear();
	}

	public boolean containsDecorationGrouping(
			DecorationGrouping decorationGrouping) {
		if (this.decorationGroupings == null) {
			return false;
		}
		return this.decorationGroupings.contains(decorationGrouping);
	}

	public Iterator getDecorationGroupingsIterator() {
		if (this.decorationGroupings == null) {
			return EmptyIterator.getInstance();
		}
		return this.decorationGroupings.iterator();
	}

	/**
	 * The first insert creates the ArrayList. Later inserts append to the end.
	 */
	public boolean addDecorationGrouping(DecorationGrouping decorationGrouping) {
		if (this.decorationGroupings == null) {
			this.decorationGroupings = new ArrayList();
		}
		return this.decorationGroupings.add(decorationGrouping);
	}

	public boolean removeDecorationGrouping(
			DecorationGrouping decorationGrouping) {
		if (this.decorationGroupings == null) {
			return false;
		}
		return this.decorationGroupings.remove(decorationGrouping);
	}

	public DecorationGrouping getDecorationGroupingAt(int index) {
		if (this.decorationGroupings == null) {
			throw new IndexOutOfBoundsException();
		}
		return (DecorationGrouping) this.decorationGroupings.get(index);
	}

	/**
	 * Creates the list only when index is 0. A larger index throws before anything is allocated.
	 */
	public void addDecorationGroupingAt(int index,
			DecorationGrouping decorationGrouping) {
		if (this.decorationGroupings == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.decorationGroupings = new ArrayList();
		}
		this.decorationGroupings.add(index, decorationGrouping);
	}

	public DecorationGrouping removeDecorationGroupingAt(int index) {
		if (this.decorationGroupings == null) {
			throw new IndexOutOfBoundsException();
		}
		return (DecorationGrouping) this.decorationGroupings.remove(index);
	}

	public void sortDecorationGroupings(Comparator cmp) {
		if (this.decorationGroupings == null) {
			return;
		}
		Collections.sort(this.decorationGroupings, cmp);
	}

	/**
	 * Returned as stored. A clone shares this same instance, so changes made through one object
	 * show in the other.
	 */
	public Dictionary getDictionary() {
		return this.dictionary;
	}

	public void setDictionary(Dictionary dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 * Exchange rates follow the same null-as-empty accessor rules as the other lists.
	 */
	public int getExchangeRatesSize() {
		if (this.exchangeRates == null) {
			return 0;
		}
		return this.exchangeRates.size();
	}

	public boolean isExchangeRatesEmpty() {
		if (this.exchangeRates == null) {
			return true;
		}
		return this.exchangeRates.isEmpty();
	}

	public void clearExchangeRates() {
		if (this.exchangeRates == null) {
			return;
		}
		this.exchangeRates.clear();
	}

	public boolean containsExchangeRate(ExchangeRate exchangeRate) {
		if (this.exchangeRates == null) {
			return false;
		}
		return this.exchangeRates.contains(exchangeRate);
	}

	public Iterator getExchangeRatesIterator() {
		if (this.exchangeRates == null) {
			return EmptyIterator.getInstance();
		}
		return this.exchangeRates.iterator();
	}

	/**
	 * Adds at the end, creating the list on first use. Duplicates are allowed and kept in order.
	 */
	public boolean addExchangeRate(ExchangeRate exchangeRate) {
		if (this.exchangeRates == null) {
			this.exchangeRates = new ArrayList();
		}
		return this.exchangeRates.add(exchangeRate);
	}

	public boolean removeExchangeRate(ExchangeRate exchangeRate) {
		if (this.exchangeRates == null) {
			return false;
		}
		return this.exchangeRates.remove(exchangeRate);
	}

	public ExchangeRate getExchangeRateAt(int index) {
		if (this.exchangeRates == null) {
			throw new IndexOutOfBoundsException();
		}
		return (ExchangeRate) this.exchangeRates.get(index);
	}

	/**
	 * The list is created only for index 0. On an existing list, index size appends.
	 */
	public void addExchangeRateAt(int index, ExchangeRate exchangeRate) {
		if (this.exchangeRates == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.exchangeRates = new ArrayList();
		}
		this.exchangeRates.add(index, exchangeRate);
	}

	public ExchangeRate removeExchangeRateAt(int index) {
		if (this.exchangeRates == null) {
			throw new IndexOutOfBoundsException();
		}
		return (ExchangeRate) this.exchangeRates.remove(index);
	}

	public void sortExchangeRates(Comparator cmp) {
		if (this.exchangeRates == null) {
			return;
		}
		Collections.sort(this.exchangeRates, cmp);
	}

	/**
	 * Shared by reference with any clone rather than copied.
	 */
	public CodeDescriptor getGlobalCurrency() {
		return this.globalCurrency;
	}

	public void setGlobalCurrency(CodeDescriptor globalCurrency) {
		this.globalCurrency = globalCurrency;
	}

	public ProcessInformation getProcessingInformation() {
		return this.processingInformation;
	}

	/**
	 * Stored as given. null is allowed and is recorded in the second mask byte when written.
	 */
	public void setProcessingInformation(ProcessInformation processingInformation) {
		this.processingInformation = processingInformation;
	}

	/**
	 * Proposal groupings use the same lazy list and null-as-empty rules.
	 */
	public int getProposalGroupingsSize() {
		if (this.proposalGroupings == null) {
			return 0;
		}
		return this.proposalGroupings.size();
	}

	public boolean isProposalGroupingsEmpty() {
		if (this.proposalGroupings == null) {
			return true;
		}
		return this.proposalGroupings.isEmpty();
	}

	public void clearProposalGroupings() {
		if (this.proposalGroupings == null) {
			return;
		}
		this.proposalGroupings.clear();
	}

	public boolean containsProposalGrouping(
			AvailabilityProposalGrouping proposalGrouping) {
		if (this.proposalGroupings == null) {
			return false;
		}
		return this.proposalGroupings.contains(proposalGrouping);
	}

	public Iterator getProposalGroupingsIterator() {
		if (this.proposalGroupings == null) {
			return EmptyIterator.getInstance();
		}
		return this.proposalGroupings.iterator();
	}

	/**
	 * Appends and returns true. The first call allocates the ArrayList.
	 */
	public boolean addProposalGrouping(
			AvailabilityProposalGrouping proposalGrouping) {
		if (this.proposalGroupings == null) {
			this.proposalGroupings = new ArrayList();
		}
		return this.proposalGroupings.add(proposalGrouping);
	}

	public boolean removeProposalGrouping(
			AvailabilityProposalGrouping proposalGrouping) {
		if (this.proposalGroupings == null) {
			return false;
		}
		return this.proposalGroupings.remove(proposalGrouping);
	}

	/**
	 * With no list, any index throws IndexOutOfBoundsException, matching an empty list.
	 */
	public AvailabilityProposalGrouping getProposalGroupingAt(int index) {
		if (this.proposalGroupings == null) {
			throw new IndexOutOfBoundsException();
		}
		return (AvailabilityProposalGrouping) this.proposalGroupings.get(index);
	}

	public void addProposalGroupingAt(int index,
			AvailabilityProposalGrouping proposalGrouping) {
		if (this.proposalGroupings == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			this.proposalGroupings = new ArrayList();
		}
		this.proposalGroupings.add(index, proposalGrouping);
	}

	public AvailabilityProposalGrouping removeProposalGroupingAt(int index) {
		if (this.proposalGroupings == null) {
			throw new IndexOutOfBoundsException();
		}
		return (AvailabilityProposalGrouping) this.proposalGroupings
				.remove(index);
	}

	public void sortProposalGroupings(Comparator cmp) {
		if (this.proposalGroupings == null) {
			return;
		}
		Collections.sort(this.proposalGroupings, cmp);
	}

	public AvailabilityInput getSearchData() {
		return this.searchData;
	}

	/**
	 * Stored as given. It is visited, compared, hashed and serialized like the other single
	 * references, under bit 0x4 of the second mask byte.
	 */
	public void setSearchData(AvailabilityInput searchData) {
		this.searchData = searchData;
	}

	/**
	 * Returns -1 until setTicket or readExternal supplies another value.
	 */
	public byte getTicket() {
		return this.ticket;
	}

	public void setTicket(byte ticket) {
		this.ticket = ticket;
	}

	/**
	 * availBiasingParameter appears only in these accessors and in the externalized form, where it
	 * is written as an object that may be null.
	 */
	public AvailBiasingParameter getAvailBiasingParameter() {
		return this.availBiasingParameter;
	}

	public void setAvailBiasingParameter(AvailBiasingParameter availBiasingParameter) {
		this.availBiasingParameter = availBiasingParameter;
	}

	/**
	 * A null visitor is ignored. When visit(this) returns false, none of the inherited or own
	 * children are visited, which lets a visitor cut off this whole branch.
	 */
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Visits the inherited children first, then each non-null field in declaration order. Lists
	 * are visited element by element, and null elements are skipped rather than passed on. Each
	 * child's accept then decides whether to descend further.
	 */
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
		if (this.currencyInfos != null) {
			Iterator itCurrencyInfos = this.currencyInfos.iterator();
			while (itCurrencyInfos.hasNext()) {
				Visitable visitable = (CurrencyInfo) itCurrencyInfos.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.customData != null) {
			Iterator itCustomData = this.customData.iterator();
			while (itCustomData.hasNext()) {
				Visitable visitable = (Entity) itCustomData.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.decodedAvailabilityPreference != null) {
			Iterator itDecodedAvailabilityPreference = this.decodedAvailabilityPreference
					.iterator();
			while (itDecodedAvailabilityPreference.hasNext()) {
				Visitable visitable = (DecodedAvailabilityPreference) itDecodedAvailabilityPreference
						.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.decodedElements != null) {
			Iterator itDecodedElements = this.decodedElements.iterator();
			while (itDecodedElements.hasNext()) {
				Visitable visitable = (DecodedElement) itDecodedElements.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.decorationGroupings != null) {
			Iterator itDecorationGroupings = this.decorationGroupings
					.iterator();
			while (itDecorationGroupings.hasNext()) {
				Visitable visitable = (DecorationGrouping) itDecorationGroupings
						.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		// Single references are visited only when set.
		if (this.dictionary != null) {
			this.dictionary.accept(visitor);
		}
		if (this.exchangeRates != null) {
			Iterator itExchangeRates = this.exchangeRates.iterator();
			while (itExchangeRates.hasNext()) {
				Visitable visitable = (ExchangeRate) itExchangeRates.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.globalCurrency != null) {
			this.globalCurrency.accept(visitor);
		}
		if (this.processingInformation != null) {
			this.processingInformation.accept(visitor);
		}
		if (this.proposalGroupings != null) {
			Iterator itProposalGroupings = this.proposalGroupings.iterator();
			while (itProposalGroupings.hasNext()) {
				Visitable visitable = (AvailabilityProposalGrouping) itProposalGroupings
						.next();
				if (visitable != null) {
					visitable.accept(visitor);
				}
			}
		}
		if (this.searchData != null) {
			this.searchData.accept(visitor);
		}
	}

	/**
	 * Starts from super.clone, then replaces each non-null list with that list's own clone. Adding
	 * to or removing from one object's lists then leaves the other's alone, while the elements
	 * themselves remain shared.
	 */
	public Object clone() throws CloneNotSupportedException {
		AvailabilityOutput copy = (AvailabilityOutput) super.clone();
		if (this.currencyInfos != null) {
			try {
				// List declares no public clone, so the method is looked up and invoked by
				// reflection on the runtime class. In this class that class is ArrayList, whose
				// clone is shallow. Any reflective failure is rethrown as
				// CloneNotSupportedException with the original message.
				copy.currencyInfos = (List) this.currencyInfos.getClass()
						.getMethod("clone", new Class[0])
						.invoke(this.currencyInfos, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.customData != null) {
			try {
				copy.customData = (List) this.customData.getClass()
						.getMethod("clone", new Class[0])
						.invoke(this.customData, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.decodedAvailabilityPreference != null) {
			try {
				copy.decodedAvailabilityPreference = (List) this.decodedAvailabilityPreference
						.getClass().getMethod("clone", new Class[0])
						.invoke(this.decodedAvailabilityPreference,
								new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.decodedElements != null) {
			try {
				copy.decodedElements = (List) this.decodedElements.getClass()
						.getMethod("clone", new Class[0])
						.invoke(this.decodedElements, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (this.decorationGroupings != null) {
			try {
				copy.decorationGroupings = (List) this.decorationGroupings
						.getClass().getMethod("clone", new Class[0])
						.invoke(this.decorationGroupings, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// dictionary, like the other single references, is shared with the copy rather than
		// cloned.
		copy.dictionary = this.dictionary;
		if (this.exchangeRates != null) {
			try {
				copy.exchangeRates = (List) this.exchangeRates.getClass()
						.getMethod("clone", new Class[0])
						.invoke(this.exchangeRates, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.globalCurrency = this.globalCurrency;
		copy.processingInformation = this.processingInformation;
		if (this.proposalGroupings != null) {
			try {
				copy.proposalGroupings = (List) this.proposalGroupings
						.getClass().getMethod("clone", new Class[0])
						.invoke(this.proposalGroupings, new Object[0]);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.searchData = this.searchData;
		return copy;
	}

	/**
	 * Compares field by field, accumulating into eq. Once eq is false, the && skips every
	 * remaining comparison. Lists compare with List.equals, which needs the same elements in the
	 * same order, and a null list counts as equal to an empty one.
	 */
	public boolean equals(Object object) {
		if ((object == null) || (!(object instanceof AvailabilityOutput))) {
			return false;
		}
		boolean eq = true;
		AvailabilityOutput other = (AvailabilityOutput) object;
		// Example: this object never added a currency info (null list), and the other object added
		// one and then removed it (empty list). The first branch holds because the other list is
		// empty, so the two still match.
		if (this.currencyInfos == null) {
			eq = (eq)
					&& ((other.currencyInfos == null) || (other.currencyInfos
							.isEmpty()));
		} else if (other.currencyInfos == null) {
			eq = (eq)
					&& ((this.currencyInfos == null) || (this.currencyInfos
							.isEmpty()));
		} else {
			// Both lists exist, so order matters: [a, b] and [b, a] differ, while two empty lists
			// match.
			eq = (eq) && (this.currencyInfos.equals(other.currencyInfos));
		}
		if (this.customData == null) {
			eq = (eq)
					&& ((other.customData == null) || (other.customData
							.isEmpty()));
		} else if (other.customData == null) {
			eq = (eq)
					&& ((this.customData == null) || (this.customData.isEmpty()));
		} else {
			eq = (eq) && (this.customData.equals(other.customData));
		}
		if (this.decodedAvailabilityPreference == null) {
			eq = (eq)
					&& ((other.decodedAvailabilityPreference == null) || (other.decodedAvailabilityPreference
							.isEmpty()));
		} else if (other.decodedAvailabilityPreference == null) {
			eq = (eq)
					&& ((this.decodedAvailabilityPreference == null) || (this.decodedAvailabilityPreference
							.isEmpty()));
		} else {
			eq = (eq)
					&& (this.decodedAvailabilityPreference
							.equals(other.decodedAvailabilityPreference));
		}
		if (this.decodedElements == null) {
			eq = (eq)
					&& ((other.decodedElements == null) || (other.decodedElements
							.isEmpty()));
		} else if (other.decodedElements == null) {
			eq = (eq)
					&& ((this.decodedElements == null) || (this.decodedElements
							.isEmpty()));
		} else {
			eq = (eq) && (this.decodedElements.equals(other.decodedElements));
		}
		if (this.decorationGroupings == null) {
			eq = (eq)
					&& ((other.decorationGroupings == null) || (other.decorationGroupings
							.isEmpty()));
		} else if (other.decorationGroupings == null) {
			eq = (eq)
					&& ((this.decorationGroupings == null) || (this.decorationGroupings
							.isEmpty()));
		} else {
			eq = (eq)
					&& (this.decorationGroupings
							.equals(other.decorationGroupings));
		}
		// Single references use a null-safe comparison. Both null match; otherwise this object's
		// field decides through its own equals.
		eq = (eq)
				&& ((this.dictionary == null) ? other.dictionary == null
						: this.dictionary.equals(other.dictionary));
		if (this.exchangeRates == null) {
			eq = (eq)
					&& ((other.exchangeRates == null) || (other.exchangeRates
							.isEmpty()));
		} else if (other.exchangeRates == null) {
			eq = (eq)
					&& ((this.exchangeRates == null) || (this.exchangeRates
							.isEmpty()));
		} else {
			eq = (eq) && (this.exchangeRates.equals(other.exchangeRates));
		}
		eq = (eq)
				&& ((this.globalCurrency == null) ? other.globalCurrency == null
						: this.globalCurrency.equals(other.globalCurrency));
		eq = (eq)
				&& ((this.processingInformation == null) ? other.processingInformation == null
						: this.processingInformation
								.equals(other.processingInformation));
		if (this.proposalGroupings == null) {
			eq = (eq)
					&& ((other.proposalGroupings == null) || (other.proposalGroupings
							.isEmpty()));
		} else if (other.proposalGroupings == null) {
			eq = (eq)
					&& ((this.proposalGroupings == null) || (this.proposalGroupings
							.isEmpty()));
		} else {
			eq = (eq)
					&& (this.proposalGroupings.equals(other.proposalGroupings));
		}
		eq = (eq)
				&& ((this.searchData == null) ? other.searchData == null
						: this.searchData.equals(other.searchData));
		// Compares the raw ticket bytes. Two objects both left at the default of -1 match.
		eq = (eq) && (this.ticket == other.ticket);
		return eq;
	}

	/**
	 * Adds each field's hash to a fixed seed, using 0 for a null or empty list. Objects that
	 * equals treats as equal under its null-equals-empty rule therefore get the same hash. The sum
	 * does not depend on field order and wraps on int overflow.
	 */
	public int hashCode() {
		int hc = 314159;
		hc += ((this.currencyInfos != null) && (!this.currencyInfos.isEmpty())) ? this.currencyInfos
				.hashCode() : 0;
		hc += ((this.customData != null) && (!this.customData.isEmpty())) ? this.customData
				.hashCode() : 0;
		hc += ((this.decodedAvailabilityPreference != null) && (!this.decodedAvailabilityPreference
				.isEmpty())) ? this.decodedAvailabilityPreference.hashCode()
				: 0;
		hc += ((this.decodedElements != null) && (!this.decodedElements
				.isEmpty())) ? this.decodedElements.hashCode() : 0;
		hc += ((this.decorationGroupings != null) && (!this.decorationGroupings
				.isEmpty())) ? this.decorationGroupings.hashCode() : 0;
		hc += (this.dictionary == null) ? 0 : this.dictionary.hashCode();
		hc += ((this.exchangeRates != null) && (!this.exchangeRates.isEmpty())) ? this.exchangeRates
				.hashCode() : 0;
		hc += (this.globalCurrency == null) ? 0 : this.globalCurrency
				.hashCode();
		hc += (this.processingInformation == null) ? 0
				: this.processingInformation.hashCode();
		hc += ((this.proposalGroupings != null) && (!this.proposalGroupings
				.isEmpty())) ? this.proposalGroupings.hashCode() : 0;
		hc += (this.searchData == null) ? 0 : this.searchData.hashCode();
		// Byte.hashCode returns the byte's value, so the default ticket of -1 subtracts one. An
		// object with every field null or empty and the default ticket hashes to 314158.
		hc += new Byte(this.ticket).hashCode();
		return hc;
	}

	/**
	 * Reads the layout that writeExternal writes, in the same order. A two-byte null mask comes
	 * first. Then each non-null field follows in declaration order, then the ticket byte and
	 * last the biasing parameter (an object, possibly null). Any change to field order, mask bits or element framing must be made in both methods
	 * at once, or every later field is read from the wrong offset.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// A set bit means the field was null when written. Bits 0x1 to 0x80 of the first byte
		// cover the first eight fields; bits 0x1, 0x2 and 0x4 of the second byte cover
		// processingInformation, proposalGroupings and searchData. readFully throws EOFException
		// if the stream ends before both bytes arrive.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		// A clear bit means the list follows as an int count and then, for each element, a boolean
		// presence flag with the object only when the flag is true. For example, a written list
		// [x, null] reads back as two elements, x then null.
		if ((nullOrNotNull[0] & 0x1) == 0) {
			if (this.currencyInfos == null) {
				this.currencyInfos = new ArrayList();
			}
			int currencyInfosLength = in.readInt();
			for (int i = 0; i < currencyInfosLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					CurrencyInfo currencyInfo = (CurrencyInfo) in.readObject();
					this.currencyInfos.add(currencyInfo);
				} else {
					this.currencyInfos.add(null);
				}
			}
		} else {
			// A set bit restores the null state, which keeps a null list distinct from an empty
			// one across a round trip. An empty list is written with a clear bit and a count of 0,
			// and comes back as an empty ArrayList.
			this.currencyInfos = null;
		}

		if ((nullOrNotNull[0] & 0x2) == 0) {
			if (this.customData == null) {
				this.customData = new ArrayList();
			}
			int customDataLength = in.readInt();
			for (int i = 0; i < customDataLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					Entity customData = (Entity) in.readObject();
					this.customData.add(customData);
				} else {
					this.customData.add(null);
				}
			}
		} else {
			this.customData = null;
		}

		if ((nullOrNotNull[0] & 0x4) == 0) {
			if (this.decodedAvailabilityPreference == null) {
				this.decodedAvailabilityPreference = new ArrayList();
			}
			int decodedAvailabilityPreferenceLength = in.readInt();
			for (int i = 0; i < decodedAvailabilityPreferenceLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					DecodedAvailabilityPreference decodedAvailabilityPreference = (DecodedAvailabilityPreference) in
							.readObject();
					this.decodedAvailabilityPreference
							.add(decodedAvailabilityPreference);
				} else {
					this.decodedAvailabilityPreference.add(null);
				}
			}
		} else {
			this.decodedAvailabilityPreference = null;
		}

		if ((nullOrNotNull[0] & 0x8) == 0) {
			if (this.decodedElements == null) {
				this.decodedElements = new ArrayList();
			}
			int decodedElementsLength = in.readInt();
			for (int i = 0; i < decodedElementsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					DecodedElement decodedElement = (DecodedElement) in
							.readObject();
					this.decodedElements.add(decodedElement);
				} else {
					this.decodedElements.add(null);
				}
			}
		} else {
			this.decodedElements = null;
		}

		if ((nullOrNotNull[0] & 0x10) == 0) {
			if (this.decorationGroupings == null) {
				this.decorationGroupings = new ArrayList();
			}
			int decorationGroupingsLength = in.readInt();
			for (int i = 0; i < decorationGroupingsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					DecorationGrouping decorationGrouping = (DecorationGrouping) in
							.readObject();
					this.decorationGroupings.add(decorationGrouping);
				} else {
					this.decorationGroupings.add(null);
				}
			}
		} else {
			this.decorationGroupings = null;
		}

		if ((nullOrNotNull[0] & 0x20) == 0) {
			// Single references carry no count or presence flag. The mask bit alone says whether
			// an object follows.
			this.dictionary = ((Dictionary) in.readObject());
		} else {
			this.dictionary = null;
		}

		if ((nullOrNotNull[0] & 0x40) == 0) {
			if (this.exchangeRates == null) {
				this.exchangeRates = new ArrayList();
			}
			int exchangeRatesLength = in.readInt();
			for (int i = 0; i < exchangeRatesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					ExchangeRate exchangeRate = (ExchangeRate) in.readObject();
					this.exchangeRates.add(exchangeRate);
				} else {
					this.exchangeRates.add(null);
				}
			}
		} else {
			this.exchangeRates = null;
		}

		// With bit 0x80 set, the stored byte is -128. The & works on the sign-extended int
		// 0xFFFFFF80, which still yields 0x80, so the test behaves like the lower bits.
		if ((nullOrNotNull[0] & 0x80) == 0) {
			this.globalCurrency = ((CodeDescriptor) in.readObject());
		} else {
			this.globalCurrency = null;
		}

		// The second mask byte starts here. Its bit 0x1 stands for the ninth field.
		if ((nullOrNotNull[1] & 0x1) == 0) {
			this.processingInformation = ((ProcessInformation) in.readObject());
		} else {
			this.processingInformation = null;
		}

		if ((nullOrNotNull[1] & 0x2) == 0) {
			if (this.proposalGroupings == null) {
				this.proposalGroupings = new ArrayList();
			}
			int proposalGroupingsLength = in.readInt();
			for (int i = 0; i < proposalGroupingsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					AvailabilityProposalGrouping proposalGrouping = (AvailabilityProposalGrouping) in
							.readObject();
					this.proposalGroupings.add(proposalGrouping);
				} else {
					this.proposalGroupings.add(null);
				}
			}
		} else {
			this.proposalGroupings = null;
		}

		if ((nullOrNotNull[1] & 0x4) == 0) {
			this.searchData = ((AvailabilityInput) in.readObject());
		} else {
			this.searchData = null;
		}

		// The ticket has no mask bit. It is always present, followed by the biasing parameter.
		this.ticket = in.readByte();
		// This field has no mask bit, so readObject itself carries the null case and may return
		// null.
		this.availBiasingParameter = (AvailBiasingParameter) in.readObject();
	}

	/**
	 * Builds the mask from the eleven nullable fields, writes it, then writes each non-null field
	 * in the exact order readExternal reads them.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// Both bytes start at 0, meaning every field is present. Each null field ORs in its own
		// bit.
		byte[] nullOrNotNull = new byte[2];
		if (this.currencyInfos == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x1);
		}
		if (this.customData == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x2);
		}
		if (this.decodedAvailabilityPreference == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x4);
		}
		if (this.decodedElements == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x8);
		}
		if (this.decorationGroupings == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x10);
		}
		if (this.dictionary == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x20);
		}
		if (this.exchangeRates == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x40);
		}
		if (this.globalCurrency == null) {
			// The | produces an int, so the cast back to byte is needed. 0x80 stored this way
			// becomes -128.
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x80);
		}
		if (this.processingInformation == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 0x1);
		}
		if (this.proposalGroupings == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 0x2);
		}
		if (this.searchData == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 0x4);
		}
		// The mask must come before any field data, because the reader uses it to decide which
		// sections follow.
		out.write(nullOrNotNull);

		if (this.currencyInfos != null) {
			// The count is the size at this moment. The loop below must emit exactly that many
			// flag-and-object pairs, or the reader falls out of step with every later field.
			out.writeInt(this.currencyInfos.size());

			Iterator it = this.currencyInfos.iterator();
			while (it.hasNext()) {
				CurrencyInfo currencyInfo = (CurrencyInfo) it.next();
				// A false flag on its own stands for a null element, so nulls survive the round
				// trip without any writeObject call.
				boolean b = currencyInfo == null ? false : true;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(currencyInfo);
				}
			}
		}

		if (this.customData != null) {
			out.writeInt(this.customData.size());

			Iterator it = this.customData.iterator();
			while (it.hasNext()) {
				Entity customData = (Entity) it.next();
				boolean b = customData == null ? false : true;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(customData);
				}
			}
		}

		if (this.decodedAvailabilityPreference != null) {
			out.writeInt(this.decodedAvailabilityPreference.size());

			Iterator it = this.decodedAvailabilityPreference.iterator();
			while (it.hasNext()) {
				DecodedAvailabilityPreference decodedAvailabilityPreference = (DecodedAvailabilityPreference) it
						.next();
				boolean b = decodedAvailabilityPreference == null ? false
						: true;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(decodedAvailabilityPreference);
				}
			}
		}

		if (this.decodedElements != null) {
			out.writeInt(this.decodedElements.size());

			Iterator it = this.decodedElements.iterator();
			while (it.hasNext()) {
				DecodedElement decodedElement = (DecodedElement) it.next();
				boolean b = decodedElement == null ? false : true;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(decodedElement);
				}
			}
		}

		if (this.decorationGroupings != null) {
			out.writeInt(this.decorationGroupings.size());

			Iterator it = this.decorationGroupings.iterator();
			while (it.hasNext()) {
				DecorationGrouping decorationGrouping = (DecorationGrouping) it
						.next();
				boolean b = decorationGrouping == null ? false : true;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(decorationGrouping);
				}
			}
		}

		// No presence flag is written here, because the mask bit already told the reader whether
		// this object follows.
		if (this.dictionary != null) {
			out.writeObject(this.dictionary);
		}

		if (this.exchangeRates != null) {
			out.writeInt(this.exchangeRates.size());

			Iterator it = this.exchangeRates.iterator();
			while (it.hasNext()) {
				ExchangeRate exchangeRate = (ExchangeRate) it.next();
				boolean b = exchangeRate == null ? false : true;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(exchangeRate);
				}
			}
		}

		if (this.globalCurrency != null) {
			out.writeObject(this.globalCurrency);
		}

		if (this.processingInformation != null) {
			out.writeObject(this.processingInformation);
		}

		// Uses the same count, flag and object framing as the other lists. It is the last list in
		// the stream.
		if (this.proposalGroupings != null) {
			out.writeInt(this.proposalGroupings.size());

			Iterator it = this.proposalGroupings.iterator();
			while (it.hasNext()) {
				AvailabilityProposalGrouping proposalGrouping = (AvailabilityProposalGrouping) it
						.next();
				boolean b = proposalGrouping == null ? false : true;
				out.writeBoolean(b);
				if (b) {
					out.writeObject(proposalGrouping);
				}
			}
		}

		if (this.searchData != null) {
			out.writeObject(this.searchData);
		}

		// Written unconditionally, matching the reads at the end of readExternal.
		out.writeByte(this.ticket);
		// writeObject accepts null, which is why this field needs no mask bit. The reader gets
		// null straight back from readObject.
		out.writeObject(this.availBiasingParameter);
	}
}
