package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.standard.fare.util.DataHashMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CityOverride extends DataHashMap {

  private static final String CITY_DETAIL_TAG = "cityDetail";
  private static final String CITY_CODE_TAG = "cityCode";
  private static final String CITY_QUALIFIER_TAG = "cityQualifier";
  private DataList m_cityDetails = null;

  public static DataMap buildDataMap() {
    return VerbHandler.buildDataMap();
  }

  /**
   * The cityDetail list is put into the map once here, so details added later appear in the map
   * without another put.
   */
  public CityOverride() {
    super( buildDataMap() );
    m_cityDetails = new DataList();
    put(CITY_DETAIL_TAG, m_cityDetails);
  }

  public static CityOverride newCityOverride() {
    return new CityOverride();
  }

  /**
   * Adds a city detail to the city override data.
   * @param cityCode the city code to be used.
   * @param cityQualifier the city qualifier to be used.
   * 
   */
  public void addCityDetail(String cityCode, String cityQualifier) {
    if(m_cityDetails != null) {
      // Each call appends a new map holding one cityCode and cityQualifier pair. Duplicates are
      // not merged.
      DataMap m_details = buildDataMap();
      m_details.put(CITY_CODE_TAG, cityCode);
      m_details.put(CITY_QUALIFIER_TAG, cityQualifier);
      m_cityDetails.add(m_details);
    }
  }
}
