/*
 * Key names under which the external provider screens store and read values in the context and in
 * provider list entries. Each value is the exact string used as the key, so renaming a value
 * breaks readers that use the old string. Some constants name whole lists, some name fields inside
 * one provider entry, and some are three-letter service type codes.
 */
package com.dalrotia.ocg.standard.action.admin.parameter.externalproviders;

/**
 * This interface gathers tags names used to identify objects in the context.
 */
public interface Tags
{
  public static final String LIST_INTEGRATED_PROVIDERS = "LIST_INTEGRATED_PROVIDERS";

  public static final String LIST_CUSTOM_PROVIDERS = "LIST_CUSTOM_PROVIDERS";

  // All providers (custom & integrated) in a single list.
  public static final String LIST_ALL_PROVIDERS = "LIST_ALL_PROVIDERS";

  public static final String LIST_CUSTOM_FIELDS = "LIST_CUSTOM_FIELDS";

  /**
   * These values keep their mixed case, and keys are compared exactly.
   */
  public static final String IPList = "IPList";

  public static final String IS_IP_LIST_EMPTY = "IS_IP_LIST_EMPTY";

  public static final String numberOfIP = "numberOfIP";

  // List of tags to access external provider fields in the list
  public static final String ID = "ID";

  /**
   * Same string as CF_NAME, so both constants reach the same entry of any one map.
   */
  public static final String NAME = "NAME";

  public static final String DESCRIPTION = "DESCRIPTION";

  public static final String URL = "URL";

  public static final String LINK_TEXT = "LINK_TEXT";

  public static final String TYPE = "TYPE";

  public static final String SERVICE_ID = "SERVICE_ID";

  /**
   * Key for a provider entry field, read next to ID, NAME and TYPE.
   */
  public static final String REQUIRES_APPROVAL = "REQUIRES_APPROVAL";

  public static final String SELECTED_ID = "SELECTED_ID";

  public static final String SELECTED_CUSTOM_PROVIDER = "SELECTED_CUSTOM_PROVIDER";

  // Tags for custom fields
  public static final String CF_LABEL = "LABEL";

  public static final String CF_NAME = "NAME";

  /**
   * Holds the identifier produced when a provider is created.
   */
  public static final String NEWLY_CREATED_ID = "NEWLY_CREATED_ID";

  // The maximum number of external providers has been reached
  public static final String MAX_NB_EXT_PROVIDERS_REACHED = "MAX_NB_EXT_PROVIDERS_REACHED";

  /**
   * Together with URL_PARAMETERS, PARAMETER_NAME and PARAMETER_VALUE, these keys break a provider
   * URL into a root and name and value pairs.
   */
  public static final String URL_ROOT = "URL_ROOT";

  public static final String URL_PARAMETERS = "URL_PARAMETERS";

  public static final String PARAMETER_NAME = "PARAMETER_NAME";

  public static final String PARAMETER_VALUE = "PARAMETER_VALUE";

  public static final String SELECTED = "SELECTED";

  public static final String IS_SELECTED = "IS_SELECTED";

  public static final String URL_LOGO = "URL_LOGO";

  public static final String SERVICE_TYPE = "SERVICE_TYPE";

  public static final String LIST_SERVICE_TYPE = "LIST_SERVICE_TYPE";

  public static final String REQUEST_METHOD = "REQUEST_METHOD";

  /**
   * These three-letter values are stored as service types; combined types such as HTN get their
   * own code instead of being built from HTL and TRN.
   */
  public static final String GROUND_TRANSPORTATION_TYPE = "GTN";
  
  public static final String HOTEL_TRAIN_TYPE = "HTN";

  public static final String HOTEL_TYPE = "HTL";
  
  public static final String TRAIN_TYPE = "TRN";
  
  public static final String CAR_TYPE = "CAR";
  
  public static final String AIR_TYPE = "AIR";
  
  
  /**
   * Marks a value that came from another site rather than being set on the current one.
   */
  public static final String IS_VALUE_INHERITED = "IS_VALUE_INHERITED";
  
  /**
   * Names the site that supplied an inherited value.
   */
  public static final String SITE_OF_INHERITED_VALUE = "SITE_OF_INHERITED_VALUE";
  
  
  
}
