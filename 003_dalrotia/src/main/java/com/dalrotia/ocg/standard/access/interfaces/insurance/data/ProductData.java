package com.dalrotia.ocg.standard.access.interfaces.insurance.data;

/**
 * Insurance product.
 * 
 *
 */
public interface ProductData {
    
    /**
     * Gets provider code.
     * 
     * @return provider code.
     */
    public String getProviderCode();
    
    /**
     * Gets provider name.
     * 
     * @return provider name.
     */
    public String getProviderName();
    
    /**
     * Gets product code.
     * 
     * @return product code.
     */
    public String getProductCode();
    
    /**
     * Gets product name.
     * 
     * @return product name.
     */
    public String getProductName();
    
    /**
     * Gets extension code.
     * 
     * @return extension code.
     */
    public String getExtensionCode();
    
    /**
     * Gets extension name.
     * 
     * @return extension name.
     */
    public String getExtensionName();

}
