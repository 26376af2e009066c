/*
 * Static log entry points that LocalPhotoLoader calls for timings, counts and caught exceptions.
 */
package com.cytevik.living.util;

public class Logger {
	
	public static void	log(String toLog) {
	}
	
	public static void	logError(String error) {
	}
}
