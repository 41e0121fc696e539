/*
 * Gson data shapes for the example catalog: a category holds a leaf container whose leaf-items
 * array lists examples, each made of text fields. An example's name is pulled from a
 * matlab:openExample('...') link, and a symbol enum renders the trademark sign as an HTML entity
 * or Unicode.
 */
package app.ui;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExampleCatalog {
  public static class ExampleItem {
    public String title;
    public String url;
    public String description;
    public String thumbnail_url;
    public String type;
    public String open_command;

    private static Pattern sOpenExampleUrlPattern = Pattern
        .compile("matlab:openExample\\('(.+)'\\)");


    public static String extractExampleName(String openExampleUrl) {
      String exampleName = null;
      if (openExampleUrl != null) {
        Matcher matcher = sOpenExampleUrlPattern.matcher(openExampleUrl);
        // For matlab:openExample('demo') this yields demo; a null input or any other shape returns
        // null.
        if (matcher.matches() && matcher.groupCount() == 1) {
          exampleName = matcher.group(1);
        }
      }
      return exampleName;
    }
  }

  public static class LeafContainer {
    @SerializedName(value = "leaf-items")
    public ExampleItem[] leafItems;
  }

  public static class CategoryHolder {
    public LeafContainer category;
  }

  public enum SymbolKind {

    TRADEMARK {
      @Override
      public final String toHtml() {
        return "&#8482;";
      }

      @Override
      public final String toUnicode() {
        return "\u2122";
      }
    };

    public abstract String toHtml();

    public abstract String toUnicode();
  }
}
