package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Extra data product object. */
public class ExtraData extends ProductData implements Serializable {

    /** Type of the object. */
    public static final String TYPE = "EXTRA";

    /**
     * Category code, category name and subcategory are set independently; nothing keeps the name
     * in step with the code.
     */
    private String extraDataCategory;
    private String extraDataCategoryName;
    private String extraDataSubCategory;
    /**
     * Sponsor brand name of the extra, null until set.
     */
    private String brand;
    /**
     * Null when never set. Holds the number of persons the extra was added to, and no range check
     * is made.
     */
    private Integer nbSelected;

    /**
     * @return the extraDataCategoryName
     */
    public String getExtraDataCategoryName() {
        return extraDataCategoryName;
    }

    /**
     * @param _extraDataCategoryName
     *            the extraDataCategoryName to set
     */
    public void setExtraDataCategoryName(String _extraDataCategoryName) {
        this.extraDataCategoryName = _extraDataCategoryName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getType() {
        // Returns EXTRA, a value distinct from the ExtraBooking type name.
        return TYPE;
    }

    /**
     * Returns the brand sponsor name of the extra.
     * 
     * @return the brand sponsor name
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Sets the brand sponsor name of the extra.
     * 
     * @param _brand
     *            brand sponsor name
     */
    public void setBrand(String _brand) {
        this.brand = _brand;
    }

    /**
     * Returns the category of the extra.
     * 
     * @return the category of the extra
     */
    public String getExtraDataCategory() {
        return extraDataCategory;
    }

    /**
     * Sets the category of the extra.
     * 
     * @param _extraDataCategory
     *            category of the extra
     */
    public void setExtraDataCategory(String _extraDataCategory) {
        this.extraDataCategory = _extraDataCategory;
    }

    /**
     * Returns the subcategory of the extra.
     * 
     * @return the subcategory of the extra
     */
    public String getExtraDataSubCategory() {
        return extraDataSubCategory;
    }

    /**
     * Sets the subcategory of the extra.
     * 
     * @param _extraDataSubCategory
     *            subcategory of the extra
     */
    public void setExtraDataSubCategory(String _extraDataSubCategory) {
        this.extraDataSubCategory = _extraDataSubCategory;
    }

    /**
     * Count of persons the extra was added to; may be null, so check before unboxing.
     */
    public Integer getNbSelected() {
        return nbSelected;
    }

    /**
     * Sets the nb of persons that items have been added to
     * 
     * @param _nbSelected
     *            nb of selected persons
     */
    public void setNbSelected(Integer _nbSelected) {
        this.nbSelected = _nbSelected;
    }

}
