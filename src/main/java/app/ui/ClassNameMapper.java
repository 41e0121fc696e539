/*
 * Contract for mapping a class to a string name and back again.
 */
package app.ui;

public interface ClassNameMapper {

  String toName(Class cls);

  Class toClass(String name);
}
