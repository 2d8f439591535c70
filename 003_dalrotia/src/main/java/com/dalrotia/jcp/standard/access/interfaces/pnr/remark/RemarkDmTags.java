package com.dalrotia.jcp.standard.access.interfaces.pnr.remark;

/**
 * DM Tags related to Remark.
 */
public interface RemarkDmTags {
 
    /**
     * Defines name of remark type.
     */
    public final static String TYPE_REMARK = "TYPE_REMARK";

    /**
     * Defines name of description.
     */
    public final static String DESCRIPTION = "DESCRIPTION";

      /**
     * Defines name of value.
     */
    public final static String VALUE = "VALUE";
    
    /**
     * Defines name of type.
     */
    public final static String TYPE = "TYPE";
    
    /**
     * Defines name of category.
     */
    public final static String CATEGORY = "CATEGORY";
    
    /**
     * Defines name of flag first.
     */
    public final static String IS_FIRST = "IS_FIRST";

    /**
     * Defines name of Tattoo Num.
     */
    public final static String TATTOO_NUM  = "TATTOO";
    
    /**
     * Defines name of line number.
     */
    public final static String LINE_NUMBER = "LINE_NUMBER";
    
    /**
     * Defines the tag for the list command.
     */
    public static final String LIST_COMMAND = "LIST_COMMAND";
    
    /**
     * Defines the tag for the list pt's number.
     */
    public static final String LIST_PT_NUMBER = "LIST_PT_NUMBER";    
    
    /**
     * Defines the tag for the ids associated list.
     */
    public static final String LIST_SEGMENT_ID_ASSOCIATED = "LIST_SEGMENT_ID_ASSOCIATED";
    
    /**
     * Defines the tag for the tattoos associated list.
     */
    public static final String LIST_SEGMENT_TATTOO_ASSOCIATED = "LIST_SEGMENT_TATTOO_ASSOCIATED";

    /**
     * Defines the tag for the individual security value.
     */
    public static final String INDIVIDUALSECURITY = "INDIVIDUALSECURITY";
    
    /**
     * Defines the tag for the passenger tattoos associated list.
     */
    public static final String LIST_PASSENGER_TATTOO_ASSOCIATED = "LIST_PASSENGER_TATTOO_ASSOCIATED";
    
    /**
     * Defines RM type.
     */
    public static final String TYPE_REMARK_RM = "RM";
    
    /**
     * Defines RC type.
     */
    public static final String TYPE_REMARK_RC = "RC";
    
    /**
     * Defines RX type. 
     */
    public static final String TYPE_REMARK_RX = "RX";

    /**
     * Defines OSI code.
     */
    public static final String TYPE_REMARK_OSI = "OSI";

    /**
     * Defines RI type. 
     */
    public static final String TYPE_REMARK_RI = "RII";
    
}
