/*
 * Fills in fare-date-restriction code descriptors in place: it walks an iterator of them, looks up
 * each one's display name and rewrites its code. One shared instance is built at class load and
 * handed out by getInstance.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestrictionEnum;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

import java.util.Iterator;

/**
 * Decodes AirFareDatesRestrictionEnum descriptors.
 */
public class MultipleIteratorAirFareDatesRestrictionEnumDescriptorDecoder implements MultipleIteratorDecoderInterface
{
    
    public static MultipleIteratorAirFareDatesRestrictionEnumDescriptorDecoder getInstance()
    {
        return s_decoder;
    }

    private MultipleIteratorAirFareDatesRestrictionEnumDescriptorDecoder()
    {
    }
    
    private static final MultipleIteratorAirFareDatesRestrictionEnumDescriptorDecoder s_decoder=new MultipleIteratorAirFareDatesRestrictionEnumDescriptorDecoder();


    @Override
    public void decode(Iterator iterator,SiteContext siteCtx)
    {
        while(iterator.hasNext())
        {
            // Each element must be a CodeDescriptor whose current code names an
            // AirFareDatesRestrictionEnum entry, as registerEnumEntry in DecodeCache stores it.
            CodeDescriptor airFareDatesRestrictionEnumDescriptor=(CodeDescriptor)iterator.next();
            AirFareDatesRestrictionEnum enumEntry = AirFareDatesRestrictionEnum.valueOf(airFareDatesRestrictionEnumDescriptor.getCode());
            airFareDatesRestrictionEnumDescriptor.setName(FareDatabaseHandler.getAirFareDatesRestrictionName(enumEntry, siteCtx));
            // Order matters: the original code is read by valueOf above and only then replaced
            // with the value from EnumsBinding.
            airFareDatesRestrictionEnumDescriptor.setCode(EnumsBinding.fromAirFareDatesRestrictionEnum(enumEntry));
        }
    }
}
