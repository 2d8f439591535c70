/*
 * Holds the state of one fare search request. It stores trip settings and an ordered list of
 * destinations, where each destination is wrapped with a caller-supplied original index and an
 * optional adjusted copy. It also holds traveller infos, light fare families, primary and backup
 * commercial fare family sets, promotion codes, six per-segment change flags and service levels,
 * redemption options, and optional filter, merge and availability rules. Commercial fare family
 * sets and promotion codes get their containers on first add. Destinations and traveller infos
 * need an explicit create... call first, because their add, count and index accessors dereference
 * the list directly. The round-trip helpers at the end read only the destination list and the
 * pricing type.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.init.LightFareFamilyInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class Search extends Entity
{
    private String       m_tripType             = null;
    private Integer      m_tripDuration         = null;
    /**
     * Set only by createDurationRange; while it is null the two range getters return null rather
     * than throwing.
     */
    private TripDurationRange m_tripDurationRange    = null;
    private boolean      m_directNonStop        = false;
    private String       m_pricingType          = null;
    private String       m_backupPricingType    = null;
    
    /**
     * Boolean rather than boolean, so null can mean "not supplied"; the same holds for
     * m_isFareFamiliesCombinedOnlyWithinSameCff and m_targetPartnerFlights, whose is... getters
     * return that null unchanged.
     */
    private Boolean m_openJawServiceLevel       = null;
    private boolean m_fareFamilyDistribution;
    
    public boolean getFareFamilyDistribution() {
        return m_fareFamilyDistribution;
    }

    public void setFareFamilyDistribution(boolean ffd) {
        m_fareFamilyDistribution = ffd;
    }

    /**
     * Elements are IndexDestinationPair, not Destination, and every accessor casts to that type;
     * the list stays null until createDestination is called.
     */
    private List         m_listDestination      = null;
    /**
     * Stays at -1 until setFareCommand is called.
     */
    private int          m_fareCommand          = -1;
    private List<CommercialFareFamilySet> m_listCommercialFareFamilySet = null;
    /**
     * Raw list holding CommercialFareFamilySet elements, created on the first
     * addBackupCommercialFareFamilySet call.
     */
    private List         m_listBackupCommercialFareFamilySet = null;
    private List         m_listLightFareFamily  = null;
    private String       m_deducedCFF           = null;
    private FareFamily   m_requestedFareFamily;
    private List         m_listTravellerInfo    = null;
    private MilesCostCatalog m_MilesCostCatalog;
    /**
     * Created as a TreeSet on the first addPromotionCodeID call, so codes come back sorted and
     * without duplicates.
     */
    private Set          m_PromotionIDs         = null;
    private boolean      m_groupCalendarPanels  = false;
    private boolean      m_groupUpsellPanels    = false;
    private PanelGroupingMode m_panelGroupingMode;
    private Boolean       m_isFareFamiliesCombinedOnlyWithinSameCff = null;
    private Boolean m_targetPartnerFlights      = null;

    
    private String       m_outputStructure;
    
    /**
     * One flag per segment, indices 0 to 5, all false at construction; no method sets a flag back
     * to false.
     */
    private boolean[]    m_segmentsToChange = new boolean[6];
    /**
     * One slot per segment, indices 0 to 5, each null until setServiceLevel fills it.
     */
    private ServiceLevel[] m_serviceLevels  = new ServiceLevel[6];

    private Element      m_preferredElement;
    private boolean      m_isCcpInOwd           = false;
    /**
     * Created eagerly, so the redemption option methods never meet a null set.
     */
    private Set<RedemptionOption> m_redemptionOptions = new HashSet<RedemptionOption>();

    private boolean      m_nativeDistribution;
    
    private Filter m_filter = null;
    
    private MergeRules m_mergeRules = null;
    
    private AvailabilityRules m_availabilityRules = null;

    public Search() {
        // Built here and never replaced, so the display type and dual-flow sequence delegates
        // below can call it without a null check.
        m_panelGroupingMode = new PanelGroupingMode();
    }

    public void setFareCommand(int command)
    {
        m_fareCommand = command;
    }

    public int getFareCommand()
    {
        return m_fareCommand;
    }

    
    public void setDisplayType(String s) {
        m_panelGroupingMode.setDisplayType(s);
    }

    public String getDisplayType() {
        return m_panelGroupingMode.getDisplayType();
    }

    public void setOWCDualFlowSequence(int i) {
        m_panelGroupingMode.setOWCDualFlowSequence(i);
    }

    public int getOWCDualFlowSequence() {
        return m_panelGroupingMode.getOWCDualFlowSequence();
    }

    
    
    public void setTripType(String tripType)
    {
        m_tripType = tripType;
    }

    public String getTripType()
    {
        return m_tripType;
    }

    public void setTripDuration(Integer tripDuration)
    {
        m_tripDuration = tripDuration;
    }

    public Integer getTripDuration()
    {
        return m_tripDuration;
    }

    public void setRequestedFareFamily(FareFamily fareFamily)
    {
        m_requestedFareFamily = fareFamily;
    }

    public FareFamily getRequestedFareFamily()
    {
        return m_requestedFareFamily;
    }

    /**
     * Replaces any earlier range; no method sets it back to null.
     */
    public void createDurationRange(String qualifier, int value)
    {
        m_tripDurationRange = new TripDurationRange(qualifier, value);
    }

    public boolean hasDurationRange()
    {
        return m_tripDurationRange != null;
    }

    public String getDurationRangeQualifier()
    {
        String durationRangeQualifier = null;
        
        if (null != m_tripDurationRange)
        {
            durationRangeQualifier = m_tripDurationRange.getQualifier();
        }
        
        return durationRangeQualifier;
    }

    public Integer getDurationRangeValue()
    {
        Integer durationRangeValue = null;
        
        if (null != m_tripDurationRange)
        {
            durationRangeValue = m_tripDurationRange.getValue();
        }
        
        return durationRangeValue;
    }
    
    /**
     * Replaces any existing list, so earlier destinations are dropped. A positive size gives a
     * presized ArrayList; zero or a negative size gives a LinkedList, which keeps a negative value
     * away from the ArrayList constructor, where it would throw IllegalArgumentException.
     */
    public void createDestination(int size)
    {
        if (size > 0)
        {
            m_listDestination = new ArrayList(size);
        }
        else
        {
            m_listDestination = new LinkedList();
        }
    }

    public void createDestination()
    {
        m_listDestination = new LinkedList();
    }

    public boolean hasDestination()
    {
        // False both when the list was never created and when it is empty.
        return m_listDestination != null && m_listDestination.size() > 0;
    }

    /**
     * Requires createDestination to have been called; a null list gives a NullPointerException
     * here.
     */
    public int getNbDestination()
    {
        return m_listDestination.size();
    }

    /**
     * Looks up by list position, not by original index; use getDestinationByOriginalIndex for the
     * latter.
     */
    public Destination getDestinationAt(int index)
    {
        return ((IndexDestinationPair)m_listDestination.get(index)).getDestination();
    }

    /**
     * Returns the stored adjusted destination, or else a fresh clone of the destination that is
     * not stored, so edits to that clone are lost unless passed to setAdjustedDestinationAt.
     */
    public Destination getAdjustedDestinationAt(int index)
    {
        return ((IndexDestinationPair)m_listDestination.get(index)).getAdjustedDestination();
    }

    public boolean hasAdjustedDestinationAt(int index)
    {
        return ((IndexDestinationPair)m_listDestination.get(index)).hasAdjustedDestination();
    }

    public Destination getCopyOfDestinationAt(int index) throws CloneNotSupportedException
    {
        return ((IndexDestinationPair)m_listDestination.get(index)).getCopyOfDestination();
    }

    
    /**
     * Linear scan that returns the first pair with a matching original index, or null. Example:
     * after addDestination(5, A) and addDestination(2, B), getDestinationByOriginalIndex(2)
     * returns B while getDestinationAt(0) returns A.
     */
    public Destination getDestinationByOriginalIndex(int originalIndex)
    {
        Iterator it = m_listDestination.iterator();
        while (it.hasNext()) {
            IndexDestinationPair idp = (IndexDestinationPair)it.next();
            if (originalIndex == idp.getOriginalIndex()) {
                return idp.getDestination();
            }
        }
        return null;
    }

    /**
     * Appends at the end. The original index is not checked, so duplicates are allowed and lookup
     * by original index then finds the earliest one.
     */
    public boolean addDestination(int originalDestinationIdx, Destination destination)
    {
        return m_listDestination.add(new IndexDestinationPair(originalDestinationIdx, destination));
    }

    public DestinationIterator destinationIterator()
    {
        return new DestinationIterator();
    }

    /**
     * Builds a new pair whose original index is the position itself, so any adjusted destination
     * and the previous original index at that slot are discarded; index must be below the current
     * size.
     */
    public void setDestinationAt(int index, Destination dest)
    {
        m_listDestination.set(index, new IndexDestinationPair(index, dest));
    }

    /**
     * Changes the existing pair in place, so its original index and destination are kept.
     */
    public void setAdjustedDestinationAt(int index, Destination dest)
    {
        IndexDestinationPair pair = (IndexDestinationPair)m_listDestination.get(index);
        pair.setAdjustedDestination(dest);
    }
    
    /**
     * Same sizing rule as createDestination, and it also discards any existing traveller infos.
     */
    public void createListTravellerInfo(int size)
    {
        if (size > 0)
        {
            m_listTravellerInfo = new ArrayList(size);
        }
        else
        {
            m_listTravellerInfo = new LinkedList();
        }
    }

    public void createListTravellerInfo()
    {
        m_listTravellerInfo = new LinkedList();
    }

    public boolean hasListTravellerInfo()
    {
        return m_listTravellerInfo != null && m_listTravellerInfo.size() > 0;
    }

    /**
     * Requires one of the createListTravellerInfo methods to have been called first.
     */
    public boolean addTravellerInfo(TravellerInfo travellerInfo)
    {
        return m_listTravellerInfo.add(travellerInfo);
    }

    /**
     * Returns null at once for a traveller id of -1, even if that very instance is stored.
     * Otherwise the first stored info matches either by identity or by equal id when both
     * travellers are NonInfant or both are not. The traveller must be non-null, and the list must
     * exist, or the iterator throws IllegalArgumentException.
     */
    public TravellerInfo findTravellerInfo(Traveller traveller) {
        int travellerId = traveller.getTravellerId();
        if (travellerId == -1) {
            return null;
        }
        TravellerInfoIterator iterator = travellerInfoIterator();
        while (iterator.hasNext()) {
            TravellerInfo currentTravellerInfo = iterator.next();
            Traveller currentTraveller = currentTravellerInfo.getTraveller();
            if (currentTraveller == traveller) {
                return currentTravellerInfo;
            }
            // the travellerId is only compared when both are NonInfant or both are not;
            // a NonInfant and an Infant never match, even with equal travellerIds
            boolean isSameTravellerInstance = ((currentTraveller instanceof NonInfant ? true : false) == (traveller instanceof NonInfant ? true : false));
            if (isSameTravellerInstance && currentTraveller.getTravellerId() == travellerId) {
                return currentTravellerInfo;
            }
        }
        return null;
    }

    public TravellerInfoIterator travellerInfoIterator()
    {
        return new TravellerInfoIterator();
    }

    /**
     * Typed wrapper over the live traveller list, created only through travellerInfoIterator. It
     * throws at construction when the list is null, and, being backed by ArrayList or LinkedList,
     * it fails fast if the list changes while iterating.
     */
    public class TravellerInfoIterator
    {
        private Iterator m_iterator = null;

        private TravellerInfoIterator()
        {
            if (null == m_listTravellerInfo)
            {
                throw new IllegalArgumentException("underlying list of TravellerInfo is null");
            }
            m_iterator = m_listTravellerInfo.iterator();
        }

        public TravellerInfo next()
        {
            return (TravellerInfo)m_iterator.next();
        }

        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }
    }
    
    
    /**
     * Appends to any existing list rather than replacing it. Each DataList entry is turned into a
     * new LightFareFamily through LightFareFamilyInitImpl. A null DataList changes nothing, while
     * an empty one still creates an empty list.
     */
    public void createLightFareFamilies(DataList lffDL) {
        
        if (lffDL != null) {
            if (m_listLightFareFamily == null) {
                m_listLightFareFamily  = new ArrayList();
            }
            
            for (int i=0; i<lffDL.size(); i++) {
                LightFareFamilyInitImpl lff_init = new LightFareFamilyInitImpl(lffDL.getDataMapAt(i));
                LightFareFamily lff = new LightFareFamily();
                lff_init.init(lff);
                m_listLightFareFamily.add(lff);
            }
        }
    }

    
    /**
     * Requires the list to exist already, via one of the createLightFareFamilies methods.
     */
    public boolean addLightFareFamily(LightFareFamily lff)
    {
        return m_listLightFareFamily.add(lff);
    }

    /**
     * Creates the list only when it is absent, using size as initial capacity; an existing list
     * and its entries are kept.
     */
    public void createLightFareFamilies(int size) {

        if (m_listLightFareFamily == null) {
            m_listLightFareFamily = new ArrayList(size);
        }
    }

    
    public boolean hasLightFareFamily()
    {
        return m_listLightFareFamily != null && m_listLightFareFamily.size() > 0;
    }

    /**
     * Returns 0 when the list was never created, instead of throwing.
     */
    public int getNumberOfLightFareFamilies()
    {
        return hasLightFareFamily() ? m_listLightFareFamily.size() : 0;
    }

    public LightFareFamily getLightFareFamilyAt(int index)
    {
        return(LightFareFamily)m_listLightFareFamily.get(index);
    }
    
    public boolean hasCommercialFareFamilySet()
    {
        return m_listCommercialFareFamilySet != null && m_listCommercialFareFamilySet.size() > 0;
    }

    public int getNumberOfCommercialFareFamilySet()
    {
        if (m_listCommercialFareFamilySet == null) {
            return 0;
        }
        else {
            return m_listCommercialFareFamilySet.size();
        }
    }

    /**
     * Creates the list on first use, so no create call is needed before adding.
     */
    public void addCommercialFareFamilySet(CommercialFareFamilySet cffSet)
    {
        if (m_listCommercialFareFamilySet==null) {
            m_listCommercialFareFamilySet = new ArrayList<CommercialFareFamilySet>();
        }

        m_listCommercialFareFamilySet.add(cffSet);
    }
    
    public CommercialFareFamilySet getCommercialFareFamilySetAt(int index)
    {
        return m_listCommercialFareFamilySet.get(index);
    }

    /**
     * Leaves the field null, so commercialFareFamilySets() then returns null.
     * cleanCommercialFareFamilySets leaves an empty list instead; after either,
     * hasCommercialFareFamilySet is false and the count is 0.
     */
    public void deleteCommercialFareFamilySets() {
        if (m_listCommercialFareFamilySet != null) {
            m_listCommercialFareFamilySet = null;
        }
    }

    /**
     * Returns the live list itself, which may be null; changes made through it change this search.
     */
    public List<CommercialFareFamilySet> commercialFareFamilySets()
    {
        return m_listCommercialFareFamilySet;
    }

    public CommercialFareFamilySet.CommercialFareFamilySetIterator commercialFareFamilySetIterator()
    {
        return new CommercialFareFamilySet.CommercialFareFamilySetIterator(m_listCommercialFareFamilySet);
    }

    public boolean hasBackupCommercialFareFamilySet()
    {
        return m_listBackupCommercialFareFamilySet != null && m_listBackupCommercialFareFamilySet.size() > 0;
    }

    public int getNumberOfBackupCommercialFareFamilySet()
    {
        if (m_listBackupCommercialFareFamilySet == null)
        {
            return 0;
        }
        else
        {
            return m_listBackupCommercialFareFamilySet.size();
        }
    }

    public void addBackupCommercialFareFamilySet(CommercialFareFamilySet cffSet)
    {
        if (m_listBackupCommercialFareFamilySet==null)
        {
            m_listBackupCommercialFareFamilySet = new ArrayList();
        }

        m_listBackupCommercialFareFamilySet.add(cffSet);
    }
    
    public CommercialFareFamilySet.CommercialFareFamilySetIterator backupCommercialFareFamilySetIterator()
    {
        return new CommercialFareFamilySet.CommercialFareFamilySetIterator(m_listBackupCommercialFareFamilySet);
    }
    
    
    /**
     * Returns null when no list exists instead of throwing, so the null check in the
     * LightFareFamilyIterator constructor is not reached through this method.
     */
    public LightFareFamilyIterator lightFareFamilyIterator()
    {
        return (null == m_listLightFareFamily) ? null : new LightFareFamilyIterator();
    }

    
    public void setDirectNonStop(boolean directNonStop)
    {
        m_directNonStop = directNonStop;
    }

    public boolean getDirectNonStop()
    {
        return m_directNonStop;
    }

    public void setPricingType(String pricingType)
    {
        m_pricingType = pricingType;
    }

    
    
    public void setMilesCostCatalog(MilesCostCatalog redemptionCost) {
        m_MilesCostCatalog = redemptionCost;
    }

    public MilesCostCatalog getMilesCostCatalog() {
        return m_MilesCostCatalog;
    }

    public boolean hasMilesCostCatalog() {
        return getMilesCostCatalog() != null;
    }

    public String getPricingType()
    {
        return m_pricingType;
    }

    public void setDeducedCFF(String s)
    {
        m_deducedCFF = s;
    }

    public String getDeducedCFF()
    {
        return m_deducedCFF;
    }
    
    
    
    
    /**
     * next and nextAdjustedDestination advance the same underlying iterator, so only one of them
     * should be called per element, or destinations get skipped.
     */
    public class DestinationIterator
    {
        private Iterator m_iterator = null;

        private DestinationIterator()
        {
            if (null == m_listDestination)
            {
                throw new IllegalArgumentException("Underlying list of destination is null");
            }
            m_iterator = m_listDestination.iterator();
        }

        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }

        public Destination next()
        {
            return ((IndexDestinationPair)m_iterator.next()).getDestination();
        }

        public Destination nextAdjustedDestination()
        {
            return ((IndexDestinationPair)m_iterator.next()).getAdjustedDestination();
        }
    }

    
   
    public class LightFareFamilyIterator
    {
        private Iterator m_iterator = null;

        private LightFareFamilyIterator()
        {
            if (null == m_listLightFareFamily)
            {
                throw new IllegalArgumentException("Underlying list of Light Fare Family is null");
            }
            m_iterator = m_listLightFareFamily.iterator();
        }

        public boolean hasNext()
        {
            return m_iterator.hasNext();
        }

        public LightFareFamily next()
        {
            return (LightFareFamily)m_iterator.next();
        }
    }
    
  

    
    /**
     * Pairs a destination with the caller-supplied original index, which can differ from its list
     * position, plus an optional adjusted destination.
     */
    private static class IndexDestinationPair implements Serializable
    {
        int m_OriginalIndex;
        Destination m_Destination;
        Destination m_adjustedDestination;
 
        IndexDestinationPair(int originalIndex, Destination destination)
        {
            m_OriginalIndex = originalIndex;
            m_Destination = destination;
        }
 
        int getOriginalIndex()
        {
            return m_OriginalIndex;
        }
 
        Destination getDestination()
        {
            return m_Destination;
        }
        
        /**
         * Example: with no adjusted destination and a non-null destination X, each call returns a
         * new clone of X, so two calls give two distinct objects; with X null, or if cloning
         * throws, it returns an empty new Destination.
         */
        public Destination getAdjustedDestination()
        {
            try {
                return m_adjustedDestination!=null ? m_adjustedDestination  :
                       m_Destination!=null ? (Destination)m_Destination.clone() : new Destination();
            }
            catch (CloneNotSupportedException e) {
                e.getMessage();
                return new Destination();
            }
        }
        
        /**
         * Unlike getAdjustedDestination there is no fallback here; a clone failure reaches the
         * caller.
         */
        public Destination getCopyOfDestination() throws CloneNotSupportedException
        {
            return (Destination)m_Destination.clone();
        }        
 
        public void setAdjustedDestination(Destination m_adjustedDestination)
        {
            this.m_adjustedDestination = m_adjustedDestination;
        }
        
        public boolean hasAdjustedDestination()
        {
            return m_adjustedDestination != null;
        }
    }

    
    
    
    /**
     * TreeSet ordering: a repeated code is ignored, and a null code makes the add throw
     * NullPointerException.
     */
    public void addPromotionCodeID(String promotionCodeID) {
        
        if (m_PromotionIDs == null) {
            m_PromotionIDs = new TreeSet();
        }
        m_PromotionIDs.add(promotionCodeID);
        
    }

    /**
     * The promotion code IDs of the fare search. 
     * @return The promotion code IDs, as an array. Never null; empty when there are none. 
     */
    public String[] getPromotionCodeIDs() {
        
        // Example: adding "P2", "P1" and "P2" yields the array {"P1", "P2"}.
        return m_PromotionIDs == null ? new String[0] : (String[])m_PromotionIDs.toArray(new String[m_PromotionIDs.size()]);
    }
    
    /**
     * @return true to group similar calendar panels request
     */
    public boolean isGroupCalendarPanels() {
        return m_groupCalendarPanels;
    }

    public void setGroupCalendarPanels(boolean groupCalendarPanels) {
        m_groupCalendarPanels = groupCalendarPanels;
    }

    /**
     * @return true to group similar upsell panels request
     */
    public boolean isGroupUpsellPanels() {
        return m_groupUpsellPanels;
    }

    public void setGroupUpsellPanels(boolean groupFamilyPanels) {
        m_groupUpsellPanels = groupFamilyPanels;
    }

    public Boolean isFareFamiliesCombinedOnlyWithinSameCff() {
        return m_isFareFamiliesCombinedOnlyWithinSameCff;
    }

    public void setFareFamiliesCombinedOnlyWithinSameCff(Boolean fareFamiliesCombinedOnlyWithinSameCff) {
        m_isFareFamiliesCombinedOnlyWithinSameCff = fareFamiliesCombinedOnlyWithinSameCff;
    }

    public void setTargetPartnerFlights(Boolean m_targetPartnerFlights) {
        this.m_targetPartnerFlights = m_targetPartnerFlights;
    }

    public Boolean isTargetPartnerFlights() {
        return m_targetPartnerFlights;
    }


    public Boolean isOpenJawServiceLevel() {
        return m_openJawServiceLevel;
    }

    public void setOpenJawServiceLevel(Boolean jawServiceLevel) {
        this.m_openJawServiceLevel = jawServiceLevel;
    }

    
    public String getOutputStructure() {
        return m_outputStructure;
    }

    public void setOutputStructure(String outputStructure) {
        this.m_outputStructure = outputStructure;
    }

    public String getBackupPricingType() {
        return m_backupPricingType;
    }

    public void setBackupPricingType(String backupPricingType) {
        this.m_backupPricingType = backupPricingType;
    }
    
    /**
     * Indices outside 0 to 5 are ignored without error, and there is no way to unset a flag.
     */
    public void setSegmentToChange(int n)
    {
        if (n<6 && n>=0) {
        m_segmentsToChange[n] = true;
        }
    }

    public boolean isSegmentToChange(int n)
    {
        if (n<6 && n>=0) {
            return m_segmentsToChange[n]; 
        } else {
            return false;
        }
    }
    
    /**
     * Returns the lowest flagged index, or -1 when none is flagged; with flags at 3 and 1, the
     * loop stops at 1.
     */
    public int getFirstSegmentToChange() {
        int result = -1;
        boolean found=false;
        for(int index=0;index<6;index++) {
  
                found = m_segmentsToChange[index];
                if (found) {
                   result =index;
                   break;
                }
        }    
        return result;
    }
    
    
    /**
     * Out-of-range segment numbers are ignored; passing null empties an in-range slot.
     */
    public void setServiceLevel(int segmentNumber, ServiceLevel sl) {

        if (segmentNumber<6 && segmentNumber>=0) {
            m_serviceLevels[segmentNumber] = sl;
        }
        
    }

    public ServiceLevel getServiceLevel(int segmentNumber) {

        if (segmentNumber<6 && segmentNumber>=0) {   
            return m_serviceLevels[segmentNumber]; 
        } else {
            return null;
        }
    }  
    

    /**
     * An in-range slot must already hold a ServiceLevel, otherwise this throws
     * NullPointerException; out-of-range numbers give -1.
     */
    public int getServiceLevelHierarchy(int segmentNumber) {

        if (segmentNumber<6 && segmentNumber>=0) {
            return m_serviceLevels[segmentNumber].getHierarchyToRequest();
 
        } else {
            return -1;
        }
    } 
    
    public Element getPreferredElement() {
        return m_preferredElement;
    }

    public void setPreferedElement(Element element) {
        m_preferredElement = element;
    }

    public boolean isCcpInOwd() {
        return m_isCcpInOwd;
    }

    public void setCcpInOwd(boolean isCcpInOwd) {
        this.m_isCcpInOwd = isCcpInOwd;
    }
    
    
    
    /**
     * Returns the live set, so callers that modify it modify this search.
     */
    public Set<RedemptionOption> getRedemptionOptions() {
        return m_redemptionOptions;
    }

    public boolean hasRedemptionOption(RedemptionOption option) {
        return m_redemptionOptions.contains(option);
    }

    public void addRedemptionOption(RedemptionOption option) {
        m_redemptionOptions.add(option);
    }
    
    /**
     * options must not be null; entries already present are dropped by the HashSet.
     */
    public void addRedemptionOptions(Set<RedemptionOption> options) {
        for (Iterator<RedemptionOption> it = options.iterator(); it.hasNext();) {
            m_redemptionOptions.add(it.next());
        }
    }

    public void setNativeDistribution(boolean nativeDistrib) {
        m_nativeDistribution = nativeDistrib;
    }
    
    public boolean isNativeDistribution() {
        return m_nativeDistribution;
    }

    /**
     * Leaves an empty list rather than null, unlike deleteCommercialFareFamilySets.
     */
    public void cleanCommercialFareFamilySets() {

        m_listCommercialFareFamilySet = new ArrayList();
        
    }

    public boolean hasFilter() {
        return m_filter != null;
    }

    public void setFilter(Filter filter) {
        m_filter = filter;
    }
    
    public Filter getFilter() {
        return m_filter;
    }
    
    public boolean hasMergeRules() {
        return m_mergeRules != null;
    }

    public void setMergeRules(MergeRules mergeRules) {
        m_mergeRules = mergeRules;
    }

    public MergeRules getMergeRules() {
        return m_mergeRules;    
    }

    public boolean hasAvailabilityRules()
    {
        return m_availabilityRules != null;
    }
    
    public void setAvailabilityRules(AvailabilityRules availabilityRules)
    {
        m_availabilityRules = availabilityRules;
    }
    
    public AvailabilityRules getAvailabilityRules()
    {
        return m_availabilityRules;
    }

    /**
     * Returns the first departure date found that differs from the given one.
     * 
     * Only applies to a search with exactly two destinations.
     * 
     * @param dateOneBound
     *            Departure date of one of the bounds of the roundtrip search
     * @return the other departure date, the given one if both departure dates are equal,
     *         or null if the date is null or the search has not exactly two destinations
     */
    public Date getRoundTripOtherBoundDate(Date dateOneBound)
    {
      // getNbDestination requires the destination list to exist, so a null list throws here rather
      // than returning null.
      if(dateOneBound == null || getNbDestination() != 2)
        return null;
      
      // Example with departure dates D1 and D2: given D1, index 0 matches and D2 is returned;
      // given D2, D1 is returned at once; given an unrelated D3, D1 is returned; if a stored date
      // is null, equals is false and that null is returned.
      for(int i=0; i<m_listDestination.size(); i++)
      {
        if(!dateOneBound.equals( getDestinationAt(i).getDepartureDate() ))
          return getDestinationAt(i).getDepartureDate();
      }
      
      return dateOneBound;
    }

    /**
     * True only with pricing type "C", exactly two destinations, and this search's second
     * destination lightEquals the first destination of the panel's search; that search must hold
     * at least one destination.
     */
    public boolean isRoundTripInboundPanel(Panel panel) {
        Search panelSearch = panel.getSearchInfo();
        // second leg of the round trip search must match the first leg of the panel search
        return "C".equals(getPricingType()) && getNbDestination() == 2 
            && getDestinationAt(1).lightEquals(panelSearch.getDestinationAt(0));
    }
    
}
