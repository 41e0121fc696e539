/*
 * Serializable type that reports a string UUID; MessageContainer stores and compares these.
 */
package app.ui;

import java.io.Serializable;

public interface Identifiable extends Serializable
{
    String getUuid();
}
