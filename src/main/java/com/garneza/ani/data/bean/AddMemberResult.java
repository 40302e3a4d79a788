/*
 * Empty class with no fields, so an instance carries nothing beyond its type.
 */
package com.garneza.ani.data.bean;

public class AddMemberResult {

}
