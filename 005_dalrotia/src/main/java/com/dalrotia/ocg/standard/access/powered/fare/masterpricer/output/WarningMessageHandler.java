package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.IFTHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;

/**
 * Reads the warningMessage elements of a recommendation. It also handles messageCode and
 * messageQualifier children.
 */
class WarningMessageHandler extends IFTHandler
{
  WarningMessageHandler ()
  {
    super ("warningMessage");
  }

  public void complete ()
  {
    int size;
    size = m_list.size ();

    // Replaces the recommendation's warnings with all messages read by this handler.
    Recommendation reco = (Recommendation) m_father.responseElement ();
    reco.warningMessage = (InteractiveMessage[]) m_list.toArray (new InteractiveMessage[size]);
  }

  /**
   * Detects if a tag is managed by this handler
   * @param tagName String the current tag to manage
   * @return boolean true if the tag is managed by this handler
   */
  @Override
  protected boolean readSpecificStartResponseTags (String tagName)
  {
    // Returning true marks these tags as handled by this handler.
    if ("messageCode".equals (tagName) || "messageQualifier".equals (tagName))
      return true;
    else
      return false;
  }

  /**
   * Detects if a tag is managed by this handler
   * @param tagName String the current tag to manage
   * @return boolean true if the tag is managed by this handler
   */
  @Override
  protected boolean readSpecificEndResponseTags (String tagName)
  {
    if ("messageQualifier".equals (tagName))
    {
      // messageQualifier becomes the text subject qualifier, and messageCode becomes the
      // information type.
      getCurrentFreeText ().setTextSubjectQualifier (getBuffer ());
      read (false);
      return true;
    }
    else
      if ("messageCode".equals (tagName))
      {
        getCurrentFreeText ().setInformationType (getBuffer ());
        read (false);
        return true;
      }
      else
        return false;
  }
}
