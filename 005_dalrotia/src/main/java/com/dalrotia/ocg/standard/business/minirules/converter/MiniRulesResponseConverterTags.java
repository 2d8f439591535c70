/*
 * Defines the tag names of a mini rules response as string constants, each spelled exactly like
 * its field, so AMOUNT holds "AMOUNT" and LIST_SEGMENT holds "LIST_SEGMENT". Fields of an
 * interface are implicitly public, static and final, so a class that implements it can use the
 * tags unqualified. Because they are compile-time constants, their values are copied into every
 * class that reads them, so a changed value only takes effect there once those classes are
 * recompiled.
 */
package com.dalrotia.ocg.standard.business.minirules.converter;

/**
 * Response converter tags
 * 
 */
public interface MiniRulesResponseConverterTags {
  String AMOUNT = "AMOUNT";
  String B_DATE = "B_DATE";
  String B_LOCATION = "B_LOCATION";
  String B_TERMINAL = "B_TERMINAL";
  String CARRIER = "CARRIER";
  String CITY_NAME = "CITY_NAME";
  String CITY_CODE = "CITY_CODE";
  String COUNTRY_NAME = "COUNTRY_NAME";
  String COUNTRY_CODE = "COUNTRY_CODE";
  String CODE = "CODE";
  String CURRENCY = "CURRENCY";
  String DATE = "DATE";
  String DESCRIPTION = "DESCRIPTION";
  String DICTIONARY = "DICTIONARY";
  String DURATION = "DURATION";
  String E_DATE = "E_DATE";
  String E_LOCATION = "E_LOCATION";
  String E_TERMINAL = "E_TERMINAL";
  String EQUIPMENT = "EQUIPMENT";
  String FARE_BASIS = "FARE_BASIS";
  String FARE_COMPONENT = "FARE_COMPONENT";
  String FIRST_NAME = "FIRST_NAME";
  String FLAG = "FLAG";
  String FLIGHT_NUMBER = "FLIGHT_NUMBER";
  String FROM = "FROM";
  String ID = "ID";
  String INFANT = "INFANT";
  /**
   * ASSUMPTION and the tags from LIST_DISCOUNT down are out of alphabetical order; the order has
   * no effect, but each value repeats its constant's name, and renaming a value changes the text
   * every user of that constant sees.
   */
  String ASSUMPTION = "ASSUMPTION";
  String KEY = "KEY";
  String LIST_CATEGORY = "LIST_CATEGORY";
  String LIST_CURRENCY = "LIST_CURRENCY";
  String LAST_NAME = "LAST_NAME";
  String LIST_FARE_COMPONENT = "LIST_FARE_COMPONENT";
  String LIST_MINI_RULE_GROUP = "LIST_MINI_RULE_GROUP";
  String LIST_RULE = "LIST_RULE";
  String LIST_SEGMENT = "LIST_SEGMENT";
  String LIST_SITUATION = "LIST_SITUATION";
  String LIST_TRAVELLER = "LIST_TRAVELLER";
  String LIST_TRAVELLER_TYPE = "LIST_TRAVELLER_TYPE";
  String LOCATION = "LOCATION";
  String LOCATION_NAME = "LOCATION_NAME";
  String LOCATION_CODE = "LOCATION_CODE";
  String MONETARY_AMOUNT = "MONETARY_AMOUNT";
  String NAME = "NAME";
  String OPERATING_CARRIER = "OPERATING_CARRIER";
  String PRECISION = "PRECISION";
  String SEGMENT_ID = "SEGMENT_ID";
  String SITUATION = "SITUATION";
  String SOURCE = "SOURCE";
  String STATE_NAME = "STATE_NAME";
  String STATE_CODE = "STATE_CODE";
  String SURFACE_SECTOR = "SURFACE_SECTOR";
  String TO = "TO";
  String TRAVELLER_TYPE = "TRAVELLER_TYPE";
  String TYPE = "TYPE";
  String VALUE = "VALUE";
  String LIST_DISCOUNT = "LIST_DISCOUNT";
  String LIST_VALUE = "LIST_VALUE";
  String FLAG_ACTION = "FLAG_ACTION";
  String ASSUMPTION_TEXT = "ASSUMPTION_TEXT";
  String ORDER = "ORDER";
  String PERIOD = "PERIOD";
  String UNIT = "UNIT";
}
