package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.air.FareFamily;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityProposalList;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayOutput;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.faredisplay.air.FareDisplayException;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.input.FareDisplayInputBuilder;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.input.InformativePricingInputBuilder;
import com.dalrotia.ocg.standard.business.middleware.response.pricing.MiddlewarePricingResponse;
import com.dalrotia.ocg.standard.business.middleware.util.FareSelectionGroupingHelper;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Base class for the single view shoppers. Subclasses implement process() and
 * buildPricingPartitions(); this class turns the built partitions into pricing inputs and attaches
 * the pricing results to fare driven availability proposals in the business context.
 */
public abstract class SingleViewShopper extends SingleViewShopperServices
{
    /**
     * The shopper context.
     */
    private SingleViewShopperContext m_shopperContext;

    /** the mgds pricer business context*/
    private MgdsPricerBusinessContext m_businessContext;

    /** the logger*/
    private static Logger s_logger = LoggerFactory.getLogger(SingleViewShopper.class);

    /**
     * Builds a single view shopper instance according to the algorithm defined in parameter.
     * 
     * @param algorithm
     *                the identifier of the algorithm to execute to perform the exchange shopping
     * @param businessContext
     *                the pricer business context
     */
    protected SingleViewShopper(ShoppingAlgorithm algorithm, MgdsPricerBusinessContext businessContext)
    {
        this(algorithm, businessContext, null);
    }

    /**
     * Builds a single view shopper instance according to the algorithm defined in parameter.
     * 
     * @param algorithm
     *                the identifier of the algorithm to execute to perform the exchange shopping
     * @param businessContext
     *                the pricer business context
     * @param failedAlgorithm
     *                the algorithm whose proposals are reused in backup mode, or <code>null</code>
     */
    protected SingleViewShopper(ShoppingAlgorithm algorithm, MgdsPricerBusinessContext businessContext,
                                ShoppingAlgorithm failedAlgorithm)
    {
        m_businessContext = businessContext;

        // With no failed algorithm, the shopper works on the proposals its own algorithm produced.
        // In backup mode it works on the proposals the failed algorithm produced, and the context
        // is flagged as backup.
        if (failedAlgorithm == null)
        {
            m_shopperContext = new SingleViewShopperContext(algorithm, false);
            m_shopperContext.initProposals(businessContext.getAlgorithmExecutionMap());
        }
        else
        {
            m_shopperContext = new SingleViewShopperContext(algorithm, true);
            m_shopperContext.initProposals(businessContext.getAlgorithmExecutionMap(), failedAlgorithm);
        }
    }

    /**
     * Processes the shopper listed as sub class of this class
     * @throws MgdsShopperException
     */
    public abstract void process() throws MgdsShopperException;

    /**
     * Executes FareDisplay command, i.e. builds a fare display input, targets the expected suppliers, executes fare
     * displays and store
     * the fare display outputs in context.
     *
     * @param availInput
     *                the availability input
     * @throws FareDisplayException if a fare display failed
     */
    protected void processFareDisplay(AvailabilityInput availInput) throws FareDisplayException
    {
        // One fare display is executed per built input. Each output is appended to the business
        // context list in input order.
        final List<FareDisplayInput> fareDisplayInputList = FareDisplayInputBuilder.buildFareDisplayInputs(availInput,
                                                                                                           getMgdsPricerContext()
                                                                                                               .getFareApplicationType(),
                                                                                                           getMgdsPricerContext()
                                                                                                               .getTargetedSuppliers());
        // The first FareTechnicalException stops the loop. Outputs already appended stay in the
        // context list. The exception thrown carries no cause; the original message is only
        // written to the info log.
        try
        {
            for (int i = 0; i < fareDisplayInputList.size(); i++)
            {
                final FareDisplayOutput fareDisplayOutput =
                    processFareDisplay(fareDisplayInputList.get(i), m_businessContext.getSiteContext());

                m_businessContext.getFareDisplayOutputList().add(fareDisplayOutput);
            }
        }
        catch (final FareTechnicalException e)
        {
            s_logger.info("processFareDisplay() - Error during the FareDisplay command execution " + e.getMessage());
            throw new FareDisplayException();
        }
    }

    /**
     * Executes fare display input command with the info from a {@link PricingOption}.
     *
     * @param availabilityInput
     *                the {@link AvailabilityInput} tied to the given pricing settings
     * @throws FareDisplayException
     *                 if the fare display command fails
     */
    private FareDisplayOutput processFareDisplayWithPricingOptions(AvailabilityInput availabilityInput,
                                                                   PricingOption pricingOption,
                                                                   Set<AirCabin> cabins,
                                                                   Integer boundIndex)
        throws FareDisplayException
    {
        // Builds the fare display input command
        final FareDisplayInput fareDisplayInput = FareDisplayInputBuilder.buildFareDisplayInputWithPricingOptions(availabilityInput,
                                                                                    pricingOption,
                                                                                    getMgdsPricerContext().getTargetedSuppliers(),
                                                                                    cabins,
                                                                                    boundIndex);
        // The technical failure is wrapped with its cause, unlike the list variant above, which
        // drops it.
        FareDisplayOutput fareDisplayOutput = null;
        try
        {
            fareDisplayOutput =
                processFareDisplay(fareDisplayInput, getMgdsPricerContext().getSiteContext());
        }
        catch (final FareTechnicalException e)
        {
            throw new FareDisplayException("Error executing fare display.", e);
        }
        return fareDisplayOutput;
    }

    /**
     * Maps the possible fares for the given fare family. For each fare family, fare attribute groups are computed from
     * the fare groups, and then mapping fares are identified in the returned {@link FareDisplayOutput }.
     *
     * @param faresByFareFamily possible fares for each fare family
     * @param availabilityInput the latest availability search input
     * @param fareSelectionGroupingHelper utility for matching fares to bounds
     * @param boundIndex index of the bound that pricing if being performed for
     *
     * @throws FareDisplayException if there is an error generating fares
     */
    protected void mapFaresByFareFamily(final FaresByFareFamily faresByFareFamily,
                                        final AvailabilityInput availabilityInput,
                                        FareSelectionGroupingHelper fareSelectionGroupingHelper,
                                        Integer boundIndex)
        throws FareDisplayException
    {

        //iterate once for each fare family
        for (int fareFamilyIndex = 0; fareFamilyIndex < faresByFareFamily.getNumberOfFareFamilies(); fareFamilyIndex++)
        {
            // The same fareFamilyIndex is passed to mapFaresForFareFamily, so the fares found are
            // stored against the family they were searched for.
            PricingOption pricingOption = faresByFareFamily.getFareFamilyAt(fareFamilyIndex);

            // Cabins requested for this fare family
            final Set<AirCabin> cabins = fareSelectionGroupingHelper.getCabins(pricingOption, availabilityInput);

            // One fare display is executed per fare family. A failure aborts the remaining
            // families, while families already mapped keep their fares.
            final FareDisplayOutput  fareDisplayOutput =
                processFareDisplayWithPricingOptions(availabilityInput, pricingOption, cabins, boundIndex);

            // Maps the fares regarding the specified fare attributes groups
            faresByFareFamily.mapFaresForFareFamily(fareDisplayOutput.getPricingProposalGroupingsIterator(),
                                                    fareFamilyIndex);
        }
    }

    /**
     * Executes pricing command. In order to do that:
     * <ul>
     * <li>builds pricing partitions
     * <li>loops on the build pricing partitions and do the following:
     * <li>builds a pricing input using the information contained in the pricing partition key
     * <li>executes a pricing
     * <li>updates the availability proposals according to the retrieved pricing solutions
     * </ul>
     * The pricing solutions are attached to the retrieved availability proposal.
     * 
     * @param availProposalList
     *                all the raw availability proposals retrieved from the availability command execution(s)
     * @param availInput
     *                the original availability input command used to request the middleware for some
     *                information related to bounds
     * @param context
     *                the pricer business context
     */
    protected MiddlewarePricingResponse[] processPricing(List<AvailabilityProposalList> availProposalList,
                                                         AvailabilityInput availInput,
                                                         MgdsPricerBusinessContext context)
        throws MgdsShopperException
    {
        // Partition building failures are reported as shopper failures, with the fare display
        // exception kept as the cause.
        List<PricingPartitions> pricingPartitionsList = null;
        try
        {
            pricingPartitionsList = buildPricingPartitions(availProposalList, availInput);
        }
        catch (FareDisplayException e)
        {
            FunctionalLogger.log(getClass(), 32, "SingleView Shopper pricing step", -1,
                                 "An error occured building the pricing partitions: " + e.getMessage());
            throw new MgdsShopperException("FareDisplayException raised building pricing partitions.", e);
        }
        
        // A null list and an empty list are both treated as failures, so pricing is never called
        // with no inputs.
        if (pricingPartitionsList == null || pricingPartitionsList.isEmpty())
        {
            FunctionalLogger.log(getClass(), 32, "SingleView Shopper pricing step", -1, 
                                 "No pricing partitions were built.");
            throw new MgdsShopperException("Unable to build pricing partitions.");
        }

        SingleViewShopper.logPricingPartitionsKeys(pricingPartitionsList);
        
        InformativePricingInputBuilder pricingInputBuilder = new InformativePricingInputBuilder();
        List<PricingInput> pricingInputList = new ArrayList<PricingInput>();
        // Inputs are built in list order, then in each partition's iterator order.
        // matchPricingResponsesToPartitions walks the same order with a running index, so both
        // loops must visit the same entries in the same order. Skipping or reordering an entry in
        // one loop shifts every later response onto the wrong proposal.
        for (int i = 0; i < pricingPartitionsList.size(); i++)
        {            
            PricingPartitions pricingPartitions = pricingPartitionsList.get(i);

            Iterator<Map.Entry<PricingPartitionKey, PricingPartitionElement>> it = pricingPartitions.iterator();
            while(it.hasNext())
            {
                // Gets the pricing partition key and element
                Map.Entry<PricingPartitionKey, PricingPartitionElement> pricingPartitionsElement = it.next(); 
                PricingPartitionKey key = pricingPartitionsElement.getKey();
                PricingPartitionElement partitionElement = pricingPartitionsElement.getValue();
                
                PricingInput pricingInput =
                    pricingInputBuilder.buildPricingInput(key, partitionElement.getProposal(), availInput, false);

                // Adds the pricing input to the list for grouped pricing
                pricingInputList.add(pricingInput);
            }            
        }

        // Executes pricing for each partition
        MiddlewarePricingResponse[] responses = processPricing(pricingInputList, context.getSiteContext());

        // Adds pricing to fare driven availability proposals
        matchPricingResponsesToPartitions(responses, pricingPartitionsList, context);
        
        return responses;
    }

    /**
     * Matches the pricing responses to their corresponding partitions.
     * 
     * @param responses
     * @param pricingPartitionsList
     * @param context
     *                the middleware pricing context
     */
    private static void matchPricingResponsesToPartitions(MiddlewarePricingResponse[] responses,
                                                          List<PricingPartitions> pricingPartitionsList,
                                                          MgdsPricerBusinessContext context)
    {
        // A single running index over all partitions of all lists. responses must hold one slot
        // per partition entry, in the order the pricing inputs were built; fewer slots throws
        // ArrayIndexOutOfBoundsException.
        int pricingPartitionIndex = 0;
        // For each partition, gets the pricing solutions list and add them to the fare driven availability proposals
        for (int i = 0; i < pricingPartitionsList.size(); i++)
        {            
            PricingPartitions pricingPartitions = pricingPartitionsList.get(i);

            // For each partition (origin product, requested destination), adds the pricing to
            // each fare driven availability proposal from the partition element list
            Iterator<Map.Entry<PricingPartitionKey, PricingPartitionElement>> it = pricingPartitions.iterator();
            while(it.hasNext())
            {
                int numberOfOriginatingProductPreferences;

                // Gets the pricing partition element
                PricingPartitionElement pricingPartitionElement = it.next().getValue();
                FareDrivenAvailabilityProposal fareDrivenAvailabilityProposal =
                    pricingPartitionElement.getProposal();

                // Gets the pricing response corresponding to the fare driven availability proposal
                MiddlewarePricingResponse response = responses[pricingPartitionIndex++];
                // When a response is null or holds no pricing solution, that proposal is never
                // added to the context, so it drops out of the result.
                if (response != null)
                {
                    // Gets the pricing solution from the pricing output, if one exists
                    PricingSolution pricingSolution = null;
                    PricingOutput pricingOutput = response.getPricingOutput();
                    if (pricingOutput != null && pricingOutput.getResponsesSize() > 0 &&
                        pricingOutput.getResponseAt(0).getPricingSolutionsSize() > 0)
                    {
                        // Only the first solution of the first response is used; any further
                        // solutions are ignored.
                        pricingSolution = pricingOutput.getResponseAt(0).getPricingSolutionAt(0);

                        // For each original product preference, adds the pricing solution
                        // to the fare driven availability proposal
                        numberOfOriginatingProductPreferences = pricingPartitionElement.getNumberOfApplicableProductPreferences();

                        // With several product preferences sharing this partition, each one gets
                        // its own clone of the proposal and of the solution. Each clone is then
                        // tagged with that preference's id and fare division, so the tags do not
                        // overwrite each other. Example: 3 preferences give 3 proposals added to
                        // the context.
                        if (numberOfOriginatingProductPreferences > 1)
                        {
                            for (int notPricingFeaturesIndex = 0; notPricingFeaturesIndex < numberOfOriginatingProductPreferences; notPricingFeaturesIndex++)
                            {
                                FareDrivenAvailabilityProposal newFareDrivenAvailabilityProposal =
                                    (FareDrivenAvailabilityProposal)fareDrivenAvailabilityProposal.shallowClone();

                                PricingSolution newPricingSolution = (PricingSolution)pricingSolution.shallowClone();
                                newFareDrivenAvailabilityProposal.addPricing(newPricingSolution);

                                Pair<Integer, FareDivision> notPricingRelatedFeatures =
                                    pricingPartitionElement.getNotPricingRelatedFeaturesAt(notPricingFeaturesIndex);
                                newPricingSolution.setProductPreferenceId(notPricingRelatedFeatures.getOne());
                                newPricingSolution.setFareDivision(notPricingRelatedFeatures.getSecond());

                                // Adds the current fare driven avail proposal to the list
                                context.addFareDrivenProposal(newFareDrivenAvailabilityProposal);
                            }
                        }
                        else
                        {
                            // Only one order product preference
                            fareDrivenAvailabilityProposal.addPricing(pricingSolution);
                            // This branch handles a count of 1 or less. It reads entry 0 directly
                            // and tags the original proposal and solution without cloning them.
                            pricingSolution.setProductPreferenceId(pricingPartitionElement.getNotPricingRelatedFeaturesAt(0)
                                                                       .getOne());
                            pricingSolution.setFareDivision(pricingPartitionElement.getNotPricingRelatedFeaturesAt(0).getSecond());

                            // Adds the current fare driven avail proposal to the list
                            context.addFareDrivenProposal(fareDrivenAvailabilityProposal);
                        }
                    }
                }
            }
        }
    }

    /**
     * Computes the routing between the retrieved availability proposal and returns in a form of list. The list contents
     * the point
     * of origin, destination, point of connections.
     * 
     * @param elementInfo
     *                the availability segment or combination requested from a middleware availability command
     * @return a list containing one location code per item
     */
    protected static List<String> determineRouting(AvailabilityElementInfo elementInfo)
    {
        // Each segment contributes both its origin and its destination, so connection points
        // appear twice. Example: segments A-B and B-C give [A, B, B, C], hence the capacity of 2
        // per segment.
        List<String> routing = new ArrayList<String>(2 * elementInfo.getSegmentsSize());

        // Loops on the segments
        for (int indexSegment = 0; indexSegment < elementInfo.getSegmentsSize(); indexSegment++)
        {
            // Gets the routing information
            AvailabilitySegmentInfo segmentInfo = elementInfo.getSegmentAt(indexSegment);
            // Every segment must be a TransportationSegment, otherwise the cast throws
            // ClassCastException.
            TransportationSegment segment = (TransportationSegment) segmentInfo.getSegment();
            routing.add(segment.getFrom().getLocation().getLocation().getCode());
            routing.add(segment.getTo().getLocation().getLocation().getCode());
        }

        return routing;
    }

    /**
     * Fill pricing partitions element: Adds the availability solution to the proposal of the given partition key
     * if the partition already exists; otherwise creates a new partition if more OW pricing transactions are
     * allowed, else ignores the availY proposal for pricing.
     * 
     * @param pricingPartitions
     *                the pricing partitions
     * @param partitionKey
     *                the key which describes the partition to fill
     * @param elementInfo
     *                the availability solution that will be potentially be pre-priced
     * @param productPreferenceId
     *                the identifier of the product preference to which the availability proposal relates
     * @param fareDivision
     *                the fare division to which the availability proposal can be applied
     */
    protected void fillPricingPartitions(PricingPartitions pricingPartitions, 
                                         PricingPartitionKey partitionKey,
                                         AvailabilityElementInfo elementInfo, 
                                         Integer productPreferenceId, 
                                         FareFamily fareDivision)
    {
        // An existing partition absorbs the solution and records its preference and fare division
        // without using a transaction. A new partition is created only while the OW budget allows
        // it. Once the budget is spent, solutions needing a new partition are silently dropped.
        if (pricingPartitions.containsKey(partitionKey))
        {
           
            // Updates the original request features
            PricingPartitionElement partitionElement = pricingPartitions.get(partitionKey);
            partitionElement.updateNotPricingRelatedFeatures(productPreferenceId,fareDivision);

            // Adds the solution to the proposal
            FareDrivenAvailProposalBuilder.addTravelSolutionToProposal(partitionElement.getProposal(), elementInfo);
        }
        else if (m_businessContext.getTransactionCouter().hasMoreOWPricingTransactionAllowed())
        {
            final FareDrivenAvailabilityProposal proposal = FareDrivenAvailProposalBuilder.createFareDrivenAvailProposal(elementInfo);
            PricingPartitionElement partitionElement = new PricingPartitionElement(proposal);
            partitionElement.updateNotPricingRelatedFeatures(productPreferenceId,fareDivision);
            pricingPartitions.addElementToPartition(partitionKey, partitionElement);
            // The counter moves only when a partition is created, matching one pricing input per
            // partition entry in processPricing.
            m_businessContext.getTransactionCouter().incrementOWPricingTransactionCounter();
        }
    }

    /**
     * Fill RT pricing partitions element: Adds the availability solutions to the proposal of the given partition key
     * if the partition already exists; otherwise creates a new partition if more RT pricing transactions are
     * allowed, else ignores the RT availY proposal for pricing.
     * 
     * @param pricingPartitions
     *                the pricing partitions
     * @param partitionKey
     *                the key which describes the partition to fill
     * @param pegs
     *                the availability solutions that will be potentially be pre-priced
     * @param productPreferenceId
     *                the identifier of the product preference to which the availability proposal relates
     * @param fareDivision
     *                the fare division to which the availability proposal can be applied
     */
    protected void fillRTPricingPartitions(PricingPartitions pricingPartitions, 
                                           PricingPartitionKey partitionKey,
                                           ProposedElementGroup[] pegs, 
                                           Integer productPreferenceId, 
                                           FareFamily fareDivision)
    {        
        // Same rule as the OW variant, but it merges the proposed element groups and draws on the
        // RT transaction budget.
        if (pricingPartitions.containsKey(partitionKey))
        {
            // Updates the original request features
            PricingPartitionElement partitionElement = pricingPartitions.get(partitionKey);
            partitionElement.updateNotPricingRelatedFeatures(productPreferenceId,fareDivision);

            // Adds the solution to the proposal
            FareDrivenAvailProposalBuilder.addRTTravelSolutionToProposal(partitionElement.getProposal(), pegs);
        }
        else if (m_businessContext.getTransactionCouter().hasMoreRTPricingTransactionAllowed())
        {
            final FareDrivenAvailabilityProposal proposal =
                FareDrivenAvailProposalBuilder.createRTFareDrivenAvailProposal(pegs);
            final PricingPartitionElement partitionElement = new PricingPartitionElement(proposal);
            partitionElement.updateNotPricingRelatedFeatures(productPreferenceId,fareDivision);
            pricingPartitions.addElementToPartition(partitionKey, partitionElement);
            // Only new RT partitions consume an RT transaction.
            m_businessContext.getTransactionCouter().incrementRTPricingTransactionCounter();
        }
    }

    /**
     * Checks if the marketing airline equals the given parameter.
     * 
     * @param el
     *                the current availability element to check
     * @param code
     *                the searched marketing airline code
     * @return <code>true</code> if marketing airlines code match; <code>false</code> otherwise
     */
    protected static boolean isMarketingAirlineMatch(AvailabilityElementInfo el, String code)
    {
        // Only the first segment's marketing airline is compared. A null code yields false, since
        // equals(null) returns false.
        TransportationSegment segment = (TransportationSegment)el.getElement().getSegmentAt(0);
        return segment.getMarketingSupplier().getCode().equals(code);
    }

    /**
     * Gets the shopper context.
     * 
     * @return the shopper context
     */
    protected SingleViewShopperContext getShopperContext()
    {
        return m_shopperContext;
    }

    /**
     * Gets the pricer business context.
     * 
     * @return the pricer business context
     */
    protected MgdsPricerBusinessContext getMgdsPricerContext()
    {
        return m_businessContext;
    }

    /**
     * Converts a requested element to a list.
     * 
     * @param element
     *                the unique requested element
     * @return a modifiable list which contains the given element as single value
     */
    protected static List<RequestedElement> toList(RequestedElement element)
    {
        // A LinkedList is used so callers can add further elements to the returned list.
        List<RequestedElement> result = new LinkedList<RequestedElement>();
        result.add(element);
        return result;
    }

    /**
     * Computes the pricing partitions according to the availability proposals.
     * 
     * @param availProposalList
     *                the availability proposals 
     * @param availInput the availability input used to call the availability command
     * @return the pricing partitions
     * @throws FareDisplayException
     */
    protected abstract List<PricingPartitions> buildPricingPartitions(List<AvailabilityProposalList> availProposalList, AvailabilityInput availInput)
        throws FareDisplayException;

    /**
     * Gets the identifier of the algorithm applied on the availY request to retrieve the availability proposal
     * 
     * @return the algorithm applied
     */
    public ShoppingAlgorithm getShoppingAlgorithm()
    {
        return getShopperContext().getAlgorithm();
    }

    /**
     * The method check the content of one given list of availability with the type of shopper. According to the
     * result, it deletes the qualified Available solution.
     * 
     * @param availabilityProposalList
     *                which contains combination of FareDrivenAvailabilityProposal
     * @param isRTAvailProposalList
     *                the flag that gives the info if the Availability proposal List is RT
     */
    protected static void checkAndUpdateAvailProposalList(AvailabilityProposalList availabilityProposalList,
                                                          boolean isRTAvailProposalList)
    {
        // Loops over the availability proposals
        for (int i = availabilityProposalList.getProposalsSize() - 1; i >= 0; i--)
        {
            // Every proposal in the list must be a FareDrivenAvailabilityProposal holding a
            // CombiningAvailabilitySolution, otherwise the casts throw ClassCastException.
            FareDrivenAvailabilityProposal fdap =
                (FareDrivenAvailabilityProposal)availabilityProposalList.getProposalAt(i);

            CombiningAvailabilitySolution cas = (CombiningAvailabilitySolution)fdap.getSolution();

            // RT lists drop proposals with fewer than two elements. Other lists drop proposals
            // whose element count is not exactly one.
            if (isRTAvailProposalList  && cas.getElementsSize() < 2)
            {
                    availabilityProposalList.removeProposal(fdap);
            }
            else if (!isRTAvailProposalList && cas.getElementsSize() != 1)
            {
                availabilityProposalList.removeProposal(fdap);
            }
        }
    }

    /**
     * Logs pricing partitions keys contained in the given list.
     * 
     * @param pricingPartitionsList
     *                the list of pricing partitions to log
     */
    private static void logPricingPartitionsKeys(List<PricingPartitions> pricingPartitionsList)
    {
        // The key string is built only at debug level, so no concatenation work is done otherwise.
        if (s_logger.isDebugEnabled())
        {
            String logEntry = "pricing partition keys: ";
            Iterator<Map.Entry<PricingPartitionKey, PricingPartitionElement>> iterator;
            for (PricingPartitions ppl : pricingPartitionsList) 
            {
                iterator = ppl.iterator();
                while (iterator.hasNext())
                {
                    // Keys are separated by a newline and two tabs; strip removes the trailing
                    // separator and the leading and trailing blanks.
                    logEntry += iterator.next().getKey().toString() + "\n\t\t";
                }
            }
            // With no partition entries, the logged text is just the label without its trailing
            // space.
            s_logger.debug(StringUtils.strip(logEntry));
        }
    }
}
