package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;

import java.io.Serializable;
import java.util.Map;

/**
 * 'MiniRulesKeyOutputConverter' is a helper interface used for tableau minirules ouput. 
 * It provides the converter between the ComplexFareNoteContent mini rule and a flat Map.
 *
 */
public interface MiniRulesKeyOutputConverter {
    
    /**
     * Converts a mini rule into the given map.
     *
     * @param miniRuleContent the ComplexFareNoteContent coming from the Category content extraction
     * @param map the map to fill
     * @param dictionary the dictionary used for the conversion
     * @param miniRulesContext the mini rules context
     *
     * @return the filled map, or null if the given map is null
     */ 
      Map<String, Serializable> convertMiniRuleIntoMap(final ComplexFareNoteContent miniRuleContent, final Map<String, Serializable> map, final Map<String, Serializable> dictionary, final MiniRulesContext miniRulesContext);


}
