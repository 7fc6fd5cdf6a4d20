package com.talrero.bpo.service.data.access;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Arrays;

/**
 * Represents a message that can be associated with a {@link Result}. The message is not 
 * localized or translated, therefore messages will be generated in English.
 * 
 */
public class Message implements Serializable {

    /** Version identifier */
    private static final long serialVersionUID = 1L;

    /** The types of messages */
    public static enum MessageType {

        /** The message is an error */
        ERROR,

        /** The message is a warning */
        WARNING,

        /** The message is an info */
        INFO
    }

    /**
     * Converts the stack trace of the given throwable to a string. This is a utility method.
     * 
     * @param throwable the throwable to get the stack trace from
     * 
     * @return the stack trace as a string
     */
    public static String stackTraceToString(Throwable throwable) {
        // The writer is closed in finally even if printStackTrace throws. Closing it does not
        // clear the StringWriter, so the trace text stays readable afterwards.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
        return stringWriter.toString();
    }

    /** The message type (ERROR, INFO, etc.) */
    private int type;

    /** The text of the message */
    private String text;

    /** The details of the message */
    private String details;

    /**
     * Default constructor.
     */
    public Message() {
        // This leaves type at 0, which is ERROR, and leaves text and details null.
        super();
    }

    /**
     * Constructor that accepts the three used properties.
     * 
     * @param type the type of the message; one of the {@link MessageType}'s values.
     * @param text the human readable text of the message
     * @param details the more detailed text of the message
     */
    public Message(int type, String text, String details) {
        super();

        // type is a MessageType ordinal, so the only valid values are 0 to 2 (ERROR, WARNING,
        // INFO). Rejecting anything else keeps the array lookup in toString in range.
        if (type < 0 || type >= MessageType.values().length) {
            throw new IllegalArgumentException("Message type [" + type + "] is invalid. It must be " 
                    + "one of the following: " + Arrays.toString(MessageType.values()));
        }

        this.type = type;
        this.text = text;
        this.details = details;
    }

    /**
     * Returns the message type of this message (ERROR, INFO, etc.). One of the values of 
     * the {@link MessageType} enumeration.
     * 
     * @return the type of the message; one of the {@link MessageType}'s values.
     */
    public int getType() {
        return this.type;
    }

    /**
     * Returns the text of this message.
     * 
     * @return the human readable text of the message
     */
    public String getText() {
        return this.text;
    }

    /**
     * Returns the details of this message.
     * 
     * @return the more detailed text of the message
     */
    public String getDetails() {
        return this.details;
    }

    @Override
    public String toString() {
        // This looks up MessageType by ordinal, so reordering the enum changes how stored types
        // print.
        return String.format("Message: status [%s], text [%s], details [%s]", 
                MessageType.values()[this.type], this.text, this.details);
    }
}
