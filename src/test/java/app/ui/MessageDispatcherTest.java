/*
 * Runs requests through ServiceManager with its HTTP call replaced by a lambda. The lambda records
 * the URL and body posted and returns a canned reply, so each test checks both the JSON written
 * and the objects read back. Worker requests are posted to the direct endpoint, and adapter
 * requests to the adapter path under the base URL. In the body, messages are grouped under their
 * wire name, ListFile going out and ListFileResponse coming back. A fault at batch level makes
 * flush throw ServiceException carrying the fault code.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mathworks.matlabserver.internalservices.compute.GetCurrentComputeResourceRequestDO;
import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;
import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.file.ListFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.ListFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.NewSessionResponseMessageDO;
import com.mathworks.matlabserver.jsonconverter.JsonResponsePayload;
import com.mathworks.mlsclient.api.dataobjects.file.ListFileResponseDO;
import com.mathworks.mlsclient.api.dataobjects.request.ClientMessageContainerDO;
import com.mathworks.mlsclient.api.dataobjects.wra.GetCurrentComputeResourceResponseDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Batches through the dispatcher and the app's message converters: the queued requests are
 * written under their wire names, the replies are read back by those names and handed to the
 * services' client objects. A session response's faults survive the converters.
 */
// The wire layer needs no app start, so the plain Application stands in for the app's own.
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    /**
     * Points at a local port, but nothing is contacted because the lambda answers every post.
     */
    private static final String DIRECT = "http://127.0.0.1:31415/messageservice/json/pairingkey/secure";

    /**
     * Overwritten by each post, so they hold only the last URL and body sent.
     */
    private String postedUrl;
    private String postedBody;

    /**
     * The lambda ignores the timeout and returns the same reply to every post, so a test that
     * matches a reply to a request writes that request's uuid into the reply.
     */
    private ServiceManager services(final String reply) {
        ServiceManager services = new ServiceManager(null, (url, body, timeout) -> {
            postedUrl = url;
            postedBody = body;
            return reply;
        });
        // Sets the two URLs the asserts compare against; the adapter URL checked later is built on
        // the base URL.
        services.responseHandlers().moshEndpoint = DIRECT;
        services.responseHandlers().baseUrl = "http://127.0.0.1:31415";
        return services;
    }

    /**
     * Parses the last body posted and returns its messages object, which maps each wire name to an
     * array of messages.
     */
    private JsonObject sentMessages() {
        return JsonParser.parseString(postedBody).getAsJsonObject().getAsJsonObject("messages");
    }

    @Test
    public void batchIsWrittenByNameAndReplyIsReadBack() throws Exception {
        // The folder and the file name given separately are written as one path,
        // /cloud/work/script.m, as checked below.
        ListFileRequestMessageDO list = new ListFileRequestMessageDO();
        list.setFileInfo(new FileInfoDO("/cloud/work", "script.m"));
        list.setApiVersion("1.6");
        // The reply carries the list request's uuid so that the response can be matched to it.
        RequestSender dispatcher = services("{\"uuid\":\"batch-1\",\"fault\":null,\"messages\":{\"ListFileResponse\":[{\"uuid\":\""
                + list.getUuid() + "\",\"apiVersion\":\"1.6\",\"isUpdate\":false,\"messageFaults\":[],"
                + "\"folder\":{\"name\":\"work\",\"location\":\"/cloud/\",\"isDirectory\":true},"
                + "\"folderContents\":[{\"name\":\"a.m\",\"location\":\"/cloud/work/\",\"isDirectory\":false,\"size\":12}]}]}}")
                .responseHandlers().requestSender();

        // enqueue returns the uuid of the queued message, here the list request's own.
        assertEquals(list.getUuid(), dispatcher.enqueue(new MessageRequest(list, ExecutorKind.WORKER, true)));
        // flush posts what was queued under the batch uuid given, which appears as the body's
        // top-level uuid.
        JsonResponsePayload response = dispatcher.flush("batch-1");

        // Worker requests only: the batch goes to the direct URL.
        assertEquals(DIRECT, postedUrl);
        assertEquals("batch-1", JsonParser.parseString(postedBody).getAsJsonObject().get("uuid").getAsString());
        JsonObject listSent = sentMessages().getAsJsonArray("ListFile").get(0).getAsJsonObject();
        assertEquals("/cloud/work/script.m", listSent.get("path").getAsString());
        assertEquals(list.getUuid(), listSent.get("uuid").getAsString());

        // The reply is looked up in the container by its message class, and the folder contents
        // come back as the file info array.
        ListFileResponseMessageDO listed = response.getMessages().peek(ListFileResponseMessageDO.class);
        assertEquals(list.getUuid(), listed.getUuid());
        assertEquals("work", listed.getFolder().getName());
        assertEquals("a.m", listed.getFileInfoArray()[0].getName());
        assertEquals(12, listed.getFileInfoArray()[0].getSize());
    }

    @Test
    public void fileListReachesTheFileServiceClientObjects() throws Exception {
        // The factory builds the request; the uuid of its first message is written into the reply
        // below.
        MessageRequest request = RequestFactory2.createListFileRequest("/cloud/work", "", "1.6");
        ServiceManager services = services("{\"uuid\":\"b\",\"fault\":null,\"messages\":{\"ListFileResponse\":[{\"uuid\":\""
                + request.messages.get(0).getUuid() + "\",\"messageFaults\":[],\"folder\":{\"name\":\"work\",\"location\":\"/cloud/\"},"
                + "\"folderContents\":[{\"name\":\"b.m\",\"location\":\"/cloud/work/\"}]}]}}");
        // The service is obtained before the send, so the reply can be turned into the file
        // service's client object read below.
        services.fileSystemService();

        // getObject picks the reply by the client class, ListFileResponseDO, rather than by the
        // wire message class.
        ListFileResponseDO listed = services.sendRequest(request).getObject(ListFileResponseDO.class);

        assertTrue(sentMessages().has("ListFile"));
        assertEquals("work", listed.getFolder().getName());
        assertEquals("b.m", listed.getFileInfoArray()[0].getName());
    }

    @Test
    public void computeResourceGoesToTheAdapterAndReachesTheSessionClientObjects() throws Exception {
        GetCurrentComputeResourceRequestDO request = new GetCurrentComputeResourceRequestDO();
        request.setComputeSessionId("cs-1");
        ServiceManager services = services("{\"uuid\":\"b\",\"fault\":null,\"messages\":{\"GetCurrentComputeResourceResponse\":[{\"uuid\":\""
                + request.getUuid() + "\",\"messageFaults\":[],\"computeInfo\":{\"computeToken\":{\"computeSessionId\":\"cs-1\"},"
                + "\"routingHost\":\"http://127.0.0.1:31415\"}}]}}");
        // wraService is called before the send so that the reply can come back as
        // GetCurrentComputeResourceResponseDO.
        services.wraService();

        // An ADAPTER request goes to the base URL plus /mobileadapter/messageservice/json, not to
        // the direct endpoint.
        ClientMessageContainerDO replies = services.sendRequest(new MessageRequest(request, ExecutorKind.ADAPTER));

        assertEquals("http://127.0.0.1:31415/mobileadapter/messageservice/json", postedUrl);
        assertEquals("cs-1", sentMessages().getAsJsonArray("GetCurrentComputeResource").get(0).getAsJsonObject().get("computeSessionId").getAsString());
        GetCurrentComputeResourceResponseDO resource = replies.getObject(GetCurrentComputeResourceResponseDO.class);
        assertNotNull(resource);
        assertEquals("cs-1", resource.getComputeToken().getComputeSessionId());
        assertEquals("http://127.0.0.1:31415", resource.getRoutingHost());
    }

    @Test
    public void sessionResponseFaultsSurviveTheConvertersRoundTrip() {
        // Uses the codec's Gson directly with a fresh class registry, so only the converters run
        // and nothing is posted.
        com.google.gson.Gson converter = new ResponseMessageCodec(new MessageClassRegistry()).converter;
        NewSessionResponseMessageDO session = new NewSessionResponseMessageDO();
        List<MessageFaultDO> faults = new ArrayList<>();
        faults.add(new MessageFaultDO("Session.Full", "no session"));
        session.setMessageFaults(faults);
        // Serialises the response and parses it back as the declared class; the fault code must
        // come out as it went in.
        session = converter.fromJson(converter.toJson(session, NewSessionResponseMessageDO.class), NewSessionResponseMessageDO.class);
        assertEquals("Session.Full", session.getMessageFaults().get(0).getFaultCode());
    }

    @Test
    public void batchFaultFailsTheFlushWithItsCode() throws Exception {
        // The reply holds no messages, only a fault, whose faultCode is what the exception must
        // report.
        RequestSender dispatcher = services("{\"uuid\":\"b\",\"messages\":{},"
                + "\"fault\":{\"faultCode\":\"SecurityService.UserNotAuthorized\",\"message\":\"Sign in first\"}}")
                .responseHandlers().requestSender();
        // A request is queued so that flush has something to post and receives the faulted reply.
        dispatcher.enqueue(new MessageRequest(new GetCurrentComputeResourceRequestDO(), ExecutorKind.ADAPTER));
        try {
            dispatcher.flush("b");
            fail("a batch fault must fail the flush");
        } catch (ServiceException e) {
            // The fault code comes back in the exception's detail field.
            assertEquals("SecurityService.UserNotAuthorized", e.detail);
        }
    }
}
