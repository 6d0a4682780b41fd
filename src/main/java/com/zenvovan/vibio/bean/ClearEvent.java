/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.zenvovan.vibio.bean;

public class ClearEvent {
}
