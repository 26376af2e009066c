/*
 * Role adds nothing to Hobby, so it holds exactly the fields and behavior that Hobby defines.
 */
package com.cytevik.living.entity;

public class Role extends Hobby{
	
}
