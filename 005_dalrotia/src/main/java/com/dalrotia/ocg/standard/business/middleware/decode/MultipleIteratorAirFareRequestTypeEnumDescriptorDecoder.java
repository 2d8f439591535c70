/*
 * Fills in display names for a sequence of fare request type descriptors and rewrites each one's
 * code through EnumsBinding. getInstance hands out a single shared instance. decode walks the
 * iterator and changes the caller's descriptors in place, returning nothing.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Iterator;

/**
 * Multiple iterator decoder for AirFareRequestTypeEnum elements.
 */
public class MultipleIteratorAirFareRequestTypeEnumDescriptorDecoder
    implements MultipleIteratorDecoderInterface
{

    /**
     * @return MultipleIteratorAirFareRequestTypeEnumDescriptorDecoder
     */
    public static MultipleIteratorAirFareRequestTypeEnumDescriptorDecoder getInstance()
    {
        // The same instance is returned on every call; it has no instance fields, so sharing it
        // carries no per-call state.
        return s_decoder;
    }

    /**
     * Constructor
     */
    private MultipleIteratorAirFareRequestTypeEnumDescriptorDecoder()
    {
    }

    /** static instance of decoder. */
    private static final MultipleIteratorAirFareRequestTypeEnumDescriptorDecoder s_decoder =
        new MultipleIteratorAirFareRequestTypeEnumDescriptorDecoder();

    /**
     * {@inheritDoc}
     */
    public void decode(final Iterator locationCodesIterator,
                       final SiteContext siteCtx)
    {
        while (locationCodesIterator.hasNext())
        {
            final CodeDescriptor fareRequestTypeEnumDescriptor =
                (CodeDescriptor) locationCodesIterator.next();

            // The descriptor's incoming code is read only here. After the setCode below, the
            // descriptor holds the EnumsBinding form instead, so a later pass over the same list
            // would parse that converted code.
            final AirFareRequestTypeEnum fareRequestTypeEnumEntry =
                AirFareRequestTypeEnum
                    .valueOf(fareRequestTypeEnumDescriptor.getCode());

            fareRequestTypeEnumDescriptor
                .setName(FareDatabaseHandler.getFareRequestTypeName(
                                                                    fareRequestTypeEnumEntry,
                                                                    siteCtx));

            fareRequestTypeEnumDescriptor
                .setCode(EnumsBinding
                    .fromAirFareRequestTypeEnum(fareRequestTypeEnumEntry));
        }
    }
}
