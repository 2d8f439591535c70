package com.dalrotia.ocg.standard.business.fare.validation;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.Journey;
import com.dalrotia.ocg.objectmodel.middleware.request.PricingRequest;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroupSegmentInfo;
import com.dalrotia.ocg.standard.business.fare.datacheck.SliceAndDiceInfoCheckUtilities;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Validator for the slice and dice information.<br/>
 *
 */
public class SliceAndDiceInfoValidator implements EntityValidatorInterface
{
    /** singleton pattern */
    private static volatile SliceAndDiceInfoValidator s_instance = null;

    /** default logger */
    static final Logger s_logger = LoggerFactory.getLogger( SliceAndDiceInfoValidator.class );

    /**
     * Default Constructor.
     */
    protected SliceAndDiceInfoValidator()
    {
    }

    /**
     * Lazily creates the shared instance on first call; the class keeps no per-request fields.
     */
    public static SliceAndDiceInfoValidator getFaringInstance()
    {
        return ( s_instance != null ) ? s_instance : ( s_instance = new SliceAndDiceInfoValidator() );
    }

    /**
     * Gets the FaringValidationFactory
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationFactory Faring validation factory
     */
    protected FaringValidationFactory getFactory(final ValidationContext validationContext)
    {
        return (FaringValidationFactory) validationContext.getValidationFactory();
    }

    /**
     * Gets the FaringValidationFeatures
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationFeatures Faring validation features
     */
    protected FaringValidationFeatures getFeatures(final ValidationContext validationContext)
    {
        return (FaringValidationFeatures) validationContext.getValidationFeatures();
    }

    /**
     * Gets the FaringValidationErrors
     *
     * @param validationContext
     *            current validation context.
     * @return FaringValidationErrors Faring validation errors
     */
    protected FaringValidationErrors getErrors(final ValidationContext validationContext)
    {
        return (FaringValidationErrors) validationContext.getValidationErrors();
    }

    /**
     * Validate the list of Slice and dice information given a passed
     * {@link ValidationContext validation context}
     * <p>
     *
     * @param entity
     *            the pricing request (PricingRequest) holding the slice and
     *            dice information to validate
     * @param validationContext
     *            current validation context.
     *
     * @return <code>true</code> if the slice and dice information is correctly
     *         filled and compatible with the configuration. <code>false</code>
     *         otherwise.
     */
    @Override
    public boolean validate(final Entity entity, final ValidationContext validationContext)
    {

        boolean success = true;

        final PricingRequest pricingRequest = (PricingRequest) entity;
        final Journey journey = (Journey) pricingRequest.getJourney();

        // Get the number of included segments for the current Element in the
        // Journey
        final ArrayList numberOfSegmentPerElement = new ArrayList();
        boolean sliceAndDiceInfoValuesValid = true;
        boolean sliceAndDiceInfoComplete = true;
        boolean sliceAndDiceInfoSequenceValid = true;
        // Without a trip type there is no slice and dice check, and the method returns before any
        // error is added.
        if ( pricingRequest.getTripType() == null )
        {
            return true;
        }
        // Get the number of segments inside each element of the journey
        for ( int indexElement = 0; indexElement < journey.getElementsSize(); indexElement++ )
        {
            Element element = journey.getElementAt( indexElement );
            // Get the number of included segments
            Integer numberOfSegment = element.getSegmentsSize();
            // Add the value to the list
            if ( ( numberOfSegment != null ) && ( numberOfSegment != 0 ) )
            {
                numberOfSegmentPerElement.add( numberOfSegment );
            }
        }
        // We check whether some elements do not have any segments
        if ( numberOfSegmentPerElement.isEmpty() || ( numberOfSegmentPerElement.size() != journey.getElementsSize() ) )
        {
            validationContext.addError( 10003 );
            FunctionalLogger.log( this, 6, "Faring", -1, "Some Elements of the Journey do not have Segments" );
            success = false;
        }
        // Loop over RequestedPNRTicketGroups to see if one requested segment
        // option has the sliceAndDiceInfo field
        else
        {
            // Each group's segment options are read in order and split into consecutive runs, one
            // per journey element. Counts [2,1] map options 0 and 1 to element 0 and option 2 to
            // element 1.
            for ( int indexReqPNRTckGrp = 0; indexReqPNRTckGrp < pricingRequest.getRequestedPNRTicketGroupsSize(); indexReqPNRTckGrp++ )
            {
                RequestedPNRTicketGroup requestedPNRTicketGroup = pricingRequest.getRequestedPNRTicketGroupAt( indexReqPNRTckGrp );
                // Hold the current number for the requestedPnrSegmentIndex (
                // Used to loop on several options )
                int currentSegment = 0;
                // Loop over the Segment Options
                while ( currentSegment < requestedPNRTicketGroup.getSegmentOptionsSize() )
                {
                    // For each new iteration, restart the loop from the
                    // beginning of numberOfSegmentPerElement
                    for ( int index = 0; index < numberOfSegmentPerElement.size(); index++ )
                    {
                        Integer numberOfSegment = (Integer) numberOfSegmentPerElement.get( index );
                        // Create a TreeMap to store the sliceAndDiceInfo
                        TreeMap listAvailConnectionType = new TreeMap();
                        // The key is the segment's position within the current element and
                        // restarts at 0 for each element.
                        int key = 0;
                        // Loop over the Segments included in the elements
                        for ( int indexSegmentInfo = 0; indexSegmentInfo < numberOfSegment; indexSegmentInfo++ )
                        {
                            if ( currentSegment >= requestedPNRTicketGroup.getSegmentOptionsSize() )
                            {
                                validationContext.addError( 4020 );
                                return false;
                            }
                            RequestedPNRTicketGroupSegmentInfo segmentInfo = requestedPNRTicketGroup.getSegmentOptionAt( currentSegment );
                            // Intialize the Slice and Dice field to null for
                            // the current segment option in case the slice and
                            // dice is not filled
                            String availConnectionType = null;
                            // Read the code of the availabilityConnectionType
                            if ( segmentInfo.getAvailabilityConnectionType() != null )
                            {
                                availConnectionType = segmentInfo.getAvailabilityConnectionType().getCode();
                            }
                            // Store the connection type under the segment
                            // position within the element
                            if ( availConnectionType != null )
                            {
                                Integer treeMapKey = key;
                                // Segments with no connection type are left out, so keys can have
                                // gaps. For example, {0:"1", 2:"2"} when the middle segment has
                                // none.
                                listAvailConnectionType.put( treeMapKey, availConnectionType );
                            }
                            // Increment the index ...
                            key++;
                            currentSegment++;
                        }
                        // An element where no segment carries a connection type is not checked at
                        // all.
                        if ( !listAvailConnectionType.isEmpty() )
                        {
                            // Check the Slice and Dice Input Values
                            sliceAndDiceInfoValuesValid = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceValues( listAvailConnectionType );
                            if ( !sliceAndDiceInfoValuesValid )
                            {
                                // The first failing check adds 4020 and returns at once, so later
                                // elements and groups are not examined and at most one 4020 is
                                // reported.
                                validationContext.addError( 4020 );
                                return false;
                            }
                            // Check if the slice and Dice information is
                            // complete for the elements posting a sliceAndDice
                            // information
                            // Check also that a slice and dice info is filled
                            // if the number of segments is greater than 1 for
                            // that element

                            sliceAndDiceInfoComplete = SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoIsComplete( listAvailConnectionType, numberOfSegment );
                            if ( !sliceAndDiceInfoComplete )
                            {
                                validationContext.addError( 4020 );
                                return false;
                            }
                            // Check if the Slice and Dice Info for each element
                            // respects the following sequence:<br/>
                            // One '1' followed by one or several '2' ...until
                            // one or several '2'
                            // or '2' followed by one or several '2'
                            sliceAndDiceInfoSequenceValid =
                                    SliceAndDiceInfoCheckUtilities.checkSliceAndDiceInfoSequence( listAvailConnectionType );
                            if ( !sliceAndDiceInfoSequenceValid )
                            {
                                validationContext.addError( 4020 );
                                return false;
                            }
                        }
                    }
                }
            }
        }

        // Returns false here only after 10003 was added; the slice and dice failures return
        // directly.
        return success;
    }

}
