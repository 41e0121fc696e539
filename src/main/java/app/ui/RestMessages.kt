/*
 * Decodes raw REST response bytes into a RESTResponse as soon as the holder is constructed.
 */
package app.ui

import valrirex.api.Dsmessages.RESTResponse

object RestMessages
{
    class RestResponseHolder(bytes: ByteArray)
    {
        val response: RESTResponse = RESTResponse.parseFrom(bytes)
    }
}
