// Stand-in for the generated client class Noop of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * Noop of the miles provider web service message, as read and filled by its callers.
 */
public class Noop implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
