/*
 * Checked exception for rules errors, with an optional message and no state of its own.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.io.Serializable;

public class RulesException extends Exception implements Serializable {

    static final long serialVersionUID = 3539517189975091427L;

    public RulesException() {}

    public RulesException(String msg) {
        super(msg);
    }
}
