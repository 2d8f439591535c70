package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeState;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.OBFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * DataMapBuilder for fees. Build a DataMap for a fee
 */
public class FeeDataMapBuilder<T extends Fee> implements DataMapBuilderInterface<T> {

  /**
   * This is a single shared builder typed for Fee. The (T) casts elsewhere are unchecked and never
   * fail at runtime.
   */
  private static FeeDataMapBuilder<? extends Fee> feeBuilderInstance = new FeeDataMapBuilder<Fee>();

  /**
   * Constructor
   */
  protected FeeDataMapBuilder() {
  }

  /**
   * Getter
   *
   * @return FeeDataMapBuilder instance
   */
  public static FeeDataMapBuilder<? extends Fee> getInstance() {
    return feeBuilderInstance;
  }

  /**
   * Check if a fee must output its currency
   */
  private boolean outputCurrencyForFee(Fee fee) {
    int feeCode = fee.getTypeCode();
    // Only these type codes carry a fee-level CURRENCY. Any other code outputs values without it.
    return feeCode == 2 || feeCode == 9 || feeCode == 3 || feeCode == 4 || feeCode == 7 || feeCode == 8 ;
  }

  /**
   * Build DataMap
   *
   * @param fee DataMap to build
   * @param dataMapBuilderContext to supply current settings
   * @return builded data map
   */
  public DataMap build(T fee, DataMapBuilderContext dataMapBuilderContext) {
    // The context must be non-null here, since its currency format is read right away.
    CurrencyFormat currencyFormat = dataMapBuilderContext.getCurrencyFormat();
    return buildWithoutDataMapBuilderContext(fee, currencyFormat);
  }

  /**
   * Build DataMap.
   *
   * @param fee DataMap to build
   * @param currencyFormat the currency format, which is usually obtained in the dataMapBuilderContext
   * @return builded data map
   */
  protected DataMap buildWithoutDataMapBuilderContext(Fee fee, CurrencyFormat currencyFormat) {
    DataMap feeDataMap = new DataMap();

    CodeDescriptor type = fee.getType();
    // Card fee types (DCMAXFEES and the like) bypass the generic TYPE and LIST_VALUE layout below.
    if (isCardFeesReturned(type)) {
      buildCardFeesDataList(feeDataMap, type, fee);
    } else {
      //Build Type Code Descriptor
      CodeDescriptorDataMapBuilder codeDescriptorBuilder = CodeDescriptorDataMapBuilder.getInstanceOf();
      feeDataMap.put("TYPE", codeDescriptorBuilder.build(type));

      //First build value list
      DataList valueDataList = new DataList();
      boolean mustOutputCurrency = outputCurrencyForFee(fee);
      String serviceFeeCurrency = null;
      int serviceFeeCalculation = fee.getCalculation();
      int serviceFeeOccurence   = fee.getOccurence();
      Iterator it = fee.valueIterator();
      while (it.hasNext()) {
        ValueDescriptor value = (ValueDescriptor)it.next();
        DataMap valueDataMap = ValueDescriptorDataMapBuilder.getInstance().buildWithoutDataMapBuilderContext(value, currencyFormat);
        valueDataList.add(valueDataMap);
        // The currency is taken from the first value only. Later values with another currency do
        // not change it.
        if (mustOutputCurrency && (serviceFeeCurrency == null)) serviceFeeCurrency = value.getCurrency();
      }
      feeDataMap.put("LIST_VALUE", valueDataList);

      //Then output currency in fees if required
      if (serviceFeeCurrency != null) feeDataMap.put("CURRENCY", serviceFeeCurrency);

      //Output also calculation indicator if relevant (-1 means not set)
      if (serviceFeeCalculation != -1) feeDataMap.put("CALCULATION", Integer.valueOf(serviceFeeCalculation));
      // Like CALCULATION, OCCURRENCE is omitted when the value is -1.
      if (serviceFeeOccurence != -1) feeDataMap.put("OCCURRENCE", Integer.valueOf(serviceFeeOccurence));
    }

    //Add OBFees info if necessary
    if (fee instanceof OBFee) {
      // This block runs after both branches, so for an OBFee it overwrites the STATE set by
      // buildCardFeesDataList. It also overwrites SUBTYPE when a code descriptor is present.
      OBFee obFee = (OBFee)fee;
      if (obFee.getCodeDescriptor() != null) {
        SubTypeDataMapBuilder subTypeDataMapBuilder = SubTypeDataMapBuilder.getInstanceOf();
        DataMap subTypeDataMap = subTypeDataMapBuilder.build(obFee);
        feeDataMap.put("SUBTYPE", subTypeDataMap);
      }
      feeDataMap.put("STATE", obFee.getState());
      // An empty bin range is treated like null and produces no BIN_RANGE key.
      if (obFee.getBinRange() != null && !obFee.getBinRange().isEmpty()) {
        feeDataMap.put("BIN_RANGE", obFee.getBinRange());
      }
    }

    return feeDataMap;
  }



  /**
   * This method will create all the fees related to OB FEES.
   */
  private void buildCardFeesDataList(DataMap feeDataMap, CodeDescriptor type, Fee fee) {
    // Creates the TYPE key
    DataMap feeType = new DataMap();
    // Card fees are reported under type code 12 (OBFEES), the same code buildListFee gates on
    // isOBFeeActivated().
    feeType.put("CODE", Integer.valueOf(12));
    feeType.put("NAME", "OBFEES");
    feeDataMap.put("TYPE", feeType);

    //Creates the SUBTYPE key
    DataMap feeSubType = new DataMap();
    DataMap listValue = new DataMap();
    // Only the six names accepted by isCardFeesReturned reach here. Each maps to its own subtype
    // code and keeps the original name as NAME.
    if (type.getName().equals("DCMAXFEES")) {
      feeSubType.put("CODE", "FDX");
      feeSubType.put("NAME", type.getName());

    } else if (type.getName().equals("DCMINFEES")) {
      feeSubType.put("CODE", "FDN");
      feeSubType.put("NAME", type.getName());

    } else if (type.getName().equals("CCMAXFEES")) {
      feeSubType.put("CODE", "FCX");
      feeSubType.put("NAME", type.getName());

    } else if (type.getName().equals("CCMINFEES")) {
      feeSubType.put("CODE", "FCN");
      feeSubType.put("NAME", type.getName());

    } else if (type.getName().equals("OVERALLMAXFEE")) {
      feeSubType.put("CODE", "FOX");
      feeSubType.put("NAME", type.getName());

    } else if (type.getName().equals("OVERALLMINFEE")) {
      feeSubType.put("CODE", "FON");
      feeSubType.put("NAME", type.getName());
    }
    // The sub type holds the card fee code and name and is included in the output in the feeDataMap
    feeDataMap.put("SUBTYPE", feeSubType);

    //Creates the LIST_VALUE key
    DataMap listValueType = new DataMap();
    listValueType.put("CODE", "0");
    listValue.put("TYPE", listValueType);
    // In this branch LIST_VALUE is a single map, not a DataList. It carries only the first value's
    // float, with value type code "0".
    listValue.put("VALUE", Float.valueOf(fee.getFirstValue().getFloatValue()));
    feeDataMap.put("LIST_VALUE", listValue);

    // This is a default state. For an OBFee, the caller replaces it with the fee's own state.
    feeDataMap.put("STATE", OBFeeState.AVAILDISPLAY);
  }

  /**
   * Verify if the fee is a CardFee
   *
   * @param type
   * @return boolean
   */
  protected boolean isCardFeesReturned(CodeDescriptor type) {
    // A null name never counts as a card fee. The name must match one of the six exactly, case
    // included.
    if (null != type.getName()
        && (type.getName().equals("DCMAXFEES")
        || type.getName().equals("DCMINFEES")
        || type.getName().equals("CCMAXFEES")
        || type.getName().equals("CCMINFEES")
        || type.getName().equals("OVERALLMAXFEE")
        || type.getName().equals("OVERALLMINFEE"))) {
      return true;
    } else {
      return false;
    }
  }


  /**
   * Build a list of fee
   * @param feeIterator
   * @return we builded fee list
   */
  public DataList buildListFee(Iterator feeIterator, DataMapBuilderContext dataMapBuilderContext) {
    // Every fee is built, with no filtering by type code. The order follows the iterator.
    DataList dataList= new DataList();
    while (feeIterator.hasNext()) {
      Fee fee = (Fee)feeIterator.next();
      dataList.add(build((T)fee, dataMapBuilderContext));

    }

    return dataList;
  }

  /**
   * Build a list of fee
   *
   * @param feeIterator
   * @return we builded fee list
   */
  public DataList buildListFee(Iterator feeIterator, DataMapBuilderContext dataMapBuilderContext, boolean isTKTAllowed) {
    DataList dataList= new DataList();
    while (feeIterator.hasNext()) {
      Fee fee = (Fee)feeIterator.next();

      //Check if this fees need to be added
      if (dataMapBuilderContext.settings().showCCAndTktFees()) {
        if (isTKTAllowed && (fee.getTypeCode() == 2)) dataList.add(build((T)fee, dataMapBuilderContext));
        if (fee.getTypeCode() == 9) dataList.add(build((T)fee, dataMapBuilderContext));
      }
      if (fee.getTypeCode() == 3 || fee.getTypeCode() == 4) dataList.add(build((T)fee, dataMapBuilderContext));
      if (fee.getTypeCode() == 0 || fee.getTypeCode() == 1) dataList.add(build((T)fee, dataMapBuilderContext));
      if (fee.getTypeCode() == 8) dataList.add(build((T)fee, dataMapBuilderContext));
      if (fee.getTypeCode() == 13) dataList.add(build((T)fee, dataMapBuilderContext));
      if (dataMapBuilderContext.settings().isOBFeeActivated() && (fee.getTypeCode() == 12)) dataList.add(build((T)fee, dataMapBuilderContext));
      if (fee.getTypeCode() == 7) dataList.add(build((T)fee, dataMapBuilderContext));
    }

    return dataList;
  }

}
