package com.talrero.bpo.common.service.mon;

import java.io.Serializable;

/**
 * One clickable area of a process image, carried by StreamImageObject.
 */
public class ImageMap implements Serializable {

	private static final long serialVersionUID = 1L;
}
