package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.services.ejb.profile.logging.WarningLogLevel;

import java.util.ArrayList;

/**
 * Thrown by the Profile EJB when some elements have a wrong format.
 * <p>
 *
 */
public class ProfileWrongFormatException extends ProfileRequestException
{
  private ArrayList codes_;

  /**
   * Never null: the list is built in every constructor, and may be empty.
   */
  public ArrayList getCodes()
  {
    return codes_;
  }
  
  /**
   * Constructor
   * @param aElement an element which has a wrong format
   * @see ProfileRequestException
   */
  public ProfileWrongFormatException(String aElement)
  {
    super(new WarningLogLevel(ProfileWrongFormatException.class,"Wrong format on element:"+aElement));
    codes_= new ArrayList();
    // A null or empty element is not recorded, though the message still shows it, for example
    // "Wrong format on element:null".
    if (aElement != null && !aElement.equals("")) codes_.add(aElement);
  }
  
  /**
   * Constructor
   * @param aElements a list of elements which have a wrong format
   * @see ProfileRequestException
   */
  public ProfileWrongFormatException(ArrayList aElements)
  {
    super(new WarningLogLevel(ProfileWrongFormatException.class,"Wrong format on elements"));
    codes_= new ArrayList();
    // Copies the entries into a new list, so later changes to aElements do not alter the codes;
    // null gives an empty list.
    if (aElements != null && aElements.size() > 0) codes_.addAll(aElements);
  }
}
