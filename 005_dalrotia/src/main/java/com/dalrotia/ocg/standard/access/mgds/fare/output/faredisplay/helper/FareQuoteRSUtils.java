package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.helper;

import com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.XMLTags;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public final class FareQuoteRSUtils
{
  private FareQuoteRSUtils()
  {
  }

  public static DataMap getHeader(DataMap fareQuoteRS)
  {
    return fareQuoteRS.getDataMap(XMLTags.HEADER);
  }

  /**
   * Returns null, not an empty list, when Header or its Information block is missing.
   */
  public static DataList getFreeTextFacts(DataMap fareQuoteRS)
  {
    DataList text = null;

    DataMap header = getHeader(fareQuoteRS);

    if (null != header)
    {
      DataMap information = header.getDataMap(XMLTags.INFORNATION);

      if (null != information)
      {
        text = information.getDataList(XMLTags.TEXT);
      }
    }

    return text;
  }

  /**
   * One fare arrives as a single DataMap and several as a DataList; both become a list. An absent
   * Fares gives an empty list, and any other type throws ClassCastException.
   */
  public static DataList getFares(DataMap fareQuoteRS)
  {
    DataList dlFares;
    Object fares = fareQuoteRS.get(XMLTags.FARES);


    if (fares instanceof DataList)
    {
      dlFares = (DataList) fares;
    }
    else //fare is a DataMap
    {
      dlFares = new DataList(1);
      if (null != fares)
      {
        dlFares.add((DataMap) fares);
      }
    }

    return dlFares;
  }
}
