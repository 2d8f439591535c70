package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is a DataMapBuilderInterface representing a NonInfant object
 * to a Dictionary
 */
public class NonInfantDataMapBuilder extends TravellerDataMapBuilder {

    /**
     * The only instance of this class
     */
    private final static NonInfantDataMapBuilder m_instance = new NonInfantDataMapBuilder();

    /**
     * Protected constructor to ensure this is a singleton
     */
    protected NonInfantDataMapBuilder() {
        // nothing specific to do here
    }

    /**
     * Fetches the only instance of this singleton
     * 
     * @return the only instance of this singleton
     */
    public static DataMapBuilderInterface<Traveller> getInstanceOf() {
        return m_instance;
    }

    /**
     * Builder method that extracts the DataMap representing the given
     * non infant traveller
     * 
     * @param traveller
     *            the Traveller object to be wrapped in a data map.
     * @param context
     *            the context of the DataMap generation process.
     * @return the generated DataMap object representing the traveller.
     */
    @Override
    public DataMap build(Traveller traveller, DataMapBuilderContext context) {
        
        // Base traveller fields are built first, and the two flags are then added to the same map.
        final DataMap nonInfantDM = super.build(traveller, context);

        // For a Traveller that is not a NonInfant, HAS_INFANT and IS_PRIMARY_TRAVELLER are left as
        // the base builder produced them, possibly absent. The infant builder, by contrast, always
        // writes both as false.
        if (traveller instanceof NonInfant) {
            final NonInfant nonInfant = (NonInfant) traveller;
            final boolean hasInfant = nonInfant.hasInfant();
            nonInfantDM.put("HAS_INFANT", Boolean.valueOf(hasInfant));
            nonInfantDM.put("IS_PRIMARY_TRAVELLER", Boolean
                    .valueOf(nonInfant.isPrimary()));
        }

        return nonInfantDM;
    }
}
