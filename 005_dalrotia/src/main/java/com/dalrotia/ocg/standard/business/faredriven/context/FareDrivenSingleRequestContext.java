package com.dalrotia.ocg.standard.business.faredriven.context;

import com.dalrotia.ocg.standard.business.middleware.context.SingleRequestContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Class providing the single FareDrivenSingleRequestContext information.
 */
public class FareDrivenSingleRequestContext implements SingleRequestContext {

    /**
     * The request id is fixed at construction and has no setter; RequestMappingImpl stores this
     * context under it.
     */
    private final Integer m_RequestId;

    private Object m_RequestToken;

    public FareDrivenSingleRequestContext(Integer requestId) {
        this.m_RequestId = requestId;
    }

    @Override
    public Integer getRequestId() {
        return m_RequestId;
    }

    /**
     * List of Product Preference Identifiers.
     */
    private List m_productPreferenceIds = new ArrayList();

    /**
     * Optional highLevel optimizer result limit.
     */
    private Integer m_maxNumberOfRecos;

    /**
     * Optional highLevel optimizer result limit on journey level.
     */
    private Byte m_targetedRequestedElementIndex;

    /**
     * Message Information about the request.
     */
    private FareDrivenMessageInfo m_messageInfo;

    /**
     * Mapping Fare Group Name -> ProdPref Id.
     */
    private Map m_fareGroupMapping = new HashMap();

    /**
     * Used within the Pricing Works request to remember currently processed
     * product preference.
     */
    private Integer m_currentProductPreference;

    /**
     * Map holding an errorList per productPreference.
     */
    private Map m_errorListPerProductPreference = new HashMap();
    
    /**
     * Force the pricing for a given PTC.
     */
    private boolean m_forcePtc = false;

    /**
     * Returns the size of the Product Preference Identifiers list.
     * 
     * @return the size of the Product Preference Identifiers list.
     */
    public int getProductPreferenceIdsSize() {
        // A missing list counts as empty, so callers can loop from 0 to this size without checking
        // for null.
        if (m_productPreferenceIds == null) {
            return 0;
        }
        return m_productPreferenceIds.size();
    }

    /**
     * Returns the Product Preference Identifier at the given index.
     * 
     * @param prodPrefIdIdx
     *            index of the Product Preference Identifier to be retrieved.
     * @return the Product Preference Identifier at the given index.
     */
    public Integer getProductPreferenceIdAt(int prodPrefIdIdx) {
        if (m_productPreferenceIds == null) {
            // With no list, every index is out of range, which matches what an empty list would
            // throw.
            throw new IndexOutOfBoundsException();
        }
        // The list is raw, so the cast relies on only Integer values having been added through the
        // methods of this class.
        return (Integer) m_productPreferenceIds.get(prodPrefIdIdx);
    }

    /**
     * Adds a Product Preference Identifier at the end of the list.
     * 
     * @param productPreferenceId
     *            Product Preference Identifier to be added.
     */
    public void addProductPreferenceId(Integer productPreferenceId) {
        // The list is created again when missing, so appending never fails on a null list.
        if (m_productPreferenceIds == null) {
            m_productPreferenceIds = new ArrayList();
        }
        m_productPreferenceIds.add(productPreferenceId);
    }

    /**
     * Insert a Product Preference Identifier at a given index within the list.
     * 
     * @param prodPrefIdIdx
     *            index of the Product Preference Identifier to be added.
     * @param productPreferenceId
     *            Product Preference Identifier to be added.
     */
    public void addProductPreferenceIdAt(int prodPrefIdIdx,
            Integer productPreferenceId) {
        // Later entries shift right, and the index must be from 0 to size inclusive. For example,
        // [5, 7] with index 1 and value 6 gives [5, 6, 7].
        m_productPreferenceIds.add(prodPrefIdIdx, productPreferenceId);
    }

    /**
     * Remove a Product Preference Identifier at the given index.
     * 
     * @param prodPrefIdIdx
     *            index of the Product Preference Identifier to be deleted.
     */
    public void removeProductPreferenceIdAt(int prodPrefIdIdx) {
        // This is the int overload of remove, so it removes by position, not by value, and later
        // entries shift left.
        m_productPreferenceIds.remove(prodPrefIdIdx);
    }

    public Integer getMaxNumberOfRecos() {
        return m_maxNumberOfRecos;
    }

    public void setMaxNumberOfRecos(Integer numberOfRecos) {
        m_maxNumberOfRecos = numberOfRecos;
    }

    /**
     * Return the targeted Requested Element Index. The index indicating on which journey
     * the limit is applied.
     * 
     * @return the targeted Requested Element Index.
     */
    public Byte getTargetedRequestedElementIndex() {
        // This is null when no journey-level limit was set.
        return m_targetedRequestedElementIndex;
    }

    /**
     * Sets the targeted Requested Element Index. The index indicating on which journey
     * the limit is applied.
     * 
     * @param segmentIndex
     *            the targeted Requested Element Index.
     */
    public void setRequstedSegmentIndex(Byte segmentIndex) {
        // The setter name differs from the getter; this is the only way to set the targeted index.
        m_targetedRequestedElementIndex = segmentIndex;
    }

    public FareDrivenMessageInfo getMessageInfo() {
        return m_messageInfo;
    }

    public void setMessageInfo(FareDrivenMessageInfo info) {
        this.m_messageInfo = info;
    }

    /**
     * Return the Product Preference Id for the given Fare Group Name.
     *
     * @param fareGroupName The fare group name
     * @return The product preference id.
     */
    public Integer getProdPrefIdForFareGroup(String fareGroupName) {
        // Returns null for an unknown name. Adding a name again replaces its earlier id.
        return (Integer) m_fareGroupMapping.get(fareGroupName);
    }

    /**
     * Adds a Fare Group Name to Product Preference Id mapping.
     * 
     * @param fareGroupName
     *            Fare Group Name.
     * @param prodPrefId
     *            Product Preference Id.
     */
    public void addFareGroupMapping(String fareGroupName, Integer prodPrefId) {
        m_fareGroupMapping.put(fareGroupName, prodPrefId);
    }

    /**
     * Returns all Fare Group Names for the request.
     * 
     * @return the set of Fare Group Names.
     */
    public Set getFareGroupNames() {
        // This is a live view of the mapping, so removing a name from the set removes its mapping.
        return m_fareGroupMapping.keySet();
    }

    /**
     * Sets the product preference that is currently pricing.
     * 
     * @param prodPrefId
     *            Product preference to be set as current to process from.
     */
    public void setCurrentProductPreference(Integer prodPrefId) {
        m_currentProductPreference = prodPrefId;
    }

    /**
     * Returns the product preference that is currently pricing.
     * 
     * @return Current product preference.
     */
    public Integer getCurrentProductPreference() {
        return m_currentProductPreference;
    }

    /**
     * Returns an error list for the given product preference.
     * 
     * @param prodPrefId
     *            Product preference to get errorList for.
     * @param createIfNeeded
     *            true if errorList shall be created when missing.
     * @return the error list for the given product preference.
     */
    public ErrorList getErrorListForProductPreference(Integer prodPrefId,
            boolean createIfNeeded) {
        // Without createIfNeeded a missing entry gives null. With it, the new list is stored, so
        // later calls return the same instance.
        ErrorList result = (ErrorList) m_errorListPerProductPreference
                .get(prodPrefId);
        if ((result == null) && createIfNeeded) {
            result = new ErrorList();
            m_errorListPerProductPreference.put(prodPrefId, result);
        }
        return result;
    }

    /**
     * Returns a set with all product preferences where errorLists are stored.
     * 
     * @return Set with all product preferences where errorLists are stored.
     */
    public Set getProductPreferencesWithErrorList() {
        // This is a live key view; removing from it drops the matching error list.
        return m_errorListPerProductPreference.keySet();
    }

    /**
     * Removes the errorList mapped to the given product preference.
     */
    public void removeErrorList(Integer prodPrefId) {
        m_errorListPerProductPreference.remove(prodPrefId);
    }

    public void addErrorList(Integer prodPrefId, ErrorList errorList) {
        // Replaces any error list already mapped to this product preference.
        m_errorListPerProductPreference.put(prodPrefId, errorList);
    }

    public Object getRequestToken() {
        return m_RequestToken;
    }

    public void setRequestToken(Object requestToken) {
        m_RequestToken = requestToken;
    }

    /**
     * Setting the value of forcePtc.
     * 
     * The value will be used to request Pricing for a given PTC.
     * 
     * @param value
     *            : new value if forcePtc.
     */
    public void setForcePtc(boolean value) {
        m_forcePtc = value;
    }

    /**
     * @return the value of the forcePtc
     */
    public boolean isForcePtc() {
        return m_forcePtc;
    }

}
