package com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.travelshopper.ProductAvailability;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityPollingInput;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.SiteContextConfiguration;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.ProcessException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.AggregationException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.Aggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.shortlist.AvailabilityProposalShortListing;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl.OneWayPanelElementIndexShiftingAlteringAgent;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityOrchestratorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.AvailabilityRequestBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.CommandBuilder;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.OrchestratedTicketCleaningStrategy;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.SimpleAvailabilityOrchestrator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.SpecialCase;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.SpecialCaseDetector;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityInputValidatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.validate.AvailabilityValidator;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ConnectorPreProcessFatalError;
import com.dalrotia.ocg.standard.business.travelshopper.service.exceptions.ValidationFailedException;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;
import com.dalrotia.ocg.util.cache.CacheMap;
import com.dalrotia.ocg.util.cache.Caches;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Default orchestrator for Availability Service tx.<br>
 */
public class BasicOrchestrator extends SimpleAvailabilityOrchestrator
{

    private static final long serialVersionUID = 7308788510855351742L;

    public BasicOrchestrator(TransactionalAggregatorFactory aggregatorFactory,
                             AvailabilityInputValidatorFactory inputValidatorFactory )
    {
        m_aggregatorFactory = aggregatorFactory;
        m_inputValidatorFactory = inputValidatorFactory;
    }

    public static final class Factory implements AvailabilityOrchestratorFactory
    {
        private static final long serialVersionUID = 4924753073669680558L;

        public Factory( TransactionalAggregatorFactory aggregatorFactory,
                        AvailabilityInputValidatorFactory inputValidatorFactory )
        {
            m_aggregatorFactory = aggregatorFactory;
            m_inputValidatorFactory = inputValidatorFactory;
        }


        public AvailabilityOrchestrator create( AvailabilityOrchestrator previousOrchestrator )
        {
            // The previous orchestrator is ignored; each call returns a fresh instance sharing
            // this factory's aggregator and validator factories.
            return new BasicOrchestrator(m_aggregatorFactory, m_inputValidatorFactory);
        }

        TransactionalAggregatorFactory m_aggregatorFactory;
        AvailabilityInputValidatorFactory m_inputValidatorFactory;
    }

    /**
     * The transactional aggregator used by this orchestrator.
     */
    private TransactionalAggregator m_aggregator = null;

    /**
     * The transactional aggregator factory used by this orchestrator.
     */
    private TransactionalAggregatorFactory m_aggregatorFactory = null;
    private AvailabilityInputValidatorFactory m_inputValidatorFactory = null;

    /**
     * tx configuration
     */
    private Configuration m_config = null;

    /**
     * Flag for post processing methods.
     */
    protected boolean m_txOK = true;

    /**
     * Complex itinerary flow is initialized and monitored here.
     */
    private AvailabilityProposalShortListing m_availProposalShortListing;

    /**
     * Bounds carried by each complex-itinerary sub request; the preview check above assumes one
     * step equals one bound.
     */
    private static final int NUM_BOUNDS_IN_COMPLEX_NEXT_REQUEST = 1;

    private static ProviderAvailabilityOutput m_providerAvailabilityOutput = new ProviderAvailabilityOutput();


    /**
     * Initialize the transaction context.
     *
     * @param input
     *                Input
     * @param config
     *                tx configuration
     * @param params
     *                tx specific transaction params
     *
     * @return the input sent to the connectors
     */
    public Input _initializeAvailabilityTransaction( Input input, Configuration config, Serializable[] params )
    {
        m_config = config;
        // Reset per transaction so that a failure flagged by failedRequest in an earlier run does
        // not skip finalization of this one.
        m_txOK = true;

        return input;
    }

    /**
     * Indicates whether an input object is treatable before execution of any
     * services has proceeded.<br>
     * Used to check whether another input can be processed or not.<br>
     * Conditions are defined by overriding this method:<br>
     * <ul>
     * <li>Return true to add the input to the list of inputs to send to the
     * connector.</li>
     * <li>Return false otherwise.</li>
     * </ul>
     *
     * @param input
     *                input object
     * @return true if possible, otherwise false
     */
    protected boolean getNextInputPreview( Input input )
    {
        if ( isComplexItineraryFlow( input ) )
        {
        	// Test whether all bounds of the multiple availability have already been
        	// polled or not
        	if ( getComplexItineraryFlowNbStepCompleted() < ( (AvailabilityInput) input ).getCommon().getElementsSize() )
            {
            	return true;
            }
            return false;
        }
        return super.getNextInputPreview( input );
    }


    /**
     * Build the next input to process.<br>
     * The next input must share the same context of the specified current input
     * parameter.<br>
     * <br>
     * Treatment may be done on the current input to build the new one.<br>
     * <ul>
     * <li>Return null to disable the element.</li>
     * <li>Return an input to enable the element with this input.</li>
     * </ul>
     *
     * @param input
     *                Input
     * @return the possible next input associated, null by default.
     */
    protected Input interceptInput( Input input )
    {
        if ( isComplexItineraryFlow( input ) )
        {
            // Flight+OpenJaw+.. flow
            // Build sub input based on the nb of bounds requested per polling. this nb is at least one.
            return AvailabilityRequestBuilder.buildItineraryNextInput( getComplexItineraryFlowNbStepCompleted(),
                                                                       NUM_BOUNDS_IN_COMPLEX_NEXT_REQUEST, (AvailabilityInput) input );
        }
        return input;
    }


    /**
     * Sort, clean-up and finalize transaction output. Fill in the output with
     * warnings and errors.
     *
     * @param output
     *                tx Output
     * @return the AvailabilityOutput object
     */
    public AvailabilityOutput finalizeAvailabilityTransaction( AvailabilityOutput output )
    {

        // After failedRequest the output is returned untouched: no aggregation, no polling check
        // and no LCC cache update.
        if ( !m_txOK )
        {
            return output;
        }

        super.finalizeAvailabilityTransaction( output );

        // Aggregate the shortlisted proposals, if any
        if ( m_availProposalShortListing != null )
        {
            try
            {
                // The aggregator may already have been released by checkNoPolling on an earlier
                // pass, so one is obtained before aggregating the shortlist.
                if( m_aggregator == null )
                {
                    m_aggregator = getAggregator( null, output );
                }
                // Shortlisted proposals were collected across the completed steps; the step count
                // is handed to the agent that shifts one-way panel element indexes.
                m_aggregator.aggregateAvailabilityProposals(
                    m_availProposalShortListing.getContextualAvailabilityProposals(),
                    new OneWayPanelElementIndexShiftingAlteringAgent( m_availProposalShortListing.getNbCompletedStep() ) );
            }
            catch ( AggregationException e )
            {
                // Aggregation errors are recorded on the output instead of thrown, so finalization
                // and the cache update still run.
                output.getErrorList().add( e.map(), true );
            }
        }

        // Runs whether or not a shortlist exists, so m_aggregator must be set at this point.
        m_aggregator.finalizeAggregationStep( output, m_config );

        // Must follow finalizeAggregationStep because it may null m_aggregator; while polling is
        // still needed the same aggregator is kept for the next polling input.
        checkNoPolling();

        // Low Cost without TLA with the help of web-fares
        manageLccTLACache( output, m_config );

        return output;
    }

    /**
     * <ul>
     *	<li>	if the Site Parameter "SITE_NO_WEBFARES_WITH_TLA" is false, then it does nothing. default case.
     *	<li>	if the Site Parameter "SITE_NO_WEBFARES_WITH_TLA" is true, then  the If the offering site has any online
     *				Low Cost in the Fare Definition Retrieval response, then these low costs' airline codes
     *				should be inserted in the LCC Cache with the site code as Key.
     * <ul>
     *
     * @param AvailabilityOutput, Configuration
     * @return boolean
     */
    public static boolean manageLccTLACache(AvailabilityOutput output, Configuration config)
    {
    	// The configuration must be a SiteContextConfiguration, or this cast throws
    	// ClassCastException.
    	SiteContext ctx = ((SiteContextConfiguration)config).getSiteContext();

    	String officeIDKey = "SITE_OFFICE_ID";
    	String noWebFaresWithTLaKey = "SITE_NO_WEBFARES_WITH_TLA";

    	// Read the Site Origin ID from the Site Parameter
    	final String officeID = FareDatabaseHandler.getStringParameter(ctx, officeIDKey);
        // The condition below unboxes this value, so the site parameter must resolve to a Boolean.
        final Boolean isNoWebFaresWithTLA = FareDatabaseHandler.getBooleanParameter(ctx, noWebFaresWithTLaKey);
        // True as soon as any product grouping in the output is STANDARD_AIR.
        final boolean isStandardAirProduct = BasicOrchestrator.isStandardAirProduct( output );

        //if the Site Parameter "SITE_NO_WEBFARES_WITH_TLA" is true, then get the cache.
        if (isNoWebFaresWithTLA && isStandardAirProduct)
        {
        	// Get the concerned Cache
        	final CacheMap lccCache = getWebFaresTLACAche("TLAWebFaresCache");
        	// Without the cache nothing is written and the method reports false.
        	if (lccCache == null)
        	{
        		return false;
        	}

        	// Read the output response and get the low cost airlines codes
        	final Set lccAirlinesSet = getExcludedAirLinesSet(output);

        	//Get the existing LCC Codes for this site in the cache, then merge this existing data along with the new LCC codes
        	putInLccTLACache(lccAirlinesSet, lccCache, officeID);

        	// True means the cache entry for the office ID was written.
        	return true;

        }else
        {
        	return false;
        }
    }

    /**
     * Get the WebFares TLA cache. This cache has a list of airlineCodes for which  TLA fees would not be charged.
     *
     * @param    CacheID
     * @return    CacheMap
     */
    public static CacheMap getWebFaresTLACAche(String cacheId)
    {
    	// Callers treat a null result as no cache available.
    	return Caches.getCache(cacheId);
    }

    /**
     * Get the list of low cost airlines codes from the existing OCG response. <br>
     *
     * @param    AvailabilityOutput
     * @return    Set
     */
    @SuppressWarnings("rawtypes")
	public static Set getExcludedAirLinesSet( AvailabilityOutput output)
    {
    	// Duplicate carrier codes across proposals collapse into one entry; an output without
    	// proposals gives an empty set.
    	final Set airLineSet = new HashSet();

    	final com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availabilityOutputResp =
    		output.getAvailabilityOutput();

    	// Walks products, then panels, then day tabs, then proposals; each grouping must be of the
    	// cast type.
    	for ( int i = 0; i < availabilityOutputResp.getProposalGroupingsSize(); i++ )
        {
    		ProductAvailability productAvailability = (ProductAvailability) availabilityOutputResp.getProposalGroupingAt( i );

    		for ( int j = 0; j < productAvailability.getProposalGroupingsSize(); j++ )
            {
    			Panel panel = (Panel) productAvailability.getProposalGroupingAt( j );
    			for ( int k = 0; k < panel.getTabsSize(); k++ )
                {
    				DayProposal dayProposal = panel.getTabAt( k );
    				for ( int l = 0; l < dayProposal.getProposalsSize(); l++ )
                    {
    					AvailabilityProposal availabilityProposal = dayProposal.getProposalAt( l );
    					addAirLineToExcludedSet(airLineSet, availabilityProposal);
                    }
                }
            }
        }
    	return airLineSet;
    }


    private static void addAirLineToExcludedSet( @SuppressWarnings("rawtypes") Set airLineSet,
                    AvailabilityProposal availabilityProposal )
    {
        final AvailabilitySolution sourceAvailabilitySolution = availabilityProposal.getSolution();
        // Only combining and single solutions contribute codes; any other solution type adds
        // nothing.
        if ( sourceAvailabilitySolution instanceof CombiningAvailabilitySolution )
        {
            final CombiningAvailabilitySolution combiningAvailabilitySolution = (CombiningAvailabilitySolution) sourceAvailabilitySolution;
            addAirLineToExcludedSetWithAvailability( airLineSet, combiningAvailabilitySolution );
        }
        else
            if ( availabilityProposal.getSolution() instanceof SingleAvailabilitySolution )
            {
                final SingleAvailabilitySolution singleAvailabilitySolution = (SingleAvailabilitySolution) sourceAvailabilitySolution;
                addAirLineToExcludedSetWithAvailability( airLineSet, singleAvailabilitySolution );
            }
    }


    private static void addAirLineToExcludedSetWithAvailability( @SuppressWarnings("rawtypes") Set airLineSet,
                    CombiningAvailabilitySolution availabilitySolution )
    {
        // A combining solution has an extra ProposedElementGroup level between the solution and
        // its elements.
        for ( int i = 0; i < availabilitySolution.getElementsSize(); i++ )
        {
            final ProposedElementGroup proposedElementGroup = availabilitySolution.getElementAt( i );
            for ( int j = 0; j < proposedElementGroup.getProposedElementsSize(); j++ )
            {
                final AvailabilityElementInfo availabilityElementInfo = proposedElementGroup.getProposedElementAt( j );
                for ( int k = 0; k < availabilityElementInfo.getSegmentsSize(); k++ )
                {
                    final AvailabilitySegmentInfo availabilitySegmentInfo = availabilityElementInfo.getSegmentAt( k );
                    // The segment must be a TransportationSegment with a marketing supplier, or
                    // this line throws.
                    final TransportationSegment transportationSegment = (TransportationSegment) availabilitySegmentInfo.getSegment();
                    final String lccIATACode = transportationSegment.getMarketingSupplier().getCode();

                    // The flag belongs to the element, so every segment of an element that is not
                    // fully provider supported adds its carrier, even when the carriers differ.
                    final boolean isFullyProviderSupported = availabilityElementInfo.getFullyProviderSupported();
                    if ( isFullyProviderSupported == false )
                    {
                        airLineSet.add( lccIATACode );
                    }
                }
            }
        }
    }


    private static void addAirLineToExcludedSetWithAvailability( @SuppressWarnings("rawtypes") Set airLineSet,
                    SingleAvailabilitySolution availabilitySolution )
    {
        // A single solution holds its elements directly, without proposed element groups.
        for ( int i = 0; i < availabilitySolution.getElementsSize(); i++ )
        {
            final AvailabilityElementInfo availabilityElementInfo = availabilitySolution.getElementAt( i );
            for ( int j = 0; j < availabilityElementInfo.getSegmentsSize(); j++ )
            {
                final AvailabilitySegmentInfo availabilitySegmentInfo = availabilityElementInfo.getSegmentAt( j );
                final TransportationSegment transportationSegment = (TransportationSegment) availabilitySegmentInfo.getSegment();
                final String lccIATACode = transportationSegment.getMarketingSupplier().getCode();
                final boolean isFullyProviderSupported = availabilityElementInfo.getFullyProviderSupported();
                if ( isFullyProviderSupported == false )
                {
                    airLineSet.add( lccIATACode );
                }
            }
        }
    }

    /**
     * Store the LCC airline codes in the cache.<br>
     *... if current lccAirlinesSet is not null, if not, then no action.
     * ... if any old value exists, then the data is merged and a single unique LCC Set is stored.
     *
     *
     * @param    Set, CacheMap, String
     */
    private static void putInLccTLACache(final Set lccAirlinesSet, final CacheMap lccCache, final String officeID)
    {
    	//if current lccAirlinesSet is null, then do nothing
    	if (lccAirlinesSet == null)
    	{
    		// A null set leaves the cache entry unchanged.
    		return;
    	}

    	// Get an old Set if existing
    	final Set airlineSetInLccTlaCache = (Set)lccCache.get(officeID);

    	//Merge the lcc Data from old value if existing and the new one
    	final Set newAirlineSetInLccTlaCache = updateAirlinesSetInTLACache(lccAirlinesSet, airlineSetInLccTlaCache);

    	//Put the new lcc data
    	writeInLccTLACache(lccCache, officeID, newAirlineSetInLccTlaCache);
    }


    /**
     * Update the Set of LCC Airline Codes in TLA Cache. <br>
     * The new LCC and the existing LCC in Cache are Merged here for the key.
     *
     *
     * @param    Set, Set
     * @return    Set
     */
    @SuppressWarnings("unchecked")
    public static Set updateAirlinesSetInTLACache(Set lccAirlinesSet, Set airlineSetInLccTlaCache)
    {
    	// If no old Set is existing, then create a new set
    	if (airlineSetInLccTlaCache == null)
    	{
    		// First write for this key starts from an empty set.
    		airlineSetInLccTlaCache = new HashSet();
    	}

    	// For each lcc partnership in the new set, add/append it to the old one
    	final Iterator iterator = lccAirlinesSet.iterator();
    	while (iterator.hasNext())
    	{
    		String lccAirline = (String)iterator.next();
    		// When a set is already cached it is extended in place and the same instance is
    		// returned; every element must be a String or the cast throws.
    		airlineSetInLccTlaCache.add(lccAirline);
    	}

    	// Return the merged final Set
    	return airlineSetInLccTlaCache;
    }

    /**
     * Write the LCC Set in TLA cache.<br>
     *
     * @param    CacheMap, String, Set
     * @return    void
     */
    @SuppressWarnings("unchecked")
	public static void writeInLccTLACache( final CacheMap lccCache, final String officeID, final Set newAirlineSetInLccTlaCache)
    {
    	// Put the value in the Cache
    	lccCache.put(officeID, newAirlineSetInLccTlaCache);
    }


    /**
     * Check if it is a standard AIR AvailabilityOutput. <br>
     *
     * @param    AvailabilityOutput
     * @return    boolean
     */
    @SuppressWarnings("rawtypes")
	public static boolean isStandardAirProduct(AvailabilityOutput output)
    {
    	boolean isStandardAirProduct = false;

    	final com.dalrotia.ocg.objectmodel.travelshopper.response.AvailabilityOutput availabilityOutputResp =
    		output.getAvailabilityOutput();
    	for ( int i = 0; i < availabilityOutputResp.getProposalGroupingsSize(); i++ )
        {
    		ProductAvailability productAvailability = (ProductAvailability) availabilityOutputResp.getProposalGroupingAt( i );
            // Compares enum names rather than instances; each product's type must be non-null.
            if ( productAvailability.getProductType().name().equals(ProductTypeEnum.STANDARD_AIR.name() ) )
            {
            	isStandardAirProduct = true;
            	break;
            }
        }

    	return isStandardAirProduct;
    }

    /**
     * Initialize the tx AvailabilityOutput. <br>
     * Initialize the response default values : version, iso codes, warning texts
     * ...
     *
     * @param input
     *                Input
     * @param output
     *                AvailabilityOutput
     */
    public void initializeOutput( Input input, AvailabilityOutput output )
    {
    }

    /**
     * Get an aggregator for the tx.<br>
     * The same aggregator is returned until no more polling is needed.<br>
     * When no more polling is needed, the aggregator is set to null so that a
     * new one can be instantiated.
     *
     * @param input
     *                Input
     * @return a aggregator
     */
    protected TransactionalAggregator getAggregator( Input input )
    {
        // A non-polling input always starts a fresh aggregator and transaction; a polling input
        // reuses the current one, which is null after failedRequest or after release by
        // checkNoPolling.
        if ( input instanceof AvailabilityPollingInput == false )
        {
            // A non-polling input must be an AvailabilityInput for this cast.
            m_aggregator = m_aggregatorFactory.create( null /* No previous aggregator */, (AvailabilityInput) input );

            // It's an input not a polling one. Let's start the transaction to
            // init aggregator vars!
            m_aggregator.startTransaction();
        }

        return m_aggregator;
    }

    /**
     * Builds the appropriate commands for the appropriate connectors.<br>
     * Commands are sent to connectors for execution after this method is
     * invoked. Validations are also done in this method.
     *
     * @param input
     *                an input object
     * @param aggregator
     *                an aggregator object
     * @param cmdBuilderResp
     *                A command builder. It is loaded with the list of previous
     *                commands created according this input before this method
     *                invokation.<br>
     *                You can use its method to add new commands and then build
     *                the final commands to send to connectors. You can add
     *                {@link ProcessExecutionVisitor} to add specific processes
     *                after the execution of these commands.
     *
     * @throws ValidationFailedException
     *                 if aggregator validated input as failed
     * @throws ConnectorPreProcessFatalError
     *                 if lack of knowledge or defect preventing all connectors
     *                 of being useful for a given input
     * @throws ProcessException
     *                 if process fatally failed
     */
    public void prepareConnectorsRequests( Input input, Aggregator aggregator, CommandBuilder.Response cmdBuilderResp )
                    throws ValidationFailedException, ConnectorPreProcessFatalError, ProcessException
    {
    }

    /**
     * Finalize the tx AvailabilityOutput. <br>
     * Populate the Output with the contents of the aggregated data object.
     *
     * @param aggregator
     *                Aggregator
     * @param output
     *                AvailabilityOutput
     */
    public void finalizeOutput( Aggregator aggregator, AvailabilityOutput output )
    {
    }

    /**
     * Called when a request failed.<br>
     * A natural reaction to this callback would be setting the tx status as
     * failed.
     */
    public void failedRequest( Input input, AvailabilityOutput output )
    {
        // Dropping the aggregator forces the next non-polling input to build a new one; the flag
        // makes finalizeAvailabilityTransaction return early.
        m_aggregator = null;
        m_txOK = false;
    }

    /************************************ Implementation ************************************/

    /**
     * Releases the aggregator when no more polling is needed.<br>
     */
    private void checkNoPolling()
    {
        // Requires a non-null aggregator; releasing it ends reuse across polling inputs.
        if ( !m_aggregator.isPollingNeeded() )
        {
            m_aggregator = null;
        }
    }

    public Serializable customCall( Serializable[] parameters, Configuration config )
    {
        return null;
    }

    public SpecialCase getSpecialCase( AvailabilityInput availabilityInput, Configuration config )
    {
        return SpecialCaseDetector.getSpecialCase(config, availabilityInput);
    }

    /**
     * Saves shortlisted proposals.<br>
     *
     * @param shortListedProposals
     * @return true if a shortlisting is done, otherwise false
     */
    public boolean shortListAvailabilityProposals( Collection shortListedProposals )
    {
        // Created lazily; repeated calls accumulate into the same shortlisting, which also drives
        // the complex-itinerary step count.
        if ( m_availProposalShortListing == null )
        {
            m_availProposalShortListing = new BasicAvailabilityProposalShortListing();
        }
        m_availProposalShortListing.shortListAvailabilityProposals( shortListedProposals );
        // Always reports that a shortlisting was done.
        return true;
    }

    /**
     * Builds a retrieve recorder.<br>
     *
     * @return a retrieve options recorder
     */
    public ShortListRetrieveProposalsContext getRetrieveProposalsContext()
    {
        final ShortListRetrieveProposalsContext recorder = new ShortListRetrieveProposalsContext();
        // Every context built here requests a retrieve.
        recorder.retrieveRequired = true;
        return recorder;
    }

    /**
     * Builds the ticket cleaning strategy for the current transaction.<br>
     *
     * @return the current transaction ticket cleaning strategies or null if not
     *         set
     */
    public OrchestratedTicketCleaningStrategy getOrchestratedTicketCleaningStrategy()
    {
        return null;
    }

    /**
     * Retrieve nb of completed flight bounds.<br>
     * To be used when specific flight flow is managed.
     * i.e: OpenJaw.
     *
     * @return the nb of completed bounds.
     */
    private byte getComplexItineraryFlowNbStepCompleted()
    {
        // Zero until the first shortlisting, which makes the complex flow start at the first
        // bound.
        return m_availProposalShortListing == null ? 0 : m_availProposalShortListing.getNbCompletedStep();
    }

    /**
     * Tells if the flow detected from the input is of type complex itinerary or not.<br>
     *
     * @param input
     *                the to check for complex itinerary flow
     * @return true if it is a complex itinerary flow otherwise false
     */
    private static boolean isComplexItineraryFlow( Input input )
    {
        // Only an AvailabilityInput with trip type COMPLEX_ITINERARY qualifies; calling equals on
        // the constant tolerates a null trip type.
        if ( (input instanceof AvailabilityInput) && TripTypeEnum.COMPLEX_ITINERARY.equals( ( (AvailabilityInput) input ).getCommon().getTripType() ) )
        {
            return true;
        }
        return false;
    }


    public boolean doEarlyValidation( Input input )
    {
        // Early validation is never requested by this orchestrator.
        return false;
    }


    public AvailabilityValidator getAvailabilityInputValidator( AvailabilityInput availabilityInput, Configuration config )
    {
        return m_inputValidatorFactory.create( availabilityInput, config );
    }


    public AvailabilityInput getSubsequentOriginalInput(byte referencedTicket)
    {
        return null;
    }
}
