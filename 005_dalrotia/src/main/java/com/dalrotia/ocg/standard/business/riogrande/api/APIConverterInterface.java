package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Interface definition for classes implementing the Rio Grande API converters
 * <br>
 * The converter typically performs a conversion of a structured DataMap, where the first level contains LabeledDataObject,
 * which are keyword, value pairs.
 */ 
public interface APIConverterInterface {
    
    /**
     * Method for converting a DataMap containing data in API format to an equivalent DataMap containing data in the
     * format expected by the RioClient.
     * @param p_ostaInMap
     * @return DataMap
     * @throws RgException
     */
    public DataMap convertFromAPIDataMap(DataMap p_ostaInMap) throws RgException;

    
    /**
     * Method for converting a DataMap containing data in internal format (from the RioClient) to an equivalent DataMap
     * containing data in the format expected by the API
     * @return DataMap
     * @throws RgException 
     */
    public DataMap convertToAPIDataMap(DataMap p_ostaInMap) throws RgException; 
}
