/*
 * An empty class with no fields or methods; it holds no data.
 */
package com.zallelin.jclife.model.gomore;

public class StravasUploads {
}
