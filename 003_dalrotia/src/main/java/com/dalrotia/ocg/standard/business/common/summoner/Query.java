package com.dalrotia.ocg.standard.business.common.summoner;

import java.io.Serializable;

/**
 * Interface describing super-class for all business entities present in
 * business level
 */
public interface Query extends Serializable {

}
