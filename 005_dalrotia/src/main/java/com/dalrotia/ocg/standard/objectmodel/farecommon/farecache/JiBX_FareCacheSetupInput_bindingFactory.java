package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Binding factory for the FareCacheSetupInput document. Each pipe-separated list has one slot per
 * mapping in MAPPING_NAMES, eleven slots in all. Counting from 0, slot 9 is Setup, which gets the
 * JiBX_FareCacheSetupInput_bindingSetup_access marshaller and the FareCacheSetupInput element.
 * Adding or removing a mapping shifts every later slot in MARSHALLERS, ELEMENT_NAMES and
 * USED_NAMESPACES. Class names are prefix-compressed: N leading dots reuse the first N
 * dot-separated parts of the previous name. For example, ".......FareCacheData" after a
 * ...objectmodel.farecommon.farecache name expands within that same package.
 */
public class JiBX_FareCacheSetupInput_bindingFactory extends BindingFactoryBase
    implements IBindingFactory {
    
    //  Passed name string for creating factory.
    private static final String FACTORY = "FareCacheSetupInput_binding";
    //  Compiler version for binding definition.
    private static final int BINDING_VERSION = 196608;
    //  Code generator distribution for binding definition.
    private static final String BINDING_DISTRIBUTION = "jibx_1_2_2";
    //  Names of the mappings in this binding.
    private static final String MAPPING_NAMES =
        "FareCacheOutput|com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorPurchaseConditionRequest|....objectmodel.farecommon.farecache.Content|.......FareCacheData|....access.implementation.fareconsolidator.FareConsolidatorLoginRequest|.....webservices.consolidatorshopper.command.ConsolidatorShopperPCResponse|....objectmodel.farecommon.farecache.Search|....access.webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse|....objectmodel.farecommon.farecache.StandaloneItem|.......Setup|.......AirportData";
    //  Marshaller classes, one slot per mapping.
    private static final String MARSHALLERS =
        "|||||||||com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheSetupInput_bindingSetup_access|";
    //  Namespace URIs used in binding.
    private static final String[] NAMESPACE_URIS = new String[] {
        "",
        "http://www.w3.org/XML/1998/namespace",
        "http://www.w3.org/2001/XMLSchema-instance" };
    //  Prefixes for the namespace URIs.
    private static final String[] NAMESPACE_PREFIXES = new String[] {
        "",
        "xml",
        "xsi" };
    //  Element names, one slot per mapping.
    private static final String ELEMENT_NAMES =
        "|||||||||FareCacheSetupInput|";
    //  Namespace index per element name.
    private static final String USED_NAMESPACES =
        "\001\001\001\001\001\001\001\001\001\001\001";
    //  Class list available through static methods.
    private static final String CLASS_LIST =
        "com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorLoginRequest|.......FareConsolidatorPurchaseConditionRequest|.......JiBX_ConsolidatorShopperLoginRequest_bindingFactory|.......JiBX_ConsolidatorShopperLoginRequest_bindingFareConsolidatorLoginRequest_access|.......JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFactory|.......JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFareConsolidatorPurchaseConditionRequest_access|.....webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse|........ConsolidatorShopperPCResponse|........JiBX_ConsolidatorShopperLoginResponse_bindingConsolidatorShopperLoginResponse_access|........JiBX_ConsolidatorShopperLoginResponse_bindingFactory|........JiBX_ConsolidatorShopperPurchaseConditionResponse_bindingConsolidatorShopperPCResponse_access|........JiBX_ConsolidatorShopperPurchaseConditionResponse_bindingFactory|.......purchasecondition.PatheoError|........PatheoNote|........PatheoPaymentOption|........PatheoPenalty|........PatheoShippingOption|........PatheoWarning|....business.farecommon.entity.Fee|.......ValueDescriptor|....objectmodel.farecommon.farecache.AirportData|.......AirportItem|.......CityPairPriceItem|.......Content|.......DateCombinationResultSet|.......DatePriceItem|.......FareCacheData|.......FareCacheMessage|.......ItineraryResultSet|.......JiBX_FareCacheDeleteInput_bindingFactory|.......JiBX_FareCacheDeleteInput_bindingStandaloneItem_access|.......JiBX_FareCacheDeleteOutput_bindingFactory|.......JiBX_FareCacheDeleteOutput_bindingFareCacheData_access|.......JiBX_FareCacheOutput_bindingFactory|.......JiBX_FareCacheOutput_bindingMungeAdapter|.......JiBX_FareCacheReadInput_bindingFactory|.......JiBX_FareCacheReadInput_bindingSearch_access|.......JiBX_FareCacheReadOutput_bindingContent_access|.......JiBX_FareCacheReadOutput_bindingFactory|.......JiBX_FareCacheReadOutput_bindingFareCacheData_access|.......JiBX_FareCacheSetupInput_bindingFactory|.......JiBX_FareCacheSetupInput_bindingSetup_access|.......JiBX_FareCacheSetupOutput_bindingAirportData_access|.......JiBX_FareCacheSetupOutput_bindingFactory|.......JiBX_FareCacheSetupOutput_bindingFareCacheData_access|.......JiBX_FareCacheWriteInput_bindingContent_access|.......JiBX_FareCacheWriteInput_bindingFactory|.......JiBX_FareCacheWriteOutput_bindingContent_access|.......JiBX_FareCacheWriteOutput_bindingFactory|.......JiBX_FareCacheWriteOutput_bindingFareCacheData_access|.......OWRTBoundDetails|.......PurgeOptions|.......Search|.......Setup|.......StandaloneItem";
    //  Factory instance.
    private static IBindingFactory m_inst;
    
    /**
     * Constructor.
     */
    private JiBX_FareCacheSetupInput_bindingFactory() {
        // Unmarshallers are null and only MARSHALLERS is supplied, so this factory writes
        // FareCacheSetupInput but reads nothing. Index 0 of NAMESPACE_URIS is the empty namespace
        // and index 2 is the XML Schema instance namespace with prefix xsi. The Setup marshaller
        // uses these positions, so the two arrays must stay aligned and must not be reordered.
        super(FACTORY, 0, 0, getClassList(), MAPPING_NAMES,
            null, MARSHALLERS, NAMESPACE_URIS,
            NAMESPACE_PREFIXES, ELEMENT_NAMES, USED_NAMESPACES, null,
            "", "", "", "", "", new String[0]);
    }
    
    /**
     * Get compiler version used for binding.  This provides information about what version of the
     * compiler was used to generate the binding information classes.
     *
     * @return compiler version number
     */
    public int getCompilerVersion() {
        return BINDING_VERSION;
    }
    
    /**
     * Get distribution identifier for generating compiler.  This identifies the particular release of
     * the code generation functionality in the <i>jibx-bind</i> tool used to compile the binding
     * definition.
     *
     * @return version identifier string
     */
    public String getCompilerDistribution() {
        return BINDING_DISTRIBUTION;
    }
    
    /**
     * Get index of named type.  No types are indexed in this binding.
     *
     * @param type type name
     * @return always <code>-1</code>
     */
    public int getTypeIndex(String type) {
        return -1;
    }
    
    /**
     * Get shared factory instance.
     *
     * @return factory
     */
    public static IBindingFactory getInstance() {
        // The first call builds the factory. A later call that finds m_inst already set returns
        // that instance instead of building another.
        if (m_inst == null) {
            m_inst = new JiBX_FareCacheSetupInput_bindingFactory();
        }
        return m_inst;
    }
    
    /**
     * Get list of classes mapped or referenced in this binding.
     * 
     * @return pipe separated list of class names
     */
    private static String getClassList() {
        // This is static because the constructor calls it inside its super(...) arguments, where
        // no instance member may be used yet.
        return CLASS_LIST;
    }
}
