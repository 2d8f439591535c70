package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate;

import com.dalrotia.ocg.objectmodel.Entity;

import org.apache.commons.lang.mutable.MutableObject;

/**
 * Customized strategy of how to compare and to be actualised.
 * Can be added to a {@link FactorizerImpl} by calling
 * {@link FactorizerImpl#setCustomizedStorageStrategy(String, CustomizedStorageStrategy)}
 */
public interface CustomizedStorageStrategy {

    /**
     * The customized strategy of how to compare entities.
     * 
     * @param actual
     *            , the actual entity
     * @param snapshot
     *            , snapshot entity to compare with
     * @param isActualize
     *            set to Boolean.TRUE when the actual entity has to be actualized.
     * @return true if equal, false otherwise.
     */
    public boolean customizedEquals(final Entity actual,
            final Entity snapshot, MutableObject isActualize);

    /**
     * Provides how the entities to be actualized.
     * 
     * @param first
     * @param second
     */
    public void actualize(Entity first, Entity second);
}
