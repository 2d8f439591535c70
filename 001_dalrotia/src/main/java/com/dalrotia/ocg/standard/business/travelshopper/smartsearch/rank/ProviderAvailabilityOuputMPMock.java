/*
 * Builds one fixed ProviderAvailabilityOutput by hand: a round trip from Nice to Beijing and back,
 * with Swiss (LX) and Lufthansa (LH) flight options and six priced fare-driven proposals.
 * getEntityMock first creates the outbound and inbound AvailabilityElementInfo objects and puts
 * them in two ProposedElementGroups on one DETAILED panel. It then attaches the six priced
 * proposals, each made of element groups or explicit outbound/inbound combinations, to a single
 * DayProposal. Last, it calls init, which turns those proposals into twenty outbound/inbound
 * SmartSearchSingleProposal pairs held in public fields, so results can be compared against known
 * instances. Segments, availability segment infos, product classes, contexts, fare segment infos,
 * pricingInfo1 and the traveller are shared by reference across the tree, so changing one changes
 * every place that holds it. The factory methods at the end only create an object and pass their
 * arguments to its setters.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.air.AirElementAvailabilityContext;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.air.RbdSpecialStatus;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.Segment;
import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfoMetadataHolder;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegmentMetadataHolder;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.MODTicketless;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.journey.availability.SingleAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.rules.RulesInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchSingleProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.FareDivision;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.PricingInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.time.AirOperationalConditions;
import com.dalrotia.ocg.objectmodel.common.time.Duration;
import com.dalrotia.ocg.objectmodel.common.traveller.ContactPoint;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonalPreferences;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerMetadataHolder;
import com.dalrotia.ocg.objectmodel.middleware.BackendTransactionContextualData;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingKey;
import com.dalrotia.ocg.objectmodel.middleware.response.AbstractPricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingContext;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;

import java.util.Date;

/**
 * Every field is public and stays null until getEntityMock has run. Each call rebuilds the whole
 * object tree and overwrites every field, so a caller holding references from an earlier call
 * keeps the old instances.
 */
public class ProviderAvailabilityOuputMPMock
{
    /**
     * Root of the built tree and the value getEntityMock returns. The single panel is attached to
     * it just before init runs.
     */
    public ProviderAvailabilityOutput m_providerAvailabilityOutput;
    /* out */
    public AvailabilityElementInfo m_elementInfo_LX563LX196;
    public AvailabilityElementInfo m_elementInfo_LX565LX196;
    /**
     * The three outbound element infos share one ProposedElementGroup in the panel, although the
     * last one is supplied by LH rather than LX.
     */
    public AvailabilityElementInfo m_elementInfo_LH1059LH720;
    /* inbound LX */
    public AvailabilityElementInfo m_elementInfo_LX197LX564;
    /**
     * Inbound element infos from Beijing back to Nice. Their internal ids run from 1 to 10, so the
     * ids 1 to 3 are also used by the outbound elements and an id is unique only within its group.
     */
    public AvailabilityElementInfo m_elementInfo_LX197LX568;
    public AvailabilityElementInfo m_elementInfo_LX197LX560;
    public AvailabilityElementInfo m_elementInfo_LX197LX2806LX528;
    public AvailabilityElementInfo m_elementInfo_LX197LX2824LX528;
    /* inbound LH */
    public AvailabilityElementInfo m_elementInfo_LH721LH1064;
    public AvailabilityElementInfo m_elementInfo_LH721LH112LH2278;
    public AvailabilityElementInfo m_elementInfo_LH721LH114LH2278;
    public AvailabilityElementInfo m_elementInfo_LH721LH116LH2278;
    public AvailabilityElementInfo m_elementInfo_LH721LH118LH2278;
    /**
     * The number in each pricing solution's name is the base amount plus the total taxes given to
     * priceAmountFactory, for example 223.99997 + 349.17 ≈ 573.17. The amounts are floats, so the
     * sums are only close to these values, not equal to them.
     */
    public PricingSolution m_pricingSolution_573_17EUR;
    public PricingSolution m_pricingSolution_603_17EUR;
    public PricingSolution m_pricingSolution_615_6EUR;
    public PricingSolution m_pricingSolution_634_14EUR;
    public PricingSolution m_pricingSolution_682_46EUR;
    public PricingSolution m_pricingSolution_693_41EUR;
    
    /**
     * Control runs straight through: build the elements and the panel groups, build six priced
     * proposals on one DayProposal, attach day to panel and panel to output, then call init. init
     * reads the element and pricing fields, so it has to come last. Calling it earlier would build
     * proposals around null pricing and null elements.
     */
    public Entity getEntityMock()
    {
        // Both arguments are null, so the output carries no backend transaction data and no
        // polling flag.
        m_providerAvailabilityOutput = providerAvailabilityOutputFactory(null, null);
        /* Panel of needed type DETAILED FOR FDS; */
        m_panel = panelFactory(null, null, null, PanelTypeEnum.DETAILED);
        
        /* First day potential set of recommendation for filtering. */
        
        /* Proposal 1 - outbound over LX. From NCE to PEK. */
        ProposedElementGroup elementToProviderElementLX = new ProposedElementGroup();
        /* Build as least the info we need for sorting, filtering... */
        CodeDescriptor cdOperatingSupplier35 = codeDescriptorFactory("LX", "Swiss");
        // The element duration is a fixed number passed in, not worked out from the segment dates
        // added below. If the dates change, this value has to be changed by hand.
        Element elementLX563LX196outbound = elementFactory(755);
        /* Transportation segment */
        CodeDescriptor equipmentSeg35 = codeDescriptorFactory("320", "Airbus Industrie A320-100/200");
        // The NCE descriptor is passed as both the city and the location of the Nice Location. The
        // same pattern is used for ZRH, FRA, GVA and MUC. Only Beijing uses different codes for
        // its city and its location.
        CodeDescriptor cdFromCity35 = codeDescriptorFactory("NCE", "Nice");
        CodeDescriptor cdFromCountry35 = codeDescriptorFactory("FR", "France");
        CodeDescriptor terminalCodeType35 = codeDescriptorFactory("A", null);
        // Argument order is city, codeType, country, location, locationType, state.
        // terminalCodeType35 ("A", no name) fills locationType for every location built in this
        // method.
        Location fromLoc35 = locationFactory(cdFromCity35, "IATA", cdFromCountry35, cdFromCity35, terminalCodeType35, null);
        // Gate is null and the terminal is "1". from35 is the departure point here and, reused by
        // reference, the arrival point of every inbound element.
        TerminalLocation from35 = terminalLocationFactory(null, fromLoc35, "1");
        CodeDescriptor cdToCity35 = codeDescriptorFactory("ZRH", "Zurich");
        CodeDescriptor cdToCountry35 = codeDescriptorFactory("CH", "Switzerland");
        Location toLoc35 = locationFactory(cdToCity35, "IATA", cdToCountry35, cdToCity35, terminalCodeType35, null);
        // The Zurich terminal location has no terminal string. It is reused as the connection
        // point for every LX itinerary, in both directions.
        TerminalLocation to35 = terminalLocationFactory(null, toLoc35, null);
        // The factory takes endDate before startDate, so the first Date is the arrival:
        // 1402488000000 − 1402483200000 = 4,800,000 ms, an 80-minute flight. The LX descriptor
        // fills the marketing supplier slot and the operating supplier is null. Duration and
        // transportation duration are null.
        TransportationSegment transportationSegmentLX563 = transportationSegmentFactory(false, null, true, equipmentSeg35, cdOperatingSupplier35, null, "563", null, null, from35, to35, new Date(1402488000000L), new Date(1402483200000L), SegmentTypeEnum.AIR);
        // Segments are appended in flight order. The availability segment infos below are added in
        // the same order, so index i of one list matches index i of the other.
        elementLX563LX196outbound.addSegment(transportationSegmentLX563);
        
        CodeDescriptor equipmentSeg36 = codeDescriptorFactory("333", "Airbus Industrie A330-300");
        // The Beijing location uses BJS as its city and PEK as its location code. It is built as a
        // "from" location but serves as the arrival of the outbound elements and the departure of
        // the inbound ones.
        CodeDescriptor cdFromCity36 = codeDescriptorFactory("BJS", "Beijing");
        CodeDescriptor cdFromCountry36 = codeDescriptorFactory("CN", "China (excl. Hong Kong SAR)");
        CodeDescriptor cdCityPek = codeDescriptorFactory("PEK", "Capital Airport");
        Location fromLoc36 = locationFactory(cdFromCity36, "IATA", cdFromCountry36, cdCityPek, terminalCodeType35, null);
        TerminalLocation from36 = terminalLocationFactory(null, fromLoc36, "3");
        
        // LX196 runs from Zurich (to35) to Beijing (from36). It departs 1402492800000 −
        // 1402488000000 = 4,800,000 ms, 80 minutes, after LX563 lands. It ends 57,300,000 ms (955
        // minutes) after it departs.
        TransportationSegment transportationSegmentLX196 = transportationSegmentFactory(false, null, true, equipmentSeg36, cdOperatingSupplier35, null, "196", null, null, to35, from36, new Date(1402550100000L), new Date(1402492800000L), SegmentTypeEnum.AIR);
        elementLX563LX196outbound.addSegment(transportationSegmentLX196);
        
        // ETicket is left null, fullyProviderSupported is true and internalId is 1. The rules
        // info, ticketless data and provider context are null.
        m_elementInfo_LX563LX196 = availabilityElementInfoFactory(null, true, cdOperatingSupplier35, null, null, elementLX563LX196outbound, 1, null);
        // Each availability segment info gets source "AIP", global index 0 and a reference to its
        // transportation segment. Every one in this method uses global index 0, so that index
        // cannot tell segments apart.
        AvailabilitySegmentInfo segAvLX563 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX563);
        CodeDescriptor cabinEVam = codeDescriptorFactory("E", "Economy");
        AirProductClass availProductClassEVam = airProductClassFactory(cabinEVam, null);
        // The (byte) cast is needed because Java does not narrow an int literal passed as a method
        // argument. The class of service has posting level 9, RBD "L" and no special status.
        ClassOfService classOfServiceLEVam = classOfServiceFactory((byte) 9, "L", null);
        availProductClassEVam.addClassOfService(classOfServiceLEVam);
        // The same AirProductClass instance is also put on LX196 and LX565 and used by the
        // outbound ticket segment info, so changing its classes of service changes all of them.
        segAvLX563.addAvailability(availProductClassEVam);
        m_elementInfo_LX563LX196.addSegment(segAvLX563);
        AvailabilitySegmentInfo segAvLX196 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX196);
        // LX196 reuses the Economy/L product class, so every segment of this element offers the
        // same RBD.
        segAvLX196.addAvailability(availProductClassEVam);
        m_elementInfo_LX563LX196.addSegment(segAvLX196);
        // The context holds one connection type and one RBD code per segment, in segment order.
        // Two-segment elements get two of each and three-segment elements get three.
        AirElementAvailabilityContext availContextElementLX563LX196 = new AirElementAvailabilityContext();
        CodeDescriptor codeDescriptorOnd = codeDescriptorFactory("OND", null);
        availContextElementLX563LX196.addConnectionType(codeDescriptorOnd);
        availContextElementLX563LX196.addConnectionType(codeDescriptorOnd);
        availContextElementLX563LX196.addRbdCode("L");
        availContextElementLX563LX196.addRbdCode("L");
        // This context object is later attached, unchanged, to LX565LX196, LH1059LH720 and
        // LH721LH1064. Editing it affects all four elements.
        m_elementInfo_LX563LX196.addAvailabilityContext(availContextElementLX563LX196);
        // The group is filled in outbound order, LX563LX196, LX565LX196, LH1059LH720, and that
        // order is the order of elements in the first panel group.
        elementToProviderElementLX.addProposedElement(m_elementInfo_LX563LX196);
        
        /* PROPOSAL 2 - two segments over LX. From NCE to PEK, with discrepancy LX565. */
        Element elementLX565LX196outbound = elementFactory(975);
        // LX565 uses the same endpoints as LX563 but lands at 1402474500000 after a 75-minute
        // flight. It waits 1402492800000 − 1402474500000 = 18,300,000 ms, 305 minutes, for LX196,
        // against 80 minutes on the first option.
        TransportationSegment transportationSegmentLX565 = transportationSegmentFactory(false, null, true, equipmentSeg35, cdOperatingSupplier35, null, "565", null, null, from35, to35, new Date(1402474500000L), new Date(1402470000000L), SegmentTypeEnum.AIR);
        elementLX565LX196outbound.addSegment(transportationSegmentLX565);
        // The same LX196 segment instance is shared with the first element, so the two outbound LX
        // options differ only in their first leg.
        elementLX565LX196outbound.addSegment(transportationSegmentLX196);
        // internalId 2 puts this option second within the outbound group.
        m_elementInfo_LX565LX196 = availabilityElementInfoFactory(null, true, cdOperatingSupplier35, null, null, elementLX565LX196outbound, 2, null);
        AvailabilitySegmentInfo segAvLX565 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX565);
        segAvLX565.addAvailability(availProductClassEVam);
        m_elementInfo_LX565LX196.addSegment(segAvLX565);
        // segAvLX196 is the instance already attached to LX563LX196, shared here rather than
        // copied.
        m_elementInfo_LX565LX196.addSegment(segAvLX196);
        m_elementInfo_LX565LX196.addAvailabilityContext(availContextElementLX563LX196);
        elementToProviderElementLX.addProposedElement(m_elementInfo_LX565LX196);
        
        /* PROPOSAL 3 - two segments over LH. From NCE to PEK. */
        CodeDescriptor cdOperatingSupplier25 = codeDescriptorFactory("LH", "Lufthansa");
        Element elementLH1059LH720outbound = elementFactory(935);
        /* Transportation segment. */
        CodeDescriptor equipmentSeg66 = codeDescriptorFactory("733", "Boeing 737-300");
        CodeDescriptor cdFromCity66 = codeDescriptorFactory("FRA", "Frankfurt");
        CodeDescriptor cdFromCountry66 = codeDescriptorFactory("DE", "Germany");
        Location fromLoc66 = locationFactory(cdFromCity66, "IATA", cdFromCountry66, cdFromCity66, terminalCodeType35, null);
        TerminalLocation from66 = terminalLocationFactory(null, fromLoc66, "1");
        
        // LH1059 flies from Nice (from35) to Frankfurt (from66): 1402490400000 − 1402484100000 =
        // 6,300,000 ms, 105 minutes.
        TransportationSegment transportationSegmentLH1059 = transportationSegmentFactory(false, null, true, equipmentSeg66, cdOperatingSupplier25, null, "1059", null, null , from35, from66, new Date(1402490400000L), new Date(1402484100000L), SegmentTypeEnum.AIR);
        elementLH1059LH720outbound.addSegment(transportationSegmentLH1059);
        CodeDescriptor equipmentSeg87 = codeDescriptorFactory("388", "Airbus Industrie A380-800");
        // LH720 goes from Frankfurt to Beijing on an A380 and departs 1402506900000 −
        // 1402490400000 = 16,500,000 ms, 275 minutes, after LH1059 lands.
        TransportationSegment transportationSegmentLH720 = transportationSegmentFactory(false, null, true, equipmentSeg87, cdOperatingSupplier25, null, "720", null, null, from66, from36, new Date(1402561800000L), new Date(1402506900000L), SegmentTypeEnum.AIR);
        elementLH1059LH720outbound.addSegment(transportationSegmentLH720);
        m_elementInfo_LH1059LH720 = availabilityElementInfoFactory(null, true, cdOperatingSupplier25, null, null, elementLH1059LH720outbound, 3, null);
        AvailabilitySegmentInfo segAvLH1059 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLH1059);
        // LH segments use cabin "R" (Economy Restricted). The class of service is the same "L"
        // instance used by the LX Economy class, so both product classes hold one shared object.
        CodeDescriptor cabinRVam = codeDescriptorFactory("R", "Economy Restricted");
        AirProductClass availProductClassRVam = airProductClassFactory(cabinRVam, null);
        availProductClassRVam.addClassOfService(classOfServiceLEVam);
        segAvLH1059.addAvailability(availProductClassRVam);
        m_elementInfo_LH1059LH720.addSegment(segAvLH1059);
        AvailabilitySegmentInfo segAvLH720 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLH720);
        segAvLH720.addAvailability(availProductClassRVam);
        m_elementInfo_LH1059LH720.addSegment(segAvLH720);
        // The LH element reuses the LX two-segment context, so its context also reports two OND
        // connections and RBD "L" twice, which matches the class of service above.
        m_elementInfo_LH1059LH720.addAvailabilityContext(availContextElementLX563LX196);
        // LH1059LH720 joins the same group as the two LX outbound options, so the first group
        // mixes two suppliers.
        elementToProviderElementLX.addProposedElement(m_elementInfo_LH1059LH720);
        
        /* Elements for new group would be (LX197LX564, X568, X560, X2806&528, X2824&528). */
        m_panel.addElement(elementToProviderElementLX);
        
        // Second panel group holding the ten inbound options. It is added to the panel after the
        // outbound group, so the panel lists outbound first and inbound second.
        ProposedElementGroup elementToProviderElementLX1 = new ProposedElementGroup();
        /* RETURN PROPOSAL 4 - two segments over LX. From PEK to NCE. */
        Element elementLX197LX564return = elementFactory(1295);
        
        // LX197 runs from Beijing (from36) to Zurich (to35): 1403090400000 − 1403073900000 =
        // 16,500,000 ms, 275 minutes. The segment is shared by all five LX inbound elements.
        TransportationSegment transportationSegmentLX197 = transportationSegmentFactory(false, null, true, equipmentSeg36, cdOperatingSupplier35, null, "197", null, null, from36, to35, new Date(1403090400000L), new Date(1403073900000L), SegmentTypeEnum.AIR);
        elementLX197LX564return.addSegment(transportationSegmentLX197);
        // LX564 from Zurich to Nice lasts 70 minutes (4,200,000 ms) and departs 35,400,000 ms, 590
        // minutes, after LX197 lands.
        TransportationSegment transportationSegmentLX564 = transportationSegmentFactory(false, null, true, equipmentSeg35, cdOperatingSupplier35, null, "564", null, null, to35, from35, new Date(1403130000000L), new Date(1403125800000L), SegmentTypeEnum.AIR);
        elementLX197LX564return.addSegment(transportationSegmentLX564);
        
        // internalId 1 again: ids restart in the inbound group and are unique only within a group.
        m_elementInfo_LX197LX564 = availabilityElementInfoFactory(null, true, cdOperatingSupplier35, null, null, elementLX197LX564return, 1, null);
        AvailabilitySegmentInfo segAvLX197 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null , transportationSegmentLX197);
        AirProductClass availProductClassEO = airProductClassFactory(cabinEVam, null);
        // The Economy cabin descriptor is reused, but this class of service carries RBD "E" with
        // posting level 9. It is the only inbound class on RBD "E".
        ClassOfService classOfServiceLEO = classOfServiceFactory((byte) 9, "E", null);
        availProductClassEO.addClassOfService(classOfServiceLEO);
        segAvLX197.addAvailability(availProductClassEO);
        m_elementInfo_LX197LX564.addSegment(segAvLX197);
        AvailabilitySegmentInfo segAvLX564 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX564);
        // Both segments of this element share the Economy/E product class, which the return ticket
        // segment info at pricing 1 also targets.
        segAvLX564.addAvailability(availProductClassEO);
        m_elementInfo_LX197LX564.addSegment(segAvLX564);
        AirElementAvailabilityContext availContextElementLX197LX564 = new AirElementAvailabilityContext();
        availContextElementLX197LX564.addConnectionType(codeDescriptorOnd);
        availContextElementLX197LX564.addConnectionType(codeDescriptorOnd);
        // Two "E" codes, one per segment, to match the E class of service on both segments.
        availContextElementLX197LX564.addRbdCode("E");
        availContextElementLX197LX564.addRbdCode("E");
        m_elementInfo_LX197LX564.addAvailabilityContext(availContextElementLX197LX564);
        // The inbound group is filled in internal-id order 1 to 10, and the element infos keep the
        // ids set at creation.
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LX197LX564);
        
        /* RETURN PROPOSAL 5 - two segments over LX. From PEK to NCE. */
        Element elementLX197LX568return = elementFactory(800);
        // LX197 is added by reference again: the transportation segment is not copied.
        elementLX197LX568return.addSegment(transportationSegmentLX197);
        // Equipment "32A" has a null name, so code that reads equipment names has to accept null
        // here.
        CodeDescriptor equipmentSeg94 = codeDescriptorFactory("32A", null);
        // LX568 departs Zurich 1403095800000 − 1403090400000 = 5,400,000 ms, 90 minutes, after
        // LX197 lands, and flies 75 minutes.
        TransportationSegment transportationSegmentLX568 = transportationSegmentFactory(false, null, true, equipmentSeg94, cdOperatingSupplier35, null, "568", null, null, to35, from35, new Date(1403100300000L), new Date(1403095800000L), SegmentTypeEnum.AIR);
        elementLX197LX568return.addSegment(transportationSegmentLX568);
        m_elementInfo_LX197LX568 = availabilityElementInfoFactory(null, true, cdOperatingSupplier35, null, null, elementLX197LX568return, 2, null);
        // A second availability info for the same LX197 segment, separate from segAvLX197 so that
        // it can offer RBD "T" instead of "E". Proposals 5 to 8 share it.
        AvailabilitySegmentInfo segAvLX197LX568 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX197);
        AirProductClass availProductClassTO = airProductClassFactory(cabinEVam, null);
        // RBD "T" with posting level 9. One product class instance carries it on every LX inbound
        // segment except those of LX197LX564.
        ClassOfService classOfServiceLTO = classOfServiceFactory((byte) 9, "T", null);
        availProductClassTO.addClassOfService(classOfServiceLTO);
        segAvLX197LX568.addAvailability(availProductClassTO);
        m_elementInfo_LX197LX568.addSegment(segAvLX197LX568);
        AvailabilitySegmentInfo segAvLX568 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX568);
        segAvLX568.addAvailability(availProductClassTO);
        m_elementInfo_LX197LX568.addSegment(segAvLX568);
        AirElementAvailabilityContext availContextElementLX197LX568 = new AirElementAvailabilityContext();
        availContextElementLX197LX568.addConnectionType(codeDescriptorOnd);
        availContextElementLX197LX568.addConnectionType(codeDescriptorOnd);
        // Two "T" codes for two segments. The context is shared with LX197LX560 at the next
        // proposal.
        availContextElementLX197LX568.addRbdCode("T");
        availContextElementLX197LX568.addRbdCode("T");
        m_elementInfo_LX197LX568.addAvailabilityContext(availContextElementLX197LX568);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LX197LX568);
        
        /* PROPOSAL 6 - two segments over LX. From PEK to NCE. */
        Element elementLX197LX560return = elementFactory(1050);
        elementLX197LX560return.addSegment(transportationSegmentLX197);
        
        // LX560 departs Zurich 1403111100000 − 1403090400000 = 20,700,000 ms, 345 minutes, after
        // LX197 lands and flies 70 minutes.
        TransportationSegment transportationSegmentLX560 = transportationSegmentFactory(false, null, true, equipmentSeg35, cdOperatingSupplier35, null, "560", null, null, to35, from35, new Date(1403115300000L), new Date(1403111100000L), SegmentTypeEnum.AIR);
        elementLX197LX560return.addSegment(transportationSegmentLX560);
        m_elementInfo_LX197LX560 = availabilityElementInfoFactory(null, true, cdOperatingSupplier35, null, null , elementLX197LX560return, 3, null);
        // Reuses the T-class availability info for LX197 built at proposal 5, so this element
        // shows the same RBD as LX197LX568 on its first leg.
        m_elementInfo_LX197LX560.addSegment(segAvLX197LX568);
        AvailabilitySegmentInfo segAvLX560 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX560);
        segAvLX560.addAvailability(availProductClassTO);
        m_elementInfo_LX197LX560.addSegment(segAvLX560);
        // Shares the two-"T" context with LX197LX568, since both are two-segment T-class elements.
        m_elementInfo_LX197LX560.addAvailabilityContext(availContextElementLX197LX568);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LX197LX560);
        
        /* PROPOSAL 7 - three segments over LX. From PEK to NCE. */
        Element elementLX197LX2806LX528return = elementFactory(1075);
        // Three-segment return: LX197 to Zurich, a hop to Geneva, then Geneva to Nice.
        elementLX197LX2806LX528return.addSegment(transportationSegmentLX197);
        CodeDescriptor cdToCityGva = codeDescriptorFactory("GVA", "Geneva");
        // The Geneva location reuses the Switzerland country descriptor. Its terminal is "M".
        Location toLoc38 = locationFactory(cdToCityGva, "IATA", cdToCountry35, cdToCityGva, terminalCodeType35, null);
        TerminalLocation to38 = terminalLocationFactory(null, toLoc38, "M");
        // LX2806 runs from Zurich to Geneva: 1403100000000 − 1403097000000 = 3,000,000 ms, 50
        // minutes, departing 6,600,000 ms (110 minutes) after LX197 lands.
        TransportationSegment transportationSegmentLX2806 = transportationSegmentFactory(false, null, true, equipmentSeg35, cdOperatingSupplier35, null, "2806", null, null, to35, to38, new Date(1403100000000L), new Date(1403097000000L), SegmentTypeEnum.AIR);
        elementLX197LX2806LX528return.addSegment(transportationSegmentLX2806);
        CodeDescriptor equipmentSeg40 = codeDescriptorFactory("319", "Airbus Industrie A319");
        // LX528 runs from Geneva to Nice in 60 minutes (3,600,000 ms). It departs 13,200,000 ms
        // (220 minutes) after LX2806 lands and is shared with the next element.
        TransportationSegment transportationSegmentLX528 = transportationSegmentFactory(false, null, true, equipmentSeg40, cdOperatingSupplier35, null, "528", null, null, to38, from35, new Date(1403116800000L), new Date(1403113200000L), SegmentTypeEnum.AIR);
        elementLX197LX2806LX528return.addSegment(transportationSegmentLX528);
        m_elementInfo_LX197LX2806LX528 = availabilityElementInfoFactory(null, true, cdOperatingSupplier35, null, null, elementLX197LX2806LX528return, 4, null);
        // Shares the T-class LX197 availability info again, so all three segments of this element
        // offer RBD "T".
        m_elementInfo_LX197LX2806LX528.addSegment(segAvLX197LX568);
        AvailabilitySegmentInfo segAvLX2806 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX2806);
        segAvLX2806.addAvailability(availProductClassTO);
        m_elementInfo_LX197LX2806LX528.addSegment(segAvLX2806);
        AvailabilitySegmentInfo segAvLX528 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX528);
        segAvLX528.addAvailability(availProductClassTO);
        m_elementInfo_LX197LX2806LX528.addSegment(segAvLX528);
        AirElementAvailabilityContext availContextElementLX197LX2806LX528 = new AirElementAvailabilityContext();
        availContextElementLX197LX2806LX528.addConnectionType(codeDescriptorOnd);
        availContextElementLX197LX2806LX528.addConnectionType(codeDescriptorOnd);
        // Three connection types and three "T" codes, one per segment of this three-leg element.
        availContextElementLX197LX2806LX528.addConnectionType(codeDescriptorOnd);
        availContextElementLX197LX2806LX528.addRbdCode("T");
        availContextElementLX197LX2806LX528.addRbdCode("T");
        availContextElementLX197LX2806LX528.addRbdCode("T");
        m_elementInfo_LX197LX2806LX528.addAvailabilityContext(availContextElementLX197LX2806LX528);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LX197LX2806LX528);
        
        /* PROPOSAL 8 - three segments over LX. From PEK to NCE. */
        Element elementLX197LX2824LX528return = elementFactory(1075);
        // Same shape as proposal 7 but with LX2824 as the Zurich–Geneva leg.
        elementLX197LX2824LX528return.addSegment(transportationSegmentLX197);
        CodeDescriptor equipmentSeg41 = codeDescriptorFactory("AR1", "Avro RJ100 Avroliner");
        // LX2824 flies Zurich to Geneva in 50 minutes (3,000,000 ms) and departs 1403093700000,
        // 3,300,000 ms earlier than LX2806.
        TransportationSegment transportationSegmentLX2824 = transportationSegmentFactory(false, null, true, equipmentSeg41, cdOperatingSupplier35, null, "2824", null, null, to35, to38, new Date(1403096700000L), new Date(1403093700000L), SegmentTypeEnum.AIR);
        elementLX197LX2824LX528return.addSegment(transportationSegmentLX2824);
        // Same LX528 instance as in the previous element, so both Geneva routes end on one shared
        // segment object.
        elementLX197LX2824LX528return.addSegment(transportationSegmentLX528);
        // Both three-segment LX elements have duration 1075 although their middle legs depart at
        // different times, because the duration is set directly and not derived from the dates.
        m_elementInfo_LX197LX2824LX528 = availabilityElementInfoFactory(null, true, cdOperatingSupplier35, null, null, elementLX197LX2824LX528return, 5, null);
        m_elementInfo_LX197LX2824LX528.addSegment(segAvLX197LX568);
        AvailabilitySegmentInfo segAvLX2824 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLX2824);
        segAvLX2824.addAvailability(availProductClassTO);
        m_elementInfo_LX197LX2824LX528.addSegment(segAvLX2824);
        m_elementInfo_LX197LX2824LX528.addSegment(segAvLX528);
        // Shares the three-"T" context of LX197LX2806LX528 instead of creating a new one.
        m_elementInfo_LX197LX2824LX528.addAvailabilityContext(availContextElementLX197LX2806LX528);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LX197LX2824LX528);
        
        /* RETURN PROPOSAL ONE-STOP LH 9 - two segments over LH. From PEK to NCE. */
        Element elementLH721LH1064return = elementFactory(820);
        // LH721 flies from Beijing to Frankfurt on an A380: 1403102700000 − 1403087400000 =
        // 15,300,000 ms, 255 minutes. The segment is shared by all five LH inbound elements.
        TransportationSegment transportationSegmentLH721 = transportationSegmentFactory(false, null, true, equipmentSeg87, cdOperatingSupplier25, null, "721", null, null, from36, from66, new Date(1403102700000L), new Date(1403087400000L), SegmentTypeEnum.AIR);
        elementLH721LH1064return.addSegment(transportationSegmentLH721);
        CodeDescriptor equipmentSeg100 = codeDescriptorFactory("321", "Airbus Industrie A321");
        // LH1064 flies Frankfurt to Nice in 90 minutes (5,400,000 ms), departing 6,900,000 ms (115
        // minutes) after LH721 lands.
        TransportationSegment transportationSegmentLH1064 = transportationSegmentFactory(false, null, true, equipmentSeg100, cdOperatingSupplier25, null, "1064", null, null, from66, from35, new Date(1403115000000L), new Date(1403109600000L), SegmentTypeEnum.AIR);
        elementLH721LH1064return.addSegment(transportationSegmentLH1064);
        m_elementInfo_LH721LH1064 = availabilityElementInfoFactory(null, true, cdOperatingSupplier25, null, null, elementLH721LH1064return, 6, null);
        AvailabilitySegmentInfo segAvLH721 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLH721);
        // Inbound LH segments use the same restricted-cabin product class, with its shared "L"
        // class of service, as the outbound LH segments.
        segAvLH721.addAvailability(availProductClassRVam);
        m_elementInfo_LH721LH1064.addSegment(segAvLH721);
        AvailabilitySegmentInfo segAvLH1064 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null , transportationSegmentLH1064);
        segAvLH1064.addAvailability(availProductClassRVam);
        m_elementInfo_LH721LH1064.addSegment(segAvLH1064);
        // Reuses the outbound two-entry "L" context, so four elements in total point at that one
        // object.
        m_elementInfo_LH721LH1064.addAvailabilityContext(availContextElementLX563LX196);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LH721LH1064);
        
        /* RETURN PROPOSAL 2-STOPS LH 10 - three segments over LH. From PEK to NCE. */
        Element elementLH721LH112LH2278return = elementFactory(1095);
        // First of four three-segment LH returns that differ only in their Frankfurt–Munich flight
        // and share LH721 and LH2278.
        elementLH721LH112LH2278return.addSegment(transportationSegmentLH721);
        CodeDescriptor cdToCityMunchen = codeDescriptorFactory("MUC", "Munich");
        // The Munich location reuses the Germany country descriptor built for Frankfurt. Its
        // terminal is "2".
        Location toLoc71 = locationFactory(cdToCityMunchen, "IATA", cdFromCountry66, cdToCityMunchen, terminalCodeType35, null);
        TerminalLocation to71 = terminalLocationFactory(null, toLoc71, "2");
        // LH112 flies Frankfurt to Munich in 55 minutes (3,300,000 ms), departing 4,500,000 ms (75
        // minutes) after LH721 lands.
        TransportationSegment transportationSegmentLH112 = transportationSegmentFactory(false, null, true, equipmentSeg100, cdOperatingSupplier25, null, "112", null, null, from66, to71, new Date(1403110500000L), new Date(1403107200000L), SegmentTypeEnum.AIR);
        elementLH721LH112LH2278return.addSegment(transportationSegmentLH112);
        CodeDescriptor equipmentSeg74 = codeDescriptorFactory("E95", "Embraer 195");
        CodeDescriptor codeDescriptorCityLineCode = codeDescriptorFactory("CL", "Lufthansa Cityline");
        // LH2278 is the only segment with an operating supplier set: LH markets it and Lufthansa
        // Cityline ("CL") operates it. It flies Munich to Nice in 85 minutes (5,100,000 ms).
        TransportationSegment transportationSegmentLH2278 = transportationSegmentFactory(false, null, true, equipmentSeg74, cdOperatingSupplier25, codeDescriptorCityLineCode, "2278", null, null, to71, from35, new Date(1403131500000L), new Date(1403126400000L), SegmentTypeEnum.AIR);
        elementLH721LH112LH2278return.addSegment(transportationSegmentLH2278);
        m_elementInfo_LH721LH112LH2278 = availabilityElementInfoFactory(null, true, cdOperatingSupplier25, null, null, elementLH721LH112LH2278return, 7, null);
        // Shares the LH721 availability info with LH721LH1064 and the other three-segment LH
        // elements.
        m_elementInfo_LH721LH112LH2278.addSegment(segAvLH721);
        AvailabilitySegmentInfo segAvLH112 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLH112);
        segAvLH112.addAvailability(availProductClassRVam);
        m_elementInfo_LH721LH112LH2278.addSegment(segAvLH112);
        AvailabilitySegmentInfo segAvLH2278 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLH2278);
        segAvLH2278.addAvailability(availProductClassRVam);
        m_elementInfo_LH721LH112LH2278.addSegment(segAvLH2278);
        // Three OND connection types and three "L" codes for the three LH segments. The object is
        // shared by the four three-segment LH elements.
        AirElementAvailabilityContext availContextElementLX721LH112LH2278 = new AirElementAvailabilityContext();
        availContextElementLX721LH112LH2278.addConnectionType(codeDescriptorOnd);
        availContextElementLX721LH112LH2278.addConnectionType(codeDescriptorOnd);
        availContextElementLX721LH112LH2278.addConnectionType(codeDescriptorOnd);
        availContextElementLX721LH112LH2278.addRbdCode("L");
        availContextElementLX721LH112LH2278.addRbdCode("L");
        availContextElementLX721LH112LH2278.addRbdCode("L");
        m_elementInfo_LH721LH112LH2278.addAvailabilityContext(availContextElementLX721LH112LH2278);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LH721LH112LH2278);
        
        /* RETURN PROPOSAL 2-STOPS LH - three segments over LH. From PEK to NCE. */
        Element elementLH721LH114LH2278return = elementFactory(1095);
        elementLH721LH114LH2278return.addSegment(transportationSegmentLH721);
        // LH114 departs 1403110800000, exactly 3,600,000 ms, one hour, after LH112. LH116 and
        // LH118 follow at the same one-hour step, giving four Frankfurt–Munich choices.
        TransportationSegment transportationSegmentLH114 = transportationSegmentFactory(false, null, true, equipmentSeg100, cdOperatingSupplier25, null, "114", null, null, from66, to71, new Date(1403114100000L), new Date(1403110800000L), SegmentTypeEnum.AIR);
        elementLH721LH114LH2278return.addSegment(transportationSegmentLH114);
        // The same LH2278 instance closes every three-segment LH return, so LH118, which lands
        // 1403121300000, leaves the shortest wait before 1403126400000.
        elementLH721LH114LH2278return.addSegment(transportationSegmentLH2278);
        // Internal ids 8, 9 and 10 go to the LH114, LH116 and LH118 variants in that order.
        m_elementInfo_LH721LH114LH2278 = availabilityElementInfoFactory(null, true, cdOperatingSupplier25, null, null, elementLH721LH114LH2278return, 8, null);
        m_elementInfo_LH721LH114LH2278.addSegment(segAvLH721);
        AvailabilitySegmentInfo segAvLH114 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLH114);
        segAvLH114.addAvailability(availProductClassRVam);
        m_elementInfo_LH721LH114LH2278.addSegment(segAvLH114);
        m_elementInfo_LH721LH114LH2278.addSegment(segAvLH2278);
        m_elementInfo_LH721LH114LH2278.addAvailabilityContext(availContextElementLX721LH112LH2278);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LH721LH114LH2278);
        
        /* RETURN PROPOSAL 2-STOPS LH - three segments over LH. From PEK to NCE. */
        Element elementLH721LH116LH2278return = elementFactory(1095);
        elementLH721LH116LH2278return.addSegment(transportationSegmentLH721);
        // LH116 departs 1403114400000 and flies 55 minutes. Otherwise this element is built the
        // same way as the LH114 one.
        TransportationSegment transportationSegmentLH116 = transportationSegmentFactory(false, null, true, equipmentSeg100, cdOperatingSupplier25, null, "116", null, null, from66, to71, new Date(1403117700000L), new Date(1403114400000L), SegmentTypeEnum.AIR);
        elementLH721LH116LH2278return.addSegment(transportationSegmentLH116);
        elementLH721LH116LH2278return.addSegment(transportationSegmentLH2278);
        m_elementInfo_LH721LH116LH2278 = availabilityElementInfoFactory(null, true, cdOperatingSupplier25, null, null, elementLH721LH116LH2278return, 9, null);
        m_elementInfo_LH721LH116LH2278.addSegment(segAvLH721);
        AvailabilitySegmentInfo segAvLH116 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLH116);
        segAvLH116.addAvailability(availProductClassRVam);
        m_elementInfo_LH721LH116LH2278.addSegment(segAvLH116);
        m_elementInfo_LH721LH116LH2278.addSegment(segAvLH2278);
        m_elementInfo_LH721LH116LH2278.addAvailabilityContext(availContextElementLX721LH112LH2278);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LH721LH116LH2278);
        
        /* RETURN PROPOSAL 2-STOPS LH - three segments over LH. From PEK to NCE. */
        Element elementLH721LH118LH2278return = elementFactory(1095);
        elementLH721LH118LH2278return.addSegment(transportationSegmentLH721);
        // LH118 departs 1403118000000, the latest of the four Frankfurt–Munich options, and lands
        // 5,100,000 ms (85 minutes) before LH2278 departs.
        TransportationSegment transportationSegmentLH118 = transportationSegmentFactory(false, null, true, equipmentSeg100, cdOperatingSupplier25, null, "118", null, null, from66, to71, new Date(1403121300000L), new Date(1403118000000L), SegmentTypeEnum.AIR);
        elementLH721LH118LH2278return.addSegment(transportationSegmentLH118);
        elementLH721LH118LH2278return.addSegment(transportationSegmentLH2278);
        m_elementInfo_LH721LH118LH2278 = availabilityElementInfoFactory(null, true, cdOperatingSupplier25, null, null, elementLH721LH118LH2278return, 10, null);
        m_elementInfo_LH721LH118LH2278.addSegment(segAvLH721);
        AvailabilitySegmentInfo segAvLH118 = availabilitySegmentInfoFactory("AIP", null, 0, null, null, null, null, null, null, transportationSegmentLH118);
        segAvLH118.addAvailability(availProductClassRVam);
        m_elementInfo_LH721LH118LH2278.addSegment(segAvLH118);
        m_elementInfo_LH721LH118LH2278.addSegment(segAvLH2278);
        m_elementInfo_LH721LH118LH2278.addAvailabilityContext(availContextElementLX721LH112LH2278);
        elementToProviderElementLX1.addProposedElement(m_elementInfo_LH721LH118LH2278);
        
        // The panel now holds exactly two groups: index 0 outbound (three elements) and index 1
        // inbound (ten elements).
        m_panel.addElement(elementToProviderElementLX1);
        
        /* Proposals for day 1 - 2014/06/11. */
        DayProposal aDay = new DayProposal();
        // The two dates are 1403049600000 − 1402444800000 = 604,800,000 ms apart, seven days, one
        // for each direction of the trip.
        aDay.addDate(new Date(1402444800000L));
        aDay.addDate(new Date(1403049600000L));
        
        /* We give a pre-defined price for these pricing solution for this simple mock class. */
        
        /* Pricing 1 */
        CombiningAvailabilitySolution avProposal = combiningAvailabilitySolutionFactory(true, true);
        // Proposal 1 uses one-element groups, so its only pairing is LX563LX196 with LX197LX564,
        // which init reproduces as a single reco.
        ProposedElementGroup proposedElementGroupForProvider_LX563LX196 = new ProposedElementGroup();
        proposedElementGroupForProvider_LX563LX196.addProposedElement(m_elementInfo_LX563LX196);
        avProposal.addElement(proposedElementGroupForProvider_LX563LX196);
        ProposedElementGroup proposedElementGroupForProvider_LX197LX564 = new ProposedElementGroup();
        proposedElementGroupForProvider_LX197LX564.addProposedElement(m_elementInfo_LX197LX564);
        avProposal.addElement(proposedElementGroupForProvider_LX197LX564);
        
        /* Availability part of Smart Search reco. */
        FareDrivenAvailabilityProposal fdAvailProposal1 = fareDrivenAvailabilityProposalFactory(avProposal);
        
        /* Pricing for this option. */
        CodeDescriptor currencyEUR = codeDescriptorFactory("EUR", "Euro");
        // 223.99997 + 349.17 ≈ 573.17 EUR, the total in the field name. Base and taxes are
        // separate, so the code does not compute a total itself.
        PriceAmount priceAmount = priceAmountFactory(223.99997f, currencyEUR, 349.17f);
        Price price = priceFactory(priceAmount);
        // Pricing solution internal ids go 0, 1000, 2000, 3000, 4000, 5000 in the same order as
        // the rising totals. Each is marked preferred, and none is marked best or duplicate.
        m_pricingSolution_573_17EUR = pricingSolutionFactory(0, false, null, price, null, 0, 0, null, null, null, false, true, false, null);
        /* price by pax type. */
        PNRTicketGroup pnrTickGroup = pNRTicketGroupFactory(null, null, null, null, price);
        // One Ticket holds the adult price, the fare segment infos and the traveller. The
        // ticket-building sequence is repeated for each proposal, with its own Price.
        Ticket persTicketPrice = new Ticket();
        CodeDescriptor adultPaxType = codeDescriptorFactory("ADT", null);
        // The last-ticketing date and its backend copy are the same instant, and hasWaiver is
        // null. This TicketInfo is shared by all six tickets.
        TicketInfo pricingInfo1 = ticketInfoFactory(null, new Date(1382918400000L), new Date(1382918400000L));
        CodeDescriptor additonalPricingInfo35InfoQualifier = codeDescriptorFactory("70", "PEN");
        AdditionalPricingInfo additionalPricingInfo1 = additionalPricingInfoFactory(additonalPricingInfo35InfoQualifier, null);
        // Each addDescription call adds one text line to the additional info, in call order.
        additionalPricingInfo1.addDescription("TICKETS ARE NON-REFUNDABLE");
        pricingInfo1.addAdditionalInfo(additionalPricingInfo1);
        CodeDescriptor additonalPricingInfo40InfoQualifier = codeDescriptorFactory("40", "LTD");
        AdditionalPricingInfo additionalPricingInfo2 = additionalPricingInfoFactory(additonalPricingInfo40InfoQualifier, null);
        additionalPricingInfo2.addDescription("LAST TKT DTE");
        // The "LAST TKT DTE" info is built from three description lines added in sequence, kept in
        // that order.
        additionalPricingInfo2.addDescription("28OCT13");
        additionalPricingInfo2.addDescription(" - SEE ADV PURCHASE");
        pricingInfo1.addAdditionalInfo(additionalPricingInfo2);
        persTicketPrice.setDiscountApplied(false);
        persTicketPrice.setRequestedTravellerType(adultPaxType);
        persTicketPrice.setPricePerTraveller(price);
        persTicketPrice.setPricedTravellerType(adultPaxType);
        persTicketPrice.setPricingProposalInfo(pricingInfo1);
        AirFareSegmentPricingInfo fareSegmentPricingInfoLX563LX196 = new AirFareSegmentPricingInfo();
        CodeDescriptor fareTypePublic = codeDescriptorFactory("RP", "Public");
        // The outbound fare basis is shared by every proposal that starts with the LX outbound,
        // through the reused ticketFareSegmentInfoLX563LX196.
        fareSegmentPricingInfoLX563LX196.setFareBasis("LICSWIFR");
        fareSegmentPricingInfoLX563LX196.setFareType(fareTypePublic);
        // The ticket segment info targets the shared Economy/L product class and sets no Segment.
        // It is tied to flights only through its position in the ticket's list.
        TicketSegmentInfo ticketSegInfo = ticketSegmentInfoFactory(null, false, null, availProductClassEVam, true, null, null, null, null);
        TicketFareSegmentInfo ticketFareSegmentInfoLX563LX196 = ticketFareSegmentInfoFactory(fareSegmentPricingInfoLX563LX196, ticketSegInfo);
        // Added twice, one entry per outbound segment, giving the same instance at list positions
        // 0 and 1.
        persTicketPrice.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        persTicketPrice.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        
        /* Return option. */
        AirFareSegmentPricingInfo fareSegmentPricingInfoLX197 = new AirFareSegmentPricingInfo();
        fareSegmentPricingInfoLX197.setFareBasis("EICSWIFR");
        fareSegmentPricingInfoLX197.setFareType(fareTypePublic);
        // The return fare points at the Economy/E product class used by LX197LX564, with fare
        // basis "EICSWIFR".
        TicketSegmentInfo ticketSegmentInfoPNAvLX197 = ticketSegmentInfoFactory(null, false, null, availProductClassEO, true, null, null, null, null);
        TicketFareSegmentInfo ticketFareSegmentInfoLX197 = ticketFareSegmentInfoFactory(fareSegmentPricingInfoLX197, ticketSegmentInfoPNAvLX197);
        // Two entries for the two return segments, so this ticket holds four fare segment infos in
        // flight order.
        persTicketPrice.addFareSegmentInfo(ticketFareSegmentInfoLX197);
        persTicketPrice.addFareSegmentInfo(ticketFareSegmentInfoLX197);
        
        PersonName nameTraveler = personNameFactory("Traveller", "Traveller", null, null);
        PersonIdentity identity = personIdentityFactory(null, null, null, nameTraveler);
        // Traveller id 0, primary and typed ADT. The same traveller instance is added to all six
        // tickets.
        Traveller traveler = travellerFactory(null, identity, true, null, null, null, 0, adultPaxType);
        persTicketPrice.addTraveller(traveler);
        pnrTickGroup.addTravellerPricing(persTicketPrice);
        // Each pricing solution gets one PNRTicketGroup whose price is the same Price object as
        // the solution's own.
        m_pricingSolution_573_17EUR.addPricingBreakdown(pnrTickGroup);
        
        /* Final solution with availability + pricing. */
        fdAvailProposal1.addPricing(m_pricingSolution_573_17EUR);
        // Proposals are added to the day in ascending price order, from 573.17 to 693.41 EUR.
        aDay.addProposal(fdAvailProposal1);
        
        /* 2 */
        CombiningAvailabilitySolution avProposal2 = combiningAvailabilitySolutionFactory(true, true);
        // Both LX outbound options in one group. Proposals 2, 3, 4 and 6 reuse this exact group
        // instance.
        ProposedElementGroup proposedElementGroupForProvider_LX563LX196_LX565LX196 = new ProposedElementGroup();
        proposedElementGroupForProvider_LX563LX196_LX565LX196.addProposedElement(m_elementInfo_LX563LX196);
        proposedElementGroupForProvider_LX563LX196_LX565LX196.addProposedElement(m_elementInfo_LX565LX196);
        avProposal2.addElement(proposedElementGroupForProvider_LX563LX196_LX565LX196);
        // This inbound group is reused by proposal 5, so proposals 2 and 5 share the same inbound
        // alternatives.
        ProposedElementGroup proposedElementGroupForProvider_LX197LX568_LX197LX560 = new ProposedElementGroup();
        proposedElementGroupForProvider_LX197LX568_LX197LX560.addProposedElement(m_elementInfo_LX197LX568);
        proposedElementGroupForProvider_LX197LX568_LX197LX560.addProposedElement(m_elementInfo_LX197LX560);
        avProposal2.addElement(proposedElementGroupForProvider_LX197LX568_LX197LX560);
        // Two groups of two elements allow 2 × 2 = 4 pairs, and init builds four 603.17 EUR recos
        // for them.
        FareDrivenAvailabilityProposal fdAvailProposal2 = fareDrivenAvailabilityProposalFactory(avProposal2);
        /* Pricing for this option. */
        PriceAmount priceAmount2 = priceAmountFactory(253.99997f, currencyEUR, 349.17f);
        Price price2 = priceFactory(priceAmount2);
        m_pricingSolution_603_17EUR = pricingSolutionFactory(1000, false, null, price2, null, 0, 0, null, null, null, false, true, false, null);
        PNRTicketGroup pnrTickGroup2 = pNRTicketGroupFactory(null, null, null, null, price2);
        Ticket persTicketPrice2 = new Ticket();
        persTicketPrice2.setDiscountApplied(false);
        persTicketPrice2.setRequestedTravellerType(adultPaxType);
        persTicketPrice2.setPricePerTraveller(price2);
        persTicketPrice2.setPricedTravellerType(adultPaxType);
        // pricingInfo1 is shared rather than rebuilt, so its two additional infos appear on every
        // ticket.
        persTicketPrice2.setPricingProposalInfo(pricingInfo1);
        persTicketPrice2.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        persTicketPrice2.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        AirFareSegmentPricingInfo fareSegmentPricingInfoLX197LX568LX197LX560 = new AirFareSegmentPricingInfo();
        // Fare basis "TICSWIFR" goes with the T class of service on the inbound elements.
        fareSegmentPricingInfoLX197LX568LX197LX560.setFareBasis("TICSWIFR");
        fareSegmentPricingInfoLX197LX568LX197LX560.setFareType(fareTypePublic);
        // The ticket segment info targets the T product class shared by LX197LX568 and the other T
        // elements.
        TicketSegmentInfo ticketSegmentInfoPNAvLX197LX568LX197LX560 = ticketSegmentInfoFactory(null, false, null, availProductClassTO, true, null, null, null, null);
        TicketFareSegmentInfo ticketFareSegmentInfoLX197LX568LX197LX560 = ticketFareSegmentInfoFactory(fareSegmentPricingInfoLX197LX568LX197LX560, ticketSegmentInfoPNAvLX197LX568LX197LX560);
        // Two T entries for the two-segment inbound options, making four entries with the outbound
        // pair.
        persTicketPrice2.addFareSegmentInfo(ticketFareSegmentInfoLX197LX568LX197LX560);
        persTicketPrice2.addFareSegmentInfo(ticketFareSegmentInfoLX197LX568LX197LX560);
        persTicketPrice2.addTraveller(traveler);
        pnrTickGroup2.addTravellerPricing(persTicketPrice2);
        m_pricingSolution_603_17EUR.addPricingBreakdown(pnrTickGroup2);
        /* Final solution with availability + pricing. */
        fdAvailProposal2.addPricing(m_pricingSolution_603_17EUR);
        aDay.addProposal(fdAvailProposal2);
        
        /* Reco 3 - other flights. */
        CombiningAvailabilitySolution avProposal3 = combiningAvailabilitySolutionFactory(true, true);
        // The outbound group instance is shared with proposal 2, not copied.
        avProposal3.addElement(proposedElementGroupForProvider_LX563LX196_LX565LX196);
        ProposedElementGroup proposedElementGroupForProvider_LX197LX2806LX528_LX197LX2824LX528 = new ProposedElementGroup();
        // The two three-segment LX returns form the inbound group, giving 2 × 2 = 4 pairs at 615.6
        // EUR in init.
        proposedElementGroupForProvider_LX197LX2806LX528_LX197LX2824LX528.addProposedElement(m_elementInfo_LX197LX2806LX528);
        proposedElementGroupForProvider_LX197LX2806LX528_LX197LX2824LX528.addProposedElement(m_elementInfo_LX197LX2824LX528);
        avProposal3.addElement(proposedElementGroupForProvider_LX197LX2806LX528_LX197LX2824LX528);
        FareDrivenAvailabilityProposal fdAvailProposal3 = fareDrivenAvailabilityProposalFactory(avProposal3);
        /* The price must be different with the same fare basis for the outward and an extra segment back. */
        PriceAmount priceAmount3 = priceAmountFactory(253.99997f, currencyEUR, 361.60F);
        Price price3 = priceFactory(priceAmount3);
        m_pricingSolution_615_6EUR = pricingSolutionFactory(2000, false, null, price3, null, 0, 0, null, null, null, false, true, false, null);
        PNRTicketGroup pnrTickGroup3 = pNRTicketGroupFactory(null, null, null, null, price3);
        Ticket persTicketPrice3 = new Ticket();
        persTicketPrice3.setDiscountApplied(false);
        persTicketPrice3.setRequestedTravellerType(adultPaxType);
        persTicketPrice3.setPricePerTraveller(price3);
        persTicketPrice3.setPricedTravellerType(adultPaxType);
        persTicketPrice3.setPricingProposalInfo(pricingInfo1);
        persTicketPrice3.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        persTicketPrice3.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        // Three T entries, one for each leg of the Geneva routes, give five fare segment infos in
        // total.
        persTicketPrice3.addFareSegmentInfo(ticketFareSegmentInfoLX197LX568LX197LX560);
        persTicketPrice3.addFareSegmentInfo(ticketFareSegmentInfoLX197LX568LX197LX560);
        persTicketPrice3.addFareSegmentInfo(ticketFareSegmentInfoLX197LX568LX197LX560);
        persTicketPrice3.addTraveller(traveler);
        pnrTickGroup3.addTravellerPricing(persTicketPrice3);
        m_pricingSolution_615_6EUR.addPricingBreakdown(pnrTickGroup3);
        /* Final solution with availability + pricing. */
        fdAvailProposal3.addPricing(m_pricingSolution_615_6EUR);
        aDay.addProposal(fdAvailProposal3);
        
        /* Reco 4 - More expensive, with LH flight inbound (1 stop). */
        CombiningAvailabilitySolution avProposal4 = combiningAvailabilitySolutionFactory(true, true);
        // Outbound group from proposal 2 again, paired with a single LH inbound, giving 2 × 1 = 2
        // recos at 634.14 EUR.
        avProposal4.addElement(proposedElementGroupForProvider_LX563LX196_LX565LX196);
        ProposedElementGroup proposedElementGroupForProvider_LH721LH1064 = new ProposedElementGroup();
        proposedElementGroupForProvider_LH721LH1064.addProposedElement(m_elementInfo_LH721LH1064);
        avProposal4.addElement(proposedElementGroupForProvider_LH721LH1064);
        FareDrivenAvailabilityProposal fdAvailProposal4 = fareDrivenAvailabilityProposalFactory(avProposal4);
        // 229.00 + 405.14 = 634.14 EUR.
        PriceAmount priceAmount4 = priceAmountFactory(229.00F, currencyEUR, 405.14F);
        Price price4 = priceFactory(priceAmount4);
        m_pricingSolution_634_14EUR = pricingSolutionFactory(3000, false, null, price4, null, 0, 0, null, null, null, false, true, false, null);
        PNRTicketGroup pnrTickGroup4 = pNRTicketGroupFactory(null, null, null, null, price4);
        Ticket persTicketPrice4 = new Ticket();
        persTicketPrice4.setDiscountApplied(false);
        persTicketPrice4.setRequestedTravellerType(adultPaxType);
        persTicketPrice4.setPricePerTraveller(price4);
        persTicketPrice4.setPricedTravellerType(adultPaxType);
        persTicketPrice4.setPricingProposalInfo(pricingInfo1);
        persTicketPrice4.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        persTicketPrice4.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        AirFareSegmentPricingInfo fareSegmentPricingInfoLH721LH1064 = new AirFareSegmentPricingInfo();
        // Fare basis "LNNFR" for the LH return. The same TicketFareSegmentInfo instance is reused
        // in proposals 5 and 6.
        fareSegmentPricingInfoLH721LH1064.setFareBasis("LNNFR");
        fareSegmentPricingInfoLH721LH1064.setFareType(fareTypePublic);
        // Targets the restricted-cabin LH product class with its shared "L" class of service.
        TicketSegmentInfo ticketSegmentInfoPNAvLH721LH1064 = ticketSegmentInfoFactory(null, false, null, availProductClassRVam, true, null, null, null, null);
        TicketFareSegmentInfo ticketFareSegmentInfoLH721LH1064 = ticketFareSegmentInfoFactory(fareSegmentPricingInfoLH721LH1064, ticketSegmentInfoPNAvLH721LH1064);
        persTicketPrice4.addFareSegmentInfo(ticketFareSegmentInfoLH721LH1064);
        persTicketPrice4.addFareSegmentInfo(ticketFareSegmentInfoLH721LH1064);
        persTicketPrice4.addTraveller(traveler);
        pnrTickGroup4.addTravellerPricing(persTicketPrice4);
        m_pricingSolution_634_14EUR.addPricingBreakdown(pnrTickGroup4);
        /* Final solution with availability + pricing. */
        fdAvailProposal4.addPricing(m_pricingSolution_634_14EUR);
        aDay.addProposal(fdAvailProposal4);
        /* Reco 5 - More expensive, with LH flight outbound. */
        CombiningAvailabilitySolution avProposal5 = combiningAvailabilitySolutionFactory(true, true);
        // Proposal 5 reverses the supplier mix: LH outbound with the LX T-class inbound group,
        // giving 1 × 2 = 2 recos at 682.46 EUR.
        ProposedElementGroup proposedElementGroupForProvider_LH1059LH720 = new ProposedElementGroup();
        proposedElementGroupForProvider_LH1059LH720.addProposedElement(m_elementInfo_LH1059LH720);
        avProposal5.addElement(proposedElementGroupForProvider_LH1059LH720);
        avProposal5.addElement(proposedElementGroupForProvider_LX197LX568_LX197LX560);
        FareDrivenAvailabilityProposal fdAvailProposal5 = fareDrivenAvailabilityProposalFactory(avProposal5);
        // 284.00003 + 398.46 ≈ 682.46 EUR.
        PriceAmount priceAmount5 = priceAmountFactory(284.00003f, currencyEUR, 398.46F);
        Price price5 = priceFactory(priceAmount5);
        m_pricingSolution_682_46EUR = pricingSolutionFactory(4000, false, null, price5, null, 0, 0, null, null, null, false, true, false, null);
        PNRTicketGroup pnrTickGroup5 = pNRTicketGroupFactory(null, null, null, null, price5);
        Ticket persTicketPrice5 = new Ticket();
        persTicketPrice5.setDiscountApplied(false);
        persTicketPrice5.setRequestedTravellerType(adultPaxType);
        persTicketPrice5.setPricePerTraveller(price5);
        persTicketPrice5.setPricedTravellerType(adultPaxType);
        persTicketPrice5.setPricingProposalInfo(pricingInfo1);
        // The ticket lists the LH fare segment info first, for the two outbound LH segments, then
        // two T entries for the inbound, so the order follows the travel direction.
        persTicketPrice5.addFareSegmentInfo(ticketFareSegmentInfoLH721LH1064);
        persTicketPrice5.addFareSegmentInfo(ticketFareSegmentInfoLH721LH1064);
        persTicketPrice5.addFareSegmentInfo(ticketFareSegmentInfoLX197LX568LX197LX560);
        persTicketPrice5.addFareSegmentInfo(ticketFareSegmentInfoLX197LX568LX197LX560);
        persTicketPrice5.addTraveller(traveler);
        pnrTickGroup5.addTravellerPricing(persTicketPrice5);
        m_pricingSolution_682_46EUR.addPricingBreakdown(pnrTickGroup5);
        /* Final solution with availability + pricing. */
        fdAvailProposal5.addPricing(m_pricingSolution_682_46EUR);
        aDay.addProposal(fdAvailProposal5);
        
        /* Reco 6 - More expensive, with LX flight outbound and LH 2-stops flight inbound. */
        CombiningAvailabilitySolution avProposal6 = combiningAvailabilitySolutionFactory(true, true);
        // Proposal 6 lists explicit outbound/inbound pairs as SingleAvailabilitySolutions, each
        // with the outbound element added before the inbound one.
        SingleAvailabilitySolution singleSolutionForProvider = singleAvailabilitySolutionFactory(true);
        singleSolutionForProvider.addElement(m_elementInfo_LX563LX196);
        singleSolutionForProvider.addElement(m_elementInfo_LH721LH112LH2278);
        // The first four combinations pair LX563LX196 with each three-segment LH return in the
        // order LH112, LH114, LH116, LH118.
        avProposal6.addCombination(singleSolutionForProvider);
        
        SingleAvailabilitySolution singleSolutionForProvider2 = singleAvailabilitySolutionFactory(true);
        singleSolutionForProvider2.addElement(m_elementInfo_LX563LX196);
        singleSolutionForProvider2.addElement(m_elementInfo_LH721LH114LH2278);
        avProposal6.addCombination(singleSolutionForProvider2);
        
        SingleAvailabilitySolution singleSolutionForProvider3 = singleAvailabilitySolutionFactory(true);
        singleSolutionForProvider3.addElement(m_elementInfo_LX563LX196);
        singleSolutionForProvider3.addElement(m_elementInfo_LH721LH116LH2278);
        avProposal6.addCombination(singleSolutionForProvider3);
        
        SingleAvailabilitySolution singleSolutionForProvider4 = singleAvailabilitySolutionFactory(true);
        singleSolutionForProvider4.addElement(m_elementInfo_LX563LX196);
        singleSolutionForProvider4.addElement(m_elementInfo_LH721LH118LH2278);
        avProposal6.addCombination(singleSolutionForProvider4);
        
        SingleAvailabilitySolution singleSolutionForProvider5 = singleAvailabilitySolutionFactory(true);
        // The LX565LX196 combinations start at LH114, so LX565LX196 with LH721LH112LH2278 is not
        // among the seven pairs.
        singleSolutionForProvider5.addElement(m_elementInfo_LX565LX196);
        singleSolutionForProvider5.addElement(m_elementInfo_LH721LH114LH2278);
        avProposal6.addCombination(singleSolutionForProvider5);
        
        SingleAvailabilitySolution singleSolutionForProvider6 = singleAvailabilitySolutionFactory(true);
        singleSolutionForProvider6.addElement(m_elementInfo_LX565LX196);
        singleSolutionForProvider6.addElement(m_elementInfo_LH721LH116LH2278);
        avProposal6.addCombination(singleSolutionForProvider6);
        
        SingleAvailabilitySolution singleSolutionForProvider7 = singleAvailabilitySolutionFactory(true);
        singleSolutionForProvider7.addElement(m_elementInfo_LX565LX196);
        singleSolutionForProvider7.addElement(m_elementInfo_LH721LH118LH2278);
        avProposal6.addCombination(singleSolutionForProvider7);
        
        // Element groups are also attached. The two groups allow 2 × 4 = 8 pairs, while the
        // explicit combinations list 7, and init mirrors those 7.
        avProposal6.addElement(proposedElementGroupForProvider_LX563LX196_LX565LX196);
        
        ProposedElementGroup proposedElementGroupForProviderLH721LH112LH2278_LH721LH114LH2278 = new ProposedElementGroup();
        proposedElementGroupForProviderLH721LH112LH2278_LH721LH114LH2278.addProposedElement(m_elementInfo_LH721LH112LH2278);
        proposedElementGroupForProviderLH721LH112LH2278_LH721LH114LH2278.addProposedElement(m_elementInfo_LH721LH114LH2278);
        proposedElementGroupForProviderLH721LH112LH2278_LH721LH114LH2278.addProposedElement(m_elementInfo_LH721LH116LH2278);
        proposedElementGroupForProviderLH721LH112LH2278_LH721LH114LH2278.addProposedElement(m_elementInfo_LH721LH118LH2278);
        
        avProposal6.addElement(proposedElementGroupForProviderLH721LH112LH2278_LH721LH114LH2278);
        
        FareDrivenAvailabilityProposal fdAvailProposal6 = fareDrivenAvailabilityProposalFactory(avProposal6);
        // 228.99997 + 464.41 ≈ 693.41 EUR, the highest total of the six.
        PriceAmount priceAmount6 = priceAmountFactory(228.99997f, currencyEUR, 464.41F);
        Price price6 = priceFactory(priceAmount6);
        m_pricingSolution_693_41EUR = pricingSolutionFactory(5000, false, null, price6, null, 0, 0, null, null, null, false, true, false, null);
        PNRTicketGroup pnrTickGroup6 = pNRTicketGroupFactory(null, null, null, null, price6);
        Ticket persTicketPrice6 = new Ticket();
        persTicketPrice6.setDiscountApplied(false);
        persTicketPrice6.setRequestedTravellerType(adultPaxType);
        persTicketPrice6.setPricePerTraveller(price6);
        persTicketPrice6.setPricedTravellerType(adultPaxType);
        persTicketPrice6.setPricingProposalInfo(pricingInfo1);
        persTicketPrice6.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        persTicketPrice6.addFareSegmentInfo(ticketFareSegmentInfoLX563LX196);
        // Three LH entries for the three-segment LH returns, after the two outbound LX entries.
        persTicketPrice6.addFareSegmentInfo(ticketFareSegmentInfoLH721LH1064);
        persTicketPrice6.addFareSegmentInfo(ticketFareSegmentInfoLH721LH1064);
        persTicketPrice6.addFareSegmentInfo(ticketFareSegmentInfoLH721LH1064);
        persTicketPrice6.addTraveller(traveler);
        pnrTickGroup6.addTravellerPricing(persTicketPrice6);
        m_pricingSolution_693_41EUR.addPricingBreakdown(pnrTickGroup6);
        /* Final solution with availability + pricing. */
        fdAvailProposal6.addPricing(m_pricingSolution_693_41EUR);
        aDay.addProposal(fdAvailProposal6);
        
        // The day with its six proposals becomes the panel's only tab.
        m_panel.addTab(aDay);
        
        // The output holds exactly one panel.
        m_providerAvailabilityOutput.addPanel(m_panel);
        
        // init must run after every m_elementInfo_ and m_pricingSolution_ field has been assigned
        // above, since it reads them directly.
        init();
        return m_providerAvailabilityOutput;
    }
    
    /**
     * Wraps one pricing solution and two element infos into a SmartSearchSingleProposal whose
     * SingleAvailabilitySolution lists element1 then element2. The arguments are stored by
     * reference, so several proposals can share one pricing instance.
     */
    public SmartSearchSingleProposal createSmartSearchSingleProposal(AbstractPricingSolution pricingIn,
                AvailabilityElementInfo element1,
                AvailabilityElementInfo element2)
    {
        SmartSearchSingleProposal solution = new SmartSearchSingleProposal();
        solution.setPricing(pricingIn);
        SingleAvailabilitySolution availabilitySolution = new SingleAvailabilitySolution();
        // The availability solution is attached before its elements are added. The solution object
        // is the same instance, so the elements added afterwards still appear in the proposal.
        solution.setAvailabilitySolution(availabilitySolution);
        availabilitySolution.addElement(element1);
        availabilitySolution.addElement(element2);
        return solution;
    }
    
    // INIT------
   public SmartSearchSingleProposal m_reco_573_17eur_LX563LX196_LX197LX564;
   public SmartSearchSingleProposal m_reco_603_17eur_LX563LX196_LX197LX568;
   public SmartSearchSingleProposal m_reco_603_17eur_LX565LX196_LX197LX568;
   public SmartSearchSingleProposal m_reco_603_17eur_LX563LX196_LX197LX560;
   
   public SmartSearchSingleProposal m_reco_603_17eur_LX565LX196_LX197LX560;
   public SmartSearchSingleProposal m_reco_615_6eur_LX563LX196_LX197LX2806LX528;
   public SmartSearchSingleProposal m_reco_615_6eur_LX563LX196_LX197LX2824LX528;
   public SmartSearchSingleProposal m_reco_615_6eur_LX565LX196_LX197LX2806LX528;
   
   public SmartSearchSingleProposal m_reco_615_6eur_LX565LX196_LX197LX2824LX528;
   public SmartSearchSingleProposal m_reco_634_14eur_LX563LX196_LH721LH1064;
   public SmartSearchSingleProposal m_reco_634_14eur_LX565LX196_LH721LH1064;
   public SmartSearchSingleProposal m_reco_682_46eur_LH1059LH720_LX197LX568;
   
   public SmartSearchSingleProposal m_reco_682_46eur_LH1059LH720_LX197LX560;
   public SmartSearchSingleProposal m_reco_693_41eur_LX563LX196_LH721LH112LH2278;
   public SmartSearchSingleProposal m_reco_693_41eur_LX563LX196_LH721LH114LH2278;
   public SmartSearchSingleProposal m_reco_693_41eur_LX563LX196_LH721LH116LH2278;
   
   public SmartSearchSingleProposal m_reco_693_41eur_LX563LX196_LH721LH118LH2278;
   public SmartSearchSingleProposal m_reco_693_41eur_LX565LX196_LH721LH114LH2278;
   public SmartSearchSingleProposal m_reco_693_41eur_LX565LX196_LH721LH116LH2278;
   public SmartSearchSingleProposal m_reco_693_41eur_LX565LX196_LH721LH118LH2278;

   /**
    * Assigned at the start of getEntityMock and then filled with the two element groups and the
    * day tab. It is the same instance that goes into m_providerAvailabilityOutput.
    */
   public Panel m_panel;

    /**
     * Builds the twenty reco fields from fields set in getEntityMock. It is private and is called
     * only from the end of that method, so the reco fields are only filled after getEntityMock
     * returns.
     */
    private void init()
    {
       // The only pairing in proposal 1. Later recos repeat this pattern with the pricing field
       // that matches their price prefix.
       m_reco_573_17eur_LX563LX196_LX197LX564 = createSmartSearchSingleProposal(
                m_pricingSolution_573_17EUR,
                m_elementInfo_LX563LX196,
                    m_elementInfo_LX197LX564  
                 ); 

       // The four 603.17 EUR recos cover every pair from the two outbound LX elements and the
       // two-segment T-class inbound elements, all sharing one PricingSolution.
       m_reco_603_17eur_LX563LX196_LX197LX568 = createSmartSearchSingleProposal( 
               m_pricingSolution_603_17EUR,
              m_elementInfo_LX563LX196,
                 m_elementInfo_LX197LX568  
                 );  
       
       
       m_reco_603_17eur_LX565LX196_LX197LX568 = createSmartSearchSingleProposal( 
                m_pricingSolution_603_17EUR,
               m_elementInfo_LX565LX196,
                  m_elementInfo_LX197LX568  
                  );  
        
        
       m_reco_603_17eur_LX563LX196_LX197LX560 = createSmartSearchSingleProposal( 
               m_pricingSolution_603_17EUR,
               m_elementInfo_LX563LX196,
                   m_elementInfo_LX197LX560  
                   );  
    
    m_reco_603_17eur_LX565LX196_LX197LX560 = createSmartSearchSingleProposal( 
            m_pricingSolution_603_17EUR,
            m_elementInfo_LX565LX196,
                m_elementInfo_LX197LX560  
                );  
    
    // The four 615.6 EUR recos pair each LX outbound with each Geneva-routed three-segment return.
    m_reco_615_6eur_LX563LX196_LX197LX2806LX528 = createSmartSearchSingleProposal( 
            m_pricingSolution_615_6EUR,
            m_elementInfo_LX563LX196,
            m_elementInfo_LX197LX2806LX528                          
                );  
     
     m_reco_615_6eur_LX563LX196_LX197LX2824LX528 = createSmartSearchSingleProposal(                    
             m_pricingSolution_615_6EUR,
            m_elementInfo_LX563LX196,
            m_elementInfo_LX197LX2824LX528  
                 );  
     
     
     m_reco_615_6eur_LX565LX196_LX197LX2806LX528 = createSmartSearchSingleProposal(                    
             m_pricingSolution_615_6EUR,
             m_elementInfo_LX565LX196,
             m_elementInfo_LX197LX2806LX528                         
                 );  
      
        m_reco_615_6eur_LX565LX196_LX197LX2824LX528 = createSmartSearchSingleProposal(                    
                m_pricingSolution_615_6EUR,
                m_elementInfo_LX565LX196,
                m_elementInfo_LX197LX2824LX528 
                    ); 
        
    
   // The 634.14 EUR recos pair both LX outbound options with the one-stop LH return.
   m_reco_634_14eur_LX563LX196_LH721LH1064 = createSmartSearchSingleProposal(                      
        m_pricingSolution_634_14EUR,
        m_elementInfo_LX563LX196,
        m_elementInfo_LH721LH1064  
            );
        
        
   m_reco_634_14eur_LX565LX196_LH721LH1064 = createSmartSearchSingleProposal(                      
       m_pricingSolution_634_14EUR,
      m_elementInfo_LX565LX196,
     m_elementInfo_LH721LH1064      
            );
     
  // Both 682.46 EUR recos start with the LH outbound, matching proposal 5's outbound group.
  m_reco_682_46eur_LH1059LH720_LX197LX568 = createSmartSearchSingleProposal(                      
      m_pricingSolution_682_46EUR,
     m_elementInfo_LH1059LH720,
     m_elementInfo_LX197LX568
  ); 
       
   m_reco_682_46eur_LH1059LH720_LX197LX560 = createSmartSearchSingleProposal(                      
       m_pricingSolution_682_46EUR,
       m_elementInfo_LH1059LH720,
      m_elementInfo_LX197LX560  
         ); 
          
   // The seven 693.41 EUR recos follow the explicit combinations of proposal 6 one by one,
   // including the absence of LX565LX196 with LH721LH112LH2278.
   m_reco_693_41eur_LX563LX196_LH721LH112LH2278 = createSmartSearchSingleProposal(                                     
       m_pricingSolution_693_41EUR,
      m_elementInfo_LX563LX196,
      m_elementInfo_LH721LH112LH2278  
     ); 
           
           
   m_reco_693_41eur_LX563LX196_LH721LH114LH2278 = createSmartSearchSingleProposal(                                      
        m_pricingSolution_693_41EUR,
        m_elementInfo_LX563LX196,
        m_elementInfo_LH721LH114LH2278 
       ); 
     
     m_reco_693_41eur_LX563LX196_LH721LH116LH2278 = createSmartSearchSingleProposal(                                   
           m_pricingSolution_693_41EUR,
           m_elementInfo_LX563LX196,
          m_elementInfo_LH721LH116LH2278  
         ); 
     
     
     m_reco_693_41eur_LX563LX196_LH721LH118LH2278 = createSmartSearchSingleProposal(                                 
             m_pricingSolution_693_41EUR,
             m_elementInfo_LX563LX196,
            m_elementInfo_LH721LH118LH2278  
           ); 
     
     
     m_reco_693_41eur_LX565LX196_LH721LH114LH2278 = createSmartSearchSingleProposal(                                   
             m_pricingSolution_693_41EUR,
            m_elementInfo_LX565LX196,
            m_elementInfo_LH721LH114LH2278 
           ); 
       
       
       m_reco_693_41eur_LX565LX196_LH721LH116LH2278 = createSmartSearchSingleProposal(                                    
            m_pricingSolution_693_41EUR,
          m_elementInfo_LX565LX196,
           m_elementInfo_LH721LH116LH2278  
          ); 
       
       
       // Last of the seven, matching singleSolutionForProvider7.
       m_reco_693_41eur_LX565LX196_LH721LH118LH2278 = createSmartSearchSingleProposal(                                    
              m_pricingSolution_693_41EUR,
              m_elementInfo_LX565LX196,
              m_elementInfo_LH721LH118LH2278  
           ); 
    }
   
   //----------------------OCG-ENTITY-FACTORY------------------------------------------
   public TicketInfo ticketInfoFactory(Boolean hasWaiver, Date lastTicketingDate, Date lastTicketingDateBackend){
           // Sets the waiver flag and both last-ticketing dates as given. Null is accepted for
           // each because all three are reference types.
           TicketInfo ticketInfo = new TicketInfo();
           ticketInfo.setHasWaiver(hasWaiver);
           ticketInfo.setLastTicketingDate(lastTicketingDate);
           ticketInfo.setLastTicketingDateBackend(lastTicketingDateBackend);
           return ticketInfo;
   }
   /**
    * Copies age, date of birth, gender and name onto a new PersonIdentity. The caller passes only
    * a name and leaves the rest null.
    */
   public PersonIdentity personIdentityFactory(Duration age, Date dateOfBirth, String gender, PersonName name){
           PersonIdentity personIdentity = new PersonIdentity();
           personIdentity.setAge(age);
           personIdentity.setDateOfBirth(dateOfBirth);
           personIdentity.setGender(gender);
           personIdentity.setName(name);
           return personIdentity;
   }
   /**
    * Stores gate, location and terminal on a new TerminalLocation. Each call uses a null gate and
    * a terminal string that may itself be null.
    */
   public TerminalLocation terminalLocationFactory(String gate, Location location, String terminal){
           TerminalLocation terminalLocation = new TerminalLocation();
           terminalLocation.setGate(gate);
           terminalLocation.setLocation(location);
           terminalLocation.setTerminal(terminal);
           return terminalLocation;
   }
   /**
    * Each argument goes to the matching setter. The country, city and location descriptor
    * instances are stored as given, which is why one descriptor can serve several locations.
    */
   public Location locationFactory(CodeDescriptor city, String codeType, CodeDescriptor country, CodeDescriptor location, CodeDescriptor locationType, CodeDescriptor state){
           Location entityLocation = new Location();
           entityLocation.setCity(city);
           entityLocation.setCodeType(codeType);
           entityLocation.setCountry(country);
           entityLocation.setLocation(location);
           entityLocation.setLocationType(locationType);
           entityLocation.setState(state);
           return entityLocation;
   }
   /**
    * The base amount and taxes are stored separately, and no total is computed here. Float
    * parameters let callers pass float literals, which autobox.
    */
   public PriceAmount priceAmountFactory(Float baseAmount, CodeDescriptor currency, Float totalTaxes){
           PriceAmount priceAmount = new PriceAmount();
           priceAmount.setBaseAmount(baseAmount);
           priceAmount.setCurrency(currency);
           priceAmount.setTotalTaxes(totalTaxes);
           return priceAmount;
   }
   /**
    * Wraps an availability solution (a CombiningAvailabilitySolution in every call here) in a new
    * FareDrivenAvailabilityProposal. Pricing is added by the caller afterwards.
    */
   public FareDrivenAvailabilityProposal fareDrivenAvailabilityProposalFactory(AvailabilitySolution solution){
           FareDrivenAvailabilityProposal fareDrivenAvailabilityProposal = new FareDrivenAvailabilityProposal();
           fareDrivenAvailabilityProposal.setSolution(solution);
           return fareDrivenAvailabilityProposal;
   }
   /**
    * Sets the e-ticket flag, support flag, majority supplier, rules, ticketless data, the wrapped
    * Element, internal id and provider context. Callers add segments and contexts afterwards.
    */
   public AvailabilityElementInfo availabilityElementInfoFactory(Boolean ETicket, Boolean fullyProviderSupported, CodeDescriptor majoritySupplier, RulesInfo rulesInfo, MODTicketless ticketless, Element element, Integer internalId, ProviderContext providerContext){
           AvailabilityElementInfo availabilityElementInfo = new AvailabilityElementInfo();
           availabilityElementInfo.setETicket(ETicket);
           availabilityElementInfo.setFullyProviderSupported(fullyProviderSupported);
           availabilityElementInfo.setMajoritySupplier(majoritySupplier);
           availabilityElementInfo.setRulesInfo(rulesInfo);
           availabilityElementInfo.setTicketless(ticketless);
           availabilityElementInfo.setElement(element);
           availabilityElementInfo.setInternalId(internalId);
           availabilityElementInfo.setProviderContext(providerContext);
           return availabilityElementInfo;
   }
   /**
    * Sets all fourteen values on a new PricingSolution. The first ten are reference types and may
    * be null. The last three flags are primitive boolean and so cannot be null, while rulesInfo
    * may be.
    */
   public PricingSolution pricingSolutionFactory(Integer internalId, Boolean isBestPricingSolution, Boolean preferredFaresUsed, Price price, PricingInfo priceInfo, Integer pricingOptionId, Integer productPreferenceId, ProviderContext providerContext, Price providerPrice, FareDivision fareDivision, boolean isDuplicate, boolean isPreferred, boolean isTargetingSpecificFare, RulesInfo rulesInfo){
           PricingSolution pricingSolution = new PricingSolution();
           pricingSolution.setInternalId(internalId);
           pricingSolution.setIsBestPricingSolution(isBestPricingSolution);
           pricingSolution.setPreferredFaresUsed(preferredFaresUsed);
           pricingSolution.setPrice(price);
           pricingSolution.setPricingInfo(priceInfo);
           pricingSolution.setPricingOptionId(pricingOptionId);
           pricingSolution.setProductPreferenceId(productPreferenceId);
           pricingSolution.setProviderContext(providerContext);
           pricingSolution.setProviderPrice(providerPrice);
           pricingSolution.setFareDivision(fareDivision);
           pricingSolution.setIsDuplicate(isDuplicate);
           pricingSolution.setIsPreferred(isPreferred);
           pricingSolution.setIsTargetingSpecificFare(isTargetingSpecificFare);
           pricingSolution.setRulesInfo(rulesInfo);
           return pricingSolution;
   }
   /**
    * Creates the empty root output. Panels are added later, after they have been filled.
    */
   public ProviderAvailabilityOutput providerAvailabilityOutputFactory(BackendTransactionContextualData backendTransactionContextualData, Boolean pollingNeeded){
           
           ProviderAvailabilityOutput providerAvailabilityOutput = new ProviderAvailabilityOutput();
           providerAvailabilityOutput.setBackendTransactionContextualData(backendTransactionContextualData);
           providerAvailabilityOutput.setPollingNeeded(pollingNeeded);
           return providerAvailabilityOutput;
   }
   /**
    * postingLevel is a primitive byte, so callers must cast int literals. The RBD code and the
    * special status are stored as given.
    */
   public ClassOfService classOfServiceFactory(byte postingLevel, String rbdCode, RbdSpecialStatus specialStatus){
           ClassOfService classOfService = new ClassOfService();
           classOfService.setPostingLevel(postingLevel);
           classOfService.setRbdCode(rbdCode);
           classOfService.setSpecialStatus(specialStatus);
           return classOfService;
   }
   /**
    * Stores the qualifier descriptor and the type. Description lines are added by the caller
    * through addDescription.
    */
   public AdditionalPricingInfo additionalPricingInfoFactory(CodeDescriptor infoQualifier, AdditionalPricingInfoTypeEnum type){
           AdditionalPricingInfo additionalPricingInfo = new AdditionalPricingInfo();
           additionalPricingInfo.setInfoQualifier(infoQualifier);
           additionalPricingInfo.setType(type);
           return additionalPricingInfo;
   }
   /**
    * Note the order of the last parameters: from, to, endDate, startDate. Passing the dates the
    * other way round swaps arrival and departure. blacklisted is primitive and cannot be null.
    */
   public TransportationSegment transportationSegmentFactory(boolean blacklisted, Integer duration, Boolean eTicketEligible, CodeDescriptor equipment, CodeDescriptor marketingSupplier, CodeDescriptor operatingSupplier, String transportNumber, Integer transportationDuration, TransportationSegmentMetadataHolder metadataHolder, TerminalLocation from, TerminalLocation to, Date endDate, Date startDate, SegmentTypeEnum type){
           TransportationSegment transportationSegment = new TransportationSegment();
           transportationSegment.setBlacklisted(blacklisted);
           transportationSegment.setDuration(duration);
           transportationSegment.setETicketEligible(eTicketEligible);
           transportationSegment.setEquipment(equipment);
           transportationSegment.setMarketingSupplier(marketingSupplier);
           transportationSegment.setOperatingSupplier(operatingSupplier);
           transportationSegment.setTransportNumber(transportNumber);
           transportationSegment.setTransportationDuration(transportationDuration);
           transportationSegment.setFrom(from);
           transportationSegment.setTo(to);
           transportationSegment.setEndDate(endDate);
           transportationSegment.setStartDate(startDate);
           transportationSegment.setType(type);
           return transportationSegment;
   }
   /**
    * areCombinationsInclusive is primitive boolean and fullyProviderSupported is boxed. Every
    * caller here passes true for both.
    */
   public CombiningAvailabilitySolution combiningAvailabilitySolutionFactory(boolean areCombinationsInclusive, Boolean fullyProviderSupported){
           CombiningAvailabilitySolution combiningAvailabilitySolution = new CombiningAvailabilitySolution();
           combiningAvailabilitySolution.setAreCombinationsInclusive(areCombinationsInclusive);
           combiningAvailabilitySolution.setFullyProviderSupported(fullyProviderSupported);
           return combiningAvailabilitySolution;
   }
   /**
    * Pairs a segment pricing info (fare basis and fare type) with a ticket segment info. The same
    * result is added several times to tickets, once per covered segment.
    */
   public TicketFareSegmentInfo ticketFareSegmentInfoFactory(SegmentPricingInfo pricingInfo, TicketSegmentInfo segmentInfo){
           TicketFareSegmentInfo ticketFareSegmentInfo = new TicketFareSegmentInfo();
           ticketFareSegmentInfo.setPricingInfo(pricingInfo);
           ticketFareSegmentInfo.setSegmentInfo(segmentInfo);
           return ticketFareSegmentInfo;
   }
   /**
    * A Price here wraps only a PriceAmount. Currency and amounts live in that amount object.
    */
   public Price priceFactory(PriceAmount amount){
           Price price = new Price();
           price.setAmount(amount);
           return price;
   }
   /**
    * The name may be null, as for the terminal type, passenger type and connection type
    * descriptors.
    */
   public CodeDescriptor codeDescriptorFactory(String code, String name){
           CodeDescriptor codeDescriptor = new CodeDescriptor();
           codeDescriptor.setCode(code);
           codeDescriptor.setName(name);
           return codeDescriptor;
   }
   /**
    * elementIndex is a boxed Byte, so null is accepted, which is what getEntityMock passes. The
    * panel type is the only argument given a value there.
    */
   public Panel panelFactory(BackendTransactionContextualData backendTransactionData, Byte elementIndex, Boolean pollingNeeded, PanelTypeEnum type){
           Panel panel = new Panel();
           panel.setBackendTransactionData(backendTransactionData);
           panel.setElementIndex(elementIndex);
           panel.setPollingNeeded(pollingNeeded);
           panel.setType(type);
           return panel;
   }
   /**
    * Only the duration is set. Segments are appended by the caller in flight order.
    */
   public Element elementFactory(Integer duration){
           Element element = new Element();
           element.setDuration(duration);
           return element;
   }
   /**
    * rebooking is a primitive boolean and the other values are boxed or references. Callers pass a
    * targeted product class but no Segment, so the link to a flight comes from list position only.
    */
   public TicketSegmentInfo ticketSegmentInfoFactory(Boolean eTicket, boolean rebooking, String serviceClass, ResultProductClass targetedProductClass, Boolean fullyProviderSupported, Segment segment, ServiceSegmentInfoMetadataHolder metadataHolder, Integer internalId, ProviderContext providerContext){
           TicketSegmentInfo ticketSegmentInfo = new TicketSegmentInfo();
           ticketSegmentInfo.setETicket(eTicket);
           ticketSegmentInfo.setRebooking(rebooking);
           ticketSegmentInfo.setServiceClass(serviceClass);
           ticketSegmentInfo.setTargetedProductClass(targetedProductClass);
           ticketSegmentInfo.setFullyProviderSupported(fullyProviderSupported);
           ticketSegmentInfo.setSegment(segment);
           ticketSegmentInfo.setInternalId(internalId);
           ticketSegmentInfo.setProviderContext(providerContext);
           return ticketSegmentInfo;
   }
   /**
    * isPrimary is primitive boolean. The id is boxed, and an int argument such as 0 autoboxes.
    */
   public Traveller travellerFactory(ContactPoint contactPoint, PersonIdentity identity, boolean isPrimary, PersonalPreferences preferences, ProviderContext providerContext, TravellerMetadataHolder metadataHolder, Integer id, CodeDescriptor type){
           Traveller traveller = new Traveller();
           traveller.setContactPoint(contactPoint);
           traveller.setIdentity(identity);
           traveller.setIsPrimary(isPrimary);
           traveller.setPreferences(preferences);
           traveller.setProviderContext(providerContext);
           traveller.setId(id);
           traveller.setType(type);
           return traveller;
   }
   /**
    * Creates an empty SingleAvailabilitySolution with only the support flag set. Elements are
    * added afterwards in outbound, inbound order.
    */
   public SingleAvailabilitySolution singleAvailabilitySolutionFactory(Boolean fullyProviderSupported){
           SingleAvailabilitySolution singleAvailabilitySolution = new SingleAvailabilitySolution();
           singleAvailabilitySolution.setFullyProviderSupported(fullyProviderSupported);
           return singleAvailabilitySolution;
   }
   /**
    * globalIndex is a primitive int, so it cannot be null, and every caller passes 0. The segment
    * reference is stored as given, tying the availability info to one TransportationSegment
    * instance.
    */
   public AvailabilitySegmentInfo availabilitySegmentInfoFactory(String availSourceInfo, Boolean eTicket, int globalIndex, Integer internalId, SegmentTypeEnum marketingType, AirOperationalConditions operationalConditions, ProviderContext providerContext, String publishedId, RulesInfo rulesInfo, Segment segment){
           AvailabilitySegmentInfo availabilitySegmentInfo = new AvailabilitySegmentInfo();
           availabilitySegmentInfo.setAvailSourceInfo(availSourceInfo);
           availabilitySegmentInfo.setETicket(eTicket);
           availabilitySegmentInfo.setGlobalIndex(globalIndex);
           availabilitySegmentInfo.setInternalId(internalId);
           availabilitySegmentInfo.setMarketingType(marketingType);
           availabilitySegmentInfo.setOperationalConditions(operationalConditions);
           availabilitySegmentInfo.setProviderContext(providerContext);
           availabilitySegmentInfo.setPublishedId(publishedId);
           availabilitySegmentInfo.setRulesInfo(rulesInfo);
           availabilitySegmentInfo.setSegment(segment);
           return availabilitySegmentInfo;
   }
   /**
    * Sets the cabin descriptor and display code. Classes of service are added afterwards, and one
    * product class can be shared by several segments.
    */
   public AirProductClass airProductClassFactory(CodeDescriptor cabin, String cabinDisplayCode){
           AirProductClass airProductClass = new AirProductClass();
           airProductClass.setCabin(cabin);
           airProductClass.setCabinDisplayCode(cabinDisplayCode);
           return airProductClass;
   }
   /**
    * Stores the pricing key, both ticket time limits, the fare context and the price. Callers pass
    * only the price, the same instance used by the pricing solution.
    */
   public PNRTicketGroup pNRTicketGroupFactory(PricingKey pricingKey, Date ticketTimeLimit, Date ticketTimeLimitBackend, PricingContext fareContext, Price price){
           PNRTicketGroup pNRTicketGroup = new PNRTicketGroup();
           pNRTicketGroup.setPricingKey(pricingKey);
           pNRTicketGroup.setTicketTimeLimit(ticketTimeLimit);
           pNRTicketGroup.setTicketTimeLimitBackend(ticketTimeLimitBackend);
           pNRTicketGroup.setFareContext(fareContext);
           pNRTicketGroup.setPrice(price);
           return pNRTicketGroup;
   }
   /**
    * Sets first name, last name, last-name prefix and middle name as given. Null is accepted for
    * each.
    */
   public PersonName personNameFactory(String firstName, String lastName, String lastNamePrefix, String middleName){
           PersonName personName = new PersonName();
           personName.setFirstName(firstName);
           personName.setLastName(lastName);
           personName.setLastNamePrefix(lastNamePrefix);
           personName.setMiddleName(middleName);
           return personName;
   }
}
