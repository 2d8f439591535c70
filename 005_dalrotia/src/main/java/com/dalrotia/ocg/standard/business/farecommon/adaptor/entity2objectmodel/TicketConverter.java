/*
 * Converts a fare-engine entity ticket into an object-model ticket: the per-traveller price,
 * travellers, per-segment fare and segment info, fare components, ticketing info and trip-level
 * pricing info. convertTicket builds everything from the entity alone. convertTicketImage also
 * converts segment lines against a previous object-model ticket, and adds the price detail, raw
 * fare calculation, validating airline and free-text messages. Both call fillTicketInfo and
 * fillPricingInfo. fillPricingInfo creates the AirFareTripPricingInfo only when there is something
 * to put in it. In convertTicket the fare segment infos are added before the fare components,
 * because the components look segments up by index in that list.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.jcp.business.farefamilydescription.FareFamilyDescriptionHelper;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFarePartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareDetail;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposalInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRateTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.farecalc.FareCalculationConverter;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel.price.PriceDetailFiller;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExchangeRate;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.FreeTextMessage;
import com.dalrotia.ocg.standard.business.farecommon.entity.MessageQualifyingInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.filler.TicketingTimeLimitHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.PTCTools;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * Stateless holder of static conversion methods; the private constructor keeps it from being
 * instantiated.
 */
public class TicketConverter {

    private TicketConverter() {
    }
    /**
     * Used only by fillExchangeRates, to warn when an existing exchange rate differs from the
     * ticket's.
     */
    private static final Logger s_logger = LoggerFactory.getLogger(TicketConverter.class);

    /**
     * Passes a null adapter context and zap-off false. Travellers then go through
     * TravellerConverter, segment infos carry only the baggage allowance, and the ticketing time
     * limit is copied without site adjustment.
     */
    public static com.dalrotia.ocg.objectmodel.common.ticket.Ticket convertTicket(com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket, CurrencyFormat decimalFormat) {
        return convertTicket(ticket, null, decimalFormat, false);
    }

    /**
     * Returns null for a null ticket. When the ticket has segment data, previousTicket must be
     * non-null and hold at least as many fare segment infos, since the entry at each index is
     * read.
     */
    public static com.dalrotia.ocg.objectmodel.common.ticket.Ticket convertTicketImage(com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket, AdapterContext adapterContext, com.dalrotia.ocg.objectmodel.common.ticket.Ticket previousTicket) {

        if (ticket == null) {
            return null;
        }

        // The TicketInfo is attached as the pricing proposal info first, so the free-text handling
        // below works on the same object.
        Ticket objectModelTicket = new Ticket();
        TicketInfo objectModelTicketInfo = new TicketInfo();
        objectModelTicket.setPricingProposalInfo(objectModelTicketInfo);

        // Sets the backend and adjusted ticketing dates and the typed additional messages on the
        // TicketInfo.
        fillTicketInfo(objectModelTicketInfo, ticket, adapterContext);
        // Convert Ticket line by line
        for (int ticketSegmentDataIndex = 0; ticketSegmentDataIndex < ticket.getNumberOfTicketSegmentData(); ticketSegmentDataIndex++) {

            // Segment data at index i is converted together with the previous ticket's fare
            // segment info at the same index, so both lists must be in the same order.
            objectModelTicket.addFareSegmentInfo(TicketSegmentDataConverter.convert(ticket.getTicketSegmentDataAt(ticketSegmentDataIndex), adapterContext, previousTicket.getFareSegmentInfoAt(ticketSegmentDataIndex)));
        }


        // May leave the price detail null when the entity has neither a fare calculation nor
        // miles.
        fillPriceDetail(objectModelTicket, ticket, adapterContext);

        com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation objectModelFareCalculation = objectModelTicket.getFareCalculation();
        // Reuses a fare calculation if the ticket already has one; otherwise it creates and
        // attaches a new one so the raw converter always has a target.
        if (objectModelFareCalculation == null) {
            objectModelFareCalculation = new com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation();
            objectModelTicket.setFareCalculation(objectModelFareCalculation);
        }
        FareCalculationRawConverter.fill(objectModelFareCalculation, ticket.getFareCalculationRaw(), adapterContext);

        // Adds corporate rate, tour code and PTC discounts, creating the trip pricing info only if
        // one of them is present.
        fillPricingInfo(objectModelTicket, ticket);


        // The validating carrier code is decoded into an airline through the decode cache before
        // it is added.
        objectModelTicket.addValidatingSupplier(DecodeCacheAdapter.getAirline(ticket.getValidatingCarrier(), adapterContext));

        // Each free-text message that is non-null and has text becomes an untyped
        // AdditionalPricingInfo carrying only that text. This also covers messages that
        // fillTicketInfo already added as form-of-payment entries.
        if (ticket.getNumberOfFreeTextAdditionalMessages() > 0) {
            // Recreates a plain PricingProposalInfo only if none is attached; normally the
            // TicketInfo set above is still present.
            if (objectModelTicket.getPricingProposalInfo() == null) {
                objectModelTicket.setPricingProposalInfo(new PricingProposalInfo());
            }
            // get Iterator over FreeTextMessage from FEM entity beans
            Iterator itFreeTextAdditionalMessages = ticket.getFreeTextAdditionalMessageIterator();
            while (itFreeTextAdditionalMessages.hasNext()) {
                FreeTextMessage freeTextAdditonalMessage = (FreeTextMessage) itFreeTextAdditionalMessages.next();
                if (freeTextAdditonalMessage != null && freeTextAdditonalMessage.getMessage() != null) {
                    AdditionalPricingInfo additionalPricingInfo = new AdditionalPricingInfo();
                    objectModelTicket.getPricingProposalInfo().addAdditionalInfo(additionalPricingInfo);
                    additionalPricingInfo.addDescription(freeTextAdditonalMessage.getMessage());
                }
            }
            // If the proposal info ends up with no additional infos at all, the whole object is
            // dropped, including a TicketInfo with its ticketing dates. This only happens when the
            // ticket reports at least one free-text message.
            if (objectModelTicket.getPricingProposalInfo().isAdditionalInfosEmpty()) {
                objectModelTicket.setPricingProposalInfo(null);
            }
        }


        return objectModelTicket;
    }

    /**
     * Builds a {@link PriceDetail} with the
     * {@link FareCalculation} from the entity ticket
     * and with the miles field from {@link Amount}.<br/>
     * NB:A priceDetail object is created if it is necessary.
     *
     */
    private static void fillPriceDetail(Ticket objectModelTicket, com.dalrotia.ocg.standard.business.farecommon.entity.Ticket femTicket, AdapterContext adapterContext) {
        // Stays null unless a fare calculation or a miles value is present, so the ticket may
        // receive a null price detail.
        PriceDetail objectModelPriceDetail = null;

        // Fill with farecalculation
        if (femTicket.getFareCalculation() != null) {
            // The detail is created here only when the entity carries a fare calculation; the
            // miles branch below creates it otherwise.
            objectModelPriceDetail = new PriceDetail();
            FareCalculationConverter.fill(objectModelPriceDetail, femTicket.getFareCalculation(), adapterContext);
        }

        Amount femAmount = femTicket.getAmount();

        // Fill with miles
        if (femAmount != null && femAmount.getMiles() != null) {
            if (objectModelPriceDetail == null) {
                objectModelPriceDetail = new PriceDetail();
            }

            PriceDetailFiller.putMiles(objectModelPriceDetail, femAmount.getMiles());
        }

        //Fill with Frequent Flier Miles + Cash Info
        PriceDetailFiller.putMilesAndCash(objectModelPriceDetail, femAmount);
        objectModelTicket.setPriceDetail(objectModelPriceDetail);
    }

    /**
     * Helper method to convert a FEM traveler info (fare traveler)
     * into an SEM traveller info. Uses
     * <i>AdapterContext.getObjectModelTravellerFromEntityTraveller</i> and,
     * if no context is available, <i>TravellerConverter.convert</i>
     *
     */
    public static Traveller convertTraveller(com.dalrotia.ocg.standard.business.farecommon.entity.Traveller traveller, AdapterContext adapterContext) {
        Traveller objectModelTraveller = null;
        // With a context, the object-model traveller comes from the context's mapping of entity
        // travellers; without one, a new conversion is made.
        if (adapterContext != null) {
            objectModelTraveller = adapterContext.getObjectModelTravellerFromEntityTraveller(traveller);
        } else {
            objectModelTraveller = TravellerConverter.convert(traveller);
        }
        return objectModelTraveller;
    }

    public static com.dalrotia.ocg.objectmodel.common.ticket.Ticket convertTicket(com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket, AdapterContext adapterContext, CurrencyFormat decimalFormat, boolean useZapOff) {

        com.dalrotia.ocg.objectmodel.common.ticket.Ticket newTicket = new com.dalrotia.ocg.objectmodel.common.ticket.Ticket();
        Amount amount = ticket.getAmount();
        // The price per traveller is built from the ticket amount with the caller's currency
        // format and zap-off flag.
        Price price = AmountConverter.convertAmount(amount, decimalFormat,2,useZapOff,adapterContext);
        newTicket.setPricePerTraveller(price);
        // The priced traveller type comes from the entity's traveller type attribute and is also
        // the fallback for the requested type below.
        newTicket.setPricedTravellerType(ConversionUtils.convertToObjectModelCodeDescriptor(ticket.getTravellerTypeAttribute()));

        //assuming we are only having one
        if (ticket.hasTravellerInfo()) {
            CodeDescriptor travellerType = null;
            com.dalrotia.ocg.standard.business.farecommon.entity.Ticket.TravellerIterator travellerIterator = ticket.travellerIterator();
            while (travellerIterator.hasNext()) {
                com.dalrotia.ocg.standard.business.farecommon.entity.Traveller entityTraveller = travellerIterator.next();
                Traveller objectModelTraveller = convertTraveller(entityTraveller, adapterContext);
                newTicket.addTraveller(objectModelTraveller);
                // With one traveller that converts to non-null, the requested type is its own
                // type, for example ADT. From the second traveller on, travellerType is already
                // set, so the else branch replaces it with the priced type; with two travellers
                // the result is the priced traveller type.
                if ((travellerType == null) && (objectModelTraveller != null)) {
                    travellerType = objectModelTraveller.getType();
                } else {
                    travellerType = newTicket.getPricedTravellerType();
                }
            }
            newTicket.setRequestedTravellerType(travellerType);
        }

        // Reads segment data 0, so the ticket must have at least one line. A null first segment
        // skips all segment and fare component conversion.
        Segment firstSegment = ticket.getTicketSegmentDataAt(0).getSegment();
        if (firstSegment != null) {


            // AirlineFareFamily
            Map<Integer, FareFamilyDescription> segmentFareFamilyMap = new HashMap<Integer, FareFamilyDescription>();
            for (FareFamilyDescription ffd : ticket.getListFareFamilyDescription()) {
                for (Segment segment : ffd.getListSegment()) {
                    segmentFareFamilyMap.put(segment.getId(), ffd);
                }
            }

            com.dalrotia.ocg.standard.business.farecommon.entity.Ticket.TicketSegmentDataIterator ticketSegmentDataIterator = ticket.ticketSegmentDataIterator();
            // Fare segment infos are added in the ticket's own segment data order; the 1-based
            // segment refs in the fare infos below index into this list.
            while (ticketSegmentDataIterator.hasNext()) {
                TicketSegmentData ticketSegmentData = ticketSegmentDataIterator.next();

                TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
                ticketFareSegmentInfo.setSegmentInfo(convertTicketSegmentData(ticketSegmentData, adapterContext));

                // The fare type attribute must be non-null, since its code and name are read for
                // each segment. A segment that no description lists gets null here, so only its
                // own fare family is used.
                ticketFareSegmentInfo.setPricingInfo(convertTicketSegmentData(ticketSegmentData, ticket.getFareTypeAttribute(),
                        segmentFareFamilyMap.get(ticketSegmentData.getSegment().getId())));
                newTicket.addFareSegmentInfo(ticketFareSegmentInfo);
            }
            // Each fare info is turned into a fare component holding a city pair, the fare basis,
            // the airline and references to the segments it covers.
            if (ticket.getListFareInfo() != null) {
                FareCalculation fareCalculation = new FareCalculation();
                com.dalrotia.ocg.standard.business.farecommon.entity.Ticket.FareInfoIterator fareInfoIter = ticket.fareInfoIterator();
                while (fareInfoIter.hasNext()) {
                    FareInfo fareInfo = fareInfoIter.next();
                    // In some cases, fareInfos can be present but nothing is filled.
                    if (!isEmptyFareInfo(fareInfo)) {
                        FareComponent fareComponent = new FareComponent();
                        //map cities
                        Location origin = new Location();
                        CodeDescriptor originCD = new CodeDescriptor();
                        originCD.setCode(fareInfo.getDepartureCode());
                        origin.setLocation(originCD);

                        Location destination = new Location();
                        CodeDescriptor destinationCD = new CodeDescriptor();
                        destinationCD.setCode(fareInfo.getArrivalCode());
                        destination.setLocation(destinationCD);

                        OriginDestination originDestination = new OriginDestination();
                        originDestination.setOrigin(origin);
                        originDestination.setDestination(destination);

                        fareComponent.setOriginDestination(originDestination);
                        AirFarePartialTripPricingInfo pricingInfo = new AirFarePartialTripPricingInfo();
                        pricingInfo.setFareBasis(fareInfo.getFareBasis());
                        CodeDescriptor airlineCode = new CodeDescriptor();
                        airlineCode.setCode(fareInfo.getAirlineCode());
                        pricingInfo.setAirline(airlineCode);
                        //gets the related segment refs list and maps other segements.
                        fareComponent.setPricingInfo(pricingInfo);
                        List relatedSegRefsList = fareInfo.getRelatedSegmentIdList();
                        if (relatedSegRefsList != null) {
                            Iterator relatedSegRefsIter = relatedSegRefsList.iterator();
                            while (relatedSegRefsIter.hasNext()) {
                                String segmentRef = (String) relatedSegRefsIter.next();
                                // segment refs are 1-based
                                int segmentRefIndex = Integer.parseInt(segmentRef) - 1;
                                // A new wrapper shares the segment info of the ticket's fare
                                // segment info but has no pricing info of its own.
                                TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
                                ticketFareSegmentInfo.setSegmentInfo(newTicket.getFareSegmentInfoAt(segmentRefIndex).getSegmentInfo());
                                fareComponent.addSegmentInfo(ticketFareSegmentInfo);

                            }
                        }
                        fareCalculation.addFareComponent(fareComponent);
                    }
                }
                // The calculation is attached only if it holds something, so a ticket whose fare
                // infos were all empty gets no fare calculation.
                if (!fareCalculation.isFareComponentsEmpty() || !fareCalculation.isFareComponentsGroupListEmpty() ||
                        !fareCalculation.isRawFareCalculationInListEmpty()) {
                    newTicket.setFareCalculation(fareCalculation);
                }
            }
        }

        // Unlike convertTicketImage, this path always keeps the TicketInfo as the pricing proposal
        // info.
        TicketInfo ticketInfo = new TicketInfo();
        newTicket.setPricingProposalInfo(ticketInfo);
        fillTicketInfo(ticketInfo, ticket, adapterContext);
        fillPricingInfo(newTicket, ticket);
        return newTicket;
    }

    /**
     * True only when all six fields are null. A fare info with just a fare basis counts as
     * non-empty and yields a component with null city codes.
     */
    private static boolean isEmptyFareInfo(FareInfo fareInfo) {
        if (fareInfo.getAirlineCode() == null &&
                fareInfo.getArrivalCode() == null &&
                fareInfo.getDepartureCode() == null &&
                fareInfo.getDepartureDate() == null &&
                fareInfo.getFareBasis() == null &&
                fareInfo.getRelatedSegmentIdList() == null) {
            return true;
        }
        return false;
    }

    private static void fillPricingInfo(com.dalrotia.ocg.objectmodel.common.ticket.Ticket objectModelTicket, com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket) {
        // Any pricing info already on the ticket must be an AirFareTripPricingInfo, or the cast
        // fails. A null result means it is created lazily below.
        AirFareTripPricingInfo pricingInfo = (AirFareTripPricingInfo) objectModelTicket.getPricingInfo();

        if (ticket.getCorporateId() != null) {
            if (null == pricingInfo) {
                pricingInfo = addNewPricingInfo(objectModelTicket);
            }
            // At ticket level the corporate rate gets only its code. The segment-level
            // setCorporateRate also sets the UNIFARE type.
            com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate corporateRate = new com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate();
            pricingInfo.addCorporateRate(corporateRate);
            corporateRate.setCode(ticket.getCorporateId());

        }

        // The tour code is copied as it is, reusing the pricing info created for the corporate
        // rate if there was one.
        if (ticket.getTourCode() != null) {
            if (null == pricingInfo) {
                pricingInfo = addNewPricingInfo(objectModelTicket);
            }

            pricingInfo.setTourCode(ticket.getTourCode());
        }

        TravellerGroup travellerGroup = ticket.getTravellerGroup();
        if (travellerGroup != null) {
            FareOptions fareOptions = travellerGroup.getFareOptions();
            // Builds the set of PTC discount codes from the traveller group's fare options.
            Set<String> ptcDiscounts = PTCTools.buildSetPtcDiscountCodes(fareOptions, true);
            // A null set adds nothing. A non-null empty set still creates the pricing info, but
            // with no discounts.
            if (ptcDiscounts != null) {
                if (null == pricingInfo) {
                    pricingInfo = addNewPricingInfo(objectModelTicket);
                }
                for (String ptcDiscountCode : ptcDiscounts) {
                    pricingInfo.addDiscount(CodeDescriptorFactory.getCodeDescriptor(ptcDiscountCode));
                }
                // The priced traveller type is overridden only for a PTC-discounted ticket with
                // exactly one code. A set such as {X} gives priced type X; two codes leave it
                // unchanged.
                if (ticket.isPTCDiscounted() && ptcDiscounts.size() == 1) {
                    pricingInfo.setPricedTravellerType(CodeDescriptorFactory.getCodeDescriptor(ptcDiscounts.iterator().next()));

                }
            }
        }
    }

    /**
     * Attaches the new pricing info to the ticket before returning it, so the caller keeps filling
     * the same instance.
     */
    private static AirFareTripPricingInfo addNewPricingInfo(com.dalrotia.ocg.objectmodel.common.ticket.Ticket objectModelTicket) {
        AirFareTripPricingInfo pricingInfo;
        pricingInfo = new AirFareTripPricingInfo();
        objectModelTicket.setPricingInfo(pricingInfo);
        return pricingInfo;
    }

    public static void fillPrice(Ticket objectModelTicket, com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket, AdapterContext adapterContext) {
        // Needs a non-null adapter context, whose currency format is used; zap-off is false.
        fillPrice(objectModelTicket, ticket, adapterContext, adapterContext.getCurrencyFormat(), false);
    }

    private static void fillPrice(Ticket objectModelTicket, com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket, AdapterContext adapterContext, CurrencyFormat decimalFormat, boolean useZapOff) {
        Amount amount = ticket.getAmount();
        // The price per traveller is computed from the ticket amount with the context's currency
        // format and zap-off false.
        Price price = AmountConverter.convertAmount(amount, adapterContext.getCurrencyFormat(), 2,false,adapterContext);
        objectModelTicket.setPricePerTraveller(price);
    }

    /**
     *
     * Method to fill up the Exchange rates present in FEM ticket into a Sem FareDetail.
     * The method avoid adding the Exchange rates which are already present in the FareDetail by
     * checking for the FareDetail's array for corresponding exchange.
     *
     * @param fd {@link FareDetail}
     * @param ticket the FEM ticket
     * @param ctx {@link AdapterContext}
     */
    public static void fillExchangeRates(FareDetail fd, com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket, AdapterContext ctx) {
        // Tickets without exchange rates leave the FareDetail untouched.
        if (ticket.getNumberOfExchangeRates() < 1) {
            return;
        }

        ExchangeRate fceExchangeRate = null;
        Iterator itExchangeRates = ticket.getExchangeRateIterator();
        // for all the ExchangeRates in FEM Ticket
        while (itExchangeRates.hasNext()) {
            fceExchangeRate = (ExchangeRate) itExchangeRates.next();
            // Searching for the FareDetail's exchangeRates
            // which correspond to the exchange from and to from the FEM object
            boolean found = false;
            // Looks for a BSR rate in the FareDetail with the same from and to currency codes and
            // stops at the first match. Existing BSR rates must have non-null currencies with
            // codes.
            Iterator it = fd.getExchangeRatesIterator();
            while (!found && it.hasNext()) {
                com.dalrotia.ocg.objectmodel.common.price.ExchangeRate er = (com.dalrotia.ocg.objectmodel.common.price.ExchangeRate) it.next();
                if ("BSR".equals(er.getType())) {
                    if (er.getFromCurrency().getCode().equals(fceExchangeRate.getSourceCurrency()) && er.getToCurrency().getCode().equals(fceExchangeRate.getTargetCurrency())) {
                        found = true;    // a rate of exchange was found in the FareDetail
                        // ... verify if it has the same rate ...
                        if (Math.abs(er.getRate().floatValue() - fceExchangeRate.getExchangeRate()) > 0.01) {
                            // ... if not, it's kind of strange. Let's warn the developper about this!!!
                            if (s_logger.isWarnEnabled()) {
                                s_logger.warn("FEM to SEM converter[ExchangeRate]: a rate of exchange from " + fceExchangeRate.getSourceCurrency() + " to " + fceExchangeRate.getTargetCurrency() + " already exists in the FareDetail but the rate is different from the new one!!");
                            }
                        }
                    }
                }
            }
            // A missing pair is added as a new BSR rate with decoded currencies. A repeat of the
            // same pair later in the ticket then matches this entry and is not added twice.
            if (!found) { // if not, create it and add the ExchangeRate to the FareDetail
                com.dalrotia.ocg.objectmodel.common.price.ExchangeRate er = new com.dalrotia.ocg.objectmodel.common.price.ExchangeRate();
                er.setType("BSR");
                er.setFromCurrency(DecodeCacheAdapter.getCurrency(fceExchangeRate.getSourceCurrency(), ctx));
                er.setToCurrency(DecodeCacheAdapter.getCurrency(fceExchangeRate.getTargetCurrency(), ctx));
                er.setRate(new Float(fceExchangeRate.getExchangeRate()));
                fd.addExchangeRate(er);
            }
        }
    }

    /**
     * Fills the ticketing information object with those entity data.
     *
     */
    public static void fillTicketInfo(TicketInfo ticketInfo, com.dalrotia.ocg.standard.business.farecommon.entity.Ticket ticket, AdapterContext adapterContext) {
        // Does nothing when either argument is null.
        if ((null == ticketInfo) || (null == ticket)) {
            return;
        }

        Date ticketingTimeLimitBackend = ticket.getTicketingTimeLimit();
        if (ticketingTimeLimitBackend != null) {
            // The raw backend date is always kept separately; the adjusted value goes into the
            // last ticketing date.
            ticketInfo.setLastTicketingDateBackend(ticketingTimeLimitBackend);
            Date ticketingTimeLimit = ticketingTimeLimitBackend;
            // Adjustment uses the site's SITE_TICKETING_TIME_LIMIT and SITE_OFFICE_ID parameters.
            // Without a context, or if the adjustment throws anything, both dates hold the backend
            // value.
            if (adapterContext != null) {
                try {
                    ticketingTimeLimit = TicketingTimeLimitHelper.adjustLastTicketingDate(ticketingTimeLimit, adapterContext.getSiteContext().getStringParameter(
                            "SITE_TICKETING_TIME_LIMIT"), adapterContext.getSiteContext().getStringParameter(
                            "SITE_OFFICE_ID"));
                } catch (Exception e) {
                    // No ticketingtimelimit adjusted.
                    ticketingTimeLimit = ticketingTimeLimitBackend;
                }
            }
            ticketInfo.setLastTicketingDate(ticketingTimeLimit);
        }

        // Each optional message is added as an additional pricing info of its own type, but only
        // when present.
        if (null != ticket.getTicketingTimeLimitMessage()) {
            PricingProposalInfoConverter.fillAdditionalPricingPropalInfo(ticketInfo, AdditionalPricingInfoTypeEnum.LAST_TICKETING_DATE_MESSAGE, ticket.getTicketingTimeLimitMessage());
        }

        if (null != ticket.getEndorseMessage()) {
            PricingProposalInfoConverter.fillAdditionalPricingPropalInfo(ticketInfo, AdditionalPricingInfoTypeEnum.ENDORSEMENT_MESSAGE, ticket.getEndorseMessage());
        }

        FareCalculationRaw fareCalcRaw = ticket.getFareCalculationRaw();
        if ((fareCalcRaw != null) && (fareCalcRaw.hasMileageCalculationLines())) {
            // Mileage lines are passed as an iterator, so they are read only inside the proposal
            // info converter.
            PricingProposalInfoConverter.fillAdditionalPricingPropalInfo(ticketInfo, AdditionalPricingInfoTypeEnum.MILEAGE_BREAKDOWN_MESSAGE, fareCalcRaw.getMileageCalculationIterator());
        }

        if (ticket.getNumberOfFreeTextAdditionalMessages() > 0) {
            Iterator<FreeTextMessage> freeTextAdditionalMessageIterator = ticket.getFreeTextAdditionalMessageIterator();
            while (freeTextAdditionalMessageIterator.hasNext()) {
                FreeTextMessage freeTextMessage = freeTextAdditionalMessageIterator.next();
                MessageQualifyingInfo messageQualifyingInfo = freeTextMessage.getMessageQualifyingInfo();
                // Only free-text messages qualified as FORM_OF_PAYMENT_FEES_ELIGIBLE are added
                // here with that type; messages without qualifying info are skipped.
                if (messageQualifyingInfo != null && AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE.equals(messageQualifyingInfo.getUniversalType())) {
                    PricingProposalInfoConverter.fillAdditionalPricingPropalInfo(ticketInfo, AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, freeTextMessage.getMessage());
                }
            }
        }

    }

    private static AirFareSegmentPricingInfo convertTicketSegmentData(TicketSegmentData ticketSegmentData, com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor fareTypeCode, FareFamilyDescription fareFamilyDescription) {
        AirFareSegmentPricingInfo airFareInfo = new AirFareSegmentPricingInfo();
        airFareInfo.setFareBasis(ticketSegmentData.getFareBasis());
        airFareInfo.setFareClass(ticketSegmentData.getFareClass());
        airFareInfo.setFareBreakPoint(ticketSegmentData.getFareBreakPoint());
        airFareInfo.setTicketDesignator(ticketSegmentData.getTicketDesignator());
        // fareTypeCode is dereferenced, so callers must pass a non-null fare type.
        airFareInfo.setFareType(CommonObjectHelper.createCodeDescriptor(fareTypeCode.getCode(), fareTypeCode.getName()));

        // The pseudo city code is set only when present, which leaves any default of the pricing
        // info unchanged otherwise.
        String pcc = ticketSegmentData.getPseudoCityCode();
        if (pcc != null) {
            airFareInfo.setPseudoCityCode(pcc);
        }

        setCorporateRate(ticketSegmentData, airFareInfo);

        // The fare family on the segment data takes priority; the segment's own fare family is the
        // fallback.
        FareFamilyCS fareFamily = ticketSegmentData.getFareFamily();
        if (fareFamily == null) {
            fareFamily = ticketSegmentData.getSegment().getFareFamilyCS();
        }
        if (fareFamily != null) {
            airFareInfo.setFareDivision(DivisionConverter.convertFareFamily(fareFamily));
        }

        // A fare family description, when present, replaces the fare division set just above, so
        // this step must come after it.
        if (fareFamilyDescription != null) {
            convertAirlineFareFamilyForDistribution(airFareInfo, fareFamilyDescription);

        }
        return airFareInfo;
    }

    private static void convertAirlineFareFamilyForDistribution(AirFareSegmentPricingInfo airFareInfo, FareFamilyDescription fareFamilyDescription) {
        // The distribution fare family is built from the description by the shared helper and
        // becomes the segment's fare division.
        AirlineFareFamily ff = FareFamilyDescriptionHelper.buildSemAirlineFareFamily(fareFamilyDescription);
        airFareInfo.setFareDivision(ff);
    }

    private static TicketSegmentInfo convertTicketSegmentData(TicketSegmentData ticketSegmentData, AdapterContext adapterContext) {

        TransportationTicketSegmentInfo transportationTicketSegmentInfo = new TransportationTicketSegmentInfo();

        Cabin cabin;
        Segment entitySegment = ticketSegmentData.getSegment();
        // Segment mapping, e-ticket flags and cabin need the context. Without it, only the baggage
        // allowance below is set.
        if (adapterContext != null) {
            com.dalrotia.ocg.objectmodel.common.journey.Segment semSegment = adapterContext.getObjectModelSegmentFromEntitySegment(entitySegment);
            transportationTicketSegmentInfo.setSegment(semSegment);
            transportationTicketSegmentInfo.setETicket(entitySegment.getETicketIndicator());
            // The e-ticket indicator is copied onto the mapped segment only when it is a
            // transportation segment.
            if (semSegment instanceof TransportationSegment) {
                ((TransportationSegment) semSegment).setETicketEligible(entitySegment.getETicketIndicator());
            }


            cabin = ticketSegmentData.getCabin();
            // A line without a cabin has it looked up from the database by its RBD, which can
            // throw MissingResourceException.
            if (cabin == null) {
                //retrieve the cabin from the database
                cabin = createCabin(entitySegment, ticketSegmentData.getRbd());
            }
            transportationTicketSegmentInfo.setTargetedProductClass(DivisionConverter.convertCabin(cabin, adapterContext));

        }
        transportationTicketSegmentInfo.setBaggageAllowance(ticketSegmentData.getBaggageAllowanceEntity());

        return transportationTicketSegmentInfo;
    }

    /**
     * Use the database for retrieve the cabin from a segment and a RBD.
     *
     */
    private static Cabin createCabin(Segment segment, String rbdCode) {
        String cabinCode;
        try {
            // The cabin is looked up from the airline, the departure and arrival points, the RBD,
            // the equipment and the departure date of the segment.
            cabinCode = FareDatabaseHandler.getCabinFromClassOfService(segment.getAirline(), segment.getDeparturePoint(), segment.getArrivalPoint(), rbdCode, segment.getEquipment(), segment.getDepartureDate());
        } catch (SQLException sqlException) {
            // Database failures are rethrown as the unchecked MissingResourceException, with the
            // RBD as the key, and propagate out of the ticket conversion.
            throw new MissingResourceException("Unable to get the cabin from the rbd in database" + sqlException.getMessage(), SiteContext.class.getName(), rbdCode);
        }
        Cabin cabin = new Cabin(cabinCode);
        // The RBD is registered as a class of service of the new cabin, using the literal value
        // the code passes.
        cabin.addClassOfService(rbdCode, "9");
        return cabin;
    }

    /**
     * Set corporate rate
     *
     */
    protected static void setCorporateRate(TicketSegmentData ticketSegmentData, AirFareSegmentPricingInfo airFareInfo) {
        String corporateId = null;
        List<String> corporateIds = ticketSegmentData.getCorporateId();
        // Only the first corporate id is used. For example, [A, B] adds a single UNIFARE rate with
        // code A; a null or empty list adds none.
        if ((corporateIds != null) && !corporateIds.isEmpty()) {
            corporateId = corporateIds.get(0);
        }
        //set the first one as we assume we only really have one
        if (corporateId != null) {
            com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate corporateRate = new com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate();
            corporateRate.setCode(corporateId);
            corporateRate.setType(CorporateRateTypeEnum.UNIFARE);
            airFareInfo.addCorporateRate(corporateRate);
        }
    }
}
