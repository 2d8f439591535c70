package com.dalrotia.ocg.objectmodel.holiday.standard;

/**
 * <p>
 * This object describe basic information about an item, this standard way to report names and codes to users on UI
 */
public interface ICodeDescriptor
{

   /**
    * Code value
    */
   public String getCode();

   /**
    * There is no setter for the decoded flag, so each implementation decides how it is derived.
    */
   public void setCode(String pCode);

   /**
    * Indicates if description has was not populated this method signals that the object needs to be decoded on later
    * stage
    */
   public boolean isDecoded();

   /**
    * Text description/string, this attribute also receives text description when object initially populated but is from
    * unaccepted code table. (Description of attribute Type=Name)
    */
   public String getName();

   /**
    * The name can also carry a description from an unaccepted code table.
    */
   public void setName(String pName);

}
