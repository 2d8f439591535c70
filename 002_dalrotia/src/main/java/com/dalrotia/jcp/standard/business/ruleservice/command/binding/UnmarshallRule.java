package com.dalrotia.jcp.standard.business.ruleservice.command.binding;

import com.dalrotia.jcp.objectmodel.ruleservice.BookingStepEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.CarRule;
import com.dalrotia.jcp.objectmodel.ruleservice.CustomerInfo;
import com.dalrotia.jcp.objectmodel.ruleservice.HotelRule;
import com.dalrotia.jcp.objectmodel.ruleservice.Profile;
import com.dalrotia.jcp.objectmodel.ruleservice.RailAvailabilityRule;
import com.dalrotia.jcp.objectmodel.ruleservice.RailRule;
import com.dalrotia.jcp.objectmodel.ruleservice.RailSellRule;
import com.dalrotia.jcp.objectmodel.ruleservice.Rule;
import com.dalrotia.jcp.objectmodel.ruleservice.RuleManagement;
import com.dalrotia.jcp.objectmodel.ruleservice.TravelSectorEnum;
import com.dalrotia.jcp.objectmodel.ruleservice.UniqueId;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

import org.jibx.runtime.IAliasable;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * This is a custom JIBX unmarshaller used by JIBX in order to create the
 * different objects forming a Rule.
 * 
 * 
 */
public class UnmarshallRule implements IUnmarshaller, IAliasable {

    private static Logger s_logger = LoggerFactory.getLogger(UnmarshallRule.class);

    // ********************************************************************/
    // PRIVATE INSTANCE VARIABLES */
    private String m_uri; //The uri of the element this unmarshaller
    // represents

    private int m_index; //The index of the element this unmarshaller
    // represents

    private String m_name; //The name of the element this unmarshaller
    // represents


    public UnmarshallRule() {
        // These are the defaults for the Rule element in the OTA namespace when no mapping
        // arguments are given.
        m_uri = "http://www.opentravel.org/OTA/2003/05";
        m_index = 0;
        m_name = "Rule";
    }
    /**    
     * Constructor for UnmarshallRule
     * @param uri the element namespace uri
     * @param index the element index
     * @param name the element name
     */
    public UnmarshallRule(String uri, int index, String name) {

        m_uri = uri;
        m_index = index;
        m_name = name;
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    @Override
    public boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {

        return ctx.isAt(m_uri, m_name);

        }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object,
     *      org.jibx.runtime.IUnmarshallingContext)
     */
    @Override
    public Object unmarshal(Object obj, IUnmarshallingContext ictx)
            throws JiBXException {

        if (s_logger.isDebugEnabled()) {

            s_logger.debug("m_uri: " + m_uri);

            s_logger.debug("m_name: " + m_name);

        }

        UnmarshallingContext ctx = (UnmarshallingContext) ictx;
        // Unmarshalling must start on the Rule start tag, or a JiBXException ends it.
        if (!ctx.isAt(m_uri, m_name)) {
            ctx.throwStartTagNameError(m_uri, m_name);
        }

        //Initialisation
        Rule rule = null;
        RuleManagement ruleManagement = null;
        Profile ruleOwner = null;
        CustomerInfo customerInfo = null;

        // The booking step is read before parsing starts and may be null. It only decides which
        // rail rule class is built.
        BookingStepEnum bookingStep = getBookingStep(ctx);

        ctx.parsePastStartTag(m_uri, m_name);

        //Check the existence of <Owner> element (could not be present). If
        // present, get the corresponding Profile
        if (ctx.isAt(m_uri, "Owner")) {
            // findID sees only profiles already defined, so the ProfileIdentification elements
            // must come before this Rule in the input.
            ruleOwner = getRuleOwner(ctx);
        }

        if (ctx.isAt(m_uri, "RuleContent")) {
            ctx.parsePastStartTag(m_uri, "RuleContent");

            // The expected nesting is RuleContent, PrefCollections, PrefCollection, and each level
            // is optional. Only one PrefCollection is read, so its end must be followed by the end
            // of PrefCollections.
            if (ctx.isAt(m_uri, "PrefCollections")) {
                ctx.parsePastStartTag(m_uri, "PrefCollections");

                if (ctx.isAt(m_uri, "PrefCollection")) {
                    ctx.parsePastStartTag(m_uri, "PrefCollection");

                    //RuleManagement
                    if (ctx.isAt(m_uri, "RuleManagement")) {
                        // RuleManagement has to come before the preference element, since it is
                        // only checked at this position.
                        ruleManagement = (RuleManagement) ctx
                                .unmarshalElement(RuleManagement.class);
                    }

                    //Preferences
                    if (ctx.isAt(m_uri, "HotelPref")) {
                        //HotelRule
                        rule = (HotelRule) ctx.unmarshalElement(HotelRule.class);
                    } else if (ctx.isAt(m_uri, "VehicleRentalPref")) {
                        //CarRule
                        rule = (CarRule) ctx.unmarshalElement(CarRule.class);
                    } else if (ctx.isAt(m_uri, "RailPref")) {
                        //RailRule
                        rule = getRailRule(ctx, bookingStep);
                    }

                    ctx.parsePastEndTag(m_uri, "PrefCollection");
                }
                ctx.parsePastEndTag(m_uri, "PrefCollections");
            }

            //CustomerInfo
            if (ctx.isAt(m_uri, "CustomerInfo")) {
                // CustomerInfo sits after PrefCollections, inside RuleContent.
                customerInfo = (CustomerInfo) ctx
                        .unmarshalElement(CustomerInfo.class);
            }

            //Create a generic Rule instance if needed
            if (rule == null) {
                // Get RM TravelSector in order to create the right RM Rule
                // instance
                TravelSectorEnum travelSector = null;
                // Without RuleManagement the travel sector stays null, and createRule falls back
                // to a plain Rule.
                if (ruleManagement != null) {
                    travelSector = ruleManagement.getTravelSector();
                }
                rule = createRule(travelSector, bookingStep);
            }

            //Copy RuleManagement datas
            copyRuleManagement(rule, ruleManagement);

            //Add information about Owner and customerInfo

            //Fill Rule fields with collected datas
            rule.setOwner(ruleOwner);
            // This is set even when null, which replaces any owner or customer info the rail rule
            // took from its own element.
            rule.setCustomerInfo(customerInfo);

            ctx.parsePastEndTag(m_uri, "RuleContent");
        }

        // This is the closing tag of the Rule itself. The id and post-processing come only after
        // the whole element is consumed.
        ctx.parsePastEndTag(m_uri, m_name);

        if (rule == null) {
            rule = createRule(null, bookingStep);
            rule.setOwner(ruleOwner);
        }
        rule.setId(generateIdentifier(ctx));
        postProcessing(rule);

        return rule;

    }

    private BookingStepEnum getBookingStep(UnmarshallingContext context) {
        BookingStepEnum result = null;
        // The user context is expected to be a Map. A missing map, or a BookingStep entry of
        // another type, gives null.
        Map map = (Map) context.getUserContext();

        if (map != null) {
            Object mapObject = map.get("BookingStep");
            if (mapObject instanceof BookingStepEnum) {
                result = (BookingStepEnum) mapObject;
            }
        }

        return result;
    }

    /**
     * Copy all fields from Rule Management to the Rule instance.
     * 
     * @param rule
     * @param ruleManagement
     */
    private static void copyRuleManagement(Rule rule,
            RuleManagement ruleManagement) {

        if (rule != null) {
            if (ruleManagement != null) {
                // Every field is copied as it is, null included, so RuleManagement values replace
                // those set while unmarshalling the preference element.
                rule.setAdditionalInformation(ruleManagement
                        .getAdditionalInformation());
                rule.setArrivalTimePref(ruleManagement.getArrivalTimePref());
                rule.setBookingDateRange(ruleManagement.getBookingDateRange());
                rule.setDepartureTimePref(ruleManagement.getDepartureTimePref());
                rule.setDestination(ruleManagement.getDestination());
                rule.setMaxConnections(ruleManagement.getMaxConnections());
                rule.setOrigin(ruleManagement.getOrigin());
                rule.setPriority(ruleManagement.getPriority());
                rule.setPrivilegeIndicator(ruleManagement
                        .getPrivilegeIndicator());
                rule.setRuleType(ruleManagement.getRuleType());
                rule.setTravellerCategory(ruleManagement.getTravellerCategory());
                rule.setTravelSector(ruleManagement.getTravelSector());
                rule.setTripPurpose(ruleManagement.getTripPurpose());
                rule.setValidityDateRange(ruleManagement.getValidityDateRange());
            }
        }

    }

    /**
     * Get the Rail rule.<br>
     * The rail preferences are unmarshalled and, depending on the booking step
     * of the request (Availability or Sell), a RailAvailabilityRule or a
     * RailSellRule is built from them.
     * 
     * @param ctx
     * @param bookingStep
     * @throws JiBXException
     */
    private RailRule getRailRule(UnmarshallingContext ctx,
            BookingStepEnum bookingStep) throws JiBXException {

        RailRule result = null;
        // The rail element is consumed in any case. With a booking step other than AVAILABILITY or
        // SELL the result is null, and the caller builds a rule from RuleManagement instead,
        // dropping this data.
        JibxRailRule jibxRailRule = (JibxRailRule) ctx
                .unmarshalElement(JibxRailRule.class);
        //Update rule depending on booking step
        if (BookingStepEnum.AVAILABILITY.equals(bookingStep)) {
            result = getRailAvailabilityRule(jibxRailRule);
        } else if (BookingStepEnum.SELL.equals(bookingStep)) {
            result = getRailSellRule(jibxRailRule);
        }

        return result;
    }

    /***
     * Get rail availability rule from binding data
     * 
     * @param jibxRailRule
     * @return
     */
    private RailAvailabilityRule getRailAvailabilityRule(
            JibxRailRule jibxRailRule) {
        RailAvailabilityRule result = null;

        // Returns null when the binding produced no rail rule.
        if (jibxRailRule != null) {
            result = new RailAvailabilityRule();
            // Copy RailRule datas
            result
                    .setAdditionalInformation(jibxRailRule
                            .getAdditionalInformation());
            result.setArrivalTimePref(jibxRailRule.getArrivalTimePref());
            result.setBookingDateRange(jibxRailRule.getBookingDateRange());
            result.setClassOfService(jibxRailRule.getClassOfService());
            result.setCustomerInfo(jibxRailRule.getCustomerInfo());
            result.setDepartureTimePref(jibxRailRule.getDepartureTimePref());
            result.setDestination(jibxRailRule.getDestination());
            result.setId(jibxRailRule.getId());
            result.setMaxConnections(jibxRailRule.getMaxConnections());
            result.setName(jibxRailRule.getName());
            result.setOrigin(jibxRailRule.getOrigin());
            result.setOwner(jibxRailRule.getOwner());
            result.setPriority(jibxRailRule.getPriority());
            result.setPrivilegeIndicator(jibxRailRule.getPrivilegeIndicator());
            result.setRuleType(jibxRailRule.getRuleType());
            result.setSeatDirection(jibxRailRule.getSeatDirection());
            // Train preferences are added one at a time, in their original order.
            for (int i = 0; i < jibxRailRule.getTrainPreferencesSize(); i++) {
                result.addTrainPreference(jibxRailRule.getTrainPreferenceAt(i));
            }
            result.setTravellerCategory(jibxRailRule.getTravellerCategory());
            result.setTravelSector(jibxRailRule.getTravelSector());
            result.setTripPurpose(jibxRailRule.getTripPurpose());
            result.setValidityDateRange(jibxRailRule.getValidityDateRange());

        }
        return result;
    }

    /***
     * Get rail sell rule from binding data
     * 
     * @param jibxRailRule
     * @return
     */
    private RailSellRule getRailSellRule(JibxRailRule jibxRailRule) {
        RailSellRule result = null;

        if (jibxRailRule != null) {
            result = new RailSellRule();
            // Copy RailRule datas
            result
                    .setAdditionalInformation(jibxRailRule
                            .getAdditionalInformation());
            result.setArrivalTimePref(jibxRailRule.getArrivalTimePref());
            result.setBookingDateRange(jibxRailRule.getBookingDateRange());
            result.setCoachPreference(jibxRailRule.getCoachPreference());
            result.setCustomerInfo(jibxRailRule.getCustomerInfo());
            result.setDepartureTimePref(jibxRailRule.getDepartureTimePref());
            result.setDestination(jibxRailRule.getDestination());
            result.setId(jibxRailRule.getId());
            result.setMaxConnections(jibxRailRule.getMaxConnections());
            result.setMealType(jibxRailRule.getMealType());
            result.setName(jibxRailRule.getName());
            result.setOrigin(jibxRailRule.getOrigin());
            result.setOwner(jibxRailRule.getOwner());
            result.setPriority(jibxRailRule.getPriority());
            result.setPrivilegeIndicator(jibxRailRule.getPrivilegeIndicator());
            result.setRuleType(jibxRailRule.getRuleType());
            result.setSeatAssignmentPref(jibxRailRule.getSeatAssignmentPref());
            result.setSeatDirection(jibxRailRule.getSeatDirection());
            result.setSeatType(jibxRailRule.getSeatType());
            result.setSmokingAllowed(jibxRailRule.getSmokingAllowed());
            for (int i = 0; i < jibxRailRule.getTrainPreferencesSize(); i++) {
                result.addTrainPreference(jibxRailRule.getTrainPreferenceAt(i));
            }
            result.setTravellerCategory(jibxRailRule.getTravellerCategory());
            result.setTravelSector(jibxRailRule.getTravelSector());
            result.setTripPurpose(jibxRailRule.getTripPurpose());
            result.setValidityDateRange(jibxRailRule.getValidityDateRange());
        }

        return result;
    }

    /**
     * Will get the <Owner> of the Rule: its <UniqueId> is unmarshalled and the
     * Profile previously defined with that identifier is looked up.
     * 
     * @param ctx
     * @return
     * @throws JiBXException
     */
    private Profile getRuleOwner(UnmarshallingContext ctx) throws JiBXException {
        RuleOwner ruleOwnerId = (RuleOwner) ctx.unmarshalElement(RuleOwner.class);

        //Look the rule owner up with the previous ID collected from the XML
        Profile profile = (Profile) ctx
                .findID(buildIDkey(ruleOwnerId.uniqueId), 0);

        if (s_logger.isDebugEnabled()) {
            s_logger.debug("found rule owner id: "
                    + profile.getUniqueId().getId());
        }

        return profile;
    }

    /**
     * Builds the hashtable-based identifier for the given profile identifier.
     * 
     * @param uniqueId is the pseudo id of a profile as given by the XML input
     *            rule.
     * @return the hashtable-based identifier for the given profile identifier.
     */
    private String buildIDkey(UniqueId uniqueId) {

        // This must build the same type+id key as UnmarshallProfileIdentification, or the owner
        // lookup finds nothing.
        return uniqueId.getType() + uniqueId.getId();
    }

    /**
     * Calculate and return the next Integer identifier for the Rule to unmarshall
     * The sequence of the Integers is retrieved from the Map in the
     * UnmarshallingContext user context.
     * 
     * @param ctx The UnmarshallingContext JiBX is currently using.
     * @return the next Integer identifier for the Rule to unmarshall.
     */
    private Integer generateIdentifier(UnmarshallingContext ctx) {
        Integer id = null;
        // This shares the user context map with getBookingStep but casts it to HashMap here. A map
        // is created if none exists yet, so the counter can be stored.
        HashMap map = (HashMap) ctx.getUserContext();

        if (map == null) {
            map = new HashMap();
            ctx.setUserContext(map);
        }

        int identifier = 0;
        // The counter starts at 0 for the first rule and grows by one per rule in the same
        // context: a stored 4 gives 5. The stored RuleId must be an Integer.
        if (map.containsKey("RuleId")) {
            identifier = ((Integer) map.get("RuleId")).intValue();
            identifier++;
        }

        id = new Integer(identifier);
        map.put("RuleId", id);

        return id;
    }

    /**
     * Create a new object instance according to the travel sector and booking
     * step.
     */
    private Rule createRule(TravelSectorEnum travelSector,
            BookingStepEnum bookingStep) {
        Rule result = null;
        // HOTEL and CAR map directly, while RAIL also needs AVAILABILITY or SELL. Any other
        // combination, null included, falls back to a plain Rule.
        if (TravelSectorEnum.HOTEL.equals(travelSector)) {
            result = new HotelRule();
        } else if (TravelSectorEnum.CAR.equals(travelSector)) {
            result = new CarRule();
        } else if (TravelSectorEnum.RAIL.equals(travelSector)) {
            if (BookingStepEnum.AVAILABILITY.equals(bookingStep)) {
                result = new RailAvailabilityRule();
            } else if (BookingStepEnum.SELL.equals(bookingStep)) {
                result = new RailSellRule();
            }
        }
        // Create a RM Rule instance if no rule was created
        if (result == null) {
            result = new Rule();
        }
        return result;
    }

    /**
     * Post processing after all data have been unmarshalled.
     */
    private void postProcessing(Rule rule) {
        // Only car rules get post-processing, and only once all fields, id included, are set.
        if (rule instanceof CarRule) {
            JibxRulePostProcessor.jibxPostProcessing((CarRule) rule);
        }
    }

}
