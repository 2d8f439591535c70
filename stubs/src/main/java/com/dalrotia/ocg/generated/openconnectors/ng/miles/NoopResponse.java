// Stand-in for the generated client class NoopResponse of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

/**
 * NoopResponse of the miles provider web service message, as read and filled by its callers.
 */
public class NoopResponse implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
}
