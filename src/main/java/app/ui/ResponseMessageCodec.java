/*
 * Builds one Gson instance that knows how to convert the server's message objects, and uses it to
 * parse response payloads. The constructor registers a converter or adapter per message or data
 * class. Some converter instances are shared across several related types. It then adds an
 * exclusion strategy and output settings before creating the Gson. The class-name mapper is handed
 * to the converters that need to resolve type names. parse is the entry point. The built Gson is
 * also exposed, so other code can serialize with the same registrations.
 */
package app.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import com.mathworks.matlabserver.internalservices.file.FileDO;
import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.client.ClientTypeRequestMessageDO;
import com.mathworks.matlabserver.internalservices.client.ClientTypeResponseMessageDO;
import com.mathworks.matlabserver.internalservices.entitledproducts.AuthorizationDetailsResponseMessageDO;
import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueRequestMessageDO;
import com.mathworks.matlabserver.internalservices.eval.FEvalOpaqueResponseMessageDO;
import com.mathworks.matlabserver.internalservices.faults.MessageFaultDO;
import com.mathworks.matlabserver.internalservices.feedback.FeedbackRequestMessageDO;
import com.mathworks.matlabserver.internalservices.figure.FigureSaveRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.DeleteFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.DisplayVersionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.ListFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.ListFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.ListVersionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.MoveMultipleFilesRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.MoveMultipleFilesResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.OpenFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.OpenFileResponseMessageDO;
import com.mathworks.matlabserver.internalservices.file.OpenOrCreateFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.RenameFileRequestMessageDO;
import com.mathworks.matlabserver.internalservices.file.SetActiveVersionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.filesharing.GetShareInfoRequestMessageDO;
import com.mathworks.matlabserver.internalservices.lifecycle.GetConnectorStatusResponseMessageDO;
import com.mathworks.matlabserver.internalservices.serviceendpoints.ServiceRegistryRequestMessageDO;
import com.mathworks.matlabserver.internalservices.serviceendpoints.ServiceRegistryResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.DeleteSessionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionStateRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionStateResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.NewSessionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.NewSessionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.SaveSessionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.SaveSessionStateRequestMessageDO;
import com.mathworks.matlabserver.internalservices.storage.ResetStorageRequestMessageDO;
import com.mathworks.matlabserver.internalservices.storage.ResetStorageResponseMessageDO;
import com.mathworks.matlabserver.internalservices.storage.SetupStorageRequestMessageDO;
import com.mathworks.matlabserver.internalservices.storage.SetupStorageResponseMessageDO;
import com.mathworks.matlabserver.jsonconverter.JsonResponsePayload;

import java.util.Map;

/**
 * Parses a JSON string sent back to the user from the server into a valid Message Object.
 * Uses Gson's implementation to do so.
 */
public final class ResponseMessageCodec {

    /**
     * Supplied by the caller and passed to the array-map and typed-container converters below.
     */
    private final ClassNameMapper classNameMapper;
    /**
     * Public and assigned once in the constructor, so callers can serialize or deserialize with it
     * directly.
     */
    public final Gson converter;

    public ResponseMessageCodec(final ClassNameMapper classNameMapper) {
        this.classNameMapper = classNameMapper;

        // Set up the converter that will do all the json conversions
        final GsonBuilder gsonBuilder = new GsonBuilder();

        // registerTypeAdapter binds each converter to the exact type given; subclasses of these
        // types are not covered by these registrations.
        gsonBuilder.registerTypeAdapter(GetConnectorStatusResponseMessageDO.class, new GetConnectorStatusResponseConverter());
        // The TypeToken keeps the generic arguments, so this converter applies only to fields
        // declared as Map<String, Identifiable>, not to other maps.
        gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Identifiable>>() {}.getType(), new ArrayMapConverter(classNameMapper));
        // Values declared as Object are handed to PassThroughConverter. It serializes them again
        // by their runtime class, so the adapter registered for that class is used.
        gsonBuilder.registerTypeAdapter(Object.class, new PassThroughConverter());
        gsonBuilder.registerTypeAdapter(MessageContainer.class, new TypedArrayContainerConverter(classNameMapper));
        gsonBuilder.registerTypeAdapter(FileDO.class, new FileAdapter());

        gsonBuilder.registerTypeAdapter(FileInfoDO.class, new FileInfoAdapter());
        // One stateless adapter instance serves the four version and share-info request types.
        final FileVersionAdapter fileVersionAdapter = new FileVersionAdapter();
        gsonBuilder.registerTypeAdapter(ListVersionRequestMessageDO.class, fileVersionAdapter);
        gsonBuilder.registerTypeAdapter(DisplayVersionRequestMessageDO.class, fileVersionAdapter);
        gsonBuilder.registerTypeAdapter(SetActiveVersionRequestMessageDO.class, fileVersionAdapter);
        gsonBuilder.registerTypeAdapter(GetShareInfoRequestMessageDO.class, fileVersionAdapter);
        gsonBuilder.registerTypeAdapter(ListFileRequestMessageDO.class, new ListFileRequestAdapter());
        gsonBuilder.registerTypeAdapter(ListFileResponseMessageDO.class, new ListFileResponseAdapter());
        gsonBuilder.registerTypeAdapter(MoveMultipleFilesRequestMessageDO.class, new MoveMultipleFilesRequestAdapter());
        gsonBuilder.registerTypeAdapter(MoveMultipleFilesResponseMessageDO.class, new MoveMultipleFilesResponseConverter());
        gsonBuilder.registerTypeAdapter(FigureSaveRequestMessageDO.class, new FigureSaveAdapter());
        gsonBuilder.registerTypeAdapter(ClientTypeRequestMessageDO.class, new ClientTypeDeserializer());
        gsonBuilder.registerTypeAdapter(ClientTypeResponseMessageDO.class, new ClientTypeResponseConverter());
        // The same converter handles both the request and the response of the service registry.
        final ServiceRegistryConverter serviceRegistryConverter = new ServiceRegistryConverter();
        gsonBuilder.registerTypeAdapter(ServiceRegistryRequestMessageDO.class, serviceRegistryConverter);
        gsonBuilder.registerTypeAdapter(ServiceRegistryResponseMessageDO.class, serviceRegistryConverter);
        gsonBuilder.registerTypeAdapter(FEvalOpaqueResponseMessageDO.class, new FEvalOpaqueResponseConverter());
        gsonBuilder.registerTypeAdapter(FEvalOpaqueRequestMessageDO.class, new FevalOpaqueRequestAdapter());
        // A single converter instance handles all nine session request and response types
        // registered below.
        final SessionMessageJsonConverter sessionMessageJsonConverter = new SessionMessageJsonConverter();
        gsonBuilder.registerTypeAdapter(SaveSessionRequestMessageDO.class, sessionMessageJsonConverter);
        gsonBuilder.registerTypeAdapter(NewSessionRequestMessageDO.class, sessionMessageJsonConverter);
        gsonBuilder.registerTypeAdapter(DeleteSessionRequestMessageDO.class, sessionMessageJsonConverter);
        gsonBuilder.registerTypeAdapter(LoadSessionRequestMessageDO.class, sessionMessageJsonConverter);
        gsonBuilder.registerTypeAdapter(LoadSessionResponseMessageDO.class, sessionMessageJsonConverter);
        gsonBuilder.registerTypeAdapter(NewSessionResponseMessageDO.class, sessionMessageJsonConverter);
        gsonBuilder.registerTypeAdapter(SaveSessionStateRequestMessageDO.class, sessionMessageJsonConverter);
        gsonBuilder.registerTypeAdapter(LoadSessionStateRequestMessageDO.class, sessionMessageJsonConverter);
        gsonBuilder.registerTypeAdapter(LoadSessionStateResponseMessageDO.class, sessionMessageJsonConverter);
        // Applies when serializing and when deserializing. It skips fields marked NotSerialized
        // and com.mathworks classes that lack the DataObject annotation, except classes in the
        // file-service package whose names end in DO.
        gsonBuilder.setExclusionStrategies(new SerializationExclusionStrategy());
        gsonBuilder.registerTypeAdapter(FeedbackRequestMessageDO.class, new FeedbackAdapter());
        // Handles both directions for authorization details; its properties map is written by its
        // own Gson, not this one.
        gsonBuilder.registerTypeAdapter(AuthorizationDetailsResponseMessageDO.class, new AuthorizationDetailsConverter());
        gsonBuilder.registerTypeAdapter(DeleteFileRequestMessageDO.class, new DeleteFileAdapter());
        gsonBuilder.registerTypeAdapter(OpenFileRequestMessageDO.class, new OpenFileRequestConverter());
        gsonBuilder.registerTypeAdapter(OpenFileResponseMessageDO.class, new OpenFileResponseConverter());
        gsonBuilder.registerTypeAdapter(OpenOrCreateFileRequestMessageDO.class, new OpenOrCreateFileRequestAdapter());
        gsonBuilder.registerTypeAdapter(RenameFileRequestMessageDO.class, new RenameFileRequestConverter());
        gsonBuilder.registerTypeAdapter(MessageFaultDO.class, new MessageFaultAdapter());
        // One storage converter serves the setup and reset requests and responses.
        final StorageMessageConverter storageMessageConverter = new StorageMessageConverter();
        gsonBuilder.registerTypeAdapter(SetupStorageRequestMessageDO.class, storageMessageConverter);
        gsonBuilder.registerTypeAdapter(SetupStorageResponseMessageDO.class, storageMessageConverter);
        gsonBuilder.registerTypeAdapter(ResetStorageRequestMessageDO.class, storageMessageConverter);
        gsonBuilder.registerTypeAdapter(ResetStorageResponseMessageDO.class, storageMessageConverter);

        // Null fields are written as JSON null instead of being omitted.
        gsonBuilder.serializeNulls();
        // Maps with non-string keys are written as arrays of key-value pairs instead of using the
        // key's string form.
        gsonBuilder.enableComplexMapKeySerialization();
        // Output is indented over several lines; parsing is unaffected.
        gsonBuilder.setPrettyPrinting();

        // All registrations and settings take effect here; later changes to the builder would not
        // reach this Gson.
        converter = gsonBuilder.create();
    }

    /**
     * Given a String encoded properly as a JSON payload, return a Json payload populated
     * with fields from that String.
     *
     * If there was an error when creating the json, null will be returned.
     */
    public JsonResponsePayload parse(final String jsonString) {
        // Gson returns null for a null or empty input string, so those inputs also yield null.
        JsonResponsePayload json = null;
        try {
            // Only JsonParseException becomes a null return; other runtime exceptions still
            // propagate to the caller.
            json = converter.fromJson(jsonString, JsonResponsePayload.class);
        } catch (final JsonParseException e) {
            // The exception is discarded, so callers only see a null result with no cause.
            e.getMessage();
        }
        return json;
    }

}
