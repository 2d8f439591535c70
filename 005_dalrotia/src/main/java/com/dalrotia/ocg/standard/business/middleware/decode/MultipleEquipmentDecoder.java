/*
 * Keeps one equipment decoder per product type, in an array indexed by the DecodeCache
 * product-type constants; only the air slot is filled, at class load.
 */
package com.dalrotia.ocg.standard.business.middleware.decode;

/**
 * Equipment decoder, one instance per product type.
 */
class MultipleEquipmentDecoder extends AbstractMultipleDecoder
{
    public static MultipleEquipmentDecoder getInstance(int productType)
    {
        MultipleEquipmentDecoder decoder=s_equipmentDecoders[productType];
        // An empty slot, such as hotel at index 2, throws here instead of returning null; an index
        // outside 0 to 3 fails on the array access above.
        if(null==decoder)
        {
            throw new UnsupportedOperationException("Decoder for type of product requested is not implemented yet.");
        }
        return decoder;
    }

    private MultipleEquipmentDecoder(String globalList)
    {
        super(globalList);
    }
    
    private static final MultipleEquipmentDecoder[] s_equipmentDecoders=new MultipleEquipmentDecoder[DecodeCache.s_numberOfTypesOfProducts];
    static
    {
        s_equipmentDecoders[DecodeCache.PRODUCT_TYPE_AIR]=new MultipleEquipmentDecoder("NO_SL_AIRCRAFT_DESCRIPTION");
    }
}
