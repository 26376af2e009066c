/*
 * An empty class with no fields or methods, so only its type carries meaning.
 */
package com.cytevik.living.service;

public class DialogClosedEvent {
}
