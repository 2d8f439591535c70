/*
 * Maps one class of service to a two-key DataMap, RBD and STATUS, which CabinDataMapBuilder adds
 * once per entry of LIST_RBD.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ClassOfServiceDataMapBuilder implements DataMapBuilderInterface<ClassOfService>
{
    private static final ClassOfServiceDataMapBuilder m_instance = new ClassOfServiceDataMapBuilder();
    
    protected ClassOfServiceDataMapBuilder() {}

    public static ClassOfServiceDataMapBuilder getInstanceOf()
    {
        return m_instance;
    }

    @Override
    public DataMap build(ClassOfService classOfService , DataMapBuilderContext context)
    {
        // Both keys are put without null checks, and the context argument is never read.
        DataMap theRBD = new DataMap();

        // RBD
        theRBD.put("RBD", classOfService.getRbdCode());
        theRBD.put("STATUS", classOfService.getStatus());
        
        return theRBD;
    }
}
