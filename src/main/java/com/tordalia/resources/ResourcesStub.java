/*
 * Empty final class: it can be instantiated but not subclassed.
 */
package com.tordalia.resources;

public final class ResourcesStub
{
}
