/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.mathworks.mlsclient.api.dataobjects;

public class RequestDO  {
}
