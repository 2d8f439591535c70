/*
 * Converts a fare-component class differential into a DataMap with its from and to locations and
 * its amount, plus a list of IATA-check maps when the differential has any.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationIataCheck;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentClassDifferential;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class FareComponentClassDifferentialDataMapBuilder implements DataMapBuilderInterface<FareComponentClassDifferential>
{
    private static final FareComponentClassDifferentialDataMapBuilder m_instance = new FareComponentClassDifferentialDataMapBuilder();
    
    protected FareComponentClassDifferentialDataMapBuilder()
    {
    }
    
    public static FareComponentClassDifferentialDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public DataMap build(FareComponentClassDifferential classDifferential, DataMapBuilderContext context)
    {
        DataMap classDifferentialDM = new DataMap();
        
        // FROM, TO and AMOUNT are put without null checks, so they are passed to the map whatever
        // the getters return.
        classDifferentialDM.put("FROM", classDifferential.getLocationFrom());
        classDifferentialDM.put("TO", classDifferential.getLocationTo());
        classDifferentialDM.put("AMOUNT", classDifferential.getAmount());
        
        // IATA checks use the same singleton builder as FareCalculationDataMapBuilder, so checks
        // on a differential and on a whole calculation share one map format; with no checks,
        // LIST_IATA_CHECK is omitted.
        if (classDifferential.hasIataChecks())
        {
            DataList listIataCheck = new DataList();
            Iterator iataCheckIterator = classDifferential.iataCheckIterator();
            DataMapBuilderInterface<FareCalculationIataCheck> iataCheckDataMapBuilder = FareCalculationIataCheckDataMapBuilder.getInstanceOf() ;
            while (iataCheckIterator.hasNext()) 
            {
                // Elements come from an untyped iterator and are cast, so a non-check element
                // would throw ClassCastException.
                FareCalculationIataCheck iataCheck = (FareCalculationIataCheck)iataCheckIterator.next();
                DataMap iataCheckDM =  iataCheckDataMapBuilder.build(iataCheck, context);
                listIataCheck.add(iataCheckDM);
            }
            classDifferentialDM.put("LIST_IATA_CHECK", listIataCheck);
        }
        
        return classDifferentialDM;
    }
    
}
