/*
 * Response for requests whose reply needs only OFBaseBean's fields.
 */
package com.tordalia.app.bean;

public class SimpleBackBean extends OFBaseBean {
}
