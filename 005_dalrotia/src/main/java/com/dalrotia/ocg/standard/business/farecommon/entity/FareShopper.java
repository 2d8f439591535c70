package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.entityhelper.CFFToFareFamilyDictionaryHelper;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.ReadOnlyConditionalIterator;
import com.dalrotia.ocg.standard.business.farecommon.sort.Sort;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousHashSet;
import com.dalrotia.ocg.standard.business.farecommon.util.HomogenousSet;
import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * FareShopper holds all fare panels and traveller groups for each FareShopper call.<br>
 * 
 */
public class FareShopper extends Entity {

    /**
	 * Serial ID
	 */
	private static final long	serialVersionUID	= 5534179286344894107L;
	/* holds the set of panels between FareShopper calls */
    private List<Panel>         m_listPanel                       = null;
    
    /* holds the traveller group for this FareShopper information */
    private TravellerGroup      m_travellerGroup                  = null;
    
    /* Itinerary selected panels tracked for further request */
    private List                m_itinerarySelectedPanels         = null;
    /* Search data containing all destinations information */
    private Search              m_itinerarySearchData             = null;
    
    private DisplayPreference	m_displayPreference;
    
    /* list of proposed discounts types to be applied
     * (used for edited and retained pricing results) */
    private List                m_listProposedDiscounts           = null;
	
    /* holds the PNR information (pricing only) */
    private PnrInfo             m_pnrInfo                         = null;
    
    /* holds the Elements to update information (pricing only) */
    private ElementsToUpdate    m_elementsToUpdate                = null;
    
    /* holds the currency information */
    private ExchangeRate        m_exchangesRate                   = null;
    
    /** Holds the destinations to be booked. */
    private BookedItinerary		m_BookedDestinations; 
    
    private TripList	m_bookedTrip;
    
    /**
     * These fields are transient, so they are null after deserialization and must be set again.
     */
    private transient AffinitySearchData m_affinitySearchData = null;
    private transient AffinityDiscrepancyInfo m_affinityDiscrepancyInfo = null;

    /** Indicates whether there was a previous call from affinity for this FareShopper instance */
    private boolean m_existsPreviousCallFromAffinity = false;

	private MinMaxRange<Date> m_localAvailabilityDateSpan = null;
    
	private String m_localAvailabilityLocation = null;

	/**
     * @return the localAvailabilityLocation
     */
    public String getLocalAvailabilityLocation() {
        return m_localAvailabilityLocation;
    }

    /**
     * @param localAvailabilityLocation the localAvailabilityLocation to set
     */
    public void setLocalAvailabilityLocation(String localAvailabilityLocation) {
        m_localAvailabilityLocation = localAvailabilityLocation;
    }

    /**
     * @return the localAvailabilityDateSpan
     */
    public MinMaxRange<Date> getLocalAvailabilityDateSpan() {
        return m_localAvailabilityDateSpan;
    }

    /**
     * @param localAvailabilityDateSpan the localAvailabilityDateSpan to set
     */
    public void setLocalAvailabilityDateSpan(MinMaxRange<Date> localAvailabilityDateSpan) {
        m_localAvailabilityDateSpan = localAvailabilityDateSpan;
    }

    /**
     * Update the exchange rate.
     * 
     * @param er new exchange rate
     */
    public void setExchangeRate(ExchangeRate er) {
        m_exchangesRate = er;
    }
    
    /**
     * @return the calculation currency (instance of ExchangeRate)
     */
    public ExchangeRate getExchangeRate() {
        return m_exchangesRate;
    }
    
    /**
     * @return the pnrInfo
     */
    public PnrInfo getPnrInfo() {
        return m_pnrInfo;
    }
    
    /**
     * @param pnrInfo the pnrInfo to set
     */
    public void setPnrInfo(PnrInfo pnrInfo) {
        m_pnrInfo = pnrInfo;
    }
    
    /**
     * @return the elementsToUpdate
     */
    public ElementsToUpdate getElementsToUpdate() {
        return m_elementsToUpdate;
    }
    
    /**
     * @param elementsToUpdate the elementsToUpdate to set
     */
    public void setElementsToUpdate(ElementsToUpdate elementsToUpdate) {
        m_elementsToUpdate = elementsToUpdate;
    }

    /**
     * Indicates whether all bounds have been modified or not
     * 
     * @param bookedItinerary itinerary with the number of elements
     * @param elementsToUpdate coupons to update
     * 
     * @return <code>true</code> in case all bounds are modified
     */
    public static boolean isAllBoundsModified(BookedItinerary bookedItinerary, ElementsToUpdate elementsToUpdate) {
        if (bookedItinerary != null) {
            // elementsToUpdate is only dereferenced when bookedItinerary is non-null. A null
            // itinerary returns false whatever the second argument is.
            return bookedItinerary.getBookedDestinationsNumber() == elementsToUpdate.getElementUpdateNumber();
        }
        return false;
    }
    
    /**
     * SortData contains the sort criteria data
     */
    public static class SortData 
    {
        public SortData() {
            
        }
        
        public SortData(String requestedCriteria, String siteCriteria, Sort appliedSort) 
        {
            this.requestedCriteria = requestedCriteria;
            this.siteCriteria = siteCriteria;
            this.appliedSort = appliedSort;
        }
        
        public String requestedCriteria;
        public String siteCriteria;
        public Sort appliedSort;
    }
    
    /* holds sort's data used for sort last operation */
    private transient SortData m_sortData;
    
    /* holds the initial panel of FMF feature */
    private Panel               m_findMoreFlightsInitialPanel     = null;
    
    /* holds the previous panel of FMF feature */
    private Panel               m_findMoreFlightsPreviousPanel    = null;

    /* holds the service level dictionary */
    private List                m_serviceLevelDictionary          = null;
    
    /* list of promotions information to be applied */
    private List<PromotionInformation> m_listPromotionInfoToBeApplied = null; 
   
    /* list of promotions information to be ignored */
    private List<PromotionInformation> m_listPromotionInfoToBeIgnored = null;
    
    /*
     * Travel sponsor information of this FareShopper instance
     */
    private TravelSponsorInfo		m_travelSponsor;
  
    /**
     * Returns whether a travel sponsor is set
     * @return <code>true</code> if a travel sponsor is set
     */
    public boolean hasTravelSponsor() {
    	return m_travelSponsor != null;
    }
    
    /**
     * Returns the travel sponsor Info
     * @return TravelSponsorInfo
     */
    public TravelSponsorInfo getTravelSponsorInfo() {
    	return m_travelSponsor;
    }
    /**
     * Set the travelSponsorInfo instance
     * @param travelSponsor
     */
    public void setTravelSponsorInfo(TravelSponsorInfo travelSponsor) {
    	m_travelSponsor = travelSponsor;
    }
   
    /**
     * Adds a new panel.
     * @param panel Panel to add.
     * @return true if the list changed
     * @see java.util.Collection#add(java.lang.Object)
     */
    public boolean addPanel(Panel panel) {
        // m_listPanel is null until createListPanel is called and again after clearPanels. In that
        // state the add, remove, set and get methods throw NullPointerException.
        return m_listPanel.add(panel);
    }
    
    /**
     * Deletes the panel element in m_listPanel for the given index.
     * 
     * @param index index of the panel element to be deleted
     */
    public void deletePanelAt(int index) {
        m_listPanel.remove(index);
    }
    
    /**
     * Replaces the element at the specified position in this list
     * with the specified element (optional operation).
     * @param index index of element to replace
     * @param panel element to be stored at the specified position
     */
    public void setPanelAt(int index, Panel panel) {
        m_listPanel.set(index, panel);
    }
    
    /**
     * Returns the panel element in m_listPanel for the given index.
     * 
     * @param index index of the panel element to be returned
     * @return the <code>Panel</code> element at specified index
     */
    public Panel getPanelAt(int index) {
        return m_listPanel.get(index);
    }

    /**
     * @return traveller group for this FareShopper request
     */
    public TravellerGroup getTravellerGroup() {
        return m_travellerGroup;
    }
    
    /**
     * @return number of panels for this FareShopper response
     */
    public int getNumberOfPanels() {
    	// This is null-safe, unlike the index accessors: it returns 0 before creation and after
    	// clearPanels.
    	return m_listPanel != null ? m_listPanel.size() : 0;
    }
    
    
    /**
     * Creates the underlying List. With a positive capacity it is an <code>ArrayList</code>
     * of that initial capacity, otherwise a <code>LinkedList</code>.
     * The List element type is <code>Panel</code>.
     * 
     * @param capacity a <code>int</code> value representing the capacity
     * @see #createListPanel()
     */
    public void createListPanel(int capacity) {
      	
      	// A zero or negative capacity falls back to a LinkedList. An ArrayList with a negative
      	// capacity would throw IllegalArgumentException.
      	if (capacity > 0)
      		m_listPanel = new ArrayList<Panel>(capacity);
      	else
      		m_listPanel = new LinkedList<Panel>();
    }

    /**
     * Creates an underlying List whose type is <code>LinkedList</code>.
     *
     * @see #createListPanel(int)
     */
    public void createListPanel() {
    	m_listPanel = new LinkedList<Panel>();
    }

    /**
     * @param tg traveller group to set
     */
    public void setTravellerGroup(TravellerGroup tg) {
        m_travellerGroup = tg;
    }

    /**
     * getter for the AffinitySearchData
     * @return the AffinitySearchData
     */
    public AffinitySearchData getAffinitySearchData() {
    	return m_affinitySearchData;
    }
    
    /**
     * setter for the AffinitySearchData
     * @param affinitySearchData the AffinitySearchData
     */
    public void setAffinitySearchData(AffinitySearchData affinitySearchData) {
    	m_affinitySearchData = affinitySearchData;
    }

    /**
     * Getter for the AffinityDiscrepancyInfo
     * @return the AffinityDiscrepancyInfo
     */
    public AffinityDiscrepancyInfo getAffinityDiscrepancyInfo() {
    	return m_affinityDiscrepancyInfo;
    }
    
    /**
     * Setter for the AffinityDiscrepancyInfo
     * @param affinityDiscrepancyInfo the AffinityDiscrepancyInfo
     */
    public void setAffinityDiscrepancyInfo(AffinityDiscrepancyInfo affinityDiscrepancyInfo) {
    	m_affinityDiscrepancyInfo = affinityDiscrepancyInfo;
    }
    
    /**
     * Clean the list panel
     */
    public void clearPanels() {
        m_listPanel = null;
    }

    /**
     * @return an iterator on list of Panel
     */
    public PanelIterator iterator() {
        return new PanelIterator();
    }
    
    /**
     * Class PanelIterator
     * Iterator on Panels elements contained by underlying list
     */
    public class PanelIterator {
        private Iterator m_iterator = null;

        /**
         * Constructs a PanelIterator object
         */
        private PanelIterator() {
            // This fails fast when the list was never created or has been cleared, instead of
            // failing later in hasNext.
            if (null == m_listPanel) {
                throw new IllegalArgumentException("Underlying list Panel is null");
            }
            m_iterator = m_listPanel.iterator();
        }

        /**
         * @return returns boolean
         */
        public boolean hasNext() {
            return m_iterator.hasNext();
        }

        /**
         * @return returns the next information
         */
        public Panel next() {
            return (Panel)m_iterator.next();
        }
        
    }
    
    /**
     * Returns an iterator on an underlying list of filtered panels.
     * 
     * @param panelType type of panels to be contained
     * @param panelOrigin origin of panels to be contained
     * @return an iterator containing just the panels filtered by type and origin
     */
    public ReadOnlyIterator iterator(final int panelType, final int panelOrigin) {
        
        // This wraps the non-empty iterator, so empty panels are skipped even when their type and
        // origin match.
        return new ReadOnlyConditionalIterator(nonEmptyPanelIterator(), new ReadOnlyConditionalIterator.IterationCondition() {

            public boolean isElementToBeShown(Object element) {
                Panel panel = (Panel)element;
                return panel.getType() == panelType && panel.getPanelOrigin() == panelOrigin;
            }
        });
    }
    
    /**
     * Returns an iterator on an underlying list of filtered panels
     * which will not contains "empty" panels.
     * 
     * @return an iterator on list of panel filtered
     */
    public ReadOnlyIterator nonEmptyPanelIterator()
    {
        return new ReadOnlyConditionalIterator(m_listPanel, new ReadOnlyConditionalIterator.IterationCondition() {

            public boolean isElementToBeShown(Object element) {
                Panel panel = (Panel)element;
                return !panel.isEmpty();
            }
        });
    }
    /**
     * Sets ItinerarySearchData
     * @param search Search.
     */
    public void setItinerarySearchData(Search search) {
        m_itinerarySearchData = search;
    }

    /**
     * Gets ItinerarySearchData
     * @return ItinerarySearchData
     */
    public Search getItinerarySearchData() {
        return m_itinerarySearchData;
    }
    
    /**
     * Check if the chained itinerary is started
     * 
     * @return is started
     */
    public boolean hasItinerarySearchData() {
        return m_itinerarySearchData != null;
    }

    /**
     * This method adds a proposed discount to the list.
     * It first looks for the proposedDiscount in the list of discounts.
     * If the pair DiscountName-DiscountCode is not found,
     * the given DiscountType is added.
     * The list is also created, if it was not existing.
     * 
     * @param proposedDiscount is the DiscountType to be added.
     */
    public void addProposedDiscount(DiscountType proposedDiscount) {
        
        if (m_listProposedDiscounts != null) {
            
            Iterator proposedDiscountIterator = m_listProposedDiscounts.iterator();
            boolean discountFound = false;
        
            // The scan stops at the first match. A duplicate leaves the list unchanged.
            while (proposedDiscountIterator.hasNext() && !discountFound) {
                
                DiscountType discount = (DiscountType)proposedDiscountIterator.next();
                
                // Name and code are both compared ignoring case, so "Senior"/"s1" and
                // "SENIOR"/"S1" count as the same discount. The given discount's name and code
                // must be non-null.
                if (proposedDiscount.getDiscountName().equalsIgnoreCase(discount.getDiscountName())
                        && proposedDiscount.getDiscountCode().equalsIgnoreCase(discount.getDiscountCode())) {
                    discountFound = true;
                }
            }
            
            if (!discountFound) {
                m_listProposedDiscounts.add(proposedDiscount);
            }
        } else {
            
            // The first call creates the list, so this add needs no duplicate check.
            createListProposedDiscounts();
            m_listProposedDiscounts.add(proposedDiscount);
        }
    }
    
    /**
     * Deletes the proposedDiscount element in m_listProposedDiscounts
     * for the given index.
     * 
     * @param index index of the proposedDiscount element to be deleted.
     */
    public void deleteProposedDiscountAt(int index) {
        m_listProposedDiscounts.remove(index);
    }
    
    /**
     * Replaces the element at the specified position in this list
     * with the specified element (optional operation).
     * 
     * @param index index of the element to replace.
     * @param proposedDiscount to be stored at the specified position.
     */
    public void setProposedDiscountAt(int index, DiscountType proposedDiscount) {
        m_listProposedDiscounts.set(index, proposedDiscount);
    }

    /**
     * Returns the DiscountType in m_listProposedDiscounts
     * for the given index.
     * 
     * @param index of the DiscountType element to be returned.
     * @return the DiscountType element at the specified index.
     */
    public DiscountType getProposedDiscountAt(int index) {
        return (DiscountType)(m_listProposedDiscounts.get(index));
    }
    
    /**
     * Returns the number of proposed discounts contained in
     * the list.
     * Returns 0 if m_listProposedDiscounts is null.
     * 
     * @return number of proposed discounts.
     */
    public int getNbProposedDiscounts() {
        return m_listProposedDiscounts != null ? m_listProposedDiscounts.size() : 0;
    }
    
    /**
     * Creates an underlying List whose type is <code>ArrayList</code>.
     */
    public void createListProposedDiscounts() {
        m_listProposedDiscounts = new ArrayList();
    }
    
    /**
     * Cleans up the list of proposed discounts.
     */
    public void cleanListProposedDiscounts() {
        m_listProposedDiscounts = null;
    }
    
    /**
     * Generates a Search instance, indicating the next destination to be chained.
     * 
     * @return Search instance of the chained itinerary
     */
    public Search getItineraryNextDestinationSearchData() {
        // The next destination's index equals the number of bounds already chained. After two
        // selected panels, destination 2, the third one, is searched next.
        int nextDestinationIndex = 0;
        if (m_itinerarySelectedPanels != null) {
            // selection is the next rank
            nextDestinationIndex = m_itinerarySelectedPanels.size();
        }

        return getDestinationSearchData(nextDestinationIndex);
    }

    /**
     * Generates a Search instance to be used for future fare calls
     * 
     * @param destinationIndex Index of the destination to be chained
     * @return Search instance of the chained itinerary
     */
    private Search getDestinationSearchData(int destinationIndex) {
        // copy search data destionation and insert at only one position
        Search destinationSearch = new Search();

        // rebuilds search with specific travel only data
        destinationSearch.setTripType(m_itinerarySearchData.getTripType());
        // This requires m_itinerarySearchData to be set. Only trip-level settings are copied;
        // other destinations and their data are left out.
        destinationSearch.setDisplayType(m_itinerarySearchData.getDisplayType());
        destinationSearch.setPricingType(m_itinerarySearchData.getPricingType());
        destinationSearch.setBackupPricingType(m_itinerarySearchData.getBackupPricingType());
        destinationSearch.setDirectNonStop(m_itinerarySearchData.getDirectNonStop());
        destinationSearch.setOWCDualFlowSequence(m_itinerarySearchData.getOWCDualFlowSequence());
        destinationSearch.setFareCommand(m_itinerarySearchData.getFareCommand());

        // create one destination only by destination's index
        destinationSearch.createDestination(1);
        // Only the destination at destinationIndex is copied into the new Search.
        destinationSearch.addDestination(destinationIndex, m_itinerarySearchData.getDestinationAt(destinationIndex));
        
        MilesCostCatalog redemptionMilesCost = m_itinerarySearchData.getMilesCostCatalog();
        if (redemptionMilesCost != null) {
        	
            // The copied catalog keeps the fare partition type and holds only the chosen
            // destination's bound cost, either per fare partition or in the general form.
            MilesCostCatalog destinationRedemptionMilesCost = new MilesCostCatalog(redemptionMilesCost.getFarePartitionType());
            if (redemptionMilesCost.hasItineraryCostPerFarePartition()) {
                
                FarePartition[] farePartitions = redemptionMilesCost.getFarePartitions();
                for (int i = 0; i < farePartitions.length; i++) {
                    
                    ItineraryMilesCost itineraryMilesCost = redemptionMilesCost.getItineraryMilesCostForFarePartition(farePartitions[i]);
                    defineBoundMiles(destinationIndex, destinationRedemptionMilesCost, itineraryMilesCost, farePartitions[i]);
                }
            } else {
                
                ItineraryMilesCost itineraryMilesCost = redemptionMilesCost.getGeneralItineraryMilesCost();
                defineBoundMiles(destinationIndex, destinationRedemptionMilesCost, itineraryMilesCost, null);
            }
            
            destinationSearch.setMilesCostCatalog(destinationRedemptionMilesCost);
        }
        
        return destinationSearch;
    }

    /**
     * Define the bound miles of the current redemption miles cost catalog
     * 
     * @param destinationIndex current index of the destination
     * @param destinationRedemptionMilesCost current miles cost catalog
     * @param itineraryMilesCost current itinerary miles cost
     * @param farePartition current fare partition
     */
    private void defineBoundMiles(int destinationIndex, MilesCostCatalog destinationRedemptionMilesCost,
            ItineraryMilesCost itineraryMilesCost, FarePartition farePartition) {
        
        // The bound cost is looked up by the original destination index but stored under 0. The
        // derived Search holds a single destination, so that destination's costs must sit at the
        // first position. For example, destination 2 of the itinerary becomes bound 0 of the copy.
        final BoundMilesCost destinationCost = itineraryMilesCost.getBoundMilesCostById(destinationIndex);
        ItineraryMilesCost destinationItineraryMilesCost = new ItineraryMilesCost();
        destinationItineraryMilesCost.putBoundMilesCosts(0, destinationCost);
        // A null partition marks the general, partition-independent cost. Otherwise the cost is
        // keyed by the fare partition.
        if (null == farePartition) {
            destinationRedemptionMilesCost.setGeneralItineraryMilesCost(destinationItineraryMilesCost);
        } else {
            destinationRedemptionMilesCost.putFarePartitionItineraryMilesCost(farePartition, destinationItineraryMilesCost);
        }
    }
    /**
     * Stores a <code>Panel</code> object representing the selected bound
     * 
     * @param flightSolutionPanel Selected panel
     */
    public void addFlightSolutionToItinerary(Panel flightSolutionPanel) {
        if (m_itinerarySelectedPanels == null) {
            m_itinerarySelectedPanels = new ArrayList();
        }
        m_itinerarySelectedPanels.add(flightSolutionPanel);
    }
    
    /**
     * Returns arrival date
     * @return Last Arrival date
     */
    public Date getItineraryLastArrivalDate() {
        if (m_itinerarySelectedPanels == null) {
            return null;
        }
        
        // The list is created only when a panel is added, so a non-null list has at least one
        // entry unless a caller emptied the live list from getItineraryPanelList. The arrival date
        // is taken from the first flight of the first flight group of the last chained panel.
        Panel lastFlightPanel = (Panel)(m_itinerarySelectedPanels.get(m_itinerarySelectedPanels.size() - 1));
        Element flightElement = lastFlightPanel.flightGroupIterator().next().flightIterator().next();
        
        return flightElement.getArrivalDate();
    }

    /**
     * get the number of Bound chained by FareShopper user
     * @return number of Bound chained
     */
    public int getItineraryNumberOfElements() {
        if (m_itinerarySelectedPanels == null) {
            return 0;
        }
        
        return m_itinerarySelectedPanels.size();
    }
    
    /**
     * Returns the number of elements requested within a target application. 
     * @return the number of required (or requested) elements in an itinerary.
     */
    public int getItineraryNumberOfRequestedElements() {
    	if(m_itinerarySearchData != null) {
    		return m_itinerarySearchData.getNbDestination();    		
    	} 
    	return 0;
    }

    
    /**
     * Verify if FareShopper instance contains itinerary in progress (one or more bounds chained)
     * @return boolean true it has at least one bound chained
     */
    public boolean hasItineraryInProgress() {
        return getItineraryNumberOfElements()>0;
    }

    /**
     * returns the list of Panel's objects stored of chained itinerary
     * @return collection of Panel objects chained for the user
     */
    public List getItineraryPanelList() {
        // This returns the live list, not a copy, and it is null until a bound is chained.
        return m_itinerarySelectedPanels;
    }

	/** Return the displayPreference */
	public DisplayPreference getDisplayPreference() {
		return m_displayPreference;
	}
	
	/** Set the diplayPreference
	 * @param displayPreference
	 */
	public void setDisplayPreference(DisplayPreference displayPreference) {
		m_displayPreference = displayPreference;
	}
    
    /**
     * Gather and synchronizes partitions of all the underlying panels
     * @return a HomogenousSet of fare partitions, never <code>null</code>
     */
    public HomogenousSet getPartitionsHomogenousSet() {

        // iterator() throws when the panel list is missing. Panels whose partition set is null
        // contribute nothing.
        HomogenousSet fareShopperSet = new HomogenousHashSet("*");
        PanelIterator iter = iterator();
        while (iter.hasNext()) {
            Panel panel = iter.next();
            HomogenousSet set = panel.getPartitionsHomogenousSet();
            if (set != null) {
                fareShopperSet.addAll(set);
            }
        }

        return fareShopperSet;
    }
    
    /**
     * Gets the FareShopper trip type
     * @return the FareShopper trip type
     */
    public String getTripType(){
    	String tripType = null;
    	
    	// getPanelAt(0) throws on a missing or empty list. The null check only covers a null
    	// element stored at index 0.
    	Panel first = getPanelAt(0);
    	if ( first != null ){    		
    		tripType = first.getSearchInfo().getTripType();
    	}
    	
    	return tripType;
    }

    /**
     * @return Returns the sortData.
     */
    public SortData getSortData() {
        return m_sortData;
    }
    /**
     * @param sortData The sortData to set.
     */
    public void setSortData(SortData sortData) {
        m_sortData = sortData;
    }
    
    
    /**
     * getter for the BookedItinerary field
     * @return BookedItinerary destinations to be booked
     */
    public BookedItinerary getBookedDestinations(){
    	return m_BookedDestinations;
    }
    
    /**
     * setter for the BookedItinerary field
     * @param  bookedDestinations destinations to be booked
     */
    public void setBookedDestinations(BookedItinerary bookedDestinations) {
    	m_BookedDestinations=bookedDestinations;
    }

	public TripList getBookedTrip() {
		return m_bookedTrip;
	}

	public void setBookedTrip(TripList bookedTrip) {
		m_bookedTrip = bookedTrip;
	}
	
	/**
	 * Getter to know if anterior call from affinity is done
	 * @return boolean
	 */
	public boolean existsPreviousCallFromAffinity() {
		return m_existsPreviousCallFromAffinity;
	}
	
	/**
	 * Setter of flag to know if anterior call from affinity is done
	 * @param existsPreviousCallFromAffinity
	 */
	public void setExistsPreviousCallFromAffinity(boolean existsPreviousCallFromAffinity) {
		m_existsPreviousCallFromAffinity = existsPreviousCallFromAffinity;
	}
	
	/**
	 * Gets the initial {@link Panel} for FMF feature.
	 * @return the initial {@link Panel}
	 */
	public Panel getFindMoreFlightsInitialPanel() {
		return m_findMoreFlightsInitialPanel;
	}
	
	/**
	 * Sets the findMoreflightsInitialPanel
	 * @param findMoreFlightsInitialPanel The {@link Panel} to be set.
	 */
	public void setFindMoreFlightsInitialPanel(Panel findMoreFlightsInitialPanel) {
		m_findMoreFlightsInitialPanel = findMoreFlightsInitialPanel;
	}
	
	/**
	 * Gets the previous {@link Panel} for FMF feature.
	 * @return the previous {@link Panel}
	 */
	public Panel getFindMoreFlightsPreviousPanel() {
		return m_findMoreFlightsPreviousPanel;
	}
	
	/**
	 * Sets the <code>findMoreflightsPreviousPanel</code>
	 * @param findMoreFlightsPreviousPanel The {@link Panel} to be set.
	 */
	public void setFindMoreFlightsPreviousPanel(Panel findMoreFlightsPreviousPanel) {
		m_findMoreFlightsPreviousPanel = findMoreFlightsPreviousPanel;
	}
	
	/**
	 * Set the {@link ServiceLevel} dictionary
	 * @param serviceLevels
	 */
	public void setServiceLevelDictionary(List serviceLevels) {
		m_serviceLevelDictionary = serviceLevels;
	}

	/**
	 * Checks whether the service level dictionary has not been set
	 * @return <code>true</code> if the dictionary is <code>null</code>
	 */
	public boolean isServiceLevelDictionaryEmpty() {
		return m_serviceLevelDictionary == null;
	}
	
	/**
	 * Adds a new {@link ServiceLevel} in the FareShopper's Service
	 * Level Dictionary, creating the dictionary if needed.
	 * @param serviceLevel The {@link ServiceLevel} instance to add
	 */
	public void addServiceLevelToDictionary(ServiceLevel serviceLevel) {
		
		if (m_serviceLevelDictionary == null) {
			// The dictionary is created on the first add.
			m_serviceLevelDictionary = new ArrayList();
		}
		m_serviceLevelDictionary.add(serviceLevel);
	}
	
	/**
	 * Returns an {@link Iterator} on the Service Levels.
	 * @return an iterator.
	 */
	public Iterator serviceLevelIterator() {
		// This throws NullPointerException while the dictionary is unset;
		// isServiceLevelDictionaryEmpty is the null-safe check.
		return m_serviceLevelDictionary.iterator();
	}
	
    /**
     * @return a single merged CCF - FareFamily dictionary composed of all the fare families encountered
     */
    public List<CFFToFareFamilyDictionary> getDictionaryMapping() {
    
        // get all the dictionaries (FF>CCF and co.)
        List<List<CFFToFareFamilyDictionary>> dictionaries = new ArrayList(m_listPanel.size());
        // This needs the panel list to exist. Panels without a dictionary mapping are skipped
        // before merging.
        for (Panel p : m_listPanel) {
    
            if (p.getDictionaryMapping() != null) {
                dictionaries.add(p.getDictionaryMapping());
            }
        }

        // Merge them (if more than one)
        return CFFToFareFamilyDictionaryHelper.merge(dictionaries);
    }

	/**
	 * Sets the list of {@link PromotionInformation} to be applied for this FareShopper instance
	 * @param listPromoInfo the promo info list for this FareShopper instance
	 */
    public void setListPromotionInformation(List<PromotionInformation> listPromoInfo){
		m_listPromotionInfoToBeApplied = listPromoInfo;
	}

	/**
	 * Iterator over {@link PromotionInformation} list
	 * @return Iterator<PromotionInformation> 
	 */
	public Iterator getPromotionInformationIterator(){
		// This throws NullPointerException if no promotion list was ever set;
		// hasPromotionInformation is the null-safe check.
		return m_listPromotionInfoToBeApplied.iterator();
	}
	
	/**
	 * Returns the {@link PromotionInformation} list size
	 * @return int 
	 */
	public int getListPromotionInformationSize(){
		return m_listPromotionInfoToBeApplied.size();
	}
	
    /**
     * Adds a new {@link PromotionInformation}
     * @param promotionInfo
     */
	public void addPromotionInformation(PromotionInformation promotionInfo){
		if (m_listPromotionInfoToBeApplied == null) {
            // The list is created on the first add.
            m_listPromotionInfoToBeApplied = new ArrayList();
        }
        m_listPromotionInfoToBeApplied.add(promotionInfo);
	}
	
	/**
	 * Check if has promotion information set
	 * @return <code>true</code> if there is at least one promotion to be applied
	 */
	public boolean hasPromotionInformation() {
		
		boolean hasPromoInfo = false;
		
		// This returns false when the list is null or empty.
		if (m_listPromotionInfoToBeApplied != null && m_listPromotionInfoToBeApplied.size() > 0){
			hasPromoInfo = ! m_listPromotionInfoToBeApplied.isEmpty();
		}
		
		return hasPromoInfo;
	}
	
	/**
	 * Takes the promotion to be applied and puts it into the promotion's ArrayList.
	 * @param promotionCode
	 */
	public void leavePromotionToBeApplied(String promotionCode) {

		// The first call moves every applied promotion into the ignored list and starts an empty
		// applied list. Each call then moves the first ignored promotion whose code equals
		// promotionCode back to applied. The match is case-sensitive.
		if (m_listPromotionInfoToBeApplied != null) {
			// First swap the promotionInformation ArrayList
			swapPromotionList();
			// Then add the selected promotion to the new ArrayList
			Iterator promotionInfoIter = m_listPromotionInfoToBeIgnored.iterator();
			PromotionInformation promoInfo;
			while (promotionInfoIter.hasNext()) {
				promoInfo = (PromotionInformation) promotionInfoIter.next();
				if (promoInfo.getPromotiongCode().equals(promotionCode)) {
					addToPromotionInfoToBeAppliedList(promoInfo);
					// This break is required. The move removes the element from the list being
					// iterated, and continuing would advance an iterator over a structurally
					// modified list. If several promotions share the code, only the first is
					// moved.
					break;
				}
			}
		}
	}
	
	/**
	 * Swaps the promotion lists
	 */
	private void swapPromotionList() {
		// The swap happens only while no ignored list exists, so later calls keep moving
		// promotions one by one instead of resetting. If the applied list is still null here, the
		// ignored list stays null.
		if (m_listPromotionInfoToBeIgnored == null) {
			m_listPromotionInfoToBeIgnored = m_listPromotionInfoToBeApplied;
			m_listPromotionInfoToBeApplied = new ArrayList();
		}
	}
	
	/**
	 * Adds the PromotionInformation and removes it from the other promotion
	 * ArrayList if any.
	 * @param promotionApplied
	 */
	private void addToPromotionInfoToBeAppliedList(PromotionInformation promotionApplied) {
		
		if (m_listPromotionInfoToBeIgnored != null) {
			// remove relies on equals and drops only the first equal element.
			m_listPromotionInfoToBeIgnored.remove(promotionApplied);
		}
		m_listPromotionInfoToBeApplied.add(promotionApplied);
	}
	
	/**
	 * Verifies if there are ignored promotion fares with the given corporate code.
	 * 
	 * @param corpoNumber
	 * @return <code>true</code> if such a promotion has to be removed
	 */
	public boolean hasPromotionToBeRemoved(String corpoNumber) {
		
		// The ignored list must be set before looping
		if (m_listPromotionInfoToBeIgnored == null) {
			// This call has a side effect: unless already swapped, all applied promotions move to
			// the ignored list and the applied list becomes empty. If no promotions were ever set,
			// the ignored list stays null and the iterator call below throws NullPointerException.
			swapPromotionList();
		}
		
		
		Iterator promotionInfoToBeIgnoredIt = m_listPromotionInfoToBeIgnored.iterator();
		boolean promoToBeIgnored = false;
		Object promotion;
		PromotionFares actualPromotionFares;
		
		while (promotionInfoToBeIgnoredIt.hasNext()) {
			promotion = promotionInfoToBeIgnoredIt.next();
			
			// The class must match exactly, so subclasses of PromotionFares are not examined. The
			// loop runs to the end, and the result is true if any examined entry has the given
			// corporate code.
			if (promotion.getClass().equals(PromotionFares.class)) {
				actualPromotionFares = (PromotionFares) promotion;
				promoToBeIgnored = promoToBeIgnored || actualPromotionFares.getCorporateCode().equals(corpoNumber); 
			}
		}
		
		return promoToBeIgnored;
	}
}
