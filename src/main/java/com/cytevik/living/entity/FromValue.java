/*
 * Seven constants whose ordinals, 0 through 6, match their names from ZERO to SIX.
 */
package com.cytevik.living.entity;

public enum FromValue {
	ZERO, ONE, TWO, THREE, FOUR, FIVE,SIX
}
