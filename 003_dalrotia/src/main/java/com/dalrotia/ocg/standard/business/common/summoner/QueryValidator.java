package com.dalrotia.ocg.standard.business.common.summoner;

/**
 * Interface implemented by query validation objects. Returned object can be
 * either ErrorList that is supposed to be put into errors or list of messages
 * to explain the user what happened. It is responsibility of the validation
 * processor to add all necessary error informations. For convenience method
 * returns {@link ValidationResult} object that is collection of information
 * defined above
 */
public interface QueryValidator {

	/**
	 * 
	 * @param processingContext
	 * @param query
	 * @return the validation result
	 */
	public ValidationResult validate(ProcessingContext processingContext, Query query) throws ProcessingException;

}
