/*
 * Storage kinds, each carrying the string value it is identified by.
 */
package app.ui;

public enum StorageType {
  MATLAB_DRIVE("matlabdrive"),
  EPHEMERAL("ephemeral"),
  UNKNOWN("");

  public final String value;


  StorageType(String value) {
    this.value = value;
  }
}
