/*
 * Declares an empty class; inside ItemNumber, the name CodeShareDetails means ItemNumber's nested
 * class instead.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.output;

public class CodeShareDetails {

}
