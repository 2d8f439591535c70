/*
 * Produces the XML text of a fare query. buildsXMLQuery opens the verb tag, lets each builder
 * returned by the subclass's getFareDrivenRequestElementBuilders write its element in array order,
 * closes the tag and returns the collected string. A write failure is wrapped in a
 * TechnicalException that carries the IOException's message.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class AbstractPoweredFareQueryBuilder
    implements PoweredFareQueryBuilder
{

  public AbstractPoweredFareQueryBuilder() {
  }

  public String buildsXMLQuery(Request request, String verbSearchTag)
      throws TechnicalException
  {
    // The request must be a CommonFareDrivenRequest; any other type fails here with a
    // ClassCastException.
    CommonFareDrivenRequest fareDrivenRequest = (CommonFareDrivenRequest)request;
    StringWriter swriter = null;
    try
    {
      swriter = new StringWriter();
      XMLWriter writer = new XMLWriter(swriter);
      writer.openTag(verbSearchTag);
      buildXMLQuery(writer, getFareDrivenRequestElementBuilders(fareDrivenRequest));
      writer.closeTag(verbSearchTag);
      swriter.flush();
    }
    catch(IOException ioe)
    {
      throw new TechnicalException(new Message(2, 0, ioe.getMessage()), ioe);
    }
    finally
    {
      if(swriter != null)
        try
        {
          swriter.close();
        }
        catch(Exception e) { }
    }
    // Reading the buffer after close works because closing a StringWriter has no effect on its
    // contents.
    if(swriter != null)
      return swriter.getBuffer().toString();
    else
      return null;
  }

  private static void buildXMLQuery(XMLWriter writer, RequestElementBuilder builders[])
      throws IOException
  {
    // A null array writes nothing between the tags, and null entries are skipped, so subclasses
    // may leave slots empty.
    if(builders != null)
    {
      for(int builderIdx = 0; builderIdx < builders.length; builderIdx++)
        if(builders[builderIdx] != null)
          builders[builderIdx].addRequestElementXML(writer);

    }
  }

  protected abstract RequestElementBuilder[] getFareDrivenRequestElementBuilders(CommonFareDrivenRequest commonfaredrivenrequest);
}
