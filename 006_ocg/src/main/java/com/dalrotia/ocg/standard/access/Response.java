package com.dalrotia.ocg.standard.access;

import java.io.Serializable;

/**
 * Response of a Command: the result data of the implementation plus the status messages
 * (information, warnings, errors) raised while it was built. Responses travel between threads
 * of the concurrent framework, so they are serializable.
 */
public interface Response extends Status, Serializable {
}
