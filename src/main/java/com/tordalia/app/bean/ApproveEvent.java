/*
 * Field-less marker class: an instance carries no data beyond its type.
 */
package com.tordalia.app.bean;

public class ApproveEvent {
}
