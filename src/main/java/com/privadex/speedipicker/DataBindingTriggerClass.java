/*
 * Empty public class declaring no fields, methods or constructors.
 */
package com.privadex.speedipicker;

public class DataBindingTriggerClass {
}
