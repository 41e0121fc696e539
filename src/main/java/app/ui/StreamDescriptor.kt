/*
 * Names a stream and keeps its mutable label and direction.
 */
package app.ui

class StreamDescriptor(val name: String, var label: String, var direction: Direction) {

    companion object {
    }

}
