/*
 * Serializable picture record exposing the thumbnail path, image path and image id as public
 * mutable fields.
 */
package com.cytevik.living.entity.square;

import java.io.Serializable;

public class PicItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String  thumbnailPath;
	public String  imagePath;
	public Integer imageId;
}
