/*
 * Builds one fixed object graph once, when the class loads: a priced ticket with two travellers, a
 * fare calculation with two fare components, five standardized fare notes with nested contents,
 * and two fare note groups. Everything is exposed through public static fields that the static
 * initializer fills, using the two createCodeDescriptor helpers. Many objects are shared rather
 * than copied. The same fare note instances hang off both components and the groups, and the first
 * component sits in both groups. A change made through one field is therefore seen everywhere that
 * object is referenced.
 */
package com.dalrotia.ocg.standard.business.minirules.converter;

import com.dalrotia.ocg.objectmodel.air.AirFareNoteCategoryEnum;
import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareTripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.AirFareNoteSituationEnum;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteOriginDestinationAdditionalInfo;
import com.dalrotia.ocg.objectmodel.common.farenotes.SimpleFareNoteText;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.business.minirules.util.TestConstants;

import java.util.Calendar;

/**
 * Holds no instance state; every field is static, public and non-final. Any code that reassigns or
 * mutates these objects changes them for every later reader in the same class loader, because the
 * initializer runs only once.
 */
public class MiniRulesMock {
    // AirTicket part
    public static Ticket m_ticket;
    /**
     * Both travellers are typed ADT and are told apart by their backend ids, "1" and "2". They are
     * added to m_ticket in this order.
     */
    public static Traveller m_traveller1;
    public static Traveller m_traveller2;    
    
    // FareCalculation part
    public static FareCalculation m_fareCalculation;
    /**
     * Component 1 runs LIM to KMQ and carries one segment info. Component 2 runs the reverse way
     * and carries none.
     */
    public static FareComponent m_fareComponent1;
    public static FareComponent m_fareComponent2;
    
    // AirStandardizedFareNote part
    public static AirStandardizedFareNote m_adavancePurchase;
    /**
     * The five notes carry category numbers 5, 6, 7, 31 and 33. m_maximumStay is attached only to
     * component 1 and is grouped only in fnGroup2.
     */
    public static AirStandardizedFareNote m_minimumStay;
    public static AirStandardizedFareNote m_maximumStay;
    public static AirStandardizedFareNote m_voluntaryChanges;
    public static AirStandardizedFareNote m_voluntaryRefund;

    // Fare note contents, one per information type
    public static ComplexFareNoteContent m_ERD;  //start date
    public static ComplexFareNoteContent m_LRD;  //end date
    public static ComplexFareNoteContent m_MIS;  //min stay from
    public static ComplexFareNoteContent m_MSP;  //travel completion before
    public static ComplexFareNoteContent m_MSC;  //travel date commence before
    /**
     * FFT, RVA, BDA, BDX and BDV all go, in that order, into the composite content of
     * m_voluntaryChanges. ERD and LRD go to advance purchase, MIS goes to minimum stay, and MSP
     * and MSC go to maximum stay. Voluntary refund receives no child content.
     */
    public static ComplexFareNoteContent m_FFT;
    public static ComplexFareNoteContent m_RVA;
    public static ComplexFareNoteContent m_BDA;
    public static ComplexFareNoteContent m_BDX;
    public static ComplexFareNoteContent m_BDV;
    
    /**
     * These text objects are the same instances set on the matching contents, so a reader can
     * compare them by reference or by their free text.
     */
    public static SimpleFareNoteText m_ERD_text;
    public static SimpleFareNoteText m_LRD_text;
    public static SimpleFareNoteText m_MIS_text;
    public static SimpleFareNoteText m_MSP_text;
    public static SimpleFareNoteText m_MSC_text;
    public static SimpleFareNoteText m_FFT_text;
    public static SimpleFareNoteText m_RVA_text;
    public static SimpleFareNoteText m_BDA_text;
    public static SimpleFareNoteText m_BDX_text;
    public static SimpleFareNoteText m_BDV_text;
    
    // FareNotesGroup part
    public static FareNotesGroup fnGroup1;
    /**
     * fnGroup1 ends up with both components and four notes. fnGroup2 has only component 1 and the
     * maximum stay note.
     */
    public static FareNotesGroup fnGroup2;
    
    /**
     * Returns a new descriptor on each call, so no two places in the graph share a CodeDescriptor,
     * even for equal codes such as the repeated "ADT".
     */
    static CodeDescriptor createCodeDescriptor(String code, String name) {
        CodeDescriptor codeDescriptor = new CodeDescriptor();
        codeDescriptor.setCode(code);
        codeDescriptor.setName(name);
        return codeDescriptor;
    }
    
    /**
     * Sets only the code; the name is never set here. It is used for the information-type codes of
     * the fare note contents.
     */
    static CodeDescriptor createCodeDescriptor(String code) {
        CodeDescriptor codeDescriptor = new CodeDescriptor();
        codeDescriptor.setCode(code);
        return codeDescriptor;
    }
    
    static {
        /*
         * Ticket filling:
         * 1. PricingInfo with PricedPassengerType and pricingInfo fare basis
         */
        m_ticket = new Ticket();
        
        // The providerContext variable is reused later for the segment info, but with a new
        // instance, so the ticket's context is not shared.
        ProviderContext providerContext = new ProviderContext();
        providerContext.setBackendId("1");
        m_ticket.setProviderContext(providerContext);
        
        // The priced traveller type ADT matches the type given to both travellers below.
        AirFareTripPricingInfo pricingInfo = new AirFareTripPricingInfo();
        pricingInfo.setPricedTravellerType(createCodeDescriptor("ADT", "Adult"));
        pricingInfo.setFareBasis("Y2");
        m_ticket.setPricingInfo(pricingInfo);
        
        /*
         * FareCalculation filling:
         */
        m_fareCalculation = new FareCalculation();
        // The calculation is attached before it has any components. Because the ticket holds the
        // same reference, the components and groups added later are reachable through m_ticket.
        m_ticket.setFareCalculation(m_fareCalculation);
        
        /*
         * Traveller filling:
         */
        m_traveller1 = new Traveller();
        
        // Each traveller gets its own ProviderContext, so their backend ids stay independent.
        ProviderContext pContext1 = new ProviderContext();
        pContext1.setBackendId("1");
        m_traveller1.setProviderContext(pContext1);
        
        PersonIdentity identity = new PersonIdentity();
        PersonName personName = new PersonName();
        personName.setFirstName("James");
        personName.setLastName("BOND");
        identity.setName(personName);
        m_traveller1.setIdentity(identity);
        
        m_traveller1.setType(createCodeDescriptor("ADT", "Adult"));
        
        m_traveller2 = new Traveller();
        
        ProviderContext pContext2 = new ProviderContext();
        pContext2.setBackendId("2");
        m_traveller2.setProviderContext(pContext2);
        
        // The identity and personName variables are pointed at new instances. Without this, the
        // setters would overwrite the first traveller's name.
        identity = new PersonIdentity();
        personName = new PersonName();
        personName.setFirstName("Hercule");
        personName.setLastName("POIROT");
        identity.setName(personName);
        m_traveller2.setIdentity(identity);
        
        m_traveller2.setType(createCodeDescriptor("ADT", "Adult"));
        
        // Traveller order on the ticket follows these calls: m_traveller1 first, then
        // m_traveller2.
        m_ticket.addTraveller(m_traveller1);
        m_ticket.addTraveller(m_traveller2);
        
        /*
         * FareComponent filling:
         * 1. Segment info with TransportationSegment
         * FareNote will be added after creation of FareComponent.
         */
        m_fareComponent1 = new FareComponent();
        
        // The origin and destination reuse the codes of the segment's endpoints but have different
        // names. "LIM" is named "Callao (near Lima), Peru" here and "Lima" on the segment.
        OriginDestination originDestination = new OriginDestination();
        
        Location origin = new Location();
        origin.setLocation(createCodeDescriptor("LIM", "Callao (near Lima), Peru"));
        originDestination.setOrigin(origin);
        
        Location destination = new Location();
        destination.setLocation(createCodeDescriptor("KMQ", "Komatsu, Ishikawa, Japan"));
        originDestination.setDestination(destination);
        
        m_fareComponent1.setOriginDestination(originDestination);
        // Indexes are 1-based: 1 here, 2 for the second component.
        m_fareComponent1.setFareComponentIndex(1);
        
        TransportationTicketSegmentInfo transSegmentInfo = new TransportationTicketSegmentInfo();
                
        providerContext = new ProviderContext();
        providerContext.setBackendId("1");
        transSegmentInfo.setProviderContext(providerContext);   
        
        transSegmentInfo.setStopoverIndicator("/-");
        
        TransportationSegment segment = new TransportationSegment();
        // The marketing and operating suppliers differ on this segment: JAL versus AA.
        segment.setMarketingSupplier(createCodeDescriptor("JAL", "Japan Airline"));
        segment.setOperatingSupplier(createCodeDescriptor("AA", "American Airline"));
        
        TerminalLocation from = new TerminalLocation();
        Location location = new Location();
        location.setLocation(createCodeDescriptor("LIM", "Lima"));
        from.setLocation(location);
        segment.setFrom(from);
        
        TerminalLocation to = new TerminalLocation();
        location = new Location();
        location.setLocation(createCodeDescriptor("KMQ", "Komatsu"));
        to.setLocation(location);
        segment.setTo(to);
        
        segment.setDuration(15);
        
        // Calendar months are zero-based, so 2 selects the third month. Only year, month and day
        // are set, so the time of day keeps the values from getInstance and the end date differs
        // between runs.
        Calendar cal = Calendar.getInstance();
        cal.set(2012,2,10 );
        segment.setEndDate(cal.getTime());
        
        transSegmentInfo.setSegment(segment);
        
        // The transportation info is wrapped in a TicketFareSegmentInfo before being added. This
        // is the only segment attached to any component.
        TicketFareSegmentInfo segmentInfo = new TicketFareSegmentInfo();
        
        segmentInfo.setSegmentInfo(transSegmentInfo);
        
        m_fareComponent1.addSegmentInfo(segmentInfo);
        
        m_fareComponent2 = new FareComponent();
        
        // A new OriginDestination is needed. Reusing the old one would rewrite component 1's route
        // when component 2's endpoints are set.
        originDestination = new OriginDestination();
        
        origin = new Location();
        origin.setLocation(createCodeDescriptor("KMQ", "Komatsu, Ishikawa, Japan"));
        originDestination.setOrigin(origin);
        
        destination = new Location();
        destination.setLocation(createCodeDescriptor("LIM", "Callao (near Lima), Peru"));
        originDestination.setDestination(destination);
        
        m_fareComponent2.setOriginDestination(originDestination);
        m_fareComponent2.setFareComponentIndex(2);
        
        // Components are added in index order, 1 then 2.
        m_fareCalculation.addFareComponent(m_fareComponent1);
        m_fareCalculation.addFareComponent(m_fareComponent2);
        
        // The notes are empty when attached. Their categories and contents are set afterwards, and
        // the components see them because they hold the same references.
        m_adavancePurchase = new AirStandardizedFareNote();
        m_minimumStay = new AirStandardizedFareNote();
        m_maximumStay = new AirStandardizedFareNote();
        m_voluntaryChanges = new AirStandardizedFareNote();
        m_voluntaryRefund = new AirStandardizedFareNote();
        
        // add fareNotes to the first FareComponent
        m_fareComponent1.addFareNote(m_adavancePurchase);
        m_fareComponent1.addFareNote(m_minimumStay);
        m_fareComponent1.addFareNote(m_maximumStay);
        m_fareComponent1.addFareNote(m_voluntaryChanges);
        m_fareComponent1.addFareNote(m_voluntaryRefund);
        
        // add fareNotes to the second FareComponent,
        //note that some of them refer to the same object as for the first FareComponent
        m_fareComponent2.addFareNote(m_adavancePurchase);
        m_fareComponent2.addFareNote(m_minimumStay);
        m_fareComponent2.addFareNote(m_voluntaryChanges);
        m_fareComponent2.addFareNote(m_voluntaryRefund);
        
        // Each note gets both a numeric category and a readable description. The matching enum is
        // set further down.
        m_adavancePurchase.setCategoryNumber(5);
        m_adavancePurchase.setCategoryDescription("Advance Purchase");
        
        m_minimumStay.setCategoryNumber(6);
        m_minimumStay.setCategoryDescription("Minimum stay");
        
        m_maximumStay.setCategoryNumber(7);
        m_maximumStay.setCategoryDescription("Maximum stay");
        
        m_voluntaryChanges.setCategoryNumber(31);
        m_voluntaryChanges.setCategoryDescription("Change conditions");
        
        m_voluntaryRefund.setCategoryNumber(33);
        m_voluntaryRefund.setCategoryDescription("Refund conditions");
        
        // Each note is given a CompositeFareNoteContent and then read back as a plain
        // FareNoteContent. The later casts to CompositeFareNoteContent rely on each note still
        // holding that composite.
        m_adavancePurchase.setContent(new CompositeFareNoteContent());
        FareNoteContent content = m_adavancePurchase.getContent();
        SimpleFareNoteText text = new SimpleFareNoteText();
        text.setFreeText("Advance Purchase");
        content.setText(text);
        
        m_minimumStay.setContent(new CompositeFareNoteContent());
        content = m_minimumStay.getContent();
        text = new SimpleFareNoteText();
        text.setFreeText("Minimum stay");
        content.setText(text);
        // Only the minimum stay content gets additional info. Its from location is KMQ; no
        // destination is set.
        FareNoteOriginDestinationAdditionalInfo additionalInfo = new FareNoteOriginDestinationAdditionalInfo();
        Location fromLoc = new Location();
        fromLoc.setLocation(createCodeDescriptor("KMQ", "Komatsu"));
        additionalInfo.setFrom(fromLoc);
        content.setAdditionalInfo(additionalInfo);
        
        
        m_maximumStay.setContent(new CompositeFareNoteContent());
        content = m_maximumStay.getContent();
        text = new SimpleFareNoteText();
        text.setFreeText("Maximum stay");
        content.setText(text);
        
        
        m_voluntaryChanges.setContent(new CompositeFareNoteContent());
        content = m_voluntaryChanges.getContent();
        text = new SimpleFareNoteText();
        text.setFreeText("Change conditions");
        content.setText(text);
        
        m_voluntaryRefund.setContent(new CompositeFareNoteContent());
        content = m_voluntaryRefund.getContent();
        text = new SimpleFareNoteText();
        // The refund text differs from its category description, and the refund composite never
        // gets child contents.
        text.setFreeText("Refund conditions: no restriction");
        content.setText(text);
        
        // The category enums line up with the numbers set above: 5 advance purchase, 6 minimum
        // stay, 7 maximum stay, 31 voluntary changes, 33 voluntary refunds.
        m_adavancePurchase.setCategory(AirFareNoteCategoryEnum.ADVANCE_PURCHASE);
        m_minimumStay.setCategory(AirFareNoteCategoryEnum.MINIMUM_STAY);
        m_maximumStay.setCategory(AirFareNoteCategoryEnum.MAXIMUM_STAY);
        m_voluntaryChanges.setCategory(AirFareNoteCategoryEnum.VOLUNTARY_CHANGES);
        m_voluntaryRefund.setCategory(AirFareNoteCategoryEnum.VOLUNTARY_REFUNDS);
        
        
        /*
         * Fare note contents per information type
         */
        m_ERD = new ComplexFareNoteContent();
        // Each content's information type is a code-only descriptor, so its name stays unset.
        m_ERD.setInformationType(createCodeDescriptor("ERD"));
        m_ERD_text = new SimpleFareNoteText();
        m_ERD_text.setFreeText("Earliest reservation date before departure: 5 MAY 82 from Komatsu");
        m_ERD.setText(m_ERD_text);
        
        
        m_LRD = new ComplexFareNoteContent();
        m_LRD.setInformationType(createCodeDescriptor("LRD"));
        m_LRD_text = new SimpleFareNoteText();
        m_LRD_text.setFreeText("Latest reservation date before departure: 05 MAY 82");
        m_LRD.setText(m_LRD_text);
        
        ((CompositeFareNoteContent)m_adavancePurchase.getContent()).addContent(m_ERD);
        ((CompositeFareNoteContent)m_adavancePurchase.getContent()).addContent(m_LRD);
        
        
        // MIS is the only child of the minimum stay composite.
        m_MIS = new ComplexFareNoteContent();
        m_MIS.setInformationType(createCodeDescriptor("MIS"));
        m_MIS_text = new SimpleFareNoteText();
        m_MIS_text.setFreeText("Travel must commence after: 05 MAY 82");
        m_MIS.setText(m_MIS_text);
        
        ((CompositeFareNoteContent)m_minimumStay.getContent()).addContent(m_MIS);
        
        
        m_MSP = new ComplexFareNoteContent();
        m_MSP.setInformationType(createCodeDescriptor("MSP"));
        m_MSP_text = new SimpleFareNoteText();
        m_MSP_text.setFreeText("Travel must be completed before: 05 MAY 82");
        m_MSP.setText(m_MSP_text);
        
        m_MSC = new ComplexFareNoteContent();
        m_MSC.setInformationType(createCodeDescriptor("MSC"));
        m_MSC_text = new SimpleFareNoteText();
        m_MSC_text.setFreeText("Travel must commence before: 05 MAY 82");
        m_MSC.setText(m_MSC_text);
        
        ((CompositeFareNoteContent)m_maximumStay.getContent()).addContent(m_MSP);
        ((CompositeFareNoteContent)m_maximumStay.getContent()).addContent(m_MSC);
        
        
        m_FFT = new ComplexFareNoteContent();
        m_FFT.setInformationType(createCodeDescriptor("FFT"));
        m_FFT_text = new SimpleFareNoteText();
        m_FFT_text.setFreeText("Check full fare conditions for additional information");
        m_FFT.setText(m_FFT_text);
        
        
        m_RVA = new ComplexFareNoteContent();
        m_RVA.setInformationType(createCodeDescriptor("RVA"));
        // RVA, BDX and BDV set both the situation enum and its localized text. BDA sets only the
        // enum and leaves the localized situation unset.
        m_RVA.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);
        m_RVA.setLocalizedSituation("Before departure");
        m_RVA_text = new SimpleFareNoteText();
        m_RVA_text.setFreeText("Changes: Allowed");
        m_RVA.setText(m_RVA_text);
        
        // BDA and FFT later receive the same restriction constant, s_restrictionContent0.
        m_BDA = new ComplexFareNoteContent();
        m_BDA.setInformationType(createCodeDescriptor("BDA"));
        m_BDA.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);
        m_BDA_text = new SimpleFareNoteText();
        m_BDA_text.setFreeText("Reissue: Not allowed");
        m_BDA.setText(m_BDA_text);
        
        m_BDX = new ComplexFareNoteContent();
        m_BDX.setInformationType(createCodeDescriptor("BDX"));
        m_BDX.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);
        m_BDX.setLocalizedSituation("Before departure");
        m_BDX_text = new SimpleFareNoteText();
        m_BDX_text.setFreeText("Penalty fee between: EUR50.50 / EUR90.50");
        m_BDX.setText(m_BDX_text);
        
        m_BDV = new ComplexFareNoteContent();
        m_BDV.setInformationType(createCodeDescriptor("BDV"));
        m_BDV.setSituation(AirFareNoteSituationEnum.BEFORE_DEPARTURE);
        m_BDV.setLocalizedSituation("Before departure");
        m_BDV_text = new SimpleFareNoteText();
        m_BDV_text.setFreeText("Change/Reissue request must be made prior to: 05 MAY 82");
        m_BDV.setText(m_BDV_text);
        
        ((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_FFT);
        ((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_RVA);
        ((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BDA);
        ((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BDX);
        ((CompositeFareNoteContent)m_voluntaryChanges.getContent()).addContent(m_BDV);
        
        // Structured values from TestConstants are attached after the contents are already inside
        // their composites; the shared references make them visible through the notes. BDV is the
        // only one given the date-with-time constant. ERD, LRD, MIS, MSP and MSC share
        // s_dateContent.
        m_ERD.addDateAndTimeContent(TestConstants.s_dateContent);
        m_LRD.addDateAndTimeContent(TestConstants.s_dateContent);
        m_BDV.addDateAndTimeContent(TestConstants.s_dateContentWithTime);
        m_MIS.addDateAndTimeContent(TestConstants.s_dateContent);
        m_MSP.addDateAndTimeContent(TestConstants.s_dateContent);
        m_MSC.addDateAndTimeContent(TestConstants.s_dateContent);
        // FFT and BDA share s_restrictionContent0, RVA gets s_restrictionContent1, and BDX alone
        // gets monetary content.
        m_FFT.addRestrictionContent(TestConstants.s_restrictionContent0);
        m_BDA.addRestrictionContent(TestConstants.s_restrictionContent0);
        m_RVA.addRestrictionContent(TestConstants.s_restrictionContent1);
        m_BDX.addMonetaryContent(TestConstants.s_monetaryContentMax);
              
        
        /*
         * FareNotesGroup filling:
         */
        fnGroup1 = new FareNotesGroup();
        // Both groups are created empty and filled only after being added to the calculation.
        fnGroup2 = new FareNotesGroup();        
        
        // Populate FareCalculation with FareNotesGroup-s
        m_fareCalculation.addFareComponentsGroup(fnGroup1);
        // The groups are added in order, fnGroup1 then fnGroup2. Their later contents are visible
        // through m_fareCalculation because the same instances are held.
        m_fareCalculation.addFareComponentsGroup(fnGroup2);
        
        // Assign FareComponent-s to corresponding FareNotesGroup-s
        // first group will contain both FareComponent-s
        fnGroup1.addFareComponent(m_fareComponent1);
        fnGroup1.addFareComponent(m_fareComponent2);
        // Second group will contain only one FareComponent
        fnGroup2.addFareComponent(m_fareComponent1);

        // fnGroup1 gets exactly the four notes that both components carry. fnGroup2 gets the
        // maximum stay note, which only component 1 carries.
        fnGroup1.addFareNotes(m_adavancePurchase);
        fnGroup1.addFareNotes(m_minimumStay);
        fnGroup1.addFareNotes(m_voluntaryChanges);
        fnGroup1.addFareNotes(m_voluntaryRefund);
        fnGroup2.addFareNotes(m_maximumStay);

    }
}
