/*
 * Shared decoder built on AbstractMultipleDecoder and bound to the SL_SITE_LANGUAGE_MEAL global
 * list name; getInstance returns its one private instance.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

class MultipleMealDecoder
    extends AbstractMultipleDecoder
{

    /**
     * Constructor
     */
    private MultipleMealDecoder()
    {
        super("SL_SITE_LANGUAGE_MEAL");
    }

    /** static instance. */
    private static final MultipleMealDecoder s_decoder =
        new MultipleMealDecoder();

    /**
     * @return decoder
     */
    public static MultipleMealDecoder getInstance()
    {
        return s_decoder;
    }
}
