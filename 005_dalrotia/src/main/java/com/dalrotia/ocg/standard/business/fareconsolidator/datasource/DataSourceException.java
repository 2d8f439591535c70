package com.dalrotia.ocg.standard.business.fareconsolidator.datasource;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Super type of all exceptions thrown related with the <code>DataSource</code>.
 */
public class DataSourceException extends BaseException {

    /**
     * The constructor with the reason.
     * @param reason The reason of the exception.
     */
    public DataSourceException(String reason) {
        // Only a reason message is kept, because this constructor cannot attach a cause exception.
        super(reason);
    }
}
