package app.ui;

import java.io.Serializable;

/**
 * It contains information about a text edition.
 */
public final class TextEdit implements Serializable
{
	public String type;
	public String oldText;
	public String newText;

	public int start;

	public int oldLength;
	public int newLength;
  /*
	// If the edit inserts or removes only one character 
	*/
	boolean singleCharacter;
  /*
   * Position of the cursor before and after the edit
   */
	public int cursorBefore;
	public int cursorAfter;

	public TextEdit(String type, int start, String oldText, String newText, boolean singleCharacter, int cursorBefore, int cursorAfter) {
	  this.type = type;
	  this.oldText = oldText;
	  this.newText = newText;

	  this.start = start;
	  // A null oldText or newText throws here.
	  this.oldLength = oldText.length();
	  this.newLength = newText.length();
	  this.singleCharacter = singleCharacter;
    this.cursorBefore = cursorBefore;
    this.cursorAfter = cursorAfter;
    // The singleCharacter argument is overwritten. Only these two type strings set it to true.
    if (type.equals("INSERT_SINGLE_CHARACTER") || type.equals("DELETE_SINGLE_CHARACTER")) {
      this.singleCharacter = true;
    }else{
      this.singleCharacter = false;
    }
	}
}
