package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the shopper's algorithm, its backup flag and one availability proposal list per bound. The
 * position in the list is the bound index.
 */
public class SingleViewShopperContext implements Serializable
{
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 4071886948385441386L;

    /** The algorithm performed on availabilities */
    private ShoppingAlgorithm m_algorithm;

    /** Does the shopper context have been initiated for a backup shopper. */
    private boolean m_isBackupMode;
    
    /** The list of availabilities computed by the shopper for each od*/
    private List<AvailabilityProposalList> m_availabilityProposals;

    /**
     * Builds a single view shopper context according to the given algorithm to perform on availabilities.
     * 
     * @param algorithm
     *                the algorithm identifier
     * @param backup
     *                is the shopper context created for a backup shopper
     */
    public SingleViewShopperContext(ShoppingAlgorithm algorithm, boolean backup)
    {
        // The proposal list stays null until initProposals is called. The add and get methods
        // dereference it, so initProposals must run first.
        m_algorithm = algorithm;
        m_isBackupMode = backup;
    }
    
    /**
     * Builds a single view shopper context according to the given algorithm to perform on availabilities.
     * 
     * @param algorithm
     *                the algorithm identifier
     */
    public SingleViewShopperContext(ShoppingAlgorithm algorithm)
    {
        this(algorithm, false);
    }
    
    /**
     * Gets the algorithm performed on availabilities.
     * 
     * @return the algorithm performed on availabilities
     */
    public ShoppingAlgorithm getAlgorithm()
    {
        return m_algorithm;
    }

    /**
     * Initializes the list of availability proposals from the availability proposals computed for the given
     * algorithm.
     * 
     * @param executionMap The algorithm execution map that contains the availability proposals computed for the given algorithm. 
     * @param algorithm The algorithm whose availability proposals are used.
     */
    public void initProposals(AlgorithmExecutionMap executionMap, ShoppingAlgorithm algorithm)
    {
        // In backup mode, the algorithm passed is the failed one, so the backup shopper works on
        // the proposals that algorithm produced.
        m_availabilityProposals = executionMap.getAvailabilityProposalList(algorithm);
    }   
    
    /**
     * Initializes the list of availability proposals from the availability proposals computed for the algorithm
     * of this context.
     * 
     * @param executionMap The algorithm execution map that contains the availability proposals computed for the given algorithm. 
     */
    public void initProposals(AlgorithmExecutionMap executionMap)
    {
        // Initialize the availability proposals using the default algorithm.
        initProposals(executionMap, m_algorithm);
    }    

    /**
     * Adds an availability proposal to the list of the given bound, or appends a new list containing it if there
     * is no list for that bound.
     * 
     * @param proposal
     *                the availability proposal
     * @param boundIndex
     *                the bound index
     */
    public void addAvailabilityProposal(AvailabilityProposal proposal, int boundIndex)
    {
        // A bound index at or beyond the size appends the new list at the end, not at boundIndex.
        // Example: with 1 list and boundIndex 3, the new list lands at index 1.
        if (m_availabilityProposals.size() > boundIndex)
        {
            AvailabilityProposalList proposalList = m_availabilityProposals.get(boundIndex);
            proposalList.addProposal(proposal);
        }
        else
        {
            AvailabilityProposalList proposalList = new AvailabilityProposalList();
            proposalList.addProposal(proposal);
            m_availabilityProposals.add(proposalList);
        }
    }
    
    /**
     * Gets the availability proposal list for the given bound index. Returns <code>null</code> if the given bound index was
     * not proceeded by the shopper.
     * @param  boundIndex The bound index for which the list of proposal has to be retrieved.
     * @return the availability proposal list for the specified bound index.
     */
    public AvailabilityProposalList getAvailabilityProposalList(int boundIndex)
    {
        // Indexes past the end return null instead of throwing.
        if (m_availabilityProposals.size() > boundIndex)
        {
            return m_availabilityProposals.get(boundIndex);
        }
        else
        {
            return null;
        }
    }
    
    /**
     * Gets the list of availability proposal list.
     * @return the list of availability proposal list.
     */
    public List<AvailabilityProposalList> getListAvailabilityProposalList()
    {
        return m_availabilityProposals;
    }
    
    /**
     * Does the shopper context has been initiated for a backup shopper.
     * 
     * @return <code>true</code> is initiated for backup shopper, <code>false</code> otherwise.
     */
    public boolean isBackupMode()
    {
        return m_isBackupMode;
    }
}
