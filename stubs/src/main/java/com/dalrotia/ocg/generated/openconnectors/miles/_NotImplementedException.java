// Stand-in for the generated client class _NotImplementedException of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

/**
 * Fault of the open connector miles service: the operation is not implemented by the provider.
 */
public class _NotImplementedException extends Exception {

    private static final long serialVersionUID = 1L;
}
