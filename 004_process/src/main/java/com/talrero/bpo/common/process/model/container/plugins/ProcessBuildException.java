/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.talrero.bpo.common.process.model.container.plugins;

public class ProcessBuildException extends Exception {

}
