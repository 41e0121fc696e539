/*
 * Converts session request and response message objects to and from Gson JSON trees, for use as a
 * Gson type adapter. deserialize picks a branch from the exact requested Type, copies the flat
 * fields "uuid", "sessionName" and "sessionHomeDir", and for message types that carry session data
 * delegates to deserializeSessionData, which calls the history, editor-file, window-property and
 * client-property helpers. serialize picks a branch by instanceof and, where session data is
 * present, builds the object with serializeSessionData before the info, options, fault and uuid
 * helpers add their keys to that same object. Both directions use one flat key space, so
 * session-data keys and message keys sit side by side at the top level.
 */
package app.ui;

import com.google.gson.JsonParser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.mathworks.matlabserver.internalservices.file.FileInfoDO;
import com.mathworks.matlabserver.internalservices.message.AbstractResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.DeleteSessionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.HistoryCommandDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionStateRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.LoadSessionStateResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.NewSessionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.NewSessionResponseMessageDO;
import com.mathworks.matlabserver.internalservices.session.PropertyDO;
import com.mathworks.matlabserver.internalservices.session.SaveSessionRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.SaveSessionStateRequestMessageDO;
import com.mathworks.matlabserver.internalservices.session.SessionDataDO;
import com.mathworks.matlabserver.internalservices.session.SessionNameDO;
import com.mathworks.matlabserver.internalservices.session.SessionOptionsDO;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Implements the raw (non-generic) Gson interfaces, so one instance can be registered for each of
 * the session message classes handled below; both directions return Object or JsonElement without
 * type checks beyond the branches.
 */
public final class SessionMessageJsonConverter implements JsonDeserializer,
        JsonSerializer {
    /**
     * Requires a JSON object and throws IllegalStateException for anything else, including a JSON
     * null or an array. The branch is chosen by identity comparison with the class literal, so a
     * subclass Type or any unlisted type matches no branch and the method returns null.
     */
    @Override
    public final Object deserialize(final JsonElement jsonElement,
            final Type type, final JsonDeserializationContext ctx) {
        // Shared defaults for all branches: uuid stays null when the key is absent or JSON null,
        // while sessionHomeDir falls back to the empty string.
        String uuid = null;
        String sessionHomeDir = "";
        // Holds the one DO built by whichever branch matched; it stays null when no branch
        // matches.
        Object messageDo = null;
        if (!(jsonElement instanceof JsonObject)) {
            throw new IllegalStateException("Not a JSON Object: " + jsonElement);
        }
        final JsonObject jsonObject = (JsonObject)jsonElement;

        if (type == SaveSessionRequestMessageDO.class) {
            final SaveSessionRequestMessageDO saveSessionRequestMessageDO = new SaveSessionRequestMessageDO();
            messageDo = saveSessionRequestMessageDO;
            // Absent and JSON-null uuids are both screened out here, so the DO receives null
            // rather than an exception from getAsString.
            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            // sessionName for this request is read inside deserializeSessionData and lands in the
            // session data, not on the request itself.
            saveSessionRequestMessageDO.setUuid(uuid);
            saveSessionRequestMessageDO
                    .setSessionData(deserializeSessionData(jsonObject));
            JsonElement sessionDir = jsonObject.get("sessionHomeDir");
            if (sessionDir != null && !(sessionDir instanceof JsonNull)) {
                sessionHomeDir = sessionDir.getAsString();
            }
            saveSessionRequestMessageDO.setSessionHomeDir(sessionHomeDir);
        } else if (type == NewSessionRequestMessageDO.class) {
            final NewSessionRequestMessageDO newSessionRequestMessageDO = new NewSessionRequestMessageDO();
            messageDo = newSessionRequestMessageDO;

            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            newSessionRequestMessageDO.setUuid(uuid);
            final SessionNameDO sessionNameDO = new SessionNameDO();
            // Only an absent key yields the empty name; unlike uuid and sessionHomeDir, a
            // JSON-null value is not screened out before getAsString.
            JsonElement name = jsonObject.get("sessionName");
            sessionNameDO.setName(name != null ? name.getAsString() : "");
            newSessionRequestMessageDO.setSessionName(sessionNameDO);

            JsonElement sessionDir = jsonObject.get("sessionHomeDir");
            if (sessionDir != null && !(sessionDir instanceof JsonNull)) {
                sessionHomeDir = sessionDir.getAsString();
            }
            newSessionRequestMessageDO.setSessionHomeDir(sessionHomeDir);
        } else if (type == NewSessionResponseMessageDO.class) {
            // Response branches read the session data, uuid and message faults; they never read
            // sessionHomeDir, matching serialize, which writes no home directory for responses.
            final NewSessionResponseMessageDO newSessionResponseMessageDO = new NewSessionResponseMessageDO();
            messageDo = newSessionResponseMessageDO;
            newSessionResponseMessageDO
                    .setSessionData(deserializeSessionData(jsonObject));
            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            newSessionResponseMessageDO.setUuid(uuid);
            // Fault parsing is left to MessageFieldUtils, which is handed the same context so any
            // adapters registered with Gson apply to fault entries.
            newSessionResponseMessageDO.setMessageFaults(MessageFieldUtils.readMessageFaults(jsonObject, ctx));
        } else if (type == DeleteSessionRequestMessageDO.class) {
            final DeleteSessionRequestMessageDO deleteSessionRequestMessageDO = new DeleteSessionRequestMessageDO();
            messageDo = deleteSessionRequestMessageDO;
            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            deleteSessionRequestMessageDO.setUuid(uuid);
            // Delete, load and new-session requests share the same three-field layout, mirrored by
            // serializeSessionInfo on the write side.
            final SessionNameDO sessionNameDO = new SessionNameDO();
            JsonElement name = jsonObject.get("sessionName");
            sessionNameDO.setName(name != null ? name.getAsString() : "");
            deleteSessionRequestMessageDO.setSessionName(sessionNameDO);

            JsonElement sessionDir = jsonObject.get("sessionHomeDir");
            if (sessionDir != null && !(sessionDir instanceof JsonNull)) {
                sessionHomeDir = sessionDir.getAsString();
            }
            deleteSessionRequestMessageDO.setSessionHomeDir(sessionHomeDir);
        } else if (type == LoadSessionRequestMessageDO.class) {
            final LoadSessionRequestMessageDO loadSessionRequestMessageDO = new LoadSessionRequestMessageDO();
            messageDo = loadSessionRequestMessageDO;
            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            loadSessionRequestMessageDO.setUuid(uuid);
            final SessionNameDO sessionNameDO = new SessionNameDO();
            JsonElement name = jsonObject.get("sessionName");
            sessionNameDO.setName(name != null ? name.getAsString() : "");
            loadSessionRequestMessageDO.setSessionName(sessionNameDO);

            JsonElement sessionDir = jsonObject.get("sessionHomeDir");
            if (sessionDir != null && !(sessionDir instanceof JsonNull)) {
                sessionHomeDir = sessionDir.getAsString();
            }
            loadSessionRequestMessageDO.setSessionHomeDir(sessionHomeDir);
        } else if (type == LoadSessionResponseMessageDO.class) {
            final LoadSessionResponseMessageDO loadSessionResponseMessageDO = new LoadSessionResponseMessageDO();
            messageDo = loadSessionResponseMessageDO;
            loadSessionResponseMessageDO
                    .setSessionData(deserializeSessionData(jsonObject));
            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            loadSessionResponseMessageDO.setUuid(uuid);
            loadSessionResponseMessageDO.setMessageFaults(MessageFieldUtils.readMessageFaults(jsonObject, ctx));
        } else if (type == SaveSessionStateRequestMessageDO.class) {
            // The state-save request keeps sessionName as a plain string and uses the key
            // "sessionDir", not "sessionHomeDir", matching the keys serialize writes for this
            // type.
            final SaveSessionStateRequestMessageDO saveSessionStateRequestMessageDO = new SaveSessionStateRequestMessageDO();
            messageDo = saveSessionStateRequestMessageDO;
            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            saveSessionStateRequestMessageDO.setUuid(uuid);
            JsonElement name = jsonObject.get("sessionName");
            saveSessionStateRequestMessageDO.setSessionName(name != null ? name
                    .getAsString() : "");
            JsonElement dir = jsonObject.get("sessionDir");
            saveSessionStateRequestMessageDO.setSessionDir(dir != null ? dir
                    .getAsString() : "");
            // Session data and session options are both read from the same top-level object,
            // because serialize flattens them into one object for this message.
            saveSessionStateRequestMessageDO
                    .setSessionData(deserializeSessionData(jsonObject));
            saveSessionStateRequestMessageDO
                    .setSessionOptions(deserializeSessionOptions(jsonObject));
        } else if (type == LoadSessionStateRequestMessageDO.class) {
            final LoadSessionStateRequestMessageDO loadSessionStateRequestMessageDO = new LoadSessionStateRequestMessageDO();
            messageDo = loadSessionStateRequestMessageDO;
            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            loadSessionStateRequestMessageDO.setUuid(uuid);

            final SessionNameDO sessionNameDO = new SessionNameDO();
            JsonElement name = jsonObject.get("sessionName");
            sessionNameDO.setName(name != null ? name.getAsString() : "");
            loadSessionStateRequestMessageDO.setSessionName(sessionNameDO);

            JsonElement sessionDir = jsonObject.get("sessionHomeDir");
            if (sessionDir != null && !(sessionDir instanceof JsonNull)) {
                sessionHomeDir = sessionDir.getAsString();
            }
            loadSessionStateRequestMessageDO.setSessionHomeDir(sessionHomeDir);

            // Options for a state load are read from the top level alongside the session info
            // keys; no session data is read for this request.
            loadSessionStateRequestMessageDO
                    .setSessionOptions(deserializeSessionOptions(jsonObject));
        } else if (type == LoadSessionStateResponseMessageDO.class) {
            final LoadSessionStateResponseMessageDO loadSessionStateResponseMessageDO = new LoadSessionStateResponseMessageDO();
            messageDo = loadSessionStateResponseMessageDO;
            loadSessionStateResponseMessageDO
                    .setSessionData(deserializeSessionData(jsonObject));
            JsonElement uuid2 = jsonObject.get("uuid");
            if (uuid2 != null && !(uuid2 instanceof JsonNull)) {
                uuid = uuid2.getAsString();
            }
            loadSessionStateResponseMessageDO.setUuid(uuid);
            loadSessionStateResponseMessageDO.setMessageFaults(MessageFieldUtils.readMessageFaults(jsonObject, ctx));
        }
        // Returns null when the Type matched none of the listed message classes.
        return messageDo;
    }

    /**
     * Each option is copied only when its key is present, so absent keys keep whatever value a
     * freshly constructed SessionOptionsDO holds. A JSON null under a present key reaches
     * getAsBoolean or getAsInt directly.
     */
    private static SessionOptionsDO deserializeSessionOptions(
            final JsonObject jsonObject) {
        JsonElement includeClientProperties;
        JsonElement includePath;
        JsonElement includeWorkspaceAndFigures;
        JsonElement inlcudePrefdir;
        SessionOptionsDO sessionOptionsDO = new SessionOptionsDO();

        includeClientProperties = jsonObject.get("includeClientProperties");
        if (includeClientProperties != null) {
            sessionOptionsDO.setIncludeClientProperties(includeClientProperties
                    .getAsBoolean());
        }

        includePath = jsonObject.get("includePath");
        if (includePath != null) {
            sessionOptionsDO.setIncludePath(includePath.getAsBoolean());
        }

        includeWorkspaceAndFigures = jsonObject.get("includeWorkspaceAndFigures");
        if (includeWorkspaceAndFigures != null) {
            sessionOptionsDO
                    .setIncludeWorkspaceAndFigures(includeWorkspaceAndFigures
                            .getAsBoolean());
        }

        inlcudePrefdir = jsonObject.get("includePrefdir");
        if (inlcudePrefdir != null) {
            sessionOptionsDO.setIncludePrefdir(inlcudePrefdir.getAsBoolean());
        }

        JsonElement forceSyncsave = jsonObject.get("forceSyncSave");
        if (forceSyncsave != null) {
            sessionOptionsDO.setForceSyncSave(forceSyncsave.getAsBoolean());
        }

        JsonElement resetVarFigs = jsonObject.get("resetWorkspaceAndFiguresBeforeLoad");
        if (resetVarFigs != null) {
            sessionOptionsDO
                    .setResetWorkspaceAndFiguresBeforeLoad(resetVarFigs
                            .getAsBoolean());
        }

        // The only numeric option; for example {"timeoutSeconds": 30} sets 30 through getAsInt.
        JsonElement timeoutSeconds = jsonObject.get("timeoutSeconds");
        if (timeoutSeconds != null) {
            sessionOptionsDO.setTimeoutSeconds(timeoutSeconds.getAsInt());
        }

        JsonElement useAsDefSessName = jsonObject.get("useAsDefaultSessionName");
        if (useAsDefSessName != null) {
            sessionOptionsDO.setUseAsDefaultSessionName(useAsDefSessName
                    .getAsBoolean());
        }

        // Returned even when no option key was present, so callers never receive null from this
        // method.
        return sessionOptionsDO;
    }

    /**
     * Builds a SessionDataDO from top-level keys of the message object. The session name is always
     * set, falling back to an empty name when the key is absent, while the other four parts are
     * set only when their key exists, leaving them at the DO's defaults otherwise.
     */
    private static SessionDataDO deserializeSessionData(
            final JsonObject jsonObject) {
        final SessionDataDO sessionDataDO = new SessionDataDO();
        final SessionNameDO sessionNameDO = new SessionNameDO();

        final JsonElement name = jsonObject.get("sessionName");
        sessionNameDO.setName(name != null ? name.getAsString() : "");

        sessionDataDO.setSessionName(sessionNameDO);
        // Each helper below looks its key up again on the whole message object rather than
        // receiving the element, so the presence check here and the one inside the helper test the
        // same key.
        final JsonElement commandHistory = jsonObject.get("commandHistory");
        if (commandHistory != null) {
            sessionDataDO.setCommandHistory(deserializeCommandHistory(jsonObject));
        }
        final JsonElement commandWindowText = jsonObject.get("commandWindowText");
        if (commandWindowText != null) {
            sessionDataDO.setCommandWindowText(commandWindowText.getAsString());
        }
        final JsonElement editorFiles = jsonObject.get("editorFiles");
        if (editorFiles != null) {
            sessionDataDO.setEditorFiles(deserializeEditorFiles(jsonObject));
        }
        final JsonElement windowProperties = jsonObject.get("windowProperties");
        if (windowProperties != null) {
            sessionDataDO.setWindowProperties(deserializeWindowProperties(jsonObject));
        }
        final JsonElement clientProperties = jsonObject.get("clientProperties");
        if (clientProperties != null) {
            sessionDataDO.setClientProperties(deserializeClientProperties(jsonObject));
        }
        return sessionDataDO;
    }

    /**
     * Turns the "clientProperties" subtree back into JSON text, so SessionDataDO stores it as a
     * string; for example {"theme":"dark"} is stored as the text {"theme":"dark"}.
     * serializeSessionData parses that text back into a tree.
     */
    private static String deserializeClientProperties(JsonObject jsonObject) {
        String clientProperties = null;

        // A plain Gson instance is enough here because toJson of a JsonElement only writes the
        // tree out; no type adapters are involved.
        final Gson converter = new Gson();
        final JsonElement jsonElement = jsonObject.get("clientProperties");
        if (jsonElement != null) {
            clientProperties = converter.toJson(jsonElement);
        }
        return clientProperties;
    }

    /**
     * Expects "editorFiles" to be an array of strings and throws IllegalStateException for a
     * non-array. Each string becomes one FileInfoDO through its single-string constructor, so an
     * array of three paths yields a three-element array in the same order; an empty array yields
     * an empty array and an absent key yields null.
     */
    private static FileInfoDO[] deserializeEditorFiles(
            final JsonObject jsonObject) {
        FileInfoDO[] editorFiles = null;
        final JsonElement editorFilesElement = jsonObject.get("editorFiles");
        if (editorFilesElement != null) {
            if (!(editorFilesElement instanceof JsonArray)) {
                throw new IllegalStateException("This is not a JSON Array.");
            }
            final JsonArray array = (JsonArray)editorFilesElement;
            final int count = array.size();
            editorFiles = new FileInfoDO[count];
            // i and j always advance together, so the DO index and the JSON index are the same on
            // every pass.
            for (int i = 0, j = 0; i < count; i++, j++) {
                FileInfoDO editorFile = editorFiles[i];
                if (!(editorFilesElement instanceof JsonArray)) {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                final JsonElement editorFileName = array.get(j);

                // A non-primitive element such as a nested object reaches getAsString, which Gson
                // rejects with an exception that propagates out of deserialize.
                editorFile = new FileInfoDO(editorFileName.getAsString());
                editorFiles[i] = editorFile;
            }
        }
        return editorFiles;
    }

    /**
     * Builds one HistoryCommandDO per element of the "commandHistory" array. Every slot receives a
     * new instance, so the result has the same length and order as the JSON array even when some
     * elements are not objects.
     */
    private static HistoryCommandDO[] deserializeCommandHistory(
            final JsonObject jsonObject) {
        HistoryCommandDO[] historyCommandDos = null;
        final JsonElement commandHistoryElement = jsonObject.get("commandHistory");
        if (commandHistoryElement != null) {
            if (!(commandHistoryElement instanceof JsonArray)) {
                throw new IllegalStateException("This is not a JSON Array.");
            }
            final JsonArray array = (JsonArray)commandHistoryElement;
            final int count = array.size();
            historyCommandDos = new HistoryCommandDO[count];

            for (int i = 0, j = 0; i < count; i++, j++) {
                HistoryCommandDO historyCommand = historyCommandDos[i];
                // Created before the element is inspected, so a non-object element such as a bare
                // string leaves an empty command with no text or time in its slot.
                historyCommand = new HistoryCommandDO();
                if (!(commandHistoryElement instanceof JsonArray)) {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                final JsonElement commandElement = array.get(j);
                if (commandElement instanceof JsonObject) {
                    if (!(commandElement instanceof JsonObject)) {
                        throw new IllegalStateException("Not a JSON Object: "
                                + commandElement);
                    }
                    final JsonObject commandObject = (JsonObject)commandElement;
                    final JsonElement time = commandObject.get("time");
                    if (!(commandElement instanceof JsonObject)) {
                        throw new IllegalStateException("Not a JSON Object: "
                                + commandElement);
                    }
                    final JsonElement text = commandObject.get("text");

                    // Text is trimmed, so " plot(x) " is stored as "plot(x)"; serializing it again
                    // writes the trimmed form.
                    historyCommand.setText(text.getAsString().trim());
                    try {
                        // The same RFC-1123 style pattern serializeSessionData uses when writing,
                        // for example "Thu, 01 Jan 1970 00:00:00 GMT". Only the pattern text
                        // obtained from toPattern is passed to DateParser.parse.
                        final SimpleDateFormat sdf = new SimpleDateFormat(
                                "EEE, dd MMM yyyy HH:mm:ss z");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                        historyCommand.setTime(DateParser.parse(time
                                .getAsString(), new String[] { sdf.toPattern() }));
                    } catch (final ParseException e) {
                        // A time that DateParser rejects with ParseException becomes null instead
                        // of failing the whole message; the empty time string the serializer
                        // writes for a missing time takes this path if the parser rejects it.
                        historyCommand.setTime(null);
                    }
                }
                // Stored on every pass, including for non-object elements, which keeps indices
                // aligned with the JSON array.
                historyCommandDos[i] = historyCommand;
            }
        }
        return historyCommandDos;
    }

    /**
     * Objects are mapped to PropertyDO by the Gson. Other elements stay as empty PropertyDO
     * instances, so the indices still match the JSON array.
     */
    private static PropertyDO[] deserializeWindowProperties(
            final JsonObject jsonObject) {
        PropertyDO[] propertyDos = null;
        // A plain Gson instance maps each property object by reflection on PropertyDO's fields;
        // adapters registered on the surrounding Gson are not used on this read path.
        final Gson converter = new Gson();

        final JsonElement windowProperties = jsonObject.get("windowProperties");
        if (windowProperties != null) {
            if (!(windowProperties instanceof JsonArray)) {
                throw new IllegalStateException("This is not a JSON Array.");
            }
            final JsonArray array = (JsonArray)windowProperties;
            final int count = array.size();
            propertyDos = new PropertyDO[count];
            for (int i = 0, j = 0; i < count; i++, j++) {
                PropertyDO property = propertyDos[i];
                property = new PropertyDO();
                if (!(windowProperties instanceof JsonArray)) {
                    throw new IllegalStateException("This is not a JSON Array.");
                }
                final JsonElement propertyElement = array.get(j);
                if (propertyElement instanceof JsonObject) {
                    if (!(propertyElement instanceof JsonObject)) {
                        throw new IllegalStateException("Not a JSON Object: "
                                + propertyElement);
                    }
                    final JsonObject propertyObject = (JsonObject)propertyElement;

                    // Replaces the empty placeholder created above, so only object elements carry
                    // data.
                    property = converter.fromJson(propertyObject,
                            PropertyDO.class);
                }
                propertyDos[i] = property;

            }
        }
        return propertyDos;
    }

    /**
     * Starts from an empty object that every branch either fills in or replaces. An object of an
     * unlisted class, or null, falls through all branches and yields {}.
     */
    @Override
    public final JsonElement serialize(final Object obj, final Type type,
            final JsonSerializationContext ctx) {
        JsonObject jsonObject = new JsonObject();
        if (obj instanceof SaveSessionRequestMessageDO) {
            final SaveSessionRequestMessageDO request = (SaveSessionRequestMessageDO)obj;
            // When session data exists, the object built from it replaces the empty one and the
            // message fields are added afterwards. If both the data and the request carry a
            // session name, the later add for "sessionName" replaces the earlier one, so the
            // request's name wins.
            if (request.getSessionData() != null) {
                jsonObject = serializeSessionData(request.getSessionData(),
                        ctx);
            }
            // The save request passes through the session-info path, so its home directory, name
            // and uuid are written next to the session data keys.
            serializeSessionInfo(request, ctx, jsonObject);
        } else if (obj instanceof NewSessionRequestMessageDO) {
            serializeSessionInfo((NewSessionRequestMessageDO)obj, ctx,
                    jsonObject);
        } else if (obj instanceof NewSessionResponseMessageDO) {
            // Responses write session data first, then message faults and uuid through
            // serializeResponseMessage.
            final NewSessionResponseMessageDO response = (NewSessionResponseMessageDO)obj;
            if (response.getSessionData() != null) {
                jsonObject = serializeSessionData(response.getSessionData(),
                        ctx);
            }
            serializeResponseMessage(response, ctx, jsonObject);
        } else if (obj instanceof DeleteSessionRequestMessageDO) {
            serializeSessionInfo((DeleteSessionRequestMessageDO)obj, ctx,
                    jsonObject);
        } else if (obj instanceof LoadSessionRequestMessageDO) {
            serializeSessionInfo((LoadSessionRequestMessageDO)obj, ctx,
                    jsonObject);
        } else if (obj instanceof LoadSessionResponseMessageDO) {
            final LoadSessionResponseMessageDO response = (LoadSessionResponseMessageDO)obj;
            if (response.getSessionData() != null) {
                jsonObject = serializeSessionData(response.getSessionData(),
                        ctx);
            }
            serializeResponseMessage(response, ctx, jsonObject);
        } else if (obj instanceof SaveSessionStateRequestMessageDO) {
            // The state-save request flattens session data, options, name, directory and uuid into
            // one object, matching the keys its deserialize branch reads.
            final SaveSessionStateRequestMessageDO request = (SaveSessionStateRequestMessageDO)obj;
            if (request.getSessionData() != null) {
                jsonObject = serializeSessionData(request.getSessionData(), ctx);
            }

            if (request.getSessionOptions() != null) {
                serializeSessionOptions(jsonObject, request.getSessionOptions(), ctx);
            }

            // Writes the request's own name string after the session data, replacing any
            // "sessionName" the data contributed.
            if (request.getSessionName() != null) {
                final JsonElement tmp = ctx.serialize(
                        request.getSessionName(), String.class);
                final JsonElement sessionName = tmp != null ? tmp
                        : JsonNull.INSTANCE;
                jsonObject.add("sessionName", sessionName);
            }

            // Written under "sessionDir", the key this request's deserialize branch reads.
            if (request.getSessionDir() != null) {
                final JsonElement tmp = ctx.serialize(request.getSessionDir(),
                        String.class);
                final JsonElement sessionCache = tmp != null ? tmp
                        : JsonNull.INSTANCE;
                jsonObject.add("sessionDir", sessionCache);
            }
            // Only the uuid is added here; this request has no "sessionHomeDir" on either side.
            serializeIdentifiable(request, ctx, jsonObject);
        } else if (obj instanceof LoadSessionStateRequestMessageDO) {
            // Options are written before the session-info fields; the two sets of keys do not
            // overlap, so the order does not change the result.
            final LoadSessionStateRequestMessageDO request = (LoadSessionStateRequestMessageDO)obj;

            if (request.getSessionOptions() != null) {
                serializeSessionOptions(jsonObject, request.getSessionOptions(), ctx);
            }

            serializeSessionInfo(request, ctx, jsonObject);

        } else if (obj instanceof LoadSessionStateResponseMessageDO) {
            final LoadSessionStateResponseMessageDO response = (LoadSessionStateResponseMessageDO)obj;
            if (response.getSessionData() != null) {
                jsonObject = serializeSessionData(response.getSessionData(),
                        ctx);
            }
            serializeResponseMessage(response, ctx, jsonObject);
        }
        // The same instance the helpers mutated, or the one returned by serializeSessionData.
        return jsonObject;
    }

    /**
     * Writes all eight option keys every time, in contrast to the read side, which applies only
     * the keys present. The object passed in is mutated and also returned; callers in serialize
     * ignore the return value.
     */
    private static JsonObject serializeSessionOptions(final JsonObject jsonObject,
            final SessionOptionsDO sessionOptions,
            final JsonSerializationContext ctx) {
        // The option values come from is/get accessors and are serialized through the context; the
        // JsonNull fallback applies only if the context returns null.
        final JsonElement tmp1 = ctx.serialize(sessionOptions.isIncludeClientProperties());
        final JsonElement includeClientProperties = tmp1 != null ? tmp1
                : JsonNull.INSTANCE;
        jsonObject.add("includeClientProperties", includeClientProperties);

        final JsonElement tmp2 = ctx.serialize(sessionOptions.isIncludePath());
        final JsonElement includePath = tmp2 != null ? tmp2
                : JsonNull.INSTANCE;
        jsonObject.add("includePath", includePath);

        final JsonElement tmp3 = ctx.serialize(sessionOptions.isIncludeWorkspaceAndFigures());
        final JsonElement includeWorkspaceAndFigures = tmp3 != null ? tmp3
                : JsonNull.INSTANCE;
        jsonObject.add("includeWorkspaceAndFigures", includeWorkspaceAndFigures);

        final JsonElement tmp4 = ctx.serialize(sessionOptions.isIncludePrefdir());
        final JsonElement includePrefdir = tmp4 != null ? tmp4
                : JsonNull.INSTANCE;
        jsonObject.add("includePrefdir", includePrefdir);

        final JsonElement tmp5 = ctx.serialize(sessionOptions.isUseAsDefaultSessionName());
        final JsonElement useAsDefaultSessionName = tmp5 != null ? tmp5
                : JsonNull.INSTANCE;
        jsonObject.add("useAsDefaultSessionName", useAsDefaultSessionName);

        final JsonElement tmp6 = ctx.serialize(sessionOptions.isForceSyncSave());
        final JsonElement forceSyncSave = tmp6 != null ? tmp6
                : JsonNull.INSTANCE;
        jsonObject.add("forceSyncSave", forceSyncSave);

        final JsonElement tmp7 = ctx.serialize(sessionOptions.isResetWorkspaceAndFiguresBeforeLoad());
        final JsonElement resetWorkspaceAndFiguresBeforeLoad = tmp7 != null ? tmp7
                : JsonNull.INSTANCE;
        jsonObject.add("resetWorkspaceAndFiguresBeforeLoad", resetWorkspaceAndFiguresBeforeLoad);

        final JsonElement tmp8 = ctx.serialize(sessionOptions.getTimeoutSeconds());
        final JsonElement timeoutSeconds = tmp8 != null ? tmp8
                : JsonNull.INSTANCE;
        jsonObject.add("timeoutSeconds", timeoutSeconds);

        return jsonObject;
    }

    /**
     * Shared by the request types that carry a home directory, a SessionNameDO and a uuid; each
     * field is written only when non-null, so absent values are omitted rather than written as
     * JSON null.
     */
    private static void serializeSessionInfo(final SessionInfo obj,
            final JsonSerializationContext ctx, final JsonObject jsonObject) {
        if (obj.getSessionHomeDir() != null) {
            final JsonElement sessionHomeDir;
            final JsonElement tmp = ctx.serialize(obj.getSessionHomeDir(),
                    String.class);
            sessionHomeDir = tmp != null ? tmp : JsonNull.INSTANCE;
            jsonObject.add("sessionHomeDir", sessionHomeDir);
        }
        // The SessionNameDO is flattened to its name string, which is the form deserialize reads
        // back into a new SessionNameDO.
        if (obj.getSessionName() != null) {
            final JsonElement sessionName;
            final JsonElement tmp = ctx.serialize(obj.getSessionName()
                    .getName(), String.class);
            sessionName = tmp != null ? tmp : JsonNull.INSTANCE;
            jsonObject.add("sessionName", sessionName);
        }
        serializeIdentifiable(obj, ctx, jsonObject);
    }

    /**
     * Adds the fault list, if any, through the context so registered adapters shape each fault,
     * then the uuid.
     */
    private static void serializeResponseMessage(final AbstractResponseMessageDO responseMessage,
            final JsonSerializationContext ctx, final JsonObject jsonObject) {
        if (responseMessage.getMessageFaults() != null) {
            final JsonElement messageFaults;
            final JsonElement tmp = ctx.serialize(responseMessage
                    .getMessageFaults());
            messageFaults = tmp != null ? tmp : JsonNull.INSTANCE;
            jsonObject.add("messageFaults", messageFaults);
        }
        serializeIdentifiable(responseMessage, ctx, jsonObject);
    }

    /**
     * A null uuid writes no key, and deserialize then leaves the uuid null on the rebuilt message.
     */
    private static void serializeIdentifiable(final Identifiable object,
            final JsonSerializationContext ctx, final JsonObject jsonObject) {
        if (object.getUuid() != null) {
            final JsonElement uuid;
            final JsonElement tmp = ctx.serialize(object.getUuid(),
                    String.class);
            uuid = tmp != null ? tmp : JsonNull.INSTANCE;
            jsonObject.add("uuid", uuid);
        }
    }

    /**
     * Convert a SessionData Object to JSON object.
     *
     * @param sessionData
     *            the SessionData object to be converted to JSON object.
     * @return jo the JSON Object.
     * @param ctx
     *            the JSON serialization context.
     */
    private static JsonObject serializeSessionData(
            final SessionDataDO sessionData,
            final JsonSerializationContext ctx) {
        // Always returns a fresh object; callers adopt it as the message object and add their own
        // keys afterwards.
        JsonObject jo = new JsonObject();
        if (sessionData.getSessionName() != null) {
            final JsonElement name;
            final JsonElement tmp = ctx.serialize(sessionData.getSessionName()
                    .getName(), String.class);
            name = tmp != null ? tmp : JsonNull.INSTANCE;
            jo.add("sessionName", name);
        }
        // The context result here only serves as a non-null check; the array written is built by
        // hand from text and a formatted time so it matches the format deserializeCommandHistory
        // parses.
        if (sessionData.getCommandHistory() != null) {
            final JsonElement commandHistory = ctx.serialize(sessionData
                    .getCommandHistory(), HistoryCommandDO[].class);
            if (commandHistory != null) {
                final JsonArray ja = new JsonArray();
                // The formatter uses GMT and the JVM default locale for day and month names.
                final SimpleDateFormat sdf = new SimpleDateFormat(
                        "EEE, dd MMM yyyy HH:mm:ss z");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                for (HistoryCommandDO command : sessionData.getCommandHistory()) {
                    final JsonObject jo2 = new JsonObject();
                    jo2.addProperty("text", command.getText());
                    try {
                        // Any formatting failure, for example a command whose time is null, writes
                        // an empty time string so one bad entry does not stop the rest of the
                        // history from being written.
                        jo2.addProperty("time", sdf.format(command.getTime()));
                    } catch (final Exception e) {
                        jo2.addProperty("time", "");
                    }
                    ja.add(jo2);
                }
                jo.add("commandHistory", ja);
            }
        }
        // Written only when the text is present; an empty string is still written as "".
        if (sessionData.getCommandWindowText() != null) {
            final JsonElement commandWindowText = ctx.serialize(sessionData
                    .getCommandWindowText(), String.class);
            if (commandWindowText != null) {
                jo.add("commandWindowText", commandWindowText == null ? JsonNull.INSTANCE : commandWindowText);
            }
        }
        // The context result only serves as a non-null check; it is replaced below by an array of
        // path strings.
        if (sessionData.getEditorFiles() != null) {
            JsonElement editorFiles = ctx.serialize(sessionData
                    .getEditorFiles(), FileInfoDO[].class);
            if (editorFiles != null) {
                FileInfoDO[] fileInfos = sessionData.getEditorFiles();
                if (fileInfos != null) {
                    // editor files are written as plain "location + name" paths
                    String[] serSessionFiles = new String[fileInfos.length];
                    int j = 0;
                    for (FileInfoDO file : fileInfos) {
                        // Each "//" in the name is collapsed to one "/" before the location is
                        // prefixed; for example location "/home/u/" and name "a//b.m" give
                        // "/home/u/a/b.m". replaceAll works left to right without overlap, so
                        // "a///b" becomes "a//b".
                        String checkedPath = file.getName().replaceAll("//", "/");
                        serSessionFiles[j] = file.getLocation() + checkedPath;
                        j++;
                    }
                    // A plain string array, the form deserializeEditorFiles reads back into
                    // FileInfoDO instances.
                    editorFiles = ctx.serialize(serSessionFiles, String[].class);
                }
                jo.add("editorFiles", editorFiles == null ? JsonNull.INSTANCE : editorFiles);
            }
        }
        // Window properties go through the context, so adapters registered for PropertyDO apply on
        // write, while deserializeWindowProperties reads them with a plain Gson.
        if (sessionData.getWindowProperties() != null) {
            JsonElement windowProperties = ctx.serialize(sessionData
                    .getWindowProperties(), PropertyDO[].class);
            if (windowProperties != null) {
                jo.add("windowProperties", windowProperties == null ? JsonNull.INSTANCE : windowProperties);
            }
        }
        // Client properties are held as JSON text; they are written as a parsed tree so the output
        // nests the original structure instead of a quoted string.
        if (sessionData.getClientProperties() != null
                && ctx.serialize(sessionData
                        .getClientProperties(), String.class) != null) {
            JsonParser parser = new JsonParser();
            try {
                final String clientProperties = sessionData.getClientProperties();
                // For example the stored text {"theme":"dark"} is written as a nested object, the
                // same shape deserializeClientProperties read it from.
                JsonElement parse = parser.parse(new StringReader(clientProperties));
                jo.add("clientProperties", parse == null ? JsonNull.INSTANCE : parse);
            } catch (Exception e) {
                // Text that fails to parse is written as JSON null rather than aborting the whole
                // message.
                jo.add("clientProperties", JsonNull.INSTANCE);
            }
        }
        // Keys appear only for parts that were present, so an empty SessionDataDO yields {}.
        return jo;
    }
}
