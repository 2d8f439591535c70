/*
 * Gives each fare restriction descriptor a name, looked up by its numeric fare expanded parameter
 * ID for the site. Codes are parsed as integers one at a time. A code that fails to parse is
 * logged and left unnamed, and the loop moves on, so one bad entry does not stop the rest.
 * getInstance returns one shared instance.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Iterator;

/**
 * Multiple iterator decoder for FareRestrictionEnum elements.
 */
public class MultipleIteratorFareRestrictionEnumDescriptorDecoder
    implements MultipleIteratorDecoderInterface
{

    /**
     * @return MultipleIteratorFareRestrictionEnumDescriptorDecoder
     */
    public static MultipleIteratorFareRestrictionEnumDescriptorDecoder getInstance()
    {
        return s_decoder;
    }

    /**
     * Constructor
     */
    private MultipleIteratorFareRestrictionEnumDescriptorDecoder()
    {
    }

    /** static instance of decoder. */
    private static MultipleIteratorFareRestrictionEnumDescriptorDecoder s_decoder =
        new MultipleIteratorFareRestrictionEnumDescriptorDecoder();

    /** class logger. */
    private static Logger s_logger =
        LoggerFactory
            .getLogger(MultipleIteratorFareRestrictionEnumDescriptorDecoder.class);

    /**
     * {@inheritDoc}
     */
    public void decode(final Iterator restrictionCodesIterator,
                       final SiteContext siteCtx)
    {
        while (restrictionCodesIterator.hasNext())
        {
            final CodeDescriptor fareRestriction =
                (CodeDescriptor) restrictionCodesIterator.next();

            try
            {
                // For example, code "12" becomes 12 and is looked up. "A1", or a null code, makes
                // Integer.valueOf throw NumberFormatException, which the catch below handles.
                final Integer fareExpandedParameterID =
                    Integer.valueOf(fareRestriction.getCode());

                fareRestriction
                    .setName(FareDatabaseHandler
                        .getFareExpandedParameterName(fareExpandedParameterID,
                                                      siteCtx));
            }
            catch (final NumberFormatException nbe)
            {
                // The message is built only when error logging is enabled; either way the
                // descriptor keeps whatever name it already had.
                if (s_logger.isErrorEnabled())
                {
                    s_logger.error("Given to be decoded fare expanded "
                        + "parameter ID: " + fareRestriction.getCode() +
                        " is not a valid fare expanded parameter ID. "
                        + "Numeric value expected.", nbe);
                }
            }
        }
    }
}
