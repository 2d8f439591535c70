/*
 * Holds the attribute type code for endorsements, END.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

public interface Constants
{
  /** Endorsement type */
  String ATTRIBUTE_TYPE_ENDORSEMENT = "END";
}
