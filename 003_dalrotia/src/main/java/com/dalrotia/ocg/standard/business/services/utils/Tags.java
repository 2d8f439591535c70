/*
 * String key constants for city codes and local time; each value is the same as its constant name.
 */
package com.dalrotia.ocg.standard.business.services.utils;

public interface Tags {
    
    String FOREIGN_CITY_CODE = "FOREIGN_CITY_CODE";
    String BASE_CITY_CODE = "BASE_CITY_CODE";
    String TIME_LOCAL = "TIME_LOCAL";
    String TIME_DIFF_CITIES = "TIME_DIFF_CITIES";
}
