package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser;

/**
 * Makes the element handlers of a reply; each dispatcher gives the factory of its reply kind.
 */
public interface HandlerFactory {
}
