package com.cytevik.living.act;

/**
 * Base of the picture, web and share screens. They use only what BaseAct gives them.
 */
public abstract class BasePhotoAct extends BaseAct {
}
