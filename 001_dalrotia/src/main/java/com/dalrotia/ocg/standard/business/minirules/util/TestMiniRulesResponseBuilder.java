/*
 * Feeds a hand-built mini-rules access response into MiniRulesResponseBuilder.setMiniRules and
 * checks the object model written into a MiniRulesOutput. The private helpers assemble nested
 * DataMap and DataList trees keyed by access-layer field names: two fare recommendations, each
 * with two fare components, four assumption-type categories and one category 31 that carries
 * dates, amounts and restriction statuses. The single test then walks the first recommendation and
 * asserts counts, category numbers, the positions of category 31 contents and how fare components
 * are grouped with their notes.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.air.AirStandardizedFareNote;
import com.dalrotia.ocg.objectmodel.common.faredetails.FareNotesGroup;
import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.CompositeFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.FareComponent;
import com.dalrotia.ocg.objectmodel.common.time.CalendarPrecisionEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.minirules.MiniRulesOutput;
import com.dalrotia.ocg.standard.access.interfaces.fare.minirules.MiniRuleResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.minirules.MiniRuleFromPricingResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TestMiniRulesResponseBuilder {

    /**
     * Fare basis of the first fare component in both recommendations; the first recommendation's
     * second component gets YD with RT appended, so the two recommendations differ only there.
     */
    private static final String YD = "YD";

    /**
     * Key names used by the reference maps built below: passenger, fare component, pricing-unit
     * and segment references all store a TYPE and a VALUE.
     */
    private static final String VALUE = "value";

    private static final String TYPE = "type";

    private static final String PA = "PA";

    private static final String EUR = "EUR";

    private static final String STR_1 = "1";

    private static final String STR_2 = "2";

    /**
     * Zero amount used for every monetary detail; the BDT assertion compares the output value's
     * toString against this string, so the builder's amount must print with the same two decimals.
     */
    private static final String STR_0_00 = "0.00";

    @Test
    public void testGetMiniRules() {
        MiniRuleResponse accessResponse = createMiniRuleAccessResponse();

        // The test supplies only a fresh DecodeCache; the other three constructor arguments are
        // null.
        MiniRulesResponseBuilder mnrBuilder = new MiniRulesResponseBuilder(
                null,
                null, new DecodeCache(), null);

        MiniRulesServiceResponse responseBuilder = new MiniRulesResponseImpl(
                new MiniRulesOutput(), null);
        // The result is read back from the MiniRulesOutput that was handed to the response object,
        // which setMiniRules fills.
        mnrBuilder.setMiniRules(responseBuilder, accessResponse);
        MiniRulesOutput mnrOuput = responseBuilder.getMiniRulesOutput();

        Assert.assertNotNull(mnrOuput);
        // Two entries, one per element of mnrByFareRecommendation (FRN 1 and FRN 2).
        Assert.assertEquals(2, mnrOuput.getResponseSize());

        // FRN 1
        PricingProposal responseFRN1 = mnrOuput.getResponseAt(0);
        // Two components because each recommendation gets two fareComponentInfo maps, BCN to MAD
        // as FC 1 and MAD to BCN as FC 2.
        Assert.assertEquals(2, responseFRN1.getFareCalculation()
                .getFareComponentsSize());

        // FC 1
        FareComponent fareComponent1 = responseFRN1.getFareCalculation()
                .getFareComponentAt(0);
        // FC 1 is referenced by categories 5, 6, 7, 31 and 33, in that order in mnrRulesInfoGrp,
        // so it gets five notes and the assertions below check them in that order.
        Assert.assertEquals(5, fareComponent1.getFareNotesSize());

        AirStandardizedFareNote fareNote05 = (AirStandardizedFareNote) fareComponent1
                .getFareNoteAt(0);
        Assert.assertEquals(Integer.valueOf(5), fareNote05.getCategoryNumber());

        // No composite asked by Cat 5
        Assert.assertEquals(0,
                (((CompositeFareNoteContent) fareNote05.getContent()))
                        .getContentsSize());

        Assert.assertEquals(Integer.valueOf(6),
                ((AirStandardizedFareNote) fareComponent1.getFareNoteAt(1))
                        .getCategoryNumber());
        Assert.assertEquals(Integer.valueOf(7),
                ((AirStandardizedFareNote) fareComponent1.getFareNoteAt(2))
                        .getCategoryNumber());
        AirStandardizedFareNote fareNote31 = ((AirStandardizedFareNote) fareComponent1
                .getFareNoteAt(3));
        Assert.assertEquals(Integer.valueOf(31), fareNote31.getCategoryNumber());

        CompositeFareNoteContent fareNoteContent31 = ((CompositeFareNoteContent) fareNote31
                .getContent());
        // 29 = 4 date entries + 12 monetary details + 13 restriction statuses from category 31's
        // groups; the indices asserted below are consistent with dates at 0-3, amounts at 4-15 and
        // statuses at 16-28.
        Assert.assertEquals(29, fareNoteContent31.getContentsSize());

        // BNV
        ComplexFareNoteContent complexFareNote31Content01 = ((ComplexFareNoteContent) fareNoteContent31
                .getContentAt(1));
        // Index 1 is the second date entry, BNV, which follows BDV.
        Assert.assertEquals("BNV", complexFareNote31Content01
                .getInformationType().getCode());
        Assert.assertNotNull(complexFareNote31Content01
                .getDateAndTimeContentAt(0));
        // for date only no time is defined
        Assert.assertEquals(CalendarPrecisionEnum.DATE_ONLY,
                complexFareNote31Content01.getDateAndTimeContentAt(0)
                        .getCalendarPrecision());
        // BNV was given date 02MAY12 with time "0", which the test expects as DATE_ONLY; Calendar
        // months are zero-based, so May is 4.
        Calendar cal01 = complexFareNote31Content01.getDateAndTimeContentAt(0)
                .getDateAndTime();
        Assert.assertEquals(2, cal01.get(Calendar.DAY_OF_MONTH));
        Assert.assertEquals(0x04, cal01.get(Calendar.MONTH));// MonthConstant.MAY
        Assert.assertEquals(2012, cal01.get(Calendar.YEAR));

        // ANV
        ComplexFareNoteContent complexFareNote31Content03 = ((ComplexFareNoteContent) fareNoteContent31
                .getContentAt(3));
        Assert.assertEquals("ANV", complexFareNote31Content03
                .getInformationType().getCode());
        // Index 3 is ANV, the fourth date entry; its time 1235 is kept, giving COMPLETE precision
        // and 12:35 on 12 April 2013, with April as month 3 in zero-based Calendar.
        Assert.assertEquals(CalendarPrecisionEnum.COMPLETE,
                complexFareNote31Content03.getDateAndTimeContentAt(0)
                        .getCalendarPrecision());
        Calendar cal03 = complexFareNote31Content03.getDateAndTimeContentAt(0)
                .getDateAndTime();
        Assert.assertEquals(12, cal03.get(Calendar.DAY_OF_MONTH));
        Assert.assertEquals(0x03, cal03.get(Calendar.MONTH));// MonthConstant.APRIL
        Assert.assertEquals(2013, cal03.get(Calendar.YEAR));

        Assert.assertEquals(12, cal03.get(Calendar.HOUR_OF_DAY));
        Assert.assertEquals(35, cal03.get(Calendar.MINUTE));

        // BDT
        ComplexFareNoteContent complexFareNote31Content06 = ((ComplexFareNoteContent) fareNoteContent31
                .getContentAt(6));
        // Index 6: the four dates occupy 0-3, then BDM at 4, BDX at 5 and BDT at 6.
        Assert.assertEquals("BDT", complexFareNote31Content06
                .getInformationType().getCode());
        Assert.assertNotNull(complexFareNote31Content06.getMonetaryContentAt(0));

        Assert.assertEquals(
                EUR,
                complexFareNote31Content06.getMonetaryContentAt(0)
                        .getMonetaryInfo().getCurrency().getCode());
        // Amount and currency both come from the single monetaryDetails entry with typeQualifier
        // BDT: amount 0.00, currency EUR.
        Assert.assertEquals(STR_0_00, complexFareNote31Content06
                .getMonetaryContentAt(0).getMonetaryInfo().getValue()
                .toString());

        // BDA

        ComplexFareNoteContent complexFareNote31Content19 = ((ComplexFareNoteContent) fareNoteContent31
                .getContentAt(19));
        // Index 19: dates and amounts fill 0-15, then statuses FFT 16, WAI 17, RVA 18 and BDA 19;
        // BDA was given action "1".
        Assert.assertEquals("BDA", complexFareNote31Content19
                .getInformationType().getCode());
        Assert.assertNotNull(complexFareNote31Content19
                .getRestrictionContentAt(0));
        Assert.assertEquals(STR_1, complexFareNote31Content19
                .getRestrictionContentAt(0).getAction());

        // The fifth note of FC 1 is category 33, the assumption group added after category 31.
        Assert.assertEquals(Integer.valueOf(33),
                ((AirStandardizedFareNote) fareComponent1.getFareNoteAt(4))
                        .getCategoryNumber());
        // The asserted counts match one group of FC 1 and FC 2 holding the four categories both
        // reference (5, 6, 7, 33) and one group of a single component holding the category 31 note
        // that only FC 1 references.
        Assert.assertEquals(2, responseFRN1.getFareCalculation()
                .getFareComponentsGroupListSize());
        Assert.assertEquals(2, responseFRN1.getFareCalculation()
                .getFareComponentsGroupAt(0).getFareComponentListSize());
        Assert.assertEquals(4, ((FareNotesGroup) responseFRN1.getFareCalculation()
                .getFareComponentsGroupAt(0)).getFareNotesListSize());
        Assert.assertEquals(1, responseFRN1.getFareCalculation()
                .getFareComponentsGroupAt(1).getFareComponentListSize());
        Assert.assertEquals(1, ((FareNotesGroup) responseFRN1.getFareCalculation()
                .getFareComponentsGroupAt(1)).getFareNotesListSize());

    }

    /**
     * Builds the root map with a status code and two fare recommendations, numbered 1 and 2, that
     * differ only in the second component's fare basis, then wraps it in the access-layer response
     * implementation.
     */
    private MiniRuleResponse createMiniRuleAccessResponse() {
        DataMap accessResponse = new DataMap();

        DataMap responseDetails = new DataMap();
        responseDetails.put("statusCode", "O");
        accessResponse.put("responseDetails", responseDetails);

        DataList mnrByFareRecommendation = new DataList();
        accessResponse.put("mnrByFareRecommendation", mnrByFareRecommendation);

        addMnrByFareRecommendation(mnrByFareRecommendation, STR_1, YD + "RT");
        addMnrByFareRecommendation(mnrByFareRecommendation, STR_2, YD);

        return new MiniRuleFromPricingResponseImpl(
                accessResponse);
    }

    /**
     * Appends one recommendation map with an FRN reference, a passenger reference, two fare
     * components and five category groups: 5, 6 and 7 as assumptions on both components, 31 with
     * full details on FC 1 only, and 33 as an assumption on both.
     */
    private void addMnrByFareRecommendation(
            DataList mnrByFareRecommendation, String fareRecommendationId,
            String fareBasis2) {
        DataMap mnrByFareRecommendation1 = new DataMap();
        mnrByFareRecommendation.add(mnrByFareRecommendation1);

        DataList fareRecommendation = new DataList();
        DataMap rec1 = new DataMap();
        rec1.put("referenceType", "FRN");
        rec1.put("uniqueReference", fareRecommendationId);
        fareRecommendation.add(rec1);
        mnrByFareRecommendation1.put("fareRecommendation", rec1);

        addPaxRef(mnrByFareRecommendation1);

        DataList fareComponentInfo = new DataList();
        mnrByFareRecommendation1.put("fareComponentInfo", fareComponentInfo);
        DataMap fCInfo1 = new DataMap();
        DataMap fCInfo2 = new DataMap();
        fareComponentInfo.add(fCInfo1);
        fareComponentInfo.add(fCInfo2);
        // FC 1 goes BCN to MAD with fare basis YD; FC 2 returns MAD to BCN with the caller's fare
        // basis, and each component's tattoo also serves as its segment tattoo.
        addFareComponentInfo(fCInfo1, YD, STR_1, "BCN", "MAD");
        addFareComponentInfo(fCInfo2, fareBasis2, STR_2, "MAD", "BCN");

        // mnrRulesInfoGrp1
        DataList mnrRulesInfoGrp = new DataList();
        mnrByFareRecommendation1.put("mnrRulesInfoGrp", mnrRulesInfoGrp);

        addCategoryAssumptionType(mnrRulesInfoGrp, "5");
        addCategoryAssumptionType(mnrRulesInfoGrp, "6");
        addCategoryAssumptionType(mnrRulesInfoGrp, "7");

        // mnrRulesInfoGrp2
        DataMap mnrNewRulesInfoGrp = new DataMap();
        // Unlike the assumption groups, this group has no processIndicator and carries date,
        // monetary and restriction sub-groups, which become the composite content tested for
        // category 31.
        mnrRulesInfoGrp.add(mnrNewRulesInfoGrp);

        DataMap mnrCatInfo = new DataMap();
        mnrNewRulesInfoGrp.put("mnrCatInfo", mnrCatInfo);
        DataMap descriptionInfo = new DataMap();
        descriptionInfo.put("number", "31");
        mnrCatInfo.put("descriptionInfo", descriptionInfo);

        List<String> listFareComp = new ArrayList<String>();
        listFareComp.add(STR_1);
        // Only FC 1 is referenced, so the category 31 note is tied to FC 1 alone.
        addMnrFCInfoGrp(mnrNewRulesInfoGrp, listFareComp);

        // BDV & BNV & ADV & ANV
        addMnrDateInfoGrp(mnrNewRulesInfoGrp);

        // Monetary stuff
        addMnrMonInfoGrp(mnrNewRulesInfoGrp);

        // Restriction application status
        addMnrRestriAppInfoGrp(mnrNewRulesInfoGrp);

        // Added after the detailed group so that category 33 ends up as the fifth note of FC 1.
        addCategoryAssumptionType(mnrRulesInfoGrp, "33");

    }

    /**
     * Adds 13 indicator/action pairs under mnrRestriAppInfo.statusInformation; their order fixes
     * indices 16-28 of the category 31 contents, with BDA fourth and therefore at 19.
     */
    private void addMnrRestriAppInfoGrp(DataMap mnrNewRulesInfoGrp) {
        DataMap mnrRestriAppInfoGrp = new DataMap();
        mnrNewRulesInfoGrp.put("mnrRestriAppInfoGrp", mnrRestriAppInfoGrp);
        DataMap mnrRestriAppInfo = new DataMap();
        mnrRestriAppInfoGrp.put("mnrRestriAppInfo", mnrRestriAppInfo);
        DataList statusInformation = new DataList();
        mnrRestriAppInfo.put("statusInformation", statusInformation);

        // Fill the status information
        addStatusInformation(statusInformation, "FFT", "0");
        addStatusInformation(statusInformation, "WAI", "0");
        addStatusInformation(statusInformation, "RVA", "0");

        addStatusInformation(statusInformation, "BDA", "1");
        addStatusInformation(statusInformation, "BNW", "0");
        addStatusInformation(statusInformation, "BNR", "0");
        addStatusInformation(statusInformation, "BNA", "1");
        addStatusInformation(statusInformation, "ADW", "0");
        addStatusInformation(statusInformation, "ADR", "0");
        addStatusInformation(statusInformation, "ADA", "1");
        addStatusInformation(statusInformation, "ANW", "0");
        addStatusInformation(statusInformation, "ANR", "0");
        addStatusInformation(statusInformation, "ANA", "1");

    }

    /**
     * Each status becomes one map of indicator and action strings; the test reads the action back
     * as the same string via getAction.
     */
    private void addStatusInformation(DataList statusInformation,
            String indicator, String action) {
        DataMap newStatusInformation = new DataMap();
        statusInformation.add(newStatusInformation);
        newStatusInformation.put("indicator", indicator);
        newStatusInformation.put("action", action);

    }

    /**
     * Twelve detail entries, all 0.00 EUR, in four blocks of M, X and T qualifiers; BDT is third,
     * which places it at content index 6 after the four dates.
     */
    private void addMnrMonInfoGrp(DataMap mnrNewRulesInfoGrp) {
        DataMap mnrMonInfoGrp = new DataMap();
        mnrNewRulesInfoGrp.put("mnrMonInfoGrp", mnrMonInfoGrp);
        DataMap monetaryInfo = new DataMap();
        mnrMonInfoGrp.put("monetaryInfo", monetaryInfo);
        DataList monetaryDetails = new DataList();
        monetaryInfo.put("monetaryDetails", monetaryDetails);

        // Fill the monetary details
        addMonetaryDetails(monetaryDetails, "BDM", STR_0_00, EUR);
        addMonetaryDetails(monetaryDetails, "BDX", STR_0_00, EUR);
        addMonetaryDetails(monetaryDetails, "BDT", STR_0_00, EUR);

        addMonetaryDetails(monetaryDetails, "BNM", STR_0_00, EUR);
        addMonetaryDetails(monetaryDetails, "BNX", STR_0_00, EUR);
        addMonetaryDetails(monetaryDetails, "BNT", STR_0_00, EUR);

        addMonetaryDetails(monetaryDetails, "ADM", STR_0_00, EUR);
        addMonetaryDetails(monetaryDetails, "ADX", STR_0_00, EUR);
        addMonetaryDetails(monetaryDetails, "ADT", STR_0_00, EUR);

        addMonetaryDetails(monetaryDetails, "ANM", STR_0_00, EUR);
        addMonetaryDetails(monetaryDetails, "ANX", STR_0_00, EUR);
        addMonetaryDetails(monetaryDetails, "ANT", STR_0_00, EUR);

    }

    /**
     * One monetary entry holds the typeQualifier, the amount as text and the currency code.
     */
    private void addMonetaryDetails(DataList monetaryDetails, String qualifier,
            String amount, String currency) {
        DataMap newMonetaryDetails = new DataMap();
        monetaryDetails.add(newMonetaryDetails);
        newMonetaryDetails.put("typeQualifier", qualifier);
        newMonetaryDetails.put("amount", amount);
        newMonetaryDetails.put("currency", currency);

    }

    /**
     * Four entries: the two with time "0" carry a date only, while the two with four-digit times
     * carry hours and minutes, which is the difference the test checks through calendar precision.
     */
    private void addMnrDateInfoGrp(DataMap mnrNewRulesInfoGrp) {
        DataMap mnrDateInfoGrp = new DataMap();
        mnrNewRulesInfoGrp.put("mnrDateInfoGrp", mnrDateInfoGrp);
        DataMap dateInfo = new DataMap();
        mnrDateInfoGrp.put("dateInfo", dateInfo);
        DataList dateAndTimeDetails = new DataList();
        dateInfo.put("dateAndTimeDetails", dateAndTimeDetails);

        // Fill the date and time
        addDateAndTimeDetails(dateAndTimeDetails, "BDV", "02MAY12", "0");
        addDateAndTimeDetails(dateAndTimeDetails, "BNV", "02MAY12", "0");

        addDateAndTimeDetails(dateAndTimeDetails, "ADV", "12APR13", "0845");
        addDateAndTimeDetails(dateAndTimeDetails, "ANV", "12APR13", "1235");
    }

    /**
     * The date text is day, three-letter month and two-digit year; the time is four digits or "0".
     */
    private void addDateAndTimeDetails(DataList dateAndTimeDetails,
            String qualifier, String date, String time) {
        DataMap newDateAndTimeDetails = new DataMap();
        dateAndTimeDetails.add(newDateAndTimeDetails);
        newDateAndTimeDetails.put("qualifier", qualifier);
        newDateAndTimeDetails.put("date", date);
        newDateAndTimeDetails.put("time", time);
    }

    /**
     * Each recommendation gets the same single passenger reference, of type PA with value 1.
     */
    private void addPaxRef(DataMap mnrByFareRecommendation1) {
        DataMap paxRef = new DataMap();
        DataMap passengerReference = new DataMap();
        paxRef.put("passengerReference", passengerReference);
        passengerReference.put(TYPE, PA);
        passengerReference.put(VALUE, STR_1);

        mnrByFareRecommendation1.put("paxRef", paxRef);

    }

    /**
     * Creates a category group with processIndicator ASS that references FC 1 and FC 2; these
     * groups carry no date, amount or restriction sub-groups, and the test expects an empty
     * composite content for category 5.
     */
    private void addCategoryAssumptionType(DataList mnrRulesInfoGrp,
            String categoryNumber) {
        DataMap mnrNewRulesInfoGrp = new DataMap();
        mnrRulesInfoGrp.add(mnrNewRulesInfoGrp);
        DataMap mnrCatInfo = new DataMap();
        mnrNewRulesInfoGrp.put("mnrCatInfo", mnrCatInfo);
        mnrCatInfo.put("processIndicator", "ASS");
        DataMap descriptionInfo = new DataMap();
        descriptionInfo.put("number", categoryNumber);
        mnrCatInfo.put("descriptionInfo", descriptionInfo);

        List<String> listFareComp = new ArrayList<String>();
        listFareComp.add(STR_1);
        listFareComp.add(STR_2);
        addMnrFCInfoGrp(mnrNewRulesInfoGrp, listFareComp);

    }

    /**
     * Builds refInfo.referenceDetails with one FC-typed reference per tattoo, in list order.
     */
    private void addMnrFCInfoGrp(DataMap mnrNewRulesInfoGrp,
            List<String> listFareComponent) {
        DataMap mnrFCInfoGrp = new DataMap();
        mnrNewRulesInfoGrp.put("mnrFCInfoGrp", mnrFCInfoGrp);
        DataMap refInfo = new DataMap();
        mnrFCInfoGrp.put("refInfo", refInfo);
        DataList referenceDetails = new DataList();
        refInfo.put("referenceDetails", referenceDetails);

        // Fill the list of FareComponents
        for (String fareComponent : listFareComponent) {
            addReferenceDetails(referenceDetails, fareComponent);
        }
    }

    private void addReferenceDetails(DataList referenceDetails, String fcTattoo) {
        DataMap referenceDetails1 = new DataMap();
        referenceDetails.add(referenceDetails1);
        referenceDetails1.put(TYPE, "FC");
        referenceDetails1.put(VALUE, fcTattoo);
    }

    /**
     * Segment reference of type ST; addFareComponentInfo passes the fare component tattoo here, so
     * segment and component numbers coincide.
     */
    private void addSegmentReference(DataList segmentRefernce, String segTattoo) {
        DataMap segmentRefernce1 = new DataMap();
        segmentRefernce.add(segmentRefernce1);
        DataMap reference = new DataMap();
        segmentRefernce1.put("reference", reference);
        reference.put(TYPE, "ST");
        reference.put(VALUE, segTattoo);
    }

    private void addOriginAndDestination(DataList originAndDestination,
            String origin, String destination) {
        DataMap originAndDestination1 = new DataMap();
        originAndDestination1.put("origin", origin);
        originAndDestination1.put("destination", destination);
        originAndDestination.add(originAndDestination1);
    }

    /**
     * Each fare component reference lists a PU reference with value NPU before the FC reference
     * that carries the tattoo.
     */
    private void addFareCOmponentRef(DataList fareComponentRef,
            String fcTattoo) {
        DataMap fareComponentRef1 = new DataMap();
        fareComponentRef.add(fareComponentRef1);
        DataList referenceDetails = new DataList();
        fareComponentRef1.put("referenceDetails", referenceDetails);
        DataMap PU = new DataMap();
        PU.put(TYPE, "PU");
        PU.put(VALUE, "NPU");
        referenceDetails.add(PU);
        DataMap FC = new DataMap();
        FC.put(TYPE, "FC");
        FC.put(VALUE, fcTattoo);
        referenceDetails.add(FC);
    }

    /**
     * The fare basis is stored as rateClass under additionalFareDetails.
     */
    private void addFareQualifier(DataList fareQualifierDetails, String fareBasis) {
        DataMap fareQualifierDetails1 = new DataMap();
        fareQualifierDetails.add(fareQualifierDetails1);
        DataMap additionalFareDetails = new DataMap();
        additionalFareDetails.put("rateClass", fareBasis);
        fareQualifierDetails1.put("additionalFareDetails", additionalFareDetails);
    }

    /**
     * Assembles one fare component from four lists, fare qualifier, component reference, origin
     * and destination, and segment reference, each holding a single entry.
     */
    private void addFareComponentInfo(DataMap fCInfo, String fareBasis,
            String strFareComponentTattoo, String origin, String destination) {
        DataList fareQualifierDetails = new DataList();
        addFareQualifier(fareQualifierDetails, fareBasis);
        fCInfo.put("fareQualifierDetails", fareQualifierDetails);
        DataList fareComponentRef = new DataList();
        addFareCOmponentRef(fareComponentRef, strFareComponentTattoo);
        fCInfo.put("fareComponentRef", fareComponentRef);
        DataList originAndDestination = new DataList();
        addOriginAndDestination(originAndDestination, origin, destination);
        fCInfo.put("originAndDestination", originAndDestination);
        DataList segmentRefernce = new DataList();
        addSegmentReference(segmentRefernce, strFareComponentTattoo);
        fCInfo.put("segmentRefernce", segmentRefernce);
    }

}
