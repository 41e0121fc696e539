package app.ui;

public final class PairedCounterHolder {
    public int first;
    public int second;
}
