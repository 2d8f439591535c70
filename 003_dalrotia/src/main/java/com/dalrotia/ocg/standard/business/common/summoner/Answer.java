package com.dalrotia.ocg.standard.business.common.summoner;

import java.io.Serializable;

/**
 * Top level interface for all types of answers
 *
 */
public interface Answer extends Serializable{

}
