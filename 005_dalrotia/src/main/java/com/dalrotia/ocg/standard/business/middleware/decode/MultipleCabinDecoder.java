/*
 * Keeps one shared cabin-list decoder, created once at class load, which every getInstance call
 * returns.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

/**
 * Cabin list decoder.
 */
class MultipleCabinDecoder extends AbstractMultipleDecoder
{
    public static MultipleCabinDecoder getInstance()
    {
        return s_decoder;
    }
    
    /**
     * Private, so s_decoder stays the only instance.
     */
    private MultipleCabinDecoder()
    {
        super("SL_CABIN_LIST");
    }
    
    private static final MultipleCabinDecoder s_decoder=new MultipleCabinDecoder();
}
