package app.ui;

public interface ArrayMetadataListener {
  void onMetadataReset();

  /**
   * Size, class and offset arrive as Strings; strides and dim1 are ints.
   */
  void onArrayMetadata(String varName, String varSize, String varClass, boolean varComplex, String varOffset, int varStrides, int dim1);
}
