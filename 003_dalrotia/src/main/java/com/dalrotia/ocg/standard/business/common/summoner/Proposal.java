package com.dalrotia.ocg.standard.business.common.summoner;

/**
 * Interface to be implemented by all object that are in some way representing
 * business answer and are 'sort of businessy'. this term is used only to
 * 'structure' programmer world and tell, that this class is business only and
 * holds no representation what-so-ever in data base
 */
public interface Proposal {

}
