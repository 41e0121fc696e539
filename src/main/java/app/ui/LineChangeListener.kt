package app.ui

/** Told when an edit changes the number of lines in the code editor. */
fun interface LineChangeListener {
    fun onLineCountChanged(lineCount: Int)
}
