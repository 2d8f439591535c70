package com.dalrotia.ocg.standard.access;

/**
 * Response of a Command: the result data of the implementation plus the status messages
 * (information, warnings, errors) raised while it was built.
 */
public interface Response extends Status {
}
