package com.dalrotia.ocg.standard.business.minirules.util;

import com.dalrotia.ocg.objectmodel.common.farenotes.ComplexFareNoteContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.FareNoteValueContent;
import com.dalrotia.ocg.objectmodel.common.farenotes.SimpleFareNoteText;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 'MiniRulesKeyOutputConverterBase' is the abstract base class for differentiating the conversion for each value content type.
 *
 */
public abstract class MiniRulesKeyOutputConverterBase<T extends FareNoteValueContent> implements MiniRulesKeyOutputConverter {
    
 
    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Serializable> convertMiniRuleIntoMap(final ComplexFareNoteContent fareNoteContent, final Map<String, Serializable> map, final Map<String, Serializable> dictionary, final MiniRulesContext miniRulesContext) {

        // A null map returns null at once, before the content is read.
        if (map == null) {
            return map;
        }

        // DataList is used so the list can later be stored as a Serializable map value.
        final List<Map<String, Serializable>> listValues = new DataList();

        //KEY
        if (fareNoteContent.getInformationType() != null && fareNoteContent.getInformationType().getCode() != null) {
            // KEY is only set when both the information type and its code are present.
            map.put("KEY", fareNoteContent.getInformationType().getCode());
        }

        //DESCRIPTION minirule free text brought along inside the ComplexFareNoteContent
        if (fareNoteContent.getText() instanceof SimpleFareNoteText) {
            final SimpleFareNoteText freeText = (SimpleFareNoteText) (fareNoteContent.getText());
            if (freeText.getFreeText() != null) {
                map.put("DESCRIPTION", freeText.getFreeText());
            }
        }

        //LIST VALUES
        final Iterator<T> values = getValuesIterator(fareNoteContent);
        while (values.hasNext()) {
            // Each value gets a fresh map. Values that convert to nothing are dropped so
            // LIST_VALUE holds only filled entries.
            final Map<String, Serializable> element = new DataMap();
            convertValueIntoMap(values.next(), element, dictionary, miniRulesContext);
            if (!element.isEmpty()) {
                listValues.add(element);
            }
        }
        // LIST_VALUE is left out when no value produced content. The map given in is filled in
        // place and also returned.
        if (listValues instanceof Serializable && !listValues.isEmpty()) {
            map.put("LIST_VALUE", (Serializable) listValues);
        }
        
        return map;
    }

    /**
     * Convert a value into a Map.
     *
     * @param value - the value content to convert
     * @param container - Map to hold the conversion result and return to the caller. 
     * Initially empty, filled with localized values as a result of keys localization
     * @param dictionary the dictionary used for the conversion
     * @param miniRulesContext the mini rules context
     *
     * @return the filled Map, which is a flat composition of the value
     */
    protected abstract Map<String, Serializable> convertValueIntoMap(T value, final Map<String, Serializable> container, final Map<String, Serializable> dictionary, final MiniRulesContext miniRulesContext);

    /**
     * Returns the values of a key. To be implemented by any specific treatment of a key.
     *
     * @param fareNoteContent the rule
     *
     * @return Iterator the 'fareNoteContent' values
     */
    protected abstract Iterator<T> getValuesIterator(final ComplexFareNoteContent fareNoteContent);


}
