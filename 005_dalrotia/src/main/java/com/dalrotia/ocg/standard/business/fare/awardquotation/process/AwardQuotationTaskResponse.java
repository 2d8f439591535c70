package com.dalrotia.ocg.standard.business.fare.awardquotation.process;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.util.concurrent.task.TaskResponse;

/**
 * Task response holding either the access response or the exception
 * of an award quotation task.
 */
 class AwardQuotationTaskResponse implements TaskResponse {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the constructors, because the setters ignore their arguments. When both values
	 * are set, buildResponse handles the exception and never reads the response.
	 */
	private Response response;
	private Throwable exception;

    /**
     * Constructs an instance of AwardQuotationTaskResponse
     * when an exception occurred.
     */
	public AwardQuotationTaskResponse(Throwable exception) {
		this.exception=exception;
		
	}
	
    /**
     * Constructs an instance of AwardQuotationTaskResponse
     * when a response element is obtained. 
     */
	public AwardQuotationTaskResponse(Response response) {
		this.response=response;
		
	}
	
    /**
     * Constructs an instance of AwardQuotationTaskResponse
     * with both a response and an exception.
     */
	public AwardQuotationTaskResponse(Response response,Throwable exception){
		this.response=response;
		this.exception=exception;
	}
	
    /** 
     *Return the succeeded response element (Access Response)
     */
	public Response getResponse(){
		return response;
	}
	/**
     * Always returns null; no error message is kept.
     */
	
	public String getErrorMessage() {
		return null;
	}
	
	/**
     *Return the exception obtained in AwardQuotationTaskRequest.
     */
	public Throwable getException() {
		return this.exception;
	}
	
	/**
     *Always return false.
     */
	public boolean isTimedOut(){
		// Never reports a timeout, whatever was passed to setTimedOut.
		return false;
	}
	
	/**
     * Ignored.
     */
	public void setErrorMessage(String errorMessage) {
	}

	/**
     * Ignored.
     */
	public void setException(Throwable exception) {
		
	}
	
	/**
     * Ignored.
     */
	public void setTimedOut(boolean timedOut) {
		
		
	}

}
