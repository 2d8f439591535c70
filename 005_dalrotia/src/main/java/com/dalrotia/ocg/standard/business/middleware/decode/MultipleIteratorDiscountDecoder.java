/*
 * Resolves discount names for descriptor lists, with one decoder slot per product type number.
 * getInstance looks up the slot. Only slot 0 is filled, by an anonymous subclass that does the
 * real work; the class's own decode body is empty.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Iterator;

/**
 * Multiple iterator decoder for Discounts related elements.
 */
public class MultipleIteratorDiscountDecoder
    implements MultipleIteratorDecoderInterface
{

    /**
     * @param typeOfProduct - the product type.
     * @return MultipleIteratorDiscountDecoder
     */
    public static MultipleIteratorDiscountDecoder getInstance(final int typeOfProduct)
    {
        // The array has four slots, so typeOfProduct must be 0 to 3; any other value makes the
        // array access throw ArrayIndexOutOfBoundsException before the null check is reached.
        final MultipleIteratorDiscountDecoder decoder = s_discountDecoders[typeOfProduct];
        if (null == decoder)
        {
            throw new UnsupportedOperationException("Discounts decoder for " +
                "type of product requested is not implemented yet.");
        }
        return decoder;

    }

    /**
     * Constructor
     */
    private MultipleIteratorDiscountDecoder()
    {
    }

    /** static instances of discount decoders. */
    private static final MultipleIteratorDiscountDecoder[] s_discountDecoders =
        new MultipleIteratorDiscountDecoder[4];

    /**
     * Fills slot 0 once, at class load. It relies on the array field above being created first,
     * since static initialisers run in text order.
     */
    static
    {

        s_discountDecoders[0] =
            new MultipleIteratorDiscountDecoder()
            {

                public void decode(final Iterator discountsIterator,
                                   final SiteContext siteCtx)
                {
                    while (discountsIterator.hasNext())
                    {
                        final CodeDescriptor discount = (CodeDescriptor) discountsIterator.next();
                        // Each discount's code is looked up with the site context, and the
                        // returned name replaces the descriptor's name; the code itself is kept.
                        final String discountName =
                            FareDatabaseHandler.getDiscountName(discount.getCode(),
                                                                siteCtx);
                        discount.setName(discountName);
                    }
                }
            };
    }

    /**
     * {@inheritDoc}
     */
    public void decode(final Iterator discountsIterator,
                       final SiteContext siteCtx)
    {
        // implemented in array initialization
    }
}
