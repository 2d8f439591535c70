package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.onewaydisplay.NoPriceMatchingException;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.ResidentDiscountCredentials;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.factory.AmountComparatorFactory;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.factory.FillerFactoryLocator;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ResidentDiscountTool;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.util.ArrayList;

/**
 * Turns one traveller's pricing answer into a ticket of PnrTickets. Tickets are grouped either by
 * traveller type (old association) or by price and type (new association).
 */
public abstract class PnrTicketsCommonPricingRequestFiller extends RequestFiller
{
    private static final Logger s_logger = LoggerFactory.getLogger(PnrTicketsCommonPricingRequestFiller.class);
    /**
     * Set once at construction, this flag picks the association path that every updateFromResponse
     * call takes.
     */
    private boolean m_useNewTicketAssociation = false;

    /**
     * @param useNewTicketAssociation
     */
    public PnrTicketsCommonPricingRequestFiller(boolean useNewTicketAssociation)
    {
        m_useNewTicketAssociation = useNewTicketAssociation;
    }

    protected abstract String getCurrentTravellerType(TripListResponse tripListResponse);

    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity)
    {
        // Nothing
    }

    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        if(m_useNewTicketAssociation)
        {
            updateFromResponseNewTicketAssociation(fareContext, response, entity);
        }
        else
        {
            updateFromResponseOldTicketAssociation(fareContext, response, entity);
        }
    }

    private void updateFromResponseOldTicketAssociation(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        if(s_logger.isInfoEnabled()) {
            s_logger.info("updateFromResponseOldTicketAssociation()");
        }
        PnrTickets pnrTickets = (PnrTickets) entity;

        TripListResponse tripListResponse = (TripListResponse) response;

        String travellerType = null;
        TravellerGroup travellerGroup = pnrTickets.getTravellerGroup();

        String ptcCode = PTCTools.getTravellerGroupPtcDiscountCode(travellerGroup);
        // Check if we are in PTC Management
        if (ptcCode != null)
        {
            // In that case, information about PTC has already been processed
            // by the PTCManagerModule and so the current traveller type have
            // to be interpreted as it is (no need to call
            // getCurrentTravellerType API)
            travellerType = travellerGroup.getCurrentTraveller().getType();
        }
        else
        {
            // traveller that the answer concerns
            travellerType = getCurrentTravellerType(tripListResponse);
         // cleans up type
            if(travellerType != null)
            {
                String standardTravellerType = StandardPassengerTypeDecoder.getStandardPaxTypeCode(travellerType);
                travellerType = standardTravellerType != null ? standardTravellerType : travellerType;
            }
         }

        // When no type is found, the first traveller of the group supplies it, so the group must
        // hold at least one traveller. Resident processing is skipped in that case.
        if (travellerType == null)
        {
            if(s_logger.isInfoEnabled()) {
                s_logger.info("Traveller Type is null from API !");
            }

            travellerGroup = pnrTickets.getTravellerGroup();
            ArrayList travellers = (ArrayList) travellerGroup.getTravellers();

            // No type in the response: use the type of the first traveller
            Traveller theTraveller = ((Traveller) travellers.get(0));
            travellerType = theTraveller.getType();
        }
        else
        {
         // take into account resident if any
            ResidentDiscountCredentials rsd = travellerGroup.getCurrentTraveller().getResidentDiscount();
            // The "SPANISH_RESIDENT" credentials are consulted only when the current traveller has
            // no resident discount set directly.
            if (rsd == null)
            {
                rsd = (ResidentDiscountCredentials) travellerGroup.getCurrentTraveller().getDiscountCredentialsByName("SPANISH_RESIDENT");
            }
            if (rsd != null)
            {
                travellerType = ResidentDiscountTool.processPTCCode(travellerType, rsd);
            }
        }

        // The old association keys tickets by type only. A later traveller with the same resolved
        // type just raises the ticket count, whatever its price.
        Ticket ticket = pnrTickets.getTicket(travellerType);
        if (ticket == null)
        {
            travellerGroup = pnrTickets.getTravellerGroup();
            // do not have any ticket with this type, we have to create the
            // pattern
            // create the ticket signature for the travellerType + price (tat
            // not take into account)
            String ticketSignature = createTicketSignature(pnrTickets, tripListResponse, travellerGroup);
            if(s_logger.isInfoEnabled()) {
                s_logger.info("Create Ticket with ticketSignature : " + ticketSignature + " and travellerType : " + travellerType);
            }

            // build ticket
            CodeDescriptor travellerTypeCD = fareContext.getDecodeCache().getTravellerType(travellerType);
            ticket = new Ticket(ticketSignature,travellerTypeCD);
            ticket.setTravellerGroup(pnrTickets.getTravellerGroup());
            if (pnrTickets.getItinerary() != null)
            {
                ticket.setItinerary(pnrTickets.getItinerary());
            }

            FillerFactoryInterface fillerFactory = getFactory(fareContext);
            RequestFiller filler = fillerFactory.getTicketFiller();
            // The ticket is filled before addTicket and before ticketExtraProcess, so an override
            // of ticketExtraProcess receives a filled ticket already held by pnrTickets.
            filler.updateFromResponse(fareContext, response, ticket);

            pnrTickets.addTicket(ticket);

            // Do this in a new method (which is empty)
            // in order to let the one way display
            // manager override this process
            ticketExtraProcess(fareContext, pnrTickets, ticket);
        }
        else
        {
            ticket.incrementNumberOfSuchTickets();
        }
    }

    private String createTicketSignature(PnrTickets pnrTickets, TripListResponse tripListResponse, TravellerGroup travellerGroup)
    {
        // Joins recommendation index, type and PNR signature as text. For example, index 2, type
        // "ADT" and signature "X" give "2ADTX". The type comes from the group's current traveller,
        // not from the travellerType resolved by the caller.
        return tripListResponse.getCurrentRecommendationIndex() + travellerGroup.getCurrentTraveller().getType() + pnrTickets.getPnrSignature();
    }

    /**
     * Do nothing
     * It may be used to overload this filler  for adding some more process after the ticket
     * creation.
     */
    protected void ticketExtraProcess(FareContext fareContext, PnrTickets pnrTickets, Ticket ticket)
    {
    }

    private void updateFromResponseNewTicketAssociation(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        if(s_logger.isInfoEnabled()) {
            s_logger.info("updateFromResponseNewTicketAssociation");
        }

        PnrTickets pnrTickets = (PnrTickets) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        TravellerGroup travellerGroup = pnrTickets.getTravellerGroup();
        Traveller currentTraveller = travellerGroup.getCurrentTraveller();
        String requestedTravellerType = currentTraveller.getType();

        Amount travellerAmount = currentTraveller.getAmount(tripListResponse.getCurrentRecommendationIndex());
        Amount localTravellerAmount = currentTraveller.getLocalAmount(tripListResponse.getCurrentRecommendationIndex());

        FillerFactoryInterface fillerFactory = getFactory(fareContext);
        RequestFiller filler = fillerFactory.getRebookTicketFillerWithBalance();

        Ticket ticket = null;
        // Pre-initialized entities already hold their tickets, so a missing match is an error
        // there and no ticket is created. No backend id association is made on that path.
        if (fareContext.settings().isEntityPreInitialized())
        {
            ticket = this.findAndUpdateTicketInPreinitializedEntity(pnrTickets, currentTraveller, response, travellerAmount, filler, fareContext);
        }
        else
        {
            // Matches on both the traveller price, through the site's amount comparator, and the
            // requested type.
            ticket = pnrTickets.getTicket(travellerAmount, requestedTravellerType, AmountComparatorFactory.getAmountComparatorInstance(fareContext));

            if (ticket == null)
            {
                // No ticket was found matching the price of the traveller, so
                // we create a new ticket for the traveller price.
                CodeDescriptor requestedTravellerTypeCD = fareContext.getDecodeCache().getTravellerType(requestedTravellerType);
                // The new ticket holds the clone() results, not the traveller's own Amount
                // objects.
                ticket = new Ticket((Amount) (travellerAmount.clone()), requestedTravellerTypeCD);

                if (localTravellerAmount != null)
                {
                    ticket.setLocalAmount((Amount) (localTravellerAmount.clone()));
                }
                ticket.addTraveler(currentTraveller);
                ticket.setTravellerGroup(travellerGroup);

                if (pnrTickets.getItinerary() != null)
                {
                    ticket.setItinerary(pnrTickets.getItinerary());
                }
                // With no rebook filler, the ticket keeps only the amounts, traveller, group and
                // itinerary set above.
                if (filler != null)
                {
                    filler.updateFromResponse(fareContext, response, ticket);
                }

                pnrTickets.addTicket(ticket);

                // Do this in a new method (that do nothing)
                // in order to let the one way display
                // manager override this process
                ticketExtraProcess(fareContext, pnrTickets, ticket);

            }
            else
            {
                ticket.addTraveler(currentTraveller);
            }

            // Do the association between traveller and backend ID
            String backendId = String.valueOf(tripListResponse.getFareId(tripListResponse.getCurrentTravellerIndex()));
            // Each traveller added to a ticket is linked to the fare id of the current traveller
            // index, rendered as text.
            ticket.addBackendIdAssociation(backendId, currentTraveller);
        }

        // Filled infos on TravellerInfo of ticket.
        RequestFiller travellerInfoFiller = fillerFactory.getTravellerInfoFiller();
        // ticket is null only when the pre-initialized lookup returns null for an infant. No
        // traveller info is filled then.
        if (travellerInfoFiller != null && ticket != null)
        {
            travellerInfoFiller.updateFromResponse(fareContext, response, ticket.findTravellerInfo(currentTraveller));
        }
    }

    /**
     * This method is in charge of finding the Ticket (in the pre-initialized Ticket List) matching the given parameters.
     * The traveller price is rounded like the comparator does before the lookup. When a ticket is found, it is
     * completed with the tax details, OB fees and additional amounts of the traveller price and with the itinerary.
     *
     * @param pnrTickets
     * @param requestedTraveller
     * @param response
     * @param travellerAmount
     * @param filler
     * @param fareContext
     * @return the matching ticket, or null for an infant when only paying passengers are priced on domestic itineraries
     * @throws NoPriceMatchingException
     * @throws FareBaseException
     */
    Ticket findAndUpdateTicketInPreinitializedEntity(PnrTickets pnrTickets, Traveller requestedTraveller, Response response, Amount travellerAmount, RequestFiller filler,
            FareContext fareContext) throws NoPriceMatchingException, FareBaseException
    {
        Ticket ticket;
        // Rounding works on a clone, so travellerAmount keeps full precision. Tax details, fees
        // and additional amounts below are copied from the unrounded amount.
        Amount travellerRoundedAmount = (Amount) travellerAmount.clone();
        CurrencyFormat currencyFormat = CurrencyFormatFactory.getCurrencyFormatInstance(fareContext.getSiteContext());

        // round the price like the comparator
        if (currencyFormat != null)
        {
            // The value is formatted, then parsed back. With a two-decimal format, 12.345 gives
            // "12.35" and then 12.35f. The formatted text must parse as a float. Without a
            // currency format, the unrounded values are compared.
            float amountRoundedValue = Float.parseFloat(currencyFormat.format(travellerRoundedAmount.getAmount()));
            float taxRoundedValue = Float.parseFloat(currencyFormat.format(travellerRoundedAmount.getTax()));
            travellerRoundedAmount.setAmount(amountRoundedValue);
            travellerRoundedAmount.setTax(taxRoundedValue);
        }

        FlowSignature flowSignature = fareContext.getFlowSignature();

        // When both the one-way combinable and any-seat features are present, the ticket is found
        // by traveller and no price is compared.
        if (flowSignature != null && flowSignature.containsFeature(FlowSignature.FEATURE_ONE_WAY_COMBINABLE) && flowSignature.containsFeature(FlowSignature.FEATURE_ANY_SEAT))
        {
            ticket = pnrTickets.getTicket(requestedTraveller);
        }
        else
        {
            ticket = pnrTickets.getTicket(travellerRoundedAmount, requestedTraveller.getType(), AmountComparatorFactory.getAmountComparatorInstance(fareContext));
        }

        // A missing ticket throws, except for an infant when only paying passengers are priced on
        // domestic itineraries. In that case null is returned and nothing is completed.
        if (ticket == null && (!fareContext.settings().isPriceOnlyPaxOnDomesticItinerary() || !"INF".equals(requestedTraveller.getType())))
        {
            // if no compatible Ticket throw exception
            throw new NoPriceMatchingException(null);
        }
        else if (ticket == null)
        {
            return ticket;
        }
        else
        {
            Amount ticketAmount = ticket.getAmount();

            // Check primary tax lines.
            if (!ticketAmount.hasTaxDetail() && travellerAmount.hasTaxDetail())
            {
                // add the TaxDetails from traveler to the Ticket
                Amount.TaxIterator taxIter = travellerAmount.getTaxIterator();
                while (taxIter.hasNext())
                {
                    ticket.getAmount().addTaxDetail(taxIter.next());
                }
            }

            // Check fee(s).
            if (!ticketAmount.hasDefinedFee() && travellerAmount.hasDefinedFee())
            {
                // Only OBFee entries are copied, each as a new OBFee, and other fee types are
                // skipped. The list check does not depend on index, so it gives the same result on
                // every pass.
                for (int index = 0; index < travellerAmount.getNumberOfFee(); index++)
                {
                    if (OBFeeHelper.isOBFeesInTheList(travellerAmount.getListFee()))
                    {
                        Fee fee = travellerAmount.getListFee().get(index);
                        if (fee instanceof OBFee)
                        {
                            OBFee obFee = (OBFee) fee;
                            ticket.getAmount().addFee(new OBFee(obFee));
                        }
                    }
                }
            }

         // Check additional amounts
            if ( travellerAmount.getMapAdditionalAmount() != null )
            {
                // Additional amounts are added on every match, with no check against what the
                // ticket already holds.
                for ( AdditionalAmount addAmount : travellerAmount.getMapAdditionalAmount().values() )
                {
                    ticket.getAmount().addAdditionalAmount(addAmount);
                }
            }

            // Add itineray to ticket
            if (pnrTickets.getItinerary() != null)
            {
                ticket.setItinerary(pnrTickets.getItinerary());
            }

            // The rebook filler runs after the tax details, fees and itinerary have been set on
            // the ticket.
            if (filler != null)
            {
                filler.updateFromResponse(fareContext, response, ticket);
            }

        }

        return ticket;

    }

    /**
     * Static method to get the factory
     * @param ctx
     * @return the filler factory of the current process
     */
    private static FillerFactoryInterface getFactory( FareContext ctx )
    {
        // The factory is resolved on each call from the context's process, so each process can
        // supply its own ticket, rebook and traveller info fillers.
        return FillerFactoryLocator.lookUp(ctx.getProcess());
    }

}
