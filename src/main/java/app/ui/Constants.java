package app.ui;

public interface Constants {
    /**
     * Read once when the interface is initialised. Android's value is "\n".
     */
    String LINE_SEPARATOR = System.getProperty("line.separator");

    /** Between the elapsed time and the label on the sensing start/stop button. */
    String TIME_SEPARATOR = " | ";
}
