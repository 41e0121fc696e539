/*
 * A single callback that receives a file key and a dimension string.
 */
package app.ui;

public interface DimensionPairListener {
  void onDimensionPair(String fileKey, String dimension);
}
