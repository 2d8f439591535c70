/*
 * Converts a Cabin into a DataMap holding its code, its status, an RBD list built by
 * ClassOfServiceDataMapBuilder and, when the cabin has fare families, a fare family descriptor
 * built by CodeDescriptorDataMapBuilder. The shared instance from getInstanceOf keeps no per-call
 * state, and each build call fills a new map and list.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class CabinDataMapBuilder implements DataMapBuilderInterface<Cabin>
{
    private static final CabinDataMapBuilder m_instance = new CabinDataMapBuilder();
    
    protected CabinDataMapBuilder() {}
    
    public static CabinDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public DataMap build(Cabin cabin , DataMapBuilderContext context)
    {
        DataMap theCabin = new DataMap();
        DataList listRBD = new DataList();

        // CABIN
        theCabin.put("CABIN", cabin.getCode());

        // STATUS
        theCabin.put("STATUS",cabin.getStatus());

        //FARE_FAMILY
        Iterator classOfServiceIter = null;
        // Only the first fare family is read. It supplies FARE_FAMILY, and its own classes of
        // service replace the cabin's as the source of LIST_RBD. Without fare families, the
        // cabin's classes of service are iterated directly.
        if (cabin.hasFareFamilyList() == true)
        {
            AbstractFareFamily fareFamily = cabin.getFareFamilyAt(0);
            
            CodeDescriptorDataMapBuilder codeDescriptorDataMapBuilder = CodeDescriptorDataMapBuilder.getInstanceOf();
            
            theCabin.put("FARE_FAMILY", codeDescriptorDataMapBuilder.build(fareFamily.getCodeDescriptor()));
            
            classOfServiceIter = fareFamily.classOfServiceIterator();
        }
        else
        {
            classOfServiceIter = cabin.classOfServiceIterator();
        }

        //LIST_RBD
        DataMapBuilderInterface<ClassOfService> classOfServiceDataMapBuilder = ClassOfServiceDataMapBuilder.getInstanceOf();
        while (classOfServiceIter.hasNext() == true)
        {
            ClassOfService classOfService = (ClassOfService) classOfServiceIter.next();
            DataMap classOfServiceDM = classOfServiceDataMapBuilder.build(classOfService, context);
            listRBD.add(classOfServiceDM);
        }
        
        // LIST_RBD is put even when the iterator yielded nothing, so a cabin with no classes of
        // service gets an empty list rather than a missing key.
        theCabin.put("LIST_RBD", listRBD);

        // WAITLISTED is only ever written as true; a cabin that is not waitlisted has no such key
        // at all.
        if (cabin.isWaitListed() == true)
        {
            theCabin.put("WAITLISTED", Boolean.TRUE);
        }
        
        return theCabin;
    }
}
