/*
 * Reads the product list from configuration into a static map from product type to its category
 * and intra-city flag, and registers each accepted product as a system with SystemManager. Call
 * ensureIsLoaded before getInstance, which returns null until then. SystemManager must already be
 * loaded, because load calls its getInstance without a null check. Products with a missing or
 * unknown category, an unsupported ID or a failed registration are logged and left out. Call
 * isProductSupported before the other queries, which read the map entry directly and throw
 * NullPointerException for an absent type.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.product;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.travelshopper.provider.ConfigurationLoader;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.SystemManager;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.UnmanageableSystemException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductManager
{
    static private Logger s_logger = LoggerFactory.getLogger(ProductManager.class);
    /**
     * Null until ensureIsLoaded runs; getInstance hands this value out as it is.
     */
    private static volatile ProductManager m_instance = null;
    /**
     * Stays null when the travelshopper node is missing or has no single Products child, so every
     * lookup except isProductSupported then throws NullPointerException.
     */
    private static Map<ProductTypeEnum, ProductDescriptor> m_products;
    private static final String TRANSPORTATION = "TRANSPORTATION";
    private static final String LOCAL_SERVICE = "LOCAL_SERVICE";
    
    /**
     * Runs once at class initialization, so configuration is in place before ensureIsLoaded
     * triggers load.
     */
    static
    {
        ConfigurationLoader.ensureConfigurationIsLoaded();
    }

    public static ProductManager getInstance()
    {
        return m_instance;
    }
    
    public static void ensureIsLoaded()
    {
        // Only the first call builds and loads; later calls reuse the instance and never reload.
        if ( m_instance == null )
        {
            m_instance = new ProductManager();
        }
    }
    
    private ProductManager()
    {
        load();
    }
    
    public boolean isTransportationProduct(ProductTypeEnum productType)
    {
        return TRANSPORTATION.equals(m_products.get(productType).m_category);
    }
    
    public boolean isLocalServiceProduct(ProductTypeEnum productType)
    {
        return LOCAL_SERVICE.equals(m_products.get(productType).m_category);
    }
    
    public boolean isProductSupported(ProductTypeEnum productType)
    {
        // The null check makes this return false, rather than throw, when nothing was loaded.
        return (m_products != null) && m_products.containsKey(productType);
    }
    
    public boolean isIntraCityTripAllowed(ProductTypeEnum productType)
    {
        return m_products.get(productType).m_intraCityTripAllowed;
    }

    private void load()
    {
        Configuration config = ConfigurationFactory.getConfiguration();        
        
        if (config.isValidNode("com.dalrotia.ocg.standard.business.travelshopper"))
        {
            ConfigurationNode travelshopper = config.getConfigurationNode("com.dalrotia.ocg.standard.business.travelshopper");
            ArrayList productsList = travelshopper.getChildren("Products");
            // Exactly one Products node is accepted; zero or several leave the map null.
            if (productsList.size() == 1)
            {
                ConfigurationNode productsNode = (ConfigurationNode)productsList.get(0);
                ArrayList products = productsNode.getChildren("Product");
                m_products = new HashMap<ProductTypeEnum, ProductDescriptor>();
                for (int i = 0; i < products.size(); i++)
                {
                    ConfigurationNode productNode = (ConfigurationNode)products.get(i);
                    HashMap productAttr = productNode.getAttributes();
                    String productId = (String)productAttr.get("ID");
                    ProductTypeEnum productType = ProductTypeEnum.valueOf(productId);
                    if (null != productType)
                    {
                        String category = (String)productAttr.get("category");
                        // The match is exact and case-sensitive, so a category of 'transportation'
                        // is rejected and logged.
                        if (null == category || !(category.equals(TRANSPORTATION) || category.equals(LOCAL_SERVICE)))
                        {
                            if (s_logger.isErrorEnabled())
                            {
                                s_logger.error("Invalid category '" + category + "' for product '" +
                                               productId + "'. Supported categories are " + TRANSPORTATION +
                                               " and " + LOCAL_SERVICE + ". Please check the configuration file.");
                            }
                        }
                        else
                        {
                            try
                            {
                                // Registration comes first, so a type that SystemManager refuses
                                // never enters the map.
                                SystemManager.getInstance().registerManagedSystem(productType.toString());
                                // Boolean.valueOf gives true only for "true" in any letter case;
                                // an absent attribute gives false.
                                m_products.put(productType, new ProductDescriptor(category, Boolean.valueOf((String)productAttr.get("intraCityTripAllowed"))));
                            }
                            catch (UnmanageableSystemException e)
                            {
                                if (s_logger.isErrorEnabled())
                                {
                                    s_logger.error("Unable to register product type '" + productType.toString() + "'", e);
                                }
                            }
                        }
                    }
                    else if (s_logger.isErrorEnabled())
                    {
                        s_logger.error("The product type '" +productId+ "' is not supported. Check the configuration file.");
                    }
                }
            }
        }
    }
    private class ProductDescriptor
    {
        String m_category;
        boolean m_intraCityTripAllowed;
        
        ProductDescriptor(String category, boolean intraCityTripAllowed)
                          throws IllegalArgumentException
        {
            // A null or empty category is refused here; load never reaches this with one, since it
            // accepts only the two category constants.
            if (category != null && category.length() > 0)
            {
                m_category = category;
                m_intraCityTripAllowed = intraCityTripAllowed;
            }
            else
            {
                throw new IllegalArgumentException("An inappropriate 'category' has been passed to construct a ProductDescriptor object!");
            }
        }
    }
}
