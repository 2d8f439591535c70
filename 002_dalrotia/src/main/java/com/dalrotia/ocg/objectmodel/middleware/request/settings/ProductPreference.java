/*
 * Holds the per-product settings of a middleware request: plain flags and enum choices, nested
 * preference and rules objects, a list of requested element sets, a string-keyed map of system
 * parameters, a list of target systems and a list of smart search profiles. Each collection starts
 * as null and is created on its first add; the helpers treat a null collection as empty for size,
 * emptiness, lookup and iteration, and throw IndexOutOfBoundsException for indexed get and remove.
 * Visitors reach the nested objects through accept and visitChildren, clone gives the copy its own
 * collection containers, and equals and hashCode count a null collection the same as an empty one.
 * writeExternal and readExternal must stay in step: both use a three-byte null-flag header
 * followed by the fields in declaration order.
 */
package com.dalrotia.ocg.objectmodel.middleware.request.settings;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchProfile;
import com.dalrotia.ocg.objectmodel.common.rules.RulesDrivenInput;
import com.dalrotia.ocg.objectmodel.middleware.SystemParameters;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Its stream form comes only from writeExternal and readExternal below, which leave out
 * resultsToKeep and searchProfiles; equals and hashCode also ignore those two fields.
 */
public class ProductPreference extends EntityImpl {

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Indicates whether to include the target systems information in the rules.
     * 
     */
    private boolean areTargetSystemsIncluded = false;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Specifies global availability settings like when the availability status is not available
     * cancel the search
     * 
     */
    private GlobalAvailabilityPreference availabilityPreference;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Specify the backend access method used to get the required data
     * 
     */
    private BackendAccessMethodEnum backendAccessMethod;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    private BackupStrategyEnum backupStrategy;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Calculate the CO2 emission for results if the ocgRules.ResultsRanking rule is invoked
     * 
     */
    private boolean calculateCO2Emission = false;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Specify the display preference used to specify the display detail and the target locale
     * 
     */
    private DisplayPreference displayPreference;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Indicates whether asynchronous processing of target systems is forced.
     * 
     */
    private boolean forceAsynchronous = false;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Indicates whether synchronous processing of target systems is forced.
     * 
     */
    private boolean forceSynchronous = false;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Unique identifier
     * 
     */
    private Integer id;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Indicates whether the pricing is done by input
     * 
     */
    private boolean isPriceByInput = false;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Define the maximum number of results for the current panel (if asynchronous, then it will be
     * used to define the first read max return)
     * 
     */
    private Integer maxResults;

    /** Results to keep after oversampling (smart search); not serialized. */
    private Integer resultsToKeep;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    private ProcessingModeEnum panelProcessingMode;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Pricing option required for the panel. Used to describe aspects related to the actual
     * reference pricing.
     * 
     */
    private PricingOption pricingOption;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    private ProductTypeEnum productType;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * 
     * Defines the data elements which require further hard coding
     * 
     */
    private List requestedElementSets;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Rules driven input for the calculation. This information is only valid for AirIdentification >
     * AirChoice and AirPanel.
     * 
     */
    private RulesDrivenInput rules;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Indicates whether quotation schedule driven is forced.
     * 
     */
    private boolean scheduleDriven = false;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Specify the search flavor that will be used to get the data. search flavor is needed when
     * querying interactive systems like GFIS
     * 
     */
    private FlavorTypeEnum searchFlavor;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Specify the search type used to get the final results (in case of split calculation)
     * 
     */
    private SearchTypeEnum searchType;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Transmit search system parameters related for targetSystems
     * 
     */
    private Map systemsParameters;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    /**
     * Enable to reduce number of target systems used in calculation to the specified target systems
     * identifiers.
     * 
     */
    private List targetSystems;

    /** Smart search profiles, null until the first add. */
    private List searchProfiles;
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public boolean getAreTargetSystemsIncluded() {
        // Stored as a primitive, so it is never null and needs no flag bit in the serialized
        // header; a fresh instance reads false.
        return this.areTargetSystemsIncluded;
    }

    public void setAreTargetSystemsIncluded(boolean areTargetSystemsIncluded) {
        this.areTargetSystemsIncluded = areTargetSystemsIncluded;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public GlobalAvailabilityPreference getAvailabilityPreference() {
        // May be null; a null value is sent as a set header bit with no object after it, and
        // visitChildren skips it.
        return this.availabilityPreference;
    }

    public void setAvailabilityPreference(GlobalAvailabilityPreference availabilityPreference) {
        this.availabilityPreference = availabilityPreference;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public BackendAccessMethodEnum getBackendAccessMethod() {
        // Serialized by constant name, so renaming a BackendAccessMethodEnum constant makes
        // streams written with the old name fail in valueOf with IllegalArgumentException.
        return this.backendAccessMethod;
    }

    public void setBackendAccessMethod(BackendAccessMethodEnum backendAccessMethod) {
        this.backendAccessMethod = backendAccessMethod;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public BackupStrategyEnum getBackupStrategy() {
        // Written and read by constant name like the other enum fields; null is carried by a
        // header bit.
        return this.backupStrategy;
    }

    public void setBackupStrategy(BackupStrategyEnum backupStrategy) {
        this.backupStrategy = backupStrategy;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public boolean getCalculateCO2Emission() {
        // Counts in equals and hashCode; Boolean.hashCode adds 1231 to the hash when true and 1237
        // when false.
        return this.calculateCO2Emission;
    }

    public void setCalculateCO2Emission(boolean calculateCO2Emission) {
        this.calculateCO2Emission = calculateCO2Emission;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public DisplayPreference getDisplayPreference() {
        // Visited second among the nested objects, right after availabilityPreference.
        return this.displayPreference;
    }

    public void setDisplayPreference(DisplayPreference displayPreference) {
        this.displayPreference = displayPreference;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public boolean getForceAsynchronous() {
        // Kept apart from forceSynchronous; this class does not compare or reconcile the two
        // flags.
        return this.forceAsynchronous;
    }

    public void setForceAsynchronous(boolean forceAsynchronous) {
        this.forceAsynchronous = forceAsynchronous;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public boolean getForceSynchronous() {
        // Stored and serialized on its own, independent of forceAsynchronous.
        return this.forceSynchronous;
    }

    public void setForceSynchronous(boolean forceSynchronous) {
        this.forceSynchronous = forceSynchronous;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public Integer getId() {
        // Boxed, so it can be null; it is written with writeObject and compared through
        // Integer.equals, by value.
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public boolean getIsPriceByInput() {
        // Primitive flag written in its own slot of the stream, between forceSynchronous and id.
        return this.isPriceByInput;
    }

    public void setIsPriceByInput(boolean isPriceByInput) {
        this.isPriceByInput = isPriceByInput;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public Integer getMaxResults() {
        // Null means no value was set; it is serialized as a boxed Integer with a header bit for
        // null.
        return this.maxResults;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    /**
     * @return the number of results to keep once an oversampled search has answered
     */
    public Integer getResultsToKeep() {
        // Not written by writeExternal and not read back, so after a stream round trip a fresh
        // instance holds null here; it is also absent from equals and hashCode.
        return this.resultsToKeep;
    }

    /**
     * @param resultsToKeep the number of results to keep once an oversampled search has answered
     */
    public void setResultsToKeep(Integer resultsToKeep) {
        // Changing this value alone does not change equals or hashCode results.
        this.resultsToKeep = resultsToKeep;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public ProcessingModeEnum getPanelProcessingMode() {
        // Sent as the constant name; a null value sets byte 1 bit 3 of the header.
        return this.panelProcessingMode;
    }

    public void setPanelProcessingMode(ProcessingModeEnum panelProcessingMode) {
        this.panelProcessingMode = panelProcessingMode;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public PricingOption getPricingOption() {
        // Visited third among the nested objects; clone shares the same instance with the copy.
        return this.pricingOption;
    }

    public void setPricingOption(PricingOption pricingOption) {
        this.pricingOption = pricingOption;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public ProductTypeEnum getProductType() {
        // Stored by enum constant name in the stream, with byte 1 bit 5 flagging null.
        return this.productType;
    }

    public void setProductType(ProductTypeEnum productType) {
        this.productType = productType;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public int getRequestedElementSetsSize() {
        // A null list counts as zero elements, which matches equals and hashCode treating null and
        // empty alike.
        if (this.requestedElementSets == null) {
            return 0;
        }
        return this.requestedElementSets.size();
    }

    public boolean isRequestedElementSetsEmpty() {
        // True both for a list never created and for one emptied by clear.
        if (this.requestedElementSets == null) {
            return true;
        }
        return this.requestedElementSets.isEmpty();
    }

    public void clearRequestedElementSets() {
        // Clearing keeps the list object, so the field becomes empty rather than null;
        // writeExternal then sends a count of zero instead of setting the null flag.
        if (this.requestedElementSets == null) {
            return;
        }
        this.requestedElementSets.clear();
    }

    public boolean containsRequestedElementSet(RequestedElementSet requestedElementSet) {
        // Membership uses RequestedElementSet.equals on each element in turn.
        if (this.requestedElementSets == null) {
            return false;
        }
        return this.requestedElementSets.contains(requestedElementSet);
    }

    public Iterator getRequestedElementSetsIterator() {
        // Returns a live iterator over the internal list, so changing the list through the add or
        // remove methods during iteration makes the ArrayList iterator throw
        // ConcurrentModificationException on its next step.
        if (this.requestedElementSets == null) {
            return EmptyIterator.getInstance();
        }
        return this.requestedElementSets.iterator();
    }

    public boolean addRequestedElementSet(RequestedElementSet requestedElementSet) {
        // The list is created here on first use, so readers must cope with it still being null.
        if (this.requestedElementSets == null) {
            this.requestedElementSets = new ArrayList();
        }
        // Null elements are accepted; visitChildren skips them and writeExternal sends them as a
        // false presence flag.
        return this.requestedElementSets.add(requestedElementSet);
    }

    public boolean removeRequestedElementSet(RequestedElementSet requestedElementSet) {
        // Removes only the first element equal to the argument and returns false if none matches.
        if (this.requestedElementSets == null) {
            return false;
        }
        return this.requestedElementSets.remove(requestedElementSet);
    }

    public RequestedElementSet getRequestedElementSetAt(int index) {
        // With no list there is no valid index, so this throws the same exception an out-of-range
        // index would.
        if (this.requestedElementSets == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedElementSet) this.requestedElementSets.get(index);
    }

    public void addRequestedElementSetAt(int index, RequestedElementSet requestedElementSet) {
        // A null list has size zero, so only index 0 is a valid insert position; for example index
        // 1 throws here before any list is created.
        if (this.requestedElementSets == null) {
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.requestedElementSets = new ArrayList();
        }
        // ArrayList accepts indexes from 0 to size inclusive; an index equal to size appends.
        this.requestedElementSets.add(index, requestedElementSet);
    }

    public RequestedElementSet removeRequestedElementSetAt(int index) {
        // Indexed removal has no valid index on a null list, unlike removal by value, which simply
        // returns false.
        if (this.requestedElementSets == null) {
            throw new IndexOutOfBoundsException();
        }
        return (RequestedElementSet) this.requestedElementSets.remove(index);
    }

    public void sortRequestedElementSets(Comparator cmp) {
        // Sorting a null list does nothing; a null comparator makes Collections.sort use natural
        // ordering, which fails with ClassCastException if the elements are not Comparable.
        if (this.requestedElementSets == null) {
            return;
        }
        Collections.sort(this.requestedElementSets, cmp);
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public RulesDrivenInput getRules() {
        // Visited fifth among the nested objects, after all requested element sets.
        return this.rules;
    }

    public void setRules(RulesDrivenInput rules) {
        this.rules = rules;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public boolean getScheduleDriven() {
        // Primitive flag read and written unconditionally, just before searchFlavor in the stream.
        return this.scheduleDriven;
    }

    public void setScheduleDriven(boolean scheduleDriven) {
        this.scheduleDriven = scheduleDriven;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public FlavorTypeEnum getSearchFlavor() {
        // Serialized by constant name; byte 2 bit 1 of the header marks null.
        return this.searchFlavor;
    }

    public void setSearchFlavor(FlavorTypeEnum searchFlavor) {
        this.searchFlavor = searchFlavor;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public SearchTypeEnum getSearchType() {
        // Serialized by constant name; byte 2 bit 2 of the header marks null.
        return this.searchType;
    }

    public void setSearchType(SearchTypeEnum searchType) {
        this.searchType = searchType;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public int getSystemsParametersSize() {
        // A null map counts as zero entries, matching how equals treats null and empty maps.
        if (this.systemsParameters == null) {
            return 0;
        }
        return this.systemsParameters.size();
    }

    public boolean isSystemsParametersEmpty() {
        if (this.systemsParameters == null) {
            return true;
        }
        return this.systemsParameters.isEmpty();
    }

    /**
     * Leaves an empty map in place, so it is later serialized as a zero count rather than as null.
     */
    public void clearSystemsParameters() {
        if (this.systemsParameters == null) {
            return;
        }
        this.systemsParameters.clear();
    }

    public boolean containsSystemsParameter(String key) {
        // containsKey tells an absent key from a key mapped to null, which getSystemsParameter
        // cannot.
        if (this.systemsParameters == null) {
            return false;
        }
        return this.systemsParameters.containsKey(key);
    }

    public Iterator getSystemsParametersValuesIt() {
        // Values come in HashMap iteration order, which has no fixed relation to insertion order.
        if (this.systemsParameters == null) {
            return EmptyIterator.getInstance();
        }
        return this.systemsParameters.values().iterator();
    }

    public Iterator getSystemsParametersKeysIt() {
        // Keys come in the same HashMap order as the values and entries iterators.
        if (this.systemsParameters == null) {
            return EmptyIterator.getInstance();
        }
        return this.systemsParameters.keySet().iterator();
    }

    public Iterator getSystemsParametersEntriesIt() {
        // Entries are the map's own, so Map.Entry.setValue on them changes the stored value.
        if (this.systemsParameters == null) {
            return EmptyIterator.getInstance();
        }
        return this.systemsParameters.entrySet().iterator();
    }

    public SystemParameters getSystemsParameter(String key) {
        // Returns null both when the key is absent and when it is mapped to null; use
        // containsSystemsParameter to tell these apart.
        if (this.systemsParameters == null) {
            return null;
        }
        return (SystemParameters) this.systemsParameters.get(key);
    }

    public SystemParameters putSystemsParameter(String key, SystemParameters systemsParameter) {
        // The HashMap is created on first put; it accepts a null key and null values, and the
        // stream carries both through presence flags.
        if (this.systemsParameters == null) {
            this.systemsParameters = new HashMap();
        }
        // Returns the value previously mapped to the key, or null if there was none.
        return (SystemParameters) this.systemsParameters.put(key, systemsParameter);
    }

    public SystemParameters removeSystemsParameter(String key) {
        // Removing from a null map returns null without creating it.
        if (this.systemsParameters == null) {
            return null;
        }
        return (SystemParameters) this.systemsParameters.remove(key);
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:66]----------------------------------------------------------------------------------
    public int getTargetSystemsSize() {
        // Same null-as-empty rule as the other collections; a list never created reports zero.
        if (this.targetSystems == null) {
            return 0;
        }
        return this.targetSystems.size();
    }

    public boolean isTargetSystemsEmpty() {
        // True both for a list never created and for one emptied by clearTargetSystems.
        if (this.targetSystems == null) {
            return true;
        }
        return this.targetSystems.isEmpty();
    }

    public void clearTargetSystems() {
        // Keeps the list object, so the field becomes empty rather than null.
        if (this.targetSystems == null) {
            return;
        }
        this.targetSystems.clear();
    }

    public boolean containsTargetSystem(TargetSystem targetSystem) {
        // Membership uses TargetSystem.equals on each element.
        if (this.targetSystems == null) {
            return false;
        }
        return this.targetSystems.contains(targetSystem);
    }

    public Iterator getTargetSystemsIterator() {
        // Returns a live iterator over the internal list; modifying the list while iterating
        // breaks it.
        if (this.targetSystems == null) {
            return EmptyIterator.getInstance();
        }
        return this.targetSystems.iterator();
    }

    public Iterator getSearchProfilesIterator() {
        // Search profiles are not visited, compared, hashed or serialized; they travel only
        // through clone.
        if (this.searchProfiles == null) {
            return EmptyIterator.getInstance();
        }
        return this.searchProfiles.iterator();
    }

    public int getSearchProfilesSize() {
        // Reports zero until addSearchProfile has created the list.
        if (this.searchProfiles == null) {
            return 0;
        }
        return this.searchProfiles.size();
    }

    public SearchProfile getSearchProfileAt(int index) {
        // No profile list means no valid index, so this throws as an out-of-range index would.
        if (this.searchProfiles == null) {
            throw new IndexOutOfBoundsException();
        }
        return (SearchProfile) this.searchProfiles.get(index);
    }

    public boolean addSearchProfile(SearchProfile searchProfile) {
        // The profile list is created on the first add, which is the only way it becomes non-null
        // apart from clone.
        if (this.searchProfiles == null) {
            this.searchProfiles = new ArrayList();
        }
        return this.searchProfiles.add(searchProfile);
    }

    public boolean addTargetSystem(TargetSystem targetSystem) {
        // The target system list is created on first use; null elements are allowed here as in the
        // other lists.
        if (this.targetSystems == null) {
            this.targetSystems = new ArrayList();
        }
        return this.targetSystems.add(targetSystem);
    }

    public boolean removeTargetSystem(TargetSystem targetSystem) {
        // Removes only the first equal element and returns false when the list is null or has no
        // match.
        if (this.targetSystems == null) {
            return false;
        }
        return this.targetSystems.remove(targetSystem);
    }

    public TargetSystem getTargetSystemAt(int index) {
        // Throws for any index while the list is null.
        if (this.targetSystems == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TargetSystem) this.targetSystems.get(index);
    }

    public void addTargetSystemAt(int index, TargetSystem targetSystem) {
        if (this.targetSystems == null) {
            // As with element sets, only index 0 may create the list; any other index throws and
            // leaves the field null.
            if (index != 0) {
                throw new IndexOutOfBoundsException();
            }
            this.targetSystems = new ArrayList();
        }
        this.targetSystems.add(index, targetSystem);
    }

    /**
     * Indexed removal cannot succeed on a null list, so it throws rather than returning null.
     */
    public TargetSystem removeTargetSystemAt(int index) {
        if (this.targetSystems == null) {
            throw new IndexOutOfBoundsException();
        }
        return (TargetSystem) this.targetSystems.remove(index);
    }

    public void sortTargetSystems(Comparator cmp) {
        // Sorting is skipped for a null list; a null comparator sorts by natural ordering.
        if (this.targetSystems == null) {
            return;
        }
        Collections.sort(this.targetSystems, cmp);
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:6]-----------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public void accept(Visitor visitor) {

        // A null visitor is ignored, so callers need no check before calling accept.
        if (visitor == null) {
            return;
        }
        // When visit returns false the walk stops here: neither the parent-class children nor any
        // nested object of this preference is visited.
        if (!visitor.visit(this)) {
            return;
        }
        // Children are only reached after this object itself has been accepted by the visitor.
        visitChildren(visitor);
    }
    // END CODE 1----------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:6]-----------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public void visitChildren(Visitor visitor) {

        // Parent-class children go first; the fixed order after that is availability, display,
        // pricing, element sets, rules, system parameters and target systems, which a visitor that
        // depends on order relies on.
        super.visitChildren(visitor);
        // visit availabilityPreference
        if (this.availabilityPreference != null) {
            this.availabilityPreference.accept(visitor);
        }
        // visit displayPreference
        if (this.displayPreference != null) {
            this.displayPreference.accept(visitor);
        }
        // visit pricingOption
        if (this.pricingOption != null) {
            this.pricingOption.accept(visitor);
        }
        // visit requestedElementSets
        if (this.requestedElementSets != null) {
            // Element sets are visited in list order, and null entries are skipped since the add
            // methods accept null.
            java.util.Iterator itRequestedElementSets = this.requestedElementSets.iterator();
            while (itRequestedElementSets.hasNext()) {
                Visitable visitable = (RequestedElementSet) itRequestedElementSets.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        // visit rules
        if (this.rules != null) {
            this.rules.accept(visitor);
        }
        // visit systemsParameters
        if (this.systemsParameters != null) {
            // Only the map values are visited, never the keys, in HashMap iteration order.
            java.util.Iterator itSystemsParameters = this.systemsParameters.values().iterator();
            while (itSystemsParameters.hasNext()) {
                Visitable visitable = (SystemParameters) itSystemsParameters.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
        // visit targetSystems
        if (this.targetSystems != null) {
            // Target systems are visited last, in list order, skipping null entries.
            java.util.Iterator itTargetSystems = this.targetSystems.iterator();
            while (itTargetSystems.hasNext()) {
                Visitable visitable = (TargetSystem) itTargetSystems.next();
                if (visitable != null) {
                    visitable.accept(visitor);
                }
            }
        }
    }
    // END CODE 1----------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:31]----------------------------------------------------------------------------------
    @Override
    public Object clone() throws CloneNotSupportedException {

        // The copy shares every nested object with this one, including the preferences, pricing
        // option and rules. Only the collections get a container of their own, and even
        // their elements stay shared.
        ProductPreference copy = (ProductPreference) super.clone();

        // copy availabilityPreference
        copy.availabilityPreference = this.availabilityPreference;

        // copy backendAccessMethod
        copy.backendAccessMethod = this.backendAccessMethod;

        // copy backupStrategy
        copy.backupStrategy = this.backupStrategy;

        // copy displayPreference
        copy.displayPreference = this.displayPreference;

        // copy panelProcessingMode
        copy.panelProcessingMode = this.panelProcessingMode;

        // copy pricingOption
        copy.pricingOption = this.pricingOption;

        // copy productType
        copy.productType = this.productType;

        // copy requestedElementSets
        if (this.requestedElementSets != null) {
            // The field is typed as List, so its public clone method is called reflectively; for
            // the ArrayList this class creates, that is ArrayList.clone, giving a new list that
            // holds the same element references.
            try {
                copy.requestedElementSets = (List) this.requestedElementSets.getClass().getMethod("clone", new Class[0])
                        .invoke(this.requestedElementSets, new Object[0]);
            } catch (Exception ex) {
                // Any reflective failure, such as a list class without a public clone method,
                // becomes CloneNotSupportedException carrying only the cause's message.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // copy rules
        copy.rules = this.rules;

        // copy searchFlavor
        copy.searchFlavor = this.searchFlavor;

        // copy searchType
        copy.searchType = this.searchType;

        // copy systemsParameters
        if (this.systemsParameters != null) {
            try {
                // For the HashMap this class creates, this is HashMap.clone: a new map with the
                // same key and value references.
                copy.systemsParameters = (Map) this.systemsParameters.getClass().getMethod("clone", new Class[0])
                        .invoke(this.systemsParameters, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // copy targetSystems
        if (this.targetSystems != null) {
            try {
                // Same reflective container clone as for element sets; adding to or removing from
                // the copy's list leaves the original list alone.
                copy.targetSystems = (List) this.targetSystems.getClass().getMethod("clone", new Class[0]).invoke(
                        this.targetSystems, new Object[0]);
            } catch (Exception ex) {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }
        // copy searchProfiles
        if (this.searchProfiles != null) {
            // Copied with the ArrayList copy constructor instead of reflection; the new list holds
            // the same profile objects.
            copy.searchProfiles = new ArrayList(this.searchProfiles);
        }

        // Fields not assigned above, such as id, maxResults, resultsToKeep and the flags, keep
        // whatever super.clone() put into the copy.
        return copy;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:28]-----------------------------------------------------------------------------------
    @Override
    public boolean equals(Object object) {

        // Null is never equal to an instance.
        if (object == null) {
            return false;
        }

        // Uses instanceof, so an instance of a subclass can compare equal to a ProductPreference.
        if (!(object instanceof ProductPreference)) {
            return false;
        }

        // Each comparison is ANDed into eq, so after the first difference the && short-circuits
        // and the remaining equals calls are skipped.
        boolean eq = true;
        ProductPreference other = (ProductPreference) object;

        // Primitive flags are compared directly with ==.
        eq = eq && this.areTargetSystemsIncluded == other.areTargetSystemsIncluded;

        // Null-safe pattern used for each object field: two nulls match, otherwise the field's own
        // equals decides.
        eq = eq && (this.availabilityPreference == null ? other.availabilityPreference == null : this.availabilityPreference
                .equals(other.availabilityPreference));

        eq = eq && (this.backendAccessMethod == null ? other.backendAccessMethod == null : this.backendAccessMethod
                .equals(other.backendAccessMethod));

        eq = eq && (this.backupStrategy == null ? other.backupStrategy == null : this.backupStrategy
                .equals(other.backupStrategy));

        eq = eq && this.calculateCO2Emission == other.calculateCO2Emission;

        eq = eq && (this.displayPreference == null ? other.displayPreference == null : this.displayPreference
                .equals(other.displayPreference));

        eq = eq && this.forceAsynchronous == other.forceAsynchronous;

        eq = eq && this.forceSynchronous == other.forceSynchronous;

        // Integer.equals compares values, so two separately boxed 1000s match even though == on
        // them could be false.
        eq = eq && (this.id == null ? other.id == null : this.id.equals(other.id));

        eq = eq && this.isPriceByInput == other.isPriceByInput;

        eq = eq && (this.maxResults == null ? other.maxResults == null : this.maxResults.equals(other.maxResults));

        eq = eq && (this.panelProcessingMode == null ? other.panelProcessingMode == null : this.panelProcessingMode
                .equals(other.panelProcessingMode));

        eq = eq && (this.pricingOption == null ? other.pricingOption == null : this.pricingOption
                .equals(other.pricingOption));

        eq = eq && (this.productType == null ? other.productType == null : this.productType.equals(other.productType));

        // A null list and an empty list count as equal: with this side null and the other side
        // empty, the branch yields true. Two non-null lists are compared element by element in
        // order, so the same sets in another order differ.
        if (this.requestedElementSets == null) {
            eq = eq && (other.requestedElementSets == null || other.requestedElementSets.isEmpty());
        } else if (other.requestedElementSets == null) {
            eq = eq && (this.requestedElementSets == null || this.requestedElementSets.isEmpty());
        } else {
            eq = eq && this.requestedElementSets.equals(other.requestedElementSets);
        }

        eq = eq && (this.rules == null ? other.rules == null : this.rules.equals(other.rules));

        eq = eq && this.scheduleDriven == other.scheduleDriven;

        eq = eq && (this.searchFlavor == null ? other.searchFlavor == null : this.searchFlavor
                .equals(other.searchFlavor));

        eq = eq && (this.searchType == null ? other.searchType == null : this.searchType.equals(other.searchType));

        // Maps compare as sets of entries, so unlike the lists, insertion order does not matter.
        if (this.systemsParameters == null) {
            eq = eq && (other.systemsParameters == null || other.systemsParameters.isEmpty());
        } else if (other.systemsParameters == null) {
            eq = eq && (this.systemsParameters == null || this.systemsParameters.isEmpty());
        } else {
            eq = eq && this.systemsParameters.equals(other.systemsParameters);
        }

        // Same null-or-empty rule as the element sets; non-null lists must match in order.
        if (this.targetSystems == null) {
            eq = eq && (other.targetSystems == null || other.targetSystems.isEmpty());
        } else if (other.targetSystems == null) {
            eq = eq && (this.targetSystems == null || this.targetSystems.isEmpty());
        } else {
            eq = eq && this.targetSystems.equals(other.targetSystems);
        }

        // resultsToKeep and searchProfiles take no part, so two preferences that differ only there
        // are equal.
        return eq;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:24]-----------------------------------------------------------------------------------
    /**
     * Method implementing the hashcode computation
     * 
     */
    @Override
    public int hashCode() {

        // The hash is a plain sum of each field's hash added to this seed, so reordering the
        // additions does not change the result.
        int hc = 314159;

        // Boolean.hashCode gives 1231 for true and 1237 for false; with every object field null
        // and all six flags false, the sum is 314159 + 6 × 1237 = 321581.
        hc += new Boolean(this.areTargetSystemsIncluded).hashCode();

        hc += this.availabilityPreference == null ? 0 : this.availabilityPreference.hashCode();

        // Enum constants hash by identity, so this sum can differ between JVM runs and is stable
        // only within one process.
        hc += this.backendAccessMethod == null ? 0 : this.backendAccessMethod.hashCode();

        hc += this.backupStrategy == null ? 0 : this.backupStrategy.hashCode();

        hc += new Boolean(this.calculateCO2Emission).hashCode();

        hc += this.displayPreference == null ? 0 : this.displayPreference.hashCode();

        hc += new Boolean(this.forceAsynchronous).hashCode();

        hc += new Boolean(this.forceSynchronous).hashCode();

        // Integer.hashCode is the int value itself, so an id of 7 adds 7.
        hc += this.id == null ? 0 : this.id.hashCode();

        hc += new Boolean(this.isPriceByInput).hashCode();

        hc += this.maxResults == null ? 0 : this.maxResults.hashCode();

        hc += this.panelProcessingMode == null ? 0 : this.panelProcessingMode.hashCode();

        hc += this.pricingOption == null ? 0 : this.pricingOption.hashCode();

        hc += this.productType == null ? 0 : this.productType.hashCode();

        // Null and empty lists both add 0, matching equals treating them as equal; an empty
        // ArrayList's own hashCode is 1, so calling it for an empty list would break that match.
        hc += this.requestedElementSets == null || this.requestedElementSets.isEmpty() ? 0
                : this.requestedElementSets.hashCode();

        hc += this.rules == null ? 0 : this.rules.hashCode();

        hc += new Boolean(this.scheduleDriven).hashCode();

        hc += this.searchFlavor == null ? 0 : this.searchFlavor.hashCode();

        hc += this.searchType == null ? 0 : this.searchType.hashCode();

        // Map hash is the sum of entry hashes, independent of iteration order, like equals for
        // maps.
        hc += this.systemsParameters == null || this.systemsParameters.isEmpty() ? 0 : this.systemsParameters
                .hashCode();

        // List hash depends on element order, in line with the ordered comparison in equals.
        hc += this.targetSystems == null || this.targetSystems.isEmpty() ? 0 : this.targetSystems.hashCode();

        // int addition wraps silently on overflow, which only changes the value, not its
        // consistency with equals.
        return hc;
    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:24]-----------------------------------------------------------------------------------
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        // A set bit means that field was null and nothing else was written for it. Bit positions
        // count the fields in declaration order, eight to a byte, leaving out resultsToKeep and
        // searchProfiles: availabilityPreference, the second field, is byte 0 bit 1, and
        // targetSystems, the twenty-first, is byte 2 bit 4. Primitive flags take a position but
        // never get a bit.
        byte[] nullOrNotNull = new byte[3];
        // readFully blocks until all three header bytes arrive, or throws EOFException if the
        // stream ends first.
        in.readFully(nullOrNotNull);

        // Flags are read in the same slots writeExternal wrote them, interleaved with the object
        // fields.
        this.areTargetSystemsIncluded = in.readBoolean();

        if ((nullOrNotNull[0] & (1 << 1)) == 0) {
            this.availabilityPreference = (GlobalAvailabilityPreference) in.readObject();
        } else {
            this.availabilityPreference = null;
        }

        if ((nullOrNotNull[0] & (1 << 2)) == 0) {
            // valueOf throws IllegalArgumentException if the stream holds a constant name this
            // enum no longer has.
            this.backendAccessMethod = BackendAccessMethodEnum.valueOf(in.readUTF());
        } else {
            this.backendAccessMethod = null;
        }

        if ((nullOrNotNull[0] & (1 << 3)) == 0) {
            this.backupStrategy = BackupStrategyEnum.valueOf(in.readUTF());
        } else {
            this.backupStrategy = null;
        }

        this.calculateCO2Emission = in.readBoolean();

        if ((nullOrNotNull[0] & (1 << 5)) == 0) {
            this.displayPreference = (DisplayPreference) in.readObject();
        } else {
            this.displayPreference = null;
        }

        this.forceAsynchronous = in.readBoolean();

        this.forceSynchronous = in.readBoolean();

        if ((nullOrNotNull[1] & (1 << 0)) == 0) {
            // The cast throws ClassCastException if the stream holds something other than an
            // Integer at this point.
            this.id = (Integer) in.readObject();
        } else {
            this.id = null;
        }

        this.isPriceByInput = in.readBoolean();

        if ((nullOrNotNull[1] & (1 << 2)) == 0) {
            this.maxResults = (Integer) in.readObject();
        } else {
            this.maxResults = null;
        }

        if ((nullOrNotNull[1] & (1 << 3)) == 0) {
            this.panelProcessingMode = ProcessingModeEnum.valueOf(in.readUTF());
        } else {
            this.panelProcessingMode = null;
        }

        if ((nullOrNotNull[1] & (1 << 4)) == 0) {
            this.pricingOption = (PricingOption) in.readObject();
        } else {
            this.pricingOption = null;
        }

        if ((nullOrNotNull[1] & (1 << 5)) == 0) {
            this.productType = ProductTypeEnum.valueOf(in.readUTF());
        } else {
            this.productType = null;
        }

        if ((nullOrNotNull[1] & (1 << 6)) == 0) {
            // The list is created only when the field is null; if this instance already holds a
            // list, the entries read are appended after its existing ones.
            if (this.requestedElementSets == null) {
                this.requestedElementSets = new ArrayList();
            }
            // The count is the size writeExternal wrote; each element then has its own presence
            // flag.
            int requestedElementSetsLength = in.readInt();
            for (int i = 0; i < requestedElementSetsLength; i++) {

                // A false flag adds a null entry, so element positions match the written list.
                boolean b = in.readBoolean();
                if (b) {
                    RequestedElementSet requestedElementSet;
                    requestedElementSet = (RequestedElementSet) in.readObject();

                    this.requestedElementSets.add(requestedElementSet);
                } else {
                    this.requestedElementSets.add(null);
                }
            }
        } else {
            // A set header bit restores null rather than an empty list, keeping the
            // null-versus-empty distinction across the stream.
            this.requestedElementSets = null;
        }

        if ((nullOrNotNull[1] & (1 << 7)) == 0) {
            this.rules = (RulesDrivenInput) in.readObject();
        } else {
            this.rules = null;
        }

        this.scheduleDriven = in.readBoolean();

        if ((nullOrNotNull[2] & (1 << 1)) == 0) {
            this.searchFlavor = FlavorTypeEnum.valueOf(in.readUTF());
        } else {
            this.searchFlavor = null;
        }

        if ((nullOrNotNull[2] & (1 << 2)) == 0) {
            this.searchType = SearchTypeEnum.valueOf(in.readUTF());
        } else {
            this.searchType = null;
        }

        if ((nullOrNotNull[2] & (1 << 3)) == 0) {
            if (this.systemsParameters == null) {
                this.systemsParameters = new HashMap();
            }

            // Each entry is read as a key flag and key, then a value flag and value.
            int systemsParametersLength = in.readInt();
            for (int i = 0; i < systemsParametersLength; i++) {

                String keySystemsParameter;
                boolean bKey = in.readBoolean();
                if (bKey) {
                    // The key is read with readObject, matching writeExternal's writeObject for
                    // the String key.
                    keySystemsParameter = (String) in.readObject();
                } else {
                    keySystemsParameter = null;
                }

                SystemParameters systemsParameter;
                boolean bVal = in.readBoolean();
                if (bVal) {
                    systemsParameter = (SystemParameters) in.readObject();
                } else {
                    systemsParameter = null;
                }
                // HashMap accepts the null key or value that a false flag produces.
                this.systemsParameters.put(keySystemsParameter, systemsParameter);
            }
        } else {
            // The null flag restores null, distinct from an empty map written as a zero count.
            this.systemsParameters = null;
        }

        if ((nullOrNotNull[2] & (1 << 4)) == 0) {
            if (this.targetSystems == null) {
                this.targetSystems = new ArrayList();
            }
            // Same count-then-flagged-elements format as the requested element sets.
            int targetSystemsLength = in.readInt();
            for (int i = 0; i < targetSystemsLength; i++) {

                boolean b = in.readBoolean();
                if (b) {
                    TargetSystem targetSystem;
                    targetSystem = (TargetSystem) in.readObject();

                    this.targetSystems.add(targetSystem);
                } else {
                    this.targetSystems.add(null);
                }
            }
        } else {
            // Restores null when the writer had no target system list.
            this.targetSystems = null;
        }

    }

    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

    // [CODE 1:24]-----------------------------------------------------------------------------------
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

        // The whole header is built before any field is written, because the reader needs every
        // null flag up front.
        byte[] nullOrNotNull = new byte[3];
        if (this.availabilityPreference == null) {
            nullOrNotNull[0] |= (1 << 1);
        }

        if (this.backendAccessMethod == null) {
            nullOrNotNull[0] |= (1 << 2);
        }

        if (this.backupStrategy == null) {
            nullOrNotNull[0] |= (1 << 3);
        }

        if (this.displayPreference == null) {
            nullOrNotNull[0] |= (1 << 5);
        }

        if (this.id == null) {
            nullOrNotNull[1] |= (1 << 0);
        }

        if (this.maxResults == null) {
            nullOrNotNull[1] |= (1 << 2);
        }

        if (this.panelProcessingMode == null) {
            nullOrNotNull[1] |= (1 << 3);
        }

        if (this.pricingOption == null) {
            nullOrNotNull[1] |= (1 << 4);
        }

        if (this.productType == null) {
            nullOrNotNull[1] |= (1 << 5);
        }

        if (this.requestedElementSets == null) {
            nullOrNotNull[1] |= (1 << 6);
        }

        if (this.rules == null) {
            nullOrNotNull[1] |= (1 << 7);
        }

        if (this.searchFlavor == null) {
            nullOrNotNull[2] |= (1 << 1);
        }

        if (this.searchType == null) {
            nullOrNotNull[2] |= (1 << 2);
        }

        if (this.systemsParameters == null) {
            nullOrNotNull[2] |= (1 << 3);
        }

        if (this.targetSystems == null) {
            nullOrNotNull[2] |= (1 << 4);
        }

        // Sends exactly the three header bytes; the field data that follows relies on their order.
        out.write(nullOrNotNull);

        // Field order from here on must match readExternal exactly, since the stream holds no
        // field names.
        out.writeBoolean(this.areTargetSystemsIncluded);

        if (this.availabilityPreference != null) {
            out.writeObject(this.availabilityPreference);
        }

        if (this.backendAccessMethod != null) {
            // name() is written rather than toString(), so valueOf can rebuild the constant on
            // read.
            out.writeUTF(this.backendAccessMethod.name());
        }

        if (this.backupStrategy != null) {
            out.writeUTF(this.backupStrategy.name());
        }

        out.writeBoolean(this.calculateCO2Emission);

        if (this.displayPreference != null) {
            out.writeObject(this.displayPreference);
        }

        out.writeBoolean(this.forceAsynchronous);

        out.writeBoolean(this.forceSynchronous);

        if (this.id != null) {
            // Written with writeObject, so the reader gets a boxed Integer back.
            out.writeObject(this.id);
        }

        out.writeBoolean(this.isPriceByInput);

        if (this.maxResults != null) {
            out.writeObject(this.maxResults);
        }

        if (this.panelProcessingMode != null) {
            out.writeUTF(this.panelProcessingMode.name());
        }

        if (this.pricingOption != null) {
            out.writeObject(this.pricingOption);
        }

        if (this.productType != null) {
            out.writeUTF(this.productType.name());
        }

        if (this.requestedElementSets != null) {
            // The size goes first and becomes the reader's loop count; null elements still count
            // toward it.
            out.writeInt(this.requestedElementSets.size());

            java.util.Iterator it = this.requestedElementSets.iterator();
            while (it.hasNext()) {
                RequestedElementSet requestedElementSet;
                requestedElementSet = (RequestedElementSet) it.next();

                boolean b = requestedElementSet != null;
                // A per-element flag lets null entries survive the round trip in place.
                out.writeBoolean(b);

                if (b) {
                    out.writeObject(requestedElementSet);
                }
            }

        }

        if (this.rules != null) {
            out.writeObject(this.rules);
        }

        out.writeBoolean(this.scheduleDriven);

        if (this.searchFlavor != null) {
            out.writeUTF(this.searchFlavor.name());
        }

        if (this.searchType != null) {
            out.writeUTF(this.searchType.name());
        }

        if (this.systemsParameters != null) {
            // Entries go out in HashMap iteration order; the reader rebuilds a HashMap, so the
            // order makes no difference.
            out.writeInt(this.systemsParameters.size());

            java.util.Iterator it = this.systemsParameters.entrySet().iterator();
            while (it.hasNext()) {
                java.util.Map.Entry entry = (java.util.Map.Entry) it.next();

                String keySystemsParameter;
                SystemParameters systemsParameter;
                keySystemsParameter = (String) entry.getKey();
                systemsParameter = (SystemParameters) entry.getValue();

                boolean bKey = keySystemsParameter != null;
                // The key flag precedes the key so a null key can be written without an object.
                out.writeBoolean(bKey);
                if (bKey) {
                    out.writeObject(keySystemsParameter);
                }
                boolean bVal = systemsParameter != null;
                // The value flag works the same way for null values.
                out.writeBoolean(bVal);
                if (bVal) {
                    out.writeObject(systemsParameter);
                }
            }
        }

        if (this.targetSystems != null) {
            // Same count-then-flagged-elements format as the element sets; readExternal reads it
            // last.
            out.writeInt(this.targetSystems.size());

            java.util.Iterator it = this.targetSystems.iterator();
            while (it.hasNext()) {
                TargetSystem targetSystem;
                targetSystem = (TargetSystem) it.next();

                boolean b = targetSystem != null;
                out.writeBoolean(b);

                if (b) {
                    out.writeObject(targetSystem);
                }
            }

        }

    }
    // END CODE 1--------------------------------------------------------------------------[:CODE 1]

}
