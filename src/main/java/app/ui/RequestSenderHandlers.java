/*
 * Handler set that creates one MessageDispatcher over itself on the first requestSender call and
 * returns that same sender afterwards.
 */
package app.ui;

public final class RequestSenderHandlers extends ServiceResponseHandlers
{
    private RequestSender requestSender;

    public RequestSenderHandlers(UrlBuilder urlBuilder) {

        super(urlBuilder);
    }

    @Override
    public RequestSender requestSender() {

        if (requestSender == null)
            requestSender = new MessageDispatcher(this);

        return requestSender;
    }

}
