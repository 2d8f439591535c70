/*
 * String keys for the dataflow package; DateValidator puts the four range keys into the DataMap it
 * passes to ErrorList.
 */
package com.dalrotia.ocg.standard.business.dataflow;

interface Tags
{
    public static final String CITY_CODE     = "CITY_CODE";
    public static final String CITY_NAME     = "CITY_NAME";
    public static final String LOCATION_CODE = "LOCATION_CODE";
    public static final String LOCATION_NAME = "LOCATION_NAME";
    public static final String STATE_CODE    = "STATE_CODE";
    public static final String STATE_NAME    = "STATE_NAME";
    public static final String COUNTRY_CODE  = "COUNTRY_CODE";
    public static final String COUNTRY_NAME  = "COUNTRY_NAME";
    
    /**
     * The text variants hold the absolute amount, unit and before or after word, while the numeric
     * variants keep the signed amount with its unit.
     */
    public static final String START_RANGE_TEXT = "START_RANGE_TEXT";
    public static final String START_RANGE_NUM  = "START_RANGE_NUM";
    public static final String END_RANGE_TEXT   = "END_RANGE_TEXT";
    public static final String END_RANGE_NUM    = "END_RANGE_NUM";
}
