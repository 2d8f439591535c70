/*
 * Holds a list of reference details, each a qualifier and number pair, as a response element. It
 * is filled either in one step from a DataMap through buildArray, or piece by piece by a parser
 * such as RefHandler through the setters. In the second case the count and the array are set by
 * separate calls, and the caller must keep them in step.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.ResponseElement;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class Ref extends ResponseElement
{

  static public class ReferencingDetail implements Serializable 
  {

    protected String refQualifier = null;
    protected String refNumber = null;

    public ReferencingDetail(DataMap map) 
    {
      if (map != null) 
      {
        refQualifier = map.getString("refQualifier");
        refNumber = map.getString("refNumber");
      }
    }

    public ReferencingDetail() 
    {
    }

    public String getRefQualifier() {
      return refQualifier;
    }

    public String getRefNumber() {
      return refNumber;
    }

    public void setRefQualifier(String q) {
      refQualifier = q;
    }

    public void setRefNumber(String n) {
      refNumber = n;
    }
  }

  protected int numberOfReferencingDetails = 0;
  protected ReferencingDetail[] referencingDetail = null;

  public Ref(DataMap map) 
  {
    if (map != null) 
    {
      referencingDetail = (Ref.ReferencingDetail[]) buildArray(map, "referencingDetail", Ref.ReferencingDetail.class);
      // The count is taken from the built array, so both fields agree after construction from a
      // map.
      numberOfReferencingDetails = size(referencingDetail);
    }
  }

  public Ref() 
  {
  }

  public int getNumberOfReferencingDetails()
  {
    return numberOfReferencingDetails;
  }

  public ReferencingDetail getReferencingDetail(int index) 
  { 
    return referencingDetail[index];
  }

  public void setNumberOfReferencingDetails(int i)
  {
    numberOfReferencingDetails= i;
  }

  public void setReferencingDetail(Ref.ReferencingDetail[] rd)
  {
    // A null argument becomes an empty array, and a non-null one is cloned, so later changes to
    // the caller's array do not reach this object; the count is not touched here.
    referencingDetail = (rd == null ? new ReferencingDetail[0] 
        : rd.clone());
  }
}
