package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;

import java.io.Serializable;
import java.util.Map;

/**
 * 'MiniRulesKeyLocalizerInterface' is a helper interface used for tableau minirules ouput.
 * It provides mini-rules key localization and localization of MiniRuleText fields.
 *
 */
public interface MiniRulesKeyLocalizerInterface {

    /**
     * Localize the values, inside the ComplexFareNoteContent and put them inside the incoming Map.
     *
     * @param miniRule the ComplexFareNoteContent for which the values have to be localized
     * @param container the map where the localized key information will be put inside
     * @param miniRulesContext the mini rules context
     *
     * @return the localized values
     */
    Serializable localizeValues(final ComplexFareNoteContent miniRule, final Map<String, Serializable> container, final MiniRulesContext miniRulesContext);

    /**
     * localize, if needed, information.externalRuleNbr - found in the input miniRule - key to manage MiniRuleText compression.
     *
     * @param miniRule the ComplexFareNoteContent for which the information.externalRuleNbr is used
     * @param replacePattern the string that will be replaced by localized mini rule text
     * @param container the map where the localized key information will be put inside
     * @param miniRulesContext the mini rules context
     *
     * @return the localized rule text
     */
    String localizeRuleText(final ComplexFareNoteContent miniRule, final String replacePattern, final Map<String, Serializable> container, final MiniRulesContext miniRulesContext);

}
