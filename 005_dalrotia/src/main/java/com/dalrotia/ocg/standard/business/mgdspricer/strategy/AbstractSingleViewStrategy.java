package com.dalrotia.ocg.standard.business.mgdspricer.strategy;

import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocatorException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.RequestedCabin;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.standard.business.air.availability.adaptor.AirAvailabilityAdaptor;
import com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailabilityIF;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.util.ApiCabin;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsPricerMessages;
import com.dalrotia.ocg.standard.business.mgdspricer.MgdsShopperException;
import com.dalrotia.ocg.standard.business.mgdspricer.context.MgdsPricerBusinessContext;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AbstractAvailabilityPostProcessor;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AlgorithmMatcher;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AvailabilityCarrierFilter;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AvailabilityInputBuilder;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AvailabilityOpenSegmentsFilter;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AvailabilityOutputPrioritizer;
import com.dalrotia.ocg.standard.business.mgdspricer.processor.AvailabilityProductClassFilter;
import com.dalrotia.ocg.standard.business.mgdspricer.settings.ShoppingAlgorithm;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.AvailaiblityAlgorithmProcessor;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.SingleViewShopper;
import com.dalrotia.ocg.standard.business.mgdspricer.shopper.SingleViewShopperFactory;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponse;
import com.dalrotia.ocg.standard.business.middleware.response.availability.MiddlewareAvailabilityResponseImpl;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is the abstract base class to apply single view strategy
 *
 */
public abstract class AbstractSingleViewStrategy
{
    /** matcher which will indicate the algorithm to use */
    protected AlgorithmMatcher m_matcher;

    /**
     * Apply strategy
     * 
     * @param request
     * @param errorList
     * @param context
     * @param fareDrivenContext
     * @return an availability response
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    public MiddlewareAvailabilityResponse applyStrategy( AvailabilityInput request, ErrorList errorList, MgdsPricerBusinessContext context,
            FareDrivenCommandContext fareDrivenContext )
            throws FareTechnicalException, FareFunctionalException
    {
        // When fare families are on, the request is trimmed in place before the availability input
        // is built from it, so removed booking codes never reach availability.
        if ( context.useFareFamilies() )
        {
            // RBD filtering should be performed only if useFareFamilies=true
            filterOutRBDsAgainstRequestedCabins( request, getCabinFromRBDResolver( request, context, fareDrivenContext ));
        }

        // Any errors already in errorList when this is called also make processStrategy stop right
        // after availability.
        AvailabilityOutput output = processStrategy( request, errorList, context );

        // create and return the response
        return new MiddlewareAvailabilityResponseImpl( output, errorList );
    }

    /**
     * Gets the CabinFromRBDResolver object
     * 
     * @param request the availability input specifying the cabins requested
     * @param context the context in which the fare-driven is configured
     * @param fareDrivenContext the command context holding the resolver
     * 
     * @return the CabinFromRBDResolver object
     */
    public CabinFromRBDResolver getCabinFromRBDResolver( AvailabilityInput request, MgdsPricerBusinessContext context, FareDrivenCommandContext fareDrivenContext )
    {
        // A configuration error is only logged. The method still returns whatever resolver the
        // command context holds, so callers get no exception from this step.
        try
        {
            // This builds the resolver for the targeted suppliers and stores it on
            // fareDrivenContext, which is why the result is read back from the context below.
            fareDrivenContext.createCabinFromRBDResolver( context.getTargetedSuppliers(), true );
        }
        catch ( FareInvalidConfigException e )
        {
            FunctionalLogger.log( AbstractSingleViewStrategy.class, 32, "SingleView Shopper determination", 0, "Error during filtering RBDs" );
        }
        return fareDrivenContext.getCabinFromRBDResolver();
    }

    /**
     * Gets the list of cabins defined for availability. The list is returned as a list or String
     * 
     * @param requestElement
     *            Current request element
     * @return List of cabins defined for availability, empty if no cabins defined
     */
    public static List<String> getCabinCodePreferenceList( ProductPreference requestElement )
    {
        // Cabin Codes
        Iterator<RequestedCabin> iterator = null;
        String cabinCode;
        // The list of Prefered cabins
        List<String> prefCabinCodeList = new ArrayList<String>();
        // Availability Preference Cabin Codes
        GlobalTransportationAvailabilityPreference pref = (GlobalTransportationAvailabilityPreference) requestElement.getAvailabilityPreference();
        // With no availability preference or no class list, the result is empty. Callers read an
        // empty list as "no cabin requested" and skip RBD filtering.
        if ( ( pref == null ) || ( pref.getClassListIterator() == null ) )
        {
            return prefCabinCodeList;
        }
        // This fetches the class iterator again rather than reusing the one tested above.
        iterator = pref.getClassListIterator();
        while ( iterator.hasNext() )
        {
            RequestedCabin requestCabin = iterator.next();
            // Null cabins are skipped, so the list can be shorter than the class list. Codes are
            // in API format so they compare directly with resolver output.
            if ( requestCabin != null && requestCabin.getAirCabin() != null )
            {
                // Convert air cabin from object model to api format
                cabinCode = ApiCabin.convertInputCabinFromObjectModel2Api( requestCabin.getAirCabin() );
                prefCabinCodeList.add( cabinCode );
            }
        }
        return prefCabinCodeList;
    }

    /**
     * This method verifies that the cabin code associated to a RBD matches one from the perefered caibn codes
     * 
     * @param fareSelection
     *            the fare selection
     * @param rte
     *            the air segment
     * @param cabinFromRBDResolver
     *            the CabinFromRBDResolver object
     * @param prefCabinCodeList
     *            the preferred cabin codes
     * 
     * @param indexRBD
     *            the index of the RBD to be filtered
     * @return true if the cabin code of the RBD matches one from the preferred cabin codes
     */
    private static boolean isMatchedCabinCode( FareSelection fareSelection, RequestedTransportationElement rte, CabinFromRBDResolver cabinFromRBDResolver,
            List prefCabinCodeList, int indexRBD )
    {
        // The RBD is resolved against the first supplier of the fare selection and the first
        // location of each end of the segment only.
        boolean isCabinCodeMatched = false;
        for ( int indexCabinCode = 0; indexCabinCode < prefCabinCodeList.size(); indexCabinCode++ )
        {
            String cabinCode = ApiCabin.convertInputCabinFromBe2api( cabinFromRBDResolver.solveCabinFromClassOfService( fareSelection.getSupplierAt( 0 ),
                    rte.getFrom().getLocationAt( 0 ).getCity().getCode(), rte.getTo().getLocationAt( 0 ).getCity().getCode(), fareSelection
                            .getPrimeBookingCodeAt( indexRBD ), null, null, null ) );
            // An unresolved cabin is logged and counts as no match for this preference. If every
            // pass resolves to null, the method returns false and the RBD will be removed.
            if ( cabinCode == null )
            {
                FunctionalLogger.log( AbstractSingleViewStrategy.class, 32, "SingleView Shopper determination", 0,
                        "Error during resolving the cabind code. Cabin code is null for supplier = " + fareSelection.getSupplierAt( 0 )
                                + " and for prime booking code = " + fareSelection.getPrimeBookingCodeAt( indexRBD ) );
                continue;
            }
            // Both sides are API-format strings, so this is an exact, case-sensitive comparison.
            if ( cabinCode.equals( prefCabinCodeList.get( indexCabinCode ) ) )
            {
                isCabinCodeMatched = true;
                return isCabinCodeMatched;
            }
        }
        return isCabinCodeMatched;
    }

    /**
     * This method gets the fare selection iterator from the tree ProductPreference->FareSelectionGroupingPreference
     * 
     * @param requestElement
     *            the ProductPreference that holds the fare selections
     * @return the fareSelections iterator
     */
    private static Iterator<FareSelection> getFareSelectionsIterator( ProductPreference requestElement )
    {
        // The cast below requires the pricing option to be a FareSelectionGroupingPreference. Any
        // other type fails with a ClassCastException.
        if ( requestElement != null && requestElement.getPricingOption() != null )
        {
            FareSelectionGroupingPreference fareSelectionGroup = (FareSelectionGroupingPreference) requestElement.getPricingOption();
            // Only the first grouping is read. A null result, like no groupings at all, tells the
            // caller to leave this request unfiltered.
            if ( fareSelectionGroup.getFareSelectionGroupingsSize() > 0 )
            {
                return fareSelectionGroup.getFareSelectionGroupingAt( 0 ).getFareSelectionsIterator();
            }
        }
        return null;
    }

    /**
     * Parse the requests and fare clauses in order to filter out the RBD according to the requested cabins if any
     * 
     * @param request
     *            the availability input specifying the cabins requested
     * @param cabinFromRBDResolver
     *            the CabinFromRBDResolver object
     */
    private static void filterOutRBDsAgainstRequestedCabins( AvailabilityInput request, CabinFromRBDResolver cabinFromRBDResolver )
    {
        // The boolean that indicates whether a cabin code matches one from the preferred cabin codes
        boolean match = true;
        List<String> prefCabinCodeList = null;
        Iterator<FareSelection> iterator = null;

        /**
         * for each request, all the RBDs are filtered according to the requested cabins
         */
        for ( int indexRequest = 0; indexRequest < request.getRequestsSize(); indexRequest++ )
        {
            // Check cabin codes
            ProductPreference productPreference = request.getRequestAt( indexRequest );
            // Requests with no requested cabin or no fare selections are left untouched.
            prefCabinCodeList = getCabinCodePreferenceList( productPreference );
            iterator = getFareSelectionsIterator( productPreference );
            // Check Cabin Codes against Fare Clause Codes
            if ( prefCabinCodeList.size() == 0 || iterator == null )
            {
                continue;
            }

            FareSelection fareSelection;
            // For each fareselection
            while ( iterator.hasNext() )
            {
                fareSelection = iterator.next();
                // Check all RBD/Cabin matching
                /**
                 * for each primebookingcode, the following check is performed: - resolve cabin from rbd for each TE belonging to the current request for the current
                 * fareselection - if a cabin causes no match, then remove the current primebookingcode from the fareselection
                 */
                for ( int indexRBD = 0; indexRBD < fareSelection.getPrimeBookingCodesSize(); indexRBD++ )
                {
                    // Only the first requested element set is used. An RBD survives only if every
                    // transportation element in it resolves to a preferred cabin, and one mismatch
                    // is enough to remove it.
                    for ( int indexElement = 0; indexElement < productPreference.getRequestedElementSetAt( 0 ).getElementsSize(); indexElement++ )
                    {
                        RequestedElementPreference elementPreference = productPreference.getRequestedElementSetAt( 0 ).getElementAt(
                                indexElement );
                        // Each element is cast to RequestedTransportationElement, so a request
                        // holding any other element type fails here.
                        RequestedTransportationElement rte = (RequestedTransportationElement) elementPreference.getElement();
                        if ( !isMatchedCabinCode( fareSelection, rte, cabinFromRBDResolver, prefCabinCodeList, indexRBD ) )
                        {
                            match = false;
                        }

                    }
                    // matched cabin code not found, then RBD is removed
                    if ( !match )
                    {
                        // The booking code is removed by value, and the fare selection shrinks in
                        // place.
                        fareSelection.removePrimeBookingCode( fareSelection.getPrimeBookingCodeAt( indexRBD ) );
                        // the next RBD has shifted into the current index
                        indexRBD--;
                        // match is set to true for processing the next RBD
                        match = true;
                        // check low-level group size
                        if ( fareSelection.getPrimeBookingCodesSize() == 0 )
                        {
                            // drop current fare selection
                            iterator.remove();
                            // go to the next fare selection
                            break;
                        }
                    }
                }

            }

        }

    }

    /**
     * Call the shopping algorithm
     * 
     * @param input
     *            the availability input
     * @param errorList
     *            the error list
     * @param context
     *            the mgds pricer business context
     * @return the availability output
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    private AvailabilityOutput processStrategy( AvailabilityInput input, ErrorList errorList, MgdsPricerBusinessContext context )
            throws FareTechnicalException, FareFunctionalException
    {
        // Build a schedule-driven flavored request
        AvailabilityInput scheduleDrivenInput = AvailabilityInputBuilder.buildInput( input, context );

        // Invoke availability service on this input
        processAvailability( scheduleDrivenInput, errorList, context );

        // Return availability response if an error occurs during processing
        if ( errorList.getElementCount() > 0 )
        {
            // This is whatever processAvailability stored on the context. Post-processors,
            // shoppers and mapShopperResponses are all skipped.
            return context.getAvailabilityOutput();
        }
        // Run post-processors
        postProcessAvailability( context, errorList );

        // get the shopper factory
        SingleViewShopperFactory factory = SingleViewShopperFactory.getInstance();

        // build list of valid shoppers to run
        List<SingleViewShopper> shoppers = factory.buildShopperList( context );
        // run list of valid shoppers
        for ( SingleViewShopper shopper : shoppers )
        {
            // A failing shopper is handed to the backup logic and does not stop the remaining
            // shoppers in the list.
            try
            {
                shopper.process();
            }
            catch ( MgdsShopperException e )
            {
                // The MgdsShopperException is not rethrown or recorded here; only the backup path
                // adds to errorList.
                handleShopperFailure( shopper, factory, context, errorList );

            }
        }

        // update context with loaded price responses
        context.mapShopperResponses();

        // return updated availability response
        return context.getAvailabilityOutput();
    }

    private static void handleShopperFailure( SingleViewShopper shopper, SingleViewShopperFactory factory, MgdsPricerBusinessContext context, ErrorList errorList )
    {
        // The failed algorithm is used both to look up the backup and to label the log messages.
        ShoppingAlgorithm shoppingAlgo = shopper.getShoppingAlgorithm();

        // get backup shopper
        SingleViewShopper backupShopper = factory.getBackupShopper( context, shoppingAlgo );

        String message = "";

        // build the log message, mentioning the backup if one is used
        if ( backupShopper != null )
        {
            message = shoppingAlgo + " failed. Triggering backup process...";
        }
        else
        {
            message = shoppingAlgo + " failed.";
        }
        FunctionalLogger.log( shopper.getClass(), 32, "SingleView Shopper pricing step", 0, message );
        try
        {
            // Without a backup, the failure is only logged and nothing goes into errorList.
            if ( backupShopper != null )
            {
                Integer itineraryMessageId = MgdsPricerMessages.WARNING_BACKUP_TO_MGDS_PRICER;
                // The backup warning is added before the backup runs, so it stays in errorList
                // even if the backup also fails.
                errorList.add( ErrorsHashMap.getErrorDescriptor( itineraryMessageId ).getUserErrorCode().intValue() );
                backupShopper.process();
            }
        }
        catch ( MgdsShopperException e1 )
        {
            // A backup failure is only logged. The shopper loop continues, and mapShopperResponses
            // still runs afterwards.
            FunctionalLogger.log( backupShopper.getClass(), 32, "SingleView Shopper pricing step", 0,
                    "Error occured on backup algorithm " + shoppingAlgo + "." );
        }
    }

    /**
     * Return the appropriate algorithm matcher
     * 
     * @return the algorithm matcher
     */
    protected abstract AlgorithmMatcher getAlgorithmMatcher();

    /**
     * Process MW availability and store its output on the context
     * 
     * @param input
     * @param errorList
     * @param context
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    private static void processAvailability( AvailabilityInput input, ErrorList errorList, MgdsPricerBusinessContext context )
            throws FareTechnicalException, FareFunctionalException
    {
        // assign availability output to context
        AvailabilityOutput output = processAvailability( input, context.getSiteContext(), errorList );
        // The output is stored even when the service reported errors, so processStrategy can
        // return it from the early exit.
        context.setAvailabilityOutput( output );
    }

    /**
     * Run classic post-processors (carriers, product classes, prioritizers and opensegments)
     * 
     * @param context
     *            the mgds pricer business context
     * @param errorList
     *            the error list
     */
    private void postProcessAvailability( MgdsPricerBusinessContext context, ErrorList errorList )
    {

        // The post-processors run in a fixed order: carriers, product classes, prioritizer, the
        // optional open-segment filter, and the algorithm processor last. The algorithm processor
        // therefore picks from results that are already filtered and ranked.
        AbstractAvailabilityPostProcessor multiCarrierPostProcessor = new AvailabilityCarrierFilter( context );
        multiCarrierPostProcessor.postProcess( errorList );

        AbstractAvailabilityPostProcessor productClassPostProcessor = new AvailabilityProductClassFilter( context );
        productClassPostProcessor.postProcess( errorList );

        // prioritize journeys found
        AbstractAvailabilityPostProcessor prioritizerProcessor = new AvailabilityOutputPrioritizer( context );
        prioritizerProcessor.postProcess( errorList );

        if ( context.keepOpenSegmentsOnly() )
        {
            AbstractAvailabilityPostProcessor availabilityOpenSegmentsFilter = new AvailabilityOpenSegmentsFilter( context, true );
            availabilityOpenSegmentsFilter.postProcess( errorList );
        }

        // then keep the results of the best algorithm
        AbstractAvailabilityPostProcessor algorithmPostProcessor = new AvailaiblityAlgorithmProcessor( m_matcher, context );
        algorithmPostProcessor.postProcess( errorList );

    }

    /**
     * Process availability
     * 
     * @param input
     * @param siteContext
     * @param errorList
     * @return an availability output
     * @throws FareTechnicalException
     * @throws FareFunctionalException
     */
    private static AvailabilityOutput processAvailability( AvailabilityInput input, SiteContext siteContext, ErrorList errorList )
            throws FareTechnicalException, FareFunctionalException
    {
        AvailabilityOutput output = null;
        try
        {
            // get handle on availability adaptor
            AirAvailabilityIF availabilityService = (AirAvailabilityIF) ServiceLocator.locateService( "AirAvailability" );
            // Input validation is forced on every call made through this adaptor.
            AirAvailabilityAdaptor availAdaptor = new AirAvailabilityAdaptor( availabilityService );
            // force input validation
            availAdaptor.setForceInputValidation( true );
            // process availability
            MiddlewareAvailabilityResponse response = availAdaptor.processAvailability( input, siteContext );

            // populate errors
            if ( response.getAllNestedErrors() != null )
            {
                // Nested errors from every error key are merged into the caller's errorList. These
                // errors are what triggers the early return in processStrategy.
                for ( ErrorBindable key : response.getAllNestedErrors().keySet() )
                {
                    errorList.add( response.getNestedErrors( key ), true );
                }
            }

            // get availability output
            output = response.getAvailabilityOutput();

            return output;

        }

        catch ( ServiceLocatorException sle )
        {
            // The service locator failure is caught first so that it gets its own message.
            throw new FareTechnicalException( CommonMessages.BUSINESS_ERROR, "Failed to retrieve AirAvailabilityService handle.", sle );
        }
        catch ( Exception svse )
        {
            // Every other exception is wrapped as FareTechnicalException with BUSINESS_ERROR. This
            // includes runtime ones, a failed cast of the located service, and any
            // FareFunctionalException raised inside.
            throw new FareTechnicalException( CommonMessages.BUSINESS_ERROR, "Failed to process availability response.", svse );
        }
    }

}
