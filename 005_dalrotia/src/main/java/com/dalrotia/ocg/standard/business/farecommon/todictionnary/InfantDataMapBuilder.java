package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is a DataMapBuilderInterface implementation building a DataMap
 * representing an Infant traveller
 */
public class InfantDataMapBuilder extends TravellerDataMapBuilder {

    /**
     * Singleton only instance of this class
     */
    private final static InfantDataMapBuilder m_instance = new InfantDataMapBuilder();

    /**
     * Protected constructor that ensures this has to be a singleton
     */
    protected InfantDataMapBuilder() {
    }

    /**
     * Fetches the only instance of this singleton
     * 
     * @return the only instance of this singleton
     */
    public static DataMapBuilderInterface<Traveller> getInstanceOf() {
        // Typed as DataMapBuilderInterface<Traveller>, so it can be used wherever a traveller
        // builder is expected.
        return m_instance;
    }

    /**
     * Builder method that extracts the DataMap representing the given infant
     * traveller
     * 
     * @param entity
     *            the Traveller object to be wrapped in to a data map.
     * @param context
     *            the context of the DataMap generation process.
     * @return the generated DataMap object representing the infant traveller.
     */
    @Override
    public DataMap build(Traveller entity, DataMapBuilderContext context) {
        // Both flags are set after the base map is built, so they override anything the traveller
        // builder wrote under the same keys. An infant never carries an infant and is never the
        // primary traveller.
        final DataMap infantDM = super.build(entity, context);
        infantDM.put("HAS_INFANT", Boolean.FALSE);
        infantDM.put("IS_PRIMARY_TRAVELLER", Boolean.FALSE);
        return infantDM;
    }

}
