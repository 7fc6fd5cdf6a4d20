package com.talrero.bpo.service.data.access;

import java.io.Serializable;

/**
 * Named only as a type by Result, which is serializable.
 */
public class Property implements Serializable {
	private static final long serialVersionUID = 1L;
}
