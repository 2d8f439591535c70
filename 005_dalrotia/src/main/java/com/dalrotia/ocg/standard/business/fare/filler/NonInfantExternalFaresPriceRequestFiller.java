package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * For a traveller with an external fare, each recommendation gets a PNR signature, a ticket
 * signature, and an amount. The amount's base is the external fare converted into the host
 * currency, plus the host taxes.
 */
public class NonInfantExternalFaresPriceRequestFiller extends NonInfantPriceRequestFiller
{

    /** The NonInfantExternalFaresPriceRequestFiller object */
    private static final NonInfantExternalFaresPriceRequestFiller m_instance = new NonInfantExternalFaresPriceRequestFiller();

    /**
     * Constructs the NonInfantExternalFaresPriceRequestFiller object
     */
    private NonInfantExternalFaresPriceRequestFiller()
    {
    }

    /**
     * Return a unique instance of this class.
     *
     * @return the instance
     */
    public static NonInfantPriceRequestFiller getInstanceOf()
    {
        return m_instance;
    }


    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        Log.info(this, "updateFromResponse()");

        TripListResponse tripListResponse = (TripListResponse) response;
        NonInfant traveller = (NonInfant) entity;
        String requestedType = traveller.getType();

        int numberOfRecommendations = tripListResponse.getNumberOfRecommendations();

        // Both arrays are sized to the recommendation count so every index below has a slot. With
        // zero recommendations, no signature and no amount are added.
        traveller.initializePnrSignatureArray(numberOfRecommendations);
        traveller.initializeAmountArray(numberOfRecommendations);

        // Get a price for each recommendation and populate the set of ticketSignatures.
        for (int recommendationIndex = 0; recommendationIndex < numberOfRecommendations; recommendationIndex++)
        {

            // Get the faredType
            String faredType = getFaredType(tripListResponse, tripListResponse.getCurrentTravellerIndex(), recommendationIndex);

            // the API is able to return a null faredType
            if (faredType == null)
            {
                Log.info(this, "Fared type is null from API : it is set to the original type (should be monopax)");
                // Falling back to the requested type keeps the ticket signature from containing
                // the text "null".
                faredType = requestedType;
            }

            // Set the pnrSignature
            String pnrSignature = determinePnrSignature(tripListResponse, recommendationIndex);
            traveller.setPnrSignature(recommendationIndex, pnrSignature);

            // Store ticketSignatures
            // TicketSignature is composed of recommendationIndex/faredType/pnrSignature
            StringBuffer newTicketSignature = new StringBuffer();
            // The parts are joined with no separator, so index 1, type "ADT" and PNR signature
            // "S1" give "1ADTS1". PnrTicketsExternalFaresPriceRequestFiller builds the same form
            // to find travellers.
            newTicketSignature.append(recommendationIndex);
            newTicketSignature.append(faredType);
            newTicketSignature.append(pnrSignature);

            // Add this ticketSignature to the list of existing ticketSignatures
            ArrayList listTicketSignature = traveller.getListTicketSignature();
            listTicketSignature.add(newTicketSignature.toString());

            // Set the amounts of the segment
            Amount amount = new Amount();
            // The amount filler reads the response's current recommendation, so it is moved to
            // this index first. After the loop it stays on the last recommendation.
            tripListResponse.setCurrentRecommendationIndex(recommendationIndex);
            AmountPriceRequestFiller filler = AmountPriceRequestFiller.getInstanceOf();
            filler.updateFromResponse(fareContext, response, amount);

            // if the external fare is expressed in a currency different from HostReply, a conversion is necessary
            // note that it is not checked whether the amount given in external fare includes all taxes...
            float externalFaresAmountWithoutTax = traveller.getExternalFare().getAmountWithoutTax();

            //external fare currency
            String externalFaresCurrency = traveller.getExternalFare().getCurrency();
            //Host amount currency
            String hostResponseCurrency = amount.getCurrency();
            float convertedExternalFaresAmountWithoutTax = externalFaresAmountWithoutTax;
            // Checks if the external currency and the amount currency are different
            // then converts the externalFare from Currency to Host Response Currency
            if (externalFaresCurrency.compareToIgnoreCase(hostResponseCurrency) != 0)
            {
                double exchangeRate = getExchangeRate(fareContext.getSiteContext(), hostResponseCurrency, externalFaresCurrency);

                // If the exchange rate is not found
                // We will use the Amount without Tax from host response
                if (exchangeRate == 0.0)
                {
                    convertedExternalFaresAmountWithoutTax = amount.getAmountWithoutTax();
                }
                else
                {
                    // The external amount is divided by the rate: 120 with a rate of 1.2 gives a
                    // base of 100 in the host currency.
                    convertedExternalFaresAmountWithoutTax = (float) (externalFaresAmountWithoutTax / exchangeRate);
                }
            }

            // Updates the amount
            amount.setAmount(convertedExternalFaresAmountWithoutTax + amount.getTax());

            // Store computed amount
            traveller.setAmount(recommendationIndex, amount);
        }
    }
}
