package com.talrero.bpo.service.diagnostics;

import java.io.Serializable;

/**
 * Named only as a type by Problem, which is serializable.
 */
public class Severity implements Serializable {
	private static final long serialVersionUID = 1L;
}
