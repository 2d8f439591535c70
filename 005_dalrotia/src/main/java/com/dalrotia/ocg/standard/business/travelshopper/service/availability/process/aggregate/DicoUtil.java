/*
 * Deduplicates values per type name, stored either in a Dictionary of DictionaryElements or in a
 * plain Map of Sets. add returns the stored equal value when one exists; otherwise it stores the
 * given value and returns it, so callers can replace their object with the shared instance.
 * resetIndexes records each dictionary element's current entry count as its previous size.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.DictionaryElement;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Dictionary utility class.
 */
public abstract class DicoUtil {

    
    /**
     * A null element returns null before the dictionary is touched. Otherwise a missing type gets
     * a new DictionaryElement, and the lookup is a linear scan with equals that stops at the first
     * match.
     */
    public static Entity add(Dictionary dico, String type, Entity element) {
        if (element == null) {
            // nothing to store
            return null;
        }
        
        DictionaryElement dicoElem = dico.getElement(type);
        if (dicoElem == null) {
            dicoElem = new DictionaryElement();
            dico.putElement(type, dicoElem);
        }
        
        Entity result = null;
        if (dicoElem.getEntriesSize() > 0) {
            Entity elem;
            Iterator it = dicoElem.getEntriesIterator();
            while (result == null && it.hasNext()) {
                elem = (Entity) it.next();
                if (elem.equals(element)) {
                    result = elem;
                }
            }
        }
        if (result != null) {
            // element found
            return result;
        }
        else {
            // save element for the first time
            dicoElem.addEntry(element);
            return element;
        }
    }

    /**
     * Same contract as the Dictionary version, but on a Map from type to HashSet. The set is
     * scanned rather than queried with contains because the existing equal instance must be
     * returned, not a boolean.
     */
    public static Serializable add(Map dico, String type, Serializable element) {
        if (element == null) {
            // nothing to store
            return null;
        }
        
        Set dicoElem = (Set) dico.get(type);
        if (dicoElem == null) {
            dicoElem = new HashSet();
            dico.put(type, dicoElem);
        }
        
        Serializable result = null;
        Serializable elem;
        Iterator it = dicoElem.iterator();
        while (result == null && it.hasNext()) {
            elem = (Serializable) it.next();
            if (elem.equals(element)) {
                result = elem;
            }
        }
        if (result != null) {
            // element found
            return result;
        }
        else {
            // save element for the first time
            dicoElem.add(element);
            return element;
        }
    }

    /**
     * An empty dictionary is left unchanged. Each element's previous size is overwritten, so
     * calling this again moves the mark to the newest entry count.
     */
    public static void resetIndexes(Dictionary dico) {
        if (!dico.isElementsEmpty()) {
            Iterator it = dico.getElementsValuesIt();
            DictionaryElement elem;
            while (it.hasNext()) {
                elem = (DictionaryElement) it.next();
                // save the actual size to use it instead of the entries size for
                // setting indexes, because new entries could be added during
                // proposals exploration
                elem.setPreviousSize(elem.getEntriesSize());
            }
        }
    }

}
