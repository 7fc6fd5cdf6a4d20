package com.talrero.bpo.service.dls;

/**
 * Exception to be thrown when the DLS item is not defined.
 */
public class InvalidBusinessDataTypeException extends Exception
{

    /**
     * Checked, so any method that throws it must declare it. It carries no message.
     */
    public InvalidBusinessDataTypeException()
    {
        super();
    }

}
