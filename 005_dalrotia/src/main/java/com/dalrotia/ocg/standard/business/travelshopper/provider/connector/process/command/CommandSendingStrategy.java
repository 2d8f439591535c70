/*
 * Names the two orders for mixing asynchronous and synchronous sending.
 */
package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command;

public enum CommandSendingStrategy {
  ASYNCHRONOUS_THEN_SYNCHRONOUS,
  SYNCHRONOUS_THEN_ASYNCHRONOUS,
}
