/*
 * Turns the value contents of a mini rule into localized output and finds the rule's display text.
 * Subclasses supply the iterator over a rule's values and the conversion of each value.
 * localizeValues returns either one localized value or a map of localized values keyed by value
 * key. localizeRuleText first looks for a String description in the adapted-values map, under a
 * path built from the rule code. Without one, it asks MiniRulesDatabaseHandler, passing an option
 * code that is also read from the adapted values.
 */
package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteValueContent;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

abstract class MiniRulesValueLocalizer<T extends FareNoteValueContent> implements MiniRulesKeyLocalizerInterface {

    /**
     * These segments are joined by getRuleAttributePath into keys of the adapted-values map. The
     * first segment goes in unchanged, and each later segment is preceded by a slash and the rule
     * code.
     */
    protected static final String RULE_PREFIX_PATH = "/RUL";
    protected static final String RULE_FLAG_PREFIX_PATH = "/FL";
    protected static final String RULE_FLAG_ACTION_PATH = "/@FLAG_ACTION";
    protected static final String RULE_DESCRIPTION_PATH = "/@DESCRIPTION";


    @Override
    public Serializable localizeValues(ComplexFareNoteContent rule, Map<String, Serializable> adaptedValues, MiniRulesContext miniRulesContext) {
        // Holds the result for the most recent value. It is written to the map only when a further
        // value arrives, so the last result is still pending when the loop ends.
        Serializable localizedValue = null;
        if (rule != null) {
            String ruleKey = getRuleCode(rule, adaptedValues, miniRulesContext);
            Map<String, Serializable> localizedValues = new DataMap();
            String valueKey = null;

            Iterator<T> values = getValuesIterator(rule);
            while (values.hasNext()) {
                T value = values.next();

                // With three values A, B and C: A's result is saved when B is read, and B's when C
                // is read. The map then holds two entries, and C's result is added after the loop.
                // A null result is never saved.
                if (localizedValue != null) {
                    saveLocalizedValueInMap(localizedValues, localizedValue, valueKey, ruleKey);
                }

                valueKey = value.getKey();
                localizedValue = localizeRawValue(value, miniRulesContext);
            }

            // The map is returned only when more than one earlier result was saved. Otherwise the
            // last localized value, or null for a null rule or no values, is returned as it is.
            if (localizedValues instanceof Serializable && localizedValues.size() > 1) {
                if (localizedValue != null) {
                    saveLocalizedValueInMap(localizedValues, localizedValue, valueKey, ruleKey);
                }
                localizedValue = (Serializable) localizedValues;
            }
        }

        return localizedValue;
    }


    @Override
    public String localizeRuleText(
            ComplexFareNoteContent rule, String categoryKey, Map<String, Serializable> adaptedValues, MiniRulesContext miniRulesContext) {
        //Apply first value from adaptors.
        String ruleDescription = getAdaptedRuleDescription(rule, adaptedValues, miniRulesContext);
        // The database lookup runs only when no String description was adapted for this rule. Rule
        // must be non-null here, because getRuleCode dereferences it.
        if( ruleDescription == null) {
            String ruleKey = getRuleCode(rule, adaptedValues, miniRulesContext);
            String optionCode = getRuleOptionCode(rule, adaptedValues, miniRulesContext);
            ruleDescription = MiniRulesDatabaseHandler.getMiniRulesKeyText(miniRulesContext.getSiteContext(), categoryKey, ruleKey,
                                                  optionCode, miniRulesContext.getResponseConversionContext());
        }

        return ruleDescription;
    }

    /**
     * Called once per value, in iterator order. A null result drops that value from the output.
     */
    protected abstract Serializable localizeRawValue(T value, MiniRulesContext miniRulesContext);

    protected abstract Iterator<T> getValuesIterator(ComplexFareNoteContent rule);

    private String getAdaptedRuleDescription(
            ComplexFareNoteContent rule, Map<String, Serializable> adaptedValues, MiniRulesContext miniRulesContext) {
        String ruleDescription = null;
        Serializable adaptedDescription = getAdaptedRuleAttribute(
                getRuleCode(rule, adaptedValues, miniRulesContext), adaptedValues, miniRulesContext, RULE_PREFIX_PATH, RULE_DESCRIPTION_PATH);

        if( adaptedDescription instanceof String) {
            ruleDescription = (String) adaptedDescription;
        }

        return ruleDescription;
    }

    /**
     * localizeValues and both adapted-attribute lookups take the code from this method, so an
     * override changes the map keys and path keys together.
     */
    protected String getRuleCode(ComplexFareNoteContent rule, Map<String, Serializable> adaptedValues, MiniRulesContext miniRulesContext) {
        return rule.getInformationType().getCode();
    }

    protected String getRuleOptionCode(ComplexFareNoteContent rule, Map<String, Serializable> adaptedValues, MiniRulesContext miniRulesContext) {
        String ruleOption = null;
        Serializable adaptedOption = getAdaptedRuleAttribute(
                getRuleCode(rule, adaptedValues, miniRulesContext), adaptedValues, miniRulesContext,
                RULE_PREFIX_PATH, RULE_FLAG_PREFIX_PATH, RULE_FLAG_ACTION_PATH);

        if( adaptedOption instanceof String) {
            ruleOption = (String) adaptedOption;
        }

        return ruleOption;
    }

    private Serializable getAdaptedRuleAttribute(
            String ruleCode, Map<String, Serializable> adaptedValues, MiniRulesContext miniRulesContext, String... pathParts) {
        // A null adapted-values map yields null, which makes both adapted lookups fall back.
        return adaptedValues != null ?  adaptedValues.get(getRuleAttributePath(ruleCode, pathParts)) : null;
    }

    private String getRuleAttributePath(String ruleCode, String[] pathParts) {
        StringBuilder path = new StringBuilder();
        if( pathParts != null && pathParts.length > 0) {
            path.append(pathParts[0]);
            for( int partIdx = 1; partIdx < pathParts.length; partIdx++) {
                path.append("/").append(ruleCode).append(pathParts[partIdx]);
            }
        }
        return path.toString();
    }

    private void saveLocalizedValueInMap(Map<String, Serializable> localizedValues, Serializable localizedValue,
                                         String valueKey, String ruleKey) {
        // A value without its own key is stored under the rule code. A repeated key overwrites the
        // earlier entry.
        if (valueKey == null) {
            valueKey = ruleKey;
        }
        localizedValues.put(valueKey, localizedValue);
    }
}
