package com.tordalia.app.map;

/**
 * The exception that is thrown when the task is cancelled.
 */
public class CancelledException extends RuntimeException {

}
