/*
 * Copies a MilesPerTravellerType into an ExternalSystemMilesPerTravellerType. Each of the four
 * cost values, tax exclusive or inclusive and with or without discount, is copied only when it is
 * non-null, while the traveller type is always copied. The result is built on the first call and
 * cached, and since the factory makes a new converter for each element, that caching never spans
 * elements.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles.entityconverter;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.MilesPerTravellerType;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemMilesPerTravellerType;

public class ExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter implements EntityConverter<ExternalSystemMilesPerTravellerType> {

	/**
	 * Stays null until the first call to getEntityConverted fills it; from then on that same
	 * object is returned.
	 */
	private ExternalSystemMilesPerTravellerType m_milesConverted ;
	private MilesPerTravellerType m_milesToBeConverted;

    private ExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter(
            MilesPerTravellerType milesToBeConverted) {
        this.m_milesToBeConverted = milesToBeConverted;
    }

    protected static ExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter getExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter(
            MilesPerTravellerType milesToBeConverted) {
        return new ExternalSystemMilesPerTravellerTypeFromMilesTravellerTypeConverter(milesToBeConverted);
    }

    /**
     * @return the miles per traveller type as a ExternalSystemMilesPerTravellerType object
     */
    public ExternalSystemMilesPerTravellerType getEntityConverted() throws Exception  {

        // Only the first call builds the object, so changes to the source after that call are not
        // reflected.
        if (this.m_milesConverted==null){

            m_milesConverted = new ExternalSystemMilesPerTravellerType();

            // cost tax exclusive with discount
            if ( m_milesToBeConverted.getCostTaxExclusiveWithDiscount() != null)
            {
                // When a cost is null it is skipped, so the target keeps whatever value its
                // constructor gave that field. The same holds for the three costs below.
                m_milesConverted.setCostTaxExclusiveWithDiscount( m_milesToBeConverted.getCostTaxExclusiveWithDiscount());
            }

            // cost tax exclusive without discount
            if ( m_milesToBeConverted.getCostTaxExclusiveWithoutDiscount() != null)
            {
                m_milesConverted.setCostTaxExclusiveWithoutDiscount( m_milesToBeConverted.getCostTaxExclusiveWithoutDiscount());
            }

            // cost tax inclusive with discount
            if ( m_milesToBeConverted.getCostTaxInclusiveWithDiscount() != null)
            {
                m_milesConverted.setCostTaxInclusiveWithDiscount( m_milesToBeConverted.getCostTaxInclusiveWithDiscount());
            }

            // cost tax inclusive without discount
            if ( m_milesToBeConverted.getCostTaxInclusiveWithoutDiscount() != null)
            {
                m_milesConverted.setCostTaxInclusiveWithoutDiscount( m_milesToBeConverted.getCostTaxInclusiveWithoutDiscount());
            }

            // Unlike the costs, the traveller type is set even when it is null.
            m_milesConverted.setTravellerType(m_milesToBeConverted.getTravellerType());

        }
        
        return m_milesConverted;
    }
}
