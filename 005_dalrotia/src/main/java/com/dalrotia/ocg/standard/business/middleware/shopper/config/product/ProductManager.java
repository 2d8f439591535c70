package com.dalrotia.ocg.standard.business.middleware.shopper.config.product;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.jcp.util.configuration.ConfigurationNode;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.ConfigurationLoader;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.SystemManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.UnmanageableSystemException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The ProductManager class manages data of different OC Air products.
 *
 * ProductManager keeps a private collection of products.
 * A mono-thread behavior is assumed: hence, no synchronization is done to handle
 * the static Map class member.
 */

public class ProductManager
{
    /**
     * For logging purpose.
     */
    private static Logger s_logger = LoggerFactory.getLogger(ProductManager.class);

    /**
     * Manages singleton instance: delayed allocation.
     */
    private static volatile ProductManager m_instance = null;

    /**
     * This object holds among others the IDs for the different types of OC Air products.
     */
    private static Map m_products;

    /**
     * This constant holds the category ('transportation') associated to a product.
     */
    private static final String TRANSPORTATION = "TRANSPORTATION";

    /**
     * This constant holds the category ('local service') associated to a product.
     */
    private static final String LOCAL_SERVICE = "LOCAL_SERVICE";

    /**
     * When loading the ProductManager class, a static initializer
     * is called to ensure the ConfigurationLoader singleton has been instantiated
     * and initialized.
     */
    static
    {
        // Runs on first use of the class, so any static call such as ensureIsLoaded finds the
        // configuration already loaded.
        ConfigurationLoader.ensureConfigurationIsLoaded();
    }

    /**
     * This method gives access to the ProductManager instance.
     *
     * @return  The Product Manager's single instance.
     */
    public static ProductManager getInstance()
    {
        // Null until ensureIsLoaded has run.
        return m_instance;
    }

    /**
     * Load the configuration file if needed (i.e. if the instance does not already exist).
     * The Object is created as described below in the private constructor and the
     * corresponding OC Air products are stored in a Map (from proper configuration file location).
     */
    public static void ensureIsLoaded()
    {
        // Check and creation are not atomic; volatile only publishes the reference. The
        // single-thread assumption in the class comment is what keeps construction to one
        // instance.
        if (null == m_instance)
        {
            m_instance = new ProductManager();
        }
    }

    /**
     * The private singleton constructor that loads the product characteristics
     * from the configuration file.
     */
    private ProductManager()
    {
        // Load the configuration file information now.
        load();
    }

    /**
     * The isTransportationProduct method informs whether a given ProductType
     * string is associated to a transportation product or not.
     *
     * @param productType The string identifier of the product.
     *
     * @return  True if it is a transportation product.
     */
    public boolean isTransportationProduct(ProductTypeEnum productType)
    {
        // get returns null for a type not in the map, and this dereference then throws
        // NullPointerException, so check isProductSupported first. The same holds for
        // isLocalServiceProduct and isIntraCityTripAllowed.
        return TRANSPORTATION.equals(((ProductDescriptor) m_products.get(productType)).m_category);
    }

    /**
     * The isLocalServiceProduct method informs whether a given ProductType
     * string is associated to a product for a local service or not.
     *
     * @param productType The string identifier of the product.
     *
     * @return  True if it is a local service product.
     */
    public boolean isLocalServiceProduct(ProductTypeEnum productType)
    {
        return LOCAL_SERVICE.equals(((ProductDescriptor) m_products.get(productType)).m_category);
    }

    /**
     * The isProductSupported method informs whether a given ProductType
     * string has been defined in the configuration file or not.
     *
     * @param productType The string identifier of the product.
     *
     * @return  True if it is a defined product type.
     */
    public boolean isProductSupported(ProductTypeEnum productType)
    {
        // The only query that tolerates both an absent Products node, which leaves the map null,
        // and an unknown type.
        return (m_products != null) ? m_products.containsKey(productType) : false;
    }

    /**
     * The isIntraCityTripAllowed method informs whether an intra-city trip is allowed
     * for a given ProductType string.
     *
     * @param productType The string identifier of the product.
     *
     * @return  True if an intra-city trip is allowed.
     */
    public boolean isIntraCityTripAllowed(ProductTypeEnum productType)
    {
        return ((ProductDescriptor) m_products.get(productType)).m_intraCityTripAllowed;
    }

    /**
     * Fills the fields of this ProductManager singleton with the content of the OC Air configuration file.
     */
    private void load()
    {
        Configuration       config       = ConfigurationFactory.getConfiguration();

        // extract the root element of the configuration XML file
        if (config.isValidNode("com.dalrotia.ocg.standard.business.middleware.shopper.Products"))
        {
            ConfigurationNode productsNode = config.getConfigurationNode("com.dalrotia.ocg.standard.business.middleware.shopper.Products");
            ArrayList         products     = productsNode.getChildren("Product");
            // The map is static but is only created here, when the Products node exists; otherwise
            // it stays null.
            m_products = new HashMap();

            for (int i = 0; i < products.size(); i++)
            {
                ConfigurationNode   productNode   = (ConfigurationNode) products.get(i);
                HashMap             productAttr   = productNode.getAttributes();
                String              productId     = (String) productAttr.get("ID");
                // Entries whose valueOf yields null are logged and skipped below.
                ProductTypeEnum     productType   = ProductTypeEnum.valueOf(productId);
                if (null != productType)
                {
                    String category = (String) productAttr.get("category");
                    // Only the two known categories are accepted; any other value, or no category
                    // attribute at all, is logged and the entry is skipped.
                    if ((null != category) && (category.equals(TRANSPORTATION) || category.equals(LOCAL_SERVICE)))
                    {
                        try
                        {
                            // The system is registered before the product is stored, so a product
                            // whose registration fails is only logged and stays unsupported.
                            SystemManager.getInstance().registerManagedSystem(productType.toString());
                            m_products.put(productType, new ProductDescriptor(
                                                            category, // Specify the category ID
                                                            Boolean.valueOf( (String) productAttr.get("intraCityTripAllowed") )));

                        }
                        catch (UnmanageableSystemException e)
                        {
                            if (s_logger.isErrorEnabled())
                            {
                                s_logger.error("Unable to register product type '"+productType.toString()+"'", e);
                            }
                        }
                    }
                    else if (s_logger.isErrorEnabled())
                    {
                        s_logger.error("Invalid category '" + category + "' for product '" + productId + "'. "
                            + "Supported categories are " + TRANSPORTATION + " and " + LOCAL_SERVICE
                            + ". Please check the configuration file.");
                    }
                }
                else if (s_logger.isErrorEnabled())
                {
                    s_logger.error("The product type '" + productId + "' is not supported. "
                            + "Check the configuration file.");
                }
            }
        }
    }

    /**
     * The ProductManager uses an internal class named ProductDescriptor to hold product attributes
     * and is well-known construction rules.
     */
    private class ProductDescriptor
    {
        String m_category;
        boolean m_intraCityTripAllowed;

        ProductDescriptor(String category, boolean intraCityTripAllowed)
            throws IllegalArgumentException
        {
            // load only passes one of the two category constants, so this check never fires from
            // there; an IllegalArgumentException from here is not caught by load.
            if (null == category || category.length() <= 0)
            {
                throw new IllegalArgumentException(
                    "An inappropriate 'category' has been passed to construct a ProductDescriptor object!");
            }
            m_category = category;
            m_intraCityTripAllowed = intraCityTripAllowed;
        }
    }
}
