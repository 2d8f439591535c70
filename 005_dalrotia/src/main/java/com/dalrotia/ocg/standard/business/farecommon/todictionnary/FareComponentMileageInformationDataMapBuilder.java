/*
 * Turns mileage information into a DataMap with ticketed point mileage under TPM and maximum
 * permitted mileage under MPM, optional extra mileage allowance and surcharge, and one small map
 * per mileage exception. FareComponentDataMapBuilder reaches it through the single shared
 * instance. The context parameter is accepted but not read.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageExceptionDetail;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentMileageInformation;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Build the mileage information of a fare
 *
 */
public class FareComponentMileageInformationDataMapBuilder implements DataMapBuilderInterface<FareComponentMileageInformation> {

  private static final FareComponentMileageInformationDataMapBuilder m_instance = new FareComponentMileageInformationDataMapBuilder();

  /**
   * Constructor
   */
  protected FareComponentMileageInformationDataMapBuilder() {
  }

  /**
   * Getter
   *
   * @return the instance
   */
  public static FareComponentMileageInformationDataMapBuilder getInstanceOf() {
    return m_instance;
  }

  /**
   * Build a data map for a mileage information
   *
   * @param mileageInformation
   * @param context builder's context
   *
   * @return the built dataMap
   */
  public DataMap build(FareComponentMileageInformation mileageInformation, DataMapBuilderContext context) {
    DataMap mileageInformationDM = new DataMap();
    mileageInformationDM.put("TPM", mileageInformation.getTicketedPointMileage());
    mileageInformationDM.put("MPM", mileageInformation.getMaximumPermittedMileage());

    // EMA and EMS are Integer objects where null means not set, and then the key is left out; a
    // value of 0 is still put.
    Integer ema = mileageInformation.getExtraMileageAllowance();
    if (ema != null) {
      mileageInformationDM.put("EMA", ema);
    }

    Integer ems = mileageInformation.getExtraMileageSurcharge();
    if (ems != null) {
      mileageInformationDM.put("EMS", ems);
    }

    if (mileageInformation.hasMileageException()) {
      DataList listMileageInformation = new DataList();
      Iterator mileageExceptionDetailIterator = mileageInformation.mileageExceptionIterator();
      while(mileageExceptionDetailIterator.hasNext()) {
        FareComponentMileageExceptionDetail mileageException = (FareComponentMileageExceptionDetail)mileageExceptionDetailIterator.next();
        DataMap mileageExceptionDetailDM = new DataMap();
        // Concatenating with a string turns the type into its String form, so CODE is always a
        // string whatever getType returns; a null reference would become the text "null".
        mileageExceptionDetailDM.put("CODE", ""+mileageException.getType());
        mileageExceptionDetailDM.put("LOCATION", mileageException.getLocation());
        listMileageInformation.add(mileageExceptionDetailDM);
      }
      // The exception list is stored under LIST_IATA_MILEAGE_EXCEPTION and only when
      // hasMileageException is true.
      mileageInformationDM.put("LIST_IATA_MILEAGE_EXCEPTION", listMileageInformation);
    }

    return mileageInformationDM;
  }
}
