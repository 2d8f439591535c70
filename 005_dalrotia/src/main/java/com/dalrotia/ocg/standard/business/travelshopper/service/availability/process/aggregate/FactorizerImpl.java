/*
 * Deduplicates entities into the shared dictionary, letting chosen dictionary types use their own
 * equality and merge logic. Strategies are keyed by dictionary type name, and the constructor
 * registers the supplier strategy. addToDico sends each entity to store when its type has a
 * strategy, and to the superclass path otherwise.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.DictionaryElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.mutable.MutableObject;

/**
 * Factorizer storing entities in the dictionary, with customized storage
 * strategies per dictionary type.
 */
public class FactorizerImpl extends Factorizer {

    /**
     * Holds one strategy per type name; setting the same type again replaces the earlier strategy.
     */
    private Map<String, CustomizedStorageStrategy> m_storageStrategies;

    public FactorizerImpl(Dictionary dico, Map additionalDico) {
        super(dico, additionalDico);
        m_storageStrategies = new HashMap<String, CustomizedStorageStrategy>();
        registerStandardCustomizedStorageStrategies();
    }

    /**
     * Called from the constructor, so every instance starts with the supplier strategy for the
     * DICO6_Suppliers type.
     */
    private void registerStandardCustomizedStorageStrategies() {
        // register custom strategies:
        setCustomizedStorageStrategy(
                "DICO6_Suppliers",
                new SupplierStorageStrategy());

    }

    protected final void setCustomizedStorageStrategy(
            String dictionnary_name,
            CustomizedStorageStrategy strategy) {
        m_storageStrategies.put(dictionnary_name, strategy);
    }

    /**
     * Declared final so subclasses cannot bypass the routing by type. Types without a strategy
     * keep the superclass behaviour.
     */
    @Override
    protected final Entity addToDico(Entity element, String type) {
        Entity result;
        CustomizedStorageStrategy customizedStrategy = m_storageStrategies
                .get(type);

        if (customizedStrategy != null) {
            result = store(element, type, customizedStrategy);
        }
        else {
            result = super.addToDico(element, type);
        }

        return result;
    }

    /**
     * Returns the stored match, or adds element and returns it when nothing matches. The same
     * instance matches by identity without asking the strategy. Otherwise the strategy decides
     * equality and can, through the shared MutableObject, ask for the stored entity to be
     * actualized with the incoming one.
     */
    private Entity store(
            Entity element,
            String type,
            CustomizedStorageStrategy storageStrategy) {
        if (element == null) {
            // nothing to store
            return null;
        }

        // get element
        DictionaryElement dicoElem = m_dico.getElement(type);
        if (dicoElem == null) {
            // add the element if it does not exists
            dicoElem = new DictionaryElement();
            m_dico.putElement(type, dicoElem);
        }

        Entity result = null;
        if (!dicoElem.isEntriesEmpty()) {
            // dicoElem already has values, search for the given element
            Entity elem;
            MutableObject actualization = new MutableObject(Boolean.FALSE);
            Iterator it = dicoElem.getEntriesIterator();
            while (result == null && it.hasNext()) {
                elem = (Entity) it.next();
                if (elem == element) {
                    result = elem;
                }
                else if (storageStrategy.customizedEquals(elem, element,
                        actualization)) {

                    if (Boolean.TRUE.equals(actualization.getValue())) {
                        // The stored entity is passed first, and it is the one returned to the
                        // caller, not the incoming element.
                        storageStrategy.actualize(elem, element);
                    }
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

}
