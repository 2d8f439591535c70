package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryInMilesResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareElement;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.List;

/**
 * This implementation manages the "multiple pricing feature", where the
 * pricing of a segment may return more than one price.
 * 
 * The behaviour of this request filler will be :
 * 
 * Generate a FareElement per fare basis code in the response. Consecutive
 * fares with the same fare basis code are associated to the first one of them,
 * which is the primary fare element.
 */
public class TripListMultiplePriceRequestFiller extends TripListPriceRequestFiller {

    /**
     * Constructor. Authorize an automatic price for each requested segments
     */
    public TripListMultiplePriceRequestFiller(final DataMapBuilderContext dataMapBuilderContext) {
        // All constructors pass their arguments unchanged to the parent filler.
        super(dataMapBuilderContext);
    }

    /**
     * Construtor with a requested segment index and a list of requested
     * segments.
     */
    public TripListMultiplePriceRequestFiller(final int rank, final List rebookFareSegmentRank,
            final DataMapBuilderContext dataMapBuilderContext) {
        super(rank, rebookFareSegmentRank, dataMapBuilderContext);
    }

    /**
     * Construtor with a list of requested segments.
     */
    public TripListMultiplePriceRequestFiller(final List rebookFareSegmentRank, final DataMapBuilderContext dataMapBuilderContext) {
        super(rebookFareSegmentRank, dataMapBuilderContext);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller#updateFromResponse(FareContext,
     *      Response, Entity)
     */
    public void updateFromResponse(final FareContext fareContext, final Response response, final Entity entity) throws FareBaseException {
        Log.info(this, "updateFromResponse()");

        TripList tripList = (TripList) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        // With zero fares (or a negative count), the parent's handling is used instead of the loop
        // below.
        int nbOfFares = tripListResponse.getNumberOfFares();

        // If there are more than zero fares in the response, initialise all
        // element
        // fares
        if (nbOfFares > 0) {

            int nbOfFareElements = 0;

            // Initialise the amount array to store all fares for every
            // traveller
            TravellerGroup travellers = tripList.getTravellerGroup();

            for (Iterator i = travellers.nonInfantIterator(); i.hasNext();) {

                NonInfant traveller = (NonInfant) i.next();

                // Each non-infant gets one amount slot per fare before the loop, so setAmount can
                // take any fareIndex from 0 to nbOfFares - 1. Infants get no array.
                traveller.initializeAmountArray(nbOfFares);

            }

            // Now step through every fare and create a FareElement for every
            // distinct fare basis code
            FareElement lastFareElement = null;

            // Fares are read in response order. Grouping depends on this order, because only
            // neighbouring fares are compared.
            for (int fareIndex = 0; fareIndex < nbOfFares; fareIndex++) {

                FareElement fareElement = new FareElement();
                // Line number, fare basis, discount value and associated passengers are copied for
                // every fare. This includes fares that end up associated to a primary instead of
                // being added to the trip list.
                fareElement.setFareLineNumber(tripListResponse.getFareLineNumber(fareIndex));

                fareElement.setFareBasis(tripListResponse.getFareBasis(fareIndex));

                fareElement.setDiscValue(tripListResponse.getDiscValue(fareIndex));

                fareElement.setAssociatedPassengers(tripListResponse.getAssociatedPassengers(fareIndex));

                // if the settings are such that we're priced with published
                // miles, process that here
                if (fareContext.settings().isPricingWithPublishedMiles()) {

                    // handle that only if the response knows how to and was
                    // invoked accordingly to so
                    if ((tripListResponse instanceof PriceItineraryTripResponse)
                            && (((PriceItineraryTripResponse) tripListResponse).getPriceItineraryResponse() instanceof PriceItineraryInMilesResponse)) {

                        // Miles amounts are filled only when published-miles pricing is on and the
                        // response carries an in-miles price. Otherwise the slots set up above are
                        // not filled here.
                        PriceItineraryInMilesResponse milesResponse = (PriceItineraryInMilesResponse) tripListResponse;

                        for (Iterator i = travellers.nonInfantIterator(); i.hasNext();) {

                            NonInfant traveller = (NonInfant) i.next();

                            // Miles are looked up by the traveller's reference number and the fare
                            // index. They are stored in that traveller's slot for this fare.
                            Miles miles =
                                MilesHelper.create(milesResponse.getFareCalculationPassengerTotalFareAmountInMilesInt(
                                        traveller.getReferenceNumber(), fareIndex));
                            Amount travellerAmount = new Amount();
                            travellerAmount.setMiles(miles);

                            // ok set the price for this fare
                            traveller.setAmount(fareIndex, travellerAmount);

                        }

                    }

                }

                // if this is not the first fare element
                if (lastFareElement != null) {

                    // and if the fare element has the same fare basis as
                    // the current primary one
                    if (fareElement.getFareBasis().equalsIgnoreCase(lastFareElement.getFareBasis())) {

                        // add the fare element to the associated fare elements
                        // list
                        lastFareElement.addAssociatedFareElement(fareElement);

                    } else {

                        // A fare basis that differs from the current primary, ignoring case,
                        // starts a new primary, which is added to the trip list. Only consecutive
                        // fares are grouped. For example, bases Y, y, M, Y give three primaries: Y
                        // with y associated, then M, then Y again.
                        lastFareElement = fareElement;

                        // Add the fare element
                        tripList.addFareElement(fareElement);

                        // and increment the number of fare elements
                        nbOfFareElements++;

                    }

                }
                // this is the first fare element,
                // so add it
                else {

                    // The first fare always starts a group and becomes the primary.
                    lastFareElement = fareElement;

                    // Add the fare element
                    tripList.addFareElement(fareElement);

                    // and increment the number of fare elements
                    nbOfFareElements++;

                }

            } // for

        } else {

            super.updateFromResponse(fareContext, response, entity);

        }

    } // updateFromResponse

}
