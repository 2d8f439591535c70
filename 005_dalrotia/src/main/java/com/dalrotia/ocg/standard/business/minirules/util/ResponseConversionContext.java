package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextWithFeatures;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Specifies global (response-level) conversion properties
 */
public class ResponseConversionContext extends ContextWithFeatures<ResponseConversionContext.FEATURE> {
    /**
     * Keyed by Traveller through HashMap, so lookups depend on Traveller's equals and hashCode.
     */
    Map<Traveller, TravellerConversionContext> travellerConversions = new HashMap<Traveller, TravellerConversionContext>();

    /**
     * Describes states of global mini rules conversion context (for the whole response)
     */
    public enum FEATURE {
        /**
         * Use site language code to transform information to other languages
         */
        SITE_LANGUAGE_INHERITANCE
    }
    Map<String, Map<String, MiniRulesKeyLocalizerInterface>> rulCodesToLocalizers = new HashMap<String, Map<String, MiniRulesKeyLocalizerInterface>>();
    /**
     * Pattern does not override equals or hashCode, so get() only finds the exact instance used as
     * key. Matching a code means iterating the entries.
     */
    Map<Pattern, String> patternsToUnitFormats = new HashMap<Pattern, String>();

    public ResponseConversionContext(){
        // Unlike TravellerConversionContext, only the enum class is passed here and no feature
        // constants.
        super(FEATURE.class);
    }

    /**
     *
     * @return Conversion context for each traveller
     */
    public Map<Traveller, TravellerConversionContext> getTravellerConversions() {
        // Returns the live map, so changes made by callers change this context.
        return travellerConversions;
    }

    /**
     *
     * @param travellerConversions Conversion context for each traveller
     */
    public void setTravellerConversions(Map<Traveller, TravellerConversionContext> travellerConversions) {
        // Replaces the reference as is; a null argument leaves getTravellerConversions returning
        // null.
        this.travellerConversions = travellerConversions;
    }

    /**
     * Returns value rule element generators
     * @return map from mini rules table (table management) name to map from rule code to value rule element generator
     */
    public Map<String, Map<String, MiniRulesKeyLocalizerInterface>> getRuleCodesToLocalizers() {
        // Live map: localizers registered by callers are seen by every later lookup on this
        // context.
        return rulCodesToLocalizers;
    }

    /**
     *
     *
     * @return patterns, looking like "<i>table code/$</i>" with their formats (see {@link com.dalrotia.ocg.standard.business.common.converter.ValueFormat#formatLocalUnit(String, String)}).
     * @see com.dalrotia.ocg.standard.business.common.converter.ValueFormat#formatLocalUnit(String, String)
     */
    public Map<Pattern, String> getPatternsToUnitFormats() {
        return patternsToUnitFormats;
    }
}
