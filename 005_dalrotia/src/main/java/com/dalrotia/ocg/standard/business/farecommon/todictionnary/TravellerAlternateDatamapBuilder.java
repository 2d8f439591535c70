/*
 * Singleton builder for a Traveller. It picks the NonInfant or Infant builder from the runtime
 * type of the traveller, then adds the requested traveller type and, when one is set, the
 * traveller id.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TravellerAlternateDatamapBuilder implements
DataMapBuilderInterface<Traveller> {

  /**
   * @return DataMapBuilderInterface singleton instance
   */
  public static DataMapBuilderInterface<Traveller> getInstanceOf() {
	return m_instance;
  }
  private final static DataMapBuilderInterface<Traveller>	m_instance = new TravellerAlternateDatamapBuilder();

  /**
   * Default constructor.
   */
  protected  TravellerAlternateDatamapBuilder(){
	super();
    // Empty constructor
  }

  @Override
  public DataMap build(Traveller traveller, DataMapBuilderContext context) {
    DataMap aTraveller = new DataMap();
    // A traveller of neither subclass keeps the empty map created above, so its output holds only
    // the fields added below.
    if (NonInfant.class.isInstance(traveller)) {
      aTraveller = NonInfantDataMapBuilder.getInstanceOf().build(traveller, context);
    }
    else
    if (Infant.class.isInstance(traveller)) {
      aTraveller = InfantDataMapBuilder.getInstanceOf().build(traveller, context);
    }
    // This write replaces any REQUESTED_TRAVELLER_TYPE the delegate builder may already have put.
    aTraveller.put("REQUESTED_TRAVELLER_TYPE", CodeDescriptorDataMapBuilder.getInstanceOf().build(traveller.getTypeAttribute(), context));
    // -1 means no id, and the key is then left out.
    if (traveller.getTravellerId()!=-1) {
      aTraveller.put("TRAVELLER_ID", Integer.valueOf(traveller.getTravellerId()));
    }
    return aTraveller;
  }
}
