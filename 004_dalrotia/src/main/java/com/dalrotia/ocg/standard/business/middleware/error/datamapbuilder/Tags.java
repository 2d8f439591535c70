package com.dalrotia.ocg.standard.business.middleware.error.datamapbuilder;

/**
 * This interface keeps DataContainer tag definitions for the generation of the DataMap view of the server errors.
 */
interface Tags {
    /**
     * These key names shape the DataMap output. ErrorListDataMapBuilder also writes "LIST_MSG",
     * "LIST_FIELD_ERROR" and "LIST_ERROR" as literals, so a change here must be mirrored there.
     */
    public static final String LIST_MSG = "LIST_MSG";
    public static final String LIST_FIELD_ERROR = "LIST_FIELD_ERROR";
    public static final String LIST_ERROR = "LIST_ERROR";

    //ServerError
    public static final String TYPE = "TYPE";
    public static final String NUMBER = "NUMBER";
    public static final String SUBERROR = "SUBERROR";

    //ClientError
    public static final String TEXT = "TEXT";
    public static final String MAP = "MAP";
}
