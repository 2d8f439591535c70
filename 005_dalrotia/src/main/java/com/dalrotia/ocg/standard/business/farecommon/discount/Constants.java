package com.dalrotia.ocg.standard.business.farecommon.discount;

/**
 * Contains all constrant values used by Discount module
 */
public interface Constants extends com.dalrotia.ocg.standard.business.air.availability.util.Constants
{

    /**
     * Spanish resident discount name.
     */
    public static final String SPANISH_RESIDENT_DISCOUNT = "SPANISH_RESIDENT";
    
    /**
     * Spanish resident discout code.
     */
    public static final String SPANISH_RESIDENT_DISCOUNT_CODE_RC = "RC";

   /**
     * Spanish resident discout code.
     */
    public static final String SPANISH_RESIDENT_DISCOUNT_CODE_DC = "DC";
    
    /**
     * Spanish resident discout code.
     */
    public static final String SPANISH_RESIDENT_DISCOUNT_CODE_BP = "BP";

    /**
     * Spanish resident discout code.
     */
    public static final String SPANISH_RESIDENT_DISCOUNT_CODE_BI = "BI";

    /**
     * Spanish resident discout code.
     */
    public static final String SPANISH_RESIDENT_DISCOUNT_CODE_RM = "RM";

    /**
     * Spanish resident passenger category.
     */
    public static final String SPANISH_RESIDENT_PAX_CATEGORY_DN = "DN";
    
    /**
     * Spanish resident passenger category.
     */
    public static final String SPANISH_RESIDENT_PAX_CATEGORY_TR = "TR";

    /**
     * Spanish resident passenger category.
     */
    public static final String SPANISH_RESIDENT_PAX_CATEGORY_GR = "GR";

    /**
     * Spanish resident passenger category.
     */
    public static final String SPANISH_RESIDENT_PAX_CATEGORY_AM = "AM";
    
    /**
     * Spanish resident passenger category.
     */
    public static final String SPANISH_RESIDENT_PAX_CATEGORY_CR = "CR";
    
    /**
     * Spanish resident passenger category.
     */
    public static final String SPANISH_RESIDENT_PAX_CATEGORY_MR = "MR";

    /**
     * Spanish territory code.
     */
    public static final String SPANISH_TERRITORY_CODE_CANARY = "CN";
    
    /**
     * Spanish territory code.
     */
    public static final String SPANISH_TERRITORY_CODE_BALEARIC = "IB";
    
    /**
     * Spanish territory code.
     */
    public static final String SPANISH_TERRITORY_CODE_MELILLA = "MLN";
    
    /**
     * Spanish territory code.
     */
    public static final String SPANISH_TERRITORY_CODE_PENINSULA = "SPN";

    /**
     * Spanish territory code.
     */
    public static final String SPANISH_TERRITORY_CODE_CEUTA = "JCU";

    /**
     * Country code of Spain.
     */
    public static final String COUNTRY_CODE_SPAIN = "ES";
    
    /**
     * Large family discount code.
     */
    public static final String FAMILIA_NUMEROSA_DISCOUNT_CODE_F1 = "F1";

    /**
     * Large family discount code.
     */
    public static final String FAMILIA_NUMEROSA_DISCOUNT_CODE_F2 = "F2";
    
    /**
     * Large family passenger category.
     */
    public static final String FAMILIA_NUMEROSA_PAX_CATEGORY_DN = "DN";
    
    /**
     * Large family passenger category.
     */
    public static final String FAMILIA_NUMEROSA_PAX_CATEGORY_TR = "TR";
    
    /**
     * Large family passenger category.
     */
    public static final String FAMILIA_NUMEROSA_PAX_CATEGORY_MR = "MR";

    /**
     * Large family discount name.
     */
    public static final String FAMILIA_NUMEROSA_DISCOUNT = "FAMILIA_NUMEROSA";

}
