package app.ui;

import java.util.List;

public class ItemListHolder {
  private int id;
  public List<ListItem> items;


  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object != null && this.getClass() == object.getClass()) {
      ItemListHolder that = (ItemListHolder) object;
      int otherId = that.id;
      List<ListItem> otherItems = that.items;
      // Comparing two holders of the same class always fails with a NullPointerException.
      throw null;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Always throws NullPointerException, so instances cannot serve as keys in hash-based
    // collections.
    throw null;
  }
}
