/*
 * Holds either a protocol control message with type 0, an image frame in messages with type 6, or
 * only a bare type.
 */
package app.ui

import java.util.ArrayList

class Message2 {

    companion object {

        private const val TYPE_KEY = "type"

        fun typeKey() = TYPE_KEY

        private const val CONTROL_MSG_KEY = "control_msg"
        fun controlMsgKey() = CONTROL_MSG_KEY
    }

    var type: Int = 0
    var protocolMessage: ProtocolMessage? = null

    /**
     * Only the ImageFrame constructor adds to the list. Every other constructor leaves it empty.
     */
    val messages = ArrayList<Any>()

    /**
     * Leaves protocolMessage null and messages empty.
     */
    constructor(type: Int) {
        this.type = type
    }

    constructor(protocolMessage: ProtocolMessage) {
        // control message
        this.type = 0
        this.protocolMessage = protocolMessage
    }

    constructor(imageFrame: ImageFrame) {
        // image message
        this.type = 6
        this.messages.add(imageFrame)
    }
}
