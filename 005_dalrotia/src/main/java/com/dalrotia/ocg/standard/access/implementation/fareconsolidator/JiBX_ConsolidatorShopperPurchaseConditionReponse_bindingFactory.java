/*
 * Supplies the JiBX runtime with the tables for
 * ConsolidatorShopperPurchaseConditionReponse_binding: the classes it may load, the mapped
 * classes, the marshaller paired with each one, and the XML namespace URIs and prefixes it uses.
 * Callers reach one shared instance through getInstance, whose private constructor hands all of
 * these tables to BindingFactoryBase. The marshaller class in this package pushes this factory's
 * namespace table by its class name before it writes an element. Only
 * FareConsolidatorPurchaseConditionRequest has a marshaller named here, so this binding writes
 * that request.
 */
package com.dalrotia.ocg.standard.access.implementation.fareconsolidator;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

public class JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFactory extends BindingFactoryBase implements IBindingFactory
{
  /**
   * Holds the single factory; it stays null until the first getInstance call.
   */
  private static IBindingFactory m_inst;
  public int getCompilerVersion() {
    return 196608;
  }
  public String getCompilerDistribution() {
    return "";
  }
  /**
   * Reports no type index for any name, so lookups by type name through this factory find nothing.
   */
  public int getTypeIndex(String name) {
    return -1;
  }
  /**
   * Creates the factory on the first call and returns the same object on every later call.
   */
  public static IBindingFactory getInstance() {
    if (m_inst == null) {
      m_inst = new JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFactory();
    }
    return m_inst;
  }
  private JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFactory() {
    // The mapped-class and marshaller strings are '|'-separated lists that pair up by position.
    // The marshaller list has eleven entries, and only the second is non-empty. It lines up with
    // the second mapped class, FareConsolidatorPurchaseConditionRequest, so only that class gets a
    // marshaller. The namespace array has four URIs and the prefix array has four prefixes, with
    // the prefix at index 3 set to null.
    super("ConsolidatorShopperPurchaseConditionReponse_binding", 0, 0, getClassList(), "FareCacheOutput|com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorPurchaseConditionRequest|....objectmodel.farecommon.farecache.Content|.......FareCacheData|....access.implementation.fareconsolidator.FareConsolidatorLoginRequest|.....webservices.consolidatorshopper.command.ConsolidatorShopperPCResponse|....objectmodel.farecommon.farecache.Search|....access.webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse|....objectmodel.farecommon.farecache.StandaloneItem|.......Setup|.......AirportData", null, "|com.dalrotia.ocg.standard.access.implementation.fareconsolidator.JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFareConsolidatorPurchaseConditionRequest_access|||||||||", new String[] {
      "", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance", "http://www.opentravel.org/OTA/2003/05"
    }, new String[] {
      "", "xml", "", null
    }, "", "", null, "", "", "", "", "", new String[] {
      
    });
  }
  /**
   * Returns the '|'-separated names of every class this binding may load, including the factories
   * and access classes of related bindings.
   */
  private static String getClassList() {
    return "com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorLoginRequest|.......FareConsolidatorPurchaseConditionRequest|.......JiBX_ConsolidatorShopperLoginRequest_bindingFactory|.......JiBX_ConsolidatorShopperLoginRequest_bindingFareConsolidatorLoginRequest_access|.......JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFactory|.......JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFareConsolidatorPurchaseConditionRequest_access|.....webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse|........ConsolidatorShopperPCResponse|........JiBX_ConsolidatorShopperLoginResponse_bindingConsolidatorShopperLoginResponse_access|........JiBX_ConsolidatorShopperLoginResponse_bindingFactory|........JiBX_ConsolidatorShopperPurchaseConditionResponse_bindingConsolidatorShopperPCResponse_access|........JiBX_ConsolidatorShopperPurchaseConditionResponse_bindingFactory|.......purchasecondition.PatheoError|........PatheoNote|........PatheoPaymentOption|........PatheoPenalty|........PatheoShippingOption|........PatheoWarning|....business.farecommon.entity.Fee|.......ValueDescriptor|....objectmodel.farecommon.farecache.AirportData|.......AirportItem|.......CityPairPriceItem|.......Content|.......DateCombinationResultSet|.......DatePriceItem|.......FareCacheData|.......FareCacheMessage|.......ItineraryResultSet|.......JiBX_FareCacheDeleteInput_bindingFactory|.......JiBX_FareCacheDeleteInput_bindingStandaloneItem_access|.......JiBX_FareCacheDeleteOutput_bindingFactory|.......JiBX_FareCacheDeleteOutput_bindingFareCacheData_access|.......JiBX_FareCacheOutput_bindingFactory|.......JiBX_FareCacheOutput_bindingMungeAdapter|.......JiBX_FareCacheReadInput_bindingFactory|.......JiBX_FareCacheReadInput_bindingSearch_access|.......JiBX_FareCacheReadOutput_bindingContent_access|.......JiBX_FareCacheReadOutput_bindingFactory|.......JiBX_FareCacheReadOutput_bindingFareCacheData_access|.......JiBX_FareCacheSetupInput_bindingFactory|.......JiBX_FareCacheSetupInput_bindingSetup_access|.......JiBX_FareCacheSetupOutput_bindingAirportData_access|.......JiBX_FareCacheSetupOutput_bindingFactory|.......JiBX_FareCacheSetupOutput_bindingFareCacheData_access|.......JiBX_FareCacheWriteInput_bindingContent_access|.......JiBX_FareCacheWriteInput_bindingFactory|.......JiBX_FareCacheWriteOutput_bindingContent_access|.......JiBX_FareCacheWriteOutput_bindingFactory|.......JiBX_FareCacheWriteOutput_bindingFareCacheData_access|.......OWRTBoundDetails|.......PurgeOptions|.......Search|.......Setup|.......StandaloneItem";
  }
}
