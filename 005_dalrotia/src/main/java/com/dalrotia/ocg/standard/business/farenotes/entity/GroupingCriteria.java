/*
 * Three ways fare IDs may be grouped, one of them left unspecified.
 */
package com.dalrotia.ocg.standard.business.farenotes.entity;

public enum GroupingCriteria {
    UNSPECIFIED, TICKET_IMAGE, PASSENGER;
}
