package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.powered.fare.common.output.IFTHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.AbstractFunctionalResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.InteractiveMessage;

/**
 * Manage warningInfo tag of a MasterPricer reply
 */
public class WarningInfoHandler extends IFTHandler
{
  public WarningInfoHandler ()
  {
    super ("warningInfo");
  }

  /**
   * Complete warningInfo
   */
  public void complete ()
  {
    int size = m_list.size ();
    AbstractFunctionalResponse msgError = (AbstractFunctionalResponse) m_father.responseElement ();
    msgError.setWarningInfo ((InteractiveMessage[]) m_list.toArray (new InteractiveMessage[size]));
  }

  /**
   * Detect if a tag is part of the warningInfo element
   * @param tagName String the current tag to analyze
   * @return boolean true if the tag is manage by this handler
   */
  @Override
  protected boolean readSpecificStartResponseTags (String tagName)
  {
    // Returns false for every tag, so this handler claims no child tags of its own.
    return false;
  }

  /**
   * Detect if a tag is part of the warningInfo element
   * @param tagName String the current tag to analyze
   * @return boolean true if the tag is manage by this handler
   */
  @Override
  protected boolean readSpecificEndResponseTags (String tagName)
  {
    return false;
  }
}
