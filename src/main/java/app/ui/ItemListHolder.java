package app.ui;

import java.util.List;
import java.util.Objects;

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
      // Two holders of the same class are equal when their id and items match.
      return id == otherId && Objects.equals(items, otherItems);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Derived from id and items, consistent with equals, so instances can serve as keys in
    // hash-based collections.
    return Objects.hash(id, items);
  }
}
