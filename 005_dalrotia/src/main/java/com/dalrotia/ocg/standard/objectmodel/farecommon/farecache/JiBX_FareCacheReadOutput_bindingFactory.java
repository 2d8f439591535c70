package com.dalrotia.ocg.standard.objectmodel.farecommon.farecache;

import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.impl.BindingFactoryBase;

/**
 * Binding factory used only for reading. Counting from 0 over the eleven mapping slots, slot 2 is
 * Content and slot 3 is FareCacheData. They take the Content and FareCacheData access
 * unmarshallers and the elements FareCacheReadOutput and FareCacheReadErrorOutput respectively.
 * ABSTRACT_MAPPINGS describes the abstract FareCacheOutput mapping of FareCacheData by naming its
 * newinstance, test and unmarshal methods, with empty pipe slots between them. Names use the same
 * dot prefix compression as MAPPING_NAMES, where N leading dots reuse the first N parts of the
 * previous name.
 */
public class JiBX_FareCacheReadOutput_bindingFactory extends BindingFactoryBase
    implements IBindingFactory {
    
    //  Passed name string for creating factory.
    private static final String FACTORY = "FareCacheReadOutput_binding";
    //  Compiler version for binding definition.
    private static final int BINDING_VERSION = 196608;
    //  Code generator distribution for binding definition.
    private static final String BINDING_DISTRIBUTION = "jibx_1_2_2";
    //  Names of the mappings in this binding.
    private static final String MAPPING_NAMES =
        "FareCacheOutput|com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorPurchaseConditionRequest|....objectmodel.farecommon.farecache.Content|.......FareCacheData|....access.implementation.fareconsolidator.FareConsolidatorLoginRequest|.....webservices.consolidatorshopper.command.ConsolidatorShopperPCResponse|....objectmodel.farecommon.farecache.Search|....access.webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse|....objectmodel.farecommon.farecache.StandaloneItem|.......Setup|.......AirportData";
    //  Unmarshaller classes, one slot per mapping.
    private static final String UNMARSHALLERS =
        "||com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.JiBX_FareCacheReadOutput_bindingContent_access|.......JiBX_FareCacheReadOutput_bindingFareCacheData_access|||||||";
    //  Namespace URIs used in binding.
    private static final String[] NAMESPACE_URIS = new String[] {
        "",
        "http://www.w3.org/XML/1998/namespace",
        "http://www.w3.org/2001/XMLSchema-instance" };
    //  Prefixes for the namespace URIs.
    private static final String[] NAMESPACE_PREFIXES = null;
    //  Element names, one slot per mapping.
    private static final String ELEMENT_NAMES =
        "||FareCacheReadOutput|FareCacheReadErrorOutput|||||||";
    //  Namespace index per element name.
    private static final String USED_NAMESPACES =
        "\001\001\001\001\001\001\001\001\001\001\001";
    //  Abstract mapping definitions.
    private static final String ABSTRACT_MAPPINGS =
        "FareCacheOutput|com.dalrotia.ocg.standard.objectmodel.farecommon.farecache.FareCacheData|.......FareCacheData.JiBX_FareCacheOutput_binding_newinstance_1_0||||||........JiBX_FareCacheOutput_binding_test_1_0|........JiBX_FareCacheOutput_binding_unmarshal_1_0|";
    //  Class list available through static methods.
    private static final String CLASS_LIST =
        "com.dalrotia.ocg.standard.access.implementation.fareconsolidator.FareConsolidatorLoginRequest|.......FareConsolidatorPurchaseConditionRequest|.......JiBX_ConsolidatorShopperLoginRequest_bindingFactory|.......JiBX_ConsolidatorShopperLoginRequest_bindingFareConsolidatorLoginRequest_access|.......JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFactory|.......JiBX_ConsolidatorShopperPurchaseConditionReponse_bindingFareConsolidatorPurchaseConditionRequest_access|.....webservices.consolidatorshopper.command.ConsolidatorShopperLoginResponse|........ConsolidatorShopperPCResponse|........JiBX_ConsolidatorShopperLoginResponse_bindingConsolidatorShopperLoginResponse_access|........JiBX_ConsolidatorShopperLoginResponse_bindingFactory|........JiBX_ConsolidatorShopperPurchaseConditionResponse_bindingConsolidatorShopperPCResponse_access|........JiBX_ConsolidatorShopperPurchaseConditionResponse_bindingFactory|.......purchasecondition.PatheoError|........PatheoNote|........PatheoPaymentOption|........PatheoPenalty|........PatheoShippingOption|........PatheoWarning|....business.farecommon.entity.Fee|.......ValueDescriptor|....objectmodel.farecommon.farecache.AirportData|.......AirportItem|.......CityPairPriceItem|.......Content|.......DateCombinationResultSet|.......DatePriceItem|.......FareCacheData|.......FareCacheMessage|.......ItineraryResultSet|.......JiBX_FareCacheDeleteInput_bindingFactory|.......JiBX_FareCacheDeleteInput_bindingStandaloneItem_access|.......JiBX_FareCacheDeleteOutput_bindingFactory|.......JiBX_FareCacheDeleteOutput_bindingFareCacheData_access|.......JiBX_FareCacheOutput_bindingFactory|.......JiBX_FareCacheOutput_bindingMungeAdapter|.......JiBX_FareCacheReadInput_bindingFactory|.......JiBX_FareCacheReadInput_bindingSearch_access|.......JiBX_FareCacheReadOutput_bindingContent_access|.......JiBX_FareCacheReadOutput_bindingFactory|.......JiBX_FareCacheReadOutput_bindingFareCacheData_access|.......JiBX_FareCacheSetupInput_bindingFactory|.......JiBX_FareCacheSetupInput_bindingSetup_access|.......JiBX_FareCacheSetupOutput_bindingAirportData_access|.......JiBX_FareCacheSetupOutput_bindingFactory|.......JiBX_FareCacheSetupOutput_bindingFareCacheData_access|.......JiBX_FareCacheWriteInput_bindingContent_access|.......JiBX_FareCacheWriteInput_bindingFactory|.......JiBX_FareCacheWriteOutput_bindingContent_access|.......JiBX_FareCacheWriteOutput_bindingFactory|.......JiBX_FareCacheWriteOutput_bindingFareCacheData_access|.......OWRTBoundDetails|.......PurgeOptions|.......Search|.......Setup|.......StandaloneItem";
    //  Factory instance.
    private static IBindingFactory m_inst;
    
    /**
     * Constructor.
     */
    private JiBX_FareCacheReadOutput_bindingFactory() {
        // Marshallers are null and only UNMARSHALLERS is given, so this factory cannot write
        // documents. NAMESPACE_PREFIXES is null here, unlike the input bindings, which declare the
        // xml and xsi prefixes. ABSTRACT_MAPPINGS takes the slot where the input bindings pass an
        // empty string.
        super(FACTORY, 0, 0, getClassList(), MAPPING_NAMES,
            UNMARSHALLERS, null, NAMESPACE_URIS,
            NAMESPACE_PREFIXES, ELEMENT_NAMES, USED_NAMESPACES, null,
            ABSTRACT_MAPPINGS, "\001", "", "", "", new String[0]);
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
            m_inst = new JiBX_FareCacheReadOutput_bindingFactory();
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
