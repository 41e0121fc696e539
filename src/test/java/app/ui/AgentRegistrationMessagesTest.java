package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cymetro.Cymetro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The agent-directory messages go through the protobuf-lite runtime of the build: a registration
 * request reads back with its fields, and the directory's answers are told apart by their mwtype
 * (a core fault keeps its code, a registration answer its instance id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AgentRegistrationMessagesTest {

    @Test
    public void registrationRoundTripsAndAnswersAreToldApartByType() throws Exception {
        Cymetro.RegisterAgentRequest request = new RegisterAgentRequests.RegisterAgentRequestBuilder(
                "signal-1", "device-7", new byte[] {1, 2}, "mobilesensing").getRequest();
        Cymetro.RegisterAgentRequest read = Cymetro.RegisterAgentRequest.parseFrom(request.toByteArray());
        assertEquals("agentdirectory/registeragent", read.getMwtype());
        assertEquals("device-7", read.getInstanceId());
        assertEquals(3600L, read.getTtl());
        assertEquals(2, read.getAppData().size());

        byte[] fault = Cymetro.MOSErrorResponse.newBuilder().setMwtype("core/fault")
                .setFaultCode("AuthInvalidToken").setMessage("expired").build().toByteArray();
        FaultResponseTypes.MosErrorResponse error = FaultResponseTypes.MosErrorResponse.MosErrorResponseParser.parse(fault);
        assertEquals("AuthInvalidToken", error.getFaultCode());
        assertEquals(DataStreamError.AuthError, error.getError());
        assertNull(error.getInstanceId());

        byte[] answer = Cymetro.RegisterAgentResponse.newBuilder().setMwtype("agentdirectory/registeragentresponse")
                .setInstanceId("device-7").setTtl(3600L).build().toByteArray();
        assertEquals("device-7", FaultResponseTypes.MosErrorResponse.MosErrorResponseParser.parse(answer).getInstanceId());
    }
}
