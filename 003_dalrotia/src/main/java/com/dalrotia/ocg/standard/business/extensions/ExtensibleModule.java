package com.dalrotia.ocg.standard.business.extensions;

/**
 * 
 * This interface should be implemented by any module that want to share
 * extensions.
 * 
 */
public interface ExtensibleModule
{
    /**
     * Default configuration section read by ExtensionModuleLoader; each child node maps an
     * extension name to a class name.
     */
    public static final String EXTENSION_MODULE_SECTION = "com.dalrotia.ocg.standard.business.extensions";


    /**
     * Load an extension module.
     * 
     * @param extensionName
     * @param module
     * @return true if the extension was loaded
     */
    public boolean loadExtension (String extensionName, ModuleExtension module);

}
