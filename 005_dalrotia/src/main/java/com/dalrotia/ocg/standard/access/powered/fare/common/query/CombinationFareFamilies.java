/*
 * Writes the combinationFareFamilies block of a fare query, but only when the request is a
 * FareDrivenRequest that reports combination fare families in use. The block holds an item number,
 * a unit count taken from the request's maximum number of recommendations, and one referenceInfo
 * for each requested segment.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

public class CombinationFareFamilies implements RequestElementBuilder 
{
  /**
   * Incremented after each write, so the first block written by this instance carries 1, the next
   * carries 2, and so on.
   */
  private int number = 1;
  protected CommonFareDrivenRequest request;

  public CombinationFareFamilies(CommonFareDrivenRequest req)
  {
    request = req;
  }

  public void addRequestElementXML(XMLWriter writer) throws IOException
  {
    if (request instanceof FareDrivenRequest && ((FareDrivenRequest)request).isCombinationFareFamiliesUsed())
    {
      addCombinationFareFamilies(writer);
    }
  }

  public void addCombinationFareFamilies(XMLWriter writer) throws IOException
  {
    writer.openTag("combinationFareFamilies");
    addItemFFCNumber(writer);
    addNbOfUnits(writer);
    for (int i=0; i<request.getNumberOfRequestedSegments(); i++) 
    {
      addReferenceInfo(writer, i);
    }
    writer.closeTag("combinationFareFamilies");
  }

  protected void addItemFFCNumber(XMLWriter writer) throws IOException
  {
    writer.openTag("itemFFCNumber");
    writer.openTag("itemNumberId");
    writer.addElement("number", number++);
    writer.addElement("type", "FAC");
    writer.closeTag("itemNumberId");
    writer.closeTag("itemFFCNumber");
  }

  protected void addNbOfUnits(XMLWriter writer) throws IOException
  {
    int maxNumberOfRecommendations = 0;
    // When called directly with a request of another type, the unit count is written as 0.
    if (request instanceof FareDrivenRequest) 
    {
      maxNumberOfRecommendations = ((FareDrivenRequest)request).getMaximumNumberOfRecommendations();
    }
    writer.openTag("nbOfUnits");
    writer.openTag("unitNumberDetail");
    writer.addElement("numberOfUnits", maxNumberOfRecommendations);
    writer.addElement("typeOfUnit", "WT");
    writer.closeTag("unitNumberDetail");
    writer.closeTag("nbOfUnits");
  }

  protected void addReferenceInfo(XMLWriter writer, int index) throws IOException
  {
    // Each referenceInfo pairs an RS detail and an FF detail with the same one-based number; with
    // two requested segments, index 0 yields refNumber 1 in both and index 1 yields 2.
    writer.openTag("referenceInfo");
    writer.openTag("referencingDetail");
    writer.addElement("refQualifier", "RS");
    writer.addElement("refNumber", index+1);
    writer.closeTag("referencingDetail");
    writer.openTag("referencingDetail");
    writer.addElement("refQualifier", "FF");
    writer.addElement("refNumber", index+1);
    writer.closeTag("referencingDetail");
    writer.closeTag("referenceInfo");
  }

}
