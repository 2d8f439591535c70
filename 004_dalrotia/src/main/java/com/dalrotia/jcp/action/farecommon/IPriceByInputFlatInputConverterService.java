/*
 * Declares one conversion contract that maps an input DataMap to a new DataMap.
 */
package com.dalrotia.jcp.action.farecommon;

import com.dalrotia.ocg.util.dictionary.DataMap;

public interface IPriceByInputFlatInputConverterService
{
    public DataMap convert(DataMap input);
}
