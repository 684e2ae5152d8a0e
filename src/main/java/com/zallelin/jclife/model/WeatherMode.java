/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.zallelin.jclife.model;

public class WeatherMode {
}
