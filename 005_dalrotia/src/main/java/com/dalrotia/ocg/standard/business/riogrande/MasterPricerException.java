package com.dalrotia.ocg.standard.business.riogrande;

/**
 * Error details of a master pricer call
 */
public class MasterPricerException {

    /**
     * The internal error ID
     */
    protected Integer m_internalErrorId;

    /**
     * This is the only field with a setter. The others are protected and can be set only from this
     * package or a subclass.
     */
    protected Integer m_apiSubErrorCode;
    
    protected String m_subErrorMessage;
    
    /**
     * Typed as Object, so callers must check the type before casting.
     */
    protected Object m_source;
    
    /**
     * Constructor with the previous exception
     * @param p_errorId the original error id
     * @param p_source the original exception
     */
    public MasterPricerException(String p_errorId, Throwable p_source) {
    }

    /**
     * Constructor with the error message
     * @param p_errorMessage the error message
     */
    public MasterPricerException(String p_errorMessage) {
    }
    
    /**
     * Gets the error code
     * @return the error code
     */
    public Integer getErrorId() {
        return m_internalErrorId;
    }
    
    /**
     * Gets the error message
     * @return the error message
     */
    public String getSubErrorMessage() {
        return m_subErrorMessage;
    }

    /**
     * Sets the sub error code.
     * @param p_subErrorCode - the sub error code
     */
    public void setApiSubErrorCode(Integer p_subErrorCode) {
        this.m_apiSubErrorCode = p_subErrorCode;
    }

    /**
     * Gets the sub error code.
     * @return the sub error code
     */
    public Integer getApiSubErrorCode() {
        return this.m_apiSubErrorCode;
    }

    /**
     * Gets the source
     * @return the source object
     */
    public Object getSource() {
        // This class does not extend Throwable, so it carries error details but cannot be thrown
        // or caught.
        return m_source;
    }
}
