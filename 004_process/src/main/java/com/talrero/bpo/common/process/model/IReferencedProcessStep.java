package com.talrero.bpo.common.process.model;

public interface IReferencedProcessStep extends IProcessStep
{


    /**
     * getReferencedProcessName
     * 
     * @return String
     */
    public String getReferencedProcessName();

    /**
     * setReferencedProcessName
     * 
     * @param text
     */
    public void setReferencedProcessName(String text);

	/**
	 * getReferencedProcessId
	 * 
	 * @return String
	 */
	@Override
	public String getReferencedProcessId();
	
	/**
	 * setReferencedProcessId
	 * 
	 * @param referencedProcessId
	 */
	@Override
	public void setReferencedProcessId(String referencedProcessId);
}
