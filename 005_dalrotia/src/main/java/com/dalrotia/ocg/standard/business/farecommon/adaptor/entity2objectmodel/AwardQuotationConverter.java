/*
 * Builds an award quotation response from a computed trip list and the request that produced it.
 * createAwardQuotationResponse first copies the request id and the requested award accounts into
 * the response summary, taking computed miles balances from the trip list. It then turns each
 * ticket of each trip into a pricing proposal and sorts the proposals at the end. Each proposal
 * carries total and detailed taxes, miles and a promotion discount, and links to the request's own
 * traveller and segment objects. The response is the shared state: proposal ids come from its
 * current proposal count, and summary discounts and accounts are reused by code or equality across
 * tickets. Any TechnicalException raised during the conversion becomes an entry in the caller's
 * error list.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.jcp.objectmodel.profile.common.personal.PassengerTypeEnum;
import com.dalrotia.ocg.objectmodel.air.AirAwardAccount;
import com.dalrotia.ocg.objectmodel.air.AirAwardDiscount;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.common.time.Period;
import com.dalrotia.ocg.objectmodel.common.traveller.AwardAccountAbstract;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AwardAccountCustomerSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerSegmentOptions;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationRequest;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.awardquotation.AwardQuotationResponse;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.fare.awardquotation.response.error.ErrorBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesPromotionData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValidDateRange;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class AwardQuotationConverter {

    /** Used to create business error instances */
    protected ErrorBuilder m_errorBuilder = null;
    /**
     * Second argument of every Message built for the TechnicalExceptions thrown in this class.
     */
    private static final int ERROR_CODE = 1;
    /**
     * Constructor
     */
    public AwardQuotationConverter(ErrorBuilder errorBuilder) {
        // The builder is used only when a TechnicalException is caught, to turn its message status
        // into an entry for the error list.
        this.m_errorBuilder = errorBuilder;
    }

    /**
     * @param outputTripList -
     *            computed FEM result
     * @param awardRequest -
     *            input SEM request
     * @param awardResponse -
     *            SEM result
     * @param errorList - 
     *            error stack
     * @return award response in SEM
     */
    public AwardQuotationResponse createAwardQuotationResponse(
            TripList outputTripList, AwardQuotationRequest awardRequest,
            AwardQuotationResponse awardResponse, ErrorList errorList) {
        // All conversion work sits in this try, so a failure partway leaves the proposals and
        // summaries already added in the returned response.
        try {
            // Select pricing customer segment options
            PricingOption semReqPo = awardRequest.getPricingOption();
            // A request without a pricing option yields null options here, and
            // copyAwardAccountInfo then adds no summary award accounts.
            PricingCustomerSegmentOptions semReqPcso = 
                (semReqPo == null)? null : semReqPo.getPricingCustomerSegmentOptions();

            // Copy requestId element
            Integer requestId =   awardRequest.getId();
            awardResponse.setRequestId(requestId);

            // Copy AwardAccount element
            copyAwardAccountInfo(awardResponse, outputTripList, semReqPcso);

            // With no computed trip list, the response holds only the request id and any summary
            // accounts, and no sorting happens.
            if (outputTripList == null) {
                return awardResponse;
            }

            // For each trip
            Iterator itTripList = outputTripList.tripIterator();
            while (itTripList.hasNext()) {
                Trip femTrip = (Trip) itTripList.next();

                // For each ticket
                Iterator itTicket = femTrip.getTicketIterator();
                while (itTicket.hasNext()) {
                    Ticket femTicket = (Ticket) itTicket.next();

                    // Create SEM ticket
                    com.dalrotia.ocg.objectmodel.common.ticket.Ticket semTicket = 
                        createSemTicket(awardResponse, outputTripList, femTicket, awardRequest);

                    // add the ticket to SEM response
                    awardResponse.addPricingProposal(semTicket);
                }
            }
              
            // Sorting runs after every ticket is added, so the internal ids given in creation
            // order (0, 1, 2, ...) serve as a stable tie-break inside the comparator.
            awardResponse.sortPricingProposals(new PricingProposalComparator());
        }
        catch (TechnicalException e) {
            // The exception's message status becomes a business error, and the partly filled
            // response is still returned below.
            errorList.add(m_errorBuilder.createError(e.getMessageStatus()),true);
        }

        return awardResponse;
    }

    /**
     * Copy a FEM ticket to SEM ticket
     */
    private static com.dalrotia.ocg.objectmodel.common.ticket.Ticket createSemTicket(
            AwardQuotationResponse awardResponse, TripList femTripList,
            Ticket femTicket, AwardQuotationRequest awardRequest) 
    throws TechnicalException {
        // Create SEM ticket
        com.dalrotia.ocg.objectmodel.common.ticket.Ticket semTicket =
            new com.dalrotia.ocg.objectmodel.common.ticket.Ticket();

        // Create SEM pricing info
        AirFareTripPricingInfo semPricingInfo = new AirFareTripPricingInfo();
        // The pricing info and price detail are attached before any copy step, because
        // copyPromotionData reads both back from the ticket instead of taking them as arguments.
        semTicket.setPricingInfo(semPricingInfo);

        // Create SEM pricing detail
        PriceDetail semPriceDetail = new PriceDetail();
        semTicket.setPriceDetailPerTraveller(semPriceDetail);

        // Copy pricingProposal id
        int id = awardResponse.getPricingProposalsSize();
        // The proposal count is read before the caller adds this ticket, so the first ticket gets
        // 0, the second 1, and so on; the comparator uses this id when a proposal has no
        // traveller.
        semTicket.setInternalId(id);

        // Use this femTicketAmount for base and taxes
        Amount femTicketAmount = femTicket.getAmount();

        // Copy totalTaxes
        copyTotalTaxes(femTicketAmount, semPriceDetail);

        // Copy taxes detail
        copyTaxDetails(femTicketAmount, semPriceDetail);

        // Copy promotion data
        copyPromotionData(femTicketAmount, awardResponse, semTicket);

        // For each traveller
        linkSemTravellers(awardRequest, femTripList, femTicket, semTicket);

        // For each segment
        linkSemSegments(awardRequest, femTripList, femTicket, semTicket);

        // Travellers and segments are linked last; if either lookup throws, the ticket is never
        // added to the response.
        return semTicket;
    }

    /**
     * Link a FEM ticket segment to SEM existing segment
     */
    private static void linkSemSegments(AwardQuotationRequest awardRequest,
            TripList femTripList, Ticket femTicket, 
            com.dalrotia.ocg.objectmodel.common.ticket.Ticket semTicket) 
    throws TechnicalException {

        // FEM segments are walked in ticket order, and each one adds a fare segment info in that
        // same order.
        Ticket.TicketSegmentDataIterator itFemSegments = femTicket.ticketSegmentDataIterator();
        while (itFemSegments.hasNext()) {
            TicketSegmentData femSegmentData = itFemSegments.next();
            // Null entries and entries without a segment are skipped, so they produce no fare
            // segment info and no error.
            if (femSegmentData == null) continue;
            Segment femSegment = femSegmentData.getSegment();
            if (femSegment == null) continue;

            // Check if there is a corresponding SEM segment
            ServiceSegmentInfo semReqSegment = getSemSegmentInRequest(awardRequest, femSegment);
            // Every kept FEM segment must match a request segment by id; one miss aborts the whole
            // ticket conversion.
            if (semReqSegment == null) {
                throw new TechnicalException(
                        new Message(2, ERROR_CODE, 
                        "No matching SEM segment for FEM segment found"));
            }

            // Create SEM TicketFareSegmentInfo
            TicketFareSegmentInfo semFareSegmentInfo = new TicketFareSegmentInfo();
            semTicket.addFareSegmentInfo(semFareSegmentInfo);

            // Create SEM SegmentInfo
            TicketSegmentInfo semSegmentInfo = new TicketSegmentInfo();
            // The segment set here is taken from the matching request entry, so the response
            // points at the request's own segment.
            semSegmentInfo.setSegment(semReqSegment.getSegment());
            semFareSegmentInfo.setSegmentInfo(semSegmentInfo);

            // Create SEM Pricing Segment
            AirFareSegmentPricingInfo semPricingInfo = new AirFareSegmentPricingInfo();

            // Copy rbd
            String femUpgradedClass = femSegmentData.getRbd();
            // Only the booking class of the FEM segment data is carried into the segment pricing
            // info.
            semPricingInfo.setRbdCode(femUpgradedClass);

            // ... add the new SEM pricing info segment to the fare segment info

            semFareSegmentInfo.setPricingInfo(semPricingInfo);
        }
    }

    /**
     * Lookup FEM entity Segment in original SEM request
     */
    private static ServiceSegmentInfo getSemSegmentInRequest(AwardQuotationRequest awardRequest,
            Segment femSegment) {
        ServiceSegmentInfo semReqSegment = null;
        Iterator itSegment = awardRequest.getSegmentsIterator();
        while (itSegment.hasNext()) {
            ServiceSegmentInfo aSemReqSegment = 
                (ServiceSegmentInfo) itSegment.next();
            // A segment matches when its FEM id equals the request segment's internal id, and the
            // first match wins; each request segment is expected to have an internal id.
            if (femSegment.getId() == aSemReqSegment.getInternalId().intValue()) {
                semReqSegment = aSemReqSegment;
                break;
            }
        }
        return semReqSegment;
    }

    /**
     * Link a FEM ticket traveller to SEM existing traveller
     */
    private static void linkSemTravellers(AwardQuotationRequest awardRequest,
            TripList femTripList, Ticket femTicket, com.dalrotia.ocg.objectmodel.common.ticket.Ticket semTicket) 
    throws TechnicalException {

        // Each FEM traveller on the ticket must resolve to a request traveller, and they are added
        // to the ticket in FEM order.
        Ticket.TravellerIterator itFemTraveler = femTicket.travellerIterator();
        while (itFemTraveler.hasNext()) {
            Traveller femTraveller = itFemTraveler.next();

            // Find corresponding SEM traveller in SEM request
            com.dalrotia.ocg.objectmodel.common.traveller.Traveller semTraveller =
                getSemTravellerInRequest(awardRequest, femTraveller);

            // A FEM traveller with no request counterpart aborts the ticket with a
            // TechnicalException.
            if (semTraveller == null) {
                throw new TechnicalException(
                        new Message(2, ERROR_CODE, 
                        "No matching SEM traveller for FEM traveller found"));
            }

            // The request's traveller object is added, not a copy built here, so the response
            // shares it with the request.
            semTicket.addTraveller(semTraveller);
        }
    }

    /**
     * Find the SEM traveller in SEM request matching the FEM traveller
     */
    private static com.dalrotia.ocg.objectmodel.common.traveller.Traveller getSemTravellerInRequest(
            AwardQuotationRequest awardRequest, Traveller femTraveller) {
        com.dalrotia.ocg.objectmodel.common.traveller.Traveller semTraveller = null;
        Iterator itSemTravellers = awardRequest.getTravellersIterator();
        while (itSemTravellers.hasNext()) {
            com.dalrotia.ocg.objectmodel.common.traveller.Traveller aSemTraveller = 
                (com.dalrotia.ocg.objectmodel.common.traveller.Traveller) itSemTravellers.next();
            // Both id and type code must agree: a request traveller with id 1 and code ADULT
            // matches a FEM traveller with internal id 1 and type ADULT, but not one with internal
            // id 1 and type CHILD.
            if (aSemTraveller.getId().intValue() == femTraveller.getInternalId()   
            		&& aSemTraveller.getType().getCode().equals(femTraveller.getType())) {
                semTraveller = aSemTraveller;
                break;
            }
        }
        return semTraveller;
    }

    /**
     * Update SEM PriceDetail with FEM TaxDetail
     * @param femTicketAmount FEM source
     * @param semPriceDetail SEM target
     */
    private static void copyTaxDetails(Amount femTicketAmount,
            PriceDetail semPriceDetail) {

        // A ticket without an amount gets no tax entries.
        if (femTicketAmount == null) return;

        // Tax entries are created only when the amount reports tax detail; otherwise only the
        // total from copyTotalTaxes is present.
        if (femTicketAmount.hasTaxDetail()) {
            // FEM
            Amount.TaxIterator itTaxes = femTicketAmount.getTaxIterator();
            while (itTaxes.hasNext()) {
                Tax femTax = itTaxes.next();
                // Null taxes are skipped, so the response can hold fewer tax entries than the FEM
                // iterator yields.
                if (femTax == null) continue;

                // SEM
                com.dalrotia.ocg.objectmodel.common.price.Tax semTax = 
                    new com.dalrotia.ocg.objectmodel.common.price.Tax();
                // The tax is attached first and filled in afterwards, which works because the same
                // object is mutated in place.
                semPriceDetail.addTaxe(semTax);

                // Code
                CodeDescriptor semTaxCode = new CodeDescriptor();
                semTaxCode.setCode(femTax.getCode());
                semTax.setCode(semTaxCode);

                // Amount
                MonetaryAmount semTaxAmount = new MonetaryAmount();
                double femTaxValue = femTax.getValue();
                // The double tax value goes straight into a BigDecimal, which keeps the binary
                // value of the double.
                semTaxAmount.setValue(new BigDecimal(femTaxValue));
                semTax.setAmount(semTaxAmount);

                // Currency
                CodeDescriptor semTaxCurrency = 
                    convertCodeDescriptorFemToSem(femTax.getCurrency());
                semTaxAmount.setCurrency(semTaxCurrency);
                // ReissueStatus
                semTax.setReissueStatus(femTax.getReissueStatus());
            }
        }
    }

    /**
     * Update SEM PriceDetail with FEM TotalTaxes
     * @param femTicketAmount FEM source
     * @param semPriceDetail SEM target
     */
    private static void copyTotalTaxes(Amount femTicketAmount,
            PriceDetail semPriceDetail) {

        // Without an amount, the price detail keeps no total taxes object.
        if (femTicketAmount == null) return;

        /// FEM --> SEM
        // total taxes
        MonetaryAmount semTotalTaxes = new MonetaryAmount();
        semPriceDetail.setTotalTaxes(semTotalTaxes);

        // The total comes from the amount's float tax field, not from summing the detailed taxes
        // copied in copyTaxDetails.
        float femTotalTaxes = femTicketAmount.getTax();
        semTotalTaxes.setValue(new BigDecimal(femTotalTaxes));

        // The currency is the amount-level currency attribute, which can differ from the per-tax
        // currencies.
        CodeDescriptor semTotaltaxesCurrency = 
            convertCodeDescriptorFemToSem(femTicketAmount.getCurrencyAttribute());
        semTotalTaxes.setCurrency(semTotaltaxesCurrency);
    }

    /**
     * Copy promotion data
     * @param femTicketAmount FEM source
     * @param semTicket SEM target
     */
    private static void copyPromotionData(Amount femTicketAmount,
            AwardQuotationResponse awardResponse,
            com.dalrotia.ocg.objectmodel.common.ticket.Ticket semTicket) {

        // The promotion path needs an amount, then miles, then tax-exclusive miles options, then
        // promotion data; the first missing level ends the method.
        if (femTicketAmount == null) return;

        //
        // Award discount is supposed to be in PriceSolution.pricingInfo
        //

        // SEM pricing info
        AirFareTripPricingInfo semPricingInfo = 
            (AirFareTripPricingInfo) semTicket.getPricingInfo();

        if (femTicketAmount == null) return;
        // Missing miles also leaves the per-traveller miles amount unset, since that is written
        // only after all these checks pass.
        Miles femTicketMiles = femTicketAmount.getMiles();
        if (femTicketMiles == null) return;
        MilesOption femMilesOptions = femTicketMiles.getMilesTaxExclusive ();
        if (femMilesOptions == null) return;
        MilesPromotionData femMilesPromotionData = femMilesOptions.getMilesPromotionData();
        if (femMilesPromotionData == null) return;

        // add award ticket discount
        com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor femPromotionCD =
            femMilesPromotionData.getPromotionCode();
        CodeDescriptor semAwardDiscount = 
            convertCodeDescriptorFemToSem(femPromotionCD);
        // The descriptor is added even when the promotion code is null, in which case the added
        // entry is null.
        semPricingInfo.addAwardDiscount(semAwardDiscount);

        //
        // TODO: find a way to link discount to segment
        // Meanwhile add it to global summary
        //

        // miles amount
        PriceDetail semPriceDetail = semTicket.getPriceDetailPerTraveller();
        int femMilesAmount = femMilesOptions.getQuantity();
        // The miles quantity comes from the tax-exclusive option and is written on the
        // per-traveller price detail.
        semPriceDetail.setMilesAmount(femMilesAmount);

        // Do we have a discount code?
        if (femPromotionCD != null) {
            String femPromotionCode = femPromotionCD.getCode();
            if (StringUtils.isNotBlank(femPromotionCode)) {

                // Has a discount code already been registered in response summary?
                AirAwardDiscount semSummaryDiscount = 
                    getSummaryDiscount(awardResponse, femPromotionCode);
                // Discounts are deduplicated by code string: if two tickets both carry code X, the
                // first ticket's promotion data builds the single summary entry and the second
                // reuses it.
                if (semSummaryDiscount == null) {

                    // Create discount entry
                    semSummaryDiscount = createAirAwardDiscount(femMilesPromotionData,
                            semAwardDiscount);

                    // add it to summaryDiscounts global summary
                    awardResponse.addSummaryDiscount(semSummaryDiscount);
                }
            }
        }
    }

    /**
     * Builds a summary discount from the promotion data, leaving each optional field unset when
     * its source is null.
     */
    private static AirAwardDiscount createAirAwardDiscount(
            MilesPromotionData femMilesPromotionData,
            CodeDescriptor semAwardDiscount) {
        AirAwardDiscount semSummaryDiscount;
        semSummaryDiscount = new AirAwardDiscount();

        // code
        semSummaryDiscount.setCode(semAwardDiscount);
        // milesValuation
        Integer femPromotionDiscount = femMilesPromotionData.getPromotionDiscount();
        if (femPromotionDiscount != null) {
            semSummaryDiscount.setMilesValuation(femPromotionDiscount);
        }
        // percentage
        Float femPromotionPercentage = femMilesPromotionData.getPromotionDiscountPercentage();
        if (femPromotionPercentage != null) {
            // The float percentage is widened to a Double for the response model.
            semSummaryDiscount.setPercentage(new Double(femPromotionPercentage.doubleValue()));
        }
        // validityPeriod
        ValidDateRange femDateRange = femMilesPromotionData.getDateRange();
        if (femDateRange != null) {
            Date femStartDate = femDateRange.getStartDate();
            Date femEndDate   = femDateRange.getEndDate();

            // A period is created when at least one bound is present; a missing bound keeps the
            // current time of the new calendar, so a range with only an end date starts at
            // conversion time.
            if ((femStartDate != null) || (femEndDate != null)) {
                Period semValidityPeriod = new Period();
                Calendar startCal = new GregorianCalendar();
                if (femStartDate != null) {
                    startCal.setTime(femStartDate);
                }
                semValidityPeriod.setStart(startCal);

                Calendar endCal = new GregorianCalendar();
                if (femEndDate != null) {
                    endCal.setTime(femEndDate);
                }
                semValidityPeriod.setEnd(endCal);

                semSummaryDiscount.setValidityPeriod(semValidityPeriod);
            }
        }
        return semSummaryDiscount;
    }

    /**
     * @param awardResponse
     * @param code
     * @return existing AirAwardDiscount with the given code in summaryDiscounts
     */
    private static AirAwardDiscount getSummaryDiscount(
            AwardQuotationResponse awardResponse, String code) {
        AirAwardDiscount summaryDiscount = null;
        Iterator itCode = awardResponse.getSummaryDiscountsIterator();
        while (itCode.hasNext()) {
            AirAwardDiscount aDiscount = (AirAwardDiscount) itCode.next();
            // Matching is on the code string of the stored descriptor; summary entries always get
            // a non-null descriptor, because they are only created when the promotion code is
            // non-blank.
            if (code.equals(aDiscount.getCode().getCode())) {
                summaryDiscount = aDiscount;
                break;
            }
        }
        return summaryDiscount;
    }

    /**
     * @param awardResponse
     * @param outputTripList
     * @param semReqPcso
     * @throws TechnicalException
     */
    private static void copyAwardAccountInfo(
            AwardQuotationResponse awardResponse,
            TripList outputTripList, 
            PricingCustomerSegmentOptions semReqPcso) throws TechnicalException {

        // No customer segment options means no summary award accounts at all.
        if (semReqPcso == null) return;

        Iterator itAao = semReqPcso.getAwardAccountOptionsIterator();
        while (itAao.hasNext()) {
            AwardAccountCustomerSegmentOption semReqAacso = 
                (AwardAccountCustomerSegmentOption) itAao.next();
            AwardAccountAbstract semReqAa = (AwardAccountAbstract) (Object) semReqAacso.getAwardAccount();
            // A null account returns from the method, so options after it are not processed.
            if (semReqAa == null) return;

            // Was this account computed already (does it exist in summary)?
            AwardAccountAbstract summaryAwardAccount =
                getSummaryAwardAccount(awardResponse, semReqAa);
            if (summaryAwardAccount == null) {
                // copy original award account to summary
					try {
						// The summary gets a clone, so the miles balance set next lands on the
						// copy and not on the request's account object.
						AirAwardAccount semAaCopy = (AirAwardAccount) semReqAa.clone();

						updateMilesBalance(outputTripList, semAaCopy);

						awardResponse.addSummaryAwardAccount(semAaCopy);

					} catch (CloneNotSupportedException e) {
						// The clone failure becomes a TechnicalException, which
						// createAwardQuotationResponse turns into an error list entry.
						throw new TechnicalException(
								new Message(2, ERROR_CODE,
										"SEM class AirAwardAccount cloning failre"));
					}
            }
        }
    }

    /**
     * @param outputTripList
     * @param semAa
     */
    private static void updateMilesBalance(TripList outputTripList,
            AirAwardAccount semAa) {
        // No computed result to read the balance from
        if (outputTripList == null) return;
        // Look for the computed miles balance
        TravellerGroup femTravellerGroup = 
            outputTripList.getTravellerGroup();
        // Missing traveller group or sponsor info leaves the copied request balance unchanged.
        if (femTravellerGroup == null) return;
        TravelSponsorInfo femTravelSponsorInfo = femTravellerGroup.getTravelSponsorInfo();
        if (femTravelSponsorInfo == null) return;
        Iterator itAa = femTravelSponsorInfo.getAwardAccountsIterator();
        while (itAa.hasNext()) {
            AwardAccount femAwardAccount = (AwardAccount) itAa.next();
            // Accounts match by account number, and a computed account with a null balance is
            // passed over, so the first matching account with a balance supplies it.
            if (femAwardAccount.getAccountNumber().equals(semAa.getAccountNumber())
                    && femAwardAccount.getMilesBalance() != null) {

                // update Miles
                semAa.setMilesBalance(femAwardAccount.getMilesBalance());
                break;
            }
        }
    }

    /**
     * Lookup for an AwardAccount summary for the given award account
     * @param awardResponse
     * @param awardAcount
     * @return existing entry in SummaryAwardAccounts equal to the given award account
     */
    private static AwardAccountAbstract getSummaryAwardAccount(
            AwardQuotationResponse awardResponse, AwardAccountAbstract awardAcount) {

        AwardAccountAbstract summaryAwardAccount = null;
        Iterator itAa = awardResponse.getSummaryAwardAccountsIterator();
        while (itAa.hasNext()) {
            AwardAccountAbstract aSummaryAwardAccount = (AwardAccountAbstract) itAa.next();
            // Matching relies on the equals method of the account type rather than on the account
            // number used in updateMilesBalance.
            if (aSummaryAwardAccount.equals(awardAcount)) {
                summaryAwardAccount = aSummaryAwardAccount;
                break;
            }
        }
        return summaryAwardAccount;
    }
    
    /**
     * convert FEM CodeDescriptor to SEM CodeDescriptor and return it
     * @param in CodeDescriptor object to convert
     * @return filled SEM CodeDescriptor object
     */
    public static CodeDescriptor
    convertCodeDescriptorFemToSem(com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor in) {
        // Null maps to null, so callers can pass optional FEM descriptors straight through.
        if (in == null){
            return null;
        }
        CodeDescriptor out = new CodeDescriptor();
        // Only code and name are carried over to the response descriptor.
        out.setCode(in.getCode());
        out.setName(in.getName());
        return out;
    }

    /**
     * Orders pricing proposals by first traveller id, then adult type first, falling back to
     * internal id when a proposal has no traveller.
     */
    public static class PricingProposalComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Nulls and objects of another type make compare throw, so the proposals list must
            // hold only TravellerPricingSolution objects.
            if ((o1 == null) || (o2 == null)) {
                throw new RuntimeException("PricingProposalComparator: Null reference when comparing " +
                "two SEM TravellerPricingSolution");
            }
            if (!(o1 instanceof TravellerPricingSolution)) {
                throw new RuntimeException("PricingProposalComparator: First object is not a SEM " +
                "TravellerPricingSolution");
            }
            if (!(o2 instanceof TravellerPricingSolution)) {
                throw new RuntimeException("PricingProposalComparator: Second object is not a SEM " +
                "TravellerPricingSolution");
            }
            TravellerPricingSolution pp1 = (TravellerPricingSolution)o1;
            TravellerPricingSolution pp2 = (TravellerPricingSolution)o2;
            // If either proposal has no traveller, creation order decides: internal ids 3 and 1
            // give 2, placing id 1 first.
            if ((pp1.getTravellersSize() == 0) || 
                    (pp2.getTravellersSize() == 0)) {
                // force order
                return pp1.getInternalId().intValue() - pp2.getInternalId().intValue();
            }
            com.dalrotia.ocg.objectmodel.common.traveller.Traveller tr1 = pp1.getTravellerAt(0);
            com.dalrotia.ocg.objectmodel.common.traveller.Traveller tr2 = pp2.getTravellerAt(0);
            // The first traveller of each proposal decides the order, so later travellers never
            // affect sorting.
            int trId1 = tr1.getId();
            int trId2 = tr2.getId();
            if (trId1 != trId2){
                // Lower traveller id sorts first: ids 2 and 5 give -3, putting the proposal for
                // traveller 2 before the one for traveller 5.
                return trId1 - trId2;
            }
            // Type codes are compared only when both first travellers share an id.
            String trType1 = tr1.getType().getCode();
            String trType2 = tr2.getType().getCode();
            // When the first travellers share an id, an adult type code, in either form, puts its
            // proposal first. Two adults or two non-adults compare equal.
            boolean isAdult1 = "ADULT".equals(trType1) || (PassengerTypeEnum.ADULT.name().equals(trType1));
            boolean isAdult2 = "ADULT".equals(trType2) || (PassengerTypeEnum.ADULT.name().equals(trType2));
            if (isAdult1 == isAdult2) {
                return 0;
            }
            return isAdult1 ? -1 : 1;
        }
    }
}
