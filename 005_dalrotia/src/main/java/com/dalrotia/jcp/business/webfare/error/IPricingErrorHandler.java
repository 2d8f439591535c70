package com.dalrotia.jcp.business.webfare.error;

/**
 * Error handler of the Webfare pricing replies.
 */
public interface IPricingErrorHandler extends IErrorHandler {
}
