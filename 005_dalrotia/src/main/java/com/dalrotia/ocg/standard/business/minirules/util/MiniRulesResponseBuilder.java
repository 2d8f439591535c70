/*
 * Turns a mini-rules access response into a service response by mapping its status messages onto
 * the error list and each mini-rule element onto a pricing proposal that is added to the output.
 * For each element, a proposal is reused from the request (matched by backend id or by traveller)
 * or created fresh. Its travellers, priced traveller type, fare components, segments and fare
 * notes are then filled in, with codes decoded through the inherited decoder and a site-specific
 * PTC lookup. Fare notes are built per category and fare component information group, and each is
 * filed under the fare note group covering exactly the fare components it applies to. The request
 * is cached in a field by setMiniRules and read by most helpers, so setAccessResponse must run
 * before buildResponse, which calls setMiniRules.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFare;
import com.dalrotia.ocg.objectmodel.air.AirFareRecord;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFarePartialTripPricingInfo;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.DefaultValueEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteDateContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteMonetaryContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteOriginDestinationAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteRestrictionContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.QuantityDetails;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.MonetaryAmount;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;
import com.dalrotia.ocg.objectmodel.common.traveller.TicketRecordProviderItem;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesRequestElement;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.farenotes.FareNotesTargetPricingProposal;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.access.AccessGenericFareError;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.MessageAccessGenericError;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.DateAndTimeDetailsElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.FareComponentInfoElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.LocationInfoElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MinRuleFareComponentInformationGroupElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleDateInfoGroupElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleIdentifierRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleInfoGroupElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleMonetaryInfoGroupElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleRestrictionInfoGroupElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MonetaryDetailsTypeElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.NumberOfUnitsDetailsTypeElement;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.StatusInformationElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.passenger.PassengerInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.price.MonetaryAmountInterface;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.farenotes.FareNotesMessages;
import com.dalrotia.ocg.standard.business.farerules.FareRulesCategoryBinding;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Mini rules response builder.
 * 
 */
public class MiniRulesResponseBuilder extends ResponseBuilder {
    /**
     * Code type passed to the decoder whenever a location code arrives without a type of its own.
     */
    private static final String UNKNOWN_LOCATION_TYPE = "UNKNOWN_LOCATION_TYPE";
    /**
     * Location type that addAdditionalLocationContent requires on the first location entry before
     * it attaches a decoded origin; any other value leaves the fare note without additional info.
     */
    private static final String CITY_QUALIFIER = "25";
    /**
     * Request cached by setMiniRules and null until then. Every helper that reads it checks for
     * null and then finds nothing to match in the input.
     */
    private MiniRulesInput m_mnrInput;
    /**
     * Site context passed to MiniRulesDatabaseHandler for the PTC and discount name lookups.
     */
    private SiteContext m_siteContext;
    /**
     * Raw access response; while it is null, buildResponse builds no mini rules.
     */
    private MiniRuleResponse accessResponse;

    /**
     * Maps each access-level generic error to its FareNotesMessages id, with ten entries filled
     * once in the static block and only read afterwards. Errors missing from it fall back to
     * MR_UNABLE_TO_PROCESS in addErrorToErrorList.
     */
    private static final Map<AccessGenericFareError, Integer> s_errorMapping = new HashMap<AccessGenericFareError, Integer>();
    static {
        s_errorMapping.put(AccessGenericFareError.MR_RESTRICTED, FareNotesMessages.MR_RESTRICTED);
        s_errorMapping.put(AccessGenericFareError.MR_UNABLE_TO_PROCESS, FareNotesMessages.MR_UNABLE_TO_PROCESS);
        s_errorMapping.put(AccessGenericFareError.MR_INVALID_RECO_NUMBER, FareNotesMessages.MR_INVALID_RECO_NUMBER);
        s_errorMapping.put(AccessGenericFareError.MR_NO_FARE_DATA_FOUND, FareNotesMessages.MR_NO_FARE_DATA_FOUND);
        s_errorMapping.put(AccessGenericFareError.MR_INVALID_TST_NUMBER, FareNotesMessages.MR_INVALID_TST_NUMBER);
        s_errorMapping.put(AccessGenericFareError.MR_INVALID_PQR_NUMBER, FareNotesMessages.MR_INVALID_PQR_NUMBER);
        s_errorMapping.put(AccessGenericFareError.MR_CHECK_OFFER_NUMBER, FareNotesMessages.MR_CHECK_OFFER_NUMBER);
        s_errorMapping.put(AccessGenericFareError.MR_INVALID_AIR_OFFER, FareNotesMessages.MR_INVALID_AIR_OFFER);
        s_errorMapping.put(AccessGenericFareError.MR_NO_FARE_RULES_FOUND, FareNotesMessages.MR_NO_FARE_RULES_FOUND);
        s_errorMapping.put(AccessGenericFareError.MR_NO_TST_FOUND, FareNotesMessages.MR_NO_TST_FOUND);
    }

    /**
     * Keeps the site context for database lookups. The input, error list and decoder go to the
     * superclass, and this class reads them as m_globalInput, m_errors and m_decoder.
     */
    public MiniRulesResponseBuilder(Input globalInput, ErrorList errors, DecodeCache decoder, SiteContext siteContext) {
        super(globalInput, errors, decoder);
        m_siteContext = siteContext;
    }

    /**
     * Set the access response.
     * 
     * @param mnrAccessResponse
     *            access response
     */
    public void setAccessResponse(final MiniRuleResponse mnrAccessResponse) {
        // Must be called before buildResponse. Without it, the response carries only the request
        // and any errors already in the list.
        this.accessResponse = mnrAccessResponse;
    }

    /** {@inheritDoc} */
    @Override
    public ServiceResponse buildResponse() {
        // The output carries the request even when no access response is set. The global input is
        // cast to MiniRulesInput, so the builder must be constructed with that input type.
        final MiniRulesOutput output = new MiniRulesOutput();
        output.setRequest((MiniRulesInput) m_globalInput);
        MiniRulesResponseImpl m_miniRulesResponseImpl = new MiniRulesResponseImpl(output, m_errors);

        // Messages are recorded before the mini rules are converted, and both steps run whether or
        // not errors occur, so a response can hold errors and proposals together.
        if (accessResponse != null) {
            Message[] accessMessages = accessResponse.getMessagesStatus();
            if (accessMessages != null) {
                // A generic access error is mapped through s_errorMapping; any other message kind
                // is reported as MR_UNABLE_TO_PROCESS.
                for (Message message : accessMessages) {
                    if (message instanceof MessageAccessGenericError) {
                        addErrorToErrorList(m_errors, (MessageAccessGenericError) message);
                    } else {
                        Utils.addErrorToErrorList(m_errors, FareNotesMessages.MR_UNABLE_TO_PROCESS);
                    }

                }
            }

            setMiniRules(m_miniRulesResponseImpl, accessResponse);
        }

        // Counts every error in the list, including ones recorded before this builder ran. When
        // there is at least one, the request is handed to Utils.addInformationMessageBackup.
        if (m_errors != null && m_errors.getElementCount() > 0) {
            Utils.addInformationMessageBackup(m_errors, (MiniRulesInput) m_globalInput);
        }

        return m_miniRulesResponseImpl;
    }

    /**
     * @param errorList
     * @param message
     */
    private void addErrorToErrorList(ErrorList errorList, MessageAccessGenericError message) {

        // Unmapped errors, and a null error value, give null here.
        Integer errorId = s_errorMapping.get(message.getAccessGenericError());

        if (errorId == null) {
            Utils.addErrorToErrorList(errorList, FareNotesMessages.MR_UNABLE_TO_PROCESS);
        } else {
            // Keeps the access message code and text as the sub-error, with the fixed arguments
            // "E" and 1 passed as they stand.
            Utils.addErrorWithSuberror(errorList, errorId, message.getCode(), "E", 1, message.getMessage());
        }
    }

    /**
     * Set the mini rules for a specific ticket.
     * 
     * @param miniRulesServiceResponse
     *            service output
     * @param accessResponse
     *            access response
     */
    public void setMiniRules(MiniRulesServiceResponse miniRulesServiceResponse, MiniRuleResponse accessResponse) {
        // The request is read back from the given output rather than from m_globalInput, so a
        // caller passing another response object supplies its own request.
        final MiniRulesOutput mnrOutput = miniRulesServiceResponse.getMiniRulesOutput();

        m_mnrInput = mnrOutput.getRequest();

        // A null list leaves the output without responses. Elements whose proposal cannot be
        // initialised, because they carry no identifier, are skipped.
        List<MiniRuleResponseElement> mnrList = accessResponse.getListMiniRules();
        if (mnrList != null) {
            for (MiniRuleResponseElement miniRule : mnrList) {

                final PricingProposal pricingProposal = getPricingProposal(miniRule);

                if (pricingProposal != null) {
                    // The proposal may be the request's own object rather than a new one,
                    // depending on what initializePricingProposal matched.
                    mnrOutput.addResponse(pricingProposal);
                }

            }
        }
    }

    /**
     * Builds one proposal per mini-rule element. Travellers and PTC are set first, then fare
     * components from the element's fare component info, so fare notes later attach to components
     * that already carry origin, destination and segments. Any tattoo not seen there gets a bare
     * component.
     */
    private PricingProposal getPricingProposal(final MiniRuleResponseElement miniRule) {
        // Initialize Pricing Proposal
        PricingProposal pricingProposal = initializePricingProposal(miniRule);
        // initializePricingProposal returns null only when the element has no identifier.
        if (pricingProposal == null) {
            return null;
        }

        // Set PAX references
        setPaxReferences(pricingProposal, miniRule);

        // Initialize Fare Calculation
        FareCalculation fareCalculation = getFareCalculation(pricingProposal);

        // Set Fare Components
        setFareComponents(pricingProposal, fareCalculation, miniRule);

        // Placeholder group. When it is the calculation's only group, retrieveFareNotesGroup fills
        // it with the first fare note's components instead of creating a second group.
        FareNotesGroup fareNotesPerFareCompGroup = new FareNotesGroup();
        fareCalculation.addFareComponentsGroup(fareNotesPerFareCompGroup);

        // Create fare note for each component
        List<MiniRuleInfoGroupElement> mnrInfoGroup = miniRule.getListMiniRuleInfoGroup();
        if (mnrInfoGroup != null) {
            for (MiniRuleInfoGroupElement mnrInfo : mnrInfoGroup) {

                List<MinRuleFareComponentInformationGroupElement> fcInfoGroup = mnrInfo
                        .getListFareComponentInformationGroup();
                // One fare note per fare component information group. Its contents come from the
                // category-level mnrInfo, so several groups under one category get notes with the
                // same dates, amounts and restrictions, differing only in location info and the
                // tattoos they attach to.
                for (MinRuleFareComponentInformationGroupElement fcInfo : fcInfoGroup) {

                    List<Integer> fcTattooList = fcInfo.getListFareComponentsTattoos();

                    // Only the first entry of this list is used, by addAdditionalLocationContent.
                    List<LocationInfoElement> fcLocationInfoList = fcInfo.getListLocationInfo();

                    AirStandardizedFareNote fareNote = new AirStandardizedFareNote();

                    // Retrieve name and type of the fare note
                    getFareNoteCategory(mnrInfo, fareNote);

                    CompositeFareNoteContent fareNoteContent = new CompositeFareNoteContent();
                    fareNote.setContent(fareNoteContent);

                    // Only the exact, case-sensitive value "ASS" sets a default value; other
                    // indicators leave it unset.
                    String indicator = mnrInfo.getMiniRuleCategoryProcessIndicator();

                    if ("ASS".equals(indicator)) {
                        fareNoteContent.setDefaultValue(DefaultValueEnum.ASS);
                    }

                    // Retrieve date contents
                    getDateContent(mnrInfo, fareNoteContent);

                    // Retrieve monetary contents
                    getMonetaryContent(mnrInfo, fareNoteContent);

                    // Retrieve restriction contents
                    getRestrictionContent(mnrInfo, fareNoteContent);

                    // Retrieve additional location contents
                    addAdditionalLocationContent(fcLocationInfoList, fareNoteContent);

                    // Collects the components this note is attached to, in tattoo order, so the
                    // note can be filed under the group covering exactly that set.
                    List<FareComponent> fcList = new ArrayList<FareComponent>();

                    // Example: tattoos [1, 3], with only component 1 present, attach the note to
                    // component 1, create component 3 with index 3, and leave fcList as [component
                    // 1, component 3]. The first component with a matching index is taken.
                    for (Integer fcTattoo : fcTattooList) {
                        // Find the fare component associated to the fare note
                        FareComponent fcForMiniRules = null;
                        Iterator itFareComp = fareCalculation.getFareComponentsIterator();
                        while (itFareComp.hasNext()) {
                            FareComponent fareComponent = (FareComponent) itFareComp.next();
                            if (fcTattoo.equals(fareComponent.getFareComponentIndex())) {
                                fcForMiniRules = fareComponent;
                                break;
                            }
                        }
                        if (fcForMiniRules == null) {
                            fcForMiniRules = new FareComponent();
                            fcForMiniRules.setFareComponentIndex(fcTattoo);
                            // New components are appended to the calculation, so later notes
                            // naming the same tattoo find and reuse them.
                            fareCalculation.addFareComponent(fcForMiniRules);
                        }

                        fcForMiniRules.addFareNote(fareNote);
                        fcList.add(fcForMiniRules);
                    }

                    // Filed once per fare component information group, after all its components
                    // are resolved.
                    addFareNoteToFareNotesGroup(fareCalculation, fareNote, fcList);
                }
            }
        }

        return pricingProposal;
    }

    /**
     * @param mnrInfo
     * @param fareNote
     */
    private void getFareNoteCategory(MiniRuleInfoGroupElement mnrInfo, AirStandardizedFareNote fareNote) {
        // Number and name are copied as given. The category is only set when a code is present,
        // translated by FareRulesCategoryBinding.
        fareNote.setCategoryNumber(mnrInfo.getMiniRuleCategoryNumber());
        fareNote.setCategoryDescription(mnrInfo.getMiniRuleCategoryName());
        String categoryCode = mnrInfo.getMiniRuleCategoryCode();
        if (categoryCode != null) {
            fareNote.setCategory(FareRulesCategoryBinding.getAirFareNoteCatgory(categoryCode));
        }
    }

    /**
     * @param fareCalculation
     * @param fareNote
     * @param fcList
     */
    private void addFareNoteToFareNotesGroup(FareCalculation fareCalculation, AirStandardizedFareNote fareNote,
            List<FareComponent> fcList) {
        // Reuses the group whose components are exactly fcList, or the lone empty placeholder.
        // Otherwise a new group is appended holding fcList's components.
        FareNotesGroup currentFareNotesGroup = retrieveFareNotesGroup(fareCalculation, fcList);

        if (currentFareNotesGroup == null) {
            currentFareNotesGroup = new FareNotesGroup();
            fareCalculation.addFareComponentsGroup(currentFareNotesGroup);

            for (FareComponent fc : fcList) {
                currentFareNotesGroup.addFareComponent(fc);
            }
        }

        // Whether found or created, the group gets the note, so each note is filed in one group.
        currentFareNotesGroup.addFareNotes(fareNote);
    }

    /**
     * @param fareCalculation
     * @param fcList
     * @return FareNotesGroup
     */
    private FareNotesGroup retrieveFareNotesGroup(FareCalculation fareCalculation, List<FareComponent> fcList) {

        // A calculation whose only group is empty takes fcList's components into that group and
        // returns it, whatever fcList holds.
        if (fareCalculation.getFareComponentsGroupListSize() == 1
                && fareCalculation.getFareComponentsGroupAt(0).getFareComponentListSize() == 0) {
            FareNotesGroup fareNotesGroup = (FareNotesGroup) fareCalculation.getFareComponentsGroupAt(0);
            for (FareComponent fc : fcList) {
                fareNotesGroup.addFareComponent(fc);
            }
            return fareNotesGroup;
        }

        // loop over all the fare note groups
        Iterator fcGroup = fareCalculation.getFareComponentsGroupListIterator();

        while (fcGroup.hasNext()) {

            FareNotesGroup fareNotesGroup = (FareNotesGroup) fcGroup.next();

            // A group matches when it has as many components as fcList and each of its components
            // is in fcList, as judged by List.contains. Example: group {1, 2} matches fcList [2,
            // 1] but not [1] or [1, 2, 3].
            if (fareNotesGroup.getFareComponentListSize() == fcList.size()) {

                // check that all the fare components are present in the fare note group
                boolean stop = false;

                Iterator fcGroupFcIt = fareNotesGroup.getFareComponentListIterator();

                while (fcGroupFcIt.hasNext() && !stop) {

                    FareComponent fcGroupFC = (FareComponent) fcGroupFcIt.next();

                    if (!fcList.contains(fcGroupFC)) {
                        stop = true;
                    }
                }

                if (!stop) {
                    return fareNotesGroup;
                }
            }
        }

        // Null tells addFareNoteToFareNotesGroup to create a new group.
        return null;
    }

    /**
     * @param fcLocationInfoList
     * @param fareNoteContent
     */
    private void addAdditionalLocationContent(List<LocationInfoElement> fcLocationInfoList,
            CompositeFareNoteContent fareNoteContent) {
        // Only the first location entry is considered, and only when its type equals
        // CITY_QUALIFIER. It is decoded with UNKNOWN_LOCATION_TYPE and set as the origin of the
        // additional info.
        if (fcLocationInfoList != null && !fcLocationInfoList.isEmpty()) {

            LocationInfoElement loc = fcLocationInfoList.get(0);
            if (CITY_QUALIFIER.equals(loc.getLocationType())) {
                FareNoteOriginDestinationAdditionalInfo additionalInfo = new FareNoteOriginDestinationAdditionalInfo();
                Location city = m_decoder.getLocation(loc.getLocationCode(), UNKNOWN_LOCATION_TYPE, 0);
                additionalInfo.setFrom(city);
                fareNoteContent.setAdditionalInfo(additionalInfo);
            }
        }
    }

    /**
     * @param mnrInfo
     * @param fareNoteContent
     */
    private void getDateContent(MiniRuleInfoGroupElement mnrInfo, CompositeFareNoteContent fareNoteContent) {
        // Each date/time entry with a date, a time or both becomes its own complex content keyed
        // by the entry's qualifier. Entries with neither are dropped.
        List<MiniRuleDateInfoGroupElement> mnrDateGroup = mnrInfo.getListMiniRulesDateInfoGroup();
        if (mnrDateGroup != null) {
            for (MiniRuleDateInfoGroupElement mnrDate : mnrDateGroup) {

                // Built once per date group, so every date content in that group receives the same
                // quantity details.
                List<QuantityDetails> quantityDetailList = getValueInfoList(mnrDate.getListValueInfo());

                List<DateAndTimeDetailsElement> dateAndTimeInfo = mnrDate.getListDateAndTimeInfo();
                if (dateAndTimeInfo != null) {
                    for (DateAndTimeDetailsElement dateAndTime : dateAndTimeInfo) {

                        Date date = dateAndTime.getDate();
                        Date time = dateAndTime.getTime();

                        if (date != null || time != null) {
                            ComplexFareNoteContent complexFareNoteContent = new ComplexFareNoteContent();

                            setMiniRuleKey(dateAndTime.getQualifier(), complexFareNoteContent);

                            FareNoteDateContent dateContent = getDateAndTimeContent(date, time);

                            if (quantityDetailList != null && !quantityDetailList.isEmpty()) {
                                for (QuantityDetails quantity : quantityDetailList) {
                                    dateContent.addQuantityDetail(quantity);
                                }
                            }

                            // Reads back the key set by setMiniRuleKey, so the date content and
                            // its complex content carry the same qualifier code.
                            String ruleKey = complexFareNoteContent.getInformationType().getCode();
                            dateContent.setKey(ruleKey);

                            complexFareNoteContent.addDateAndTimeContent(dateContent);

                            fareNoteContent.addContent(complexFareNoteContent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Precondition: at least one of date and time is non-null, which getDateContent guarantees.
     * The calendar comes from Calendar.getInstance, so the default time zone and locale apply.
     */
    private FareNoteDateContent getDateAndTimeContent(Date date, Date time) {
        FareNoteDateContent dateContent = new FareNoteDateContent();

        Calendar cal = Calendar.getInstance();

        // Date only gives DATE_ONLY precision, time only gives SIMPLE_TIME_ONLY, and both give
        // COMPLETE.
        if (date != null && time == null) {

            dateContent.setCalendarPrecision(CalendarPrecisionEnum.DATE_ONLY);
            cal.setTime(date);
        } else if (date == null && time != null) {

            dateContent.setCalendarPrecision(CalendarPrecisionEnum.SIMPLE_TIME_ONLY);
            cal.setTime(time);
        } else {

            dateContent.setCalendarPrecision(CalendarPrecisionEnum.COMPLETE);

            // With both present, the date supplies the day plus any seconds and milliseconds, and
            // only hour and minute come from time. Example: date 10 March 00:00:15 and time 14:30
            // give 10 March 14:30:15.
            cal.setTime(date);

            Calendar calTime = Calendar.getInstance();
            calTime.setTime(time);

            cal.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE));
        }

        dateContent.setDateAndTime(cal);
        return dateContent;
    }

    /**
     * @param keyCode
     * @param complexFareNoteContent
     */
    private void setMiniRuleKey(String keyCode, ComplexFareNoteContent complexFareNoteContent) {
        // New descriptor holding only the code, with the name unset. Callers read this code back
        // as the content key.
        CodeDescriptor key = new CodeDescriptor();
        key.setCode(keyCode);
        complexFareNoteContent.setInformationType(key);
    }

    /**
     * @param valueInfoList
     * @return the list of quantity details.
     */
    private List<QuantityDetails> getValueInfoList(List<NumberOfUnitsDetailsTypeElement> valueInfoList) {
        // Never returns null. Null or empty input gives an empty list; otherwise there is one
        // QuantityDetails per entry, with number of units and qualifier copied.
        List<QuantityDetails> quantityDetails = new ArrayList<QuantityDetails>();

        if (valueInfoList != null && !valueInfoList.isEmpty()) {
            for (NumberOfUnitsDetailsTypeElement valueInfo : valueInfoList) {
                QuantityDetails quantity = new QuantityDetails();
                quantity.setNumberOfUnits(valueInfo.getNumberOfUnits());
                quantity.setQualifier(valueInfo.getUnitQualifier());

                quantityDetails.add(quantity);
            }
        }
        return quantityDetails;
    }

    /**
     * @param mnrInfo
     * @param fareNoteContent
     */
    private void getMonetaryContent(MiniRuleInfoGroupElement mnrInfo, CompositeFareNoteContent fareNoteContent) {
        // One complex content per monetary detail, keyed by its qualifier. As with dates, quantity
        // details are built once per monetary group and added to each content in it.
        List<MiniRuleMonetaryInfoGroupElement> mnrMonetaryGroup = mnrInfo.getListMiniRulesMonetaryInfoGroup();
        if (mnrMonetaryGroup != null) {
            for (MiniRuleMonetaryInfoGroupElement mnrMonetary : mnrMonetaryGroup) {

                List<QuantityDetails> quantityDetailList = getValueInfoList(mnrMonetary.getListValueInfo());

                List<MonetaryDetailsTypeElement> monetaryDetails = mnrMonetary.getListMonetaryDetailsType();
                if (monetaryDetails != null) {
                    for (MonetaryDetailsTypeElement monetary : monetaryDetails) {

                        ComplexFareNoteContent complexFareNoteContent = new ComplexFareNoteContent();
                        setMiniRuleKey(monetary.getQualifier(), complexFareNoteContent);

                        FareNoteMonetaryContent monetaryContent = new FareNoteMonetaryContent();

                        MonetaryAmount monetaryInfo = new MonetaryAmount();
                        MonetaryAmountInterface monetaryAmount = monetary.getMonetaryAmount();

                        // Without an amount, the content keeps its key and quantities but has no
                        // monetary info.
                        if (monetaryAmount != null) {

                            // The currency code is decoded into a descriptor; the amount value is
                            // copied as given.
                            CodeDescriptor currency = m_decoder.getCurrency(monetaryAmount.getCurrencyCode());
                            monetaryInfo.setCurrency(currency);

                            monetaryInfo.setValue(monetaryAmount.getAmount());
                            monetaryContent.setMonetaryInfo(monetaryInfo);
                        }

                        if (quantityDetailList != null && !quantityDetailList.isEmpty()) {
                            for (QuantityDetails quantity : quantityDetailList) {
                                monetaryContent.addQuantityDetail(quantity);
                            }
                        }

                        String ruleKey = complexFareNoteContent.getInformationType().getCode();
                        monetaryContent.setKey(ruleKey);

                        complexFareNoteContent.addMonetaryContent(monetaryContent);

                        fareNoteContent.addContent(complexFareNoteContent);
                    }
                }
            }
        }
    }

    /**
     * @param mnrInfo
     * @param fareNoteContent
     */
    private void getRestrictionContent(MiniRuleInfoGroupElement mnrInfo, CompositeFareNoteContent fareNoteContent) {
        // One complex content per status entry, keyed by its indicator, with the action copied; no
        // entry is filtered out.
        List<MiniRuleRestrictionInfoGroupElement> mnrRestrictionGroup = mnrInfo.getListMiniRuleRestrictionInfoGroup();
        if (mnrRestrictionGroup != null) {
            for (MiniRuleRestrictionInfoGroupElement mnrRestriction : mnrRestrictionGroup) {

                List<StatusInformationElement> statusInfo = mnrRestriction.getListStatusInfo();
                if (statusInfo != null) {
                    for (StatusInformationElement restriction : statusInfo) {

                        ComplexFareNoteContent complexFareNoteContent = new ComplexFareNoteContent();
                        setMiniRuleKey(restriction.getIndicator(), complexFareNoteContent);

                        FareNoteRestrictionContent restrictionContent = new FareNoteRestrictionContent();
                        restrictionContent.setAction(restriction.getAction());

                        String ruleKey = complexFareNoteContent.getInformationType().getCode();
                        restrictionContent.setKey(ruleKey);

                        complexFareNoteContent.addRestrictionContent(restrictionContent);

                        fareNoteContent.addContent(complexFareNoteContent);
                    }
                }
            }
        }
    }

    /**
     * For each fare component info element, finds or creates the fare component by its id. It then
     * sets a decoded origin and destination, a new partial-trip pricing info with the fare basis,
     * and one segment info per non-null segment tattoo.
     */
    private void setFareComponents(PricingProposal pricingProposal, FareCalculation fareCalculation, MiniRuleResponseElement miniRule) {
        // Set Fare Components
        List<FareComponentInfoElement> fareCompoInfoList = miniRule.getListFareComponentInfo();
        if (fareCompoInfoList != null) {
            for (FareComponentInfoElement fareComp : fareCompoInfoList) {
                // The id value becomes the fare component index used for every later lookup by
                // tattoo, including the fare note attachment in getPricingProposal.
                Integer fareComponentTattoo = Integer.valueOf(fareComp.getFareComponentIdValue());
                FareComponent fareComponent = getFareComponent(fareCalculation, fareComponentTattoo);

                // Set Origin and Destination
                setFareComponentOriginDestination(fareComponent, fareComp);

                // Set the pricing info with the fare basis with pricing unit
                AirFarePartialTripPricingInfo pricingInfo = new AirFarePartialTripPricingInfo();
                // A new pricing info is built for each element, so a second element with the same
                // id sets the component's pricing info again.
                pricingInfo.setFareBasis(fareComp.getFareBasisCode());
                fareComponent.setPricingInfo(pricingInfo);

                String pricingUnitValue = fareComp.getPricingUnitIdValue();
                // Only the value "NPU", in any letter case, gets a fare record; other pricing unit
                // values are not stored.
                if (pricingUnitValue != null && "NPU".equalsIgnoreCase(pricingUnitValue)) {
                    AirFareRecord fareRecord = new AirFareRecord();
                    fareRecord.setPricingUnit(pricingUnitValue);
                    pricingInfo.setFareRecord(fareRecord);
                }

                // Set Segments with tattoo information
                List<Integer> segmentTattooList = fareComp.getListSegmentTattoos();
                if (segmentTattooList != null && !segmentTattooList.isEmpty()) {
                    for (Integer segmentTattoo : segmentTattooList) {
                        if (segmentTattoo != null) {
                            // Check if a segment with this tattoo has been passed in the input
                            TransportationTicketSegmentInfo inputSegmentServiceInfo = retrieveSegmentFromInput(
                                    pricingProposal, segmentTattoo, fareComponentTattoo);

                            TicketFareSegmentInfo segmentInfo = new TicketFareSegmentInfo();

                            // A segment was found in the input
                            if (inputSegmentServiceInfo != null) {
                                segmentInfo.setSegmentInfo(inputSegmentServiceInfo);

                                fareComponent.addSegmentInfo(segmentInfo);

                                // Decodes equipment, suppliers and locations on the segment
                                // reached through the request itself, so the request object holds
                                // the decoded values afterwards.
                                localizeSegmentData(inputSegmentServiceInfo);
                            }
                            // A segment was not found in the input, create a new one with the tattoo information
                            else {
                                TransportationTicketSegmentInfo segmentInformation = new TransportationTicketSegmentInfo();
                                ProviderContext providerContext = new ProviderContext();
                                // The fallback segment carries only the tattoo as its backend id,
                                // the same field used to match input segments.
                                providerContext.setBackendId(segmentTattoo.toString());
                                segmentInformation.setProviderContext(providerContext);

                                segmentInfo.setSegmentInfo(segmentInformation);
                                fareComponent.addSegmentInfo(segmentInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    private TransportationTicketSegmentInfo retrieveSegmentFromInput(PricingProposal pricingProposal,
            Integer segmentTattoo, Integer fareComponentTattoo) {
        // Without a request there is nothing to search, so every segment falls back to a bare
        // tattoo segment.
        if (m_mnrInput == null) {
            return null;
        }

        String strSegmentTattoo = segmentTattoo.toString();

        Iterator itSegment = m_mnrInput.getSegmentListIterator();
        while (itSegment.hasNext()) {
            TransportationTicketSegmentInfo segServiceInfo = (TransportationTicketSegmentInfo) itSegment
                    .next();
            // Compares the tattoo's decimal string with the segment's backend id; the first match
            // in list order wins.
            if (segServiceInfo.getProviderContext() != null
                    && strSegmentTattoo.equals(segServiceInfo.getProviderContext().getBackendId())) {
                return segServiceInfo;
            }
        }

        // Runs only when no top-level request segment matches.
        return retrieveSegmentFromInputFareComponent(pricingProposal, segmentTattoo, fareComponentTattoo);
    }

    private TransportationTicketSegmentInfo retrieveSegmentFromInputFareComponent(PricingProposal pricingProposal,
            Integer segmentTattoo, Integer fareComponentTattoo) {
        String strSegmentTattoo = segmentTattoo.toString();

        // Input proposal with the same backend id as the output proposal; if there is none, no
        // segment is found.
        PricingProposal inputPricingProposal = getMachingPricingProposalFromInput(pricingProposal);

        if (inputPricingProposal != null && inputPricingProposal.getFareCalculation() != null) {
            Iterator itFareComp = inputPricingProposal.getFareCalculation()
                    .getFareComponentsIterator();
            while (itFareComp.hasNext()) {
                FareComponent inputFareComp = (FareComponent) itFareComp.next();
                if (fareComponentTattoo.equals(inputFareComp.getFareComponentIndex())) {
                    Iterator itSegment = inputFareComp.getSegmentInfosIterator();
                    while (itSegment.hasNext()) {
                        TicketFareSegmentInfo ticketFareSI = (TicketFareSegmentInfo) itSegment.next();
                        if (ticketFareSI.getSegmentInfo() != null
                                && ticketFareSI.getSegmentInfo().getProviderContext() != null
                                && strSegmentTattoo.equals(ticketFareSI.getSegmentInfo().getProviderContext()
                                        .getBackendId())) {
                            return (TransportationTicketSegmentInfo) ticketFareSI.getSegmentInfo();
                        }
                    }

                    // Only the first input fare component with this index is searched; a miss
                    // there ends the search.
                    break;
                }
            }
        }

        return null;
    }

    /**
     * Only TransportationSegment instances are decoded. Equipment, marketing supplier and
     * operating supplier, when present, are each replaced by the decoder's entry for their code.
     */
    private void localizeSegmentData(TransportationTicketSegmentInfo segmentInformation) {
        if (segmentInformation.getSegment() instanceof TransportationSegment) {
            TransportationSegment transportationSegment = (TransportationSegment) segmentInformation
                    .getSegment();
            if (transportationSegment != null) {
                if (transportationSegment.getEquipment() != null) {
                    transportationSegment.setEquipment(m_decoder.getEquipment(transportationSegment
                            .getEquipment().getCode(), 0));
                }

                if (transportationSegment.getMarketingSupplier() != null) {
                    transportationSegment.setMarketingSupplier(m_decoder.getSupplier(transportationSegment
                            .getMarketingSupplier().getCode(), 0));
                }

                if (transportationSegment.getOperatingSupplier() != null) {
                    transportationSegment.setOperatingSupplier(m_decoder.getSupplier(transportationSegment
                            .getOperatingSupplier().getCode(), 0));
                }

                setSegmentFromAndToLocation(transportationSegment);
            }
        }
    }

    /**
     * Each end's location is replaced by a decoded one, using the location's own code type, or
     * UNKNOWN_LOCATION_TYPE when it has none. An end whose location or inner location is null is
     * left as it is.
     */
    private void setSegmentFromAndToLocation(TransportationSegment transportationSegment) {
        TerminalLocation from = transportationSegment.getFrom();
        if (from != null) {
            Location fromLocation = from.getLocation();

            if (fromLocation != null && fromLocation.getLocation() != null) {
                from.setLocation(m_decoder.getLocation(fromLocation.getLocation().getCode(),
                        fromLocation.getCodeType() != null ? fromLocation.getCodeType() : UNKNOWN_LOCATION_TYPE, 0));
            }
        }

        TerminalLocation to = transportationSegment.getTo();
        if (to != null) {
            Location toLocation = to.getLocation();

            if (toLocation != null && toLocation.getLocation() != null) {
                to.setLocation(m_decoder.getLocation(toLocation.getLocation().getCode(),
                        toLocation.getCodeType() != null ? toLocation.getCodeType() : UNKNOWN_LOCATION_TYPE, 0));
            }
        }
    }

    private void setFareComponentOriginDestination(FareComponent fareComponent, FareComponentInfoElement fareComp) {
        String originCode = fareComp.getOriginLocation();
        String destinationCode = fareComp.getDestinationLocation();

        // No origin-destination is set when both codes are null; when only one is present, the
        // other side stays unset.
        if (destinationCode != null || originCode != null) {
            OriginDestination originDestination = new OriginDestination();

            if (originCode != null) {
                Location originLoc = m_decoder.getLocation(originCode, UNKNOWN_LOCATION_TYPE, 0);
                originDestination.setOrigin(originLoc);
            }

            if (destinationCode != null) {
                Location destinationLoc = m_decoder.getLocation(destinationCode, UNKNOWN_LOCATION_TYPE, 0);
                originDestination.setDestination(destinationLoc);
            }

            fareComponent.setOriginDestination(originDestination);
        }
    }

    /**
     * Adds matching request travellers to a Ticket proposal, settles the priced traveller type and
     * names the discounts.
     */
    private void setPaxReferences(PricingProposal pricingProposal, MiniRuleResponseElement miniRule) {
        // Set the list of PAX references
        List<PassengerInterface> paxList = miniRule.getListPaxReference();
        if (paxList != null && pricingProposal instanceof Ticket) {
            // A pricing proposal (Ticket) can contain a list of travellers
            setPassengerList((Ticket) pricingProposal, paxList);
        }

        // Set the pricing info with the pax type
        AirFareTripPricingInfo pricingInfo = getPricingInfo(pricingProposal);
        // An existing type is only decoded when it lacks a name. With no type, the first passenger
        // reference is resolved against the request and its PTC decoded; if nothing resolves, the
        // type stays unset.
        CodeDescriptor pricedPax = pricingInfo.getPricedTravellerType();
        if (pricedPax != null) {
            if (pricedPax.getName() == null) {
                pricingInfo.setPricedTravellerType(getDecodedPTC(pricedPax.getCode()));
            }
        } else if (paxList != null && !paxList.isEmpty()) {
            PassengerInterface pax = paxList.get(0);
            String ptcCode = getPaxFromInput(pricingProposal, pax.getPTC(), pax.getReference());
            if (ptcCode != null) {
                pricingInfo.setPricedTravellerType(getDecodedPTC(ptcCode));
            }
        }

        // Every discount with a code gets its name from the site lookup, replacing any name it
        // had.
        Iterator itDiscount = pricingInfo.getDiscountsIterator();
        while (itDiscount.hasNext()) {
            CodeDescriptor discount = (CodeDescriptor) itDiscount.next();
            if (discount.getCode() != null) {
                discount.setName(MiniRulesDatabaseHandler.getPTCName(m_siteContext, discount
                        .getCode()));
            }
        }

    }

    /**
     * The site-specific name takes precedence; only when the database lookup returns null does the
     * decoder supply the traveller type.
     */
    private CodeDescriptor getDecodedPTC(String code) {

        String ptcDiscountName = MiniRulesDatabaseHandler.getPTCName(m_siteContext, code);

        if (ptcDiscountName == null) {
            return m_decoder.getTravellerType(code);
        } else {
            return CodeDescriptorFactory.getCodeDescriptor(code, ptcDiscountName);
        }
    }

    /**
     * Looks first in the input proposal matching this one, then in the request's traveller list.
     * Returns null when there is no request or no match.
     */
    private String getPaxFromInput(PricingProposal pricingProposal, String paxType, String paxTattoo) {
        String ptcCode = null;

        if (m_mnrInput != null) {
            ptcCode = getPaxFromInputPricingProposal(pricingProposal, paxType, paxTattoo);
            if (ptcCode == null) {
                Iterator itTraveller = m_mnrInput.getTravellerListIterator();
                while (itTraveller.hasNext()) {
                    Traveller traveller = (Traveller) itTraveller.next();

                    // This loop does not stop at the first match. A matching traveller is
                    // added to a Ticket that holds no matching one yet, and the last match decides
                    // the returned code.
                    if (matchingTraveller(traveller, paxTattoo, paxType)) {
                        // If it is a ticket, the traveller is added
                        if (pricingProposal instanceof Ticket
                                && !containsMatchingTraveller((Ticket) pricingProposal, paxTattoo, paxType)) {
                            ((Ticket) pricingProposal).addTraveller(traveller);
                        }

                        ptcCode = Utils.getPtcCodeFromTraveller(traveller);
                    }
                }
            }
        }

        return ptcCode;
    }

    /**
     * For an input Ticket, the first matching traveller gives the PTC and is added to the output
     * proposal unless an equivalent one is already there. For any other proposal type, the code
     * comes from its pricing info, read as AirFareGlobalPricingInfo.
     */
    private String getPaxFromInputPricingProposal(PricingProposal pricingProposal, String paxType, String paxTattoo) {
        String ptcCode = null;

        PricingProposal inputPricing = getMachingPricingProposalFromInput(pricingProposal);
        if (inputPricing != null) {
            if (inputPricing instanceof Ticket) {
                Iterator itTraveller = ((Ticket) inputPricing).getTravellersIterator();
                while (itTraveller.hasNext()) {
                    Traveller traveller = (Traveller) itTraveller.next();

                    if (matchingTraveller(traveller, paxTattoo, paxType)) {
                        if (!containsMatchingTraveller((Ticket) pricingProposal, paxTattoo, paxType)) {
                            ((Ticket) pricingProposal).addTraveller(traveller);
                        }
                        ptcCode = Utils.getPtcCodeFromTraveller(traveller);
                        break;
                    }
                }
            } else {
                AirFareGlobalPricingInfo pricingInfo = (AirFareGlobalPricingInfo) inputPricing
                        .getPricingInfo();
                CodeDescriptor pricedTravellerType = pricingInfo.getPricedTravellerType();
                if (pricedTravellerType != null) {
                    ptcCode = pricedTravellerType.getCode();
                }
            }
        }

        return ptcCode;
    }

    /**
     * Only a backend id match is attempted, since no passengers are passed; a proposal without a
     * backend id matches nothing.
     */
    private PricingProposal getMachingPricingProposalFromInput(PricingProposal pricingProposal) {
        if (pricingProposal != null && pricingProposal.getProviderContext() != null
                && pricingProposal.getProviderContext().getBackendId() != null) {
            String backendId = pricingProposal.getProviderContext().getBackendId();

            return getPricingProposal(backendId, null, m_mnrInput);
        }

        return null;
    }

    /**
     * Scans every targeted fare of every request element in order. For each candidate, the backend
     * id check comes before the traveller check, so an earlier candidate matching only by
     * traveller wins over a later one matching by backend id.
     */
    private PricingProposal getPricingProposal(String backendId, List<PassengerInterface> passengers,
                                               FareNotesInput input) {
        if (input != null) {
            Iterator it = input.getElementsIterator();
            while (it.hasNext()) {
                FareNotesRequestElement element = (FareNotesRequestElement) it.next();
                Iterator it2 = element.getTargetedFaresIterator();
                while (it2.hasNext()) {
                    final FareNotesTargetPricingProposal targetPricingProp =
                            (FareNotesTargetPricingProposal) it2.next();
                    PricingProposal pproposal = targetPricingProp.getPricingProposal();
                    if (pproposal != null) {
                        ProviderContext providerContext = pproposal.getProviderContext();
                        if (backendId != null
                                && providerContext != null
                                && providerContext.getBackendId() != null
                                && providerContext.getBackendId().equals(backendId)) {
                            return pproposal;
                        } else if (passengers != null && pproposal instanceof TravellerPricingSolution
                                && hasTraveller((TravellerPricingSolution) pproposal, passengers)) {
                            return pproposal;
                        }

                    }
                }
            }
        }

        return null;
    }

    /**
     * For each passenger reference, a matching request traveller is added only if the ticket does
     * not already hold a matching one, so at most one traveller is added per reference and type.
     */
    private void setPassengerList(Ticket pricingProposal, List<PassengerInterface> paxList) {
        for (PassengerInterface pax : paxList) {
            String paxType = pax.getPTC();
            String paxTattoo = pax.getReference();

            if (m_mnrInput != null) {
                Iterator itTraveller = m_mnrInput.getTravellerListIterator();
                while (itTraveller.hasNext()) {

                    Traveller inputTraveller = (Traveller) itTraveller.next();
                    // Localises every traveller scanned, matched or not, and does so again for
                    // each passenger reference.
                    localizeTravellerPtc(inputTraveller);
                    if (matchingTraveller(inputTraveller, paxTattoo, paxType)) {

                        boolean addTraveller = true;

                        Iterator ppropTraveller = pricingProposal.getTravellersIterator();
                        while (ppropTraveller.hasNext()) {
                            if (matchingTraveller((Traveller) ppropTraveller.next(), paxTattoo, paxType)) {
                                addTraveller = false;
                            }
                        }

                        if (addTraveller) {
                            pricingProposal.addTraveller(inputTraveller);
                        }
                    }
                }
            }
        }

    }

    /**
     * True when any passenger reference matches any traveller of the proposal, as decided by
     * matchingTraveller.
     */
    private boolean hasTraveller(final TravellerPricingSolution pricingProposal,
                                 final List<PassengerInterface> paxList) {

        for (final PassengerInterface pax : paxList) {
            final String paxType = pax.getPTC();
            final String paxTattoo = pax.getReference();

            Iterator it = pricingProposal.getTravellersIterator();
            while (it.hasNext()) {
                final Traveller traveller = (Traveller) it.next();
                if (matchingTraveller(traveller, paxTattoo, paxType)) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean containsMatchingTraveller(Ticket ticket, String paxTattoo, String paxType) {
        Iterator it = ticket.getTravellersIterator();
        while (it.hasNext()) {
            if (matchingTraveller((Traveller) it.next(), paxTattoo, paxType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A match needs the traveller's backend id to equal the passenger reference, and the two types
     * to be both INF or both other than INF. Example: backend id "2" with type "ADT" matches
     * reference "2" with any non-INF PTC, but not with "INF". A traveller without provider context
     * never matches, and every traveller passed in must have a type.
     */
    private boolean matchingTraveller(Traveller traveller, String paxTattoo, String paxType) {
        String travellerType = traveller.getType().getCode();
        ProviderContext providerContext = traveller.getProviderContext();
        String backendId = providerContext != null ? providerContext.getBackendId() : null;
        if (backendId != null && backendId.equals(paxTattoo)
                && (("INF".equals(travellerType) && "INF".equals(paxType)) || (!"INF".equals(travellerType) && !"INF".equals(paxType)))) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the element carries no identifier. Otherwise it reuses the request
     * proposal found by unique reference or passenger list, or creates one from the reference
     * type. A backend id is only written when the proposal has none, so a reused proposal keeps
     * its own.
     */
    private PricingProposal initializePricingProposal(MiniRuleResponseElement miniRule) {
        PricingProposal pricingProposal = null;

        final MiniRuleIdentifierRequestElement idResponse = miniRule.getMiniRuleIdentifierResponseElement();
        if (idResponse != null) {
            String backendId = idResponse.getUniqueReference();
            // A reused proposal is the request's own object, so every later step modifies it in
            // place.
            pricingProposal = getPricingProposal(backendId, miniRule.getListPaxReference(), m_mnrInput);
            if (pricingProposal == null) {
                pricingProposal = createNewPricingProposal(idResponse.getReferenceType());
            }

            if (backendId != null) {
                ProviderContext providerContext = pricingProposal.getProviderContext();
                if (providerContext == null) {
                    providerContext = new ProviderContext();
                    pricingProposal.setProviderContext(providerContext);
                }

                if (providerContext.getBackendId() == null) {
                    providerContext.setBackendId(backendId);
                }
            }
        }

        return pricingProposal;
    }

    /**
     * FRN gives an AirFare; any other reference type, including null, gives a Ticket.
     */
    private PricingProposal createNewPricingProposal(MiniRuleIdentifierRequestElement.ReferenceType referenceType) {

        PricingProposal pricingProposal;

        if (MiniRuleIdentifierRequestElement.ReferenceType.FRN == referenceType) {
            pricingProposal = new AirFare();
        } else {
            pricingProposal = new Ticket();
        }

        return pricingProposal;
    }

    /**
     * Creates and attaches an empty trip pricing info when none exists; an existing one must be an
     * AirFareTripPricingInfo.
     */
    private AirFareTripPricingInfo getPricingInfo(PricingProposal pricingProposal) {
        AirFareTripPricingInfo pricingInfo = (AirFareTripPricingInfo) pricingProposal.getPricingInfo();
        if (pricingInfo == null) {
            pricingInfo = new AirFareTripPricingInfo();
            pricingProposal.setPricingInfo(pricingInfo);
        }
        return pricingInfo;
    }

    /**
     * Creates and attaches a fare calculation when none exists, so callers can add components and
     * groups to it directly.
     */
    private FareCalculation getFareCalculation(PricingProposal pricingProposal) {
        FareCalculation fareCalculation = pricingProposal.getFareCalculation();
        if (fareCalculation == null) {
            fareCalculation = new FareCalculation();
            pricingProposal.setFareCalculation(fareCalculation);
        }
        return fareCalculation;
    }

    /**
     * Unlike the lookup in getPricingProposal, this loop has no break, so with duplicate indexes
     * the last match is returned. A missing index creates and appends a new component.
     */
    private FareComponent getFareComponent(FareCalculation fareCalculation, Integer fareComponentTattoo) {
        FareComponent fareComponent = null;
        Iterator it = fareCalculation.getFareComponentsIterator();
        while (it.hasNext()) {
            FareComponent tmpFareComponent = (FareComponent) it.next();
            if (fareComponentTattoo.equals(tmpFareComponent.getFareComponentIndex())) {
                fareComponent = tmpFareComponent;
            }
        }

        if (fareComponent == null) {
            fareComponent = new FareComponent();
            fareComponent.setFareComponentIndex(fareComponentTattoo);
            fareCalculation.addFareComponent(fareComponent);
        }

        return fareComponent;
    }

    /**
     * Only travellers whose contextual data is a TicketRecordProviderItem are changed. When a PTC
     * code can be read, the item's PTC list is cleared and replaced by the single descriptor from
     * getDecodedPTC.
     */
    private void localizeTravellerPtc(Traveller inputTraveller) {
        if (inputTraveller != null && inputTraveller.getProviderContext() != null
                && (Object) inputTraveller.getProviderContext().getBackendItemContextualData() instanceof TicketRecordProviderItem) {

            String ptcCode = Utils.getPtcCodeFromTraveller(inputTraveller);
            if (ptcCode != null) {
                TicketRecordProviderItem ptcs = (TicketRecordProviderItem) (Object) inputTraveller.getProviderContext()
                        .getBackendItemContextualData();
                ptcs.clearPtcs();
                ptcs.addPtc(getDecodedPTC(ptcCode));
            }
        }
    }
}
