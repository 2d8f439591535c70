package com.dalrotia.jcp.business.webfare.error;

/**
 * Error handler of the Webfare booking replies.
 */
public interface IBookingErrorHandler extends IErrorHandler {
}
