package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.services.ejb.profile.logging.WarningLogLevel;

import java.util.ArrayList;

/**
 * Thrown by the Profile EJB when a mandatory element/field is missing in a request.
 * <p>
 *
 */
public class ProfileMandatoryMissingException extends ProfileRequestException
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
   * @param aElement a mandatory element which is missing in the request
   * @see ProfileRequestException
   */
  public ProfileMandatoryMissingException(String aElement)
  {
    super(new WarningLogLevel(ProfileMandatoryMissingException.class,"Missing mandatory element:"+aElement));
    codes_ = new ArrayList();
    // A null or empty element is not recorded, though the message still shows it, for example
    // "Missing mandatory element:null".
    if (aElement != null && !aElement.equals("")) codes_.add(aElement);
  }
  
  /**
   * Constructor
   * @param aElements a list of mandatory elements which are missing in the request
   * @see ProfileRequestException
   */
  public ProfileMandatoryMissingException(ArrayList aElements)
  {
    super(new WarningLogLevel(ProfileMandatoryMissingException.class,"Missing mandatory elements"));
    codes_ = new ArrayList();
    // Copies the entries into a new list, so later changes to aElements do not alter the codes;
    // null gives an empty list.
    if (aElements != null && aElements.size() > 0) codes_.addAll(aElements);
  }
  
}
