/*
 * Sets the display name of each day-of-week descriptor from FareDatabaseHandler, resolved for the
 * given site context. Unlike the fare request type decoder, this one leaves the code as it came
 * in. getInstance hands out one shared instance with no fields.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.FareDatabaseHandler;

import java.util.Iterator;

/**
 * Multiple iterator decoder for DayOfWeekEnumDescriptor elements.
 */
public class MultipleIteratorDayOfWeekEnumDescriptorDecoder
    implements MultipleIteratorDecoderInterface
{

    /**
     * @return MultipleIteratorDayOfWeekEnumDescriptorDecoder
     */
    public static MultipleIteratorDayOfWeekEnumDescriptorDecoder getInstance()
    {
        return s_decoder;
    }

    /**
     * Constructor
     */
    private MultipleIteratorDayOfWeekEnumDescriptorDecoder()
    {
    }

    /** static instance of decoder. */
    private static final MultipleIteratorDayOfWeekEnumDescriptorDecoder s_decoder =
        new MultipleIteratorDayOfWeekEnumDescriptorDecoder();

    /**
     * {@inheritDoc}
     */
    public void decode(final Iterator locationCodesIterator,
                       final SiteContext siteCtx)
    {
        // Every element is cast to CodeDescriptor, so the iterator must yield only descriptors; an
        // empty iterator changes nothing.
        while (locationCodesIterator.hasNext())
        {
            final CodeDescriptor dayOfWeekEnumDescriptor =
                (CodeDescriptor) locationCodesIterator.next();

            // The code is turned into a DayOfWeekEnum through valueOf, and that entry, together
            // with the site context, selects the name.
            dayOfWeekEnumDescriptor
                .setName(FareDatabaseHandler
                    .getDayOfWeekName(
                                      DayOfWeekEnum
                                          .valueOf(dayOfWeekEnumDescriptor
                                              .getCode()),
                                      siteCtx));
        }
    }
}
