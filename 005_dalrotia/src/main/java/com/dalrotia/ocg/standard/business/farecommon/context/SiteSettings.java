package com.dalrotia.ocg.standard.business.farecommon.context;

/***
A SiteSettings object encapsulate the site settings, especially the site parameters.
*/
public interface SiteSettings   {

    /**Return true is markup discount is allowed for the current site.
    * @return true is markup discount is allowed for the current site.
    */
    public boolean isMarkupDiscountAllowed();

    /**Return true if markup and discount come from rules for the current site.
    * @return true if markup and discount come from rules for the current site.
    */
    public boolean isMarkupAndDiscountFromRules();
    
    /**
     * Return true is fare quote interface is on for this site
     */
    public boolean isFQinterfaceSiteParameter();

}
