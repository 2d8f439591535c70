/*
 * Supplier decoder built on AbstractMultipleDecoder, with one instance per product type number,
 * each bound to a global list name. Only product type 0 has a decoder, which uses
 * NO_SL_AIRLINE_DESCRIPTION.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

class MultipleSupplierDecoder
    extends AbstractMultipleDecoder
{

    /**
     * @param typeOfProduct - the product type.
     * @return MultipleSupplierDecoder
     */
    public static MultipleSupplierDecoder getInstance(final int typeOfProduct)
    {
        // typeOfProduct must be 0 to 3 to index the array; an empty slot, currently 1 to 3, is
        // reported as unsupported.
        final MultipleSupplierDecoder decoder =
            s_supplierDecoders[typeOfProduct];
        if (null == decoder)
        {
            throw new UnsupportedOperationException("Decoder for type of "
                + "product requested is not implemented yet.");
        }
        return decoder;

    }

    /**
     * Constructor
     * @param globalList - globalList name
     */
    private MultipleSupplierDecoder(final String globalList)
    {
        super(globalList);
    }

    /** static instances of supplier decoders. */
    private static final MultipleSupplierDecoder[] s_supplierDecoders =
        new MultipleSupplierDecoder[4];

    static
    {
        s_supplierDecoders[0] = new MultipleSupplierDecoder("NO_SL_AIRLINE_DESCRIPTION");
    }
}
