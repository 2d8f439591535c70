/*
 * Gathers the string keys under which callers store and read values in TransactionContext, so
 * every user of a property names it the same way.
 */
package com.dalrotia.ocg.util.transactioncontext;

/**
 * Names of the properties kept in the {@link TransactionContext}.
 */
public final class TransactionContextKey
{
    /** Office id of the signed-in user. */
    public static final String OFFICE_ID = "OFFICE_ID";

    /** ATID fixed for the transaction. */
    public static final String FIXED_ATID = "FIXED_ATID";

    /** Site and language of the transaction. */
    public static final String SITE_LANG = "SITE_LANG";

    private TransactionContextKey()
    {
    }
}
