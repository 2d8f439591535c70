package com.dalrotia.ocg.standard.access.standard.fare.output.common;

/**
 * This class models the PassengerInformation of a fare 
 * 
 */
public class PassengerInformation {
}
