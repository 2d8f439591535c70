/*
 * Plain enum of six SSR type constants, declared from GENERIC through TRUNCATED.
 */
package com.dalrotia.ocg.standard.business.fare.oths;

public enum SSRType { GENERIC, SERVICE_FEE, REBOOK_FEE, FARE_CALC, UNKNOWN, TRUNCATED }
