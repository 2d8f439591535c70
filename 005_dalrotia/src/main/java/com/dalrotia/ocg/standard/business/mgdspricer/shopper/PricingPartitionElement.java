package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.util.LinkedList;
import java.util.List;

/**
 * Class to manage the grouping of Fare Driven Availability proposals. The grouping consists in regrouping availability
 * proposals using the same PricingPartitionKey.
 *
 */
public class PricingPartitionElement
{

    /** Proposal */
    protected FareDrivenAvailabilityProposal  m_proposal;
    /** List of integer to store the product preference ids */
    private List<Integer>  m_productPreferenceIds;
    /** list of fare divisions */
    private List<FareDivision>  m_fareDivisions;      
 

   /**
    * Constructor
    *  
    */
    public PricingPartitionElement(FareDrivenAvailabilityProposal proposal)
    {
        m_proposal = proposal;       
        m_productPreferenceIds = new LinkedList<>();
        m_fareDivisions = new LinkedList<>();
    }

    /**
     * Method to update the not pricing related features present in the product preferences for the current proposal
     * This method take the pricing partition related features such as product preference ids and the fare applied and
     * add it to the product preference list and fare division list for the current proposal
     * 
     * @param productPreferenceId
     * @param fareDivision
     */
    public void updateNotPricingRelatedFeatures(Integer productPreferenceId,FareDivision fareDivision)
    {
        // An id already present is ignored along with its fare division, so the first division
        // recorded per id is kept. Both lists grow together, so index i in each refers to the same
        // entry.
        if (!m_productPreferenceIds.contains(productPreferenceId))
        {
            m_productPreferenceIds.add(productPreferenceId);
            m_fareDivisions.add(fareDivision);
        }
    }    
  
    /**
     * Getter for the proposal
     *
     * @return proposal
     */
    public FareDrivenAvailabilityProposal getProposal(){
        return m_proposal;
    }
    
    /**
     * Getter for the number of applicable product preferences
     *
     * @return the number of applicable product preferences and fare division
     */
    public int getNumberOfApplicableProductPreferences()
    {
        return m_productPreferenceIds.size();
    }
    
    /**
     * Getter for the product preferences and fare division at a given index
     *
     * @param featuresIndex The index
     * @return Pair(ProductPreference, FareDivision) the product preference and fare division object corresponding to the provided index
     */
    public Pair<Integer,FareDivision> getNotPricingRelatedFeaturesAt(int featuresIndex)
    {
        // featuresIndex must be from 0 to getNumberOfApplicableProductPreferences() - 1, or the
        // list access throws IndexOutOfBoundsException.
        return new Pair<>(m_productPreferenceIds.get(featuresIndex), m_fareDivisions.get(featuresIndex));
    }
}
