/*
 * A standalone response element that carries one reference qualifier and number as public fields.
 * Both are read from a DataMap when one is given and are left null otherwise.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ReferencingDetail extends ResponseElement 
{
  public String refQualifier;
  public String refNumber;

  public ReferencingDetail() 
  {
    refQualifier = null;
    refNumber = null;
  }
  
  public ReferencingDetail(DataMap map) 
  {
      if (map != null) 
      {
        refQualifier = map.getString("refQualifier");
        refNumber = map.getString("refNumber");
      } 
      else 
      {
        refQualifier = refNumber = null;
      }
  }

}
