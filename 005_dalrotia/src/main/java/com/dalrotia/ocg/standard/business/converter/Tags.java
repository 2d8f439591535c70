/*
 * String keys used to read converter request and response fields from data maps. ResponseTypeCheck
 * reads the rate code from the request through TAG_RATE_CODE, so the request's data map must use
 * the same keys as these constants.
 */
package com.dalrotia.ocg.standard.business.converter;

public interface Tags  
{
  public static final String SITE_CODE = "SITE";
  public static final String LANGUAGE_CODE = "LANGUAGE";
  public static final String OFFICE_ID = "OFFICE_ID";
  
  public static final String INPUT="INPUT";
  public static final String OUTPUT="OUTPUT";
  public static final String TAG_CURRENCY_FROM="CURRENCY_FROM";
  public static final String TAG_CURRENCY_TO="CURRENCY_TO";
  /**
   * This is an attribute name, not a tag. CurrencyCheck reads this attribute through its own
   * literal "inputType", so that literal and this constant must stay equal.
   */
  public static final String TAG_ATTRIBUTE_CURRENCY_INPUT_TYPE="inputType"; 
  
  public static final String TAG_PRICE="PRICE";
  public static final String TAG_RAW_CONVERSION_OUTPUT="RAW_CONVERSION_OUTPUT";
  public static final String TAG_CURRENCY="CURRENCY";
  public static final String TAG_CURRENCY_CODE="CODE";
  public static final String TAG_CURRENCY_NAME="NAME";
  public static final String TAG_EXCHANGE_RATE="EXCHANGE_RATE";
  public static final String TAG_EXCHANGE_RATE_NOT_ROUNDED="EXCHANGE_RATE_NOT_ROUNDED";   
  public static final String TAG_LIST_PRICE="LIST_PRICE"; 
  public static final String TAG_NUMBER_OF_DECIMAL="NUMBER_OF_DECIMAL";
  public static final String TAG_RESPONSE_TYPE="RESPONSE_TYPE";
  public static final String TAG_RATE_CODE="RATE_CODE";
  public static final String TAG_CONVERSION_DATE="CONVERSION_DATE";
  
  
}
