/*
 * Provides one shared currency-list decoder, built at class load and returned by each getInstance
 * call; its list name goes to the superclass.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

/**
 * Currency list decoder.
 */
class MultipleCurrencyDecoder extends AbstractMultipleDecoder
{
    public static MultipleCurrencyDecoder getInstance()
    {
        return s_decoder;
    }

    private MultipleCurrencyDecoder()
    {
        super("LANG_SITE_CURRENCY");
    }
    
    private static final MultipleCurrencyDecoder s_decoder=new MultipleCurrencyDecoder();
}
