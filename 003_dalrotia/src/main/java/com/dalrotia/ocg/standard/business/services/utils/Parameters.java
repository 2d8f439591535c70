/*
 * Holds two integer code constants, implicitly public static final.
 */
package com.dalrotia.ocg.standard.business.services.utils;

public interface Parameters {
    int NOT_ALL_MANDATORY_PARAMETER = 7564;
    int SERVICES_CANNOT_GET_LOCAL_TIME = 4071;
}
