/*
 * Reads a MiniRule_GetFromPricing reply lazily: the constructor only checks the status, and each
 * getter walks the DataMap tree when called. It wraps the nodes it finds in small views of fares,
 * passengers, fare components, rule categories and their date, monetary and restriction groups.
 * The static helpers maps and first hide whether a tag held one DataMap, a DataList or nothing,
 * and they accept a null map, so chains such as first(first(m, a), b) need no null checks in
 * between. references and toIntegers filter typed reference nodes and turn their values into
 * numbers. Parse errors surface only when the getter that parses is called.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.minirules;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.SimpleAbstractResponse;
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
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The MiniRule_GetFromPricing reply, read from its DataMap: the mini rules of each priced fare
 * (mnrByFareRecommendation). A reply whose status (responseDetails/statusCode) is not "O" gives
 * an error message (type 2). Every element reads its DataMap again on each call.
 */
public class MiniRuleFromPricingResponseImpl extends SimpleAbstractResponse implements MiniRuleResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as given; only responseDetails is read in the constructor, and the rest is read on
     * demand.
     */
    private DataMap m_reply;

    /**
     * @param reply
     *            the content of the reply
     */
    public MiniRuleFromPricingResponseImpl(DataMap reply) {
        m_reply = reply;
        DataMap status = reply.getDataMap("responseDetails");
        // A missing responseDetails map or statusCode gives null, which is not "O", so such a
        // reply counts as failed.
        String statusCode = status != null ? status.getString("statusCode") : null;
        if (!"O".equals(statusCode)) {
            // The text carries the status as found, or "null" when absent, and the code is always
            // -1. m_reply is kept even then, so the getters still work on a failed reply.
            addMessage(new Message(2, -1, "Mini rules reply status " + statusCode));
        }
    }

    @Override
    public List<MiniRuleResponseElement> getListMiniRules() {
        // One MiniRule per mnrByFareRecommendation node in reply order; an absent tag gives an
        // empty list, and a fresh list is built on each call.
        List<MiniRuleResponseElement> miniRules = new ArrayList<MiniRuleResponseElement>();
        for (DataMap map : maps(m_reply, "mnrByFareRecommendation")) {
            miniRules.add(new MiniRule(map));
        }
        return miniRules;
    }

    /**
     * The maps under the tag: a repeated element is a DataList, a single one a DataMap.
     */
    private static List<DataMap> maps(DataMap map, String tag) {
        List<DataMap> result = new ArrayList<DataMap>();
        // A null map or an absent tag yields an empty list, as does a value of any other type,
        // such as a plain string.
        Object value = map != null ? map.get(tag) : null;
        if (value instanceof DataMap) {
            result.add((DataMap) value);
        }
        else if (value instanceof DataList) {
            DataList list = (DataList) value;
            for (int i = 0; i < list.size(); i++) {
                // Entries keep the list's order, which every caller passes on as the order of its
                // own result.
                result.add(list.getDataMapAt(i));
            }
        }
        return result;
    }

    private static DataMap first(DataMap map, String tag) {
        List<DataMap> maps = maps(map, tag);
        // Only the first of a repeated tag is used. The result is null when the tag is absent, and
        // a further first or maps call accepts that null as input.
        return maps.isEmpty() ? null : maps.get(0);
    }

    /**
     * The values of the references of the given type under the tag.
     */
    private static List<String> references(List<DataMap> references, String type) {
        List<String> values = new ArrayList<String>();
        for (DataMap reference : references) {
            // Calling equals on the wanted type means a reference without a type is skipped rather
            // than failing. For example, [{type FC, value 1}, {type PU, value 2}, {type FC, value
            // 3}] with FC gives [1, 3].
            if (type.equals(reference.getString("type"))) {
                values.add(reference.getString("value"));
            }
        }
        return values;
    }

    private static List<Integer> toIntegers(List<String> values) {
        List<Integer> result = new ArrayList<Integer>();
        for (String value : values) {
            // Integer.valueOf throws NumberFormatException on a null or non-numeric value, so one
            // bad reference fails the whole list.
            result.add(Integer.valueOf(value));
        }
        return result;
    }

    /**
     * "ddMMMyy", for example "02MAY12".
     */
    private static Date parseDate(String date) {
        // Null or empty means no date. A new formatter is made on each call, with US month names
        // so the three-letter month is read in English whatever the default locale.
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat("ddMMMyy", Locale.US).parse(date);
        }
        catch (ParseException e) {
            // A malformed date throws instead of giving null, so getDate fails on it.
            throw new IllegalArgumentException("Invalid mini rule date: " + date, e);
        }
    }

    /**
     * "HHmm", for example "0845"; any other length (such as "0") means no time.
     */
    private static Date parseTime(String time) {
        // Length is checked first, so "0" or "845" give null without parsing, while a
        // four-character text that is not a time throws.
        if (time == null || time.length() != 4) {
            return null;
        }
        try {
            // The parsed Date holds only hours and minutes, on the epoch day in the default time
            // zone; "0845" gives 08:45 of that day.
            return new SimpleDateFormat("HHmm", Locale.US).parse(time);
        }
        catch (ParseException e) {
            throw new IllegalArgumentException("Invalid mini rule time: " + time, e);
        }
    }

    /** The mini rules of one fare. */
    private static class MiniRule implements MiniRuleResponseElement {
        /**
         * One mnrByFareRecommendation node.
         */
        private DataMap m_map;

        MiniRule(DataMap map) {
            m_map = map;
        }

        @Override
        public MiniRuleIdentifierRequestElement getMiniRuleIdentifierResponseElement() {
            // Only the first fareRecommendation is read. The wrapper maps referenceType through
            // ReferenceType.valueOf on each call, so the reply's value must match a ReferenceType
            // name.
            final DataMap fare = first(m_map, "fareRecommendation");
            if (fare == null) {
                return null;
            }
            return new MiniRuleIdentifierRequestElement() {
                @Override
                public ReferenceType getReferenceType() {
                    return ReferenceType.valueOf(fare.getString("referenceType"));
                }

                @Override
                public String getUniqueReference() {
                    return fare.getString("uniqueReference");
                }
            };
        }

        /**
         * A "PI" passenger is an infant ("INF"), any other an adult ("ADT").
         */
        @Override
        public List<PassengerInterface> getListPaxReference() {
            List<PassengerInterface> passengers = new ArrayList<PassengerInterface>();
            // paxRef and passengerReference are both flattened, so two paxRef nodes of two
            // references each give four passengers in reply order.
            for (DataMap paxRef : maps(m_map, "paxRef")) {
                for (final DataMap pax : maps(paxRef, "passengerReference")) {
                    passengers.add(new PassengerInterface() {
                        @Override
                        public String getReference() {
                            return pax.getString("value");
                        }

                        @Override
                        public String getPTC() {
                            // A missing type is not PI, so it gives ADT.
                            return "PI".equals(pax.getString("type")) ? "INF" : "ADT";
                        }
                    });
                }
            }
            return passengers;
        }

        @Override
        public List<FareComponentInfoElement> getListFareComponentInfo() {
            List<FareComponentInfoElement> fareComponents = new ArrayList<FareComponentInfoElement>();
            // One FareComponentInfo per fareComponentInfo node; the list is empty when the fare
            // has none.
            for (DataMap map : maps(m_map, "fareComponentInfo")) {
                fareComponents.add(new FareComponentInfo(map));
            }
            return fareComponents;
        }

        @Override
        public List<MiniRuleInfoGroupElement> getListMiniRuleInfoGroup() {
            List<MiniRuleInfoGroupElement> rules = new ArrayList<MiniRuleInfoGroupElement>();
            // One RuleInfo per mnrRulesInfoGrp node.
            for (DataMap map : maps(m_map, "mnrRulesInfoGrp")) {
                rules.add(new RuleInfo(map));
            }
            return rules;
        }
    }

    /** A fare component of a fare. */
    private static class FareComponentInfo implements FareComponentInfoElement {
        private DataMap m_map;

        FareComponentInfo(DataMap map) {
            m_map = map;
        }

        private String getReference(String type) {
            // Reference details under every fareComponentRef are pooled before filtering, so the
            // first match of the type wins across all of them; the result is null when none has
            // that type.
            List<DataMap> refs = new ArrayList<DataMap>();
            for (DataMap fareComponentRef : maps(m_map, "fareComponentRef")) {
                refs.addAll(maps(fareComponentRef, "referenceDetails"));
            }
            List<String> values = references(refs, type);
            return values.isEmpty() ? null : values.get(0);
        }

        @Override
        public String getFareComponentIdValue() {
            return getReference("FC");
        }

        @Override
        public String getPricingUnitIdValue() {
            return getReference("PU");
        }

        @Override
        public String getFareBasisCode() {
            // first returns null on a null map, so a missing fareQualifierDetails gives null here
            // rather than an exception.
            DataMap details = first(first(m_map, "fareQualifierDetails"), "additionalFareDetails");
            return details != null ? details.getString("rateClass") : null;
        }

        @Override
        public List<Integer> getListSegmentTattoos() {
            List<DataMap> refs = new ArrayList<DataMap>();
            // Only references of type ST under segmentRefernce/reference count, turned into
            // integers in reply order; a non-numeric value throws NumberFormatException.
            for (DataMap segmentRef : maps(m_map, "segmentRefernce")) {
                refs.addAll(maps(segmentRef, "reference"));
            }
            return toIntegers(references(refs, "ST"));
        }

        @Override
        public String getOriginLocation() {
            // Origin and destination both come from the first originAndDestination node only.
            DataMap od = first(m_map, "originAndDestination");
            return od != null ? od.getString("origin") : null;
        }

        @Override
        public String getDestinationLocation() {
            DataMap od = first(m_map, "originAndDestination");
            return od != null ? od.getString("destination") : null;
        }
    }

    /** The rule of one category. */
    private static class RuleInfo implements MiniRuleInfoGroupElement {
        private DataMap m_map;

        RuleInfo(DataMap map) {
            m_map = map;
        }

        private DataMap getDescription() {
            // Both steps take the first node only, and the result is null when either level is
            // missing.
            return first(first(m_map, "mnrCatInfo"), "descriptionInfo");
        }

        @Override
        public Integer getMiniRuleCategoryNumber() {
            DataMap description = getDescription();
            String number = description != null ? description.getString("number") : null;
            // A missing number gives null, but a non-numeric one throws NumberFormatException.
            return number != null ? Integer.valueOf(number) : null;
        }

        @Override
        public String getMiniRuleCategoryCode() {
            DataMap description = getDescription();
            return description != null ? description.getString("code") : null;
        }

        @Override
        public String getMiniRuleCategoryName() {
            DataMap description = getDescription();
            return description != null ? description.getString("name") : null;
        }

        @Override
        public String getMiniRuleCategoryProcessIndicator() {
            // processIndicator sits on mnrCatInfo itself, one level above the description fields.
            DataMap catInfo = first(m_map, "mnrCatInfo");
            return catInfo != null ? catInfo.getString("processIndicator") : null;
        }

        @Override
        public List<MinRuleFareComponentInformationGroupElement> getListFareComponentInformationGroup() {
            List<MinRuleFareComponentInformationGroupElement> groups =
                    new ArrayList<MinRuleFareComponentInformationGroupElement>();
            // Each wrapper captures its group node, and its lists are rebuilt from that node on
            // every call.
            for (final DataMap group : maps(m_map, "mnrFCInfoGrp")) {
                groups.add(new MinRuleFareComponentInformationGroupElement() {
                    @Override
                    public List<Integer> getListFareComponentsTattoos() {
                        List<DataMap> refs = new ArrayList<DataMap>();
                        for (DataMap refInfo : maps(group, "refInfo")) {
                            refs.addAll(maps(refInfo, "referenceDetails"));
                        }
                        // Same pooling as for fare components: the referenceDetails under every
                        // refInfo are gathered, and only the FC type is kept, as integers.
                        return toIntegers(references(refs, "FC"));
                    }

                    @Override
                    public List<LocationInfoElement> getListLocationInfo() {
                        List<LocationInfoElement> locations = new ArrayList<LocationInfoElement>();
                        for (final DataMap location : maps(group, "locationInfo")) {
                            locations.add(new LocationInfoElement() {
                                @Override
                                public String getLocationType() {
                                    return location.getString("locationType");
                                }

                                @Override
                                public String getLocationCode() {
                                    // A location without locationDescription gives a null code,
                                    // while its type is still read.
                                    DataMap description = first(location, "locationDescription");
                                    return description != null ? description.getString("code") : null;
                                }
                            });
                        }
                        return locations;
                    }
                });
            }
            return groups;
        }

        @Override
        public List<MiniRuleDateInfoGroupElement> getListMiniRulesDateInfoGroup() {
            List<MiniRuleDateInfoGroupElement> groups = new ArrayList<MiniRuleDateInfoGroupElement>();
            for (final DataMap group : maps(m_map, "mnrDateInfoGrp")) {
                groups.add(new MiniRuleDateInfoGroupElement() {
                    @Override
                    public List<NumberOfUnitsDetailsTypeElement> getListValueInfo() {
                        // Date and monetary groups share getValues, since both hold valueInfo
                        // nodes of the same shape.
                        return getValues(group);
                    }

                    @Override
                    public List<DateAndTimeDetailsElement> getListDateAndTimeInfo() {
                        List<DateAndTimeDetailsElement> dates = new ArrayList<DateAndTimeDetailsElement>();
                        for (DataMap dateInfo : maps(group, "dateInfo")) {
                            for (final DataMap date : maps(dateInfo, "dateAndTimeDetails")) {
                                dates.add(new DateAndTimeDetailsElement() {
                                    @Override
                                    public String getQualifier() {
                                        return date.getString("qualifier");
                                    }

                                    @Override
                                    public Date getDate() {
                                        // Parsing happens on each getDate or getTime call, so a
                                        // malformed date or time throws IllegalArgumentException
                                        // here, not when the list is built.
                                        return parseDate(date.getString("date"));
                                    }

                                    @Override
                                    public Date getTime() {
                                        return parseTime(date.getString("time"));
                                    }
                                });
                            }
                        }
                        return dates;
                    }
                });
            }
            return groups;
        }

        @Override
        public List<MiniRuleMonetaryInfoGroupElement> getListMiniRulesMonetaryInfoGroup() {
            List<MiniRuleMonetaryInfoGroupElement> groups = new ArrayList<MiniRuleMonetaryInfoGroupElement>();
            for (final DataMap group : maps(m_map, "mnrMonInfoGrp")) {
                groups.add(new MiniRuleMonetaryInfoGroupElement() {
                    @Override
                    public List<NumberOfUnitsDetailsTypeElement> getListValueInfo() {
                        return getValues(group);
                    }

                    @Override
                    public List<MonetaryDetailsTypeElement> getListMonetaryDetailsType() {
                        List<MonetaryDetailsTypeElement> amounts = new ArrayList<MonetaryDetailsTypeElement>();
                        for (DataMap monetaryInfo : maps(group, "monetaryInfo")) {
                            // monetaryInfo and monetaryDetails are flattened into one list in
                            // reply order.
                            for (final DataMap amount : maps(monetaryInfo, "monetaryDetails")) {
                                amounts.add(new MonetaryDetailsTypeElement() {
                                    @Override
                                    public String getQualifier() {
                                        return amount.getString("typeQualifier");
                                    }

                                    @Override
                                    public MonetaryAmountInterface getMonetaryAmount() {
                                        return new MonetaryAmountInterface() {
                                            @Override
                                            public String getCurrencyCode() {
                                                return amount.getString("currency");
                                            }

                                            @Override
                                            public BigDecimal getAmount() {
                                                String value = amount.getString("amount");
                                                // The amount text is parsed by new BigDecimal on
                                                // each call; a missing amount gives null, and a
                                                // non-numeric one throws NumberFormatException.
                                                return value != null ? new BigDecimal(value) : null;
                                            }
                                        };
                                    }
                                });
                            }
                        }
                        return amounts;
                    }
                });
            }
            return groups;
        }

        @Override
        public List<MiniRuleRestrictionInfoGroupElement> getListMiniRuleRestrictionInfoGroup() {
            List<MiniRuleRestrictionInfoGroupElement> groups = new ArrayList<MiniRuleRestrictionInfoGroupElement>();
            for (final DataMap group : maps(m_map, "mnrRestriAppInfoGrp")) {
                groups.add(new MiniRuleRestrictionInfoGroupElement() {
                    @Override
                    public List<StatusInformationElement> getListStatusInfo() {
                        List<StatusInformationElement> statuses = new ArrayList<StatusInformationElement>();
                        for (DataMap info : maps(group, "mnrRestriAppInfo")) {
                            // All statusInformation nodes of all mnrRestriAppInfo nodes of the
                            // group end up in one flat list.
                            for (final DataMap status : maps(info, "statusInformation")) {
                                statuses.add(new StatusInformationElement() {
                                    @Override
                                    public String getIndicator() {
                                        return status.getString("indicator");
                                    }

                                    @Override
                                    public String getAction() {
                                        return status.getString("action");
                                    }
                                });
                            }
                        }
                        return statuses;
                    }
                });
            }
            return groups;
        }

        /**
         * The quantities (valueInfo) of a date or monetary group.
         */
        private static List<NumberOfUnitsDetailsTypeElement> getValues(DataMap group) {
            List<NumberOfUnitsDetailsTypeElement> values = new ArrayList<NumberOfUnitsDetailsTypeElement>();
            for (final DataMap value : maps(group, "valueInfo")) {
                values.add(new NumberOfUnitsDetailsTypeElement() {
                    @Override
                    public Integer getNumberOfUnits() {
                        // The tag read is numberOfUnit; the result is null when it is absent, and
                        // NumberFormatException is thrown when it is not numeric.
                        String number = value.getString("numberOfUnit");
                        return number != null ? Integer.valueOf(number) : null;
                    }

                    @Override
                    public String getUnitQualifier() {
                        return value.getString("unitQualifier");
                    }
                });
            }
            return values;
        }
    }
}
