/*
 * Enum with exactly two constants, FARE and TOTAL, in this declaration order.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

public enum PercentageType {
  FARE,
  TOTAL
}
