/*
 * Restructures an MP output data map into TSFD form, driven by a table of rules. Each rule pairs
 * an MP source path with a TSFD target path and may name a dictionary or one of this class's
 * conversion methods. Each named method takes the matching MP map or list and writes its result
 * into the TSFD one. Dictionary-backed values such as suppliers, corporate numbers, cabins and
 * rate types are registered in a per-instance dictionary set and replaced by the integer index it
 * returns. Instance state carries over between calls: the smallest flight duration seen and the
 * counter behind recommendation IDs. createTotalFee and convertCorporateNumber read values that
 * other rules write into the output (TRIP_PRICE, TYPE_OF_FARE_AIR), and those rules sit earlier in
 * the table than the ones naming these methods.
 */
package com.dalrotia.ocg.standard.util.fare.datamapconverter;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Converts an MP output data map to TSFD format.
 */
public class MPtoTSFDOutputConverter extends AbstractDMConverter {

    /**
     * Minimum duration.
     */
    private int m_minDuration = 0;

    /**
     * Start index for recommendation ID.
     */
    private int m_recoIdStartIndex = 0;

    /**
     * Conversion rules. Each line holds: MP source path, TSFD target path,
     * conversion method name (or null), dictionary name (or null) and a flag.
     */
    public static final String[][] MP_TO_TSFD_CONVERSION_RULES = {

            { "LIST_RECOMMENDATION[]/ticketGroup[]",
                    "LIST_RECOMMENDATION[]/ticketGroup[]", null, null, "true" },

            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/FLIGHT_NUMBER",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/" +
                            "ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/CARRIER_NUMBER",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/AIRLINE_OUT[0]",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/" +
                            "ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/SUPPLIER_ID[0]",
                    null, "SUPPLIER", "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/OPERATING_AIRLINE[0]",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT" +
                            "[0]/LIST_SEGMENT[]/CARRIER_ID[0]/OTHER_SUPPLIER_ID[0]",
                    null, "SUPPLIER", "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/B_LOCATION_OUT[0]",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT" +
                            "[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_LOCATION_ID[0]", null, "LOCATION", "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/E_LOCATION_OUT[0]",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT" +
                            "[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_LOCATION_ID[0]", null, "LOCATION", "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/B_DATE",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_DATE",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/E_DATE",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_DATE",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/B_TERMINAL",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/B_TERMINAL",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/E_TERMINAL",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CARRIER_ID[0]/E_TERMINAL",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/EQUIPMENT_TYPE",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT" +
                            "[]/CARRIER_ID[0]/EQUIPMENT_ID[0]/CODE", null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/LIST_EQUIPMENT_TYPE[]",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT" +
                            "[]/CARRIER_ID[0]/EQUIPMENT_ID[0]/CODE", null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/NUM_TECH_STOPS",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT" +
                            "[]/CARRIER_ID[0]/NUMBER_OF_STOPS", null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/OP_FLAG",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT" +
                            "[]/CARRIER_ID[0]/OP_FLAG", null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/E_TICKETING",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/E_TICKETING",
                    null, null, "true" },

            /* RBD */
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/LIST_RBD[]/RBD",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/RBD",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/LIST_RBD[]/AVAIL_STATUS",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/STATUS",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/LIST_RBD[]/CABIN",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/CABIN_ID[0]/CODE",
                    null, null, "true" },

            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/ELAPSED_FLIGHT_TIME",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/DURATION",
                    "initMinDuration", null, "true" },

            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/TQE_TICKET_INDEX",
                    "LIST_RECOMMENDATION" +
                            "[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/TQE_TICKET_INDEX",
                    null,
                    null, "true" },

            { "LIST_RECOMMENDATION[]", "LIST_RECOMMENDATION[]/TYPE", "addTypeReco", null, "true" },
            { "LIST_RECOMMENDATION[]/TYPE", "LIST_RECOMMENDATION[]/RECOMENDATION_id",
                    "createRecommendationId", null, "true" },

            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/LIST_RBD[]/FARE_TYPE",
                    "LIST_RECOMMENDATION[]/RATE_TYPE_ID[0]/CODE", null, null, "true" },
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/LIST_RBD[]/FARE_TYPE",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT" +
                            "[0]/LIST_SEGMENT[]/RATE_TYPE_ID[0]/CODE",
                    null, null, "true" },

            { "LIST_RECOMMENDATION[]/TYPE_OF_FARE_AIR", "LIST_RECOMMENDATION[]/TYPE_OF_FARE_AIR",
                    null,
                    null, "true" },

            /* RBD */
            { "LIST_RECOMMENDATION[]/REQUESTED_SEGMENT[]/LIST_FLIGHT[]/LIST_RBD[]/FARE_BASIS",
                    "LIST_RECOMMENDATION[]/LIST_ITINERARY[]/ELEMENT[0]/LIST_SEGMENT[]/FARE_BASIS",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/RECOMM_PRICE[0]", "LIST_RECOMMENDATION[]/TRIP_PRICE[0]",
                    null, null,
                    "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/TRAVELLER_TYPE",
                    "LIST_RECOMMENDATION[]/LIST_TRAVELLER_TYPE_FARE_INFO[]/TRAVELLER_TYPE_ID[0]/CODE",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/AMOUNT",
                    "LIST_RECOMMENDATION[]/LIST_TRAVELLER_TYPE_FARE_INFO[]/AMOUNT",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/AMOUNT_WITHOUT_TAX",
                    "LIST_RECOMMENDATION[]/LIST_TRAVELLER_TYPE_FARE_INFO[]/AMOUNT_WITHOUT_TAX",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/TAX",
                    "LIST_RECOMMENDATION[]/LIST_TRAVELLER_TYPE_FARE_INFO[]/TAX",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/PREFERRED_FARES_USED", "LIST_RECOMMENDATION[]/IS_PREFERRED_FARE",
                    "createTotalFee", null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/LIST_FEE[]/TYPE[0]/CODE",
                    "LIST_RECOMMENDATION[]/LIST_TRAVELLER_TYPE_FARE_INFO[]/LIST_FEE[]/TYPE[0]/CODE",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/LIST_FEE[]/TOTAL_AMOUNT",
                    "LIST_RECOMMENDATION[]/LIST_TRAVELLER_TYPE_FARE_INFO[]/LIST_FEE[]/TOTAL_AMOUNT",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/LIST_FEE[]/LIST_VALUE[]/TYPE[0]/CODE",
                    "LIST_RECOMMENDATION[]/LIST_TRAVELLER_TYPE_FARE_INFO[]/LIST_FEE" +
                            "[]/LIST_VALUE[]/TYPE[0]/CODE", null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/LIST_FEE[]/LIST_VALUE[]/VALUE",
                    "LIST_RECOMMENDATION[]/LIST_TRAVELLER_TYPE_FARE_INFO[]/LIST_FEE" +
                            "[]/LIST_VALUE[]/VALUE", null, null, "true" },

            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/LIST_FEE[]/TYPE[0]/CODE",
                    "LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/LIST_FEE[]/TYPE[0]/CODE",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/LIST_FEE[]/TOTAL_AMOUNT",
                    "LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/LIST_FEE[]/TOTAL_AMOUNT",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/LIST_FEE[]/LIST_VALUE[]/TYPE[0]/CODE",
                    "LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/LIST_FEE" +
                            "[]/LIST_VALUE[]/TYPE[0]/CODE", null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/LIST_FEE[]/LIST_VALUE[]/VALUE",
                    "LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/LIST_FEE" +
                            "[]/LIST_VALUE[]/VALUE", null, null, "true" },

            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/AMOUNT",
                    "LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/AMOUNT",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/AMOUNT_WITHOUT_TAX",
                    "LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/AMOUNT_WITHOUT_TAX",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_DETAILED_FARE[]/TAX",
                    "LIST_RECOMMENDATION[]/TRAVELLER_TYPE_FARE_INFO[0]/TAX",
                    null, null, "true" },

            { "LIST_RECOMMENDATION[]/LAST_TICKET_DATE",
                    "LIST_RECOMMENDATION[]/TICKETING_TIME_LIMIT_GDS",
                    "convertTimeLimitGDS", null, "true" },
            { "LIST_RECOMMENDATION[]/PTC_DISCOUNTED", "LIST_RECOMMENDATION[]/PTC_DISCOUNTED",
                    "convertDiscountApplied", null, "true" },

            /* Pricing message */
            { "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/MESSAGE[0]/CODE",
                    "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/MESSAGE_ID[0]/CODE",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/MESSAGE[0]/DESCRIPTION",
                    "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/MESSAGE_ID[0]/NAME",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/MESSAGE_TYPE[0]/CODE",
                    "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/MESSAGE_TYPE_ID[0]/CODE",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/MESSAGE_TYPE[0]/DESCRIPTION",
                    "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/MESSAGE_TYPE_ID[0]/NAME",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/LIST_DESCRIPTION[]",
                    "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/LIST_DESCRIPTION[]",
                    null, null, "true" },
            { "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/DATE",
                    "LIST_RECOMMENDATION[]/LIST_PRICING_MESSAGE[]/DATE",
                    "convertPricingMessageDate", null, "true" },

            { "LIST_RECOMMENDATION[]/LIST_VALIDATING_SUPPLIER[]",
                    "LIST_RECOMMENDATION[]/LIST_VALIDATING_SUPPLIER[]",
                    "convertValidatingSupplier", null, "true" },
            { "CORPORATE_TYPE_OF_FARE_LIST", "CORPORATE_TYPE_OF_FARE_LIST",
                    "convertCorporateNumber", null, "true" },
            { "MONETARY_DETAILS[0]/CURRENCY_OUT[0]", "CURRENCY[0]", null, null, "true" },

            { "LIST_TRAVELLER[]/TRAVELLER_TYPE", "LIST_TRAVELLER[]/TRAVELLER_TYPE[0]/CODE", null,
                    null, "true" },
            { "LIST_TRAVELLER[]/LIST_PTC_DISCOUNT[]", "LIST_TRAVELLER[]/LIST_PTC_DISCOUNT[]", null,
                    null, "true" },
            { "TRIP_TYPE", "TRIP_TYPE", null, null, "true" },

            { "TX_STATUS", "TX_STATUS", "convertTxStatus", null, "true" },
            { "LIST_MSG[]", "LIST_MSG[]", null, null, "true" } };

    /**
     * Default constructor.
     */
    public MPtoTSFDOutputConverter() {
        // The third column of each rule holds a method name as a plain string, matching methods
        // declared below such as initMinDuration and createTotalFee, so renaming a method without
        // editing the table breaks that link.
        m_conversionRules = MPtoTSFDOutputConverter.MP_TO_TSFD_CONVERSION_RULES;
        // Each converter builds its own dictionary set, so the indexes returned by addElement in
        // the methods below are only meaningful against this instance's dictionaries.
        m_dictionarySet = new DictionarySet("DICTIONARY", "LIST_");
    }

    /**
     * Copy "PTC_DISCOUNTED" of MP into "PTC_DISCOUNTED" of TSFD.
     * 
     * @param dmIn
     *            the dataMap containing all MP information.
     * @param dmOut
     *            the dataMap containing information for TSFD.
     */
    public void convertDiscountApplied(DataMap dmIn, DataMap dmOut) {
        // The MP value is read as a Boolean and unboxed before being stored under the same key, so
        // the MP map is expected to hold PTC_DISCOUNTED.
        dmOut.put("PTC_DISCOUNTED", dmIn.getBoolean("PTC_DISCOUNTED").booleanValue());
    }

    /**
     * Set the minimum duration.
     * 
     * @param newDuration
     *            new duration.
     */
    public void setMinDuration(int newDuration) {
        // Zero marks that no duration has been recorded yet, so the first value is taken as is and
        // later values replace it only when smaller; e.g. 120, then 90, then 150 leaves 90.
        if (getMinDuration() != 0) {
            // Ties and larger values are ignored, so while the field is non-zero it can only fall.
            if (newDuration < getMinDuration()) {
                // A new value of 0 also passes this test and puts the field back into the
                // unrecorded state, so the next call takes any value unconditionally.
                m_minDuration = newDuration;
            }
        } else {
            // Reached whenever nothing is recorded, including for negative or zero values, which
            // are stored as given.
            m_minDuration = newDuration;
        }
    }

    /**
     * return min duration.
     * 
     * @return int value.
     */
    public int getMinDuration() {
        // Returns 0 while nothing has been recorded, which callers cannot tell apart from a
        // recorded duration of 0.
        return m_minDuration;
    }

    /**
     * Convert MP transaction status on TSFD transaction status
     * 
     * @param mpDM
     *            the dataMap contains all information for Market Place
     * @param tsfdDM
     *            the dataMap contains all information for TSFD
     */
    public void convertTxStatus(DataMap mpDM, DataMap tsfdDM) {
        // MP reports status as an integer and TSFD as a word: 0 becomes SUCCESS and any other
        // value, e.g. 3 or -1, becomes FAIL.
        int txStatus = mpDM.getInteger("TX_STATUS");

        if (txStatus == 0) {
            tsfdDM.put("TX_STATUS", "SUCCESS");
        } else {
            tsfdDM.put("TX_STATUS", "FAIL");
        }
    }

    /**
     * Create TotalFee.
     * 
     * @param mpDM
     *            the dataMap contains all information for Market Place
     * @param tsfdDM
     *            the dataMap contains all information for TSFD
     */
    public void createTotalFee(DataMap mpDM, DataMap tsfdDM) {
        // Copies the preferred-fare flag and then, when the trip price carries fees, folds those
        // fees into the trip amount; the method is attached to the PREFERRED_FARES_USED rule but
        // also does the fee totals.
        boolean isPrefferedFare = mpDM.getBool("PREFERRED_FARES_USED");

        tsfdDM.put("IS_PREFERRED_FARE", isPrefferedFare);
        // TRIP_PRICE is read from the output map, so the rule copying RECOMM_PRICE into
        // TRIP_PRICE, which sits earlier in the table, has to have run already.
        DataMap dmDest = tsfdDM.getDataMap("TRIP_PRICE");
        Float amount = dmDest.getFloat("AMOUNT");

        // Without LIST_FEE nothing else changes: AMOUNT stays as copied and no AMOUNT_WITHOUT_FEE
        // is written.
        if (dmDest.isThere("LIST_FEE")) {
            // The pre-fee amount is saved here because AMOUNT is overwritten with the
            // fee-inclusive sum further down.
            dmDest.put("AMOUNT_WITHOUT_FEE", new Float(amount.floatValue()));

            /*
             * Construct TOTAL_AMOUNT in LIST_FEE from LIST_VALUE sum for
             * traveller
             */
            DataList dlListDetailedFare = mpDM.getDataList("LIST_DETAILED_FARE");

            // This pass writes into the MP input map, not the output: each MP fee gets a
            // TOTAL_AMOUNT, which the fee rules placed later in the table copy to the TSFD
            // traveller fare info.
            int listDetailedFareSize = dlListDetailedFare.size();
            for (int i = 0; i < listDetailedFareSize; i++) {
                DataList dlListFee = dlListDetailedFare.getDataMapAt(i).getDataList("LIST_FEE");
                int listFeeSize = dlListFee.size();

                for (int j = 0; j < listFeeSize; j++) {
                    DataMap dmOneFee = dlListFee.getDataMapAt(j);
                    DataList dlListValue = dmOneFee.getDataList("LIST_VALUE");
                    int listValueSize = dlListValue.size();
                    // Reset per fee, so each TOTAL_AMOUNT covers only that fee's LIST_VALUE
                    // entries; a fee with values 2.0 and 3.5 gets 5.5, and one with an empty list
                    // gets 0.
                    float totalFeeAmount = 0;

                    for (int k = 0; k < listValueSize; k++) {
                        Float feeAmount = dlListValue.getDataMapAt(k).getFloat("VALUE");

                        // VALUE is unboxed here, so each LIST_VALUE entry is expected to hold a
                        // number under that key.
                        totalFeeAmount += feeAmount;
                    }

                    dmOneFee.put("TOTAL_AMOUNT", new Float(totalFeeAmount));
                }
            }

            /* Add total amount in RecommendationPrice */
            DataList dlListTotalFee = dmDest.getDataList("LIST_FEE");
            // The trip amount is raised by the fee values listed under TRIP_PRICE itself, not by
            // the per-traveller totals computed above; e.g. AMOUNT 100 with fee values 5 and 7.5
            // ends as AMOUNT 112.5 with AMOUNT_WITHOUT_FEE 100.
            int listSize = dlListTotalFee.size();
            for (int i = 0; i < listSize; i++) {
                DataMap dmOneTotalFee = dlListTotalFee.getDataMapAt(i);
                DataList dlListTotalValue = dmOneTotalFee.getDataList("LIST_VALUE");
                int listValueSize = dlListTotalValue.size();

                for (int k = 0; k < listValueSize; k++) {
                    Float feeTotalAmount = dlListTotalValue.getDataMapAt(k).getFloat("VALUE");

                    amount = new Float(amount.floatValue() + feeTotalAmount.floatValue());
                }
            }
            // Calling this twice on the same output would add the fees again and overwrite
            // AMOUNT_WITHOUT_FEE with the already raised amount.
            dmDest.put("AMOUNT", amount);
        }
    }

    /**
     * create a recommendation ID.
     * 
     * @param dmIn
     *            map internal data for RecommendationId.
     * @param dmOut
     *            map output data for Recommendation ID.
     */
    public void createRecommendationId(DataMap dmIn, DataMap dmOut) {
        // The counter is post-incremented and kept on the instance, so IDs run on across calls:
        // starting from 0, the first recommendation gets RECO0 and the next RECO1. The input map
        // is not read.
        dmOut.put("RECOMMENDATION_ID", "RECO" + m_recoIdStartIndex++);
    }

    /**
     * Convert MP validating supplier to a TSFD supplier ID.
     * 
     * @param mpDL
     *            the DataList of carrier in MP format.
     * @param tsfdDL
     *            the DataList of carrier in TSFD format.
     */
    public void convertValidatingSupplier(DataList mpDL, DataList tsfdDL) {
        // Each MP carrier map is stored whole in the SUPPLIER dictionary, and the output list
        // gains one SUPPLIER_ID entry per carrier in input order; an empty input leaves the output
        // list unchanged.
        int numCarriers = mpDL.size();
        for (int carrierIter = 0; carrierIter < numCarriers; carrierIter++) {
            DataMap currentCarrierDM = mpDL.getDataMapAt(carrierIter);
            // The returned dictionary index is what TSFD stores in place of the carrier data.
            int indexCarrierId = m_dictionarySet.addElement("SUPPLIER", currentCarrierDM);

            DataMap supplierIdDM = new DataMap();
            supplierIdDM.put("SUPPLIER_ID", Integer.valueOf(indexCarrierId));

            tsfdDL.add(supplierIdDM);
        }
    }

    /**
     * Convert MP corporate number in TSFD corporate number.
     * 
     * @param mpDM
     *            map input data.
     * @param tsfdDM
     *            map output data.
     */
    public void convertCorporateNumber(DataMap mpDM, DataMap tsfdDM) {
        // Registers each corporate identity from the MP list in the CORPORATE_NUMBER dictionary
        // and attaches the resulting ID list to eligible recommendations; a missing or empty list
        // leaves the output untouched.
        DataList listCorporateCode = mpDM.getDataList("CORPORATE_TYPE_OF_FARE_LIST");
        if (listCorporateCode != null && !listCorporateCode.isEmpty()) {

            String corporateCode = null;
            DataMap dmCorporateCodeDict = null;
            int corporateId = -1;
            DataMap dmCorporateCodeId = null;
            DataList listCorporateCodeReco = new DataList();

            for (int indexCorp = 0; indexCorp < listCorporateCode.size(); indexCorp++) {

                corporateCode = listCorporateCode.getDataMapAt(indexCorp).getString("CORP_IDENTITY");
                // Entries without CORP_IDENTITY are skipped, so the ID list can end up shorter
                // than the input or empty; if it is empty, no recommendation is changed.
                if (corporateCode != null) {
                    dmCorporateCodeDict = new DataMap();
                    dmCorporateCodeDict.put("CORPORATE_NUMBER", corporateCode);
                    // Each dictionary entry holds only the code under CORPORATE_NUMBER, so the
                    // dictionary sees the same shape for every identity.
                    corporateId = m_dictionarySet.addElement("CORPORATE_NUMBER",
                            dmCorporateCodeDict);
                    dmCorporateCodeId = new DataMap();
                    dmCorporateCodeId.put("CORPORATE_NUMBER_ID", Integer.valueOf(corporateId));
                    listCorporateCodeReco.add(dmCorporateCodeId);
                }
            }
            if (!listCorporateCodeReco.isEmpty()) {
                // LIST_RECOMMENDATION and each TYPE_OF_FARE_AIR are read from the TSFD map, so
                // they must already be converted; the TYPE_OF_FARE_AIR rule precedes this one in
                // the table.
                DataList listRec = tsfdDM.getDataList("LIST_RECOMMENDATION");
                DataMap rec = null;
                for (int indexRec = 0; indexRec < listRec.size(); indexRec++) {
                    rec = listRec.getDataMapAt(indexRec);
                    /* Add corporate information only for fare types 2, 4 and -1 */
                    Integer typeOfFareAir = rec.getInteger("TYPE_OF_FARE_AIR");
                    // equals compares against autoboxed Integer constants, so a fare type of 2
                    // matches, while types such as 1 or 3 get no corporate numbers.
                    if (typeOfFareAir.equals(2) ||
                            typeOfFareAir.equals(4) ||
                            typeOfFareAir.equals(-1)) {
                        // The one list built above is passed to put for every matching
                        // recommendation, rather than a separate list per recommendation.
                        rec.put("LIST_CORPORATE_NUMBER", listCorporateCodeReco);
                    }
                }
            }
        }
    }

    /**
     * Convert GDS time limit.
     * 
     * @param rbdDM
     *            the dataMap for RBD items.
     * @param dmRecommendation
     *            the dataMap for recommendation.
     */
    public void convertTimeLimitGDS(DataMap rbdDM, DataMap dmRecommendation) {
        // The target is written only when the MP date exists, so a recommendation without
        // LAST_TICKET_DATE simply has no TICKETING_TIME_LIMIT_GDS.
        Date gdsTimeLimit = rbdDM.getDate("LAST_TICKET_DATE");
        if (gdsTimeLimit != null) {
            dmRecommendation.put("TICKETING_TIME_LIMIT_GDS", gdsTimeLimit);
        }
    }

    /**
     * Convert pricing message date.
     * 
     * @param rbdDM
     *            the dataMap for RBD items.
     * @param dmRecommendation
     *            the dataMap for recommendation.
     */
    public void convertPricingMessageDate(DataMap rbdDM, DataMap dmRecommendation) {
        // Follows the same pattern as the GDS time limit, applied per pricing message: a missing
        // DATE leaves the TSFD message without one.
        Date gdsTimeLimit = rbdDM.getDate("DATE");
        if (gdsTimeLimit != null) {
            dmRecommendation.put("DATE", gdsTimeLimit);
        }
    }

    /**
     * Copy the RBD and add an Economy cabin id to the TSFD RBD map.
     * 
     * @param mpRbd
     *            RBD in MP format.
     * @param tsFDrbd
     *            RBD in TSFD format.
     */
    public void cabinfromRBD(DataMap mpRbd, DataMap tsFDrbd) {
        // The RBD code is copied unchanged; only the cabin reference is added.
        String rbd = mpRbd.getString("RBD");

        tsFDrbd.put("RBD", rbd);

        // every RBD is mapped to the Economy cabin
        String cabinName = "Economy";
        // Every call registers the same CODE and NAME pair in the CABIN dictionary, whatever the
        // RBD is.
        String cabinCode = "E";

        DataMap cabin = new DataMap();
        cabin.put("CODE", cabinCode);
        cabin.put("NAME", cabinName);

        int indexCabin = m_dictionarySet.addElement("CABIN", cabin);

        // The output holds the dictionary index as an Integer under CABIN_ID, not the cabin map
        // itself.
        tsFDrbd.put("CABIN_ID", Integer.valueOf(indexCabin));
    }

    /**
     * Temporary procedure: add a Published rate type in the dictionary.
     * The fare type is always converted to Published.
     * 
     * @param mpFareType
     *            RBD MP fare type.
     * @param tsfdFareType
     *            TSFD Fare type to create.
     */
    public void temporaryProc(DataMap mpFareType, DataMap tsfdFareType) {
        // The MP fare type map is not read; every call registers the same RP and Published pair in
        // the RATE_TYPE dictionary.
        String ftCode = "RP";
        String ftName = "Published";
        DataMap fareType = new DataMap();
        fareType.put("CODE", ftCode);
        fareType.put("NAME", ftName);

        int indexFareType = m_dictionarySet.addElement("RATE_TYPE", fareType);

        // Only the dictionary index goes to the output, as RATE_TYPE_ID.
        tsfdFareType.put("RATE_TYPE_ID", Integer.valueOf(indexFareType));
    }

    /**
     * Copy the flight duration and keep track of the minimal duration.
     * 
     * @param dmIn
     *            map input, duration read from here.
     * @param dmOut
     *            map output, duration put here.
     */
    public void initMinDuration(DataMap dmIn, DataMap dmOut) {
        // A missing ELAPSED_FLIGHT_TIME writes no DURATION and leaves the minimum untouched.
        Integer integerDuration = dmIn.getInteger("ELAPSED_FLIGHT_TIME");
        if (integerDuration != null) {
            int duration = integerDuration;
            // Each converted itinerary feeds the running minimum, so after calls with 240, 185 and
            // 300, getMinDuration returns 185.
            setMinDuration(duration);
            // Stored under DURATION, the TSFD name for the MP elapsed flight time, as the same
            // whole number.
            dmOut.put("DURATION", Integer.valueOf(duration));
        }
    }

    /**
     * Set the type of the recommendation. Always puts AIR in a
     * Recommendation.
     * 
     * @param dlIn
     *            input list, not used.
     * @param dmOut
     *            recommendation map receiving the type.
     */
    public void addTypeReco(DataList dlIn, DataMap dmOut) {
        // dlIn is ignored; each call writes the constant AIR under TYPE, whatever the input holds.
        dmOut.put("TYPE", "AIR");
    }

    /**
     * Set the start index for recommendation IDs.
     * 
     * @param recoIndex
     *            the next recommendation index.
     */
    public void setRecoIndex(int recoIndex) {
        // Sets the value the next createRecommendationId call uses; e.g. after setRecoIndex(5) the
        // next ID is RECO5 and the one after it RECO6.
        m_recoIdStartIndex = recoIndex;
    }

}
