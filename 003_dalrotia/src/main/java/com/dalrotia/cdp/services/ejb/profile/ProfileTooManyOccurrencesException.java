package com.dalrotia.cdp.services.ejb.profile;

import com.dalrotia.cdp.services.ejb.profile.logging.WarningLogLevel;

/**
 * Thrown by the Profile EJB when the request contains too many occurrences of a particular item
 */
public class ProfileTooManyOccurrencesException extends ProfileRequestException
{
  private String itemName_;

  /**
   * May be null; the message then reads "Too many occurrences of item:null".
   */
  public String getItemName()
  {
    return itemName_;
  }

  /**
   * Constructor.
   * @param theItemName the item which has too many occurrences
   */  
  public ProfileTooManyOccurrencesException(String theItemName)
  {
    // The item name is kept as given, with no check for null or empty.
    super (new WarningLogLevel(ProfileTooManyOccurrencesException.class,"Too many occurrences of item:"+theItemName));
    itemName_=theItemName;
  }

}
