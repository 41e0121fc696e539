/*
 * One unit of work whose run may throw the checked SessionExpiredException, which callers must
 * catch or declare.
 */
package app.ui;

public interface Task {
    void run() throws SessionExpiredException;
}
