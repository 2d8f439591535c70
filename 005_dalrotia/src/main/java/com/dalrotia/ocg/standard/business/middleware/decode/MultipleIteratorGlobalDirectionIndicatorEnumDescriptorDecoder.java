/*
 * Names each global direction indicator descriptor for the site context, then replaces its code
 * with the EnumsBinding form of the same entry. The work follows the same steps as the fare
 * request type decoder. The enum entry is taken from the incoming code first, and both the name
 * lookup and the new code are derived from that one entry.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Iterator;

/**
 * MultipleIteratorGlobalDirectionIndicatorEnumDescriptorDecoder decoder.
 */
public class MultipleIteratorGlobalDirectionIndicatorEnumDescriptorDecoder
    implements MultipleIteratorDecoderInterface
{

    /**
     * @return decoder
     */
    public static MultipleIteratorGlobalDirectionIndicatorEnumDescriptorDecoder getInstance()
    {
        return s_decoder;
    }

    /**
     * Constructor
     */
    private MultipleIteratorGlobalDirectionIndicatorEnumDescriptorDecoder()
    {
    }

    /** static instance of decoder. */
    private static final MultipleIteratorGlobalDirectionIndicatorEnumDescriptorDecoder s_decoder =
        new MultipleIteratorGlobalDirectionIndicatorEnumDescriptorDecoder();

    /**
     * {@inheritDoc}
     */
    public void decode(final Iterator locationCodesIterator,
                       final SiteContext siteCtx)
    {
        while (locationCodesIterator.hasNext())
        {
            final CodeDescriptor globalDirectionIndicatorEnumDescriptor =
                (CodeDescriptor) locationCodesIterator.next();

            // This is the only read of the incoming code; once setCode below runs, the descriptor
            // no longer holds it.
            final GlobalDirectionIndicatorEnum globalDirectionIndicatorEnumEntry =
                GlobalDirectionIndicatorEnum.valueOf(globalDirectionIndicatorEnumDescriptor.getCode());

            // The name lookup uses the enum entry, not the descriptor's code, so swapping this
            // step with the setCode step would not change the result.
            globalDirectionIndicatorEnumDescriptor
                .setName(FareDatabaseHandler.getGlobalDirectionIndicatorName(globalDirectionIndicatorEnumEntry,
                                                                             siteCtx));

            globalDirectionIndicatorEnumDescriptor
                .setCode(EnumsBinding.fromGlobalDirectionIndicatorEnum(globalDirectionIndicatorEnumEntry));
        }
    }
}
