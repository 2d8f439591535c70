/*
 * Writes a customerRef element carrying the request's customer identifier, and only when the
 * request has both biasing options and a customer reference; otherwise it writes nothing.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;

import java.io.IOException;

public class CommonBiasingOptionQuery
  implements RequestElementBuilder
{

  protected final CommonFareDrivenRequest m_request;

  public CommonBiasingOptionQuery(CommonFareDrivenRequest req)
  {
    m_request = req;
  }

  public void addRequestElementXML(XMLWriter writer)
    throws IOException
  {
    addBiasingOption(writer);
  }

  private void addBiasingOption(XMLWriter writer)
    throws IOException
  {
    // Both conditions are needed; a customer reference alone adds nothing to the query.
    if(m_request.hasBiasingOptions() && m_request.hasCustomerReference())
    {
      addCustomerReference(writer);
    }
  }

  private void addCustomerReference(XMLWriter writer)
    throws IOException
  {
    writer.openTag("customerRef");
    writer.openTag("customerReferences");
    // The qualifier is a fixed literal; only the reference number varies with the request.
    writer.addElement("referenceQualifier", "701");
    writer.addElement("referenceNumber", m_request.getCustomerIdentifier());
    writer.closeTag("customerReferences");
    writer.closeTag("customerRef");
  }
}
