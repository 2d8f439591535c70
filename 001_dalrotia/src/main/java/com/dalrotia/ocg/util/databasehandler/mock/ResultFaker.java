package com.dalrotia.ocg.util.databasehandler.mock;

import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;

/**
 * Builds the rows that a faked stored procedure call returns.
 */
public interface ResultFaker
{
    /**
     * @param storedProc the procedure name
     * @param params its arguments, or null
     * @return the rows returned by the call
     * @throws SQLException if the call is to fail
     */
    Result getResult(String storedProc, String[] params) throws SQLException;
}
