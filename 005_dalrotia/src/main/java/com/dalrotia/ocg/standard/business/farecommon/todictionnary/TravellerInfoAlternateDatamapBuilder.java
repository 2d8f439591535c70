/*
 * Singleton builder that reuses the alternate traveller output for the traveller wrapped in a
 * TravellerInfo. When the info carries a rebook fee, it adds that fee as REBOOK_FEE.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravellerInfoAlternateDatamapBuilder implements
DataMapBuilderInterface<TravellerInfo> {

  /**
   * @return DataMapBuilderInterface singleton instance
   */
  public static DataMapBuilderInterface<TravellerInfo> getInstanceOf() {
	return m_instance;
  }
  private final static DataMapBuilderInterface<TravellerInfo>	m_instance = new TravellerInfoAlternateDatamapBuilder();

  /**
   * Default constructor.
   */
  protected  TravellerInfoAlternateDatamapBuilder(){
	super();
    // Empty constructor
  }

  @Override
  public DataMap build(TravellerInfo travellerInfo, DataMapBuilderContext context) {
    // The map from the traveller builder is extended in place and returned, so both builders fill
    // one map.
    final DataMap aTravellerInfo = TravellerAlternateDatamapBuilder.getInstanceOf().build(travellerInfo.getTraveller(), context);
    final Amount rebookFee = travellerInfo.getRebookFee();
    // A null rebook fee leaves REBOOK_FEE out entirely.
    if (rebookFee != null) {
      aTravellerInfo.put("REBOOK_FEE", AmountDataMapBuilder.getInstanceOf().build(rebookFee, context));
    }
    return aTravellerInfo;
  }
}
