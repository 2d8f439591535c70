/*
 * Marker type with no members; implementers only gain Serializable.
 */
package com.dalrotia.ocg.otamodel.common;

import java.io.Serializable;

public interface TPA_Extension extends Serializable {
}
