package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedClassOfService;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedProductClass;
import com.dalrotia.ocg.objectmodel.common.supplier.SupplierDetails;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * AvailabilityPreference object.
 *
 * 
 */
public abstract class AvailabilityPreference extends EntityImpl
{

	/**
	 * List of RequestedProductClass objects.
	 */
	private java.util.List classList;
	/**
	 * List of RequestedClassOfService objects.
	 */
	private java.util.List classOfServices;
	/**
	 * ContextualAvailabilityPreference object.
	 */
	private ContextualAvailabilityPreference contextualPreference;
	/**
	 * Indicates whether the supplier should exclude the supplier that fully service the request. Optional.
	 */
	private boolean excludeFullyProviderSupported;
	/**
	 * List of CodeDescriptor objects.
	 */
	private java.util.List excludedSuppliers;
	/**
	 * Excluded suppliers (CodeDescriptor) for fully supported segments; not serialized.
	 */
	private java.util.List excludedFullySupportedSuppliers;
	/**
	 * Excluded suppliers (CodeDescriptor) for non fully supported segments; not serialized.
	 */
	private java.util.List excludedNonFullySupportedSuppliers;
	/**
	 * Indicates that the supplier should restrict shopping to supplier that fully support the request.
	 */
	private boolean fullyProviderSupportedOnly;
	/**
	 * Indicates whether the middleware should make group booking for shopping. Optional.
	 */
	private boolean groupAvailability;
	/**
	 * Indicate whether middleware should include information about open wait-list. Optional.
	 */
	private Boolean includeWaitlist;
	/**
	 * List of CodeDescriptor objects.
	 */
	private java.util.List includedSuppliers;
	/**
	 * Provide information to exclusively limit the search within supplier partner.
	 */
	private CodeDescriptor includedSuppliersAlliance;
	/**
	 * List of CodeDescriptor objects.
	 */
	private java.util.List preferredSuppliers;
	/**
	 * SupplierBiasingPreference object.
	 */
	private SupplierBiasingPreference supplierBiasingPreference;
	/**
	 * List of SupplierDetails objects.
	 */
	private java.util.List supplierDetails;
	/**
	 * Indicates that throughout the ticketing process, once a fare is found to be invalid, it should automatically be repriced, by the preferred supplier if available, or by another supplier.
	 */
	private Boolean ticketabilityPrecheck;
	/**
	 * List of TicketabilityPrecheckSetting objects.
	 */
	private java.util.List ticketabilityPrecheckSettings;

	/**
	 * Gets the number of RequestedProductClass objects contained in this AvailabilityPreference.
	 *
	 * @return the number of RequestedProductClass objects.
	 */
	public int getClassListSize()
	{
		// Each list field stays null until its first add, and every accessor treats null as an
		// empty list. Only writeExternal tells null and empty apart, encoding them differently.
		if (classList == null) {
			return 0;
		}
		return classList.size();
	}

	/**
	 * Checks if this AvailabilityPreference contains some RequestedProductClass objects.
	 *
	 * @return true if this AvailabilityPreference does not contains any RequestedProductClass objects.
	 */
	public boolean isClassListEmpty()
	{
		if (classList == null) {
			return true;
		}
		return classList.isEmpty();
	}

	/**
	 * Clears the set of RequestedProductClass objects.
	 */
	public void clearClassList()
	{
		if (classList == null) {
			return;
		}
		classList.clear();
	}

	/**
	 * Checks if this AvailabilityPreference contains at least one occurrence of the given RequestedProductClass.
	 * Uses the <code>equals</code> method for comparisons.
	 *
	 * @param class_ the RequestedProductClass to search in this AvailabilityPreference.
	 * @return <code>true</code> if the given RequestedProductClass is contained.
	 */
	public boolean containsClass(RequestedProductClass class_)
	{
		if (classList == null) {
			return false;
		}
		// Matches by element equals. Searching for null works, since null elements can be added.
		return classList.contains(class_);
	}

	/**
	 * Returns an iterator over the RequestedProductClass objects.
	 *
	 * @return an iterator of RequestedProductClass.
	 */
	public java.util.Iterator getClassListIterator()
	{
		if (classList == null) {
			// The empty iterator is returned while no list exists. Otherwise the list's own
			// iterator is returned, so changing the list through the add or remove methods during
			// iteration makes that iterator throw ConcurrentModificationException.
			return EmptyIterator.getInstance();
		}
		return classList.iterator();
	}

	/**
	 * Adds the given RequestedProductClass to this AvailabilityPreference.
	 *
	 * @param class_ the RequestedProductClass to add to this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addClass(RequestedProductClass class_)
	{
		if (classList == null) {
			// The list is created on first add. Duplicates and null are accepted, so this always
			// returns true.
			classList = new java.util.ArrayList();
		}
		return classList.add(class_);
	}

	/**
	 * Removes the given RequestedProductClass from this AvailabilityPreference.
	 *
	 * @param class_ the RequestedProductClass to remove from this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference contained the specific RequestedProductClass.
	 */
	public boolean removeClass(RequestedProductClass class_)
	{
		if (classList == null) {
			return false;
		}
		// Removes only the first element equal to the argument and leaves later duplicates in
		// place.
		return classList.remove(class_);
	}

	/**
	 * Gets the RequestedProductClass at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the wanted RequestedProductClass.
	 * @return the RequestedProductClass at the specified index.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public RequestedProductClass getClassAt(int index)
	{
		// With no list, every index is out of range. This exception carries no message, unlike the
		// one ArrayList throws for a bad index.
		if (classList == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RequestedProductClass)classList.get(index);
	}

	/**
	 * Inserts the given RequestedProductClass at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index to insert the given RequestedProductClass.
	 * @param class_ the RequestedProductClass to insert in this AvailabilityPreference.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public void addClassAt(int index, RequestedProductClass class_)
	{
		if (classList == null) {
			// With no list, the only valid insertion point is 0, matching an empty list. Any other
			// index throws without creating the list.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			classList = new java.util.ArrayList();
		}
		classList.add(index, class_);
	}

	/**
	 * Removes the RequestedProductClass at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the RequestedProductClass to remove.
	 * @return the removed RequestedProductClass.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public RequestedProductClass removeClassAt(int index)
	{
		if (classList == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RequestedProductClass)classList.remove(index);
	}

	/**
	 * Sorts the ordered list of RequestedProductClass objects of this AvailabilityPreference, using the given comparator.
	 *
	 * @param cmp comparator to use to sort the RequestedProductClass objects.
	 */
	public void sortClassList(java.util.Comparator cmp)
	{
		if (classList == null) {
			return;
		}
		// Collections.sort is stable. A null comparator sorts by natural ordering, so the elements
		// must then be Comparable. An absent list stays null.
		java.util.Collections.sort(classList, cmp);
	}

	/**
	 * Gets the number of RequestedClassOfService objects contained in this AvailabilityPreference.
	 *
	 * @return the number of RequestedClassOfService objects.
	 */
	public int getClassOfServicesSize()
	{
		if (classOfServices == null) {
			return 0;
		}
		return classOfServices.size();
	}

	/**
	 * Checks if this AvailabilityPreference contains some RequestedClassOfService objects.
	 *
	 * @return true if this AvailabilityPreference does not contains any RequestedClassOfService objects.
	 */
	public boolean isClassOfServicesEmpty()
	{
		if (classOfServices == null) {
			return true;
		}
		return classOfServices.isEmpty();
	}

	/**
	 * Clears the set of RequestedClassOfService objects.
	 */
	public void clearClassOfServices()
	{
		if (classOfServices == null) {
			return;
		}
		classOfServices.clear();
	}

	/**
	 * Checks if this AvailabilityPreference contains at least one occurrence of the given RequestedClassOfService.
	 * Uses the <code>equals</code> method for comparisons.
	 *
	 * @param classOfService the RequestedClassOfService to search in this AvailabilityPreference.
	 * @return <code>true</code> if the given RequestedClassOfService is contained.
	 */
	public boolean containsClassOfService(RequestedClassOfService classOfService)
	{
		if (classOfServices == null) {
			return false;
		}
		return classOfServices.contains(classOfService);
	}

	/**
	 * Returns an iterator over the RequestedClassOfService objects.
	 *
	 * @return an iterator of RequestedClassOfService.
	 */
	public java.util.Iterator getClassOfServicesIterator()
	{
		if (classOfServices == null) {
			return EmptyIterator.getInstance();
		}
		return classOfServices.iterator();
	}

	/**
	 * Adds the given RequestedClassOfService to this AvailabilityPreference.
	 *
	 * @param classOfService the RequestedClassOfService to add to this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addClassOfService(RequestedClassOfService classOfService)
	{
		// Same lazy creation as the class list. These add methods and readExternal are the only
		// places that create the list, always as an ArrayList.
		if (classOfServices == null) {
			classOfServices = new java.util.ArrayList();
		}
		return classOfServices.add(classOfService);
	}

	/**
	 * Removes the given RequestedClassOfService from this AvailabilityPreference.
	 *
	 * @param classOfService the RequestedClassOfService to remove from this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference contained the specific RequestedClassOfService.
	 */
	public boolean removeClassOfService(RequestedClassOfService classOfService)
	{
		if (classOfServices == null) {
			return false;
		}
		return classOfServices.remove(classOfService);
	}

	/**
	 * Gets the RequestedClassOfService at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the wanted RequestedClassOfService.
	 * @return the RequestedClassOfService at the specified index.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public RequestedClassOfService getClassOfServiceAt(int index)
	{
		if (classOfServices == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RequestedClassOfService)classOfServices.get(index);
	}

	/**
	 * Inserts the given RequestedClassOfService at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index to insert the given RequestedClassOfService.
	 * @param classOfService the RequestedClassOfService to insert in this AvailabilityPreference.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public void addClassOfServiceAt(int index, RequestedClassOfService classOfService)
	{
		if (classOfServices == null) {
			// Only index 0 is accepted before the list exists.
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			classOfServices = new java.util.ArrayList();
		}
		classOfServices.add(index, classOfService);
	}

	/**
	 * Removes the RequestedClassOfService at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the RequestedClassOfService to remove.
	 * @return the removed RequestedClassOfService.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public RequestedClassOfService removeClassOfServiceAt(int index)
	{
		if (classOfServices == null) {
			throw new IndexOutOfBoundsException();
		}
		return (RequestedClassOfService)classOfServices.remove(index);
	}

	/**
	 * Sorts the ordered list of RequestedClassOfService objects of this AvailabilityPreference, using the given comparator.
	 *
	 * @param cmp comparator to use to sort the RequestedClassOfService objects.
	 */
	public void sortClassOfServices(java.util.Comparator cmp)
	{
		if (classOfServices == null) {
			return;
		}
		java.util.Collections.sort(classOfServices, cmp);
	}

	/**
	 * Gets the contextualAvailabilityPreference attribute of this AvailabilityPreference object.
     <br><br>Description : Allows to provide context of use of the Availability Preference
	 *
	 * @return the contextualAvailabilityPreference attribute of this AvailabilityPreference object.
	 */
	public ContextualAvailabilityPreference getContextualPreference()
	{
		return this.contextualPreference;
	}

	/**
	 * Sets the contextualAvailabilityPreference attribute of this AvailabilityPreference object.
     <br><br>Description : Allows to provide context of use of the Availability Preference
	 *
	 * @param contextualPreference contextualAvailabilityPreference to set.
	 */
	public void setContextualPreference(ContextualAvailabilityPreference contextualPreference)
	{
		this.contextualPreference = contextualPreference;
	}

	/**
	 * Gets the excludeFullyProviderSupported attribute of this AvailabilityPreference object.
     <br><br>Description : Indicates whether the supplier should exclude the supplier that fully service the request. Optional.
	 *
	 * @return the excludeFullyProviderSupported attribute of this AvailabilityPreference object.
	 */
	public boolean getExcludeFullyProviderSupported()
	{
		// A primitive, so it defaults to false and cannot express unset, unlike includeWaitlist.
		return this.excludeFullyProviderSupported;
	}

	/**
	 * Sets the excludeFullyProviderSupported attribute of this AvailabilityPreference object.
     <br><br>Description : Indicates whether the supplier should exclude the supplier that fully service the request. Optional.
	 *
	 * @param excludeFullyProviderSupported excludeFullyProviderSupported to set.
	 */
	public void setExcludeFullyProviderSupported(boolean excludeFullyProviderSupported)
	{
		this.excludeFullyProviderSupported = excludeFullyProviderSupported;
	}

	/**
	 * Gets the number of CodeDescriptor objects contained in this AvailabilityPreference.
	 *
	 * @return the number of CodeDescriptor objects.
	 */
	public int getExcludedSuppliersSize()
	{
		if (excludedSuppliers == null) {
			return 0;
		}
		return excludedSuppliers.size();
	}

	/**
	 * Checks if this AvailabilityPreference contains some CodeDescriptor objects.
	 *
	 * @return true if this AvailabilityPreference does not contains any CodeDescriptor objects.
	 */
	public boolean isExcludedSuppliersEmpty()
	{
		if (excludedSuppliers == null) {
			return true;
		}
		return excludedSuppliers.isEmpty();
	}

	/**
	 * Clears the set of CodeDescriptor objects.
	 */
	public void clearExcludedSuppliers()
	{
		if (excludedSuppliers == null) {
			return;
		}
		excludedSuppliers.clear();
	}

	/**
	 * Checks if this AvailabilityPreference contains at least one occurrence of the given CodeDescriptor.
	 * Uses the <code>equals</code> method for comparisons.
	 *
	 * @param excludedSupplier the CodeDescriptor to search in this AvailabilityPreference.
	 * @return <code>true</code> if the given CodeDescriptor is contained.
	 */
	public boolean containsExcludedSupplier(CodeDescriptor excludedSupplier)
	{
		if (excludedSuppliers == null) {
			return false;
		}
		return excludedSuppliers.contains(excludedSupplier);
	}

	/**
	 * Returns an iterator over the CodeDescriptor objects.
	 *
	 * @return an iterator of CodeDescriptor.
	 */
	public java.util.Iterator getExcludedSuppliersIterator()
	{
		if (excludedSuppliers == null) {
			return EmptyIterator.getInstance();
		}
		return excludedSuppliers.iterator();
	}

	/**
	 * Adds the given CodeDescriptor to this AvailabilityPreference.
	 *
	 * @param excludedSupplier the CodeDescriptor to add to this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addExcludedSupplier(CodeDescriptor excludedSupplier)
	{
		// Lazily created. The same supplier may be added more than once.
		if (excludedSuppliers == null) {
			excludedSuppliers = new java.util.ArrayList();
		}
		return excludedSuppliers.add(excludedSupplier);
	}

	/**
	 * Returns an iterator over the excluded suppliers that apply to fully supported segments.
	 *
	 * @return an iterator of CodeDescriptor.
	 */
	public java.util.Iterator getExcludedFullySupportedSuppliersIterator()
	{
		if (excludedFullySupportedSuppliers == null) {
			return EmptyIterator.getInstance();
		}
		return excludedFullySupportedSuppliers.iterator();
	}

	/**
	 * Adds an excluded supplier that applies to fully supported segments.
	 *
	 * @param excludedSupplier the CodeDescriptor to add.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addExcludedFullySupportedSupplier(CodeDescriptor excludedSupplier)
	{
		if (excludedFullySupportedSuppliers == null) {
			excludedFullySupportedSuppliers = new java.util.ArrayList();
		}
		return excludedFullySupportedSuppliers.add(excludedSupplier);
	}

	/**
	 * Returns an iterator over the excluded suppliers that apply to non fully supported segments.
	 *
	 * @return an iterator of CodeDescriptor.
	 */
	public java.util.Iterator getExcludedNonFullySupportedSuppliersIterator()
	{
		if (excludedNonFullySupportedSuppliers == null) {
			return EmptyIterator.getInstance();
		}
		return excludedNonFullySupportedSuppliers.iterator();
	}

	/**
	 * Adds an excluded supplier that applies to non fully supported segments.
	 *
	 * @param excludedSupplier the CodeDescriptor to add.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addExcludedNonFullySupportedSupplier(CodeDescriptor excludedSupplier)
	{
		if (excludedNonFullySupportedSuppliers == null) {
			excludedNonFullySupportedSuppliers = new java.util.ArrayList();
		}
		return excludedNonFullySupportedSuppliers.add(excludedSupplier);
	}

	/**
	 * Removes the given CodeDescriptor from this AvailabilityPreference.
	 *
	 * @param excludedSupplier the CodeDescriptor to remove from this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference contained the specific CodeDescriptor.
	 */
	public boolean removeExcludedSupplier(CodeDescriptor excludedSupplier)
	{
		if (excludedSuppliers == null) {
			return false;
		}
		return excludedSuppliers.remove(excludedSupplier);
	}

	/**
	 * Gets the CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the wanted CodeDescriptor.
	 * @return the CodeDescriptor at the specified index.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public CodeDescriptor getExcludedSupplierAt(int index)
	{
		if (excludedSuppliers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor)excludedSuppliers.get(index);
	}

	/**
	 * Inserts the given CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index to insert the given CodeDescriptor.
	 * @param excludedSupplier the CodeDescriptor to insert in this AvailabilityPreference.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public void addExcludedSupplierAt(int index, CodeDescriptor excludedSupplier)
	{
		// Only index 0 is accepted before the list exists. Any other index throws without creating
		// the list.
		if (excludedSuppliers == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			excludedSuppliers = new java.util.ArrayList();
		}
		excludedSuppliers.add(index, excludedSupplier);
	}

	/**
	 * Removes the CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the CodeDescriptor to remove.
	 * @return the removed CodeDescriptor.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public CodeDescriptor removeExcludedSupplierAt(int index)
	{
		if (excludedSuppliers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor)excludedSuppliers.remove(index);
	}

	/**
	 * Sorts the ordered list of CodeDescriptor objects of this AvailabilityPreference, using the given comparator.
	 *
	 * @param cmp comparator to use to sort the CodeDescriptor objects.
	 */
	public void sortExcludedSuppliers(java.util.Comparator cmp)
	{
		if (excludedSuppliers == null) {
			return;
		}
		java.util.Collections.sort(excludedSuppliers, cmp);
	}

	/**
	 * Gets the fullyProviderSupportedOnly attribute of this AvailabilityPreference object.
     <br><br>Description : Indicates that the supplier should restrict shopping to supplier that fully support the request.
	 *
	 * @return the fullyProviderSupportedOnly attribute of this AvailabilityPreference object.
	 */
	public boolean getFullyProviderSupportedOnly()
	{
		return this.fullyProviderSupportedOnly;
	}

	/**
	 * Sets the fullyProviderSupportedOnly attribute of this AvailabilityPreference object.
     <br><br>Description : Indicates that the supplier should restrict shopping to supplier that fully support the request.
	 *
	 * @param fullyProviderSupportedOnly fullyProviderSupportedOnly to set.
	 */
	public void setFullyProviderSupportedOnly(boolean fullyProviderSupportedOnly)
	{
		this.fullyProviderSupportedOnly = fullyProviderSupportedOnly;
	}

	/**
	 * Gets the groupAvailability attribute of this AvailabilityPreference object.
     <br><br>Description : Indicates whether the middleware should make group booking for shopping. Optional.
	 *
	 * @return the groupAvailability attribute of this AvailabilityPreference object.
	 */
	public boolean getGroupAvailability()
	{
		return this.groupAvailability;
	}

	/**
	 * Sets the groupAvailability attribute of this AvailabilityPreference object.
     <br><br>Description : Indicates whether the middleware should make group booking for shopping. Optional.
	 *
	 * @param groupAvailability groupAvailability to set.
	 */
	public void setGroupAvailability(boolean groupAvailability)
	{
		this.groupAvailability = groupAvailability;
	}

	/**
	 * Gets the includeWaitlist attribute of this AvailabilityPreference object.
     <br><br>Description : Indicate whether middleware should include information about open wait-list. Optional.
	 *
	 * @return the includeWaitlist attribute of this AvailabilityPreference object.
	 */
	public Boolean getIncludeWaitlist()
	{
		// Returns null when the flag was never set. Unboxing the result directly throws
		// NullPointerException.
		return this.includeWaitlist;
	}

	/**
	 * Sets the includeWaitlist attribute of this AvailabilityPreference object.
     <br><br>Description : Indicate whether middleware should include information about open wait-list. Optional.
	 *
	 * @param includeWaitlist includeWaitlist to set.
	 */
	public void setIncludeWaitlist(Boolean includeWaitlist)
	{
		this.includeWaitlist = includeWaitlist;
	}

	/**
	 * Gets the number of CodeDescriptor objects contained in this AvailabilityPreference.
	 *
	 * @return the number of CodeDescriptor objects.
	 */
	public int getIncludedSuppliersSize()
	{
		if (includedSuppliers == null) {
			return 0;
		}
		return includedSuppliers.size();
	}

	/**
	 * Checks if this AvailabilityPreference contains some CodeDescriptor objects.
	 *
	 * @return true if this AvailabilityPreference does not contains any CodeDescriptor objects.
	 */
	public boolean isIncludedSuppliersEmpty()
	{
		if (includedSuppliers == null) {
			return true;
		}
		return includedSuppliers.isEmpty();
	}

	/**
	 * Clears the set of CodeDescriptor objects.
	 */
	public void clearIncludedSuppliers()
	{
		if (includedSuppliers == null) {
			return;
		}
		includedSuppliers.clear();
	}

	/**
	 * Checks if this AvailabilityPreference contains at least one occurrence of the given CodeDescriptor.
	 * Uses the <code>equals</code> method for comparisons.
	 *
	 * @param includedSupplier the CodeDescriptor to search in this AvailabilityPreference.
	 * @return <code>true</code> if the given CodeDescriptor is contained.
	 */
	public boolean containsIncludedSupplier(CodeDescriptor includedSupplier)
	{
		if (includedSuppliers == null) {
			return false;
		}
		return includedSuppliers.contains(includedSupplier);
	}

	/**
	 * Returns an iterator over the CodeDescriptor objects.
	 *
	 * @return an iterator of CodeDescriptor.
	 */
	public java.util.Iterator getIncludedSuppliersIterator()
	{
		if (includedSuppliers == null) {
			return EmptyIterator.getInstance();
		}
		return includedSuppliers.iterator();
	}

	/**
	 * Adds the given CodeDescriptor to this AvailabilityPreference.
	 *
	 * @param includedSupplier the CodeDescriptor to add to this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addIncludedSupplier(CodeDescriptor includedSupplier)
	{
		// Lazily created, like the other lists. Duplicates and null are kept.
		if (includedSuppliers == null) {
			includedSuppliers = new java.util.ArrayList();
		}
		return includedSuppliers.add(includedSupplier);
	}

	/**
	 * Removes the given CodeDescriptor from this AvailabilityPreference.
	 *
	 * @param includedSupplier the CodeDescriptor to remove from this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference contained the specific CodeDescriptor.
	 */
	public boolean removeIncludedSupplier(CodeDescriptor includedSupplier)
	{
		if (includedSuppliers == null) {
			return false;
		}
		return includedSuppliers.remove(includedSupplier);
	}

	/**
	 * Gets the CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the wanted CodeDescriptor.
	 * @return the CodeDescriptor at the specified index.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public CodeDescriptor getIncludedSupplierAt(int index)
	{
		if (includedSuppliers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor)includedSuppliers.get(index);
	}

	/**
	 * Inserts the given CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index to insert the given CodeDescriptor.
	 * @param includedSupplier the CodeDescriptor to insert in this AvailabilityPreference.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public void addIncludedSupplierAt(int index, CodeDescriptor includedSupplier)
	{
		if (includedSuppliers == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			includedSuppliers = new java.util.ArrayList();
		}
		includedSuppliers.add(index, includedSupplier);
	}

	/**
	 * Removes the CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the CodeDescriptor to remove.
	 * @return the removed CodeDescriptor.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public CodeDescriptor removeIncludedSupplierAt(int index)
	{
		if (includedSuppliers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor)includedSuppliers.remove(index);
	}

	/**
	 * Sorts the ordered list of CodeDescriptor objects of this AvailabilityPreference, using the given comparator.
	 *
	 * @param cmp comparator to use to sort the CodeDescriptor objects.
	 */
	public void sortIncludedSuppliers(java.util.Comparator cmp)
	{
		if (includedSuppliers == null) {
			return;
		}
		java.util.Collections.sort(includedSuppliers, cmp);
	}

	/**
	 * Gets the includedSuppliersAlliance attribute of this AvailabilityPreference object.
     <br><br>Description : Provide information to exclusively limit the search within supplier partner.
	 *
	 * @return the includedSuppliersAlliance attribute of this AvailabilityPreference object.
	 */
	public CodeDescriptor getIncludedSuppliersAlliance()
	{
		return this.includedSuppliersAlliance;
	}

	/**
	 * Sets the includedSuppliersAlliance attribute of this AvailabilityPreference object.
     <br><br>Description : Provide information to exclusively limit the search within supplier partner.
	 *
	 * @param includedSuppliersAlliance includedSuppliersAlliance to set.
	 */
	public void setIncludedSuppliersAlliance(CodeDescriptor includedSuppliersAlliance)
	{
		this.includedSuppliersAlliance = includedSuppliersAlliance;
	}

	/**
	 * Gets the number of CodeDescriptor objects contained in this AvailabilityPreference.
	 *
	 * @return the number of CodeDescriptor objects.
	 */
	public int getPreferredSuppliersSize()
	{
		if (preferredSuppliers == null) {
			return 0;
		}
		return preferredSuppliers.size();
	}

	/**
	 * Checks if this AvailabilityPreference contains some CodeDescriptor objects.
	 *
	 * @return true if this AvailabilityPreference does not contains any CodeDescriptor objects.
	 */
	public boolean isPreferredSuppliersEmpty()
	{
		if (preferredSuppliers == null) {
			return true;
		}
		return preferredSuppliers.isEmpty();
	}

	/**
	 * Clears the set of CodeDescriptor objects.
	 */
	public void clearPreferredSuppliers()
	{
		if (preferredSuppliers == null) {
			return;
		}
		preferredSuppliers.clear();
	}

	/**
	 * Checks if this AvailabilityPreference contains at least one occurrence of the given CodeDescriptor.
	 * Uses the <code>equals</code> method for comparisons.
	 *
	 * @param preferredSupplier the CodeDescriptor to search in this AvailabilityPreference.
	 * @return <code>true</code> if the given CodeDescriptor is contained.
	 */
	public boolean containsPreferredSupplier(CodeDescriptor preferredSupplier)
	{
		if (preferredSuppliers == null) {
			return false;
		}
		return preferredSuppliers.contains(preferredSupplier);
	}

	/**
	 * Returns an iterator over the CodeDescriptor objects.
	 *
	 * @return an iterator of CodeDescriptor.
	 */
	public java.util.Iterator getPreferredSuppliersIterator()
	{
		if (preferredSuppliers == null) {
			return EmptyIterator.getInstance();
		}
		return preferredSuppliers.iterator();
	}

	/**
	 * Adds the given CodeDescriptor to this AvailabilityPreference.
	 *
	 * @param preferredSupplier the CodeDescriptor to add to this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addPreferredSupplier(CodeDescriptor preferredSupplier)
	{
		// Lazily created. Insertion order is kept until one of the sort methods is called.
		if (preferredSuppliers == null) {
			preferredSuppliers = new java.util.ArrayList();
		}
		return preferredSuppliers.add(preferredSupplier);
	}

	/**
	 * Removes the given CodeDescriptor from this AvailabilityPreference.
	 *
	 * @param preferredSupplier the CodeDescriptor to remove from this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference contained the specific CodeDescriptor.
	 */
	public boolean removePreferredSupplier(CodeDescriptor preferredSupplier)
	{
		if (preferredSuppliers == null) {
			return false;
		}
		return preferredSuppliers.remove(preferredSupplier);
	}

	/**
	 * Gets the CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the wanted CodeDescriptor.
	 * @return the CodeDescriptor at the specified index.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public CodeDescriptor getPreferredSupplierAt(int index)
	{
		if (preferredSuppliers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor)preferredSuppliers.get(index);
	}

	/**
	 * Inserts the given CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index to insert the given CodeDescriptor.
	 * @param preferredSupplier the CodeDescriptor to insert in this AvailabilityPreference.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public void addPreferredSupplierAt(int index, CodeDescriptor preferredSupplier)
	{
		if (preferredSuppliers == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			preferredSuppliers = new java.util.ArrayList();
		}
		preferredSuppliers.add(index, preferredSupplier);
	}

	/**
	 * Removes the CodeDescriptor at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the CodeDescriptor to remove.
	 * @return the removed CodeDescriptor.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public CodeDescriptor removePreferredSupplierAt(int index)
	{
		if (preferredSuppliers == null) {
			throw new IndexOutOfBoundsException();
		}
		return (CodeDescriptor)preferredSuppliers.remove(index);
	}

	/**
	 * Sorts the ordered list of CodeDescriptor objects of this AvailabilityPreference, using the given comparator.
	 *
	 * @param cmp comparator to use to sort the CodeDescriptor objects.
	 */
	public void sortPreferredSuppliers(java.util.Comparator cmp)
	{
		if (preferredSuppliers == null) {
			return;
		}
		java.util.Collections.sort(preferredSuppliers, cmp);
	}

	/**
	 * Gets the supplierBiasingPreference attribute of this AvailabilityPreference object.
     <br><br>Description : Allows to decide to weight suppliers vs lowest fares. Optional
	 *
	 * @return the supplierBiasingPreference attribute of this AvailabilityPreference object.
	 */
	public SupplierBiasingPreference getSupplierBiasingPreference()
	{
		return this.supplierBiasingPreference;
	}

	/**
	 * Sets the supplierBiasingPreference attribute of this AvailabilityPreference object.
     <br><br>Description : Allows to decide to weight suppliers vs lowest fares. Optional
	 *
	 * @param supplierBiasingPreference supplierBiasingPreference to set.
	 */
	public void setSupplierBiasingPreference(SupplierBiasingPreference supplierBiasingPreference)
	{
		this.supplierBiasingPreference = supplierBiasingPreference;
	}

	/**
	 * Gets the number of SupplierDetails objects contained in this AvailabilityPreference.
	 *
	 * @return the number of SupplierDetails objects.
	 */
	public int getSupplierDetailsSize()
	{
		if (supplierDetails == null) {
			return 0;
		}
		return supplierDetails.size();
	}

	/**
	 * Checks if this AvailabilityPreference contains some SupplierDetails objects.
	 *
	 * @return true if this AvailabilityPreference does not contains any SupplierDetails objects.
	 */
	public boolean isSupplierDetailsEmpty()
	{
		if (supplierDetails == null) {
			return true;
		}
		return supplierDetails.isEmpty();
	}

	/**
	 * Clears the set of SupplierDetails objects.
	 */
	public void clearSupplierDetails()
	{
		if (supplierDetails == null) {
			return;
		}
		supplierDetails.clear();
	}

	/**
	 * Checks if this AvailabilityPreference contains at least one occurrence of the given SupplierDetails.
	 * Uses the <code>equals</code> method for comparisons.
	 *
	 * @param supplierDetail the SupplierDetails to search in this AvailabilityPreference.
	 * @return <code>true</code> if the given SupplierDetails is contained.
	 */
	public boolean containsSupplierDetail(SupplierDetails supplierDetail)
	{
		if (supplierDetails == null) {
			return false;
		}
		return supplierDetails.contains(supplierDetail);
	}

	/**
	 * Returns an iterator over the SupplierDetails objects.
	 *
	 * @return an iterator of SupplierDetails.
	 */
	public java.util.Iterator getSupplierDetailsIterator()
	{
		if (supplierDetails == null) {
			return EmptyIterator.getInstance();
		}
		return supplierDetails.iterator();
	}

	/**
	 * Adds the given SupplierDetails to this AvailabilityPreference.
	 *
	 * @param supplierDetail the SupplierDetails to add to this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addSupplierDetail(SupplierDetails supplierDetail)
	{
		// Lazily created. Null entries are allowed and are written with a false presence flag.
		if (supplierDetails == null) {
			supplierDetails = new java.util.ArrayList();
		}
		return supplierDetails.add(supplierDetail);
	}

	/**
	 * Removes the given SupplierDetails from this AvailabilityPreference.
	 *
	 * @param supplierDetail the SupplierDetails to remove from this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference contained the specific SupplierDetails.
	 */
	public boolean removeSupplierDetail(SupplierDetails supplierDetail)
	{
		if (supplierDetails == null) {
			return false;
		}
		return supplierDetails.remove(supplierDetail);
	}

	/**
	 * Gets the SupplierDetails at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the wanted SupplierDetails.
	 * @return the SupplierDetails at the specified index.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public SupplierDetails getSupplierDetailAt(int index)
	{
		if (supplierDetails == null) {
			throw new IndexOutOfBoundsException();
		}
		return (SupplierDetails)supplierDetails.get(index);
	}

	/**
	 * Inserts the given SupplierDetails at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index to insert the given SupplierDetails.
	 * @param supplierDetail the SupplierDetails to insert in this AvailabilityPreference.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public void addSupplierDetailAt(int index, SupplierDetails supplierDetail)
	{
		if (supplierDetails == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			supplierDetails = new java.util.ArrayList();
		}
		supplierDetails.add(index, supplierDetail);
	}

	/**
	 * Removes the SupplierDetails at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the SupplierDetails to remove.
	 * @return the removed SupplierDetails.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public SupplierDetails removeSupplierDetailAt(int index)
	{
		if (supplierDetails == null) {
			throw new IndexOutOfBoundsException();
		}
		return (SupplierDetails)supplierDetails.remove(index);
	}

	/**
	 * Sorts the ordered list of SupplierDetails objects of this AvailabilityPreference, using the given comparator.
	 *
	 * @param cmp comparator to use to sort the SupplierDetails objects.
	 */
	public void sortSupplierDetails(java.util.Comparator cmp)
	{
		if (supplierDetails == null) {
			return;
		}
		java.util.Collections.sort(supplierDetails, cmp);
	}

	/**
	 * Gets the ticketabilityPrecheck attribute of this AvailabilityPreference object.
     <br><br>Description : Indicates that throughout the ticketing process, once a fare is found to be invalid, it should automatically be repriced, by the preferred supplier if available, or by another supplier.
	 *
	 * @return the ticketabilityPrecheck attribute of this AvailabilityPreference object.
	 */
	public Boolean getTicketabilityPrecheck()
	{
		// Returns null when the flag was never set, which is distinct from false. Unboxing the
		// result directly throws NullPointerException.
		return this.ticketabilityPrecheck;
	}

	/**
	 * Sets the ticketabilityPrecheck attribute of this AvailabilityPreference object.
     <br><br>Description : Indicates that throughout the ticketing process, once a fare is found to be invalid, it should automatically be repriced, by the preferred supplier if available, or by another supplier.
	 *
	 * @param ticketabilityPrecheck ticketabilityPrecheck to set.
	 */
	public void setTicketabilityPrecheck(Boolean ticketabilityPrecheck)
	{
		this.ticketabilityPrecheck = ticketabilityPrecheck;
	}

	/**
	 * Gets the number of TicketabilityPrecheckSetting objects contained in this AvailabilityPreference.
	 *
	 * @return the number of TicketabilityPrecheckSetting objects.
	 */
	public int getTicketabilityPrecheckSettingsSize()
	{
		if (ticketabilityPrecheckSettings == null) {
			return 0;
		}
		return ticketabilityPrecheckSettings.size();
	}

	/**
	 * Checks if this AvailabilityPreference contains some TicketabilityPrecheckSetting objects.
	 *
	 * @return true if this AvailabilityPreference does not contains any TicketabilityPrecheckSetting objects.
	 */
	public boolean isTicketabilityPrecheckSettingsEmpty()
	{
		if (ticketabilityPrecheckSettings == null) {
			return true;
		}
		return ticketabilityPrecheckSettings.isEmpty();
	}

	/**
	 * Clears the set of TicketabilityPrecheckSetting objects.
	 */
	public void clearTicketabilityPrecheckSettings()
	{
		if (ticketabilityPrecheckSettings == null) {
			return;
		}
		ticketabilityPrecheckSettings.clear();
	}

	/**
	 * Checks if this AvailabilityPreference contains at least one occurrence of the given TicketabilityPrecheckSetting.
	 * Uses the <code>equals</code> method for comparisons.
	 *
	 * @param ticketabilityPrecheckSetting the TicketabilityPrecheckSetting to search in this AvailabilityPreference.
	 * @return <code>true</code> if the given TicketabilityPrecheckSetting is contained.
	 */
	public boolean containsTicketabilityPrecheckSetting(TicketabilityPrecheckSetting ticketabilityPrecheckSetting)
	{
		if (ticketabilityPrecheckSettings == null) {
			return false;
		}
		return ticketabilityPrecheckSettings.contains(ticketabilityPrecheckSetting);
	}

	/**
	 * Returns an iterator over the TicketabilityPrecheckSetting objects.
	 *
	 * @return an iterator of TicketabilityPrecheckSetting.
	 */
	public java.util.Iterator getTicketabilityPrecheckSettingsIterator()
	{
		if (ticketabilityPrecheckSettings == null) {
			return EmptyIterator.getInstance();
		}
		return ticketabilityPrecheckSettings.iterator();
	}

	/**
	 * Adds the given TicketabilityPrecheckSetting to this AvailabilityPreference.
	 *
	 * @param ticketabilityPrecheckSetting the TicketabilityPrecheckSetting to add to this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference changed as a result of the call.
	 */
	public boolean addTicketabilityPrecheckSetting(TicketabilityPrecheckSetting ticketabilityPrecheckSetting)
	{
		// Lazily created, like the other lists.
		if (ticketabilityPrecheckSettings == null) {
			ticketabilityPrecheckSettings = new java.util.ArrayList();
		}
		return ticketabilityPrecheckSettings.add(ticketabilityPrecheckSetting);
	}

	/**
	 * Removes the given TicketabilityPrecheckSetting from this AvailabilityPreference.
	 *
	 * @param ticketabilityPrecheckSetting the TicketabilityPrecheckSetting to remove from this AvailabilityPreference.
	 * @return <code>true</code> if this AvailabilityPreference contained the specific TicketabilityPrecheckSetting.
	 */
	public boolean removeTicketabilityPrecheckSetting(TicketabilityPrecheckSetting ticketabilityPrecheckSetting)
	{
		if (ticketabilityPrecheckSettings == null) {
			return false;
		}
		return ticketabilityPrecheckSettings.remove(ticketabilityPrecheckSetting);
	}

	/**
	 * Gets the TicketabilityPrecheckSetting at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the wanted TicketabilityPrecheckSetting.
	 * @return the TicketabilityPrecheckSetting at the specified index.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public TicketabilityPrecheckSetting getTicketabilityPrecheckSettingAt(int index)
	{
		if (ticketabilityPrecheckSettings == null) {
			throw new IndexOutOfBoundsException();
		}
		return (TicketabilityPrecheckSetting)ticketabilityPrecheckSettings.get(index);
	}

	/**
	 * Inserts the given TicketabilityPrecheckSetting at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index to insert the given TicketabilityPrecheckSetting.
	 * @param ticketabilityPrecheckSetting the TicketabilityPrecheckSetting to insert in this AvailabilityPreference.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public void addTicketabilityPrecheckSettingAt(int index, TicketabilityPrecheckSetting ticketabilityPrecheckSetting)
	{
		if (ticketabilityPrecheckSettings == null) {
			if (index != 0) {
				throw new IndexOutOfBoundsException();
			}
			ticketabilityPrecheckSettings = new java.util.ArrayList();
		}
		ticketabilityPrecheckSettings.add(index, ticketabilityPrecheckSetting);
	}

	/**
	 * Removes the TicketabilityPrecheckSetting at the specified index of this AvailabilityPreference.
	 *
	 * @param index the index of the TicketabilityPrecheckSetting to remove.
	 * @return the removed TicketabilityPrecheckSetting.
	 * @throws IndexOutOfBoundsException if the index is out of range.
	 */
	public TicketabilityPrecheckSetting removeTicketabilityPrecheckSettingAt(int index)
	{
		if (ticketabilityPrecheckSettings == null) {
			throw new IndexOutOfBoundsException();
		}
		return (TicketabilityPrecheckSetting)ticketabilityPrecheckSettings.remove(index);
	}

	/**
	 * Sorts the ordered list of TicketabilityPrecheckSetting objects of this AvailabilityPreference, using the given comparator.
	 *
	 * @param cmp comparator to use to sort the TicketabilityPrecheckSetting objects.
	 */
	public void sortTicketabilityPrecheckSettings(java.util.Comparator cmp)
	{
		if (ticketabilityPrecheckSettings == null) {
			return;
		}
		java.util.Collections.sort(ticketabilityPrecheckSettings, cmp);
	}

	/**
	 * Calls the methods <code>visit</code> on the given visitor.
	 * The method <code>accept</code> on sub-elements is called only if the method <code>visit</code> on the visitor returns <code>true</code>.
	 *
	 * @param visitor visitor whose methods should be called.
	 * @throws RuntimeException if the method <code>visit</code> on this or on sub-elements throws any <code>Exception</code>.
	 */
	public void accept(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
	{
		// A null visitor is ignored. When visit returns false the children are skipped, which lets
		// a visitor prune this subtree.
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		// Children are reached only through this call, so a subclass that overrides visitChildren
		// controls what is visited below this node.
		visitChildren(visitor);
	}

	/**
	 * Calls the <code>accept</code> method on the children of this object.
	 * This method is called by the <code>accept()</code> method.
	 *
	 * @param visitor visitor whose methods should be called.
	 * @throws RuntimeException if the method <code>visit</code> on this or sub-elements throws any <code>Exception</code>.
	 */
	public void visitChildren(com.dalrotia.ocg.objectmodel.util.Visitor visitor)
	{
		// The superclass's children are visited first, then this class's fields in declaration
		// order. The boolean and Boolean flags are never visited.
		super.visitChildren(visitor);
		if (classList != null) {
			for (java.util.Iterator itClassList = classList.iterator(); itClassList.hasNext();) {
				Object obj = itClassList.next();
				// Null elements are skipped. Each non-null element is cast to Visitable, so an
				// element that is not Visitable throws ClassCastException.
				if (obj != null) {
					((Visitable)obj).accept(visitor);
				}
			}
		}
		if (classOfServices != null) {
			for (java.util.Iterator itClassOfServices = classOfServices.iterator(); itClassOfServices.hasNext();) {
				Object obj = itClassOfServices.next();
				if (obj != null) {
					((Visitable)obj).accept(visitor);
				}
			}
		}
		// Single-object children are visited at their declaration position, between the lists.
		if (contextualPreference != null) {
			contextualPreference.accept(visitor);
		}
		if (excludedSuppliers != null) {
			for (java.util.Iterator itExcludedSuppliers = excludedSuppliers.iterator(); itExcludedSuppliers.hasNext();) {
				Object obj = itExcludedSuppliers.next();
				if (obj != null) {
					((Visitable)obj).accept(visitor);
				}
			}
		}
		if (includedSuppliers != null) {
			for (java.util.Iterator itIncludedSuppliers = includedSuppliers.iterator(); itIncludedSuppliers.hasNext();) {
				Object obj = itIncludedSuppliers.next();
				if (obj != null) {
					((Visitable)obj).accept(visitor);
				}
			}
		}
		if (includedSuppliersAlliance != null) {
			includedSuppliersAlliance.accept(visitor);
		}
		if (preferredSuppliers != null) {
			for (java.util.Iterator itPreferredSuppliers = preferredSuppliers.iterator(); itPreferredSuppliers.hasNext();) {
				Object obj = itPreferredSuppliers.next();
				if (obj != null) {
					((Visitable)obj).accept(visitor);
				}
			}
		}
		if (supplierBiasingPreference != null) {
			supplierBiasingPreference.accept(visitor);
		}
		if (supplierDetails != null) {
			for (java.util.Iterator itSupplierDetails = supplierDetails.iterator(); itSupplierDetails.hasNext();) {
				Object obj = itSupplierDetails.next();
				if (obj != null) {
					((Visitable)obj).accept(visitor);
				}
			}
		}
		if (ticketabilityPrecheckSettings != null) {
			for (java.util.Iterator itTicketabilityPrecheckSettings = ticketabilityPrecheckSettings.iterator(); itTicketabilityPrecheckSettings.hasNext();) {
				Object obj = itTicketabilityPrecheckSettings.next();
				if (obj != null) {
					((Visitable)obj).accept(visitor);
				}
			}
		}
	}

	/**
	 * Creates and returns a copy of this AvailabilityPreference object.
	 * The new AvailabilityPreference object is "independent" of the original.
	 * Only the Collections are cloned, but not the elements.
	 *
	 * @return a clone of this AvailabilityPreference object.
	 * @throws CloneNotSupportedException if the clone fails.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Shallow copy. super.clone copies every field, then each non-null list is replaced by its
		// own copy, so adding or removing elements in the copy leaves this object unchanged.
		// Elements and single-object fields stay shared by reference.
		AvailabilityPreference copy = (AvailabilityPreference)super.clone();
		if (classList != null) {
			try {
				// clone is looked up and called reflectively on the runtime list class, so that
				// class must have a public clone(). Every list this class creates is an ArrayList,
				// which has one. Any failure is rethrown as CloneNotSupportedException carrying
				// only the message.
				copy.classList = (java.util.List)classList.getClass().getMethod("clone").invoke(classList);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (classOfServices != null) {
			try {
				copy.classOfServices = (java.util.List)classOfServices.getClass().getMethod("clone").invoke(classOfServices);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// Shared, not cloned, so a change made inside this object shows in the copy as well.
		copy.contextualPreference = this.contextualPreference;
		if (excludedFullySupportedSuppliers != null) {
			copy.excludedFullySupportedSuppliers = new java.util.ArrayList(excludedFullySupportedSuppliers);
		}
		if (excludedNonFullySupportedSuppliers != null) {
			copy.excludedNonFullySupportedSuppliers = new java.util.ArrayList(excludedNonFullySupportedSuppliers);
		}
		if (excludedSuppliers != null) {
			try {
				copy.excludedSuppliers = (java.util.List)excludedSuppliers.getClass().getMethod("clone").invoke(excludedSuppliers);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (includedSuppliers != null) {
			try {
				copy.includedSuppliers = (java.util.List)includedSuppliers.getClass().getMethod("clone").invoke(includedSuppliers);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		// Shared by reference with the copy, like the other single-object fields.
		copy.includedSuppliersAlliance = this.includedSuppliersAlliance;
		if (preferredSuppliers != null) {
			try {
				copy.preferredSuppliers = (java.util.List)preferredSuppliers.getClass().getMethod("clone").invoke(preferredSuppliers);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		copy.supplierBiasingPreference = this.supplierBiasingPreference;
		if (supplierDetails != null) {
			try {
				copy.supplierDetails = (java.util.List)supplierDetails.getClass().getMethod("clone").invoke(supplierDetails);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		if (ticketabilityPrecheckSettings != null) {
			try {
				copy.ticketabilityPrecheckSettings = (java.util.List)ticketabilityPrecheckSettings.getClass().getMethod("clone").invoke(ticketabilityPrecheckSettings);
			} catch (Exception ex) {
				throw new CloneNotSupportedException(ex.getMessage());
			}
		}
		return copy;
	}

	/**
	 * Indicates whether some other object is "equal to" this. 
	 * This method performs a deep comparison.
	 *
	 * @param object the reference object with which to compare.
	 * @return <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
	 * @see #hashCode()
	 */
	public boolean equals(Object object)
	{
		// Any subclass instance is accepted, and only the fields declared in this class are
		// compared. Superclass state is not consulted.
		if (object == null || !(object instanceof AvailabilityPreference)) {
			return false;
		}
		// Every check is chained through eq with &&, so once one comparison fails the remaining
		// equals calls are not evaluated.
		boolean eq = true;
		AvailabilityPreference other = (AvailabilityPreference)object;
		// A null list on one side equals an empty list on the other. Two non-null lists must hold
		// equal elements in the same order.
		if (classList == null) {
			eq = eq && (other.classList == null || other.classList.isEmpty());
		} else {
			if (other.classList == null) {
				eq = eq && (classList == null || classList.isEmpty());
			} else {
				eq = eq && classList.equals(other.classList);
			}
		}
		if (classOfServices == null) {
			eq = eq && (other.classOfServices == null || other.classOfServices.isEmpty());
		} else {
			if (other.classOfServices == null) {
				eq = eq && (classOfServices == null || classOfServices.isEmpty());
			} else {
				eq = eq && classOfServices.equals(other.classOfServices);
			}
		}
		// Single objects compare by their own equals, and null equals only null.
		eq = eq && (contextualPreference == null ? other.contextualPreference == null : contextualPreference.equals(other.contextualPreference));
		eq = eq && excludeFullyProviderSupported == other.excludeFullyProviderSupported;
		if (excludedSuppliers == null) {
			eq = eq && (other.excludedSuppliers == null || other.excludedSuppliers.isEmpty());
		} else {
			if (other.excludedSuppliers == null) {
				eq = eq && (excludedSuppliers == null || excludedSuppliers.isEmpty());
			} else {
				eq = eq && excludedSuppliers.equals(other.excludedSuppliers);
			}
		}
		eq = eq && fullyProviderSupportedOnly == other.fullyProviderSupportedOnly;
		eq = eq && groupAvailability == other.groupAvailability;
		// For the Boolean wrappers, null differs from both true and false.
		eq = eq && (includeWaitlist == null ? other.includeWaitlist == null : includeWaitlist.equals(other.includeWaitlist));
		if (includedSuppliers == null) {
			eq = eq && (other.includedSuppliers == null || other.includedSuppliers.isEmpty());
		} else {
			if (other.includedSuppliers == null) {
				eq = eq && (includedSuppliers == null || includedSuppliers.isEmpty());
			} else {
				eq = eq && includedSuppliers.equals(other.includedSuppliers);
			}
		}
		eq = eq && (includedSuppliersAlliance == null ? other.includedSuppliersAlliance == null : includedSuppliersAlliance.equals(other.includedSuppliersAlliance));
		if (preferredSuppliers == null) {
			eq = eq && (other.preferredSuppliers == null || other.preferredSuppliers.isEmpty());
		} else {
			if (other.preferredSuppliers == null) {
				eq = eq && (preferredSuppliers == null || preferredSuppliers.isEmpty());
			} else {
				eq = eq && preferredSuppliers.equals(other.preferredSuppliers);
			}
		}
		eq = eq && (supplierBiasingPreference == null ? other.supplierBiasingPreference == null : supplierBiasingPreference.equals(other.supplierBiasingPreference));
		if (supplierDetails == null) {
			eq = eq && (other.supplierDetails == null || other.supplierDetails.isEmpty());
		} else {
			if (other.supplierDetails == null) {
				eq = eq && (supplierDetails == null || supplierDetails.isEmpty());
			} else {
				eq = eq && supplierDetails.equals(other.supplierDetails);
			}
		}
		eq = eq && (ticketabilityPrecheck == null ? other.ticketabilityPrecheck == null : ticketabilityPrecheck.equals(other.ticketabilityPrecheck));
		if (ticketabilityPrecheckSettings == null) {
			eq = eq && (other.ticketabilityPrecheckSettings == null || other.ticketabilityPrecheckSettings.isEmpty());
		} else {
			if (other.ticketabilityPrecheckSettings == null) {
				eq = eq && (ticketabilityPrecheckSettings == null || ticketabilityPrecheckSettings.isEmpty());
			} else {
				eq = eq && ticketabilityPrecheckSettings.equals(other.ticketabilityPrecheckSettings);
			}
		}
		return eq;
	}

	/**
	 * Returns a hash-code value for this AvailabilityPreference.
	 *
	 * @return hash-code value.
	 * @see #equals
	 */
	public int hashCode() 
	{
		// The hash is a sum of per-field hashes on top of a fixed seed. The order of the terms
		// does not matter, but each list hash depends on element order, as List.hashCode does.
		// Null and empty lists both add 0, which keeps the hash consistent with equals, where they
		// compare equal. Example: with every object field null or empty and all three primitive
		// flags false, the result is 314159 + 3 * 1237 = 317870. Overflow wraps silently.
		int hc = 314159;
		hc += (classList == null || classList.isEmpty() ? 0 : classList.hashCode());
		hc += (classOfServices == null || classOfServices.isEmpty() ? 0 : classOfServices.hashCode());
		hc += (contextualPreference == null ? 0 : contextualPreference.hashCode());
		// Boxed only to reuse Boolean.hashCode, which gives 1231 for true and 1237 for false.
		hc += new Boolean(excludeFullyProviderSupported).hashCode();
		hc += (excludedSuppliers == null || excludedSuppliers.isEmpty() ? 0 : excludedSuppliers.hashCode());
		hc += new Boolean(fullyProviderSupportedOnly).hashCode();
		hc += new Boolean(groupAvailability).hashCode();
		hc += (includeWaitlist == null ? 0 : includeWaitlist.hashCode());
		hc += (includedSuppliers == null || includedSuppliers.isEmpty() ? 0 : includedSuppliers.hashCode());
		hc += (includedSuppliersAlliance == null ? 0 : includedSuppliersAlliance.hashCode());
		hc += (preferredSuppliers == null || preferredSuppliers.isEmpty() ? 0 : preferredSuppliers.hashCode());
		hc += (supplierBiasingPreference == null ? 0 : supplierBiasingPreference.hashCode());
		hc += (supplierDetails == null || supplierDetails.isEmpty() ? 0 : supplierDetails.hashCode());
		hc += (ticketabilityPrecheck == null ? 0 : ticketabilityPrecheck.hashCode());
		hc += (ticketabilityPrecheckSettings == null || ticketabilityPrecheckSettings.isEmpty() ? 0 : ticketabilityPrecheckSettings.hashCode());
		return hc;
	}

	/**
	 * Reads this object from object input stream.
	 *
	 * @param in ObjectInput to read data from.
	 * @exception IOException If there is an I/O error.
	 * @exception ClassNotFoundException If a read class does not correspond to any known class.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
	{
		// Reads exactly the two mask bytes that writeExternal writes. Every later read depends on
		// the same bit assignments and the same field order, so a change to either method must be
		// made in the other too.
		byte[] nullOrNotNull = new byte[2];
		in.readFully(nullOrNotNull);
		// A clear bit means the list was non-null when written, even if it was empty. An empty
		// list therefore comes back as an empty list, not as null.
		if ((nullOrNotNull[0] & 0x1) == 0x0) {
			// An existing list is kept and the read elements are added after whatever it already
			// holds. A new list is created only when the field is null.
			if (classList == null) {
				classList = new java.util.ArrayList();
			}
			// The count is taken straight from the stream. A zero or negative value reads no
			// elements.
			int classListLength = in.readInt();
			for (int i = 0; i < classListLength; i++) {
				// Per-element presence flag. False stands for a null element written by
				// writeExternal.
				boolean b = in.readBoolean();
				if (b) {
					// The cast throws ClassCastException if the stream holds an object of another
					// type at this position.
					RequestedProductClass class_ = (RequestedProductClass)in.readObject();
					classList.add(class_);
				} else {
					classList.add(null);
				}
			}
		} else {
			// A set bit means the field was null on the writing side, so any list held before
			// reading is dropped.
			classList = null;
		}
		if ((nullOrNotNull[0] & 0x2) == 0x0) {
			if (classOfServices == null) {
				classOfServices = new java.util.ArrayList();
			}
			int classOfServicesLength = in.readInt();
			for (int i = 0; i < classOfServicesLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					RequestedClassOfService classOfService = (RequestedClassOfService)in.readObject();
					classOfServices.add(classOfService);
				} else {
					classOfServices.add(null);
				}
			}
		} else {
			classOfServices = null;
		}
		if ((nullOrNotNull[0] & 0x4) == 0x0) {
			// Read only when the mask bit is clear, mirroring the write, which has no flag of its
			// own.
			contextualPreference = (ContextualAvailabilityPreference)in.readObject();
		} else {
			contextualPreference = null;
		}
		// Read unconditionally because writeExternal always writes this primitive at this point.
		// Bit 0x8 of byte 0 is not consulted.
		excludeFullyProviderSupported = in.readBoolean();
		if ((nullOrNotNull[0] & 0x10) == 0x0) {
			if (excludedSuppliers == null) {
				excludedSuppliers = new java.util.ArrayList();
			}
			int excludedSuppliersLength = in.readInt();
			for (int i = 0; i < excludedSuppliersLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					CodeDescriptor excludedSupplier = (CodeDescriptor)in.readObject();
					excludedSuppliers.add(excludedSupplier);
				} else {
					excludedSuppliers.add(null);
				}
			}
		} else {
			excludedSuppliers = null;
		}
		// Two primitives read back to back, in the same order as in writeExternal. Bits 0x20 and
		// 0x40 of byte 0 are not consulted.
		fullyProviderSupportedOnly = in.readBoolean();
		groupAvailability = in.readBoolean();
		if ((nullOrNotNull[0] & 0x80) == 0x0) {
			includeWaitlist = (Boolean)in.readObject();
		} else {
			includeWaitlist = null;
		}
		// Fields from includedSuppliers onward take their null bits from the second mask byte.
		if ((nullOrNotNull[1] & 0x1) == 0x0) {
			if (includedSuppliers == null) {
				includedSuppliers = new java.util.ArrayList();
			}
			int includedSuppliersLength = in.readInt();
			for (int i = 0; i < includedSuppliersLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					CodeDescriptor includedSupplier = (CodeDescriptor)in.readObject();
					includedSuppliers.add(includedSupplier);
				} else {
					includedSuppliers.add(null);
				}
			}
		} else {
			includedSuppliers = null;
		}
		if ((nullOrNotNull[1] & 0x2) == 0x0) {
			includedSuppliersAlliance = (CodeDescriptor)in.readObject();
		} else {
			includedSuppliersAlliance = null;
		}
		if ((nullOrNotNull[1] & 0x4) == 0x0) {
			if (preferredSuppliers == null) {
				preferredSuppliers = new java.util.ArrayList();
			}
			int preferredSuppliersLength = in.readInt();
			for (int i = 0; i < preferredSuppliersLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					CodeDescriptor preferredSupplier = (CodeDescriptor)in.readObject();
					preferredSuppliers.add(preferredSupplier);
				} else {
					preferredSuppliers.add(null);
				}
			}
		} else {
			preferredSuppliers = null;
		}
		if ((nullOrNotNull[1] & 0x8) == 0x0) {
			supplierBiasingPreference = (SupplierBiasingPreference)in.readObject();
		} else {
			supplierBiasingPreference = null;
		}
		if ((nullOrNotNull[1] & 0x10) == 0x0) {
			if (supplierDetails == null) {
				supplierDetails = new java.util.ArrayList();
			}
			int supplierDetailsLength = in.readInt();
			for (int i = 0; i < supplierDetailsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					SupplierDetails supplierDetail = (SupplierDetails)in.readObject();
					supplierDetails.add(supplierDetail);
				} else {
					supplierDetails.add(null);
				}
			}
		} else {
			supplierDetails = null;
		}
		// Null here restores the unset state of the flag, which is distinct from false.
		if ((nullOrNotNull[1] & 0x20) == 0x0) {
			ticketabilityPrecheck = (Boolean)in.readObject();
		} else {
			ticketabilityPrecheck = null;
		}
		if ((nullOrNotNull[1] & 0x40) == 0x0) {
			if (ticketabilityPrecheckSettings == null) {
				ticketabilityPrecheckSettings = new java.util.ArrayList();
			}
			int ticketabilityPrecheckSettingsLength = in.readInt();
			for (int i = 0; i < ticketabilityPrecheckSettingsLength; i++) {
				boolean b = in.readBoolean();
				if (b) {
					TicketabilityPrecheckSetting ticketabilityPrecheckSetting = (TicketabilityPrecheckSetting)in.readObject();
					ticketabilityPrecheckSettings.add(ticketabilityPrecheckSetting);
				} else {
					ticketabilityPrecheckSettings.add(null);
				}
			}
		} else {
			ticketabilityPrecheckSettings = null;
		}
	}

	/**
	 * Writes this object to object output stream.
	 *
	 * @param out ObjectOutput to write data to.
	 * @exception IOException If there is an I/O error.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
		// Builds a two-byte null mask. Counting the 15 fields in declaration order, bit i is set
		// when field i is null, so byte 0 covers fields 0 to 7 and byte 1 covers fields 8 to 14.
		// The primitive booleans sit at 0x8, 0x20 and 0x40 of byte 0 and never set them, and 0x80
		// of byte 1 is never set. Example: with only classList and ticketabilityPrecheck null, the
		// mask is 0x01, 0x20.
		final byte[] nullOrNotNull = new byte[2];
		if (classList == null) {
			nullOrNotNull[0] |= 0x1;
		}
		if (classOfServices == null) {
			nullOrNotNull[0] |= 0x2;
		}
		if (contextualPreference == null) {
			nullOrNotNull[0] |= 0x4;
		}
		if (excludedSuppliers == null) {
			nullOrNotNull[0] |= 0x10;
		}
		if (includeWaitlist == null) {
			nullOrNotNull[0] |= 0x80;
		}
		if (includedSuppliers == null) {
			nullOrNotNull[1] |= 0x1;
		}
		if (includedSuppliersAlliance == null) {
			nullOrNotNull[1] |= 0x2;
		}
		if (preferredSuppliers == null) {
			nullOrNotNull[1] |= 0x4;
		}
		if (supplierBiasingPreference == null) {
			nullOrNotNull[1] |= 0x8;
		}
		if (supplierDetails == null) {
			nullOrNotNull[1] |= 0x10;
		}
		if (ticketabilityPrecheck == null) {
			nullOrNotNull[1] |= 0x20;
		}
		if (ticketabilityPrecheckSettings == null) {
			nullOrNotNull[1] |= 0x40;
		}
		// The mask goes first so the reader knows which blocks follow. Nothing at all is written
		// for a null field, and readExternal relies on that to stay aligned with the stream.
		out.write(nullOrNotNull);
		// Each list is written as its size, then for each element a presence flag and the element
		// only when present, so null elements survive the round trip. Example: a list [a, null]
		// writes 2, true, a, false.
		if (classList != null) {
			out.writeInt(classList.size());
			for (java.util.Iterator it = classList.iterator(); it.hasNext();) {
				RequestedProductClass class_ = (RequestedProductClass)it.next();
				boolean b = (class_ != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(class_);
				}
			}
		}
		if (classOfServices != null) {
			out.writeInt(classOfServices.size());
			for (java.util.Iterator it = classOfServices.iterator(); it.hasNext();) {
				RequestedClassOfService classOfService = (RequestedClassOfService)it.next();
				boolean b = (classOfService != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(classOfService);
				}
			}
		}
		// Single objects carry no presence flag of their own, because the mask bit already says
		// whether they follow.
		if (contextualPreference != null) {
			out.writeObject(contextualPreference);
		}
		// Primitive booleans are always written, at their declaration position between the
		// nullable fields. Moving one changes the stream layout for every field after it.
		out.writeBoolean(excludeFullyProviderSupported);
		if (excludedSuppliers != null) {
			out.writeInt(excludedSuppliers.size());
			for (java.util.Iterator it = excludedSuppliers.iterator(); it.hasNext();) {
				CodeDescriptor excludedSupplier = (CodeDescriptor)it.next();
				boolean b = (excludedSupplier != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(excludedSupplier);
				}
			}
		}
		out.writeBoolean(fullyProviderSupportedOnly);
		out.writeBoolean(groupAvailability);
		// Written as an object so that null, true and false stay three distinct states after
		// reading.
		if (includeWaitlist != null) {
			out.writeObject(includeWaitlist);
		}
		if (includedSuppliers != null) {
			out.writeInt(includedSuppliers.size());
			for (java.util.Iterator it = includedSuppliers.iterator(); it.hasNext();) {
				CodeDescriptor includedSupplier = (CodeDescriptor)it.next();
				boolean b = (includedSupplier != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(includedSupplier);
				}
			}
		}
		if (includedSuppliersAlliance != null) {
			out.writeObject(includedSuppliersAlliance);
		}
		if (preferredSuppliers != null) {
			out.writeInt(preferredSuppliers.size());
			for (java.util.Iterator it = preferredSuppliers.iterator(); it.hasNext();) {
				CodeDescriptor preferredSupplier = (CodeDescriptor)it.next();
				boolean b = (preferredSupplier != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(preferredSupplier);
				}
			}
		}
		if (supplierBiasingPreference != null) {
			out.writeObject(supplierBiasingPreference);
		}
		if (supplierDetails != null) {
			out.writeInt(supplierDetails.size());
			for (java.util.Iterator it = supplierDetails.iterator(); it.hasNext();) {
				SupplierDetails supplierDetail = (SupplierDetails)it.next();
				boolean b = (supplierDetail != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(supplierDetail);
				}
			}
		}
		if (ticketabilityPrecheck != null) {
			out.writeObject(ticketabilityPrecheck);
		}
		if (ticketabilityPrecheckSettings != null) {
			out.writeInt(ticketabilityPrecheckSettings.size());
			for (java.util.Iterator it = ticketabilityPrecheckSettings.iterator(); it.hasNext();) {
				TicketabilityPrecheckSetting ticketabilityPrecheckSetting = (TicketabilityPrecheckSetting)it.next();
				boolean b = (ticketabilityPrecheckSetting != null);
				out.writeBoolean(b);
				if (b) {
					out.writeObject(ticketabilityPrecheckSetting);
				}
			}
		}
	}
}
